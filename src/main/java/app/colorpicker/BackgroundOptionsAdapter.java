/*
 * Lays out a row of parent options from MenuItem models, sizing each row so the list shares the
 * display width. The constructor computes one widthRatio from the display width and the item
 * count. onBindViewHolder applies that ratio as a ConstraintLayout dimension ratio and shows each
 * item's selected flag. selectItem is the only method here that changes those flags and
 * selectedPosition; the click listener attached on each bind calls it.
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

public final class BackgroundOptionsAdapter extends RecyclerView.Adapter<BackgroundOptionsAdapter.ParentOptionViewHolder> {
    public final List<MenuItem> items;
    public double widthRatio;

    public int selectedPosition;

    public interface OnParentOptionSelectedListener {
        void onParentOptionSelected(int position);
    }

    public OnParentOptionSelectedListener listener;

    public BackgroundOptionsAdapter(Activity activity, List items) {
        this.items = items;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Holds a sixth of the display width, for example 180.0 for 1080 px.
        double screenWidth = (double) dm.widthPixels * 0.1666666666666667;
        // Example with 1080 px and 4 items: 1080 / 4 = 270, and 270 / 180.0 gives 1.5. With 7
        // items, 1080 / 7 truncates to 154, giving about 0.856. An empty list makes the integer
        // division throw ArithmeticException.
        DisplayMetrics dm2 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm2);
        // Width per item (integer division) relative to a sixth of the screen width
        this.widthRatio = dm2.widthPixels / items.size() / screenWidth;
        // -1 means no option is selected. selectItem checks for it to skip clearing a previous
        // item.
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(BackgroundOptionsAdapter.ParentOptionViewHolder holder, final int position) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) holder.itemView.findViewById(R.id.layoutMain));
        int id = ((ConstraintLayout) holder.itemView.findViewById(R.id.layoutChild)).getId();
        // With "W," ConstraintLayout derives layoutChild's width from its height, so width =
        // widthRatio × height. The 1.5 example gives the string "W, 1.5:1".
        constraintSet.setDimensionRatio(id, "W, " + this.widthRatio + ":1");
        constraintSet.applyTo((ConstraintLayout) holder.itemView.findViewById(R.id.layoutMain));

        ((TextView) holder.itemView.findViewById(R.id.tvName))
                .setText(this.items.get(position).getName());
        ((AppCompatImageView) holder.itemView.findViewById(R.id.ivIcon))
                .setImageResource(this.items.get(position).getIcon());

        // Selection is read from the model, which also replaces any pressed look left by
        // BackgroundOptionTouchListener.
        boolean selected = this.items.get(position).isSelected();
        ((AppCompatImageView) holder.itemView.findViewById(R.id.ivIcon)).setSelected(selected);
        ((TextView) holder.itemView.findViewById(R.id.tvName)).setSelected(selected);

        // New listeners are made on every bind, so each one captures this row's current position.
        holder.itemView.setOnClickListener(new BackgroundOptionClickListener(this, position));
        ((ConstraintLayout) holder.itemView.findViewById(R.id.layoutMain))
                .setOnTouchListener(new BackgroundOptionTouchListener(holder));
    }

    /**
     * Pass -1 to clear the selection. Only the item at the stored selectedPosition is unflagged,
     * so a flag set on the list elsewhere stays set. The full rebind then redraws every row from
     * the flags.
     */
    public final void selectItem(int position) {
        int current = this.selectedPosition;
        if (current != -1) {
            this.items.get(current).setSelected(false);
        }
        if (position != -1) {
            this.items.get(position).setSelected(true);
        }
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public static final class ParentOptionViewHolder extends RecyclerView.ViewHolder {
        public ParentOptionViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final BackgroundOptionsAdapter.ParentOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_parent_options_item, parent, false);
        return new BackgroundOptionsAdapter.ParentOptionViewHolder(v);
    }
}
