/*
 * Ad test screen. onCreate builds the manager, starts loading an interstitial, stores the
 * application context, wires the buttons through init() and adds a 320x50 dp banner above the
 * inflated layout. It then creates AdShowManager. The buttons share manager and adShowManager and
 * log what the calls return. isServiceRunning looks for one service class among the running
 * services.
 */
package com.jalvatro.base.test;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvatro.base.banner.ImageWheel;
import com.jalvatro.base.logic.AdShowManager;
import com.jalvatro.base.model.JalvatroBaseManager;
import com.jalvatro.base.service.ImageLoader;
import com.jalvatro.base.utils.AppTools;
import com.jalvatro.base.utils.LogTools;
import com.renrizo.childrenpuzzlepro.R;

import java.util.List;

/**
 * Test screen whose buttons open the ad types exposed by JalvatroBaseManager and AdShowManager.
 */
public class MainActivity extends Activity{
	private static Context sContext = null;
	private JalvatroBaseManager manager;
	private Context context;
	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that builds
	 * the activity; only test() uses it.
	 */
	private Handler handler = new Handler();
	private AdShowManager adShowManager; 
	public static Context getContext(){ 
		return sContext;
	}
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		manager = new JalvatroBaseManager(this);
		// Loading starts right after the manager is built; b5 later calls showInterstitialAd.
		manager.loadInterstitialAd();
		
		manager.setUserRate(1.0f);
		// Static reference to the application context for getContext(); it stays null until the
		// first onCreate. The activity itself is not kept, so a destroyed one can be freed.
		sContext = getApplicationContext();
		// init() runs before adShowManager is assigned below; this is fine because the wall
		// listener reads the field only when clicked, after onCreate has finished.
		init();
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		ImageWheel mWheel = new ImageWheel(this);
		float density = getResources().getDisplayMetrics().density;
		// The +0.5 rounds to the nearest pixel before the int cast truncates: density 2.0 gives
		// 640.5, then 640 px wide, and 100.5, then 100 px high.
		int mDpWidth = (int) (320 * density + 0.5f);
		int mDpHeight = (int) (50 * density + 0.5f);
		// addContentView places the banner over the layout set by setContentView instead of
		// replacing it.
		addContentView(manager.getBannerView(), new LinearLayout.LayoutParams(mDpWidth, mDpHeight));
		
		context = MainActivity.this;
		adShowManager = new AdShowManager(context);
		runOnUiThread(new Runnable(){
			public void run(){
			}
		});
	}
	public void init(){
		Button b1 = (Button) findViewById(R.id.bt_b1);
		b1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each of b1 to b4 logs the return value of showBaseAd for its own argument.
				LogTools.v(this, "1:" + manager.showBaseAd(1));
			}
		});
		Button b2 = (Button) findViewById(R.id.bt_b2);
		b2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogTools.v(this, "2:" + manager.showBaseAd(3));
				
			}
		});
		Button b3 = (Button) findViewById(R.id.bt_b3);
		b3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogTools.v(this, "3:" + manager.showBaseAd(4));
			}
		});
		Button b4 = (Button) findViewById(R.id.bt_b4);
		b4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogTools.v(this, "3:" + manager.showBaseAd(2));
			}
		});
		Button b5 = (Button) findViewById(R.id.bt_b5);
		b5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogTools.v("", "yichu_5");
				manager.showInterstitialAd();
			}
		});
		
		Button wall = (Button) findViewById(R.id.bt_wall);
		wall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogTools.e(this, "Wall0");
				// Reads adShowManager, which is assigned at the end of onCreate.
				adShowManager.showPackageList();
			}
		});
		
		Button wallPoint = (Button) findViewById(R.id.bt_wall_point);
		wallPoint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogTools.e(this, "Point0");
				manager.showWallPointsList();
			}
		});
	}
	
	/**
	 * Passes the UI handler and a sample size of 1 to ImageLoader, then loads into the layout
	 * whose id AppTools finds by the name "image_layout".
	 */
	public void test(){
		ImageLoader imgUtil = new ImageLoader(handler, MainActivity.this);
		imgUtil.setSampleSize(1);
		imgUtil.setImgViewID("test_image_load");
		imgUtil.loadBitmap((ViewGroup)findViewById(AppTools.getWidgetIdByName(this, "image_layout")));
	}
	
	/**
	 * 判断服务是否开启
	 */
	public static boolean isServiceRunning(Context mContext) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for no limit. Since Android 8.0 this call returns only the
		// caller's own services.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		// Matches on the fully qualified class name and stops at the first hit.
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals("com.jalvatro.base.service.ActivityStartService")) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
	
}
