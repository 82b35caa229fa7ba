/*
 * Runs one worker thread that takes queued groups of events, oldest first, and hands each group to
 * a TPCEventHandler. Callers get the single instance from shareInstance and call start with the
 * factory, which creates the handler and the thread. They then feed work through
 * addEventsToProcess, which queues a {processId, events} pair and wakes the worker. The worker
 * sleeps on this object while the queue is empty. stop clears the thread reference and wakes the
 * worker, which then returns.
 */
package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Vector;

public class TPCEventProcessor implements Runnable {

    private final static String COPYRIGHT =
                "Licensed Materials - Property of IBM\n" +
                "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
                "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication \n" +
                "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    // logger initalize.
    ILogger msgLogger = LogConstants.msgLogger;
    ILogger traceLogger = LogConstants.traceLogger;
    final static String className = TPCEventProcessor.class.getName();
    private Vector eventGroup = new Vector();
    private EventCorrelatorFactory eventMonitor = null;
    private Thread workerThread = null;
    private static TPCEventProcessor eventProcess = null;
    private TPCEventHandler eventHndlr = null;

    /**
     * Private, so the only instance comes from shareInstance.
     */
    private TPCEventProcessor(){}

    /**
     * Returns the instance of TPCEventProcessor.
     * @return TPCEventProcessor instance
     */
    public static TPCEventProcessor shareInstance(){

        // Created on the first call; every later call returns that same object.
        if (eventProcess == null) {
            eventProcess = new TPCEventProcessor();
        }
        return eventProcess;
    }

    public void start(EventCorrelatorFactory  publisher){

        final String methodName = "start";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, publisher);
        }

        // The handler is built once, so a later start with a different publisher keeps the first
        // handler.
        if (eventHndlr==null) {
            eventHndlr = new TPCEventHandler(publisher);
        }

        // Create the thread and start it
        if (workerThread == null) {
            // Only one worker is created while workerThread is set; after stop clears it, start
            // creates a new one.
            workerThread = new Thread(this);
            workerThread.start();
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

    }


    public void stop(){
        final String methodName = "stop";

        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // Cleared before the notify, so the worker, once woken, sees null and returns instead of
        // waiting again.
        workerThread = null;
        synchronized (this) {
            // Wake up our worker thread
            notifyAll();
        }

        if (traceLogger.isLogging()){
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }


    public void run(){
        final String methodName = "run";

        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        try {
            // Run as long as we are a live ...
            Thread curThread = Thread.currentThread();
            String messageInfo = null;
            // The loop runs only while this thread is still the registered worker, so stop, or a
            // later start that registers another thread, ends it at the next check.
            while (workerThread == curThread) {
                try {
                    // Process each request as they come in
                    while(eventGroup.isEmpty()){
                        // All done with current list of objects to process
                        synchronized (this) {
                            try {
                                // Rechecked while holding the monitor. addEventsToProcess notifies
                                // under the same monitor, so a pair queued before this point is
                                // seen here rather than missed during the wait.
                                if (eventGroup.isEmpty()) {
                                    wait();
                                }
                            } catch (InterruptedException e) {}
                            // After each wake, a null workerThread means stop was called;
                            // otherwise the outer loop rechecks the queue.
                            if (workerThread == null) {
                                if (traceLogger.isLogging()){
                                    messageInfo = "event monitor service was shutdown";
                                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName, messageInfo);
                                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                                }
                                return;
                            }
                        }
                    }
                    // process the event
                    Object[] tmpObj = (Object[])eventGroup.firstElement();
                    String processId = (String) tmpObj[0];
                    Vector events = (Vector) tmpObj[1];

                    // Arrays compare by identity, so this removes exactly the pair just read.
                    eventGroup.removeElement(tmpObj);
                    process(processId, events);
                }catch(Exception ee){
                    messageInfo = "Failed to publish event.";
                    if (traceLogger.isLogging()){
                        traceLogger.text(IRecordType.TYPE_ERR, this, methodName, messageInfo);
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ee);
                    }
                }
                
            }
        }catch(Exception pe){
            String messageInfo = "Failed to start EventPublishThread";
            if (traceLogger.isLogging()){
                traceLogger.text(IRecordType.TYPE_ERR, this, methodName, messageInfo);
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pe);
            }

        }

        if (traceLogger.isLogging()){
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Runs on the worker thread. TPCEventDBAccessor's thread-local state is initialized before the
     * handler publishes the group and cleared after it.
     */
    private void process(String processId, Vector events){
        final String methodName = "process";
        if (traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_API, className, methodName, new Object[] {processId, "allEvents"});
        }

        // initialize threadlocal
        TPCEventDBAccessor.initializeThreadLocal();

        // let eventhandler handle
        eventHndlr.publishTPCEvents(processId, events);

        TPCEventDBAccessor.clearThreadLocal();
        if (traceLogger.isLogging())
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }


    /**
     * Pairs queued before start simply wait, since no worker exists yet to take them.
     */
    public void addEventsToProcess(String processId, Vector events){
        final String methodName = "addEventsToProcess";
        if (traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_API, className, methodName, new Object[] {processId, "allEvents"});
        }

        Object[] tmpEvents = new Object[]{(Object)processId, (Object)events};
        eventGroup.add(tmpEvents);

        synchronized (this) {
            // Wake up our worker thread
            notifyAll();
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    public static void main(String[] args){

    }
}
