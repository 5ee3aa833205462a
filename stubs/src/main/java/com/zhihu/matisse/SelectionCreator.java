/*
 * Stand-in for Matisse's SelectionCreator. maxSelectable sets how many images may be picked,
 * imageEngine the thumbnail loader, forResult starts the picker for result with a request code.
 * capture and captureStrategy, and the display options under the short names the app's calls use
 * (asb, asa, asf, asg, arZ, asc, ase, asd), are accepted; the stand-in picker offers the device's
 * images only.
 */
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    /** The selection the picker now open was started with. */
    public static SelectionCreator current;

    private final Matisse matisse;
    public final Set<MimeType> mimeTypes;
    public int maxSelectable = 1;
    public ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /** The MIME type names of the chosen types. */
    public String[] mimeTypeNames() {
        String[] names = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            names[i++] = type.mimeTypeName;
        }
        return names;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        current = this;
        matisse.activity.startActivityForResult(new Intent(matisse.activity, MatisseActivity.class), requestCode);
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator asb() {
        return this;
    }

    public SelectionCreator asa() {
        return this;
    }

    public SelectionCreator asf() {
        return this;
    }

    public SelectionCreator asg() {
        return this;
    }

    public SelectionCreator arZ() {
        return this;
    }

    public SelectionCreator asc() {
        return this;
    }

    public SelectionCreator ase() {
        return this;
    }

    public SelectionCreator asd() {
        return this;
    }
}
