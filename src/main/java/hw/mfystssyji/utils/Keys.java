package hw.mfystssyji.utils;

import android.content.Context;
import android.content.SharedPreferences;

import hw.mfystssyji.ApplicationController;

/**
 * Settings kept in the "keys" preferences. Each getter returns the stored value, or the default
 * given here when nothing has been stored. The URL values are host/path without the scheme; the
 * callers put "https://" in front.
 */
public class Keys {
    private static final String FILE = "keys";

    /**
     * Uses the application context, so it works without any activity but needs
     * ApplicationController to exist first.
     */
    private static SharedPreferences prefs() {
        return ApplicationController.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String get(String key, String def) {
        return prefs().getString(key, def);
    }

    private static void put(String key, String value) {
        // commit writes at once, so a read right after sees the value; it blocks the calling
        // thread on the disk write.
        prefs().edit().putString(key, value).commit();
    }

    // 广告与页面模式：1 穿山甲广告，2/4 两个标签，5 两个标签加广告
    public static String getcsjorgdtstatus() {
        return get("csjorgdtstatus", "1");
    }

    // 2 打开网页标签页，其它打开原生页面
    public static String getthreestatus() {
        return get("threestatus", "2");
    }

    // 每天看几次广告解锁
    public static String getfirststatus() {
        return get("firststatus", "2");
    }

    // 0 青少年模式提示还没弹过，1 已弹过
    public static String getqingshaonianmoshistatus() {
        return get("qingshaonianmoshistatus", "0");
    }

    public static void putqingshaonianmostatus(String value) {
        put("qingshaonianmoshistatus", value);
    }

    // 青少年模式密码确认状态
    public static String getquerenshurumimastatus() {
        return get("querenshurumimastatus", "0");
    }

    public static void putquerenshurumimastatus(String value) {
        put("querenshurumimastatus", value);
    }

    public static String getsharevalue(String key) {
        // Any key not yet written reads "0".
        return get(key, "0");
    }

    public static void putStrsharevalue(String key, String value) {
        put(key, value);
    }

    // 首页
    public static String geteighturl() {
        // These keys have no setter of their own; putStrsharevalue can store them under the same
        // names.
        return get("eighturl", "www.tuxiaobei.com/");
    }

    // 经典分类
    public static String getniceurl() {
        return get("niceurl", "tv.cctv.com/");
    }

    // 经典节目
    public static String gettenurl() {
        return get("tenurl", "m.mgtv.com/");
    }

    // 青少年首页
    public static String getelevenurl() {
        return get("elevenurl", "m.qingting.fm/");
    }

    // 少儿音乐
    public static String gettwelveurl() {
        return get("twelveurl", "m.lizhi.fm/");
    }
}
