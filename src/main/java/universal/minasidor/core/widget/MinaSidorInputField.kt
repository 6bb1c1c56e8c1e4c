/*
 * Builds a Material text field in code. The constructor reads hint and inputType from the layout
 * attributes, puts the hint on the TextInputLayout and the input type on the inner edit text, then
 * nests the edit text in the layout and the layout in this frame.
 */
package universal.minasidor.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** A labelled text field: [textInputLayout] around [editText], taking android:hint and android:inputType from the layout. */
class MinaSidorInputField(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val textInputLayout = TextInputLayout(context)
    val editText: EditText = TextInputEditText(textInputLayout.context)

    init {
        // android.R.attr.hint < android.R.attr.inputType, as obtainStyledAttributes needs
        val styled = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        textInputLayout.hint = styled.getText(0)
        // If the layout gives no android:inputType, the edit text keeps its own default type.
        if (styled.hasValue(1)) editText.inputType = styled.getInt(1, editText.inputType)
        // The TypedArray is recycled only after both values have been read from it.
        styled.recycle()
        textInputLayout.addView(editText)
        addView(textInputLayout)
    }
}
