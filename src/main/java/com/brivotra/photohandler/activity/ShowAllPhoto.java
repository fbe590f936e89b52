/*
 * Shows the images of one bucket, chosen by an index in the incoming intent, and lets the user add
 * them to or remove them from the shared Bimp.tempSelectBitmap selection, capped at PublicWay.num.
 * initViews only builds an empty adapter. loadDatas supplies the folder name for the title and
 * fills the grid with that bucket's images. The tap and cancel handlers keep the adapter's marks,
 * the shared selection and the OK counter in step, and the buttons lead to the folder list, the
 * preview gallery or back out.
 */
package com.brivotra.photohandler.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.brivotra.photohandler.R;
import com.brivotra.photohandler.adapter.AlbumAdapter;
import com.brivotra.photohandler.base.BaseAppCompatActivity;
import com.brivotra.photohandler.util.Bimp;
import com.brivotra.photohandler.util.ImageItem;
import com.brivotra.photohandler.util.PublicWay;

import java.util.ArrayList;

public class ShowAllPhoto extends BaseAppCompatActivity implements View.OnClickListener {
    private TextView mTv_top_title;
    private TextView mTv_ok;
    private GridView mGv_album;
    private String folderName;
    public ArrayList<ImageItem> dataList = new ArrayList<>();
    private AlbumAdapter mAdapter;
    /**
     * Bucket index from the folder list; -1 means there is no bucket to load.
     */
    private int position;

    @Override
    protected int contentView() {
        return R.layout.plugin_activity_show_all;
    }

    @Override
    protected void initViews() {
        setStatusBar(Color.BLACK);
        mTv_top_title = (TextView) findViewById(R.id.tv_top_title);
        mTv_ok = (TextView) findViewById(R.id.tv_ok);
        mGv_album = (GridView) findViewById(R.id.gv_album);
        mAdapter = new AlbumAdapter(ShowAllPhoto.this, true, R.layout.plugin_camera_select_imageview);
        mGv_album.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        findViewById(R.id.fl_preview).setOnClickListener(this);
        findViewById(R.id.fl_ok).setOnClickListener(this);
        mGv_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checked before any change, so a tap past the cap alters neither the marks nor
                // the selection.
                if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
                    showMsg(R.string.only_choose_num);
                } else {
                    mAdapter.changeSel(position);
                    // dataList.get(position) matches the tapped cell because the grid was filled
                    // from this same list in loadDatas.
                    Bimp.tempSelectBitmap.add(dataList.get(position));
                    mTv_ok.setText("OK(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
                }
            }
        });

        mAdapter.setOnItemCancledListener(new AlbumAdapter.OnItemCancledListener() {
            @Override
            public void onItemCancled(int position) {
                mAdapter.cleanSel(position);
                // Removes by object because the shared list is in pick order and may hold images
                // from other folders.
                Bimp.tempSelectBitmap.remove(dataList.get(position));
                mTv_ok.setText("OK(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            }
        });
    }

    @Override
    protected void loadDatas(@Nullable Intent intent) {
        if (null == intent || null == intent.getExtras()) {
            return;
        }
        folderName = intent.getExtras().getString("folderName");
        // getInt defaults to 0 when the key is missing, so without it the first bucket is shown.
        position = intent.getExtras().getInt("folderName_pos");
        mTv_top_title.setText(folderName);
        if (position != -1) {
            // The bucket list is fetched again and indexed by the folder list's position, so it
            // must come back in the same order as in ImageFile; dataList then refers to that
            // bucket's own image list.
            dataList = (ArrayList) Bimp.helper.getImagesBucketList(false).get(position).imageList;
            mAdapter.setDatas(dataList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on each resume because other screens can change the shared selection.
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
