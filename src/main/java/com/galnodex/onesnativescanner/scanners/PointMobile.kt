/*
 * Reads barcodes through the device SDK's ScanManager. connect registers a receiver for the
 * USERMSG broadcast and switches the scanner's result type. Each broadcast pulls the latest result
 * into a reused DecodeResult and forwards it, and disconect writes the saved result type back.
 */
package com.galnodex.onesnativescanner.scanners

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.galnodex.onesnativescanner.interfaces.ScannerListener

import device.common.DecodeResult
import device.sdk.ScanManager

class PointMobile(var activity: Activity, var barcodeListener: ScannerListener) : BaseScanner  {

    private val scanner = ScanManager()
    private val decodeResult = DecodeResult()
    /**
     * Stays 2 if initScanner never ran, and disconect writes this value back either way.
     */
    private var backupResultType = 2

    private val scanResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?)
        {
            // Fill decodeResult with the latest scan
            scanner.aDecodeGetResult(decodeResult.recycle())

            decodeResult.toString().let {
                // Failed reads, whose text is READ_FAIL, are not forwarded.
                if (it != "READ_FAIL")
                    onBarcodeScanned(it)
            }
        }
    }

    override fun connect() {
        try {
            activity.registerReceiver(scanResultReceiver, IntentFilter("device.common.USERMSG"))
            initScanner()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun disconect() {
        try {
            scanner.aDecodeSetResultType(backupResultType)
            activity.unregisterReceiver(scanResultReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The current type must be read before it is set to 0. Swapping these two calls would save 0,
     * and disconect would then restore 0.
     */
    private fun initScanner() {
        scanner.aDecodeSetTriggerMode(0)
        // Remember the current result type so disconect() can restore it
        backupResultType = scanner.aDecodeGetResultType()
        scanner.aDecodeSetResultType(0)
    }

    override fun onBarcodeScanned(barcode: String) {
        barcodeListener.onBarcodeScanned(barcode)
    }
}
