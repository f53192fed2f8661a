/*
 * Sends one form-encoded POST to the URL in the s_url_login string resource and passes the raw
 * response text to a VolleyCallback. Building an instance is what sends the request. get() builds
 * one, and so fires a new call, whenever none exists or flag is false; otherwise it returns the
 * cached one. The call is asynchronous, so get() returns before any reply arrives, and mZuowen is
 * separate caller-set state that the request never reads.
 */
package hw.mfystssyji.mdoel;

import android.content.Context;
import android.util.Log;

import hw.mfystssyji.R;
import hw.mfystssyji.utils.Keys;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ZuowenLab {
    private Zuowen mZuowen;
    private static ZuowenLab sZuowenLab;
    private static boolean flag;

    public static ZuowenLab get(Context context, VolleyCallback callback, String biaoti, String nianji, String fenlei, int initcount, Boolean isContent) {
        if (sZuowenLab == null || !flag) {
            sZuowenLab = new ZuowenLab(context, callback, biaoti, nianji, fenlei, initcount, isContent);
        }
        return sZuowenLab;
    }

    public interface VolleyCallback {
        void onSuccess(String value);
    }

    private ZuowenLab(Context context, final VolleyCallback callback, String biaoti, String nianji, String fenlei, int initcount, Boolean isContent) {
        String address = context.getString(R.string.s_url_login);

        OkHttpClient client=new OkHttpClient();
        FormBody body = null;


        // A null isContent throws NullPointerException on unboxing. True sends NIANJI, BIAOTI and
        // ISCONTENT "true". False sends NIANJI, the stored cur_search value as SEARCH, FENLEI,
        // INITCOUNT as decimal text (20 gives "20") and ISCONTENT "false".
        if (isContent) {
            body = new FormBody.Builder()
                    .add("NIANJI", nianji)
                    .add("BIAOTI", biaoti)
                    .add("ISCONTENT",String.valueOf(isContent))
                    .build();
        }
        else{
            body = new FormBody.Builder()
                    .add("NIANJI", nianji)
                    .add("SEARCH", Keys.getsharevalue("cur_search"))
                    .add("FENLEI", fenlei)
                    .add("INITCOUNT", Integer.toString(initcount))
                    .add("ISCONTENT",String.valueOf(isContent))
                    .build();
        }

        Request re=new Request.Builder().url(address).post(body).build();

        // OkHttp runs both callbacks on a background thread, so onSuccess must move to the main
        // thread before touching views. Failures are only logged. Every HTTP status, error codes
        // included, reaches onSuccess.
        client.newCall(re).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Constraints","onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res=response.body().string();
                Log.d("sublistActivity","onResponse: "+res);
                callback.onSuccess(res);
            }
        });
    }

    public Zuowen getZuowen() {
        return mZuowen;
    }

    public void setZuowen(Zuowen z) {
        mZuowen = z;
    }
}
