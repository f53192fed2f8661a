/*
 * Lists search results for SearchActivity as a pull-to-refresh, load-more list. onAttach keeps the
 * host as a SearchActivity, and init wires the XRecyclerView, image loader and GetNetworkData
 * callback. lazyLoad starts a refresh that, 500 ms later, requests the first page for the
 * activity's topics[0]. The callback replaces or extends secdatas and ends the refresh or
 * load-more. The adapter reserves one extra position for a footer whose text changes to the end
 * message once no more rows come.
 */
package hw.mfystssyji.fragment.lazyloadfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.MyDecoration;
import hw.mfystssyji.R;
import hw.mfystssyji.SearchActivity;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.threelistActivity;
import hw.mfystssyji.utils.GetNetworkData;
import hw.mfystssyji.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {

    /**
     * Backed by secdatas itself, so each callback calls notifyDataSetChanged after changing the
     * list.
     */
    private CommonAdapter<tingshulist> adapter;
    /**
     * Results shown; read again by the click handler at tap time.
     */
    private List<tingshulist> secdatas = new ArrayList<>();

    private static final int FOOT_VIEW = 1;
    /**
     * Bound to the constructing thread's looper; carries the delayed first-page request.
     */
    private Handler handler = new Handler();

    private ImageLoader imageLoader;
    private GetNetworkData networkData;
    private XRecyclerView recyclerView;
    /**
     * Footer text; null until a FooterViewHolder is built, hence the null checks before writing
     * the end text.
     */
    private TextView title = null;
    /**
     * Host activity, set in onAttach; callbacks, refresh and requests all read it.
     */
    private SearchActivity TmActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast needs the host to be a SearchActivity; any other host throws ClassCastException
        // here.
        TmActivity = (SearchActivity) getActivity();
    }

    @Override
    public void init() {
        recyclerView = rootView.findViewById(R.id.recyclerview);


        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Shared loader from the application singleton; kept if init runs again.
        if (imageLoader == null)
            imageLoader = ApplicationController.getInstance().getImageLoader();

        networkData = new GetNetworkData(getActivity());
        networkData.setCallBack(new GetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<tingshulist> datas) {
                // The first page replaces the old results, so a second refresh doesn't repeat it.
                secdatas.clear();
                secdatas.addAll(datas);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                TmActivity.showsecflayout(true);
                TmActivity.showloading(false);
                // A first page under 10 rows, e.g. 4 results, counts as the end.
                if (datas.size() < 10 && title != null) {
                    title.setText("加载完成");
                }
            }

            @Override
            public void loadmoredata(List<tingshulist> datas) {
                // Results are appended; only a page of 0 rows sets the end text.
                secdatas.addAll(datas);
                if (datas.size() == 0 && title != null) {
                    title.setText("加载完成");
                }
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            // Ends the refresh and restores the layout without new data; each step is
            // null-guarded.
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


        // Built after setCallBack but before the listener that starts requests, so the callbacks
        // find it set.
        adapter = new CommonAdapter<tingshulist>(getActivity(), R.layout.item, secdatas) {

            @Override
            protected void convert(ViewHolder holder, tingshulist s, int position) {

            }


            @Override
            public int getItemCount() {
                // One more than the rows, for the footer: 3 results give a count of 4.
                return secdatas.size() + 1;
            }

            @Override
            public int getItemViewType(int position) {//必须重写的方法，主要是要对加载的尾部 进行判断 然后加载对应的布局
                // Same test as position == secdatas.size(): with 3 results only position 3 is the
                // footer.
                if (position + 1 == secdatas.size() + 1) {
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
                    // Building the footer holder assigns title, so the end text can be set only
                    // after the footer has been laid out once.
                    holder = new FooterViewHolder(getActivity(), view);
                } else {
                    holder = super.onCreateViewHolder(parent, viewType);//否则直接去加载数据
                }
                return holder;
            }


            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {

                // Skips the footer position, which has no row behind it.
                if (position < secdatas.size()) {
                    holder.setText(R.id.itemtitle, secdatas.get(position).getThreefenlei());
                    holder.setText(R.id.itemmiaosu, secdatas.get(position).getMiaoshu());
                    holder.setText(R.id.itemrenshu, secdatas.get(position).getRenshu());
                    holder.setText(R.id.itemriqi, secdatas.get(position).getShijian());

                    NetworkImageView mNetworkImageViewGrid = holder.itemView.findViewById(R.id.itemImageNetworkGrid);
                    mNetworkImageViewGrid.setImageUrl(secdatas.get(position).getTupian(), imageLoader);

                    // The listener indexes secdatas with the bound position when tapped, not when
                    // bound.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), threelistActivity.class);

                            // Passes the row's image URL as "tupian" and its getThreefenlei value
                            // as "data".
                            intent.putExtra("tupian", secdatas.get(position).getTupian());
                            intent.putExtra("data", secdatas.get(position).getThreefenlei());

                            startActivity(intent);
                        }
                    });

                }
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        // Routes pull-down to onRefresh and reaching the end to onLoadMore.
        recyclerView.setLoadingListener(this);


    }

    /**
     * Non-static, so its constructor can fill the fragment's title field.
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

        // refresh() shows the header and calls onRefresh through the listener set in init.
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // After 500 ms, hides the content until a callback shows it again, then requests the first
        // page.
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
        // Next page for topics[0]; the last argument is the current row count, e.g. "10" after one
        // page of 10.
        networkData.getmoreResult("",
                "", TmActivity.topics[0], "4", Integer.toString(secdatas.size()));

    }

    private void initData() {
        // First-page request: same arguments as onLoadMore, with "0" as the last one.
        networkData.getResult("",
                "", TmActivity.topics[0], "4", "0");

    }
}
