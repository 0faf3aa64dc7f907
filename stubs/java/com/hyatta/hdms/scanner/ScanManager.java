// Stand-in for the Mindeo (Hyatta) device SDK's scanner, com.hyatta.hdms.scanner.ScanManager.
package com.hyatta.hdms.scanner;

import android.os.Bundle;

import com.hyatta.scanner.IDecodeCallback;

import java.util.ArrayList;
import java.util.List;

public class ScanManager {
    private final List<IDecodeCallback> callbacks = new ArrayList<>();
    private int decodeMode;
    private boolean open;

    // Where the device would decode: while open, each callback gets a Bundle with "scandata", left out
    // when barcode is null (nothing was read).
    public void decode(String barcode) {
        if (!open) return;
        Bundle bundle = new Bundle();
        if (barcode != null) bundle.putString("scandata", barcode);
        for (IDecodeCallback callback : new ArrayList<>(callbacks)) callback.onDecodeComplete(bundle);
    }

    public void setDecodeMode(int mode) {
        decodeMode = mode;
    }

    public void addDecodeCallback(IDecodeCallback callback) {
        callbacks.add(callback);
    }

    public void removeDecodeCallback(IDecodeCallback callback) {
        callbacks.remove(callback);
    }

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
    }
}
