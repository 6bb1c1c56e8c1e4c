/*
 * Callback that forwards the clicked View to a single handler method.
 */
package universal.minasidor.services.base;

import android.view.View;

public interface OnIncreaseDataValueClick {
    void onItemClick(View view);
}
