/*
 * Shows a fullscreen screen whose TextView holds the text of a bundled asset file, or a fixed
 * error message if the file cannot be read. initTitle splits the interleaved title_list into
 * parallel title and link lists, and MyAdapter builds rows labelled from the title list. It also
 * has the same fullscreen video swapping and external link handling as the other activity, through
 * VideoChromeClient and ExternalSchemeWebViewClient.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class XVaYinshiActivity extends Activity 
{
	private WebView videowebview;
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;
	private FrameLayout videoview;
	private VideoChromeClient chromeClient;
	private TextView dtext;
	private List<String> listlianjie_dialog = new ArrayList<String>();
	private List<String> listtitle_dialog = new ArrayList<String>();//用来获得title集合
	private int allTimerCount=300;
	private final static int MSG_WHAT_TIME_IS_UP=0x01;
	private final static int MSG_WHAT_TIME_TICK=0x02;
	ArrayList<String> list=new ArrayList<String>();
	ArrayList<String> title_list =new ArrayList<String>();
	private int top_showturnoff=1;//是否显示左上角选单
	private int button_showturnoff=0;//是否显示下方选单
	private int top_hight=50;//上方选单的高度                                                                        
	private int bottomhight=0;//下方选单的高度

	private String url = "https://h5.163.bilibili.com/category/list";
	private String bottombutton_str="";
	private String top_str="";
	String[] bottontop_str=new String[2];
	private Timer timer=new Timer();
	private TimerTask timerTask=null;
	String arrayOfString[]=new String[1];
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
			}
		}
	};
	private Boolean isLandscape=true;

	/**
	 * title_list alternates title and link, so even indexes are titles and odd indexes are links.
	 * With an odd size the final title is dropped.
	 */
	private void initTitle() {  //初始化title，连接相关参数
		// The returned Resources object is not kept.
		getResources();

		List<String> titles = new ArrayList<String>();
		for(int i=0;i<title_list.size()/2;i++)
		{
			titles.add(title_list.get(i*2));
		}
		for(int i=0;i<title_list.size()/2;i++)
		{
			listtitle_dialog.add(title_list.get(i*2));
		}

		for(int i=0;i<title_list.size()/2;i++)
		{
			// The link at i*2+1 lands at index i, next to the title at i*2 in listtitle_dialog, so
			// index i in both lists is one title-link pair.
			listlianjie_dialog.add(title_list.get(i*2+1));
		}
	

	}
	/**
	 * Only the TextView is looked up from the layout here; chromeClient is created but not
	 * attached to any view in this method.
	 */
	private void initwidget(){
		dtext=(TextView) findViewById(R.id.dtext);
		chromeClient = new VideoChromeClient();
		String str = "加载错误";
		// str keeps its fallback if opening, reading or decoding throws, because the catch is
		// empty.
		try {
			InputStream is = getAssets().open("secret.txt");
			// Sizes the buffer from available() and decodes the bytes as UTF-8.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			str = new String(buffer, "UTF-8");
		} catch (Exception e) {
		}
		dtext.setText(str);
		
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
	 * Rounds to the nearest pixel: 33 dp at density 1.5 gives 50.
	 */
	public int Dp2Px(Context context, float dp) {
		final float scale =context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕长亮
		// Must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//全屏设置，隐藏窗口所有装饰
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.yinsiactivity);//显示屏幕
		initwidget();

	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the timer thread when the activity goes away.
		timer.cancel();
	}

	@Override
	protected void onResume(){
		super.onResume();
		
	}

	@Override
	protected void onPause(){
		super.onPause();
	}

	class Listener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			int id = v.getId();
		}
	}


	/**
	 * Keeps the list it is given, so later changes to that list change getCount without a new
	 * adapter.
	 */
	class MyAdapter extends BaseAdapter{

		private List<String> mlist;
		private Context context;
		public MyAdapter(Context c,List<String> mlist){
			context=c;
			this.mlist=new ArrayList<String>();
			this.mlist=mlist;

		}
		@Override
		public int getCount() {
			return mlist.size();
		}
		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they are not stable when the list changes.
			return position;

		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Person p;
			// A new row is inflated only when no recycled view is given; the Person holder kept in
			// the tag saves a findViewById call on reuse.
			if(convertView==null){
				convertView=LayoutInflater.from(this.context).inflate(R.layout.rtu_item, null);
				p=new Person();
				p.name=(TextView)convertView.findViewById(R.id.tv_name);
				convertView.setTag(p);
			}else{
				p=(Person) convertView.getTag();
			}
			// Labels come from listtitle_dialog, while the item count comes from mlist. Both
			// lists need the same length, or this get throws.
			p.name.setText(listtitle_dialog.get(position).toString());
			return convertView;
		}
		class Person{
			TextView name;
		}

	}

	/**
	 * Video views are shown and hidden as in the other activity; the progress view is inflated
	 * once and reused, and each received page title becomes the activity title.
	 */
	public class VideoChromeClient extends WebChromeClient
	{
		private Bitmap defaultVideoPoster;
		private View loadingProgressView;
		@Override
		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback callback)
		{
			isLandscape.booleanValue();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横屏显示
			videowebview.setVisibility(View.GONE);
			// A second request while one view is shown is declined by calling its own callback at
			// once.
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

		/**
		 * Returns early if nothing is shown, and clears customView before notifying, so a repeated
		 * call does nothing.
		 */
		public void onHideCustomView()
		{
			if (customView == null)
			{
				return;
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //恢复竖屏
			customView.setVisibility(View.GONE);
			videoview.removeView(customView);
			customView = null;
			videoview.setVisibility(View.GONE);
			customViewCallback.onCustomViewHidden();
			videowebview.setVisibility(View.VISIBLE);
		}
		public Bitmap getDefaultVideoPoster()
		{
			if (defaultVideoPoster == null)
			{
				defaultVideoPoster = BitmapFactory.decodeResource(XVaYinshiActivity.this.getResources(),R.drawable.videoicon);
			}
			return defaultVideoPoster;
		}
		public View getVideoLoadingProgressView()
		{
			if (loadingProgressView == null)
			{
				LayoutInflater inflater = LayoutInflater.from(XVaYinshiActivity.this);
				loadingProgressView = inflater.inflate(R.layout.video_loading_progress, null);
			}
			return loadingProgressView;
		}
		public void onReceivedTitle(WebView view, String title)
		{   XVaYinshiActivity.this.setTitle(title);
		}
		
		public void onProgressChanged(WebView view, int newProgress) {
			
			super.onProgressChanged(view, newProgress);
			
		}
		
	}
	/**
	 * Returns false for http and https so the WebView loads them; any other scheme goes to an
	 * ACTION_VIEW intent and returns true. If no app handles it, the exception is caught and
	 * nothing happens.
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
				XVaYinshiActivity.this.startActivity(intent);
			}
			catch (Exception e) {
			}

			return true;
		}
	}
}
