/*
 * Runs a background thread that drains a static FIFO of events. Each event goes first to the
 * correlator factory's publish and then to TPCEventHandler.handleEventAlert. publishEvent appends
 * under the class monitor and wakes the thread through lock. The thread also wakes every five
 * seconds to recheck the factory's shutdown flag.
 */
package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;

class NoDelayHandler extends Thread
{
    /**
     * Static, so the threads of every instance share one queue.
     */
    private static ArrayList list = new ArrayList();
    private static Object lock = new Object();
    private final static int LOCK_WAIT_TIME = 5000;
    
    private EventCorrelatorFactory cEventCorrelator = null;
    
    private static String CLASSNAME = "NoDelayHandler";
    
    public NoDelayHandler (EventCorrelatorFactory eventCorrelator) 
    {
        cEventCorrelator = eventCorrelator;
        setName("Event-NoDelayHandler");
        // The thread starts as soon as the object is constructed.
        start();
    }
    
    public synchronized static void publishEvent(TPCEvent event)
    {
        list.add(event);
        synchronized (lock) {
            lock.notifyAll();
        }
    }
    
    public void run() {
        String methodName = "run";
        
        while(!cEventCorrelator.shutdownRequested ) {
            try {
                while ( !list.isEmpty() && !cEventCorrelator.shutdownRequested ) {
                    TPCEvent event = null;
                    // Uses the same monitor as the static synchronized publishEvent, so a removal
                    // never overlaps an append.
                    synchronized (NoDelayHandler.class) {
                        event = (TPCEvent)list.remove(0);
                    }
                    cEventCorrelator.publish(event);
                    TPCEventHandler.handleEventAlert(event);
                }
                
                synchronized (lock) {
                    try {
                        lock.wait(LOCK_WAIT_TIME);
                    } catch (InterruptedException ie) {
                        //continue
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable t) {
                if(DelayPostEventThread.sTraceLogger.isLogging()){
                    DelayPostEventThread.sTraceLogger.exception(IRecordType.TYPE_ERROR, CLASSNAME, methodName, t);
                }
            }
        }
    }
}
