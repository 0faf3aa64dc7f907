/*
 * Inert scanner whose connect, disconect and onBarcodeScanned do nothing.
 */
package com.galnodex.onesnativescanner.scanners

class Universal: BaseScanner {

    override fun connect() {
    }

    override fun disconect() {

    }

    override fun onBarcodeScanned(barcode: String) {

    }
}
