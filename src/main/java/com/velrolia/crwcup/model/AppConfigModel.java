/*
 * Holds one set of application settings as plain mutable fields. These are strings for
 * identifiers, messages and URLs, and ints for the remaining values. Every field is public and
 * also has a getter and setter over that same field, so either access path sees the other's
 * changes. Each field starts at 0 or the empty string, so a model that is never filled reads as
 * zeros and blanks rather than nulls.
 */
package com.velrolia.crwcup.model;

public class AppConfigModel {
    /**
     * Starts at 0, so an instance whose id was never set cannot be told apart from one explicitly
     * given id 0.
     */
    public int id =0;
    public String v_Name ="";
    public String v_Code ="";
    public String app_ad_id ="";
    public String reward_id ="";
    public String banner_id ="";
    public String interstial_id ="";
    /**
     * Int fields such as this one default to 0, and the class applies no range, so any int value,
     * negative included, is stored as given.
     */
    public int is_require_update =0;
    /**
     * getAds_interval reads this back unchanged and nothing here checks for zero or negative
     * values, so a caller must guard against them before using it.
     */
    public int ads_interval =0;
    public String youtube_api_key ="";
    public String dev_name ="";
    public String fb_page ="";
    public String series_id ="";
    public String url1 ="";
    public String url2 ="";
    public String url3 ="";
    public int is_event_open =0;
    public String event_name ="";
    public String url4 ="";
    public int is_live =0;
    public String live_msg ="";
    public String app_url ="";
    public int is_blocked =0;
    public String block_msg ="";
    public String tv_tab ="";
    public String ch_url ="";
    public String c_pt ="";
    public String cv ="";

    /**
     * Getters return the current field value directly, with no copying or defaulting. Each getter
     * name keeps the field's underscores and capitals, so getV_Name reads v_Name.
     */
    public int getAds_interval() {
        return ads_interval;
    }

    public String getApp_ad_id() {
        return app_ad_id;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public String getBlock_msg() {
        return block_msg;
    }

    public String getC_pt() {
        return c_pt;
    }

    public String getCh_url() {
        return ch_url;
    }

    public String getCv() {
        return cv;
    }

    public String getDev_name() {
        return dev_name;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getFb_page() {
        return fb_page;
    }

    public int getId() {
        return id;
    }

    public String getInterstial_id() {
        return interstial_id;
    }

    /**
     * Like the other int getters, this gives 0 for a model whose field was never written.
     */
    public int getIs_blocked() {
        return is_blocked;
    }

    public int getIs_event_open() {
        return is_event_open;
    }

    public int getIs_live() {
        return is_live;
    }

    /**
     * Returns the raw int, and the class defines no constants for its values, so callers interpret
     * it themselves.
     */
    public int getIs_require_update() {
        return is_require_update;
    }

    public String getLive_msg() {
        return live_msg;
    }

    public String getReward_id() {
        return reward_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getTv_tab() {
        return tv_tab;
    }

    public String getUrl1() {
        return url1;
    }

    public String getUrl2() {
        return url2;
    }

    public String getUrl3() {
        return url3;
    }

    public String getUrl4() {
        return url4;
    }

    public String getV_Code() {
        return v_Code;
    }

    public String getV_Name() {
        return v_Name;
    }

    public String getYoutube_api_key() {
        return youtube_api_key;
    }

    /**
     * Setters store their argument as given with no validation. Passing null to a String setter
     * replaces the empty-string default, so the matching getter then returns null.
     */
    public void setAds_interval(int ads_interval) {
        this.ads_interval = ads_interval;
    }

    public void setApp_ad_id(String app_ad_id) {
        this.app_ad_id = app_ad_id;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setBlock_msg(String block_msg) {
        this.block_msg = block_msg;
    }

    public void setC_pt(String c_pt) {
        this.c_pt = c_pt;
    }

    public void setCh_url(String ch_url) {
        this.ch_url = ch_url;
    }

    public void setCv(String cv) {
        this.cv = cv;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setFb_page(String fb_page) {
        this.fb_page = fb_page;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterstial_id(String interstial_id) {
        this.interstial_id = interstial_id;
    }

    public void setIs_blocked(int is_blocked) {
        this.is_blocked = is_blocked;
    }

    public void setIs_event_open(int is_event_open) {
        this.is_event_open = is_event_open;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public void setIs_require_update(int is_require_update) {
        this.is_require_update = is_require_update;
    }

    public void setLive_msg(String live_msg) {
        this.live_msg = live_msg;
    }

    public void setReward_id(String reward_id) {
        this.reward_id = reward_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public void setTv_tab(String tv_tab) {
        this.tv_tab = tv_tab;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public void setUrl4(String url4) {
        this.url4 = url4;
    }

    public void setV_Code(String v_Code) {
        this.v_Code = v_Code;
    }

    public void setV_Name(String v_Name) {
        this.v_Name = v_Name;
    }

    public void setYoutube_api_key(String youtube_api_key) {
        this.youtube_api_key = youtube_api_key;
    }
}
