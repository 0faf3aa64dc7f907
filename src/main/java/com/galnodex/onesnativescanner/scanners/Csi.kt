/*
 * Drives a scanner through the ScanDevice API and receives decoded barcodes as broadcasts. connect
 * registers the receiver and opens the device. Each broadcast is decoded, forwarded to the
 * listener and followed by stopScan, and disconect unregisters the receiver and closes the device.
 */
package com.galnodex.onesnativescanner.scanners

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.device.ScanDevice

import com.galnodex.onesnativescanner.interfaces.ScannerListener

class Csi(var activity: Activity, var barcodeListener: ScannerListener): BaseScanner {

    private val SCAN_ACTION = "scan.rcv.message"
    private var scanDevice : ScanDevice? = null

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent)
        {
            try {
                val barocode = intent.getByteArrayExtra("barocode")
                val barcodelen = intent.getIntExtra("length", 0)
                // The string is built from the first length bytes in the platform default charset.
                // A missing length gives an empty string, and a missing byte array throws and is
                // only printed.
                onBarcodeScanned(String (barocode!!, 0, barcodelen))
                scanDevice?.stopScan()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun connect() {
        try{
            activity.registerReceiver(scanReceiver, IntentFilter(SCAN_ACTION))
            scanDevice = ScanDevice()
            scanDevice!!.openScan()
        }
        catch (e: Throwable){
            // With a null device, the later ?. calls skip stopScan and closeScan.
            scanDevice = null
        }
    }

    override fun disconect() {
        try {
            activity.unregisterReceiver(scanReceiver)
            scanDevice?.closeScan()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBarcodeScanned(barcode: String) {
        barcodeListener.onBarcodeScanned(barcode)
    }
}
