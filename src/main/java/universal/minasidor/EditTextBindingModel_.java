/*
 * Epoxy data-binding model for one edit-text row in a RecyclerView list. It holds a single
 * TextInputModel and writes it into the layout's data variable named model when a row is bound.
 * Each setter calls onMutation before changing state and returns this so calls can be chained. The
 * same state feeds equals and hashCode, which Epoxy compares when diffing one build of models
 * against the next. On bind, handlePreBind runs a state check, the data-binding variables are set,
 * and handlePostBind fires the optional bound listener; unbind and the two visibility callbacks
 * also forward to their optional listeners.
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

import universal.minasidor.core.databinding.models.TextInputModel;

public class EditTextBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EditTextBindingModelBuilder {
  private OnModelBoundListener<EditTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<EditTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<EditTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<EditTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Value pushed into the layout's model variable; it may be null, and null is compared and hashed
   * as a distinct state.
   */
  private TextInputModel model;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state on adding, so the checks in handlePreBind and handlePostBind can
    // detect a change made after this point.
    addWithDebugValidation(controller);
  }

  @Override
  public EditTextBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @SuppressWarnings({ "unchecked", "UnusedParameters" })
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBinding, final int position) {
    // Throws if the model's state differs from when it was added to the controller, because
    // Epoxy's diff would then no longer match what is shown.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the listener, so a bound listener that mutates this model is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EditTextBindingModel_ onBind(
      OnModelBoundListener<EditTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation comes before the assignment so that Epoxy can reject a change to a model already
    // added to a controller; the other listener setters and model(TextInputModel) follow the same
    // order.
    onMutation();
    onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.unbind(dataBinding);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBinding);
    }
  }

  @Override
  public EditTextBindingModel_ onUnbind(
      OnModelUnboundListener<EditTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener is told first, then the base class handles the new state.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  public EditTextBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EditTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBinding, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public EditTextBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EditTextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EditTextBindingModel_ model(TextInputModel model) {
    onMutation();
    this.model = model;
    return this;
  }

  /**
   * Plain getter; it does not call onMutation, since reading does not change state.
   */
  public TextInputModel model() {
    return model;
  }

  @Override
  public EditTextBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EditTextBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EditTextBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EditTextBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EditTextBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EditTextBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EditTextBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EditTextBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EditTextBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EditTextBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id, so a layout
    // without a model variable fails loudly instead of showing an empty row.
    if (!binding.setVariable(BR.model, model)) {
      throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Without a previous model of this same type there is nothing to compare against, so every
    // variable is set.
    if (!(previousModel instanceof EditTextBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    EditTextBindingModel_ that = (EditTextBindingModel_) previousModel;
    // Only rebinds when the value changed: if the old and new models are equal, including both
    // null, setVariable is skipped and the binding keeps its current value.
    if ((model != null ? !model.equals(that.model) : that.model != null)) {
      binding.setVariable(BR.model, this.model);
    }
  }

  @Override
  public EditTextBindingModel_ reset() {
    // Clears every field before the base reset so a reused instance starts with no listeners and
    // no model.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.model = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) { return true; }
    if (!(o instanceof EditTextBindingModel_)) { return false; }
    if (!super.equals(o)) { return false; }

    EditTextBindingModel_ that = (EditTextBindingModel_) o;

    // Listeners are compared only by whether they are set, not by identity, so two models that
    // each hold a different but non-null bound listener still count as equal and do not trigger a
    // rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false; }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false; }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false; }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false; }
    if (model != null ? !model.equals(that.model) : that.model != null) { return false; }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 for its presence and the model adds its own hash,
    // keeping equal models at equal hash codes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the model, followed by the base class's fields.
    return "EditTextBindingModel_{" +
        "model=" + model +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout Epoxy falls back to when layout(int) was not called.
    return R.layout.binding_item_edit_text;
  }
}
