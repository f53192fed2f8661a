/*
 * Application singleton that holds process-wide state. During onCreate it stores itself and its
 * application context in static fields, so the static helpers (getContext, getPreferences and the
 * night-switch, first-start and int accessors) work only after onCreate has run. It lazily builds
 * one Volley request queue and an image loader on top of that queue. It tracks the foreground
 * activity through lifecycle callbacks and keeps the screen size and a set of static constants.
 * All preference access goes through one private file named by SharePref.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import hw.mfystssyji.fragment.LruBitmapCache;

import java.util.ArrayList;

public class ApplicationController extends Application {
	/**
	 * 定义应用程序使用的常量
	 */
	public static final String FONTS = "fontSize";
	public static final String url = "http://m.qingting.fm";
	public static final String BASE_URL = "http://192.168.155.1:8080/zhbj/";

	/**
	 * Null until onCreate runs, so getInstance callers must run after the application has been
	 * created.
	 */
	private static ApplicationController instance;
	public static Context sContext;

	/**
	 * Written only by the callbacks registered in bindActivity: it is set on create and on resume,
	 * and cleared on pause, so it stays null after any pause until the next create or resume.
	 */
	public Activity TmActivity;


	private static Context appContext;
	private static Resources resources;
	public static int sScreenWidth;
	public static int sScreenHeight;

	private ImageLoader imageLoader;
	private RequestQueue requestQueue;
	public boolean isOpenEyeShield = false;
	public boolean isOpenxiaoxi = false;
	public boolean isOpenneirong = false;
	public boolean isOpennight = false;

	private int loginUid;
	private boolean isLogin;
	private int listADNum;
	private int InsertADNum;
	private ArrayList myList = new ArrayList();
	
	public Activity getmActivity()
	{
		return TmActivity;
	}

	public static ApplicationController getInstance() {
		return instance;
	}

	/**
	 * Tags the request with TAG, the simple class name "ApplicationController", so
	 * cancelPendingRequest(TAG) cancels every request added through this overload.
	 */
	public <T> void addToRequestQueue(Request<T> request) {
		request.setTag(TAG);
		getRequestQueue().add(request);
	}

	/**
	 * A null or empty tag falls back to TAG because TextUtils.isEmpty treats both as empty.
	 */
	public <T> void addToRequestQueue(Request<T> request, String tag) {
		// set the default tag if tag is empty
		request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(request);
	}

	/**
	 * Does nothing if no request was ever queued, since the queue is only created lazily.
	 */
	public void cancelPendingRequest(Object tag) {
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}

	/**
	 * getRequestQueue is called first so that requestQueue is non-null before the loader is built
	 * from the field; the loader and its bitmap cache are then created once and reused.
	 */
	public ImageLoader getImageLoader() {
		getRequestQueue();
		if (imageLoader == null) {
			imageLoader = new ImageLoader(this.requestQueue,new LruBitmapCache());
		}
		return imageLoader;
	}
	public int getInsertADNum() {
		return InsertADNum;
	}

	public ArrayList getMyList() {
		return myList;
	}

	/**
	 * Builds the queue from the application context rather than an activity, so the queue never
	 * keeps an activity alive.
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	public int getlistADNum() {
		return listADNum;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// instance and appContext must be assigned before anything else here, because
		// getPreferences reaches appContext through getContext; moving the preference read above
		// the appContext assignment would throw a NullPointerException.
		instance = this;
		appContext = getApplicationContext(); //appContext是ApplicationContext
		resources = appContext.getResources();

		// Loads the saved eye-shield flag into the public field, or false when the key was never
		// written.
		isOpenEyeShield = getPreferences().getBoolean("sp_key_eye_shield_switch", false);
		// 注册生命周期回调，记录当前处于前台的 activity
		bindActivity();
		startAlarm();

		// Replaces the default handler for uncaught exceptions on every thread with the one
		// AppException builds around this application.
		Thread.setDefaultUncaughtExceptionHandler(AppException
				.getAppExceptionHandler(this));
		

		sContext = getApplicationContext();
		// Width and height are read here in pixels from the default display and kept in static
		// fields for other code to read.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		sScreenWidth = metrics.widthPixels;
		sScreenHeight = metrics.heightPixels;
	}

	public void startAlarm() {

		getPreferences().getBoolean("sp_key_eye_shield_switch", false);
	}

	// 记录当前前台 activity，暂停时清空
	private void bindActivity() {
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStopped(Activity activity) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			public void onActivityResumed(Activity activity) {
				TmActivity = activity;
			}

			public void onActivityPaused(Activity activity) {
				TmActivity = null;
			}

			public void onActivityDestroyed(Activity activity) {
			}

			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

				TmActivity = activity;
			}
		});
	}
	/**
	 * Looks up this app's own package with flags 0; if the lookup fails it prints the trace and
	 * returns an empty PackageInfo, so callers get a non-null object whose fields may be unset.
	 */
	public PackageInfo getPackageInfo(){
		PackageInfo pi=null;
		try{
			PackageManager pm=getPackageManager();
			pi=pm.getPackageInfo(getPackageName(), 0);
			
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		
		return pi==null?new PackageInfo():pi;
	}
	public static ApplicationController getContext(){
		// This cast holds because appContext is set from getApplicationContext in onCreate.
		return (ApplicationController) appContext;
	}

	public void day() {
	}

	public void night(Context context) {
	}
	
	private static final String NIGHT_SWITCH="night_switch";
	
	private static final String FIRST_START="first_start";
	
	/**
	 * Every caller shares the same private "share.pref" file; this works only after onCreate has
	 * set appContext.
	 */
	public static SharedPreferences getPreferences(){
		return getContext().getSharedPreferences(SharePref, Context.MODE_PRIVATE);
	}
	/** 获取夜间模式状态*/
	public static boolean getNightSwitch(){
		return getPreferences().getBoolean(NIGHT_SWITCH, false); //第二个默认值
	}
	/** 设置夜间模式皮肤*/
	public static void setNightSwitch(boolean isCheck){
		// commit writes synchronously, blocking the calling thread until the value is stored.
		getPreferences().edit().putBoolean(NIGHT_SWITCH, isCheck).commit(); //commit是保存
	}
	/** 是否是第一次打开application*/
	public boolean isFirstOpenApp(){
		// Returns false when the key has never been written, so a fresh install reads as not first
		// open unless setFirstStart(true) has run.
		return getPreferences().getBoolean(FIRST_START, false); //第二个默认值
	}
	/** 设置是否是第一次打开application*/
	public void setFirstStart(boolean isFirst){
		getPreferences().edit().putBoolean(FIRST_START, isFirst).commit();
	}
	/** 获取整数配置值*/
	public static int getInt(String key,int defValue){
		// Returns defValue whenever the key is absent.
		return getPreferences().getInt(key, defValue);
	}
	/** 保存整数配置值*/
	public static void setInt(String key,int Value){
		getPreferences().edit().putInt(key,Value).commit();
	}

	private static final String SharePref = "share.pref";
	private static final String TAG = ApplicationController.class
			.getSimpleName();

	public static final String CSDNURL = "http://www.storyhost.example/csdnurlfour.html";
	/**
	 * Each REGEX has one non-greedy group that captures the text between a numbered start marker
	 * and its end marker; the lazy quantifier stops at the first end marker, so two marked blocks
	 * on one page give two matches, not one spanning both.
	 */
	public static final String REGEX1 = "电台17软件开始(.*?)电台17软件结束";
	public static final String REGEX2 = "电台18软件开始(.*?)电台18软件结束";
	public static final String REGEX3 = "电台19软件开始(.*?)电台19软件结束";
	public static final String REGEX4 = "电台20软件开始(.*?)电台20软件结束";
	public static final String REGEX5 = "电台21软件开始(.*?)电台21软件结束";

	public static final int PAGE_SIZE = 7;

	// 儿童管理模式--计时模式
	public static int PARETAL_CONTROL_MODE_COUNT_DOWN = 1;

	// 儿童管理模式--固定时段模式
	public static int PARETAL_CONTROL_MODE_TIME_FIXED = 3;

	// 儿童管理模式--时长间隔模式
	public static int PARETAL_CONTROL_MODE_TIME_INTERVAL = 2;

	public static int shichang_value = 1;
	/**
	 * 1 * 60 * 60 * 1000L = 3,600,000 milliseconds; the L suffix makes the result a long.
	 */
	public static long shijanjiange = 1 * 60 * 60 * 1000L;	//一个小时
	public static int total_value = 2;

	public boolean isShowing =	false;

}
