/*
 * Drives MainActivity under Robolectric against services reached over HTTP. A fake two-byte photo
 * is fed through the content resolver, and each test waits for its action's asynchronous reply to
 * change the UI.
 */
package in.pelrivan.colorrr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setupActivity runs the lifecycle through onCreate, so the views already exist.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private void pick() {
        Uri uri = Uri.parse("content://photos/1");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {1, 2}));
        // Calls the result callback directly with the URI whose stream was just registered.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Polls up to 100 times, 50 ms apart, which is about 5 seconds in total. It idles the main
     * looper each round so that posted runOnUiThread updates actually run.
     */
    private void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(50000000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void awaitResult(String expected) {
        await(() -> activity.result.getText().toString().equals(expected));
    }

    @Test
    public void colorizeOpensTheOutputUrl() {
        pick();
        activity.colorize();
        // The peek leaves the intent queued, so the next line can still consume it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expected output URL comes from the server reached at port 8089.
        assertTrue(view.getDataString().startsWith("http://localhost:8089/output/"));
    }

    @Test
    public void advancedColorizeReplacesThePhoto() {
        pick();
        Object picked = activity.photo.getDrawable();
        activity.advancedColorize();
        // Compares by identity, so any new drawable set from the reply passes.
        await(() -> activity.photo.getDrawable() != picked);
    }

    @Test
    public void enhanceNeedsPhotoAndEmail() {
        // This call ends locally before any request is made, because no photo has been picked yet.
        activity.enhance();
        awaitResult("Pick a photo first");
        pick();
        activity.enhance();
        awaitResult("Email is required");
        activity.email.setText("a@b.c");
        activity.enhance();
        awaitResult("The enhanced photo will be sent to a@b.c");
    }
}
