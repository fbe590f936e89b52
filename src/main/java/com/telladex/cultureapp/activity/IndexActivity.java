/*
 * Hosts the main screen: four fragments (home, activity, stadium, mine) in a ViewPager kept in
 * step with a bottom CommonTabLayout. initViews builds the fragment list and tab entities,
 * registers with the default EventBus and asks for camera permission. initEvents uses those lists
 * to attach the tabs and the pager adapter, so it must run after initViews. Bus events of type 2
 * switch pages or open the login screen. update_version asks the server for a newer build and
 * offers its download link in a dialog.
 */
package com.telladex.cultureapp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.medol.TabEntity;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.vp.MainContentVpAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.AppUpdateBean;
import com.telladex.cultureapp.entity.EventBusBean;
import com.telladex.cultureapp.fragment.ActivityFragment;
import com.telladex.cultureapp.fragment.HomeFragment;
import com.telladex.cultureapp.fragment.MineFragment;
import com.telladex.cultureapp.fragment.StadiumFragment;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.VserionNameUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexActivity extends BaseAppCompatActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.tl_main)
    public CommonTabLayout mCtl_main;
    @BindView(R.id.vp_main)
    public ViewPager mVp_main;
    @BindView(R.id.view_header)
    public View header;
    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Indexed in step with mTitles and mIconSelectIds. Entry i is the unselected icon of tab i, so
     * both arrays need one entry per fragment.
     */
    private int[] mIconUnselectIds = {
            R.drawable.icon_main_item1_nor, R.drawable.icon_main_item2_nor,
            R.drawable.icon_main_item3_nor, R.drawable.icon_main_item4_nor};
    private int[] mIconSelectIds = {
            R.drawable.icon_main_item1_sel, R.drawable.icon_main_item2_sel,
            R.drawable.icon_main_item3_sel, R.drawable.icon_main_item4_sel};
    private List<Fragment> mList_fragment;
    private MainContentVpAdapter mAdapter;


    @Override
    protected int contentView() {
        setBackExit(true);
        return R.layout.activity_index;
    }

    @Override
    protected void initViews() {
        // On API 23 and up the status bar is tinted with the base colour. On older versions the
        // header view is hidden instead, and onPageSelected never shows it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBar(getResources().getColor(R.color.base_color));
        } else {
            header.setVisibility(View.GONE);
        }
        mList_fragment = new ArrayList<>();
        HomeFragment mFragment_home = HomeFragment.getInstance();
        ActivityFragment mFragment_activity = ActivityFragment.getInstance();
        StadiumFragment mFragment_stadium = StadiumFragment.getInstance();
        MineFragment mFragment_mine = MineFragment.getInstance();
        mList_fragment.add(mFragment_home);
        mList_fragment.add(mFragment_activity);
        mList_fragment.add(mFragment_stadium);
        mList_fragment.add(mFragment_mine);

        // The array length comes from the fragment list, but the four fixed assignments and the
        // icon arrays assume exactly four fragments. A fifth fragment without a fifth title and
        // icon pair would make the loop below throw ArrayIndexOutOfBoundsException.
        mTitles = new String[mList_fragment.size()];
        mTitles[0] = getString(R.string.index_bottom_tab1);
        mTitles[1] = getString(R.string.index_bottom_tab2);
        mTitles[2] = getString(R.string.index_bottom_tab3);
        mTitles[3] = getString(R.string.index_bottom_tab4);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Registered here. onResume registers again only if this is no longer registered, and
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Only the camera permission decides whether to ask. When it is missing, external-storage
        // write is requested in the same dialog.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Log.d("Register", "无读写权限，开始请求权限。");
            // 没有权限，去申请权限，会弹出对话框
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
        } else {
            Log.d("Register", "有读写权限，准备启动相机。");
        }
    }

    /**
     * Matched in onRequestPermissionsResult to pick out the answer to this activity's request.
     */
    private static final int REQUEST_PERMISSION_CODE = 267;

    private static final int BIRTH_TIME = 1;

    private static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    private static final String PERMISSION_WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only grantResults[0], the camera entry in request order, is checked. An empty array, as
        // after a cancelled request, is treated as a denial and shows the message.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                Logger.i("Register", "用户已允许权限，准备启动相机。");

            } else {
                // Permission Denied
                Logger.i("Register", "用户已拒绝权限，程序终止。");
                showMsg("您拒绝本应用使用相机，请在设置权限中允许使用相机功能！！！！");

            }
        }
    }

    @Override
    protected void initEvents() {
        // Needs mTabEntities already filled by initViews. Each entry is drawn with the custom tab
        // layout.
        mCtl_main.setTabData(mTabEntities, R.layout.layout_tab_custom);
        mCtl_main.setOnTabSelectListener(this);
        mAdapter = new MainContentVpAdapter(getSupportFragmentManager(), mList_fragment);
        mVp_main.setAdapter(mAdapter);
        // A limit of 4 keeps every one of the four page fragments alive while off screen instead
        // of letting them be destroyed and rebuilt.
        mVp_main.setOffscreenPageLimit(4);
        mVp_main.addOnPageChangeListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        // Tab taps move the pager; onPageSelected moves the tab back for swipes, so the two stay
        // in step either way.
        mVp_main.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCtl_main.setCurrentTab(position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Page 3 is the mine fragment, the fourth one added. It gets a white status bar with
            // the header hidden, and every other page restores the base colour and header. Below
            // API 23 nothing here changes.
            if (position == 3) {
                setStatusBar(Color.WHITE);
                header.setVisibility(View.GONE);
            } else {
                setStatusBar(getResources().getColor(R.color.base_color));
                header.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe
    public void messageEventBus(EventBusBean<String> event) {

        // Only type 2 events are handled. Actions 20, 21 and 22 select pages 1, 2 and 3, and
        // action 23 opens LoginActivity. Any other action is ignored, and page 0 cannot be reached
        // this way.
        if (event.type == 2) {
            switch (event.action) {
                case 20:
                    mVp_main.setCurrentItem(1);
                    break;
                case 21:
                    mVp_main.setCurrentItem(2);
                    break;
                case 22:
                    mVp_main.setCurrentItem(3);
                    break;
                case 23:
                    startActivity(LoginActivity.class, false);
                    break;
            }
        }
    }

    @Override
    public void update_version() {
        // Sends the installed version code as a string together with "android". The dialog appears
        // only when the reply code is 0 and appUpdateUrl is non-empty, and a failed request is
        // silently ignored.
        HttpUitls.onGet("app_update", RequestFactory.getInstance().
                app_update(VserionNameUtil.getVersionCode(this) + "", "android"), new OnResponeListener<AppUpdateBean>() {
            @Override
            public void onSuccess(AppUpdateBean bean) {
                Logger.d("app_update==>>", JsonUtil.getJsonFromObj(bean));
                if (bean.code == 0) {
                    if (bean.code == 0) {
                        String downloadurl = bean.data.appUpdateUrl;
                        if (downloadurl != null && downloadurl.length() > 0) {
                            showVersionDialog(bean.data.appName, downloadurl);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    protected void showVersionDialog(String name, final String downUrl) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage("有新版本，是否升级？");
        // Confirming opens downUrl with an ACTION_VIEW intent, so the system chooses which app
        // handles the link.
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(downUrl);
                        intent.setData(content_url);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        if (builder != null) {
            builder.show();
        }
    }

    @Override

    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so the check is needed on top of
        // the registration in initViews.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so the bus stops holding and calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
