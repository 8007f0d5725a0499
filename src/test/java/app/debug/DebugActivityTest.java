/*
 * Exercises the debug screen: it shows the current server, takes a new server URL through a
 * dialog, resets the channel and toggles logging. These choices are stored and applied again when
 * the application's onCreate runs. The second test covers the guards on channel reset, which
 * reject blank and unchanged input and store nothing.
 */
package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.common.base.TestBaseApplication;
import com.to.tosdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.base.util.LogUtils;
import sdk.net.api.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void serverChannelAndLogSwitchTakeEffectAtTheNextStart() {
        String server = TestBaseApplication.backend.url().replace("127.0.0.1", "localhost");
        // With the sandbox environment set, the label must show the sandbox server's name.
        ApiClient.envType = ApiClient.ENV_SANDBOX;
        DebugActivity debug = Robolectric.setupActivity(DebugActivity.class);
        assertEquals("当前服务器为【灰度服】", ((TextView) debug.findViewById(R.id.server_type_tv)).getText().toString());

        debug.findViewById(R.id.server_type_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.server_url_et)).setText(server);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work the dialog posted has run before the channel is
        // changed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) debug.findViewById(R.id.channel_et)).setText("test_channel");
        debug.findViewById(R.id.channel_btn).performClick();
        // Logging starts off and the button turns it on.
        assertFalse(LogUtils.isEnabled());
        debug.findViewById(R.id.log_btn).performClick();
        assertTrue(LogUtils.isEnabled());

        // the process ends: what was only in memory is gone, the stored settings are read at the next start
        LogUtils.setEnabled(false);
        // onCreate reads the stored settings back: logging on again, the new channel, and the new
        // host, which also starts the base URL.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(LogUtils.isEnabled());
        assertEquals("test_channel", ApiClient.channel);
        assertEquals(server, ApiClient.hostUrl);
        assertTrue(ApiClient.baseUrl.startsWith(server));
        // Logging is switched off again so later tests start from the same state.
        LogUtils.setEnabled(false);
    }

    @Test
    public void channelResetRejectsBlankAndUnchangedValues() {
        DebugActivity debug = Robolectric.setupActivity(DebugActivity.class);
        EditText channel = debug.findViewById(R.id.channel_et);
        // A blank channel is rejected with a toast.
        debug.findViewById(R.id.channel_btn).performClick();
        assertEquals("重置渠道不能为空！输入重置渠道", ShadowToast.getTextOfLatestToast());
        // Entering the channel already in use is rejected too.
        channel.setText(ApiClient.channel);
        debug.findViewById(R.id.channel_btn).performClick();
        assertEquals("重置渠道与当前渠道一样！", ShadowToast.getTextOfLatestToast());
        // Neither rejection writes the channel key into the debug preferences.
        SharedPreferences sp = debug.getSharedPreferences("sp_name_debug", Context.MODE_PRIVATE);
        assertFalse(sp.contains("sp_key_debug_channel"));
    }
}
