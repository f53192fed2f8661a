/*
 * Shows a paged list of Zuowen items in an AutoRefreshListView, taking each page either from local
 * storage through DetailNewsDao or from the network through ZuowenLab.get. The shared value
 * "cur_search" picks the source, and 2 means local. Network results arrive in a callback that
 * posts the raw string to the handler, so parsing and view updates happen in initdata on the main
 * thread. Both paths append to list, notify the adapter, end the refresh state and swap the
 * loading bar for the list. The size of list is sent with each request, so each refresh asks for
 * the items after those already shown.
 */
package hw.mfystssyji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hw.mfystssyji.mdoel.Zuowen;
import hw.mfystssyji.mdoel.ZuowenLab;
import hw.mfystssyji.utils.Keys;
import hw.mfystssyji.utils.readjson;

import java.util.ArrayList;
import java.util.List;

public class Autolistactivity extends Activity implements AdapterView.OnItemClickListener {
    private AutoRefreshListView listView;//自定义的ListView
    private ProgressBar loading;
    private String fenlei;
    private ListViewAdapter adapter;//自定义的adapter
    /**
     * Backing data for the adapter; it only grows by appending each loaded page, except when
     * onActivityResult clears it, and its size is the offset for the next request.
     */
    private List<Zuowen> list;//存放的是作文实体类

    /**
     * Holds only the latest page; each load replaces it rather than adding to it, so list is the
     * one that accumulates.
     */
    List<Zuowen> mzuowen = new ArrayList<Zuowen>();//作文列表
    /**
     * MSG_IS_FAIL reaches the handler but does nothing, so a failed load leaves the loading state
     * as it is.
     */
    private static final int MSG_IS_FAIL = 0;//获取信息失败
    private static final int MSG_IS_OK = 1;//获取信息成功
    private static final int MSG_IS_GEN = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            switch (msg.what) {
                case MSG_IS_FAIL:
                    break;
                case MSG_IS_OK:
                    // msg.obj carries the raw response string; a message with a null obj would
                    // throw here.
                    initdata(obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * An empty page leaves list unchanged but still ends the refresh state and shows the list.
     */
    private void initdata(String obj){
        mzuowen.clear();
        mzuowen= readjson.getzwlist(obj);
        for (int i=0;i<mzuowen.size();i++)
        {
            list.add(mzuowen.get(i));
        }
        adapter.notifyDataSetChanged();
        listView.loadComplete();
        loading.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
    private void initbendidata(){
        // The count of items already shown is the offset, e.g. with 20 items loaded the query is
        // called with 20 and 10, so each refresh asks for the next batch.
        int scount=0;
        if (list==null)
        {
            scount=0;
        }
        else {
            scount=list.size();
        }
        DetailNewsDao detailNewsDao=new DetailNewsDao(getApplicationContext());
        mzuowen.clear();
        // Runs synchronously on the calling thread, unlike the network path, so the list is
        // updated before this method returns.
        mzuowen=detailNewsDao.findSelected(scount,10);
        for (int i=0;i<mzuowen.size();i++)
        {
            list.add(mzuowen.get(i));
        }
        adapter.notifyDataSetChanged();
        listView.loadComplete();
        loading.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
    /**
     * A "neirong" extra takes priority; otherwise cur_search 3 queries by the "fenlei" extra and
     * any other value by the shared "cur_nianji" value, each with the current list size as offset.
     */
    private void getResult() {   /*从网络获取作文列表*/
        int fcout=0;
        if (list!=null)
        {
            fcout=list.size();
        }
        Intent intent=getIntent();

        final String  neironglist= intent.getStringExtra("neirong");
        fenlei= intent.getStringExtra("fenlei");
        if (neironglist!=null)
        {
            ZuowenLab.get(this, new ZuowenLab.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.d("sublistActivity", "onResponse: " + result);
                    Message msg = Message.obtain();
                    msg.what = MSG_IS_OK;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            },"",neironglist,"",fcout,false);
        }
        else {
            // Integer.parseInt throws NumberFormatException if the shared value is missing or not
            // numeric; the same holds for every cur_search check in this class.
            if (Integer.parseInt(Keys.getsharevalue("cur_search"))==3)
            {
                ZuowenLab.get(this, new ZuowenLab.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d("sublistActivity", "onResponse: " + result);
                        Message msg = Message.obtain();
                        msg.what = MSG_IS_OK;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                },"","",fenlei,fcout,false);
            }
            else {
                ZuowenLab.get(this, new ZuowenLab.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d("sublistActivity", "onResponse: " + result);
                        Message msg = Message.obtain();
                        msg.what = MSG_IS_OK;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                },"",Keys.getsharevalue("cur_nianji"),"",fcout,false);

            }
        }

    }


    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listView = (AutoRefreshListView) findViewById(R.id.listview);
        loading=findViewById(R.id.loading);

        // list and adapter must exist before the first load, since both load paths append to list
        // and call notifyDataSetChanged.
        list = new ArrayList<Zuowen>();//存放的是作文实体类
        adapter = new ListViewAdapter();//初始化自定义的适配器
        listView.setAdapter(adapter);//把适配器装载到listview中。
        // cur_search 2 selects local storage, which also decides how a tapped item is opened in
        // onItemClick.
        if (Integer.parseInt(Keys.getsharevalue("cur_search"))==2)
        {  initbendidata();}
        else {
            getResult();

        }

        listView.setOnItemClickListener(this);//将点击事件的实现加到自定义的listview中


        //设置刷新数据时的回调接口
        listView.setCallBack(new AutoRefreshListView.RefreshCallBack() {
            //实现刷新数据时的回调，加载更多数据
            @Override
            public void onRefreshing() {
                Log.e("HHHHHHH", "加载数据啦");
                // The setting is read again on each refresh, so a change made elsewhere takes
                // effect on the next page load.
                if (Integer.parseInt(Keys.getsharevalue("cur_search"))==2)
                {  initbendidata();}
                else {
                    getResult();
                }
            }
        });
    }

    //自定义的适配器，将采集的数据（存储在List中）加载到listview中
    class ListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {  //将适配器中的源数据条数赋给listview的所有视图
            // The count reads list directly, so rows only appear after notifyDataSetChanged
            // follows each append.
            return list.size();
        }

        @Override
        public Object getItem(int i) {  //将指定视图的源数据返回
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {  //获取指定视图的源数据id
            // The id is just the position, so it changes if list is cleared and reloaded.
            return i;
        }

        /**
         * A new row is inflated on every call and convertView is not reused, so each scroll
         * creates fresh views.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //因为有多个自定义的，采用这种方式可以直接加载自定义的布局
            View view = View.inflate(Autolistactivity.this, R.layout.item_listview, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);//需要自己定义
            TextView mfenlei=view.findViewById(R.id.mfenlei);
            TextView mzishu=view.findViewById(R.id.mzishu);
            TextView mzuowen=view.findViewById(R.id.mzuowen);
            TextView mnianji=view.findViewById(R.id.mnianji);
            tv_content.setText(list.get(position).getBiaoti());
            mfenlei.setText(list.get(position).getFenlei());
            mzishu.setText(list.get(position).getZishu());
            mzuowen.setText(list.get(position).getZuowen());
            mnianji.setText(list.get(position).getNianji());
            return view;
        }
    }

    //列表项点击事件，打开作文内容页面
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (list!=null) {
            if (Integer.parseInt(Keys.getsharevalue("cur_search"))==2)
            {
                Intent intent = new Intent(Autolistactivity.this, Zwcontentactivity.class);
                // Putting a Zuowen into the intent requires it to be Serializable or Parcelable;
                // the result request code 1 leads to onActivityResult.
                intent.putExtra("zuowen", list.get(i));
                startActivityForResult(intent, 1);
            }
            else {
                UIHelper.startzwcontentactivity(Autolistactivity.this, list.get(i));
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing first makes initbendidata compute offset 0, so the list is rebuilt from the
        // first local page instead of appending after the old items.
        list.clear();
        initbendidata();
    }
}
