/*
 * Puts a GdprSettingsItemViewModel's title resource into the row's TextView and sends clicks on
 * the row to the GdprItemClickListener with the model's type. setModel and setListener set bits in
 * mDirtyFlags and request a rebind. executeBindings takes those bits, sets the title when the
 * model or full bit is set, and attaches the click handler only on a full rebind. Nothing inside
 * the model is observed, so changes made inside it appear only after setModel or invalidateAll.
 * Clicks read mModel and mListener at click time.
 */
package universal.minasidor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.BR;
import universal.minasidor.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets mCallback1 forward row clicks back to
 * _internalCallbackOnClick along with a source id.
 */
public class BindingItemGdprSettingsRowBindingImpl extends BindingItemGdprSettingsRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BindingItemGdprSettingsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views: index 0 is the LinearLayout root and index 1 is the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BindingItemGdprSettingsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots means updateRegistration is never used and no field change can
        // start a rebind.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsItemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // mCallback1 is created above so it exists when the first bind attaches it. Bit 0x4 is
        // covered by both the handler mask 0x4 and the title mask 0x5, so the first pass does
        // both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit. Assigning it replaces the other bits, which is
                // fine because the title mask 0x5 = 0x4 | 0x1 already includes it.
                mDirtyFlags = 0x4L;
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
        // Accepts model or listener by id; any other id returns false.
        if (BR.model == variableId) {
            setModel((universal.minasidor.settings.model.GdprSettingsItemViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((universal.minasidor.settings.listeners.GdprItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable universal.minasidor.settings.model.GdprSettingsItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable universal.minasidor.settings.listeners.GdprItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in neither mask in executeBindings, so a new listener changes no view.
            // The click handler picks up mListener when the row is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        universal.minasidor.settings.model.GdprSettingsItemViewModel model = mModel;
        universal.minasidor.settings.listeners.GdprItemClickListener listener = mListener;
        // getTitle returns an int that goes to setText(int), so it is read as a string resource
        // id.
        int modelTitle = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                    if (model != null) {
                        // read model.getTitle()
                        modelTitle = model.getTitle();
                    }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind. The same mCallback1 instance stays on the row across
            // later model changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.settingsItemTitle.setText(modelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener.onGdprItemClick(model.getType())
        universal.minasidor.settings.listeners.GdprItemClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        universal.minasidor.settings.model.GdprSettingsItemViewModel model = mModel;



        // A click does nothing unless both the listener and the model are set at that moment.
        // sourceId is not checked because this row has one callback.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                listener.onGdprItemClick(model.getType());
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, no field change ever asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
