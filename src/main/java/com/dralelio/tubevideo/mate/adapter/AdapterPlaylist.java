/*
 * Binds playlist snippets to rows with a title and a square thumbnail, and forwards row taps and
 * an end-of-list signal to an OnClickPlaylist callback. The list is held by reference, so items
 * added to it appear once the adapter is notified.
 */
package com.dralelio.tubevideo.mate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralelio.tubevideo.mate.R;
import com.dralelio.tubevideo.mate.custom.ImageSquare;
import com.dralelio.tubevideo.mate.item.ItemSnipet;

import java.util.ArrayList;

public class AdapterPlaylist extends RecyclerView.Adapter<AdapterPlaylist.ViewHolderPlaylist> {
    private ArrayList<ItemSnipet> arrPlaylist;
    private Context context;
    private AdapterPlaylist.OnClickPlaylist onClickPlaylist;

    /**
     * Stores the list as given; getItemCount and binding read it live.
     */
    public AdapterPlaylist(Context con, OnClickPlaylist onClick, ArrayList<ItemSnipet> arr){
        this.context = con;
        this.onClickPlaylist = onClick;
        this.arrPlaylist = arr;
    }

    @Override
    public ViewHolderPlaylist onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(context).inflate(R.layout.item_playlist,parent,false);
        return new AdapterPlaylist.ViewHolderPlaylist(view,onClickPlaylist);
    }

    @Override
    public void onBindViewHolder(AdapterPlaylist.ViewHolderPlaylist holder, int position) {
        holder.tvName.setText(arrPlaylist.get(position).snippet.title);
        // Uses the medium thumbnail, larger than the featured list's default one.
        Glide.with(context).load(arrPlaylist.get(position).snippet.thumbnails.thumbMedium.url)
                .placeholder(R.drawable.im_place).into(holder.imPlaylist);
        // Example: with 20 items, binding position 19 calls loadMore. It fires again whenever that
        // last row is rebound, and with an empty list it never fires because no row is bound.
        if(position==arrPlaylist.size()-1){
            onClickPlaylist.loadMore();
        }
    }

    @Override
    public int getItemCount() {
        return arrPlaylist.size();
    }

    /**
     * Tap positions and the loadMore signal both come back through this single callback.
     */
    public interface OnClickPlaylist{
        void onClickPlaylist(int pos);
        void loadMore();
    }

    class ViewHolderPlaylist extends RecyclerView.ViewHolder implements View.OnClickListener{
        AdapterPlaylist.OnClickPlaylist onClickPlaylist;
        ImageSquare imPlaylist;
        TextView tvName;
        ViewHolderPlaylist(View v, OnClickPlaylist onClick) {
            super(v);
            this.onClickPlaylist = onClick;
            imPlaylist = v.findViewById(R.id.im_playlist);
            tvName = v.findViewById(R.id.tv_playlist);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the holder's layout position, which may be -1 (NO_POSITION) if the row was
            // removed before the tap was handled.
            onClickPlaylist.onClickPlaylist(getPosition());
        }
    }
}
