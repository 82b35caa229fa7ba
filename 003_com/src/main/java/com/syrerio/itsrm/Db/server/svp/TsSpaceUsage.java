/*
 * Checks space use of database resources against a quota and raises alerts when a quota is
 * exceeded, building on ResourceSpaceUsage. getResources loads the entries for the quota into
 * resourceMap and into the linked list resourceList, newest first. next() then walks the list
 * through nextParent, merging each run of adjacent entries that share a parent ID into the reused
 * parentSpace object. alert() fills an 11-slot alertParms array, whose positions match snmpOIDs
 * and tecSlotNames, and passes it to genQuotaAlert. close() releases the name accessors that
 * getResourceName creates lazily.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.TStorm.common.QuotaDefinition;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.server.svp.ResourceSpaceUsage;
import com.syrerio.itsrm.TStorm.server.svp.SpaceConsumer;
import com.syrerio.itsrm.TStorm.server.svp.SpaceUsage;
import com.syrerio.itsrm.TStorm.server.svp.UserSpaceUsage;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.NoSuchElementException;

public class TsSpaceUsage extends ResourceSpaceUsage {
   /**
    * Slot positions shared by snmpOIDs, tecSlotNames and alertParms; the code below indexes with
    * the same numbers as literals. Position 0 is the host slot, and KEY_COUNT equals the length of
    * each array.
    */
   final private static int RESOURCE_NAME = 1;
   final private static int THRESHOLD = 2;
   final private static int NEW_VALUE = 3;
   final private static int VIOLATOR_NAME = 4;
   final private static int RDBMS_TYPE = 5;
   final private static int RDBMS_NAME = 6;
   final private static int DATABASE_NAME = 7;
   final private static int ALERT_TYPE = 8;
   final private static int VIOLATOR_TYPE = 9;
   final private static int RESOURCE_TYPE = 10;
   final private static int KEY_COUNT = 11;
   /**
    * Created on first use by getResourceName, with its statement prepared once, then reused for
    * every later lookup; close() releases it.
    */
   private TResTablespace tsNameAccessor;
   private TResRdbms rdbNameAccessor;
   /**
    * These three are chosen together in the constructor from quota.qdType and stay fixed for the
    * life of the object.
    */
   private String alertTypeLiteral;
   private String resourceTypeLiteral;
   private short resourceType;

   public TsSpaceUsage(Connection dbc, QuotaDefinition quota, Settings settings, UserSpaceUsage userUsage) {
      super(dbc, quota, settings, userUsage);

      if (TraceLogger.enableTrace) {
         TraceLogger.entry(TsSpaceUsage.class.getName(), "TsSpaceUsage", "dbc, quota, settings, userUsage");
      }

      // Each snmpOIDs[i] must describe the same slot as tecSlotNames[i] and alertParms[i], so
      // adding or moving a slot means changing all three together.
      this.snmpOIDs = new int[11][];
      this.snmpOIDs[0] = com.syrerio.itsrm.TStorm.server.svp.ResourceSpaceUsage.COMPUTER_OID;
      this.snmpOIDs[10] = com.syrerio.itsrm.TStorm.server.svp.ResourceSpaceUsage.RESOURCE_TYPE_OID;
      this.snmpOIDs[1] = com.syrerio.itsrm.TStorm.server.svp.ResourceSpaceUsage.RESOURCE_NAME_OID;
      this.snmpOIDs[8] = Alerter.ALERT_TYPE_OID;
      this.snmpOIDs[2] = com.syrerio.itsrm.TStorm.server.svp.ResourceSpaceUsage.THRESHOLD_OID;
      this.snmpOIDs[3] = com.syrerio.itsrm.TStorm.server.svp.ResourceSpaceUsage.NEW_VALUE_OID;
      this.snmpOIDs[9] = com.syrerio.itsrm.TStorm.server.svp.ResourceSpaceUsage.VIOLATOR_TYPE_OID;
      this.snmpOIDs[4] = com.syrerio.itsrm.TStorm.server.svp.ResourceSpaceUsage.VIOLATOR_NAME_OID;
      this.snmpOIDs[5] = ProbeAlerter.RDBMS_TYPE_OID;
      this.snmpOIDs[6] = ProbeAlerter.RDBMS_NAME_OID;
      this.snmpOIDs[7] = ProbeAlerter.DATABASE_NAME_OID;
      this.tecSlotNames = this.getTecSlotNames();
      // qdType 13 and 1 each get their own message keys and resource type code; every other
      // qdType, including 3 (which alert() handles separately), falls to the last branch.
      if (quota.qdType == 13) {
         this.resourceTypeLiteral = MessageLog.getMessageNoID("DBS0006T");
         this.alertTypeLiteral = MessageLog.getMessageNoID("ALR1091M");
         this.resourceType = 54;
      } else if (quota.qdType == 1) {
         this.resourceTypeLiteral = MessageLog.getMessageNoID("DBS0005T");
         this.alertTypeLiteral = MessageLog.getMessageNoID("ALR1090M");
         this.resourceType = 45;
      } else {
         this.resourceTypeLiteral = MessageLog.getMessageNoID("DBS0004T");
         this.alertTypeLiteral = MessageLog.getMessageNoID("ALR1089M");
         this.resourceType = 49;
      }

      if (TraceLogger.enableTrace) {
         TraceLogger.exit(TsSpaceUsage.class.getName(), "TsSpaceUsage");
      }

   }

   /**
    * Returns a new array on each call, filled in the same slot order as snmpOIDs; the constructor
    * stores the result in tecSlotNames.
    */
   protected String[] getTecSlotNames() {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(TsSpaceUsage.class.getName(), "getTecSlotNames", "");
      }

      String[] tecSlotNames = new String[11];
      tecSlotNames[0] = "hostname";
      tecSlotNames[10] = "resourceType";
      tecSlotNames[1] = "resourceName";
      tecSlotNames[8] = "alertType";
      tecSlotNames[2] = "threshold";
      tecSlotNames[3] = "currentValue";
      tecSlotNames[9] = "violatorType";
      tecSlotNames[4] = "violatorName";
      tecSlotNames[5] = "rdbmsType";
      tecSlotNames[6] = "rdbmsName";
      tecSlotNames[7] = "databaseName";
      String[] traceResult = tecSlotNames;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(TsSpaceUsage.class.getName(), "getTecSlotNames", traceResult);
      }

      return traceResult;
   }

   /**
    * Caches the looked-up name array on resource.sugResourceName, so only the first call per
    * resource queries the database. next() sets that field back to null so the name is read again
    * for each new parent.
    */
   private String[] getResourceName(SpaceUsage resource) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(TsSpaceUsage.class.getName(), "getResourceName", "resource");
      }

      if (resource.sugResourceName == null) {
         // qdType 1 reads the name through the RDBMS accessor and every other type through the
         // tablespace accessor; the two return arrays with different layouts, which alert() reads
         // by position.
         if (this.quota.qdType == 1) {
            if (this.rdbNameAccessor == null) {
               this.rdbNameAccessor = new TResRdbms(this.dbc);
               this.rdbNameAccessor.prepGetQualifiedName();
            }

            resource.sugResourceName = this.rdbNameAccessor.getQualifiedName(resource.sugFilesystemID);
         } else {
            if (this.tsNameAccessor == null) {
               this.tsNameAccessor = new TResTablespace(this.dbc);
               this.tsNameAccessor.prepGetQualifiedName();
            }

            resource.sugResourceName = this.tsNameAccessor.getQualifiedName(resource.sugFilesystemID);
         }
      }

      String[] traceResult = (String[])resource.sugResourceName;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(TsSpaceUsage.class.getName(), "getResourceName", traceResult);
      }

      return traceResult;
   }

   /**
    * Rebuilds resourceMap from the quota's scheduled query. It only clears the map, so
    * resourceList keeps any earlier entries and new ones are pushed in front of them.
    */
   public void getResources() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(TsSpaceUsage.class.getName(), "getResources", "");
      }

      this.resourceMap.clear();
      // A single UserOrGroup instance is shared as the identity of every entry added below.
      UserOrGroup ug = new UserOrGroup();
      TResTablespace tsAccessor = new TResTablespace(this.dbc);
      tsAccessor.initQueryBySchedule(this.quota.qdQuotaID, false);
      int excludedTs = -1;
      NameList row = new NameList();

      while(tsAccessor.fetchQueryBySchedule(row)) {
         // Rows for an ID are skipped only after a row with nlState 1 has been seen for that ID,
         // and only while the next rows carry the same ID. For example, IDs 7 (state 0), 7 (state
         // 1), 7 (state 0), 8 give one entry for 7 and then go on to process 8.
         if (excludedTs != row.nlID) {
            if (row.nlState == 1) {
               excludedTs = row.nlID;
            } else {
               SpaceUsage ts = new SpaceUsage(row.nlID2, row.nlID3, row.nlID, this.quota.qdQuotaID);
               ts.sugIdentity = ug;
               this.resourceMap.put(ts, ts);
               // Pushing each entry onto the head of the list leaves resourceList in the reverse
               // of the fetch order.
               ts.sugNext = this.resourceList;
               this.resourceList = ts;
            }
         }
      }

      if (TraceLogger.enableTrace) {
         TraceLogger.exit(TsSpaceUsage.class.getName(), "getResources");
      }

   }

   /**
    * Adds an entry into the running total only when it has storage, so entries without storage add
    * nothing to any count. The superclass sum is extended with the other count and the unused
    * space.
    */
   protected void totalSpaceUsed(SpaceUsage total, SpaceUsage additive) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(TsSpaceUsage.class.getName(), "totalSpaceUsed", "total, additive");
      }

      if (additive.sugHasStorage) {
         super.totalSpaceUsed(total, additive);
         total.sugOtherCount += additive.sugOtherCount;
         total.sugUnusedSpace += additive.sugUnusedSpace;
      }

      if (TraceLogger.enableTrace) {
         TraceLogger.exit(TsSpaceUsage.class.getName(), "totalSpaceUsed");
      }

   }

   /**
    * Returns the same parentSpace object on every call, so a caller that keeps a result must copy
    * it before calling again.
    */
   public Object next() throws NoSuchElementException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(TsSpaceUsage.class.getName(), "next", "");
      }

      if (this.nextParent == null) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(TsSpaceUsage.class.getName(), "next");
         }

         throw new NoSuchElementException();
      } else {
         // Space figures are reset only when sumSpace is set; otherwise the earlier values stay
         // and only the four fields set below change.
         if (this.sumSpace) {
            this.parentSpace.clearSpaceInfo();
         }

         this.parentSpace.sugResourceName = null;
         this.parentSpace.sugComputerID = this.nextParent.sugComputerID;
         this.parentSpace.sugParentID = this.nextParent.sugParentID;
         // The parent ID is also stored as the filesystem ID, so that getResourceName looks up the
         // parent's name.
         this.parentSpace.sugFilesystemID = this.nextParent.sugParentID;

         // Only adjacent entries merge. With parent IDs 4, 4, 9 in the list, the first call sums
         // both 4 entries, the second returns 9, and the third throws NoSuchElementException. A
         // parent that appears again later, not next to its group, comes back as a separate
         // result.
         while(this.nextParent != null && this.nextParent.sugParentID == this.parentSpace.sugParentID) {
            if (this.sumSpace) {
               this.totalSpaceUsed(this.parentSpace, this.nextParent);
            }

            this.nextParent = (SpaceUsage)this.nextParent.sugNext;
         }

         Object traceResult = this.parentSpace;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(TsSpaceUsage.class.getName(), "next", traceResult);
         }

         return traceResult;
      }
   }

   public void alert(SpaceConsumer consumer, SpaceUsage resource) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(TsSpaceUsage.class.getName(), "alert", "consumer, resource");
      }

      byte dbmsType = 9;
      int parentID = -1;
      TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.DATABASE;
      // A new array is built for each alert, so no slot value carries over from the previous
      // resource.
      this.alertParms = new String[11];
      UserOrGroup consumerInfo = this.userUsage.getConsumerInfo(consumer);
      // For qdType 13 the resource name slot takes the type literal instead of a looked-up name,
      // and the host is set only when a computer ID is present.
      if (this.quota.qdType == 13) {
         this.alertParms[1] = this.resourceTypeLiteral;
         if (resource.sugComputerID != -1) {
            this.setHostName(resource.sugComputerID);
         }

         parentID = resource.sugParentID;
      } else {
         this.setHostName(resource.sugComputerID);
         String[] resName = this.getResourceName(resource);
         this.alertParms[5] = resName[1];
         // For qdType 3 the name array has at least five elements: positions 0 to 2 fill the RDBMS
         // and database slots and position 4 holds the numeric DBMS type. Integer.parseInt throws
         // NumberFormatException on text that is not a number, and the byte cast keeps only the
         // low 8 bits.
         if (this.quota.qdType == 3) {
            this.alertParms[6] = resName[0];
            dbmsType = (byte)Integer.parseInt(resName[4]);
            this.alertParms[7] = resName[2];
            // When the DBMS type is 3 the name joins elements 2 and 3 with a dot; for example "X"
            // and "Y" give "X.Y".
            if (dbmsType == 3) {
               this.alertParms[1] = resName[2] + "." + resName[3];
            } else {
               this.alertParms[1] = resName[3];
            }

            parentID = resource.sugParentID;
         } else {
            this.alertParms[1] = resName[0];
            dbmsType = (byte)Integer.parseInt(resName[2]);
            parentID = resource.sugFilesystemID;
         }
      }

      // When there is no resource name or no consumer information, the method returns without
      // raising an alert.
      if (this.alertParms[1] != null && consumerInfo != null) {
         this.alertParms[10] = this.resourceTypeLiteral;
         this.alertParms[8] = this.alertTypeLiteral;
         this.alertParms[9] = "user";
         this.setByteSizeParm(2, this.quotaThreshold);
         this.setByteSizeParm(3, resource.sugTotalSize);
         this.alertParms[4] = consumerInfo.fullyQualifiedName();
         TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.DATABASE;
         int toplvlID = parentID;
         this.genQuotaAlert(resource.sugFilesystemID, this.resourceType, (int)resource.sugTotalSize, null, consumerInfo, consumer.scConsumerID, (short)7, this.settings, dbmsType, parentID, this.alertParms[1], toplvlType, toplvlID, alertCat);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(TsSpaceUsage.class.getName(), "alert");
         }

      } else {
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(TsSpaceUsage.class.getName(), "alert");
         }

      }
   }

   public void close() {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(TsSpaceUsage.class.getName(), "close", "");
      }

      // Each accessor is closed on its own, and a GeneralException from the first is only traced,
      // so the second is still closed.
      super.close();
      if (this.tsNameAccessor != null) {
         try {
            this.tsNameAccessor.closeSelect();
         } catch (GeneralException e) {
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(TsSpaceUsage.class.getName(), "close", e);
            }
         }
      }

      if (this.rdbNameAccessor != null) {
         try {
            this.rdbNameAccessor.closeSelect();
         } catch (GeneralException e) {
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(TsSpaceUsage.class.getName(), "close", e);
            }
         }
      }

      if (TraceLogger.enableTrace) {
         TraceLogger.exit(TsSpaceUsage.class.getName(), "close");
      }

   }
}
