/*
 * Shows a horizontal strip of art items and, on tap, a popup dropped below a view given through
 * setParentView. getList fills the strip locally with six default entries and makes no request. In
 * the popup, the close icon dismisses it, and tapping the picture fades the sv_content view out or
 * back in over one second. initViews must run before initEvents, since the popup and adapter it
 * creates are used there.
 */
package com.telladex.cultureapp.fragment;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.xrcv.ExhibitiionArtAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.ArtListBean;
import com.telladex.cultureapp.widge.CustomPopupWindow;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

//艺术作品
public class ExhibitionArtFragment extends BaseFragment implements  OnItemClickListener {

    @BindView(R.id.rcv_art)
    public RecyclerView mRcv_art;

    private ExhibitiionArtAdapter mAdapter;
    private List<ArtListBean.DataBean.ListBean> mDatas;
    /**
     * Anchor for the popup; it must be set through setParentView before an item is tapped, as
     * onItemClick drops the popup below it.
     */
    private View parentView;
    private CustomPopupWindow mPop_show;

    public static ExhibitionArtFragment getInstance() {
        return new ExhibitionArtFragment();
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_art;
    }

    @Override
    protected void initViews(View view) {
        mDatas=new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcv_art.setLayoutManager(layoutManager);
        mAdapter=new ExhibitiionArtAdapter(mContext,mDatas, R.layout.empty_view, R.layout.item_exhibition_art);
        mPop_show=new CustomPopupWindow(mContext,R.layout.pop_show_img);
        // From API 21 on, sets the popup's private PopupWindow field mLayoutInScreen to true
        // through reflection; if the field is missing or inaccessible, the stack trace is printed
        // and the popup keeps its default layout.
        if (Build.VERSION.SDK_INT >= 21) {
            Field mLayoutInScreen = null;
            try {
                mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(mPop_show, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
    }
    @Override
    protected void initEvents() {
        mRcv_art.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Makes the popup's root view itself not clickable, leaving clicks to the close and
        // picture views.
        mPop_show.getWindow().setClickable(false);
        mPop_show.getWindow().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop_show.dismiss();
            }
        });
        mPop_show.getWindow().findViewById(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visible content fades from alpha 1 to 0 and is then hidden; otherwise it fades
                // from 0 to 1 and is shown.
                if (mPop_show.getWindow().findViewById(R.id.sv_content).getVisibility()==View.VISIBLE){
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(1000);
                    alphaAnimation.setRepeatMode(Animation.RESTART);
                    mPop_show.getWindow().findViewById(R.id.sv_content).setAnimation(alphaAnimation);
                    mPop_show.getWindow().findViewById(R.id.sv_content).setVisibility(View.GONE);
                }else{
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
                    alphaAnimation.setDuration(1000);
                    alphaAnimation.setRepeatMode(Animation.RESTART);
                    mPop_show.getWindow().findViewById(R.id.sv_content).setAnimation(alphaAnimation);
                    mPop_show.getWindow().findViewById(R.id.sv_content).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void loadDatas() {
        getList();
    }
    /**
     * Each call adds six more default entries, so repeated calls lengthen the strip by six each
     * time.
     */
    private void getList() {
        mDatas.add(new ArtListBean.DataBean.ListBean());
        mDatas.add(new ArtListBean.DataBean.ListBean());
        mDatas.add(new ArtListBean.DataBean.ListBean());
        mDatas.add(new ArtListBean.DataBean.ListBean());
        mDatas.add(new ArtListBean.DataBean.ListBean());
        mDatas.add(new ArtListBean.DataBean.ListBean());
        mAdapter.setDatas(mDatas);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // Shows the tapped position as a message before opening the popup.
        showMsg(position+"");
        mPop_show.showAsDropDown(parentView);
    }
    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    public void setParentView(View rl_top){
        parentView=rl_top;
    }
}
