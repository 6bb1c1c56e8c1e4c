/*
 * Binding for the binding_item_checkbox layout with one bindable CheckboxModel. The inflate and
 * bind factories resolve that layout id through ViewDataBinding, and those without a component
 * argument use DataBindingUtil's default component. setModel is abstract and left to a subclass.
 * getModel returns what was last stored, or null.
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
import universal.minasidor.core.databinding.models.CheckboxModel;

public abstract class BindingItemCheckboxBinding extends ViewDataBinding {
  /**
   * Set only through setModel, so that a subclass can notice the change and rebind.
   */
  @Bindable
  protected CheckboxModel mModel;

  protected BindingItemCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable CheckboxModel Model);

  @Nullable
  public CheckboxModel getModel() {
    return mModel;
  }

  @NonNull
  public static BindingItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing root lets inflation take layout parameters from it, and attachToRoot decides whether
    // the view is also added to it.
    return ViewDataBinding.<BindingItemCheckboxBinding>inflateInternal(inflater, R.layout.binding_item_checkbox, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BindingItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated without a parent and not attached, so the caller places the view.
    return ViewDataBinding.<BindingItemCheckboxBinding>inflateInternal(inflater, R.layout.binding_item_checkbox, null, false, bindingComponent);
  }

  @NonNull
  public static BindingItemCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemCheckboxBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // For a view already inflated from this layout. The cast assumes the binding for this layout
    // id is of this type.
    return (BindingItemCheckboxBinding)bind(bindingComponent, view, R.layout.binding_item_checkbox);
  }
}
