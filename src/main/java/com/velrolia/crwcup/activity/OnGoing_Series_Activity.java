package com.velrolia.crwcup.activity;

// The home screen's "Series" tile: the series list, under the name MainActivity starts.
public class OnGoing_Series_Activity extends SeriesListActivity {
}
