/*
 * Shows MenuItem rows, each with a name and icon, in the list_parent_options_item layout, with
 * width from a ConstraintLayout ratio fixed in the constructor; fixedWidth chooses between a set
 * slot size and sharing the screen among all items. onBindViewHolder copies each MenuItem's
 * selected flag onto its views, and SubOptionClickListener reports clicks and calls
 * setSelectedPosition, which moves the flag and rebinds.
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

public final class SubOptionsAdapter extends RecyclerView.Adapter {
  public static interface Listener {
    public void onItemClick(int position);
  }
  
  public static final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
      super(view);
    }
  }
  
  public final List<MenuItem> items;
  public Listener listener;
  public double itemWidth;
  /**
   * Not set in the constructor, so it starts at 0 and the first setSelectedPosition call unflags
   * items.get(0), which throws on an empty list.
   */
  public int selectedPosition;
  
  public SubOptionsAdapter(Activity activity, List<MenuItem> items, boolean fixedWidth) {
    super();
    this.items = items;
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // One sixth of the screen: 180 px on a 1080 px screen.
    double iconWidth = ((double)metrics.widthPixels) * 0.1666666666666667;
    metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int screenWidth = metrics.widthPixels;
    // Either a fixed 4.5 slots per screen or the screen shared equally by all items (integer division)
    double slotWidth = fixedWidth ? (((double)(screenWidth / 4.5f))) : screenWidth / items.size();
    // On a 1080 px screen, fixedWidth gives 240 / 180 ≈ 1.33; with seven items, 1080 / 7 = 154,
    // which gives about 0.86. With no items and fixedWidth false, the integer division throws
    // ArithmeticException.
    this.itemWidth = slotWidth / iconWidth;
  }
  
  @Override
  public final int getItemCount() {
    return this.items.size();
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ItemViewHolder holder = (ItemViewHolder)viewHolder;
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(((ConstraintLayout)holder.itemView.findViewById(R.id.layoutMain)));
    StringBuilder ratio = new StringBuilder();
    ratio.append("W, ");
    ratio.append(this.itemWidth);
    ratio.append(":1");
    // "W, ratio:1" makes layoutChild's width follow its height by itemWidth; the clone changes
    // nothing until applyTo writes it back to layoutMain.
    constraintSet.setDimensionRatio(((ConstraintLayout)holder.itemView.findViewById(R.id.layoutChild)).getId(), ratio.toString());
    constraintSet.applyTo(((ConstraintLayout)holder.itemView.findViewById(R.id.layoutMain)));
    ((TextView)holder.itemView.findViewById(R.id.tvName)).setText(this.items.get(position).getName());
    ((AppCompatImageView)holder.itemView.findViewById(R.id.ivIcon)).setImageResource(this.items.get(position).getIcon());
    boolean selected = this.items.get(position).isSelected();
    View icon = holder.itemView.findViewById(R.id.ivIcon);
    boolean nameSelected = false;
    if(selected) {
      ((AppCompatImageView)icon).setSelected(true);
    }
    else {
      ((AppCompatImageView)icon).setSelected(false);
    }
    TextView name = (TextView)holder.itemView.findViewById(R.id.tvName);
    if(selected) {
      nameSelected = true;
    }
    name.setSelected(nameSelected);
    holder.itemView.setOnClickListener(new SubOptionClickListener(this, position));
    ((ConstraintLayout)holder.itemView.findViewById(R.id.layoutMain)).setOnTouchListener(new SubOptionTouchListener(holder));
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_parent_options_item, parent, false);
    return new ItemViewHolder(view);
  }
  
  /**
   * -1 clears the selection; any other position, and the stored one, must index into items, or
   * items.get throws.
   */
  public final void setSelectedPosition(int position) {
    int current = this.selectedPosition;
    if(current != -1) {
      this.items.get(current).setSelected(false);
    }
    if(position != -1) {
      this.items.get(position).setSelected(true);
    }
    this.selectedPosition = position;
    // Rebinds every row so the old and new items both redraw.
    this.notifyDataSetChanged();
  }
}
