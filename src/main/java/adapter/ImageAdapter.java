/*
 * Shows each path in the list as a grid cell, with Glide loading the file and centre-cropping it.
 * Each holder listens for taps on its row, looks up the path at its current adapter position, and
 * passes that string to OnImageSelectedListener. The list is held by reference, so edits appear
 * only after a notify call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnero.squareplus.R;

import java.io.File;
import java.util.List;

/** The images of one album as a grid. A tap hands the image's path to the listener. */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    public final Context context;
    public final List<String> paths;
    public final OnImageSelectedListener listener;

    public ImageAdapter(Context context, List<String> paths, OnImageSelectedListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.list_gallery_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The image view is not cleared first; Glide's new load replaces whatever a recycled
        // holder showed.
        Glide.with(context).load(new File(paths.get(position))).centerCrop().into(holder.image);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public interface OnImageSelectedListener {
        void onImageSelected(String path);
    }

    public final class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivGalleryImage);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The path is read at click time. If getAdapterPosition returns -1 during a removal,
            // paths.get throws IndexOutOfBoundsException.
            listener.onImageSelected(paths.get(getAdapterPosition()));
        }
    }
}
