/*
 * Three callbacks for a task: one before it runs, one for the work itself, and one after.
 */
package com.velrolia.crwcup.ypyproductions.task;

public interface IDBTaskListener {
    public void onPreExcute();

    public void onDoInBackground();

    public void onPostExcute();
}
