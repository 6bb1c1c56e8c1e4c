/*
 * Declares the typed binding for the binding_item_text_with_checkmark layout. It holds a
 * TextViewWithCheckMark model and offers static factories that either inflate that layout or
 * attach to a view that is already inflated. Each overload without a component passes
 * DataBindingUtil's default component to its deprecated twin. That twin then calls the inherited
 * inflateInternal or bind with the same layout resource, so every route ends in one call.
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
import universal.minasidor.core.databinding.models.TextViewWithCheckMark;

public abstract class BindingItemTextWithCheckmarkBinding extends ViewDataBinding {
  /**
   * Bindable, so notifyPropertyChanged(BR.model) in setModel reaches property observers; only
   * setModel in the subclass assigns it.
   */
  @Bindable
  protected TextViewWithCheckMark mModel;

  protected BindingItemTextWithCheckmarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable TextViewWithCheckMark model);

  @Nullable
  public TextViewWithCheckMark getModel() {
    return mModel;
  }

  @NonNull
  public static BindingItemTextWithCheckmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemTextWithCheckmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.binding_item_text_with_checkmark, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BindingItemTextWithCheckmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemTextWithCheckmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent with attachToRoot false, so the returned root is not added to any
    // ViewGroup and the caller must attach it.
    return inflateInternal(inflater, R.layout.binding_item_text_with_checkmark, null, false, bindingComponent);
  }

  public static BindingItemTextWithCheckmarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingItemTextWithCheckmarkBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the binding resolved for this layout resource is of this type, so the view
    // should be the root of that layout.
    return (BindingItemTextWithCheckmarkBinding)bind(bindingComponent, view, R.layout.binding_item_text_with_checkmark);
  }
}
