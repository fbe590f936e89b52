/*
 * Lists the image buckets as folders in a grid and opens ShowAllPhoto for the tapped folder,
 * passing the folder's name and its index in the bucket list. ShowAllPhoto fetches the bucket list
 * again and picks the folder by that index, so both screens depend on the helper returning buckets
 * in the same order.
 */
package com.brivotra.photohandler.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotra.photohandler.R;
import com.brivotra.photohandler.adapter.ImageFileAdapter;
import com.brivotra.photohandler.base.BaseAppCompatActivity;
import com.brivotra.photohandler.util.Bimp;
import com.brivotra.photohandler.util.ImageBucket;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹列表界面
 */
public class ImageFile extends BaseAppCompatActivity {
    private TextView mTv_top_title;
    private GridView mGv_file;
    private RelativeLayout mRl_back;
    private List<ImageBucket> contentList = new ArrayList<>();
    private ImageFileAdapter mAdapter;

    @Override
    protected int contentView() {
        return R.layout.plugin_activity_imagefile;
    }

    @Override
    protected void initViews() {
        setStatusBar(Color.BLACK);
        mTv_top_title = (TextView) findViewById(R.id.tv_top_title);
        mGv_file = (GridView) findViewById(R.id.gv_file);
        mRl_back = (RelativeLayout) findViewById(R.id.rl_back);
        contentList = Bimp.helper.getImagesBucketList(false);
        mAdapter = new ImageFileAdapter(ImageFile.this, false, R.layout.plugin_camera_select_folder);
        mGv_file.setAdapter(mAdapter);
        mAdapter.setDatas(contentList);
        mTv_top_title.setText(getString(R.string.album));
    }

    @Override
    protected void initEvents() {
        // Sets the title again, this time to R.string.photo, so whichever of initViews and
        // initEvents runs later decides which title shows; the back control is hidden and the
        // right control only closes the screen.
        mTv_top_title.setText(R.string.photo);
        mRl_back.setVisibility(View.GONE);
        findViewById(R.id.rl_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mGv_file.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position is the grid index, which equals the index in contentList because the
                // adapter was given that list directly.
                bundle.putString("folderName", contentList.get(position).bucketName);
                bundle.putInt("folderName_pos", position);
                startActivity(ShowAllPhoto.class, true, bundle);
            }
        });
    }
}
