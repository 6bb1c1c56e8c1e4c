/*
 * The two UI themes a user can pick, each mapped to a style elsewhere.
 */
package universal.minasidor.core.theme

enum class MinaTheme {
    LIGHT, DARK
}
