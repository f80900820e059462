/*
 * Gson maps the JSON "items" array of one response page into arrVideo, plus nextPageToken for
 * paging.
 */
package com.dralelio.tubevideo.mate.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemGet {
    @SerializedName("items")
    public ArrayList<ItemSnipet> arrVideo;

    public String nextPageToken;
}
