/*
 * Stand-in for Matisse's SelectionCreator, with the builder names the app's (obfuscated) calls use.
 * mR sets how many images may be picked, a(ImageEngine) the thumbnail loader, mS starts the picker
 * for result with a request code. The display and camera options (asb, cy, asa, a(a_2), asf, asg,
 * arZ, asc, ase, asd) are accepted; the stand-in picker offers the device's images only.
 */
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.a_2;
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

    public SelectionCreator mR(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator a(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void mS(int requestCode) {
        current = this;
        matisse.activity.startActivityForResult(new Intent(matisse.activity, MatisseActivity.class), requestCode);
    }

    public SelectionCreator cy(boolean capture) {
        return this;
    }

    public SelectionCreator a(a_2 captureStrategy) {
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
