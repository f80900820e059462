package com.dralelio.tubevideo.mate;

/**
 * Recently played or liked videos, as the "data" extra says (ActivityUser.RECENTLY or
 * FAVORITE), on ActivityPlaylist's screen and player; the stored list is shown whole, with no
 * paging.
 */
public class ActivityListVideo extends ActivityPlaylist {

    @Override
    protected void getData() {
        // Any value but FAVORITE, a missing extra included, shows the recently played list.
        if (getIntent().getIntExtra("data", ActivityUser.RECENTLY) == ActivityUser.FAVORITE) {
            setTitle(R.string.favorite);
            itemVideos.addAll(shareUntil.arrVideoLike());
        } else {
            setTitle(R.string.recently);
            itemVideos.addAll(shareUntil.arrRecently());
        }
        adapterFeatured.notifyDataSetChanged();
    }

    /**
     * Empty: the stored list has no further pages to fetch.
     */
    @Override
    public void loadMore() {
    }
}
