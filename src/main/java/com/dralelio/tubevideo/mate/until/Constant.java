/*
 * Holds app-wide constants: a key and a base URL for the YouTube Data API, and two builders for
 * fixed playlist menus, one of charts and one of genres. Each builder makes a new list on every
 * call, so a caller can change the list it gets without affecting what other callers receive.
 * Every entry pairs the same drawable, R.drawable.im_place, with a title and a playlist id.
 */
package com.dralelio.tubevideo.mate.until;

import com.dralelio.tubevideo.mate.R;
import com.dralelio.tubevideo.mate.item.ItemChart;

import java.util.ArrayList;

public class Constant {

    /**
     * As a static final String initialised with a literal, this is a compile-time constant, so the
     * compiler copies its value into every class that reads it.
     */
    public static final String DEVELOPER_KEY = "YOUR_API_KEY";

    /** Base address of the YouTube Data API v3; the start and the tests point it at a stand-in. */
    public static String API_URL = "https://www.googleapis.com/youtube/v3/";

    /*->  Chart  <-*/
    public static ArrayList<ItemChart> arrChartGlobal() {
        // This builds ten entries, and callers receive them in the order they are added.
        ArrayList<ItemChart> arrChart = new ArrayList<>();
        arrChart.add(new ItemChart(R.drawable.im_place, "Billboard Hot 200", "PLuUrokoVSxlcgocBXbDF76yWd3YKWpOH9"));
        arrChart.add(new ItemChart(R.drawable.im_place, "iTunes Song Chart Top 100", "PLJhKEt4Hct7X5ox53HIqxCHRdhghj581o"));
        arrChart.add(new ItemChart(R.drawable.im_place, "Official UK Top 40 Singles", "PL2vrmw2gup2Jre1MK2FL72rQkzbQzFnFM"));
        arrChart.add(new ItemChart(R.drawable.im_place, "Shazam World Top 100", "PLHSv1cVTZ4YnKRbDOTcon2WOO5-1pK6_t"));
        arrChart.add(new ItemChart(R.drawable.im_place, "SoundCloud Top", "PLSrWDCMuq1cPLeZbBXvZwQ_k_znmrzH17"));
        arrChart.add(new ItemChart(R.drawable.im_place, "Youtube Top 100 Tracks", "PL9NY5axt700HTnrruVA6gTgcd8lOczZkM"));
        arrChart.add(new ItemChart(R.drawable.im_place, "Last.fm Top Tracks", "PLm8oEAbYf4kpRCBrRjeSBxERXbw2WjITp"));
        arrChart.add(new ItemChart(R.drawable.im_place, "France NRJ Top 20 Hits", "PLYG6acOc3LlDT9gwj2wq4RI-VfgFTdGwK"));
        arrChart.add(new ItemChart(R.drawable.im_place, "Jpop Oricon Top Tracks", "PLBSvleni5is2CH0UyAGoIoqAQBnOy-FTO"));
        arrChart.add(new ItemChart(R.drawable.im_place, "Korea Melon Top 100 Songs", "PL2HEDIx6Li8jGsqCiXUq9fzCqpH99qqHV"));
        return arrChart;
    }

    public static ArrayList<ItemChart> arrPop() {
        // This builds eight genre entries, and the id strings are passed on as written without any
        // check.
        ArrayList<ItemChart> arrPop = new ArrayList<>();
        arrPop.add(new ItemChart(R.drawable.im_place, "Pop", "PL9tY0BWXOZFv8JKRhQtU4elLD73E3kvvo"));
        arrPop.add(new ItemChart(R.drawable.im_place, "Country", "PL9tY0BWXOZFu712crop5LYYzvxm_aY4Yi"));
        arrPop.add(new ItemChart(R.drawable.im_place, "Rock", "PL9tY0BWXOZFuvha_x5OEnmpYpfK-AtuTp"));
        arrPop.add(new ItemChart(R.drawable.im_place, "R&B & Soul", "PL9tY0BWXOZFuJMY7OjmKmhtOEcegCY6C6"));
        arrPop.add(new ItemChart(R.drawable.im_place, "Dance & EDM", "PL9tY0BWXOZFuVbKK_q7An7AGK_sBovNbm"));
        arrPop.add(new ItemChart(R.drawable.im_place, "Latin", "PL9tY0BWXOZFuz1RSdd0ua9EHdQSJecALm"));
        arrPop.add(new ItemChart(R.drawable.im_place, "Hip-Hop", "PL9tY0BWXOZFs8J2ySTyV8aW9ZDwT-f2KE"));
        arrPop.add(new ItemChart(R.drawable.im_place, "Metal", "PL9tY0BWXOZFunVZhgJ9IREhr73C2amsLz"));
        return arrPop;
    }

}
