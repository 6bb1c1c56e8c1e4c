package universal.minasidor.core.helpers

import android.view.animation.Animation

/** [Animation.AnimationListener] with empty callbacks, so callers override only what they need. */
open class AnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
