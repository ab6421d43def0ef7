package com.dormevio.zhiyue.android.view.activity.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

public class GalleryLauncher {

    /** Opens the image at index in a viewer; the other options are unused here. */
    public static void open(Activity activity, List images, int index, Object a, Object b, Object c, boolean d) {
        // Each image's toString() must be a URI that an installed viewer can open, or
        // startActivity throws.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(images.get(index).toString())));
    }
}
