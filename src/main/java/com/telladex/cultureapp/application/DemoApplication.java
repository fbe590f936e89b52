/*
 * Process-wide Application. In onCreate it starts MobSDK, stores itself in static fields for
 * getInstance and applicationContext, creates the shared MyToast, opens shared preferences and
 * registers the WeChat API.
 */
package com.telladex.cultureapp.application;

import android.app.Application;
import android.content.Context;

import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telladex.cultureapp.utils.MyToast;
import com.telladex.cultureapp.utils.SharePrefsUtil;

public class DemoApplication extends Application {

	public boolean isLogin = false;
	public boolean isAdmin = false;
	public static double cur_money;
	public static int cur_source;
	public static IWXAPI api;
	public static final boolean isTest = false;
	private static DemoApplication mApplication;
	public static Context applicationContext;

	public MyToast toast; // 吐司提示



	@Override
	public void onCreate() {

		super.onCreate();
		MobSDK.init(this);
		mApplication = this;
		applicationContext = this;


		toast = new MyToast(this);
		initPrefs();

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");

	}

	/**
	 * Returns null until onCreate has run, because mApplication is set only there.
	 */
	public static synchronized DemoApplication getInstance() {
		return mApplication;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		toast.cancel();
	}

	protected void initPrefs() {
		// The preference file name is the package name plus "_preference". It is opened with
		// MODE_PRIVATE and MODE_MULTI_PROCESS combined.
		SharePrefsUtil.init(getApplicationContext(), getPackageName()
				+ "_preference", MODE_PRIVATE | MODE_MULTI_PROCESS);
	}

}
