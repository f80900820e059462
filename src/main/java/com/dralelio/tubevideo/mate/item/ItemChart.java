/*
 * Holds one chart entry for display: a drawable resource id, a title and a playlist id string.
 */
package com.dralelio.tubevideo.mate.item;

public class ItemChart {
    public int idImage;
    public String title;
    public String idPlaylist;

    public ItemChart(int idImage, String title, String idPlaylist) {
        this.idImage = idImage;
        this.title = title;
        this.idPlaylist = idPlaylist;
    }
}
