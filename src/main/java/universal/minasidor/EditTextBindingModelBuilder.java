/*
 * Fluent builder contract for an Epoxy data-binding model whose bound data is a TextInputModel.
 * Each setter returns the builder so calls can be chained, for example
 * id(...).model(...).onBind(...). The listener setters are typed to EditTextBindingModel_ and
 * DataBindingEpoxyModel.DataBindingHolder, so callbacks receive that concrete model and holder.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.core.databinding.models.TextInputModel;

public interface EditTextBindingModelBuilder {
  /**
   * The id overloads offer different ways to form the model's identity: one long, two longs, a
   * nullable key alone or with a long or further keys, or a varargs of numbers.
   */
  EditTextBindingModelBuilder id(long id);

  EditTextBindingModelBuilder id(long id1, long id2);

  EditTextBindingModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  EditTextBindingModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  EditTextBindingModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... others);

  EditTextBindingModelBuilder id(@androidx.annotation.Nullable Number... ids);

  EditTextBindingModelBuilder layout(int layoutRes);

  EditTextBindingModelBuilder model(TextInputModel model);

  EditTextBindingModelBuilder onBind(
      OnModelBoundListener<EditTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

  EditTextBindingModelBuilder onUnbind(
      OnModelUnboundListener<EditTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

  EditTextBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EditTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

  EditTextBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<EditTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

  EditTextBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
