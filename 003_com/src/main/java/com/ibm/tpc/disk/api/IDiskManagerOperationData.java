package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;

/**
 * This interface defines the methods required by the disk manager operation data objects.
 */
public interface IDiskManagerOperationData
{

	/**
	 * Validate this operation data
	 *
	 * @param operation the ControlOperation to confirm validation of
	 * @throws TPCServerException if a server error occurs.
	 * @throws InvalidParameterException if this operation data is not in a coherent state.
	 * @throws MissingParameterException if part of this operation data is missing.
	 */
    public void validate(DiskManagerConstants.ControlOperation operation)
        throws TPCServerException, InvalidParameterException, MissingParameterException;
    
}
