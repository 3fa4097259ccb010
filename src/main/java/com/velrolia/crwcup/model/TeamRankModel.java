package com.velrolia.crwcup.model;

import java.util.ArrayList;

public class TeamRankModel {
    public ArrayList<PlayerRandModel> odiTeamRank;
    public ArrayList<PlayerRandModel> testTeamRank;
    public ArrayList<PlayerRandModel> t20TeamRank;
    public ArrayList<PlayerRandModel>battingranklist;
    public ArrayList<PlayerRandModel>bowlingranklist;
    public ArrayList<PlayerRandModel>allrounderanklist;
}
