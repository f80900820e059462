/*
 * Binds video snippets to rows that show a thumbnail, a title, a description and a like icon. Row,
 * like and menu taps, plus an end-of-list signal, are forwarded to an OnClickFeatured callback.
 * The liked set is read from ShareUntil at construction and again in updateLike, and each bind
 * compares the row's videoId against it to pick the icon. Binding the last row calls loadMore so
 * the callback can fetch the next page.
 */
package com.dralelio.tubevideo.mate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralelio.tubevideo.mate.R;
import com.dralelio.tubevideo.mate.item.ItemSnipet;
import com.dralelio.tubevideo.mate.until.ShareUntil;

import java.util.ArrayList;

public class AdapterFeatured extends RecyclerView.Adapter<AdapterFeatured.ViewHolder> {
    private ArrayList<ItemSnipet> arrVideo;
    /**
     * A snapshot of liked videos; it does not follow later changes until updateLike runs.
     */
    private ArrayList<ItemSnipet> arrLike;
    private Context context;
    private ShareUntil shareUntil;
    private AdapterFeatured.OnClickFeatured onClickFeatured;

    public AdapterFeatured(Context con, OnClickFeatured onClick, ArrayList<ItemSnipet> arr){
        this.context = con;
        this.onClickFeatured = onClick;
        this.arrVideo = arr;
        shareUntil = new ShareUntil(con);
        arrLike = shareUntil.arrVideoLike();
    }
    /**
     * Call this after the liked set changes so that every visible row rebinds with the right icon.
     */
    public void updateLike(){
        arrLike = shareUntil.arrVideoLike();
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(context).inflate(R.layout.item_featured,parent,false);
        return new AdapterFeatured.ViewHolder(view,onClickFeatured);
    }

    @Override
    public void onBindViewHolder(AdapterFeatured.ViewHolder holder, int position) {
        Glide.with(context).load(arrVideo.get(position).snippet.thumbnails.thumbDefault.url)
                .placeholder(R.drawable.im_place).into(holder.imTitle);
        holder.tvName.setText(arrVideo.get(position).snippet.title);
        holder.tvAlbum.setText(arrVideo.get(position).snippet.description);
        // Fires every time the last row is bound, including rebinds after updateLike, so the
        // callback can receive repeated calls for the same end of the list.
        if(position==arrVideo.size()-1){
            onClickFeatured.loadMore();
        }

        // Linear scan by videoId. With 3 liked items and a match at the second, the loop sets the
        // flag and stops after two comparisons. No match, or an empty liked list, leaves the plain
        // icon.
        boolean flagLike = false;
        for(ItemSnipet i: arrLike){
            if(arrVideo.get(position).snippet.resourceId.videoId.equals(i.snippet.resourceId.videoId)){
                flagLike = true;
                break;
            }
        }
        // Both branches set the icon because holders are reused and would otherwise keep the
        // previous row's state.
        if(flagLike){
            holder.imLike.setImageResource(R.drawable.ic_like_choose);
        }else {
            holder.imLike.setImageResource(R.drawable.ic_like);
        }
    }

    @Override
    public int getItemCount() {
        return arrVideo.size();
    }

    public interface OnClickFeatured{
        void onItemClick(int pos);
        void onLikeClick(int pos);
        void onMenuClick(int pos);
        void loadMore();
    }

    /**
     * Keeps its root view so that onClick can tell a row tap from a tap on one of the child icons.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        AdapterFeatured.OnClickFeatured onClickFeatured;
        ImageView imTitle;
        ImageView imLike;
        ImageView imMenu;
        TextView tvDru;
        TextView tvName;
        TextView tvAlbum;
        private View v;
        ViewHolder(View v, OnClickFeatured onClick) {
            super(v);
            this.v = v;
            this.onClickFeatured = onClick;
            imTitle = v.findViewById(R.id.im_thumb_featured);
            imLike = v.findViewById(R.id.im_like_featured);
            imMenu = v.findViewById(R.id.im_set_featured);
            tvDru = v.findViewById(R.id.tv_dru_featured);
            tvName = v.findViewById(R.id.tv_name_featured);
            tvAlbum = v.findViewById(R.id.tv_album_featured);
            v.setOnClickListener(this);
            imLike.setOnClickListener(this);
            imMenu.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getPosition();
            // Row taps are matched by identity with the root view; the like and menu icons have
            // their own listeners and are told apart by id.
            if(this.v==v){
                onClickFeatured.onItemClick(pos);
            }else {
                switch (v.getId()){
                    case R.id.im_like_featured:
                        onClickFeatured.onLikeClick(pos);
                        break;
                    case R.id.im_set_featured:
                        onClickFeatured.onMenuClick(pos);
                        break;
                }
            }
        }
    }
}
