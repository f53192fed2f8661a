/*
 * Finds the nested RecyclerView and the mgirdviewtitle TextView by id once, in the row view it is
 * given. ExampleAdapter can then rebind them without repeating the lookups.
 */
package hw.mfystssyji.normalrecycleview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import hw.mfystssyji.R;

public class GridviewHolder extends ViewHolder {
    public RecyclerView rv;
   public TextView mgirdviewtitle;

    public GridviewHolder(Context context, View convertView) {
        super(context, convertView);
        rv = (RecyclerView) convertView.findViewById(R.id.recyclerview);
        mgirdviewtitle=(TextView)convertView.findViewById(R.id.mgirdviewtitle) ;
    }

}
