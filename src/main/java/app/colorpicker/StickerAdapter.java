/*
 * Shows one grid cell per asset path. Binding opens the asset, decodes it with BitmapFactory and
 * hands the Bitmap to Glide for display. Clicks are handled by the holder, which decodes the same
 * asset again at its current adapter position. It then passes the result to the
 * OnStickerClickListener given at construction. A failure to open or decode leaves the bitmap
 * null, and that null is still passed on.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnero.squareplus.R;

import java.io.InputStream;
import java.util.List;

public final class StickerAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> stickerPaths;
    public OnStickerClickListener listener;

    public StickerAdapter(Context context, List stickerPaths, OnStickerClickListener listener) {
        this.context = context;
        this.stickerPaths = stickerPaths;
        this.listener = listener;
    }

    // creates the view holder for a sticker item
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(context).inflate(R.layout.list_sticker_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        StickerViewHolder vh = (StickerViewHolder) holder;

        // get sticker bitmap
        Bitmap bitmap = null;
        try {
            // Paths are relative to the assets root, e.g. "sticker/emoji/01.webp". A missing file
            // throws and lands in the catch, so the cell gets a null bitmap.
            InputStream is = context.getAssets().open(stickerPaths.get(index));
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception ex) {
            bitmap = null;
        }

        // show sticker bitmap
        Glide.with(context).load(bitmap).into(vh.imageView);
    }

    @Override
    public final int getItemCount() {
        return stickerPaths.size();
    }

    // interface definition for callback to open sticker
    public interface OnStickerClickListener {
        void onStickerClick(Bitmap bitmap);
    }

    // view holder
    public final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.txt_vp_item_list);
            // Set once per holder rather than per bind, which is why onClick looks up the position
            // at click time instead of capturing it.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // get sticker bitmap
            Bitmap bitmap = null;
            try {
                // getAdapterPosition returns -1 when the holder has no current position. The
                // resulting get then throws and is caught, giving a null bitmap.
                InputStream is = context.getAssets().open(stickerPaths.get(getAdapterPosition()));
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (Exception ex) {
                bitmap = null;
            }

            // pass bitmap to listener
            listener.onStickerClick(bitmap);
        }
    }

}
