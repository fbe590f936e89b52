/*
 * A BaseFragment that only supplies the fragment_intangible_des layout.
 */
package com.telladex.cultureapp.fragment;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseFragment;

public class IntangibleDesFragment extends BaseFragment {


    @Override
    protected int contentView() {
        return R.layout.fragment_intangible_des;
    }

}
