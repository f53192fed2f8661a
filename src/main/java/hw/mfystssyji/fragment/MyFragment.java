/*
 * Shows six identical rows, all with the same fixed title, in a ListView driven by
 * ListViewAdapter. Passing wcategory 1 hides the number badges. onCreateView builds the row maps
 * and a parallel mlist of Mlist beans in one loop. The click listener looks up the tapped position
 * in mlist and stores its name and a search flag of "0" through Keys. It then opens
 * Autolistactivity.
 */
package hw.mfystssyji.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import hw.mfystssyji.Autolistactivity;
import hw.mfystssyji.R;
import hw.mfystssyji.UIHelper;
import hw.mfystssyji.bean.MusicItem;
import hw.mfystssyji.mdoel.Zuowen;
import hw.mfystssyji.utils.Keys;
import hw.mfystssyji.utils.readjson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFragment extends Fragment{
		private ListView listView;
		private ListViewAdapter adapter;
	    private List<Mlist> mlist = new ArrayList<Mlist>();
	    private List<Mlist> mlist1 = new ArrayList<Mlist>();
	    private List<Zuowen> mdatalist;
		/**
		 * The framework recreates the fragment through the empty constructor.
		 */
		public MyFragment() {
		}
		/**
		 * Keeps the caller's list itself, not a copy. A fragment rebuilt through the empty
		 * constructor has mdatalist null.
		 */
		public MyFragment(List<Zuowen> mdatalist) {
			this.mdatalist=  mdatalist;
		}
	    private ArrayList myADList;
		 private int InsertNum;
		 private int itemShowNum;
		 private readjson jsonReader;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View fragment_buleline_layout_container=inflater.inflate(R.layout.subfragment, container,false);
			ArrayList<HashMap> listItem = new ArrayList<HashMap>();
			// Every row gets the same "fenlei" text, the key the adapter reads, and a matching
			// entry in mlist for the click.
			for(int i=0;i<6;i++){
				HashMap<String,Object> map = new HashMap<String,Object>();
					map.put("fenlei", "生命之声");
				listItem.add(map);
				Mlist item = new Mlist();
				item.setName("生命之声");
				mlist.add(item);
			}
			listView = (ListView) fragment_buleline_layout_container.findViewById(R.id.ListView1);
			// A ColorDrawable of 0 is fully transparent, so pressing a row shows no selector
			// highlight.
			listView.setSelector(new ColorDrawable(0));
			// wcategory 1 makes the adapter hide the number badge and leave the image and more
			// icon visible.
			adapter = new ListViewAdapter(getActivity(), listItem,1);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ItemClickListener());
			return fragment_buleline_layout_container;
		}

				/**
				 * Passes straight through to UIHelper.startsublistActivity. The dh variant below
				 * differs only in calling startsubdhlistActivity.
				 */
				protected void sendRedirect(Context context, String url, String mtitle, ArrayList<MusicItem> listitem) {
					UIHelper.startsublistActivity(context, url, mtitle, listitem);
		    	
				}
				protected void sendRedirect_dh(Context context, String url, String mtitle, ArrayList<MusicItem> listitem) {
					UIHelper.startsubdhlistActivity(context, url, mtitle, listitem);
		    	
				}
				class ItemClickListener implements AdapterView.OnItemClickListener{
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// mlist holds one entry per row, filled with the rows in onCreateView.
						Keys.putStrsharevalue("cur_nianji", (String) mlist.get(position).getName());
						Keys.putStrsharevalue("cur_search", "0");
						Intent intent1 =new Intent(getActivity(), Autolistactivity.class);
						startActivity(intent1);
					}
				}
				
		}
