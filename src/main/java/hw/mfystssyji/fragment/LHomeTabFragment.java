/*
 * Builds the scrolling home tab by stacking sections into the vertical LinearLayout "box" once the
 * home-page data arrives. onCreateView inflates the layout and starts the request only the first
 * time, and GetNetworkData() registers the callback that receives the result. That callback copies
 * the result into networkdata and splits it by first-level category using the shouye names: a
 * slider, a recommended grid, then one list or grid per remaining name, in array order. Tapping an
 * item checks connectivity and opens a detail activity with that item's category and image as
 * extras. onAttach must run before onCreateView, because both onCreateView and the callbacks use
 * TmActivity.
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
import hw.mfystssyji.LMyListView;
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

public class LHomeTabFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Set in onAttach by casting the host, so the host must be a FirstImplementionsActivity or the
     * cast throws ClassCastException; used to switch off the loading indicator.
     */
    public FirstImplementionsActivity TmActivity;
    public ImageLoader imageLoader;
    private View localView;
    private List<tingshulist> sliderimages = new ArrayList<>();
    private List<tingshulist> tuijiandata = new ArrayList<>();
    private List<tingshulist> fenleidata = new ArrayList<>();
    private GetNetworkData networkData;
    private LinearLayout layout;
    private SlideViewPger slideViewPger;
    private LinearLayout mLinearLayout, mLineargvLayout;
    private TextView mtextView;
    private LayoutGridView layoutGridView;
    /**
     * Category names matched exactly against each item's first-level category: index 0 feeds the
     * slider, 1 the recommended grid, and 2 through 8 each become one section, appended in this
     * order.
     */
    private String[] shouye = {
            "轮播", "推荐", "读书", "情话", "日谈公园", "小胖子相声", "睡前故事", "勇敢走下去", "其实我还好"
    };
    private GridViewAdapter adapter;
    private int currentIndex;

    /**
     * Holds the full result of the last home-page callback; loadmoredata appends pages to it
     * instead of replacing it.
     */
    public List<tingshulist> networkdata = new ArrayList<>();

    private readjson jsonReader;
    private List<Mlist> mlist1 = new ArrayList<>();
    private int InsertNum;
    private int itemShowNum;
    private ImageView[] points;
    private ArrayList myADList;
    private ViewPager viewPager;
    private GridView ogridView;
    private OGridViewAdapter oadapter;
    private XRecyclerView recyclerView;
    private ArrayList<View> views;
    private ProgressBar loading;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so inflation and the network request happen only once per fragment
        // instance; later calls return the same view.
        if (localView == null) {
            localView = inflater.inflate(R.layout.main_tab2_fragment,
                    container, false);// 关联布局文件
            ArrayList<MusicItem> source = new ArrayList<MusicItem>();
            loading = (ProgressBar)localView.findViewById(R.id.loading);
            layout = (LinearLayout) localView.findViewById(R.id.box);
            if (imageLoader== null) {
                imageLoader = ApplicationController.getInstance().getImageLoader();
            }
            networkData=new GetNetworkData(getActivity());
            TmActivity.showloading(false);
            // Asks for the home-page data; the listener that receives it is registered on the next
            // line through GetNetworkData().
            networkData.getResult("首页","","","1","0");
            GetNetworkData();
        }
        // A cached view can still be attached to the container from an earlier view creation.
        // Clearing that parent lets the view be added again, but removeAllViewsInLayout detaches
        // every child of that parent, not only localView.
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
        TmActivity = (FirstImplementionsActivity) getActivity();
    }


    //按一级分类筛选数据
    private List<tingshulist> fenleidata(List<tingshulist> testdata, String shouyetype) {
        List<tingshulist> mshouyetype = new ArrayList<>();
        mshouyetype.clear();
        for (int i = 0; i < testdata.size(); i++) {
            if (testdata.get(i).getFirstfenlei().equals(shouyetype)) {
                mshouyetype.add(testdata.get(i));
            }
        }
        return mshouyetype;

    }

    private void GetNetworkData() {

        networkData.setCallBack(new GetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> networkdata) {

                LHomeTabFragment.this.networkdata.clear();
                LHomeTabFragment.this.networkdata.addAll(networkdata);
                LHomeTabFragment.this.sliderimages.clear();
                LHomeTabFragment.this.tuijiandata.clear();
                sliderimages.addAll(fenleidata(LHomeTabFragment.this.networkdata, shouye[0]));
                tuijiandata.addAll(fenleidata(LHomeTabFragment.this.networkdata, shouye[1]));
                // Order matters: the slider is appended to box first, then the recommended grid,
                // then the loop's sections below them.
                initslideview();
                InitFirstUI();
                // Indices 2, 3, 4, 7 and 8 become vertical lists and 5 and 6 become grids; for
                // example, i = 5 goes to initgridview and i = 7 goes to initlistview.
                for (int i = 2; i < shouye.length; i++) {
                    if (i == 2 || i == 4 || i == 3 || i == 7 || i == 8) {
                        initlistview(fenleidata(LHomeTabFragment.this.networkdata, shouye[i]));
                    } else {
                        initgridview(fenleidata(LHomeTabFragment.this.networkdata, shouye[i]));
                    }
                }
                TmActivity.showloading(false);

            }

            @Override
            public void loadmoredata(List<tingshulist> loaddata) {

                networkdata.addAll(loaddata);
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void showlayout() {

                // Each reference is null-checked because this callback may run before the adapter,
                // the recycler view or the host activity is available.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
                if (TmActivity != null)
                    TmActivity.showloading(false);
            }
        });

    }
    public void initslideview() {
        slideViewPger = new SlideViewPger(getActivity());
        // The listener supplies sliderimages as the slider's source and, on a tap, opens
        // threelistActivity with that item's third-level category and image; it is registered
        // before initUI() is called.
        slideViewPger.setonslidelister(new SlideViewPger.setslidelister() {
            @Override
            public void onclick(int position) {
                Intent intent =new Intent(getActivity(),threelistActivity.class);
                // The position is used directly as an index into sliderimages. This is the same
                // list the slider reads in getinitimageview, so the two stay aligned.
                intent.putExtra("data",sliderimages.get(position).getThreefenlei());
                intent.putExtra("tupian",sliderimages.get(position).getTupian());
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
    /**
     * The grid's data and the strings array sent on click are both built from tuijiandata in the
     * same order, so the tapped position and the full list of second-level names go to
     * SecFlActivity together.
     */
    public void InitFirstUI() {
        View layoutView = LayoutInflater.from(getActivity()).inflate(
                R.layout.tuijiangridview_1x6, null);
        LinearLayout mfirstgridview = (LinearLayout) layoutView.findViewById(R.id.mfirstgridview);
        final GridView share = (GridView) layoutView.findViewById(R.id.mshare_grroup);
        share.setAdapter(new TujFirstGridViewAdapter(getActivity(), initFirstdata()));
        share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Connectivity is checked on every tap; when offline only a short toast is shown
                // and no activity starts.
                boolean sCurrentNetworkState = NetworkUtils
                        .isNetworkAvailable(getActivity());
                if (sCurrentNetworkState) {
                    ArrayList<MusicItem> source = new ArrayList<MusicItem>();
                    Intent listIntent = new Intent(getActivity(), SecFlActivity.class);
                    String[] strings = new String[tuijiandata.size()];
                    for (int i = 0; i < tuijiandata.size(); i++) {
                        strings[i] = tuijiandata.get(i).getSecondfenlei();
                    }
                    listIntent.putExtra("position", position);
                    listIntent.putExtra("data", strings);
                    startActivity(listIntent);
                } else {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Only the mfirstgridview container from the inflated layout is appended to box.
        layout.addView(mfirstgridview);
    }
    /**
     * Maps each recommended item to a HashMap with "images" holding its picture and "fenlei"
     * holding its second-level category.
     */
    public ArrayList<HashMap> initFirstdata() {
        ArrayList<HashMap> xData = new ArrayList<HashMap>();
        for (int i = 0; i < tuijiandata.size(); i++) {
            HashMap hashMap = new HashMap();
            hashMap.put("images", tuijiandata.get(i).getTupian());
            hashMap.put("fenlei", tuijiandata.get(i).getSecondfenlei());
            xData.add(hashMap);
        }
        return xData;
    }

    /**
     * Same shape as initFirstdata, except that "fenlei" holds the third-level category and
     * "miaoshu" holds the second-level one.
     */
    public ArrayList<HashMap> inittwodata(List<tingshulist> seconddata) {
        ArrayList<HashMap> xData = new ArrayList<HashMap>();
        for (int i = 0; i < seconddata.size(); i++) {
            HashMap hashMap = new HashMap();
            hashMap.put("images", seconddata.get(i).getTupian());
            hashMap.put("fenlei", seconddata.get(i).getThreefenlei());
            hashMap.put("miaoshu", seconddata.get(i).getSecondfenlei());
            xData.add(hashMap);
        }
        return xData;
    }

    /**
     * Builds one grid section; its heading takes the first item's first-level category and keeps
     * the layout's default text when the list is empty. The mtextView field is overwritten by
     * every section, so it ends up pointing at the last heading built.
     */
    public void initgridview(List<tingshulist> threedata) {
        View layoutView = LayoutInflater.from(getActivity()).inflate(
                R.layout.tuijiangridview_2x3, null);
        mtextView = (TextView) layoutView.findViewById(R.id.mtextView);
        if (threedata.size()>0)
        mtextView.setText(threedata.get(0).getFirstfenlei());
        LinearLayout mtwogridview = (LinearLayout) layoutView.findViewById(R.id.mtwogridview);
        final MyGridView share = (MyGridView) layoutView.findViewById(R.id.share_grroup);
        share.setAdapter(new TuijianGridViewAdapter(getActivity(), inittwodata(threedata)));
        share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean sCurrentNetworkState = NetworkUtils
                        .isNetworkAvailable(getActivity());
                if (sCurrentNetworkState) {
                    ArrayList<MusicItem> source = new ArrayList<MusicItem>();
                    Intent listIntent = new Intent(getActivity(), threelistActivity.class);
                    // threedata is the list captured when this section was built, so position
                    // indexes the same items the adapter was given.
                    listIntent.putExtra("data", threedata.get(position).getThreefenlei());
                    listIntent.putExtra("tupian", threedata.get(position).getTupian());
                    startActivity(listIntent);
                } else {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                }
            }
        });
        layout.addView(mtwogridview);
    }

    /**
     * Same flow as initgridview, but it uses an LMyListView with a ListViewAdapter and appends the
     * mlistview container.
     */
    public void initlistview(List<tingshulist> threedata) {
        View layoutView = LayoutInflater.from(getActivity()).inflate(
                R.layout.tuijianlistview, null);
        mtextView = (TextView) layoutView.findViewById(R.id.mtextView);
        if (threedata.size()>0)
        mtextView.setText(threedata.get(0).getFirstfenlei());
        LinearLayout mlistview = (LinearLayout) layoutView.findViewById(R.id.mlistview);
        final LMyListView share = (LMyListView) layoutView.findViewById(R.id.flowlayout);
        share.setAdapter(new ListViewAdapter(getActivity(), inittwodata(threedata), 1));
        share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean sCurrentNetworkState = NetworkUtils
                        .isNetworkAvailable(getActivity());
                if (sCurrentNetworkState) {
                    ArrayList<MusicItem> source = new ArrayList<MusicItem>();
                    Intent listIntent = new Intent(getActivity(), threelistActivity.class);
                    listIntent.putExtra("data", threedata.get(position).getThreefenlei());
                    listIntent.putExtra("tupian", threedata.get(position).getTupian());
                    startActivity(listIntent);
                } else {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                }

            }
        });
        layout.addView(mlistview);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Reads local JSON with getMlist(jsonname, 0), then keeps only the entries whose getWcategory
     * equals position and converts each with MusicItem.frommlist. Example: categories 0, 2, 2 with
     * position 2 give two MusicItems. The mlist1 field is overwritten as a side effect.
     */
    protected ArrayList getAllDatas(String jsonname, int position) {
        ArrayList<MusicItem> data = new ArrayList<MusicItem>();
        jsonReader = new readjson();
        mlist1 = jsonReader.getMlist(jsonname, 0);
        for (int i = 0; i < mlist1.size(); i++) {
            if (mlist1.get(i).getWcategory() == position) {
                data.add(MusicItem.frommlist(mlist1.get(i)));
            }
        }
        return data;
    }

    /**
     * Unlike getAllDatas, this passes position straight to getMlist and does no filtering. Each
     * entry becomes a map with "images" and "titles" taken from its image and name.
     */
    protected ArrayList getFistDatas(String JsonName, int position) {
        ArrayList<HashMap> xData = new ArrayList<HashMap>();
        jsonReader = new readjson();
        mlist1 = jsonReader.getMlist(JsonName, position);
        for (int i = 0; i < mlist1.size(); i++) {
            HashMap hashMap = new HashMap();
            hashMap.put("images", mlist1.get(i).getImages());
            hashMap.put("titles", mlist1.get(i).getName());
            xData.add(hashMap);
        }
        return xData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    protected void sendRedirect(Context context, String a, String b,
                                ArrayList<MusicItem> source) {

    }

    /**
     * Passes the start position and the whole source list to UIHelper.startMusicActivity.
     */
    protected void sendRedirectmusic(Context context, int position,
                                     ArrayList<MusicItem> source) {
        UIHelper.startMusicActivity(context, position, source);
    }

    protected void sendRedirect_dh(Context context, String a, String b,
                                   ArrayList<MusicItem> source) {

    }

    /**
     * Implements the item-click interface, but its click and redirect methods have empty bodies,
     * so using it has no effect.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

        }


        protected void sendRedirect(Context context, String a, String b,
                                    ArrayList<MusicItem> source) {

        }


        protected void sendRedirect_dh(Context context, String a, String b,
                                       ArrayList<MusicItem> source) {

        }

    }
}
