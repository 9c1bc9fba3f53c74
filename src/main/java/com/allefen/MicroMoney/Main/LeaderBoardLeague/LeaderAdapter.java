/*
 * Feeds the league leaderboard RecyclerView. Each row is a new FragLeaderItems wrapped in
 * LeaderViewHolder and filled by onStart with userItems.get(i). The row count is the size of
 * userItems.
 */
package com.allefen.MicroMoney.Main.LeaderBoardLeague;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.leaderboard_items;

import java.util.List;

public class LeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<leaderboard_items> userItems;

    public LeaderAdapter(List<leaderboard_items> userItems) {
        this.userItems = userItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new LeaderViewHolder(new FragLeaderItems(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder always wraps a FragLeaderItems.
        FragLeaderItems leaderItems = ((FragLeaderItems) viewHolder.itemView);
        leaderItems.onStart(userItems.get(i));
    }

    @Override
    public int getItemCount() {
        return userItems.size();
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView keeps recycled views
     * per type, so a view is reused only for the same position, and each new position creates a
     * fresh FragLeaderItems.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class LeaderViewHolder extends RecyclerView.ViewHolder {
        FragLeaderItems View;

        public LeaderViewHolder(FragLeaderItems v) {
            super(v);
            View = v;
        }
    }
}
