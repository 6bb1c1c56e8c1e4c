/*
 * Callback that passes the clicked View straight to the implementer.
 */
package universal.minasidor.services.base;

import android.view.View;

public interface OnAddDataConsumptionClickListener {
    void onItemClick(View view);
}
