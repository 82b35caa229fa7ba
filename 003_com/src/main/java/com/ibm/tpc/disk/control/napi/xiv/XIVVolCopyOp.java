/*
 * Prepares an external process that copies XIV volumes, reusing the volume creation post process
 * to handle the results. getEPInfo requires every operation to be an XIVVolModificationOD and
 * validates each one for VOL_COPY before anything is built. The subsystem id and serial number for
 * the post process come from the first operation, and the device connection is taken from it too.
 * The external process builds its provisioning properties from the whole operation list, and an
 * empty list fails at get(0) with IndexOutOfBoundsException.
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
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.VolModificationOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Arrays;
import java.util.List;

public class XIVVolCopyOp extends VolModificationOpStrategy
{
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = { DiskManagerConstants.ControlOperation.VOL_COPY };
	
	private static final StorageSubsystemType[] SUPPORTED_TYPES = { StorageSubsystemType.XIV };
	
	@Override
    public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) 
	{
		// A copy is handled by the creation post process, which receives the subsystem map filled
		// by updatePostProcessData.
		return new XIVVolCreationPostProcess(cPostProcessDataForSubsystem);
	}

    @Override
    public List<DiskManagerConstants.ControlOperation> getSupportedOps()
	{
		return Arrays.asList(SUPPORTED_OPS);
	}

    @Override
    public List<StorageSubsystemType> getSupportedTypes() 
	{
		return Arrays.asList(SUPPORTED_TYPES);
	}
    
    @Override
    protected BasicExternalProcess getEPInfo (Token token, List<? extends DiskManagerOperation> pOpData) 
    				throws TPCServerException, InvalidParameterException, MissingParameterException 
    {
    	DiskManagerOperation bOD;
    	for (int bInd = 0; bInd < pOpData.size(); bInd++)
    	{
    		bOD = pOpData.get(bInd);
    		// The index bInd in the exception identifies the operation with the wrong type.
    		if (!(bOD instanceof XIVVolModificationOD))
    		{
    			throw new InvalidParameterException(bInd, new TPCMessage("HWN020003E", new String[] {"instance type"}));
    		}
    		
    		// Every operation is validated, not only the first, so a later invalid operation still
    		// stops the copy.
    		bOD.validatePreExecution(DiskManagerConstants.ControlOperation.VOL_COPY);
    		
    		// Only the first operation updates the post process data
    		if (bInd == 0)
    		{
    			updatePostProcessData(bOD);
    		}
    	}
		
		//the first operation supplies the device connection
		NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();
		
		//no input props are added here
		XIVControlExternalProcess bEP =
			new XIVControlExternalProcess (token,mAPI, DiskManagerConstants.ControlOperation.VOL_COPY);
		
		// The raw List cast lets the wildcard operation list be passed to
		// initializeProvisioningProperties; properties come from the whole list, unlike the post
		// process data.
		bEP.initializeProvisioningProperties((List)pOpData, DiskManagerConstants.ControlOperation.VOL_COPY);
		bEP.setPostProcessData(cPostProcessDataForSubsystem);
		
		return bEP;
	}
    
    /**
     * Update the post process data in cPostProcessDataForSubsystem
     * 
     * @param dmo - the XIVVolModificationOD
     */
    public void updatePostProcessData(DiskManagerOperation dmo) 
    {
    	// The cast relies on getEPInfo having checked the type first; called directly with another
    	// operation type, it throws ClassCastException.
    	XIVVolModificationOD volModOD = (XIVVolModificationOD)dmo;
    	int subsystemId = volModOD.getStorageSubsystem().getSubsystemId();
    	
    	cPostProcessDataForSubsystem.put("ref_toplevelsystem_id", String.valueOf(subsystemId));
    	
    	String serialNumber = volModOD.getStorageSubsystem().getSerialNumber();
    	cPostProcessDataForSubsystem.put("ref_serial_num", serialNumber);
    }
}
