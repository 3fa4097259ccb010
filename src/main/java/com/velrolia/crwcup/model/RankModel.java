package com.velrolia.crwcup.model;

public class RankModel {
    public TeamRankModel teamRankModel;
    public ODIRandModel odiRandModel;
    public TestRandModel testRandModel;
    public TT20RandModel tt20RandModel;
}
