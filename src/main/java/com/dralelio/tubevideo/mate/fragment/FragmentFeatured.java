package com.dralelio.tubevideo.mate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralelio.tubevideo.mate.MainActivity;
import com.dralelio.tubevideo.mate.R;
import com.dralelio.tubevideo.mate.adapter.AdapterFeatured;
import com.dralelio.tubevideo.mate.asynctask.LoadVideo;
import com.dralelio.tubevideo.mate.dialog.DialogLoading;
import com.dralelio.tubevideo.mate.item.ItemGet;
import com.dralelio.tubevideo.mate.item.ItemSnipet;
import com.dralelio.tubevideo.mate.until.Constant;
import com.dralelio.tubevideo.mate.until.ShareUntil;

import java.util.ArrayList;

/**
 * Featured list that pages through one playlist's items, appending each page; a recreated view
 * shows the pages already loaded.
 */
public class FragmentFeatured extends Fragment implements AdapterFeatured.OnClickFeatured {
    private RecyclerView rvVideo;
    private ItemGet itemGet;
    private AdapterFeatured adapterFeatured;
    private boolean flagLoad, loadEnd;
    private ArrayList<ItemSnipet> itemVideos;
    private DialogLoading dialogLoading;
    private TextView tvLoading;
    private ShareUntil shareUntil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemVideos = new ArrayList<>();
        dialogLoading = new DialogLoading(getContext());
        shareUntil = new ShareUntil(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_featured, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvLoading = view.findViewById(R.id.tv_loading);
        rvVideo = view.findViewById(R.id.lv_music);
        rvVideo.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // itemVideos outlives the view, so a recreated view reuses loaded items instead of
        // fetching again; a first page still in flight fills the new view when it arrives.
        if (itemVideos.size() == 0 && !flagLoad) {
            getData();
        } else {
            adapterFeatured = new AdapterFeatured(getContext(), this, itemVideos);
            rvVideo.setAdapter(adapterFeatured);
        }
    }

    private void getData() {
        // Set before the request so loadMore ignores scroll callbacks while a page is in flight;
        // it is cleared only after a non-empty page that has a next one.
        flagLoad = true;
        if (itemVideos.size() == 0) {
            dialogLoading.show();
        }
        String url = Constant.API_URL + "playlistItems?key=" + Constant.DEVELOPER_KEY + "&part=snippet&playlistId=PL9tY0BWXOZFt2TyOofWG0XwA8IDC8SGIN&maxResults=19";
        // Pages chain through the last response's nextPageToken; with no prior response the first
        // page is requested.
        if (itemGet != null && itemGet.nextPageToken != null) {
            url += "&pageToken=" + itemGet.nextPageToken;
        }
        // Once loadEnd is set no request is started, yet flagLoad stays true, so loadMore stops
        // firing.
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
                    // A page that arrives after the fragment is destroyed has no screen to fill.
                    if (getContext() == null) {
                        return;
                    }
                    // Stored before the null check, so a failed response also drops the saved page
                    // token.
                    itemGet = getls;
                    if (getls == null) {
                        loadEnd = true;
                    } else {
                        if (getls.arrVideo == null || getls.arrVideo.size() == 0) {
                            // Clearing the token keeps an empty page from being requested again by
                            // token.
                            itemGet.nextPageToken = null;
                            loadEnd = true;
                        } else {
                            // The last page has no nextPageToken: flagLoad then stays set, so
                            // loadMore does not start over at the first page.
                            flagLoad = getls.nextPageToken == null;
                            // drop entries without thumbnails
                            for (int i = 0; i < getls.arrVideo.size(); i++) {
                                if (getls.arrVideo.get(i).snippet.thumbnails == null) {
                                    getls.arrVideo.remove(i);
                                    i--;
                                }
                            }
                            itemVideos.addAll(getls.arrVideo);
                            // The first successful page creates the adapter; later pages only
                            // notify, since the adapter shares itemVideos.
                            if (adapterFeatured == null) {
                                adapterFeatured = new AdapterFeatured(getContext(), FragmentFeatured.this, itemVideos);
                                rvVideo.setAdapter(adapterFeatured);
                            } else {
                                adapterFeatured.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }.execute(url);
        }
    }

    @Override
    public void onItemClick(int pos) {
        shareUntil.updateRecently(itemVideos.get(pos));
        ((MainActivity) getActivity()).onItemClick(itemVideos.get(pos).snippet.resourceId.videoId);
    }

    @Override
    public void onMenuClick(int pos) {

    }

    @Override
    public void onLikeClick(int pos) {
        shareUntil.toggleLike(itemVideos.get(pos));
        adapterFeatured.updateLike();
    }

    @Override
    public void loadMore() {
        // flagLoad blocks overlapping loads; the indicator shows only when a new page is actually
        // requested.
        if (!flagLoad) {
            tvLoading.setVisibility(View.VISIBLE);
            getData();
        }
    }
}
