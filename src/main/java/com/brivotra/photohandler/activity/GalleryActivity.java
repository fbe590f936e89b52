/*
 * Pages through the currently selected images full-screen and lets the user delete them from the
 * shared Bimp.tempSelectBitmap list. initListViews builds one zoomable PhotoView per selected
 * item, in the same order as that list, and MyPageAdapter serves those views to the
 * ViewPagerFixed. onPageSelected keeps current in step with the visible page. The delete handler
 * uses current as an index into both the selection and the view list. Deleting the last remaining
 * image clears the selection, sends a broadcast and closes the screen.
 */
package com.brivotra.photohandler.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.photohandler.R;
import com.brivotra.photohandler.base.BaseAppCompatActivity;
import com.brivotra.photohandler.util.Bimp;
import com.brivotra.photohandler.util.PublicWay;
import com.brivotra.photohandler.zoom.PhotoView;
import com.brivotra.photohandler.zoom.ViewPagerFixed;

import java.util.ArrayList;

public class GalleryActivity extends BaseAppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private TextView mTv_top_title;
    private TextView mTv_ok;
    private TextView mTv_right;
    private ImageView mIv_right;
    private ViewPagerFixed mVpf_preview;
    /**
     * Index of the visible page; it is valid for both the view list and the selection list because
     * both are filled in the same order.
     */
    private int current = 0;
    private MyPageAdapter adapter;
    private ArrayList<View> mList_views = null;

    @Override
    protected int contentView() {
        return R.layout.plugin_activity_gallery;
    }

    @Override
    protected void initViews() {
        setStatusBar(Color.BLACK);
        mTv_top_title = (TextView) findViewById(R.id.tv_top_title);
        mTv_right = (TextView) findViewById(R.id.tv_right);
        mIv_right = (ImageView) findViewById(R.id.iv_right);
        mTv_ok = (TextView) findViewById(R.id.tv_ok);
        mVpf_preview = (ViewPagerFixed) findViewById(R.id.vpf_preview);
        mTv_right.setText("删除");
        mIv_right.setImageResource(R.drawable.plugin_icon_delete);
        initListViews();
        adapter = new MyPageAdapter(mList_views);
        mVpf_preview.setAdapter(adapter);
        mVpf_preview.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_10_dip));
        mTv_top_title.setText(getString(R.string.preview));
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        mTv_ok.setOnClickListener(this);
        mVpf_preview.addOnPageChangeListener(this);
    }

    private void initListViews() {
        if (mList_views == null)
            mList_views = new ArrayList<View>();
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            PhotoView img = new PhotoView(
                    this);
            img.setBackgroundColor(Color.BLACK);
            img.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
            img.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            mList_views.add(img);
        }
    }

    @Override
    protected void loadDatas(@Nullable Intent intent) {
        if (null == intent || null == intent.getExtras()) {
            return;
        }
        // getInt returns 0 when no "ID" extra is present, so in that case the pager opens on the
        // first page.
        current = intent.getExtras().getInt("ID");
        mVpf_preview.setCurrentItem(current);
    }

    class MyPageAdapter extends PagerAdapter {
        /**
         * Cached page count that changes only through the constructor or setListViews, so the list
         * must be handed over again after it is edited.
         */
        private int size;
        private ArrayList<View> listViews;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public int getCount() {
            return size;
        }

        /**
         * Reporting every page as gone makes notifyDataSetChanged rebuild all pages, which the
         * delete path needs once a view has been removed from the middle.
         */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        public void destroyItem(View container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(listViews.get(position % size));
        }

        public Object instantiateItem(View container, int position) {
            // position % size maps the pager position onto the view list; with 3 views, position 4
            // gives view 1. Any exception from addView is swallowed, so the view is still returned
            // as the page object.
            try {
                ((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
            } catch (Exception ignored) {

            }
            return listViews.get(position % size);
        }

        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, matching what instantiateItem returns.
            return view == object;
        }

        @Override
        public void finishUpdate(View container) {
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageSelected(int position) {
        current = position;
    }

    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mTv_ok.setText("OK(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            startActivity(ImageFile.class, true);
        } else if (v.getId() == R.id.rl_right) {
            // With one view left, deleting empties the whole selection, announces it through the
            // "data.broadcast.action" broadcast and closes the screen instead of showing an empty
            // pager.
            if (mList_views.size() == 1) {
                Bimp.tempSelectBitmap.clear();
                mTv_ok.setText("完成(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
                sendBroadcast(new Intent("data.broadcast.action"));
                finish();
            } else {
                // Removes from the selection and from the view list at the same index so they stay
                // aligned; with 3 selected and current 1, both drop their second entry and the
                // adapter's count becomes 2.
                Bimp.tempSelectBitmap.remove(current);
                mVpf_preview.removeAllViews();
                mList_views.remove(current);
                adapter.setListViews(mList_views);
                mTv_ok.setText("完成(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
                adapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.tv_ok) {
            overridePendingTransition(R.anim.activity_translate_in,
                    R.anim.activity_translate_out);
            finish();
        }
    }
}
