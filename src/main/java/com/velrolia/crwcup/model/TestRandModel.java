package com.velrolia.crwcup.model;

import java.util.ArrayList;

public class TestRandModel {
    public ArrayList<PlayerRandModel>battingranklist;
    public ArrayList<PlayerRandModel>bowlingranklist;
    public ArrayList<PlayerRandModel>allrounderanklist;
}
