/*
 * Supplies the three main tabs to the pager, titled Featured, Playlist and Charts. getItem reuses
 * one Featured fragment and one Playlist fragment per adapter, while any position from 2 up gets a
 * new FragmentChart on each call.
 */
package com.dralelio.tubevideo.mate.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dralelio.tubevideo.mate.fragment.FragmentChart;
import com.dralelio.tubevideo.mate.fragment.FragmentFeatured;
import com.dralelio.tubevideo.mate.fragment.FragmentPlaylist;

public class AdapterMain extends FragmentPagerAdapter {
    private FragmentPlaylist fragmentPlaylist;
    private FragmentFeatured fragmentFeatured;
    /**
     * Its length drives getCount, so the pager has 3 tabs, and getPageTitle indexes it by
     * position.
     */
    private String [] title = {"Featured","Playlist","Charts"};
    public AdapterMain(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag;
        if(position==0){
            if(fragmentFeatured==null) {
                fragmentFeatured = new FragmentFeatured();
            }
            frag = fragmentFeatured;
        }else if(position==1){
            if(fragmentPlaylist==null) {
                fragmentPlaylist = new FragmentPlaylist();
            }
            frag = fragmentPlaylist;
        }else{
            frag = new FragmentChart();
        }
        return frag;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
