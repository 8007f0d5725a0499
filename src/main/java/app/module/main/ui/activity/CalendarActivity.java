/*
 * Sets the page title from a string resource and makes the back text finish the activity;
 * everything else comes from the layout.
 */
package app.module.main.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pribeza.board.R;

import app.common.lib.base.BaseActivity;

/**
 * The calendar page: the calendar tab's fragment under a title bar.
 */
public class CalendarActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.c_title);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
