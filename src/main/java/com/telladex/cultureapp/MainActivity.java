package com.telladex.cultureapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivotra.xrecyclerview.XRecyclerView;

/**
 * Only what MainActivity_ViewBinding implies: a screen holding one XRecyclerView. Nothing starts it.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.xrcv)
    XRecyclerView mXrcv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }
}
