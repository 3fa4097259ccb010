/*
 * Loads a list of cricket matches from a JSON feed and shows only those whose type matches this
 * fragment's matchType. When the view is created, it reads a base URL from preferences, wires a
 * ListView to a ListAdapter and fires a Volley GET request. The response is parsed element by
 * element into Constants objects, and each element is added even when some of its fields could not
 * be read. The filtered list is then handed to the adapter. A swipe refresh starts a DBTask when
 * online and issues the same request again, and a banner AdView hosted in the layout follows the
 * fragment's pause, resume and destroy calls.
 */
package com.velrolia.crwcup.matchdetailstabviewhome;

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
import com.velrolia.crwcup.activity.ListAdapter;
import com.velrolia.crwcup.app.AppController;
import com.velrolia.crwcup.app.Constants;
import com.velrolia.crwcup.utils.PreferenceHelper;
import com.velrolia.crwcup.ypyproductions.task.DBTask;
import com.velrolia.crwcup.ypyproductions.task.IDBTaskListener;
import com.velrolia.crwcup.ypyproductions.utils.ApplicationUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class OdiTestTtFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Rebuilt from scratch on every successful response and holds all parsed matches before
	 * filtering.
	 */
	public ArrayList<Constants> live_data_list;
	public SwipeRefreshLayout refreshLayout;
	public ListAdapter listAdapter;
	public ListView listView;
	public ProgressDialog pDialog;
	/**
	 * The entry being filled while the response loop runs; it is replaced for each array element.
	 */
	public Constants currentMatch;
	public DBTask mDBTask;
	/**
	 * Base URL read from preferences in onCreateView; makeJsonArrayRequest appends a fixed path to
	 * it.
	 */
	public String urlJsonArry = "";
	// Banner Ad.................
	public AdView mAdView;
	/**
	 * Filter key compared case-insensitively against each match's type.
	 */
	public String matchType = "";

	public OdiTestTtFragment() {
	}

	/**
	 * Stores matchType in the arguments Bundle as well as the field, because arguments survive
	 * when the system recreates the fragment through the no-argument constructor.
	 */
	@SuppressLint("ValidFragment")
	public OdiTestTtFragment(String matchType) {

		this.matchType = matchType;
		Bundle args = new Bundle();
		args.putString("matchType", matchType);
		setArguments(args);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores matchType from arguments, so a recreated instance filters the same way as the
		// original.
		matchType = getArguments().getString("matchType");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.live_score, container, false);
		// Read before any request is built, because makeJsonArrayRequest concatenates this value
		// with its path.
		urlJsonArry = PreferenceHelper.readString(this.getActivity(), "url1",
				"");
		live_data_list = new ArrayList<Constants>();
		// The adapter starts with the empty list; results reach it later through setdata rather
		// than by adding to this list.
		listAdapter = new ListAdapter(this.getActivity(), live_data_list);
		listView = view.findViewById(R.id.listView);
		refreshLayout = view
				.findViewById(R.id.swipe_refresh_layout);
		listView.setAdapter(listAdapter);
		pDialog = new ProgressDialog(this.getActivity());
		pDialog.setMessage("Please wait...");
		// This dialog cannot be dismissed by the user; only hidepDialog closes it.
		pDialog.setCancelable(false);
		
		refreshLayout.setOnRefreshListener(this);
		// The posted runnable runs after the layout is attached, so the spinner can show; together
		// with the direct call below, creation queues two requests.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
				makeJsonArrayRequest();
			}
		});
		makeJsonArrayRequest();
		// Banner Ad............................
		String appId = PreferenceHelper.readString(this.getActivity(),
				"app_ad_id", "");
		// The SDK is initialised with the app id from preferences before the AdView is created and
		// loaded.
		MobileAds.initialize(this.getActivity(), appId);
		mAdView = new AdView(this.getActivity());
		String bannerId = PreferenceHelper.readString(this.getActivity(),
				"banner_id", "");
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(bannerId);
		mAdView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout llAdLayout = view
				.findViewById(R.id.ad_view);

		// The banner is added to the ad_view container at full width with wrap-content height.
		llAdLayout.addView(mAdView);

		// start loading ads here...
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		return view;
	}

	@Override
	public void onRefresh() {
		// startGetData runs only when online, but makeJsonArrayRequest is always queued; if the
		// request fails, the error listener still clears the spinner.
		startGetData(true);
		makeJsonArrayRequest();
	}

	private void startGetData(boolean isNetworkAvailble) {
		// Connectivity is checked here instead of using the parameter. When offline, the spinner
		// is cleared at once and no task starts.
		if (ApplicationUtils.isOnline(this.getActivity())) {
			mDBTask = new DBTask(new IDBTaskListener() {
				@Override
				public void onDoInBackground() {

				}

				@Override
				public void onPreExcute() {

				}

				@Override
				public void onPostExcute() {

					// Runs after the background task ends: it stops the refresh spinner and
					// flashes a "Loading..." dialog that the Handler cancels 500 ms later.
					refreshLayout.setRefreshing(false);
					final ProgressDialog p = new ProgressDialog(
							OdiTestTtFragment.this.getActivity());
					p.setMessage("Loading...");
					p.show();
					final Handler h = new Handler();
					h.postDelayed(new Runnable() {
						public void run() {
							p.cancel();
						}
					}, 500);
				}
			});

			mDBTask.execute();

		} else {
			refreshLayout.setRefreshing(false);
		}

	}

	private void showpDialog() {
		// The isShowing guard makes repeated calls harmless, with no second show.
		if (!pDialog.isShowing())
			pDialog.show();
	}

	private void hidepDialog() {
		// Dismisses only when showing, so it is safe to call even if the dialog never appeared.
		if (pDialog.isShowing())
			pDialog.dismiss();
	}

	@Override
	public void onPause() {
		if (mAdView != null) {
			// The ad is paused before super.onPause, while the fragment is still in its resumed
			// state.
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called before the fragment is destroyed. */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (mAdView != null) {
			// Releases the AdView's resources before the fragment is torn down.
			mAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume the AdView.
		if (mAdView != null) {
			// Resumes the ad only after super.onResume, the reverse of the order used in onPause.
			mAdView.resume();
		}
	}

	/**
	 * Each call shows the refresh spinner and creates its own "Loading..." dialog, captured by
	 * both listeners, so success or failure dismisses exactly the dialog for that request.
	 */
	private void makeJsonArrayRequest() {

		refreshLayout.setRefreshing(true);
		final ProgressDialog p = new ProgressDialog(this.getActivity());
		p.setMessage("Loading...");
		// If showing the dialog throws, the exception is swallowed so the request is still built
		// and queued.
		try {
			p.show();

		} catch (Exception e) {

		}
		// The path appended to the base URL to form the GET address.
		String REQUEST_TAG = "cbzandroid/2.0/currentmatches.json";
		StringRequest jsonReq = new StringRequest(Request.Method.GET, (urlJsonArry + REQUEST_TAG),
				new Response.Listener<String>() {



					@Override
					public void onResponse(String response) {
						try {
							// A fresh list per response, so results from earlier refreshes are
							// never mixed in.
							live_data_list = new ArrayList<Constants>();
							// A body that is not a JSON array throws a JSONException here. That
							// skips the parse and the adapter update, but the dialog and spinner
							// are still cleared below.
							JSONArray array = new JSONArray(response);
							for(int i=0;i<array.length();i++) {
								JSONObject jsonObject;
								currentMatch = new Constants();
								jsonObject = array.getJSONObject(i);
								try {
									// Every field is read in its own try, so a missing key leaves
									// only that field unset and parsing continues with the next
									// one.
									currentMatch.matchId = jsonObject
											.getString("matchId");
								} catch (Exception e) {

								}
								try {
									currentMatch.series_id = jsonObject
											.getString("series_id");
								} catch (Exception e) {

								}
								try {
									currentMatch.srs = jsonObject
											.getString("srs");
								} catch (Exception e) {

								}

								try {
									currentMatch.datapath = jsonObject
											.getString("datapath");
								} catch (Exception e) {

								}

								// header object parsing

								if (jsonObject.has("header")) {

									// If header cannot be read as an object, this stays null; each
									// read below then throws and is caught, leaving those fields
									// unset.
									JSONObject header = null;
									try {
										header = jsonObject
												.getJSONObject("header");

									} catch (Exception e) {
									}

									try {
										currentMatch.type = header
												.getString("type");
									} catch (Exception e) {

									}
									try {
										currentMatch.stTme = header
												.getString("stTme");
									} catch (Exception e) {

									}
									try {
										currentMatch.mnum = header
												.getString("mnum");
									} catch (Exception e) {

									}
									try {
										currentMatch.type = header
												.getString("type");
									} catch (Exception e) {

									}
									try {
										currentMatch.mchDesc = header
												.getString("mchDesc");
									} catch (Exception e) {

									}
									try {
										currentMatch.mchState = header
												.getString("mchState");
									} catch (Exception e) {

									}

									try {
										currentMatch.TW = header
												.getString("TW");
									} catch (Exception e) {

									}

									try {
										currentMatch.decisn = header
												.getString("decisn");
									} catch (Exception e) {

									}

									try {
										header.getString("vzone");
									} catch (Exception e) {

									}

									try {
										// vcity is filled from the "grnd" key of the header.
										currentMatch.vcity = header
												.getString("grnd");
									} catch (Exception e) {
									}
									try {
										currentMatch.vcountry = header
												.getString("vcountry");
									} catch (Exception e) {
									}

									try {
										currentMatch.status = header
												.getString("status");
									} catch (Exception e) {
									}
									try {
										header.getString("NoOfIngs");
									} catch (Exception e) {
									}

								}

								// Miniscore object parsing..
								if (jsonObject.has("miniscore")) {
									// Same pattern as header: a null miniscore makes the reads
									// that follow fall through their catch blocks.
									JSONObject miniscore = null;

									try {
										miniscore = jsonObject
												.getJSONObject("miniscore");
									} catch (Exception e) {
									}
									try {
										currentMatch.batteamid = miniscore
												.getString("batteamid");
									} catch (Exception e) {
									}

									try {
										currentMatch.batteamscore = miniscore
												.getString("batteamscore");
									} catch (Exception e) {
									}

									try {
										currentMatch.bowlteamid = miniscore
												.getString("bowlteamid");
									} catch (Exception e) {
									}

									try {
										currentMatch.bowlteamscore = miniscore
												.getString("bowlteamscore");
									} catch (Exception e) {
									}

									try {
										currentMatch.overs = miniscore
												.getString("overs");
									} catch (Exception e) {
									}
									try {
										currentMatch.bowlteamovers = miniscore
												.getString("bowlteamovers");
									} catch (Exception e) {
									}

									// Striker object

									JSONObject striker = null;
									try {
										striker = miniscore
												.getJSONObject("striker");
									} catch (Exception e) {
									}
									try {
										// runs is taken from the striker sub-object; if striker is
										// absent, it stays unset.
										currentMatch.runs = striker
												.getString("runs");
									} catch (Exception e) {
									}

									JSONObject nsbowler = null;
									try {
										nsbowler = miniscore
												.getJSONObject("nsbowler");

									} catch (Exception e) {
									}
									try {
										nsbowler.getString("wicket");
									} catch (Exception e) {
									}

								}

								// team1 object

								if (jsonObject.has("team1")) {
									JSONObject team1 = null;
									try {
										team1 = jsonObject.getJSONObject("team1");
									} catch (Exception e) {
									}
									try {
										currentMatch.team1_id = team1
												.getString("id");
									} catch (Exception e) {
									}

									try {
										currentMatch.team1_fName = team1
												.getString("fName");
									} catch (Exception e) {
									}

									try {
										currentMatch.team1_sName = team1
												.getString("sName");
									} catch (Exception e) {
									}

									try {
										// The first team's flag goes into the plain flag field,
										// while the second team's goes into team2_flag.
										currentMatch.flag = team1
												.getString("flag");
									} catch (Exception e) {
									}

								}

								// team2 object
								if (jsonObject.has("team2")) {
									JSONObject team2 = null;
									try {
										team2 = jsonObject.getJSONObject("team2");
									} catch (Exception e) {
									}
									try {
										currentMatch.team2_id = team2
												.getString("id");
									} catch (Exception e) {
									}

									try {
										currentMatch.team2_fName = team2
												.getString("fName");
									} catch (Exception e) {
									}

									try {
										currentMatch.team2_sName = team2
												.getString("sName");
									} catch (Exception e) {
									}

									try {
										// Stored in team2_flag, parallel to team1's flag.
										currentMatch.team2_flag = team2
												.getString("flag");
									} catch (Exception e) {
									}
								}

								// valueAdd object

								if (jsonObject.has("valueAdd")) {
									try {
										jsonObject.getJSONObject("valueAdd")
												.getJSONObject("alerts");
									} catch (Exception e) {

									}
								}
								// adding object to arraylist
								live_data_list.add(currentMatch);

						}
						 // Holds only the matches of this fragment's type. For example, with
						 // matchType "ODI", a match of type "odi" is kept and one of type "Test"
						 // is dropped.
						 ArrayList<Constants>list=new ArrayList<Constants>();

							
							if(live_data_list!=null&&live_data_list.size()>0){
								for(int i=0;i<live_data_list.size();i++){
								if(live_data_list.get(i).type.toLowerCase().equals(matchType.toLowerCase())){
										list.add(live_data_list.get(i));
									}
								}
							} 
						// The adapter's data is swapped for the filtered list, then the view is
						// told to redraw.
						listAdapter.setdata(list);
						listAdapter.notifyDataSetChanged();

						} catch (JSONException e)

						{
							// The exception is only printed; the list keeps its previous contents.
							e.printStackTrace();
						}
						// Runs whether or not parsing succeeded, so the per-request dialog and
						// spinner always close after a response.
						p.dismiss();
						refreshLayout.setRefreshing(false);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// No error type gets its own handling; every failure ends the same way, by
						// closing the dialog and stopping the spinner.
						if (error instanceof NetworkError) {
				} else if (error instanceof ServerError) {
				} else if (error instanceof AuthFailureError) {
				} else if (error instanceof ParseError) {
				} else if (error instanceof NoConnectionError) {
				} else if (error instanceof TimeoutError) {
				}
						// hide the progress dialog
						p.dismiss();
						// Stopping the spinner here lets the user swipe to try again.
						refreshLayout.setRefreshing(false);
					}
				}) {

				};
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonReq, "string_req");
	}
	
}
