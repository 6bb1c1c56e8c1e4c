/*
 * Applies a medium-weight font from the app's assets to text input layouts inflated from XML,
 * loading it once and caching it for all instances; the context-only constructor keeps the default
 * typeface.
 */
package universal.minasidor.core.widget

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputLayout

class TextInputLayoutWithCustomFonts : TextInputLayout {

    companion object {

        var medium: Typeface? = null

        fun medium(assets: AssetManager): Typeface {
            if (medium == null) {
                medium = Typeface.createFromAsset(assets, "fonts/VolteRounded-Medium.otf")!!
            }
            return medium!!
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        typeface = medium(context.assets)
    }
}
