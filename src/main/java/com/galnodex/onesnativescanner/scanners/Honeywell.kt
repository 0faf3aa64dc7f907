/*
 * Listens for scanner broadcasts with a fixed action and category and hands the "data" string
 * extra of each to the listener. connect registers the receiver and disconect removes it.
 */
package com.galnodex.onesnativescanner.scanners

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.galnodex.onesnativescanner.interfaces.ScannerListener

import java.io.UnsupportedEncodingException

class Honeywell (var activity: Activity, var barcodeListener: ScannerListener): BaseScanner {
    /**
     * The receiver only sees intents whose action and category both match these values.
     */
    val INTENT_ACTION = "com.honeywell.scanner.action";
    val INTENT_CATEGORY = "com.honeywell.scanner.category";
    val INTENT_BARCODE = "data";

    internal var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {

            // Broadcasts with a null intent are dropped.
            if (intent != null) {
                try {
                    val barcodeValue = intent.getStringExtra(INTENT_BARCODE)
                    onBarcodeScanned(barcodeValue!!)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
    }
    override fun connect() {
        val filter = IntentFilter(INTENT_ACTION)
        filter.addCategory(INTENT_CATEGORY)
        activity.registerReceiver(receiver, filter)
    }

    /**
     * Calling this without an earlier connect makes Android throw IllegalArgumentException for an
     * unregistered receiver.
     */
    override fun disconect() {
        activity.unregisterReceiver(receiver)
    }

    override fun onBarcodeScanned(barcode: String) {
        barcodeListener.onBarcodeScanned(barcode)
    }
}
