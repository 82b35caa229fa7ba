/*
 * Queues SNMP traps and sends them one at a time on a single background thread through the
 * SnmpTrapSession given to the constructor. start creates the worker thread once, and addSnmpTrap
 * appends to a FIFO capped at 1000 entries, dropping the oldest when full, then wakes the worker.
 * run sleeps on this object's monitor while the queue is empty, then takes the head and sends it.
 * stop clears the worker reference and notifies, so a waiting worker closes the session and
 * returns; the loop keeps going only while that reference still points at the running thread.
 */
package com.syrerio.sanmgmt.event;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.SnmpTrapSession;

import java.util.Vector;

public class SnmpTrapProcessor implements Runnable
{
	private final static String COPYRIGHT =
	"Licensed Materials - Property of Example Vendor\n" +
	"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
	"(C)Copyright Example Vendor 2000, 2014 All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication \n" +
	"or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	// Loggers
	public static ILogger msgLogger = LogManagerFactory.getMessageLogger("san.eventLog");
	public static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.eventTrace");
	
	// Vector to store the snmp traps
	private Vector eventQueue = new Vector();
	
	// Thread
	private Thread workerThread = null;
	
	// static members
    static final String className = SnmpTrapProcessor.class.getName();
	private static SnmpTrapProcessor myThread = null;
	/**
	 * Queue cap checked in addSnmpTrap: at this size each new trap evicts the oldest, so the size
	 * never exceeds it.
	 */
	private static long MAXNUMBEROFTRAP = 1000;

	// SnmpTrapSession
	private SnmpTrapSession session = null;
	
	
	static{
		// configure the Logger with our resource bundle containing messages to log
		msgLogger.setMessageFile("com.syrerio.sanmgmt.event.resources.SANEventService");
	}
		
	/**
	 * SnmpTrapProcessor constructor.
	 */	
	public SnmpTrapProcessor(SnmpTrapSession session){
		super();
		// The worker thread closes this session when it is stopped, so it should not be shared
		// with code that keeps using it after stop.
		this.session = session;
	}
		
	/**
	 * start the SnmpTrapProcessor
	 */
	public void start(){
		String methodName = "start";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		
		// Repeated start calls do not spawn a second thread; only after stop has cleared the
		// reference does a later start create a new one.
		if (workerThread == null) {
            workerThread = new Thread(this);
            workerThread.start();
        }
        
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	
	/**
	 * stop the SnmpTrapProcessor
	 */
	public void stop(){
		String methodName = "stop";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		
   		// Clearing the reference is the stop signal: run compares it with its own thread and
   		// leaves at the next check.
   		workerThread = null;
   		
   		// if the worker thread is waiting, wake it up.
		synchronized(this) {
			// notifyAll must be called while holding this object's monitor, hence the synchronized
			// block; it releases a worker blocked in wait.
			notifyAll();
		}
		
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	
    /**
     * send the waiting SNMP traps through the trap session.
     */
    public void run(){
        String methodName = "run";
        
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		
		try{
	        Thread curThread = Thread.currentThread();
	        // The loop also ends if start later installs a different thread, since only the thread
	        // stored in workerThread keeps running.
	        while (workerThread == curThread) {
	            try{
		            // wait for work
	                while (eventQueue.isEmpty()){                	
	                    synchronized(this) {
	                    	try {
	                            // The emptiness check is repeated under the lock so a trap added,
	                            // and notified, just before the worker locks is not missed; the
	                            // null check stops it from waiting after stop has already
	                            // notified.
	                            if (eventQueue.isEmpty() && workerThread != null)
	                            	wait();
	                        }
	                        catch (InterruptedException e) {
	                        }       

	                    	/*
	                         * This is the only point where the worker thread can be politely
	                         * stopped. If the workerThread reference is removed, this worker thread
	                         * has been told to stop.
	                         */

			                // did someone tell us to shutdown or did we got awaken for something else ?
			                if (workerThread == null) {
			                    
		                    	// close resources
		                    	session.close();

		                    	// log anything ?
			    				if (traceLogger.isLogging()) {
			    					String messageInfo = "SnmpTrapProcessor was shutdown";
									traceLogger.text(IRecordType.TYPE_INFO, this, methodName, messageInfo);
				    	    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			    	    		}
			                    
			                    // Returning here skips the trace exit at the end of run, which is
			                    // why the exit is logged just above.
			                    return;
			                }
	                    }
	                }
	                
	                // Removing index 0 takes the oldest trap first, keeping send order equal to
	                // arrival order.
	                SnmpTrap trap = (SnmpTrap)(eventQueue.firstElement());
                    eventQueue.remove(0);
                    // sendSnmpTrap catches its own send errors, so the catch below handles
                    // failures in taking the trap off the queue, and the loop continues.
                    sendSnmpTrap(trap);
	            }
	            catch (Exception e) {
	            	String messageInfo = "Failed to send snmp trap";

	            	if (traceLogger.isLogging()) {
	            		traceLogger.text(IRecordType.TYPE_ERR, this, methodName, messageInfo);
	            		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
	            }
	        }
	        // The session is closed only when stop cleared the reference; if another thread
	        // replaced this one, the session stays open.
	        if (workerThread == null)
	        	session.close();
		}
        catch(Exception pe){
        	String messageInfo = "Failed to start SnmpTrapProcessor.";

        	if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR, this, methodName, messageInfo);
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pe);
            }
        }
        
        if (traceLogger.isLogging())
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	
	/*
	 * add a snmp trap to the queue; when the queue is full the oldest trap is dropped
	 */
	public void addSnmpTrap(SnmpTrap trap){
		
		String methodName = "addSnmpTrap";
		
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, new String("SnmpTrap"));
		
		// add the trap
		if (eventQueue.size() < MAXNUMBEROFTRAP){	
			eventQueue.addElement(trap);
		}else{
			if (!eventQueue.isEmpty()){
				eventQueue.remove(0);
			}
			eventQueue.addElement(trap);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Trap queue is full, so delete the oldest and add the new one.");
		}
		
		// Awake the worker thread
		synchronized (this) {
            notifyAll();
        }
		
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

    
    /**
	 * send snmp trap through the trap session
	 */
	private void sendSnmpTrap(SnmpTrap trap) {
    		
    	String methodName = "sendSnmpTrap";
                
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, new String("SnmpTrap"));
		
		try {
				
			// With a null session the trap is dropped, and the success text below is still logged.
			if (session != null){
				session.send(trap);
			}
					
			if (traceLogger.isLogging()) {
                String messageInfo = "Snmp trap was sent successfully";
    	    	traceLogger.text(IRecordType.TYPE_INFO, this, methodName, messageInfo);
        	} 
		} 
		catch (Exception e) {
    		
			// A trap that fails to send is logged and not requeued, so it is lost.
			String messageInfo = "Failed to send snmp trap";
    	    
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERR, this, methodName, messageInfo);
    	    	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
   	    	}
        }
        
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
}
