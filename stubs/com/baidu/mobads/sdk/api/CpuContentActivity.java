/*
 * Stand-in for the content-union SDK's content page: shows the item it is given (title, source, text). The novel
 * reader extends it.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.pribeza.board.R;

public class CpuContentActivity extends Activity {
    public static final String EXTRA_TITLE = "cpu_title";
    public static final String EXTRA_AUTHOR = "cpu_author";

    protected TextView titleView;
    protected TextView authorView;
    protected TextView textView;
    protected TextView nextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_activity_content);
        titleView = findViewById(R.id.cpu_title);
        authorView = findViewById(R.id.cpu_author);
        textView = findViewById(R.id.cpu_text);
        nextView = findViewById(R.id.cpu_next);
        findViewById(R.id.cpu_back).setOnClickListener(v -> finish());
        titleView.setText(getIntent().getStringExtra(EXTRA_TITLE));
        authorView.setText(getIntent().getStringExtra(EXTRA_AUTHOR));
    }
}
