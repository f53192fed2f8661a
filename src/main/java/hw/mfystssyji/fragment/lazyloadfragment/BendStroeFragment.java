/*
 * Shows entries read page by page from a local DetailTingShu store through findhistorySelected, in
 * a pull-to-refresh XRecyclerView whose last row is a footer. A refresh, started by lazyLoad or a
 * pull, waits 500 ms, then initData creates the store, puts the first 10 entries into secdatas and
 * notifies the adapter; onLoadMore appends the next 10 starting at offset secdatas.size(). Tapping
 * a row starts playback at that position on the hosting BendStoreActivity's play service from a
 * background thread, hands the list to MusicUtils, saves the position in preferences and inserts
 * every shown entry through the store. The footer's TextView is kept in title and gets a done
 * message when a page comes back short.
 */
package hw.mfystssyji.fragment.lazyloadfragment;

import android.app.Activity;
import android.content.Context;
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
import hw.mfystssyji.BendStoreActivity;
import hw.mfystssyji.DetailTingShu;
import hw.mfystssyji.MyDecoration;
import hw.mfystssyji.R;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.utils.MusicUtils;
import hw.mfystssyji.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BendStroeFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {

    private XRecyclerView recyclerView;
    private CommonAdapter<tingshulist> adapter;
    private List<tingshulist> secdatas = new ArrayList<>();
    /**
     * View type given to the last adapter position, which holds the footer rather than an entry.
     */
    private static final int FOOT_VIEW=1;
    private Handler handler = new Handler();
    private TextView title = null;
    /**
     * Hides the base class's TmActivity with a BendStoreActivity-typed field; super.onAttach sets
     * the base one first, then this one is set from the same activity.
     */
    public BendStoreActivity TmActivity;
    private ImageLoader imageLoader;
    List<tingshulist> mtingshu = new ArrayList<>();
    List<tingshulist> list = new ArrayList<tingshulist>();
    /**
     * Created anew by each initData call and read by onLoadMore for later pages.
     */
    DetailTingShu detailNewsDao;

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TmActivity =(BendStoreActivity)getActivity();
    }

    public BendStroeFragment() {

    }
    @Override
    public void init() {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The shared Volley loader is fetched once and reused by every bound row's
        // NetworkImageView.
        if (imageLoader==null)
            imageLoader= ApplicationController.getInstance().getImageLoader();
        adapter = new CommonAdapter<tingshulist>(getActivity(), R.layout.historyitem, secdatas) {
            @Override
            protected void convert(ViewHolder holder, tingshulist item, int position) {

            }
            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // The footer sits at position secdatas.size(), so this check leaves it without
                // entry data.
                if(position < secdatas.size()){
                    holder.setText(R.id.content,secdatas.get(position).getContent());
                    holder.setText(R.id.threefenlei,secdatas.get(position).getThreefenlei());
                    NetworkImageView networkImageView = (NetworkImageView) holder.itemView.findViewById(R.id.itemImageNetworkGrid);
                    networkImageView.setImageUrl(secdatas.get(position).getTupian(),imageLoader);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Playback and store writes run off the main thread, and nothing
                            // happens unless the activity's play service is non-null; position is
                            // the index captured when this row was bound.
                            new Thread(){
                                @Override
                                public void run() {
                                    if (TmActivity.TmPlayService != null) {
                                        TmActivity.TmPlayService.play(position);
                                        MusicUtils.setMusicList(secdatas);
                                        ApplicationController.getPreferences().edit().putInt("playpos", position).commit();
                                        TmActivity.TmPlayService.mPlayingPosition = position;
                                        for(int i=0;i<secdatas.size();i++){
                                            // mDetailTingShu is the store from the latest
                                            // initData, so each shown entry is inserted through it
                                            // again.
                                            mDetailTingShu.insertDetailNews(secdatas.get(i));
                                        }
                                    }
                                }
                            }.start();

                        }
                    });
                }
            }

            @Override
            public int getItemViewType(int position) {
                // getItemCount adds one slot, so the last position is the footer; with 10 entries
                // the count is 11 and position 10 gets FOOT_VIEW.
                if (position + 1 == getItemCount()) {
                    return FOOT_VIEW;
                } else {
                    return super.getItemViewType(position);
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if(viewType == FOOT_VIEW){
                    // Building the footer holder stores its text view in title, which the paging
                    // code later updates.
                    View view = View.inflate(getActivity(), R.layout.wrecyclerview_footer,null);
                    return new FooterViewHolder(getActivity(),view);
                }else{
                    return super.onCreateViewHolder(parent,viewType);
                }
            }

            @Override
            public int getItemCount() {
                // The extra slot is the footer, so an empty list still shows one row.
                return secdatas.size()+1;
            }

        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);//下拉刷新
        recyclerView.setLoadingListener(this);
    }
    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }

    @Override
    public void lazyLoad() {
        // Starts the list's refresh cycle, which ends in onRefresh through the listener set in
        // init.
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // Runs on the main thread after 500 ms; the secondary layout stays hidden until initData
        // shows it again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TmActivity.showsecflayout(false);
                initData();
            }
        },500);
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of entries already shown; after a 10-entry first page the query
        // is findhistorySelected(10, 10).
        final int offset = secdatas.size();
        mtingshu.clear();
        // detailNewsDao is set only in initData, so loading more before the first refresh finds
        // it null.
        mtingshu = detailNewsDao.findhistorySelected(offset,10);
        // An empty page means no more entries; the message appears only once the footer has been
        // created.
        if (mtingshu.size()==0) {
            if (title != null)
                title.setText("加载完成");
        }
        secdatas.addAll(mtingshu);adapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();
    }

    private DetailTingShu mDetailTingShu;

    private void initData() {
        mtingshu.clear();
        // A refresh replaces secdatas with the first page, so repeated refreshes don't repeat it.
        detailNewsDao = new DetailTingShu(getActivity());
        mDetailTingShu = detailNewsDao;
        // First page: offset 0, at most 10 entries.
        mtingshu = detailNewsDao.findhistorySelected(0,10);
        secdatas.clear();
        secdatas.addAll(mtingshu);
        // A short first page means nothing follows; for example, 7 entries marks the end at once.
        if (mtingshu.size()<10){
            if(title!=null)
                title.setText("加载完成");
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        // Shows again the layout that onRefresh hid.
        TmActivity.showsecflayout(true);
    }

    /**
     * An inner class, so its constructor can write the fragment's title field.
     */
    public class FooterViewHolder extends ViewHolder {

        public FooterViewHolder(Context context, View itemView) {
            super(context, itemView);
            title = (TextView) itemView.findViewById(R.id.loadtext);
        }
    }


}
