/*
 * RecyclerView adapter that shows each intro_item from the given list in its own RelIntro_item
 * view, binding by calling onStart on that view.
 */
package com.allefen.MicroMoney.Main.Others.Intro;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.intro_item;

import java.util.List;

public class IntroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    List<intro_item> items ;
    public IntroAdapter(List<intro_item> items){
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The holder's itemView is the RelIntro_item, which onBindViewHolder casts back to bind
        // the item.
        return new IntroViewHolder(new RelIntro_item(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((RelIntro_item)holder.itemView).onStart(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }


    public class IntroViewHolder extends RecyclerView.ViewHolder {
        RelIntro_item View ;
        public IntroViewHolder(RelIntro_item View) {
            super(View);
            this.View = View ;
        }

    }

}
