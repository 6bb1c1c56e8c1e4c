/*
 * Callback that receives the View whose click triggered the call.
 */
package universal.minasidor.services.base;

import android.view.View;

public interface OnDecreaseDataValueClickListener {
    void onItemClick(View view);
}
