/*
 * Maps layout resource ids to data-binding classes for fifteen item layouts, and resolves names in
 * both directions. getDataBinder first turns an R.layout id into a dense internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before constructing the matching binding implementation. getLayoutId
 * runs the other way, from such a tag back to the R.layout id, and convertBrIdToString turns a
 * numeric binding variable id into its name. The lookup tables are static and filled once in
 * static initialisers, and collectDependencies returns two further mappers, one from the AndroidX
 * base adapters and one from Epoxy.
 */
package universal.minasidor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import universal.minasidor.databinding.BindingItemActionButtonBindingImpl;
import universal.minasidor.databinding.BindingItemCardInfoBoxBindingImpl;
import universal.minasidor.databinding.BindingItemCheckboxBindingImpl;
import universal.minasidor.databinding.BindingItemContactInfoBindingImpl;
import universal.minasidor.databinding.BindingItemContactInfoMissingBindingImpl;
import universal.minasidor.databinding.BindingItemEditTextBindingImpl;
import universal.minasidor.databinding.BindingItemGdprSettingsRowBindingImpl;
import universal.minasidor.databinding.BindingItemInvoiceSettingsRowBindingImpl;
import universal.minasidor.databinding.BindingItemNotificationListItemBindingImpl;
import universal.minasidor.databinding.BindingItemPasswordBindingImpl;
import universal.minasidor.databinding.BindingItemProfileImageBindingImpl;
import universal.minasidor.databinding.BindingItemServicesStatusBindingImpl;
import universal.minasidor.databinding.BindingItemSpinnerBindingImpl;
import universal.minasidor.databinding.BindingItemTextBindingImpl;
import universal.minasidor.databinding.BindingItemTextWithCheckmarkBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 15 without gaps. 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key, which getDataBinder reads as an unknown layout.
   */
  private static final int LAYOUT_BINDINGITEMACTIONBUTTON = 1;

  private static final int LAYOUT_BINDINGITEMCARDINFOBOX = 2;

  private static final int LAYOUT_BINDINGITEMCHECKBOX = 3;

  private static final int LAYOUT_BINDINGITEMCONTACTINFO = 4;

  private static final int LAYOUT_BINDINGITEMCONTACTINFOMISSING = 5;

  private static final int LAYOUT_BINDINGITEMEDITTEXT = 6;

  private static final int LAYOUT_BINDINGITEMGDPRSETTINGSROW = 7;

  private static final int LAYOUT_BINDINGITEMINVOICESETTINGSROW = 8;

  private static final int LAYOUT_BINDINGITEMNOTIFICATIONLISTITEM = 9;

  private static final int LAYOUT_BINDINGITEMPASSWORD = 10;

  private static final int LAYOUT_BINDINGITEMPROFILEIMAGE = 11;

  private static final int LAYOUT_BINDINGITEMSERVICESSTATUS = 12;

  private static final int LAYOUT_BINDINGITEMSPINNER = 13;

  private static final int LAYOUT_BINDINGITEMTEXT = 14;

  private static final int LAYOUT_BINDINGITEMTEXTWITHCHECKMARK = 15;

  /**
   * Keys are R.layout ids and values are the internal ids above; the initial capacity of 15
   * matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_action_button, LAYOUT_BINDINGITEMACTIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_card_info_box, LAYOUT_BINDINGITEMCARDINFOBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_checkbox, LAYOUT_BINDINGITEMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_contact_info, LAYOUT_BINDINGITEMCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_contact_info_missing, LAYOUT_BINDINGITEMCONTACTINFOMISSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_edit_text, LAYOUT_BINDINGITEMEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_gdpr_settings_row, LAYOUT_BINDINGITEMGDPRSETTINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_invoice_settings_row, LAYOUT_BINDINGITEMINVOICESETTINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_notification_list_item, LAYOUT_BINDINGITEMNOTIFICATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_password, LAYOUT_BINDINGITEMPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_profile_image, LAYOUT_BINDINGITEMPROFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_services_status, LAYOUT_BINDINGITEMSERVICESSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_spinner, LAYOUT_BINDINGITEMSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_text, LAYOUT_BINDINGITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_item_text_with_checkmark, LAYOUT_BINDINGITEMTEXTWITHCHECKMARK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.binding_item_text yields 14, while any layout id not put in the table
    // yields 0 and skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view records which layout it was inflated from, so it is checked
      // before any binding is built. A null tag is treated as an error rather than as an unknown
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its own layout; for example, case 14 needs
      // "layout/binding_item_text_0". Any other non-null tag throws IllegalArgumentException,
      // naming the layout and echoing the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_BINDINGITEMACTIONBUTTON: {
          if ("layout/binding_item_action_button_0".equals(tag)) {
            return new BindingItemActionButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_action_button is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMCARDINFOBOX: {
          if ("layout/binding_item_card_info_box_0".equals(tag)) {
            return new BindingItemCardInfoBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_card_info_box is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMCHECKBOX: {
          if ("layout/binding_item_checkbox_0".equals(tag)) {
            return new BindingItemCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMCONTACTINFO: {
          if ("layout/binding_item_contact_info_0".equals(tag)) {
            return new BindingItemContactInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_contact_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMCONTACTINFOMISSING: {
          if ("layout/binding_item_contact_info_missing_0".equals(tag)) {
            return new BindingItemContactInfoMissingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_contact_info_missing is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMEDITTEXT: {
          if ("layout/binding_item_edit_text_0".equals(tag)) {
            return new BindingItemEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMGDPRSETTINGSROW: {
          if ("layout/binding_item_gdpr_settings_row_0".equals(tag)) {
            return new BindingItemGdprSettingsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_gdpr_settings_row is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMINVOICESETTINGSROW: {
          if ("layout/binding_item_invoice_settings_row_0".equals(tag)) {
            return new BindingItemInvoiceSettingsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_invoice_settings_row is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMNOTIFICATIONLISTITEM: {
          if ("layout/binding_item_notification_list_item_0".equals(tag)) {
            return new BindingItemNotificationListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_notification_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMPASSWORD: {
          if ("layout/binding_item_password_0".equals(tag)) {
            return new BindingItemPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_password is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMPROFILEIMAGE: {
          if ("layout/binding_item_profile_image_0".equals(tag)) {
            return new BindingItemProfileImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_profile_image is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMSERVICESSTATUS: {
          if ("layout/binding_item_services_status_0".equals(tag)) {
            return new BindingItemServicesStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_services_status is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMSPINNER: {
          if ("layout/binding_item_spinner_0".equals(tag)) {
            return new BindingItemSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMTEXT: {
          if ("layout/binding_item_text_0".equals(tag)) {
            return new BindingItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGITEMTEXTWITHCHECKMARK: {
          if ("layout/binding_item_text_with_checkmark_0".equals(tag)) {
            return new BindingItemTextWithCheckmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_item_text_with_checkmark is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known id
    // either returns a binding or throws in the switch above.
    return null;
  }

  /**
   * Variant for a layout given as several views. It returns null for a null or empty array and
   * throws when a known layout's first view has no tag. Otherwise it also returns null, because no
   * case here builds a binding from multiple views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from the table, so a caller sees both
    // as "no layout".
    if (tag == null) {
      return 0;
    }
    // For example, "layout/binding_item_spinner_0" gives R.layout.binding_item_spinner. The null
    // check before unboxing is needed because HashMap.get returns null for unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 6 map to names, such as 0 to "_all" and 5 to "model". Any other id yields null from
    // SparseArray.get, and that null is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper instances are created on every call; the capacity of 2 matches the
    // two entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class delays building it until convertBrIdToString first touches
   * sKeys, since Java initialises a class on its first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "contactType");
      sKeys.put(3, "listener");
      sKeys.put(4, "message");
      sKeys.put(5, "model");
      sKeys.put(6, "notice");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the tag string a case expects and each
   * value is its R.layout id, so the id getLayoutId returns for a tag is one getDataBinder accepts
   * with that same tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/binding_item_action_button_0", R.layout.binding_item_action_button);
      sKeys.put("layout/binding_item_card_info_box_0", R.layout.binding_item_card_info_box);
      sKeys.put("layout/binding_item_checkbox_0", R.layout.binding_item_checkbox);
      sKeys.put("layout/binding_item_contact_info_0", R.layout.binding_item_contact_info);
      sKeys.put("layout/binding_item_contact_info_missing_0", R.layout.binding_item_contact_info_missing);
      sKeys.put("layout/binding_item_edit_text_0", R.layout.binding_item_edit_text);
      sKeys.put("layout/binding_item_gdpr_settings_row_0", R.layout.binding_item_gdpr_settings_row);
      sKeys.put("layout/binding_item_invoice_settings_row_0", R.layout.binding_item_invoice_settings_row);
      sKeys.put("layout/binding_item_notification_list_item_0", R.layout.binding_item_notification_list_item);
      sKeys.put("layout/binding_item_password_0", R.layout.binding_item_password);
      sKeys.put("layout/binding_item_profile_image_0", R.layout.binding_item_profile_image);
      sKeys.put("layout/binding_item_services_status_0", R.layout.binding_item_services_status);
      sKeys.put("layout/binding_item_spinner_0", R.layout.binding_item_spinner);
      sKeys.put("layout/binding_item_text_0", R.layout.binding_item_text);
      sKeys.put("layout/binding_item_text_with_checkmark_0", R.layout.binding_item_text_with_checkmark);
    }
  }
}
