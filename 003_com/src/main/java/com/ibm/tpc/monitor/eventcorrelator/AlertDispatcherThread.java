package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.monitor.dataservernotification.Notifier;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * The {@link AlertDispatcherThread} is responsible for delaying alerts for a certain time period
 * and consolidating similar alerts in the meantime.
 */
@SuppressWarnings("boxing")
public class AlertDispatcherThread extends Thread
{
  public static final String COPYRIGHT = "\n" +
    "    Licensed Materials - Property of Sample Vendor\n" +
    "    5608-VC4\n" +
    "    (c) Copyright Sample Vendor Inc. 2010  All Rights Reserved.\n" +
    "    US Government Users Restricted Rights - Use, duplication or\n" +
    "    disclosure restricted by GSA ADP Schedule Contract with\n" +
    "    Sample Vendor Inc.\n";
  
	/** Period at which the queue is checked for expired alerts. */
	private final long CHECK_PERIOD = 30 * 1000;

	/** The default expiry period in ms */
  	private final long EXPIRY_PERIOD_DEFAULT = 60 * 1000;
  	
	/**
	 * How long an event is buffered to consolidate events. <br/>
	 * This value is read from the T_RES_CONFIG_DATA table (when
	 * the thread is constructed).
	 */
	private long cExpiryPeriod = EXPIRY_PERIOD_DEFAULT;
  
	/**
	 * The consolidation period is stored in milliseconds under this name and group; a value that
	 * is not a number falls back to the 60 s default.
	 */
	private static final String CONFIG_NAME = "AlertConsolidationPeriod";
	private static final String CONFIG_GROUP = "AlertManager";
    
  //Buffer of alerts.
  private static final Object cLock = new Object();
  /**
   * Buffer and queue hold the same alerts: the map finds a pending alert by key, the list keeps
   * arrival order for expiry. Both must be changed together under cLock.
   */
  private static HashMap<String,Alert> cAlertBuffer = new HashMap<String,Alert>();
  private static LinkedList<Alert> cAlertQueue = new LinkedList<Alert>();
  private Notifier cNotifier = null;
  
  private volatile boolean cShutdown = false;
  private Thread cThread = null;
  
  // Adds the alert to the buffer, or updates the count of a similar buffered alert
  public static void addAlert(Alert pAlert) {
    synchronized (cLock)
    {
      LogTraceHelper mLTH = LogTraceHelper.entry(
          "AlertDispatcherThread", "addAlert", new Object[]{pAlert});
      try
      {
        // An alert whose key is already pending is merged into the queued one by count and is not
        // queued itself.
        Alert mTmpAlert = cAlertBuffer.get(pAlert.getBufferKey());
        if ( mTmpAlert !=null ) {
          mTmpAlert.incrementAlertCount( pAlert.getFirstTriggeredTime() );
          mLTH.traceInfo("A similar alert for the key \"" + pAlert.getBufferKey() + "\" was found in buffer and has been updated.");
        } else {
          cAlertQueue.add( pAlert );
          cAlertBuffer.put(pAlert.getBufferKey(), pAlert);
          
          mLTH.traceInfo("A similar alert for the key \"" + pAlert.getBufferKey() + "\" was NOT found in the buffer. It has been added.");
        }
        
      }
      finally
      {
        mLTH.exit(null);
      }
    }
  }
    
  /**
   * Reads the configuration and starts the thread.
   */
  public AlertDispatcherThread()
  {
    readConfiguration();
    cNotifier = Notifier.getInstance();
    // The thread starts from inside the constructor, after the configuration and Notifier are set,
    // so run() sees both.
    start();    
  }
  
  private void readConfiguration() 
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "readConfiguration", null);
    try
    {
      
	  ISANDBParmsServiceR2 mConfigService =
        (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService",
                                                       ISANDBParmsServiceR2.class);
	  String mSetting = mConfigService.getProperty(CONFIG_NAME, CONFIG_GROUP);

      if (mSetting != null)
      {
        try
        {
          cExpiryPeriod = Long.parseLong(mSetting);
          mLTH.traceInfo("Read setting from T_RES_CONFIG_DATA: " + CONFIG_NAME + " = " + cExpiryPeriod);
        }
        catch (NumberFormatException e) // the expiry period must be given in msec
        {	          
          cExpiryPeriod = EXPIRY_PERIOD_DEFAULT;
          mLTH.traceInfo("Could not use setting from T_RES_CONFIG_DATA. Using default: " + CONFIG_NAME + " = " + EXPIRY_PERIOD_DEFAULT);
        }
      }
      else
      {
        cExpiryPeriod = EXPIRY_PERIOD_DEFAULT;
        mLTH.traceInfo("Could not find setting in T_RES_CONFIG_DATA. Using default: " + CONFIG_NAME + " = " + EXPIRY_PERIOD_DEFAULT);
      }
      
      
    }
    finally
    {
      mLTH.exit(null);
    }
  }

  @Override
  public void run()
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "run", null);
    try
    {
      // Records the running thread so shutdown() can interrupt it out of its wait.
      cThread = Thread.currentThread();
      
      // Each pass sends expired alerts and then waits up to CHECK_PERIOD; errors are logged and
      // the loop keeps going until shutdown.
      while (!cShutdown)
      {
        try
        {
          checkIfExpired();
        }
        catch (InterruptedException e)
        {
          // Thread woke up early
        }
        catch (Exception e)
        {
          try
          {
            mLTH.traceError("Exception in AlertDispatcherThread", e);
          }
          catch( Throwable thr ){}
        }
        catch (Throwable thr){}
      }
    }
    finally
    {
      mLTH.exit(null);
    }
  }
  
  
  private void checkIfExpired() throws InterruptedException
  {
    synchronized (cLock)
    {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkIfExpired", null);
      try
      {
        Alert mNextAlert = null;
        
        if (!cAlertQueue.isEmpty())
        {
          //Compare the trigger time of the oldest element in the queue with the expiry time.
          //If the first element of the queue is not expired,
          //the rest of the queue is not relevant to check.
          long mExpiryTime = getExpiryTime();
          mNextAlert = cAlertQueue.getFirst();
          // The queue is in arrival order, so scanning stops at the first alert that is not yet
          // expired. With the 60 s default, an alert first triggered at T goes out on the first
          // check after T+60 s, which is at most 30 s later.
          while (mNextAlert.getFirstTriggeredTime() < mExpiryTime )
          {
              mNextAlert = cAlertQueue.removeFirst();
              cAlertBuffer.remove( mNextAlert.getBufferKey() );
              
              // Without this, sendAlert would see the alert as buffered and put it back into the
              // queue.
              mNextAlert.disableBuffering();
              
              // Sent while cLock is held, so addAlert callers block until the network sends of
              // this pass are done.
              cNotifier.sendAlert( mNextAlert );
              
              mLTH.traceInfo("The alert " + mNextAlert.toString() + " was expired and has been forwarded to the Notifier.");
              
              if (cAlertQueue.isEmpty()) {
                break;//there are no more elements
              }
              
              mNextAlert = cAlertQueue.getFirst();
          
          }
        } // if empty
        
        //waits until the next check period
          cLock.wait(CHECK_PERIOD);
      }
      finally
      {
        mLTH.exit(null);
      }
    }
  }

  private long getExpiryTime() {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCurrentTime", null);
    long mResult = 0L;
    
    try
    {
	    // Database time is preferred so it is on the same clock as the trigger times; local time
	    // is used only when the database cannot be reached.
	    mResult = CurrentTime.getTimestamp().getTime() - cExpiryPeriod;
    }
    catch (SQLException e)
    {
      mLTH.traceError("Could not retrieve the current time from the database!", e);
      mResult = System.currentTimeMillis() - cExpiryPeriod;
    }
    finally
    {
      mLTH.exit( mResult );
    }
    
        
    return mResult;
  }
  
  /**
   * Closes the {@link AlertDispatcherThread}.
   */
  public void shutdown()
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "shutdown", null);
    try
    {
      cShutdown = true;
      if (cThread != null)
      {
        try
        {
          cThread.interrupt();
          // Waits at most one check period for the loop to end, then gives up.
          cThread.join(CHECK_PERIOD);
          cThread = null;
        }
        catch (Exception e)
        {
          mLTH.traceError("AlertDispatcherThread got a " + e.getMessage() + " while shutting down", e);
        }
      }
    }
    finally
    {
      mLTH.exit(null);
    }
  }
  
  

}
