package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.PerfCollectionException;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdMonitorPolicy;
import com.ibm.tpc.perf.meta.MdMonitorState;
import com.ibm.tpc.perf.meta.MdThresholdPolicy;
import com.ibm.tpc.perf.stats.IPerfDataService;
import com.ibm.tpc.perf.stats.PdPerfDataIterator;
import com.ibm.tpc.perf.stats.PdPerfStatsData;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

 /**
  * Thread that retries a failed monitor: rebuilds the summary data for the interval containing the
  * last statistics time, then asks PmControl to restart collection; on any failure the monitor is
  * recorded as stopped.
  */
 public class RestartMonitor extends Thread
 {
   //References to the various services
   private IPerfDataService pds;
   private IConfigDataService cds;
   private ILoggingService ils;
   private IMetaDataService mds;

   //The monitor state that failed previously
   private MdMonitorState ms;

   //Duration constants for a day, an hour, and 5 minutes (in seconds)
   private static final int ONE_DAY_DURATION  = 60 * 60 * 24;
   private static final int ONE_HOUR_DURATION = 60 * 60;
   private static final int FIVE_MIN_DURATION = 60 * 5;


   /**
    * Main constructor for this class
    *
    * @param ms  The monitor state that failed.
    */

   public RestartMonitor(MdMonitorState ms)
   {
      //Obtain references to the various services
      PmControl pmControl = PmControl.getInstance();
      ils = pmControl.getLoggingService();
      cds = pmControl.getConfigDataService();
      mds = pmControl.getMetaDataService();
      pds = pmControl.getPerfDataService();

      this.ms = ms;
   }  //End Constructor


   /**
    * The run method for this thread.
    */

   @Override
   public void run()
   {
      final String METHOD = "run()";

      // ms must be non-null; the device ID is dereferenced here before any try block, so a null
      // state ends the thread with an uncaught exception.
      ils.traceEntry(this,METHOD,"RestartMonitor thread started for " + ms.getDeviceId().getTraceName() + ".");

      Hashtable ht5Mins   = null;
      Hashtable htHourly  = null;
      Hashtable htDaily   = null;

      MdMonitorPolicy    mmpMon    = null;
      MdThresholdPolicy  mtpThr    = null;
      IScheduleId        sidSch    = null;
      DeviceId           did       = ms.getDeviceId();
      PerfTimestamp      ptsLastStats = ms.getLastStatisticsTime();


      // All three checked exception paths funnel into handleRestartFailure, so the monitor state
      // is always written back as stopped whenever the restart does not complete.
      try
      {
         //Obtain monitor and threshold policies
         mmpMon    = mds.getCustomMonitorPolicy(did);
         mtpThr    = mds.getThresholdPolicy(did);
         sidSch    = ms.getSchedulerId();

         //Begin summarizing 5-minute history data from the last interval processed (only if the collection interval is 60 seconds)
         if (ptsLastStats != null && mmpMon != null && mmpMon.getIntervalLength() == 60)
            ht5Mins = processSumData(did,ptsLastStats,(short) 1);

         //Begin hourly summarization
         if (ptsLastStats != null)
            htHourly = processSumData(did,ptsLastStats,(short) 2);

         //Begin daily summarization
         if (ptsLastStats != null)
            htDaily = processSumData(did,ptsLastStats,(short) 3);

         // The partial 5-minute summaries are folded into the hourly and daily sets so that the
         // last, unfinished 5-minute interval is also counted in the larger intervals handed to
         // the restarted collector.
         if (ht5Mins != null && ht5Mins.size() > 0)
         {
            // addSumData creates a table when htHourly or htDaily is null, so after this step both
            // are non-null whenever ht5Mins had entries.
            htHourly = addSumData(ht5Mins,htHourly,(short) 2);
            htDaily  = addSumData(ht5Mins,htDaily,(short) 3);
         }

         ils.traceMsg(this,METHOD,"Restarting Collector");


         //Request a restart of the collection for this device using the schedule that was specified above
         PmControl.getInstance().restartPerfMonitor(did,mmpMon,mtpThr,sidSch,ms,ht5Mins,htHourly,htDaily);
         //Trace that the monitor was successfully restarted
         ils.traceMsg(this,METHOD,"Completed restart of monitor for " + did.getTraceName() + ".");
      }
      catch (TPCServerException ex)
      {
         ils.traceException(this,METHOD,ex,"Failed to restart monitor for " + did.getTraceName() + ".");
         handleRestartFailure(ms,mmpMon,ex.getTPCMessage());
      }
      catch (PerfCollectionException ex)
      {
         ils.traceException(this,METHOD,ex,"Failed to restart monitor for " + did.getTraceName() + ".");
         handleRestartFailure(ms,mmpMon,ex.getTPCMessage());
      }
      catch (Throwable ex)
      {
         ils.traceException(this,METHOD,ex,"Internal Error.  Unexpected exception while attempting to restart monitor for " + did.getTraceName() + ".");
         // Unexpected errors carry no TPCMessage of their own, so a generic error message is
         // logged in its place.
         handleRestartFailure(ms,mmpMon,MsgUtil.getMsg(2141,'E'));
      }  //End try-catch block


      // A null table is reported as 0, the same as an empty one; processSumData returns null both
      // when summaries already exist and when no samples were found.
      ils.traceExit(this,METHOD,"RestartMonitor thread completed:" +
                    "  device="     + did.getTraceName() +
                    ", lastStats=" + ptsLastStats +
                    ", 5-mins="    + (ht5Mins == null ? "0" : Integer.valueOf(ht5Mins.size())) +
                    ", hourly="    + (htHourly == null ? "0" : Integer.valueOf(htHourly.size())) +
                    ", daily="     + (htDaily == null ? "0" : Integer.valueOf(htDaily.size())));
   }  //End run method



   //**************************************************************************
   //                             Helper Methods
   //**************************************************************************




   //*************************************************************************
   //                          processSumData
   //
   // - Obtains and performs summarization of any historical data required
   //   for the given device for the 5-minute, hourly or daily interval
   //   containing the last statistics time.
   // - If summary data already exists, then null will be returned.
   // - If no samples were found, then null will be returned.
   //*************************************************************************

   private Hashtable processSumData(DeviceId did,PerfTimestamp ptsLastStats,short sSumLev)
   {
      // Summarizes one interval (level 1 = 5-minute, 2 = hourly, 3 = daily) from the raw records
      // of every component type of the device, keyed by component ID. Returns null when summaries
      // already exist, when the existence query fails, or when nothing was summarized.
      final String METHOD = "processSumData()";

      ils.traceEntry(this,METHOD,"Processing " + (sSumLev == 1 ? "5-min sample" : (sSumLev == 2 ? "hourly" : "daily")) + " summary data for " + ptsLastStats + " for " + did.getTraceName());

      Hashtable    htRetVal = null;
      int          iLoop;
      short        sFirstType = -1;
      PerfTimestamp ptsLimit   = null;
      PdPerfDataIterator itr = null;

      //One map of summary objects per component type
      HashMap<ComponentId,PdPerfStatsData>[] sumList = (HashMap<ComponentId,PdPerfStatsData>[]) new
              HashMap [24];


      //Compute the day/time encodings for later use
      int iDay  = PerfTimestamp.convertTimestampToDateEnc(ptsLastStats,false);
      int iTime;
      int iDuration;


      //If a five minute interval was requested, then get the day and time
      if (sSumLev == 1)
      {
         iTime     = PerfTimestamp.convertTimestampToTimeEnc(ptsLastStats,false);
         // The time encoding appears to be HHMMSS, so integer division by 500 floors to the
         // 5-minute boundary: 142837 becomes 142500.
         iTime     = (iTime / 500) * 500;   //Note that this always rounds down to the previous five minute interval
         iDuration = FIVE_MIN_DURATION;
      }
      //If an hourly interval was requested, then get the hour (truncate minutes and seconds)
      else if (sSumLev == 2)
      {
         iTime     = PerfTimestamp.convertTimestampToTimeEnc(ptsLastStats,false);
         // Dividing by 10000 drops the minutes and seconds: 142837 becomes 140000.
         iTime     = (iTime / 10000) * 10000;  //Note that this always rounds down to the previous hour
         iDuration = ONE_HOUR_DURATION;
      }
      //If a daily interval was requested, then truncate hour, minutes, and seconds
      else
      {
         // Daily intervals start at midnight of the day holding the last statistics time.
         iTime     = 0;
         iDuration = ONE_DAY_DURATION;
      }  //End else if (daily)


      //Compute the start time for this interval as well as the activity time to query
      PerfTimestamp ptsStart = PerfTimestamp.convertDateTimeEncToTimestamp(iDay,iTime,ptsLastStats.getZoneOffset(),false);
      // The query window runs from ptsStart for iDuration seconds; a 5-minute request starting at
      // 14:25:00 covers 14:25:00 to 14:30:00.
      PerfActivityTime patTime = new PerfActivityTime(ptsStart,iDuration,0,0,(short) 2);


      //First, attempt to determine if the specified interval already exists
      short sCompTyp;
      short sDevTyp = did.getDeviceType();
      // The existence probe checks only one representative component type per device, 13 for
      // device type 6 and 12 otherwise. If that type has a summary, the whole device is skipped.
      if (sDevTyp == 6)
         sCompTyp = 13;
      else
         sCompTyp = 12;


      try
      {
         //Query at most one record to see if this device already has summary data for this period
         itr = (PdPerfDataIterator) pds.queryPerfStatsData(sSumLev,sCompTyp,sDevTyp,new DeviceId[] { did },null,
                              patTime,null,null,1);

         //If summary data was found, then return and do not process for this device
         if (itr != null && itr.hasNext() && itr.next() != null)
         {
            ils.traceExit(this,METHOD,"Summary data already exists.");
            return htRetVal;
         }
      }
      catch (Exception ex)
      {
         ils.traceException(this,METHOD,ex,"Unable to query performance data for sumType=" + sSumLev + ", compType=" + sCompTyp + ", devType=" + sDevTyp + ", device=" + did.getTraceName() + ", time=" + patTime);
         ils.traceExit(this,METHOD,"Unable to perform summation.");
         // A failed probe also skips summarization instead of risking duplicate summary rows.
         return htRetVal;
      }
      finally
      {
         //Attempt to release resources for the iterator to return data from the database
         if (itr != null)  itr.close();
         itr = null;
      }  //End try-catch-finally block


      //Otherwise, we will need to summarize historical records for each
      //  component type of this device.

      //Determine the type of data to be used as the source for summarization
      short sSumTyp;
      // 5-minute summaries are built from source type 4 and the larger levels from type 1.
      if (sSumLev == 1)
         sSumTyp = 4;
      else
         sSumTyp = 1;


      //Begin the summarization process for each component type of this device
      for (iLoop = 0; iLoop < ApiConstants.TYP_DEV_COMP_MAP[sDevTyp].length; iLoop++)
      {
         //Determine the current component type to be processed
         sCompTyp = ApiConstants.TYP_DEV_COMP_MAP[sDevTyp][iLoop];

         //Ignore components which have no statistics class for this level
         if (sSumLev == 1 && PmConstants.PERF_STATS_CLASSES[sDevTyp][sCompTyp] == null)
            continue;
         else if (sSumLev != 1 && PmConstants.PERF_STATS_CLASSES_SUM[sDevTyp][sCompTyp] == null)
            continue;


         //Obtain the records for this type of component within the given device
         int iCnt = 0;
         // Each component type gets its own map, indexed by type number; the array has 24 slots,
         // so component type values must stay below 24.
         sumList[sCompTyp] = new HashMap<ComponentId,PdPerfStatsData>();

         try
         {
            //Attempt to query the data
            itr = (PdPerfDataIterator) pds.queryPerfStatsData(sSumTyp,sCompTyp,sDevTyp,new DeviceId[] { did },null,
                                 patTime,null,null,-1);

            //While more samples still remain, get the next one
            while (itr != null && itr.hasNext())
            {
               //Get the next record of this component type and summarize
               PdPerfStatsData data = (PdPerfStatsData) itr.next();

               //Ignore records of another component type or before the start of the interval
               if (data.getCompId().getCompType() != sCompTyp)
                  continue;
               // The query may return records before the interval start, so they are dropped here.
               if (ptsStart.getTimeInMillis() > data.getTimeInMillis())
                  continue;


               //Until a component type has produced summaries, track the earliest sample time
               if (sFirstType == -1)
               {
                  // Only samples from component types processed before the first one that yields
                  // summaries can move ptsLimit. Later types then exclude samples older than that
                  // earliest time, so all types cover the same starting point.
                  if (ptsLimit == null || ptsLimit.getTimeInMillis() > data.getTimeInMillis())
                     ptsLimit = data.getDevTime();
               }
               //Afterwards, ignore samples earlier than that time
               if (sFirstType != -1 && ptsLimit.getTimeInMillis() > data.getTimeInMillis())
                  continue;


               //Obtain the existing summary object for this component
               PdPerfStatsData sum = sumList[sCompTyp].get(data.getCompId());

               //If no summary object currently exists for this component ID, then create one
               if (sum == null)
               {
                  //Construct a new performance statistics object for this type of component
                  if (sSumLev == 1)
                     sum = CollLogic.constructPerfStats(sDevTyp,sCompTyp);
                  else
                     sum = CollLogic.constructPerfStats(sDevTyp,sCompTyp,(short) 1);

                  //Populate the fields of the summary object that won't change
                  sum.setCompId(data.getCompId());
                  // The alternate component ID is copied once, from the first sample seen for this
                  // component.
                  sum.setAlternateCompId(data.getAlternateCompId());
                  sum.setSummLevel(sSumLev);
                  if (sSumLev == 2)
                     sum.setIntervalLen(ONE_HOUR_DURATION);
                  else if (sSumLev == 3)
                     sum.setIntervalLen(ONE_DAY_DURATION);

                  //Store the summary object in the hashmap for later retrieval
                  sumList[sCompTyp].put(data.getCompId(),sum);
               }  //End if (summary object needs creating)

               //Summarize the retrieved record with the summary object for this component
               sum.summarizeStats(data);
               // iCnt counts only the records actually summarized, not the ones skipped by the
               // filters.
               iCnt++;  //Yes, this record has been included in the summarization
            }  //End while

            //For component type 3, resolve any previous, deprecated component IDs
            if (sCompTyp == 3)
               retrofitContrIds(sumList[sCompTyp]);

            //If anything was summarized, then remember this component type
            if (sumList[sCompTyp].size() > 0)
               sFirstType = sCompTyp;
         }
         catch (Exception ex)
         {
            // A failure for one component type is traced and the loop continues, so the other
            // types can still produce summaries. Any partial map already built for this type is
            // kept.
            ils.traceException(this,METHOD,ex,"Unable to query performance data for sumType=" + sSumTyp + ", compType=" + sCompTyp + ", devType=" + sDevTyp + ", device=" + did.getTraceName() + ", time=" + patTime);
            ils.traceMsg(this,METHOD,"Unable to perform summation for compType=" + sCompTyp + " (" + PmConstants.COMPTYPE_TAGS[sCompTyp] + ").");
         }
         finally
         {
            //Attempt to release resources for the iterator to return data from the database
            if (itr != null)  itr.close();
            itr = null;
         }  //End try-catch-finally block


         ils.traceMsg(this,METHOD,"Processed " + iCnt + " records for the " + PmConstants.COMPTYPE_TAGS[sCompTyp] + " (type=" + sCompTyp + ") components of " + did.getTraceName());
      }  //End for loop



      //Collect all of the summary objects of each component type into
      //  the hashtable to be returned
      for (HashMap hm: sumList)
      {
         // Component IDs are assumed unique across types, so putAll merges all the maps without
         // overwriting entries.
         if (hm != null && hm.size() > 0)
         {
            //If a hashtable of data has not yet been created for this device, then create one now
            if (htRetVal == null)
               htRetVal = new Hashtable();

            //Add all relevant summary objects to the hash table to be returned
            htRetVal.putAll(hm);
         }
      }


      ils.traceExit(this,METHOD,"Returning " + (htRetVal == null ? "0" : Integer.valueOf(htRetVal.size())) + " " + (sSumLev == 1 ? "5-min sample" : (sSumLev == 2 ? "hourly" : "daily")) + " records.");
      return htRetVal;
   }  //End processSumData method




   //*************************************************************************
   //                          addSumData
   //
   // - Summarizes the given samples into the given summary objects for the
   //   requested summary level, creating summary objects as needed.
   // - Returns the hashtable of summary objects.
   //*************************************************************************

   private Hashtable addSumData(Hashtable<ComponentId, PdPerfStatsData> htSamples,
                           Hashtable<ComponentId, PdPerfStatsData> htSummary, short sSumLev) {
      // Folds each sample into the summary for its component ID at level sSumLev, creating
      // summaries as needed. Returns htSummary (or a new table), or null if both inputs are null
      // or empty.
      ils.traceEntry(this,"addSumData");

      ComponentId     cid;
      PdPerfStatsData summs;
      short           compTyp,devTyp;
      Hashtable<ComponentId, PdPerfStatsData> retVal = htSummary;


      //Create the summary hashtable if needed
      if (retVal == null && htSamples != null && htSamples.size() > 0)
         retVal = new Hashtable<ComponentId, PdPerfStatsData>();


      if (htSamples != null)
      {
         //Process each of the current samples
         for (PdPerfStatsData sample : htSamples.values()) {
            //Get this sample's component ID
            cid = sample.getCompId();
            // Samples are grouped by their own component ID, so a retrofitted controller ID lands
            // in the same summary as later data for the current ID.
            devTyp = cid.getDeviceId().getDeviceType();
            compTyp = cid.getCompType();

            //If this type of sample cannot be summarized, then move on to the next
            if (PmConstants.PERF_STATS_CLASSES_SUM[devTyp][compTyp] == null)
               continue;

            //Obtain the summary object for this component ID (from the hashmap of summary objects)
            summs = retVal.get(cid);

            //If no summary object currently exists for this component ID, then create it
            if (summs == null) {
               // The summary class is always built with argument 1, even for 5-minute samples,
               // because the target is the hourly or daily level.
               summs = CollLogic.constructPerfStats(devTyp,compTyp,(short) 1);
               //Populate the fields of the summary object that won't change
               summs.setCompId(cid);
               summs.setAlternateCompId(sample.getAlternateCompId());
               summs.setSummLevel(sSumLev);
               if (sSumLev == 2)
                  summs.setIntervalLen(ONE_HOUR_DURATION);
               else if (sSumLev == 3)
                  summs.setIntervalLen(ONE_DAY_DURATION);

               //Store the summary object in the hashmap, and then proceed with summarization
               retVal.put(cid, summs);
            }  //End if (no summary object exists)

            //Finally, summarize the sample object with the summary object
            summs.summarizeStats(sample);
         }
      }

      ils.traceExit(this,"addSumData");
      return retVal;
   }  //End addSumData method



   //*************************************************************************
   //                          retrofitContrIds
   //
   //This will inspect the component IDs found in the hashmap, and replace
   //  any deprecated IDs (component key 0 or 1) with the current IDs
   //  resolved by the config data service.
   //*************************************************************************

   private void retrofitContrIds(HashMap<ComponentId, PdPerfStatsData> hmContrData) {
      //If there is no data, then return unchanged
      if (hmContrData != null && hmContrData.size() > 0) {
         // Rewrites keys with component key 0 or 1 to the IDs resolved by the config data service.
         // The map is modified only after both scans finish, so no iterator is invalidated.
         int                cInvIds = 0;
         ComponentId  key,  oldIDs[], newIDs[];
         Iterator<ComponentId>     itr;
         PdPerfStatsData     value;

         //Determine how many deprecated IDs we will need to replace
         for (Iterator itr1=hmContrData.keySet().iterator(); itr1.hasNext();) {
            key = (ComponentId) itr1.next();
            //Only concerned if this is a deprecated ID
            if (key.getCompKey() == 0 || key.getCompKey() == 1)
               cInvIds++;
         }

         //If we found some deprecated IDs, then process
         if (cInvIds > 0)
         {
            //Populate a list of old component keys
            oldIDs = new ComponentId[cInvIds];
            // The count is reset and reused as the fill index, so the second pass fills oldIDs in
            // the same key order as the first scan.
            cInvIds = 0;
            for (itr=hmContrData.keySet().iterator(); itr.hasNext();)
            {
               key = itr.next();
               //Only populate if this is a deprecated ID
               if (key.getCompKey() == 0 || key.getCompKey() == 1)
                  oldIDs[cInvIds++] = key;
            }


            //Call the config data service to resolve these component IDs to the current IDs
            newIDs = cds.populateComponentIds(oldIDs);


            //For each of the old component IDs, switch them to match the data in the corresponding new component ID
            for (int iLoop = 0;iLoop < oldIDs.length;iLoop++)
            {
               // newIDs must be the same length as oldIDs and in the same order. If a new ID
               // equals a key that already exists, put replaces that entry.
               value = hmContrData.get(oldIDs[iLoop]);  //Obtain the value object (summary object) with the old key
               value.setCompId(newIDs[iLoop]);          //Change the component ID embedded within the value object
               hmContrData.remove(oldIDs[iLoop]);       //Remove the old key from the hashmap
               hmContrData.put(newIDs[iLoop],value);    //Add the summary object back to the hashmap with the new key
            }
         }
      }
   }  //End retrofitContrIds method


   /**
    * Records a failed restart: logs tmErr to a temporary collector log, marks the state stopped
    * (1) with completion code 3, updates the scheduled run status when a schedule exists, and
    * always sends the collection-failed event. Each step catches its own errors so the later steps
    * still run.
    */
   private void handleRestartFailure(MdMonitorState ms, MdMonitorPolicy mp, TPCMessage tmErr){
	   final String METHOD = "handleRestartFailure";
	   PmControl pControl = PmControl.getInstance();
	   DeviceId did = ms.getDeviceId();
       IScheduleId sid = ms.getSchedulerId();
	   
	   //If an error message exists, then log it to the collector log
       if(tmErr != null){
    	   try{
    		   //Initially, attempt to store the error message in the
    		   //  collector log
    		   int maxStatusSize;
    		   if (mp == null)
    		   {
    			   ils.traceMsg(this,METHOD,"the mp in handleRestartFailure is null");
    			   // Without a custom policy, the default policy for the device type supplies the
    			   // log size limit.
    			   maxStatusSize = mds.getDefaultMonitorPolicy(did.getDeviceType()).getMaxStatusLogSize();
    		   }
    		   else
    			   maxStatusSize = mp.getMaxStatusLogSize();
	    	   // The collector logger exists only for this one message; it is created and removed
	    	   // around the write.
	    	   ils.createCollectorLogger(did,sid,maxStatusSize);
	           ils.logCollectorMsg(tmErr,did);
	           ils.removeCollectorLogger(did);
    	   }catch(Exception exc){
    		   ils.traceException(this,METHOD,exc,"Unable to update collector log with error message: " + tmErr.getMessage());
    	   }
       }
       
       
       //Update current monitor state for this device to indicate that the monitor is stopped
       try
       {
          //Unless the monitor is in state 6, set the stop time to now
          if (ms.getState() != 6)
              ms.setStopTime(new PerfTimestamp());
          // The state and error message are set even when the stop time is kept because the state
          // is 6.
          ms.setState((short) 1);
          ms.setCompletionCode((short) 3);
          ms.setErrorMsg(tmErr);

          //Store the updated monitor state
          pControl.getMetaDataService().setMonitorState(ms);
       }
       catch (Exception ex)
                   {
          ils.traceException(this,METHOD,ex,"Unable to update monitor state with restart failure.");
                   }


       //If there is a schedule id available, then update the currently associated run and job states
       if(sid != null){
          try
                 {
        	  //Update the current run and job status
        	  pControl.getSchedStatusService().updateStatus(did,sid,ms);
                 }
          catch (Exception ex)
                 {
             // The run and job status update failure is logged as an error message as well as
             // traced.
             ils.logMsg(2139,'E',did.getDisplayName(),null);
             ils.traceException(this,METHOD,ex,"Unable to update run and job states with restart failure.");
                 }
       }
       
       //Send a message to any subscribed clients
       PmControl.sendCollectionFailedEvent(did,ms,mp,sid);
   }
 }
