/*
 * Lists colour swatches from colorList behind an extra leading None cell, so adapter position p
 * shows colorList[p - 1] and position 0 stands for no colour. selectedIndex holds the highlighted
 * adapter position and starts at 0, which is None. IndexClickListener updates it on each swatch
 * tap, refreshes the old and new rows, and reports the new adapter position to listener.
 */
package app.colorpicker

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.github.siyamed.shapeimageview.RoundedImageView
import com.jalnero.squareplus.R

class ColorListAdapter(private val activity: Activity, val colorList: List<String>) : RecyclerView.Adapter<ColorListAdapter.ColorViewHolder>() {
    @JvmField var listener: OnColorSelectedListener? = null

    @JvmField var selectedIndex = 0

    override fun getItemCount(): Int {
        // One extra row holds the None cell at position 0, so an empty colorList still yields one
        // row.
        return colorList.size + 1
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class ColorViewHolder(v: View) : RecyclerView.ViewHolder(v)

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_txt_color_item, parent, false)
        return ColorViewHolder(v)
    }

    fun interface OnColorSelectedListener {
        fun onColorSelected(index: Int)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (position==0){
            holder.itemView.findViewById<TextView>(R.id.tvNone).visibility=View.VISIBLE
            // Holders are reused across positions, so this clears any swatch left from a colour
            // row, just as the else branch hides tvNone.
            holder.itemView.findViewById<RoundedImageView>(R.id.ivColor).setImageResource(0)
            val lp = holder.itemView.findViewById<TextView>(R.id.tvNone).layoutParams as ConstraintLayout.LayoutParams
            // The margin is 3 dp converted to pixels and truncated by toInt: at density 2.0 it is
            // 6 px, and at 2.625 it is 7.875, stored as 7.
            lp.marginEnd = (3 * activity.resources.displayMetrics.density).toInt()
            holder.itemView.findViewById<TextView>(R.id.tvNone).layoutParams=lp
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvNone).visibility=View.GONE
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // each colorList entry must be a valid colour string such as #FF0000.
            holder.itemView.findViewById<RoundedImageView>(R.id.ivColor).setImageDrawable(ColorDrawable(Color.parseColor(colorList[position-1])))
        }


        // When None is selected, the None text takes the selected style and no overlay is shown;
        // when a colour is selected, it shows the overlay and tvNone keeps its normal style.
        if (selectedIndex == position) {
            // Selected
            if (position==0){
                holder.itemView.findViewById<ConstraintLayout>(R.id.layoutSelection).visibility=View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvNone).setTextColor(activity.resources.getColor(R.color.app_black))
                holder.itemView.findViewById<TextView>(R.id.tvNone).background=activity.resources.getDrawable(R.drawable.d_bg_none_selected)
            }else{
                holder.itemView.findViewById<TextView>(R.id.tvNone).setTextColor(activity.resources.getColor(R.color.semi_gray))
                holder.itemView.findViewById<TextView>(R.id.tvNone).background=activity.resources.getDrawable(R.drawable.d_bg_none)
                holder.itemView.findViewById<ConstraintLayout>(R.id.layoutSelection).visibility=View.VISIBLE
            }
        } else {
            // Not selected
            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutSelection).visibility=View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvNone).setTextColor(activity.resources.getColor(R.color.semi_gray))
            holder.itemView.findViewById<TextView>(R.id.tvNone).background=activity.resources.getDrawable(R.drawable.d_bg_none)
        }




        // A new listener capturing this bind's position is set on every bind, so a recycled holder
        // always reports its current position.
        holder.itemView.findViewById<RoundedImageView>(R.id.ivColor).setOnClickListener(IndexClickListener(this, position))
}

    class IndexClickListener(private val adapter: ColorListAdapter, private val index: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            // Refreshes the previously selected row so its highlight clears; the guards skip this
            // when selectedIndex is negative or equal to getItemCount.
            if(adapter.selectedIndex != adapter.getItemCount()) {
                if(adapter.selectedIndex >= 0) {
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }
            }

            adapter.selectedIndex = index
            adapter.notifyItemChanged(index)
            // listener must be set before any tap, since it is dereferenced with !!; it receives
            // the adapter position, so 0 means None and position i maps to colorList[i - 1].
            adapter.listener!!.onColorSelected(index)
        }

    }
}
