/*
 * Base fragment that mirrors the activity base. The host activity, its resources and a MyToast are
 * captured on first attach, and the layout from contentView is inflated and bound in onCreateView.
 * Then initViews, getDatas with the arguments, initEvents and loadDatas run in that order. It also
 * follows the user-visible hint to call lazyLoad, and offers shortcuts for starting activities,
 * string lookups and a reused loading dialog tied to the host activity.
 */
package com.telladex.cultureapp.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telladex.cultureapp.utils.MyToast;
import com.telladex.cultureapp.widge.CustomProgressDialog;

public abstract class BaseFragment extends Fragment {

	public Activity mContext;
	public Resources mResources;
	protected MyToast toast;
	protected boolean isVisible;

	public CustomProgressDialog pd = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only the first attach sets these, so a later attach keeps the first activity.
		if (mContext == null) {
			mContext = activity;
			toast = new MyToast(activity);
			mResources = mContext.getResources();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view=inflater.inflate(contentView(), container,false);
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initViews(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getArguments returns null when no arguments were set, so getDatas overrides must handle
		// null.
		getDatas(getArguments());
		initEvents();
		loadDatas();
	}

	public void startActivityClearTop(Class<?> targetActivity) {
		Intent intent = new Intent(mContext, targetActivity);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * 只打开新的acitivty
	 */
	public void startActivityNewTask(Class<?> targetActivity) {
		Intent intent = new Intent(mContext, targetActivity);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	/**
	 * @param targetActivity
	 * @param killSelf
	 */
	public void startActivity(Class<?> targetActivity, boolean killSelf) {
		startActivity(targetActivity, killSelf, null);
	}

	public void startActivity(Class<?> targetActivity, boolean killSelf, Bundle bundle) {
		startActivity(targetActivity, killSelf, bundle, -1);
	}

	public void startActivity(Class<?> targetActivity, boolean killSelf, int requestCode) {
		startActivity(targetActivity, killSelf, null, requestCode);
	}

	public void startActivity(Class<?> targetActivity, boolean killSelf,
			Bundle bundle, int requestCode) {
		Intent intent = new Intent(mContext, targetActivity);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// A requestCode of -1 from the shorter overloads means no result is delivered.
		startActivityForResult(intent, requestCode);
		// killSelf finishes the whole host activity, not just this fragment.
		if (killSelf) {
			mContext.finish();
		}
	}

	public Bundle getBundle() {
		return new Bundle();
	}


	protected abstract int contentView();

	protected void initViews(View view) {
	};

	protected void getDatas(Bundle bundle) {
	};

	protected void initEvents() {
	};

	protected void loadDatas() {
	};
	
	public void showMsg(String text) {
		if (text != null) {
			toast.show(text, 10);
		}
	}

	public void showMsg(int resId) {
		toast.show(resId, 10);
	}

	public String getResourceStr(int id) {
		return mResources.getString(id);
	}

	/**
	 * The extra arguments fill format specifiers in the string resource, such as %s or %d.
	 */
	public String getResourceStr(int id, String msg) {
		return mResources.getString(id, msg);
	}

	public String getResourceStr(int id, int formater) {
		return mResources.getString(id, formater);
	}

	@Override
	public void onPause() {
		super.onPause();
		toast.cancel();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This runs on every change of the hint, so lazyLoad runs each time the fragment becomes
		// visible, not only once. A subclass that wants a single load must guard it itself.
		if (this.getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}
	
	protected void lazyLoad() {

	}
	
	protected void onVisible() {
		lazyLoad();
	}

	protected void onInvisible() {

	}

	/**
	 * 打开加载框
	 * @param message
	 */
	public void showProgressDialog(String message) {
		// The host activity is used both for the finishing check and to create the dialog, which
		// is reused until it is dismissed, as in the activity base.
		if (!mContext.isFinishing()) {
			if (pd == null) {
				pd = CustomProgressDialog.createDialog(mContext);
			}
			pd.setMessage(message);
			pd.setCanceledOnTouchOutside(true);
			pd.show();
		}
	}

	/**
	 * 打开加载框
	 */
	public void showProgressDialog() {
		if (!mContext.isFinishing()) {
			if (pd == null) {
				pd = CustomProgressDialog.createDialog(mContext);
			}
			pd.setMessage("努力为您加载中...");
			pd.setCanceledOnTouchOutside(true);
			pd.show();
		}
	}

	/**
	 * 关闭加载框
	 */
	public void dismissProgressDialog() {
		if (!mContext.isFinishing()) {
			if (pd != null) {
				pd.dismiss();
				pd = null;
			}
		}
	}

}
