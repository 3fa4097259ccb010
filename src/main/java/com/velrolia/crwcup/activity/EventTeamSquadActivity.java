/*
 * Lists one team's squad for a series in a pull-to-refresh list with a banner ad beneath it. The
 * first request starts only from a Runnable posted in onCreateView, and each swipe runs
 * startGetData followed by the same request. makeJsonArrayRequest shows its own "Loading..."
 * dialog, fetches a top-level JSON array, maps each element to a PlayerModel and passes the list
 * to the adapter through setData. The series and team ids are kept in the fragment arguments so
 * they survive recreation.
 */
package com.velrolia.crwcup.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.adapter.EventTeamSquadListAdapter;
import com.velrolia.crwcup.app.AppController;
import com.velrolia.crwcup.model.PlayerModel;
import com.velrolia.crwcup.utils.PreferenceHelper;
import com.velrolia.crwcup.ypyproductions.task.DBTask;
import com.velrolia.crwcup.ypyproductions.task.IDBTaskListener;
import com.velrolia.crwcup.ypyproductions.utils.ApplicationUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class EventTeamSquadActivity extends Fragment  implements SwipeRefreshLayout.OnRefreshListener {
	public ProgressDialog pDialog;

	public ListView listView;
	public ArrayList<PlayerModel> live_data_list;
	public	String	urlJsonArry = "";
	public EventTeamSquadListAdapter listAdapter;
	public SwipeRefreshLayout swipeRefreshLayout;
	public DBTask mDBTask;
	public AdView mAdView;
	public static String TAG = MainActivity.class.getSimpleName();
	public String seriesId = "0"	;
	public String teamId = "0"	;
	/**
	 * The empty list the adapter is created with. Responses replace the adapter's data through
	 * setData instead of filling this list.
	 */
	public ArrayList<PlayerModel> playerlist;


	public EventTeamSquadActivity() {
	}

	/**
	 * The ids are stored in the arguments Bundle so that onCreate restores them after the
	 * framework rebuilds the fragment with the no-argument constructor.
	 */
	public EventTeamSquadActivity(String seriId,String teamId) {
		this.teamId = teamId;
		this.seriesId = seriId;
		Bundle args = new Bundle();
		args.putString("series_id", seriId);
		args.putString("team_id", teamId);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		seriesId = getArguments().getString("series_id");
		teamId = getArguments().getString("team_id");
	}



	/**
	 * When offline it stops the spinner and returns early. Otherwise the DBTask completion stops
	 * the spinner and briefly shows a "Loading..." dialog that is cancelled after 500 ms.
	 */
	private void startGetData(boolean isShowProgress) {

		if (!ApplicationUtils.isOnline(getActivity())) {
			swipeRefreshLayout.setRefreshing(false);
			return;
		}

		mDBTask = new DBTask(new IDBTaskListener() {


			@Override
			public void onPostExcute() {
				swipeRefreshLayout.setRefreshing(false);
				final ProgressDialog ringProgressDialog = new ProgressDialog(getActivity());
				//Set a message for loading bar
				ringProgressDialog.setMessage("Loading...");
				ringProgressDialog.show();

				// close the loading bar after a short delay
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						ringProgressDialog.cancel();
					}
				}, 500);


			}

			@Override
			public void onPreExcute() {

			}

			@Override
			public void onDoInBackground() {

			}
		});
		mDBTask.execute();

	}

	/**
	 * Method to make json array request where json response starts wtih [
	 * */
	private void makeJsonArrayRequest() {

		// Each call creates a new dialog. Every exit of both listeners dismisses it, including the
		// empty-array return and the JSONException path.
		final ProgressDialog ringProgressDialog = new ProgressDialog(getActivity());
		//Set a message for loading bar
		ringProgressDialog.setMessage("Loading...");
		ringProgressDialog.show();

		// The reply must be a JSON array at the top level. For example, with seriesId 12 and
		// teamId 4 the appended path is cbzios/series/12/teams/4/squads.
		StringRequest jsonArrayReq = new StringRequest(Request.Method.GET,
				urlJsonArry + "cbzios/series/"+seriesId+"/teams/"+teamId+"/squads", new Response.Listener<String>() {
			@Override
			public void onResponse(String resp) {

				// Parsing json array response
				// loop through each json object
				try {
					live_data_list = new ArrayList<PlayerModel>();
					// A reply that is not an array throws JSONException here and jumps to the
					// catch; the dialog and spinner are still closed below it.
					JSONArray allDataJson = new JSONArray(resp);
					// On an empty array the adapter is not updated, so the squad already shown
					// stays visible.
					if(allDataJson.length() == 0){
						ringProgressDialog.dismiss();
						swipeRefreshLayout.setRefreshing(false);
						return;
					}
					for (int i = 0; i < allDataJson.length(); i++) {

						PlayerModel currentMatch = new PlayerModel();
						// An element that is not an object aborts the whole loop through
						// JSONException, so nothing from this response reaches the adapter.
						JSONObject jsonObject = allDataJson
								.getJSONObject(i);
						if(jsonObject.has("id")){
							try {
								currentMatch.setId(jsonObject.getString("id"));
							} catch (Exception e) {}
						}
						try {
							currentMatch.setF_name(jsonObject.getString("f_name"));
						} catch (Exception e) {}
						try {
							currentMatch.setAge(jsonObject.getString("age"));
						} catch (Exception e) {}
						try {
							currentMatch.setImage(jsonObject.getString("image"));
						} catch (Exception e) {}
						// The "role" value feeds both speciality and role, and "style" becomes the
						// batting style. An absent key throws, so that setter is skipped and its
						// field keeps its default.
						try {
							currentMatch.setSpeciality(jsonObject.getString("role"));
						} catch (Exception e) {}
						try {
							currentMatch.setRole(jsonObject.getString("role"));;
						} catch (Exception e) {}
						try {
							currentMatch.setBat_style(jsonObject.getString("style"));
						} catch (Exception e) {}
						live_data_list.add(currentMatch);
					}

					// notifying list adapter about data changes
					// so that it renders the list view with updated data
					listAdapter.setData(live_data_list);
					listAdapter.notifyDataSetChanged();

				} catch (JSONException e) {
					e.printStackTrace();
				}
				ringProgressDialog.dismiss();
				swipeRefreshLayout.setRefreshing(false);
			}
		}, new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error) {

				if (error instanceof NetworkError) {
				} else if (error instanceof ServerError) {
				} else if (error instanceof AuthFailureError) {
				} else if (error instanceof ParseError) {
				} else if (error instanceof NoConnectionError) {
				} else if (error instanceof TimeoutError) {
				}
				// Every Volley error only closes this request's dialog and the spinner; the list
				// keeps its current data.
				ringProgressDialog.dismiss();
				swipeRefreshLayout.setRefreshing(false);
			}
		}) {
		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonArrayReq,
				"string_req");
	}

	private void showpDialog() {
		if (!pDialog.isShowing())
			pDialog.show();
	}

	private void hidepDialog() {
		if (pDialog.isShowing())
			pDialog.dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.live_score1, container, false);
		// Base URL read from the "url2" preference, used by every request this fragment makes.
		urlJsonArry = PreferenceHelper.readString(getActivity(), "url2", "");

		live_data_list = new ArrayList<PlayerModel>();
		playerlist = new ArrayList<PlayerModel>();


		listAdapter = new EventTeamSquadListAdapter(getActivity(), playerlist);
		listView = rootView.findViewById(R.id.listView);
		swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
		listView.setAdapter(listAdapter);

		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);

		swipeRefreshLayout.setOnRefreshListener(this);
		// The only initial request. The Runnable runs after the view is attached, turns the
		// spinner on and calls startSquadRequest.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				// Fetching data from server
				startSquadRequest(EventTeamSquadActivity.this);
			}
		});
		// The ad SDK is initialized with the stored app id. A smart banner using the stored unit
		// id is created in code and added at full width to the ad_view container.
		String appId = PreferenceHelper.readString(getActivity(), "app_ad_id", "");
		MobileAds.initialize(getActivity(), appId);
		mAdView = new AdView(getActivity());

		String bannerId = PreferenceHelper.readString(getActivity(), "banner_id", "");
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(bannerId);


		LinearLayout adView = rootView.findViewById(R.id.ad_view);

		mAdView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		adView.addView(mAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		return rootView;
	}

	/**
	 * Static wrapper that lets the posted Runnable call the private request method of the given
	 * fragment.
	 */
	public static void startSquadRequest(EventTeamSquadActivity activity){
		activity.makeJsonArrayRequest();
	}


	@Override
	public void onRefresh() {
		// The DBTask and the request run independently, and either one may stop the spinner first.
		startGetData(true);
		makeJsonArrayRequest();
	}
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * The banner pauses before the fragment pauses and resumes after it resumes. The null checks
	 * cover calls made before onCreateView has created it.
	 */
	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}


}
