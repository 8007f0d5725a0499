/*
 * Stand-in for the withdraw SDK's server dialog (the "to" SDK can't be had): it edits the server address that the
 * app's start-up reads (sp_name_debug / sp_key_debug_server); an empty address clears it. It takes effect at the
 * next start.
 */
package com.to.withdraw.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.to.tosdk.R;

public class DebugServerDialog {
    static final String SP_NAME = "sp_name_debug";
    static final String SP_KEY_SERVER = "sp_key_debug_server";

    public static void show(final Activity activity) {
        final SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        View content = View.inflate(activity, R.layout.to_dialog_debug_server, null);
        final EditText etServer = content.findViewById(R.id.server_url_et);
        etServer.setText(sp.getString(SP_KEY_SERVER, ""));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.debug_server)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.debug_save, (dialog, which) -> {
                    String url = etServer.getText().toString().trim();
                    if (url.isEmpty()) {
                        sp.edit().remove(SP_KEY_SERVER).apply();
                        Toast.makeText(activity, R.string.debug_server_cleared, Toast.LENGTH_SHORT).show();
                    } else {
                        sp.edit().putString(SP_KEY_SERVER, url).apply();
                        Toast.makeText(activity, R.string.debug_server_saved, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
}
