/*
 * After a cache operation finishes, looks up the owning subsystem for each successful result and,
 * when the operation is "cache_remove", deletes the cache's fileset record. From each result with
 * status 1, the first string is used as a cache key: it is split into four parts, the fourth part
 * identifies the subsystem through ExternalKeyManager, and the full key finds the cache fileset
 * id. A new database connection is opened for each such result and closed in finally, and any
 * failure in the lookup stops processing with a RuntimeException.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.impl.NASReportingOperationsHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.discovery.SubsystemDBHelper;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SONAS_ControlCacheChangePostProcess extends SONAS_ControlPostProcess
{

    /****************************************
     * Constructor and methods
     ****************************************/

    //----------------------------
    /**
      * Constructor
      */
    //----------------------------
    public SONAS_ControlCacheChangePostProcess(Map<String, Object> pPostProcessData)
    {
        // The post-process data map is passed unchanged to SONAS_ControlPostProcess.
        super(pPostProcessData);
    }


    /****************************************
     * Abstract class implementation methods
     ****************************************/

    //----------------------------
    /**
      * Perform post processing for a single operation
      */
    //----------------------------
    @Override
    protected void doPostProcess(BasicExternalProcess bEp, NAPIProcessor np, HashMap pParameters,
                                 List<TPCAsyncResult> pResult)
                throws ParameterException, SQLException 
    {
        // systemID is reset for each successful result; its value never carries meaning from one
        // result to the next.
        int systemID = 0;
        String op = bEp.getOperation();
         for (TPCAsyncResult result : pResult) 
         {
             // Only results with status 1 are handled; all others are skipped without any database
             // work.
             if ((result.getStatus() == 1)) 
             {
                 // get cache information from result data
                 String[] cacheKey= (String[]) result.getResults();
                 
                 // split the cache key into its parts
                 String []mKey=  NASReportingOperationsHelper.splitKey(cacheKey[0],4);
                 
                 // get subsystem id by getting subsystem from key                 
                 StorageSubsystem system = null;
                 // The connection opened here is closed in the finally block below, even when the
                 // lookup throws.
                 DBConnection mCon = ServiceUtils.getConnection();
                 int cacheFilesetId=0;
                 try
                 {
                     // splitKey is asked for four parts, and part index 3, trimmed, is the
                     // external key of the subsystem.
                     system =  ExternalKeyManager.getStorageSubsystem(mKey[3].trim(),mCon);
                     systemID = system.getSubsystemId();
                     // No cache lookup or deletion happens unless the subsystem id is positive.
                     if (systemID > 0){
                         // get cache fileset id; remove its fileset on a cache remove operation
                         cacheFilesetId = ExternalKeyManager.getCacheId(systemID,cacheKey[0],mCon);
                         // Deletion needs both a positive fileset id and the exact operation name
                         // "cache_remove"; other cache operations stop after the lookup.
                         if (cacheFilesetId > 0 && op.equals("cache_remove")){
                             // The deletion is handed a one-element id array and does not take
                             // mCon.
                             SubsystemDBHelper.deleteSONASFileSets(new int [] {cacheFilesetId});
                         }
                     }
                 }
                 
                 catch (Exception e)
                 {
                     // Any exception in the try block, including a null subsystem or a failed
                     // deletion, becomes this generic RuntimeException and ends the loop over the
                     // remaining results.
                     throw new RuntimeException(
                                                "Failed to retrieve subsystem.");
                 }
                 finally
                 {
                     try
                     {
                         // Errors while closing are swallowed, so they cannot replace an exception
                         // already thrown from the try block.
                         if (mCon != null && !mCon.isClosed()) {
                             mCon.close();
                         }
                     } catch (SQLException ingore)
                     {
                         //ignore.
                     }
                 }
             }
         }
    }

}
