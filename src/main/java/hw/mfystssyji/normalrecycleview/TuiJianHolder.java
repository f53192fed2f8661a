/*
 * Looks up the nested RecyclerView under id recyclerview once per holder, so ExampleAdapter can
 * give row 1 its own layout manager and a TuiJianAdapter.
 */
package hw.mfystssyji.normalrecycleview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import hw.mfystssyji.R;

public class TuiJianHolder extends ViewHolder {
    public RecyclerView rv;
    public TuiJianHolder(Context context, View convertView) {
        super(context, convertView);
        rv = (RecyclerView) convertView.findViewById(R.id.recyclerview);
    }
}
