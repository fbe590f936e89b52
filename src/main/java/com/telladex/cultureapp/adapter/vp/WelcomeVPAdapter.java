/*
 * Pages through a list of integers, one page per element. Each page is a WelcomeVPFragment
 * obtained from getInstance with the integer at that position. The page count is the list size.
 */
package com.telladex.cultureapp.adapter.vp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telladex.cultureapp.fragment.WelcomeVPFragment;

import java.util.List;

public class WelcomeVPAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is stored by reference, not copied.
     */
    private List<Integer> data;

    public WelcomeVPAdapter(FragmentManager fm, List<Integer> data) {
        super(fm);
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to size()-1, the range getCount reports.
        return WelcomeVPFragment.getInstance(data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
