/*
 * Shows one category page of SecFlActivity's pager as a pull-to-refresh, load-more list. init
 * wires the XRecyclerView, the shared Volley image loader and a GetNetworkData callback. Every
 * request result comes back through that callback, which fills secdatas and ends the refresh or
 * load-more. lazyLoad triggers a refresh; 500 ms later it requests the first page for the topic
 * selected in the pager. Tapping a row opens threelistActivity for that entry.
 */
package hw.mfystssyji.fragment.lazyloadfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.MyDecoration;
import hw.mfystssyji.R;
import hw.mfystssyji.SecFlActivity;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.threelistActivity;
import hw.mfystssyji.utils.GetNetworkData;
import hw.mfystssyji.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PageFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {

    /**
     * Wraps secdatas itself, so every change to the list must be followed by notifyDataSetChanged,
     * as each callback does.
     */
    private CommonAdapter<tingshulist> adapter;
    /**
     * The rows shown. The first page replaces them and load-more appends to them. The click
     * handler reads them again when tapped.
     */
    private List<tingshulist> secdatas = new ArrayList<>();

    /**
     * View type for the footer row, given to the position equal to secdatas.size().
     */
    private static final int FOOT_VIEW = 1;
    /**
     * Bound to the looper of the thread that constructs the fragment; onRefresh delays its request
     * through it.
     */
    private Handler handler = new Handler();

    private ImageLoader imageLoader;
    private GetNetworkData networkData;
    private XRecyclerView recyclerView;
    /**
     * Footer text; stays null until a FooterViewHolder is built, which is why every write to it is
     * null-checked.
     */
    private TextView title = null;


    @Override
    public void init() {
        // Every later step and every listener uses recyclerView, so init must run before lazyLoad,
        // onRefresh or onLoadMore.
        recyclerView = rootView.findViewById(R.id.recyclerview);


        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Takes the loader from the application singleton; the null check keeps an existing loader
        // if init runs again.
        if (imageLoader == null)
            imageLoader = ApplicationController.getInstance().getImageLoader();

        networkData = new GetNetworkData(getActivity());
        networkData.setCallBack(new GetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> datas) {
                // The first page replaces the rows already shown, so a repeated pull-to-refresh
                // doesn't add it again.
                secdatas.clear();
                secdatas.addAll(datas);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                // Shows the content that onRefresh hid and hides the activity's loading indicator.
                TmActivity.showsecflayout(true);
                TmActivity.showloading(false);
                // A first page with fewer than 10 rows counts as the end, so 7 rows set the end
                // text at once.
                if (datas.size() < 10 && title != null) {
                    title.setText("加载完成");
                }
            }

            @Override
            public void loadmoredata(List<tingshulist> datas) {

                // New rows go after the current ones; only a page of 0 rows sets the end text.
                secdatas.addAll(datas);
                if (datas.size() == 0 && title != null) {
                    title.setText("加载完成");
                }
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            // Called without data: it only ends the refresh and restores the layout. Unlike the
            // other two callbacks, each step is null-guarded.
            @Override
            public void showlayout() {
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                if (recyclerView != null)
                    recyclerView.refreshComplete();
                if (TmActivity != null) {
                    TmActivity.showsecflayout(true);
                    TmActivity.showloading(false);
                }
            }
        });


        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Created after setCallBack, but requests only start from the listener registered after
        // setAdapter, so the callbacks find it set.
        adapter = new CommonAdapter<tingshulist>(getActivity(), R.layout.item, secdatas) {


            @Override
            protected void convert(ViewHolder holder, tingshulist s, int position) {

            }


            @Override
            public int getItemCount() {
                // Counts data rows only, with no slot for a footer.
                return secdatas.size();
            }

            @Override
            public int getItemViewType(int position) {//必须重写的方法，主要是要对加载的尾部 进行判断 然后加载对应的布局
                if (position == secdatas.size()) {
                    return FOOT_VIEW;//如果当前是加载更多的位置，就返回尾部类型
                } else {
                    return super.getItemViewType(position);//利用他默认的方法 直接去加载当前请求数据的布局
                }

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//重写 只要是对尾部 进行重写

                ViewHolder holder = null;
                if (viewType == FOOT_VIEW) {//如果是FOOT_VIEW 就加载我自定义的布局
                    View view = View.inflate(getActivity(), R.layout.wrecyclerview_footer, null);
                    // Building this holder is what assigns title.
                    holder = new FooterViewHolder(getActivity(), view);
                } else {
                    holder = super.onCreateViewHolder(parent, viewType);//否则直接去加载数据
                }
                return holder;
            }


            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {

                // Only positions backed by a row are bound; the footer position would index past
                // the list.
                if (position < secdatas.size()) {
                    holder.setText(R.id.itemtitle, secdatas.get(position).getThreefenlei());
                    holder.setText(R.id.itemmiaosu, secdatas.get(position).getMiaoshu());
                    holder.setText(R.id.itemrenshu, secdatas.get(position).getRenshu());
                    holder.setText(R.id.itemriqi, secdatas.get(position).getShijian());

                    NetworkImageView mNetworkImageViewGrid = holder.itemView.findViewById(R.id.itemImageNetworkGrid);
                    // NetworkImageView loads the URL through the shared loader and drops its
                    // earlier request when rebound to a different URL.
                    mNetworkImageViewGrid.setImageUrl(secdatas.get(position).getTupian(), imageLoader);

                    // The listener reads secdatas at click time with the bound position.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(getActivity(), threelistActivity.class);

                            // threelistActivity gets the row's getThreefenlei value as "data" and
                            // its image URL as "tupian".
                            intent.putExtra("data", secdatas.get(position).getThreefenlei());

                            intent.putExtra("tupian", secdatas.get(position).getTupian());

                            startActivity(intent);
                        }
                    });

                }
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        // Pull-down now calls onRefresh and reaching the end calls onLoadMore.
        recyclerView.setLoadingListener(this);


    }

    /**
     * Non-static, so its constructor can store the footer's TextView in the fragment's title
     * field.
     */
    public class FooterViewHolder extends ViewHolder {

        public FooterViewHolder(Context context, View itemView) {
            super(context, itemView);

            title = itemView.findViewById(R.id.loadtext);

        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }

    @Override
    public void lazyLoad() {

        // refresh() shows the refreshing header and calls the listener's onRefresh, so this starts
        // the first-page request.
        recyclerView.refresh();
    }


    @Override
    public void onRefresh() {
        // Runs 500 ms later; showsecflayout(false) hides the content until entryactivity or
        // showlayout shows it again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TmActivity.showsecflayout(false);
                initData();
            }
        }, 500);

    }

    @Override
    public void onLoadMore() {
        // The topic comes from the pager's current item. The last argument is the row count, e.g.
        // "20" when 20 rows are held.
        networkData.getmoreResult("",
                ((SecFlActivity) TmActivity).topics[((SecFlActivity) TmActivity).viewPager.getCurrentItem()], "", "2", Integer.toString(secdatas.size()));

    }

    private void initData() {
        // Same request as onLoadMore but with "0". The topic is read when the delayed runnable
        // fires, not when the refresh began.
        networkData.getResult("",
                ((SecFlActivity) TmActivity).topics[((SecFlActivity) TmActivity).viewPager.getCurrentItem()], "", "2", "0");

    }
}
