/*
 * Binds each Album in the shared list to a row showing its name, the size of its paths list as the
 * count, and its first path as a centre-cropped cover loaded by Glide. Each holder registers
 * itself as its row's click listener and passes the tapped adapter position to the
 * AlbumClickListener. The list is held by reference, so edits to it show only after a notify call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnero.squareplus.R;

import java.io.File;
import java.util.ArrayList;

import app.gallery.AlbumClickListener;
import model.Album;

/** The album list of the picker: cover (the newest image), name and count. A tap goes to the listener. */
public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {
    public final Context context;
    /**
     * Kept by reference, not copied; after changing it the caller must notify the adapter.
     */
    public final ArrayList<Album> albums;
    public final AlbumClickListener listener;

    public AlbumAdapter(Context context, ArrayList<Album> albums, AlbumClickListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.list_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        Album album = albums.get(position);
        holder.name.setText(album.name);
        holder.count.setText(String.valueOf(album.paths.size()));
        // An empty album clears the cover, so a recycled holder never keeps showing another
        // album's image.
        if (album.paths.isEmpty()) {
            holder.cover.setImageDrawable(null);
        } else {
            // Only paths.get(0) is used as the cover; the file is loaded straight from disk.
            Glide.with(context).load(new File(album.paths.get(0))).centerCrop().into(holder.cover);
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public final class AlbumHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView cover;
        public final TextView name;
        public final TextView count;

        AlbumHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.ivAlbumCover);
            name = itemView.findViewById(R.id.tvAlbumName);
            count = itemView.findViewById(R.id.tvAlbumCount);
            // The whole row is the tap target, not just the cover.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while a row is being
            // removed, and that value reaches the listener unchanged.
            listener.onAlbumClick(getAdapterPosition());
        }
    }
}
