package com.dralelio.tubevideo.mate.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dralelio.tubevideo.mate.item.ItemGet;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one page of a YouTube Data API list: GETs the url given to execute() and parses the
 * body into ItemGet. Returns null when the request fails, the status is not 200 or the body is
 * not valid JSON; callers override onPostExecute to use the result.
 */
public class LoadVideo extends AsyncTask<String, Void, ItemGet> {

    @Override
    protected ItemGet doInBackground(String... urls) {
        try {
            // Only urls[0] is fetched; connection and read failures land in the catch and give
            // null.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                // Any other status, 404 included, gives null without reading the error body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                    // Gson gives null for an empty body; missing fields stay null, which callers
                    // check.
                    return new Gson().fromJson(reader, ItemGet.class);
                }
            } finally {
                // Runs on every path, early return included.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
