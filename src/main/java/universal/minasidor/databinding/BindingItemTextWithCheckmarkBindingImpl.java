/*
 * Binds a TextViewWithCheckMark to a RelativeLayout root holding a TextView and an ImageView. The
 * title sets the text, visibility sets the root's visibility, and checkVisibility sets the image's
 * visibility. The whole model also goes to CustomBindings.bindCheckableWrapper. setModel,
 * invalidateAll and the three onChange handlers record changes as bits in mDirtyFlags.
 * executeBindings takes and clears those bits and updates only the views whose masks match. The
 * three observable fields are watched through registration slots 0 to 2, which match the cases in
 * onFieldChange.
 */
package universal.minasidor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.BR;

public class BindingItemTextWithCheckmarkBindingImpl extends BindingItemTextWithCheckmarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.ImageView mboundView2;

    public BindingItemTextWithCheckmarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 collects the three bound views into an indexed array; null includes and null
        // id map mean there are no included layouts and no views bound by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BindingItemTextWithCheckmarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable field slots, matching updateRegistration indexes 0 to
        // 2 below.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings reads every model field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x10 alone already selects every branch in
                // executeBindings: each mask there contains 0x10.
                mDirtyFlags = 0x10L;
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
        // Any other id returns false, so callers can tell the variable is not part of this layout;
        // a value of the wrong type fails the cast with ClassCastException.
        if (BR.model == variableId) {
            setModel((universal.minasidor.core.databinding.models.TextViewWithCheckMark) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable universal.minasidor.core.databinding.models.TextViewWithCheckMark Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 marks the model as replaced. Masks 0x19, 0x1a, 0x1c and 0x18 all contain it,
            // so a new model re-reads all three fields, re-registers them and reruns
            // bindCheckableWrapper.
            mDirtyFlags |= 0x8L;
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
                return onChangeModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelCheckVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        // Only a BR._all notification sets the bit; any other field id returns false and is
        // ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibility(androidx.databinding.ObservableInt Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCheckVisibility(androidx.databinding.ObservableInt Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        universal.minasidor.core.databinding.models.TextViewWithCheckMark model = mModel;
        int modelVisibilityGet = 0;
        androidx.databinding.ObservableInt modelCheckVisibility = null;
        int modelCheckVisibilityGet = 0;
        androidx.databinding.ObservableInt modelVisibility = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs on the title bit, the model bit or the full-refresh bit. A title change alone
            // gives 0x1: 0x1 & 0x19 is nonzero, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only
            // the text is rebound.
            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null model every observable stays null, so the defaults apply: null
                    // text and visibility 0, which equals View.VISIBLE.
                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
                    // Moves slot 0 to the current title observable, even when it is null, so a
                    // replaced model's old title no longer reports into this binding.
                    updateRegistration(0, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.get()
                        modelTitleGet = modelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.visibility
                        modelVisibility = model.getVisibility();
                    }
                    updateRegistration(1, modelVisibility);


                    if (modelVisibility != null) {
                        // read model.visibility.get()
                        modelVisibilityGet = modelVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.checkVisibility
                        modelCheckVisibility = model.getCheckVisibility();
                    }
                    updateRegistration(2, modelCheckVisibility);


                    if (modelCheckVisibility != null) {
                        // read model.checkVisibility.get()
                        modelCheckVisibilityGet = modelCheckVisibility.get();
                    }
            }
        }
        // Uses the same mask as the visibility read above, so the root is only set from a value
        // computed in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView0.setVisibility(modelVisibilityGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Receives the model itself, possibly null, and runs only when the model is replaced
            // or everything is invalidated, not when its fields change.
            universal.minasidor.core.databinding.CustomBindings.bindCheckableWrapper(this.mboundView0, model);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView2.setVisibility(modelCheckVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.title
        flag 1 (0x2L): model.visibility
        flag 2 (0x4L): model.checkVisibility
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
