/*
 * Lists font names and renders each row's label in its own font through
 * FontListProvider.applyFont. The row at selectedIndex is tinted with the theme color and the
 * other rows use the default black. A tap is handled by FontClickListener, which reports the
 * position, stores it in selectedIndex and rebinds every row.
 */
package app.colorpicker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;

import java.util.List;

import font.FontListProvider;

public final class FontAdapter extends RecyclerView.Adapter {


    public final Activity activity;
    public final List<String> fonts;

    public FontListener listener;


    /**
     * Defaults to 0, so the first font is highlighted before any tap.
     */
    public int selectedIndex;

    public FontAdapter(Activity activity, List<String> fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    public final int getItemCount() {
        return fonts.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // never reuses a holder bound at one position for another position.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView fontView;
        FontViewHolder fontViewHolder = (FontViewHolder) holder;

        // Both branches set the text color, so a recycled label never keeps the highlight from an
        // earlier bind.
        if (this.selectedIndex == position) {
            fontView = (TextView) fontViewHolder.itemView.findViewById(R.id.tvFont);
            fontView.setTextColor(this.activity.getResources().getColor(R.color.theme_1));
        } else {
            fontView = (TextView) fontViewHolder.itemView.findViewById(R.id.tvFont);
            fontView.setTextColor(this.activity.getResources().getColor(R.color.app_black));
        }
        // The font name at the same index chooses the typeface applied to the label.
        FontListProvider.applyFont(this.activity, (TextView) fontViewHolder.itemView.findViewById(R.id.tvFont), fonts.get(position));

        fontViewHolder.itemView.setOnClickListener(new FontClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_font_item, parent, false);
        return new FontViewHolder(v);
    }

    public interface FontListener {
        void onItemSelected(int position);
    }

    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public FontViewHolder(View itemView) {
            super(itemView);
        }
    }
}
