/*
 * Drives MainActivity's four cards, its storage-permission flow, the settings icon, the stored
 * quality level and the picker's result. The cards map in order to crop types 1 to 4 in the intent
 * that opens SelectImageActivity. Without storage permission, a click asks with request code 100,
 * and the picker opens only when every result is granted. Because AppState.baseWidth is static,
 * the method that runs after each test sets it back to 1080.
 */
package com.jalnero.squareplus.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.gallery.SelectImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ui.effects.AppState;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order matters because assertArrayEquals compares the requested permissions in this
     * order.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(r6.InitProvider.class);
    }

    @After
    public void resetWidth() {
        // baseWidth is process-wide and outlives the activity, so without this reset one test's
        // width would carry into later tests.
        AppState.baseWidth = 1080;
    }

    @Test
    public void cardsWithPermissionOpenPickerWithTheirCropType() {
        // Granting first lets each click go straight to the picker with no permission request.
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] cards = {R.id.layoutGrid, R.id.layoutPanorama, R.id.layoutSquare, R.id.layoutDropShadow};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(SelectImageActivity.class.getName(), started.getComponent().getClassName());
            // The crop type is the card's position plus one; for example, the third card,
            // layoutSquare, gives 3.
            assertEquals(i + 1, started.getIntExtra("crop_type", -1));
        }
        // No permission was asked for during the whole loop.
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void withoutPermissionAsksThenGrantOpensPicker() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layoutSquare).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The result below must echo this request code, 100.
        assertEquals(100, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // The system's permission screen is the only one started so far.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // The picker is not opened before the permission answer arrives.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Both permissions granted; the clicked card's crop type 3 is kept across the request and
        // used for the picker.
        main.onRequestPermissionsResult(100, STORAGE,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("crop_type", -1));
    }

    @Test
    public void deniedPermissionOpensNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layoutGrid).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // One denial out of two permissions is enough for nothing to open.
        main.onRequestPermissionsResult(100, STORAGE,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settingsIconOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivSettings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedQualityLevelSetsOutputWidth() {
        // Written with commit so the level is stored before the activity starts, in the
        // package-named preferences file the activity reads.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .edit().putInt(AppState.IMAGE_QUALITY_KEY, 1).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The stored level 1 becomes an output width of 720.
        assertEquals(720, AppState.baseWidth);
    }

    @Test
    public void pickWithoutAFilePathOpensNoCropScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A media row the resolver has no path for.
        main.onActivityResult(103, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        // With no path, the crop screen is not started.
        assertNull(shadowOf(main).getNextStartedActivity());

        // A downloads document whose id is not a number, as newer platforms give.
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        main.onActivityResult(103, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "msf:12")));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
