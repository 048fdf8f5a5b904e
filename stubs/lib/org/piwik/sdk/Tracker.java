// Stand-in for the Piwik Android SDK (org.piwik.sdk): a tracker for one site of a Piwik server. Each event is sent
// as an HTTP GET to the tracker URL, on a background thread; failures are ignored.
package org.piwik.sdk;

import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Tracker {
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    private final String apiUrl;
    private final int siteId;
    private volatile String userId;

    /** apiUrl: the server's tracking endpoint; siteId: the site the events belong to. */
    public Tracker(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public Tracker setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /** Sends one hit with these query parameters (null values left out). */
    public void track(Map<String, String> params) {
        Uri.Builder uri = Uri.parse(apiUrl).buildUpon()
                .appendQueryParameter("idsite", String.valueOf(siteId))
                .appendQueryParameter("rec", "1");
        if (userId != null) uri.appendQueryParameter("uid", userId);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) uri.appendQueryParameter(e.getKey(), e.getValue());
        }
        String url = uri.build().toString();
        SENDER.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception ignored) {
                // Tracking is best effort.
            }
        });
    }
}
