/*
 * Binds a list of leaderboard entries to RecyclerView rows: each row is a new
 * FragLeaderSpecial_item, and onStart fills it with the entry at its position.
 */
package com.allefen.MicroMoney.Main.LeaderBoardSpecial;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.SpecialBoard.data_list;

import java.util.List;

public class LeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The list passed in is held as given; getItemCount reads its size, so it must not be null.
     */
    List<data_list> userItems;
    public LeaderAdapter(List<data_list> data) {
        this.userItems=data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new LeaderViewHolder(new FragLeaderSpecial_item(viewGroup.getContext()));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ( (FragLeaderSpecial_item) viewHolder.itemView).onStart(userItems.get(i));
    }

    @Override
    public int getItemCount() {
        return userItems.size();
    }

    /**
     * Returning the position makes every row its own view type. A view made for position 3 is
     * reused only at position 3.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class LeaderViewHolder extends  RecyclerView.ViewHolder{

        FragLeaderSpecial_item View;

        public LeaderViewHolder(@NonNull final FragLeaderSpecial_item itemView) {
            super(itemView);
            this.View = itemView;

        }
    }
}
