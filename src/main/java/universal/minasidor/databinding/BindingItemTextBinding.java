/*
 * Declares the binding for the single-text layout. The inflated root view is itself the bound
 * view, so no view fields are exposed, and only the TextModel is held here for a subclass to
 * apply. The static inflate and bind methods create an instance for binding_item_text or attach
 * one to an existing view. They use the default binding component unless one is given.
 */
package universal.minasidor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.R;
import universal.minasidor.core.databinding.models.TextModel;

public abstract class BindingItemTextBinding extends ViewDataBinding {
  @Bindable
  protected TextModel mModel;

  /**
   * _localFieldCount is passed through unchanged; the subclass decides how many observables it
   * watches.
   */
  protected BindingItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable TextModel Model);

  @Nullable
  public TextModel getModel() {
    return mModel;
  }

  @NonNull
  public static BindingItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The other inflate overloads end here or in the two-argument form below. inflateInternal
    // inflates binding_item_text and returns its binding.
    return ViewDataBinding.<BindingItemTextBinding>inflateInternal(inflater, R.layout.binding_item_text, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BindingItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<BindingItemTextBinding>inflateInternal(inflater, R.layout.binding_item_text, null, false, bindingComponent);
  }

  @NonNull
  public static BindingItemTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from binding_item_text.
    return (BindingItemTextBinding)bind(bindingComponent, view, R.layout.binding_item_text);
  }
}
