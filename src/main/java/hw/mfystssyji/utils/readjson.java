package hw.mfystssyji.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import hw.mfystssyji.ApplicationController;
import hw.mfystssyji.fragment.Mlist;
import hw.mfystssyji.mdoel.Zuowen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads Mlist rows from JSON files in the app's assets, and parses the essay server's reply into
 * Zuowen rows. Both are JSON arrays of objects keyed by the classes' field names.
 */
public class readjson {

    /**
     * No state; an instance only groups the methods.
     */
    public readjson() {
    }

    // n 0 gives every row; any other n only the rows whose wcategory equals n.
    public List<Mlist> getMlist(String assetJsonName, int n) {
        List<Mlist> all = readMlist(assetJsonName);
        // 0 is taken to mean every row, so it never filters for rows whose wcategory is 0.
        if (n == 0) {
            return all;
        }
        return getwcate(all, n);
    }

    // The rows of the asset whose wcategory equals position.
    public List<Mlist> getwcatelist(String assetJsonName, int position) {
        return getwcate(readMlist(assetJsonName), position);
    }

    private List<Mlist> getwcate(List<Mlist> all, int wcategory) {
        List<Mlist> list = new ArrayList<Mlist>();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getWcategory() == wcategory) {
                list.add(all.get(i));
            }
        }
        return list;
    }

    // A missing or broken asset gives an empty list.
    private List<Mlist> readMlist(String assetJsonName) {
        List<Mlist> list = new ArrayList<Mlist>();
        try {
            // Read through the application context, so no activity is needed.
            InputStream in = ApplicationController.getContext().getAssets().open(assetJsonName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Decoded as UTF-8 whatever the platform charset, which keeps the Chinese text intact.
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // Missing keys become 0 or "" and never throw; only an element that is not an
                // object stops the read.
                list.add(new Mlist(o.optInt("mindexid"), o.optInt("mfenlei"), o.optInt("mwcategory"),
                        o.optString("mdownurl"), o.optString("mimages"), o.optString("mname"), o.optInt("mcateid")));
            }
        } catch (IOException | JSONException e) {
            // A JSON error after some rows keeps the rows read so far; only a failure before the
            // first row leaves the list empty.
            e.printStackTrace();
        }
        return list;
    }

    // An empty list when the reply is null or no JSON array.
    public static ArrayList<Zuowen> getzwlist(String json) {
        ArrayList<Zuowen> list = new ArrayList<Zuowen>();
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Zuowen zuowen = new Zuowen();
                // Missing keys read as "".
                zuowen.setBiaoti(o.optString("biaoti"));
                zuowen.setFenlei(o.optString("fenlei"));
                zuowen.setZishu(o.optString("zishu"));
                zuowen.setZuowen(o.optString("zuowen"));
                zuowen.setNianji(o.optString("nianji"));
                zuowen.setContent(o.optString("content"));
                list.add(zuowen);
            }
        } catch (JSONException e) {
            // Unlike the asset reader, one bad element discards every row parsed before it.
            return new ArrayList<Zuowen>();
        }
        return list;
    }
}
