/*
 * Checks that a missing host library leaves allLoaded false, and that enabling, a direct scan and
 * disabling still run without throwing.
 */
package com.galnodex.onesnativescanner;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Run alone by the pom's without-native-library execution, whose java.library.path lacks the host's library.
@RunWith(RobolectricTestRunner.class)
public class ScannerClassWithoutNativeLibrary {
    @Test
    public void showAndScansDoNotThrow() {
        ScannerClass scanner = new ScannerClass(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        scanner.show();
        // Without the library, loading fails quietly instead of throwing from show().
        assertFalse(scanner.allLoaded);
        scanner.enable();
        scanner.onBarcodeScanned("Z1");
        scanner.disable();
    }
}
