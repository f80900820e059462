/*
 * Shows a vertical list of chart entries under two tabs, global and popular, and opens a playlist
 * screen for the tapped entry. One list is created with the fragment, handed to the adapter, and
 * refilled in place whenever the tab changes, after which the adapter is notified. The active tab
 * is read from the global indicator's visibility.
 */
package com.dralelio.tubevideo.mate.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralelio.tubevideo.mate.ActivityPlaylist;
import com.dralelio.tubevideo.mate.R;
import com.dralelio.tubevideo.mate.adapter.AdapterChart;
import com.dralelio.tubevideo.mate.item.ItemChart;
import com.dralelio.tubevideo.mate.until.Constant;

import java.util.ArrayList;

public class FragmentChart extends Fragment implements View.OnClickListener, AdapterChart.OnClickChart {
    /**
     * Created in onCreate and kept across view recreation; it always holds the entries of the tab
     * currently shown.
     */
    private ArrayList<ItemChart> arrChart;
    private AdapterChart adapterChart;
    private TextView tvG, tvP;
    /**
     * vG and vP are tab indicators; vG's visibility is the only record of which tab is active.
     */
    private View vG, vP;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrChart = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvG = view.findViewById(R.id.tv_global);
        tvG.setOnClickListener(this);
        tvP = view.findViewById(R.id.tv_popular);
        tvP.setOnClickListener(this);
        vG = view.findViewById(R.id.v_global);
        vP = view.findViewById(R.id.v_popular);
        RecyclerView rvChart = view.findViewById(R.id.rv_chart);
        rvChart.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Cleared first because the list outlives the view; without it a recreated view would show
        // the global entries twice.
        arrChart.clear();
        arrChart.addAll(Constant.arrChartGlobal());
        adapterChart = new AdapterChart(arrChart, getContext(), this);
        rvChart.setAdapter(adapterChart);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_global:
                // Only acts when global is not already selected, so repeated taps on the active
                // tab do nothing.
                if (vG.getVisibility() == View.INVISIBLE) {
                    tvG.setTextColor(Color.parseColor("#fd3737"));
                    vG.setVisibility(View.VISIBLE);
                    tvP.setTextColor(Color.parseColor("#B9B9B9"));
                    vP.setVisibility(View.INVISIBLE);
                    arrChart.clear();
                    arrChart.addAll(Constant.arrChartGlobal());
                    adapterChart.notifyDataSetChanged();
                }
                break;
            case R.id.tv_popular:
                // Also keyed on vG: popular is switched to only while global is the visible tab,
                // so vP itself is never consulted.
                if (vG.getVisibility() == View.VISIBLE) {
                    tvP.setTextColor(Color.parseColor("#fd3737"));
                    vP.setVisibility(View.VISIBLE);
                    tvG.setTextColor(Color.parseColor("#B9B9B9"));
                    vG.setVisibility(View.INVISIBLE);
                    arrChart.clear();
                    arrChart.addAll(Constant.arrPop());
                    adapterChart.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onItemClick(int pos) {
        // pos indexes arrChart, so it refers to the tab currently shown; "data" carries the
        // entry's playlist id and "title" its title.
        Intent intent = new Intent(getContext(), ActivityPlaylist.class);
        intent.putExtra("data", arrChart.get(pos).idPlaylist);
        intent.putExtra("title", arrChart.get(pos).title);
        startActivity(intent);
    }
}
