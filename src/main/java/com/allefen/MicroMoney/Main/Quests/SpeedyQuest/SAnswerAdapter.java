package com.allefen.MicroMoney.Main.Quests.SpeedyQuest;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<mAnswer> answerList;
    FragSpeedy fragSpeedy;

    public SAnswerAdapter(List<mAnswer> list, FragSpeedy fragSpeedy1) {
        this.answerList = list;
        fragSpeedy = fragSpeedy1;
    }

    /**
     * Using the position as view type means a view is only ever reused for the same position.
     */
    public int getItemViewType(int i) {
        return i;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AnswerViewHolder(new RelSpeedyAnswerList_Item(viewGroup.getContext()));
    }

    /**
     * Every bind calls onStart again, which restyles the item and replaces its click listener.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {    
        // SEND DATA ANSWER LIST TO onStart RelSpeedyAnswerList_Item
        ((RelSpeedyAnswerList_Item) viewHolder.itemView).onStart(this.answerList.get(i),fragSpeedy,i);
    }

    public int getItemCount() {
        return this.answerList.size();
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        RelSpeedyAnswerList_Item View;

        public AnswerViewHolder(RelSpeedyAnswerList_Item relSpeedyAnswerList_Item) {
            super(relSpeedyAnswerList_Item);
            View = relSpeedyAnswerList_Item;
        }
    }
}
