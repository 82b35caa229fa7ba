package com.ibm.tpc.srvmon.util;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Thread periodically collecting data samples from the registered data caches.
 */
public class CollectorThread extends Thread
   {
   //
   // Data
   //
   /** Config */
   private DevSrvMonitorConfig cConfig = null;
   /** Capture enabled */
   private boolean cIsCaptureEnabled = true;
   /** Collector intervall */
   private long cInterval = 30000; //30 seconds
   /** List of data cache object to collect data from */
   private List cDataCacheList = null;
   
   
      
   
   //
   // Constructor
   //
   public CollectorThread(String pName, long pCollectInterval, DevSrvMonitorConfig pConfig)
      {
      // The thread name shows the interval actually used: a non-positive value falls back to 30000
      // ms.
      super("TPC Server Monitor Collector Thread - (" + (pCollectInterval > 0 ? pCollectInterval : 30000L) + ")");
      cConfig = pConfig;
      if (pCollectInterval > 0)
         cInterval = pCollectInterval;
      cDataCacheList = new ArrayList();
      }
      
      
   //
   // Public methods
   //
   public void run()
      {
      DevSrvMonitorConfig.writeMsg("Starting collector thread with interval " + 
                                   cInterval);
      long mDuration = 0;
      while (isCaptureEnabled())
         {
         try
            {
            try
               {
               // The time the previous pass took is subtracted so that passes start about one
               // interval apart; for example, with 30000 ms and a 4000 ms pass, the sleep is 26000
               // ms.
               sleep(cInterval - mDuration);
               }
            catch (InterruptedException pEx) {}
            
           
            // Checked again after sleeping so that no pass runs after capturing was disabled
            // during the sleep.
            if (isCaptureEnabled())
               {
               //collect data
               mDuration = collectData();
               // If a pass takes longer than the interval, the next sleep would be negative, which
               // sleep rejects; resetting to 0 makes the next wait a full interval.
               if (mDuration > cInterval)
                  {//more than interval, warn
                  DevSrvMonitorConfig.writeMsg("WARNING - Duration of data collection greater than " +
                                               "interval. Skipping interval(s).");
                  mDuration = 0;
                  }
               
               //send data collection summary
               cConfig.sendSummary();
               }
            }
         catch (Throwable pEx)
            {
            // Any failure in a pass is logged and the loop continues, so one bad pass does not
            // stop collection.
            DevSrvMonitorConfig.writeMsg("ERROR - Catched Throwable during collection run: " + 
                                         pEx.getMessage());
            DevSrvMonitorConfig.writeError(pEx);
            }
         }
      
      DevSrvMonitorConfig.writeMsg("Exiting collector thread with interval " + 
                                   cInterval);
      }//end of run()
   
   
   /**
    * @return A boolean value indicating whether data collection is currently enabled
    */
   public boolean isCaptureEnabled()
      {
      return cIsCaptureEnabled;
      }
   
   /**
    * Turns data collection off
    */
   public void disableCapturing()
      {
      cIsCaptureEnabled = false;   
      }
   
   /**
    * Adds a data cache to collect data from.
    * @param pCache
    */
   public void addDataCache(MonitorDataCache pCache)
      {
      // Once capturing is off, run() has ended or is ending, so a new cache would never be
      // sampled.
      if (!isCaptureEnabled())
         throw new IllegalStateException("Collector threas has already ended.");
      
      synchronized(cDataCacheList)
         {
         cDataCacheList.add(pCache);
         }
      }
   
   /**
    * Removes a data cache object from future data collection
    * @param pCache
    */
   public void removeDataCache(MonitorDataCache pCache)
      {
      synchronized(cDataCacheList)
         {
         cDataCacheList.remove(pCache);
         // Removing the last cache permanently stops the thread; after that, addDataCache throws.
         if (cDataCacheList.isEmpty())
            {
            //stop 
            disableCapturing();
            }
         }
      }
   
   
   
   
   //
   // Private methods
   //
   /**
    * Initiates a data collection pass on all data caches at a time. 
    * Each data cache will collect data from a different sub-system.
    * @return Length of last data collection pass
    */
   private long collectData()
      {
      long mStart = System.currentTimeMillis();
      
      // The list lock is held for the whole pass, so caches added or removed meanwhile wait until
      // the pass ends.
      synchronized(cDataCacheList)
         {
         Iterator mCacheIt = cDataCacheList.iterator();
         while (mCacheIt.hasNext())
            {
            MonitorDataCache mCache = (MonitorDataCache)mCacheIt.next();
            try
               {
               mCache.collectDataSample(false);
               }
            catch (Exception pEx)
               {
               DevSrvMonitorConfig.writeMsg("ERROR - Exception during data sample collection: " + 
                                            pEx.getMessage());
               DevSrvMonitorConfig.writeError(pEx);
               }
            }
         }
      
      //calculate duration
      long mReturn = (System.currentTimeMillis() - mStart);
      if (DevSrvMonitorConfig.stDbg)
         DevSrvMonitorConfig.writeMsg("Data collection pass took " + mReturn + " ms.");
      
      //warn if more than 50% of interval 
      float mPercentage = (float) mReturn / cInterval;
      // A worked example: a 20000 ms pass with a 30000 ms interval gives 0.67 and the warning
      // shows 67.
      if (mPercentage > 0.5)
         {
         DevSrvMonitorConfig.writeMsg("WARNING - data collection takes more than 50% of interval (" +
                                      Math.round(100 * mPercentage) + ").");
         }
      
      return mReturn;
      }
   
   public long getInterval()
      {
      return cInterval;
      }

   }
