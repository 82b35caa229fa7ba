package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACServerException;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnit;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.util.ComplianceReport;
import com.ibm.tpc.smac.util.SmacFilerModel;
import com.ibm.tpc.smac.util.SmacModel;
import com.ibm.tpc.smac.util.SmacWssRestUtility;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Recipe for Standard Object DUs on SONAS 1.4.
 */
public class StandardObjectSonas14Recipe extends BaseObjectRecipe implements ISMACServiceClassRecipe {

    static final String DEFAULT_FILESET_NAME = "default_fs";
    static final String DEFAULT_FILESET_URI = "/wss/wss_default/default_fs/";

    /**
     * Constructor setting all supported SONAS types and the resource type with the fitting validation SQL String.
     */
    public StandardObjectSonas14Recipe() {
        // These types form the IN list of every validation and detail query in this class.
        addSubsystemType("SONAS");
        addSubsystemType("Storwize V7000U");
        
        // since SONAS clusters are represented by storage systems in the CP DB we need to check storage systems here.
        // A storage system is valid if it has the 'default_fs' fileset (see SELECT_WSS_CONTAINER_BY_SS_ID), a file system
        // is valid if it holds the 'default_fs' fileset (see SELECT_SS_ID_FROM_WSS_CONTAINER_BY_FS_ID).
        addSupportedResourceTypesWithValidationSQLString(
                SMACCPResource.CPResourceType.STORAGE_SYSTEM, createSubsystemValidationQueryForSubsystemTypes(getSubsystemTypeList()));
        addSupportedResourceTypesWithValidationSQLString(
                SMACCPResource.CPResourceType.FILE_SYSTEM, createFileSystemValidationQueryForSubsystemTypes(getSubsystemTypeList()));
    }
    
    /**
     * Part of the query that is yielding a count of all storage systems of the given types that are NAS filers.
     * The alias "subSystem" is used by the other parts of the validation queries.
     */
    private static String getSelectSSCountSQLPart(String ssTypeList) {
        // Returns a count rather than rows. Callers append further AND clauses that use the
        // aliases dp and subSystem, so those names must not change.
        return "select count(*) from "
        + DevicePersonality.getTablename() + " as dp "
        + "inner join " + StorageSubsystem.getTablename() + " as subSystem on dp." + "SUBSYSTEM_ID" + " = subSystem." + "SUBSYSTEM_ID"
        + " where " +
        "subSystem." + "TYPE" + " in (" + ssTypeList + ") " +
        " and dp." + "IS_NAS_FILER" + " = '1'";                
    }
    
    /**
     * Passes only when every detectable node with a COMPUTER_ID reports a version starting with
     * "1.4". LOCATE(...) = 1 means a match at the very first character, so "2.1.4" does not count.
     * If no nodes match the filter, COUNT gives 0 but SUM gives NULL, so the comparison is not
     * true and the system is rejected.
     */
    private static final String AND_FIRMWARE_VERSION_CORRECT = 
        " AND " + 
        " (   (" +
        "SELECT COUNT(*) FROM " + TResRedundancyTable.getTablename() + " AS NODE " +
        "     WHERE NODE." + "SUBSYSTEM_ID" + " = subSystem." + "SUBSYSTEM_ID" + 
        "        AND NODE." + "DETECTABLE" + " = 1" + 
        "        AND NODE." + "COMPUTER_ID" + " IS NOT NULL " +
        "   )   =    (" +
        "SELECT SUM(CASE WHEN LOCATE('1.4', NODE.VERSION) = 1 THEN 1 ELSE 0 END) FROM " + 
        TResRedundancyTable.getTablename() + " AS NODE " + 
        "      WHERE NODE." + "SUBSYSTEM_ID" + " = subSystem." + "SUBSYSTEM_ID" + 
        "        AND NODE." + "DETECTABLE" + " = 1" + 
        "        AND NODE." + "COMPUTER_ID" + " IS NOT NULL " +
        "   ) )";
    
    /**
     * Correlated subquery that depends on the outer alias "subSystem" from
     * getSelectSSCountSQLPart. It can only be used inside that query.
     */
    private static final String SELECT_WSS_CONTAINER_BY_SS_ID = 
        "SELECT FS." + "NAME" + " FROM " + TResNasFilesetTable.getTablename() + " AS FS " + 
        " \tWHERE FS." + "NAME" + " IN ('" + DEFAULT_FILESET_NAME + "')" +
        " \tAND FS." + "SUBSYSTEM_ID" + " = subSystem." + "SUBSYSTEM_ID" +  
        " \tAND FS." + "DETECTABLE" + " = 1";
    
    /**
     * Maps a filesystem id (the single "?" parameter) to the subsystem that holds a detectable
     * default fileset on it. It is used as the right side of BY_SUBSYSTEM_ID.
     */
    private static final String SELECT_SS_ID_FROM_WSS_CONTAINER_BY_FS_ID = 
        "SELECT FS." + "SUBSYSTEM_ID" + " FROM " + TResNasFilesetTable.getTablename() + " AS FS " + 
        " \tWHERE FS." + "NAME" + " IN ('" + DEFAULT_FILESET_NAME + "')" +
        " \tAND FS." + "FILESYSTEM_ID" + " = ?" +
        " \tAND FS." + "DETECTABLE" + " = 1";

    /**
     * Must come last in a validation query, because the caller appends either "?" or a
     * parenthesised subquery directly after it.
     */
    private static final String BY_SUBSYSTEM_ID = " AND dp.SUBSYSTEM_ID = ";

    /**
     * See 
     * {@link AbstractScRecipe#createDU(SmacModel, ISMACDeliveryUnit, ISMACJobHelper)}
     */
    @Override
    protected SMACDUResource createDU(SmacModel pResources, ISMACDeliveryUnit pDeliveryUnit, ISMACJobHelper pJobStatus) {
        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createDU", new Object[]{pResources, pDeliveryUnit, pJobStatus});
        
        SMACDUResource mDUResource = null;
        try {
            mDUResource = new SMACDUResource(pDeliveryUnit.getDUId(), SMACDUResource.DUResourceType.OBJECT_CONTAINER);
            
            // make sure we got a filer model
            if (!(pResources instanceof SmacFilerModel)) {
                mLTH.traceError("Configuration of SONAS object DU was not successful due to an invalid model being passed as an argument.", new IllegalArgumentException(pResources.getClass().getName()));
                throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
            }
            
            // determine the filesystem to be used for the object DU
            Iterator<SmacFilerModel.SmacFilesystem> it = ((SmacFilerModel) pResources).getSMACFilesystem().iterator();
            if (!it.hasNext()) {
                // no filesytem available
                mLTH.traceError("At least one filesystem should be selected for the creation of the new object DU", new IllegalArgumentException(pResources.getClass().getName()));
                throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
            }
            SmacFilerModel.SmacFilesystem fileSystem = it.next();
            
            // get the AUTOID of the default fileset
            int defaultFilesetId = getDefaultFilesetId(fileSystem.getAutoid());
            
            // work on the name of the DU since this also carries the service instance name
            String objectContainerName = generateEntityName(pDeliveryUnit.getDUName(), pDeliveryUnit.getDUServiceInstanceName(), getExistingObjectContainerNames(pResources.getAutoId(), defaultFilesetId), null, 255); 
                
            // get one ip address
        	List<String>nodeIpAddresses = getInterfaceNodeIPAddresses(pResources.getAutoId());
            // Only the first interface node address is used. An empty list makes get(0) throw,
            // which the catch below turns into an HWNCA0023E failure for the whole creation.
            String url="https://"+nodeIpAddresses.get(0)+DEFAULT_FILESET_URI;
            
            // do the creation of the container on SONAS
            pJobStatus.addLogMessage("HWNCA0037I", new String[]{objectContainerName});
            SMACDeliveryUnit createdDU = getUtilityClass().createContainer(url,objectContainerName,pDeliveryUnit);
            
            // The DB row, the job resource and the capacity override are written only on COMPLETE.
            // Any other status returns the DU resource without a database insert and without an
            // error.
            if (createdDU.getDUCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.COMPLETE) {
                pJobStatus.addLogMessage("HWNCA0038I", new String[]{objectContainerName});
                // copy over the DU id needed for the real DU DB insert
                createdDU.setDUId(pDeliveryUnit.getDUId());
                // Links the DU to the filer and the default fileset found above. If no detectable
                // default fileset exists, defaultFilesetId is -1 and that value is stored as is.
                SMACDeliveryUnitManager.SQLUtil.insertObjectDu(createdDU, pResources.getAutoId(), defaultFilesetId, createdDU.getDUName());  
                pJobStatus.updatePercentageComplete((short) 100);
                // object DUs have no capacity. Override the one returned from getUtilityClass().createContainer
                pDeliveryUnit.setDUTotalCapacity(-1L);
                // put the DU resource into the job
                pJobStatus.updateResourceForDeliveryUnit(mDUResource);
            }
                
        } catch (Exception e) {
            // Every failure, including the HWN021503E model checks above, is logged once and
            // rethrown wrapped as HWNCA0023E, so callers see one message id for all creation
            // errors.
            mLTH.traceError(e.getMessage(), e);
            pJobStatus.addLogMessage("HWNCA0023E", new String[]{e.getMessage()});
            throw new SMACServerException(new TPCMessage("HWNCA0023E", new String[]{e.getMessage()}), e, new TPCAsyncResult(0));
        } finally {
            mLTH.exit(mDUResource);
        }
        
        return mDUResource;
    }
    
    
    /**
     * See 
     * {@link AbstractScRecipe#deleteDU(ISMACDeliveryUnit, SMACDUResource, SmacModel, ISMACJobHelper)}
     */
    @Override
    protected Map<Integer, List<Integer>> deleteDU(ISMACDeliveryUnit pDUBean, SMACDUResource pDeliveryUnitResource,
            SmacModel pSmacModel, ISMACJobHelper pJobHelper) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDU", new Object[]{pDUBean, pDeliveryUnitResource, pSmacModel, pJobHelper});

        try {
            pJobHelper.addLogMessage("HWNCA0039I", new String[]{pDUBean.getDUName()});
            
            getUtilityClass().deleteContainer(pDUBean);
            
            pJobHelper.addLogMessage("HWNCA0040I", new String[]{pDUBean.getDUName()});
            // The table cleanup runs only after deleteContainer returns without throwing. If it
            // throws, the DU rows are kept and HWNCA0026E is raised.
            cleanDUtables(pDUBean.getDUId());
            
        } catch (Exception e) {
            mLTH.traceError(e.getMessage(), e);
            pJobHelper.addLogMessage("HWNCA0026E", new String[]{e.getMessage()});
            throw new SMACServerException(new TPCMessage("HWNCA0026E", new String[]{e.getMessage()}), e, new TPCAsyncResult(0));
        } finally {
            // This recipe never returns freed resources. The map is always empty.
            mLTH.exit(new HashMap<Integer, List<Integer>>());
        }
               
        return new HashMap<Integer, List<Integer>>();
    }

    
    /**
     * @return new instance of a SmacWssRestUtility
     */
    public SmacWssRestUtility getUtilityClass() {
        // A new utility is created on every call. No state is shared between create and delete.
        return new SmacWssRestUtility();
    }


    /** 
     * See 
     * {@link AbstractScRecipe#fillFilerModel(Map, List, Map, Map, boolean, DBConnection)}
     */
    @Override
    protected void fillFilerModel(Map<Integer, SmacFilerModel> pFilerMap, List<SMACCPResource> pResourceList,
            Map<Integer, List<Integer>> inclusionMap, Map<Integer, List<Integer>> exclusionMap,
            boolean defaultServiceClass, DBConnection pDBCon) throws SQLException {

        // the included and excluded filesystems are checked while fetching the actual filesystems
        fetchObjectFilesystems(pFilerMap, pResourceList, inclusionMap, exclusionMap, defaultServiceClass, pDBCon);
        
    }
    
    /**
     * Generates the object details query to be used if a subsystem is searched for.
     * 
     * @return String query
     */
    protected String getObjectDetailsQueryForSubsystem() {
        // Appends the subsystem id filter, which becomes the only "?" parameter.
        return getObjectDetailsBaseQuery().append(" and subsys.").append("SUBSYSTEM_ID").append(" = ?").toString();
    }
    
    /**
     * Generates the object details query to be used if a filesystem is searched for.
     * 
     * @return String query
     */
    protected String getObjectDetailsQueryForFileSystem() {
        // Appends the filesystem id filter, which becomes the only "?" parameter.
        return getObjectDetailsBaseQuery().append(" and fs.").append("FILESYSTEM_ID").append(" = ?").toString();
    }

    /**
     * Generates the base object details query.
     * 
     * @return StringBuilder with base query
     */
    private StringBuilder getObjectDetailsBaseQuery() {

        // Column order is fixed by the index-based reads in fetchObjectFilesystems (1 to 11).
        // Adding or moving a column shifts every getX index there.
        return new StringBuilder("select")
        .append(" subsys.").append("SUBSYSTEM_ID").append(", subsys.").append("NAME")
        .append(", COALESCE(subsys.").append("USER_PROVIDED_NAME").append(", subsys.").append("DISPLAY_NAME").append(", subsys.").append("NAME").append(")")
        .append(",subsys.").append("TYPE").append(", fs.").append("FILESYSTEM_ID").append(", fs.").append("NAME")
        .append(", fs.").append("CAPACITY").append(", fs.").append("FREE_SPACE").append(", lgd.").append("CONSOLIDATED_STATUS")
        .append(", subsys.").append("CONSOLIDATED_STATUS").append(", subsys.").append("DETECTABLE")
        
        .append(" from ").append(Filesystem.getTablename()).append(" as fs, ").append(Host.getTablename()).append(" as host, ")
        .append(StorageSubsystem.getTablename()).append(" as subsys, ").append(DevicePersonality.getTablename()).append(" as dp, ")
        .append(LogicalDisk.getTablename()).append(" as lgd")
        .append(" where ")
        .append(" fs.").append("DETECTABLE").append(" = 1")
        .append(" and fs.").append("COMPUTER_ID").append(" = host.").append("COMPUTER_ID")
        .append(" and fs.").append("LOGICAL_DISK_ID").append(" = lgd.").append("LOGICAL_DISK_ID")
        .append(" and host.").append("COMPUTER_ID").append(" = dp.").append("COMPUTER_ID")
        .append(" and dp.").append("SUBSYSTEM_ID").append(" = subsys.").append("SUBSYSTEM_ID")
        .append(" and subsys.").append("TYPE").append(" in (").append(getSubsystemTypeList()).append(")")
        .append(" and exists (select fileset.").append("NAME").append(" from ").append(TResNasFilesetTable.getTablename()).append(" as fileset ")
        .append("        where ").append("NAME").append(" in ('").append(DEFAULT_FILESET_NAME).append("') ")
        .append("and fileset.").append("FILESYSTEM_ID").append(" = fs.").append("FILESYSTEM_ID")
        .append(") ")
        ;
    }
    

    /**
     * Fetches the file systems and fills them into the filer model.
     * 
     * @param pFilerMap
     *            Map to fill in the found data. AutoId of the storage system is the key of the map. The values are the
     *            filer models for each storage system.
     * @param pResourceList
     *            List of resources to scan.
     * @param pInclusionMap
     * @param pExclusionMap 
     * @param pDefaultServiceClass flag whether the current service class is the default one for the mentioned storage type 
     * @param pDBCon
     *            DB connection to be used.
     * @throws SQLException
     *             If anything with the SQL went wrong.
     */
    protected void fetchObjectFilesystems(Map<Integer, SmacFilerModel> pFilerMap, final List<SMACCPResource> pResourceList,
            final Map<Integer, List<Integer>> pInclusionMap, final Map<Integer, List<Integer>> pExclusionMap, final boolean pDefaultServiceClass, DBConnection pDBCon)
            throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "fetchObjectFilesystems", new Object[]{pFilerMap, pResourceList, pInclusionMap, pExclusionMap});

        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        try {
            // step through all resources in the input set and query the corresponding filesystems
            for (SMACCPResource bSMACResource : pResourceList) {
                // only accept valid resources
                if ((bSMACResource.getResourceType() == SMACCPResource.CPResourceType.STORAGE_SYSTEM || bSMACResource.getResourceType() == SMACCPResource.CPResourceType.FILE_SYSTEM) && isCPResourceValid(bSMACResource)) {                    

                    // get the list of filesystems to be included
                    final List<Integer> bFilesystems = pInclusionMap.isEmpty() ? new ArrayList<Integer>() : pInclusionMap.get(3);

                    // prepare the statement based on which level we are supposed to go down to
                    Map<SMACCPResource.CPResourceType, String> queryMap = new HashMap<SMACCPResource.CPResourceType, String>();
                    queryMap.put(SMACCPResource.CPResourceType.STORAGE_SYSTEM, getObjectDetailsQueryForSubsystem());
                    queryMap.put(SMACCPResource.CPResourceType.FILE_SYSTEM, getObjectDetailsQueryForFileSystem());
                    // Only storage-system and file-system resources reach this point, so a null
                    // query acts as a guard, not an expected path.
                    final String bStmtSql = queryMap.get(bSMACResource.getResourceType());
                    if (bStmtSql == null) {
                        continue;
                    }
                    // Statement and result are reassigned on each loop pass and closed at its end.
                    // The finally block only covers the last pair if an exception interrupts the
                    // loop.
                    mStmt = pDBCon.prepareStatement(bStmtSql);
                    mStmt.setInt(1, bSMACResource.getResourceId());

                    // execute and if there is something at all fill it into the submitted map
                    // using the autoid of the filer as the key and the SMACFilesystem
                    mRes = mStmt.executeQuery();
                    while (mRes.next()) {
                        // get the filer autoid and use it as the key
                        int bFilerAutoid = mRes.getInt(1);
                        String bFilerName = mRes.getString(2);
                        String bFilerDispayName = mRes.getString(3);
                        String bFilerType = mRes.getString(4);
                        // get the filesystem autoid
                        int bFilesystemAutoid = mRes.getInt(5);
                        String bFilesystemName = mRes.getString(6);

                        // capacities are stored in 512 byte blocks, non-positive values are treated as 0
                        long bCapacity = mRes.getLong(7);
                        // Example: 2,000 blocks become 1,024,000 bytes. Zero, negative or SQL NULL
                        // values (getLong returns 0 for NULL) all become 0.
                        bCapacity = bCapacity > 0 ? bCapacity * 512L : 0;
                        // and the unused space of said filesystem
                        long bFreeSpace = mRes.getLong(8);
                        bFreeSpace = bFreeSpace > 0 ? bFreeSpace * 512L : 0;

                        // save the filesystem constatus and the subsystem consolidated status
                        short bConsolidatedStatus = mRes.getShort(9);
                        short ssConsolidatedStatus = mRes.getShort(10);
                        boolean ssDetectable = mRes.getShort(11) != 0;

                        // now create an smacfilesystem instance for this one
                        SmacFilerModel.SmacFilesystem mFS = new SmacFilerModel.SmacFilesystem(bFilesystemAutoid, bFilesystemName, bCapacity, bFreeSpace, SmacFilerModel.SmacFilesystem.Isolation.SHARED, bConsolidatedStatus );

                        // check if we already have a filer for this
                        SmacFilerModel bFiler = pFilerMap.get(bFilerAutoid);

                        // check that we should not skip this filesystem because it is excluded
                        boolean bFilesystemIsExcluded = pExclusionMap.containsKey(3)
                            && pExclusionMap.get(3).contains( new Integer(bFilesystemAutoid) );
                        // For a non-default service class, the inclusion list replaces the
                        // exclusion check, so the exclusion map is ignored. An empty inclusion
                        // list excludes every filesystem.
                        if ( !pDefaultServiceClass ) {
                            bFilesystemIsExcluded =  bFilesystems != null && !bFilesystems.contains(bFilesystemAutoid);
                        }
                        
                        // if we shouldn't exclude this filesystem then we have to add it to the model
                        if ( !bFilesystemIsExcluded ) {
                            // add this filesystem to the model, add the model if necessary
                            if (bFiler == null) {
                                // no device in map yet
                                // create and add a new smacfiler
                                bFiler = new SmacFilerModel(bFilerAutoid);
                                pFilerMap.put(bFilerAutoid, bFiler);
                            }
                            // update the filer and add the file system
                            bFiler.setName(bFilerName);
                            bFiler.setDisplayName(bFilerDispayName);
                            bFiler.setType(bFilerType);
                            bFiler.addSMACFilesystem(mFS);
                            bFiler.setConsolidatedStatus(ssConsolidatedStatus);
                            bFiler.setDetectable(ssDetectable);
                        }
                    }

                    // close the result set and statement for the next couple
                    mRes.close();
                    mStmt.close();
                }
            }
        } finally {
            // make sure all the opened statements and other things are closed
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
            mLTH.exit(null);
        }
    }

    
    /**
     * See
     * {@link AbstractScRecipe#planDeliveryUnitModification(SMACDUResource, ISMACDeliveryUnit, ISMACDeliveryUnit, SMACCPResource, Map, Map, boolean)} 
     */
    @Override
    public ISMACRecipeDuCreationCandidate planDeliveryUnitModification(SMACDUResource pDeliveryUnitResource, ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU, SMACCPResource pSubsystem,
            final Map<Integer, List<Integer>> pInclusionMap, final Map<Integer, List<Integer>> pExclusionMap, final boolean pDefaultServiceClass) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "planDeliveryUnitModification", new Object[]{pDeliveryUnitResource, pExistingDU, pModifiedDU, pSubsystem, pInclusionMap, pExclusionMap, Boolean.valueOf(pDefaultServiceClass)});
        
        SMACDUObjectPlan mDuPlan = null;
        
        // No modification plan is ever produced. The result is always null.
        mLTH.exit(mDuPlan);
        return mDuPlan;
    }

    
    /**
     *  See 
     *  {@link AbstractScRecipe#modifyDU(ISMACDeliveryUnit, ISMACDeliveryUnit, SMACDUResource, SmacModel, ISMACJobHelper)}
     */
    @Override
    protected void modifyDU(final ISMACDeliveryUnit pExistingDU, final ISMACDeliveryUnit pModifiedDU, final SMACDUResource pDeliveryUnitResource,
            final SmacModel pSmacModel, ISMACJobHelper pJobStatus) throws TPCServerException, InvalidParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyDU", new Object[]{pDeliveryUnitResource, pExistingDU, pModifiedDU, pSmacModel});
        
        try {
            // modifying object DUs is not supported
            mLTH.traceError("Unable to modify object delivery unit for SONAS 1.4.", null);
            // Always throws. Object DUs on this recipe cannot be modified.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);

        } finally {
            mLTH.exit(null);
        }
    }



    /**
     * See
     * {@link AbstractScRecipe#calcCapacityForExistingDUs(List, Map, List)}
     */
    @Override
    public long calcCapacityForExistingDUs(List<SMACDUResource> pDUList, Map<Integer, List<Integer>> pExclusionMap,
            List<SMACCPResource> pCPResources) {
        /*
         * this function is relevant for block and file DUs.
         * there is no capacity associated with object / WSS container DUs.
         */
        return 0L;
    }

    
    /**
     * See
     * {@link AbstractScRecipe#selectResourcesForDUCreation(List, ISMACDeliveryUnit, Map, Map, boolean)}.
     */
    @Override
    public ISMACRecipeDuCreationCandidate selectResourcesForDUCreation(List<SMACCPResource> pResourceList, ISMACDeliveryUnit pDeliveryUnitDetails,
            Map<Integer, List<Integer>> pInclusionMap, Map<Integer, List<Integer>> pExclusionMap, boolean pDefaultServiceClass) {

        // get the filer model using the base method defined in the abstract recipe
        Map<Integer, SmacFilerModel> mFilerMap = new HashMap<Integer, SmacFilerModel>();
        mFilerMap = getFilerModel(pResourceList, pInclusionMap, pExclusionMap, pDefaultServiceClass);

        // and now pick the resources for SONAS
        return selectResourcesForDUCreation(pDeliveryUnitDetails, mFilerMap);
    }
    
    /**
     * Picks the filesystem that has the biggest amount of unused space. If there is a tie it will just pick the first
     * of them.
     * 
     * @param pDeliveryUnitDetails
     *            Details of the requested delivery unit, including service instance name.
     * @param pFilerMap
     *            Map of autoids mapped to filer models
     * @return SMACDUObjectPlan, or null if no suitable filesystem was found
     */
    protected SMACDUObjectPlan selectResourcesForDUCreation(ISMACDeliveryUnit pDeliveryUnitDetails,
            Map<Integer, SmacFilerModel> pFilerMap) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "selectResourcesForDUCreation", new Object[]{pDeliveryUnitDetails, pFilerMap});
        // Placeholder plan with score -1.0 and filer id -1. It is returned only when a candidate
        // is found and its model and score are set.
        SMACDUObjectPlan mCandidateResources = new SMACDUObjectPlan(-1.0, new SmacFilerModel(-1), this, pDeliveryUnitDetails);
        
        try {
            
            // check all filesystems, find the one with the biggest amount of free space
            mLTH.traceInfo("Check all filesystems for enough free space.");
            SmacFilerModel.SmacFilesystem candidateFileSystem = null;
            SmacFilerModel mCandidateConfig = null;
            for (Integer bFilerAutoId : pFilerMap.keySet()) {
                SmacFilerModel mFiler = pFilerMap.get(bFilerAutoId);
                Set<SmacFilerModel.SmacFilesystem> bSharedFilesystems = mFiler.getSMACFilesystem();
                for (SmacFilerModel.SmacFilesystem bSharedFS : bSharedFilesystems) {
                    // condition to qualify a shared filesystem a suitable candidate:
                    // free space left and a consolidated status of normal (0) or warning (1)
                    if (bSharedFS.getFreeCapacity() > 0 
                            && (bSharedFS.getConsolidatedStatus() == 0 
                                || bSharedFS.getConsolidatedStatus() == 1) ) {
                        if (candidateFileSystem == null || bSharedFS.getFreeCapacity() > candidateFileSystem.getFreeCapacity()) {
                            // no filesystem picked yet or newly compared filesystem has more free space -> replace the hit currently in
                            // question
                            candidateFileSystem = bSharedFS;
                            // create the final SmacFilerModel with the attributes of the filer
                            mCandidateConfig = new SmacFilerModel(bFilerAutoId);
                            mCandidateConfig.setName(mFiler.getName());
                            mCandidateConfig.setDisplayName(mFiler.getDisplayName());
                            mCandidateConfig.setType(mFiler.getType());
                        }
                    }
                }
            }
            // Returning here still runs the finally block, which logs the placeholder plan, but
            // the caller receives null.
            if ( mCandidateConfig == null ) {
            	// we didn't find anything
            	return null;
            }
            // add the filesystem with the most free space to the candidate configuration
            mCandidateConfig.addSMACFilesystem(candidateFileSystem);
            
            mCandidateResources.setSmacModel( mCandidateConfig );
            // Lower scores go to filesystems with more free space. For example, 1,000,000 bytes
            // free gives 0.000001. Division by zero cannot happen, because the free capacity is
            // above 0 here.
            mCandidateResources.setScore( 1.0 / candidateFileSystem.getFreeCapacity() );
            
        } finally {
            mLTH.exit(mCandidateResources);
        }
    
        return mCandidateResources;
    }

    /**
     * Query for the ID of the detectable default fileset on the filesystem with fileSystemId. <br>
     * <br>
     * If there is more than one default fileset only the first one found is returned.
     * 
     * @param fileSystemId The AUTOID of the filesystem for which we want a fileset
     * @return The fileset AUTOID or -1 iff none exists.
     */
    protected int getDefaultFilesetId(int fileSystemId) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDefaultFilesetId", new Object[]{Integer.valueOf(fileSystemId)});
        
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        DBConnection mDBCon = null;

        // Stays -1 when no detectable default fileset exists. If there are several rows, only the
        // first one returned is used, in no defined order.
        int defaultFilesetId = -1;

        String sqlStatement = new StringBuilder("select fileset.").append("NAS_FILESET_ID").append(" from ").append(TResNasFilesetTable.getTablename()).append(" as fileset ")
            .append(" where ").append("NAME").append(" in ('").append(DEFAULT_FILESET_NAME).append("')")
            .append(" and fileset.").append("DETECTABLE").append(" = 1")
            .append(" and fileset.").append("FILESYSTEM_ID").append(" = ?")
            .toString();
        
        try {
            // get a connection
            mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            
            mStmt = mDBCon.prepareStatement(sqlStatement);
            mStmt.setInt(1, fileSystemId);
            
            mRes = mStmt.executeQuery();
            if (mRes.next()) {
                defaultFilesetId = mRes.getInt( 1 );
            }
            
        } catch (SQLException e) {
            mLTH.traceError("Unable to get data for finding the id of the 'default_fs' fileset from a filesystem.", e);
            // SQL errors are turned into an HWN021802E server exception, so callers never see a
            // SQLException.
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
                if ( mDBCon != null ) {
                    mDBCon.close();                    
                }
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
            
            mLTH.exit(null);
        }
        
        return defaultFilesetId;
    }
    
    /**
     * Creates a subsystem validation query checking for the default fileset and a 1.4 firmware on all nodes.
     * 
     * @param pSubsysTypeList types of the subsystem which will be used in the IN statement.
     * @return SQL string to be used in CP.
     */
    protected String createSubsystemValidationQueryForSubsystemTypes(String pSubsysTypeList) {
        // The result has exactly one parameter, the subsystem id, bound to the trailing "?". A
        // count of 0 means the storage system is not valid for this recipe.
        return new StringBuilder("")
            .append(getSelectSSCountSQLPart(pSubsysTypeList))
       		.append(" AND EXISTS (").append(SELECT_WSS_CONTAINER_BY_SS_ID).append(" ) ")
       		.append(AND_FIRMWARE_VERSION_CORRECT)
       		.append(BY_SUBSYSTEM_ID).append("?")
       		.toString();        
    }

    /**
     * Creates a filesystem validation query checking for the default fileset and a 1.4 firmware on all nodes.
     * 
     * @param pSubsysTypeList types of the subsystem which will be used in the IN statement.
     * @return SQL string to be used in CP.
     */
    protected String createFileSystemValidationQueryForSubsystemTypes(String pSubsysTypeList) {
        // The only parameter is the filesystem id inside the trailing subquery. If that filesystem
        // has no default fileset, the subquery yields no row, "=" compares against NULL and the
        // count is 0. The list from getSubsystemTypeList() is used here, not pSubsysTypeList.
        return new StringBuilder("")
            .append(getSelectSSCountSQLPart(getSubsystemTypeList()))
         	.append(AND_FIRMWARE_VERSION_CORRECT)
         	.append(BY_SUBSYSTEM_ID).append("(").append(SELECT_SS_ID_FROM_WSS_CONTAINER_BY_FS_ID).append(")")
         	.toString();        
    }
    
    
    /**
     * Replaces the characters of the input that are invalid for SONAS names.
     * 
     * @param pName
     *            String to check.
     * @return checked string.
     */
    @Override
    protected String ensureAlphaNumericString(String pName) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "ensureAlphaNumericString", new Object[]{pName});
        
        String mCheckedName = null;
        
        try {
            // Uses the same character rules as the other SONAS recipes, so container names follow
            // SONAS naming.
            mCheckedName = BaseSonasRecipe.replaceInvalidChars(pName, mLTH);
            
        } finally {
            mLTH.exit(mCheckedName);
        }
        
        return mCheckedName;
    }
    

    /**
     * This method retrieves the IP addresses used to communicate with a SONAS system. 
     * 
     * @param subsystemId
     *            autoid of the subsystem to connect to.
     * @return the IP addresses of the normal, detectable interface nodes
     */
    protected List<String> getInterfaceNodeIPAddresses(int subsystemId) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getInterfaceNodeIPAddresses", new Object[]{Integer.valueOf(subsystemId)});
        
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        DBConnection mDBCon = null;
        List<String> mIPList = new ArrayList<String>();
                
        // Returns only nodes that are interface nodes, detectable, in status 0 and linked to a
        // computer. Any other node contributes no address.
        String sqlStatement = new StringBuffer().append("select ").append("IP_ADDRESS")
        .append(" from ").append(TResRedundancyTable.getTablename()).append(" where ")
        .append("INTERFACE_NODE").append(" = '1'")
        .append(" and ").append("DETECTABLE").append(" = 1")
        .append(" and ").append("CONSOLIDATED_STATUS").append(" = 0")
        .append(" and ").append("COMPUTER_ID").append(" IS NOT NULL ")
        .append(" and ").append("SUBSYSTEM_ID").append(" = ?")
        .toString();
        
        try {
            
            // get a connection
            mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            mStmt = mDBCon.prepareStatement(sqlStatement);
            mStmt.setInt(1, subsystemId);
            

            mRes = mStmt.executeQuery();
            String ipAddress = null;
            String IPs[];
            while(mRes.next())
            {
	            // a node may carry a comma separated list of addresses
	            ipAddress = mRes.getString(1);
	            if(ipAddress !=null)
	            {
		            IPs = ipAddress.split(",");
		            for(String ip:IPs)
		            {
		            	ip = ip.trim();
		            	if(!ip.isEmpty())
		            	{
		            		mIPList.add(ip);
		            	}
		            }
	            }
            }
            // Returning from inside try still runs the finally block, which closes the resources
            // and logs the list.
            return mIPList;
        } catch (SQLException e) {
            mLTH.traceError("Unable to get data for the available interface nodes.", e);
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
                if ( mDBCon != null ) {
                    mDBCon.close();                    
                }
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
            
            mLTH.exit(mIPList);
        }
        
    }

    @Override
    public ComplianceReport checkCompliance(
        List<Integer> resourceIdList) {
        // This recipe returns no compliance report. The result is always null.
        return null;
    }

}
