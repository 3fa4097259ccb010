/*
 * Shows both teams' names and player lists side by side, taken from static fields of
 * MainDetailsTabViewHome at the moment the view is built. Nothing here fetches or refreshes that
 * data, so those fields must be filled before this tab's view is created.
 */
package com.velrolia.crwcup.matchdetailstabviewhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrolia.crwcup.R;
import com.velrolia.crwcup.adapter.EventTeamSquadListAdapter;

// The "Squad" tab of a match: both teams' players, as MainDetailsTabViewHome read them.
public class SquadFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself; each list then
        // gets its own squad adapter.
        View view = inflater.inflate(R.layout.squad, container, false);
        ((TextView) view.findViewById(R.id.team1_name)).setText(MainDetailsTabViewHome.team1name);
        ((TextView) view.findViewById(R.id.team2_name)).setText(MainDetailsTabViewHome.team2name);
        ((ListView) view.findViewById(R.id.team1_list)).setAdapter(
                new EventTeamSquadListAdapter(getActivity(), MainDetailsTabViewHome.team1PlayerList));
        ((ListView) view.findViewById(R.id.team2_list)).setAdapter(
                new EventTeamSquadListAdapter(getActivity(), MainDetailsTabViewHome.team2PlayerList));
        return view;
    }
}
