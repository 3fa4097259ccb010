/*
 * Groups three lists of PlayerRandModel, and each list field is null until a caller assigns it.
 */
package com.velrolia.crwcup.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TT20RandModel implements Serializable {
    public ArrayList<PlayerRandModel>battingranklist;
    public ArrayList<PlayerRandModel>bowlingranklist;
    public ArrayList<PlayerRandModel>allrounderanklist;
}
