package com.dormevio.zhiyue.android.view.activity.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Opens images in a viewer.
 */
public class GalleryLauncher {

    /** Opens the image at index; the gallery's other options (null, false) are not used here. */
    public static void open(Activity activity, List images, int index, Object a, Object b, Object c, boolean d) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(images.get(index)))));
    }
}
