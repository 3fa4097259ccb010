package com.velrolia.crwcup;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velrolia.crwcup.utils.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import feed.FeedServer;

// Test helper: the feed stand-in serving src/test/resources/feed, and the settings that the splash would
// have stored, pointing at it.
public class Feed {
    private static FeedServer server;

    public static Context start() throws IOException {
        // The server is built once and reused across tests; only the settings are rewritten on
        // each call.
        if (server == null) {
            server = new FeedServer(new File("src/test/resources/feed"));
        }
        server.useAsProxy();
        Context context = RuntimeEnvironment.getApplication();
        // The trailing slash matters: screens append paths straight to these settings, e.g. url1 +
        // "cbzandroid/2.0/archivematches.json".
        String address = "http://127.0.0.1:" + server.getPort() + "/";
        PreferenceHelper.writeString(context, "url1", address);
        PreferenceHelper.writeString(context, "url2", address);
        PreferenceHelper.writeString(context, "url4", address);
        // The point table screen appends the series id, which gives the path pointtable/<series
        // id>.
        PreferenceHelper.writeString(context, "c_pt", address + "pointtable/");
        PreferenceHelper.writeString(context, "ch_url", address + "channels");
        PreferenceHelper.writeString(context, "tv_tab", "sports");
        PreferenceHelper.writeString(context, "youtube_api_key", "test-key");
        return context;
    }

    // The text of a view in row `position` of a list, as its adapter makes the row.
    public static String text(ListView list, int position, int id) {
        // A null convertView makes the adapter build a fresh row.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    @SuppressWarnings("unchecked")
    public static String text(RecyclerView list, int position, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is made and bound directly, without a layout pass, so this works for rows
        // that are off screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return text(holder.itemView, id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // The fragments of a type that the activity's fragment manager holds, in order.
    public static <T> List<T> fragments(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                found.add(type.cast(fragment));
            }
        }
        return found;
    }

    // The visibility of a view and of each view inside it, in order.
    public static String visibilities(View view) {
        // Each view adds its getVisibility value and a space, depth first, e.g. "0 8 0 " for a
        // visible group whose first child is gone and whose second is visible.
        StringBuilder all = new StringBuilder().append(view.getVisibility()).append(' ');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(visibilities(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    // Runs the main looper until the condition holds, for ten seconds at most.
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out waiting for the screen");
            }
            // Idling runs the callbacks posted to the main thread, such as request answers; the
            // short sleep lets background work progress between checks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
