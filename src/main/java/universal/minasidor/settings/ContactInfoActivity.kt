/*
 * Shows the user's contact details grouped by contact type, built from Reservoir's cached models
 * in an Epoxy list, and opens EditContactInfoActivity to add or edit one. onCreate sets list
 * decoration once, while onStart rebuilds all rows on every start, so returning from the editor
 * redraws from the cache.
 */
package universal.minasidor.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.airbnb.epoxy.EpoxyRecyclerView
import kotlinx.android.synthetic.main.activity_with_epoxy_view.*
import universal.minasidor.ContactInfoBindingModel_
import universal.minasidor.ContactInfoMissingBindingModel_
import universal.minasidor.R
import universal.minasidor.api.model.CustomerContact
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.addFooterSeparatorsVertical
import universal.minasidor.core.helpers.addHeaderSpacingVertical
import universal.minasidor.core.helpers.toLocalisedString
import universal.minasidor.settings.listeners.ContactClickListener

class ContactInfoActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    epoxy.addHeaderSpacingVertical()

    if (shouldShowNavigationTools) {
      epoxy.addFooterSeparatorsVertical()
    }
  }

  override fun mainContentLayoutId(): Int {
    return R.layout.activity_with_epoxy_view
  }

  override fun menuLayoutId(): Int {
    return R.menu.contact_info
  }

  override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
    when (menuItem.itemId) {
      R.id.menuAdd -> {
        val intent = Intent(this, EditContactInfoActivity::class.java)
        // A negative request code makes this behave like startActivity, so no result comes back.
        startActivityForResult(intent, -1)
      }
    }
    return super.onOptionsItemSelected(menuItem)
  }

  override fun onStart() {
    super.onStart()

    // Inside withModels and the anonymous listener, this no longer means the activity, so the
    // activity is kept here.
    val self = this
    val contactTypes = Reservoir.models.contactTypes
    val dashboardResponse = Reservoir.models.dashboardResponse
    val customerContacts = dashboardResponse?.customerDetails?.customerContacts

    if (customerContacts != null && customerContacts.size > 1) {
      // sortBy reorders the cached list in place, so other readers of the dashboard response also
      // see it sorted by contactId.
      customerContacts.sortBy { it.contactId }
    }

    // Gives every row a distinct id in build order: two email contacts and no phone give ids 0 and
    // 1, then 2 for the phone placeholder.
    var indexer = 0
    epoxy.withModels {
      contactTypes?.forEach { contactType ->

        var hasAtLeastOneContactForType = false
        customerContacts?.forEach { customerContact ->

          if (customerContact.contactTypeId == contactType.contactTypeId) {
            hasAtLeastOneContactForType = true
            ContactInfoBindingModel_()
                .id(indexer++)
                .model(customerContact)
                .listener(object : ContactClickListener {
                  override fun onContactClicked(contact: CustomerContact) {
                    val intent = Intent(self, EditContactInfoActivity::class.java)
                    intent.putExtra("contact", contact)
                    startActivityForResult(intent, -1)
                  }
                })
                .addTo(this)
          }

        }
        if (!hasAtLeastOneContactForType) {
          ContactInfoMissingBindingModel_()
              .id(indexer++)
              .contactType(contactType.nameSwedish.toLocalisedString(contactType.name))
              .message(if (contactType.key == "email") getString(R.string.contact_missing_email) else getString(R.string.contact_missing_number))
              .clickListener { clickedView ->
                val intent = Intent(self, EditContactInfoActivity::class.java)
                // Passes the type key so the editor starts on that type.
                intent.putExtra("presetType", contactType.key)
                startActivityForResult(intent, -1)
              }
              .addTo(this)
        }

      }
    }
  }
}
