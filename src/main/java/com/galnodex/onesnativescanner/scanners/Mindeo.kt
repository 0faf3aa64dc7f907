/*
 * Connects to a scanner module through the HDMS manager and forwards the "scandata" string from
 * each decode callback to the listener.
 */
package com.galnodex.onesnativescanner.scanners

import android.app.Activity
import android.os.Bundle

import com.hyatta.hdms.HDMSManager
import com.hyatta.hdms.scanner.ScanManager
import com.hyatta.scanner.IDecodeCallback
import com.galnodex.onesnativescanner.interfaces.ScannerListener

class Mindeo(var activity: Activity, var barcodeListener: ScannerListener) : BaseScanner {
    private val scanManager: ScanManager

    /**
     * Runs at construction, so a failed cast to ScanManager throws before connect is ever called.
     */
    init {
        scanManager =
            HDMSManager.getInstance().getModuleManager(HDMSManager.MODULE_TYPE.SCANNER) as ScanManager
    }

    private val decodeCallback = object : IDecodeCallback.Stub() {
        override fun onDecodeComplete(bundle: Bundle) {
            // Bundles with no scandata string are dropped.
            bundle.getString("scandata")?.also { onBarcodeScanned(it) }
        }
    }

    /**
     * The callback is added before open, and disconect removes it before close, in the reverse
     * order.
     */
    override fun connect() {
        scanManager.setDecodeMode(0)
        scanManager.addDecodeCallback(decodeCallback)
        scanManager.open()
    }
    override fun disconect() {
        scanManager.removeDecodeCallback(decodeCallback)
        scanManager.close()
    }

    override fun onBarcodeScanned(barcode: String) {
        barcodeListener.onBarcodeScanned(barcode)
    }

}
