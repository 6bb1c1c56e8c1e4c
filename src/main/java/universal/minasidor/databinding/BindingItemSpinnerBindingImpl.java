/*
 * Binds a SpinnerModel to a spinner row: the root layout's visibility, the title text, the
 * spinner's items and its selected position all follow the model's observable fields. A user's
 * selection is written back into the model's position. setModel, invalidateAll and the observable
 * callbacks dispatched by onFieldChange set bits in a dirty-flag long. executeBindings later takes
 * and clears those bits and updates only the matching views, using the bit meanings in the mapping
 * comment at the end.
 */
package universal.minasidor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.BR;

public class BindingItemSpinnerBindingImpl extends BindingItemSpinnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all three bound views come from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener spinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        // Fires when the spinner's selection changes. It copies the selected position into
        // model.SelectedItemPosition, and skips the write when there is no model or no such field.
        // A changed value comes back through onChangeModelSelectedItemPosition and marks bit 0x2,
        // so the next pass sets that same position on the spinner.
        @Override
        public void onChange() {
            // Inverse of model.SelectedItemPosition.get()
            //         is model.SelectedItemPosition.set((int) spinner.getSelectedItemPosition())
            int callbackArg_0 = spinner.getSelectedItemPosition();
            // localize variables for thread safety
            // model.SelectedItemPosition
            androidx.databinding.ObservableInt modelSelectedItemPosition = null;
            // model
            universal.minasidor.core.databinding.models.SpinnerModel model = mModel;

            if (model != null) {
                modelSelectedItemPosition = model.getSelectedItemPosition();
                if (modelSelectedItemPosition != null) {
                    modelSelectedItemPosition.set(callbackArg_0);
                }
            }
        }
    };

    // State variables
    private long mDirtyFlags = -1L;
    public BindingItemSpinnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 3 views: slot 0 is the root RelativeLayout, 1 the title and 2 the
        // spinner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BindingItemSpinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Up to 4 observables can be watched, one per local field id 0 to 3 used below.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spinner.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Queues a full first bind, so every view and the selection listener are set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every mask of executeBindings, and it is the only bit that
                // attaches the selection listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the model variable; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((universal.minasidor.core.databinding.models.SpinnerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable universal.minasidor.core.databinding.models.SpinnerModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is part of each view mask, so a new model re-reads and re-registers all
            // four observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 Title, 1 SelectedItemPosition, 2 Items, 3
        // Visibility. A true result means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSelectedItemPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelItems((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
            case 3 :
                return onChangeModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the title dirty. The three handlers below
        // follow the same rule, each with its own bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelSelectedItemPosition(androidx.databinding.ObservableInt ModelSelectedItemPosition, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.databinding.ObservableField<java.util.List<java.lang.String>> ModelItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelVisibility(androidx.databinding.ObservableInt ModelVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets changes that arrive during this
            // pass set new bits for a later pass.
            mDirtyFlags = 0;
        }
        universal.minasidor.core.databinding.models.SpinnerModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        int modelSelectedItemPosition = 0;
        androidx.databinding.ObservableInt modelSelectedItemPosition1 = null;
        int modelVisibility = 0;
        java.util.List<java.lang.String> modelItems = null;
        androidx.databinding.ObservableField<java.util.List<java.lang.String>> modelItems1 = null;
        java.lang.String modelTitleGet = null;
        androidx.databinding.ObservableInt modelVisibility1 = null;

        // 0x3f covers all six bits, and each inner mask is one observable's bit plus 0x10 and
        // 0x20. Example: a changed Items field sets 0x4, and only 0x4 & 0x34 is nonzero, so only
        // the items are re-read and rebound.
        if ((dirtyFlags & 0x3fL) != 0) {



                if ((dirtyFlags & 0x31L) != 0) {
                        if (model != null) {
                            // read model.Title
                        modelTitle = model.getTitle();
                    }
                    // Watches the current Title observable under slot 0, replacing the earlier
                    // one. With null, nothing is watched for that slot.
                    updateRegistration(0, modelTitle);
                    if (modelTitle != null) {
                        // read model.Title.get()
                        modelTitleGet = modelTitle.get();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (model != null) {
                            // read model.SelectedItemPosition
                        modelSelectedItemPosition1 = model.getSelectedItemPosition();
                    }
                    updateRegistration(1, modelSelectedItemPosition1);
                    if (modelSelectedItemPosition1 != null) {
                        // read model.SelectedItemPosition.get()
                        modelSelectedItemPosition = modelSelectedItemPosition1.get();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (model != null) {
                            // read model.Items
                        modelItems1 = model.getItems();
                    }
                    updateRegistration(2, modelItems1);
                    if (modelItems1 != null) {
                        // read model.Items.get()
                        modelItems = modelItems1.get();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (model != null) {
                            // read model.Visibility
                        modelVisibility1 = model.getVisibility();
                    }
                    updateRegistration(3, modelVisibility1);
                    if (modelVisibility1 != null) {
                        // read model.Visibility.get()
                        modelVisibility = modelVisibility1.get();
                    }
                }
        }
        // With no model or no Visibility field the value stays 0, which is View.VISIBLE, so the
        // row is shown.
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView0.setVisibility(modelVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Items are bound before the selection in the same pass, so a position read together
            // with new items is applied after those items.
            universal.minasidor.core.databinding.CustomBindings.bindSpinnerData(this.spinner, modelItems);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, modelSelectedItemPosition);
        }
        // The listener is attached only on a full rebind; later passes keep it. It reads mModel
        // each time it fires, so after setModel the new model is the one updated.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spinnerandroidSelectedItemPositionAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // With no model or no Title field, the title text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.Title
        flag 1 (0x2L): model.SelectedItemPosition
        flag 2 (0x4L): model.Items
        flag 3 (0x8L): model.Visibility
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
