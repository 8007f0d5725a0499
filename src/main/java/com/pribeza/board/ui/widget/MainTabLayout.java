/*
 * Builds one tab per page of a ViewPager whose adapter is a FragmentPagerAdapter, naming each tab
 * by the simple class name of the fragment at that position. setupViewPager must run first: it
 * stores the pager that tab clicks and select drive, and fills the pages array that indexOf, the
 * badge and the select methods rely on. The selected look follows the current field, which page
 * changes in the pager reach only through setCurrentTab.
 */
package com.pribeza.board.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pribeza.board.R;

/** The home page's bottom bar: one tab (icon and title) per page of the pager. */
public class MainTabLayout extends LinearLayout {

    private ViewPager viewPager;
    /** The page class of each tab, by simple name. */
    private String[] pages = new String[0];
    /**
     * Index of the tab drawn as selected by refreshIcons.
     */
    private int current;

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupViewPager(ViewPager pager) {
        viewPager = pager;
        // Removes tabs from an earlier setup, so calling this again rebuilds the bar rather than
        // appending to it.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // No adapter means no tabs and an empty pages array.
        int count = adapter == null ? 0 : adapter.getCount();
        pages = new String[count];
        for (int i = 0; i < count; i++) {
            // Precondition: the adapter must be a FragmentPagerAdapter, or this cast throws; the
            // fragment at each position is read here only for its class name.
            pages[i] = ((FragmentPagerAdapter) adapter).getItem(i).getClass().getSimpleName();
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.item_main_tab, this, false);
            ((TextView) tab.findViewById(R.id.tv_tab_title)).setText(titleOf(pages[i]));
            final int position = i;
            // false switches the page without the scroll animation; the tab's selected look
            // changes only when setCurrentTab is called.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position, false));
            // Zero width with weight 1 gives every tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        current = pager.getCurrentItem();
        refreshFontSize();
        refreshIcons();
        refreshBadges();
    }

    /** Marks the tab of the page that shows. */
    public void setCurrentTab(int position) {
        current = position;
        refreshIcons();
        refreshBadges();
    }

    public int getCurrentTab() {
        return current;
    }

    public int getNovelPosition() {
        // -1 when no page is a NovelFragment, and before setupViewPager has run.
        return indexOf("NovelFragment");
    }

    public void refreshFontSize() {
        // getDimension resolves to pixels at call time, so calling this after a font scale change
        // picks up the new size if the dimension is in sp; setting it back in px keeps it from
        // being scaled a second time.
        float size = getResources().getDimension(R.dimen.main_tab_text_size);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i).findViewById(R.id.tv_tab_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void refreshIcons() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).findViewById(R.id.iv_tab_icon).setSelected(i == current);
            getChildAt(i).findViewById(R.id.tv_tab_title).setSelected(i == current);
        }
    }

    /** The novel tab carries a dot until its guide has been seen. */
    public void refreshBadges() {
        // A missing flag counts as true, so the dot shows until false is stored under this key.
        boolean novelGuide = getContext().getSharedPreferences("board_cache", Context.MODE_PRIVATE)
                .getBoolean("sp_key_novel_guide", true);
        for (int i = 0; i < getChildCount(); i++) {
            // Only the novel tab can show the dot; with no novel page the position is -1 and every
            // badge is hidden.
            boolean show = i == getNovelPosition() && novelGuide;
            getChildAt(i).findViewById(R.id.v_tab_badge).setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** Back to the first tab, with icons and badges drawn again. */
    public void resetTabs() {
        select(0);
        refreshIcons();
        refreshBadges();
    }

    /** Opens the novel tab, if this layout has one. */
    public void reloadTabs() {
        select(getNovelPosition());
    }

    /** Opens the news tab, if this layout has one. */
    public void notifyTabsChanged() {
        select(indexOf("MainReaderFragment"));
    }

    private void select(int position) {
        // Ignores -1 from a missing page, any out-of-range index, and calls made before
        // setupViewPager.
        if (viewPager != null && position >= 0 && position < pages.length) {
            viewPager.setCurrentItem(position, false);
        }
    }

    private int indexOf(String page) {
        for (int i = 0; i < pages.length; i++) {
            if (pages[i].equals(page)) {
                return i;
            }
        }
        return -1;
    }

    private static int titleOf(String page) {
        switch (page) {
            case "MainReaderFragment":
                return R.string.home_tab_news;
            case "MainVideoFragment":
                return R.string.home_tab_video;
            case "MattingFragment":
                return R.string.home_tab_matting;
            case "NovelFragment":
                return R.string.home_tab_novel;
            case "MoneyFragment":
                return R.string.home_tab_money;
            case "WeatherMainFragment":
                return R.string.home_tab_weather;
            default:
                // Every page not listed, including unknown names, gets the calendar title.
                return R.string.home_tab_calendar;
        }
    }
}
