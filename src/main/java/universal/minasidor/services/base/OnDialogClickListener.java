/*
 * Parameterless callback: implementers learn only that the button event occurred.
 */
package universal.minasidor.services.base;

public interface OnDialogClickListener {
    void onDialogButtonClick();
}
