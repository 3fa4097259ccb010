/*
 * Application subclass that stores itself in a static field at start-up and sets up push
 * notifications with handlers for received and opened notifications. It also owns one Volley
 * request queue that screens share through addToRequestQueue; the queue is created on the first
 * request.
 */
package com.velrolia.crwcup.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;
import com.velrolia.crwcup.notifications.MyNotificationOpenedHandler;
import com.velrolia.crwcup.notifications.MyNotificationReceivedHandler;

public class AppController extends Application {
    public static AppController mInstance;
    public RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance works for any code that runs once the application has started.
        mInstance = this;
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new MyNotificationOpenedHandler())
                .setNotificationReceivedHandler(new MyNotificationReceivedHandler())
                .init();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Synchronized, so two simultaneous first requests cannot each create a queue.
     */
    public synchronized <T> void addToRequestQueue(Request<T> req, String tag) {
        if (mRequestQueue == null) {
            // Built with the application context, so the queue is not tied to any one activity.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        req.setTag(tag);
        mRequestQueue.add(req);
    }
}
