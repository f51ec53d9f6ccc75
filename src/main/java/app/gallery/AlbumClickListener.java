package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;

import adapter.ImageAdapter;

/**
 * Opens a tapped album: the fragment's list in galleryContent turns into a three-column grid of
 * the album's images, whose taps go to the host activity (ImageAdapter.OnImageSelectedListener).
 */
public final class AlbumClickListener {
    public final AlbumFragment fragment;

    public AlbumClickListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    public void onAlbumClick(int position) {
        RecyclerView listView = (RecyclerView) fragment.getCachedView(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(fragment.context, 3));
        listView.setAdapter(new ImageAdapter(fragment.context, fragment.mAlbums.get(position).paths,
                (ImageAdapter.OnImageSelectedListener) fragment.context));
    }
}
