/*
 * Runs SignalHub.main on three input lines, then steers the dispatcher through the blocked flag
 * and direct enqueues, checking captured output after fixed sleeps rather than any
 * synchronization.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class SignalHubTest
{
    @Test
    public void signalsAreHandledInOrderAndHeldWhileBlocked() throws Exception
    {
        ByteArrayOutputStream
        out = new ByteArrayOutputStream();

        System.setOut(new PrintStream(out, true));

        System.setIn(new ByteArrayInputStream("1\n-2\n3\n".getBytes()));

        // The one dispatcher of the test run.
        SignalHub.main(new String[0]);

        Thread.sleep(500);

        // Input -2 is expected to print nothing, and each other signal prints its handled line
        // before its posted line.
        assertEquals("signal 1\nposted 1\nsignal 3\nposted 3\n", out.toString());

        out.reset();

        SignalHub.blocked = true;

        Dispatcher.enqueue(4);

        Thread.sleep(500);

        assertEquals("1 waiting\n", out.toString());

        out.reset();

        SignalHub.blocked = false;

        Thread.sleep(500);

        assertEquals("signal 4\nposted 4\n", out.toString());

        // Printing now throws; signal 5 is retried once a cycle.
        System.setOut(null);

        Dispatcher.enqueue(5);

        Thread.sleep(500);

        // Bounds the dispatcher's cycle count while signal 5 keeps failing.
        assertTrue(Dispatcher.cycleCount < 100);
    }
}
