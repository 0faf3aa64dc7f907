/*
 * Scanner contract combining connect and disconect lifecycle calls with the barcode callback it
 * inherits.
 */
package com.galnodex.onesnativescanner.scanners

import com.galnodex.onesnativescanner.interfaces.ScannerListener

interface BaseScanner: ScannerListener {
    fun connect()
    fun disconect()
}
