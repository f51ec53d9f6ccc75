/*
 * Shows a list of GradientDrawable swatches. The row at selectedIndex displays its selection
 * overlay. The tap handler sits on the swatch image rather than the whole row, and
 * GradientClickListener routes it through selectPosition so the old and new selection both redraw.
 * It reuses the list_txt_color_item layout, with ivColor and layoutSelection.
 */
package app.colorpicker;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.jalnero.squareplus.R;

import java.util.List;

public final class GradientAdapter extends RecyclerView.Adapter {

    /**
     * The list is only read here, which is why the unchecked cast from the wildcard constructor
     * parameter is harmless in practice.
     */
    public final List<GradientDrawable> gradients;

    public GradientListener listener;


    public int selectedIndex;


    public GradientAdapter(Activity activity, List<? extends GradientDrawable> gradientList) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gradientList, "gradientList");
        this.gradients = (List<GradientDrawable>) gradientList;
        // Starting at -1 means that no swatch shows the overlay until one is chosen, because no
        // position equals -1.
        this.selectedIndex = -1;
    }

    @Override
    public final int getItemCount() {
        return this.gradients.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradientViewHolder gradViewHolder = (GradientViewHolder) holder;

        ((RoundedImageView) gradViewHolder.itemView.findViewById(R.id.ivColor)).setImageDrawable(this.gradients.get(position));
        if (selectedIndex == position) {
            ConstraintLayout layoutSelection = (ConstraintLayout) gradViewHolder.itemView.findViewById(R.id.layoutSelection);
            layoutSelection.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout layoutSelection = (ConstraintLayout) gradViewHolder.itemView.findViewById(R.id.layoutSelection);
            layoutSelection.setVisibility(View.GONE);
        }

        ((RoundedImageView) gradViewHolder.itemView.findViewById(R.id.ivColor)).setOnClickListener(new GradientClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_txt_color_item, parent, false);
        return new GradientViewHolder(v);
    }


    /**
     * The whole list is refreshed rather than two rows, which clears the overlay from the
     * previously selected swatch.
     */
    public final void selectPosition(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    public interface GradientListener {
        void onItemSelected(int position);
    }

    public static final class GradientViewHolder extends RecyclerView.ViewHolder {
        public GradientViewHolder(View itemView) {
            super(itemView);
        }
    }
}
