/*
 * Handles block (FC and iSCSI) delivery units: it validates their parameters, plans their creation
 * through a block service class, fills in the block access details of an existing unit from
 * repository queries, runs provisioning plans, and refuses deletion while snapshots exist. A
 * single lazily created instance is shared, and its static per-resource-type SQL maps are handed
 * to the parent handler at construction. Creation planning runs in a fixed order: the service
 * instance name check, then the timestamp suffix, then assertTypeSpecificParams, then the service
 * class lookup. Reading access details opens a separate pooled connection for each of the FC,
 * iSCSI and LUN-detail queries.
 */
package com.ibm.tpc.smac;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnitSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResIscsiAuthTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TViewVhost2portTable;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.ISMACDUBlockAccess;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACHealthStatus;
import com.ibm.tpc.smac.api.SMACVolProvAttributes;
import com.ibm.tpc.smac.api.impl.SMACDUBlockAccess;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnit;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.api.impl.SMACManager;
import com.ibm.tpc.smac.common.SMACPlanInvoker;
import com.ibm.tpc.smac.serviceclass.SMACBlockServiceClassBase;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.recipe.BaseSMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.util.SMACUtil;
import com.ibm.tpc.smac.util.SmacHost;
import com.ibm.tpc.smac.util.SmacPlannerModel;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * SMAC Block type (subtype: FC, iSCSI) delivery unit handler. It provides functions for planning to
 * create an delivery unit and implements type specific functions.
 * 
 */
public class SMACBlockDeliveryUnitHndlr extends SMACDeliveryUnitHndlr
{

   /**
    * Created on the first call to get() and kept for the life of the class loader; get() is
    * synchronized, so concurrent first calls still produce one instance.
    */
   private static SMACBlockDeliveryUnitHndlr stSingletonInstance = null;

   // SQL statements and maps to retrieve used and total space for Block DU Access Resources
   private static Map<SMACDUResource.DUResourceType, String> stUsedSpaceSQLMap = new EnumMap<SMACDUResource.DUResourceType, String>(
         SMACDUResource.DUResourceType.class);
   /**
    * Each of these maps is keyed by resource type and currently holds only STORAGE_VOLUME, so a
    * lookup for any other type yields null.
    */
   private static Map<SMACDUResource.DUResourceType, String> stTotalSpaceSQLMap = new EnumMap<SMACDUResource.DUResourceType, String>(
         SMACDUResource.DUResourceType.class);
   /**
    * The health-status map is passed to the parent constructor together with the used-space and
    * total-space maps.
    */
   private static Map<SMACDUResource.DUResourceType, String> stHealthStatusSQLMap = new EnumMap<SMACDUResource.DUResourceType, String>(
         SMACDUResource.DUResourceType.class);
   /**
    * Unlike the other three maps, this one is not passed to the parent; only setLunDetails reads
    * it.
    */
   private static Map<SMACDUResource.DUResourceType, String> stLunDetailsSQLMap = new EnumMap<SMACDUResource.DUResourceType, String>(
         SMACDUResource.DUResourceType.class);
   /**
    * Selects the used space of one volume, with its SVID bound as the single parameter.
    */
   private static final String SQL_USED_SPACE_STORAGE_VOLUME = "select sv."
         + "USED_SPACE" + " from "
         + StorageVolume.getTablename() + " as sv where sv."
         + "SVID" + " = ? ";
   /**
    * Same shape as the used-space query, but it reads CAPACITY as the total space.
    */
   private static final String SQL_TOTAL_SPACE_STORAGE_VOLUME = "select sv."
         + "CAPACITY" + " from "
         + StorageVolume.getTablename() + " as sv where sv."
         + "SVID" + " = ? ";
   
   /**
    * Returns one row per distinct combination of initiator, target, LUN id and host for the bound
    * volume id, restricted to paths where both ports use the FC WWN name format. The left outer
    * joins keep paths whose initiator port maps to no known host, so HOST_NAME and OS_TYPE can be
    * null.
    */
   private static final String SQL_QUERY_FC_ACCESS_INFO = 
         "SELECT DISTINCT "
         + "       ip.NAME AS INITIATOR_PORT, "
         + "       tp.NAME AS TARGET_PORT, "
         + "       dp.DEVICE_LUN_ID, "
         + "       h.HOST_NAME, "
         + "       h.OS_TYPE "
         + "FROM   "+TResDataPathTable.getTablename()+" AS dp "
         + "       INNER JOIN "+TResPortTable.getTablename()+" AS ip "
         + "               ON ip.PORT_ID = dp.INITIATOR_PORT_ID "
         + "       INNER JOIN "+TResPortTable.getTablename()+" AS tp "
         + "               ON tp.PORT_ID = dp.TARGET_PORT_ID "
         + "       LEFT OUTER JOIN "+TViewVhost2portTable.getTablename()+" AS vh2p "
         + "               ON vh2p.PORT_ID = ip.PORT_ID "
         + "       LEFT OUTER JOIN "+TResHostTable.getTablename()+" AS h "
         + "               ON vh2p.HOST_ID = h.COMPUTER_ID "
         + "WHERE  dp.VOLUME_ID = ? "
         + "   AND ip.name_format = tp.name_format and tp.name_format = "+DBConstants.getValueFromKey("Name_Format", "FC_WWN");
   
   /**
    * The iSCSI counterpart of the FC query, accepting either of the two iSCSI name formats for
    * both ports. The inner join on masking info drops paths whose initiator name has no masking
    * entry on the same subsystem. The left join on authentication data leaves chap_secret null
    * when no entry exists. For target name format 4 only the text up to the first space is
    * returned as TARGET_PORT.
    */
   private static final String SQL_QUERY_ISCSI_ACCESS_INFO = 
         "SELECT DISTINCT "
         + "       ip.NAME AS INITIATOR_PORT, "
         + " CASE "
         + " WHEN (tp.NAME_FORMAT = 2) then tp.NAME "
         + " WHEN (tp.NAME_FORMAT = 4) then SUBSTR(tp.NAME, 1, LOCATE(' ', tp.NAME)) "
         + " else NULL "
         + " END as TARGET_PORT, "
         + "       dp.DEVICE_LUN_ID, "
         + "       h.HOST_NAME, "
         + "       h.OS_TYPE, "
         + "       tp.NETWORK_ADDRESSES AS TARGET_ADDRESSES, "
         + "       auth.chap_secret as chap_secret "
         + "FROM   "+TResDataPathTable.getTablename()+" AS dp "
         + "       INNER JOIN "+TResPortTable.getTablename()+" AS ip "
         + "               ON ip.PORT_ID = dp.INITIATOR_PORT_ID "
         + "       INNER JOIN "+TResPortTable.getTablename()+" AS tp "
         + "               ON tp.PORT_ID = dp.TARGET_PORT_ID "
         + "       LEFT OUTER JOIN "+TViewVhost2portTable.getTablename()+" AS vh2p "
         + "               ON vh2p.PORT_ID = ip.PORT_ID "
         + "       LEFT OUTER JOIN "+TResHostTable.getTablename()+" AS h "
         + "               ON vh2p.HOST_ID = h.COMPUTER_ID "
         + "       INNER JOIN "+TResMaskingInfoTable.getTablename()+" AS minfo "
         + "               ON ip.name = minfo.wwpn and minfo.subsystem_id = dp.subsystem_id "
         + "       LEFT OUTER JOIN "+TResIscsiAuthTable.getTableName()+" as auth "
         + "               ON auth.masking_info_id = minfo.masking_info_id "
         + "WHERE  dp.VOLUME_ID = ? "
         + "   AND ip.name_format = tp.name_format"
         + " and  (tp.name_format = "+DBConstants.getValueFromKey("Name_Format", "iSCSI")
         +"   or tp.name_format = "+DBConstants.getValueFromKey("Name_Format", "Shared_iSCSI")
         + ") ";

   /**
    * Because the subsystem is left-joined, a volume with no matching subsystem row gets a null
    * ss.detectable and is reported as UNKNOWN, just like an undetectable subsystem.
    */
   private static final String SQL_HEALTH_STATUS_STORAGE_VOLUME = "select "
      // If the subsystem of this volume is not detectable, return UNKNOWN
         + "case when ss.detectable is null or "
         + "ss.detectable = 0 then " + SMACHealthStatus.UNKNOWN.getId() + " "
      // If the volume itself is not detectable, return 3
         + "when sv.detectable is null or "
         + "sv.detectable = 0 then 3 "
      // If the volume's consolidated_status is null, less than 0 or greater than 2, return -1
         + "when sv.consolidated_status is null or sv."
         + "consolidated_status < 0 or sv."
         + "consolidated_status > 2 then -1 "
      // Otherwise return the stored consolidated_status representing the health status of the storage volume.
         + "else sv."
         + "consolidated_status end as HEALTH_STATUS "
         + "from " + StorageVolume.getTablename() + " as sv "
         + "left outer join " + StorageSubsystem.getTablename() + " as ss on sv.subsystem_id"
         + " = ss.subsystem_id "
         + "where sv.svid = ? ";

   /**
    * Reads two columns by position, the VPD page 83 data and then the unique id; setLunDetails
    * depends on this column order.
    */
   private static final String SQL_LUN_DETAILS_STORAGE_VOLUME = "select sv."
         + "VPD_PAGE83_DATA" + ", sv."
         + "UNIQUE_ID" + " from "
         + StorageVolume.getTablename() + " as sv where sv."
         + "SVID" + " = ? ";

   // Map definitions for all resource types and respective SQL queries
   static
   {
      // Each map is filled before any instance exists, because the constructor reads them through
      // the singleton factory.
      stUsedSpaceSQLMap.put(SMACDUResource.DUResourceType.STORAGE_VOLUME, SQL_USED_SPACE_STORAGE_VOLUME);
      stTotalSpaceSQLMap.put(SMACDUResource.DUResourceType.STORAGE_VOLUME, SQL_TOTAL_SPACE_STORAGE_VOLUME);
      stHealthStatusSQLMap.put(SMACDUResource.DUResourceType.STORAGE_VOLUME, SQL_HEALTH_STATUS_STORAGE_VOLUME);
      stLunDetailsSQLMap.put(SMACDUResource.DUResourceType.STORAGE_VOLUME, SQL_LUN_DETAILS_STORAGE_VOLUME);
   }

   /**
    * Private constructor (singleton pattern)
    */
   private SMACBlockDeliveryUnitHndlr()
   {
      // The parent receives these shared static maps directly, so every key added in the static
      // block is visible to it.
      super(stUsedSpaceSQLMap, stTotalSpaceSQLMap, stHealthStatusSQLMap);
   }

   /**
    * Get singleton instance of this class.
    * 
    * @return singleton instance of <code>SMACBlockDeliveryUnitHndlr</code>
    */
   public static synchronized SMACDeliveryUnitHndlr get()
   {
      // The null check together with the synchronized modifier ensures that the constructor runs
      // at most once.
      if (stSingletonInstance == null)
      {
         stSingletonInstance = new SMACBlockDeliveryUnitHndlr();
      }
      return stSingletonInstance;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public IProvisioningUserTaskDetails planDeliveryUnitCreation(
         ISMACDeliveryUnit pDeliveryUnit, List<SMACVolProvAttributes> additionalVolAttrs)
   {

      // Tracing is entered first so that the finally block can always log the exit, even when
      // validation throws.
      LogTraceHelper mLTH = LogTraceHelper
            .entry(this, "planDeliveryUnitCreation", new Object[] { pDeliveryUnit });

      SMACPlanInvoker dUPlan = null;
      try
      {
         // only the internal service instance name is accepted; it is made unique
         // by appending the current timestamp
         String pDUServiceInstanceName = pDeliveryUnit.getDUServiceInstanceName();
         // The comparison ignores case, so "_tpc_internal_" is also accepted; any other name is
         // rejected with HWN020003E before anything else is checked.
         if (!pDUServiceInstanceName.equalsIgnoreCase("_TPC_internal_"))
         {
            throw new InvalidParameterException(1, new TPCMessage(
                  "HWN020003E", new String[] { "serviceInstanceName:"
                        + pDUServiceInstanceName }));
         }
         // The current timestamp is appended to the accepted name, for example "_TPC_internal_"
         // followed by the timestamp text, so repeated creations get distinct service instance
         // names.
         pDeliveryUnit.setDUServiceInstanceName(new String(pDUServiceInstanceName
               + SQLUtil.getTimestamp().toString()));

         // Type-specific validation runs after the rename, so assertDUNameParam checks the DU name
         // and never the modified service instance name.
         assertTypeSpecificParams(pDeliveryUnit);
         // The service class is found by DU type and name; the cast assumes that block DU types
         // always resolve to a block service class.
         SMACBlockServiceClassBase sc = (SMACBlockServiceClassBase) SMACServiceClassManager
               .getSMACServiceClassManager().getServiceClassByTypeAndName(
                     pDeliveryUnit.getDUType(), pDeliveryUnit.getDUServiceClassName());
         // A null result means that no service class of that name exists for this type, which is
         // reported as HWNCA0033E.
         if (sc == null)
         {
            InvalidParameterException exc = new InvalidParameterException(1, new TPCMessage(
                  "HWNCA0033E", new String[] { pDeliveryUnit.getDUServiceClassName() }));
            mLTH.traceError("HWNCA0033E", exc);
            throw exc;
         }
         // The service class builds the plan; the additional volume attributes are passed through
         // unchanged.
         dUPlan = sc.planDUCreation(pDeliveryUnit, additionalVolAttrs);
      }
      catch (SQLException e)
      {
         // Database failures raised during the lookup or planning are wrapped as a server
         // exception with message HWN021802E.
         throw DiskMessageHelper.getTPCServerException("HWN021802E",
               e.getMessage(), e, mLTH);
      }
      finally
      {
         // Traces the plan object, which is still null if an exception was thrown.
         mLTH.exit(dUPlan);
      }
      // Only the user task details of the plan are returned to the caller.
      return dUPlan.getProvisioningUserTaskDetails();
   }

   /**
    * Return the list of FC access info objects for a given delivery unit resource (i.e. a LUN).
    * 
    * @param pResource
    *           Delivery unit resource to get FC access info
    * @return FC access info
    */
   private List<ISMACDUBlockAccess.ISMACFCAccessInfo> getFCAccessInfos(
         SMACDUResource pResource)
   {
      // Returns one access-info entry for each distinct (LUN id, host name) pair on the volume's
      // FC paths, merging that pair's initiator and target WWPNs into deduplicated lists.
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getFCAccessInfos",
            new Object[] { pResource });
      DBConnection mDBCon = null;
      DBPreparedStatement mStmt = null;
      DBResultSet mRes = null;
      // Stays empty and is returned as such when the volume has no qualifying FC paths.
      List<ISMACDUBlockAccess.ISMACFCAccessInfo> mAccessInfos = new ArrayList<ISMACDUBlockAccess.ISMACFCAccessInfo>();
      // LUN ID    Host Name     FC WWPNs
      Map<Integer, Map<String, ArrayList<Set<String>>>> cache = new HashMap();
      // A pooled connection is taken for this query alone and is closed in the finally block on
      // every path.
      try
      {
         // Only the volume id is bound; pResource must carry a resource id that the DU resource
         // queries can use.
         mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
               .getPooledConnection();
         String sql = SQL_QUERY_FC_ACCESS_INFO;
         mStmt = mDBCon.prepareStatement(sql);
         mStmt.setInt(1, pResource.getResourceId());
         mRes = mStmt.executeQuery();

         // Rows are grouped by LUN and then by host. For example, the rows (5, hostA, i1, t1), (5,
         // hostA, i1, t2) and (5, hostA, i2, t1) collapse into one group with initiators {i1, i2}
         // and targets {t1, t2}.
         while (mRes.next())
         {
            String i_wwpn = mRes.getString("INITIATOR_PORT");
            String t_wwpn = mRes.getString("TARGET_PORT");
            int lunID = mRes.getInt("DEVICE_LUN_ID");
            String hostName = mRes.getString("HOST_NAME");
            // The OS type is read before filtering because rows from hosts with the listed OS type
            // codes are excluded from every group.
            short osType = mRes.getShort("OS_TYPE");
            // paths of hosts with one of these OS types are skipped
            if (osType != 20 && osType != 22 && osType != 52 && osType != 33 && osType != 34)
            {
               // The HashMap accepts a null host name as a key, so paths with no known host are
               // gathered into a single group per LUN.
               if (!cache.containsKey(lunID))
               {
                  cache.put(lunID, new HashMap<String, ArrayList<Set<String>>>());
               }
               if (!cache.get(lunID).containsKey(hostName))
               {
                  // Index 0 holds the initiator (host) WWPNs and index 1 the target (subsystem)
                  // WWPNs; the sets remove duplicate ports that appear on several paths.
                  ArrayList<Set<String>> wwpnSets = new ArrayList<Set<String>>(2);
                  wwpnSets.add(0, new HashSet<String>());
                  wwpnSets.add(1, new HashSet<String>());
                  cache.get(lunID).put(hostName, wwpnSets);
               }
    
               // Both sets are added to for each accepted row, so a group that exists always has
               // at least one entry in each set.
               cache.get(lunID).get(hostName).get(0).add(i_wwpn);
               cache.get(lunID).get(hostName).get(1).add(t_wwpn);
            }
         }
         // The result set and the statement are closed once all rows are read, before the grouped
         // data is turned into output objects.
         mRes.close();
         mStmt.close();
         // The HashMap and HashSet give no defined iteration order, so neither the order of
         // entries nor the order of WWPNs within an entry is stable between calls.
         for (Integer lunID : cache.keySet())
         {
            for (String hostName : cache.get(lunID).keySet())
            {
               // Each (LUN, host) group becomes one FC access-info object holding the two WWPN
               // lists, the LUN id and the host list.
               SMACDUBlockAccess.SMACFCAccessInfo bAccessInfo = new SMACDUBlockAccess.SMACFCAccessInfo();
               
               List<String> hostWWPNS = new ArrayList<String>();
               // The set contents are copied into a list because the setter takes a List.
               for (String wwpn : cache.get(lunID).get(hostName).get(0))
               {
                  hostWWPNS.add(wwpn);
               }
               bAccessInfo.setHostWWPN(hostWWPNS);
               
               List<String> targetWWPNS = new ArrayList<String>();
               for (String wwpn : cache.get(lunID).get(hostName).get(1))
               {
                  targetWWPNS.add(wwpn);
               }
               bAccessInfo.setSubsystemWWPN(targetWWPNS);
               
               // The LUN id is taken from the grouping key, so every WWPN in this entry belongs to
               // the same LUN id.
               bAccessInfo.setLUNId(lunID);
               
               List<String> hosts = new ArrayList<String>();
               // For the null-host group the host list is left empty rather than holding a null
               // element.
               if (hostName != null)
               {
                  // only add host names that are present in the db
                  hosts.add(hostName);
               }
               bAccessInfo.setHosts(hosts);
               mAccessInfos.add(bAccessInfo);
            }
         }
      }
      catch (SQLException e)
      {
         // The failure is traced with the resource type and id before it is wrapped, so the log
         // identifies which resource failed.
         mLTH.traceError("Unable to retrieve WWPN and LUN ID list for "
               + pResource.getResourceType().toString() + " with id="
               + pResource.getResourceId() + " !", e);
         // The SQLException is turned into an unchecked server exception, so callers such as
         // populateTypeSpecificAttributes do not catch SQLException.
         throw DiskMessageHelper.getTPCServerException("HWN021802E",
               e.getMessage(), e, mLTH);
      }
      finally
      {
         // Connection close errors are only traced as warnings, so they never replace the result
         // or an exception that is already propagating.
         if (mDBCon != null)
         {
            try
            {
               mDBCon.close();
            }
            catch (SQLException e)
            {
               mLTH.traceWarning("Unable to close DB connection properly: "
                     + e.getMessage());
            }
         }
         // The list is traced on exit even when it is empty.
         mLTH.exit(mAccessInfos);
      }
      // The caller receives a freshly built list that this method no longer uses.
      return mAccessInfos;
   }

    /**
     * Given the delivery unit resource information (i.e. a LUN), retrieve and set the LUN specific details (ID or WWN) in the
     * input-provided <code>SMACDUBlockAccess</code> object. 
     * 
     * @param pResource Delivery unit resource to get the details
     * @param pBlockAccess <code>SMACDUBlockAccess</code> object to be updated.
     */
    private void setLunDetails(SMACDUResource pResource, SMACDUBlockAccess pBlockAccess) {
        // Reads the VPD page 83 data and the unique id of the resource and stores both on
        // pBlockAccess.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setLunDetails", new Object[] { pResource });
        DBConnection mDBCon = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        String mLunWWN = null;
        String mUniqueID = null;

        try {
            mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
                    .getPooledConnection();
            // The SQL is chosen by resource type from the LUN-detail map; a type without an entry
            // would give a null statement text.
            mStmt = mDBCon.prepareStatement(stLunDetailsSQLMap.get(pResource.getResourceType()));
            mStmt.setInt(1, pResource.getResourceId());

            mRes = mStmt.executeQuery();

            // Only the first row is used; with no row both values remain null and are still
            // written to pBlockAccess, clearing any earlier values.
            if (mRes.next()) {
                mLunWWN = mRes.getString(1);
                mUniqueID = mRes.getString(2);
            }
            mRes.close();
            mStmt.close();
            // The VPD page 83 data is stored as the LUN WWN.
            pBlockAccess.setLunWWN(mLunWWN);
            pBlockAccess.setUniqueID(mUniqueID);

        } catch (SQLException e) {
            mLTH.traceError("Unable to retrieve LUN WWN for "
                    + pResource.getResourceType().toString() + " with id="
                    + pResource.getResourceId() + " !", e);
            // Failures are wrapped the same way as in the access-info queries, using message
            // HWN021802E.
            throw DiskMessageHelper.getTPCServerException(
                    "HWN021802E", e.getMessage(), e, mLTH);
        } finally {
            if (mDBCon != null) {
                try {
                    mDBCon.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close DB connection properly: "
                            + e.getMessage());
                }
            }
            // Traces the LUN WWN value, which is null when no row was found or when the query
            // failed.
            mLTH.exit(mLunWWN);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void populateTypeSpecificAttributes(SMACDeliveryUnit pDeliveryUnit,
            SMACDUResource pResource) {
        // Builds a new block access object for the resource and attaches it to the delivery unit,
        // replacing whatever block access info the unit held before.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateTypeSpecificAttributes",
                new Object[] { pDeliveryUnit, pResource });

        try {
            // A fresh object is filled on every call, so the block access info does not depend on
            // any earlier call.
            SMACDUBlockAccess mBlockAccessAttribs = new SMACDUBlockAccess();
            // iSCSI and FC configurations can coexist, get all FC and iSCSI access info as available
            mBlockAccessAttribs.setFCAccessInfos(getFCAccessInfos(pResource));
            // The iSCSI lookup always runs after the FC lookup; a server exception from either one
            // stops the method before the unit is updated.
            mBlockAccessAttribs.setIScsiAccessInfos(getIscsiAccessInfos(pResource));
            // The LUN details are written last into the same object, after both access lists are
            // set.
            setLunDetails(pResource, mBlockAccessAttribs);

            // The unit is updated only when all three queries have succeeded.
            pDeliveryUnit.setDUBlockAccessInfo(mBlockAccessAttribs);
        } finally {
            mLTH.exit(null);
        }
    }

   /**
    * Return the list of iSCSI access info objects for a given delivery unit resource (i.e. a LUN).
    */
   @SuppressWarnings("unchecked")
private List<ISMACDUBlockAccess.ISMACIScsiAccessInfo> getIscsiAccessInfos(
 SMACDUResource pResource) {
  // Same grouping as getFCAccessInfos, but each (LUN, host) group also collects target addresses
  // and CHAP secrets, and a single target name, IP address and secret are chosen from them.
  LogTraceHelper mLTH = LogTraceHelper.entry(this, "getIscsiAccessInfos",
        new Object[] { pResource });
  DBConnection mDBCon = null;
  DBPreparedStatement mStmt = null;
  DBResultSet mRes = null;
  // Stays empty when the volume has no iSCSI paths with masking info.
  List<ISMACDUBlockAccess.ISMACIScsiAccessInfo> mAccessInfos = new ArrayList<ISMACDUBlockAccess.ISMACIScsiAccessInfo>();
  // LUN ID    Host Name     iSCSI names
  Map<Integer, Map<String, ArrayList<Set<String>>>> cache = new HashMap();
  try {
     // A separate pooled connection, independent of the FC query's connection, is closed in the
     // finally block.
     mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
           .getPooledConnection();
     String sql = SQL_QUERY_ISCSI_ACCESS_INFO;
     mStmt = mDBCon.prepareStatement(sql);
     mStmt.setInt(1, pResource.getResourceId());
     mRes = mStmt.executeQuery();

     // Each row contributes its initiator name, its target name, its target addresses and its CHAP
     // secret to the group of its (LUN, host) pair.
     while (mRes.next()) {
        String i_port = mRes.getString("INITIATOR_PORT");
        String t_port = mRes.getString("TARGET_PORT");
        int lunID = mRes.getInt("DEVICE_LUN_ID");
        String hostName = mRes.getString("HOST_NAME");
        // Rows are excluded using the same OS type codes as in the FC lookup.
        short osType = mRes.getShort("OS_TYPE");
        // The whole NETWORK_ADDRESSES value of the target port is kept as one string, and its
        // content is never split.
        String targetAddresses = mRes.getString("TARGET_ADDRESSES");
        // Null when the left join finds no authentication entry.
        String chapSecret =   mRes.getString("CHAP_SECRET");
        // paths of hosts with one of these OS types are skipped
        if (osType != 20 && osType != 22 && osType != 52 && osType != 33 && osType != 34)
        {
           // The host-name key may be null here too, grouping all paths with no known host under
           // one key per LUN.
           if (!cache.containsKey(lunID)) {
              cache.put(lunID, new HashMap<String, ArrayList<Set<String>>>());
           }
           if (!cache.get(lunID).containsKey(hostName)) {
              // The four slots are, in order, initiator names, target names, target addresses and
              // CHAP secrets; the constructor argument is only an initial capacity, so adding four
              // entries is valid.
              ArrayList<Set<String>> portSets = new ArrayList<Set<String>>(2);
              portSets.add(0, new HashSet<String>());
              portSets.add(1, new HashSet<String>());
              portSets.add(2, new HashSet<String>());
              portSets.add(3, new HashSet<String>());
              cache.get(lunID).put(hostName, portSets);
           }
    
           // Each accepted row adds one element to every slot, possibly a null, so no slot of an
           // existing group is empty.
           cache.get(lunID).get(hostName).get(0).add(i_port);
           cache.get(lunID).get(hostName).get(1).add(t_port);
           cache.get(lunID).get(hostName).get(2).add(targetAddresses);
           cache.get(lunID).get(hostName).get(3).add(chapSecret);
        }
     }
     mRes.close();
     mStmt.close();
     // Output entries are built per LUN and host; the iteration order is undefined, as in the FC
     // lookup.
     for (Integer lunID : cache.keySet()) {
        for (String hostName : cache.get(lunID).keySet()) {
           // Each group becomes one iSCSI access-info object.
           SMACDUBlockAccess.SMACIScsiAccessInfo bAccessInfo = new SMACDUBlockAccess.SMACIScsiAccessInfo();
           List<String> hostiSCSINames = new ArrayList<String>();
           for (String name : cache.get(lunID).get(hostName).get(0)) {
              hostiSCSINames.add(name);
           }
           bAccessInfo.setHostIScsiNames(hostiSCSINames);
           List<String> targetIScsiNames = new ArrayList<String>();
           for (String wwpn : cache.get(lunID).get(hostName).get(1)) {
              targetIScsiNames.add(wwpn);
           }
           bAccessInfo.setSubsystemIScsiNames(targetIScsiNames);
           // With several target names in the group, the one picked as the target name depends on
           // the set's iteration order.
           if (!targetIScsiNames.isEmpty()){
              bAccessInfo.setTargetName(targetIScsiNames.get(0));
           }
           // The addresses set always holds at least one element, possibly null, because each
           // grouped row added one, so get(0) below has an element to return.
           List<String> ipAddresses = new ArrayList<String>();
           for(String ipAddr : cache.get(lunID).get(hostName).get(2)) {
              ipAddresses.add(ipAddr);
           }
           // only the first target address is used
           bAccessInfo.setTargetIp(ipAddresses.get(0));
           // One CHAP secret is taken per group; when several different secrets exist, which one
           // is used depends on set order.
           List<String> chapSecrets = new ArrayList<String>();
           for(String chapSecret : cache.get(lunID).get(hostName).get(3)) {
              chapSecrets.add(chapSecret);
           }
           // An empty string is stored in place of a missing secret list.
           if(chapSecrets.isEmpty()) {
              bAccessInfo.setChapSecret("");
           }else {
              bAccessInfo.setChapSecret(chapSecrets.get(0));
           }
           // The LUN id of the entry comes from the grouping key.
           bAccessInfo.setLUNId(lunID);
           List<String> hosts = new ArrayList<String>();
           // Keeps the host list empty for the group with no known host.
           if (hostName != null) {
              // only add host names that are present in the db
              hosts.add(hostName);
           }
           bAccessInfo.setHosts(hosts);
           mAccessInfos.add(bAccessInfo);
        }
     }
  } catch (SQLException e) {
     // The log text is the same as in the FC lookup; the resource type and id identify the failing
     // resource.
     mLTH.traceError("Unable to retrieve WWPN and LUN ID list for "
           + pResource.getResourceType().toString() + " with id="
           + pResource.getResourceId() + " !", e);
     throw DiskMessageHelper.getTPCServerException(
           "HWN021802E", e.getMessage(), e, mLTH);
  } finally {
     if (mDBCon != null) {
        try {
           mDBCon.close();
        } catch (SQLException e) {
           mLTH.traceWarning("Unable to close DB connection properly: "
                 + e.getMessage());
        }
     }
     // Traces the result list on every exit path, including after a failure.
     mLTH.exit(mAccessInfos);
  }
  return mAccessInfos;

	}

   /**
    * {@inheritDoc}
    */
   @Override
   protected void assertTypeSpecificParams(ISMACDeliveryUnit pDeliveryUnit)
         throws InvalidParameterException
   {
      // Validates the DU name and then, if block access info is present, every FC access entry.
      // Each entry's WWPNs and host names must all be known hosts or, when the toggle or the
      // unmanaged-server property allows it, all unknown. Known hosts must share one internal OS
      // type across the whole unit.
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertTypeSpecificParams",
            new Object[] { pDeliveryUnit });
      // Holds the OS type of the first known host in the unit and is shared by all FC access
      // entries; -1 means that no known host has been seen yet.
      short hostType = -1;
      try
      {
         // call default assertions for DU params
         String duName = pDeliveryUnit.getDUName();
         // The name check runs even when there is no block access info.
         assertDUNameParam(duName);

         // Without block access info only the name is validated.
         ISMACDUBlockAccess mBlockDeliveryUnit = pDeliveryUnit
               .getDUBlockAccessInfo();
         if (mBlockDeliveryUnit != null)
         {
        	// When the property SMAC.createUnmanagedServer is "true" in any case, unknown WWPNs
        	// and host names are allowed even while the toggle is off.
        	String crtServer = SMACManager.get().getSmacPropertyValue("SMAC.createUnmanagedServer");
        	// A missing property counts as false.
        	boolean allowMissingHosts = crtServer != null && crtServer.equalsIgnoreCase("true");
        	
         // fc specific parameter validations
            List<ISMACDUBlockAccess.ISMACFCAccessInfo> mFCAccessInfos = mBlockDeliveryUnit
                  .getFCAccessInfos();
            // A null or empty FC list skips the FC checks entirely, and iSCSI access info is never
            // validated here.
            if (mFCAccessInfos != null && mFCAccessInfos.size() > 0)
            {
             for (ISMACDUBlockAccess.ISMACFCAccessInfo aFCAccessInfos : mFCAccessInfos)
             {
                // Per entry, -1 means that no WWPN or host name of this entry has resolved to a
                // known host yet; once it is set, every later WWPN and host in the entry takes the
                // strict branch.
                short localFCAccessHostType = -1;
                // Set when the first WWPN looked up is unknown; once it is set, all later WWPNs
                // still enter the first-host branch, because the local type stays -1.
                boolean allWWPNsAreUnknown = false; 
                // verifying wwpn
                List<String> hostWWPNs =  aFCAccessInfos.getHostWWPN();
                // Every WWPN must pass the format check before it is looked up.
                for(String hWWPN : hostWWPNs)
                {
                    mLTH.traceInfo("Parsing WWPN: " + hWWPN);
                    SmacHost pHost = null;
                    // Rejects anything that is not exactly 16 hex digits, before any host lookup.
                    assertWWPNParam(hWWPN);
                    // A null result means that no known host owns this WWPN.
                    pHost = SMACUtil.getInstance().lookupHostAttrByWWPN(hWWPN);
                    // Taken while no WWPN of this entry has resolved to a known host, which covers
                    // the first WWPN and every WWPN after only unknown ones.
                    if (localFCAccessHostType == -1) { //first host
        				// An unknown WWPN is an error unless the toggle is on or unmanaged servers
        				// are allowed.
        				if ((pHost == null)) {
        					// With the toggle off and missing hosts not allowed, HWNCA0021E names
        					// the unknown WWPN.
        					if (!Toggles.Story82945_PROVISIONING_2_UNKNOWN_WWPNS.isToggleOn() && !allowMissingHosts)
        					{
        						throw new InvalidParameterException(1,
        								new TPCMessage("HWNCA0021E", new String[] { hWWPN.toString() }));
        					}
        					
        					// Marks the entry as having unknown WWPNs; with the toggle on, a known
        					// WWPN found later then fails with HWNCA0066E.
        					allWWPNsAreUnknown = true;
        					
        					mLTH.traceInfo("Setting all WWPNs to Unknown");
            			}
    					else {
    						// Under the toggle, an entry may not mix unknown and known WWPNs.
    						if (Toggles.Story82945_PROVISIONING_2_UNKNOWN_WWPNS.isToggleOn()) {
        						// For example, if the first WWPN is unknown and the second is
        						// known, this throws HWNCA0066E for the second.
        						if (allWWPNsAreUnknown) {
        							throw new InvalidParameterException(1, new TPCMessage("HWNCA0066E", new String[] {
        									hWWPN.toString() }));
        						}
        					}
    						// The first known host fixes the type of this entry, moving later
    						// WWPNs into the strict branch.
    						localFCAccessHostType = pHost.getHostOSType();
    						// The first known host in the whole unit fixes the unit's type; the
    						// first host of a later entry is compared against it instead.
    						if(hostType == -1) //first host
                            {
                            	hostType = localFCAccessHostType;
                            }
                            else
                            {
                            	// The comparison uses internal OS type names, so different codes
                            	// that map to the same name are accepted.
                            	assertWWPNsHostType(pHost, hostType, hWWPN);
                            }
                            mLTH.traceInfo("Setting hostType to " + hostType);
    					}
                    }
                    else {
                        // not the first host: it must exist and match the host type found so far
                        assertWWPNsHostType(pHost, hostType, hWWPN);
                    }
                } 
                
                // Set when the first host name looked up is unknown, mirroring the WWPN flag.
                boolean allHostsAreUnknown = false;
                // These are the host names given in the entry, which are checked after its WWPNs.
                List<String> hosts = aFCAccessInfos.getHosts();
                
                // Under the toggle, an entry whose WWPNs are all unknown may name at most one
                // host.
                if (Toggles.Story82945_PROVISIONING_2_UNKNOWN_WWPNS.isToggleOn()) {
					// For example, unknown WWPNs together with the hosts ["a", "b"] fail with
					// HWNCA0068E and the count 2.
					if (allWWPNsAreUnknown && hosts != null && hosts.size() > 1) {
						throw new InvalidParameterException(1, new TPCMessage("HWNCA0068E", new String[] {
								Integer.toString(hosts.size()) }));
					}
                }

                //verifying host name
                for(String hostName : hosts)
                {
                    // Host names reuse the local type left by the WWPN loop, so if any WWPN
                    // resolved to a known host, every host name takes the strict branch.
                    mLTH.traceInfo("Parsing Host: " + hostName);
                    SmacHost pHost = null;
                    // Rejects null or empty names before the lookup.
                    assertComputerNameParam(hostName);
                    // A null result means that no known host has this name.
                    pHost = SMACUtil.getInstance().lookupHostAttrByHostName(hostName);
                    // Reached while no WWPN or earlier host name of this entry resolved to a known
                    // host.
                    if (localFCAccessHostType == -1) { //first host
    					// An unknown host name follows the same permission rule as an unknown
    					// WWPN, but with message HWNCA0047E.
    					if ((pHost == null)) {
    						// With the toggle off and missing hosts not allowed, the unknown name
    						// is rejected.
    						if (!Toggles.Story82945_PROVISIONING_2_UNKNOWN_WWPNS.isToggleOn() && !allowMissingHosts)
    						{
    							throw new InvalidParameterException(1,
    									new TPCMessage("HWNCA0047E", new String[] { hostName }));
    						}

    						// Under the toggle an unknown host is only accepted together with
    						// unknown WWPNs; reaching this point with the WWPN flag unset means no
    						// WWPN set it, so HWNCA0069E is thrown.
    						if (Toggles.Story82945_PROVISIONING_2_UNKNOWN_WWPNS.isToggleOn()
    								&& !allWWPNsAreUnknown) {
    							throw new InvalidParameterException(1, new TPCMessage("HWNCA0069E", null));
    						}

    						// Marks the entry's hosts as unknown; a known host name later in the
    						// same entry then fails under the toggle.
    						allHostsAreUnknown = true;
    						
    						mLTH.traceInfo("Setting all Hosts to Unknown");
    					}
    					else {
    						// Under the toggle, a known host may not follow unknown hosts or
    						// appear in an entry with unknown WWPNs.
    						if (Toggles.Story82945_PROVISIONING_2_UNKNOWN_WWPNS.isToggleOn()) {
        						// For example, unknown WWPNs followed by a known host name throw
        						// HWNCA0067E for that name.
        						if (allHostsAreUnknown || allWWPNsAreUnknown) {
        							throw new InvalidParameterException(1, new TPCMessage("HWNCA0067E", new String[] {
        									hostName.toString() }));
        						}
        					}
    						// The first known host name fixes the entry's type when no WWPN did.
    						localFCAccessHostType = pHost.getHostOSType();

    						// The unit-wide type is set here if neither a WWPN nor an earlier
    						// entry has set it yet.
    						if(hostType == -1) //first host
                            {
                            	hostType = localFCAccessHostType;
                            }
                            else
                            {
                            	// When the host is not the first known one in the unit, its type
                            	// is compared with the unit's type through the internal OS type
                            	// names.
                            	assertWWPNsHostType(pHost, hostType, hostName);
                            }
                            mLTH.traceInfo("Setting hostType to " + hostType);
    					}
                    }
                    else {
                        // not the first host: it must exist and match the host type found so far
                        assertHostTypeFromHost(pHost, hostType, hostName);
                    }
                }
             }
            }
         }
      }
      finally
      {
         // Exit is traced whether validation passes or throws.
         mLTH.exit(null);
      }
   }

   /**
    * Assert Delivery Unit name parameter
    * 
    * @param duName Delivery Unit name
    * @throws InvalidParameterException
    */
   private void assertDUNameParam(String duName) throws InvalidParameterException
   {
      // Rejects names that are null, outside 1 to 256 characters, or contain anything other than
      // letters, digits, underscores and hyphens.
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertDUNameParam",
            new Object[] { duName });
      // allow A-Z a-z 0-9 _ -
      final String VALID_DU_NAME_EXPRESSION = "[a-z0-9A-Z_-]*";
      // The regex alone would match an empty string, so the minimum length is what rejects "".
      final int RANGE_MIN = 1;
      final int RANGE_MAX = 256;

      try
      {
         // For example, "db-vol_01" passes, while "db vol" fails on the space and a 257-character
         // name fails on length.
         if (duName == null || duName.length() < RANGE_MIN
               || duName.length() > RANGE_MAX
               || !Pattern.matches(VALID_DU_NAME_EXPRESSION, duName))
         {
            // The rejected value is reported with the prefix "shortTitle:".
            throw new InvalidParameterException(1, new TPCMessage(
                  "HWN020003E",
                  new String[] { "shortTitle:" + duName }));
         }
      }
      finally
      {
         mLTH.exit(null);
      }
   }

   /**
    * @param pWWPN
    * @throws InvalidParameterException
    */
   private void assertWWPNParam(String pWWPN) throws InvalidParameterException
   {
      // Accepts only a bare 16-digit hexadecimal WWPN in either case.
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertWWPNParam",
            new Object[] { pWWPN });
      
      // Separators are not allowed, so "01:23:45:67:89:ab:cd:ef" is rejected while
      // "0123456789abcdef" passes.
      final String VALID_WWPN_EXPRESSION = "[0-9a-fA-F]{16}";
      try
      {
         // A null WWPN is rejected before the regex runs, so Pattern.matches never receives null.
         if(pWWPN == null || !Pattern.matches(
               VALID_WWPN_EXPRESSION, pWWPN))
         {
            throw new InvalidParameterException(1, new TPCMessage(
                  "HWN020003E", new String[] { "hostWWPN:"
                        + pWWPN }));
         }
      }
      finally
      {
         mLTH.exit(null);
      }
   }
    
    /**
     * @param host
     * @throws InvalidParameterException
     */
    private void assertWWPNsHostType(SmacHost host, short hostType, String hWWPN) throws InvalidParameterException {
        // Fails if the looked-up host is missing or if its internal OS type name differs from the
        // one fixed by hostType.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertWWPNsHostType", new Object[] { host, hostType });
        try {
            // A null host means that the identifier had no known owner; HWNCA0021E reports the
            // identifier that was passed.
            if(host == null)	{
            			throw new InvalidParameterException(1,
            					new TPCMessage("HWNCA0021E", new String[] { hWWPN }));
        	}
        	
            // Both codes are mapped through getInternalOsType, so an out-of-range code is compared
            // as if it were entry 0.
            if(!(getInternalOsType(hostType).equals(getInternalOsType(host.getHostOSType()))))
            {
                throw new InvalidParameterException(1, new TPCMessage("HWNCA0060E", null));
            }
        }
        finally {
            mLTH.exit(null);
        }
    }
    
	/**
	 * @param host host looked up for pHostName, hostType host type found so far,
	 *            pHostName name of the host
	 * @throws InvalidParameterException if the host is unknown or its type differs from hostType
	 */
    private void assertHostTypeFromHost(SmacHost host, short hostType, String pHostName) throws InvalidParameterException {
        // The host-name counterpart of assertWWPNsHostType, reporting a missing host with
        // HWNCA0047E.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertHostTypeFromHost", new Object[] { pHostName });

        try {
        	// A null host means that the name was not found among known hosts.
        	if(host == null)	{
        			throw new InvalidParameterException(1,
        					new TPCMessage("HWNCA0047E", new String[] { pHostName }));
        	}
        	
            // A type mismatch gives the same message, HWNCA0060E, as for WWPNs.
            if(!(getInternalOsType(hostType).equals(getInternalOsType(host.getHostOSType()))))
            {
                throw new InvalidParameterException(1, new TPCMessage("HWNCA0060E", null));
            }
        }
        finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * Maps an OS type code to its internal OS type name through Constants.INTERNAL_OSTYPES.
     */
    public String getInternalOsType(short ost) {
        // For example, -1 (the "not set yet" value used in validation) or any code at or beyond
        // the array length returns entry 0, so two such codes compare as equal.
        if (ost < 0 || ost >= Constants.INTERNAL_OSTYPES.length) {
            // out-of-range values fall back to the first entry
            ost =  0;
        }
        
        // looks up the string name into the array
        return Constants.INTERNAL_OSTYPES[ost];
    } 
 
    
    /**
     * @param pCompName computer name to check
     * @throws InvalidParameterException if the computer name is null or empty
     */
    private void assertComputerNameParam(String pCompName) throws InvalidParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertComputerNameParam",
              new Object[] { pCompName });
        
        try {
        	// Only null and the empty string are rejected; a name made only of spaces passes this
        	// check.
        	if(pCompName == null || pCompName.isEmpty()) {
        		throw new InvalidParameterException(1, new TPCMessage(
                        "HWN020003E", new String[] { "computerName:"
                              + pCompName }));
        	}
        }
        finally {
            mLTH.exit(null);
        }
    }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void assertTypeSpecificModificationParams(
         ISMACDeliveryUnit pOldDeliveryUnit, ISMACDeliveryUnit pDeliveryUnit)
   {
      // Validates a modified unit with the same rules as creation, after filling in an omitted
      // name.
      LogTraceHelper mLTH = LogTraceHelper.entry(this,
            "assertTypeSpecificModificationParams", new Object[] {
                  pOldDeliveryUnit, pDeliveryUnit });
      try
      {
         // if the caller did not specify a new du name, just reuse the existing one
         if (pDeliveryUnit.getDUName() == null)
         {
            // A null name means "keep the current name", which stops assertDUNameParam from
            // rejecting the unit for having no name.
            pDeliveryUnit.setDUName(pOldDeliveryUnit.getDUName());
         }
         // The full set of type-specific rules, including the FC host checks, is applied to the
         // modified unit.
         assertTypeSpecificParams(pDeliveryUnit);
      }
      finally
      {
         mLTH.exit(null);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public TPCResult executeProvisioningPlan(
         ISMACRecipeDuCreationCandidate mDeliveryUnitPlan)
   {
      // Runs the plan through the parent handler; for planner-based create, snapshot and modify
      // plans it shapes the result so that a failure carries the planner invoker back to the
      // caller.
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "executeProvisioningPlan",
            new Object[] { mDeliveryUnitPlan });

      // The default result reports failure with only the action as its payload, and is replaced or
      // updated on every path.
      TPCResult tpcResult = new TPCResult();
      // The action is placed in the results so that callers can tell which operation the result
      // belongs to.
      tpcResult.setResults(new Object[] { mDeliveryUnitPlan.getAction() });
      // -1 is the failure code this method uses; the branches below either replace the result or
      // overwrite the code.
      tpcResult.setRc(-1);

      try
      {
         // Plans that are not BaseSMACRecipeDuCreationCandidate go straight to the parent.
         if (mDeliveryUnitPlan instanceof BaseSMACRecipeDuCreationCandidate)
         { // check if we actually created a plan...
            BaseSMACRecipeDuCreationCandidate duPlan = (BaseSMACRecipeDuCreationCandidate) mDeliveryUnitPlan;

            
            // Because && binds tighter than ||, this delegates when the action is none of CREATE,
            // CREATE_SNAPSHOT and MODIFY, or when the model is not a SmacPlannerModel.
            if (duPlan.getAction() != ISMACRecipeDuCreationCandidate.Action.CREATE
                  && duPlan.getAction() != ISMACRecipeDuCreationCandidate.Action.CREATE_SNAPSHOT
                  && duPlan.getAction() != ISMACRecipeDuCreationCandidate.Action.MODIFY
                  || !(duPlan.getSmacModel() instanceof SmacPlannerModel))
               tpcResult = super.executeProvisioningPlan(mDeliveryUnitPlan);
            else
            {
               // Reached only for the three actions with a planner model, so the cast cannot fail.
               SmacPlannerModel smacPlan = (SmacPlannerModel) duPlan.getSmacModel();
               // The invoker is kept so that it can be returned in the results when execution
               // fails.
               IntegratedPlannerInvoker ipi = smacPlan.getPlan();
               PlannerData sanPlannerPlan = ipi.advise;
               
               // Decides whether the parent's result is wrapped as a sub-result or returned as it
               // stands.
               boolean moreProcessing = true;
               // A modify with neither an access change nor a fabric change planned returns the
               // parent's result unchanged.
               if(duPlan.getAction() == ISMACRecipeDuCreationCandidate.Action.MODIFY && !mDeliveryUnitPlan.isAccessChangePlanned() && !mDeliveryUnitPlan.isFabricChangePlanned()){
            	   moreProcessing = false;
               }
               // The parent executes the plan in both cases; only the way its result is packaged
               // differs.
               TPCResult subResult = super.executeProvisioningPlan(mDeliveryUnitPlan);
               // When wrapping, the outer result takes over the sub-result's return code, so
               // success stays 0.
               if(moreProcessing){
            	   tpcResult.setSubResults(new TPCResult[]{subResult});
            	   tpcResult.setRc(subResult.getRc());
               }
               else{
	              // In the unwrapped case the parent's result object is itself modified if it
	              // failed.
	              tpcResult=subResult;
               }
               // Any non-zero code counts as failure and replaces the results with action, details
               // and planner invoker.
               if (tpcResult.getRc() != 0)
               {
                  // A wrapped failure is normalised to -1, while an unwrapped one keeps the
                  // parent's own code.
                  if(moreProcessing){
                 	 tpcResult.setRc(-1);
                  }
                  // Result layout on failure: index 0 holds the action, 1 the delivery unit
                  // details and 2 the planner invoker.
                  Object[] resultObjects = new Object[3];
                  resultObjects[0] = mDeliveryUnitPlan.getAction();
                  resultObjects[1] = mDeliveryUnitPlan.getDeliveryUnitsDetails();
                  resultObjects[2] = ipi;

                  // This replaces the action-only results set at the start.
                  tpcResult.setResults(resultObjects);
               }
            }
         }
         else
            tpcResult = super.executeProvisioningPlan(mDeliveryUnitPlan);
      }
      finally
      {
         // The final result is traced whichever branch produced it.
         mLTH.exit(tpcResult);
      }

      // Returns the wrapped, unwrapped or delegated result chosen above.
      return tpcResult;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void assertTypeSpecificDeletionParams(ISMACDeliveryUnit pDeliveryUnit)
   {
      // Forbids deleting a delivery unit that still has snapshots in the repository.
      LogTraceHelper mLTH = LogTraceHelper.entry(this,
            "assertTypeSpecificDeletionParams", new Object[] { pDeliveryUnit.getDUId() });
      try
      {
         // Snapshots are looked up by the unit's id through the delivery unit manager's SQL
         // helper.
         List<DeliveryUnitSnapshot> snapshots = SMACDeliveryUnitManager.SQLUtil
            .getDeliveryUnitSnapshotsDBbyDUId(pDeliveryUnit.getDUId());

         // Any snapshot, even a single one, blocks the deletion.
         if (!snapshots.isEmpty()) {
            mLTH.traceError(
                  "The delivery unit has snapshots. The snapshots need to be deleted first.",
                  null);
            // Thrown as a server exception with HWNCA0065E, not as an invalid-parameter error.
            throw new TPCServerException(new TPCMessage("HWNCA0065E", null));
         }
      }
      finally
      {
         // An empty string is traced on exit, whether the check passed or threw.
         mLTH.exit("");
      }
   }

}
