/*
 * Binds a list of maps to grid cells from the ogriditeminfo layout. "images" is loaded as a URL
 * into a NetworkImageView through the shared Volley ImageLoader, and "titles" is the cell text.
 * Cell ids are positions, and the caller's list is read directly, with no copy.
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

public class OGridViewAdapter extends BaseAdapter {
	private ArrayList<HashMap> listitem;
	private Context context;
	
	private ImageLoader imageLoader;

	public OGridViewAdapter(Context context, ArrayList<HashMap> listitem) {
		this.context = context;
		this.listitem = listitem;
		if (imageLoader == null){
			imageLoader = ApplicationController.getInstance().getImageLoader();
		}
	}

	public int getCount() {
		return listitem.size();
	}


	public Object getItem(int position) {
		return listitem.get(position);

	}


	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ogriditeminfo, null);
		}
		NetworkImageView itemImage=(NetworkImageView) convertView.findViewById(R.id.itemImageNetworkGrid);
		TextView title=(TextView) convertView.findViewById(R.id.mwenben);
		// Unchecked read of a raw map: values under "images" and "titles" must be Strings or null,
		// since each get is cast to String where it is used.
		Map<Object, String> mm=listitem.get(position);

		// NetworkImageView handles reuse itself: a new URL on a recycled cell cancels the request
		// for the old one.
		itemImage.setImageUrl(mm.get("images"),imageLoader);
        title.setText(mm.get("titles"));
		return convertView;
	}
}
