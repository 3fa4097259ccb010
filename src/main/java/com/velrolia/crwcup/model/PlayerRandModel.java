/*
 * Holds one ranking row as five public strings with plain getters and setters, each starting
 * empty. It is Serializable, so the containers holding lists of it can be serialized as a whole.
 */
package com.velrolia.crwcup.model;

import java.io.Serializable;

public class PlayerRandModel implements Serializable {
    public String id="";
    public String name="";
    public String country="";
    /**
     * rating and matches are strings, so numeric ordering needs parsing first.
     */
    public String rating="";
    public String matches="";

    public String getCountry() {
        return country;
    }

    public String getId() {
        return id;
    }

    public String getMatches() {
        return matches;
    }

    public String getName() {
        return name;
    }

    public String getRating() {
        return rating;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
