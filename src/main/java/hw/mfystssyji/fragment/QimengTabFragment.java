/*
 * Shows a grid of categories built from Zuowen items and opens a detail screen for the tapped one.
 * On the first view creation the item list is empty, so getResult asks ZuowenLab for data; the
 * callback posts the raw response to the handler, and initdata parses it with readjson.getzwlist
 * and fills the grid. If the fragment instance already holds items when its view is rebuilt,
 * getResult fills the grid from them directly with no request. The click handler reads the same
 * mzuowen list, so its order must match the adapter rows, which both build paths ensure by adding
 * rows in list order.
 */
package hw.mfystssyji.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.R;
import hw.mfystssyji.SearchListener;
import hw.mfystssyji.UIHelper;
import hw.mfystssyji.bean.MusicItem;
import hw.mfystssyji.gridviewactivity;
import hw.mfystssyji.mdoel.Zuowen;
import hw.mfystssyji.mdoel.ZuowenLab;
import hw.mfystssyji.utils.Keys;
import hw.mfystssyji.utils.readjson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QimengTabFragment extends Fragment {

    private static final int MSG_IS_FAIL = 0;
    private static final int MSG_IS_OK = 1;
    private static final int MSG_IS_GEN = 2;

    private ProgressBar loading;

    private GridView gridView;
    private QimeGridViewAdapter adapter;

    private ArrayList myADList;
    private int InsertNum;

    private TextView Tmtitle;

    private String Tmfile;
    private readjson jsonReader;
    /**
     * Shared between the loading paths and the click handler; it is replaced, not appended to, on
     * every successful load.
     */
    List<Zuowen> mzuowen = new ArrayList<>();
    private SearchListener TmSearchListener;

    private boolean Tsearch_flag = false;
    private EditText Tedit_search;

    private ImageView Tmsearch;

    /*
     * 初始化view
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qimeng_tab_fragment, container, false);
        // 初始化myADList
        myADList = ApplicationController.getInstance().getMyList();
        InsertNum = ApplicationController.getInstance().getInsertADNum();
        loading = (ProgressBar) view.findViewById(R.id.loading);
        gridView = (GridView) view.findViewById(R.id.galv_grroup);
        Tmtitle = (TextView) view.findViewById(R.id.Tmtitle);
        Tmsearch = (ImageView) view.findViewById(R.id.search_bar);
        Tedit_search = (EditText) view.findViewById(R.id.Tedit_search);
        // A single SearchListener serves both as the icon's click listener and the edit box's
        // editor-action listener, so the icon and the keyboard action reach the same handler.
        TmSearchListener = new SearchListener(getActivity(), Tmsearch, Tedit_search, Tmtitle, "话题");
        Tmsearch.setOnClickListener(TmSearchListener);
        Tedit_search.setOnEditorActionListener(TmSearchListener);
        // Runs before the item click listener is set, which is harmless because any network result
        // arrives later through the handler.
        getResult();
        /**
         * 点击事件
         */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), gridviewactivity.class);
                // position indexes mzuowen directly, which holds because each adapter row i was
                // built from mzuowen.get(i).
                intent.putExtra("fenleitext", mzuowen.get(position).getFenlei());
                startActivity(intent);
            }


        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //每次启动时fragment时，都进行搜索视图的隐藏
        TmSearchListener.hideeditsearch();


    }

    /**
     * Receives the network response from the ZuowenLab callback so that initdata runs as a message
     * on this handler's looper. Only MSG_IS_OK does any work.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            Object object = msg.obj;

            switch (msg.what) {
                case MSG_IS_OK:
                    initdata(object.toString());
                    break;
                case MSG_IS_FAIL:

                    break;
                case MSG_IS_GEN:

                    break;

                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };


    /**
     * Maps each item to a row whose "images" key holds its content and whose "titles" key holds
     * its fenlei. For example, two parsed items give two maps and a two-cell grid. The loading
     * spinner is then hidden and the grid shown.
     */
    private void initdata(String response) {

        mzuowen.clear();
        ArrayList<HashMap> list = new ArrayList<HashMap>();

        mzuowen = readjson.getzwlist(response);

        for (int i = 0; i < mzuowen.size(); i++) {
            HashMap map = new HashMap();
            map.put("images", mzuowen.get(i).getContent());
            map.put("titles", mzuowen.get(i).getFenlei());


            list.add(map);
        }
        adapter = new QimeGridViewAdapter(getActivity(), list);
        gridView.setAdapter(adapter);
        loading.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);

    }

    private void getResult() {
        // Stores "4" under the "cur_search" key on every call, before either the cached or the
        // network path runs.
        Keys.putStrsharevalue("cur_search", "4");
        // A non-empty list means data from an earlier load survived in this fragment instance. The
        // grid is then rebuilt synchronously with the same row layout as initdata.
        if (mzuowen.size() > 0) {
            ArrayList<HashMap> list = new ArrayList<HashMap>();

            for (int i = 0; i < mzuowen.size(); i++) {
                HashMap map = new HashMap();
                map.put("images", mzuowen.get(i).getContent());
                map.put("titles", mzuowen.get(i).getFenlei());
                list.add(map);


            }
            adapter = new QimeGridViewAdapter(getActivity(), list);
            gridView.setAdapter(adapter);
            loading.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);

        } else {
            ZuowenLab.get(getActivity(), new ZuowenLab.VolleyCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Message msg = Message.obtain();
                            msg.what = MSG_IS_OK;
                            msg.obj = response;
                            handler.sendMessage(msg);

                        }
                    }
                    , "", "", "", 0, false);


        }
    }


    /**
     * 进入二级列表页面
     */
    protected void sendRedirect(Context context, String title, String imgpath, ArrayList<MusicItem> list) {
        UIHelper.startsublistActivity(context, title, imgpath, list);
    }

    protected void sendRedirect_dh(Context context, String title, String imgpath, ArrayList<MusicItem> list) {
        UIHelper.startsubdhlistActivity(context, title, imgpath, list);
    }


}
