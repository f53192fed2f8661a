/*
 * A LinearLayout that keeps its context and holds a seteditsearchlister callback, which callers
 * set through setoneditsearchlister. Its constructors inflate nothing and add no children, so the
 * view has no content of its own.
 */
package hw.mfystssyji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hw.mfystssyji.fragment.OGridViewAdapter;

public class TuiJView extends LinearLayout {
	private Context context;
	private OGridViewAdapter oadapter;
	private MyGridView mmygridview;
	private TextView textView;
	public TuiJView(Context context) {
		// Every constructor funnels into the three-argument one, so context is always set.
		this(context, null);
	}

	public TuiJView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TuiJView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	private seteditsearchlister mseteditsearchlister;

	/**
	 * A later call replaces the earlier listener, and passing null clears it.
	 */
	public void setoneditsearchlister(seteditsearchlister mseteditsearchlister) {
		this.mseteditsearchlister = mseteditsearchlister;
	}

	public interface seteditsearchlister {
		public void onclick(String str);
	}
	private AdapterView.OnItemClickListener monitemclicklister = new AdapterView.OnItemClickListener(){


		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
		}
	};
}
