/*
 * Grants host access to a storage system's protocol controller by calling the CIM AssignAccess
 * method once for each storage hardware ID, on the privilege management service inherited from
 * PrivilegeManagement. Each call passes the hardware ID's object path as the Subject and the
 * controller as the Target, then reads the "Privilege" object path from the out arguments. Entry
 * and exit are traced through LogTraceHelper, and the exit sits in a finally block so it is
 * recorded even when a CIM call throws.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;

import java.util.ArrayList;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * Subclass of PrivilegeManagement that overrides only assignAccess; cToken and the service lookup
 * come from the superclass.
 */
public class PrivilegeManagementEMC extends PrivilegeManagement {
    
    //-------------------- constructor & co ------------------
    public PrivilegeManagementEMC(StorageConfigurationPlugin pPlugin,
                                  CIMClientWrapper pCIMClient,
                                  CIMObjectPath pStorageSystem,
                                  String pStorageSystemID,
                                  Token pToken) {
        super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);          
    }

    //-------------------- methods ----------------------
    
   
    /** Assign access to hardware
     * Params:
     * CIMObject Subject (e.g. port/ wwn)
     * CIMObject Target (e.g. ContrConf)
     * boolean PrivilegeGranted true
     * uint16_array Activities  assign  
     */
    @Override
    public ArrayList<VolumeAssignments> assignAccess( 
            ProtocolControllerToPrivileges pProtocolController, 
            ArrayList<StorageHardwareID> pStorageHardwareIDs,
            AssignmentParameter pParams) 
            throws TPCServerException
    {
        // The trace handle opened here must be exited on every path, which the finally block below
        // guarantees.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "assignAccess", 
                new Object[] {pProtocolController, pStorageHardwareIDs, cToken});
        int i = 0;
        try {
            // create new privileges
            CIMObjectPath[] mPrivileges = new CIMObjectPath[pStorageHardwareIDs.size()];
            CIMArgument<?>[] mInParams = null;
            CIMArgument<?>[] mOutParams = null;
            
            // One AssignAccess call per hardware ID, so an empty list makes no call at all.
            for(i = 0; i < mPrivileges.length; i++)
            {
                final int ARRAY_SIZE = 10;
                // Fresh arrays on each pass mean an out argument left over from the previous
                // hardware ID can never be read back as this one's Privilege; only slots 0 to 3 of
                // the in arguments are filled.
                mInParams = new CIMArgument[ARRAY_SIZE];
                mOutParams = new CIMArgument[ARRAY_SIZE];
                
                mInParams[0] = new CIMArgument(
                        "Subject", 
                        CIMDataType.getDataType(pStorageHardwareIDs.get(i).getStorageHardwareIDCOP()),
                        pStorageHardwareIDs.get(i).getStorageHardwareIDCOP());
                mInParams[1] = new CIMArgument(
                        "Target",
                        CIMDataType.getDataType(pProtocolController.getProtocolController()),
                        pProtocolController.getProtocolController());
                mInParams[2] = new CIMArgument(
                        "PrivilegeGranted", CIMDataType.BOOLEAN_T, new Boolean(true));
                // Activities must be typed UINT16_ARRAY_T and hold UnsignedInteger16 values, not
                // plain Java ints.
                mInParams[3] = new CIMArgument(
                        "Activities", CIMDataType.UINT16_ARRAY_T, 
                        new UnsignedInteger16[]{ new UnsignedInteger16(5), new UnsignedInteger16(6)});

                invokeCIMMethod(getPrivilegeManagementService(), "AssignAccess", mInParams, mOutParams);
                // all other out params are ignored
                for (int j = 0; j < mOutParams.length; j++)
                {
                    CIMArgument<?> bOut = mOutParams[j];
                    // All ten slots are scanned, skipping nulls; if no "Privilege" argument comes
                    // back, mPrivileges[i] stays null, and if several do, the last one wins.
                    if( bOut != null && bOut.getName().compareTo("Privilege") == 0)
                    {
                        mPrivileges[i] = (CIMObjectPath)bOut.getValue();
                    }
                }
            }
        }
        finally
        {
            mLTH.exit(null);
        }
        // The returned list is always new and empty, whatever the calls produced.
        return new ArrayList<VolumeAssignments>();
    }
}
