/*
 * Strategy that turns a batch of volume-create operations into an external process. getEPInfo
 * checks every entry, copies the subsystem's id and serial number from the first entry into the
 * inherited post-process map, and builds an XIVControlExternalProcess over the first entry's
 * device connection. getPostProcess passes that same map field to an XIVVolCreationPostProcess.
 * The supported operation and subsystem type lists each hold exactly one value.
 */
package com.ibm.tpc.disk.control.napi.xiv;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.VolCreationOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Arrays;
import java.util.List;

public class XIVVolCreationOp extends VolCreationOpStrategy {
	
	/**
	 * The only operation this strategy reports; getSupportedOps wraps it in a fixed-size list view
	 * backed by this array.
	 */
	private static final DiskManagerConstants.ControlOperation[]    SUPPORTED_OPS         =
        new DiskManagerConstants.ControlOperation[] {DiskManagerConstants.ControlOperation.VOL_CREATE};
	
	private static final StorageSubsystemType[]                        SUPPORTED_TYPES =
        new StorageSubsystemType[] {StorageSubsystemType.XIV};
	
	@Override
    public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
        return new XIVVolCreationPostProcess(cPostProcessDataForSubsystem);
    }

	@Override
	public List<ControlOperation> getSupportedOps() {
		return Arrays.asList(SUPPORTED_OPS);
	}

	@Override
	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}

	@Override
	protected BasicExternalProcess getEPInfo(Token pToken,
			List<? extends DiskManagerOperation> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException 
	{
		// Verify all input
        for(int bInd = 0; bInd < pOpData.size(); bInd++)
        {
            DiskManagerOperation            bOD = pOpData.get(bInd);

            // A wrong type fails the whole batch, and the exception carries the index bInd of the
            // offending entry.
            if (!(bOD instanceof XIVVolModificationOD))
            {
                throw new InvalidParameterException(bInd, new TPCMessage("HWN020003E", new String[] { "instance type" }));
            }
            bOD.validatePreExecution(ControlOperation.VOL_CREATE);
            // Only entry 0 fills the post-process map, so the map describes that entry's subsystem
            // alone.
            if (bInd == 0) {
                updatePostProcessData(bOD);
            }
            
        }
        
        // An empty list skips the loop and fails here with IndexOutOfBoundsException.
        NAPI mAPI = (NAPI)pOpData.get(0).getDeviceConnection();
        XIVControlExternalProcess mReturn = new XIVControlExternalProcess(pToken, mAPI, ControlOperation.VOL_CREATE);
        
        mReturn.initializeProvisioningProperties((List) pOpData, ControlOperation.VOL_CREATE);
        mReturn.setPostProcessData(cPostProcessDataForSubsystem);
        return mReturn;
	}
	
	public void updatePostProcessData(DiskManagerOperation dmo) {
	    XIVVolModificationOD volModOD = (XIVVolModificationOD) dmo;
	    
	    int subsystemId = volModOD.getStorageSubsystem().getSubsystemId();
	    // The id is stored as a string, so for example subsystem id 42 becomes "42".
	    cPostProcessDataForSubsystem.put("ref_toplevelsystem_id", String.valueOf(subsystemId));
	    
	    // get the unique ID for the storage system
	    String serialNumber = volModOD.getStorageSubsystem().getSerialNumber();
	    
	    cPostProcessDataForSubsystem.put("ref_serial_num", serialNumber);
	}


}
