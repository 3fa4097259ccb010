/*
 * Holds one standings row as seven public string fields, with getters and setters that use the
 * fields directly. Each field starts as the empty string.
 */
package com.velrolia.crwcup.model;

public class TeamStandingModel {
    public String id="";
    /**
     * m, w, l, nrr and pts are stored as text, so any sorting or arithmetic on them needs parsing
     * first. setM, setW and setL store their argument in m, w and l.
     */
    public String m="";
    public String w="";
    public String l="";
    public String nrr="";
    public String pts="";
    public String t_name="";

    public String getId() {
        return id;
    }

    public String getL() {
        return l;
    }

    public String getM() {
        return m;
    }

    public String getNrr() {
        return nrr;
    }

    public String getPts() {
        return pts;
    }

    public String getT_name() {
        return t_name;
    }

    public String getW() {
        return w;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setL(String losses) {
        this.l = losses;
    }

    public void setM(String matches) {
        this.m = matches;
    }

    public void setNrr(String nrr) {
        this.nrr = nrr;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public void setW(String wins) {
        this.w = wins;
    }
}
