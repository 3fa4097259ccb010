package com.velrolia.crwcup.model;

import java.util.ArrayList;

public class ODIRandModel {
    public ArrayList<PlayerRandModel>battingranklist;
    public ArrayList<PlayerRandModel>bowlingranklist;
    public ArrayList<PlayerRandModel>allrounderanklist;
}
