/*
 * Declares the binding for the spinner item layout: it exposes the spinner and title views and
 * holds the SpinnerModel, while a subclass supplies setModel and the update logic. The static
 * inflate and bind methods create an instance for the binding_item_spinner layout or attach one to
 * an existing view. They use the default binding component unless one is passed in.
 */
package universal.minasidor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.R;
import universal.minasidor.core.databinding.models.SpinnerModel;

public abstract class BindingItemSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextView title;

  @Bindable
  protected SpinnerModel mModel;

  /**
   * The subclass maps the layout's views first and passes the spinner and title here.
   * _localFieldCount is how many observables it may watch at once.
   */
  protected BindingItemSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner spinner, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
    this.title = title;
  }

  public abstract void setModel(@Nullable SpinnerModel Model);

  @Nullable
  public SpinnerModel getModel() {
    return mModel;
  }

  @NonNull
  public static BindingItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate overload ends here or in the two-argument form below. inflateInternal inflates
    // binding_item_spinner and returns the binding created for it.
    return ViewDataBinding.<BindingItemSpinnerBinding>inflateInternal(inflater, R.layout.binding_item_spinner, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BindingItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so no parent layout params are applied and
    // the caller must add the view itself.
    return ViewDataBinding.<BindingItemSpinnerBinding>inflateInternal(inflater, R.layout.binding_item_spinner, null, false, bindingComponent);
  }

  @NonNull
  public static BindingItemSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemSpinnerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that is already inflated. The cast assumes the view came from
    // binding_item_spinner.
    return (BindingItemSpinnerBinding)bind(bindingComponent, view, R.layout.binding_item_spinner);
  }
}
