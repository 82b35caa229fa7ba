/*
 * Creates and deletes object delivery units, each an object container made through a REST utility
 * on top of a fileset. createDU first has a wrapped file recipe allocate the filesystem and
 * fileset. It then picks a container name against the names already stored for that subsystem and
 * fileset, builds an https URI from the fileset's export, creates the container and records it.
 * deleteDU undoes this in reverse: it removes the container, then the fileset through the base
 * class, then the DU rows. Selection and configuration calls go to the wrapped recipe as well, so
 * both recipes work from the same settings and filer model.
 */
package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Export;
import com.ibm.tpc.infrastructure.database.objects.ExportProtocol;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.ProtocolOptions;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TSmacDeliveryUnitTable;
import com.ibm.tpc.infrastructure.database.tables.TSmacObjectDuTable;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACServerException;
import com.ibm.tpc.smac.api.SMACValidationException;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnit;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.serviceclass.SMACFileServiceClassBase;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.util.ComplianceReport;
import com.ibm.tpc.smac.util.SmacFilerModel;
import com.ibm.tpc.smac.util.SmacModel;
import com.ibm.tpc.smac.util.SmacWssRestUtility;

import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Sonas15RootObjectContainerRecipe extends BaseSonasRecipe implements ISMACServiceClassRecipe {

  /**
   * Created once in the constructor as an anonymous subclass. setOptionalParameters and
   * setServiceClassAttributes pass it the same input as this recipe, and
   * selectResourcesForDUCreation copies cFileSetType into it before each selection, so its choices
   * follow this recipe's configuration.
   */
  private SonasFileRecipe cSonasFileRecipe; // Simple, wrapped file recipe

  /**
   * Upper bound handed to generateEntityName when a container name is built in createDU.
   */
  public static final int MAX_OBJECT_CONTAINER_NAME_LENGTH = 255;
  // constructor : set the supported subsystem type and resource types
  // to be used by recipe
  public Sonas15RootObjectContainerRecipe() {
    // Must run before the two validation queries below, because both read getSubsystemTypeList(),
    // which this call fills.
    addSubsystemType("SONAS");

    // Uses this class's own override of the query builder, so the storage-system check also
    // enforces the node-version rule; the query takes one bound parameter, the subsystem id.
    addSupportedResourceTypesWithValidationSQLString(SMACCPResource.CPResourceType.STORAGE_SYSTEM,
        createSubsystemValidationQueryForSubsystemTypes(getSubsystemTypeList()));

    // Same version rule, applied to a single filesystem id joined to its subsystem through the
    // device personality's COMPUTER_ID.
    addSupportedResourceTypesWithValidationSQLString(SMACCPResource.CPResourceType.FILE_SYSTEM,
        createFileSystemValidationQueryForSubsystemTypes(getSubsystemTypeList()));

    // set up the file recipe to handle allocating filesystems and create the fileset resource for
    // us.
    if (cSonasFileRecipe==null) {
      
      // The outer class also empties its own modifyExportsForDUPath, so exports are left untouched
      // whether the outer or the inner recipe runs that hook.
      cSonasFileRecipe = new SonasFileRecipe() {
        // overridden to do nothing, so the wrapped file recipe leaves the exports unmodified
        @Override
        protected void modifyExportsForDUPath(String pClusterKey, ISMACDeliveryUnit pExistingDU,
          ISMACDeliveryUnit pModifiedDU, ISMACJobHelper pJobHelper)
        {

        }
      };
    }
    
  }

  @Override
  public ISMACDeliveryUnit.DUType getSupportedDUType() {
    return ISMACDeliveryUnit.DUType.OBJECT;
  }

  /**
   * Steps run in a fixed order: allocate the fileset, choose a name, derive the URI, create the
   * container and, only if it reports COMPLETE, store the row and set progress to 100. For any
   * other completion status the method still returns the OBJECT_CONTAINER resource, but writes no
   * row and does not update the job. Any exception is logged to the job as HWNCA0023E and rethrown
   * as SMACServerException.
   */
  @Override
  protected SMACDUResource createDU(SmacModel pResources, ISMACDeliveryUnit pDeliveryUnit, ISMACJobHelper pJobStatus)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "createDU", new Object[] {pResources, pDeliveryUnit, pJobStatus});
    SMACDUResource mDUResource = null;
    try {
      
      //alloc space for filesystem and create fileset...
      SMACDUResource mWSSFileset = cSonasFileRecipe.createDU(pResources, pDeliveryUnit, pJobStatus);
            
      // Keyed by the requested DU id, not by the fileset, so the job links the DU to the container
      // rather than to the underlying fileset.
      mDUResource = new SMACDUResource(pDeliveryUnit.getDUId(), SMACDUResource.DUResourceType.OBJECT_CONTAINER);
      
      // Passes the DU name, service instance name, the container names already stored for this
      // subsystem and fileset, a null argument and the 255-character limit.
      String mObjectContainerName=generateEntityName(pDeliveryUnit.getDUName(),
          pDeliveryUnit.getDUServiceInstanceName(),getExistingObjectContainerNames(pResources.getAutoId(), mWSSFileset.getResourceId()), null,
          MAX_OBJECT_CONTAINER_NAME_LENGTH);
      
      // If no export matches, getExportURIForFileset returns an empty string and mUri becomes "/".
      // new URL("/") then throws, the catch below only traces it, and "/" is passed on to
      // createContainer.
      String mUri = getExportURIForFileset(getFilesetPath(mWSSFileset.getResourceId()))+"/";
      // Use the host name from the user defined property for object DUs if one is configured,
      // otherwise force the https protocol on the export host
		try {
            URL bUriParts = new URL(mUri);
            // A null result means no user-defined host property is configured for object DUs,
            // which selects the plain https rewrite in the else branch.
            String bUserDefinedProperty =SMACDeliveryUnitManager.SQLUtil.getUDPPropertyForDUType(ISMACDeliveryUnit.DUType.OBJECT);
            if (bUserDefinedProperty != null) {
            	// The cast assumes the model is a SmacFilerModel; a ClassCastException here is
            	// caught below like any other failure. A null value keeps the export URI unchanged
            	// rather than forcing https.
            	String bReplacedHostName =SMACDeliveryUnitManager.SQLUtil.getUDPForSubsystemId(((SmacFilerModel)pResources).getAutoId(),bUserDefinedProperty);
            	if (bReplacedHostName != null) {
            		// Only the host is replaced, by the value stored for this subsystem; the
            		// export path is kept, so the container still lands under the same fileset.
            		mUri = "https://".concat(bReplacedHostName).concat(bUriParts.getPath());
                    mLTH.traceWarning("Replaced uri with hostname  "+ bReplacedHostName +" from UDP parameter in T_RES_STORAGE_SUBSYSTEM.");
            	}
			}
            else {
			    // Force HTTPS protocol
			    mUri = "https://".concat(bUriParts.getHost()).concat(bUriParts.getPath());
            }
        } catch (Exception e){
            // Failures here are only traced. mUri keeps its value from before the try, and
            // container creation goes ahead with it.
            mLTH.traceError("Failed to force https-protocol or replace hostname with UDP parameter for uri "+ mUri +".",e);
        }
      
      pJobStatus.addLogMessage("HWNCA0037I", new String[]{mObjectContainerName});
      // The returned bean carries the completion status checked next and the DU name that is
      // stored with the record.
      SMACDeliveryUnit mCreatedDU = new SmacWssRestUtility().createContainer(mUri, mObjectContainerName, pDeliveryUnit);
      if (mCreatedDU.getDUCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.COMPLETE) {
        pJobStatus.addLogMessage("HWNCA0038I", new String[]{mObjectContainerName});
        // The DU id is copied onto the returned bean so the stored row uses the requested id.
        // deleteDU, getDUResourceForContainer and cleanDUtables all look rows up by that DU_ID.
        mCreatedDU.setDUId(pDeliveryUnit.getDUId());
        // Records the subsystem id, the fileset id and the container name for the new object DU.
        SMACDeliveryUnitManager.SQLUtil.insertObjectDu(mCreatedDU, pResources.getAutoId(),
          mWSSFileset.getResourceId(),mCreatedDU.getDUName());
        pJobStatus.updatePercentageComplete(((short)100));
        pJobStatus.updateResourceForDeliveryUnit(mDUResource);
      }
    } 
    catch (Exception e) {
      mLTH.traceError(e.getMessage(), e);
      pJobStatus.addLogMessage("HWNCA0023E", new String[]{e.getMessage()});
      // Every failure, including one from the wrapped recipe's fileset allocation, reaches the
      // caller as this one server exception with the original as its cause.
      throw new SMACServerException(new TPCMessage("HWNCA0023E", new String[]{e.getMessage()}),
          e, new TPCAsyncResult(0));
    } finally {
      // Logs null when the failure happened before the resource was built.
      mLTH.exit(mDUResource);
    }
    return mDUResource;
  }

  /**
   * Runs two independent phases. A failure in container deletion is logged as HWNCA0026E and does
   * not stop fileset deletion or table cleanup. The result is the base class's map of removed
   * resources, or null when the base deletion never ran.
   */
  @Override
  public Map<Integer, List<Integer>> deleteDU(ISMACDeliveryUnit pDUBean, SMACDUResource pDeliveryUnitResource,
      SmacModel pSmacModel, ISMACJobHelper pJobStatus)
  {
	  
    LogTraceHelper mLTH =
        LogTraceHelper.entry(this, "deleteDU", new Object[] {pDUBean, pDeliveryUnitResource, pSmacModel});
    Map<Integer, List<Integer>> bRemovedResource = null;
    try {
      // Container deletion is attempted only when the DU carries object access info; otherwise the
      // method goes straight to the fileset phase.
      if (pDUBean.getDUObjectAccessInfo()!=null) {
        pJobStatus.addLogMessage("HWNCA0039I", new String[] {pDUBean.getDUName()});
        new SmacWssRestUtility().deleteContainer(pDUBean);
        pJobStatus.addLogMessage("HWNCA0040I", new String[] {pDUBean.getDUName()});
      }
    }
    catch (Exception e) {
      mLTH.traceError("Deletion of the object container " + pDUBean.getDUName() + " has failed.", e);
      pJobStatus.addLogMessage("HWNCA0026E", new String[] {e.getMessage()});
    }
    try {
      // An OBJECT_CONTAINER resource is not the fileset itself, so the fileset id is read back
      // from the object DU table by DU id before the base deletion runs.
      if (pDeliveryUnitResource.getResourceType() == SMACDUResource.DUResourceType.OBJECT_CONTAINER) {
        SMACDUResource bDUFilesetResource = getDUResourceForContainer(pDUBean.getDUId());
        // -1 means no object DU row was found. Base deletion is then skipped and the method
        // returns null, but the DU tables are still cleaned.
        if (bDUFilesetResource.getResourceId() != -1) {
          bRemovedResource = super.deleteDU(pDUBean, bDUFilesetResource, pSmacModel, pJobStatus);
        }
      } else {
        // Any other resource type is passed unchanged to the base deletion.
        bRemovedResource = super.deleteDU(pDUBean, pDeliveryUnitResource, pSmacModel, pJobStatus);
      }
      // Cleanup runs both here and in the catch, so the DU rows are removed even when fileset
      // deletion fails.
      cleanDUtables(pDUBean.getDUId());
    } catch (Exception e) {
      mLTH.traceError("Deletion of du resource id " + pDeliveryUnitResource.getResourceId() + " of  type "
          + pDeliveryUnitResource.getResourceType() + " has failed.", e);
      // If cleanDUtables throws here, its exception leaves the method after the finally block
      // traces the exit.
      cleanDUtables(pDUBean.getDUId());
    } finally {
      mLTH.exit(bRemovedResource);
    }
    
    return bRemovedResource;
  }

  /**
   * Fills one filer map in two passes that share the same filters and connection; fetchFreeNSDs
   * runs before fetchSharedFilesystems.
   */
  @Override
  protected void fillFilerModel(Map<Integer, SmacFilerModel> pFilerMap, List<SMACCPResource> pResourceList,
      Map<Integer, List<Integer>> inclusionMap, Map<Integer, List<Integer>> exclusionMap, boolean defaultServiceClass, DBConnection pDBCon)
      throws SQLException
  {
    fetchFreeNSDs(pFilerMap, pResourceList, inclusionMap, exclusionMap, defaultServiceClass, pDBCon);
    fetchSharedFilesystems(pFilerMap, pResourceList, inclusionMap, exclusionMap, defaultServiceClass, pDBCon);
  }

  /**
   * Reports zero for every input, so existing object DUs add nothing to this recipe's capacity
   * figure.
   */
  @Override
  public long calcCapacityForExistingDUs(List<SMACDUResource> pDUList,
      Map<Integer, List<Integer>> pExclusionMap, List<SMACCPResource> pCPResources)
  {
    return 0;
  }

  /**
   * Builds the filer model from the candidate resources and filters, then lets the wrapped file
   * recipe choose from it. The plan it returns is then attached to this recipe.
   */
  @Override
  public ISMACRecipeDuCreationCandidate selectResourcesForDUCreation(List<SMACCPResource> pResourceList,
      ISMACDeliveryUnit pDeliveryUnitDetails, Map<Integer, List<Integer>> pInclusionMap,
      Map<Integer, List<Integer>> pExclusionMap, boolean pDefaultServiceClass)
  {
    SMACDUFilePlan mCandidateResources = null;
    // The empty map is replaced by getFilerModel's result on the next statement.
    Map <Integer, SmacFilerModel> mFilerMap = new HashMap<Integer, SmacFilerModel>();
    // Filer map will get populated using below method
    mFilerMap = getFilerModel(pResourceList,pInclusionMap,pExclusionMap, pDefaultServiceClass);
    // Determine the resources to use through the wrapped file recipe
    cSonasFileRecipe.cFileSetType = this.cFileSetType;
    mCandidateResources = cSonasFileRecipe.selectResourcesForDUCreation(pDeliveryUnitDetails, mFilerMap);
    // Specified that *we* are managing the data flow
    mCandidateResources.setServiceClassRecipe(this);
    return mCandidateResources;
  }

  /**
   * Counts matching rows for a single subsystem id, bound as the one parameter; the type list is
   * spliced into the SQL text. The version rule requires the count of detectable nodes to equal
   * the number of those nodes whose version starts with neither "0." nor "1.". Example: with
   * versions "2.0", "2.1" and "1.5" the count is 3 and the sum is 2, so the check fails; with only
   * 2.x nodes, 3 equals 3 and it passes. With no detectable nodes, SUM yields NULL, so the
   * comparison is not true and the count is 0.
   */
  @Override
  protected String createSubsystemValidationQueryForSubsystemTypes(String pSubsysTypeList) {
    return new StringBuilder("select count(*) from ").append(DevicePersonality.getTablename()).append(" as dp")
        .append(" inner join ").append(StorageSubsystem.getTablename()).append(" as subSystem on dp.")
        .append("SUBSYSTEM_ID").append(" = subSystem.").append("SUBSYSTEM_ID")
        .append(" where subSystem.").append("TYPE").append(" in (").append(pSubsysTypeList).append(") ")
        .append(" and dp.").append("IS_NAS_FILER").append(" = '1'")
        // every detectable node must run a version other than 0.x or 1.x
        .append(" AND ").append(" ( ")
        .append("   (SELECT COUNT(*) FROM ").append(TResRedundancyTable.getTablename()).append(" AS NODE")
        .append("       WHERE NODE.").append("SUBSYSTEM_ID").append(" = subSystem.").append("SUBSYSTEM_ID")
        .append("         AND NODE.").append("DETECTABLE").append(" = 1").append("    )")
        .append("   = ")
        .append("   (SELECT SUM(CASE ")
        .append("               WHEN LOCATE('0.', NODE.").append("VERSION").append(") = 1 THEN 0 ")
        .append("               WHEN LOCATE('1.', NODE.").append("VERSION").append(") = 1 THEN 0 ")
        .append("               ELSE 1 END) ")
        .append("       FROM ").append(TResRedundancyTable.getTablename()).append(" AS NODE ")
        .append("       WHERE NODE.").append("SUBSYSTEM_ID").append(" = subSystem.").append("SUBSYSTEM_ID")
        .append("         AND NODE.").append("DETECTABLE").append(" = 1").append("    )")
        .append(" ) ")
        .append(" AND dp.").append("SUBSYSTEM_ID").append(" = ?").toString();
  }

  /**
   * Applies the same node-version rule as the subsystem query, but counts rows for one filesystem
   * id bound as the parameter. The filesystem reaches its subsystem through the device
   * personality's COMPUTER_ID.
   */
  @Override
  protected String createFileSystemValidationQueryForSubsystemTypes(String pSubsysTypeList) {

    return new StringBuilder("select count(*) from ").append(Filesystem.getTablename()).append(" as fs")
        .append(" inner join ").append(DevicePersonality.getTablename()).append(" as dp")
        .append(" on fs.").append("COMPUTER_ID").append(" = dp.").append("COMPUTER_ID")
        .append(" inner join ").append(StorageSubsystem.getTablename()).append(" as subSystem on dp.")
        .append("SUBSYSTEM_ID").append(" = subSystem.").append("SUBSYSTEM_ID")
        .append(" where subSystem.").append("TYPE").append(" in (").append(pSubsysTypeList).append(") ")
        .append(" and dp.").append("IS_NAS_FILER").append(" = '1'")
        // every detectable node must run a version other than 0.x or 1.x
        .append(" AND ").append(" ( ")
        .append("   (SELECT COUNT(*) FROM ").append(TResRedundancyTable.getTablename()).append(" AS NODE")
        .append("       WHERE NODE.").append("SUBSYSTEM_ID").append(" = subSystem.").append("SUBSYSTEM_ID")
        .append("         AND NODE.").append("DETECTABLE").append(" = 1").append("    )")
        .append("   = ")
        .append("   (SELECT SUM(CASE ")
        .append("               WHEN LOCATE('0.', NODE.").append("VERSION").append(") = 1 THEN 0 ")
        .append("               WHEN LOCATE('1.', NODE.").append("VERSION").append(") = 1 THEN 0 ")
        .append("               ELSE 1 END) ")
        .append("       FROM ").append(TResRedundancyTable.getTablename()).append(" AS NODE ")
        .append("       WHERE NODE.").append("SUBSYSTEM_ID").append(" = subSystem.").append("SUBSYSTEM_ID")
        .append("         AND NODE.").append("DETECTABLE").append(" = 1").append("    )")
        .append(" ) ")
        .append(" AND fs.").append("FILESYSTEM_ID").append(" = ?").toString();
  }

  /**
   * Reports true unless the filesystem key starts with the SMAC-created prefix. For such a
   * filesystem in a precheck, exactly two detectable filesets, of any names, means not needed.
   * Outside a precheck, only a single fileset named "root" means not needed. Example: a precheck
   * on a prefixed key with filesets "root" and the DU's own fileset returns false, while three
   * filesets return true.
   */
  @Override
  protected boolean isFilesystemStillNeeded(String pFilesystemKey, boolean pPrecheck) {
    // determine if this file system is still needed, by checking the file sets on it.
    // A SMAC-created file system is no longer needed when only the file set "root" is left on it.
    final LogTraceHelper mLTH = LogTraceHelper.entry(this, "isFilesystemStillNeeded", new Object[] {pFilesystemKey});
    List<String> mFilesetNames = new ArrayList<String>();
    boolean mIsFilesystemStillNeeded=true;
    try {
      // get the detectable file sets of the file system
      HashMap bFilterAttrs = new HashMap();
      // Only detectable filesets are counted, so filesets no longer detected do not keep the
      // filesystem alive.
      bFilterAttrs.put("DETECTABLE", (short) 1);
      
      String bFSExtKeys[] = DiskManager.get().getFilesetsForFilesystem(pFilesystemKey,
          bFilterAttrs);
      // A null key array leaves the name list empty; size 0 never matches either rule, so the
      // filesystem is reported as still needed.
      if (bFSExtKeys != null) {
        for (String fsExtKey : bFSExtKeys) {
          try {
            // get external fileset name prefix
            String bFilesetNamePrefix[] = ExternalKeyConverter.obtainFilesetKeyParts(
                fsExtKey, mLTH);
            // The first part of the parsed external key is taken as the fileset name compared with
            // "root" below.
            mFilesetNames.add(bFilesetNamePrefix[0]);
          } catch (IDParseException e) {
            mLTH.traceError("Failed to extract file set name from external file set key: " + fsExtKey,
                e);
            // One key that cannot be parsed aborts the whole check with HWN021503E instead of
            // skipping that fileset.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
          }
        }
      }

      //if a SMAC-created file system only has the fileset root left you can delete the filesystem
      if (pFilesystemKey.startsWith(SMACFileServiceClassBase.getSmacCreatedParentFilesystemNamePrefix()) ){
        if (pPrecheck) {
          //during deletion the fileset of the DU will still be in the database so this fs will have two file sets
          if (mFilesetNames.size() == 2) {
            mIsFilesystemStillNeeded=false;
          }
        }
        else if (mFilesetNames.size() == 1 && mFilesetNames.get(0).equals("root")) {
          mIsFilesystemStillNeeded=false;
        }
      }

    } finally {
      mLTH.exit(mIsFilesystemStillNeeded);
    }
    return mIsFilesystemStillNeeded;
  }
 
  /**
   * Deletes the object DU row first and commits, then deletes the delivery unit row and commits
   * again. If the second delete fails, the object row is already gone. An SQLException becomes
   * server exception HWN021802E after the finally block has closed the connection.
   */
  protected void cleanDUtables(int deliveryUnitId) {
    LogTraceHelper mLTH =
        LogTraceHelper.entry(this, "cleanDUtables", new Object[] {deliveryUnitId});
    DBPreparedStatement mStmt = null;
    DBConnection mDBCon = null;
    String sql_T_SMAC_DELIVERY_UNIT = new StringBuilder().append("delete from ")
        .append(TSmacDeliveryUnitTable.getTablename()).append(" where ").append("DU_ID").append(" = ?").toString();
    String sql_T_SMAC_OBJECT_DU = new StringBuilder().append("delete from ")
        .append(TSmacObjectDuTable.getTablename()).append(" where ").append("DU_ID").append(" = ?").toString();
    try {
      DBConnPoolDataSource dcs = DBConnPoolDataSource.getInstance();
      mDBCon = (DBConnection) dcs.getPooledConnection();
    
      mStmt = mDBCon.prepareStatement(sql_T_SMAC_OBJECT_DU);
      mStmt.setInt(1, deliveryUnitId);
      mStmt.executeUpdate();
      mDBCon.commit();
    
      // The statement variable is reassigned here, so the finally block closes only this second
      // statement.
      mStmt = mDBCon.prepareStatement(sql_T_SMAC_DELIVERY_UNIT);
      mStmt.setInt(1, deliveryUnitId);
      mStmt.executeUpdate();
      mDBCon.commit();
    } catch (SQLException e) {
      mLTH.traceError("Unable to delete data from tables T_SMAC_DELIVERY_UNIT and T_SMAC_OBJECT_DU.", e);
        
      throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
    }
    finally { 
      if (mStmt != null) {
        try {   
          mStmt.close();
        } catch (SQLException e) {
          mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
        }
      }
      try {
        if (mDBCon != null) {
          mDBCon.close();
        }
      } catch (SQLException e) {
        mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
      }
      mLTH.exit(null);
    }
  }
  
  /**
   * Returns the container names stored for one subsystem and fileset pair. Duplicate names
   * collapse in the set, and no rows give an empty set, never null. Query errors become
   * HWN021802E.
   */
  protected HashSet<String> getExistingObjectContainerNames(int subsystemId, int fileSetId) {
    LogTraceHelper mLTH =
        LogTraceHelper.entry(this, "getExistingObjectContainerNames", new Object[] {subsystemId});
    DBPreparedStatement mStmt = null;
    DBResultSet mRes = null;
    DBConnection mDBCon = null;
    
    HashSet<String> containerNames = new HashSet<String>();
    
    String sqlStatement = new StringBuilder().append("select CONTAINER_NAME from ")
        .append(TSmacObjectDuTable.getTablename()).append(" where ").append("SUBSYSTEM_ID").append(" = ? and ")
        .append("NAS_FILESET_ID").append(" = ?").toString();
    try {    
      DBConnPoolDataSource dcs = DBConnPoolDataSource.getInstance();
      mDBCon = (DBConnection) dcs.getPooledConnection();
      mStmt = mDBCon.prepareStatement(sqlStatement);
      mStmt.setInt(1, subsystemId);
      mStmt.setInt(2,fileSetId);
      mRes = mStmt.executeQuery();
      while (mRes.next()) {
        containerNames.add(mRes.getString(1));
      }
      // The finally block below still runs after this return, closing the result set, statement
      // and connection and tracing the set.
      return containerNames;
    }
    catch (SQLException e) { 
      mLTH.traceError("Unable to select container names from a fileset", e);
      throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
   }
   finally { 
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
     try {
        if (mDBCon != null)  
        mDBCon.close();
      } catch (SQLException e) {
        mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
      }
      mLTH.exit(containerNames);
    }
  }

  /**
   * Looks up the fileset behind an object DU and wraps it as a FILESET resource. When no row
   * exists the id stays -1, which deleteDU checks before deleting. When several rows exist, the
   * last one read wins.
   */
  protected SMACDUResource getDUResourceForContainer(int duId) {
    LogTraceHelper mLTH =
        LogTraceHelper.entry(this, "getDUResourceForContainer", new Object[] {duId});
    DBPreparedStatement mStmt = null;
    DBResultSet mRes = null;
    DBConnection mDBCon = null;
    int mFilesetId=-1;
    String sqlStatement = new StringBuilder().append("select NAS_FILESET_ID from ")
        .append(TSmacObjectDuTable.getTablename()).append(" where ").append("DU_ID").append(" = ?").toString();
    try {    
      DBConnPoolDataSource dcs = DBConnPoolDataSource.getInstance();
      mDBCon = (DBConnection) dcs.getPooledConnection();
      mStmt = mDBCon.prepareStatement(sqlStatement);
      mStmt.setInt(1, duId);
      mRes = mStmt.executeQuery();
      while (mRes.next()) {
        mFilesetId=mRes.getInt(1);
      }
      // The -1 default is returned as an ordinary resource, not as null.
      return new SMACDUResource(mFilesetId,SMACDUResource.DUResourceType.FILESET);
    }
    catch (SQLException e) { 
      mLTH.traceError("Unable to select the fileset for the object delivery unit.", e);
      throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
   }
   finally { 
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
     try {
      if (mDBCon != null)
        mDBCon.close();
      } catch (SQLException e) {
        mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
      }
      mLTH.exit(mFilesetId);
    }
  }
  
  /**
   * Finds the export URI for the fileset whose path equals pPath. The export path must be a prefix
   * of the fileset path (LOCATE returning 1), so an export at "/fs1" matches a fileset at
   * "/fs1/set1". All nine joined objects must be detectable, and the subsystem type must be in
   * this recipe's list.
   */
  protected String getExportURIForFileset(String pPath) {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExportURIForFileset", new Object[] {pPath});
    DBPreparedStatement mStmt = null;
    DBResultSet mRes = null;
    DBConnection mDBCon = null;
    // Starts as an empty string, so when no row matches the caller gets "" rather than null.
    String mExportUri = new String();

    // URI of the detectable export with protocol type 7 whose path is a prefix of the fileset path
    String sqlStatement = new StringBuilder("select").append(" protopt.").append("URI").append(" from ")
        .append(Filesystem.getTablename()).append(" as fs, ")
        .append(Host.getTablename()).append(" as host, ")
        .append(StorageSubsystem.getTablename()).append(" as subsys, ")
        .append(DevicePersonality.getTablename()).append(" as dp, ")
        .append(LogicalDisk.getTablename()).append(" as lgd, ")
        .append(Export.getTablename()).append(" as export, ")
        .append(ExportProtocol.getTablename()).append(" as prot, ")
        .append(ProtocolOptions.getTablename()).append(" protopt, ")
        .append(NasFileset.getTablename()).append(" as fileset ")
        .append(" where ")
        .append(" fs.").append("DETECTABLE").append(" = 1")
        .append(" and dp.").append("DETECTABLE").append(" = 1")
        .append(" and subsys.").append("DETECTABLE").append(" = 1")
        .append(" and protopt.").append("DETECTABLE").append(" = 1")
        .append(" and export.").append("DETECTABLE").append(" = 1")
        .append(" and prot.").append("DETECTABLE").append(" = 1")
        .append(" and fileset.").append("DETECTABLE").append(" = 1")
        .append(" and lgd.").append("DETECTABLE").append(" = 1")
        .append(" and fs.").append("LOGICAL_DISK_ID").append(" = lgd.").append("LOGICAL_DISK_ID")
        .append(" and host.").append("COMPUTER_ID").append(" = dp.").append("COMPUTER_ID")
        .append(" and dp.").append("SUBSYSTEM_ID").append(" = subsys.").append("SUBSYSTEM_ID")
        .append(" and subsys.").append("TYPE").append(" in (").append(getSubsystemTypeList()).append(")")
        .append(" and export.").append("EXPORT_ID").append(" = prot.").append("EXPORT_ID")
        .append(" and fs.").append("FILESYSTEM_ID").append(" = export.").append("FILESYSTEM_ID")
        .append(" and prot.").append("EXPORT_PROTOCOL_ID").append(" = protopt.").append("EXPORT_PROTOCOL_ID")
        .append(" and fileset.").append("FILESYSTEM_ID").append(" = fs.").append("FILESYSTEM_ID")
        .append(" and LOCATE(export.").append("PATH").append(", fileset.").append("PATH").append(") = 1")
        .append(" and prot.").append("PROTOCOL_TYPE").append(" = ").append(7)
        .append(" and fileset.").append("PATH").append(" = ?").toString();
    try {
      DBConnPoolDataSource dcs = DBConnPoolDataSource.getInstance();
      mDBCon = (DBConnection) dcs.getPooledConnection();
      mStmt = mDBCon.prepareStatement(sqlStatement);
      mStmt.setString(1, pPath);
      mRes = mStmt.executeQuery();
      // When several exports match, the last row read is returned; the query sets no order.
      while (mRes.next()) {
        mExportUri = mRes.getString(1);
      }

      return mExportUri;
    } catch (SQLException e) {
      mLTH.traceError("Unable to select export uri from a fileset", e);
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
      try {
        if (mDBCon != null)
          mDBCon.close();
      } catch (SQLException e) {
        mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
      }
      mLTH.exit(mExportUri);
    }
  }

  /**
   * With this and the wrapped recipe's hook both empty, no export changes are made for object DUs.
   */
  @Override
  protected void modifyExportsForDUPath(
      final String pClusterKey,
      final ISMACDeliveryUnit pExistingDU,
      final ISMACDeliveryUnit pModifiedDU,
      final ISMACJobHelper pJobHelper)
  {
    // empty - overridden to do nothing
  }
  
  /**
   * Base parsing runs first, then the wrapped recipe gets the same string, so both hold the same
   * optional settings before selection or creation.
   */
  @Override
  protected void setOptionalParameters(final String pParameters)
  {
    super.setOptionalParameters(pParameters);
    cSonasFileRecipe.setOptionalParameters(pParameters);
  }
  
  /**
   * If the base rejects the attributes with SMACValidationException, the wrapped recipe never
   * receives them.
   */
  @Override
  public void setServiceClassAttributes(Properties pAttributes)
      throws SMACValidationException
  {
    super.setServiceClassAttributes(pAttributes);
    cSonasFileRecipe.setServiceClassAttributes(pAttributes);
  }

  /**
   * Returns null for any resource list.
   */
  @Override
  public ComplianceReport checkCompliance(List<Integer> resourceIdList)
  {
	return null;
  }
}
