// Stand-in for the Mindeo (Hyatta) device SDK's manager, com.hyatta.hdms.HDMSManager: one per device.
package com.hyatta.hdms;

import com.hyatta.hdms.scanner.ScanManager;

public class HDMSManager {
    public enum MODULE_TYPE { SCANNER }

    private static final HDMSManager INSTANCE = new HDMSManager();
    private final ScanManager scanManager = new ScanManager();

    public static HDMSManager getInstance() {
        return INSTANCE;
    }

    public Object getModuleManager(MODULE_TYPE type) {
        return scanManager;
    }
}
