// Stand-in for the host platform's event queue, fed by the native stand-in stubs/native/ScanportScanner.c.
// Decodes each string from UTF-32 (big-endian, no byte-order mark), keeps the events in arrival order and
// prints each as one line.
package host;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class EventQueue {
    public record Event(long callObject, String source, String message, String data) {
    }

    public static final List<Event> EVENTS = new ArrayList<>();

    static void post(long callObject, byte[] source, byte[] message, byte[] data) {
        Charset utf32 = Charset.forName("UTF-32");
        Event event = new Event(callObject, new String(source, utf32), new String(message, utf32), new String(data, utf32));
        EVENTS.add(event);
        System.out.println("host event: " + event.callObject() + ", " + event.source() + ", " + event.message() + ", " + event.data());
    }
}
