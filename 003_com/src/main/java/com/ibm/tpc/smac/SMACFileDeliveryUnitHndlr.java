/*
 * Reads and validates the file-specific part of a delivery unit, where the unit is backed by
 * either a file system or a file set. The shared base handler gets the used-space, total-space and
 * health-status SQL maps, while the root-directory, share-name and export maps feed the private
 * readers here. populateTypeSpecificAttributes runs those readers, each on its own pooled
 * connection, and builds one file-access object that is attached to the delivery unit. The assert
 * methods check the owner, the parent delivery unit, the CIFS export with its ACL and each NFS
 * export before creation or modification.
 */
package com.ibm.tpc.smac;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Attribute;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Export;
import com.ibm.tpc.infrastructure.database.objects.ExportProtocol;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.ProtocolOptions;
import com.ibm.tpc.infrastructure.database.objects.QuotaDefinition;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.smac.api.ISMACDUFileAccess;
import com.ibm.tpc.smac.api.ISMACDUFileAccess.ISMACCifsExport;
import com.ibm.tpc.smac.api.ISMACDUFileAccess.ISMACCifsExport.ISMACCifsACLEntry;
import com.ibm.tpc.smac.api.ISMACDUFileAccess.ISMACNfsExport;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACDUResource.DUResourceType;
import com.ibm.tpc.smac.api.SMACHealthStatus;
import com.ibm.tpc.smac.api.impl.SMACDUFileAccess;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnit;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Singleton handler for file delivery units; every SQL lookup picks its statement by the resource
 * type of the given SMACDUResource, so each query has one variant per supported type.
 */
public class SMACFileDeliveryUnitHndlr extends SMACDeliveryUnitHndlr {

  /**
   * Created lazily by the synchronized get() and then reused for the life of the class loader.
   */
  private static SMACFileDeliveryUnitHndlr stSingletonInstance = null;
  
  /**
   * Each of the six maps is filled in the static block with exactly two entries, FILESYSTEM and
   * FILESET; any other resource type has no SQL here.
   */
  private static Map<DUResourceType, String> stUsedSpaceSQLMap =
      new EnumMap<DUResourceType, String>(DUResourceType.class);
  private static Map<DUResourceType, String> stTotalSpaceSQLMap =
      new EnumMap<DUResourceType, String>(DUResourceType.class);
  private static Map<DUResourceType, String> stHealthStatusSQLMap =
      new EnumMap<DUResourceType, String>(DUResourceType.class);
  private static Map<DUResourceType, String> stRootDirectorySQLMap =
      new EnumMap<DUResourceType, String>(DUResourceType.class);
  private static Map<DUResourceType, String> stShareNameSQLMap =
      new EnumMap<DUResourceType, String>(DUResourceType.class);
  private static Map<DUResourceType, String> stExportsSQLMap =
      new EnumMap<DUResourceType, String>(DUResourceType.class);
  
  /**
   * Used space comes straight from the filesystem row; the single parameter is the resource id.
   */
  private static final String SQL_USED_SPACE_FILE_SYSTEM =
      "select fs.USED_SPACE from " + Filesystem.getTablename() + " as fs" + " where fs."
          + "FILESYSTEM_ID" + " = ? ";

  private static final String SQL_USED_SPACE_FILE_SET =
      "select fs.USED_SPACE from " + NasFileset.getTablename() + " as fs" + " where fs."
          + "NAS_FILESET_ID" + " = ? ";

  /**
   * Total space for a file system is the delivery unit's CAPACITY divided by 512 and truncated by
   * int(), so a capacity of 1048576 yields 2048 and 1000 yields 1.
   */
  private static final String SQL_TOTAL_SPACE_FILE_SYSTEM = "select int(du.CAPACITY/512) from "
      + DeliveryUnit.getTablename() + " as du" + " where du."
      + "RESOURCE_ID" + " = ? ";

  /**
   * Total space for a file set is the quota's hard disk limit, found through the attribute row
   * whose RESOURCE_ID is the file set id and whose type columns match the two fixed literals.
   */
  private static final String SQL_TOTAL_SPACE_FILE_SET =
      "select q."+"HARD_DISK_LIMIT"+" from "+QuotaDefinition.getTablename()+" as q, "+Attribute.getTablename()+" as a "+
              " where a."+"ATTRIBUTE_ID"+" = q."+"QUOTA_ID"+" and a."+"ATTRIBUTE_TYPE"+" = "+19+
              " and a."+"RESOURCE_TYPE"+" = "+207+
              " and a."+"RESOURCE_ID"+" = ? ";
  
  /**
   * Root directory is the mount point for a file system and the PATH column for a file set.
   */
  private static final String SQL_ROOT_DIR_FILE_SYSTEM =
      "select fs.MOUNT_POINT from " + Filesystem.getTablename() + " as fs" + " where fs."
          + "FILESYSTEM_ID" + " = ? ";

  private static final String SQL_ROOT_DIR_FILE_SET =
      "select fs.PATH from " + NasFileset.getTablename() + " as fs" + " where fs."
          + "NAS_FILESET_ID" + " = ? ";
  
  /**
   * A file-system share is any detectable export whose path equals the file system's mount point,
   * so several share names can come back.
   */
  private static final String SQL_SHARE_NAME_FILE_SYSTEM =
      "select export." + "EXPORT_NAME" + " from " 
          +  Export.getTablename() + " as export, "
          + Filesystem.getTablename() + " as fs" + " where fs."
          + "FILESYSTEM_ID" + " = ? "
          + " and export." + "DETECTABLE" + " = 1"
          + " and export." + "PATH" + " = fs." + "MOUNT_POINT";

  /**
   * For a file set, the export path must equal the file set path and a delivery unit row must
   * either point at the export by EXPORT_ID, or belong to this file set by RESOURCE_ID, carry the
   * export's name and have no EXPORT_ID.
   */
  private static final String SQL_SHARE_NAME_FILE_SET =
      "select export." + "EXPORT_NAME" + " from " 
          +  Export.getTablename() + " as export, "
          + NasFileset.getTablename() + " as fset, "
          + DeliveryUnit.getTablename() + " as du" + " where fset."
          + "NAS_FILESET_ID" + " = ? "
          + " and export." + "DETECTABLE" + " = 1"
          + " and export." + "PATH" + " = fset." + "PATH" 
          + " and (du." +"EXPORT_ID"+" = export."+"EXPORT_ID"
          + "      or (du." +"RESOURCE_ID"+" = fset."+"NAS_FILESET_ID"
          + "          and du." +"NAME"+" = export."+"EXPORT_NAME"
          + "          and du." +"EXPORT_ID"+" IS NULL))";
  
  
  /**
   * Returns one row per detectable protocol option of a detectable export; the first parameter is
   * the filesystem id and the second the protocol type, so the same text serves CIFS and NFS
   * reads.
   */
  private static final String SQL_EXPORTS_FILE_SYSTEM =
      "select export." + "EXPORT_ID" + ", "
          +"export." + "PATH" + ", "
          + "export." + "EXPORT_NAME" + ", "
          + "protopts." + "PROTOCOL_OPTIONS" + ", "
          + "protopts." + "CLIENT_NAME"+ ", "
          + "protopts." + "COMMENT"+ ", "
          + "host." + "HOST_NAME" + ", "
          + "proto." + "SUBSYSTEM_ID"+ ", "
          + "protopts." + "POSITION"
          + " from " + Export.getTablename() + " as export, "
          +  ExportProtocol.getTablename() + " as proto , "
          +  Filesystem.getTablename()  + " as fs , "
          +  ProtocolOptions.getTablename()  + " as protopts, "
          +  Host.getTablename() +  " as host"
          + " where export." + "FILESYSTEM_ID" + " = ?"
          + " and proto." + "PROTOCOL_TYPE" + " = ?"
          + " and export." + "PATH" + " = fs." + "MOUNT_POINT" 
          + " and export." + "DETECTABLE"+" = 1"
          + " and proto." + "DETECTABLE"+" = 1"
          + " and protopts." + "DETECTABLE"+" = 1"
          + " and export." + "EXPORT_ID"+" = proto."+"EXPORT_ID"
          + " and export." + "FILESYSTEM_ID"+" = fs."+"FILESYSTEM_ID"  
          + " and proto." + "EXPORT_PROTOCOL_ID"+" = protopts."+"EXPORT_PROTOCOL_ID"
          + " and export." + "COMPUTER_ID"+" = host."+"COMPUTER_ID";

  /**
   * Same columns and protocol-type parameter as the file-system variant, but the export is matched
   * on the file set's path and filesystem id and restricted by the same delivery-unit condition as
   * the file-set share-name query.
   */
  private static final String SQL_EXPORTS_FILE_SET =
      "select export." + "EXPORT_ID" + ", "
          +"export." + "PATH" + ", "
          + "export." + "EXPORT_NAME" + ", "
          + "protopts." + "PROTOCOL_OPTIONS" + ", "
          + "protopts." + "CLIENT_NAME"+ ", "
          + "protopts." + "COMMENT"+ ", "
          + "host." + "HOST_NAME" + ", "
          + "proto." + "SUBSYSTEM_ID"+ ", "
          + "protopts." + "POSITION"
          + " from " + Export.getTablename() + " as export, "
          +  ExportProtocol.getTablename() + " as proto , "
          +  NasFileset.getTablename()  + " as fset , "
          +  ProtocolOptions.getTablename()  + " as protopts, "
          +  Host.getTablename() +  " as host, "
          +  DeliveryUnit.getTablename() +  " as du"
          + " where fset." + "NAS_FILESET_ID" + " = ?"
          + " and proto." + "PROTOCOL_TYPE" + " = ?"
          + " and export." + "PATH" + " = fset." + "PATH" 
          + " and export." + "DETECTABLE"+" = 1"
          + " and proto." + "DETECTABLE"+" = 1"
          + " and protopts." + "DETECTABLE"+" = 1"
          + " and export." + "EXPORT_ID"+" = proto."+"EXPORT_ID"
          + " and export." + "FILESYSTEM_ID"+" = fset."+"FILESYSTEM_ID"  
          + " and proto." + "EXPORT_PROTOCOL_ID"+" = protopts."+"EXPORT_PROTOCOL_ID"
          + " and export." + "COMPUTER_ID"+" = host."+"COMPUTER_ID"   
          + " and (du." +"EXPORT_ID"+" = export."+"EXPORT_ID"
          + "      or (du." +"RESOURCE_ID"+" = fset."+"NAS_FILESET_ID"
          + "          and du." +"NAME"+" = export."+"EXPORT_NAME"
          + "          and du." +"EXPORT_ID"+" IS NULL))";
  
  /**
   * The CASE takes the first matching branch, so an undetectable or absent subsystem gives UNKNOWN
   * even when the file system is also gone; only a logical disk status of 0, 1 or 2 is passed
   * through unchanged, anything else gives UNKNOWN.
   */
  private static final String SQL_HEALTH_STATUS_FILE_SYSTEM =
      "select "
          + "case when ss.detectable is null or ss.detectable = 0 then " + SMACHealthStatus.UNKNOWN.getId()
          + " when fs.detectable is null or fs.detectable = 0 then " + SMACHealthStatus.MISSING.getId()
          + " when fs.mount_point is null then " + SMACHealthStatus.MISSING.getId()
          + " when ld.detectable is null or ld.detectable = 0 then " + SMACHealthStatus.MISSING.getId()
          + " when ld.consolidated_status is null or ld.consolidated_status < 0 or ld.consolidated_status > 2 then " + SMACHealthStatus.UNKNOWN.getId()
          + " else ld.consolidated_status end as HEALTH_STATUS from " + Filesystem.getTablename() 
                  + " as fs left outer join " + LogicalDisk.getTablename()
                     + " as ld on fs.logical_disk_id = ld.logical_disk_id left outer join " + DevicePersonality.getTablename() 
                     + " as dp on fs.computer_id = dp.computer_id left outer join " + StorageSubsystem.getTablename() 
                     + " as ss on dp.subsystem_id = ss.subsystem_id where fs.filesystem_id = ? ";
      

  /**
   * Same cascade as the file-system variant with two more MISSING checks: a file set that is not
   * detectable or whose status is not 1, and an export state below 1. With the outer join, a file
   * set without a matching export has a null state, the comparison is not true, and the disk
   * status is used.
   */
  private static final String SQL_HEALTH_STATUS_FILE_SET =
      "select "
          + "case when ss.detectable is null or ss.detectable = 0 then " + SMACHealthStatus.UNKNOWN.getId()
          + " when fset.detectable is null or fset.detectable = 0 or fset.status <> 1 then " + SMACHealthStatus.MISSING.getId()
          + " when fs.detectable is null or fs.detectable = 0 then " + SMACHealthStatus.MISSING.getId()
          + " when fs.mount_point is null then " + SMACHealthStatus.MISSING.getId()
          + " when ld.detectable is null or ld.detectable = 0 then " + SMACHealthStatus.MISSING.getId()
          + " when ld.consolidated_status is null or ld.consolidated_status < 0 or ld.consolidated_status > 2 then " + SMACHealthStatus.UNKNOWN.getId()
          + " when export.state < 1 then " + SMACHealthStatus.MISSING.getId()
          + " else ld.consolidated_status end as HEALTH_STATUS from " + NasFileset.getTablename() 
            + " as fset left outer join " + Filesystem.getTablename()
            + " as fs on fset.filesystem_id = fs.filesystem_id left outer join " + LogicalDisk.getTablename()
                     + " as ld on fs.logical_disk_id = ld.logical_disk_id left outer join " + StorageSubsystem.getTablename() 
                        + " as ss on fset.subsystem_id = ss.subsystem_id left outer join "  + Export.getTablename()
                        + " as export on fset.path = export.path AND fset.filesystem_id = export.filesystem_id"
                     + " where fset.nas_fileset_id = ? ";
      
  // Protocol type 1 is CIFS
  private static final String SQL_CIFS_ACCESS_CONTROL =
    "SELECT po." + "ACCESS_CONTROL" + " FROM " + ExportProtocol.getTablename() 
    + " AS ep JOIN " + ProtocolOptions.getTablename() + " AS po ON ep." 
      + "EXPORT_PROTOCOL_ID" + " = po."
      + "EXPORT_PROTOCOL_ID" + " WHERE ep."+ "EXPORT_ID" 
      + " = ? AND ep." + "PROTOCOL_TYPE" 
      + " = " + 1;
  
  
  /**
   * Upper bound for a CIFS comment length, used by assertCifsExportParams.
   */
  private static final int CIFS_MAX_COMMENT_LENGTH = 256;
  /**
   * Upper bound for both the delivery-unit owner and each CIFS ACL principal.
   */
  private static final int MAX_PRINCIPAL_NAME_LENGTH = 128;
  
  static {
    stUsedSpaceSQLMap.put(DUResourceType.FILESYSTEM, SQL_USED_SPACE_FILE_SYSTEM);
    stUsedSpaceSQLMap.put(DUResourceType.FILESET, SQL_USED_SPACE_FILE_SET);
    stTotalSpaceSQLMap.put(DUResourceType.FILESYSTEM, SQL_TOTAL_SPACE_FILE_SYSTEM);
    stTotalSpaceSQLMap.put(DUResourceType.FILESET, SQL_TOTAL_SPACE_FILE_SET);
    stRootDirectorySQLMap.put(DUResourceType.FILESYSTEM, SQL_ROOT_DIR_FILE_SYSTEM);
    stRootDirectorySQLMap.put(DUResourceType.FILESET, SQL_ROOT_DIR_FILE_SET);
    stShareNameSQLMap.put(DUResourceType.FILESYSTEM, SQL_SHARE_NAME_FILE_SYSTEM);
    stShareNameSQLMap.put(DUResourceType.FILESET, SQL_SHARE_NAME_FILE_SET);
    stExportsSQLMap.put(DUResourceType.FILESYSTEM, SQL_EXPORTS_FILE_SYSTEM);
    stExportsSQLMap.put(DUResourceType.FILESET, SQL_EXPORTS_FILE_SET);
    stHealthStatusSQLMap.put(DUResourceType.FILESYSTEM, SQL_HEALTH_STATUS_FILE_SYSTEM);
    stHealthStatusSQLMap.put(DUResourceType.FILESET, SQL_HEALTH_STATUS_FILE_SET);
  }

  /**
   * Private so that get() is the only way to obtain the instance.
   */
  private SMACFileDeliveryUnitHndlr() {
    // The base class receives the used-space, total-space and health-status maps; the other three
    // maps are only read by this class.
    super(stUsedSpaceSQLMap, stTotalSpaceSQLMap, stHealthStatusSQLMap);
  }

  /**
   * Synchronized so that concurrent first callers cannot create two instances.
   */
  public static synchronized SMACDeliveryUnitHndlr get() {
    if (stSingletonInstance == null) {
      stSingletonInstance = new SMACFileDeliveryUnitHndlr();
    }

    return stSingletonInstance;
  }

  /**
   * Returns the first column of the first row, or null when no row matches the resource id; extra
   * rows are ignored.
   */
  private String getDeliveryUnitRootDirectory(SMACDUResource pResource) {

    LogTraceHelper mLTH =
        LogTraceHelper.entry(this, "getDeliveryUnitRootDirectory", new Object[] {pResource});

    DBConnection mDBCon = null;
    DBPreparedStatement mStmt = null;
    DBResultSet mRes = null;
    String mRootDir = null;

    try {

      mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
      // The SQL is chosen by resource type, so the mount point is read for a file system and the
      // path for a file set.
      mStmt = mDBCon.prepareStatement(stRootDirectorySQLMap.get(pResource.getResourceType()));
      mStmt.setInt(1, pResource.getResourceId());

      mRes = mStmt.executeQuery();

      if (mRes.next()) {
        mRootDir = mRes.getString(1);
      }
      
      // Closing here and again in finally is harmless for the caller; the finally block sees the
      // objects still set and closes them a second time.
      mRes.close();
      mStmt.close();

      return mRootDir;

    } catch (SQLException e) {
      mLTH.traceError("Unable to retrieve root directory for "
          + pResource.getResourceType().toString() + " with id=" + pResource.getResourceId() + " !", e);
      throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);

    } finally {

      if (mRes != null) {
        try {
          mRes.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
        }
      }

      if (mStmt != null) {
        try {
          mStmt.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
        }
      }

      if (mDBCon != null) {
        try {
          mDBCon.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
        }
      }

      // The trace exit runs on both normal and error paths, logging the value found so far (null
      // on failure).
      mLTH.exit(mRootDir);
    }
  }

  /**
   * Collects every matching share name in query order; an empty list, never null, is returned when
   * the resource has no detectable export.
   */
  private List<String> getDeliveryUnitShareNames(SMACDUResource pResource) {

    LogTraceHelper mLTH =
        LogTraceHelper.entry(this, "getDeliveryUnitShareNames", new Object[] {pResource});

    DBConnection mDBCon = null;
    DBPreparedStatement mStmt = null;
    DBResultSet mRes = null;
    ArrayList<String> mShares = new ArrayList<String>();

    try {

      mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
      mStmt = mDBCon.prepareStatement(stShareNameSQLMap.get(pResource.getResourceType()));
      mStmt.setInt(1, pResource.getResourceId());

      mRes = mStmt.executeQuery();

      // Unlike the root-directory lookup, all rows are kept, so a file system exported under
      // several names yields several entries.
      while (mRes.next()) {
        mShares.add(mRes.getString(1));
      }
      
      mRes.close();
      mStmt.close();

      return mShares;

    } catch (SQLException e) {
      // The failure message and code match those of the other readers, so the caller cannot tell
      // which lookup failed except from the trace.
      mLTH.traceError("Unable to retrieve share name for "
          + pResource.getResourceType().toString() + " with id=" + pResource.getResourceId()
          + " !", e);
      throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);

    } finally {

      if (mRes != null) {
        try {
          mRes.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
        }
      }

      if (mStmt != null) {
        try {
          mStmt.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
        }
      }

      // The pooled connection is released here on every path, including when the query threw.
      if (mDBCon != null) {
        try {
          mDBCon.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
        }
      }

      // Logs the list on exit; after a failure it holds only the names read before the error.
      mLTH.exit(mShares);
    }
  }

  
  @Override
  protected void populateTypeSpecificAttributes(SMACDeliveryUnit pDeliveryUnit, SMACDUResource pResource) {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateTypeSpecificAttributes",
        new Object[] {pDeliveryUnit, pResource});

    try {
      
      // The file-access object is built completely before it is attached, so if any lookup throws,
      // the delivery unit keeps whatever file-access info it had before.
      SMACDUFileAccess mFileAccessAttribs = new SMACDUFileAccess();

      mFileAccessAttribs.setDURootDirectory(getDeliveryUnitRootDirectory(pResource));
      mFileAccessAttribs.setShareNameList(getDeliveryUnitShareNames(pResource));
      // The service class name is passed on so each export's host name can be replaced for that
      // class.
      mFileAccessAttribs.setCifsExport(getCifsExports(pResource, pDeliveryUnit.getDUServiceClassName()));
      mFileAccessAttribs.setNfsExportList(getNfsExports(pResource, pDeliveryUnit.getDUServiceClassName()));
      
      pDeliveryUnit.setDUFileAccessInfo(mFileAccessAttribs);

    } finally {
      mLTH.exit(null);
    }
  }

  
  // We only assume a single CIFS export for one file system
  private ISMACDUFileAccess.ISMACCifsExport getCifsExports(SMACDUResource pResource, String serviceClassName) {

    LogTraceHelper mLTH =
        LogTraceHelper.entry(this, "getCifsExports", new Object[] {pResource});

    DBConnection mDBCon = null;
    DBPreparedStatement mStmt = null;
    DBResultSet mRes = null;
    SMACDUFileAccess.SMACCifsExport cifsExport = null;

    try {

      mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
      mStmt = mDBCon.prepareStatement(stExportsSQLMap.get(pResource.getResourceType()));
      mStmt.setInt(1, pResource.getResourceId());
      // Protocol type 1 is CIFS
      mStmt.setInt(2, 1);
      mRes = mStmt.executeQuery();

      // Any further CIFS rows are ignored.
      if (mRes.next()) {
        
        cifsExport = new SMACDUFileAccess.SMACCifsExport();
        
        // Options are a bit field: 0x100 read-only, 0x10 hide-unreadable, 0x1 browsable. For
        // example 0x111 sets all three, 0x101 sets read-only and browsable, and 0 leaves all
        // false.
        int cifsOptions = mRes.getInt("PROTOCOL_OPTIONS");
        cifsExport.setIsReadOnly((cifsOptions & 0x00000100) != 0);
        cifsExport.setIsHideUnreadable((cifsOptions & 0x00000010) != 0);
        cifsExport.setIsBrowsable((cifsOptions & 0x00000001) != 0);
        String cifsComment = mRes.getString("COMMENT");
        // A null or empty comment is not copied, so the export's comment keeps its default.
        if (cifsComment != null && cifsComment.length()>0) {
          cifsExport.setCifsComment(cifsComment);
        }

        String bReplacedHostname=null;
        int subsysAutoId = mRes.getInt("SUBSYSTEM_ID");
        // The host name stored for the export is passed with the subsystem id and service class to
        // createHostnameReplacement, and its result is what appears in the access path.
        bReplacedHostname = createHostnameReplacement( ISMACDeliveryUnit.DUType.FILE, subsysAutoId, serviceClassName, mRes.getString("HOST_NAME"));

        // Builds a UNC path from the Java literals: two backslashes, the host, one backslash, the
        // export name, so host nas1 and export data give \\nas1\data.
        cifsExport.setAccessPath("\\\\" + bReplacedHostname + "\\"
            + mRes.getString("EXPORT_NAME"));
        
        // The Access Control List is an optional parameter on CIFS Exports
        cifsExport.setCifsACLEntryList(getCifsAclEntries(mRes.getInt("EXPORT_ID")));
      }
      
      // The ACL is read before these closes, because it needs EXPORT_ID from the current row.
      mRes.close();
      mStmt.close();

      return cifsExport;

    } catch (SQLException e) {
      
      mLTH.traceError("Unable to retrieve CIFS exports for " + pResource.getResourceType().toString() + " with id="
          + pResource.getResourceId() + " !", e);
      
      throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
      
    } finally {
      
      if (mRes != null) {
        try {
          mRes.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
        }
      }

      if (mStmt != null) {
        try {
          mStmt.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
        }
      }

      if (mDBCon != null) {
        try {
          mDBCon.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
        }
      }

      // Logs the export on exit, null when there was no CIFS row or the read failed.
      mLTH.exit(cifsExport);
    }
  }
  
  /**
   * Parses the ACCESS_CONTROL text of the export's CIFS protocol options into ACL entries; returns
   * an empty list when there is no row or the column is null.
   */
  private  List<ISMACDUFileAccess.ISMACCifsExport.ISMACCifsACLEntry> getCifsAclEntries(int pExportId) {

    LogTraceHelper mLTH =
        LogTraceHelper.entry(this, "getCifsAclEntries", new Object[] {pExportId});

    DBConnection mDBCon = null;
    DBPreparedStatement mStmt = null;
    DBResultSet mRes = null;
    List<ISMACDUFileAccess.ISMACCifsExport.ISMACCifsACLEntry> mCifsAclEntryList = new ArrayList<ISMACDUFileAccess.ISMACCifsExport.ISMACCifsACLEntry>();

    try {

      mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
      mStmt = mDBCon.prepareStatement(SQL_CIFS_ACCESS_CONTROL);
      mStmt.setInt(1, pExportId);
      
      mRes = mStmt.executeQuery();

      // Only the first protocol-options row is read, so one ACCESS_CONTROL value defines the whole
      // list.
      if (mRes.next()) {
        mCifsAclEntryList = new ArrayList<ISMACDUFileAccess.ISMACCifsExport.ISMACCifsACLEntry>();
        
        // Entries are separated by ',' or ';', each entry is "principal:authorization:access"
        String bAccessControl = mRes.getString("ACCESS_CONTROL");
        if (bAccessControl != null){
          @SuppressWarnings("resource")
          StringTokenizer bACLListTokenizer = new StringTokenizer(bAccessControl, ",;");

          while (bACLListTokenizer.hasMoreTokens()) {
            @SuppressWarnings("resource")
            StringTokenizer bACLTokenizer = new StringTokenizer(bACLListTokenizer.nextToken(), ":");
            ISMACDUFileAccess.ISMACCifsExport.ISMACCifsACLEntry bCifsAclEntry = new SMACDUFileAccess.SMACCifsExport.SMACCifsACLEntry();
            // i counts the parts of one entry and selects which field the next part fills.
            int i = 0;
            
            while(bACLTokenizer.hasMoreTokens()){
              
              switch (i) {
                // An entry with fewer than three parts is still added with the missing fields left
                // unset.
                case 0:
                  bCifsAclEntry.setCifsPrincipal(bACLTokenizer.nextToken());
                  break;
                case 1:
                  // Short.parseShort throws NumberFormatException for a non-numeric part; it is
                  // not an SQLException, so it leaves the method unconverted after finally closes
                  // everything.
                  bCifsAclEntry.setIsAllowedEnabled(ISMACCifsACLEntry.CifsAuthorizationType.getType(Short.parseShort(bACLTokenizer.nextToken())));
                  break;
                case 2:
                  bCifsAclEntry.setCifsAccessType(ISMACCifsACLEntry.CifsAccessType.getType(Short.parseShort(bACLTokenizer.nextToken())));
                  break;
                // A fourth part, as in grpA:0:1:x, aborts the whole parse with a server exception
                // instead of ignoring the extra part.
                default:
                  mLTH.traceError("The ACCESS_CONTROL String has an invallid format.", null);
                  throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
              }
              
              i++;
            }
            
            // Entries are added in the order they appear in the string; duplicates are not checked
            // while reading.
            mCifsAclEntryList.add(bCifsAclEntry);
          }
        }
      }
      
      mRes.close();
      mStmt.close();

      // The list returned is the one filled above and may be empty.
      return mCifsAclEntryList;

    } catch (SQLException e) {
      
      // The export id in the trace is the only context, since this method does not know the
      // resource.
      mLTH.traceError("Unable to retrieve the Access Control List for CIFS Export ID " + pExportId + ".", e);
      
      throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
      
    } finally {
      
      if (mRes != null) {
        try {
          mRes.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
        }
      }

      if (mStmt != null) {
        try {
          mStmt.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
        }
      }

      if (mDBCon != null) {
        try {
          mDBCon.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
        }
      }

      // Logs the parsed entries on exit, including any added before a failure.
      mLTH.exit(mCifsAclEntryList);
    }
  }
  
  
  /**
   * Returns one NFS export per matching row, in query order, or an empty list when there are none.
   */
  private ArrayList<ISMACDUFileAccess.ISMACNfsExport> getNfsExports(SMACDUResource pResource, String serviceClassName) {

    LogTraceHelper mLTH =
        LogTraceHelper.entry(this, "getNfsExports", new Object[] {pResource});

    DBConnection mDBCon = null;
    DBPreparedStatement mStmt = null;
    DBResultSet mRes = null;
    ArrayList<ISMACDUFileAccess.ISMACNfsExport> nfsExportsList = new ArrayList<ISMACDUFileAccess.ISMACNfsExport>();

    try {

      mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
      mStmt = mDBCon.prepareStatement(stExportsSQLMap.get(pResource.getResourceType()));
      mStmt.setInt(1, pResource.getResourceId());
      // Protocol type 0 is NFS
      mStmt.setInt(2, 0);
      mRes = mStmt.executeQuery();
      
      // Every row becomes an export, so one export with several client options gives several
      // entries distinguished by client host and position.
      while(mRes.next()) {
        SMACDUFileAccess.SMACNfsExport nfsExport = new SMACDUFileAccess.SMACNfsExport();
        
        // Bits: 0x1 read-only, 0x10 async, 0x40 secure port, while no-root-squash is true when bit
        // 0x2 is clear. For example 0x41 gives read-only, secure port and no-root-squash, and 0x02
        // gives all four false.
        int nfsOptions = mRes.getInt("PROTOCOL_OPTIONS");
        nfsExport.setIsReadOnly((nfsOptions & 0x00000001) != 0);
        nfsExport.setIsNoRootSquash((nfsOptions & 0x00000002) == 0);
        nfsExport.setIsAsync((nfsOptions & 0x00000010) != 0);
        nfsExport.setIsSecurePort((nfsOptions & 0x00000040) != 0);

        nfsExport.setClientHost(mRes.getString("CLIENT_NAME"));
        String bReplacedHostname=null;
        // Host replacement is done per row because the subsystem id comes from each row.
        bReplacedHostname = createHostnameReplacement( ISMACDeliveryUnit.DUType.FILE, mRes.getInt("SUBSYSTEM_ID"), serviceClassName, mRes.getString("HOST_NAME"));

        // Access path is host colon export path, so host nas1 with path /exports/a gives
        // nas1:/exports/a.
        nfsExport.setAccessPath(bReplacedHostname + ":" + mRes.getString("PATH"));
        // Position is copied from the protocol-options row unchanged.
        nfsExport.setPosition(mRes.getInt("POSITION"));
        
        nfsExportsList.add(nfsExport);
      }
      
      mRes.close();
      mStmt.close();

      return nfsExportsList;
      
    } catch (SQLException e) {
      
      mLTH.traceError("Unable to retrieve NFS exports for " + pResource.getResourceType().toString() + " with id="
          + pResource.getResourceId() + " !", e);
      
      throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
      
    } finally {
      
      if (mRes != null) {
        try {
          mRes.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
        }
      }

      if (mStmt != null) {
        try {
          mStmt.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
        }
      }

      if (mDBCon != null) {
        try {
          mDBCon.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
        }
      }

      // Logs the list on exit, partial if the read failed midway.
      mLTH.exit(nfsExportsList);
    }
  }

  @Override
  protected void assertTypeSpecificParams(ISMACDeliveryUnit pDeliveryUnit)
      throws MissingParameterException, InvalidParameterException {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertTypeSpecificDUParams",
        new Object[] {pDeliveryUnit});

    try {

      ISMACDUFileAccess mFileDeliveryUnit = pDeliveryUnit.getDUFileAccessInfo();
      // A missing file-access object stops validation here, before any of its fields are read.
      ParameterChecker.assertMandatoryParameter(
          1,
          "pFileDeliveryUnit",
          mFileDeliveryUnit,
          mLTH);
      
      String fileDuOwner = mFileDeliveryUnit.getDUOwner();
      // A null owner is accepted; a non-null owner must be 1 to MAX_PRINCIPAL_NAME_LENGTH
      // characters, so an empty string is rejected.
      if (fileDuOwner != null) {
        ParameterChecker.assertMandatoryStringParameterLengthInRange(
            1,
            "owner/ownerGroup" + ":" + fileDuOwner,
            fileDuOwner,
            1,
            MAX_PRINCIPAL_NAME_LENGTH,
            mLTH);
      }
      
      int fileParentDuId = mFileDeliveryUnit.getDUParentDUId();
      // -1 means no parent and skips the lookup; any other id must match a stored delivery unit.
      if (fileParentDuId != -1) {
        // This is the only check in the class that reads the database.
        DeliveryUnit fileParentDu = SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitDBbyId(fileParentDuId);
        if (fileParentDu == null) {
          // Cannot find parent DU. Throw invalid parameter exception  
          throw new InvalidParameterException(
              1, 
              new TPCMessage(
                  "HWN020003E", 
                  new String[] { "parentDeliveryUnitID" + ":" + fileParentDuId }));
        }
      }

      ISMACCifsExport cifsExport = mFileDeliveryUnit.getCifsExport();
      // A delivery unit without a CIFS export is valid; only a present one is checked.
      if (cifsExport != null) {
        assertCifsExportParams(cifsExport);
      }
      
      List<ISMACNfsExport> nfsExports = mFileDeliveryUnit.getNfsExportList();
      // A null or empty NFS list is valid; otherwise every entry is checked and the first failure
      // stops the loop.
      if (nfsExports != null && nfsExports.size() >0) {
        for (ISMACNfsExport aNfsExport : nfsExports) {
          assertNfsExportParams(aNfsExport);
        }
      }
      
    } finally {
      mLTH.exit(null);
    }
  }
  
  
  /**
   * The comment goes to the optional length check with bounds 1 to CIFS_MAX_COMMENT_LENGTH; then
   * every ACL entry is checked against one shared set of principals seen so far.
   */
  private void assertCifsExportParams(ISMACCifsExport pCifsExport) 
      throws MissingParameterException, InvalidParameterException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertCifsExportParams",
        new Object[] {pCifsExport});

    try {
      
      String cifsComment = pCifsExport.getCifsComment();
      
      ParameterChecker.assertOptionalStringParameterLengthInRange(
          1,
          "cifsComment:" + cifsComment,
          cifsComment,
          1, 
          CIFS_MAX_COMMENT_LENGTH,
          mLTH);
      
      List<ISMACCifsACLEntry> cifsACL = pCifsExport.getCifsACLEntryList();
      
      if (cifsACL != null && cifsACL.size() > 0) {
        // The set lives only for this export, so the same principal may appear in ACLs of
        // different exports.
        Set<String> pAlreadyUsedPrincipals = new HashSet<String>();

        for (ISMACCifsACLEntry aCifsACLEntry : cifsACL) {
          assertCifsACLEntryParams(aCifsACLEntry, pAlreadyUsedPrincipals);
        }
      }
      
    } finally {
      mLTH.exit(null);
    }
  }
  
  /**
   * Checks one ACL entry and records its principal in pPreviousPrincipals; the caller must pass
   * the same set for all entries of one ACL so duplicates are found.
   */
  private void assertCifsACLEntryParams(ISMACCifsACLEntry pCifsACLEntry, Set<String> pPreviousPrincipals) 
      throws MissingParameterException, InvalidParameterException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertCifsACLEntryParams",
        new Object[] {pCifsACLEntry});

    try {
      String aclPrincipal = pCifsACLEntry.getCifsPrincipal();
      
      // The null check comes before the length check so a missing principal is reported as missing
      // instead of as out of range.
      ParameterChecker.assertMandatoryParameter(
          1,
          "cifsPrincipal",
          aclPrincipal,
          mLTH);
      
      ParameterChecker.assertMandatoryStringParameterLengthInRange(
          1,
          "cifsPrincipal" + ":" + aclPrincipal,
          aclPrincipal,
          1, 
          MAX_PRINCIPAL_NAME_LENGTH,
          mLTH);
      
      // The authorization and access type are both mandatory, so an entry parsed from fewer than
      // three parts would fail here.
      ISMACCifsACLEntry.CifsAuthorizationType aclAuthType = pCifsACLEntry.getAuthorizationType();
      ParameterChecker.assertMandatoryParameter(
          1,
          "isAllowedCifsAccess",
          aclAuthType,
          mLTH);
      
      ISMACCifsACLEntry.CifsAccessType aclAccessType = pCifsACLEntry.getCifsAccessType();
      ParameterChecker.assertMandatoryParameter(
          1,
          "cifsAccessType",
          aclAccessType,
          mLTH);
      
      // Comparison is by lower case, so Admins followed by admins counts as a duplicate and the
      // second entry is rejected.
      if (pPreviousPrincipals.contains(aclPrincipal.toLowerCase())) {
          mLTH.traceError("The principal " + aclPrincipal + " was found in multiple CIFS ACL entries which is not allowed.", null);
          throw new InvalidParameterException(
              1, 
              new TPCMessage(
                  "HWNCA0015E",
                  new String[]{aclPrincipal}));
      }
      
      // The principal is recorded only after every check has passed, so a rejected entry leaves
      // the set unchanged.
      pPreviousPrincipals.add(aclPrincipal.toLowerCase());
      
    } finally {
      mLTH.exit(null);
    }
  }
  
  
  /**
   * The client host is the only NFS field required; options, path and position are not checked.
   */
  private void assertNfsExportParams(ISMACNfsExport pNfsExport) 
      throws MissingParameterException, InvalidParameterException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertNfsExportParams",
        new Object[] {pNfsExport});

    try {
      
      String nfsClientHost = pNfsExport.getClientHost();
      
      ParameterChecker.assertMandatoryParameter(
          1,
          "clientHost",
          nfsClientHost,
          mLTH);
      
    } finally {
      mLTH.exit(null);
    }
  }
  
  @Override
  protected void assertTypeSpecificModificationParams(
      ISMACDeliveryUnit pOldDeliveryUnit, ISMACDeliveryUnit pDeliveryUnit) {
    
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertTypeSpecificModificationParams",
        new Object[] {pOldDeliveryUnit, pDeliveryUnit});

    try {
      // Only the new delivery unit is examined; pOldDeliveryUnit is not read.
      ISMACDUFileAccess fileAccess = pDeliveryUnit.getDUFileAccessInfo();
      // A modification that leaves file access out is accepted as is.
      if(fileAccess == null){
        return;
      }
      
      String fileDuOwner = fileAccess.getDUOwner();
      if (fileDuOwner != null) {
        ParameterChecker.assertMandatoryStringParameterLengthInRange(
            1,
            "owner/ownerGroup" + ":" + fileDuOwner,
            fileDuOwner,
            1,
            MAX_PRINCIPAL_NAME_LENGTH,
            mLTH);
      }
      
      ISMACCifsExport cifsExport = fileAccess.getCifsExport();
      if (cifsExport != null) {
        assertCifsExportParams(cifsExport);
      }
      
      List<ISMACNfsExport> nfsExports = fileAccess.getNfsExportList();
      if (nfsExports != null && nfsExports.size() >0) {
        for (ISMACNfsExport aNfsExport : nfsExports) {
          assertNfsExportParams(aNfsExport);
        }
      }
      
    } finally {
      mLTH.exit(null);
    }
  }
  
  /**
   * Deletion of a file delivery unit adds no checks beyond those of the base handler.
   */
  @Override
  protected void assertTypeSpecificDeletionParams(ISMACDeliveryUnit pDeliveryUnit) {
    // There are no specific deletion requirements
  }
}
