/*
 * Posts five form fields to a server URL read from a string resource and hands the raw response
 * text back through a VolleyCallback. Building an instance is what sends the request, so each new
 * instance from get means one network call. The call runs asynchronously and get returns before
 * any callback fires. A separately held tingshulist can be stored and read through setTingshu and
 * getTingshu, independent of the request.
 */
package hw.mfystssyji.serializable;

import android.content.Context;
import android.util.Log;

import hw.mfystssyji.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TingshuLab {
    /**
     * While this stays false, get replaces the cached instance on every call, so every call sends
     * a new request.
     */
    private static boolean flag = false;

    private static TingshuLab sTingshuLab;
    Context context;

    private tingshulist mTingshu;
    public static TingshuLab get(Context context, VolleyCallback callback, String firstfenlei,
                                 String secondfenlei , String threefenlei, String zhuangtai, String initcount) {
        if (sTingshuLab == null || !flag) {
            sTingshuLab = new TingshuLab(context, callback, firstfenlei, secondfenlei, threefenlei,
                    zhuangtai, initcount);
        }
        return sTingshuLab;
    }

    private TingshuLab(Context context, VolleyCallback callback, String firstfenlei,
                       String secondfenlei, String threefenlei, String zhuangtai, String initcount){

        //从服务器下载数据
        String url = context.getString(R.string.s_url_login);
        //发送请求
        OkHttpClient okHttpClient = new OkHttpClient();
        this.context = context;
        FormBody formBody = new FormBody.Builder()
                .add("firstfenlei",firstfenlei)
                .add("secondfenlei", secondfenlei)
                .add("threefenlei", threefenlei)
                .add("zhuangtai", zhuangtai)
                .add("initcount", initcount)
                .build() ;
        Request request = new Request.Builder().url(url).post(formBody).build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once; both callbacks run later on an OkHttp worker thread, so callers
        // must switch to the main thread before touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Constraints", "onFailure: " + e.getMessage());
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory, and a response body can be consumed
                // only once.
                String responseText = response.body().string();
                Log.d("TingshuLab", "onResponse: " + responseText);
                // Reached for every HTTP status, not only success codes; onFail runs only when the
                // call itself fails with an IOException.
                callback.onSuccess(responseText);
            }
        });

    }


    /**
     * Returns null until setTingshu has been called on this instance.
     */
    public tingshulist getTingshu(){
        return mTingshu;
    }

    public void setTingshu(tingshulist tingshu){
        mTingshu = tingshu;
    }

    public interface VolleyCallback{
        void onSuccess(String responseText);
        void onFail();
    }
}
