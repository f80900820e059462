/*
 * Stores two video lists, liked videos and recently played ones, as Gson JSON strings in the app's
 * private "preferences" file. Each read parses the stored string again, and each write serialises
 * the whole list to replace the old string, so toggleLike and updateRecently each read, change and
 * write the list in one call. Items are matched by snippet.resourceId.videoId, so every stored
 * item and every argument need those fields set.
 */
package com.dralelio.tubevideo.mate.until;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dralelio.tubevideo.mate.item.ItemSnipet;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ShareUntil {

    private SharedPreferences preferences;

    public ShareUntil(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /*->  put  arrVideoLike  <-*/
    public void putArrLike(ArrayList<ItemSnipet> arrVideoLike){
        Gson gson = new Gson();
        // apply() writes to disk in the background, but a read later in the same process still
        // sees the new string because the in-memory preferences update at once.
        preferences.edit().putString("arr_video_like", gson.toJson(arrVideoLike)).apply();
    }

    /*->  get  arrVideoLike  <-*/
    public ArrayList<ItemSnipet> arrVideoLike(){
        ArrayList<ItemSnipet> arrVideo;
        // An empty string means the key was never written, and in that case a new empty list is
        // returned without parsing.
        String check = preferences.getString("arr_video_like", "");
        if (check.isEmpty()){
            arrVideo = new ArrayList<>();
        }else {
            Type type = new TypeToken<ArrayList<ItemSnipet>>(){}.getType();
            Gson gson = new Gson();
            arrVideo = gson.fromJson(check, type);
            // fromJson returns null for the JSON text null, which is what saving a null list
            // stores, so this guard keeps the result non-null.
            if (arrVideo == null){
                arrVideo = new ArrayList<>();
            }
        }
        return arrVideo;
    }


    /*->  put  arrRecently  <-*/
    public void putArrRecently(ArrayList<ItemSnipet> arrRecently){
        Gson gson = new Gson();
        preferences.edit().putString("arr_recently", gson.toJson(arrRecently)).apply();
    }

    /*->  get  arrRecently  <-*/
    public ArrayList<ItemSnipet> arrRecently(){
        ArrayList<ItemSnipet> arrVideo;
        // The read path is the same as in arrVideoLike, but under the key arr_recently.
        String check = preferences.getString("arr_recently", "");
        if (check.isEmpty()){
            arrVideo = new ArrayList<>();
        }else {
            Type type = new TypeToken<ArrayList<ItemSnipet>>(){}.getType();
            Gson gson = new Gson();
            arrVideo = gson.fromJson(check, type);
            if (arrVideo == null){
                arrVideo = new ArrayList<>();
            }
        }
        return arrVideo;
    }

    /*->  toggle a video in arrVideoLike  <-*/
    public void toggleLike(ItemSnipet video){
        ArrayList<ItemSnipet> arr = arrVideoLike();
        // Only the first match is removed before the method returns, and with no match the video
        // is added at the end. For example, with likes [A,B], toggling B gives [A] and toggling C
        // gives [A,C].
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i).snippet.resourceId.videoId.equals(video.snippet.resourceId.videoId)) {
                arr.remove(i);
                putArrLike(arr);
                return;
            }
        }
        arr.add(video);
        putArrLike(arr);
    }

    /*->  put a played video first in arrRecently  <-*/
    public void updateRecently(ItemSnipet video) {
        ArrayList<ItemSnipet> arrRecently = arrRecently();
        // A video already in the list moves to the front, so this path never adds a second copy of
        // an id. For example, with [A,B,C], playing C gives [C,A,B] and playing D gives [D,A,B,C].
        for (int i = 0; i < arrRecently.size(); i++) {
            if (arrRecently.get(i).snippet.resourceId.videoId.equals(video.snippet.resourceId.videoId)) {
                arrRecently.remove(i);
                // The passed-in object takes the place of the stored one, so the title and
                // thumbnails saved are those of the new object.
                arrRecently.add(0, video);
                putArrRecently(arrRecently);
                return;
            }
        }
        arrRecently.add(0, video);
        putArrRecently(arrRecently);
    }

}
