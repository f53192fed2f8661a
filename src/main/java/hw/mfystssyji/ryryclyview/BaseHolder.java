/*
 * Base view holder that inflates an item layout and leaves per-item binding to subclasses.
 */
package hw.mfystssyji.ryryclyview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(int resource, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent only
        // supplies layout params.
        super(((LayoutInflater) (parent.getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resource,
                parent, false));
    }

    public void refreshData(T data, int position){

    }
}
