/*
 * Shows one team's matches and squad as two swipeable tabs, with the intent's "team_name" extra as
 * the title. onCreate reads the "series_id" and "team_id" extras and passes both to each tab's
 * fragment. The TabAdapter pages the fragments in the order they were added, and the TabLayout
 * takes its tab labels from it. Back, from the system button or the action bar's up arrow, closes
 * the screen with a swipe-right transition.
 */
package com.velrolia.crwcup.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.matchdetailstabviewhome.TabAdapter;

import spencerstudios.com.bungeelib.Bungee;

// One team of a series: its matches and its squad.
public class Event_team_details_Activity extends AppCompatActivity {
    public TabAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_details_tab_view);
        // Assumes the theme gives the activity an action bar: getSupportActionBar returns null
        // otherwise, and these calls would throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("team_name"));
        String seriesId = getIntent().getStringExtra("series_id");
        String teamId = getIntent().getStringExtra("team_id");
        ViewPager viewPager = findViewById(R.id.pager);
        TabLayout tabLayout = findViewById(R.id.tablayout);
        adapter = new TabAdapter(getSupportFragmentManager());
        // Tab order follows addFragment order, so Matches is position 0 and Squad is position 1.
        adapter.addFragment(new EventTeamMatchDetailsActivity(seriesId, teamId), "Matches");
        adapter.addFragment(new EventTeamSquadActivity(seriesId, teamId), "Squad");
        viewPager.setAdapter(adapter);
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is applied after super.onBackPressed has started finishing the activity.
        Bungee.swipeRight(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow takes the same path as Back, so it gets the same swipe transition.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
