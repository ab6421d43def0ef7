/*
 * Opens one activity chosen by the activity system property, with extras from the extras property,
 * lets its main looper run for about two seconds, then prints the text of each visible TextView
 * and saves the window, drawn with native graphics, as target/<class name>.png.
 */
package com.dormevio.zhiyue.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.*;
import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts a screen, as the README says: prints the texts it shows and saves target/<Activity>.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenRunner {

    @Test
    public void run() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String extras = System.getProperty("extras", "");
        // The regex splits at each = and at commas that start a new name=, so a=1,b=x,y gives a,
        // 1, b, x,y; an empty property gives no extras at all.
        Activity activity = TestSupport.open(Class.forName("com.dormevio.zhiyue.android.view.activity." + System.getProperty("activity"))
                .asSubclass(Activity.class), extras.isEmpty() ? new String[0] : extras.split(",(?=\\w+=)|="));
        // One hundred rounds of 20 ms let background work post its results before the screen is
        // read.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(activity.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/" + activity.getClass().getSimpleName() + ".png"));
    }

    static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
