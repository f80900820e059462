/*
 * Pages through one channel's playlists, 19 per request, and shows them in a two-column grid.
 * getData builds each request from the last response's nextPageToken, and its callback filters the
 * page, appends it to arrPlaylist and creates or refreshes the adapter. loadMore, called from the
 * adapter, asks for the next page only while flagLoad is clear. flagLoad is set on each request
 * and cleared only after a non-empty page that has a next one, and loadEnd stops all further
 * requests after a null or empty response. Tapping a playlist opens ActivityPlaylist with its id
 * and title.
 */
package com.dralelio.tubevideo.mate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralelio.tubevideo.mate.ActivityPlaylist;
import com.dralelio.tubevideo.mate.R;
import com.dralelio.tubevideo.mate.adapter.AdapterPlaylist;
import com.dralelio.tubevideo.mate.asynctask.LoadVideo;
import com.dralelio.tubevideo.mate.dialog.DialogLoading;
import com.dralelio.tubevideo.mate.item.ItemGet;
import com.dralelio.tubevideo.mate.item.ItemSnipet;
import com.dralelio.tubevideo.mate.until.Constant;

import java.util.ArrayList;

public class FragmentPlaylist extends Fragment implements AdapterPlaylist.OnClickPlaylist {
    private RecyclerView rvPlaylist;
    private ArrayList<ItemSnipet> arrPlaylist;
    /**
     * The most recent non-null response, kept only for its nextPageToken.
     */
    private ItemGet itemGet;
    private DialogLoading dialogLoading;
    private AdapterPlaylist adapterPlaylist;
    /**
     * flagLoad is true while a request is in flight and after the last page; loadEnd is set by a
     * null or empty response, after which getData sends nothing.
     */
    private boolean flagLoad, loadEnd;
    private TextView tvLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrPlaylist = new ArrayList<>();
        dialogLoading = new DialogLoading(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shares the featured layout, which supplies the tv_loading and lv_music views used below.
        return inflater.inflate(R.layout.fragment_featured, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvLoading = view.findViewById(R.id.tv_loading);
        rvPlaylist = view.findViewById(R.id.lv_music);
        rvPlaylist.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        // A recreated view takes the adapter of the pages already loaded; flagLoad stays true while
        // a request is in flight and after the last page, so only then is nothing requested.
        if (adapterPlaylist != null) {
            rvPlaylist.setAdapter(adapterPlaylist);
        }
        if (!flagLoad) {
            getData();
        }
    }

    private void getData() {
        flagLoad = true;
        // The blocking dialog appears only for the first page; later pages show tvLoading, which
        // loadMore turns on.
        if (arrPlaylist.size() == 0) {
            dialogLoading.show();
        }
        String url = Constant.API_URL + "playlists?part=snippet&channelId=UC2pmfLm7iq6Ov1UwYrWYkZA&key=" + Constant.DEVELOPER_KEY + "&maxResults=19";
        // With no earlier response the first page is requested; otherwise the request continues
        // after the last page received.
        if (itemGet != null && itemGet.nextPageToken != null) {
            url += "&pageToken=" + itemGet.nextPageToken;
        }
        if (!loadEnd) {
            new LoadVideo() {
                @Override
                protected void onPostExecute(ItemGet getls) {
                    super.onPostExecute(getls);
                    if (dialogLoading.isShowing()) {
                        dialogLoading.cancelDialog();
                    }
                    if (tvLoading.getVisibility() == View.VISIBLE) {
                        tvLoading.setVisibility(View.GONE);
                    }
                    // A null response ends loading and leaves itemGet at the previous page;
                    // flagLoad stays true, so loadMore stays idle too.
                    if (getls == null) {
                        loadEnd = true;
                    } else {
                        itemGet = getls;
                        // An empty page clears the token and ends loading, again leaving flagLoad
                        // set.
                        if (getls.arrVideo == null || getls.arrVideo.size() == 0) {
                            getls.nextPageToken = null;
                            loadEnd = true;
                        } else {
                            // The last page has no nextPageToken: flagLoad then stays set, so
                            // loadMore does not start over at the first page.
                            flagLoad = getls.nextPageToken == null;
                            // drop entries without thumbnails
                            for (int i = 0; i < getls.arrVideo.size(); i++) {
                                if (getls.arrVideo.get(i).snippet.thumbnails == null) {
                                    getls.arrVideo.remove(i);
                                    // Step back after a removal so the element shifted into index
                                    // i is checked; removing index 2 of 5 moves the old index 3 to
                                    // 2.
                                    i--;
                                }
                            }
                            // Appended after filtering, so adapter positions match arrPlaylist
                            // indices.
                            arrPlaylist.addAll(getls.arrVideo);
                            if (adapterPlaylist == null) {
                                // The first non-empty page creates the adapter; a recreated view
                                // picks it up again in onViewCreated.
                                adapterPlaylist = new AdapterPlaylist(getContext(), FragmentPlaylist.this, arrPlaylist);
                                rvPlaylist.setAdapter(adapterPlaylist);
                            } else {
                                adapterPlaylist.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }.execute(url);
        }
    }

    @Override
    public void onClickPlaylist(int pos) {
        // pos indexes arrPlaylist; the extras use the same "data" and "title" keys as the chart
        // screen, here the playlist's id and snippet title.
        Intent intent = new Intent(getContext(), ActivityPlaylist.class);
        intent.putExtra("data", arrPlaylist.get(pos).id);
        intent.putExtra("title", arrPlaylist.get(pos).snippet.title);
        startActivity(intent);
    }

    @Override
    public void loadMore() {
        // Ignored while a request is in flight or after the last page, so fast scrolling cannot
        // fire duplicate requests.
        if (!flagLoad) {
            tvLoading.setVisibility(View.VISIBLE);
            getData();
        }
    }
}
