/*
 * Shows a list of Zuowen titles that grows one page at a time. onCreate and each pull-to-load
 * refresh call getResult, which asks ZuowenLab for items starting at the current list size. The
 * network callback posts the raw result to the main-thread handler. initdata then parses it with
 * readjson, appends the items to the shared list, refreshes the adapter and ends the loading
 * state. The adapter reads that same list, so each load shows the earlier items followed by the
 * new page.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import hw.mfystssyji.mdoel.Zuowen;
import hw.mfystssyji.mdoel.ZuowenLab;
import hw.mfystssyji.utils.Keys;
import hw.mfystssyji.utils.readjson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShouChangActivity extends Activity implements View.OnClickListener {

    /**
     * Only list, not this field or mzuowen, backs the adapter.
     */
    List<Map<String,String>> listItemsList=new ArrayList<>();
    ArrayList<Zuowen> mzuowen = new ArrayList<>();
    private static final int MSG_IS_FAIL = 0;//失败
    private static final int MSG_IS_OK = 1;//新数据下载完成
    private static final int MSG_IS_GEN = 2;//取更多数据
    private List<Zuowen> list;
    private ListViewAdapter adapter;
    private Button btn_left;
    private AutoRefreshListView listView;
    private Cursor cursor;
    private ProgressBar loading;
    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch views even when the ZuowenLab callback arrives on another thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_IS_OK:
                    // Only MSG_IS_OK is sent in this class, and its obj holds the response text.
                    initdata(msg.obj.toString());
                    break;

            }

        };
    };

    private void initdata(String str) {
        mzuowen.clear();
        // The returned list only carries one page; the items are copied into list below, so list
        // keeps every page loaded so far.
        mzuowen=readjson.getzwlist(str);
        // 再执行下面将新加载的数据添加到list中

        for (int i = 0; i < mzuowen.size(); i++) {
            list.add(mzuowen.get(i));
        }

        adapter.notifyDataSetChanged();
        // Ends the list's loading state so the next refresh callback can start another getResult.
        listView.loadComplete();
        // Swaps the progress bar for the list once the first page arrives; later loads repeat this
        // harmlessly.
        loading.setVisibility(ProgressBar.GONE);
        listView.setVisibility(View.VISIBLE);
    }
    private void getResult() {
        int startIndex = 0;
        if (list == null) {
            startIndex = 0;
        } else {
            // The offset is the number of items already shown, so with 20 items loaded the next
            // request starts at 20 and its results are appended after them.
            startIndex = list.size();
        }
        ZuowenLab.get(this,
                new ZuowenLab.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d("sublistActivity", "onResponse: "+result);
                        Message message = Message.obtain();
                        message.what = MSG_IS_OK;
                        message.obj = result;
                        // sendMessage queues the result, so initdata never runs inside onCreate,
                        // even if ZuowenLab answers at once.
                        handler.sendMessage(message);
                    }
                },
                "", Keys.getsharevalue("cur_nianji"), "",
                startIndex, false);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listView = (AutoRefreshListView) findViewById(R.id.listview);
        loading = (ProgressBar) findViewById(R.id.loading);
        list = new ArrayList<Zuowen>();
        // The request starts before the adapter exists; this is safe because the reply is handled
        // through the queued message, after onCreate has returned.
        getResult();
        adapter = new ListViewAdapter();
        listView.setAdapter(adapter);
        listView.setCallBack(new AutoRefreshListView.RefreshCallBack() {
            @Override
            public void onRefreshing() {
                Log.e("HHHHHHH", "加载数据啦");
                getResult();

            }
        });
        //为列表添加单击事件
        ListClickListener listener = new ListClickListener();
        listView.setOnItemClickListener(listener);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId())
        {

            default:break;
        }

    }
    class ListClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            String text = "" + listView.getItemAtPosition(i);
        }
    }

    /**
     * listView的适配器
     */
    class ListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(ShouChangActivity.this).inflate(R.layout.item_listview, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            // Each row shows only the title from getBiaoti of the item at that position in list.
            tv_content.setText(list.get(position).getBiaoti());
            return view;
        }



    }

}
