/*
 * Binds a list of ItemChart entries to rows that show a drawable and a title, and reports row taps
 * by adapter position to an OnClickChart callback. Each holder keeps the callback it was built
 * with, so the callback is fixed when the adapter is constructed.
 */
package com.dralelio.tubevideo.mate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelio.tubevideo.mate.R;
import com.dralelio.tubevideo.mate.item.ItemChart;

import java.util.ArrayList;

public class AdapterChart extends RecyclerView.Adapter<AdapterChart.ViewHolderChart> {
    private ArrayList<ItemChart> arrChart;
    private Context context;
    private AdapterChart.OnClickChart onClickChart;

    /**
     * Keeps the given list without copying it; changes the caller makes to it appear only after a
     * notify call on this adapter.
     */
    public AdapterChart(ArrayList<ItemChart> arr, Context con, AdapterChart.OnClickChart onClick){
        this.arrChart = arr;
        this.context = con;
        this.onClickChart = onClick;
    }

    @Override
    public AdapterChart.ViewHolderChart onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(context).inflate(R.layout.item_chart,parent,false);
        return new AdapterChart.ViewHolderChart(view,onClickChart);
    }

    @Override
    public void onBindViewHolder(AdapterChart.ViewHolderChart holder, int position) {
        // idImage is a drawable resource id, set directly on the ImageView without an
        // image-loading library.
        holder.im.setImageResource(arrChart.get(position).idImage);
        holder.tv.setText(arrChart.get(position).title);
    }

    @Override
    public int getItemCount() {
        return arrChart.size();
    }

    public interface OnClickChart{
        void onItemClick(int pos);
    }

    class ViewHolderChart extends RecyclerView.ViewHolder implements View.OnClickListener{
        private OnClickChart onClickChart;
        ImageView im;
        TextView tv;
        public ViewHolderChart(View v, OnClickChart onClick) {
            super(v);
            this.onClickChart = onClick;
            im = v.findViewById(R.id.im_chart);
            tv = v.findViewById(R.id.tv_chart);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is passed unchanged; it can be NO_POSITION (-1) if the holder was
            // removed before the click was handled.
            onClickChart.onItemClick(getPosition());
        }
    }
}
