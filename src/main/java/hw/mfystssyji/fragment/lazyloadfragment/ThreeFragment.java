/*
 * Lists the items of the category held by threelistActivity and plays the tapped one through the
 * activity's play service. init wires the list and GetNetworkData callback. It also gives a
 * listener to ThreeMitemFragment, which the activity holds first in its fragments. The listener
 * returns getXiangqing and getGuanjianzi of the row at the service's mPlayingPosition. A tap hands
 * datas to MusicUtils, starts playback, stamps the row with the activity's tupian and threefenlei,
 * records it in DetailTingShu and then stores the position in the service. Requests use the
 * activity's threefenlei, first with "0" and then with the row count.
 */
package hw.mfystssyji.fragment.lazyloadfragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.DetailTingShu;
import hw.mfystssyji.MyDecoration;
import hw.mfystssyji.R;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.threelistActivity;
import hw.mfystssyji.utils.GetNetworkData;
import hw.mfystssyji.utils.MusicUtils;
import hw.mfystssyji.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ThreeFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {

    private CommonAdapter<tingshulist> adapter;
    /**
     * Rows shown. A tap hands this list to MusicUtils, and the details listener indexes it with
     * mPlayingPosition.
     */
    private List<tingshulist> datas = new ArrayList<>();

    private static final int FOOT_VIEW = 1;
    /**
     * Bound to the constructing thread's looper; carries the delayed first-page request.
     */
    private Handler handler = new Handler();

    private ImageLoader imageLoader;
    private GetNetworkData networkData;
    /**
     * Set in onAttach. Callbacks and clicks read its play service, tupian, threefenlei and
     * fragments.
     */
    private threelistActivity TmActivity;
    private XRecyclerView recyclerView;
    /**
     * Footer text; null until a FooterViewHolder is built, so the end text is written only after a
     * null check.
     */
    private TextView title = null;
    /**
     * Created in onAttach with the activity as context; used only by the row click.
     */
    private DetailTingShu mDetailTingShu;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a threelistActivity, or this cast throws ClassCastException.
        TmActivity = (threelistActivity) getActivity();
        mDetailTingShu = new DetailTingShu(getActivity());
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
            public void entryactivity(List<tingshulist> mdatas) {
                // Unlike the other lists, a short first page does not set the end text here; only
                // an empty load-more does. The first page replaces the rows already shown.
                datas.clear();
                datas.addAll(mdatas);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                TmActivity.showsecflayout(true);
                TmActivity.showloading(false);
            }

            @Override
            public void loadmoredata(List<tingshulist> mdatas) {
                // Appends the next page; only an empty page sets the end text.
                datas.addAll(mdatas);
                if (mdatas.size() == 0 && title != null) {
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

        ((ThreeMitemFragment)TmActivity.fragments.get(0))
                .setOnDataTransmissionListener(new ThreeMitemFragment.OnDataTransmissionListener() {
                    // This listener is set on TmActivity.fragments.get(0), which must be a
                    // ThreeMitemFragment when init runs, or the cast throws.
                    @Override
                    public List<String> GetdataTransmission() {
                        List<String> tarr = new ArrayList<>();
                        // mPlayingPosition is used as an index into this list; before an episode
                        // is played (service unbound or position -1) there are no details.
                        if (TmActivity.TmPlayService != null && TmActivity.TmPlayService.mPlayingPosition >= 0
                                && TmActivity.TmPlayService.mPlayingPosition < datas.size()) {
                            // With mPlayingPosition 2 and 5 rows, the list holds row 2's
                            // getXiangqing then its getGuanjianzi; with -1 it stays empty.
                            tarr.add(datas.get(TmActivity.TmPlayService.mPlayingPosition).getXiangqing());
                            tarr.add(datas.get(TmActivity.TmPlayService.mPlayingPosition).getGuanjianzi());
                        }
                        return tarr;
                    }
                });


        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Uses the threeitem layout. It is built before setAdapter and before the listener that
        // starts requests, so the callbacks find it set.
        adapter = new CommonAdapter<tingshulist>(getActivity(), R.layout.threeitem, datas) {

            @Override
            protected void convert(ViewHolder holder, tingshulist s, int position) {

            }

            @Override
            public int getItemCount() {
                // Counts rows only, with no footer slot.
                return datas.size();
            }

            @Override
            public int getItemViewType(int position) {//必须重写的方法，主要是要对加载的尾部 进行判断 然后加载对应的布局
                if (position == datas.size()) {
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
                    holder = new FooterViewHolder(getActivity(), view);
                } else {
                    holder = super.onCreateViewHolder(parent, viewType);//否则直接去加载数据
                }
                return holder;
            }


            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {

                // Only positions backed by a row are bound; the footer has none.
                if (position < datas.size()) {
                    holder.setText(R.id.itemtitle, datas.get(position).getContent());
                    holder.setText(R.id.itemriqi, datas.get(position).getThreeshijian());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list reaches MusicUtils before play(position). While the service
                            // is null, play is skipped but the rest of the click still runs.
                            MusicUtils.setMusicList(datas);
                            if (TmActivity.TmPlayService != null) {

                                TmActivity.TmPlayService.play(position);
                            }

                            // Only the tapped row is stamped with its index and the activity's
                            // tupian and threefenlei. This happens before the history lookup below
                            // reads that threefenlei.
                            datas.get(position).setPosition(Integer.toString(position));
                            datas.get(position).setTupian(TmActivity.tupian);
                            datas.get(position).setThreefenlei(TmActivity.threefenlei);

                            // delall runs before the loop below passes every row to
                            // insertDetailNews, and each tap repeats the whole pass.
                            mDetailTingShu.delall();

                            // The tapped row goes to insertDetailHistory only when
                            // findhistoryCollection returns false for its threefenlei and
                            // getContent.
                            if (!mDetailTingShu.findhistoryCollection(datas.get(position).getThreefenlei(),
                                    datas.get(position).getContent())) {
                                mDetailTingShu.insertDetailHistory(datas.get(position));
                            }

                            // Every row is inserted, e.g. all 30 after three loads. The other rows
                            // keep whatever tupian and threefenlei they already had.
                            for (int i = 0; i < datas.size(); i++) {
                                mDetailTingShu.insertDetailNews(datas.get(i));
                            }

                            if (TmActivity.TmPlayService != null) {
                                // Set last, after play; GetdataTransmission uses this value as its
                                // index into datas.
                                TmActivity.TmPlayService.mPlayingPosition = position;
                            }
                        }
                    });

                }
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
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

        // refresh() shows the header and calls onRefresh through the listener registered in init.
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
        // Next page for the activity's threefenlei. The last argument is the row count, e.g. "20"
        // when 20 rows are held.
        networkData.getmoreResult("",
                "", TmActivity.threefenlei, "3", Integer.toString(datas.size()));

    }

    private void initData() {
        // First-page request with "0". threefenlei is read when the delayed runnable fires.
        networkData.getResult("",
                "", TmActivity.threefenlei, "3", "0");

    }
}
