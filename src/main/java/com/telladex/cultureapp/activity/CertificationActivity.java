/*
 * Shows the user's certification status. Each onResume fetches user_info with the stored token and
 * renders the real-name row's text, colour and clickability from the result. The volunteer and
 * organisation rows only show a not-yet-available message. Tapping the real-name row opens
 * RealNameAuthenActivity, and returning from it triggers onResume and a fresh fetch.
 */
package com.telladex.cultureapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.UserInfoBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

/*
 * 我的认证activity
 */
public class CertificationActivity extends BaseAppCompatActivity {

	@BindView(R.id.tv_top_title)
	TextView mTv_top_title;
	@BindView(R.id.tv_name)
	TextView mTv_name;

	@BindView(R.id.tv_volunteer)
	TextView mTv_volunteer;
	@BindView(R.id.rl_name)
	RelativeLayout mRl_name;

	@Override
	protected int contentView() {
		return R.layout.activity_certification;
	}

	@Override
	protected void initViews() {
		setStatusBar(getResources().getColor(R.color.base_color));
		mTv_top_title.setText(getString(R.string.mine_top_item1));
		// setOnClickListener marks a view clickable, so this disables taps on the row only if it
		// runs after binding; the fetched status decides when the row is enabled.
		mRl_name.setClickable(false);

	}

	private void getUserInfo() {
		showProgressDialog();
		HttpUitls.onGet("user_info", SharePrefsUtil.getInstance()
				.getString("token"), new OnResponeListener<UserInfoBean>() {

			@Override
			public void onSuccess(UserInfoBean bean) {
				Logger.d("user_info==>>", JsonUtil.getJsonFromObj(bean));
				HttpUitls.isExpire(bean.code);
				if (bean.code == 0) {
					// When authStatus is 0, the text depends on authApplyStatus. A value of 0, and
					// any value outside 0 to 2 (which takes the failure text), re-enable the row.
					// A value of 1 disables it, and 2 shows certified and leaves clickability as
					// it was. A non-zero authStatus shows certified whatever authApplyStatus
					// holds.
					if (bean.data.authStatus == 0) {
						if (bean.data.authApplyStatus == 0) {
							mTv_name.setText("未认证");
							mRl_name.setClickable(true);
							mTv_name.setTextColor(getResources().getColor(R.color.base_color));
						} else if (bean.data.authApplyStatus == 1) {
							mTv_name.setText("审核中");
							mRl_name.setClickable(false);
							mTv_name.setTextColor(getResources().getColor(R.color.chocolate));

						} else if (bean.data.authApplyStatus == 2) {
							mTv_name.setText("已认证");
							mTv_name.setTextColor(getResources().getColor(R.color.dodgerblue));
						} else {
							mTv_name.setText("认证失败");
							mRl_name.setClickable(true);
							mTv_name.setTextColor(getResources().getColor(R.color.icon_red));
						}
					} else {
						mTv_name.setText("已认证");
						mTv_name.setTextColor(getResources().getColor(R.color.dodgerblue));
					}
				} else {
					showMsg(bean.msg);
				}
				dismissProgressDialog();
			}

			@Override
			public void onFailed(String msg) {
				Logger.d("user_info==>>", msg);
				dismissProgressDialog();
			}
		});

	}

	@OnClick({R.id.fl_back, R.id.rl_name, R.id.rl_organization, R.id.rl_volunteer})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fl_back:
				finish();
				break;
			// 实名认证
			case R.id.rl_name:
				startActivity(RealNameAuthenActivity.class, false);
				break;
			// 志愿者认证
			case R.id.rl_volunteer:
				showMsg("此功能正在筹备中，敬请期待");
				break;
			// 单位认证
			case R.id.rl_organization:
				showMsg("此功能正在筹备中，敬请期待");
				break;
		}
	}

	/**
	 * Fetching here rather than once in initViews refreshes the status after the real-name screen
	 * closes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getUserInfo();
	}
}
