package com.velrolia.crwcup.ypyproductions.task;

import android.os.AsyncTask;

// Runs a listener's three steps: before, in the background, and after, on the main thread.
public class DBTask extends AsyncTask<Void, Void, Void> {
    public IDBTaskListener mListener;

    /**
     * The listener must not be null, since every step calls it.
     */
    public DBTask(IDBTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        // onPreExcute and onPostExcute run on the main thread and onDoInBackground on a worker
        // thread, so only the latter may block.
        mListener.onPreExcute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        mListener.onDoInBackground();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        mListener.onPostExcute();
    }
}
