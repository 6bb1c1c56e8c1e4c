/*
 * Callback that reports a click as an integer position, not a View.
 */
package universal.minasidor.services.base;

public interface OnConfrimAddDataListener {
    void onItemClick(int position);
}
