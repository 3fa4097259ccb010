/*
 * Holds three public string fields, event, ballno and commtxt, each with a getter and setter over
 * the same field. Each starts as the empty string, so unset parts read as blank instead of null.
 */
package com.velrolia.crwcup.model;

public class CommentModel {
    public String event="";
    public String ballno="";
    public String commtxt="";

    public String getBallno() {
        return ballno;
    }

    public String getCommtxt() {
        return commtxt;
    }

    public String getEvent() {
        return event;
    }

    public void setBallno(String ballno) {
        this.ballno = ballno;
    }

    public void setCommtxt(String commtxt) {
        this.commtxt = commtxt;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
