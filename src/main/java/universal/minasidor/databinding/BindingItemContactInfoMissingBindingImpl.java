/*
 * Binds the placeholder row: contactType goes to the title, message to the subtitle, and
 * clickListener to the root layout through a reused OnClickListenerImpl wrapper. Each setter ORs
 * its own bit into mDirtyFlags (0x1 clickListener, 0x2 message, 0x4 contactType, 0x8 first pass)
 * and requests a rebind. executeBindings then updates only the views whose masks match. There are
 * no observed fields, so nothing else marks work.
 */
package universal.minasidor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.BR;

public class BindingItemContactInfoMissingBindingImpl extends BindingItemContactInfoMissingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Created on the first non-null listener and then reused, so later rebinds only change its
     * target.
     */
    @Nullable
    private OnClickListenerImpl clickListenerImpl;

    // 0x1: clickListener, 0x2: message, 0x4: contactType, 0x8: initial binding
    private long mDirtyFlags = -1L;
    public BindingItemContactInfoMissingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BindingItemContactInfoMissingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the subtitle and index 1 the title; 0 observed fields, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three masks (0x9, 0xa, 0xc), so the first pass sets the listener
                // and both texts.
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
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.message == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (BR.contactType == variableId) {
            setContactType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Example: calling only setMessage leaves flags at 0x2. Of the masks 0x9, 0xa and 0xc,
            // only 0xa matches, so just the subtitle is updated.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setContactType(@Nullable java.lang.String ContactType) {
        this.mContactType = ContactType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.contactType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String message = mMessage;
        java.lang.String contactType = mContactType;
        universal.minasidor.databinding.BindingItemContactInfoMissingBindingImpl.OnClickListenerImpl clickListenerImplSetValueJavaLangObjectNull = null;

        if ((dirtyFlags & 0x9L) != 0) {
                // When clickListener is null, the wrapper is skipped and the local stays null, so
                // the root's click listener is removed below.
                if (clickListener != null) {
                    // read clickListener

                    if (clickListenerImpl == null) {
                        clickListenerImpl = new OnClickListenerImpl();
                    }
                    clickListenerImplSetValueJavaLangObjectNull = clickListenerImpl.setValue(clickListener);
                }

        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.rootLayout.setOnClickListener(clickListenerImplSetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, message);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, contactType);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null value, so the caller installs no listener instead of a wrapper
         * with nothing to forward to.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the listener most recently given to setValue.
            this.value.onClick(arg0); 
        }
    }
}
