/*
 * Builds a home tab that asks GetNetworkData for the "首页" list and, when its callback delivers
 * records, shows them in a vertical RecyclerView of ten rows. Row 0 is a horizontally scrolling
 * strip and the other rows are three-column grids; each row shows only the records whose getFenye
 * value equals the row position. The horizontal strip keeps its scroll offset in a fragment field
 * when it leaves the window and replays it on its next first scroll. Other public methods append
 * slide, grid and custom grid views to the root layout, and static helpers size a ListView to its
 * rows and remove duplicate strings.
 */
package hw.mfystssyji.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.CeshiView;
import hw.mfystssyji.FirstImplementionsActivity;
import hw.mfystssyji.LayoutGridView;
import hw.mfystssyji.MyGridView;
import hw.mfystssyji.R;
import hw.mfystssyji.SearchActivity;
import hw.mfystssyji.SlideViewPger;
import hw.mfystssyji.UIHelper;
import hw.mfystssyji.bean.MusicItem;
import hw.mfystssyji.mdoel.Zuowen;
import hw.mfystssyji.ryryclyview.BaseHolder;
import hw.mfystssyji.ryryclyview.DataInfor;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.threelistActivity;
import hw.mfystssyji.utils.GetNetworkData;
import hw.mfystssyji.utils.NetworkUtils;
import hw.mfystssyji.utils.readjson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RyHomeTabFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final int[] images = new int[] {
            R.drawable.ziren1,
            R.drawable.jiaotong1,
            R.drawable.dongwu1,
            R.drawable.shucai1
    };

    /**
     * Set in onAttach by casting the host activity, so a host that is not a
     * FirstImplementionsActivity throws ClassCastException there.
     */
    public FirstImplementionsActivity TmActivity;

    private SlideViewPger slideViewPger;
    private LayoutGridView layoutGridView;
    private ProgressBar loading;
    /**
     * Holds the full list from the latest callback. It is cleared and refilled each time, and
     * every row bind filters it through fenleidata.
     */
    List<tingshulist> networkdata = new ArrayList<>();
    /**
     * Scratch buffer reused by every fenleidata call. Callers get a copy, so a later call does not
     * change a list a holder already keeps.
     */
    List<tingshulist> fenleidatas = new ArrayList<>();
    private List<Mlist> mlist = new ArrayList<>();
    /**
     * Distinct getFenye values as strings, in the order they first appear in networkdata.
     */
    List<String> quchonglist=new ArrayList<>();

    private XRecyclerView recyclerView;

    private View localView;

    /**
     * Shared by horizontal holders: the last saved scroll offset in pixels. It is written on
     * detach and replayed with scrollBy on the next first scroll event.
     */
    private int HORIZONTAL_VIEW_X=0;

    private readjson jsonReader;

    /**
     * Index-aligned labels: the position of a clicked slide or first-grid item picks the label
     * sent in the intent. initFirstdata reads exactly six of them, so the array must keep at least
     * six entries.
     */
    private String [] firstfenlei = new String[]{"热门小说", "汽车", "情感治愈", "精华阅读","排行榜","听单分享"};
    /**
     * Read by inittwodata's loop of three and by the 2x3 grid click index, so it needs at least
     * three entries.
     */
    private String [] threefenlei=new String[]{"自我防护","疫情辟谣","情感治愈"};

    private GetNetworkData networkData;
    private int screenWidth;
    List<Zuowen>mzuowen=new ArrayList<>();
    private static final int MSG_IS_FAIL = 0x00;
    private static final int MSG_IS_OK = 0x01;
    private static final int MSG_IS_GEN = 0x02;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Only
     * MSG_IS_OK is acted on; it passes msg.obj as a string to initdata, so obj must be non-null.
     * Other codes are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Object value = msg.obj;
            if(msg.what==MSG_IS_OK){
                initdata(value.toString());
            }
        }
    };


    private ScrollView mscrollView2;
    private RecyclerView recylcerview;
    private DataInfor data;

    private TextView textView2;
    private List<Mlist> mlist1=new ArrayList<>();
    private String Tmfile;
    private CeshiView mceshiview;
    private LinearLayout layout;

    private int currentIndex;

    private ImageView[] points;

    private ImageLoader imageLoader;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is cast to LinearLayout below, so activity_ryry's root must be a LinearLayout.
        // Later add* calls append to it.
        localView = inflater.inflate(R.layout.activity_ryry, container,false);
        layout = (LinearLayout) localView;

        List<DataInfor> mDatas = new ArrayList<>();
        if(imageLoader==null){
            // The Volley ImageLoader is fetched once from the application singleton and shared by
            // every ItemViewHolder.
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }

        // Runs before any holder exists, so screenWidth is ready when ItemViewHolder sizes its
        // image.
        basicParamInit();
        initData();
        return localView;
    }


    /**
     * Called from the data callback, so each delivery installs a fresh adapter and rebuilds all
     * rows from the current networkdata.
     */
    private void initRecyclerView() {
        recylcerview=(RecyclerView)localView.findViewById(R.id.recylcerview);
        recylcerview.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));//线性布局，纵向排列
        recylcerview.setAdapter(new RecyclerViewAdapter());
    }

    /**
     * 请求首页数据并注册回调
     */
    private void initData() {
        data = new DataInfor();
         List<DataInfor> mDatas = new ArrayList<>();
         // getResult starts the request with the given arguments, and getnetworkdata registers the
         // callback that receives the parsed list.
         networkData=new GetNetworkData(getActivity());
         networkData.getResult("首页","","","1","0");
         getnetworkdata();
    }

    private void basicParamInit() {
        // Needs an attached activity. widthPixels is the display width in the current orientation.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }


//根据分类，遍历网络数据
private List<tingshulist> fenleidata(List<tingshulist>mlist,int bierfen){
    fenleidatas.clear();
    for(int i=0;i<mlist.size();i++){
        if(mlist.get(i).getFenye()==bierfen){
            fenleidatas.add(mlist.get(i));
        }
    }
    return new ArrayList<>(fenleidatas);
}


/**
 * Outer adapter with a fixed count of ten. Row 0 uses the horizontal holder, rows 1 to 9 the grid
 * holder, and each row's data is the records whose fenye equals its position.
 */
private class RecyclerViewAdapter extends RecyclerView.Adapter<BaseHolder>{
        private final int HORIZONTAL_VIEW = 1000;
        private final int GRID_VIEW = 1002;

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseHolder baseHolder = null;
            switch (viewType) {
                case HORIZONTAL_VIEW:
                    baseHolder = new HorizontalViewHolder(R.layout.item_recyclerview,parent,viewType);
                    break;
                case GRID_VIEW:
                    baseHolder = new GridViewHolder(R.layout.item_recyclerview,parent,viewType);
                    break;
            }
            return baseHolder;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            if (holder instanceof HorizontalViewHolder) {
                holder.refreshData(fenleidata(networkdata,position),position);
            }else if(holder instanceof GridViewHolder){
                holder.refreshData(fenleidata(networkdata,position),position);
            }
        }

        @Override
        public void onViewAttachedToWindow(BaseHolder holder) {
            Log.i("RyHome","onViewAttachedToWindow:"+holder.getClass().toString());
        }

        @Override
        public void onViewDetachedFromWindow(BaseHolder holder) {
            Log.i("RyHome","onViewDetachedFromWindow:"+holder.getClass().toString());
            if(holder instanceof HorizontalViewHolder){
                ((HorizontalViewHolder) holder).saveStateWhenDestory();
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at ten whatever the data holds. Rows with no matching fenye bind an empty
            // inner list and show no cells.
            return 10;
        }


        @Override
        public int getItemViewType(int position) {
            // This method only yields the two handled types, so onCreateViewHolder never reaches
            // its null result.
            int type=0;
            if(position == 0){
                type=HORIZONTAL_VIEW;
            }else{
                type=GRID_VIEW;
            }
            return type;
        }
    }



    /**
     * item横向滚动ViewHolder
     */
    private class HorizontalViewHolder extends BaseHolder<List<tingshulist>> {
        private RecyclerView hor_recyclerview;
        private List<tingshulist> data;
        private int scrollX;
        private boolean isLoadLastState = false;
        public HorizontalViewHolder(int layoutId, ViewGroup parent, int viewType){
            super(layoutId, parent, viewType);
            hor_recyclerview = (RecyclerView)itemView.findViewById(R.id.item_recyclerview);
            hor_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The flag is set before scrollBy, so the nested onScrolled that scrollBy
                    // raises does not replay the offset again. RecyclerView also calls onScrolled
                    // with 0,0 after a layout, so the replay normally happens right after the
                    // first layout.
                    if(!isLoadLastState){
                        isLoadLastState = true;
                        hor_recyclerview.scrollBy(HORIZONTAL_VIEW_X,0);
                    }
                    // The nested callback from scrollBy adds its own dx here. Example: a saved 300
                    // replayed in full leaves scrollX at 300, matching the real position.
                    scrollX += dx;
                }
            });
        }

        @Override
        public void refreshData(List<tingshulist> data, int position) {
            this.data = data;
            hor_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
            hor_recyclerview.setAdapter(new HorizontalAdapter());
        }

        /**
         * 在回收复用时，保存之前状态
         */
        public void saveStateWhenDestory(){
            HORIZONTAL_VIEW_X = scrollX;
            isLoadLastState = false;
            scrollX = 0;
        }

        private class HorizontalAdapter extends RecyclerView.Adapter<BaseHolder>{

            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(R.layout.item_x2_imageview,parent,viewType);
            }

            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                // Reads the holder's data field at bind time, so it shows whatever list
                // refreshData set last.
                holder.refreshData(data.get(position),position);
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        }
    }

    /**
     * item网格嵌套ViewHolder
     */
    private class GridViewHolder extends BaseHolder<List<tingshulist>> {
        private List<tingshulist> data;
        private RecyclerView item_recyclerview;
        /**
         * Column count of the inner grid. ItemViewHolder sizes each cell to a third of the screen
         * to match.
         */
        private final int ONE_LINE_SHOW_NUMBER = 3;

        public GridViewHolder(int layoutId, ViewGroup parent, int viewType){
            super(layoutId, parent, viewType);
            item_recyclerview = (RecyclerView)itemView.findViewById(R.id.item_recyclerview);
        }

        @Override
        public void refreshData(List<tingshulist> data, int position) {
            super.refreshData(data, position);
            this.data = (List)data;
            // A new GridLayoutManager and adapter on each bind rebuild the cells from this row's
            // filtered list.
            item_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(),ONE_LINE_SHOW_NUMBER,LinearLayoutManager.VERTICAL,false));
            item_recyclerview.setAdapter(new GridAdapter());
        }

        private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {

            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(R.layout.item_x2_imageview,parent,viewType);
            }


            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                holder.refreshData(data.get(position),position);
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        }
    }

    /**
     * item viewholder
     */
    private class ItemViewHolder extends BaseHolder<tingshulist> {
        /**
         * Square image cell.
         */
        private NetworkImageView imageview_item;
        public ItemViewHolder(int layoutId, ViewGroup parent, int viewType){
            super(layoutId, parent, viewType);
            imageview_item = (NetworkImageView) itemView.findViewById(R.id.itemImageNetworkGrid);
            ViewGroup.LayoutParams params = imageview_item.getLayoutParams();
            // Integer division truncates: a 1080-pixel screen gives 360-pixel cells, and a
            // 1000-pixel screen gives 333.
            params.width = params.height = screenWidth/3;
            imageview_item.setLayoutParams(params);
        }

        @Override
        public void refreshData(tingshulist mlist, int position) {
           // The URL from getTupian loads through the shared Volley ImageLoader.
           imageview_item.setImageUrl(mlist.getTupian(), imageLoader);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast shows the cell's position inside its inner list, not the outer
                    // row.
                    Toast.makeText(getActivity(),"position:"+position,Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity already returns the attaching activity here, so the cast sees the host.
        TmActivity = (FirstImplementionsActivity) getActivity();
    }

    private void getnetworkdata() {
        // entryactivity replaces networkdata, rebuilds quchonglist and then rebuilds the
        // RecyclerView. Example: fenye values 2,0,2,1 give quchonglist "2","0","1".
        networkData.setCallBack(new GetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> list) {
                networkdata.clear();
                networkdata.addAll(list);
                quchonglist.clear();
                for(int i=0;i<networkdata.size();i++) {
                    quchonglist.add(Integer.toString(networkdata.get(i).getFenye()));
                }
                quchonglist=removeDuplicate(quchonglist);
                initRecyclerView();
            }

            @Override
            public void loadmoredata(List<tingshulist> list) {

            }

            @Override
            public void showlayout() {

            }
        });
    }






    //初始化幻灯片视图
    public void initslideview() {
        // layout is set in onCreateView, so this method must run after the view exists.
        slideViewPger = new SlideViewPger(getActivity());

        slideViewPger.setonslidelister(new SlideViewPger.setslidelister() {
            @Override
            public List<tingshulist> getinitimageview() {
                return null;
            }

            @Override
            public void onclick(int position) {
                Intent intent = new Intent(getActivity(),threelistActivity.class);
                // The slide position indexes firstfenlei, so a position above 5 would throw
                // ArrayIndexOutOfBoundsException.
                intent.putExtra("data",firstfenlei[position]);
                intent.putExtra("tupian","http://images.example/sample.jpg");
                startActivity(intent);
            }
        });
        // Listeners are attached before initUI, and the pager is appended after any views already
        // in layout.
        slideViewPger.initUI();
        layout.addView(slideViewPger);
    }


    /*
    *
    * 首页第一个GridView
     */
    public void InitFirstUI() {
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        // Inflated with no parent. Only the mfirstgridview container is appended to the root.
        View view = inflater1.inflate(R.layout.tuijiangridview_1x6, null);

        LinearLayout mfirst = (LinearLayout) view.findViewById(R.id.mfirstgridview);
        GridView mshare_grroup = (GridView) view.findViewById(R.id.mshare_grroup);
        mshare_grroup.setAdapter(new TujFirstGridViewAdapter(getActivity(), initFirstdata()));

        mshare_grroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Without a network, only a toast is shown. Otherwise SearchActivity opens with
                // the clicked label.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                } else {
                    new ArrayList<>();
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("data",firstfenlei[i]);
                    startActivity(intent);
                }
            }
        });
        layout.addView(mfirst);
    }

    /**
     * Makes six maps keyed images and fenlei, one per firstfenlei label in order. The adapter
     * reads these keys.
     */
    public ArrayList<HashMap> initFirstdata() {

        ArrayList<HashMap> mlist = new ArrayList<>();
        for(int i=0;i<6;i++){
            HashMap map2 = new HashMap<>();
            map2.put("images", "http://images.example/sample.jpg");
            map2.put("fenlei", firstfenlei[i]);
            mlist.add(map2);
        }
        return mlist;
    }
    /**
     * Makes three maps with the same keys, one per threefenlei label.
     */
    public ArrayList<HashMap> inittwodata() {
        ArrayList<HashMap> mlist = new ArrayList<>();
        for(int j=0;j<3;j++){
            HashMap map1 = new HashMap<>();
            map1.put("images", "http://images.example/sample.jpg");
            map1.put("fenlei",threefenlei[j]);
            mlist.add(map1);
        }
        return mlist;
    }

    public void initgridview() {
        // Each of the ten passes appends a 2x3 block and then a LayoutGridView, so twenty views
        // join the root in alternating order.
        for (int i = 0; i < 10; i++) {
            LayoutInflater inflater1 = LayoutInflater.from(getActivity());
            View view = inflater1.inflate(R.layout.tuijiangridview_2x3, null);
            LinearLayout listView = (LinearLayout) view.findViewById(R.id.mtwogridview);
            MyGridView mshare_grroup = (MyGridView) view.findViewById(R.id.share_grroup);
//      设置适配器
            mshare_grroup.setAdapter(new TuijianGridViewAdapter(getActivity(), inittwodata()));


            mshare_grroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The click parameter i shadows the loop counter and indexes threefenlei.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                    } else {
                        new ArrayList<>();
                        Intent intent = new Intent(getActivity(), threelistActivity.class);
                        intent.putExtra("data",threefenlei[i]);
                        intent.putExtra("tupian","http://images.example/sample.jpg");
                        startActivity(intent);
                    }
                }
            });


            layout.addView(listView);
/**
 * 添加自定义的布局
 */
            layoutGridView = new LayoutGridView(getActivity());
            // The custom grid gets its layout id, three placeholder entries and the "精选" title
            // from this listener before TuiJianinitUI builds it.
            layoutGridView.setongridlayoutlister(new LayoutGridView.setgridlayoutlister() {
                @Override
                public int getlayout() {
                    return R.layout.tuijiangridview_2x3;
                }

                @Override
                public ArrayList<HashMap> gethashmapdata() {

                    ArrayList<HashMap> list = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        HashMap map = new HashMap<>();
                        map.put("images", "");
                        map.put("fenlei", "小说");
                        map.put("miaoshu", "描述");
                        list.add(map);
                    }
                    return list;
                }

                @Override
                public String gettextviewdata() {
                    return "精选";
                }

                @Override
                public void onclick(int serl) {

                }
            });
            layoutGridView.TuiJianinitUI();
            layout.addView(layoutGridView);
        }
    }


    /**
     * Inner listener whose helpers only forward to UIHelper, just as the fragment's own
     * sendRedirect methods do.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        protected void sendRedirect(Context context, String wells, String dress, ArrayList<MusicItem> mlist){
            UIHelper.startsublistActivity(context, wells, dress,mlist);
        }

        protected void sendRedirect_dh(Context context, String wells, String dress, ArrayList<MusicItem> mlist){
            UIHelper.startsubdhlistActivity(context, wells, dress,mlist);
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 解析作文列表数据
     *
     * @param result
     */
    private void initdata(String result) {
        // Clears the old list, then points mzuowen at the list that readjson.getzwlist parses from
        // result. It is reached through the handler's MSG_IS_OK branch.
        mzuowen.clear();
        mzuowen= readjson.getzwlist(result);
    }


    /**
     * 该方法 用来设置控件高度跟随显示内容的高度自动调节大小
     * 方法后面的：setListViewHeightBasedOnChildren(ListView listView);
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // A null list or a null adapter leaves the height unchanged.
        if (listView == null) {
            return;
        }

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds count-1 dividers to the summed rows. Example: three 100-pixel rows with 2-pixel
        // dividers give 300 + 4 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 跳转页面方法
     *
     * @param context
     */
    protected void sendRedirect(Context context, String wells, String dress, ArrayList<MusicItem> mlist){
        // Forwards the context, the two strings and the item list to UIHelper unchanged.
        UIHelper.startsublistActivity(context, wells, dress,mlist);
    }

    /**
     * 跳转页面方法
     *
     * @param context
     */
    protected void sendRedirect_dh(Context context, String wells, String dress, ArrayList<MusicItem> mlist){
        // Same forwarding as sendRedirect, but to UIHelper's startsubdhlistActivity.
        UIHelper.startsubdhlistActivity(context, wells, dress,mlist);
    }

    /*
     *从json字符串中按类别取数据
     */
    protected ArrayList getAllDatas(String Zwstring,int kinds){
        // Parses with bie 0, keeps entries whose getWcategory equals kinds and converts each one
        // with MusicItem.frommlist. It overwrites the mlist1 field as a side effect.
        ArrayList<MusicItem> allmusic = new ArrayList();// 放入全部数据
        jsonReader=new readjson();
        mlist1= jsonReader.getMlist(Zwstring,0);
        for (int j = 0; j < mlist1.size(); j++) {
            if(mlist1.get(j).getWcategory()==kinds)
                allmusic.add(MusicItem.frommlist(mlist1.get(j)));
        }
        return  allmusic;
    }

    /*
      *从json字符串中取图片和标题数据
    */
    protected ArrayList getFistDatas(String Zwstring,int bie){
        // Builds one map per parsed entry, keyed images and titles. It also overwrites mlist1.
        ArrayList<HashMap> mlist = new ArrayList<>();

        jsonReader = new readjson();
        mlist1 = jsonReader.getMlist(Zwstring, bie);

        for (int j = 0; j < mlist1.size(); j++) {
            HashMap map = new HashMap();
            map.put("images", mlist1.get(j).getImages());
            map.put("titles", mlist1.get(j).getName());
            mlist.add(map);
        }
        return  mlist;
    }


    /**
     * 跳转页面方法
     *
     * @param context
     */
    protected void sendRedirectmusic(Context context, int serial, ArrayList<MusicItem> mlist) {

        // Forwards the serial and item list to UIHelper's startMusicActivity.
        UIHelper.startMusicActivity(context, serial, mlist);
    }

    // 去除重复元素
    public static List<String> removeDuplicate(List<String> list) {
        // LinkedHashSet keeps the first occurrence of each value in order. The list passed in is
        // changed in place and returned. Example: "1","0","1" becomes "1","0".
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }
}
