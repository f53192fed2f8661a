package hw.mfystssyji.fragment;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The 推荐 row's cells: an image taken from "images" and a label taken from "fenlei", as FenleiGridViewAdapter shows them.
 */
public class TujFirstGridViewAdapter extends FenleiGridViewAdapter {

	/**
	 * This class overrides nothing, so it behaves exactly like FenleiGridViewAdapter.
	 */
	public TujFirstGridViewAdapter(Context context, ArrayList<HashMap> mlistitem) {
		super(context, mlistitem);
	}
}
