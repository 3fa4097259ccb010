/*
 * Bundles the four ranking containers TeamRankModel, ODIRandModel, TestRandModel and
 * TT20RandModel, and each stays null until assigned.
 */
package com.velrolia.crwcup.model;

import java.io.Serializable;

public class RankModel implements Serializable {
    public TeamRankModel teamRankModel;
    public ODIRandModel odiRandModel;
    public TestRandModel testRandModel;
    public TT20RandModel tt20RandModel;
}
