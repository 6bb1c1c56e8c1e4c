/*
 * Abstract base for a service-status row. It holds three TextViews (descriptionLabel,
 * statusValueLabel and one named imageViewStatus) and a bindable ServiceStatusModel that
 * subclasses apply through setModel. All static inflate and bind helpers target
 * binding_item_services_status, and overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). getModel returns the stored model reference as is.
 */
package universal.minasidor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.R;
import universal.minasidor.core.databinding.models.ServiceStatusModel;

public abstract class BindingItemServicesStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView imageViewStatus;

  @NonNull
  public final TextView statusValueLabel;

  @Bindable
  protected ServiceStatusModel mModel;

  protected BindingItemServicesStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionLabel, TextView imageViewStatus,
      TextView statusValueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionLabel = descriptionLabel;
    this.imageViewStatus = imageViewStatus;
    this.statusValueLabel = statusValueLabel;
  }

  public abstract void setModel(@Nullable ServiceStatusModel Model);

  @Nullable
  public ServiceStatusModel getModel() {
    return mModel;
  }

  @NonNull
  public static BindingItemServicesStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; with attachToRoot true
    // the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemServicesStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<BindingItemServicesStatusBinding>inflateInternal(inflater, R.layout.binding_item_services_status, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BindingItemServicesStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemServicesStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Parent is null and attachToRoot is false, so the row is inflated on its own and the caller
    // must add it to a container.
    return ViewDataBinding.<BindingItemServicesStatusBinding>inflateInternal(inflater, R.layout.binding_item_services_status, null, false, bindingComponent);
  }

  public static BindingItemServicesStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingItemServicesStatusBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that is already inflated; the cast assumes it came from
    // binding_item_services_status.
    return (BindingItemServicesStatusBinding)bind(bindingComponent, view, R.layout.binding_item_services_status);
  }
}
