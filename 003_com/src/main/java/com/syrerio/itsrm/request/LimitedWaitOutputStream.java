package com.syrerio.itsrm.request;

import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The purpose of LimitedWaitOutputStream is to limit the maximum time a thread
 * will wait on an OutputStream before giving up.
 *
 * This class manages a queue of wait states.  Prior to an output operation, a
 * wait state is queued with a timestamp {specified timeout seconds in the future}.
 * After the output operation completes a cancel is queued, and we wait for the
 * prodder thread to notify us once it has removed the request.
 *
 * If the timeout expires first, the prodder thread closes the underlying stream,
 * so a blocked write to a dead socket ends after about the specified timeout.
 */

public class LimitedWaitOutputStream extends OutputStream implements Runnable
{
    private static final String THREAD_NAME = "IO Prodder";

    /**
     * This code manages a single 'prodder' thread to look
     * for IO requests whose timeout has expired.  The shared queue
     * represents main thread -> prodder thread communication; the
     * in-progress queue is local to the prodder thread.
     */

    private static class IORequest
    {
        public IORequest next;
        public long time;
        public LimitedWaitOutputStream stream;
        public IORequest(LimitedWaitOutputStream pStream, long pTime)
        {
            stream = pStream;
            time = pTime;
        }
    }

    // These two variables represent the queue; mutable access only from
    // synchronized enqueue() and the synchronized block in run().

    private static IORequest requestHead = null;
    private static IORequest requestTail = null;

    // In-progress requests; used only by the prodder thread.

    private static IORequest inProgress = null;

    // The prodder thread that monitors in-progress requests.

    static {
        // One prodder thread serves every stream in the JVM. It runs on a stream whose real is
        // null, which run() checks for.
        Thread prodder = new TSThread(new LimitedWaitOutputStream(),THREAD_NAME);
        // As a daemon, the prodder never keeps the JVM alive on its own.
        prodder.setDaemon(true);
        prodder.start(); 
    }

    /**
     * Private constructor; used only for the prodder thread's runnable.
     */

    private LimitedWaitOutputStream()
    { real = null; }

    /**
     * The 'real' outputstream being wrapped.  This is the one that may block,
     * and the one that is closed when the timeout expires.
     */

    private OutputStream real;

    // status of current IO operation 

    private boolean timedOut; // Set when the prodder closed the stream after the timeout
    private boolean tooLate; // Set if the request had already expired when the cancel arrived
    private boolean awaitingCancel;

    // Timeout period, expressed in MILLIseconds. 

    private long timeout;

    /**
     * Called by all methods to add their IORequest to the queue of tasks for
     * the prodder thread to monitor, in order.
     *
     * @param request   The request that represents the current IO method or an
     * operation to cancel one that finished.
     */
     
    private static synchronized void enqueue(IORequest request)
    {
        // An empty tail means an empty queue, so head and tail both take the new request.
        if (requestTail == null) requestHead = request;
        else requestTail.next = request;
        requestTail = request;
        // Wakes the prodder if it is waiting on the class monitor for new work.
        LimitedWaitOutputStream.class.notify();
    }

    /**
     * Called by the prodder thread to wake the caller waiting in
     * queueCancelAndWait().
     *
     * @param pTooLate  True if the IORequest had already been removed.
     */

    private synchronized void notifyWaiter(boolean pTooLate)
    { // Value of pTooLate is copied into instance field 
        // tooLate is written before awaitingCancel is cleared, so the waiter sees a settled value
        // when its loop exits.
        tooLate = pTooLate;
        awaitingCancel = false;
        notify();
    }

    /**
     * Used by write before it returns.  Queues a cancel for this stream's
     * IORequest and waits until the prodder thread has processed it.
     * 
     * @exception  LocalizableException  Thrown if the request had already expired.
     */

    private void queueCancelAndWait() throws LocalizableException
    {
        // This is set before enqueueing, so a prodder that answers before the wait below starts
        // cannot leave the caller waiting forever.
        awaitingCancel = true;
        // A negative time marks this request as a cancel rather than a timer.
        enqueue(new IORequest(this,-1)); // Request removal after current try.
        synchronized (this) {
            // Interrupts are logged and the wait goes on, so this returns only after the prodder
            // has answered.
            while (awaitingCancel) {
                try
                { wait(); }
                catch (InterruptedException ie)
                {  if (TraceLogger.enableTrace) {
                    final String methodName = "queueCancelAndWait";
                    final String className = LimitedWaitOutputStream.class.getName();
                    TraceLogger.exception(className, methodName, ie); 
                   }
                }
            }
        }
        // tooLate means the timer had already fired and was removed, so the stream has already
        // been closed.
        if (tooLate) {
            if (TraceLogger.enableTrace) {
                final String methodName = "queueCancelAndWait";
                final String className = LimitedWaitOutputStream.class.getName();
                TraceLogger.exit(className, methodName);
            }
            throw new LocalizableException("GEN0556E",null);
        }
    }

    /**
     * Runs only on the prodder thread. It removes the first in-progress entry for this stream and
     * always wakes the waiter, passing true when no entry was found.
     */
    private static void cancel(LimitedWaitOutputStream stream)
    {
        IORequest last = null;
        IORequest tp = inProgress;
        while (tp != null && tp.stream != stream) {
            last = tp;
            tp = tp.next;
        }
        if (tp != null) {
            if (last == null) inProgress = tp.next;
            else last.next = tp.next;
        }
        stream.notifyWaiter(tp == null);
    }

    /**
     * Turns the relative timeout into an absolute deadline and keeps inProgress sorted by
     * deadline. Equal deadlines go after the entries already present. For example, a 30000 ms
     * timeout at now=1000 gives time 31000.
     */
    private static void insert(IORequest request, long now)
    {
        request.time += now;
        IORequest last = null;
        IORequest tp = inProgress;
        while (tp != null && tp.time < request.time) {
            last = tp;
            tp = tp.next;
        }
        if (last == null) inProgress = request;
        else last.next = request;
        request.next = tp;
    }

    /**
     * Runs only on the dummy object created in the static initializer.  Moves
     * new requests to the in-progress list, handles cancels, and closes output
     * streams that have timed out.
     */

    public void run()
    {
        if (TraceLogger.enableTrace) {
            final String methodName = "run";
            final String className = LimitedWaitOutputStream.class.getName();
            TraceLogger.entry(className, methodName, "");
        }

        if (real != null) {
            if (TraceLogger.enableTrace) {
                final String methodName = "run";
                final String className = LimitedWaitOutputStream.class.getName();
                TraceLogger.exit(className, methodName);
            }
            throw new RuntimeException("LimitedWaitOutputStream.run() called illegally!");
        }

        // With nothing in progress the wait is effectively unbounded.
        long timeToWait = Long.MAX_VALUE; // Value is milliseconds.
        long thenTime;
        long nowTime = System.currentTimeMillis();

        for (;;) {

            // thenTime holds the time of the previous measurement; the time
            // elapsed since then is taken off timeToWait.

            IORequest localQueue;

            thenTime = nowTime;

            synchronized(LimitedWaitOutputStream.class) {

                // Wait for new requests until the next timeout is due.

                while (requestHead == null && timeToWait > 0) {
                    try
                    { LimitedWaitOutputStream.class.wait(timeToWait); }
                    catch (InterruptedException ie) {
                        if (TraceLogger.enableTrace) TraceLogger.exception(LimitedWaitOutputStream.class.getName(),"run",ie);
                    }
                    nowTime = System.currentTimeMillis();
                    timeToWait -= nowTime - thenTime;
                    thenTime = nowTime;
                }

                // Take the shared queue and clear it; enqueue() starts a new one.

                localQueue = requestHead;
                requestHead = null;
                requestTail = null;
                nowTime = System.currentTimeMillis();
            }

            // Cancel or insert each taken request outside the lock.

            while (localQueue != null) {
                IORequest qp = localQueue.next;
                // Requests are handled in queue order, so a stream's timer is always inserted
                // before its own cancel is seen.
                if (localQueue.time < 0) cancel(localQueue.stream);
                else insert(localQueue,nowTime);
                localQueue = qp;
            }

            // Expired entries sit at the front because the list is sorted. Each one is closed,
            // which unblocks its writer, and is then dropped.
            while (inProgress != null && inProgress.time <= nowTime) {
                // Expired timeout in in-progress queue; pick up the stream to close it.
                inProgress.stream.timedOut = true;
                try
                { inProgress.stream.real.close(); }
                catch (IOException ioe) {
                    if (TraceLogger.enableTrace)
                    TraceLogger.exception(LimitedWaitOutputStream.class.getName(),"run",ioe);
                    MessageLog.logException("GEN0168E",ioe);
                }
                inProgress = inProgress.next;
            }

            // The next wait runs until the earliest remaining deadline.
            if (inProgress == null) timeToWait = Long.MAX_VALUE;
            else timeToWait = inProgress.time - nowTime;
        }
    }

    /**
     * These are the entry-point methods.  They push the seconds timer on the queue,
     * do the actual IO operation on the underlying stream (which may block indefinitely),
     * and cancel the wait for the operation.
     */

    public void write(byte[] b, int off, int len) throws LocalizableException
    {
        IOException error = null;
        try {
            // The timer is queued before the write, so a write that blocks forever is still
            // covered.
            enqueue(new IORequest(this,timeout));
            real.write(b,off,len);
        }
        catch (IOException ioe)  {
            if (TraceLogger.enableTrace) { 
                final String methodName = "write";
                final String className = LimitedWaitOutputStream.class.getName();
                TraceLogger.exception(className, methodName, ioe);
            }
            error = ioe;
        }
        // After a timeout the prodder has already removed the entry, so no cancel is queued. A
        // cancel would find no entry and report tooLate.
        if (timedOut) {
            if (TraceLogger.enableTrace) {
                final String methodName = "write";
                final String className = LimitedWaitOutputStream.class.getName();
                TraceLogger.exit(className, methodName);
            }
            throw new LocalizableException("GEN0164E",null);
        }
        // The cancel is queued even when the write failed, so the timer entry is always removed.
        queueCancelAndWait();
        if (error != null) {
            if (TraceLogger.enableTrace) {
                final String methodName = "write";
                final String className = LimitedWaitOutputStream.class.getName();
                TraceLogger.exit(className, methodName);
            }
            throw new NestableException("GEN0166E",null,error );
        }
    }

    public void write(byte[] b) throws LocalizableException
    { write(b,0,b.length); }

    public void write(int b) throws LocalizableException
    { byte[] ba = new byte[1]; ba[0] = (byte)b; write(ba,0,1); }

    /**
     * flush() is not timed and may block as long as the wrapped stream blocks.
     */
    public void flush() throws IOException
    { real.flush(); }

    /**
     * close() is not timed and may block as long as the wrapped stream blocks.
     */
    public void close() throws LocalizableException
    {
        try
        { real.close(); }
        catch (IOException ioe) {
            if (TraceLogger.enableTrace) { 
                final String methodName = "close";
                final String className = LimitedWaitOutputStream.class.getName();
                TraceLogger.exception(className, methodName, ioe);
            }
            if (TraceLogger.enableTrace) { 
                final String methodName = "close";
                final String className = LimitedWaitOutputStream.class.getName();
                TraceLogger.exit(className, methodName);
            }
            throw new NestableException("GEN0168E",null,ioe );
        }
    }

    /**
     * Public only constructor used by other classes.
     *
     * @param pReal  The actual outputstream that we're wrapping and prevent from
     * blocking forever.
     *
     * @param timeoutInSeconds  The period of seconds that we should wait for.
     */

    public LimitedWaitOutputStream(OutputStream pReal, int timeoutInSeconds)
    {
        real = pReal;
        if (real == null) {
            if (TraceLogger.enableTrace) {
                final String methodName = "LimitedWaitOutputStream";
                final String className = LimitedWaitOutputStream.class.getName();
                TraceLogger.exit(className, methodName);
            }
            throw( new RuntimeException("LimitedWaitOutputStream(): NULL passed") );
        }
        timedOut = false;
        tooLate = false;
        awaitingCancel = true;
        // The long multiply avoids int overflow; for example, 5 seconds gives 5000 ms.
        timeout = timeoutInSeconds;
        timeout *= 1000;
    }
}
