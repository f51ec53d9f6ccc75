/*
 * Shows the entries of the crop_ratio string array as rows and highlights the one at
 * selectedPosition with white text on the selected background. Clicks go through
 * CropItemClickListener, which updates selectedPosition, scrolls the SnapScroller and rebinds. The
 * adapter itself only reads that state.
 */
package app.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;

import java.util.ArrayList;

import snap.SnapScroller;

public final class CropRatioAdapter extends RecyclerView.Adapter<CropRatioAdapter.CropRatioViewHolder> {

    public final Context context;

    public ArrayList<String> cropItems;
    /**
     * Not set in the constructor, so it starts at the int default 0 and the first ratio shows as
     * selected before any click.
     */
    public int selectedPosition;
    public final SnapScroller snapHelper;

    public CropRatioAdapter(Context context, SnapScroller snapHelper) {
        this.context = context;
        this.snapHelper = snapHelper;
        String[] rArray = context.getResources().getStringArray(R.array.crop_ratio);
        // Arrays.asList is copied into a new ArrayList, giving a resizable list whose size drives
        // getItemCount.
        this.cropItems = new ArrayList<>(java.util.Arrays.asList(rArray));
    }

    @Override
    public final int getItemCount() {
        return this.cropItems.size();
    }

    @Override
    public final void onBindViewHolder(CropRatioAdapter.CropRatioViewHolder holder, final int position) {
        ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(this.cropItems.get(position));

        // Both branches set the text color and the background, because a recycled view keeps the
        // previous row's styling.
        if (this.selectedPosition == position) {
            ((TextView) holder.itemView.findViewById(R.id.tvTitle))
                    .setTextColor(this.context.getResources().getColor(R.color.white));
            ((ConstraintLayout) holder.itemView.findViewById(R.id.layoutContent))
                    .setBackground(this.context.getResources().getDrawable(R.drawable.drawable_list_item_selected));
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tvTitle))
                    .setTextColor(this.context.getResources().getColor(R.color.app_black));
            ((ConstraintLayout) holder.itemView.findViewById(R.id.layoutContent))
                    .setBackground(this.context.getResources().getDrawable(R.drawable.drawable_list_item_default));
        }

        // The listener captures both the position and the holder; the holder gives the click the
        // live adapter position used for scrolling.
        holder.itemView.setOnClickListener(new CropItemClickListener(this, position, holder));
    }

    public interface OnCropRatioSelectedListener {
        void onCropRatioSelected(int i);
    }

    public CropRatioAdapter.OnCropRatioSelectedListener listener;

    public static final class CropRatioViewHolder extends RecyclerView.ViewHolder {
        public CropRatioViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final CropRatioAdapter.CropRatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_grid_option_item, parent, false);
        return new CropRatioAdapter.CropRatioViewHolder(v);
    }
}
