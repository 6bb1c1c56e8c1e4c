package universal.minasidor.core.helpers

/** The app's fonts; [fileName] is the file in assets/fonts/. */
enum class FontType(val fileName: String) {
    /**
     * Names must match the asset files exactly, including case.
     */
    REGULAR("VolteRounded-Regular.otf"),
    MEDIUM("VolteRounded-Medium.otf"),
    BOLD("VolteRounded-Bold.otf")
}
