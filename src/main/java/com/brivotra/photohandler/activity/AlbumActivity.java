/*
 * Shows every image from all buckets in one grid and lets the user pick up to PublicWay.num of
 * them into the shared Bimp.tempSelectBitmap list. initViews flattens the bucket list into
 * dataList and gives it to the adapter. initEvents wires grid taps to add a selection and the
 * adapter's cancel callback to drop one, and both refresh the OK counter. Because the selection
 * list is shared, the counter is redrawn in onResume after other screens may have changed it. The
 * preview button hands off to GalleryActivity, and back goes to the folder list in ImageFile.
 */
package com.brivotra.photohandler.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.brivotra.photohandler.R;
import com.brivotra.photohandler.adapter.AlbumAdapter;
import com.brivotra.photohandler.base.BaseAppCompatActivity;
import com.brivotra.photohandler.util.Bimp;
import com.brivotra.photohandler.util.ImageBucket;
import com.brivotra.photohandler.util.ImageItem;
import com.brivotra.photohandler.util.PublicWay;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private GridView mGv_album;
    private TextView mTv_ok;
    private TextView mTv_nodata;
    public List<ImageBucket> contentList = new ArrayList<ImageBucket>();
    private ArrayList<ImageItem> dataList = new ArrayList<>();
    private AlbumAdapter mAdapter;

    @Override
    protected int contentView() {
        return R.layout.plugin_activity_album;
    }

    @Override
    protected void initViews() {
        setStatusBar(Color.BLACK);
        mTv_ok = (TextView) findViewById(R.id.tv_ok);
        mTv_nodata = (TextView) findViewById(R.id.tv_nodata);
        mGv_album = (GridView) findViewById(R.id.gv_album);
        contentList = Bimp.helper.getImagesBucketList(false);
        // Concatenates each bucket's images in bucket order, so a grid position indexes straight
        // into dataList; for buckets of 4 and 2 images, position 5 is the second image of the
        // second bucket.
        for (int j = 0; j < contentList.size(); j++) {
            dataList.addAll(contentList.get(j).imageList);
        }
        mAdapter = new AlbumAdapter(AlbumActivity.this, true, R.layout.plugin_camera_select_imageview);
        mGv_album.setAdapter(mAdapter);
        // With no images at all, the grid is hidden, the empty-state text is shown, and the
        // adapter is left without data.
        if (dataList.size() > 0) {
            mTv_nodata.setVisibility(View.GONE);
            mGv_album.setVisibility(View.VISIBLE);
            mAdapter.setDatas(dataList);
        } else {
            mTv_nodata.setVisibility(View.VISIBLE);
            mGv_album.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        // Relies on mGv_album and mAdapter having been created in initViews, so initViews must run
        // before this method.
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        findViewById(R.id.fl_preview).setOnClickListener(this);
        findViewById(R.id.fl_ok).setOnClickListener(this);
        mGv_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cap is checked before touching the adapter, so a tap beyond the limit leaves
                // both the grid marks and the selection unchanged; with num 9 and 9 already
                // picked, the tenth tap only shows the message.
                if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
                    showMsg(R.string.only_choose_num);
                } else {
                    mAdapter.changeSel(position);
                    Bimp.tempSelectBitmap.add(dataList.get(position));
                    mTv_ok.setText("OK(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
                }
            }
        });

        mAdapter.setOnItemCancledListener(new AlbumAdapter.OnItemCancledListener() {
            @Override
            public void onItemCancled(int position) {
                mAdapter.cleanSel(position);
                // Removes by object rather than by index, because the shared list holds items in
                // pick order, not grid order.
                Bimp.tempSelectBitmap.remove(dataList.get(position));
                mTv_ok.setText("OK(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTv_ok.setText("OK(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent = new Intent();
        if (id == R.id.rl_back) {
            startActivity(ImageFile.class, true);
        } else if (id == R.id.rl_right) {
            finish();
        } else if (id == R.id.fl_preview) {
            // Preview opens only when something is selected, and this screen finishes so the
            // gallery replaces it.
            if (Bimp.tempSelectBitmap.size() > 0) {
                intent.putExtra("position", "1");
                intent.setClass(this, GalleryActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (id == R.id.fl_ok) {
            overridePendingTransition(R.anim.activity_translate_in,
                    R.anim.activity_translate_out);
            finish();
        }
    }
}
