// Stand-in for the image cropper's crop-activity result (com.theartofdev.edmodo.cropper, not
// served by a registry): a crop result that travels in an intent as "CROP_IMAGE_EXTRA_RESULT".
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class d_2 extends CropImageView.CropResult implements Parcelable {

    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            return new d_2(in.<Bitmap>readParcelable(Bitmap.class.getClassLoader()),
                    in.<Uri>readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };

    public d_2(Bitmap bitmap, Uri uri, Exception error) {
        super(bitmap, uri, error);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(q, flags);
        dest.writeParcelable(r, flags);
        dest.writeSerializable(s);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
