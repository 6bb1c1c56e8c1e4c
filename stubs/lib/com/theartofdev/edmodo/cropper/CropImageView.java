// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper), which no registry serves here:
// only the option enums the app passes to the CropImage builder.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() { }

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }
}
