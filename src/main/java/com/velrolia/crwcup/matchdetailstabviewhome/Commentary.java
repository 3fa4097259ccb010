/*
 * Shows the ball-by-ball commentary lines for one match, fetched page by page over HTTP with
 * Volley and shown in a RecyclerView. fileNo and noOfFiles track the current page and the page
 * count, and each response overwrites both. The loading flag allows only one scroll-triggered page
 * request at a time. Scrolling to the end clears it, and a response or an error sets it again. A
 * swipe refresh resets the list and counters and fetches page 1 again. The fragment also builds a
 * banner ad and forwards pause, resume and destroy to it.
 */
package com.velrolia.crwcup.matchdetailstabviewhome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.activity.ListAdapter_commentary;
import com.velrolia.crwcup.app.AppController;
import com.velrolia.crwcup.model.CommentModel;
import com.velrolia.crwcup.utils.PreferenceHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Commentary extends Fragment {

    public AdView mAdView;
    public KProgressHUD progressHud;
    public RecyclerView listView;
    public ArrayList<CommentModel> live_data_list;

    public ListAdapter_commentary listAdapter;

    /**
     * Page numbering starts at 1. The fragment increments it before asking for the next page, and
     * the server's "fileno" field then overwrites it.
     */
    public int fileNo = 1;
    /**
     * Stays 0 until the first response arrives. Until then a scroll to the end fails the fileNo <=
     * noOfFiles check and no page is requested.
     */
    public int noOfFiles = 0;
    public String matchPath = "";
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayoutManager layoutManager;
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * True means another page may be requested. The scroll handler clears it, and a response, an
     * error or the out-of-range branch sets it again.
     */
    public boolean loading = true;


    public Commentary() {
    }

    /**
     * Stores matchPath in the arguments so onCreate can read it back after the fragment is
     * recreated.
     */
    public Commentary(String matchPath) {
        this.matchPath = matchPath;
        Bundle args = new Bundle();
        args.putString("datapath", matchPath);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        matchPath = getArguments().getString("datapath");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.content_commentary, container, false);
        // A new list for each created view. The response listener appends to it and the refresh
        // handler replaces it.
        live_data_list = new ArrayList<CommentModel>();
        String url = PreferenceHelper.readString(getActivity(),
                "url3", "");
        // initialize swipe refresh container layout
        swipeRefresh = v.findViewById(R.id.swipeContainer);
        listView = v.findViewById(R.id.com_list);
        // Custom adapter for the list
        listAdapter = new ListAdapter_commentary(this.getActivity(), live_data_list);

        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setAdapter(listAdapter);

        swipeRefresh.setOnRefreshListener(new RefreshListener());

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) can trigger paging.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // This fires once the last item is on screen. For example, with 10 items,
                        // the first visible at 6 and 4 visible, 4 + 6 >= 10 triggers a page.
                        if ((visibleItemCount + firstVisibleItem) >= (totalItemCount)) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                            fileNo++;
                            // For example, with noOfFiles 3 and the current page 2, fileNo becomes
                            // 3 and page 3 is requested. The adapter's current list is passed
                            // along so the response listener can merge into it.
                            if (fileNo <= noOfFiles) {
                                final ArrayList<CommentModel> allData = listAdapter.getAllData();
                                // score_board itself only posts the progress dialog to the UI
                                // thread and queues a Volley request, so this thread ends quickly.
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        score_board(allData);
                                    }
                                }).start();
                            } else {
                                // Past the last page, the increment is undone and the gate
                                // reopened, so a later scroll checks again. For example, 4 > 3
                                // puts fileNo back to 3.
                                loading = true;
                                fileNo--;
                                fileNo = fileNo;
                            }
                        }
                    }
                }
            }
        });

        // Requests page 1 with no earlier list to merge into.
        score_board(null);

        String appidString = PreferenceHelper.readString(getActivity(), "app_ad_id", "");
        // The ad app id and banner unit id are both read from saved preferences, with an empty
        // default when they are missing.
        MobileAds.initialize(getActivity(), appidString);

        mAdView = new AdView(getActivity());
        String adUnid = PreferenceHelper.readString(getActivity(),
                "banner_id", "");

        mAdView.setAdSize(AdSize.SMART_BANNER);

        mAdView.setAdUnitId(adUnid);
        mAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout adLinear = v.findViewById(R.id.ad_view);

        // The banner is created in code and added to the ad_view container, not declared in the
        // layout.
        adLinear.addView(mAdView);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        return v;
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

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



    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Gives the adapter a fresh empty list and resets both counters, so the next response
            // starts again from page 1.
            live_data_list = new ArrayList<CommentModel>();
            listAdapter.setData(live_data_list);
            listAdapter.notifyDataSetChanged();
            fileNo = 1;
            noOfFiles = 0;
            score_board(null);
            // Hides the swipe spinner at once. The progress dialog shown by score_board covers the
            // load.
            swipeRefresh.setRefreshing(false);
        }
    }

    public void score_board(ArrayList<CommentModel> data) {

            // score_board can run on a worker thread from the scroll handler, so the dialog is
            // created on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressHud = KProgressHUD.create(getActivity())
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("Please wait")
                            .setCancellable(true)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                }
            });

            // The query sends the current page number and matchPath. For example, the second page
            // sends fileno=2 with the match path.
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    "http://sng2.mapps.cricbuzz.com/cbzandroid/2.0/fullComm.php?fileno=" + fileNo + "&" + "matchPath=" + matchPath,
                    new CommentResponseListener(data), new VolleyErrorListener()) {
            };

            // Volley runs the request and calls one of the two listeners below.
            AppController.getInstance().addToRequestQueue(strReq, "string_req");

    }

    public class CommentResponseListener implements Response.Listener<String> {
        /**
         * The earlier list to merge new lines into. It is null for page 1 and after a refresh.
         */
        public ArrayList<CommentModel> comments;

        public CommentResponseListener(ArrayList<CommentModel> data) {

            comments = data;
        }

        @Override
        public void onResponse(String response) {
            // A detached fragment has no activity, so the response is ignored.
            if (getActivity() == null) {
                return;
            }

            // hide loading view
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressHud != null)
                        progressHud.dismiss();
                }
            });
            try {

                JSONObject jObj = new JSONObject(response);

                // Both counters come from string fields in the JSON and replace the local values.
                fileNo = Integer.valueOf(jObj.getString("fileno"));
                noOfFiles = Integer.valueOf(jObj.getString("NoOfFiles"));

                JSONArray commlines = new JSONObject(response).getJSONArray("commlines");

                for (int i = 0; i < commlines.length(); i++) {

                    CommentModel obj = new CommentModel();
                    JSONObject jsonObject = commlines.getJSONObject(i);

                    // Each line needs "event", "ballno" and "commtxt". A missing key throws
                    // JSONException, which skips the adapter update below and shows the error
                    // toast.
                    obj.setEvent(jsonObject.getString("event"));
                    obj.setBallno(jsonObject.getString("ballno"));
                    obj.setCommtxt(jsonObject.getString("commtxt"));

                    live_data_list.add(obj);
                }

                // notifying list adapter about data changes
                // so that it renders the list view with updated data

                if (live_data_list != null && live_data_list.size() > 0) {

                    // When paging, every entry in live_data_list is appended to the passed list,
                    // and that list becomes live_data_list.
                    if (comments != null && comments.size() > 0) {

                        for (int i = 0; i < live_data_list.size(); i++) {
                            comments.add(live_data_list.get(i));
                        }
                        live_data_list = new ArrayList<CommentModel>();
                        live_data_list = comments;
                    }
                }
                listAdapter.setData(live_data_list);
                listAdapter.notifyDataSetChanged();
                // Reopens the scroll gate so the next scroll to the end can request another page.
                loading = true;

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class VolleyErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // A detached fragment has no activity for the dialog or the toast.
            if (getActivity() == null) {
                return;
            }
            // a failed page can be asked for again
            if (!loading) {
                // A cleared flag means a scroll-triggered page failed. Stepping back lets the next
                // scroll request that same page again. For example, a failed page 2 returns fileNo
                // to 1, and the next scroll asks for 2 again.
                loading = true;
                fileNo--;
            }
            // hide loading view
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressHud != null)
                        progressHud.dismiss();
                }
            });
            String message = null;

            // The message is chosen by the Volley error subclass, checked in this order.
            if (error instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";

            } else if (error instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof NoConnectionError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getActivity(), message + "no internet",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
