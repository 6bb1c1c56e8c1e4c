/*
 * Chaining builder interface for a GDPR settings row model of type GdprSettingsRowBindingModel_.
 * Each method sets one property and returns the builder so calls can be strung together in a
 * controller. The interface covers identity, layout, the row's click listener and view model,
 * lifecycle and visibility callbacks, and grid span size.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.settings.listeners.GdprItemClickListener;
import universal.minasidor.settings.model.GdprSettingsItemViewModel;

public interface GdprSettingsRowBindingModelBuilder {

  /**
   * The id overloads all set the Epoxy id, which must be unique among the models of one controller
   * for diffing to work.
   */
  GdprSettingsRowBindingModelBuilder id(long id);

  GdprSettingsRowBindingModelBuilder id(long id1, long id2);

  GdprSettingsRowBindingModelBuilder id(CharSequence id);

  GdprSettingsRowBindingModelBuilder id(CharSequence key, long id);

  GdprSettingsRowBindingModelBuilder id(CharSequence key, CharSequence... ids);

  GdprSettingsRowBindingModelBuilder id(Number... ids);

  GdprSettingsRowBindingModelBuilder layout(int layoutRes);

  GdprSettingsRowBindingModelBuilder listener(GdprItemClickListener listener);

  GdprSettingsRowBindingModelBuilder model(GdprSettingsItemViewModel model);

  /**
   * The listener type parameters name the concrete model, so a callback receives
   * GdprSettingsRowBindingModel_ and its data-binding holder without a cast.
   */
  GdprSettingsRowBindingModelBuilder onBind(
       OnModelBoundListener<GdprSettingsRowBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  GdprSettingsRowBindingModelBuilder onUnbind(
        OnModelUnboundListener<GdprSettingsRowBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  GdprSettingsRowBindingModelBuilder onVisibilityStateChanged(
         OnModelVisibilityStateChangedListener<GdprSettingsRowBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  GdprSettingsRowBindingModelBuilder onVisibilityChanged(
         OnModelVisibilityChangedListener<GdprSettingsRowBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  GdprSettingsRowBindingModelBuilder spanSizeOverride(
       EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
