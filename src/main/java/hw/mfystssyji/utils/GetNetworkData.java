/*
 * Both public fetch methods funnel into one request that differs only by a flag. The reply text is
 * parsed into rows, then handed to a main-looper handler. That handler picks exactly one of the
 * three callback methods, or drops the result when no one can take it. Parsing keeps no state, so
 * several requests may be in flight at once. Each request carries its own flag, so their results
 * cannot be mixed up.
 */
package hw.mfystssyji.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import hw.mfystssyji.serializable.TingshuLab;
import hw.mfystssyji.serializable.tingshulist;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server for tingshulist rows through TingshuLab and hands them to the callback on the
 * main thread. The callback is read when the reply arrives, so it may be set after the request.
 */
public class GetNetworkData {

    private Context context;
    private EntryActivityCallback callBack;
    /**
     * Tied to the main looper at construction, so it works even if this object is built on a
     * background thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public GetNetworkData(Context context) {
        this.context = context;
    }

    public void setCallBack(EntryActivityCallback callBack) {
        this.callBack = callBack;
    }

    //第一页数据，交给entryactivity
    public void getResult(String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {
        request(false, firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount);
    }

    //加载更多，交给loadmoredata
    public void getmoreResult(String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {
        request(true, firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount);
    }

    /**
     * The flag only decides which callback gets a successful list. Both kinds of request send the
     * same five values to TingshuLab.
     */
    private void request(final boolean more, String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {
        TingshuLab.get(context, new TingshuLab.VolleyCallback() {
            @Override
            public void onSuccess(String responseText) {
                // Parsing happens before the post, on whatever thread TingshuLab calls onSuccess
                // on, so the main thread only receives a finished list.
                deliver(more, parse(responseText));
            }

            @Override
            public void onFail() {
                deliver(more, null);
            }
        }, firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount);
    }

    // A null list (failure or a reply that is no JSON array) goes to showlayout. A reply that
    // arrives after the asking screen was destroyed is dropped.
    private void deliver(final boolean more, final List<tingshulist> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The destroyed check applies only when the context is an Activity. With an
                // application context a reply is never dropped this way. A missing callback drops
                // it silently.
                if (callBack == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
                    return;
                }
                // An empty JSON array parses to an empty list, not null. So "[]" goes to
                // entryactivity or loadmoredata, never to showlayout.
                if (list == null) {
                    callBack.showlayout();
                } else if (more) {
                    callBack.loadmoredata(list);
                } else {
                    callBack.entryactivity(list);
                }
            }
        });
    }

    // The reply is a JSON array of objects keyed by tingshulist's field names.
    private static List<tingshulist> parse(String responseText) {
        List<tingshulist> list = new ArrayList<tingshulist>();
        try {
            JSONArray array = new JSONArray(responseText);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                tingshulist t = new tingshulist();
                t.setFirstfenlei(str(o, "firstfenlei"));
                t.setSecondfenlei(str(o, "secondfenlei"));
                t.setThreefenlei(str(o, "threefenlei"));
                t.setContent(str(o, "content"));
                t.setDianzhan(str(o, "dianzhan"));
                t.setShijian(str(o, "shijian"));
                t.setYinpin(str(o, "yinpin"));
                t.setMiaoshu(str(o, "miaoshu"));
                t.setRenshu(str(o, "renshu"));
                t.setThreeshijian(str(o, "threeshijian"));
                t.setTupian(str(o, "tupian"));
                // fenye is the only numeric field. optInt gives 0 when the key is missing or the
                // value isn't a number.
                t.setFenye(o.optInt("fenye"));
                t.setPosition(str(o, "position"));
                t.setXiangqing(str(o, "xiangqing"));
                t.setGuanjianzi(str(o, "guanjianzi"));
                list.add(t);
            }
        } catch (JSONException e) {
            // One malformed element, such as a non-object at index 2, discards rows 0 and 1 as
            // well. The whole reply then counts as a failure.
            return null;
        }
        return list;
    }

    private static String str(JSONObject o, String key) {
        // A missing key and a JSON null both become Java null, where optString alone would give ""
        // or "null". Numbers come back as text, so 3 becomes "3".
        return o.isNull(key) ? null : o.optString(key);
    }

    /**
     * Per request, at most one of these is called, and always on the main thread.
     */
    public interface EntryActivityCallback {
        void entryactivity(List<tingshulist> list);

        void loadmoredata(List<tingshulist> list);

        void showlayout();
    }
}
