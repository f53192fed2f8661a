/*
 * Shows a two-row list in an XRecyclerView. Row 0 shows a description, and row 1 fills three
 * keyword views with the same string. The host provides the rows through
 * OnDataTransmissionListener. lazyLoad starts a pull refresh. After 500 ms, onRefresh copies the
 * listener's list into the shared datas list, notifies the adapter and ends the refresh indicator.
 * The listener must be set, and init must have run, before lazyLoad, because both initData and
 * lazyLoad use their fields without null checks.
 */
package hw.mfystssyji.fragment.lazyloadfragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.BaseActivity;
import hw.mfystssyji.MyDecoration;
import hw.mfystssyji.R;
import hw.mfystssyji.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ThreeMitemFragment extends LazyloadFragment implements  XRecyclerView.LoadingListener {
    //    定义数据内容
    private XRecyclerView recyclerView;
    private CommonAdapter<String> adapter;
    /**
     * Backing list handed to the adapter; initData refills this same instance in place, so the
     * adapter never needs a new list reference.
     */
    private List<String> datas = new ArrayList<>();
    private ImageLoader imageLoader;

    /**
     * Assigned only when the adapter attaches to its RecyclerView, so it stays null before that.
     */
    private BaseActivity TmActivity;

    /**
     * Created with the fragment and used to delay refresh work by 500 ms.
     */
    private Handler handler = new Handler();

    /**
     * Source of row data; initData calls it unguarded, so a null listener throws on the first
     * refresh.
     */
    OnDataTransmissionListener dataTransmissionListener;

    List<String> fenleidatas=new ArrayList<>();


    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }



    /**
     * Callback for the host; the list it returns is copied into datas on every refresh, not kept.
     */
    public interface OnDataTransmissionListener {
        List<String> GetdataTransmission();

    }


    /**
     * Builds the list, adding two item decorations and a vertical LinearLayoutManager, then routes
     * pull-to-refresh gestures back to this fragment.
     */
    @Override
    public void init() {
        recyclerView= (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0,30));
        recyclerView.addItemDecoration(new MyDecoration());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The loader is fetched only once per fragment instance, even if init runs again.
        if (imageLoader == null){
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }
        // Layout id 0 is passed because rows 0 and 1 are inflated by hand in onCreateViewHolder
        // below.
        adapter = new CommonAdapter<String>(getActivity(), 0, datas) {

            private Context context;
            private LayoutInflater inflater;
            // These constants serve both as adapter positions and as view types: position 0 is
            // view type 0 and position 1 is view type 1.
            public static final int MIAOSU = 0 ;
            public static final int GUANJIANZI= 1 ;


            // Binding happens in onBindViewHolder below, which does not call super.
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // This guard protects the fixed get(0) and get(1) calls. For example, with one
                // string in datas, position 1 is skipped instead of reading datas.get(1).
                if (position < datas.size()) {
                    switch (position) {
                        case MIAOSU:
                            // The type check stops a holder built for the other row type from
                            // being cast.
                            if (holder instanceof MiaosuHolder) {
                                ((MiaosuHolder) holder).xiangqing.setText(datas.get(0));
                            }
                            break;
                        case GUANJIANZI:

                            // All three keyword views show the same second string.
                            if (holder instanceof GuanjianzHolder) {



                                ((GuanjianzHolder) holder).guanjianzi.setText(datas.get(1));
                                ((GuanjianzHolder) holder).guanjianzi1.setText(datas.get(1));
                                ((GuanjianzHolder) holder).guanjianzi2.setText(datas.get(1));

                            }

                            break;
                }
                }
            }


            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The context and inflater are taken from the first parent and reused for later
                // rows.
                if (context == null) {
                    context = parent.getContext();
                }
                if (inflater == null) {
                    inflater = LayoutInflater.from(context);
                }
                View view;
                switch (viewType){
                    case MIAOSU:
                        view = inflater.inflate(
                                R.layout.three_miaosuitem, parent,
                                false);

                        return new MiaosuHolder(context, view);
                    case GUANJIANZI:
                        view = inflater.inflate(R.layout.three_guanjianziitem, parent,
                                false);
                        return new GuanjianzHolder(context, view);

                }
                // Positions past 1 fall back to CommonAdapter's own holder creation.
                return super.onCreateViewHolder(parent, viewType);
            }


            @Override
            public int getItemViewType(int position) {
                // The view type is fixed by position alone, not by the data.
                switch (position){
                    case MIAOSU:
                        return MIAOSU;
                    case GUANJIANZI:
                        return GUANJIANZI;
                }

                return super.getItemViewType(position);
            }

            @Override
            public void onAttachedToRecyclerView(RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
                TmActivity= (BaseActivity) getActivity();

            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }
        };
        recyclerView.setAdapter(adapter);
//        设置刷新
        recyclerView.setPullRefreshEnabled(true);
//        设置加载更多产生的回调
        recyclerView.setLoadingListener(this);
    }


    @Override
    public void onRefresh() {
        // After 500 ms the data is reloaded first, then the adapter is notified, and only then the
        // header is closed, so the list redraws with the new rows.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
            }
        }, 500);
    }



    /**
     * Replaces the contents of datas with the listener's current list. Because clear runs first,
     * an empty list from the listener leaves the view with no rows.
     */
    private void initData() {
        /**
         * 数据记录步骤
         */
        datas.clear();
        datas.addAll(dataTransmissionListener.GetdataTransmission());
    }

    /**
     * The load-more gesture does nothing here.
     */
    @Override
    public void onLoadMore() {
    }



    /**
     * Holder for row 0; its text view receives datas.get(0).
     */
    private class MiaosuHolder extends ViewHolder {
        TextView xiangqing;

        public MiaosuHolder(Context context, View convertView) {
            super(context, convertView);
            xiangqing = (TextView) convertView.findViewById(R.id.moremiaosuitem);
        }

    }

    /**
     * Holder for row 1, keeping the three keyword text views looked up once at creation.
     */
    private class GuanjianzHolder extends ViewHolder implements View.OnClickListener {
        TextView guanjianzi;
        TextView guanjianzi1;
        TextView guanjianzi2;

        public GuanjianzHolder(Context context, View convertView) {
            super(context, convertView);
            guanjianzi = (TextView) convertView.findViewById(R.id.moreguanjzitem);
            guanjianzi1 = (TextView) convertView.findViewById(R.id.moreguanjzitem1);
            guanjianzi2 = (TextView) convertView.findViewById(R.id.moreguanjzitem2);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            }
        }

    }




    /**
     * Carries one string on top of the inherited view type.
     */
    public class miaosutitle extends ExampleBaseBean {
        private String str;


        public miaosutitle(String str) {
            this.str = str;
        }


        public String getStr() {
            return str;
        }

    }

    /**
     * Holds an int view type, which is 0 until setViewType is called.
     */
    public class ExampleBaseBean {

        private int viewType;
        public int getViewType() {
            return viewType;
        }
        public  void setViewType(int viewType){
            this.viewType=viewType;
        }


    }

    public void setOnDataTransmissionListener(OnDataTransmissionListener listener){
        this.dataTransmissionListener=listener;
    }


    /**
     * Calls refresh on the list, which starts the same delayed reload as a pull gesture.
     */
    @Override
    public void lazyLoad() {
        recyclerView.refresh();
    }

}
