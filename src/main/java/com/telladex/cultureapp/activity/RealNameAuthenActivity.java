/*
 * Collects a real-name verification form and posts it to the "user_auth" endpoint. The form holds
 * a name, phone, ID number, a validity start and end date, and front and back ID-card photos. Both
 * date labels open one shared TimerSelector, whose okClick callback writes the chosen date into
 * the start or end fields according to the type passed to show. The two image views set picFlag
 * and open a bottom popup offering camera or album. Either choice shows a GetPictureFragment whose
 * listener loads the returned file into the image view picFlag names and records its path. Saving
 * runs isAllRight and then submit, which sends everything with the stored token and closes the
 * screen shortly after a success code.
 */
package com.telladex.cultureapp.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.fragment.GetPictureFragment;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;
import com.telladex.cultureapp.widge.TimerSelector;

import java.io.File;

/**
 * Implements TimerSelector.OkClickListener so the single date picker reports both the start and
 * the end choice back through okClick.
 */
public class RealNameAuthenActivity extends BaseAppCompatActivity implements TimerSelector.OkClickListener {
    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.et_name)
    EditText mEt_name;
    @BindView(R.id.et_phone)
    EditText mEt_phone;
    @BindView(R.id.iv_up)
    ImageView mIv_up;
    @BindView(R.id.iv_down)
    ImageView mIv_down;
    @BindView(R.id.tv_right)
    TextView mTv_right;
    @BindView(R.id.tv_start)
    TextView mTv_start;
    @BindView(R.id.tv_end)
    TextView mTv_end;
    @BindView(R.id.et_idcard)
    EditText mEt_idcard;
    /**
     * Used only to delay finish() by 500 ms after a successful save, so the success message is
     * seen before the screen closes.
     */
    Handler handler = new Handler();
    private TimerSelector ts_date;
    /**
     * Passed as the type argument to ts_date.show and handed back in okClick; okClick treats any
     * value other than START_TIME as the end date.
     */
    private static final int START_TIME = 1;
    private static final int END_TIME = 2;
    private String startDate;
    private long start;
    private String endDate;
    private long end;
    /**
     * Values for picFlag; the picture callback sends the result to the front image only for PIC_UP
     * and to the back image for any other value, including the initial 0.
     */
    private static final int PIC_UP = 17;
    private static final int PIC_DOWN = 18;
    private int picFlag;
    /**
     * Set only by a completed picture callback; isAllRight requires both to be non-empty, so
     * submit can wrap them in File objects.
     */
    private String upPath;
    private String downPath;

    private static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    private static final String PERMISSION_WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Lets onRequestPermissionsResult pick out the camera request made from the popup among any
     * other permission results.
     */
    private static final int REQUEST_PERMISSION_CODE = 267;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;

    private GetPictureFragment getPicture;
    /**
     * Shared by the camera and album fragments; it reads the getPicture field, so that field must
     * point at the fragment currently showing.
     */
    private GetPictureFragment.OnGetPictureListener mOnGetPictureListener = new GetPictureFragment.OnGetPictureListener() {
        @Override
        public void onComplete(String path) {
            try {
                // Dismissing first closes the picker even if the decoding below throws.
                getPicture.dismiss();
                Logger.e(path);
                // decodeFile returns null for a file it cannot decode; the view is then cleared
                // but the path is still recorded.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (picFlag == PIC_UP) {
                    mIv_up.setImageBitmap(bitmap);
                    upPath = path;
                } else {
                    mIv_down.setImageBitmap(bitmap);
                    downPath = path;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {
            // Cancelling keeps any image and path already chosen for that side.
            getPicture.dismiss();
        }
    };


    @Override
    protected int contentView() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initViews() {
        // Builds ts_date and the popup here, so both exist before any click handler in onClick
        // uses them.
        mTv_top_title.setText(getString(R.string.certification_item1));
        mTv_right.setText("保存");
        mTv_right.setVisibility(View.VISIBLE);
        // This pattern shapes the date string okClick receives, which is shown in the label and
        // sent as startDate or endDate.
        ts_date = new TimerSelector(this, "yyyy年MM月dd日");
        ts_date.setOkClickListener(this);
		iniPop();
    }

    /**
     * Builds the picture-source popup once; every exit path dismisses it and clears the slide-in
     * animation that onClick starts on ll_popup.
     */
    private void iniPop() {
        //构造选择图片来源的PopupWindow
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);

        ll_popup = view.findViewById(R.id.ll_popup);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background drawable lets the focusable popup be dismissed by an outside touch
        // or the back key, which PopupWindow on older Android versions does not allow without a
        // background.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        pop.setContentView(view);

        RelativeLayout parent = view.findViewById(R.id.parent);
        Button btCamera = view.findViewById(R.id.item_popupwindows_camera);
        Button btAlbum = view.findViewById(R.id.item_popupwindows_Photo);
        Button btCancel = view.findViewById(R.id.item_popupwindows_cancel);
        // Tapping the popup's root layout, outside the button panel, closes it like Cancel.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the camera permission is checked; if it is missing, camera and storage are
                // requested together and the camera opens later from onRequestPermissionsResult.
                // The popup closes in both branches.
                int hasCameraPermission = ActivityCompat.checkSelfPermission(RealNameAuthenActivity.this, PERMISSION_CAMERA);
                if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                    Log.d("Register", "无读写权限，开始请求权限。");
                    ActivityCompat.requestPermissions(RealNameAuthenActivity.this, new String[]{PERMISSION_CAMERA, PERMISSION_WRITE_STORAGE}, REQUEST_PERMISSION_CODE);
                } else {
                    Log.d("Register", "有读写权限，准备启动相机。");
                    photo();
                }
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btAlbum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openAlbum();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    //打开相机
    private void photo() {
        // Differs from openAlbum only in the last argument (true here, false there); both reassign
        // getPicture so the shared listener dismisses the right fragment.
        getPicture = GetPictureFragment.newInstance(GetPictureFragment.TYPE_REGIST, 480, 290, true);
        getPicture.setOnGetPictureListener(mOnGetPictureListener);
        getPicture.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Only the first result, the camera permission (first in the request array), decides;
            // for example, camera granted and storage denied still opens the camera.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Logger.i("Register", "用户已允许权限，准备启动相机。");
                photo();

            } else {
                Logger.i("Register", "用户已拒绝权限，程序终止。");
                showMsg("您拒绝本应用使用相机，请在设置权限中允许使用相机功能！！！！");
            }
        }
    }

    //打开相册
    private void openAlbum() {
        getPicture = GetPictureFragment.newInstance(GetPictureFragment.TYPE_REGIST, 480, 290, false);
        getPicture.setOnGetPictureListener(mOnGetPictureListener);
        getPicture.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void okClick(View view, String date, long time, int type) {
        // A date picked for the start label updates startDate and start; any other type updates
        // the end fields.
        if (type == START_TIME) {
            mTv_start.setText(date);
            startDate = date;
            this.start = time;
        } else {
            mTv_end.setText(date);
            endDate = date;
            end = time;
        }
    }

    @OnClick({R.id.fl_back, R.id.iv_up, R.id.iv_down, R.id.rl_right, R.id.tv_start, R.id.tv_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_start:
                ts_date.show(mTv_start, START_TIME);
                break;
            case R.id.tv_end:
                ts_date.show(mTv_end, END_TIME);
                break;
            case R.id.iv_up:
                picFlag = PIC_UP;
                // picFlag must be set before the popup shows, because the picture callback reads it
                // later.
                ll_popup.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
                // The popup anchors to the bottom of the window holding the clicked view, so both
                // image views show it in the same place.
                pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_down:
                picFlag = PIC_DOWN;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
                pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_right:
                // Nothing is sent unless every field passes isAllRight.
                if (isAllRight()) {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first gap, so the user sees one message naming the
     * first missing item. Only emptiness is tested, not format or whether the end date follows the
     * start.
     */
    private boolean isAllRight() {
        if (TextUtils.isEmpty(getEditTextStr(mEt_name))) {
            showMsg("请输入真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_phone))) {
            showMsg("请输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_idcard))) {
            showMsg("请输入身份证号码");
            return false;
        }
        if (TextUtils.isEmpty(startDate)) {
            showMsg("请选择身份有效期开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endDate)) {
            showMsg("请选择身份有效期结束时间");
            return false;
        }
        if (TextUtils.isEmpty(upPath)) {
            showMsg("请上传身份证正面照");
            return false;
        }
        if (TextUtils.isEmpty(downPath)) {
            showMsg("请上传身份证背面照");
            return false;
        }
        return true;
    }

    private void submit() {
        showProgressDialog();
        // The token comes from shared preferences under "token"; the text values are read again
        // here, so edits made after validation are what get sent.
        HttpUitls.onPostByToken("user_auth", SharePrefsUtil.getInstance().getString("token"), RequestFactory.getInstance().user_auth(
                getEditTextStr(mEt_name), getEditTextStr(mEt_phone), getEditTextStr(mEt_idcard), startDate,
                endDate, new File(upPath), new File(downPath)), new OnResponeListener<BookFixBean>() {
            @Override
            public void onSuccess(BookFixBean response) {
                Logger.d("user_auth==>>", JsonUtil.getJsonFromObj(response));
                // Only code 0 counts as success; otherwise the server's msg is shown. The progress
                // dialog is dismissed in both branches.
                if (response.code == 0) {
                    showMsg("保存成功");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    showMsg(response.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                // A transport failure is only logged and the dialog hidden; the user gets no
                // message and stays on the form.
                Logger.d("user_auth==>>", msg);
                dismissProgressDialog();
            }
        });
    }
}
