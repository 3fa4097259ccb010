/*
 * Pages fragments in the order they were added, with titles kept in a parallel list at the same
 * positions. Nothing here tells a pager about later additions, so every page must be added before
 * the adapter is set on a pager.
 */
package com.velrolia.crwcup.matchdetailstabviewhome;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

// The pages of a tabbed screen: one fragment and its title per tab.
public class TabAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance for the position; positions run from 0 to getCount minus
        // one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
