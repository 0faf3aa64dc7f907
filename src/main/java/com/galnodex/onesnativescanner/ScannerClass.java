/*
 * Bridges a device barcode scanner to native code: show() loads the ScanportScanner library, and
 * enable() obtains a scanner with this object as listener and connects it. Each scanned barcode
 * then goes to the native OnRefreshData along with the callObject handle, while isEnabled is true.
 */
package com.galnodex.onesnativescanner;

import android.app.Activity;

import com.galnodex.onesnativescanner.interfaces.ScannerListener;
import com.galnodex.onesnativescanner.scanners.BaseScanner;

public class ScannerClass implements Runnable, ScannerListener {

    BaseScanner scanner = null;
    boolean isEnabled = false;

    Activity activity;
    /**
     * Handle passed back to native code with every callback; clearObjectsReference() sets it to 0.
     */
    long callObject;
    boolean allLoaded;
    public ScannerClass(Activity activity, long pObject) {

        this.activity = activity;
        this.callObject = pObject;
        this.allLoaded = false;
    }

    private void refreshData(final String wszSource, final String wszMessage, final String wszData) {
        try {
            // Strings are sent as UTF-32 bytes, four per code point; if the library never loaded,
            // the resulting UnsatisfiedLinkError is caught here.
            OnRefreshData(this.callObject, wszSource.getBytes("UTF-32"), wszMessage.getBytes("UTF-32"), wszData.getBytes("UTF-32"));
        } catch (Exception | UnsatisfiedLinkError e) {
            // Not Tracing
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        try {
            System.loadLibrary("ScanportScanner");
            // Set only if loadLibrary succeeds; a failure leaves it false.
            allLoaded = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public void enable() {
        try {
            if (scanner != null) {
                // Disconnects any current scanner first, so only one stays connected.
                disable();
            }

            scanner = ScannerHelper.Companion.getScanner(activity, this);
            scanner.connect();

            // Reached only if getScanner and connect() did not throw.
            isEnabled = true;

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void disable() {
        try {
            // Cleared before disconnecting, so callbacks arriving meanwhile are ignored.
            isEnabled = false;
            scanner.disconect();
            scanner = null;
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    // Loads the native library on the UI thread via run().
    public void show() {
        activity.runOnUiThread(this);
    }

    public void clearObjectsReference() {
        this.callObject = 0;
    }

    @Override
    public void onBarcodeScanned(String barcode) {

        if (!isEnabled)
            return;

        // Null barcodes are dropped.
        if (barcode != null) {
            this.refreshData(
                    "ScanportScanner",
                    "Barcode",
                    barcode
            );
        }
    }

    private static native void NativeTrace(String wszSource);

    private static native void OnRefreshData(long callObject,
                                             byte[] arrWszSourceData,
                                             byte[] arrWszMessData,
                                             byte[] arrWszData);
}
