/*
 * Sets the activity_player layout and lets ButterKnife fill the field holding its JzvdStd video
 * view.
 */
package com.telladex.cultureapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.telladex.cultureapp.R;

/**
 * Only what PlayerActivity_ViewBinding implies: a screen holding one JzvdStd. Nothing starts it.
 */
public class PlayerActivity extends AppCompatActivity {

    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Must follow setContentView, because binding looks up videoplayer in the content layout.
        ButterKnife.bind(this);
    }
}
