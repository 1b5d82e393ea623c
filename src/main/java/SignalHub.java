/*
 * Reads integers from standard input and forwards each to a Dispatcher thread started first, while
 * an empty line toggles the shared blocked flag; processBlocked reports changes in the dispatcher
 * queue's size.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

public class SignalHub
{
    static boolean
    blocked = false;

    /**
     * Queue size at the last report, so repeated sizes print once.
     */
    static int
    lastWaiting = 0;

    public static void receiveSignal(int sig)
    {
        // Queued so that every signal is handled on the dispatcher's thread, in order.
        Dispatcher.enqueue(sig);
    }

    public static void handleSignal(int sig)
    {
        System.out.println("signal " + sig);
    }

    public static void postSignal(int sig)
    {
        System.out.println("posted " + sig);
    }

    public static void processBlocked()
    {
        int
        waiting = Dispatcher.queue == null ? 0 : Dispatcher.queue.size();

        if(waiting != lastWaiting)
        {
            System.out.println(waiting + " waiting");

            lastWaiting = waiting;
        }
    }

    public static void main(String[] args) throws Exception
    {
        new Dispatcher().start();

        BufferedReader
        in = new BufferedReader(new InputStreamReader(System.in));

        String
        line;

        while((line = in.readLine()) != null)
        {
            // A line of only spaces is not empty, so trim leaves "" and parseInt throws, ending
            // main.
            if(line.isEmpty()) blocked = !blocked;
            else Dispatcher.forward(Integer.parseInt(line.trim()));
        }
    }
}
