package com.galnodex.onesnativescanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

// The example: does the host's part on a Zebra device and scans each barcode of -Dbarcodes= (comma-separated).
// The host's event queue stand-in prints what the host receives. Run it with
// mvn -q test -Dtest=ScannerExample -Dbarcodes=4006381333931,ABC-123
@RunWith(RobolectricTestRunner.class)
public class ScannerExample {
    @Test
    public void scan() {
        // Brand alone is set, which is enough to select the Zebra path.
        ShadowBuild.setBrand("Zebra");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScannerClass scanner = new ScannerClass(activity, 1);
        scanner.show();
        scanner.enable();
        // Without -Dbarcodes these two are scanned. split drops trailing empty items, but "a,,b"
        // still sends an empty barcode.
        for (String barcode : System.getProperty("barcodes", "4006381333931,ABC-123").split(",")) {
            activity.sendBroadcast(new Intent("com.zebra.datawedge.action")
                    .addCategory("com.zebra.datawedge.category")
                    .putExtra("com.symbol.datawedge.data_string", barcode));
        }
        // All broadcasts queue until this idle, then arrive in order, all before disable.
        shadowOf(Looper.getMainLooper()).idle();
        scanner.disable();
    }
}
