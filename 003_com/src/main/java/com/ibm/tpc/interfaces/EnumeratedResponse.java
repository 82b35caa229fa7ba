package com.ibm.tpc.interfaces;

import com.ibm.tpc.common.api.TPCAsyncResult;

import java.util.LinkedList;

/**
 * Enumerated response, write-read synchronization for a response that is partially enumerated.
 * Usage example:
 * <p>
 * 1. Create the object:
 * <pre>
 * EnumeratedResponse er = new EnumeratedResponse(result, depth);
 * </pre>
 * 2. Writer does the following to add each element:
 * <pre>
 * er.readyForNext();
 * er.add(object);
 * </pre>
 * 3. done writing, then:
 * <pre>
 * er.end();
 * </pre>
 * 4. To read each element:
 * <pre>
 * er.next();
 * </pre>
 * <p>
 * To cancel the read operation at any time:
 * <pre>
 * er.close();
 * </pre>
 * <p>
 * Only one active reader and one active writer is supported.
 */
public class EnumeratedResponse {

    /** queue of elements */
    private LinkedList list;

    /** cancelation indicator */
    private boolean canceled = false;

    /** end of data indicator */
    private boolean done = false;

    /** Result that is associated with the read/write operations */
    private TPCAsyncResult result = null;

    /** number of elements to keep in the queue */
    private int depth;

    /**
     * New instance
     * @param result Result that is associated with the read/write operations
     * @param depth  How many items of the response are queued before the writer has to wait.
     */
    public EnumeratedResponse(TPCAsyncResult result, int depth) {
        // The list has no bound of its own; add() and readyForNext() enforce depth. With a depth
        // of 0 or less the writer blocks until close().
        list = new LinkedList();
        this.result = result;
        this.depth = depth;
    }

    /**
     * Add one element to the list. Waits while the queue is full.
     * @param o the object to add
     */
    public synchronized void add(Object o) {
            // stop if cancelled
        if (!canceled) {
            try {
              //if the queue is full, wait until the reader empties it a bit
              while ((list.size() >= depth) && !canceled) {
                  // wait() releases the monitor. The loop rechecks because notifyAll also wakes
                  // this thread for changes that leave the queue full.
                  this.wait();
              }//endwhile

              //add the element
              list.addLast(o);
              // Wakes a reader blocked in next() on an empty queue.
              this.notifyAll();
            }
            catch (Exception ex) {
                // An interrupt during the wait ends up here, and the element is then not added.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Writer blocks until ready to accept data or operation was cancelled
     *
     * @return true if so, false if canceled
     */
   public synchronized boolean readyForNext() {

       if (canceled) return false;

       try {
           //if the queue is full, wait until the reader empties it a bit
           while ((list.size() >= depth) && !canceled)
               this.wait();
       }
       catch (Exception ex) {
           ex.printStackTrace();
       }

       // stop if canceled
       if (canceled) return false;
       return true;
   }

    /**
     * Signal end of data for the read operation
     */
    public synchronized void end() {
        // This does not cancel; the reader can still drain what is queued.
        done = true;
        this.notifyAll();
    }

    /**
     * Obtain the next object, wait forever
     */
    public synchronized Object next() {
        // -1 selects the unbounded wait.
        return next(-1);
    }

    /**
     * Obtain the next object.
     * @param iMaxWaitMillis maximum wait time in milliseconds
     *                       < 0: wait forever
     *                       == 0: don't wait
     *                       > 0: wait for specified time
     * @return the current object in the list
     */
    public synchronized Object next(int iMaxWaitMillis) {
        Object o = null;

        // only wait if no messages are available
        try {
            // There is only one wait, not a loop. Any notify or timeout returns, so null means
            // "nothing yet", not end of data; use hasNext().
            if (list.isEmpty() && !canceled && !done) {
                if (iMaxWaitMillis < 0)
                    wait();
                else
                    if (iMaxWaitMillis > 0)
                        wait(iMaxWaitMillis);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // return whatever is there
        if (!list.isEmpty()) {
            o = list.removeFirst();
            // Wakes a writer blocked on a full queue.
            this.notifyAll(); // wake up sender
        }

        return o;
    }

    /**
     * If there is more data, return true
     */
    public boolean hasNext() {

        // if we are not done, we have more
        if (!done)
            return true;

        // if there is something there, we have more
        if (!list.isEmpty())
            return true;

        // This is true until end() is called and the queue is drained, even while next() returns
        // null.
        return false;
    }

    /**
     * Change value of the canceled flag to true,
     * set the result status and notify waiting threads
     */
    public synchronized void close() {

        canceled = true;

        // 1 when all data was read, 5 when reading stopped early
        if (done && list.isEmpty())
            result.setStatus(1);
        else
            result.setStatus(5);

        this.notifyAll();
    }
}
