/*
 * Keeps in-memory statistics of server actions. Four static trackAction overloads wrap a request,
 * a job run, a service/method pair or a device process in an ActionRep, which takes the next
 * sequential ID and its start time. Each ActionRep is registered in a map of active actions under
 * the singleton's lock. Callers keep the returned ID and pass it to completeRequest, which moves
 * the entry into a bounded list of recently completed actions and records its duration.
 * getActionDump copies both collections under the same lock and renders them, with the created and
 * completed counters, as CRLF-separated text.
 */
package com.ibm.tpc.srvmon.util;

import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.request.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Singleton class tracking executed actions (requests, jobs and API calls).
 * Keeps a map of the currently active actions and a list of recently completed ones.
 */
public final class ActionStats
   {
   //
   // Data
   //
   /** Singleton instance */
   private static ActionStats stSingletonInst = new ActionStats();
   /** Running service ID locator */
   private static long stID = Long.MIN_VALUE;
   /** Stats */
   private static long stCreatedActions = 0;
   /**
    * Both counters are static and only ever incremented: the created count in the ActionRep
    * constructor, the completed count in markComplete. The difference therefore includes the
    * actions still running.
    */
   private static long stCompletedActions = 0;
   /** Map of running services */
   private Map cActiveActions = null;
   /**
    * Target size of the recent-completed list. completeRequest trims only once the list passes
    * this value plus 5, and then drops five entries at a time.
    */
   private static int RECACTLISTSIZE = 500;
   /** List of recentely completed services */
   private LinkedList cRecentCompletedActions = null;
   /** Date Formatter */
   private static final SimpleDateFormat stDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS");
   /** Action type identifiers */
   private static final int AT_DATS_UI_REQUEST = 1;
   private static final int AT_DATS_JOB_REQUEST = 2;
   private static final int AT_DEVS_API_REQUEST = 3;
   private static final int AT_DEVS_JOB_REQUEST = 4;
   
   
   
   //
   // Constructor
   //
   private ActionStats()
      {
      // Both collections are plain unsynchronized ones, so changes to them are made inside blocks
      // locked on the singleton.
      cActiveActions = new HashMap();
      cRecentCompletedActions = new LinkedList();
      }
   


   //
   // Public methods
   //
   public static Long trackAction(Request pRequest)
      {
      // ActionRep is a non-static inner class, so it is created through the singleton instance.
      // Its constructor assigns the ID and start time and counts the action as created.
      ActionRep mRep = stSingletonInst.new ActionRep(pRequest);
      return stSingletonInst.trackAction(mRep);
      }
   
   public static Long trackAction(JobRun pJob)
      {
      ActionRep mRep = stSingletonInst.new ActionRep(pJob);
      return stSingletonInst.trackAction(mRep);
      }
   
   public static Long trackAction(String pService, String pMethod)
      {
      ActionRep mRep = stSingletonInst.new ActionRep(pService, pMethod);
      return stSingletonInst.trackAction(mRep);
      }
   
   public static Long trackAction(String pProcessName, String pScannerID, 
                                  String pDeviceServerRunNumber, boolean pMainProc)
      {
      ActionRep mRep = stSingletonInst.new ActionRep(pProcessName, pScannerID, pDeviceServerRunNumber, pMainProc);
      return stSingletonInst.trackAction(mRep);
      }
   
   /**
    * Registers the action under its ID and returns that ID, which the caller must later pass to
    * completeRequest. The put is made under the same lock that completeRequest and
    * getActionDump use on the same HashMap.
    */
   private Long trackAction(ActionRep pRep)
      {
      // The ID is boxed here and becomes the map key. completeRequest finds the entry by Long
      // equality, so the caller can pass back this object or any equal Long.
      Long mID = pRep.getID();
      synchronized(stSingletonInst)
         {
         stSingletonInst.cActiveActions.put(mID, pRep);
         }
      return mID;
      }
   
   public static void completeRequest(Long pID)
      {
      synchronized(stSingletonInst)
         {
         // Removing before marking means a second call with the same ID finds nothing and returns,
         // so a registered action is completed and listed at most once.
         ActionRep mRep = (ActionRep)stSingletonInst.cActiveActions.remove(pID);
         // IDs that were never tracked, or that were already completed, are ignored without error.
         if (mRep == null)
            {
            return;
            }
         else
            {
            //uodate stats
            if (!mRep.markComplete())
               {
               //action already completed ???
               return;
               }

            //add actionn to list of recent actions
            stSingletonInst.cRecentCompletedActions.add(mRep);
            // Trimming happens in batches. When the 506th entry is added, the five oldest go and
            // 501 remain, so once full the list holds between 501 and 505 actions.
            if (stSingletonInst.cRecentCompletedActions.size() > RECACTLISTSIZE + 5)
               {
               //remove elements from head (the oldest ones)
               stSingletonInst.cRecentCompletedActions.removeFirst();
               stSingletonInst.cRecentCompletedActions.removeFirst();
               stSingletonInst.cRecentCompletedActions.removeFirst();
               stSingletonInst.cRecentCompletedActions.removeFirst();
               stSingletonInst.cRecentCompletedActions.removeFirst();
               }
            }
         }//end of synchronized block
      }
   
   /**
    * Counts actions that were registered but not yet passed to completeRequest.
    */
   public static int getRunningActions()
      {//cnt of RUNNING requests
      return stSingletonInst.cActiveActions.size();
      }
   
   public static long getCreatedActionCount()
      {
      return stCreatedActions;  
      }

   public static long getCompletedActionCount()
      {
      return stCompletedActions;
      }
   
   /**
    * Builds a CRLF-separated report: the counters, then each active action, then the recent
    * completed actions, one toString line each.
    */
   public static String getActionDump()
      {
      StringBuffer mReturn = new StringBuffer();
      boolean wrn = false;
      ArrayList completedActions;
      ArrayList activeActions;
      
      synchronized(stSingletonInst)
         {
         // Both collections are copied while the lock is held, and the text is built from the
         // copies afterwards, so formatting does not hold up tracking or completion.
         completedActions = new ArrayList(stSingletonInst.cRecentCompletedActions);
         // If copying the active map's values fails, the dump reports a warning and an empty list
         // instead of failing.
         try
            {
            activeActions = new ArrayList(stSingletonInst.cActiveActions.values());
            }
         catch (Throwable th)
            {
            wrn = true;
            activeActions = new ArrayList(0);
            }
         }
      
      mReturn.append("\r\n");
      mReturn.append("Created/Completed actions: ").append(stCreatedActions);
      mReturn.append("/").append(stCompletedActions).append("\r\n");

      mReturn.append("\r\n");
      mReturn.append("Active actions:").append("\r\n");
      if (wrn)
         {
         mReturn.append("Warning: List of active actions could not be retrieved");
         mReturn.append("\r\n");
         }
      // Active actions come out in HashMap iteration order, which is unrelated to start time or
      // ID.
      Iterator mI = activeActions.iterator();
      while (mI.hasNext())
         {
         mReturn.append(mI.next().toString()).append("\r\n");
         }

      mReturn.append("\r\n");
      mReturn.append("Recent (completed) actions:").append("\r\n");
      // Completed actions are listed oldest first, as they were appended to the tail of the list.
      mI = completedActions.iterator();
      while (mI.hasNext())
         {
         mReturn.append(mI.next().toString()).append("\r\n");
         }
      
      return mReturn.toString();
      }
   
   
   //
   // ActionRep class
   //
   private class ActionRep
      {
      //
      // Data
      //
      /** ID of action */
      private long cID = stID++;
      /** Action start time */
      private long cStartTime = -1;
      /** Action duration */
      private long cDuration = -1;
      /** Context info */
      private String[] cActionInfo = null;
      /** Type key */
      private int cTypeKey = Integer.MIN_VALUE;
      /** Action type */
      private int cActionType = -1;
      
      
      
      //
      // Constructor
      //
      private ActionRep()
         {
         // Every constructor starts here through this(), so each action gets its start time and is
         // counted as created once. Its ID was already taken from stID by the field initializer,
         // starting at Long.MIN_VALUE.
         cStartTime = System.currentTimeMillis();
         stCreatedActions++;
         }
      
      protected ActionRep(Request pRequest)
         {
         this();
         
         cActionType = AT_DATS_UI_REQUEST;
         cActionInfo = new String[] {pRequest.machineName, pRequest.userName, 
                      pRequest.serviceName, pRequest.typeCode + "/" + pRequest.subType };
         // The type key hashes the type number with the last info element. For example, a request
         // with typeCode 7 and subType 2 hashes the string "1/7/2", so requests of one type and
         // sub-type share a key.
         cTypeKey = (cActionType + "/" + cActionInfo[3]).hashCode();
         }
      
      protected ActionRep(JobRun pJob)
         {
         this();
         
         cActionType = AT_DATS_JOB_REQUEST;
         cActionInfo = new String[] {pJob.user, pJob.environment, "" + pJob.computerID, 
                                     pJob.jobName + "/" + pJob.jobType };
         cTypeKey = (cActionType + "/" + cActionInfo[3]).hashCode();
         }
      
      protected ActionRep(String pService, String pMethod)
         {
         this();
         
         cActionType = AT_DEVS_API_REQUEST;
         cActionInfo = new String[] {pService + "/" + pMethod};
         // For API calls the hashed string is 3, a slash, then service/method, e.g. "3/Svc/get".
         cTypeKey = (cActionType + "/" + cActionInfo[0]).hashCode();
         }
      
      protected ActionRep(String pProcessName, String pScannerID, String pDeviceServerRunNumber, boolean pMainProc)
         {
         this();
         
         cActionType = AT_DEVS_JOB_REQUEST;
         cActionInfo = new String[] {pProcessName, pScannerID, pDeviceServerRunNumber + "/" + pMainProc};
         // Here the key uses the scanner ID at index 1 rather than the last element, so processes
         // on the same scanner share a key whatever their name or run number.
         cTypeKey = (cActionType + "/" + cActionInfo[1]).hashCode();
         }
      
      
      //
      // Public methods
      //
      public String toString()
         {//return a subjective description of service metadata
         StringBuffer mReturn = new StringBuffer();
         // cActionType picks the labels for the info fields. A value outside the four constants
         // adds no type section, leaving only the start and duration.
         switch (cActionType)
            {
            case AT_DATS_UI_REQUEST:
               mReturn.append("Data Server  UI Request: ");
               mReturn.append("Machine: ").append(cActionInfo[0]).append(";");
               mReturn.append(" User: ").append(cActionInfo[1]).append(";");
               mReturn.append(" Service: ").append(cActionInfo[2]).append(";");
               mReturn.append(" Type/Sub-Type: ").append(cActionInfo[3]).append(";");
               break;
            case AT_DATS_JOB_REQUEST:
               mReturn.append("Data Server Job Request: ");
               mReturn.append("User: ").append(cActionInfo[0]).append(";");
               mReturn.append(" Environment: ").append(cActionInfo[1]).append(";");
               mReturn.append(" Computer: ").append(cActionInfo[2]).append(";");
               mReturn.append(" Name/Type: ").append(cActionInfo[3]).append(";");
               break;
            case AT_DEVS_API_REQUEST:
               mReturn.append("Device Server Job Request: ");
               mReturn.append("Service/Method: ").append(cActionInfo[0]).append(";");
               break;
            case AT_DEVS_JOB_REQUEST:
               mReturn.append("Device Server API Request: ");
               mReturn.append("Process Name: ").append(cActionInfo[0]).append(";");
               mReturn.append(" Scanner ID: ").append(cActionInfo[1]).append(";");
               mReturn.append(" Run Number/Main Process: ").append(cActionInfo[2]).append(";");
               break;
            }
         mReturn.append(" Started: ").append(stDateFormat.format(new Date(cStartTime))).append(";");
         // A duration of -1 marks a running action, shown as whole seconds since start by integer
         // division (2,500 ms elapsed prints 2). A completed action shows its stored milliseconds.
         mReturn.append(" Duration: ").append(cDuration == -1 ? 
                                              "running since " + (System.currentTimeMillis() - cStartTime)/1000
                                              + " second(s)" : "" + cDuration + " ms");
         return mReturn.toString();
         }
      
      //getters
      /** 
       * Returns duration in millis 
       */
      public long getDuration()
         {
         return cDuration;
         }
      
      public Long getID()
         {
         // A fresh Long is created on each call, and map lookups rely on equals rather than
         // identity.
         return new Long(cID);
         }
      
      public int getTypeKey()
         {
         return cTypeKey;
         }
      
      /**
       * Marks the ActionRep as complete,
       * calculates the duration and updates stats.
       * @return true if mark was successful, false if action has already been completed
       */
      public boolean markComplete()
         {
         // -1 is the not-yet-completed marker set at construction. The first call stores the
         // elapsed milliseconds and counts the completion; later calls change nothing and return
         // false.
         if (cDuration == -1)
            {
            cDuration = System.currentTimeMillis() - cStartTime;
            stCompletedActions++;
            return true;
            }
         else
            {
            return false;
            }
         }
      }//end of ActionRep class
   
   }
