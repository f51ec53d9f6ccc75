/*
 * Offers a fixed list of ten options labelled 1 to 10, with the one at selectedPosition shown in
 * white on the selected background. Each bind gives layoutContent a PanoramaOptionClickListener.
 * That listener reports the choice, scrolls the SnapScroller, updates selectedPosition and
 * rebinds.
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

import snap.SnapScroller;

public final class PanoramaOptionAdapter extends RecyclerView.Adapter<PanoramaOptionAdapter.PanoramaOptionViewHolder> {

    public final Context context;
    /**
     * Starts at 2, so the option labelled 3 is highlighted before any click.
     */
    public int selectedPosition = 2;
    public final SnapScroller snapHelper;

    public PanoramaOptionAdapter(Context context, SnapScroller snapHelper) {
        this.context = context;
        this.snapHelper = snapHelper;
    }

    @Override
    public final int getItemCount() {
        // The count is fixed and reads no data; each label is position + 1.
        return 10;
    }

    @Override
    public final void onBindViewHolder(PanoramaOptionAdapter.PanoramaOptionViewHolder holder, final int position) {
        // Both branches restyle the title and the background, because a recycled view keeps the
        // previous row's look.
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

        ((ConstraintLayout) holder.itemView.findViewById(R.id.layoutContent))
                .setOnClickListener(new PanoramaOptionClickListener(this, position, holder));

        ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(String.valueOf(position + 1));
    }

    public interface OnPanoramaOptionSelectedListener {
        void onPanoramaOptionSelected(int i);
    }

    /**
     * While this is null, clicks on options are ignored entirely, including the highlight.
     */
    public OnPanoramaOptionSelectedListener listener;

    public static final class PanoramaOptionViewHolder extends RecyclerView.ViewHolder {
        public PanoramaOptionViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final PanoramaOptionAdapter.PanoramaOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_panorama_option_item, parent, false);
        return new PanoramaOptionAdapter.PanoramaOptionViewHolder(v);
    }
}
