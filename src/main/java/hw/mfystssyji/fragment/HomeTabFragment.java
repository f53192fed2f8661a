/*
 * Builds a scrolling home screen from one network request: the root view is inflated once and
 * kept, a GetNetworkData request for the home category is started, and the result callback fills
 * the LinearLayout box with sections. The callback sorts the returned items by their first-level
 * category, using shouye as the list of names in display order: index 0 feeds the image slider,
 * index 1 the top grid, and each later name one titled grid. Tapping a slide or grid item opens
 * another activity with that item's category and image; grid taps check the network first.
 * TmActivity is set in onAttach and must be present before onCreateView runs, since building the
 * view calls showloading on it.
 */
package hw.mfystssyji.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.FirstImplementionsActivity;
import hw.mfystssyji.LayoutGridView;
import hw.mfystssyji.MyGridView;
import hw.mfystssyji.R;
import hw.mfystssyji.SecFlActivity;
import hw.mfystssyji.SlideViewPger;
import hw.mfystssyji.UIHelper;
import hw.mfystssyji.bean.MusicItem;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.threelistActivity;
import hw.mfystssyji.utils.GetNetworkData;
import hw.mfystssyji.utils.NetworkUtils;
import hw.mfystssyji.utils.readjson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeTabFragment extends Fragment implements AdapterView.OnItemClickListener {
    private View localView;
    private ArrayList myADList;
    private int InsertNum;
    private GetNetworkData networkData;
    private XRecyclerView recyclerView;
    private GridViewAdapter adapter;
    public FirstImplementionsActivity TmActivity;
    public ImageLoader imageLoader;
    private LinearLayout layout;
    private List<tingshulist> sliderimages=new ArrayList<>();
    private List<tingshulist> tuijiandata=new ArrayList<>();
    private List<tingshulist> fenleidata=new ArrayList<>();
    /**
     * Category names in section order: entryactivity takes index 0 as the slider and index 1 as
     * the top grid, and builds one grid for every later entry, so adding a name here adds a
     * section.
     */
    private String[] shouye={"轮播","推荐","读书","情话","日谈公园","小胖子相声","睡前故事","勇敢走下去","其实我还好"};

    private TextView mtextView;
    private ProgressBar loading;
    private LinearLayout mLineargvLayout;
    private LinearLayout mLinearLayout;
    private LayoutGridView layoutGridView;
    private int itemShowNum;
    private SlideViewPger slideViewPger;
    /*
    更多的内容
     */
    private GridView ogridView;
    private OGridViewAdapter oadapter;
    public List<tingshulist> networkdata=new ArrayList<>();
    private readjson jsonReader;
    private List<Mlist> mlist1=new ArrayList<>();
    private int currentIndex; // 当前页面
    private ViewPager viewPager;
    //存放图片的容器
    private ArrayList<View> views;

    //存放小点的容器
    private ImageView[] points;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in localView, so a recreated view reuses it and the data
        // request runs only on the first inflation.
        if(localView==null){

            localView = inflater.inflate(R.layout.main_tab2_fragment, container, false);
            List lists=new ArrayList();
            loading =(ProgressBar) localView.findViewById(R.id.loading);
            layout=(LinearLayout)localView.findViewById(R.id.box);
            if(imageLoader==null){
                imageLoader=ApplicationController.getInstance().getImageLoader();
            }
            networkData=new GetNetworkData(getActivity());
            TmActivity.showloading(false);
            // Requests the home category; the results reach entryactivity through the callback
            // that getnetworkdata installs on this same networkData.
            networkData.getResult("首页","","","1","0");
            getnetworkdata();
        }
            // A reused localView may still be attached to its previous container, and a View can
            // have only one parent, so it is detached before being returned;
            // removeAllViewsInLayout clears every child of that old parent, not only this view.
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
        // The cast throws ClassCastException if the host is any other activity class.
        TmActivity=(FirstImplementionsActivity)getActivity();
    }
    /**
     * Returns a new list of the items whose first-level category equals fenlei, in input order;
     * e.g. five items of which two carry the matching name give a two-item list, and no match
     * gives an empty list. The input list is left as it was.
     */
    private List<tingshulist>  fenleidata(List<tingshulist> fenleidata,String fenlei){
        List<tingshulist> mfenleidata=new ArrayList<>();
        mfenleidata.clear();
        for (int i=0;i<fenleidata.size();i++){
                if(fenleidata.get(i).getFirstfenlei().equals(fenlei)){mfenleidata.add(fenleidata.get(i));  }
        }
        return mfenleidata;
    }
    private void getnetworkdata(){

        networkData.setCallBack(new GetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> networkdatas) {
                // Replaces the whole data set, then rebuilds the slider and top-grid lists before
                // any view is created, because initslideview and InitFirstUI read those lists.
                networkdata.clear();
                networkdata.addAll(networkdatas);
                sliderimages.clear();
                tuijiandata.clear();
                sliderimages.addAll(fenleidata(networkdata,shouye[0]));
                tuijiandata.addAll(fenleidata(networkdata,shouye[1]));
                // Views are appended to layout in call order, so the screen shows the slider, then
                // the top grid, then one grid per name from shouye index 2 onward, seven with the
                // current array.
                initslideview();
                InitFirstUI();
                for ( int i=2;i<shouye.length;i++){
                    List<tingshulist> fenlei=fenleidata(networkdata,shouye[i]);
                     initgridview(fenlei);
                }
                TmActivity.showloading(false);
            }

            @Override
            public void loadmoredata(List<tingshulist> networkdatas) {
                // Appends to networkdata only; the section lists and the sections already on
                // screen keep their content.
                networkdata.addAll(networkdatas);
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void showlayout() {
                // Each step is guarded, so this works whether or not adapter, recyclerView and
                // TmActivity have been set.
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                if(recyclerView!=null){recyclerView.refreshComplete();        }
                if (TmActivity!=null){
                    TmActivity.showloading(false);
                }

            }
        });
    }
    /**
     * Creates the slider with a listener that supplies sliderimages and opens threelistActivity
     * for a tapped slide, then initialises it and appends it to layout.
     */
    public void initslideview(){
        slideViewPger=new SlideViewPger(getActivity());
        slideViewPger.setonslidelister(new SlideViewPger.setslidelister() {
            @Override
            public void onclick(int position) {
                Intent intent =new Intent(getActivity(), threelistActivity.class);
                // position indexes sliderimages, which is the same list handed to the slider
                // through getinitimageview, so the two stay in step.
                intent.putExtra("data", sliderimages.get(position).getThreefenlei());
                intent.putExtra("tupian", sliderimages.get(position).getTupian());
                startActivity(intent);
            }
            @Override
            public List<tingshulist> getinitimageview() {
                return sliderimages;
            }
        });
        slideViewPger.initUI();
        layout.addView(slideViewPger);
    }
    public void InitFirstUI(){
        View  viewgroup = LayoutInflater.from(getActivity()).inflate(R.layout.tuijiangridview_1x6, null);
        LinearLayout mfirstgridview=(LinearLayout)viewgroup.findViewById(R.id.mfirstgridview);
        GridView shareGroup = (GridView) viewgroup.findViewById(R.id.mshare_grroup);
        // The adapter's rows come from initFirstdata in tuijiandata order, so a grid position is
        // also a tuijiandata index.
        shareGroup.setAdapter(new TujFirstGridViewAdapter(getActivity(), initFirstdata()));
        shareGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                } else {
                    List<String> list = new ArrayList<String>();
                    Intent intent =new Intent(getActivity(), SecFlActivity.class);
                    // Collects every recommended item's second-level category; SecFlActivity gets
                    // the whole array plus the tapped position, e.g. tapping the third of six
                    // cells sends position 2 and a six-entry array whose index 2 is that cell's
                    // category.
                    String[] arr = new String [tuijiandata.size()];
                    for(int i=0;i<tuijiandata.size();i++)
                    {
                        arr[i]=tuijiandata.get(i).getSecondfenlei();
                    }

                    intent.putExtra("position",position);
                    intent.putExtra("data", arr);
                    startActivity(intent);
                }

            }

        });
        layout.addView(mfirstgridview);
    }

    /**
     * One map per recommended item, with images set to its picture and fenlei to its second-level
     * category, in tuijiandata order; an empty tuijiandata gives an empty grid.
     */
    public ArrayList<HashMap> initFirstdata() {
        ArrayList<HashMap> mylist=new ArrayList<>();
           for (int i=0;i<tuijiandata.size(); i++)
            {
                HashMap  map=new HashMap();
                map.put("images",tuijiandata.get(i).getTupian());
                map.put("fenlei",tuijiandata.get(i).getSecondfenlei());
                mylist.add(map);
            }

        return mylist;
    }

    /**
     * Unlike initFirstdata, fenlei here holds the third-level category and the second-level one
     * goes under miaoshu.
     */
    public ArrayList<HashMap> inittwodata(List<tingshulist> data) {
        ArrayList<HashMap> mylist=new ArrayList<>();
        for (int i=0;i<data.size(); i++)
        {
            HashMap  map=new HashMap();
            map.put("images",data.get(i).getTupian());
            map.put("fenlei",data.get(i).getThreefenlei());
            map.put("miaoshu",data.get(i).getSecondfenlei());
            mylist.add(map);
        }

        return mylist;
    }
    /**
     * threedata is final because the click listener reads it later; each section keeps its own
     * list, so a position in one grid never indexes another section's items.
     */
    public void initgridview(final List<tingshulist> threedata){
        View  viewgroup = LayoutInflater.from(getActivity()).inflate(R.layout.tuijiangridview_2x3, null);
        // mtextView is reassigned on each call, so once all sections are built it refers to the
        // last section's title.
        mtextView=(TextView)viewgroup.findViewById(R.id.mtextView);
        // An empty category leaves the title as inflated, since no item supplies the name; the
        // empty grid is still added.
        if (threedata.size()>0){
            mtextView.setText(threedata.get(0).getFirstfenlei());
        }
        LinearLayout mtwogridview=(LinearLayout)viewgroup.findViewById(R.id.mtwogridview);
        MyGridView shareGroup = (MyGridView) viewgroup.findViewById(R.id.share_grroup);
        shareGroup.setAdapter(new TuijianGridViewAdapter(getActivity(), inittwodata(threedata)));
        shareGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                } else {
                    List<String> list = new ArrayList<String>();
                    Intent intent =new Intent(getActivity(), threelistActivity.class);
                    intent.putExtra("data", threedata.get(position).getThreefenlei());
                    intent.putExtra("tupian", threedata.get(position).getTupian());
                    startActivity(intent);
                }

            }

        });
        layout.addView(mtwogridview);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Required by the implemented interface; the grids built here use their own anonymous
     * listeners.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Reads all entries with 0 as the category argument, keeps those whose wcategory matches and
     * converts each to a MusicItem; mlist1 is overwritten with the full read.
     */
    protected ArrayList getAllDatas(String jsonFileName,int wcategory) {
        ArrayList mlistItemS = new ArrayList();
        jsonReader=new readjson();
        mlist1=jsonReader.getMlist(jsonFileName,0);
        for (int i = 0; i < mlist1.size(); i++) {
            if(mlist1.get(i).getWcategory()==wcategory){
                MusicItem m=MusicItem.frommlist(mlist1.get(i));
                mlistItemS.add(m);
            }
        }
        return mlistItemS;
    }
    /**
     * Unlike getAllDatas, wcategory goes straight to getMlist and every returned entry is kept, as
     * a map with images and titles keys.
     */
    protected ArrayList getFistDatas(String jsonFileName,int wcategory) {
        ArrayList mlistItemS = new ArrayList();
        jsonReader=new readjson();
        mlist1=jsonReader.getMlist(jsonFileName,wcategory);
        for (int i = 0; i < mlist1.size(); i++) {
                HashMap map=new HashMap();
                map.put("images",mlist1.get(i).getImages());
                map.put("titles",mlist1.get(i).getName());
                mlistItemS.add(map);
        }

        return mlistItemS;
    }

    //阅读界面
    protected void sendRedirect(Context myActivity,String images,String title, ArrayList<MusicItem> mDatas)
    {
        UIHelper.startsublistActivity(myActivity, images,title,mDatas);
    }
    //听书界面
    protected void sendRedirect_dh(Context myActivity,String images,String title, ArrayList<MusicItem> mDatas)
    {
        UIHelper.startsubdhlistActivity(myActivity, images,title,mDatas);
    }

    protected void sendRedirectmusic(Context myActivity,int position, ArrayList<MusicItem> mDatas)
    {
        UIHelper.startMusicActivity(myActivity, position,mDatas);
    }

    /**
     * Its onItemClick body is empty, so a grid using this listener does nothing on tap; the two
     * redirects only forward to UIHelper.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        //阅读界面
        protected void sendRedirect(Context myActivity,String images,String title, ArrayList<MusicItem> mDatas)
        {
            UIHelper.startsublistActivity(myActivity, images,title,mDatas);
        }
        //听书界面
        protected void sendRedirect_dh(Context myActivity,String images,String title, ArrayList<MusicItem> mDatas)
        {
            UIHelper.startsubdhlistActivity(myActivity, images,title,mDatas);
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        }

    }
}
