package com.ibm.tpc.disk.control.napi.xiv;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.XIVVolAssignmentData;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;

/**
 * XIV Volume Assignment Data class for XIV Volume Assignment Op
 * 
 */
 
public class XIVVolAssignmentOD extends VolumeAssignmentOD {
	/**
	 * constructs the required fields from XIVVolAssignmentData
	 * 
	 * @param pData
	 */
	public XIVVolAssignmentOD(XIVVolAssignmentData pData) {
		// XIV volume assignment data adds no fields or checks of its own. Construction, validation
		// and toString all defer to VolumeAssignmentOD.
		super(pData);
	}

	/**
	 * constructs the required fields from a VolumeAssignmentOD
	 * 
	 * @param pCloneData - the VolumeAssignmentOD object
	 */
	public XIVVolAssignmentOD(VolumeAssignmentOD pCloneData) {
		super(pCloneData);
	}
	
	/**
	 * Performs validation on the specific data for this object.
	 * 
	 * @param pOp - the operation to validate
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException
	 */
	@Override
	public void validate(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException {
		super.validate(pOp);
	}	
	
	@Override
	public String toString() {
		return super.toString();
	}

}
