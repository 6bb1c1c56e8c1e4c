/*
 * Abstract base for the password input row: it holds the TextInputLayoutWithCustomFonts view and a
 * bindable TextInputModel, while the concrete subclass maps the views and implements setModel. All
 * static inflate and bind helpers resolve to the binding_item_password layout. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
import universal.minasidor.core.databinding.models.TextInputModel;
import universal.minasidor.core.widget.TextInputLayoutWithCustomFonts;

public abstract class BindingItemPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayoutWithCustomFonts textInputLayout;

  @Bindable
  protected TextInputModel mModel;

  protected BindingItemPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayoutWithCustomFonts textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInputLayout = textInputLayout;
  }

  public abstract void setModel(@Nullable TextInputModel Model);

  @Nullable
  public TextInputModel getModel() {
    return mModel;
  }

  @NonNull
  public static BindingItemPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated row is added to root; when false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<BindingItemPasswordBinding>inflateInternal(inflater, R.layout.binding_item_password, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BindingItemPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and unattached, so the caller must add the row to a container.
    return ViewDataBinding.<BindingItemPasswordBinding>inflateInternal(inflater, R.layout.binding_item_password, null, false, bindingComponent);
  }

  public static BindingItemPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingItemPasswordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that is already inflated; the cast assumes it came from binding_item_password.
    return (BindingItemPasswordBinding)bind(bindingComponent, view, R.layout.binding_item_password);
  }
}
