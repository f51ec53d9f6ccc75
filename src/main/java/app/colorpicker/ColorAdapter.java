/*
 * Supplies a RecyclerView with a fixed "none" preview item, a color-picker item and one swatch per
 * string in colors, all inflated from list_color_item. Selection is a single int,
 * selectedPosition, which onBindViewHolder compares with each position to draw the highlight.
 * setSelectedColor and ColorClickListener both change it, call notifyDataSetChanged so every
 * visible item rebinds, and scroll the palette. ColorClickListener reads listener at click time,
 * so it can be set after binding.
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

import snap.SnapScroller;

public final class ColorAdapter extends RecyclerView.Adapter {
  public static interface Listener {
    public void onItemClick(int position);
  }
  
  public static final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
      super(view);
    }
  }
  
  public final Activity activity;
  public final SnapScroller palette;
  /**
   * Strings handed to Color.parseColor; the entry at index i appears at adapter position i + 2.
   */
  public final List<String> colors;
  public Listener listener;
  /**
   * An adapter position, not an index into colors. It starts at 0, so the "none" item is
   * highlighted until another selection is made, and -1 matches no item.
   */
  public int selectedPosition;
  
  public ColorAdapter(Activity activity, List colorList, SnapScroller scroller) {
    super();
    this.activity = activity;
    this.colors = colorList;
    this.palette = scroller;
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
  }
  
  // Two leading items: "none" preview and the color picker
  @Override
  public final int getItemCount() {
    return this.colors.size() + 2;
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ItemViewHolder holder = (ItemViewHolder)viewHolder;
    // Position 0 shows the preview title with no image, 1
    // the picker drawable, and 2 onward colors.get(position - 2), so position 2 shows
    // colors.get(0). Color.parseColor throws IllegalArgumentException on a string it cannot parse.
    if(position == 0) {
      ((TextView)holder.itemView.findViewById(R.id.tvPreviewTitle)).setVisibility(View.VISIBLE);
      ((RoundedImageView)holder.itemView.findViewById(R.id.ivColor)).setImageResource(0);
    }
    else if(position != 1) {
      ((TextView)holder.itemView.findViewById(R.id.tvPreviewTitle)).setVisibility(View.GONE);
      ((RoundedImageView)holder.itemView.findViewById(R.id.ivColor)).setImageDrawable(new ColorDrawable(Color
          .parseColor(this.colors.get(position - 2))));
    }
    else {
      ((RoundedImageView)holder.itemView.findViewById(R.id.ivColor)).setImageResource(R.drawable.ic_bg_color_picker);
      ((TextView)holder.itemView.findViewById(R.id.tvPreviewTitle)).setVisibility(View.GONE);
    }
    // Holders are recycled, so the else branch resets the title colors and the layoutChild border
    // that an earlier selected bind may have left.
    if(this.selectedPosition == position) {
      // The selected "none" item is marked by its title's text color and background, and any other
      // selected item by the bg_color_selection border.
      if(position == 0) {
        ((ConstraintLayout)holder.itemView.findViewById(R.id.layoutChild)).setBackgroundResource(0);
        ((TextView)holder.itemView.findViewById(R.id.tvPreviewTitle)).setTextColor(this.activity.getResources().getColor(R
            .color.app_black));
        ((TextView)holder.itemView.findViewById(R.id.tvPreviewTitle)).setBackground(this.activity.getResources().getDrawable(R
            .drawable.bg_none_selected));
      }
      else {
        ((ConstraintLayout)holder.itemView.findViewById(R.id.layoutChild)).setBackgroundResource(R.drawable.bg_color_selection);
      }
    }
    else {
      ((TextView)holder.itemView.findViewById(R.id.tvPreviewTitle)).setTextColor(this.activity.getResources().getColor(R
          .color.semi_gray));
      ((TextView)holder.itemView.findViewById(R.id.tvPreviewTitle)).setBackground(this.activity.getResources().getDrawable(R
          .drawable.bg_none));
      ((ConstraintLayout)holder.itemView.findViewById(R.id.layoutChild)).setBackgroundResource(0);
    }
    ((RoundedImageView)holder.itemView.findViewById(R.id.ivColor)).setOnClickListener(new ColorClickListener(this, position, holder));
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_color_item, parent, false);
    return new ItemViewHolder(view);
  }
  
  /**
   * Takes an adapter position, for example 2 for colors.get(0). With -1 nothing is highlighted and
   * the palette scrolls back to item 0.
   */
  public final void setSelectedColor(int position) {
    this.selectedPosition = position;
    // Rebinds every visible item, so the old highlight is removed as well as the new one drawn.
    this.notifyDataSetChanged();
    if(position == -1) {
      this.palette.scrollToItem(0, true);
      return;
    }
    this.palette.scrollToItem(position, true);
  }
}
