/*
 * Provides the pages of a sticker pager, one per category. Each instantiateItem inflates a page
 * holding a RecyclerView and lays it out as a four-column grid. It then gives the grid a new
 * StickerAdapter over a hard-coded list of asset paths chosen by page position. The same
 * OnStickerClickListener from the constructor goes to every page's adapter, so a tap on any page
 * reaches one callback. The inflated page view serves as the pager's key: it is added to the
 * container and returned, matched back by identity in isViewFromObject, and removed in
 * destroyItem.
 */
package app.colorpicker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jalnero.squareplus.R;

import java.util.ArrayList;

public final class StickerPagerAdapter extends PagerAdapter {

    /**
     * Used both as the inflater context and as the Context through which each StickerAdapter reads
     * assets.
     */
    public Activity activity;
    /**
     * Passed unchanged to every page's StickerAdapter.
     */
    public StickerAdapter.OnStickerClickListener listener;

    public StickerPagerAdapter(Activity activity, StickerAdapter.OnStickerClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // builds the sticker page for the given tab
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // With a null root the inflater drops the layout root's own layout_ attributes. The page
        // therefore gets the default LayoutParams the container generates in addView below.
        View view = LayoutInflater.from(activity).inflate(R.layout.sticker_items, null, false);

        // setup recycler view
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        // Fixed size lets the RecyclerView skip relaying itself out when adapter contents change;
        // the lists built here are never changed after creation.
        recyclerView.setHasFixedSize(true);
        // Span count 4: cells fill left to right, so the row count is the list size divided by
        // four, rounded up.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));

        // bind adapter
        switch (position) {
            // Only positions 0 to 4 get an adapter. Any other position would leave the grid with
            // no adapter and an empty page; getCount returning 5 keeps positions in range.
            case 0: { // emoji
                // The lists are rebuilt each time the pager instantiates a page, including when a
                // page it destroyed comes back into range.
                ArrayList<String> list = new ArrayList<>();
                // Each entry is a path under the assets root that StickerAdapter opens with
                // AssetManager.open. List order is grid order, so this entry is the first cell.
                list.add("sticker/emoji/55.webp");
                list.add("sticker/emoji/41.webp");
                list.add("sticker/emoji/27.webp");
                list.add("sticker/emoji/56.webp");
                list.add("sticker/emoji/03.webp");
                list.add("sticker/emoji/15.webp");
                list.add("sticker/emoji/50.webp");
                list.add("sticker/emoji/13.webp");
                list.add("sticker/emoji/42.webp");
                list.add("sticker/emoji/02.webp");
                list.add("sticker/emoji/04.webp");
                list.add("sticker/emoji/08.webp");
                list.add("sticker/emoji/01.webp");
                list.add("sticker/emoji/31.webp");
                list.add("sticker/emoji/45.webp");
                // Every name from 01 to 84 appears exactly once. The first fifteen entries are
                // pulled forward, and the ascending run from here on skips them.
                list.add("sticker/emoji/05.webp");
                list.add("sticker/emoji/06.webp");
                list.add("sticker/emoji/07.webp");
                list.add("sticker/emoji/09.webp");
                list.add("sticker/emoji/10.webp");
                list.add("sticker/emoji/11.webp");
                list.add("sticker/emoji/12.webp");
                list.add("sticker/emoji/14.webp");
                list.add("sticker/emoji/16.webp");
                list.add("sticker/emoji/17.webp");
                list.add("sticker/emoji/18.webp");
                list.add("sticker/emoji/19.webp");
                list.add("sticker/emoji/20.webp");
                list.add("sticker/emoji/21.webp");
                list.add("sticker/emoji/22.webp");
                list.add("sticker/emoji/23.webp");
                list.add("sticker/emoji/24.webp");
                list.add("sticker/emoji/25.webp");
                list.add("sticker/emoji/26.webp");
                list.add("sticker/emoji/28.webp");
                list.add("sticker/emoji/29.webp");
                list.add("sticker/emoji/30.webp");
                list.add("sticker/emoji/32.webp");
                list.add("sticker/emoji/33.webp");
                list.add("sticker/emoji/34.webp");
                list.add("sticker/emoji/35.webp");
                list.add("sticker/emoji/36.webp");
                list.add("sticker/emoji/37.webp");
                list.add("sticker/emoji/38.webp");
                list.add("sticker/emoji/39.webp");
                list.add("sticker/emoji/40.webp");
                list.add("sticker/emoji/43.webp");
                list.add("sticker/emoji/44.webp");
                list.add("sticker/emoji/46.webp");
                list.add("sticker/emoji/47.webp");
                list.add("sticker/emoji/48.webp");
                list.add("sticker/emoji/49.webp");
                list.add("sticker/emoji/51.webp");
                list.add("sticker/emoji/52.webp");
                list.add("sticker/emoji/53.webp");
                list.add("sticker/emoji/54.webp");
                list.add("sticker/emoji/57.webp");
                list.add("sticker/emoji/58.webp");
                list.add("sticker/emoji/59.webp");
                list.add("sticker/emoji/60.webp");
                list.add("sticker/emoji/61.webp");
                list.add("sticker/emoji/62.webp");
                list.add("sticker/emoji/63.webp");
                list.add("sticker/emoji/64.webp");
                list.add("sticker/emoji/65.webp");
                list.add("sticker/emoji/66.webp");
                list.add("sticker/emoji/67.webp");
                list.add("sticker/emoji/68.webp");
                list.add("sticker/emoji/69.webp");
                list.add("sticker/emoji/70.webp");
                list.add("sticker/emoji/71.webp");
                list.add("sticker/emoji/72.webp");
                list.add("sticker/emoji/73.webp");
                list.add("sticker/emoji/74.webp");
                list.add("sticker/emoji/75.webp");
                list.add("sticker/emoji/76.webp");
                list.add("sticker/emoji/77.webp");
                list.add("sticker/emoji/78.webp");
                list.add("sticker/emoji/79.webp");
                list.add("sticker/emoji/80.webp");
                list.add("sticker/emoji/81.webp");
                list.add("sticker/emoji/82.webp");
                list.add("sticker/emoji/83.webp");
                list.add("sticker/emoji/84.webp");
                // 84 paths fill 21 full rows of four. Each page gets its own StickerAdapter over
                // its own list, sharing only the context and listener.
                recyclerView.setAdapter(new StickerAdapter(activity, list, listener));
                break;
            }
            case 1: { // text
                ArrayList<String> list = new ArrayList<>();
                // The 36 names run from 01 to 36, each once; only placement in the list decides
                // position in the grid.
                list.add("sticker/text/01.webp");
                list.add("sticker/text/02.webp");
                list.add("sticker/text/03.webp");
                list.add("sticker/text/04.webp");
                list.add("sticker/text/05.webp");
                list.add("sticker/text/06.webp");
                list.add("sticker/text/07.webp");
                list.add("sticker/text/08.webp");
                list.add("sticker/text/09.webp");
                list.add("sticker/text/10.webp");
                list.add("sticker/text/11.webp");
                list.add("sticker/text/12.webp");
                list.add("sticker/text/13.webp");
                list.add("sticker/text/14.webp");
                list.add("sticker/text/15.webp");
                // 32 sits after 15, so it shows as the sixteenth cell (fourth row, last column),
                // and 16 onward each move one cell later.
                list.add("sticker/text/32.webp");
                list.add("sticker/text/16.webp");
                list.add("sticker/text/17.webp");
                list.add("sticker/text/18.webp");
                list.add("sticker/text/19.webp");
                list.add("sticker/text/20.webp");
                list.add("sticker/text/21.webp");
                list.add("sticker/text/22.webp");
                list.add("sticker/text/23.webp");
                list.add("sticker/text/24.webp");
                list.add("sticker/text/25.webp");
                list.add("sticker/text/26.webp");
                list.add("sticker/text/27.webp");
                list.add("sticker/text/28.webp");
                list.add("sticker/text/29.webp");
                list.add("sticker/text/30.webp");
                list.add("sticker/text/31.webp");
                list.add("sticker/text/33.webp");
                list.add("sticker/text/34.webp");
                list.add("sticker/text/35.webp");
                list.add("sticker/text/36.webp");
                // 36 paths give 9 full rows.
                recyclerView.setAdapter(new StickerAdapter(activity, list, listener));

                break;
            }
            case 2: { // heart
                ArrayList<String> list = new ArrayList<>();
                // 27 entries whose numbering has gaps (no 05, 24 or 25, for example), so the
                // highest name, 37, is not the count.
                list.add("sticker/heart/01.webp");
                list.add("sticker/heart/02.webp");
                list.add("sticker/heart/03.webp");
                list.add("sticker/heart/04.webp");
                list.add("sticker/heart/06.webp");
                list.add("sticker/heart/07.webp");
                list.add("sticker/heart/08.webp");
                list.add("sticker/heart/09.webp");
                list.add("sticker/heart/10.webp");
                list.add("sticker/heart/11.webp");
                list.add("sticker/heart/12.webp");
                list.add("sticker/heart/13.webp");
                list.add("sticker/heart/14.webp");
                list.add("sticker/heart/15.webp");
                list.add("sticker/heart/16.webp");
                list.add("sticker/heart/17.webp");
                list.add("sticker/heart/18.webp");
                list.add("sticker/heart/19.webp");
                list.add("sticker/heart/20.webp");
                list.add("sticker/heart/21.webp");
                list.add("sticker/heart/22.webp");
                list.add("sticker/heart/23.webp");
                list.add("sticker/heart/26.webp");
                list.add("sticker/heart/27.webp");
                list.add("sticker/heart/28.webp");
                list.add("sticker/heart/31.webp");
                list.add("sticker/heart/37.webp");
                // 27 cells make 7 rows, with the last row holding three stickers.
                recyclerView.setAdapter(new StickerAdapter(activity, list, listener));
                break;
            }
            case 3: { // buble
                ArrayList<String> list = new ArrayList<>();
                // This category uses PNG files. BitmapFactory decodes PNG and WebP alike, so the
                // format can differ between pages.
                list.add("sticker/buble/01.png");
                list.add("sticker/buble/02.png");
                list.add("sticker/buble/03.png");
                list.add("sticker/buble/04.png");
                list.add("sticker/buble/05.png");
                list.add("sticker/buble/06.png");
                list.add("sticker/buble/07.png");
                list.add("sticker/buble/08.png");
                list.add("sticker/buble/09.png");
                list.add("sticker/buble/10.png");
                list.add("sticker/buble/11.png");
                list.add("sticker/buble/12.png");
                list.add("sticker/buble/13.png");
                list.add("sticker/buble/14.png");
                list.add("sticker/buble/15.png");
                list.add("sticker/buble/16.png");
                list.add("sticker/buble/17.png");
                list.add("sticker/buble/18.png");
                list.add("sticker/buble/19.png");
                list.add("sticker/buble/20.png");
                list.add("sticker/buble/21.png");
                list.add("sticker/buble/22.png");
                list.add("sticker/buble/23.png");
                list.add("sticker/buble/24.png");
                // 24 paths, 01 to 24 in order, give 6 full rows.
                recyclerView.setAdapter(new StickerAdapter(activity, list, listener));
                break;
            }
            case 4: { // month
                ArrayList<String> list = new ArrayList<>();
                // Seven weekday images come first, Sunday to Saturday, filling the first row and
                // three cells of the second. The twelve month names follow in calendar order.
                list.add("sticker/month/sunday.png");
                list.add("sticker/month/monday.png");
                list.add("sticker/month/tuesday.png");
                list.add("sticker/month/wednesday.png");
                list.add("sticker/month/thursday.png");
                list.add("sticker/month/friday.png");
                list.add("sticker/month/saturday.png");
                list.add("sticker/month/january.png");
                list.add("sticker/month/february.png");
                list.add("sticker/month/march.png");
                list.add("sticker/month/april.png");
                list.add("sticker/month/may.png");
                list.add("sticker/month/june.png");
                list.add("sticker/month/july.png");
                list.add("sticker/month/august.png");
                list.add("sticker/month/september.png");
                list.add("sticker/month/october.png");
                list.add("sticker/month/november.png");
                list.add("sticker/month/december.png");
                // 19 paths make 5 rows, the last holding three cells: October, November and
                // December.
                recyclerView.setAdapter(new StickerAdapter(activity, list, listener));
                break;
            }
        }

        // The page must be in the container before it is returned. The returned view is the key
        // the pager later hands to isViewFromObject() and destroyItem().
        container.addView(view);
        return view;
    }

    // whether the page view belongs to the given object
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // View does not override equals, so this is an identity check. It works because instantiateItem()
        // returns the page view itself as its key.
        return view.equals(object);
    }

    // number of sticker pages
    @Override
    public final int getCount() {
        // Must match the number of cases in instantiateItem(). A larger count adds blank pages, and a smaller
        // one hides the last pages.
        return 5;
    }

    // removes a page view from the container
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem() always returns the inflated page view.
        container.removeView((View) object);
    }

}
