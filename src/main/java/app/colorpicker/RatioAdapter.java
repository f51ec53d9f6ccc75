/*
 * Lists ratio presets as equally scaled tiles. Each bind widens the tile's child layout by
 * itemScale relative to its height, shapes the icon by the item's own ratio, and sets the label
 * and the selected or unselected look. itemScale is derived once in the constructor from display
 * metrics. The selected row is tracked in selectedPosition, and every bind attaches an
 * ItemSelectClickListener holding that row's index.
 */
package app.colorpicker;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.model.MenuItem;

import java.util.List;

public final class RatioAdapter extends RecyclerView.Adapter {
    public final List<MenuItem> items;
    public final Activity activity;
    public final boolean showOriginal;
    /**
     * Defaults to 0, so the first preset shows as selected until reassigned.
     */
    public int selectedPosition;
    public double itemScale;
    public OnRatioSelectedListener listener;

    // interface for click handling
    public interface OnRatioSelectedListener {
        void onRatioSelected(int index);
    }

    public RatioAdapter(Activity activity, List<MenuItem> items) {
        this.activity = activity;
        this.items = items;
        this.showOriginal = false;

        // calculate item scale
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // On a 1080-pixel-wide display this gives an iconWidth of 210.0.
        double iconWidth = metrics.widthPixels * 0.1944444444444444;

        DisplayMetrics screenMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
        // Both metrics come from the same display, so the width cancels. For example, 1080 / 6.5 =
        // 166.15, and dividing by 210 gives about 0.791; any width gives the same value.
        itemScale = (screenMetrics.widthPixels / 6.5f) / iconWidth;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        RatioViewHolder holder = (RatioViewHolder) viewHolder;

        // size the child layout by the item scale
        ConstraintSet mainConstraints = new ConstraintSet();
        // Cloning first copies the layout's existing constraints, so applyTo writes them back with
        // only the ratio changed.
        mainConstraints.clone((ConstraintLayout) holder.itemView.findViewById(R.id.layoutMain));
        // The "W, " prefix makes ConstraintLayout derive the child's width from its height at
        // itemScale:1, so at 0.791 each tile is about 79% as wide as it is tall. The double enters
        // the string at full precision.
        mainConstraints.setDimensionRatio(((ConstraintLayout) holder.itemView.findViewById(R.id.layoutChild)).getId(), "W, " + itemScale + ":1");
        mainConstraints.applyTo((ConstraintLayout) holder.itemView.findViewById(R.id.layoutMain));

        float ratio = items.get(index).getRatio();
        ConstraintSet childConstraints = new ConstraintSet();
        childConstraints.clone((ConstraintLayout) holder.itemView.findViewById(R.id.layoutChild));
        // The item's float ratio becomes the icon's width:height ratio; for example, 1.5f turns
        // into "1.5", a 3:2 landscape shape.
        childConstraints.setDimensionRatio(((AppCompatImageView) holder.itemView.findViewById(R.id.ivIcon)).getId(), String.valueOf(ratio));
        childConstraints.applyTo((ConstraintLayout) holder.itemView.findViewById(R.id.layoutChild));

        if (showOriginal && index == 0) {
            ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(activity.getResources().getString(R.string.original));
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(items.get(index).getName());
        }

        if (selectedPosition == index) {
            ((AppCompatImageView) holder.itemView.findViewById(R.id.ivIcon)).setImageResource(R.drawable.d_ratio_preview_selected);
            ((TextView) holder.itemView.findViewById(R.id.tvName)).setTextColor(activity.getResources().getColor(R.color.app_black));
        } else {
            ((AppCompatImageView) holder.itemView.findViewById(R.id.ivIcon)).setImageResource(R.drawable.d_ratio_preview_default);
            ((TextView) holder.itemView.findViewById(R.id.tvName)).setTextColor(activity.getResources().getColor(R.color.semi_gray));
        }

        // A fresh listener per bind captures this row's index, so a recycled holder always clicks
        // with the position it currently shows.
        holder.itemView.setOnClickListener(new ItemSelectClickListener(this, index));
    }

    // creates the view holder for a ratio item
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_ratio_item, parent, false);
        return new RatioViewHolder(v);
    }

    public static final class RatioViewHolder extends RecyclerView.ViewHolder {
        public RatioViewHolder(View itemView) { super(itemView); }
    }
}
