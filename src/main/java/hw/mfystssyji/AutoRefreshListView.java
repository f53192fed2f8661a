package hw.mfystssyji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its callback for more rows when it comes to rest at its last row, unless a
 * load is still running; loadComplete() ends the running load.
 */
public class AutoRefreshListView extends ListView implements AbsListView.OnScrollListener {
    private RefreshCallBack mCallBack;
    private boolean isLoading = false;

    public AutoRefreshListView(Context context) {
        this(context, null);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setCallBack(RefreshCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void loadComplete() {
        isLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This fires once per rest at the last row. isLoading stays true until loadComplete(), so
        // if loadComplete() is never called, no further loads happen. An empty list also matches,
        // since last visible -1 equals 0 - 1.
        if (scrollState == SCROLL_STATE_IDLE && !isLoading && mCallBack != null
                && getLastVisiblePosition() == getCount() - 1) {
            // This is set before the callback, so a scroll stop during the callback cannot start a
            // second load.
            isLoading = true;
            mCallBack.onRefreshing();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface RefreshCallBack {
        void onRefreshing();
    }
}
