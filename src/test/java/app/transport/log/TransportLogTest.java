/*
 * Checks that TransportLog formats messages from format strings and logs them under
 * "TransportRuntime." plus the given tag, at debug or warning level.
 */
package app.transport.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TransportLogTest {

    @Test
    public void logsUnderTheTransportRuntimeTag() {
        TransportLog.logDebug("Uploader", "sent %d events", 3);
        TransportLog.logWarning("Uploader", "retry in %ss", 5);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TransportRuntime.Uploader");
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("sent 3 events", logs.get(0).msg);
        // %s takes 5 and the trailing s is literal, giving "retry in 5s".
        assertEquals("retry in 5s", logs.get(1).msg);
    }
}
