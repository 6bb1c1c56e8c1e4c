/*
 * Binding for the binding_item_action_button layout, with a model and a click listener as bindable
 * variables. Every inflate and bind factory ends in ViewDataBinding's inflateInternal or bind with
 * this layout id. The overloads without a component pass DataBindingUtil's default one. The
 * setters are abstract so that a subclass can flag the change and schedule a rebind, while the
 * getters return the fields as stored.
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
import universal.minasidor.core.databinding.ActionButtonClickListener;
import universal.minasidor.core.databinding.models.ActionButtonModel;

public abstract class BindingItemActionButtonBinding extends ViewDataBinding {
  /**
   * A subclass reads this field when it rebinds. It is set only through setModel, so that the
   * change is noticed.
   */
  @Bindable
  protected ActionButtonModel mModel;

  @Bindable
  protected ActionButtonClickListener mListener;

  protected BindingItemActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable ActionButtonModel Model);

  @Nullable
  public ActionButtonModel getModel() {
    return mModel;
  }

  public abstract void setListener(@Nullable ActionButtonClickListener Listener);

  @Nullable
  public ActionButtonClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static BindingItemActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<BindingItemActionButtonBinding>inflateInternal(inflater, R.layout.binding_item_action_button, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BindingItemActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // There is no parent here: the view takes no layout parameters from a root and is not
    // attached.
    return ViewDataBinding.<BindingItemActionButtonBinding>inflateInternal(inflater, R.layout.binding_item_action_button, null, false, bindingComponent);
  }

  @NonNull
  public static BindingItemActionButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemActionButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout. The cast relies on the binding made for that
    // layout id being of this type.
    return (BindingItemActionButtonBinding)bind(bindingComponent, view, R.layout.binding_item_action_button);
  }
}
