package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.HasID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.MissingAlertAccessible;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class provides NAS discovery alerts to those who have registered
 * to receive them.
 *
 */

class DiscoveryAlerter extends StormAlerter
{
   /**
    * Index 0 has no OID or slot name, matching parms[0], which carries the share's resource type
    * name.
    */
   static private final int[][] varBindOIDs =
   {
      null,
      FILER_NAME_OID,
      RESOURCE_TYPE_OID,
      RESOURCE_NAME_OID,
      Alerter.ALERT_TYPE_OID
   };
   static private final String[] tecSlotNames =
   {
      null,
      "filerName",
      "resourceType",
      "resourceName",
      "alertType"
   };
   /**
    * The type of alert.
    */
   private short alertType;
   /**
    * MissingAlertAccessible object for selecting users to send alerts to.
    */
   private MissingAlertAccessible accessor;
   /**
    * The type of resource which contains the Share link.
    */
   private short ownerType;
   /**
    * The ID of the resource which contains the Share which caused this
    * alert.
    */
   private int ownerID;
   /**
    * The name of the resource which contains the Share which caused this
    * alert.
    */
   private String ownerName;
   /**
    * Name of the owner's type.
    */
   private String ownerTypeName;

   /**
    * Constructor.
    *
    * @param pDBC database connection
    * @param pAccessor MissingAlertAccessible object with ability to select
    * users to send alerts to
    * @param pAlertType type of alert
    * @param pOwnerType  type of resource which contains the Share link
    * @param pOwnerID    ID of the resource which contains the Share link
    * @param pOwnerName  name of the resource which contains the Share link
    */
   public DiscoveryAlerter(Connection pDBC, MissingAlertAccessible pAccessor, short pAlertType,
                           short pOwnerType, int pOwnerID, String pOwnerName)
   {
      // An alert ID of -1 is passed to the superclass.
      super(pDBC, -1);
      alertType = pAlertType;
      accessor = pAccessor;
      ownerType = pOwnerType;
      ownerID = pOwnerID;
      ownerName = pOwnerName;
      ownerTypeName = ResourceAttribute.getObjectTypeName(ownerType);
   }

   /**
    * Processes alerts for missing filers
    */
   private void processMissingFilerAlert(Share pShare)
   {
      String[] parms;
      Alert alert;

      if (TraceLogger.enableTrace)
         TraceLogger.entry(DiscoveryAlerter.class.getName(), "processMissingFilerAlert",
                           new String[] {"share"}, new Object[] {pShare});

      parms = new String[varBindOIDs.length];
      parms[0] = ResourceAttribute.getObjectTypeName(pShare.shResourceType);
      parms[1] = pShare.shPath;
      parms[2] = ownerTypeName;
      parms[3] = ownerName;
      // Entry 4 pairs with ALERT_TYPE_OID and the alertType slot, and it carries the alert
      // definition's email subject text.
      parms[4] = MessageLog.getMessageNoID(alertDef.getEmailSubjectID());

      alert = new Alert(pShare.shResourceID, pShare.shResourceID,
                        pShare.shResourceType, alertDef, parms,
                        21, varBindOIDs, tecSlotNames,
                        -1.0, -1.0, ownerID, ownerType,
                        (byte)0, -1);

      Alerter.queueAlert(alert);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DiscoveryAlerter.class.getName(), "processMissingFilerAlert");
   }

   /**
    * Processes alerts other than missing filer alerts.
    */
   private void processDiskArrayAlert(Share pShare)
   {
      Alert alert;

      if (TraceLogger.enableTrace)
         TraceLogger.entry(DiscoveryAlerter.class.getName(), "processDiskArrayAlert",
                           new String[] {"share"}, new Object[] {pShare});

      initParms();

      // Index 11 receives the share's type name and index 10 the subject text. These positions
      // must match snmpOIDs and getTecSlotNames().
      alertParms[0] = ownerName;
      alertParms[1] = pShare.shPath;
      alertParms[11] = ResourceAttribute.getObjectTypeName(pShare.shResourceType);
      alertParms[10] = MessageLog.getMessageNoID(alertDef.getEmailSubjectID());
      alert =  new Alert(ownerID, pShare.shResourceID,
                         pShare.shResourceType, alertDef, alertParms,
                         22, snmpOIDs, getTecSlotNames(),
                         -1.0, -1.0, -1, (short)-1,
                         (byte)1, -1);

      Alerter.queueAlert(alert);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DiscoveryAlerter.class.getName(), "processDiskArrayAlert");
   }

   /**
    * Sends an alert for the given Share.
    *
    * @param resource a Share object to send an alert for
    */
   @Override
   protected void processAlert(HasID resource)
   {
      Share share;

      if (TraceLogger.enableTrace)
         TraceLogger.entry(DiscoveryAlerter.class.getName(), "processAlert",
                           new String[] {"resource"}, new Object[] {resource});

      share = (Share)resource;
      // Condition 66 selects the missing-filer layout. Every other condition uses the shared
      // disk-array parameters from initParms().
      if (alertDef.aldCondition == 66)
         processMissingFilerAlert(share);
      else
         processDiskArrayAlert(share);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DiscoveryAlerter.class.getName(), "processAlert");
   }

   /**
    * Sorts the shares by resource ID and sends alerts for them.
    *
    * @param resources list of shares to send alerts for
    */
   public void alert(Share resources) throws GeneralException
   {
      Map sorter;
      Share share;

      if (TraceLogger.enableTrace)
         TraceLogger.entry(DiscoveryAlerter.class.getName(), "alert",
                           new String[] {"resources"}, new Object[] {resources});

      sorter = new TreeMap();
      for (; resources != null;)
      {
         // Keying by the negated resource ID makes the TreeMap iterate from highest ID to lowest.
         // Shares with the same ID keep only the last one seen.
         sorter.put(new Integer(-resources.shResourceID), resources);
         resources = resources.shNext;
      }

      // Because each share is prepended, the rebuilt linked list ends up in ascending resource ID
      // order. resources is already null at this point, so the list starts empty.
      for (Iterator iterator=sorter.values().iterator(); iterator.hasNext();)
      {
         share = (Share)iterator.next();
         share.shNext = resources;
         resources = share;
      }
      sorter = null;
      initAlertAccessor();
      // close() runs even if the query or processing fails, so the accessor is always released.
      try
      {
         accessor.initQueryByAttrType(alertType, resources);
         processOncePrepared(accessor, resources);
      }
      finally
      {
         close();
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DiscoveryAlerter.class.getName(), "alert");
   }
}
