/*
 * Binds gradient swatches into RecyclerView rows inflated from list_color_item. Position 0 is a
 * "none" entry that shows only its title and no image. selectedPosition is the one piece of
 * selection state: onBindViewHolder reads it to style each row, and selectColor writes it, rebinds
 * every row and asks the SnapScroller to bring the item into view. Each bind gives the image a
 * ColorItemClickListener built from this adapter, the row's position and its holder.
 */
package app.colorpicker;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.widget.imageview.RoundedImageView;

import java.util.List;

import snap.SnapScroller;

public final class BackgroundGradientAdapter extends RecyclerView.Adapter<BackgroundGradientAdapter.ColorViewHolder> {

    /**
     * The list is held as given. Entry 0 is never drawn, because position 0 clears its image
     * instead of showing a gradient.
     */
    public final List<GradientDrawable> colors;

    public final Activity activity;
    /**
     * Starts at -1, which matches no row, so every row takes the unselected style until a
     * selection is made.
     */
    public int selectedPosition;
    public final SnapScroller snapHelper;

    public interface OnColorSelectedListener {
        void onColorSelected(int i);
    }

    public BackgroundGradientAdapter(Activity activity, List<? extends GradientDrawable> gradientList,
            SnapScroller snapHelper) {
        this.activity = activity;
        this.colors = (List<GradientDrawable>) gradientList;
        this.snapHelper = snapHelper;
        this.selectedPosition = -1;
    }

    public BackgroundGradientAdapter.OnColorSelectedListener listener;

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final void onBindViewHolder(BackgroundGradientAdapter.ColorViewHolder holder, final int position) {
        TextView title = holder.itemView.findViewById(R.id.tvPreviewTitle);
        // setImageResource(0) clears any gradient that a recycled view still carries from an
        // earlier row. Other rows hide the title and show their own gradient.
        if (position == 0) {
            title.setVisibility(View.VISIBLE);
            ((RoundedImageView) holder.itemView.findViewById(R.id.ivColor)).setImageResource(0);
        } else {
            title.setVisibility(View.GONE);
            ((RoundedImageView) holder.itemView.findViewById(R.id.ivColor))
                    .setImageDrawable(this.colors.get(position));
        }

        // Every branch below sets the frame, the overlay and the title again, because a recycled
        // view keeps the look of the row it last showed. A selected row other than 0 leaves the
        // title unstyled, since the title was set GONE above.
        if (this.selectedPosition == position) {
            ConstraintLayout layoutChild = holder.itemView.findViewById(R.id.layoutChild);
            // The selected "none" entry gets no frame or overlay. Its only mark is the black title
            // on bg_none_selected.
            if (position == 0) {
                layoutChild.setBackgroundResource(0);
                ((ConstraintLayout) holder.itemView.findViewById(R.id.layoutSelection))
                        .setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle))
                        .setTextColor(this.activity.getResources().getColor(R.color.app_black));
                ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle))
                        .setBackground(this.activity.getResources().getDrawable(R.drawable.bg_none_selected));
            } else {
                layoutChild.setBackgroundResource(R.drawable.bg_color_selection);
                ((ConstraintLayout) holder.itemView.findViewById(R.id.layoutSelection))
                        .setVisibility(View.VISIBLE);
            }
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle))
                    .setTextColor(this.activity.getResources().getColor(R.color.semi_gray));
            ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle))
                    .setBackground(this.activity.getResources().getDrawable(R.drawable.bg_none));
            ((ConstraintLayout) holder.itemView.findViewById(R.id.layoutChild)).setBackgroundResource(0);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.layoutSelection))
                    .setVisibility(View.GONE);
        }
        ((RoundedImageView) holder.itemView.findViewById(R.id.ivColor))
                .setOnClickListener(new ColorItemClickListener(this, position, holder));
    }

    /**
     * Pass -1 to clear the selection, which scrolls back to item 0. notifyDataSetChanged rebinds
     * every row, so the old row loses its frame and the new row gains it.
     */
    public final void selectColor(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
        if (position == -1) {
            this.snapHelper.scrollToItem(0, true);
        } else {
            this.snapHelper.scrollToItem(position, true);
        }
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public ColorViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final BackgroundGradientAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_color_item, parent, false);
        return new BackgroundGradientAdapter.ColorViewHolder(v);
    }
}
