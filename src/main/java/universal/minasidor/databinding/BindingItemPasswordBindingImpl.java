/*
 * Keeps a TextInputModel and the TextInputEditText inside the TextInputLayoutWithCustomFonts in
 * sync in both directions. The model's four observables (error, title, enabled, value) are each
 * registered in their own slot 0 to 3. Their changes and setModel set bits in mDirtyFlags (0x1
 * error, 0x2 title, 0x4 enabled, 0x8 value, 0x10 model, 0x20 everything), and executeBindings
 * refreshes only the parts those bits select. Text the user types flows back through
 * mboundView1androidTextAttrChanged into model.value. The text watcher feeding that listener is
 * installed only on a full invalidation, which the constructor triggers.
 */
package universal.minasidor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import universal.minasidor.BR;

public class BindingItemPasswordBindingImpl extends BindingItemPasswordBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is looked up by id; both are found by their layout tags and placed in the two-slot
    // array.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final com.google.android.material.textfield.TextInputEditText mboundView1;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.value.get()
      //         is model.value.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
      // localize variables for thread safety
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.value
      androidx.databinding.ObservableField<java.lang.String> modelValue = null;
      // model.value != null
      boolean modelValueJavaLangObjectNull = false;
      // model
      universal.minasidor.core.databinding.models.TextInputModel model = mModel;



      // Runs on each text change once the watcher is installed. The text is written to model.value
      // only when both the model and its value field are non-null; otherwise the edit stays only
      // in the view. A changed value notifies the observer in slot 3, which marks 0x8 and
      // schedules a rebind of the text.
      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {


        modelValue = model.getValue();

        modelValueJavaLangObjectNull = (modelValue) != (null);
        if (modelValueJavaLangObjectNull) {




          modelValue.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  // State
  private long mDirtyFlags = -1L;
  public BindingItemPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private BindingItemPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 4 reserves observable slots 0 to 3, used by updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 4
        , (universal.minasidor.core.widget.TextInputLayoutWithCustomFonts) bindings[0]
        );
    this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
    this.mboundView1.setTag(null);
    this.textInputLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is part of every property mask below (0x31, 0x32, 0x34, 0x38), so a full invalidation
      // refreshes all four properties; it is also the only bit that installs the text watcher.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((universal.minasidor.core.databinding.models.TextInputModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable universal.minasidor.core.databinding.models.TextInputModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // 0x10 is likewise in each property mask, so replacing the model re-reads and re-registers
      // all four observables.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls in executeBindings; for example, slot 2 is
    // the enabled flag, which sets dirty bit 0x4.
    switch (localFieldId) {
      case 0 :
        return onChangeModelError((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
      case 1 :
        return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeModelValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelError(androidx.databinding.ObservableField<java.lang.CharSequence> ModelError, int fieldId) {
    // Only whole-object notifications (BR._all) mark the field dirty; any other property id
    // returns false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelEnabled(androidx.databinding.ObservableBoolean ModelEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelValue(androidx.databinding.ObservableField<java.lang.String> ModelValue, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so flags set during this pass are kept for the next
      // one.
      mDirtyFlags = 0;
    }
    java.lang.CharSequence modelErrorJavaLangObjectNullableJavaLangObjectNullableGet = null;
    java.lang.String modelTitleJavaLangObjectNullableGet = null;
    androidx.databinding.ObservableField<java.lang.CharSequence> modelError = null;
    androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
    boolean modelEnabled = false;
    androidx.databinding.ObservableBoolean modelEnabledJavaLangObjectNullableGet = null;
    java.lang.String modelValueJavaLangObjectNullableGet = null;
    universal.minasidor.core.databinding.models.TextInputModel model = mModel;
    androidx.databinding.ObservableField<java.lang.String> modelValue = null;

    // Example: model.title.set notifies slot 1, leaving dirtyFlags at 0x2. The 0x3f test passes,
    // only the 0x32 branch reads the title, and only setHint runs below.
    if ((dirtyFlags & 0x3fL) != 0) {


      if ((dirtyFlags & 0x31L) != 0) {

          if (model != null) {
            // read model.error
            modelError = model.getError();
          }
          // Registration is updated even when modelError is null, so an observable that was
          // replaced or removed stops being watched.
          updateRegistration(0, modelError);


          if (modelError != null) {
            // read model.error.get()
            modelErrorJavaLangObjectNullableJavaLangObjectNullableGet = modelError.get();
          }
      }
      if ((dirtyFlags & 0x32L) != 0) {

          if (model != null) {
            // read model.title
            modelTitle = model.getTitle();
          }
          updateRegistration(1, modelTitle);


          if (modelTitle != null) {
            // read model.title.get()
            modelTitleJavaLangObjectNullableGet = modelTitle.get();
          }
      }
      if ((dirtyFlags & 0x34L) != 0) {

          if (model != null) {
            // read model.enabled
            modelEnabledJavaLangObjectNullableGet = model.getEnabled();
          }
          // With no model or no enabled observable, modelEnabled stays false and the edit field is
          // disabled.
          updateRegistration(2, modelEnabledJavaLangObjectNullableGet);


          if (modelEnabledJavaLangObjectNullableGet != null) {
            // read model.enabled.get()
            modelEnabled = modelEnabledJavaLangObjectNullableGet.get();
          }
      }
      if ((dirtyFlags & 0x38L) != 0) {

          if (model != null) {
            // read model.value
            modelValue = model.getValue();
          }
          updateRegistration(3, modelValue);


          if (modelValue != null) {
            // read model.value.get()
            modelValueJavaLangObjectNullableGet = modelValue.get();
          }
      }
    }
    if ((dirtyFlags & 0x34L) != 0) {

      this.mboundView1.setEnabled(modelEnabled);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelValueJavaLangObjectNullableGet);
    }
    if ((dirtyFlags & 0x20L) != 0) {

      // Null before, on and after callbacks leave only the inverse listener, which pushes user
      // edits back into model.value.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      textInputLayout.setHint(modelTitleJavaLangObjectNullableGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      // With a null model or error field, null is passed to the error binding.
      universal.minasidor.core.databinding.CustomBindings.bindErrorText(this.textInputLayout, modelErrorJavaLangObjectNullableJavaLangObjectNullableGet);
    }
  }
}
