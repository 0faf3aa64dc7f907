// Stand-in for the Point Mobile device SDK's scan engine, device.sdk.ScanManager. The device has one engine,
// so its state is static: every ScanManager talks to the same one.
package device.sdk;

import device.common.DecodeResult;

public class ScanManager {
    private static int triggerMode = 1;
    private static int resultType = 1;
    private static String decoded;

    // Where the device's engine would decode a barcode: it waits until aDecodeGetResult takes it.
    public static void decode(String barcode) {
        decoded = barcode;
    }

    public void aDecodeSetTriggerMode(int mode) {
        triggerMode = mode;
    }

    public int aDecodeGetResultType() {
        return resultType;
    }

    public void aDecodeSetResultType(int type) {
        resultType = type;
    }

    public void aDecodeGetResult(DecodeResult result) {
        result.text = decoded;
        decoded = null;
    }
}
