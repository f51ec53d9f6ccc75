/*
 * Keeps its own reference to the attached list for scrollToItem. A smooth scroll uses the helper's
 * snapping scroller, and an instant scroll jumps to the item and then corrects by the snap
 * distance in a posted task.
 */
package snap;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list to the item nearest the centre and scrolls a chosen item there.
 */
public class SnapScroller extends LinearSnapHelper {
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /** Brings the item at position to the snap point, animated when smooth. */
    public void scrollToItem(int position, boolean smooth) {
        // Before attachment, or without a layout manager, the call does nothing.
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (smooth) {
            // The scroller is null when the layout manager cannot supply scroll vectors, and then
            // nothing moves.
            RecyclerView.SmoothScroller scroller = createScroller(layoutManager);
            if (scroller != null) {
                scroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(scroller);
            }
            return;
        }
        // scrollToPosition only brings the item into view, not to the snap point, so the remaining
        // offset is measured later, after the jump.
        layoutManager.scrollToPosition(position);
        RecyclerView list = recyclerView;
        list.post(() -> {
            View target = layoutManager.findViewByPosition(position);
            // If the view is not laid out yet, the item stays where the jump left it.
            if (target != null) {
                int[] distance = calculateDistanceToFinalSnap(layoutManager, target);
                if (distance != null) {
                    list.scrollBy(distance[0], distance[1]);
                }
            }
        });
    }
}
