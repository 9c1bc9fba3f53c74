/*
 * Feeds a list of mAnswer into a RecyclerView, creating one RelSpeedyAnswerList_Item per row and
 * binding it with its answer, the shared FragSpeedy and its position.
 */
package com.allefen.MicroMoney.Main.Quests.SpeedyQuest;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<mAnswer> answerList;
    FragSpeedy fragSpeedy;

    public SAnswerAdapter(List<mAnswer> list, FragSpeedy fragSpeedy) {
        this.answerList = list;
        this.fragSpeedy = fragSpeedy;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only rebound to the
     * position it was created for and onCreateViewHolder runs once per distinct position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerViewHolder(new RelSpeedyAnswerList_Item(parent.getContext()));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {    
        // SEND DATA ANSWER LIST TO onStart RelSpeedyAnswerList_Item
        ((RelSpeedyAnswerList_Item) holder.itemView).onStart(this.answerList.get(position),fragSpeedy,position);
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
