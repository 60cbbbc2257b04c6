/*
 * Asks the package manager for the launch intent instead of naming an activity, then runs the
 * activity through Robolectric's full setup. It takes the decor views of both the activity window
 * and the most recently shown dialog. It composes them into one bitmap, with the dialog centred
 * over the screen, and writes that bitmap as a PNG. Finally it walks each view tree and prints the
 * visible text.
 */
package shaders.minecraft.PE;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as Android would: launches the manifest's launcher activity,
 * draws its window (and the dialog over it) to target/launch.png and prints the texts it shows.
 * Not a test of its own: run it with mvn test -Dtest=Launch (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The component comes from the manifest's launcher entry. asSubclass throws if that class
        // is not an Activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The latest dialog is the one the launcher showed during setup. If no dialog was shown,
        // this line fails.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        // The bitmap is sized to the activity's decor view; the dialog is drawn into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Paints this color over the drawn screen and under the dialog.
        canvas.drawColor(0x99000000);
        // Centres the dialog. For example, a 480-wide screen and a 400-wide dialog give an x
        // offset of 40.
        canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Launched " + launcher.getSimpleName() + ", drawn to target/launch.png");
        System.out.println("Screen:");
        print(screen);
        System.out.println("Dialog over it:");
        print(dialog);
    }

    /**
     * Walks the tree depth-first and skips any view that is not visible, together with its whole
     * subtree. It prints each TextView, including subclasses such as buttons, that has text.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
