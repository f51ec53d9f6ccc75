package app.gallery;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import adapter.AlbumAdapter;
import model.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class AlbumFragment extends Fragment {
    public ArrayList<Album> mAlbums;
    public AlbumAdapter mAdapter;
    public Context context;
    /**
     * Maps a view id to the view found under the root view. It is cleared in onDestroyView so
     * cached views don't outlive their hierarchy.
     */
    public LinkedHashMap viewCache;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * Returns null if there is no root view or the id isn't found. Misses aren't cached, so a
     * later call looks again.
     */
    public final View getCachedView(int id) {
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    this.viewCache.put(id, view);
                }
            }
        }

        return view;
    }

    public AlbumFragment() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.jalnero.squareplus.R.layout.fragment_gallery_album, container, false);
    }

    /**
     * Starts a new load each time the view is created. It runs on the thread pool rather than the
     * serial AsyncTask executor. The context is the host's, also for a fragment the system rebuilt.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.context = this.requireActivity();
        (new AlbumLoadTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null});
    }
}
