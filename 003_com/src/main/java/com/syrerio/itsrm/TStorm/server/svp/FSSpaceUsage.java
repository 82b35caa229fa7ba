package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.QuotaDefinition;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.NoSuchElementException;

/**
 * This class contains methods for space usage alerts
 * related to filesystems. If the alerts are for user quotas,
 * the logic is mostly just to supply the filesystem information.
 *
 */

public class FSSpaceUsage extends ResourceSpaceUsage {

   private AgentManager agtMgr = Server.getAgentManager();
   private TResFS nameAccessor; // for filesystem name queries

   // supply the first part of the alert message parameters
   private String netLiteral;  // nls network literal
   private String compLiteral;  // nls computer literal

   // first part of the message IDs
   private String netAlertLiteral;  // network alert literal
   private String fsAlertLiteral;  // filesystem alert literal
   private String compAlertLiteral;  // computer alert literal

   /* The qdType of the quota is fixed
      The user quota flag of the quota is fixed
      The SpaceUsage topLevelType is fixed
      The resource type/subtype corresponding to the qdType is fixed
      The alert type corresponding to the type is fixed
      The identity type in the SpaceUsage is fixed
      The user alert subtype corresponds to the qdType
      The group alert subtype corresponds to the qdType
   */
   private short violatorType;  // USER or USERQUOTA, GROUP or GROUPQUOTA

   // alert ID
   private static final String netAlertTypeMsgID = "ALR1088M";  // network alert type
   private static final String compAlertTypeMsgID = "ALR1087M";  // computer alert type
   private static final String fsAlertTypeMsgID = "ALR1086M";  // filesystem alert type

   // type literals
   private static final String fsLiteral = "filesystem";
   private static final String userLiteral = "user";
   private static final String groupLiteral = "group";

   /**
    * Constructor.
    *
    * @param dbc
    *		the database connection
    * @param quota
    *		quota information
    * @param settings
    *		alert settings
    * @param userUsage
    *		user space usage on a resource
    */
   public FSSpaceUsage(Connection dbc,
                       QuotaDefinition quota,
                       Settings settings,
                       UserSpaceUsage userUsage)
   { super(dbc, quota, settings, userUsage);

     // initialize alert information
     snmpOIDs = StormAlerter.getSnmpOIDTable();
     tecSlotNames = StormAlerter.getTecSlotNames();

     // initialize non-configurable parms of super class alert
     netLiteral = getXmsgLiteral("STS0085I");
     netAlertLiteral = getXmsgLiteral(netAlertTypeMsgID);
     compLiteral = getXmsgLiteral("STS0054I");
     compAlertLiteral = getXmsgLiteral(compAlertTypeMsgID);
     fsAlertLiteral = getXmsgLiteral(fsAlertTypeMsgID);
     // The violator type is fixed per quota: 7 for a user quota and 9 otherwise.
     violatorType = quota.qdUserQuota ? (short) 7 :
                                        (short) 9;
   }

   /**
    * Get and return a string literal for a message
    * ID.
    *
    * @param	msgID
    *		message ID
    *
    * @return	message literal
    */
   private String getXmsgLiteral(String msgID)
   { if (TraceLogger.enableTrace)
	     TraceLogger.entry(FSSpaceUsage.class.getName(), "getXmsgLiteral", "msgID");

     String literal = MessageLog.getMessageNoID(msgID, null); 

     if (TraceLogger.enableTrace)
	     TraceLogger.exit(FSSpaceUsage.class.getName(), "getXmsgLiteral", literal);
	 return literal;
   } 

   /**
    * Returns the resource name corresponding to the resource ID for
    * the resource.
    *
    * @param	resource
    *		space usage for the resource
    * @return	the resource name
    * @throws	GeneralException  for exceptional return from the database
    */
   public String getResourceName(SpaceUsage resource)
	   throws GeneralException
   {
	   String name;
	   if (TraceLogger.enableTrace)
		   TraceLogger.entry(FSSpaceUsage.class.getName(),
				   			 "getResourceName", "resource");

	   // need to initialize resource name for the resource
	   if (resource.sugResourceName == null)
	   {  if (quota.qdType == 1)
		  { // this is a computer quota
			resource.sugResourceName = agtMgr.getAgentName(resource.sugComputerID);
		  }
		  else
		  { if (nameAccessor == null)
            { nameAccessor = new TResFS(dbc);
              nameAccessor.prepSelectByID();
            }

            Filesystem fs = nameAccessor.getByID(resource.sugFilesystemID);
            // An unknown filesystem leaves the name null. alert then treats a null name as no
            // alert.
            if (fs != null) resource.sugResourceName = fs.fsMountPoint;
		  }
	   }

	   name = (String) resource.sugResourceName;
       
	   if (TraceLogger.enableTrace)
		   TraceLogger.exit(FSSpaceUsage.class.getName(), "getResourceName", name);

	   return name;
   }

   /**
    * Get and save all the resources that have active schedules
    * of the quota's type.
    *
    * @throws   GeneralException for exceptional return from the database
    */
   @Override
   public void getResources() throws GeneralException
   { // for each filesystem with active quotas, create a SpaceUsage instance
     // this is a static list of resources so save it
     if (TraceLogger.enableTrace) TraceLogger.entry(FSSpaceUsage.class.getName(),
                                                    "getResources", "" );
     // throw away the old one
	 resourceMap.clear();

     UserOrGroup ug = new UserOrGroup();

     TResFS fsAccessor = new TResFS(dbc);
     // find the filesystems with quotas for the quota type
     fsAccessor.initQueryBySchedule(quota.qdQuotaID, false, false);
     SpaceUsage fs;
     NameList row = new NameList();
     int excludedFS = -1;
     // Exclusion depends on the query order. A row with state 1 marks its ID, and only the
     // directly following row with that same ID is skipped. Any other row clears nothing.
     while (fsAccessor.fetchQueryBySchedule(row) == true)
     {  // skip the next entry for an excluded filesystem
        if (excludedFS == row.nlID)
        {  excludedFS = -1;  // reset the flag
           continue;
        }

        if (row.nlState == 1)
        {  excludedFS = row.nlID;  // remember this filesystem to exclude
           continue;
        }

        fs = new SpaceUsage(row.nlID2, row.nlID, quota.qdQuotaID);
        fs.sugIdentity = ug;  // assign a dummy identity

        // save for caching subsequent queries
        resourceMap.put(fs, fs);

        // add to the head of the list
        fs.sugNext = resourceList;
        resourceList = fs;
     }

     
     if (TraceLogger.enableTrace) TraceLogger.exit(FSSpaceUsage.class.getName(),
                                                    "getResources" );
   }


   /**
    * Method to return next space usage object. Consecutive entries
    * for the same computer are combined into one object, and their
    * space is summed if space is tracked.
	*
    * @return	the next space usage object
    * @throws NoSuchElementException if there are no more filesystems to process
    */
   @Override
   public Object next() throws NoSuchElementException
   { /* make a copy of the 1st parent object and use it to keep track
        of space for the filesystem -- if space is tracked make sure
        to clear it
     */
     if (TraceLogger.enableTrace) TraceLogger.entry(FSSpaceUsage.class.getName(),
                                                    "next", "" );

     if (nextParent == null)
     {  if (TraceLogger.enableTrace) TraceLogger.exit(FSSpaceUsage.class.getName(),
                                                    "next");
        throw new NoSuchElementException();
     }

     // parentSpace is reused between calls, so its space totals are cleared before a new
     // computer's entries are summed.
     if (sumSpace) parentSpace.clearSpaceInfo();

     parentSpace.sugComputerID = nextParent.sugComputerID;
     parentSpace.sugFilesystemID = nextParent.sugComputerID;

     // Only consecutive entries with the same computer ID are merged, so grouping is correct only
     // if the list is ordered by computer.
     while (nextParent != null &&
            nextParent.sugComputerID == parentSpace.sugComputerID)
     {  if (sumSpace) totalSpaceUsed(parentSpace, nextParent);
        nextParent = (SpaceUsage) nextParent.sugNext;
     }
     Object obj = parentSpace;

     if (TraceLogger.enableTrace) TraceLogger.exit(FSSpaceUsage.class.getName(),
                                                    "next", obj );
     // The same parentSpace object is returned every time, so callers must use it before calling
     // next again.
     return obj;
   }

   /**
    * Method to check if an alert should be generated based on the
    * immediately previous computed space usage and its resource.
    *
    * @param	consumer
    *		the resource usage for a user
    * @param	resource
    *		the space usage for the resource
    * @throws	GeneralException
    *		for an exceptional return from the database
    */
   @Override
   public void alert(SpaceConsumer consumer, SpaceUsage resource)
	   throws GeneralException
   { if (TraceLogger.enableTrace)
      TraceLogger.entry(FSSpaceUsage.class.getName(), "alert",
                         "consumer, resource");

     // A fresh 51-slot parameter array is used per alert. Only the slots filled below are set; the
     // rest stay null.
     alertParms = new String[51];

     // get consumer info
     UserOrGroup consumerInfo = null;

     String resName = null;
     /* for a network quota the top level ID is taken from the consumer's
        computer instead
     */
     int topLevelID = resource.sugComputerID;

     // A network quota has no single resource, so the network literal is used as the name and
     // there is no host name.
     if (quota.qdType == 13)
     {  resName = netLiteral;  // constant is used for display
        hostName = null;
     }
     else 
     { // get the resource name
       resName = getResourceName(resource);
       setHostName(resource.sugComputerID);
     }

     // fill in the alert information for the resource
     consumerInfo = userUsage.getConsumerInfo(consumer);
     // Without a resource name or consumer details, the alert is skipped silently.
     if (resName == null || consumerInfo == null) 
     { if (TraceLogger.enableTrace) TraceLogger.exit(FSSpaceUsage.class.getName(),
                                                   "alert");
       return;
     }

     if (quota.qdType == 13)
     {  alertParms[11] = netLiteral;
        alertParms[10] = netAlertLiteral;
        // For a network quota, the top-level ID comes from the consumer's computer instead of the
        // resource's.
        topLevelID = consumerInfo.ugComputerID;
     }
     else if (quota.qdType == 1)
     {  alertParms[11] = compLiteral;
        alertParms[10] = compAlertLiteral;
     }
     else
     {  alertParms[11] = fsLiteral;
        alertParms[10] = fsAlertLiteral;
     }

     if (quota.qdUserQuota)
         alertParms[7] = userLiteral;
     else
         alertParms[7] = groupLiteral;
     
     
     // Slots 2 and 3 receive the threshold and total size formatted as byte sizes.
     setByteSizeParm(2, quotaThreshold);
     setByteSizeParm(3, resource.sugTotalSize);
     alertParms[1] = resName;
     alertParms[6] = consumerInfo.fullyQualifiedName();

     // generate the alert
     genQuotaAlert(resource.sugFilesystemID, 
    		       quota.qdType, (int)resource.sugTotalSize, 
    		       null,
	               consumerInfo, 
	               consumer.scConsumerID,
	               violatorType, settings, 
	               alertParms[1],
	               TPCEvent.AlertTopLevelType.SERVER,
	               topLevelID, TPCEvent.AlertCat.SERVER);

     if (TraceLogger.enableTrace) TraceLogger.exit(FSSpaceUsage.class.getName(),
                                                   "alert");
   }

   /**
    * Close the quota to release resources.
    */
   @Override
   public void close()
   { if (TraceLogger.enableTrace)
	     TraceLogger.entry(FSSpaceUsage.class.getName(), "close", "");

     super.close();
     // nameAccessor exists only if getResourceName ran a filesystem lookup. A failure while
     // closing it is traced and otherwise ignored.
     if (nameAccessor != null)
     { try { nameAccessor.closeSelect(); } catch(GeneralException e) {
    	 if (TraceLogger.enableTrace) TraceLogger.exception(FSSpaceUsage.class.getName(), 
    		 "close", e);
     }
     }

     if (TraceLogger.enableTrace)
         TraceLogger.exit(FSSpaceUsage.class.getName(), "close");
   }
   
}
