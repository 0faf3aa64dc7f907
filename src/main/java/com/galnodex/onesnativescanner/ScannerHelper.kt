/*
 * Chooses which BaseScanner implementation to build for the current Android device by comparing
 * Build.BRAND, Build.MANUFACTURER and Build.MODEL against fixed strings, ignoring case. The checks
 * run in a fixed order and the first match wins, so a device that matches several strings gets the
 * earliest one. Devices that match none get Universal, which takes no listener.
 */
package com.galnodex.onesnativescanner

import android.app.Activity
import android.os.Build

import com.galnodex.onesnativescanner.interfaces.ScannerListener
import com.galnodex.onesnativescanner.scanners.BaseScanner
import com.galnodex.onesnativescanner.scanners.Csi
import com.galnodex.onesnativescanner.scanners.DataLogic
import com.galnodex.onesnativescanner.scanners.Honeywell
import com.galnodex.onesnativescanner.scanners.Mindeo
import com.galnodex.onesnativescanner.scanners.PointMobile
import com.galnodex.onesnativescanner.scanners.Universal
import com.galnodex.onesnativescanner.scanners.Zebra

class ScannerHelper {
    companion object {
        private const val DATALOGIC = "datalogic"
        private const val HONEYWELL = "honeywell"
        private const val ZEBRA = "zebra"
        private const val CSI = "N60"
        private const val POINT_MOBILE = "POINTMOBILE"
        private const val MINDEO = "Hyatta"
        private const val MOBY_ONE = "Moby_One"

        /**
         * Zebra, Datalogic and Honeywell match on either brand or manufacturer. A device reporting
         * brand "zebra" with a model containing "moby_one" still gets Zebra, because that branch
         * is tested first.
         */
        fun getScanner(activity: Activity, scannerListener: ScannerListener): BaseScanner {
            return if (Build.BRAND.equals(ZEBRA, true) || Build.MANUFACTURER.equals(ZEBRA, true)) {
                Zebra(activity, scannerListener)
            } else if (Build.BRAND.equals(DATALOGIC, true) || Build.MANUFACTURER.equals(DATALOGIC, true)) {
                DataLogic(activity, scannerListener)
            } else if (Build.BRAND.equals(HONEYWELL, true) || Build.MANUFACTURER.equals(HONEYWELL, true)) {
                Honeywell(activity, scannerListener)
            } else if (Build.BRAND.equals(MINDEO, true)) {
                Mindeo(activity, scannerListener)
            } else if (Build.BRAND.equals(CSI, true) || Build.MODEL.contains(MOBY_ONE, true)) {
                Csi(activity, scannerListener)
            } else if (isPointMobile()) {
                PointMobile(activity, scannerListener)
            } else {
                Universal()
            }
        }

        private fun isPointMobile(): Boolean {
            return Build.BRAND.equals(POINT_MOBILE, true) || Build.MANUFACTURER.contains(POINT_MOBILE, true)
        }
    }
}
