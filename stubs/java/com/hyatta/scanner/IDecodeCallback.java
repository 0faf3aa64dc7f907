// Stand-in for the Mindeo (Hyatta) device SDK's decode callback, com.hyatta.scanner.IDecodeCallback.
package com.hyatta.scanner;

import android.os.Bundle;

public interface IDecodeCallback {
    void onDecodeComplete(Bundle bundle);

    abstract class Stub implements IDecodeCallback {
    }
}
