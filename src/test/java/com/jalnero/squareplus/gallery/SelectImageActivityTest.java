/*
 * Robolectric tests for the image picker. A fake media store registered under the "media"
 * authority serves rows that point at small PNG files written to a temporary folder. Each test
 * opens SelectImageActivity with a crop_type extra, waits for AlbumFragment's background load to
 * attach its adapter, and then taps album and image rows. The tests cover grouping into albums,
 * handing the chosen image to CropActivity or returning it as the result, empty or null cursors,
 * and turning or destroying the picker while a load is still running. The provider's gate latch
 * lets a test hold the query open across those lifecycle changes.
 */
package com.jalnero.squareplus.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.CropActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import adapter.ImageAdapter;
import app.gallery.AlbumFragment;
import model.Album;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {
    /**
     * The folder is removed after each test, so image paths never leak between tests.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private MediaStoreProvider media;
    /**
     * Absolute paths to real PNG files; they are created for every test, but only tests that call
     * serveImages put them in the cursor.
     */
    private String cam2;
    private String shot1;
    private String cam1;

    /**
     * The host's media store: serves the image rows a test made, newest first; no cursor when
     * unavailable, and none before the gate (if set) opens.
     */
    public static final class MediaStoreProvider extends ContentProvider {
        /**
         * Each row follows the cursor's columns: _id, _data, bucket_id, bucket_display_name,
         * datetaken.
         */
        final List<Object[]> rows = new ArrayList<>();
        boolean unavailable;
        /**
         * A latch with count 0 lets await return at once, so queries block only after a test swaps
         * in a latch with count 1.
         */
        CountDownLatch gate = new CountDownLatch(0);

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            try {
                // The query runs on the album task's pool thread, so waiting here holds that task
                // without stalling the main looper.
                gate.await();
            } catch (InterruptedException e) {
                // query cannot throw a checked exception, so an interrupt is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            // A null cursor stands for a media store that cannot answer.
            if (unavailable) return null;
            // Projection, selection and sort order are ignored; rows come back in the order they
            // were added.
            MatrixCursor cursor = new MatrixCursor(
                    new String[] {"_id", "_data", "bucket_id", "bucket_display_name", "datetaken"});
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(r6.InitProvider.class);
        // create("media") registers the provider under the same authority as the platform's
        // MediaStore, so the picker's queries reach it.
        media = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
        cam2 = image("DCIM/Camera/cam2.png");
        shot1 = image("Pictures/Screenshots/shot1.png");
        cam1 = image("DCIM/Camera/cam1.png");
    }

    private void serveImages() {
        // cam2 and cam1 share bucket 10, "Camera". The dates 3000, 2000, 1000 make the insertion
        // order newest first.
        media.rows.add(new Object[] {3, cam2, 10L, "Camera", 3000L});
        media.rows.add(new Object[] {2, shot1, 20L, "Screenshots", 2000L});
        media.rows.add(new Object[] {1, cam1, 10L, "Camera", 1000L});
    }

    @Test
    public void albumsAreGroupedWithAllImagesFirst() throws Exception {
        serveImages();
        AlbumFragment fragment = loadedAlbums(open(1));
        List<Album> albums = fragment.mAlbums;
        assertEquals(3, albums.size());
        // "All Images" comes first and keeps every path in cursor order. Camera then Screenshots
        // follow, each keeping the cursor order of its own paths.
        assertEquals("All Images", albums.get(0).name);
        assertEquals(Arrays.asList(cam2, shot1, cam1), albums.get(0).paths);
        assertEquals("Camera", albums.get(1).name);
        assertEquals(Arrays.asList(cam2, cam1), albums.get(1).paths);
        assertEquals("Screenshots", albums.get(2).name);
        assertEquals(Arrays.asList(shot1), albums.get(2).paths);
        assertEquals(3, listView(fragment).getAdapter().getItemCount());
    }

    @Test
    public void pickedImageGoesToCropWithItsType() throws Exception {
        serveImages();
        SelectImageActivity picker = open(1);
        AlbumFragment fragment = loadedAlbums(picker);
        // Row 1 is Camera. Tapping it swaps the same RecyclerView to an ImageAdapter of its 2
        // images, whose row 1 is cam1.
        row(listView(fragment), 1).performClick();
        RecyclerView grid = listView(fragment);
        assertTrue(grid.getAdapter() instanceof ImageAdapter);
        assertEquals(2, grid.getAdapter().getItemCount());
        row(grid, 1).performClick();

        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(cam1, crop.getStringExtra("image_path"));
        // crop_type passes through to the crop screen unchanged as 1.
        assertEquals(1, crop.getIntExtra("crop_type", 0));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickedImageWithoutCropTypeIsTheResult() throws Exception {
        serveImages();
        // With crop type -1, the picker returns the chosen path as its result instead of starting
        // a crop. Row 0 is All Images, and its row 1 is shot1.
        SelectImageActivity picker = open(-1);
        AlbumFragment fragment = loadedAlbums(picker);
        row(listView(fragment), 0).performClick();
        row(listView(fragment), 1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(shot1, shadowOf(picker).getResultIntent().getStringExtra("image_path"));
        assertEquals(null, shadowOf(picker).getNextStartedActivity());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void emptyOrUnavailableMediaStoreShowsOnlyAnEmptyAllImages() throws Exception {
        // Both cases share one provider; each pass sets the flag and then opens a fresh picker.
        for (boolean unavailable : new boolean[] {false, true}) {
            media.unavailable = unavailable;
            AlbumFragment fragment = loadedAlbums(open(1));
            assertEquals(1, fragment.mAlbums.size());
            assertTrue(fragment.mAlbums.get(0).paths.isEmpty());
            // The progress bar must be hidden even when nothing loaded.
            assertEquals(View.GONE, fragment.getView().findViewById(R.id.progressBar).getVisibility());
        }
    }

    /** The picker is turned (the system rebuilds its fragment) and then left while its albums load. */
    @Test
    public void turningOrLeavingWhileAlbumsLoadIsQuiet() throws Exception {
        serveImages();
        // Count 1 holds the query until countDown below, after the activity has been destroyed.
        media.gate = new CountDownLatch(1);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on background threads reach the default handler; collecting them lets the
        // test assert that there were none.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Robolectric.buildActivity(SelectImageActivity.class, new Intent().putExtra("crop_type", 1))
                    .setup().recreate().destroy();
            media.gate.countDown();
            ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            // Waits up to 500 x 10 ms = 5 s for the pool's running tasks to finish after the gate
            // opens.
            for (int i = 0; i < 500 && pool.getActiveCount() > 0; i++) Thread.sleep(10);
            // Runs any results the finished tasks posted to the main thread after the activity was
            // destroyed.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The previous handler is restored even if a step throws, so later tests are
            // unaffected.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Comparing with an empty list makes a failure print the collected exceptions.
        assertEquals(new ArrayList<>(), crashes);
    }

    private SelectImageActivity open(int cropType) {
        Intent intent = new Intent().putExtra("crop_type", cropType);
        return Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
    }

    /** Waits for the album task (it runs on the thread pool) to bind its list. */
    private static AlbumFragment loadedAlbums(SelectImageActivity picker) throws InterruptedException {
        AlbumFragment fragment = (AlbumFragment) picker.getSupportFragmentManager().findFragmentById(R.id.galleryContent);
        assertNotNull(fragment);
        // Waits up to 5 s. Each pass idles the main looper so the task's main-thread step can run
        // and set mAdapter.
        for (int i = 0; i < 500 && fragment.mAdapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("albums loaded", fragment.mAdapter);
        return fragment;
    }

    private static RecyclerView listView(AlbumFragment fragment) {
        return fragment.getView().findViewById(R.id.listView);
    }

    private static View row(RecyclerView list, int position) {
        // A fixed 480 x 1600 measure and layout makes the list create view holders; without a
        // layout pass, findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String image(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        // The nested DCIM/Camera and Pictures/Screenshots folders are created under the temporary
        // root.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4 x 4 PNG is written so each path points at a decodable image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
