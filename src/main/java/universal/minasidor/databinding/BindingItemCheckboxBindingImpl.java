/*
 * Keeps a CheckBox and a CheckboxModel in step both ways. The model's title observable drives the
 * box's text, and its isChecked observable drives the checked state. User taps are written back
 * into isChecked through checkedAttrChanged. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The constructor ends with invalidateAll so
 * the first pass binds everything and attaches the checked-state listener, which happens only on
 * that pass.
 */
package universal.minasidor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.BR;
import universal.minasidor.core.databinding.models.CheckboxModel;

public class BindingItemCheckboxBindingImpl extends BindingItemCheckboxBinding  {

    /**
     * Both statics stay null: the layout has no included layouts and no views found by id alone,
     * so mapBindings collects only the tagged CheckBox.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.CheckBox checkBox;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkedAttrChanged = new InverseBindingListener() {
        // Runs when the user toggles the box and copies its current state into model.isChecked.
        // The value is dropped when there is no model or no isChecked observable. The set fires
        // onChangeModelIsChecked, and the next pass hands the same value back to the checkbox.
        @Override
        public void onChange() {
            // Inverse of model.isChecked.get()
            //         is model.isChecked.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            // model.isChecked != null
            boolean modelIsCheckedNotNull = false;
            // model.isChecked
            androidx.databinding.ObservableBoolean modelIsChecked1 = null;
            // model
            CheckboxModel model = mModel;
            // model != null
            boolean modelNotNull = (model) != (null);
            if (modelNotNull) {
                // model.isChecked
                modelIsChecked1 = model.isChecked();
                modelIsCheckedNotNull = (modelIsChecked1) != (null);
                if (modelIsCheckedNotNull) {
                    modelIsChecked1.set(callbackArg_0);
                }
            }
        }
    };

    // 0x1: model.title, 0x2: model.isChecked, 0x4: model, 0x8: initial binding
    private long mDirtyFlags = -1L;
    public BindingItemCheckboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BindingItemCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: id 0 is model.title and id 1 is model.isChecked, matching the
        // updateRegistration ids and the onFieldChange cases.
        super(bindingComponent, root, 2
        );
        this.checkBox = (android.widget.CheckBox) bindings[0];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough because both the title mask 0xd and
                // the checked mask 0xe contain it, so every view is bound.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((CheckboxModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CheckboxModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model re-reads title and isChecked and
            // re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelIsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        // Only BR._all counts, the id an observable reports when its value is set; returning true
        // makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsChecked(androidx.databinding.ObservableBoolean ModelIsChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes that arrive during binding set
        // fresh bits and get their own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        boolean modelIsCheckedGet = false;
        java.lang.String modelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        androidx.databinding.ObservableBoolean modelIsChecked1 = null;
        CheckboxModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // Example: after only the title is set, flags are 0x1. 0x1 & 0xd is non-zero, so
                // the title is re-read here, while 0x1 & 0xe is zero, so isChecked is left alone.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (model != null) {
                            // read model.title
                            modelTitle = model.getTitle();
                        }
                        // Called even when modelTitle is null, so a listener left on an old
                        // model's observable is removed.
                        updateRegistration(0, modelTitle);

                        if (modelTitle != null) {
                            // read model.title.get()
                            modelTitleGet = modelTitle.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (model != null) {
                            // read model.isChecked
                            modelIsChecked1 = model.isChecked();
                        }
                        updateRegistration(1, modelIsChecked1);

                        if (modelIsChecked1 != null) {
                            // read model.isChecked.get()
                            modelIsCheckedGet = modelIsChecked1.get();
                        }
                }
        }
        // With no model or no isChecked, modelIsCheckedGet stays false and the box is unchecked; a
        // missing title likewise sets null text below.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, modelIsCheckedGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, modelTitleGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only on the first pass. No outside OnCheckedChangeListener is given, and
            // checkedAttrChanged carries user changes back to the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedAttrChanged);
        }
    }
}
