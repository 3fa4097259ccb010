/*
 * Pairs a long id, starting at 0, with a string videoid, starting empty, behind plain getters and
 * setters. It is Serializable, so it can be passed or stored whole.
 */
package com.velrolia.crwcup.model;

import java.io.Serializable;

public class VideoIdModel implements Serializable {
    public long id = 0;
    public String videoid = "";

    public long getId() {
        return id;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
