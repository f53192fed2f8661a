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

/**
 * Shows one cell per map: an image from "images", a title from "fenlei" and a description from
 * "miaoshu".
 */
public class TuijianGridViewAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<HashMap> Tlistitem;
	public ImageLoader TimageLoader;

	public TuijianGridViewAdapter(Context context, ArrayList<HashMap> mlistitem) {
		super();
		this.context = context;
		this.Tlistitem = mlistitem;
		if (TimageLoader == null)
			TimageLoader = ApplicationController.getInstance()
					.getImageLoader();
	}

	@Override
	public int getCount() {
		return Tlistitem.size();
	}

	@Override
	public Object getItem(int position) {
		return Tlistitem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tuijiangriditeminfo, null);
		}
		NetworkImageView mNetworkImageView = (NetworkImageView) convertView
				.findViewById(R.id.itemImageNetworkGrid);
		TextView mtext = (TextView) convertView
				.findViewById(R.id.mtext);
		TextView mmiaosu = (TextView) convertView
				.findViewById(R.id.mmiaosu);
		Map<String, Object> mapList = (Map<String, Object>) Tlistitem.get(position);
		mNetworkImageView.setImageUrl((String) mapList
				.get("images"), TimageLoader);
		mtext.setText((CharSequence) mapList.get("fenlei"));
		mmiaosu.setText((CharSequence) mapList.get("miaoshu"));
		return convertView;
	}

}
