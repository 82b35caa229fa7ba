package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;

/**
 * Interface implemented by all Disk Manager operations
 */
public interface IDiskManagerOperation
{	
	/**
	 * Validate that the disk manager operation is valid.
	 * 
	 * @param Op The operation to be validated.
	 */
	public void validate(DiskManagerConstants.ControlOperation Op) throws TPCServerException, InvalidParameterException, MissingParameterException;
}
