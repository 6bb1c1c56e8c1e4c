/*
 * Binding adapters that data binding layouts use through custom attributes, as static methods on
 * one object. Most of them pass the bound value straight to a view setter. The spinner adapter
 * builds a closed-state row from a custom layout. The drawableLeft adapter replaces only the left
 * compound drawable. The checkbox pair gives two-way binding on android:isChecked.
 */
package universal.minasidor.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter

import com.google.android.material.textfield.TextInputLayout

import universal.minasidor.R
import universal.minasidor.core.databinding.models.TextViewWithCheckMark

/**
 *  Handle custom binding adapters here
 */
object CustomBindings {

    /**
     * Add data to spinner.
     */
    @BindingAdapter("items")
    @JvmStatic
    fun bindSpinnerData(spinner: AppCompatSpinner, items: List<String>) {
        // One row view is inflated here and shared by every getView call, and each call rewrites
        // its text with the item at that position.
        val view = LayoutInflater.from(spinner.context).inflate(R.layout.spinner_layout, null, false)
        val textView = view.findViewById<TextView>(R.id.spinnerTextView)
        val adapter = object : ArrayAdapter<String>(spinner.context, android.R.layout.simple_spinner_item, android.R.id.text1) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // override getView to add custom layout
                textView.text = items[position]
                return view
            }
        }
        // Only the closed spinner uses the custom row, because the dropdown list still uses the
        // platform dropdown layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Filling the adapter makes its count equal items.size, so every position passed to
        // getView indexes items within range.
        adapter.addAll(items)
        spinner.adapter = adapter
    }

    /**
     * Show the error message on the text input layout
     */
    @BindingAdapter("errorObservable")
    @JvmStatic
    fun bindErrorText(textInputLayout: TextInputLayout, error: CharSequence?) {
        textInputLayout.error = error
    }

    /**
     * Make whole view clickable on model object
     */
    @BindingAdapter("handleClickEvents")
    @JvmStatic
    fun bindCheckableWrapper(viewGroup: ViewGroup, model: TextViewWithCheckMark) {
        // A click anywhere in the group flips the model's checked state, not just a click on the
        // check mark.
        viewGroup.setOnClickListener {
            model.toggleChecked()
        }
    }

    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageResource(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }

    @BindingAdapter("drawableLeft")
    @JvmStatic
    fun setDrawableLeft(view: TextView, resourceId: Int) {
        val drawable = ContextCompat.getDrawable(view.context, resourceId)
        val compoundDrawables = view.compoundDrawables

        // compoundDrawables is ordered left, top, right, bottom, so indices 1 to 3 keep the
        // existing top, right and bottom drawables.
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
    }

    @BindingAdapter("android:isChecked")
    @JvmStatic
    fun setChecked(view: CheckBox, isChecked: Boolean) {
        view.isChecked = isChecked
    }

    /**
     * Two-way binding reads the checkbox state back through this method, paired with setChecked
     * above.
     */
    @InverseBindingAdapter(attribute = "android:isChecked")
    @JvmStatic
    fun isChecked(view: CheckBox): Boolean {
        return view.isChecked
    }

    @BindingAdapter("textAlignment")
    @JvmStatic
    fun setTextAlignment(view: TextView, textAlignment: Int) {
        view.textAlignment = textAlignment
    }
}
