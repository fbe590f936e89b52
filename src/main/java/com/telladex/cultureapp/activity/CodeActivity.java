/*
 * Shows a scan-to-download screen by setting the title and requesting "app_upate_new". When the
 * response code is 0, Glide loads result.data into ivCode and shows the bundled code_app drawable
 * if that load fails. Tapping the back frame finishes the activity.
 */
package com.telladex.cultureapp.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.CodeBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

public class CodeActivity extends BaseAppCompatActivity
{
	@BindView(R.id.tv_top_title) TextView mTv_title;
	@BindView(R.id.iv_code) ImageView ivCode;
	
	@Override
	protected int contentView(){
		return R.layout.activity_code;
	}
	
	@Override
	protected void initViews(){
		mTv_title.setText("扫码下载");
		HttpUitls.onGet("app_upate_new", new OnResponeListener<CodeBean>(){
			@Override
			public void onSuccess(CodeBean result){
				Logger.d("app_upate_new==>>", JsonUtil.getJsonFromObj(result));
				// Any other code leaves ivCode as the layout defines it, with no message shown.
				if(result.code==0){
					Glide.with(context).load(result.data).error(R.drawable.code_app).into(ivCode);
				}
			}
			
			@Override
			public void onFailed(String msg){
			}
		});
	}
	
	@OnClick(R.id.fl_back)
	public void onClick(){
		finish();
	}
}
