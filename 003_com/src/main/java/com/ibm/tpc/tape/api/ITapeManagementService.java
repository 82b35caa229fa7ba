package com.ibm.tpc.tape.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;

/**
 * The service interface for the management functions of the tape library manager.
 * 
 */
public interface ITapeManagementService {

	/** The return code if the operation is successful */
	public static final int RC_SUCCESS = 0;
	/** The return code if the operation fails */
	public static final int RC_ERROR = 1;
	/** Subcomponent error base */
	public static final int TL_DEL_SPECIAL_RC_ERR_BASE = 10000;
	/** The tape library is currently in use. */
	public static final int RC_ERR_IN_USE = TL_DEL_SPECIAL_RC_ERR_BASE + 1;
	/** The tape library is not (or no longer) known */	
	public static final int RC_ERR_NOT_FOUND = TL_DEL_SPECIAL_RC_ERR_BASE + 2;

	/**
	 * Delete tape library.
	 *
     * @param   tapeLibIDs  Tape libraries that have to be deleted
	 * @return	response status
	 * @throws	MissingParameterException if the array is null or empty
	 * @throws	InvalidParameterException for invalid or null tape library designations
	 * @throws	TPCServerException if an error occurred
	 *
	 */
	public TPCResult[] deleteTapeLibraries(String[] tapeLibIDs) throws MissingParameterException, InvalidParameterException, TPCServerException;

	/**
	 * Set user provided attributes to a tape library.
         * <p>
         * This method is not yet implemented.
         * 
         * @return the return code
         * @throws TPCServerException if an error occurred
         */
        public TPCResult setUserProvidedAttributes(String tapeLibraryKey,
            UserProvidedDeviceProperties userProperties) throws TPCServerException;
}
