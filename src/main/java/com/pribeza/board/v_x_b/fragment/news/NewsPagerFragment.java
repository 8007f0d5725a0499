/*
 * Builds a ViewPager of NewsFeedFragment pages, one per channel, with the channel names as tab
 * labels. The channel set is chosen from NewsChannelConfig by the type argument. Theme changes are
 * passed on to the feed pages that exist at the time.
 */
package com.pribeza.board.v_x_b.fragment.news;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pribeza.board.R;
import com.pribeza.board.model.NewsChannel;

import app.common.lib.ui.BaseFragment;
import app.config2.NewsChannelConfig;
import app.module.main.ui.ThemeChangeListener;

/** The channels of the news (type 1) or video (type 2) tab, one feed page each. */
public class NewsPagerFragment extends BaseFragment implements ThemeChangeListener {
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_VIDEO = 2;
    private static final String ARG_TYPE = "type";

    public static NewsPagerFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        NewsPagerFragment fragment = new NewsPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_pager;
    }

    @Override
    public void onViewCreated(View root) {
        final int type = requireArguments().getInt(ARG_TYPE);
        // Any type other than TYPE_VIDEO gets the default channels.
        final NewsChannel[] channels = type == TYPE_VIDEO ? NewsChannelConfig.extraChannels : NewsChannelConfig.defaultChannels;
        ViewPager pager = root.findViewById(R.id.vp_news);
        // Pages are children of this fragment, and only the page on screen is resumed.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The header goes only on the first news channel.
                return NewsFeedFragment.newInstance(channels[position], type == TYPE_VIDEO ? "video" : "news",
                        type == TYPE_NEWS && position == 0);
            }

            @Override
            public int getCount() {
                return channels.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return channels[position].name;
            }
        });
        ((TabLayout) root.findViewById(R.id.tl_news_channels)).setupWithViewPager(pager);
    }

    @Override
    public void onThemeChanged() {
        // Pages not yet created get nothing; they build their rows fresh when they appear.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ThemeChangeListener) {
                ((ThemeChangeListener) fragment).onThemeChanged();
            }
        }
    }
}
