/*
 * Shows a category tab: the first time its view is built it asks GetNetworkData for the category
 * list. When the callback delivers entries, it stores them in networkdata and, for each top-level
 * name in fenlei, filters the matching entries and appends a titled grid section to the box
 * layout. Tapping a grid cell while the network is reachable opens SecFlActivity with the tapped
 * position and the second-level names of that same top-level category, recomputed from networkdata
 * at click time. The host must be a FirstImplementionsActivity, because onAttach casts to it and
 * the loading indicator is driven through it.
 */
package hw.mfystssyji.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.FirstImplementionsActivity;
import hw.mfystssyji.MyGridView;
import hw.mfystssyji.R;
import hw.mfystssyji.SecFlActivity;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.utils.GetNetworkData;
import hw.mfystssyji.utils.Keys;
import hw.mfystssyji.utils.NetworkUtils;
import hw.mfystssyji.utils.readjson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FenleiTabFragment extends Fragment{
	
	private readjson jsonReader;
	private View localView;
	/**
	 * Top-level category names; entryactivity builds one section per entry, and click handlers
	 * filter networkdata by these same names.
	 */
	private String[] fenlei = {"荔枝",};
	private String[] jingxuan = {"精选",};
	private String[] tiaopin = {"调频",};
	List<String> quchonglist = new ArrayList<String>();	
	/**
	 * Latest entries from the callback; cleared and refilled on each delivery, and read again
	 * whenever a cell is tapped.
	 */
	List<tingshulist> networkdata = new ArrayList<tingshulist>();
	private int index = 0;
	public int tiaopinmore = 0;		
	private GetNetworkData networkData;
	
	/**
	 * These are overwritten on each initzuhefenleigridview call, so they refer only to the most
	 * recently built section.
	 */
	private LinearLayout mzuhelayout;
	private LinearLayout imgtitlelayout;
	private LinearLayout gridsublayout;
	private LinearLayout layout;
	private ProgressBar loading;
	
	private ImageLoader imageLoader;
	private ScrollView mscrollview;
	public FirstImplementionsActivity TmActivity;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and the request sent only once per fragment instance; later calls
		// reuse localView, so the data is loaded once.
		if (localView == null) {
			    	         
			localView = inflater.inflate(R.layout.fenlei_tab_fragment, container, false);
			new ArrayList<tingshulist>();
			loading = (ProgressBar)localView.findViewById(R.id.loading);
    	    layout = (LinearLayout) localView.findViewById(R.id.box);
         
		     if(imageLoader == null)
			 {
				 this.imageLoader = ApplicationController.getInstance().getImageLoader();
			 }
		     networkData = new GetNetworkData(getActivity());
		     // Starts the request; its results arrive through the callback that getnetworkdata
		     // registers on this same GetNetworkData instance.
		     networkData.getResult("分类","","","1","0");
		     TmActivity.showloading(false);
		     getnetworkdata();
		      
		}
  
		// A reused localView may still sit in the container it had before; a view that has a
		// parent cannot be added to another one, so that parent is emptied before localView is
		// returned.
		ViewGroup parent = (ViewGroup) localView.getParent();
		if (parent != null) { 
			TmActivity.showloading(false);
            parent.removeAllViewsInLayout();
        } 
		return localView;		
		
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onCreateView, so TmActivity is set by the time onCreateView and the
		// callbacks use it; any other host activity makes this cast throw ClassCastException.
		TmActivity = (FirstImplementionsActivity)getActivity();
	}
	private void getnetworkdata() {
		networkData.setCallBack(new GetNetworkData.EntryActivityCallback() {

			@Override
			public void showlayout() {
				if(TmActivity != null)
				{
					TmActivity.showloading(false);
				}
			}

			@Override
			public void entryactivity(List<tingshulist> mdata) {
				// Clearing before addAll makes a repeated delivery replace the stored entries
				// instead of appending duplicates.
				networkdata.clear();
				networkdata.addAll(mdata);
				for(int i=0;i<fenlei.length;i++)
				{
					initzuhefenleigridview(fenleidata(networkdata,fenlei[i]),fenlei[i],"");
				}
				TmActivity.showloading(false);
			}

			@Override
			public void loadmoredata(List<tingshulist> mdata) {
				
			}});
		
	}
	/**
	 * Returns a new list of the entries whose first-level name equals string, in input order; it
	 * is empty when nothing matches, and the input list is left unchanged.
	 */
	private List<tingshulist> fenleidata(
			List<tingshulist> networkdata,
			String string) {
		List<tingshulist> mlist = new ArrayList<tingshulist>();
		mlist.clear();
		for(int i= 0;i<networkdata.size();i++)
		{
			if(networkdata.get(i).getFirstfenlei().equals(string))
			{
				mlist.add(networkdata.get(i));
			}
		}
		return mlist;
	}
	/**
	 * Builds one section (a wrapper layout, a title row and a grid of the given entries) and
	 * appends the wrapper to box; tupian is the title image URL handed to the NetworkImageView.
	 */
	private void initzuhefenleigridview(List<tingshulist> firstfenlei,final String fenleistr,String tupian) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.zuhelinegridview, null);
		mzuhelayout = (LinearLayout)view.findViewById(R.id.mzuhefenleigridview);
		imgtitlelayout = (LinearLayout)view.findViewById(R.id.mlinegridview);
		gridsublayout  = (LinearLayout)view.findViewById(R.id.Tmgridview);
		
		View titleview = LayoutInflater.from(getActivity()).inflate(R.layout.lineimagetitlegridview, null);
		LinearLayout openlayout = (LinearLayout)titleview.findViewById(R.id.mlineimgtitlegridview);
		TextView textview = (TextView)titleview.findViewById(R.id.mtextView);
		textview.setText(fenleistr);
		NetworkImageView mimageview = (NetworkImageView)titleview.findViewById(R.id.mimageview);
		mimageview.setImageUrl(tupian, imageLoader);
		
		View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.fenleigridview_2x3, null);
		LinearLayout mfenleigridview = (LinearLayout)view2.findViewById(R.id.mfenleigridview);
		MyGridView gridView = (MyGridView)view2.findViewById(R.id.fenleishare_grroup);		
		FenleiGridViewAdapter adapter = new FenleiGridViewAdapter(getActivity(),
				initgdviewdata(firstfenlei));
		
		gridView.setAdapter(adapter);
		// 使用Matchparent方法解决GridView显示不完全的问题！！！
		setGridViewMatchParent(gridView); 
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 if(!NetworkUtils.isNetworkAvailable(getActivity()))
		        {
		        	Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
		        	return;
		        }
		        // The names sent are filtered from networkdata at click time, so position lines up
		        // with the grid only while networkdata matches what the grid was built from.
		        Intent entrysecactivity = new Intent(getActivity(),SecFlActivity.class);
		       
		        entrysecactivity.putExtra("position", position);  
		        List<tingshulist> data = new ArrayList<tingshulist>();
		        data.addAll(fenleidata(networkdata,fenleistr));
		        String[] sendstr=new String[data.size()];
		        for(int j=0;j<data.size();j++)
		        {
		        	sendstr[j] = data.get(j).getSecondfenlei();
		        }
		        entrysecactivity.putExtra("data", sendstr);
		        startActivity(entrysecactivity);
			}});
		
		
		// The grid goes into gridsublayout, and mzuhelayout, which contains it, is what gets
		// appended to box.
		gridsublayout.addView(mfenleigridview);  
		layout.addView(mzuhelayout);
	}
	/**
	 * Builds a grid whose short or full form is chosen by tiaopinmore, then appends it and a
	 * divider line to box.
	 */
	private void initgridview(final List<tingshulist> data) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fenleigridview_2x4, null);
		LinearLayout mfenleigridview = (LinearLayout)view.findViewById(R.id.mfenleigridview);
		final MyGridView gridView = (MyGridView)view.findViewById(R.id.fenleishare_grroup);
		// tiaopinmore picks the list: 1 shows every entry, and 0 shows the short list.
		if(tiaopinmore == 1)
		{
			FenleiButtonGridViewAdapter adapter = new FenleiButtonGridViewAdapter(getActivity(),
					initgdmoreviewdata(data),tiaopinmore);
			gridView.setAdapter(adapter);
			
		}else
		{
			FenleiButtonGridViewAdapter adapter = new FenleiButtonGridViewAdapter(getActivity(),
					initdiantaigdviewdata(data),tiaopinmore);
			gridView.setAdapter(adapter);
		}
		
		setGridViewMatchParent(gridView); 
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<tingshulist> maplist = new ArrayList<tingshulist>();
				if(!NetworkUtils.isNetworkAvailable(getActivity()))
		        {
		        	Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
		        	return;
		        }
				// the last item toggles between the short and the full list
				if(position==parent.getChildCount()-1)
				{
					// Expanding also stores "1" under cur_tiaopinmore through Keys; collapsing
					// writes nothing.
					if(tiaopinmore == 0)
					{
						tiaopinmore = 1;
						
						FenleiButtonGridViewAdapter adapter = new FenleiButtonGridViewAdapter(getActivity(),
								initgdmoreviewdata(data),tiaopinmore);
						Keys.putStrsharevalue("cur_tiaopinmore", "1");
						gridView.setAdapter(adapter);

						adapter.notifyDataSetChanged();
						
					}else
					{
						tiaopinmore = 0;
						
						FenleiButtonGridViewAdapter adapter = new FenleiButtonGridViewAdapter(getActivity(),
								initdiantaigdviewdata(data),tiaopinmore);
						gridView.setAdapter(adapter);

						adapter.notifyDataSetChanged();
						
					}
					
					
				}else
				{
					  // Any other cell opens SecFlActivity with the second-level names of the
					  // tiaopin category.
					  Intent entrysecactivity = new Intent(getActivity(),SecFlActivity.class);
				      entrysecactivity.putExtra("position", position);  
				        List<tingshulist> data2 = new ArrayList<tingshulist>();
				        data2.addAll(fenleidata(networkdata,tiaopin[0]));
				        String[] sendstr=new String[data2.size()];
				        for(int j=0;j<data2.size();j++)
				        {
				        	sendstr[j] = data2.get(j).getSecondfenlei();
				        }
				        entrysecactivity.putExtra("data", sendstr);
				        startActivity(entrysecactivity);
					
				}
			}});
		
		
			layout.addView(mfenleigridview); 
			addlineview();
	}
	
	/**
	 * Follows the same pattern as initgridview, but with a 3x4 layout and the jingxuan category,
	 * and with no toggle or divider.
	 */
	private void initjxfenleigridview(List<tingshulist> data) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.jxfenleigridview_3x4, null);
		LinearLayout mfenleigridview = (LinearLayout)view.findViewById(R.id.mfenleigridview);
		MyGridView gridView = (MyGridView)view.findViewById(R.id.jxfenleishare_grroup);
		
		JxGridViewAdapter adapter = new JxGridViewAdapter(getActivity(),
				jxinitgdviewdata(data));
		
		gridView.setAdapter(adapter);
		// 使用Matchparent方法解决GridView显示不完全的问题！！！
		setGridViewMatchParent(gridView); 
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 List<tingshulist> maplist = new ArrayList<tingshulist>();
				if(!NetworkUtils.isNetworkAvailable(getActivity()))
		        {
		        	Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
		        	return;
		        }
				
					  Intent entrysecactivity = new Intent(getActivity(),SecFlActivity.class);
				      entrysecactivity.putExtra("position", position);  
				        List<tingshulist> data2 = new ArrayList<tingshulist>();
				        data2.addAll(fenleidata(networkdata,jingxuan[0]));
				        String[] sendstr=new String[data2.size()];
				        for(int j=0;j<data2.size();j++)
				        {
				        	sendstr[j] = data2.get(j).getSecondfenlei();
				        }
				        entrysecactivity.putExtra("data", sendstr);			        
				        startActivity(entrysecactivity);
			}});
		
		
			layout.addView(mfenleigridview); 
	}

	/**
	 * Maps each entry to its second-level name under "fenlei" and its image under "images";
	 * jxinitgdviewdata writes the image under "image" instead.
	 */
	public ArrayList<HashMap> initgdviewdata(List<tingshulist> firstfenlei) {
		
		ArrayList<HashMap> listitem = new ArrayList<HashMap>();
	
		for(int i=0;i<firstfenlei.size();i++)
		{
			HashMap map = new HashMap();
			map.put("fenlei",firstfenlei.get(i).getSecondfenlei());
			map.put("images",firstfenlei.get(i).getTupian());
			listitem.add(map);
		}
		
		return listitem;
}
	/**
	 * Leaves out the last three entries. With 10 entries the loop runs i = 0..6 and returns 7
	 * maps; with three or fewer it returns an empty list, since size()-3 is then zero or negative.
	 */
	public ArrayList<HashMap> initdiantaigdviewdata(List<tingshulist> firstfenlei) {
		
		ArrayList<HashMap> listitem = new ArrayList<HashMap>();
	
		for(int i=0;i<firstfenlei.size()-3;i++)
		{
			HashMap map = new HashMap();
			map.put("fenlei",firstfenlei.get(i).getSecondfenlei());
			listitem.add(map);
		}
		
		return listitem;
}
	/**
	 * Like initdiantaigdviewdata, but keeps every entry and stores no image.
	 */
	public ArrayList<HashMap> initgdmoreviewdata(List<tingshulist> firstfenlei) {
		
		ArrayList<HashMap> listitem = new ArrayList<HashMap>();
	
		for(int i=0;i<firstfenlei.size();i++)
		{
			HashMap map = new HashMap();
			map.put("fenlei",firstfenlei.get(i).getSecondfenlei());
			listitem.add(map);
		}
		
		return listitem;
}
	public ArrayList<HashMap> jxinitgdviewdata(List<tingshulist> firstfenlei) {
		
		ArrayList<HashMap> listitem = new ArrayList<HashMap>();
	
		for(int i=0;i<firstfenlei.size();i++)
		{
			HashMap map = new HashMap();
			map.put("fenlei",firstfenlei.get(i).getSecondfenlei());
			map.put("image",firstfenlei.get(i).getTupian());
			listitem.add(map);
		}
		
		return listitem;
}
	/**
	 * Inflates a title row showing titlestr and appends it to box.
	 */
	private void addtextview(String titlestr) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.textview, null);
		RelativeLayout textviewlayout = (RelativeLayout)view.findViewById(R.id.textviewlayout);
		
		TextView textview = (TextView)view.findViewById(R.id.help_title);
		textview.setText(titlestr);
		
		layout.addView(textviewlayout); 
	}
	/**
	 * Appends a divider layout to box.
	 */
	private void addlineview() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.lineview, null);
		LinearLayout mlinelayout = (LinearLayout)view.findViewById(R.id.mlineview);
		layout.addView(mlinelayout); 
	}
	/**
	 * Sets the grid's height to the sum of one measured item per row, with zero margins. It must
	 * run after setAdapter, because with no adapter it returns without changing anything.
	 */
	public static void setGridViewMatchParent(GridView gridview) {
	
		
		ListAdapter listAdapter = gridview.getAdapter(); 
		if (listAdapter == null) {
		return;
		}
		int totalHeight=0;


		// one measured item per row of 5 columns
		final int columns=5;
		// Example: 12 items step i through 0, 5 and 10, so three rows are measured, each taken to
		// be as tall as its first item.
		for (int i = 0; i < listAdapter.getCount(); i += columns) {
		View listItem = listAdapter.getView(i, null, gridview);
		listItem.measure(0, 0); // 计算子项View 的宽高
		totalHeight += listItem.getMeasuredHeight(); // 统计所有高度
		}


		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		params.height = totalHeight;

		((ViewGroup.MarginLayoutParams) params).setMargins(0,0,0,0);
		gridview.setLayoutParams(params);
	
	}



}
