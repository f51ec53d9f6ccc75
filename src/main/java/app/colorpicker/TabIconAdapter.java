/*
 * Draws the icon tabs that sit above a ViewPager. Each tab gets a fixed drawable chosen by its
 * position, and the tab matching the base class's currentPosition is marked selected. Tapping a
 * tab moves the pager to that tab's position. The tab count follows the pager adapter read when
 * this object is created.
 */
package app.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.widget.recyclerview.RecyclerTabLayout;

public final class TabIconAdapter extends RecyclerTabLayout.TabAdapter {
    /**
     * Field initializers run after super(viewPager) returns, so this reads the inherited viewPager
     * field after the base constructor has run. A pager adapter set later is not picked up.
     */
    public PagerAdapter pagerAdapter = viewPager.getAdapter();
    public Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        ImageView iconView = tabViewHolder.icon;
        // Positions 0 to 4 each map to one icon, and any higher position gets no new drawable, so
        // its view keeps whatever icon it last held.
        switch (position) {
            case 1:
                iconView.setImageDrawable(this.context.getDrawable(R.drawable.text));
                break;
            case 2:
                iconView.setImageDrawable(this.context.getDrawable(R.drawable.heart));
                break;
            case 3:
                iconView.setImageDrawable(this.context.getDrawable(R.drawable.buble));
                break;
            case 4:
                iconView.setImageDrawable(this.context.getDrawable(R.drawable.sunday));
                break;
            case 0:
                iconView.setImageDrawable(this.context.getDrawable(R.drawable.emoji));
                break;
        }
        // Selection is recomputed on every bind from the inherited currentPosition.
        iconView.setSelected(position == currentPosition);
    }

    public TabIconAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.pagerAdapter.getCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_tab_view, parent, false));
    }

    /**
     * This is an inner class so that the click handler can reach the adapter's viewPager.
     */
    public final class TabViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public TabViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The position is read when the tap happens, so the pager moves to the tab's
                    // current place in the list.
                    viewPager.setCurrentItem(getAdapterPosition());
                }
            });
        }
    }
}
