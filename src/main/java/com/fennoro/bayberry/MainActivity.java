/*
 * Hosts five bottom-navigation tabs, each backed by one fragment in fragment_container. It
 * switches tabs by hiding and showing fragments rather than replacing them, so an added fragment
 * stays attached while hidden. onCreate sets up the shared HTTP helper with a session interceptor,
 * then selects tab 0. switchFragment gets the fragment through getFragment, which looks it up by a
 * fixed tag and creates it only when none is registered. It then resets the selected state of
 * every nav item and marks the chosen one. currentFragment and currentIndex record the tab on
 * screen.
 */
package com.fennoro.bayberry;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fennoro.bayberry.fragment.AppsFragment;
import com.fennoro.bayberry.fragment.CloudPhoneFragment;
import com.fennoro.bayberry.fragment.FilesFragment;
import com.fennoro.bayberry.fragment.MyFragment;
import com.fennoro.bayberry.fragment.ServicesFragment;
import com.fennoro.bayberry.util.HttpRequest;
import com.fennoro.bayberry.util.SessionInterceptor;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout navCloudPhone;
    private LinearLayout navApps;
    private LinearLayout navFiles;
    private LinearLayout navServices;
    private LinearLayout navMy;


    /**
     * Null until the first switch, and null again after the activity is recreated; switchFragment
     * uses that to handle fragments the FragmentManager restored.
     */
    private Fragment currentFragment;
    private int currentIndex = 0;
    /**
     * Raw string from the "site_list" extra, given only to a newly created CloudPhoneFragment.
     */
    private String siteList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first in onCreate, before the layout is set and before switchFragment(0) creates
        // the first fragment.
        HttpRequest.init(MainActivity.this);
        HttpRequest.setInterceptor(new SessionInterceptor());
        siteList = getIntent().getStringExtra("site_list");
        setContentView(R.layout.activity_main);
        initViews();
        setClickListeners();
        navCloudPhone.setSelected(true);
        switchFragment(0);
    }

    private void initViews() {
        navCloudPhone = findViewById(R.id.nav_cloud_phone);
        navApps = findViewById(R.id.nav_apps);
        navFiles = findViewById(R.id.nav_files);
        navServices = findViewById(R.id.nav_services);
        navMy = findViewById(R.id.nav_my);
    }

    private void setClickListeners() {
        navCloudPhone.setOnClickListener(this);
        navApps.setOnClickListener(this);
        navFiles.setOnClickListener(this);
        navServices.setOnClickListener(this);
        navMy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nav_cloud_phone) {
            switchFragment(0);
        } else if (id == R.id.nav_apps) {
            switchFragment(1);
        } else if (id == R.id.nav_files) {
            switchFragment(2);
        } else if (id == R.id.nav_services) {
            switchFragment(3);
        } else if (id == R.id.nav_my) {
            switchFragment(4);
        }
    }

    private void switchFragment(int index) {
        Log.d("MainActivity", "switchFragment: currentIndex=" + currentIndex + ", newIndex=" + index);

        // currentIndex starts at 0, so the null check lets the first switchFragment(0) through;
        // later taps on the tab already selected do nothing.
        if (index == currentIndex && currentFragment != null) {
            return;
        }

        Fragment newFragment = getFragment(index);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        if (currentFragment != null) {
            transaction.hide(currentFragment);
            Log.d("MainActivity", "switchFragment: hide current fragment");
        } else {
            // With no current fragment, any fragments restored by tag are still attached, so every
            // tagged fragment other than the target is hidden and only the target ends up visible.
            for (int i = 0; i < 5; i++) {
                Fragment restored = manager.findFragmentByTag(getFragmentTag(i));
                if (restored != null && restored != newFragment) {
                    transaction.hide(restored);
                }
            }
        }

        if (newFragment.isAdded()) {
            transaction.show(newFragment);
            Log.d("MainActivity", "switchFragment: show fragment");
        } else {
            // Adding under the tag from getFragmentTag is what lets getFragment find this instance
            // on later switches.
            transaction.add(R.id.fragment_container, newFragment, getFragmentTag(index));
            Log.d("MainActivity", "switchFragment: add fragment");
        }

        // commit only schedules the transaction; the fields below are updated at once, so the next
        // switch starts from the intended state even before the transaction runs.
        transaction.commit();
        Log.d("MainActivity", "switchFragment: transaction committed");

        currentFragment = newFragment;
        currentIndex = index;

        resetNavStates();
        setNavSelected(index);
        Log.d("MainActivity", "switchFragment: nav selected index=" + index);
    }

    private Fragment getFragment(int index) {
        FragmentManager manager = getSupportFragmentManager();
        // Reuses the instance registered under this tag when there is one, so a tab's fragment is
        // not rebuilt on every switch.
        Fragment fragment = manager.findFragmentByTag(getFragmentTag(index));

        if (fragment == null) {
            // An index outside 0–4 leaves fragment null; onCreate and onClick pass only 0–4.
            switch (index) {
                case 0:
                    CloudPhoneFragment cloudPhoneFragment = new CloudPhoneFragment();
                    cloudPhoneFragment.setSiteList(siteList);
                    fragment = cloudPhoneFragment;
                    break;
                case 1:
                    fragment = new AppsFragment();
                    break;
                case 2:
                    fragment = new FilesFragment();
                    break;
                case 3:
                    fragment = new ServicesFragment();
                    break;
                case 4:
                    fragment = new MyFragment();
                    break;
            }
        }
        return fragment;
    }

    private String getFragmentTag(int index) {
        switch (index) {
            case 0: return "CloudPhoneFragment";
            case 1: return "AppsFragment";
            case 2: return "FilesFragment";
            case 3: return "ServicesFragment";
            case 4: return "MyFragment";
            // Not reached by the five tabs, since every caller asks only for indexes 0–4.
            default: return "Fragment" + index;
        }
    }

    /**
     * Cleared before setNavSelected runs, so only the chosen nav item stays selected.
     */
    private void resetNavStates() {
        navCloudPhone.setSelected(false);
        navApps.setSelected(false);
        navFiles.setSelected(false);
        navServices.setSelected(false);
        navMy.setSelected(false);
    }

    private void setNavSelected(int index) {
        switch (index) {
            case 0: navCloudPhone.setSelected(true); break;
            case 1: navApps.setSelected(true); break;
            case 2: navFiles.setSelected(true); break;
            case 3: navServices.setSelected(true); break;
            case 4: navMy.setSelected(true); break;
        }
    }
}
