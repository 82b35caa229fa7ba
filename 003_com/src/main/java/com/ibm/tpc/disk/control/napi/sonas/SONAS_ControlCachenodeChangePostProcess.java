/*
 * After a cache node operation succeeds, finds the subsystem from the first node key and refreshes
 * the redundancy attribute snapshot for each listed node. Each result with status 1 holds a
 * comma-separated list of node keys in its first string. Each key splits into three parts: part 2
 * names the subsystem and part 0 is passed on with the subsystem id. A database connection is
 * opened only for the subsystem lookup and closed before the snapshot updates run.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.impl.NASReportingOperationsHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SONAS_ControlCachenodeChangePostProcess extends SONAS_ControlPostProcess
{

    /****************************************
     * Constructor and methods
     ****************************************/

    //----------------------------
    /**
      * Constructor
      */
    //----------------------------
    public SONAS_ControlCachenodeChangePostProcess(Map<String, Object> pPostProcessData)
    {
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
        // systemID is set once per successful result and then used for every node in that result's
        // list.
        int systemID = 0;
        for (TPCAsyncResult result : pResult) 
        {
            // Results whose status is not 1 are ignored.
            if ((result.getStatus() == 1)) 
            {
                // get cache node list from result data
                String[] nodelist= (String[]) result.getResults();
                // String.split drops trailing empty pieces, so "a,b," gives two nodes, while
                // "a,,b" keeps an empty middle piece that the loop below skips.
                String[]nodes=nodelist[0].split(",");
                // split the first node key into its parts
                String []mKey= NASReportingOperationsHelper.splitKey(nodes[0],3);
                
                // get subsystem id by getting subsystem from key                 
                StorageSubsystem system = null;
                // The connection serves only the subsystem lookup and is closed in finally, before
                // any node is processed.
                DBConnection mCon = ServiceUtils.getConnection();
                try
                {
                    // Only the first node's key picks the subsystem, so every node in the list is
                    // tied to that one subsystem id.
                    system =  ExternalKeyManager.getStorageSubsystem(mKey[2].trim(),mCon);
                    systemID = system.getSubsystemId();
                }
                
                catch (Exception e)
                {
                    // A failed lookup, including a null subsystem, throws here and skips the
                    // snapshot updates for this result and every later one.
                    throw new RuntimeException(
                                               "Failed to retrieve subsystem.");
                }
                finally
                {
                    try
                    {
                        // Close errors are ignored so that they cannot hide a lookup failure.
                        if (mCon != null && !mCon.isClosed()) {
                            mCon.close();
                        }
                    } catch (SQLException ingore)
                    {
                        //ignore.
                    }
                }
                // update the redundancy attribute snapshot for every node in the list
                for (String node: nodes) 
                {
                    // Empty pieces left by consecutive commas are skipped before their keys are
                    // split.
                    if (!node.isEmpty())
                    {
                        mKey= NASReportingOperationsHelper.splitKey(node,3);
                        // Part 0 of each node key is passed with the subsystem id found from the
                        // first node.
                        SonasAlertingHelper.updateRedundancyAttributeSnapshotTable(mKey[0],systemID);
                    }
                }
            }
        }
    }
}
