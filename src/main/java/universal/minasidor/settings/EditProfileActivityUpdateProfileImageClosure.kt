/*
 * Supplies a do-nothing callback, so invoking this singleton has no effect.
 */
package universal.minasidor.settings

internal object EditProfileActivityUpdateProfileImageClosure : () -> Unit {
    override operator fun invoke() { /* do nothing */
    }
}
