/*
 * Buffers integer signals in a shared static queue and, on a background thread that polls every
 * 100 ms, passes each one in arrival order to SignalHub for handling and posting. Draining pauses
 * while the hub reports itself blocked; the hub's blocked processing runs instead.
 */
import java.util.Vector;

public class Dispatcher extends Thread
{
    static Vector
    queue;

    static boolean
         active = false,
         idle   = false;

    static int
    cycleCount = 0;

    public static void enqueue(int sig)
    {
        // The queue is created on the first enqueue, so run treats a null queue as empty.
        if(queue == null) queue = new Vector(1, 1);

        queue.addElement(new Integer(sig));
    }

    public static void forward(int sig)
    {
        // Negative signals are dropped here rather than passed to the hub.
        if(sig >= 0) SignalHub.receiveSignal(sig);
    }

    public void run()
    {
        int
        queuedCount = 0;

        for(;;)
        {
            try
            {
                cycleCount++;

                idle = false;

                active = true;

                queuedCount = 0;

                if(queue != null)
                {
                    // The size is read once, so signals enqueued during this drain wait for the
                    // next cycle.
                    queuedCount = queue.size();
                }

                // queued signals are only drained while the hub is not blocked
                if(queuedCount > 0 && !SignalHub.blocked)
                {
                    for(int e = 0; e < queuedCount; e++)
                    {
                        // Index 0 is read each time because every processed signal is removed from
                        // the head; with three queued, the head is read three times.
                        int sig = ((Integer)queue.elementAt(0)).intValue();

                        SignalHub.handleSignal(sig);

                        SignalHub.postSignal(sig);

                        queue.removeElementAt(0);
                    }
                }

                if(SignalHub.blocked) SignalHub.processBlocked();

                // Idle is true only during the sleep between cycles.
                idle = true;

                Thread.sleep(100);
            }
            catch(InterruptedException e)
            {
                // An interrupt during the sleep ends the thread.
                return;
            }
            catch(Exception e)
            {
                // The signal stays queued and is retried next cycle, not at once.
                try
                {
                    Thread.sleep(100);
                }
                catch(InterruptedException i)
                {
                    return;
                }
            }
        }
    }
}
