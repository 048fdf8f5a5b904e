package com.mitebex.ldd.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;

/**
 * TabLayout whose tabs show a title and a red badge dot that can be switched on per title.
 */
public class EnhanceTabLayout extends FrameLayout {
    private final TabLayout tabLayout;

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_enhance_tab_layout, this, true);
        tabLayout = findViewById(R.id.view_enhance_tabs);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }

    /** Up to five tabs share the width; more scroll. */
    public void setTabSize(int size) {
        tabLayout.setTabMode(size > 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    /**
     * Titles the tabs in order: tabs already there (e.g. from setupWithViewPager) get the title,
     * missing ones are added.
     */
    public void setmTabList(String[] titles) {
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                tab = tabLayout.newTab();
                tabLayout.addTab(tab);
            }
            View item = LayoutInflater.from(getContext()).inflate(R.layout.view_enhance_tab_item, null);
            ((TextView) item.findViewById(R.id.view_enhance_tab_text)).setText(titles[i]);
            tab.setText(titles[i]);
            tab.setCustomView(item);
        }
    }

    /** Shows (show == 1) or hides the badge of the tab with this title. */
    public void isShowBadge(int show, String title) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null && title.equals(String.valueOf(tab.getText()))) {
                tab.getCustomView().findViewById(R.id.view_enhance_tab_badge).setVisibility(show == 1 ? VISIBLE : GONE);
            }
        }
    }
}
