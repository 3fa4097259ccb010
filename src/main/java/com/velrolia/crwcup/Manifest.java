/*
 * Holds the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.velrolia.crwcup;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.velrolia.crwcup.permission.C2D_MESSAGE";
    }
}
