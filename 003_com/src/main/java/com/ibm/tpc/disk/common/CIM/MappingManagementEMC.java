/*
 * Creates one protocol controller for each given storage hardware ID, overriding the creation in
 * MappingManagement. The capability's controller identity value decides how access is set up. With
 * value 1, one existing privilege is fetched once and handed to every controller as it is created.
 * Otherwise, access for its own hardware ID is assigned to each controller right after it is
 * created.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

/**
 * MappingManagementEMC extends MappingManagement to create one protocol
 * controller per storage hardware ID.
 */
public class MappingManagementEMC extends MappingManagement
{
    public MappingManagementEMC(StorageConfigurationPlugin pPlugin,
            CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem, CapabilityData pCapablities, String pStorageSystemID, Token pToken)
    {
        super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID, pToken);
    }

    /**
     * create one protocol controller per StorageHardwareID
     * 
     * @param pStorageHardwareIDs
     *            the TPC- hardware ids
     * @param pParams
     *            the configuration parameters
     * @return array of PC
     */
    @Override
    public ProtocolControllerToPrivileges[] createProtocolControllers(
    		ArrayList<StorageHardwareID> pStorageHardwareIDs, ConfigurationParameter pParams) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createProtocolControllers", new Object[]
        { pStorageHardwareIDs, pParams });

        // There is one slot per hardware ID, filled in input order. An empty list returns a
        // zero-length array without any CIM call.
        ProtocolControllerToPrivileges[] mProtocolControllers = new ProtocolControllerToPrivileges[pStorageHardwareIDs.size()];

        try
        {
            if (pStorageHardwareIDs.size() != 0)
            {
                // create one protocol controller per HWID
                CIMObjectPath bPrivilege = null;
                
                // This check reads the capability from the plugin's parameters, while the check
                // inside the loop reads it from pParams. The casts need AssignmentParameter and
                // AssignStorageVolumesParameter objects or throw ClassCastException.
                if (((AssignmentParameter) cPlugin.getParams()).getCapability().getControllerReqIdentity() == 1)
                {
                    // check, if there is already one privilege
                    bPrivilege = cPlugin.getPrivilegeManagement()
                        .getPrivilege();
                }
                
                for (int i = 0; i < pStorageHardwareIDs.size(); i++)
                {
                    // create protocol controller
                    CIMObjectPath bProtocolControllerCOP = createProtocolControllerWithPorts((AssignStorageVolumesParameter) pParams, pStorageHardwareIDs.get(i).getStorageHardwareIDCOP(), bPrivilege);

                    // Each controller is paired with a PrivilegeToWWPNs that has no privilege path
                    // and holds just this hardware ID.
                    mProtocolControllers[i] = new ProtocolControllerToPrivileges(bProtocolControllerCOP, 
                            new PrivilegeToWWPNs(null, pStorageHardwareIDs.get(i)));
                    
                    if (pParams.getCapability().getControllerReqIdentity() != 1)
                    {
                        ArrayList<StorageHardwareID> bHWID = new ArrayList<StorageHardwareID>();
                        // assignAccess gets a one-element list, so each controller is given access
                        // only for its own hardware ID.
                        bHWID.add(pStorageHardwareIDs.get(i));
                        // assign access : create privilege and assign the hardware id, if not already assigned
                        // and the target ports 
                        cPlugin.getPrivilegeManagement().assignAccess(mProtocolControllers[i], bHWID, (AssignmentParameter) pParams);
                    }
                }
                
            }
        }
        finally
        {
            // Exit is traced in finally, so a partly filled array is logged when creation fails
            // midway.
            mLTH.exit(mProtocolControllers);
        }

        return mProtocolControllers;
    }    
}
