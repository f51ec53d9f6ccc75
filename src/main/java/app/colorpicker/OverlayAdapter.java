/*
 * Binds overlay previews from MenuItem icons, with position 0 as a "none" entry that also shows a
 * title. selectedPosition decides which row shows the layoutSelection overlay. Each bind attaches
 * two listeners: OverlayClickListener on the whole row and OverlayClearClickListener on the
 * overlay. The listener interface carries both a selection callback and a cleared callback.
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
import com.jalnero.squareplus.model.MenuItem;
import com.jalnero.squareplus.widget.imageview.RoundedImageView;

import java.util.List;

import snap.SnapScroller;

public final class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayViewHolder> {

    /**
     * Held as given. Every entry, including entry 0, supplies a preview icon.
     */
    public final List<MenuItem> items;

    public final Activity activity;
    public final SnapScroller snapHelper;

    /**
     * Not set in the constructor, so it starts at 0 and the "none" entry shows as selected first.
     */
    public int selectedPosition;

    public int anchorIndex;

    public interface OnOverlaySelectedListener {
        void onOverlaySelected(int i);
        void onOverlayCleared();
    }

    public OnOverlaySelectedListener listener;

    public OverlayAdapter(Activity activity, List<MenuItem> overlayList,
            SnapScroller snapHelper) {
        this.activity = activity;
        this.items = overlayList;
        this.snapHelper = snapHelper;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(OverlayAdapter.OverlayViewHolder holder, final int position) {
        ((RoundedImageView) holder.itemView.findViewById(R.id.ivOverlayPreview))
                .setImageResource(this.items.get(position).getIcon());

        TextView title = holder.itemView.findViewById(R.id.tvPreviewTitle);
        // Position 0 keeps its preview image here; only the title's visibility depends on
        // position.
        if (position == 0) {
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        // Every branch sets the overlay visibility and the title styling, because a recycled view
        // keeps whatever the last row set.
        if (this.selectedPosition == position) {
            ConstraintLayout layoutSelection = holder.itemView.findViewById(R.id.layoutSelection);
            // The selected "none" entry gets no overlay. Its black title on bg_none_selected is
            // its only mark.
            if (position == 0) {
                layoutSelection.setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle))
                        .setTextColor(this.activity.getResources().getColor(R.color.app_black));
                ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle))
                        .setBackground(this.activity.getResources().getDrawable(R.drawable.bg_none_selected));
            } else {
                // Resetting the title to the unselected style matters only when the recycled view
                // was last row 0, since the title is hidden here.
                layoutSelection.setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle))
                        .setTextColor(this.activity.getResources().getColor(R.color.semi_gray));
                ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle))
                        .setBackground(this.activity.getResources().getDrawable(R.drawable.bg_none));
            }
        } else {
            ((ConstraintLayout) holder.itemView.findViewById(R.id.layoutSelection))
                    .setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle))
                    .setTextColor(this.activity.getResources().getColor(R.color.semi_gray));
            ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle))
                    .setBackground(this.activity.getResources().getDrawable(R.drawable.bg_none));
        }
        ((ConstraintLayout) holder.itemView.findViewById(R.id.layoutSelection))
                .setOnClickListener(new OverlayClearClickListener(this, position));
        // A GONE view takes no touches. So the clear listener set just above can fire only on the
        // selected row at a position other than 0.
        holder.itemView.setOnClickListener(new OverlayClickListener(this, position));
    }

    public static final class OverlayViewHolder extends RecyclerView.ViewHolder {
        public OverlayViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final OverlayAdapter.OverlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_overlay_item, parent, false);
        return new OverlayAdapter.OverlayViewHolder(v);
    }
}
