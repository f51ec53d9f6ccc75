package com.jalnero.squareplus.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal strip of tabs kept in step with a ViewPager: paging moves the current tab (once
 * the page offset passes the position threshold) and scrolls the strip to it.
 */
public class RecyclerTabLayout extends RecyclerView {
    private TabAdapter tabAdapter;
    private float positionThreshold = 0.6f;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setUpWithAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        adapter.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                selectTab(positionOffset > positionThreshold ? position + 1 : position);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        setAdapter(adapter);
        selectTab(adapter.viewPager.getCurrentItem());
    }

    public void setPositionThreshold(float threshold) {
        positionThreshold = threshold;
    }

    private void selectTab(int position) {
        if (position == tabAdapter.currentPosition) {
            return;
        }
        tabAdapter.currentPosition = position;
        tabAdapter.notifyDataSetChanged();
        scrollToPosition(position);
    }

    /** The tabs' adapter; {@code currentPosition} is the tab of the page being shown. */
    public abstract static class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ViewPager viewPager;
        public int currentPosition;

        public TabAdapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }
    }
}
