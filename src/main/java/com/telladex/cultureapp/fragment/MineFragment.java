/*
 * Drives the user profile screen: it reflects the login state stored in SharePrefsUtil, opens
 * feature screens, changes the password, uploads a new avatar and checks booking QR codes.
 * loadDatas, run from onResume, reads the stored token, name, avatar and admin flag into the
 * views, and sets the application-wide isLogin flag that onClick checks before most screens.
 * Tapping the avatar shows a bottom popup; the picker started from it returns a file path that
 * upLoadHeader posts. onActivityResult parses a scan into a type digit and a random string and
 * routes it to checkActivity or checkStadium, whose server reply decides whether an admin order
 * screen opens. Each network call shows a progress dialog and dismisses it in both its success and
 * failure callbacks.
 */
package com.telladex.cultureapp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.terry.zxing.zxing.android.CaptureActivity;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.AdminActivity;
import com.telladex.cultureapp.activity.AdminActivityOrderActivity;
import com.telladex.cultureapp.activity.AdminStadiumOrderActivity;
import com.telladex.cultureapp.activity.CertificationActivity;
import com.telladex.cultureapp.activity.CodeActivity;
import com.telladex.cultureapp.activity.CollectionActivity;
import com.telladex.cultureapp.activity.LoginActivity;
import com.telladex.cultureapp.activity.MessageActivity;
import com.telladex.cultureapp.activity.PersonalRecordActivity;
import com.telladex.cultureapp.activity.UserInfoActivity;
import com.telladex.cultureapp.application.DemoApplication;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.ActivityBookDetailBean;
import com.telladex.cultureapp.entity.AdminBookDetailBean;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.entity.UserChangPwdBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.AdminBookDetailReq;
import com.telladex.cultureapp.http.request.ChangPwdReq;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;
import com.telladex.cultureapp.widge.ChangPwdDialog;

import java.io.File;
import java.util.Map;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {


    /**
     * Bound to tv_tip; loadDatas and updateUi show the stored user name here.
     */
    @BindView(R.id.tv_tip)
    TextView mTv_user;
    @BindView(R.id.iv_header)
    ImageView mIv_header;
    @BindView(R.id.tv_login)
    TextView mTv_login;
    @BindView(R.id.view_root)
    View view;
    /**
     * Avatar source picker, built once in iniPop and shown from the avatar click; ll_popup is its
     * inner panel that gets the slide-in animation.
     */
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    @BindView(R.id.ll_item6)
    LinearLayout mLl_item6;

    /**
     * Request code for the scanner launched from ll_scan; onActivityResult acts only when this
     * code comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_SCAN = 0X01;
    /**
     * Intent extra key under which the scanner result carries the decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * Holds the last decoded scan text and is overwritten on every successful scan.
     */
    private String qrCoded;
    /**
     * Matched in onRequestPermissionsResult to recognise the permission request made from the
     * popup's camera button.
     */
    private static final int REQUEST_PERMISSION_CODE = 0X10b;
    private static final String
            PERMISSION_WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE", // 写文件和读取文件的权限
            PERMISSION_CAMERA = "android.permission.CAMERA";
    /**
     * Holds the most recently shown picker; mOnGetPictureListener dismisses whichever instance
     * this field holds at callback time.
     */
    private GetPictureFragment getPicture;

    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(View rootView) {
        iniPop();
    }

    private void iniPop() {
        pop = new PopupWindow(mContext);

        // This local view shadows the bound view field; it is the popup's own inflated content.
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        // An empty background drawable, together with focusable and outside-touchable, lets a tap
        // outside the popup close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button btCamera = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button btAlbum = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button btCancel = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);

        // A tap on the popup's root area, outside the buttons that have their own listeners,
        // closes it; clearAnimation stops the slide-in started in onClick.
        parent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        btCamera.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the camera permission is checked here. If it is missing, both camera and
                // storage are requested, and photo runs later from onRequestPermissionsResult once
                // the camera is granted.
                if (ActivityCompat.checkSelfPermission(mContext,
                        PERMISSION_CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    Log.d("Register", "无读写权限，开始请求权限。");
                    requestPermissions(
                            new String[]{PERMISSION_CAMERA, PERMISSION_WRITE_STORAGE},
                            REQUEST_PERMISSION_CODE);
                } else {
                    Log.d("Register", "有读写权限，准备启动相机。");
                    photo();

                }
                // The popup closes on both branches, including while the permission prompt is
                // still pending.
                pop.dismiss();

                ll_popup.clearAnimation();
            }
        });

        btAlbum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        btCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    @Override
    protected void loadDatas() {
        // Acts only when a non-empty token is stored; with no token, the views and isLogin keep
        // their current state, which is why loginOut switches the views itself.
        if(!TextUtils.isEmpty(SharePrefsUtil.getInstance().getString("token"))){
            DemoApplication.getInstance().isLogin = true;
            mTv_user.setText(SharePrefsUtil.getInstance().getString("user_name", "默认用户"));
            String headUrl = SharePrefsUtil.getInstance().getString("head_image", "");
            // If the stored avatar URL cannot be loaded, Glide shows test_heaer_nor instead.
            Glide.with(mContext).load(headUrl).error(R.drawable.test_heaer_nor).into(mIv_header);
            mIv_header.setVisibility(View.VISIBLE);
            mTv_login.setVisibility(View.GONE);
            // The admin entry ll_item6 is shown only when the stored isadmin flag is true.
            if(SharePrefsUtil.getInstance().getBoolean("isadmin")){
                mLl_item6.setVisibility(View.VISIBLE);
            }else {
                mLl_item6.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 打开相机
     */
    private void photo() {
        // photo and openAlbum differ only in the last argument, true here and false in openAlbum;
        // the picker reports back through mOnGetPictureListener.
        getPicture=GetPictureFragment.newInstance(GetPictureFragment.TYPE_REGIST,200,200,true);
        getPicture.setOnGetPictureListener(mOnGetPictureListener);
        // Shown through the host activity's fragment manager under the tag "tag", so getActivity
        // must be non-null at this point.
        getPicture.show(getActivity().getSupportFragmentManager(), "tag");
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        getPicture=GetPictureFragment.newInstance(GetPictureFragment.TYPE_REGIST,200,200,false);
        getPicture.setOnGetPictureListener(mOnGetPictureListener);
        getPicture.show(getActivity().getSupportFragmentManager(), "tag");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_CODE) {
            // grantResults[0] belongs to the first requested permission, the camera; the storage
            // result is not examined.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.i("Register", "用户已允许权限，准备启动相机。");
                photo();
            } else {
                Logger.i("Register", "用户已拒绝权限，程序终止。");
                // A denial only shows a message asking the user to allow the camera in settings.
                showMsg("您拒绝本应用使用相机，请在设置权限中允许使用相机功能！！！！");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reading preferences on every resume picks up a login or profile change made on
        // another screen.
        loadDatas();
    }



    @OnClick({R.id.iv_header, R.id.ll_item1, R.id.ll_item2,R.id.ll_item3,R.id.ll_item4,R.id.ll_collection,R.id.ll_approve, R.id.ll_msg, R.id.ll_item7, R.id.ll_scan,R.id.ll_item8,R.id.ll_item5,
    R.id.tv_login,R.id.ll_item6})
    public void onClick(View view) {
        // ll_collection, ll_item1, ll_item2, ll_item5, ll_approve, ll_msg and ll_item6 require
        // isLogin and otherwise show a please-log-in message; the avatar, ll_item7, ll_scan,
        // ll_item8 and tv_login act without that check.
        switch (view.getId()) {
            case R.id.iv_header:
                //头像设置
                ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                        R.anim.activity_translate_in));
                // The popup is anchored to the clicked view's window and placed at the bottom of
                // the screen.
                pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_collection:
                //收藏管理
                if(DemoApplication.getInstance().isLogin){
                    startActivity(CollectionActivity.class,false);
                }else {
                    showMsg("请先登录");
                }
                break;
            case R.id.ll_item1:
                //个人资料
                if(DemoApplication.getInstance().isLogin){
                    startActivity(UserInfoActivity.class,false);
                }else {
                    showMsg("请先登录");
                }
                break;
            case R.id.ll_item2:
                //我的记录
                if(DemoApplication.getInstance().isLogin){
                    startActivity(PersonalRecordActivity.class,false);
                }else {
                    showMsg("请先登录");
                }
                break;
            case R.id.ll_item5:
                //修改密码
                if(DemoApplication.getInstance().isLogin){
                    // The listener captures dialog and dismisses it only after isAllright passes,
                    // so a blank field leaves the dialog open with a message.
                    ChangPwdDialog dialog=new ChangPwdDialog(mContext);
                    dialog.setOkButtonOnClickListener(new ChangPwdDialog.OkButtonOnClickListener() {
                        @Override
                        public void onFinished(Map<String, String> map) {
                            if (isAllright(map)){
                                changePwd(map);
                                dialog.dismiss();
                            }
                        }
                    });
                }else {
                    showMsg("请先登录");
                }
                break;
            case R.id.ll_approve:
                //申请认证
                if(DemoApplication.getInstance().isLogin){
                    startActivity(CertificationActivity.class,false);
                }else {
                    showMsg("请先登录");
                }
                break;
            case R.id.ll_msg:
                //消息管理
                if(DemoApplication.getInstance().isLogin){
                    startActivity(MessageActivity.class,false);
                }else {
                    showMsg("请先登录");
                }
                break;
            case R.id.ll_item6:
                //管理
                if(DemoApplication.getInstance().isLogin){
                    startActivity(AdminActivity.class,false);
                }else {
                    showMsg("请先登录");
                }
                break;
            case R.id.ll_item7:
                //注销
                loginOut();
                break;
            case R.id.ll_scan:
                //二维码扫描
                startActivityForResult(new Intent(mContext, CaptureActivity.class), REQUEST_CODE_SCAN);
                break;
            case R.id.ll_item8:
                //我的二维码
                startActivity(CodeActivity.class,false);
                break;
            case R.id.tv_login:
                startActivity(LoginActivity.class,false);
                break;
        }
    }

    /**
     * Checks old, new and again in that order and stops at the first empty one; an empty
     * confirmation shows the same message as an empty new password. Only presence is checked.
     */
    private boolean isAllright(Map<String, String> map) {
        if (TextUtils.isEmpty(map.get("old"))) {
            showMsg("请输入原密码");
            return false;
        } else if (TextUtils.isEmpty(map.get("new"))) {
            showMsg("请输入新密码");
            return false;
        } else if (TextUtils.isEmpty(map.get("again"))) {
            showMsg("请输入新密码");
            return false;
        }
        return true;
    }


    private void changePwd(Map<String, String> map) {
        showProgressDialog();
        // ChangPwdReq receives the confirmation, the new password and the old password, in that
        // order.
        HttpUitls.onPostByToken("user_password_update", SharePrefsUtil.getInstance().getString("token"),
                new ChangPwdReq(map.get("again"), map.get("new"), map.get("old")), new OnResponeListener<UserChangPwdBean>() {
                    @Override
                    public void onSuccess(UserChangPwdBean respone) {
                        Logger.d("user_password_update==>>", JsonUtil.getJsonFromObj(respone));
                        // On code 0 the server message is shown, then loginOut asks the user to
                        // confirm signing out; any other code shows only the message.
                        if (respone.code == 0) {
                            showMsg(respone.msg);
                            loginOut();
                        } else {
                            showMsg(respone.msg);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String error) {
                        Logger.d("user_password_update==>>", error);
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == REQUEST_CODE_SCAN && resultCode == mContext.RESULT_OK) {
            if (data != null) {
                // Example: "a=1&flag=0&str=xy7" gives flag "0", the one character after "flag=",
                // and randomstr "xy7", everything after the last "str=". If no character follows
                // a "flag=", flag is "".
                qrCoded = data.getStringExtra(DECODED_CONTENT_KEY);

                //"flag=" 后一位为类型，"str=" 之后为预约随机串
                int i = qrCoded.indexOf("flag=");
                // The bounds check stops a missing "flag=" (index -1), or one at the very end,
                // from throwing; both give flag "".
                String flag = i >= 0 && i + 5 < qrCoded.length() ? qrCoded.substring(i + 5, i + 6) : "";
                // If "str=" does not occur, lastIndexOf gives -1, so the substring starts at index
                // 3 of the whole text.
                String randomstr = qrCoded.substring(qrCoded.lastIndexOf("str=") + 4, qrCoded.length());
                // Type "0" is looked up as an activity booking and "1" as a venue booking;
                // anything else, including "", shows an unknown-type message.
                switch (flag) {
                    case "0":
                        checkActivity(randomstr);
                        break;
                    case "1":
                        checkStadium(randomstr);
                        break;
                    default:
                        showMsg("未知类型");
                }
            }
        }
    }

    /**
     * 修改 头像 名称
     */
    private void updateUi() {
        // Reads the name and avatar back from preferences; called after logout and after a new
        // avatar URL is stored.
        mTv_user.setText(SharePrefsUtil.getInstance().getString("user_name", "默认用户"));
        String headUrl = SharePrefsUtil.getInstance().getString("head_image", "");
        Glide.with(mContext).load(headUrl).error(R.drawable.test_heaer_nor).into(mIv_header);
    }

    /**
     * 登出
     */
    private void loginOut() {
        // Nothing is cleared until the user confirms; cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage("确定退出当前用户吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Preferences are cleared first so that updateUi and loadDatas read the
                // post-logout values. The views are then switched to the logged-out layout by
                // hand, because loadDatas changes views only when a token is present.
                SharePrefsUtil.getInstance().delectedUserInfo();
                DemoApplication.getInstance().isLogin = false;
                mLl_item6.setVisibility(View.GONE);
                //清除本地登陆信息
                updateUi();
                mIv_header.setVisibility(View.GONE);
                mTv_login.setVisibility(View.VISIBLE);
                loadDatas();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (builder != null) {
            builder.show();
        }
    }

    /**
     * 查看预约活动
     */
    private void checkActivity(String randomstr) {
        // Looks up the scanned booking by its random string with the stored token; the admin order
        // screen opens only for an unused booking.
        showProgressDialog();
        HttpUitls.onPostByToken("admin_user_activity_book_detail", SharePrefsUtil.getInstance().getString("token"),
                new AdminBookDetailReq(randomstr), new OnResponeListener<ActivityBookDetailBean>() {
                    @Override
                    public void onSuccess(ActivityBookDetailBean respone) {
                        Logger.d("admin_user_activity_book_detail==>>", JsonUtil.getJsonFromObj(respone));
                        if (respone.code == 0) {
                            // useStatus 0 opens AdminActivityOrderActivity with the serialized
                            // booking and the random string; 1 shows a used message, and any other
                            // value an expired message.
                            if (respone.data.useStatus == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("admin_detail", respone.data);
                                bundle.putString("admin_randomstr", randomstr);
                                startActivity(AdminActivityOrderActivity.class, false, bundle);
                            } else {
                                showMsg(respone.data.useStatus == 1 ? "已使用" : "已过期");
                            }
                        } else {
                            showMsg(respone.msg);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String error) {
                        Logger.d("admin_user_activity_book_detail==>>", error);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 查看预约场地
     */
    private void checkStadium(String randomstr) {
        showProgressDialog();
        // Same flow as checkActivity, but with the venue endpoint, AdminBookDetailBean and
        // AdminStadiumOrderActivity.
        HttpUitls.onPostByToken("admin_user_unit_book_detail", SharePrefsUtil.getInstance().getString("token"),
                new AdminBookDetailReq(randomstr), new OnResponeListener<AdminBookDetailBean>() {
                    @Override
                    public void onSuccess(AdminBookDetailBean respone) {
                        Logger.d("admin_user_unit_book_detail==>>", JsonUtil.getJsonFromObj(respone));
                        if (respone.code == 0) {
                            if (respone.data.useStatus == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("admin_detail", respone.data);
                                bundle.putString("admin_randomstr", randomstr);
                                startActivity(AdminStadiumOrderActivity.class, false, bundle);
                            } else {
                                showMsg(respone.data.useStatus == 1 ? "已使用" : "已过期");
                            }
                        } else {
                            showMsg(respone.msg);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String error) {
                        Logger.d("admin_user_unit_book_detail==>>", error);
                        dismissProgressDialog();

                    }
                });
    }

    /**
     * 上传头像
     */
    private void upLoadHeader(String imagePath) {
        showProgressDialog();
        // The picked image file is wrapped by RequestFactory and posted with the stored token.
        HttpUitls.onPostByToken("user_headerimage", SharePrefsUtil.getInstance().getString("token"),
                RequestFactory.getInstance().user_headerimage(new File(imagePath)), new OnResponeListener<BookFixBean>() {
                    @Override
                    public void onSuccess(BookFixBean respone) {
                        Logger.d("user_headerimage==>>", JsonUtil.getJsonFromObj(respone));
                        if (respone.code == 0) {
                            showMsg("修改成功");
                            // The returned headerImage URL is saved so that updateUi and later
                            // loadDatas calls show the new avatar.
                            SharePrefsUtil.getInstance().putString("head_image", respone.data.headerImage);
                            updateUi();
                        } else {
                            showMsg(respone.msg);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String error) {
                        Logger.d("user_headerimage==>>", error);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Created with the fragment, so it already exists when photo or openAlbum hands it to a
     * picker.
     */
    private GetPictureFragment.OnGetPictureListener mOnGetPictureListener = new GetPictureFragment.OnGetPictureListener() {
        @Override
        public void onComplete(String filePath) {
            // Both the dismiss and the upload start are wrapped, so an exception from either is
            // printed instead of thrown back to the picker.
            try {
                getPicture.dismiss();
                upLoadHeader(filePath);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {
            // Cancelling only closes the picker, and no upload happens.
            getPicture.dismiss();
        }
    };
}
