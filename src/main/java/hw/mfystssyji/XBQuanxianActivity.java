/*
 * Shows a bundled HTML page in a fullscreen WebView that keeps the screen on while the activity is
 * in the foreground. When a page plays fullscreen video, VideoChromeClient swaps the WebView for a
 * FrameLayout holding the player view, and Back or onHideCustomView swaps it back.
 * ExternalSchemeWebViewClient loads http and https links in place and hands other schemes to
 * another app. StringSplit appends split pieces to the shared list, and init_allvalue reads that
 * list by fixed index to size and hide two buttons and fill title_list.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class XBQuanxianActivity extends Activity 
{
	/**
	 * Created in onCreate, then acquired in onResume and released in onPause, so it is held only
	 * while the activity is in the foreground.
	 */
	PowerManager.WakeLock wakeLock;
	Button mButton;
	Handler handlerone;
	private String getstr;
	private WebView videowebview;
	private View customView;
	private AlertDialog alertDialog;
	private WebChromeClient.CustomViewCallback customViewCallback;
	private FrameLayout videoview;
	private VideoChromeClient chromeClient;
	private IntentFilter intentFilter;
	private TextView tv1;
	private TextView button1;
	private TextView button2;
	private TextView button3;
	private TextView button4;
	private TextView button5;
	private String[] parameter;
	private Button mbutton1;
	private Button mLinearLayout;
	private List<String> listlianjie_dialog = new ArrayList<String>();
	private AlertDialog.Builder builder;
	private List<String> listtitle_dialog = new ArrayList<String>();//用来获得title集合
	private List<String> list_dialog= new ArrayList<String>();
	/**
	 * Remaining time in seconds, which the tick case splits into minutes and seconds.
	 */
	private int allTimerCount=300;
	private final static int MSG_WHAT_TIME_IS_UP=0x01;
	private final static int MSG_WHAT_TIME_TICK=0x02;
	String Thttpurl=null;
	ArrayList<String> list=new ArrayList<String>();
	ArrayList<String> title_list =new ArrayList<String>();
	private int top_showturnoff=1;//是否显示左上角选单
	private int button_showturnoff=0;//是否显示下方选单
	private int top_hight=50;//上方选单的高度
	private int bottomhight=0;//下方选单的高度
	final String CSDNURL="http://blog.example/s/home.html";
	private String url = "https://h5.163.bilibili.com/category/list";
	private String bottombutton_str="";
	private String top_str="";
	String[] bottontop_str=new String[2];
	private int showAd_timer=5;
	final String REGEX="";
	private Timer timer=new Timer();
	private TimerTask timerTask=null;
String arrayOfString[]=new String[1];
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
			case MSG_WHAT_TIME_TICK:{
				// Example: 300 gives 300 / 60 % 60 = 5 minutes and 300 % 60 = 0 seconds; 125 gives
				// 2 and 5.
				int minutes=allTimerCount/ 60 % 60;
				int secondes=allTimerCount% 60;
			}
			}
		}
	};
	private Boolean isLandscape=true;
	/**
	 * Must run after setContentView, because both views are looked up from the inflated layout and
	 * the WebView is set up in place.
	 */
	private void initwidget(){
		videowebview = (WebView) findViewById (R.id.video_webview);
		videoview = (FrameLayout) findViewById (R.id.video_view);
		videowebview.setVisibility(View.VISIBLE);
		
		WebSettings xwebSettings = videowebview.getSettings();
		xwebSettings.setBuiltInZoomControls(true);
		xwebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		xwebSettings.setUseWideViewPort(true);
		xwebSettings.setLoadWithOverviewMode(true);
		xwebSettings.setSavePassword(true); 
		xwebSettings.setSaveFormData(true);
		xwebSettings.setJavaScriptEnabled(true);
		xwebSettings.setGeolocationEnabled(true); 
		// Geolocation data is stored under the app's private files directory.
		xwebSettings.setGeolocationDatabasePath(getFilesDir().getPath());
		xwebSettings.setDomStorageEnabled(true);
		xwebSettings.setSupportZoom(false); 
		
		
		// Cache is bypassed, so every load, back navigation included, goes to the source again.
		xwebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		chromeClient = new VideoChromeClient();
		videowebview.setWebChromeClient(chromeClient);
		// Any load error hides the WebView. The next page load, or onHideCustomView, makes it visible again.
		videowebview.setWebViewClient(new ExternalSchemeWebViewClient(){
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				videowebview.setVisibility(View.GONE);
			}
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				videowebview.setVisibility(View.VISIBLE);
			}
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError e)
			{
				// Cancelling drops the failed request, so the page does not load.
				handler.cancel(); //证书错误时不继续加载
			}
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
			}
		});



	}

	public void hideCustomView()
	{
		chromeClient.onHideCustomView();
	}
	public boolean inCustomView() 
	{
		return (customView != null);
	}
	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel: 33 dp at density 1.5 gives 49.5
	 * + 0.5 = 50, where truncation alone would give 49.
	 */
	public int Dp2Px(Context context, float dp) {
		final float scale =context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}


	/**
	 * Reads list by position: 0 top flag, 1 top height in dp, 2 bottom flag, 3 bottom height in
	 * dp, 4 a "top:bottom" pair, 5 a count N, then 2N entries. Each numeric entry must parse as an
	 * int or NumberFormatException is thrown, and entry 4 needs a colon or index 1 of the split is
	 * out of bounds.
	 */
	public void init_allvalue(){ //用图采集到的參数赋值。,
		if(list.size()>0) {
			top_showturnoff=Integer.parseInt(list.get(0));
			button_showturnoff=Integer.parseInt(list.get(2));
			top_hight=Integer.parseInt(list.get(1));
			bottomhight=Integer.parseInt(list.get(3));
			// Split on ":", index 0 goes to top_str and index 1 to bottombutton_str.
			bottontop_str=list.get(4).split(":");
			bottombutton_str=bottontop_str[1];
			top_str=bottontop_str[0];
			RelativeLayout.LayoutParams accountArg = (RelativeLayout.LayoutParams)mButton.getLayoutParams();
			accountArg.height = Dp2Px(getApplication(),bottomhight);
			mButton.setLayoutParams(accountArg);
			RelativeLayout.LayoutParams accountArg2 = (RelativeLayout.LayoutParams)mLinearLayout.getLayoutParams();
			accountArg2.height = Dp2Px(getApplication(),top_hight);
			mLinearLayout.setLayoutParams(accountArg2);
			// Copies 2N entries starting at index 6; with N = 2 that is indexes 6 to 9, and the
			// list must hold at least 6 + 2N entries.
			for(int i=6;i<(6+2*Integer.parseInt(list.get(5)));i++) {
				title_list.add(list.get(i));
			}
			if(mLinearLayout!=null) {
				// Both branches hide the view; the non-zero branch also sets its label.
				if(top_showturnoff==0)
				{
					mLinearLayout.setVisibility(View.GONE);
				}else
				{   mLinearLayout.setVisibility(View.GONE);
					mLinearLayout.setText("\u9354\u3127\ufffd?");
				}
			}
			if(mButton!= null) {
				if(button_showturnoff==0) {
					mButton.setVisibility(View.GONE);
				}
				else
				{   mButton.setVisibility(View.GONE);
					mButton.setText("\u5a06\u3223\u7e4b\u6d63\u8de8\u6564");
				}
			}

		}
		else
		{
			// Either value of top_showturnoff hides both views when the list is empty.
			if(top_showturnoff==0)  //列表为空时默认不显示
			{   mButton.setVisibility(View.GONE);
				mLinearLayout.setVisibility(View.GONE);
			}
			else
			{
				mButton.setVisibility(View.GONE);
				mLinearLayout.setVisibility(View.GONE);
			}


		}

	}

	/**
	 * Splits httpsting on regex and appends every piece to list, so repeated calls accumulate.
	 * Assigning parameter only rebinds the local copy, so the caller's array is unchanged.
	 * Example: "1,50,0,0,a:b" with "," adds five entries.
	 */
	public void StringSplit(String httpsting, String[] parameter, String regex){

		String[] m= new String[httpsting.split(regex).length];
		parameter=httpsting.split(regex);
		for (int k =0;k<parameter.length ;k++){
			list.add(parameter[k]);
			System.out.println(parameter[k]);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕长亮
		// requestWindowFeature has to come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//全屏设置，隐藏窗口所有装饰
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_xieyi);//显示屏幕
		initwidget();
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		// Acquired and released right away, so it is not held when onCreate returns; onResume
		// takes it next.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, ":My Tag");
		wakeLock.acquire();
		wakeLock.release();
		videowebview.loadUrl("file:///android_asset/quanxian.html");



	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the timer thread so it does not outlive the activity.
		timer.cancel();
	}

	@Override
	protected void onResume(){
		super.onResume();
		wakeLock.acquire();
	}

	@Override
	protected void onPause(){
		super.onPause();
		wakeLock.release();
	}
	/**
	 * Back first leaves a fullscreen video, then goes back in history, then blanks the page and
	 * finishes.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (inCustomView())
			{
				hideCustomView();
				return true;
			}
			else
			{
				if(videowebview.canGoBack())
				{

					videowebview.goBack();

					return true;
				}
				else
				{
					// Blanks the page before finishing; false is then returned, so the key event
					// is not marked handled.
					videowebview.loadUrl("about:blank");
					this.finish();	
					Log.i("testwebview", "===>>>2");
				}

			}
		}
		return false;
	}

	class Listener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			int id = v.getId();
		}
	}



	/**
	 * Only one fullscreen view is kept at a time, and both methods keep customView and
	 * customViewCallback in step.
	 */
	public class VideoChromeClient extends WebChromeClient
	{
		private Bitmap defaultVideoPoster;
		@Override
		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback callback)
		{ 
			isLandscape.booleanValue();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横屏显示
			videowebview.setVisibility(View.GONE);
			// A second request while one view is shown is declined by telling its own callback at
			// once that it is hidden.
			if (customView != null) 
				callback.onCustomViewHidden();
			else
			{
				videoview.addView(view);
				customView = view;
				customViewCallback = callback;
				videoview.setVisibility(View.VISIBLE);
			}
		}

		public void onHideCustomView()
		{
			if (customView == null) 
			{
				return;
			}
			// The cleared customView makes a repeated hide return early, so the stored callback
			// is notified only once per shown view.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //恢复竖屏
			customView.setVisibility(View.GONE);
			videoview.removeView(customView);
			customView = null;
			videoview.setVisibility(View.GONE);
			customViewCallback.onCustomViewHidden();
			videowebview.setVisibility(View.VISIBLE);
		}
		/**
		 * Decoded on first call and reused after that.
		 */
		public Bitmap getDefaultVideoPoster()
		{
			if (defaultVideoPoster == null)
			{
				defaultVideoPoster = BitmapFactory.decodeResource(XBQuanxianActivity.this.getResources(),R.drawable.videoicon);
			}
			return defaultVideoPoster;
		}
	}
	/**
	 * Returning false for http and https lets the WebView load them. Any other scheme goes to an
	 * ACTION_VIEW intent, and true is returned so the WebView never tries it. If no app handles
	 * it, the exception is caught and nothing happens.
	 */
	public class ExternalSchemeWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			Log.i("webviewtest", "shouldOverrideUrlLoading: "+url);
			if (url.startsWith("http:") || url.startsWith("https:") ) {   
				return false;   
			}   

			try{
				Intent intent = new Intent(Intent.ACTION_VIEW,   Uri.parse(url));
				XBQuanxianActivity.this.startActivity(intent); 
			} 
			catch (Exception e) {   
			} 

			return true;
		}
	}  
}
