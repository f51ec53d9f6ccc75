/*
 * Backs a RecyclerView whose first row is a color-picker icon and whose other rows are swatches
 * parsed from colorList, so adapter position p shows colorList entry p - 1. The selected row is
 * held in selectedPosition and drawn during binding. The picker row changes only its hidden
 * title's styling, while a selected swatch gets a selection background on its child layout. Each
 * bind attaches a DropShadowColorClickListener carrying that row's index and holder.
 * setSelectedPosition updates the selection, rebinds all rows and asks the shared scroller to
 * bring the row into view.
 */
package app.colorpicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.widget.imageview.RoundedImageView;

import java.util.List;

public final class DropShadowColorAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List<String> colorList;
    /**
     * Starts at 0 by Java's default, so the picker row counts as selected until it is reassigned.
     */
    public int selectedPosition;
    public final snap.SnapScroller scroller;
    /**
     * Not set by the constructor, so it is null until a caller assigns it.
     */
    public OnColorSelectedListener listener;

    // interface for click handling
    public interface OnColorSelectedListener {
        void onColorSelected(int index);
    }

    // view holder
    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public ColorViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The list is stored by reference. Every entry must be a string Color.parseColor accepts, such
     * as "#FF0000", or binding that row throws IllegalArgumentException.
     */
    public DropShadowColorAdapter(Activity activity, List colorList, snap.SnapScroller scroller) {
        this.activity = activity;
        this.colorList = colorList;
        this.scroller = scroller;

        // read screen metrics
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DisplayMetrics screenMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
    }

    // first item is the color picker
    @Override
    public final int getItemCount() {
        // One extra row for the picker: with three colors the count is 4, and positions 1 to 3
        // read colorList indexes 0 to 2.
        return colorList.size() + 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // The cast holds because onCreateViewHolder only creates ColorViewHolder.
        ColorViewHolder holder = (ColorViewHolder) viewHolder;

        // first item shows the color picker icon
        if (index == 0) {
            ((RoundedImageView) holder.itemView.findViewById(R.id.ivColor)).setImageResource(R.drawable.ic_bg_color_picker);
            ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle)).setVisibility(View.GONE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle)).setVisibility(View.GONE);
            ((RoundedImageView) holder.itemView.findViewById(R.id.ivColor)).setImageDrawable(new ColorDrawable(Color.parseColor(colorList.get(index - 1))));
        }

        // Both branches set the background explicitly, and the title styling where it applies,
        // because holders are recycled and would otherwise keep the look of the row they last
        // showed.
        if (selectedPosition == index) {
            ConstraintLayout child = (ConstraintLayout) holder.itemView.findViewById(R.id.layoutChild);
            if (index == 0) {
                // Resource 0 clears the background, so the picker row never gets the selection
                // frame. Its selected state shows only on the title, which the code above has
                // already hidden.
                child.setBackgroundResource(0);
                ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle)).setTextColor(activity.getResources().getColor(R.color.app_black));
                ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle)).setBackground(activity.getResources().getDrawable(R.drawable.bg_none_selected));
            } else {
                child.setBackgroundResource(R.drawable.bg_color_selection);
            }
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle)).setTextColor(activity.getResources().getColor(R.color.semi_gray));
            ((TextView) holder.itemView.findViewById(R.id.tvPreviewTitle)).setBackground(activity.getResources().getDrawable(R.drawable.bg_none));
            ConstraintLayout child = (ConstraintLayout) holder.itemView.findViewById(R.id.layoutChild);
            child.setBackgroundResource(0);
        }

        // set listener
        ((RoundedImageView) holder.itemView.findViewById(R.id.ivColor)).setOnClickListener(new DropShadowColorClickListener(this, index, holder));
    }

    // creates the view holder for a color item
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. Passing parent
        // still lets the layout root's LayoutParams apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_color_item, parent, false);
        return new ColorViewHolder(v);
    }

    /**
     * Every row is redrawn so the old highlight clears. The index then goes to
     * scroller.scrollToItem, with -1 sent as 0.
     */
    public final void setSelectedPosition(int index) {
        selectedPosition = index;
        notifyDataSetChanged();
        if (index == -1) {
            scroller.scrollToItem(0, true);
        } else {
            scroller.scrollToItem(index, true);
        }
    }
}
