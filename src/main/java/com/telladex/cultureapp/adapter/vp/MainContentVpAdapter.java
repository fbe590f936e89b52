/*
 * Feeds a ViewPager from a list of fragments built by the caller. FragmentStatePagerAdapter may
 * destroy off-screen pages and call getItem again; here that returns the same list entry again.
 */
package com.telladex.cultureapp.adapter.vp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainContentVpAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept by reference, so changes the caller makes to the list change the page count.
     */
    private List<Fragment> mList_fragment;

    public MainContentVpAdapter(FragmentManager fm, List<Fragment> mList_fragment) {

        super(fm);
        this.mList_fragment = mList_fragment;

    }

    @Override
    public Fragment getItem(int position) {
        return mList_fragment.get(position);
    }

    @Override
    public int getCount() {
        return mList_fragment.size();
    }
}
