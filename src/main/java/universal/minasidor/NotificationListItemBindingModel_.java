/*
 * Drives one row of a notification list built with Epoxy. It holds a NotificationListItem and a
 * NotificationClickListener, pushes them into the data-binding layout
 * binding_item_notification_list_item, and forwards bind, unbind and visibility events to optional
 * callbacks. Every setter calls onMutation before writing, so Epoxy can reject a change once the
 * model has been added to a controller. The pre-bind and post-bind hooks check that nothing
 * changed between those stages. When a row is rebound, only the variables that differ from the
 * previous model are pushed again, and equals and hashCode let Epoxy's diffing decide whether a
 * row needs rebinding at all.
 */
package universal.minasidor;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.settings.listeners.NotificationClickListener;
import universal.minasidor.settings.model.NotificationListItem;

/**
 * Every setter returns this, so calls can be chained when the model is configured.
 */
public class NotificationListItemBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, NotificationListItemBindingModelBuilder {
  /**
   * The four callback fields start as null and are invoked only when non-null; equals and hashCode
   * look only at whether each one is set.
   */
  private OnModelBoundListener<NotificationListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<NotificationListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<NotificationListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<NotificationListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * The item and the click listener are the two data-binding variables; both take part in equals,
   * hashCode and the partial rebind.
   */
  private NotificationListItem model;
  private NotificationClickListener listener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add so that later validateStateHasNotChangedSinceAdded calls have a
    // recorded state from the moment of adding to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      final int position) {
    // Fails if any field covered by hashCode changed after the model was added, since Epoxy's diff
    // would then be comparing stale state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    // Runs after the bound callback, so a callback that mutates the model during binding is caught
    // too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public NotificationListItemBindingModel_ onBind(
      OnModelBoundListener<NotificationListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel_) {
    // onMutation can throw if the model is already added to a controller, so callbacks must be set
    // before addTo.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel_;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The base unbind runs first and the callback afterwards, so the callback sees a holder the
    // base class has already unbound.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public NotificationListItemBindingModel_ onUnbind(
      OnModelUnboundListener<NotificationListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel_) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel_;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The callback is notified before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public NotificationListItemBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NotificationListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel_) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel_;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public NotificationListItemBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NotificationListItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel_) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel_;
    return this;
  }

  /**
   * Like every setter, this goes through onMutation first; the getter below does not.
   */
  @Override
  public NotificationListItemBindingModel_ model(NotificationListItem model) {
    onMutation();
    this.model = model;
    return this;
  }

  public NotificationListItem model() {
    return model;
  }

  @Override
  public NotificationListItemBindingModel_ listener(NotificationClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public NotificationClickListener listener() {
    return listener;
  }

  /**
   * The id, layout, span and show/hide overloads only delegate to the base class and narrow the
   * return type to this class so chaining keeps working.
   */
  @Override
  public NotificationListItemBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NotificationListItemBindingModel_ id(Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public NotificationListItemBindingModel_ id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public NotificationListItemBindingModel_ id(CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public NotificationListItemBindingModel_ id(CharSequence arg0, CharSequence... args) {
    super.id(arg0, args);
    return this;
  }

  @Override
  public NotificationListItemBindingModel_ id(CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public NotificationListItemBindingModel_ layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public NotificationListItemBindingModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public NotificationListItemBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NotificationListItemBindingModel_ show(boolean arg0) {
    super.show(arg0);
    return this;
  }

  @Override
  public NotificationListItemBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // setVariable returns false when the layout declares no variable of that name, so a mismatch
    // between layout and model fails loudly at the first bind instead of leaving the row empty.
    if (!viewDataBinding.setVariable(BR.model, model)) {
      throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewDataBinding.setVariable(BR.listener, listener)) {
      throw new IllegalStateException("The attribute listener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding viewDataBinding, EpoxyModel previousEpoxyModel) {
    // Without a previous model of this type there is nothing to compare against, so every variable
    // is set.
    if (!(previousEpoxyModel instanceof NotificationListItemBindingModel_)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    NotificationListItemBindingModel_ that = (NotificationListItemBindingModel_) previousEpoxyModel;
    // Null-safe comparison: if the previous item was null and the new one is not, (true) !=
    // (false) holds and the variable is set; two equal non-null items skip the set and its binding
    // work.
    if ((model == null) != (that.model == null) || (model != null && !model.equals(that.model))) {
              viewDataBinding.setVariable(BR.model, this.model);
          }
    // The listener follows the same rule, so an equal listener is not pushed to the binding again.
    if ((listener == null) != (that.listener == null) || (listener != null && !listener.equals(that.listener))) {
              viewDataBinding.setVariable(BR.listener, this.listener);
          }
  }

  @Override
  public NotificationListItemBindingModel_ reset() {
    // Every field goes back to null before the base reset, leaving the model as if newly
    // constructed.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.model = null;
    this.listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NotificationListItemBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NotificationListItemBindingModel_ that = (NotificationListItemBindingModel_) o;
    // Callbacks are compared only by whether they are set: two models with different non-null
    // bound listeners still compare equal, so changing only a callback does not trigger a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The item and the listener are compared with their own equals, so the row is rebound when
    // their content differs.
    if ((model == null) != (that.model == null) || (model != null && !model.equals(that.model))) {
              return false;
          }
    if ((listener == null) != (that.listener == null) || (listener != null && !listener.equals(that.listener))) {
              return false;
          }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback adds 1 or 0, matching the presence-only rule in equals, so equal models always
    // get equal hashes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null item or listener adds 0; otherwise its own hashCode is folded in with the usual
    // factor of 31.
    result = 31 * result + ((model == null) ? 0 : model.hashCode());
    result = 31 * result + ((listener == null) ? 0 : listener.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // The callbacks are left out of the text, and the base class description is appended.
    return "NotificationListItemBindingModel_{" +
        "model=" + model +
        ", listener=" + listener +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout(int) has not been called with another resource.
    return R.layout.binding_item_notification_list_item;
  }
}
