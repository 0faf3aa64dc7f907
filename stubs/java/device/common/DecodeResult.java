// Stand-in for the Point Mobile device SDK's decode result, device.common.DecodeResult.
package device.common;

public class DecodeResult {
    public String text;

    public DecodeResult recycle() {
        text = null;
        return this;
    }

    @Override
    public String toString() {
        return text == null ? "READ_FAIL" : text;
    }
}
