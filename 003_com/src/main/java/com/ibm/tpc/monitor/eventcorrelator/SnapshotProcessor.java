package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Vector;

/**
 * This class handles snapshot operations using a single thread to handle device groups one at a time.
 *
 */
public class SnapshotProcessor implements Runnable {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n" +
	"5608-TC1\n"+
	"(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\n"+
	"US Government Users Restricted Rights - Use, duplication \n"+
	"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	ILogger msgLogger = LogConstants.msgLogger;
	ILogger traceLogger = LogConstants.traceLogger;
	
	static final String        className   =
		loadClass("com.ibm.tpc.monitor.eventcorrelator.SnapshotProcessor").getName();
	
	private Vector deviceGroup = new Vector();
	private EventCorrelatorFactory eventMonitor = null;
	private Thread workerThread = null;
	private static SnapshotProcessor mySnapshot  = null;
	private DeviceSnapshotHandler snapshotHndlr = null;

	
	/**
	 * Creates a new SnapshotProcessor object.
	 */
	private SnapshotProcessor() {
	}
	
	/**
	 * Shares single SnapshotProcessor instance.
	 *
	 * @return  single SnapshotProcessor instance
	 */
	public static SnapshotProcessor shareInstance()
	{
		// The instance is created lazily without synchronization, so the first call should come
		// from a single thread.
		if (mySnapshot == null)
		{
			mySnapshot = new SnapshotProcessor();
		}
		return mySnapshot;
	}
	
	/**
	 * Gets up and running.
	 */
	public void start(EventCorrelatorFactory publisher) 
	{
		final String methodName = "start";
	    if (traceLogger.isLogging())
	    {
	      traceLogger.entry(IRecordType.TYPE_API,className, methodName, publisher);
	    }
	      
		if (snapshotHndlr == null)
		{
			snapshotHndlr = new DeviceSnapshotHandler(publisher);
		}
		
		// Repeated start calls do not create a second worker while one is set.
		if (workerThread == null) {
			
			// make a thread and start it running.
			workerThread = new Thread(this);
			workerThread.start();
		}
	    if (traceLogger.isLogging())
	    {
	      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	    }    
		return;
	}
	
	/**
	 * Stops the worker thread and wakes it if it is waiting.
	 */
	public void stop() 
	{
		final String methodName = "stop";
	    if (traceLogger.isLogging())
	    {
	      traceLogger.entry(IRecordType.TYPE_API,className, methodName);
	    }
	      
		// Clearing workerThread ends the run loop, since run exits once it no longer equals the
		// current thread; notifyAll wakes a worker blocked in wait.
		workerThread = null;
		synchronized (this) {
			 notifyAll();
		}
		
	    if (traceLogger.isLogging())
	    {
	      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	    }    
	
		return;
	}
	
	/**
	 * Executes the worker thread, which takes one device group at a time
	 * from the group vector and takes its snapshot. While the group vector
	 * is empty, the worker thread waits for new devices or for shutdown.
	 */
	public void run()
	{
		final String methodName = "run";
		
	    if (traceLogger.isLogging())
	    {
	      traceLogger.entry(IRecordType.TYPE_API,className, methodName);
	    }
		
	    Vector devices;
		
		try {
			Thread curThread = Thread.currentThread();
			
			while ( workerThread == curThread ) {
				
				try {	
					// The wait sits in a loop so a wakeup with an empty queue waits again, unless
					// stop has cleared workerThread.
					while (deviceGroup.isEmpty()) {
						
						synchronized (this) {
							try {
								if (deviceGroup.isEmpty()) {
									 wait();               // Wait for any change.
								}
							} catch (InterruptedException ee) {
							}
							
							if (workerThread == null) {
								
							   if (traceLogger.isLogging())
							   {
								   String messageInfo = "SnapshotService was shutdown";
								   traceLogger.text(IRecordType.TYPE_INFO,
													this,
													methodName,
													messageInfo);
								    
								   traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
							   }

								return;
							}
						}
					}
					
					// The group is removed only after process returns, so it stays visible as
					// queued while its snapshot runs.
					devices  = (Vector)deviceGroup.firstElement();
					
					process(devices);

					// removeElement drops the first equal element, which is the head entry just
					// processed.
					deviceGroup.removeElement(devices);
				} 
				catch (Exception ee) 
				{
					// A failure on one group is logged and the loop goes on; if the failure
					// happens before removal, the same group is taken again.
					String messageInfo = "Failed to do Snapshot.";
					 
					if (traceLogger.isLogging())
					{
						traceLogger.text(IRecordType.TYPE_ERR, this, methodName, messageInfo);
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ee);		  
					}
				}
			}
		} 
		catch (Exception pe) 
		{
			String messageInfo = "Failed to start EventPublishThread";
			 
			if (traceLogger.isLogging())
			{
				traceLogger.text(IRecordType.TYPE_ERR, this, methodName, messageInfo);
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pe);		  
			}
		}
		
	    if (traceLogger.isLogging())
	    {
	      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	    }    
	}
	
	private void process(Vector devices)
	{
		final String methodName = "process";
		
	    if (traceLogger.isLogging())
	    {
	      traceLogger.entry(IRecordType.TYPE_API,className, methodName, devices);
	    }

	    try{
	    	snapshotHndlr.doSnapshot(devices);	    	
	    } 
	    catch (Exception e) 
	    {
			e.printStackTrace();	
	    }
	    
	    if (traceLogger.isLogging())
		{
		  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Queues a group of devices for snapshot and wakes the worker thread.
	 */
	public void addDevicesToProcess(Vector devices)
	{
		final String methodName = "addDeviceToProcess";

	    if (traceLogger.isLogging())
	    {
	      traceLogger.entry(IRecordType.TYPE_API, className, methodName, devices);
	    }
	    
		// The group is added before notifyAll so the woken worker finds the queue non-empty.
		deviceGroup.add(devices);
		
		synchronized (this) {
			notifyAll();
		}
		
	    if (traceLogger.isLogging())
	    {
	      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	    }


}

	
	public static void main(String[] args) {
	}

    /**
     * Loads a class by name.
     *
     * @param   name     class name
     *
     * @return  {@link Class} object for the given <code>name</code>
     *
     * @throws  NoClassDefFoundError if the class cannot be found
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
