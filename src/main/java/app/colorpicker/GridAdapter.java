/*
 * Shows the grid layout options named in the R.array.grid_items string resource as selectable text
 * rows. The selected row gets white text on the selected background and the other rows use black
 * text on the default background. A tap goes through GridItemClickListener, which reports the
 * position and asks the SnapScroller to scroll to that row. It then stores the position in
 * selectedIndex and rebinds every row.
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

public final class GridAdapter extends RecyclerView.Adapter {


    /**
     * Used by GridItemClickListener to scroll a tapped row into place.
     */
    public final SnapScroller helper;
    public int selectedIndex;

    public GridListener listener;
    /**
     * This field is public and can be reassigned, and a null value makes both getItemCount and
     * onBindViewHolder throw Kotlin's UninitializedPropertyAccessException with the name
     * "gridItemsList".
     */
    public ArrayList<String> items;
    public final Context context;

    @Override
    public final int getItemCount() {
        ArrayList<String> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gridItemsList");
        // The Kotlin intrinsic above always throws, so this line is never reached.
        throw null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridHolder = (GridViewHolder) holder;

        TextView titleView = (TextView) gridHolder.itemView.findViewById(R.id.tvTitle);
        ArrayList<String> arrayList = this.items;
        if (arrayList != null) {


            // The label comes from the item at the same index, so item order in the string array
            // sets the row order.
            titleView.setText(arrayList.get(position));
            // Text color and background are set in both branches so that recycled rows lose any
            // earlier highlight.
            if (selectedIndex == position) {
                TextView tvTitle = (TextView) gridHolder.itemView.findViewById(R.id.tvTitle);
                tvTitle.setTextColor(this.context.getResources().getColor(R.color.white));
                ConstraintLayout layoutContent = (ConstraintLayout) gridHolder.itemView.findViewById(R.id.layoutContent);
                layoutContent.setBackground(this.context.getResources().getDrawable(R.drawable.drawable_list_item_selected));
            } else {
                TextView tvTitle = (TextView) gridHolder.itemView.findViewById(R.id.tvTitle);
                tvTitle.setTextColor(this.context.getResources().getColor(R.color.app_black));
                ConstraintLayout layoutContent = (ConstraintLayout) gridHolder.itemView.findViewById(R.id.layoutContent);
                layoutContent.setBackground(this.context.getResources().getDrawable(R.drawable.drawable_list_item_default));
            }

            // The holder is passed in so that the click handler can read the row's live adapter
            // position for scrolling.
            gridHolder.itemView.setOnClickListener(new GridItemClickListener(this, position, gridHolder));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gridItemsList");
            throw null;
        }
    }

    public GridAdapter(Context context, SnapScroller snapHelper) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapHelper, "snapHelper");
        this.context = context;
        this.helper = snapHelper;
        // The third entry of the string array (index 2) is preselected before any tap.
        this.selectedIndex = 2;
        String[] strArray = context.getResources().getStringArray(R.array.grid_items);
        this.items = new ArrayList<>(java.util.Arrays.asList(strArray));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_grid_option_item, parent, false);
        return new GridViewHolder(v);
    }

    public interface GridListener {
        void onItemSelected(int position);
    }

    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public GridViewHolder(View itemView) {
            super(itemView);
        }
    }
}
