/*
 * Shows a news feed for the first default channel under a header whose icon closes the page.
 */
package app.main.module.ui.page.landing;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pribeza.board.R;
import com.pribeza.board.v_x_b.fragment.news.NewsFeedFragment;

import app.common.lib.base.BaseActivity;
import app.config2.NewsChannelConfig;

/** The page an outside entry lands on: the first news channel's feed. */
public class LandingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_landing;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.header_icon).setOnClickListener(v -> finish());
        // Only on a fresh start: after recreation the fragment manager restores the feed itself,
        // and adding it again would stack a second copy in fl_landing_feed.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_landing_feed,
                    NewsFeedFragment.newInstance(NewsChannelConfig.defaultChannels[0], "landing", false)).commit();
        }
    }
}
