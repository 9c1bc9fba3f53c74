/*
 * Lays out the selection list as two fixed header rows followed by one day row per data entry. The
 * view type equals the position, so position 0 builds and binds the special header, position 1 the
 * speedy header, and every later position a FragSelectDay bound to the data entry at position
 * minus 2.
 */
package com.allefen.MicroMoney.Main.Select;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Select.getDataResult;

public class SelectAdapterDay extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    FragSelect PARENT;
    getDataResult result;


    public SelectAdapterDay(getDataResult result, FragSelect PARENT) {
        this.result = result;
        this.PARENT = PARENT;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because each position has its own view type, a holder is only reused for that same
        // position.
        if (viewType == 0) {
            return new MySpecialHolder(new FragSelectSpecial(parent.getContext()));
        } else if (viewType == 1)
            return new MySpeedyHolder(new FragSelectSpeedy(parent.getContext()));
        else
            return new MySelectHolder(new FragSelectDay(parent.getContext()));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == 0) {
            ((FragSelectSpecial) (holder.itemView)).OnStart(result.getSpecial(), PARENT, result.getReverse());
        } else if (holder.getItemViewType() == 1) {
            ((FragSelectSpeedy) (holder.itemView)).OnStart(result.getSpeedy(), PARENT);
        } else {
            FragSelectDay view = ((FragSelectDay) (holder.itemView));
            // Position 2 is the first day row (data index 0) and is the only one bound with true.
            // With three entries, positions 2, 3 and 4 read indexes 0, 1 and 2.
            if (position == 2)
                view.OnStart(PARENT, result.getData().get(position - 2), true, result);
            else
                view.OnStart(PARENT, result.getData().get(position - 2), false, result);
        }
    }


    @Override
    public int getItemCount() {
        // Two header rows plus one row per data entry; an empty data list still shows both
        // headers.
        return result.getData().size() + 2;
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the row view in VIEW; binding reads holder.itemView instead.
     */
    public class MySelectHolder extends RecyclerView.ViewHolder {
        FragSelectDay VIEW;

        public MySelectHolder(@NonNull FragSelectDay itemView) {
            super(itemView);
            VIEW = itemView;
        }
    }

    public class MySpecialHolder extends RecyclerView.ViewHolder {
        FragSelectSpecial VIEW;

        public MySpecialHolder(@NonNull FragSelectSpecial itemView) {
            super(itemView);
            VIEW = itemView;
        }
    }

    public class MySpeedyHolder extends RecyclerView.ViewHolder {
        FragSelectSpeedy VIEW;

        public MySpeedyHolder(@NonNull FragSelectSpeedy itemView) {
            super(itemView);
            VIEW = itemView;
        }
    }
}
