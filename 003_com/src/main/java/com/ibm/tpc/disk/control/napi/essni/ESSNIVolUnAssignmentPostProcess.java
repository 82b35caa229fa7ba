/*
 * Runs after a volume-unassignment external process finishes, reconciling stored host mappings
 * with the results. It takes the process's volume-to-hosts unassignment map and removes a host
 * from it for each assignment reported in a result whose status is not 1. It then writes the map
 * through DBHelperCreateAndUpdate and refreshes the assigned flags and the storage pool data. The
 * subsystem id comes from ref_toplevelsystem_id, which ESSNIVolUnAssignmentOp puts in the
 * post-process data.
 */
package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelperCreateAndUpdate;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.disk.control.napi.UnassignVolumeResultProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.mapping.MapperUtilities;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This subclass of ESSNICtrlPostProcess holds specifics that should be
 * done in post processing on a volume unassignment operation.
 *
 */
public class ESSNIVolUnAssignmentPostProcess extends ESSNICtrlPostProcess
{
    public ESSNIVolUnAssignmentPostProcess(Map<String, Object> pPostProcessData)
    {
        super(pPostProcessData);
    }

    @Override
    protected ProvisioningResultProcessor getResultProcessor()
    {
        // Created on first request and reused, so later calls return the same processor.
        if (resultProcessor == null)
            resultProcessor = new UnassignVolumeResultProcessor();

        return resultProcessor;
    }

    @Override
    protected void doPostProcess(BasicExternalProcess bEp, NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResults) throws ParameterException, SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess", new Object[] {bEp, np, pParameters, pResults});
        DBHelperCreateAndUpdate dbh = null;

        try
        {
            Map<String, String> portToHostMap = bEp.getPortToHostMap();
            Map<Integer, Set<String>> volumeToHostUnassignments = bEp.getVolumeHostUnassignments();
            // Going through String.valueOf accepts the id whether it was stored as an Integer or a
            // String.
            Integer subsystemId = Integer.valueOf(String.valueOf(
                MapperUtilities.retrieveKey("ref_toplevelsystem_id", cPostProcessData)));

            // Without unassignments or a port map, nothing is written and the ISAssigned and
            // storage pool refreshes are skipped too.
            if (volumeToHostUnassignments != null && volumeToHostUnassignments.size() > 0
                && portToHostMap != null)
            {
                for (TPCAsyncResult result : pResults)
                {
                    // Results with status 1 leave the map unchanged; only assignments listed in
                    // other results are taken out.
                    if (result.getStatus() != 1)
                    {
                        Object[] evas = result.getResults();

                        for (int i = 0; i < evas.length; i++)
                        {
                            ExtendedVolumeAssignments eva = (ExtendedVolumeAssignments)evas[i];
                            String host = portToHostMap.get(eva.getStorageID());
                            HashSet<String> hosts = (HashSet<String>)volumeToHostUnassignments.get(
                                bEp.getVolumeAutoID(subsystemId, eva.getStorageVolumeID()));
                            if(hosts != null)
                                hosts.remove(host);
                        }
                    }
                }

                dbh = new DBHelperCreateAndUpdate(np.getToken());
                dbh.updateMappings((String)MapperUtilities.retrieveKey("DEVICEID",
                    pParameters), volumeToHostUnassignments);

                ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess =
                new ISAssignedGenericUpdatePostProcess();
                StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess =
                new StoragePoolUpdatePostProcess();

                /*
                 * Update the ISASSIGNED field for storage server
                 */
                TPCResult result = pISAssignedGenericUpdatePostProcess.process(null, pParameters);
                // A nonzero return code aborts with a RuntimeException, so the pool refresh is
                // skipped; mappings already written by updateMappings are not undone here.
                if (result.getRc() != 0)
                {
                    throw new RuntimeException("ISAssigned post process failed");
                }

                /* Now that we have updated the provisioning information for the given
                 * storage server, sync up the storage pool information.
                 */
                result = pStoragePoolUpdatePostProcess.process(null, pParameters);
                if (result.getRc() != 0)
                {
                    throw new RuntimeException("StoragePoolUpdate post process failed");
                }
            }
        }
        finally
        {
            if (dbh != null )
            {
                // Closed in finally so the database helper is released even when a step above
                // throws.
                dbh.close();
            }
            mLTH.exit(0);
        }
    }
}
