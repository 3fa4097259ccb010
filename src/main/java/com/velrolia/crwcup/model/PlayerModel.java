/*
 * Holds one player's details as public string fields, each starting empty, with getters and
 * setters that read and write those fields directly. Three accessor pairs are named differently
 * from the field they touch.
 */
package com.velrolia.crwcup.model;

public class PlayerModel {
    /**
     * playerId and id are separate fields, and setId and setPlayer_id each change only their own.
     */
    public String playerId="";
    public String id="";
    public String firstName="";
    public String name="";
    public String batStyle="";
    public String speciality="";
    public String role="";
    public String image="";
    /**
     * age is kept as text, so numeric use needs parsing.
     */
    public String age="";

    public String getAge() {
        return age;
    }

    /**
     * getBat_style and setBat_style use batStyle, getF_name and setF_name use firstName, and
     * getPlayer_id and setPlayer_id use playerId.
     */
    public String getBat_style() {
        return batStyle;
    }

    public String getF_name() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPlayer_id() {
        return playerId;
    }

    public String getRole() {
        return role;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBat_style(String batStyle) {
        this.batStyle = batStyle;
    }

    public void setF_name(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayer_id(String playerId) {
        this.playerId = playerId;
    }

    public void setRole(String role) {

        this.role = role;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }
}
