/*
 * Caches the NetworkImageView and the two TextViews, mtext and mmiaosu, found by id in an inflated
 * tuijiangriditeminfo cell. The fields are package-private so SubGridviewAdapter, in the same
 * package, can set them.
 */
package hw.mfystssyji.normalrecycleview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hw.mfystssyji.R;

public class SubGridviewHolder extends ViewHolder {
    NetworkImageView networkImageView;
    TextView mtext,mmiaosu;

    public SubGridviewHolder(Context context, View convertView) {
        super(context, convertView);
        networkImageView=(NetworkImageView) convertView.findViewById(R.id.itemImageNetworkGrid);
        mtext=(TextView)convertView.findViewById(R.id.mtext);
        mmiaosu=(TextView)convertView.findViewById(R.id.mmiaosu);
    }

}
