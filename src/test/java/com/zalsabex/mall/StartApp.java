/*
 * Runs the app in Robolectric with native graphics, so views really draw. It waits for the mall's
 * first tab to fill and lay out, then saves the screen as a PNG. It then taps the CDK button,
 * opens the started activity and saves that screen too. The files go under target/, relative to
 * the working directory.
 */
package com.zalsabex.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalsabex.mall.ui.ContentFragment;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command: runs the app from its launcher and writes target/mall.png and target/cdk.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MallFragment mall = (MallFragment) main.getSupportFragmentManager().getFragments().get(0);
        Wait.until(() -> mall.fragments != null && ((ContentFragment) mall.fragments.get(0)).items.size() > 1);
        // A height above zero means layout has run; Bitmap.createBitmap rejects a zero width or
        // height.
        Wait.until(() -> mall.getView().findViewById(R.id.recyclerViewContent).getHeight() > 0);
        screenshot(main, "target/mall.png");
        main.findViewById(R.id.btnCdk).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The intent that the click started is played on a new MainActivity built from it.
        Activity cdk = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Wait.until(() -> ((android.view.ViewGroup) cdk.findViewById(R.id.recyclerView)).getChildCount() > 0);
        screenshot(cdk, "target/cdk.png");
    }

    private static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Draws the whole decor view into an ARGB bitmap. Quality 100 has no effect for PNG, which
        // is lossless.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
