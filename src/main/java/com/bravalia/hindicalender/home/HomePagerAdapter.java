/*
 * Supplies the three home pages: position 0 is HomeFragment, 1 is CalendarFragment and 2 is
 * MantraFragment. getCount must stay equal to the number of switch cases.
 */
package com.bravalia.hindicalender.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravalia.hindicalender.calendar.CalendarFragment;
import com.bravalia.hindicalender.mantra.MantraFragment;

class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 matches no case and returns this default HomeFragment. Each
        // call builds a new fragment instance.
        Fragment fragment = new HomeFragment();
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new CalendarFragment();
                break;
            case 2:
                fragment = new MantraFragment();
                break;
        }
        return fragment;
    }
}
