package universal.minasidor.core.helpers

/** The app's fonts; [fieldName] is the file in assets/fonts/. */
enum class FontType(val fieldName: String) {
    REGULAR("VolteRounded-Regular.otf"),
    MEDIUM("VolteRounded-Medium.otf"),
    BOLD("VolteRounded-Bold.otf")
}
