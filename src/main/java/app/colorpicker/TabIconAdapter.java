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
     * Field initializers run after super(viewPager) returns, so the pager is already set here. The
     * pager adapter is captured once; replacing it later is not seen by this field.
     */
    public PagerAdapter pagerAdapter = viewPager.getAdapter();
    public Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        ImageView iconView = tabViewHolder.icon;
        Context context;
        // Positions 0 to 4 each map to one icon. Any other position sets no image, so a recycled
        // view keeps the icon it had.
        switch (position) {
            case 1:
                context = this.context;
                int textId = R.drawable.text;
                iconView.setImageDrawable(context.getDrawable(textId));
                break;
            case 2:
                context = this.context;
                int heartId = R.drawable.heart;
                iconView.setImageDrawable(context.getDrawable(heartId));
                break;
            case 3:
                context = this.context;
                int bubleId = R.drawable.buble;
                iconView.setImageDrawable(context.getDrawable(bubleId));
                break;
            case 4:
                context = this.context;
                int sundayId = R.drawable.sunday;
                iconView.setImageDrawable(context.getDrawable(sundayId));
                break;
            case 0:
                context = this.context;
                int emojiId = R.drawable.emoji;
                iconView.setImageDrawable(context.getDrawable(emojiId));
                break;
        }
        // Selected state is recomputed on every bind, so only the current tab shows as selected
        // after a refresh.
        iconView.setSelected(position == currentPosition);
    }

    public TabIconAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // The tab count comes from the pager adapter captured at construction.
        return this.pagerAdapter.getCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_tab_view, parent, false));
    }

    public final class TabViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public TabViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The target page is looked up when the tab is clicked, not fixed when the
                    // holder was created.
                    TabViewHolder.this.getOuter().viewPager.setCurrentItem(TabViewHolder.this.getAdapterPosition());
                }
            });
        }

        final TabIconAdapter getOuter() {
            return TabIconAdapter.this;
        }
    }
}
