/*
 * Holds one video entry with a long id and type, an int playertype, and string title and videoID,
 * each defaulting to zero or empty. Getters and setters work over the same fields.
 */
package com.velrolia.crwcup.model;

import java.io.Serializable;

public class VideoModel implements Serializable {
    public long id=0;
    public String title="";
    public String videoID="";
    /**
     * playertype is an int while type is a long, and setting one leaves the other unchanged.
     */
    public int playertype=0;
    public long type=0;

    public long getId() {
        return id;
    }

    public int getPlayertype() {
        return playertype;
    }

    public String getTitle() {
        return title;
    }

    public long getType() {
        return type;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlayertype(int playertype) {
        this.playertype = playertype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
