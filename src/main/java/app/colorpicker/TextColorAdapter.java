/*
 * Shows a palette of solid colors from a list of color strings. Each string is parsed with
 * Color.parseColor when its row is bound. The row at selectedIndex shows its selection overlay.
 * Taps on the swatch image go through TextColorClickListener to selectPosition, which stores the
 * index and redraws all rows.
 */
package app.colorpicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.jalnero.squareplus.R;

import java.util.List;

public final class TextColorAdapter extends RecyclerView.Adapter {

    public TextColorListener listener;

    /**
     * This defaults to 0, so the first color shows as selected until another is chosen, unlike
     * GradientAdapter, which starts at -1.
     */
    public int selectedIndex;
    /**
     * Each entry must be a string that Color.parseColor accepts, such as "#RRGGBB", "#AARRGGBB" or
     * a named color, or binding that row throws IllegalArgumentException.
     */
    public final List<String> colors;

    public TextColorAdapter(Activity activity, List<String> colorList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorList, "colorList");
        this.colors = colorList;
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextColorViewHolder txtViewHolder = (TextColorViewHolder) holder;

        ((RoundedImageView) txtViewHolder.itemView.findViewById(R.id.ivColor)).setImageDrawable(new ColorDrawable(Color.parseColor(colors.get(position))));
        if (this.selectedIndex == position) {
            ConstraintLayout layoutSelection = (ConstraintLayout) txtViewHolder.itemView.findViewById(R.id.layoutSelection);
            layoutSelection.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout layoutSelection = (ConstraintLayout) txtViewHolder.itemView.findViewById(R.id.layoutSelection);
            layoutSelection.setVisibility(View.GONE);
        }

        ((RoundedImageView) txtViewHolder.itemView.findViewById(R.id.ivColor)).setOnClickListener(new TextColorClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_txt_color_item, parent, false);
        return new TextColorViewHolder(v);
    }


    /**
     * A full refresh removes the overlay from the previously selected swatch as well as drawing it
     * on the new one.
     */
    public final void selectPosition(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    public interface TextColorListener {
        void onItemSelected(int position);
    }

    public static final class TextColorViewHolder extends RecyclerView.ViewHolder {
        public TextColorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
