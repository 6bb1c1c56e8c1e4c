package universal.minasidor.common.adapter;

import android.view.View;

/** Click on a list item (or on one of its views). */
public interface OnItemClickListener {
    void onItemClick(View view);
}
