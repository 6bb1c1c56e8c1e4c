/*
 * Callback that delivers the CustomerContact object tied to the click.
 */
package universal.minasidor.settings.listeners;

import universal.minasidor.api.model.CustomerContact;

public interface ContactClickListener {
    void onContactClicked(CustomerContact contact);
}
