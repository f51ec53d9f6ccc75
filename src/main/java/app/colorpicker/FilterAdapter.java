/*
 * Shows the filter choices as RecyclerView rows, drawing each from the shared
 * AppState.filterPreviews bitmap list. Row 0 is a text-only entry and every other row shows its
 * preview bitmap. Whichever row equals selectedIndex gets the selected styling. On each bind the
 * adapter attaches a fresh ResetClickListener to the selection overlay and a PositionClickListener
 * to the whole row, each given this adapter and the row position. Any code that changes
 * AppState.filterPreviews must notify this adapter, because the row count is read from that list.
 */
package app.colorpicker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.widget.imageview.RoundedImageView;

import snap.SnapScroller;
import ui.effects.AppState;

public final class FilterAdapter extends RecyclerView.Adapter {


    /**
     * Supplies the resources for the colors and drawables that mark the row 0 entry as selected or
     * unselected.
     */
    public final Activity activity;
    public final SnapScroller helper;

    public FilterListener listener;
    /**
     * An int field that defaults to 0, so the text-only entry at position 0 is drawn as selected
     * until something assigns another index.
     */
    public int selectedIndex;

    @Override
    public final int getItemCount() {
        // Index 0 of the list is counted but its bitmap is never shown, because row 0 always shows
        // the title text instead.
        return AppState.filterPreviews.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;

        // Position 0 is the text-only entry; the others show a preview image
        TextView tvPreviewTitle = (TextView) filterViewHolder.itemView.findViewById(R.id.tvPreviewTitle);
        if (position == 0) {
            tvPreviewTitle.setVisibility(View.VISIBLE);
            RoundedImageView ivPreview = (RoundedImageView) filterViewHolder.itemView.findViewById(R.id.ivPreview);
            ivPreview.setVisibility(View.GONE);
        } else {
            tvPreviewTitle.setVisibility(View.GONE);
            RoundedImageView ivPreview = (RoundedImageView) filterViewHolder.itemView.findViewById(R.id.ivPreview);
            ivPreview.setVisibility(View.VISIBLE);
            // The bitmap is taken by row position, so index N of AppState.filterPreviews always
            // appears in row N.
            ivPreview.setImageBitmap(AppState.filterPreviews.get(position));
        }
        // Every branch sets the background, overlay visibility and (for row 0) the title colors,
        // because a recycled holder keeps whatever styling its previous row left behind.
        if (this.selectedIndex == position) {
            ConstraintLayout layoutChild = (ConstraintLayout) filterViewHolder.itemView.findViewById(R.id.layoutChild);
            if (position != 0) {
                layoutChild.setBackgroundResource(R.drawable.bg_color_selection);
                ConstraintLayout layoutSelection = (ConstraintLayout) filterViewHolder.itemView.findViewById(R.id.layoutSelection);
                layoutSelection.setVisibility(View.VISIBLE);
            } else {
                // When the text entry is selected, the selection shows through its text color and
                // background rather than through the overlay used by image rows.
                layoutChild.setBackgroundResource(0);
                ConstraintLayout layoutSelection = (ConstraintLayout) filterViewHolder.itemView.findViewById(R.id.layoutSelection);
                layoutSelection.setVisibility(View.GONE);
                tvPreviewTitle.setTextColor(this.activity.getResources().getColor(R.color.app_black));
                tvPreviewTitle.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_none_selected));
            }
        } else {
            ConstraintLayout layoutChild = (ConstraintLayout) filterViewHolder.itemView.findViewById(R.id.layoutChild);
            layoutChild.setBackgroundResource(0);
            ConstraintLayout layoutSelection = (ConstraintLayout) filterViewHolder.itemView.findViewById(R.id.layoutSelection);
            layoutSelection.setVisibility(View.GONE);
            tvPreviewTitle.setTextColor(this.activity.getResources().getColor(R.color.semi_gray));
            tvPreviewTitle.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_none));
        }

        ((ConstraintLayout) filterViewHolder.itemView.findViewById(R.id.layoutSelection)).setOnClickListener(new ResetClickListener(this, position));
        // The position is captured when the row is bound, so the listeners report that bound index
        // until the row is bound again.
        filterViewHolder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    public FilterAdapter(Activity activity, SnapScroller helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_filter_item, parent, false);
        return new FilterViewHolder(v);
    }

    public interface FilterListener {
        void onItemSelected(int position);

        void onCleared();
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
