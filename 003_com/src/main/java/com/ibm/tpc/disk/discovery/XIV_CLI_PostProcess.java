/*
 * Turns the output of a NAPI probe into database records for one storage subsystem and then runs
 * the follow-up work for that collection. parse hands the probe output to a parser that persists
 * what it reads through the shared DiskCIMProcessor. dbPostProcess then runs a fixed chain of
 * update steps that stops at the first failure. updateCopyRelationship uses volume ID sets kept in
 * the DBAttributeMapper thread-local cache to write flash-copy and remote-copy roles onto
 * STORAGE_VOLUME rows, committing after each update.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.XIV_NAPI_Parser;
import com.ibm.tpc.disk.collection.BackendControllerUpdatePostProcess;
import com.ibm.tpc.disk.collection.BackendStorageUpdatePostProcess;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.ExtentUpdatePostProcess;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.NsdToVolumeUpdatePostProcess;
import com.ibm.tpc.disk.collection.OverheadUpdatePostProcess;
import com.ibm.tpc.disk.collection.XIVPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.XIVPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.Reader;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

/**
 *
 * This class is responsible for processing the data collected by the XIV probe.
 *
 *
 */
public class XIV_CLI_PostProcess extends NAPIProbePostProcess
{

    /**
     *
     * This constructor invokes the super constructor.
     *
     * @param pDescription The type of processing
     * @param pIsMainProcess Whether this is the main process.
     */
    public XIV_CLI_PostProcess(String pDescription, boolean pIsMainProcess)
    {
        super(pDescription, pIsMainProcess);
    }

    /**
     *
     * Parses the probe output.
     *
     * @param pOutputFile The output file from the NAPI probe
     * @param pDiskCIMProcessor Cache that stores information
     * @param pLTH Trace helper
     */
    protected void parse(Reader pOutputFile, DiskCIMProcessor pDiskCIMProcessor, LogTraceHelper pLTH)
    {
        // The device model is set on the processor before the parser is built around it, so
        // everything the parser persists through this processor is recorded against the NAPI_XIV
        // model.
        pDiskCIMProcessor.setDeviceModel("NAPI_XIV");
        XIV_NAPI_Parser parser = new XIV_NAPI_Parser(pDiskCIMProcessor);
        // The parser reads from the Reader and persists as it goes, so nothing is returned here;
        // results reach the database and the processor's cache.
        parser.parseAndPersist(pOutputFile);
    }

    /**
     *
     * Performs XIV-specific processing.
     *
     * @param pDiscoverRequest The discover request
     * @param pParameters Parameters from the request
     * @return TPCResult with return code and result information
     */
    protected TPCResult dbPostProcess(Request pDiscoverRequest, Map pParameters) throws Exception
    {
        //---------------------------------------------------------------------------------
        // Update overhead
        //---------------------------------------------------------------------------------
        TPCResult mResult = new TPCResult(0);
        // Each step in this chain runs only while the running return code is still 0; the first
        // step that returns a nonzero code makes every later guarded step skip, and that result is
        // what the method returns.
        OverheadUpdatePostProcess pOverheadUpdatePostProcess = new OverheadUpdatePostProcess();
        // mResult was just created with code 0, so this first guard always passes and the overhead
        // update always runs.
        if(mResult.getRc()==0)
        {
            mResult = pOverheadUpdatePostProcess.process(pDiscoverRequest, pParameters);
        }

        //---------------------------------------------------------------------------------
        // Update backend controllers
        //---------------------------------------------------------------------------------
        BackendControllerUpdatePostProcess pBackendControllerUpdatePostProcess = new BackendControllerUpdatePostProcess();
        // Backend controllers are updated after overhead and before extents; the chain keeps this
        // fixed order.
        if(mResult.getRc()==0)
        {
            mResult = pBackendControllerUpdatePostProcess.process(pDiscoverRequest, pParameters);
        }

        //---------------------------------------------------------------------------------
        // Update storage pool extent information
        //---------------------------------------------------------------------------------
        ExtentUpdatePostProcess pExtentUpdatePostProcess = new ExtentUpdatePostProcess();
        // Extent information is updated only if the overhead and backend controller steps both
        // returned 0.
        if(mResult.getRc()==0)
        {
            mResult = pExtentUpdatePostProcess.process(pDiscoverRequest, pParameters);
        }

        //---------------------------------------------------------------------------------
        // Assign storage disks
        //---------------------------------------------------------------------------------
        ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess();
        // Disk assignment runs after the extent update and before the pool update in this chain.
        if(mResult.getRc()==0)
        {
            mResult = pISAssignedGenericUpdatePostProcess.process(pDiscoverRequest, pParameters);
        }

        //---------------------------------------------------------------------------------
        // Update storage pools
        //---------------------------------------------------------------------------------
        XIVPoolUpdatePostProcess pXIVPoolUpdatePostProcess = new XIVPoolUpdatePostProcess();
        // The pool update comes after extents and disk assignment in the chain.
        if(mResult.getRc()==0)
        {
            mResult = pXIVPoolUpdatePostProcess.process(pDiscoverRequest, pParameters);
        }

        //---------------------------------------------------------------------------------
        // Update volumes to nsd
        //---------------------------------------------------------------------------------
        NsdToVolumeUpdatePostProcess pNsdToVolumeUpdatePostProcess = new NsdToVolumeUpdatePostProcess();
        // Volume-to-NSD mapping runs only if every earlier step returned 0.
        if(mResult.getRc()==0)
        {
            mResult = pNsdToVolumeUpdatePostProcess.process(pDiscoverRequest, pParameters);
        }
        //---------------------------------------------------------------------------------
        // Update chunk history and disk history
        //---------------------------------------------------------------------------------
        ChunkAndDiskHistoryProcessing chunkproc = new ChunkAndDiskHistoryProcessing();
        // This step reports success as a boolean rather than a TPCResult, so a false result is
        // turned into a code 1 result to stop the steps that follow.
        if(mResult.getRc()==0 && !chunkproc.ssPostProcessing(pParameters)){
            mResult = new TPCResult(1);
        }
        //----------------------------------------------------------------------------------
        // Update backend storage information
        //----------------------------------------------------------------------------------
        BackendStorageUpdatePostProcess beStoragePrpc = new BackendStorageUpdatePostProcess();
        // Same pattern as the chunk and disk history step: false becomes code 1, and the step is
        // skipped when an earlier step already failed.
        if(mResult.getRc()==0 && !beStoragePrpc.ssPostProcessing(pDiscoverRequest, pParameters)){
            mResult = new TPCResult(1);
        }
     //---------------------------------------------------------------------------------
        // Update XIV Information
        //---------------------------------------------------------------------------------
        XIVPostCollectionProcess pXIVPostCollectionProcess = new XIVPostCollectionProcess();
        // The last guarded step; its own result replaces mResult when it runs.
        if(mResult.getRc()==0)
        {
            mResult = pXIVPostCollectionProcess.process(pDiscoverRequest, pParameters);
        }

        //----------------------------------------------------------------------------------
        // Perform Subsystems Post Processing
        //----------------------------------------------------------------------------------
        try {
            // Subsystem post processing is not guarded by the return code, so it is attempted even
            // after a failed step; any exception from the lookup or the call is swallowed and
            // leaves mResult as it was.
            IAgentlessServerManagerService agentlessServerService = (IAgentlessServerManagerService) ServiceRegistry.bindLocal("AgentlessServerService", IAgentlessServerManagerService.class);
            agentlessServerService.subsystemPostProcessing(pParameters);
        } catch (Exception e) {
            // do nothing
        }

        // The returned code is 0 only when every guarded step ran and succeeded, or 1 or another
        // nonzero code from the first step that failed.
        return mResult;
    }

    /**
     *
     * XIV needs a customized relationship update
     *
     *
     */
    protected void updateCopyRelationship()
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateCopyRelationship", null);
        DBConnection mDBConn = null;
        try
        {
            // All inputs come from the thread-local cache filled earlier on this thread. If
            // volIDMapping is absent, the method does nothing, not even the remote-copy reset
            // below.
            Hashtable ht = DBAttributeMapper.getThreadLocalCache();
            // The keys of this table are the IDs checked against the flash-copy source and target
            // sets, and the values are what end up in the SVID IN lists.
            Hashtable<String,String> volht =(Hashtable<String, String>) ht.get("volIDMapping");
            //Update the copy relationship
            if(volht!=null){
                // Either reference set may be null; a null set is treated as containing nothing.
                HashSet<String> refSourceFCSet = (HashSet<String>) ht.get("ref_fcmap_source_volume_ids");
                HashSet<String> refTargetFCSet = (HashSet<String>) ht.get("ref_fcmap_target_volume_ids");
                HashSet<String> targetOnlyFCSet = new HashSet<String>();
                HashSet<String> sourceTargetFCSet = new HashSet<String>();
                HashSet<String> noneFCSet = new HashSet<String>();
               Set<String> keySet =volht.keySet();
                // Both flags are reset on every pass, so a key's classification never depends on
                // the key before it.
                boolean source = false;
                boolean target = false;
                // Each key goes into at most one of the three new sets. For example, with source
                // set {a,b} and target set {b,c}, b goes to sourceTarget, c to targetOnly, and d
                // to none, while a goes nowhere here because it is covered by the source set used
                // directly below.
                for(String key : keySet)
                {
                    if(refSourceFCSet!=null && refSourceFCSet.contains(key))
                    {
                        source = true;
                    }else
                    {
                        source = false;
                    }
                    if(refTargetFCSet!=null && refTargetFCSet.contains(key))
                    {
                        target = true;
                    }else
                    {
                        target = false;
                    }

                    if(source && target)
                    {
                        sourceTargetFCSet.add(key);
                    }else if(!source && target)
                    {
                        targetOnlyFCSet.add(key);
                    }else if(!source && !target)
                    {
                        noneFCSet.add(key);
                    }
                }
                // One connection serves all the updates below, and it is closed in the finally
                // block.
                mDBConn  = ServiceUtils.getConnection();
                // The full source set is written first, including keys that are also targets; the
                // SOURCE_AND_TARGET update two lines down then overwrites those rows, so this
                // order must be kept.
                updateCopyRelantionship(mDBConn, volht, refSourceFCSet, DBConstants.CopyRelationship.SOURCE.getValue());
                updateCopyRelantionship(mDBConn, volht, targetOnlyFCSet, DBConstants.CopyRelationship.TARGET.getValue());
                updateCopyRelantionship(mDBConn, volht, sourceTargetFCSet, DBConstants.CopyRelationship.SOURCE_AND_TARGET.getValue());
                // Empty or null sets are skipped inside updateCopyRelantionship, so these calls
                // issue only the updates that have volumes.
                updateCopyRelantionship(mDBConn, volht, noneFCSet,  DBConstants.CopyRelationship.NONE.getValue());

                //Update Remote copy relationship (MetroMirror and its Target / GlobalMirror and its Target)
                //XIV is treated as Toplevel system
                Hashtable<String,String> mCache = DBAttributeMapper.getThreadLocalCache();
                String xivSystemID = mCache.get("ref_toplevelsystem_id");

                // These are separate cache entries from the flash-copy sets and are used for the
                // remote-copy (RC_RELATIONSHIP) column instead.
                Set<String> sourceSet = (Set<String>)DBAttributeMapper.getThreadLocalCache().get("ref_rcmap_source_volume_id");
                Set<String> targetSet = (Set<String>)DBAttributeMapper.getThreadLocalCache().get("ref_rcmap_target_volume_id");
                // This resets every detectable volume of this subsystem to NONE before the roles
                // below are written. Volumes no longer in any remote-copy set therefore end up as
                // NONE.
                String sqlUpdateRcNone = "update "+ StorageVolume.getTablename() + " set "
                                              + "RC_RELATIONSHIP" + " = "
                                              + DBConstants.CopyRelationship.NONE.getValue()
                                              + " where " + "SUBSYSTEM_ID" + " = " + xivSystemID
                                              + " and detectable = 1 "; //set all volumes to NONE
                DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateRcNone, null);
                // The reset is committed on its own, before any role is written, so a later
                // failure cannot roll it back.
                mDBConn.commit();
                // If either set is missing, only the reset to NONE takes effect.
                if(sourceSet != null && targetSet!=null){
                    StringBuffer sourceOnlyBuffer = new StringBuffer();
                    StringBuffer targetOnlyBuffer = new StringBuffer();
                    StringBuffer sourceAndTargetBuffer = new StringBuffer();
                    // A source volume also found in the target set is classed as
                    // source-and-target. For example, source {a,b} with target {b,c} gives
                    // sourceOnly "a," and sourceAndTarget "b,".
                    if(!sourceSet.isEmpty()){
                        for(String sourceVolumeID : sourceSet){
                            if(targetSet.contains(sourceVolumeID)){
                                 sourceAndTargetBuffer.append(sourceVolumeID).append(",");
                            }else{
                                sourceOnlyBuffer.append(sourceVolumeID).append(",");
                            }
                        }
                    }
                    if(!targetSet.isEmpty()){
                        for(String targetVolumeID : targetSet){

                            // Only targets that are not also sources are added here, because the
                            // shared ones were already collected in the source loop; with the
                            // example above this yields "c,".
                            if(!sourceSet.contains(targetVolumeID)){
                                targetOnlyBuffer.append(targetVolumeID).append(",");
                            }
                        }
                    }
                    //Update relation_rc for source only volumes
                    if(sourceOnlyBuffer.length() >0)
                    {
                        // Removes the trailing comma so the IN list is well formed, for example
                        // "a,d," becomes "a,d".
                        sourceOnlyBuffer.deleteCharAt(sourceOnlyBuffer.length()-1);
                        // Source-only volumes get code 1, target-only volumes get code 2 and
                        // source-and-target volumes get code 3 in RC_RELATIONSHIP.
                        updateRemoteCopyRelationship(mDBConn,1,sourceOnlyBuffer.toString());
                    }
                    //Update relation_rc for target only volumes
                    if(targetOnlyBuffer.length()>0)
                    {
                        targetOnlyBuffer.deleteCharAt(targetOnlyBuffer.length()-1);
                        updateRemoteCopyRelationship(mDBConn,2,targetOnlyBuffer.toString());
                    }
                    //Update relation_rc for source and target volumes
                    if(sourceAndTargetBuffer.length() >0)
                    {
                        sourceAndTargetBuffer.deleteCharAt(sourceAndTargetBuffer.length()-1);
                        updateRemoteCopyRelationship(mDBConn,3,sourceAndTargetBuffer.toString());
                    }
                }
            }  // end if(volht!=null)
        }
        catch (Throwable bEx)
        {
            if(mDBConn!=null)
            {
                try
                {
                    // Any failure rolls back work not yet committed. Updates already committed by
                    // the helpers stay in place, and an error from the rollback itself is ignored
                    // so the original failure is reported.
                    mDBConn.rollback();
                }
                catch(Exception bSQLEx)
                {}
            }
            // Every Throwable, errors included, is rethrown as a server exception with message
            // HWN021503E that wraps the original cause.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, bEx, mLTH);
        }
        finally
        {
            if(mDBConn!=null)
            {
                try
                {
                    // The connection is closed on both success and failure, and a close error is
                    // ignored so it cannot hide the result.
                    mDBConn.close();
                }
                catch(Exception bSQLEx)
                {}
            }
            mLTH.exit(null);
        }
    }

    /**
     * Update the Relationship for non-remote relationship types, like flash copy
     * @param pDBConn
     * @param pVolht
     * @param pFCSet
     * @param pCopyRelationship
     * @throws SQLException
     */
    private void updateCopyRelantionship(DBConnection pDBConn, Hashtable<String,String> pVolht, HashSet<String> pFCSet, int pCopyRelationship) throws SQLException
    {
        // This entry trace is matched by the exit call only on the path that runs an update; an
        // empty or null set returns without writing anything.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateCopyRelantionship", new Object[]{pDBConn,pVolht,pFCSet, pCopyRelationship});

        StringBuffer listForIN = new StringBuffer();
        if(pFCSet!=null && !pFCSet.isEmpty())
        {
            for(String vol : pFCSet)
            {
                // Each ID in the set is mapped through the volume table to the value used in the
                // SVID list; for example, IDs x and y mapping to 11 and 12 give "11,12" after the
                // trailing comma is removed.
                listForIN.append(pVolht.get(vol));
                listForIN.append(",");
            }
            listForIN.deleteCharAt(listForIN.length()-1);

            // The relationship code and IDs are built into the SQL text, so the helper is called
            // with no bind parameters.
            String mSQLUpdateStatement = "update "+ StorageVolume.getTablename() + " set "
                                             + "COPY_RELATIONSHIP" + " = "
                                             + pCopyRelationship
                                             + " where "  + " " + "SVID" + " IN "
                                             + "("+ listForIN + ") ";
            DiskCIMProcessor.updateComplexQueryDeadlockRetry(pDBConn, mSQLUpdateStatement, null);
            // Each relationship class is committed separately, so earlier classes stay written if
            // a later update fails.
            pDBConn.commit();
            mLTH.exit(null);
        }
    }

    /*
     * Utility method to update the RC_RELATIONSHIP field of the STORAGE_VOLUME table
     * @param dbConn
     * @param remoteRelationship
     * @param strVolumes
     * @throws SQLException
     */
    private void updateRemoteCopyRelationship(DBConnection dbConn, int remoteRelationship,String strVolumes)
        throws SQLException
    {
        // strVolumes must be a non-empty comma-separated list without a trailing comma; the caller
        // removes that comma and calls only when the list has content.
        String sqlUpdateRC = "update "+ StorageVolume.getTablename() + " set "
                                   + "RC_RELATIONSHIP"+ " = "
                                   + remoteRelationship+
                                   " where "  + "SVID" + " IN "
                                   + "("+ strVolumes + ") ";

        DiskCIMProcessor.updateComplexQueryDeadlockRetry(dbConn, sqlUpdateRC, null);
        // Committed right away, like the other updates, so each remote-copy role is saved on its
        // own.
        dbConn.commit();
    }

    /**
     * Perform the optimization analysis tasks
     * 1. Volume Reclamation
     * 2. Tier Planning
     *
     * @param subsystemID XIV subsystemID
     */
    protected void invokeOptimizationAnalysisTasks(int subsystemID)
    {
        // Volume reclamation runs before tier planning for the same subsystem ID.
        invokeVolumeReclamationTask(subsystemID);
        invokeTierPlanningTask(subsystemID);
    }

}
