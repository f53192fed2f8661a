/*
 * Turns a list of maps into grid cells, one per map. Each cell loads the map's "images" URL into a
 * NetworkImageView through the shared Volley ImageLoader and shows the map's "fenlei" text.
 */
package hw.mfystssyji.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FenleiGridViewAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<HashMap> listitem;
	public ImageLoader imageLoader;

	public FenleiGridViewAdapter(Context context, ArrayList<HashMap> mlistitem) {
		super();
		this.context = context;
		this.listitem = mlistitem;
		// The field is always null in a new instance, so the app-wide loader is always fetched and
		// shared by every cell.
		if (imageLoader == null)
			imageLoader = ApplicationController.getInstance()
					.getImageLoader();
	}

	@Override
	public int getCount() {
		return listitem.size();
	}

	@Override
	public Object getItem(int position) {
		return listitem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cell is inflated only when there is no recycled view; on reuse, both the image and the
		// text are overwritten below.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fenleigriditeminfo, null);
		}
		NetworkImageView mNetworkImageView = (NetworkImageView) convertView
				.findViewById(R.id.itemImageNetworkGrid);
		TextView  mtext = (TextView) convertView
				.findViewById(R.id.mtext);
		Map<String, Object>  mapList = (Map<String, Object>) listitem.get(position);
		// The casts require a String under "images" and a CharSequence under "fenlei", or a
		// ClassCastException is thrown.
		mNetworkImageView.setImageUrl((String) mapList
				.get("images"), imageLoader);
		mtext.setText((CharSequence)mapList.get("fenlei"));
		return convertView;
	}

}
