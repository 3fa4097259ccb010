/*
 * One navigation drawer entry, holding only a title that is empty by default.
 */
package com.velrolia.crwcup.model;

public class NavDrawerItem {
    public String title = "";

    public String getTitle() {
        return title;
    }
}
