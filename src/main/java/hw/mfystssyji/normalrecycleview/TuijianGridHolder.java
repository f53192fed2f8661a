/*
 * Caches the NetworkImageView and the mtext TextView found by id in an inflated
 * tujfirstriditeminfo cell. The fields are package-private so TuiJianAdapter, in the same package,
 * can fill them on each bind.
 */
package hw.mfystssyji.normalrecycleview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hw.mfystssyji.R;

public class TuijianGridHolder extends ViewHolder {
    NetworkImageView networkImageView;
    TextView mtext;

    public TuijianGridHolder(Context context, View convertView) {
        super(context, convertView);
        networkImageView=(NetworkImageView) convertView.findViewById(R.id.itemImageNetworkGrid);
        mtext=(TextView)convertView.findViewById(R.id.mtext)   ;
    }

}
