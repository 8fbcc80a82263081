package com.bravalia.hindicalender.home;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bravalia.oriyacalender.R;

/**
 * The launcher: the three home tabs (home, calendar, mantra) of HomePagerAdapter.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        int[] tabs = {R.id.tab_home, R.id.tab_calendar, R.id.tab_mantra};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            View tab = findViewById(tabs[i]);
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
        }
    }
}
