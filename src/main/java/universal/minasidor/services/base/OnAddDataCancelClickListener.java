/*
 * Single-method callback that hands the clicked View to its implementer.
 */
package universal.minasidor.services.base;

import android.view.View;

public interface OnAddDataCancelClickListener {
    void onItemClick(View view);
}
