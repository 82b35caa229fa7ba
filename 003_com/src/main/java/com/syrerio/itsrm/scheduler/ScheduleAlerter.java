/*
 * Builds and queues schedule-failure alerts. alert looks up the schedule's alert definition by ID
 * and rewrites some condition codes to another code and alert category. It then fills a parameter
 * array with the schedule name, job type and run counts. It queues one Alert per resource found
 * for the schedule, or a single Alert with no resource attached. The definition accessor is
 * created and prepared on first use and kept across calls until close drops it, while the static
 * OID and slot-name tables are filled by the constructor and shared by every instance.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class ScheduleAlerter
{
    private Connection        dbc;
    private AlertDefinition   alertDef;
    private TAlertDefinition  alertAccessor;
    private TResAttr          attributeAccessor;
    /**
     * Indexed by the key constants below and sized KEY_COUNT; alert replaces it with a new array
     * on each call.
     */
    private String []         alertParms;
    /**
     * Scratch space for the "creator.name" string; alert clears it before each use, so contents
     * never carry over between calls.
     */
    private StringBuffer      buffer = new StringBuffer(65);


    /**
     * Shared indexes into alertParms, snmpOIDs and tecSlotNames, with KEY_COUNT as their length.
     * FAILED_JOBS and TOTAL_JOBS get no OID or slot name, so those table entries stay null.
     */
    private static final int SCHEDULE_NAME              =  0;
    private static final int SCHEDULE_TYPE              =  1;
    private static final int SCHEDULE_RUN               =  2;
    private static final int ALERT_TYPE                 =  3;
    private static final int FAILED_JOBS                =  4;
    private static final int TOTAL_JOBS                 =  5;
    private static final int KEY_COUNT                  =  6;

    private static final int [] SCHEDULE_NAME_OID             = { 3, 1, 1 };
    private static final int [] SCHEDULE_TYPE_OID             = { 3, 1, 2 };
    private static final int [] SCHEDULE_RUN_OID              = { 3, 1, 3 };

    private static final String SCHEDULE_NAME_SLOT          = "scheduleName";
    private static final String SCHEDULE_TYPE_SLOT          = "scheduleType";
    private static final String SCHEDULE_RUN_SLOT           = "scheduleRun";

    /** Trap type for scheduler events **/
    public static final int      FAILED_JOB_TRAP          = 20;

    /** TEC event class for failed job **/
    public static final String   FAILED_JOB_EVENT_CLASS   = "JobFailure";
    /** TEC event message for failed job **/
    public static final String   FAILED_JOB_EVENT_MSG     = MessageLog.getMessageNoID ("ALR1339W",null);
    /** Message ID of the failed job TEC event message **/
    public static final String   FAILED_JOB_EVENT_MSG_ID  = "ALR1339W";

    private static final String alertType                 = MessageLog.getMessageNoID ("ALR1040M");
    /**
     * Static tables filled by the constructor rather than a static initializer; each new instance
     * writes the same values into them again.
     */
    private static final int [][] snmpOIDs                = new int [KEY_COUNT][];
    private static final String  [] tecSlotNames          = new String [KEY_COUNT];




     /**
      * ScheduleAlerter constructor.
      * @param dbc, Connection with which to perform DB operations.
      **/
     public ScheduleAlerter (Connection dbc)
     {
         // Fills the shared static tables by key index; only the four keys with an OID or TEC slot
         // are set.
         snmpOIDs [SCHEDULE_TYPE]          = SCHEDULE_TYPE_OID;
         snmpOIDs [SCHEDULE_NAME]          = SCHEDULE_NAME_OID;
         snmpOIDs [SCHEDULE_RUN]           = SCHEDULE_RUN_OID;
         snmpOIDs [ALERT_TYPE]             = com.syrerio.itsrm.server.Alerter.ALERT_TYPE_OID;


         tecSlotNames [SCHEDULE_TYPE]      = SCHEDULE_TYPE_SLOT;
         tecSlotNames [SCHEDULE_NAME]      = SCHEDULE_NAME_SLOT;
         tecSlotNames [SCHEDULE_RUN]       = SCHEDULE_RUN_SLOT;
         tecSlotNames [ALERT_TYPE]         = "alertType";

         if (TraceLogger.enableTrace) TraceLogger.entry (ScheduleAlerter.class.getName(), "ScheduleAlerter", "dbc");

         this.dbc = dbc;

         if (TraceLogger.enableTrace) TraceLogger.exit (ScheduleAlerter.class.getName(), "ScheduleAlerter");
     }

     /**
      * Returns the TEC event message associated with the given event type.
      *
      * @param  trapType, int.
      * @return String.
      **/
     public static String getTECEventMsg (int trapType)
     {
         String msg;

         if (TraceLogger.enableTrace) TraceLogger.entry (ScheduleAlerter.class.getName(), "getTECEventMsg", "trapType");

         // Any trap type other than FAILED_JOB_TRAP falls through the switch and yields the empty
         // string.
         msg = "";

         switch (trapType)
         {
             case FAILED_JOB_TRAP:
                 msg = MessageLog.getMessageNoID (FAILED_JOB_EVENT_MSG_ID, null);
                 break;
         }

         if (TraceLogger.enableTrace) TraceLogger.exit (ScheduleAlerter.class.getName(), "getTECEventMsg", msg);

         return msg;
     }

     /**
      * Generates an alert for the specified schedule.
      *
      * @param  SchScheduleNode, schedule.
      * @return void.
      * @throws GeneralException.
      **/
     public void alert (SchScheduleNode schedule) throws GeneralException
     {
         short                     oldCondition = 0;
         TPCEvent.AlertTopLevelType  toplvlType;
         List<int[]>               entitiesLst;
         int                       toplvlID;
         AlertCat                  alertCat;
         String                    resourceName;


         if (TraceLogger.enableTrace) TraceLogger.entry (ScheduleAlerter.class.getName(), "alert", "schedule");

         // An alert ID of zero or less means no alert is set for the schedule, so nothing is
         // queued.
         if (schedule.alertID <= 0)
         {
             if (TraceLogger.enableTrace) TraceLogger.exit (ScheduleAlerter.class.getName(), "alert");

             return;
         }

         // Created and prepared only once, then reused by later calls until close sets it back to
         // null.
         if (alertAccessor == null)
         {
             alertAccessor = new TAlertDefinition (dbc);
             alertAccessor.prepSelectByID (false, false);
         }

         alertDef = alertAccessor.getByID (schedule.alertID);

         // No definition for the ID: return without queuing anything.
         if (alertDef == null)
         {
             if (TraceLogger.enableTrace) TraceLogger.exit (ScheduleAlerter.class.getName(), "alert");

             return;
         }

         // Kept so the code can tell afterwards whether the switch below rewrote the condition.
         oldCondition = alertDef.aldCondition;

         // Defaults used when no resource is found: type OTHER, ID 0, category TPC and an empty
         // resource name.
         toplvlType = AlertTopLevelType.OTHER;
         toplvlID = 0;
         alertCat = AlertCat.TPC;
         resourceName = "";
         entitiesLst = new ArrayList<int[]>();

         if (attributeAccessor == null)
         {
             attributeAccessor = new TResAttr (dbc);
         }

         // The first group of conditions looks up the resources tied to the schedule's SID, giving
         // one alert per resource. The other listed conditions are rewritten and some also change
         // category, and their list stays empty, so one alert with no resource is queued; for
         // example, 34 becomes 37 with category DATABASE. Conditions not listed keep their code
         // and the TPC category and also get a single alert with no resource.
         switch (alertDef.aldCondition)
         {
             case  0:
             case  11:
             case  25:
             case  26:
             case  27:
             case  28:
             case  29:
             case  30:
             case  33:
             case  37:
             case  38:
             case  39:
             case  40:
             case  76:
             case  108:
                 entitiesLst = attributeAccessor.getResourceIDAndType (schedule.SID);
                 break;

             case  15:
                 alertDef.aldCondition = 25;
                 alertCat = AlertCat.SERVER;
                 break;

             case  19:
                 // Condition 19 depends on the job type: type 75 becomes 57 and keeps the TPC
                 // category, while any other type becomes 28 with SERVER.
                 if (schedule.jobType == 75)
                 {
                     alertDef.aldCondition = 57;
                     break;
                 }
                 alertDef.aldCondition = 28;
                 alertCat = AlertCat.SERVER;
                 break;

             case 20:
                 alertDef.aldCondition = 29;
                 alertCat = AlertCat.SERVER;
                 break;

             case  21:
                 alertDef.aldCondition = 30;
                 break;

             case 31:
                 alertDef.aldCondition = 26;
                 alertCat = AlertCat.SERVER;
                 break;

             case  34:
                 alertDef.aldCondition = 37;
                 alertCat = AlertCat.DATABASE;
                 break;

             case  35:
                 alertDef.aldCondition = 38;
                 alertCat = AlertCat.DATABASE;
                 break;

             case  36:
                 alertDef.aldCondition = 39;
                 alertCat = AlertCat.DATABASE;
                 break;

             case 55:
                 alertDef.aldCondition=54;
                 alertCat = AlertCat.STORAGESYSTEM;
                 break;

             case 69:
                 alertDef.aldCondition = 71;
                 break;

         }

         // A rewritten condition resets the script computer ID to -1 on the definition object
         // returned by getByID.
         if (oldCondition != alertDef.aldCondition)
         {
             alertDef.aldScriptComputerID = -1;
         }

         // A fresh array per call means later writes never touch the array handed to alerts queued
         // by earlier calls.
         alertParms = new String [KEY_COUNT];

         alertParms [ALERT_TYPE] = alertType;

         buffer.setLength (0);
         buffer.append (schedule.creator);
         buffer.append ('.');
         buffer.append(schedule.getName ());

         alertParms [SCHEDULE_NAME] = buffer.toString ();
         // jobType is used directly as an array index, so a value outside jobTypeNames throws
         // ArrayIndexOutOfBoundsException.
         alertParms [SCHEDULE_TYPE] = SchCommon.jobTypeNames [schedule.jobType];

         if (!entitiesLst.isEmpty())
         {
           // create alert for each top level element found
           for (int[] et : entitiesLst)
           {
             // Each entry holds the resource ID at index 0 and an entity type at index 1. For
             // example, {12, 45} queues an alert for resource 12 with type DATABASE.
             toplvlID = et[0];
             toplvlType = resolveEntityType(et[1]);

             final int    resourceID   = toplvlID;
             final short  resourceType = toplvlType.getId();

             setNumParm (SCHEDULE_RUN,       schedule.runNumber);
             // Failed count is total runs minus successful runs: 10 runs with 7 successes stores
             // "3".
             setNumParm (FAILED_JOBS,        schedule.numberRuns - schedule.successfulRuns);
             setNumParm (TOTAL_JOBS,         schedule.numberRuns);

             // Every alert in this loop shares the same alertParms array, definition and static
             // tables; only the resource ID and type differ from one alert to the next.
             Alert alert = new com.syrerio.itsrm.server.Alert (-1, resourceID, resourceType,
                     alertDef, alertParms, FAILED_JOB_TRAP, snmpOIDs, tecSlotNames,
                      -1.0, -1.0, schedule.runNumber,
                     (short) 33, (byte) 9, -1,
                     resourceName, toplvlType, toplvlID, alertCat) ;
             Alerter.queueAlert (alert);
           }
         } else {
             // No resource was found, so the alert carries the defaults: ID 0 and type OTHER.
             final int    resourceID   = toplvlID;
             final short  resourceType = toplvlType.getId();

             setNumParm (SCHEDULE_RUN,       schedule.runNumber);
             setNumParm (FAILED_JOBS,        schedule.numberRuns - schedule.successfulRuns);
             setNumParm (TOTAL_JOBS,         schedule.numberRuns);

             Alert alert = new com.syrerio.itsrm.server.Alert (-1, resourceID, resourceType,
                     alertDef, alertParms, FAILED_JOB_TRAP, snmpOIDs, tecSlotNames,
                      -1.0, -1.0, schedule.runNumber,
                     (short) 33, (byte) 9, -1,
                     resourceName, toplvlType, toplvlID, alertCat) ;

             Alerter.queueAlert (alert);
         }
         if (TraceLogger.enableTrace) TraceLogger.exit (ScheduleAlerter.class.getName(), "alert");
     }

     /**
      * resolve given entity type to top level type
      * @param entityType
      * @return top level type
      */
   private AlertTopLevelType resolveEntityType (final int entityType)
   {
     // Maps the entity type codes to top-level types. Codes 45 and 47 both map to DATABASE, and
     // any code not listed maps to OTHER.
     AlertTopLevelType toplvlType = AlertTopLevelType.OTHER;

     switch (entityType)
     {
       case 1:
         toplvlType = AlertTopLevelType.SERVER;
         break;
       case 45:
         toplvlType = AlertTopLevelType.DATABASE;
         break;
       case 47:
         toplvlType = AlertTopLevelType.DATABASE;
         break;
       case 78:
         toplvlType = AlertTopLevelType.STORAGESYSTEM;
         break;
       case 114:
         toplvlType = AlertTopLevelType.FABRIC;
         break;
       case 121:
         toplvlType = AlertTopLevelType.SWITCH;
         break;
       case 134:
         toplvlType = AlertTopLevelType.TAPELIBRARY;
         break;
       case 163:
         toplvlType = AlertTopLevelType.HYPERVISOR;
         break;
       default:
         toplvlType = AlertTopLevelType.OTHER;
         break;
     }
     return toplvlType;
   }

   /**
    * Closes the alert condition accessor.
    *
    * @param  -, void
    * @return void.
    **/
   public void close ()
   {
       if (TraceLogger.enableTrace) TraceLogger.entry (ScheduleAlerter.class.getName(), "close", "");

       // A failure in closeSelect is only traced. The finally block still drops the accessor, so
       // the next alert call builds and prepares a new one.
       if (alertAccessor != null)
       {
           try
           {
               alertAccessor.closeSelect ();
           }
           catch (GeneralException e)
           {
               if (TraceLogger.enableTrace) TraceLogger.exception (ScheduleAlerter.class.getName(), "close", e);
           }
           finally
           {
               alertAccessor = null;
           }
       }

       if (TraceLogger.enableTrace) TraceLogger.exit (ScheduleAlerter.class.getName(), "close");
   }

   /**
    * Sets the desired number parm value for this alert.
    *
    * @param  int, parmID.
    * @param  int, number.
    * @return void.
    **/
   private void setNumParm (int parmID, int number)
   {
       // Stored as a decimal string, for example -2 becomes "-2".
       alertParms [parmID] = Integer.toString (number);
   }


}
