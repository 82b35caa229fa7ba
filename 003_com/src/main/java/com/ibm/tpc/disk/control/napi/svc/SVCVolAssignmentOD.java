package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.SVCVolAssignmentData;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;

/**
 * Provides access to the attributes
 * that are common to the operations which assign volumes
 * and the specific ones to this kind of storage subsystems
 *
 */
public class SVCVolAssignmentOD extends VolumeAssignmentOD {

	/**
	 * Wrapper over SVCVolAssignmentData; the IO group accessors cast cDataObj to that type.
	 */
	public SVCVolAssignmentOD(SVCVolAssignmentData pData) {
		super(pData);
	}
	
	public SVCVolAssignmentOD(VolumeAssignmentOD pCloneData) {
		super(pCloneData);
	}
	
	/**
	 * No validation is done before execution.
	 * @param pOp operation to validate for
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException 
	 */
	@Override
	public void validatePreExecution(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException {
	}

	/**
	 * Validates set DO attributes of the method has the proper combination
	 * to execute.
	 * @param pOp operation to validate for
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException 
	 */
	@Override
	public void validate(DiskManagerConstants.ControlOperation pOp) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		// delegate to super for basic parameters validations
		super.validate(pOp);
	}
	
	public String getIOGroupID() {
		// Throws ClassCastException if built by cloning from data that is not
		// SVCVolAssignmentData.
		return ((SVCVolAssignmentData) cDataObj).getIOGroupID();
	}
	
	public void setIOGroupID(String pGroup) {
		((SVCVolAssignmentData) cDataObj).setIOGroupID(pGroup);
	}	

	
	@Override
	public String toString() {
		StringBuilder mSB = new StringBuilder();
		mSB.append("iogoup:")
		   .append(getIOGroupID())
		   .append(",");

		// The IO group part is appended after the base class text.
		return super.toString()+mSB.toString();
	}

	/**
	 * We allow duplicate hosts in SVCs
	 */
	@Override
	protected void removeDuplicateHosts()
	{
	}
}
