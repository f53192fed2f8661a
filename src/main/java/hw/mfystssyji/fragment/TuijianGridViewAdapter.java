package hw.mfystssyji.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hw.mfystssyji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one cell per map: an image from "images" and a title from "fenlei", as FenleiGridViewAdapter does, and a
 * description from "miaoshu".
 */
public class TuijianGridViewAdapter extends FenleiGridViewAdapter {

	public TuijianGridViewAdapter(Context context, ArrayList<HashMap> mlistitem) {
		super(context, mlistitem);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new cell gets tuijiangriditeminfo. super.getView fills the image and title into
		// it, so this layout must hold the ids the parent looks up.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tuijiangriditeminfo, null);
		}
		super.getView(position, convertView, parent);
		TextView mmiaosu = (TextView) convertView
				.findViewById(R.id.mmiaosu);
		Map<String, Object> mapList = (Map<String, Object>) listitem.get(position);
		// The "miaoshu" value must be a CharSequence or null; null shows empty text.
		mmiaosu.setText((CharSequence) mapList.get("miaoshu"));
		return convertView;
	}
}
