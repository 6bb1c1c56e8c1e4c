/*
 * Declares the binding for the binding_item_edit_text layout. It exposes its TextInputEditText and
 * holds a TextInputModel as bindable state. The abstract setModel is implemented by the concrete
 * binding that the static inflate and bind factories return, and getModel reads back the last
 * value stored there.
 */
package universal.minasidor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import universal.minasidor.R;
import universal.minasidor.core.databinding.models.TextInputModel;

public abstract class BindingItemEditTextBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText editText;
    @Bindable
    protected TextInputModel mModel;

    /**
     * The subclass passes in the edit text it found in the layout; _localFieldCount tells the base
     * class how many observable fields to track.
     */
    protected BindingItemEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputEditText editText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }

    public abstract void setModel(@Nullable TextInputModel Model);

    @Nullable
    public TextInputModel getModel() {
        return mModel;
    }

    @NonNull
    public static BindingItemEditTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the overload taking a component does the actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BindingItemEditTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is returned
        // unattached.
        return ViewDataBinding.<BindingItemEditTextBinding>inflateInternal(inflater, R.layout.binding_item_edit_text, root, attachToRoot, component);
    }

    @NonNull
    public static BindingItemEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BindingItemEditTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the view is attached nowhere and gets no parent layout
        // parameters.
        return ViewDataBinding.<BindingItemEditTextBinding>inflateInternal(inflater, R.layout.binding_item_edit_text, null, false, component);
    }

    @NonNull
    public static BindingItemEditTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BindingItemEditTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from binding_item_edit_text.
        return (BindingItemEditTextBinding)bind(component, view, R.layout.binding_item_edit_text);
    }
}
