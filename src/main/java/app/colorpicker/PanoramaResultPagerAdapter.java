/*
 * Pages through a list of bitmaps in a ViewPager. Each page inflates one list_panorama_result_item
 * view and loads its bitmap into it with Glide. The inflated view is both what is added to the
 * container and the key object returned to the pager. So isViewFromObject is an identity check,
 * and destroyItem removes that same view.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalnero.squareplus.R;

import java.util.ArrayList;

public final class PanoramaResultPagerAdapter extends PagerAdapter {

    public final Context context;
    public final ArrayList<Bitmap> bitmaps;

    public PanoramaResultPagerAdapter(Context context, ArrayList<Bitmap> bitmapList) {
        this.context = context;
        this.bitmaps = bitmapList;
    }

    @Override
    public final int getCount() {
        return this.bitmaps.size();
    }

    @Override
    public final boolean isViewFromObject(View v, Object object) {
        return v == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_panorama_result_item, parent, false);
        ImageView imageView = (ImageView) v.findViewById(R.id.ivImage);
        // The bitmaps are already in memory, so disk caching is turned off, and dontAnimate shows
        // each one without a transition.
        Glide.with(this.context).load(this.bitmaps.get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                .into(imageView);
        parent.addView(v);
        return v;
    }

    @Override
    public final void destroyItem(ViewGroup parent, int position, Object object) {
        parent.removeView((View) object);
    }
}
