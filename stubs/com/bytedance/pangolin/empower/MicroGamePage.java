/*
 * Stand-in for a micro game's page (see EPManager): a plain page with the game's schema; back closes it.
 */
package com.bytedance.pangolin.empower;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MicroGamePage extends Activity {
    public static final String EXTRA_SCHEMA = "schema";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_SCHEMA));
        setContentView(text);
    }
}
