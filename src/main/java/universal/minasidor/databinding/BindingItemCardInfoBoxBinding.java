/*
 * Binding for the binding_item_card_info_box layout with one bindable String, notice. Each inflate
 * and bind factory ends in ViewDataBinding with this layout id, and the overloads without a
 * component use DataBindingUtil's default component. setNotice is abstract so a subclass can flag
 * the change and rebind. getNotice returns the stored value, which may be null.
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

public abstract class BindingItemCardInfoBoxBinding extends ViewDataBinding {
  /**
   * Holds the text last passed to setNotice, which a subclass reads when it rebinds.
   */
  @Bindable
  protected String mNotice;

  protected BindingItemCardInfoBoxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setNotice(@Nullable String Notice);

  @Nullable
  public String getNotice() {
    return mNotice;
  }

  @NonNull
  public static BindingItemCardInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemCardInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates this layout through the data binding machinery and returns its
    // binding.
    return ViewDataBinding.<BindingItemCardInfoBoxBinding>inflateInternal(inflater, R.layout.binding_item_card_info_box, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BindingItemCardInfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemCardInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated without a parent and not attached, so the caller places the view.
    return ViewDataBinding.<BindingItemCardInfoBoxBinding>inflateInternal(inflater, R.layout.binding_item_card_info_box, null, false, bindingComponent);
  }

  @NonNull
  public static BindingItemCardInfoBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemCardInfoBoxBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // For a view already inflated from this layout. The cast assumes the binding for this layout
    // id is of this type.
    return (BindingItemCardInfoBoxBinding)bind(bindingComponent, view, R.layout.binding_item_card_info_box);
  }
}
