/*
 * Shows the result bitmaps as grid tiles. Each tile has a counter badge, and Glide loads the
 * bitmap into the tile's image view. A tap on a tile goes to GridCounterClickListener, which
 * reports the position and marks that tile's badge as selected.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalnero.squareplus.R;

import java.util.List;

public final class ResultGridAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The list is kept as given, so changes to it by the caller become visible only after the
     * adapter is notified.
     */
    public final List<Bitmap> bitmaps;
    public ResultListener listener;

    public ResultGridAdapter(Context context, List<Bitmap> bitmapList) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmapList, "bitmapList");
        this.context = context;
        this.bitmaps = bitmapList;
    }

    @Override
    public final int getItemCount() {
        return this.bitmaps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder resultHolder = (ResultViewHolder) holder;
        // Counter runs backwards from the number of results
        TextView counterView = (TextView) resultHolder.itemView.findViewById(R.id.tvGridCounter);
        // For example, with 3 bitmaps, position 0 shows "3" and position 2 shows "1".
        counterView.setText(String.valueOf(bitmaps.size() - position));
        resultHolder.itemView.setOnClickListener(new GridCounterClickListener(this, position, resultHolder));
        // The disk cache is turned off and animation is disabled, so each bitmap loads straight
        // from memory into the tile without a fade.
        Glide.with(context).load(bitmaps.get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                .into((ImageView) resultHolder.itemView.findViewById(R.id.ivGridResult));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_grid_result_item, parent, false);
        return new ResultViewHolder(v);
    }
    public interface ResultListener {
        void onItemSelected(int position);
    }
    public static final class ResultViewHolder extends RecyclerView.ViewHolder {
        public ResultViewHolder(View itemView) {
            super(itemView);
        }
    }
}
