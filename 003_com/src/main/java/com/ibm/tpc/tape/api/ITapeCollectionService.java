package com.ibm.tpc.tape.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

/**
 *
 * The service interface for data collection in a tape library.
 *
 * <p>
 * A request to collect data from a tape library manages the job through the
 * {@link com.ibm.tpc.common.api.IJobMgmtService IJobMgmtService}.
 */
public interface ITapeCollectionService {

	/**
	 * Collect only top level data from the tape library.
	 */
	public static final int COLL_TOPLEVEL = 1;

	/**
	 * Collect Basic Level data from the tape library. 
	 * The data can be utilized to display the topology of a device
	 * and to perform basic level health monitoring.
	 */
	public static final int COLL_BASIC = 2;

	/**
	 * Collect Detailed Level data from the tape library.
	 * The data can be utilized to perform in-depth level health monitoring.
	 */
	public static final int COLL_DETAILED = 3;

	/**
	 *
	 * Starts a data collection for the specified tape libraries. That is, managing a job
	 * based on the JobId retrieved in the TPCAsyncResult.
	 * 
	 * @param	tapeLibIDs	the specification of the tape libraries for the data collection
	 *
	 * @return	the response containing the JobId for the associated management job
	 *
	 * @throws	TPCRemoteException	the communication to the server failed
	 * @throws	TPCServerException	the server failed to start the data collection
	 * @throws	InvalidParameterException invalid or null tape library designations
	 * @throws	MissingParameterException missing or null tape libraries array 
     * @deprecated Use probeTapeLibraries with collectionType COLL_BASIC instead.
	 */
	@Deprecated
	public TPCAsyncResult discoverTapeLibraries(
		String[] tapeLibIDs
		) throws TPCRemoteException, TPCServerException,
				 InvalidParameterException, MissingParameterException;

	/**
	 *
	 * Starts a data collection for the specified tape libraries. That is, managing a job
	 * based on the JobId retrieved in the TPCAsyncResult.
	 * 
	 * @param	tapeLibIDs	the specification of the tape libraries for the data collection
	 * @param	collectionType	the collection level for this collection, must be either:
     * <ul>
     *   <li>ITapeCollectionService.COLL_TOPLEVEL: to retrieve data for displaying top-level topology</li>
     *   <li>ITapeCollectionService.COLL_BASIC: retrieves data for topology display and to perform basic level health monitoring.</li>
     *   <li>ITapeCollectionService.COLL_DETAILED: retrieves all collectable data, but no common information between this collection level and basic level is retrieved again. That is, only subordinate detail data is retrieved.</li>
     * </ul>
	 * @return	the response containing the JobId for the associated management job
	 *
	 * @throws	TPCRemoteException	the communication to the server failed
	 * @throws	TPCServerException	the server failed to start the data collection
	 * @throws	InvalidParameterException invalid or null tape library designations
	 * @throws	MissingParameterException missing or null tape libraries array 
     * @throws  InvalidParameterException Invalid collection level specified.
     * @see com.ibm.tpc.common.api.IJobMgmtService
	 */
	public TPCAsyncResult probeTapeLibraries(
		String[] tapeLibIDs,
        int collectionType
		) throws TPCRemoteException, TPCServerException,
				 InvalidParameterException, MissingParameterException;
        
    /**
     * See {@link #probeTapeLibraries(String [], int) }
	 * @throws	TPCRemoteException	the communication to the server failed
	 * @throws	TPCServerException	the server failed to start the data collection
	 * @throws	InvalidParameterException invalid or null tape library designations
	 * @throws	MissingParameterException missing or null tape libraries array 
     * @throws  InvalidParameterException Invalid collection level specified.
     * @see #probeTapeLibraries(String [], int)
     * @see com.ibm.tpc.common.api.IJobMgmtService
    */
    public TPCAsyncResult probeTapeLibraries(String[] tapeLibIDs, Integer collectionType) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;        

}
