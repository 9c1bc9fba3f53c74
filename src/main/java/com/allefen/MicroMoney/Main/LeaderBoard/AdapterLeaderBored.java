/*
 * Supplies the rows of the main leaderboard RecyclerView, each one a RelItemLeaderBorder wrapped
 * in MyRankViewHolder. The row count comes from itemLeaderBorderList. Positions 0 to 2 are bound
 * through firstThress with the whole ListLeaderBoard, and later positions are bound with their own
 * list entry through onStart.
 */
package com.allefen.MicroMoney.Main.LeaderBoard;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.ItemLeaderBorder;
import com.allefen.MicroMoney.core.Response.LeaderBoard.ListLeaderBoard;

import java.util.List;

public class AdapterLeaderBored extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row data for positions 3 and up; its size sets the row count. FragLeaderBoard passes
     * listLeaderBoard.getBorderList() here, so it is the same list that firstThress reads.
     */
    List<ItemLeaderBorder> itemLeaderBorderList;
    /**
     * The whole response, passed to firstThress so that any of rows 0 to 2 can read the first
     * three entries of the board list.
     */
    ListLeaderBoard listLeaderBoard;

    public AdapterLeaderBored(List<ItemLeaderBorder> _itemLeaderBorderList, ListLeaderBoard list) {
        itemLeaderBorderList = _itemLeaderBorderList;
        listLeaderBoard = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyRankViewHolder(new RelItemLeaderBorder(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder always builds the holder around a
        // RelItemLeaderBorder.
        RelItemLeaderBorder relItemLeaderBorder = ((RelItemLeaderBorder) viewHolder.itemView);
        // Each of rows 0, 1 and 2 takes this branch. Because itemView may be a recycled view from
        // any earlier row, the bind method must reset which of its blocks are visible.
        if (i < 3) {
            relItemLeaderBorder.firstThress(listLeaderBoard, i);
        } else {
            relItemLeaderBorder.onStart(itemLeaderBorderList.get(i), i);
        }

    }

    @Override
    public int getItemCount() {
        return itemLeaderBorderList.size();
    }

    public class MyRankViewHolder extends RecyclerView.ViewHolder {
        RelItemLeaderBorder View;

        public MyRankViewHolder(RelItemLeaderBorder v) {
            super(v);
            View = v;
        }

    }
}
