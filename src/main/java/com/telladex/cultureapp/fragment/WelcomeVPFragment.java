/*
 * A fragment that shows one image whose drawable resource id comes from its arguments. getInstance
 * stores the id under "welcome_fragment", and getDatas reads it back and sets it on the bound
 * ImageView.
 */
package com.telladex.cultureapp.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseFragment;

public class WelcomeVPFragment extends BaseFragment {

    @BindView(R.id.iv_wel)
    public ImageView mIV_wel;

    public static WelcomeVPFragment getInstance(int res_id) {
        WelcomeVPFragment fragment = new WelcomeVPFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("welcome_fragment", res_id);
        // Arguments are kept by the framework when the fragment is recreated, unlike a value held
        // in a field.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int contentView() {
        return R.layout.vp_wel_fragment;
    }


    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void getDatas(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent.
        int id = bundle.getInt("welcome_fragment");
        mIV_wel.setImageResource(id);

    }
}
