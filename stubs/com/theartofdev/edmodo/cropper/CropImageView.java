// Stand-in for the image cropper library's CropImageView, written for this app: only the option enums the app passes.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
