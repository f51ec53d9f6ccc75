/*
 * Loads the device's image albums off the main thread and shows them in the fragment's list.
 * onPreExecute shows the progress bar, doInBackground queries the external images collection
 * newest first and groups the file paths by bucket id, and onPostExecute hides the bar, stores the
 * albums on the fragment and attaches a new adapter and vertical layout. The fragment's context
 * must be set before the task runs, because the background step reads it. The first album in the
 * result collects every path.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;

import adapter.AlbumAdapter;
import model.Album;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AlbumLoadTask extends AsyncTask {
    /**
     * The fragment supplies the context and the cached views, and it receives the album list and
     * the adapter.
     */
    public final AlbumFragment fragment;

    public AlbumLoadTask(AlbumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A view destroyed while loading takes no result; a new view starts its own load.
        if (this.fragment.getView() == null) return;
        ((ProgressBar)this.fragment.getCachedView(R.id.progressBar)).setVisibility(View.GONE);
        // The list from doInBackground: first the all-images album, then one album per bucket in
        // the order each bucket first appeared.
        this.fragment.mAlbums = (ArrayList)result;
        Context context = this.fragment.context;
        ArrayList albums = this.fragment.mAlbums;
        AlbumClickListener clickListener = new AlbumClickListener(this.fragment);
        // Each load builds a new adapter, which replaces any adapter from an earlier load.
        this.fragment.mAdapter = new AlbumAdapter(context, albums, clickListener);
        this.fragment.mAdapter.notifyDataSetChanged();
        RecyclerView listView = (RecyclerView)this.fragment.getCachedView(R.id.listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(this.fragment.mAdapter);
    }

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before the query starts, so the bar is visible while the rows
        // are read.
        super.onPreExecute();
        ((ProgressBar)this.fragment.getCachedView(R.id.progressBar)).setVisibility(View.VISIBLE);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        ContentResolver resolver = this.fragment.context.getContentResolver();
        // LinkedHashMap keeps buckets in first-seen order, and rows arrive newest first. For
        // example, rows A (bucket 1), B (bucket 2) and C (bucket 1) give album 1 with A and C,
        // then album 2 with B.
        Map albums = new LinkedHashMap();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_id", "_data", "bucket_id", "bucket_display_name", "datetaken"};
        // No selection is passed, so every image is included, sorted by date_added with the newest
        // first.
        Cursor cursor = resolver.query(collection, projection, null, null, "date_added DESC");
        ArrayList albumList = new ArrayList();
        // If the cursor is null or empty, the result holds only this album, with no paths.
        albumList.add(new Album("All Images"));
        if (cursor != null && cursor.moveToFirst()) {
            int dateTakenIndex;
            do {
                dateTakenIndex = cursor.getColumnIndex("datetaken");
                long takeTime = cursor.getLong(dateTakenIndex);
                int pathIndex = cursor.getColumnIndex("_data");
                String path = cursor.getString(pathIndex);
                int bucketIdIndex = cursor.getColumnIndex("bucket_id");
                long bucketId = cursor.getLong(bucketIdIndex);
                String albumName;
                // If the bucket name can't be read, the name falls back to the text after the
                // slash that lastIndexOf finds in the parent directory path.
                try {
                    int nameIndex = cursor.getColumnIndex("bucket_display_name");
                    albumName = cursor.getString(nameIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                    File file = new File(path);
                    String parent = file.getParent();
                    // Example: for the parent "/storage/DCIM/Camera", lastIndexOf returns 13, and
                    // the substring from 14 to 20 is "Camera".
                    int slashIndex = parent.lastIndexOf("/");
                    int start = slashIndex + 1;
                    int end = parent.length();
                    albumName = parent.substring(start, end);
                }

                // The key is the boxed bucket id, so rows with the same id add to one album.
                Album album = (Album)albums.get(bucketId);
                if (album == null) {
                    album = new Album(albumName);
                    String datetime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(takeTime);
                    album.paths.add(path);
                    albums.put(bucketId, album);
                } else {
                    album.paths.add(path);
                }

                ((Album)albumList.get(0)).paths.add(path);
            } while(cursor.moveToNext());

            // The bucket albums follow the all-images entry at index 0.
            albumList.addAll(albums.values());
        }

        // The cursor is closed whether it held rows or not.
        if (cursor != null) cursor.close();
        return albumList;
    }
}
