/*
 * Holds six lists of PlayerRandModel, three named for team ranks and three matching the list names
 * in the format containers. All six are null until assigned.
 */
package com.velrolia.crwcup.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamRankModel implements Serializable {
    public ArrayList<PlayerRandModel> odiTeamRank;
    public ArrayList<PlayerRandModel> testTeamRank;
    public ArrayList<PlayerRandModel> t20TeamRank;
    public ArrayList<PlayerRandModel>battingranklist;
    public ArrayList<PlayerRandModel>bowlingranklist;
    public ArrayList<PlayerRandModel>allrounderanklist;
}
