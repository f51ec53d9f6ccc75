/*
 * Runs the home screen. It shows a banner ad, wires the feature cards and settings button to their
 * listeners, and starts the image picker once storage permissions are granted. Each resume applies
 * the stored image quality to AppState.baseWidth, preloads any shared interstitials not yet loaded
 * and clears the external cache on a background task. A picked image comes back through
 * onActivityResult. There its Uri is resolved to a file path by provider authority and scheme, and
 * CropActivity is started with a crop type of 1 to 4 taken from the request code.
 */
package com.jalnero.squareplus.activity

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.ads.AdManager
import app.ads.FacebookAds
import app.editor.CapitalizeNoneClickListener
import app.editor.CaseClickListener
import app.editor.ClickActionHandler
import app.editor.SettingsClickListener
import app.editor.StoragePermissionClickListener
import base.ScreenTrackingActivity
import storage.CacheCleaner
import com.jalnero.squareplus.R
import com.jalnero.squareplus.gallery.SelectImageActivity
import ui.effects.AppState
import ui.effects.ManagePermissions

class MainActivity : ScreenTrackingActivity() {
    lateinit var managePermissions: ManagePermissions
    lateinit var facebookAds: FacebookAds
    lateinit var admobAds: AdManager
    /**
     * Request codes 101 to 104 are translated in onActivityResult into crop_type 1 to 4 in that
     * order.
     */
    val requestCodeGrid: Int = 101
    val requestCodePanorama: Int = 102
    val requestCodeSquare: Int = 103
    val requestCodeDropShadow: Int = 104
    /**
     * Starts at -1. When permission is granted, onRequestPermissionsResult passes whatever value
     * it holds to openImagePicker.
     */
    @JvmField var selectedCropType: Int = -1

    /**
     * Given to ManagePermissions and matched again in onRequestPermissionsResult, so both must use
     * the same number.
     */
    val permissionRequestCode: Int = 100
    val storagePermissions = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        facebookAds = FacebookAds(activity)
        admobAds =
            AdManager(activity)
        admobAds.loadBanner(getString(R.string.admob_home_banner_ad_id))
        // On load the AdMob banner replaces whatever is in layoutBanner. On failure a Facebook
        // banner is loaded into the same layout.
        admobAds.adListener = object : AdManager.AdEventListener {
            override fun onAdLoaded() {
                val layoutBanner = findViewById<LinearLayout>(R.id.layoutBanner)
                layoutBanner.removeAllViews()
                layoutBanner.addView(admobAds.bannerView)
            }

            override fun onAdFailed() {
                facebookAds.loadBannerAd(
                    getString(R.string.fb_home_banner_ad_id),
                    findViewById(R.id.layoutBanner)
                )
            }
        }
        managePermissions = ManagePermissions(
            this,
            storagePermissions,
            permissionRequestCode,
            preferences
        )
        // Each of the four cards and the settings button gets its own listener that holds this
        // activity.
        findViewById<CardView>(R.id.layoutGrid).setOnClickListener(
            CapitalizeNoneClickListener(
                this,
                0
            )
        )
        findViewById<CardView>(R.id.layoutPanorama).setOnClickListener(
            CaseClickListener(
                this,
                0
            )
        )
        findViewById<CardView>(R.id.layoutSquare).setOnClickListener(
            ClickActionHandler(
                this,
                0
            )
        )
        findViewById<CardView>(R.id.layoutDropShadow).setOnClickListener(
            StoragePermissionClickListener(
                this
            )
        )
        findViewById<AppCompatImageView>(R.id.ivSettings).setOnClickListener(
            SettingsClickListener(
                this
            )
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // a denied permission reports -1, so the sum is 0 only when every permission was granted
            var grantSum = 0
            if (grantResults.isNotEmpty()) {
                for (grantResult in grantResults) {
                    grantSum += grantResult
                }
            }
            // An empty result array, as from an interrupted request, opens nothing. A mixed result
            // such as [0, -1] sums to -1 and also opens nothing.
            if (grantResults.isNotEmpty() && grantSum == 0) {
                openImagePicker(selectedCropType)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Stored values 1, 2 and 3 map to 720, 1080 and 1920. Any other value leaves
        // AppState.baseWidth unchanged.
        if (preferences!!.getInt(AppState.IMAGE_QUALITY_KEY) == 1) {
            AppState.baseWidth = 720
        } else if (preferences!!.getInt(AppState.IMAGE_QUALITY_KEY) == 2) {
            AppState.baseWidth = 1080
        } else if (preferences!!.getInt(AppState.IMAGE_QUALITY_KEY) == 3) {
            AppState.baseWidth = 1920
        }
        // Loads an interstitial only when the shared manager exists and has none loaded, so
        // repeated resumes do not request another.
        if (AppState.adManager != null && !AppState.adManager!!.isInterstitialLoaded) {
            AppState.adManager!!.loadInterstitial(resources.getString(R.string.admob_discard_interstitial_ad_id))
        }
        if (AppState.facebookAds != null && !AppState.facebookAds!!.isInterstitialLoaded) {
            AppState.facebookAds!!.loadInterstitialAd(getResources().getString(R.string.fb_discard_interstitial_ad_id))
        }

        // A new task is created each time because an AsyncTask instance can be executed only once.
        ClearCacheTask().execute()
    }

    fun openImagePicker(type: Int) {
        val pickIntent = Intent(this, SelectImageActivity::class.java)
        pickIntent.putExtra("crop_type", type)
        startActivity(pickIntent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // A RESULT_OK result is expected to carry the picked image's Uri in its data.
            val selectedImageUri = data!!.data
            val cropIntent = Intent(this, CropActivity::class.java)
            var contentUri: Uri = selectedImageUri!!
            var selection: String? = null
            var selectionArgs: Array<String>? = null
            var finalPath: String? = null

            // The labelled block lets a branch return@pathLookup to skip the rest of the lookup
            // and go straight to building the crop intent.
            run pathLookup@{
                if (DocumentsContract.isDocumentUri(activity.applicationContext, selectedImageUri)) {
                    // ExternalStorageProvider
                    if ("com.android.externalstorage.documents" == selectedImageUri.authority) {
                        // A document ID such as "primary:DCIM/a.jpg" splits into ["primary",
                        // "DCIM/a.jpg"], so the path becomes the external storage directory
                        // followed by "/DCIM/a.jpg".
                        val docId = DocumentsContract.getDocumentId(selectedImageUri)
                        val split =
                            Regex(":").split(docId, 0)
                                .toTypedArray()
                        finalPath =
                            Environment.getExternalStorageDirectory().toString() +
                            "/" +
                            split[1]
                        return@pathLookup
                    } else if ("com.android.providers.downloads.documents" == selectedImageUri.authority) {
                        val id = DocumentsContract.getDocumentId(selectedImageUri)
                        // A downloads document ID that is not a number, as newer platforms give,
                        // leaves finalPath null.
                        contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            id.toLongOrNull() ?: return@pathLookup
                        )
                    } else if ("com.android.providers.media.documents" == selectedImageUri.authority) {
                        // An ID such as "image:42" picks the images table and queries with "_id=?"
                        // and the argument "42". That query runs in the content-scheme block
                        // below.
                        val docId = DocumentsContract.getDocumentId(selectedImageUri)
                        val split =
                            Regex(":").split(docId, 0)
                                .toTypedArray()
                        val type = split[0]
                        if ("image" == type) {
                            contentUri =
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        } else if ("video" == type) {
                            contentUri =
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        } else if ("audio" == type) {
                            contentUri =
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                        selection = "_id=?"
                        selectionArgs = arrayOf(
                            split[1]
                        )
                    }
                }
                // After the document mapping, contentUri may have been rewritten to a downloads or
                // MediaStore Uri, and this scheme check applies to that rewritten value. Any
                // scheme other than content or file leaves finalPath null.
                if ("content".equals(
                        contentUri.scheme,
                        ignoreCase = true
                    )
                ) {
                    val projection = arrayOf(
                        "_data"
                    )
                    var cursor: Cursor? = null
                    // A null cursor, a missing _data column or a failed query is swallowed.
                    // finalPath then stays null, and the crop screen is not started.
                    try {
                        cursor = activity.contentResolver
                            .query(
                                contentUri, projection, selection, selectionArgs,
                                null
                            )
                        val columnIndex = cursor!!.getColumnIndexOrThrow("_data")
                        if (cursor.moveToFirst()) {
                            finalPath = cursor.getString(columnIndex)
                        }
                    } catch (e: Exception) {
                    } finally {
                        cursor?.close()
                    }
                } else if ("file".equals(
                        contentUri.scheme,
                        ignoreCase = true
                    )
                ) {
                    finalPath = contentUri.path
                }
            }
            cropIntent.putExtra("image_path", finalPath)

            // An unrecognised request code returns silently before the null-path check, so no
            // toast is shown for it.
            if (requestCode == requestCodeGrid) {
                cropIntent.putExtra("crop_type", 1)
            } else if (requestCode == requestCodePanorama) {
                cropIntent.putExtra("crop_type", 2)
            } else if (requestCode == requestCodeSquare) {
                cropIntent.putExtra("crop_type", 3)
            } else if (requestCode == requestCodeDropShadow) {
                cropIntent.putExtra("crop_type", 4)
            } else {
                return
            }
            if (finalPath == null) {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
                return
            }
            startActivity(cropIntent)
        }
    }

    /**
     * Clears the external cache directory off the main thread. Any exception is printed and
     * otherwise ignored, and the returned empty string is not used.
     */
    inner class ClearCacheTask : AsyncTask<Void?, Void?, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): String {
            try {
                CacheCleaner.clear(activity.externalCacheDir)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
        }
    }
}
