/*
 * Runs one background thread that deletes rows from TPC.T_RECENT_TICKET opened more than 48 hours
 * ago. getInstance creates and starts the thread on first use. run waits on the instance's monitor
 * between purges, and doPurge runs each delete and commits it. shutdown sets a flag, wakes the
 * waiting thread so it exits, and clears the stored instance.
 */
package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.db2.jcc.am.SqlException;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

public class RecentTicketPurgeThread extends Thread 
{
   /**
    * Cleared by shutdown, so a later getInstance call builds and starts a fresh thread.
    */
   private static RecentTicketPurgeThread rtptMain = null;

   private static final String className = RecentTicketPurgeThread.class.getName();
   public static ITracer traceLogger = null;

   private static final long DEFAULT_PURGE_TIME = 86400000L;  // 24 hours
   private static final long STARTUP_PURGE_TIME = 3600000L;  // 1 hour

   /**
    * Volatile so the loop sees the flag that shutdown sets, even when the loop checks it outside
    * the lock.
    */
   private volatile boolean bShutdown = false;

   /**
    * The cutoff is worked out by the database from its own current timestamp.
    */
   private static final String DELETE_TICKET = 
                     "delete FROM TPC.T_RECENT_TICKET WHERE DATE_OPENED < (current_timestamp - 48 hours)";

   private RecentTicketPurgeThread()
   {
	      super("RecentTicketPurgeThread");
	      traceLogger = LogAndTraceManager.getProcessTracer();
   }
   
   /**
    * Class-level locking keeps concurrent callers from creating and starting two threads.
    */
   public static synchronized RecentTicketPurgeThread getInstance() 
   {
      if ( rtptMain == null ) 
      {
         rtptMain = new RecentTicketPurgeThread();
         rtptMain.start();
      }
      return rtptMain;
   }

   @Override
   public void run() 
   {
      String methodName = "run()";

      // The first purge runs shortly after startup, later ones once a day.
      long sleepTime = STARTUP_PURGE_TIME;
      
      traceLogger.debug(className, methodName, "RecentTicketPurgeThread is starting", new Object[]{});

      while ( ! isShutdownInProgress() )
      {
         // shutdown holds this same monitor while it sets the flag and calls notifyAll, so its
         // wakeup cannot be lost between the flag check and the wait.
         synchronized (this)
         {
            if ( isShutdownInProgress() ) return ;

            // Simple Timer
            try 
            {
            	traceLogger.debug(className, methodName, "RecentTicketPurgeThread is going to sleep", new Object[]{sleepTime + " milliseconds."});
            	// Returns on timeout or when notified; the loop rechecks the flag before purging.
            	wait(sleepTime); 
            } 
            catch (InterruptedException ie) 
            {
               if ( isShutdownInProgress() ) return;
            }

         }  // end synchronized block

         try
         {
            // Runs outside the lock, so shutdown is not blocked while a delete is in progress.
            doPurge();
         }
         catch ( Exception e )
         {
            traceLogger.error(className, methodName, "Recent ticket purge failed: ", e);
         }
         
         // The first purge comes about 3,600,000 ms (1 hour) after start; each later purge comes
         // 86,400,000 ms (24 hours) after the previous one ends.
         sleepTime = DEFAULT_PURGE_TIME;

      }  // end while ( ! isShutdownInProgress() )

   }
   
   private boolean isShutdownInProgress()
   {
      return bShutdown;
   }

   private void doPurge()
   {
      String methodName = "doPurge";
      traceLogger.debug(className, methodName, "Attempting to purge expired tickets", new Object[]{});
      
      try (DBConnection dbConn = ServiceUtils.getConnection())
      {
         // Now attempt to purge expired rows from T_RECENT_TICKET in db
         try (DBPreparedStatement ps = dbConn.prepareStatement(DELETE_TICKET))
         {
            int rowsPurged = ps.executeUpdate();
            // If the delete or the commit throws, the catch below rolls back instead.
            dbConn.commit();
            traceLogger.debug(className, methodName, "Successfully purged " + rowsPurged + " rows from table.", new Object[]{});
         }
         catch ( SQLException sqlEx )
         {
            traceLogger.error(className, methodName, "Problem committing purged tickets: " + sqlEx, new Object[]{});
            try
            {
               // Undoes any uncommitted delete; a failure here is ignored.
               dbConn.rollback();
            }
            catch ( SqlException x)
            {
               // Do nothing.
            }
         }
      }
      catch ( SQLException purgeEx )
      {
          traceLogger.error(className, methodName, "Problem purging tickets: " + purgeEx, new Object[]{});
      }
   }

   public synchronized void shutdown()
   {
      String methodName = "shutdown";
      traceLogger.debug(className, methodName, "Shutting down.", new Object[]{});
      // Set before notifyAll so the woken thread sees it and returns.
      bShutdown = true;
      notifyAll();
      resetSingleton();
   }

   private static synchronized void resetSingleton()
   {
      rtptMain = null;
   }

}
