/*
 * Boots the app under Robolectric with native graphics, the way a launcher would, then dumps what
 * it shows. start() gets the launch intent from the package manager, builds and shows that
 * activity and drains the main looper. It then hands the window's decor view to print() and
 * renders the same view into a PNG. print() walks the view tree depth first, so texts come out in
 * layout order. The run needs an existing, writable target directory, or the file stream throws.
 */
package tv.dordelix.tvremote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: the host's part only. It starts the launcher activity that the manifest
 * names, prints the screen's texts and writes target/screen.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Gives null when the manifest names no launcher activity, and the next line would then
        // throw on launch.getComponent().
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().visible().get();
        // Runs everything posted to the main thread, so the tree is settled before it is printed
        // and drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        print(screen);
        // Sized from the laid-out decor view; a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // isShown() also skips texts whose ancestors are hidden or gone, not only views that are
        // hidden themselves.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
