/*
 * Declares the chainable configuration calls for the spinner row: identity, layout, span size,
 * lifecycle listeners and the SpinnerModel to bind, each returning the builder so the calls can be
 * strung together.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.core.databinding.models.SpinnerModel;

public interface SpinnerBindingModelBuilder {

  /**
   * The id overloads accept numbers, keys or both to form the identity that tells this row apart
   * from the others in a build.
   */
  SpinnerBindingModelBuilder id(long id);

  SpinnerBindingModelBuilder id(long id1, long id2);

  SpinnerBindingModelBuilder id(CharSequence key);

  SpinnerBindingModelBuilder id(CharSequence key, long id);

  SpinnerBindingModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  SpinnerBindingModelBuilder id(Number... ids);

  SpinnerBindingModelBuilder layout(int layoutRes);

  /**
   * Listener setters are typed with SpinnerBindingModel_ so callbacks receive the concrete model
   * together with its DataBindingHolder.
   */
  SpinnerBindingModelBuilder onBind(
      OnModelBoundListener<SpinnerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SpinnerBindingModelBuilder onUnbind(
      OnModelUnboundListener<SpinnerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SpinnerBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SpinnerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SpinnerBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SpinnerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SpinnerBindingModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Supplies the value later written to the layout's model variable.
   */
  SpinnerBindingModelBuilder model(SpinnerModel model);
}
