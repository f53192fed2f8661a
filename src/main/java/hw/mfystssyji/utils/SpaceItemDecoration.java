package hw.mfystssyji.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap to the right of and below every item: (30,0) for horizontal rows, (0,30) for
 * vertical lists.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int rightSpace;
    private int bottomSpace;

    public SpaceItemDecoration(int rightSpace, int bottomSpace) {
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The same gap goes on every item, the last included. Values are pixels, so convert dp
        // with DensityUtil.dip2px first.
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;
    }
}
