/*
 * Starts the app on a pager of home, calendar and mantra pages, with one tab view per page that
 * switches to that page on click. When PreferenceUtills holds no account id, it first builds a
 * LoginConfirmDialog. Allowing calls SignIn.signIn and then the notification permission step;
 * cancelling goes straight to that step. With an account id, the permission step runs at once.
 */
package com.bravalia.hindicalender.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.oriyacalender.R;

import signin.SignIn;

/**
 * The launcher: the three home tabs (home, calendar, mantra) of HomePagerAdapter. While no account
 * is signed in it offers sign-in, then asks before requesting the notification permission.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        // The array order is the page order, so index 2 is the mantra page that HomeFragment's
        // openMenu also switches to.
        int[] tabs = {R.id.tab_home, R.id.tab_calendar, R.id.tab_mantra};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the index lets each click listener keep its own page.
            final int page = i;
            View tab = findViewById(tabs[i]);
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
        }
        if (PreferenceUtills.getInstance(this).getAccountId() == null) {
            new LoginConfirmDialog(this, new LoginConfirmDialog.LoginConfirmListener() {
                @Override
                public void onAllow() {
                    SignIn.signIn(HomeActivity.this);
                    askNotificationPermission();
                }

                @Override
                public void onCancel() {
                    askNotificationPermission();
                }
            });
        } else {
            askNotificationPermission();
        }
    }

    private void askNotificationPermission() {
        // Before API 33, posting notifications needs no runtime permission, and an already granted
        // permission leaves nothing to ask.
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        new PermissionConfirmDialog(this, new PermissionConfirmDialog.PermissionConfirmListener() {
            @Override
            public void onAllow() {
                // Request code 1 is the code that the permission result for this request carries.
                ActivityCompat.requestPermissions(HomeActivity.this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
