// Stand-in for the CSI (Moby One) device SDK's scanner, android.device.ScanDevice. The device broadcasts
// each read as "scan.rcv.message"; this stand-in keeps whether the scanner is open.
package android.device;

public class ScanDevice {
    private boolean open;

    public void openScan() {
        open = true;
    }

    public void closeScan() {
        open = false;
    }

    // Ends the read in progress; the stand-in reads nothing itself, so there is none to end.
    public void stopScan() {
    }
}
