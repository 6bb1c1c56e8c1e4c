// Stand-in for pinlockview's PinLockAdapter (com.andrognito.pinlockview), which no registry serves here:
// the keypad keys 1-9, 0 and delete, passing clicks to the listeners set (none set: the key does nothing).
package com.andrognito.pinlockview;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PinLockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B"};

    private OnNumberClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public interface OnNumberClickListener {
        void onNumberClicked(int keyValue);
    }

    public interface OnDeleteClickListener {
        void onDeleteClicked();
    }

    public OnNumberClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnNumberClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView key = new TextView(parent.getContext());
        key.setGravity(Gravity.CENTER);
        // Key text size and row height are fixed in this stub. The library instead takes the
        // keypad's text and button sizes from PinLockView's attributes.
        key.setTextSize(28);
        key.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (64 * parent.getResources().getDisplayMetrics().density)));
        return new RecyclerView.ViewHolder(key) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(KEYS[position]);
        holder.itemView.setOnClickListener(v -> {
            if (position == KEYS.length - 1) {
                if (onDeleteClickListener != null) onDeleteClickListener.onDeleteClicked();
            } else if (!KEYS[position].isEmpty() && onItemClickListener != null) {
                onItemClickListener.onNumberClicked(Integer.parseInt(KEYS[position]));
            }
        });
    }

    @Override
    public int getItemCount() {
        return KEYS.length;
    }
}
