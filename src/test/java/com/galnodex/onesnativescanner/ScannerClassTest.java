package com.galnodex.onesnativescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galnodex.onesnativescanner.scanners.Universal;
import com.hyatta.hdms.HDMSManager;

import device.sdk.ScanManager;

import host.EventQueue;
import host.EventQueue.Event;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

// Each test does the host's part: new ScannerClass(activity, pObject), show(), enable(), then a scan from the
// device, and reads what the host's event queue stand-in received.
@RunWith(RobolectricTestRunner.class)
public class ScannerClassTest {
    /**
     * Nonzero, so it stays distinct from the zero sent after clearObjectsReference.
     */
    private static final long CALL_OBJECT = 42;
    /**
     * The emoji lies outside the Basic Multilingual Plane: two UTF-16 chars in Java but one UTF-32
     * code point on the host side.
     */
    private static final String UNICODE = "Ü-€-😀";

    private Activity activity;
    private ScannerClass scanner;

    @Before
    public void clearEvents() {
        // EVENTS is static and would otherwise carry events from earlier tests.
        EventQueue.EVENTS.clear();
    }

    @After
    public void disableScanner() {
        // Only an enabled scanner is disabled, so receivers and device callbacks from one test
        // never deliver into the next.
        if (scanner != null && scanner.isEnabled) scanner.disable();
    }

    private void enableOn(String brand, String manufacturer, String model) {
        // Lets one test switch device identities; events already received are kept.
        disableScanner();
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        scanner = new ScannerClass(activity, CALL_OBJECT);
        scanner.show();
        scanner.enable();
    }

    private void broadcast(Intent intent) {
        activity.sendBroadcast(intent);
        // Broadcast receivers run on the main looper, so it must be idled before any assertion
        // sees the delivered event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void wedgeScan(String action, String category, String extra, String barcode) {
        broadcast(new Intent(action).addCategory(category).putExtra(extra, barcode));
    }

    private void zebraScan(String barcode) {
        wedgeScan("com.zebra.datawedge.action", "com.zebra.datawedge.category", "com.symbol.datawedge.data_string",
                barcode);
    }

    /**
     * The extra keys "barocode" and "length" are what the CSI device sends.
     */
    private void csiScan(byte[] barocode, int length) {
        broadcast(new Intent("scan.rcv.message").putExtra("barocode", barocode).putExtra("length", length));
    }

    private void pointMobileScan(String barcode) {
        ScanManager.decode(barcode);
        broadcast(new Intent("device.common.USERMSG"));
    }

    private void mindeoScan(String barcode) {
        ((com.hyatta.hdms.scanner.ScanManager) HDMSManager.getInstance()
                .getModuleManager(HDMSManager.MODULE_TYPE.SCANNER)).decode(barcode);
    }

    private void assertReceived(long callObject, String... barcodes) {
        List<Event> expected = new ArrayList<>();
        // With no barcodes, the expected list is empty and the assertion demands that nothing
        // arrived.
        for (String barcode : barcodes) expected.add(new Event(callObject, "ScanportScanner", "Barcode", barcode));
        assertEquals(expected, EventQueue.EVENTS);
    }

    @Test
    public void showLoadsTheNativeLibrary() {
        ScannerClass scanner = new ScannerClass(Robolectric.buildActivity(Activity.class).setup().get(), CALL_OBJECT);
        scanner.show();
        assertTrue(scanner.allLoaded);
    }

    @Test
    public void zebraScanReachesTheHost() {
        enableOn("Zebra", "unknown", "TC21");
        zebraScan(UNICODE);
        assertReceived(CALL_OBJECT, UNICODE);
    }

    @Test
    public void datalogicScanReachesTheHost() {
        enableOn("unknown", "Datalogic", "Memor");
        wedgeScan("com.datalogic.decodewedge.decode_action", "com.datalogic.decodewedge.decode_category",
                "com.datalogic.decode.intentwedge.barcode_string", "D1");
        assertReceived(CALL_OBJECT, "D1");
    }

    @Test
    public void honeywellScanReachesTheHost() {
        enableOn("HONEYWELL", "unknown", "EDA51");
        wedgeScan("com.honeywell.scanner.action", "com.honeywell.scanner.category", "data", "H1");
        assertReceived(CALL_OBJECT, "H1");
    }

    @Test
    public void csiScansReachTheHostUpToTheirLength() {
        enableOn("N60", "unknown", "N60");
        // Only the first 2 bytes count: "C1-rest" yields "C1".
        csiScan("C1-rest".getBytes(StandardCharsets.UTF_8), 2);
        enableOn("CSI", "unknown", "Moby_One_X");
        // In UTF-8, € takes 3 bytes and "2" takes 1, so a length of 4 covers the whole "€2".
        csiScan("€2".getBytes(StandardCharsets.UTF_8), 4);
        assertReceived(CALL_OBJECT, "C1", "€2");
    }

    @Test
    public void pointMobileScanReachesTheHost() {
        enableOn("unknown", "POINTMOBILE", "PM85");
        pointMobileScan("P1");
        assertReceived(CALL_OBJECT, "P1");
    }

    @Test
    public void mindeoScanReachesTheHost() {
        enableOn("Hyatta", "unknown", "M1");
        mindeoScan("M1");
        assertReceived(CALL_OBJECT, "M1");
    }

    @Test
    public void scansWithoutABarcodeAreIgnoredAndTheNextScanArrives() {
        enableOn("N60", "unknown", "N60");
        csiScan(null, 3);
        csiScan("C1".getBytes(StandardCharsets.UTF_8), 2);
        enableOn("unknown", "POINTMOBILE", "PM85");
        pointMobileScan(null);
        pointMobileScan("P1");
        enableOn("Hyatta", "unknown", "M1");
        mindeoScan(null);
        mindeoScan("M1");
        assertReceived(CALL_OBJECT, "C1", "P1", "M1");
    }

    @Test
    public void unknownDeviceEnablesAndDisablesAndDeliversNothing() {
        enableOn("generic", "unknown", "Pixel");
        assertTrue(scanner.isEnabled);
        assertTrue(scanner.scanner instanceof Universal);
        zebraScan("Z1");
        scanner.disable();
        assertNull(scanner.scanner);
        assertReceived(CALL_OBJECT);
    }

    @Test
    public void disableDropsLaterScansAndRestoresTheDevice() {
        // Set before enable so the check after disable shows the earlier result type was put back.
        new ScanManager().aDecodeSetResultType(3);
        enableOn("unknown", "POINTMOBILE", "PM85");
        scanner.disable();
        assertEquals(3, new ScanManager().aDecodeGetResultType());
        // A direct call after disable must deliver nothing.
        scanner.onBarcodeScanned("late");
        enableOn("Zebra", "unknown", "TC21");
        scanner.disable();
        zebraScan("Z1");
        assertReceived(CALL_OBJECT);
    }

    @Test
    public void enableTwiceKeepsOneConnectionAndDisableWithNothingEnabledIsHarmless() {
        // A scanner that was never enabled is disabled without error.
        new ScannerClass(Robolectric.buildActivity(Activity.class).setup().get(), CALL_OBJECT).disable();
        enableOn("Zebra", "unknown", "TC21");
        // A second enable; exactly one "Z1" event proves no second receiver was registered.
        scanner.enable();
        zebraScan("Z1");
        assertReceived(CALL_OBJECT, "Z1");
    }

    @Test
    public void clearedObjectsReferenceSendsCallObjectZero() {
        enableOn("Zebra", "unknown", "TC21");
        // Later events carry 0 in place of CALL_OBJECT.
        scanner.clearObjectsReference();
        zebraScan("Z1");
        assertReceived(0, "Z1");
    }
}
