/*
 * Builds a grid of eight category tiles from parallel arrays of drawables, titles and subtitles.
 * Each tile becomes a HashMap with the keys "images", "titles" and "tins", which is passed to
 * QimeGridViewAdapter. Tapping a tile opens LFlHuaActivity with the tile's position and title. Ad
 * data and an insert count are read from ApplicationController into fields.
 */
package hw.mfystssyji.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.LFlHuaActivity;
import hw.mfystssyji.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LQimengTabFragment extends Fragment {

    private GridView gridView,gridView1,gridView2;
    /**
     * These three arrays are matched by index. The loop runs to mPics.length, so the other two
     * arrays must be at least that long; all three hold eight entries.
     */
    private int[] mPics = {R.drawable.shige, R.drawable.jiangkan, R.drawable.junshi,
            R.drawable.lishi, R.drawable.qinggan, R.drawable.zhishi, R.drawable.yingyu,
            R.drawable.guoxue};

    private String mPics_name[] = {"诗歌朗诵", "健康知识", "文学讲堂", "聊聊历史", "情感分析", "知识欣赏", "英语练习", "国学教育"};
    private String[] mtins_name = {"动物绘本", "植物绘本", "交通绘本", "生活绘本", "自然绘本", "蔬菜绘本", "自然绘本", "蔬菜绘本"};

    private QimeGridViewAdapter adapter;
    private ArrayList  myADList;
    private int InsertNum,itemShowNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qimeng_tab_fragment,container,false);
        ArrayList<HashMap> mList = new ArrayList<>();
        //获取广告数据
        myADList = ApplicationController.getInstance().getMyList();
        InsertNum = ApplicationController.getInstance().getInsertADNum();
        // Example: i = 2 gives R.drawable.junshi, the title "文学讲堂" and the subtitle "交通绘本".
        for (int i = 0; i < mPics.length; i++) {
            HashMap map = new HashMap();
            map.put("images", mPics[i]);
            map.put("titles", mPics_name[i]);
            map.put("tins",mtins_name[i]);
            mList.add(map);
        }

        gridView = (GridView) view.findViewById(R.id.galv_grroup);
        adapter = new QimeGridViewAdapter(getActivity(),mList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(getActivity(),LFlHuaActivity.class);
                i.putExtra("position",position);
                // mList was built in array order, so a grid position indexes the same entry in
                // mPics_name; position 0 sends "诗歌朗诵".
                i.putExtra("fenleitext",mPics_name[position]);
                startActivity(i);


            }
        });


        return view;
    }
}
