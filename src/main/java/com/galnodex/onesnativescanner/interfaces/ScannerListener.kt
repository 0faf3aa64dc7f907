/*
 * Callback contract through which a scanner implementation delivers each scanned barcode as text.
 */
package com.galnodex.onesnativescanner.interfaces

interface ScannerListener {
    fun onBarcodeScanned(barcode: String)
}
