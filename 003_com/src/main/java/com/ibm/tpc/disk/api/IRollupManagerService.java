package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.rollup.RollupException;

/**
 * Rollup administration of slave servers from the master server. Results are short codes, with
 * SUCCESS as 0 and failures as the positive values below.
 */
public interface IRollupManagerService {
	
	//errors, warnings returned
	short SUCCESS = 0;
	/**
	 * This is a short and is separate from the int codes in DiskManagerRCs. Its SUCCESS shares a
	 * name with DiskManagerRCs.SUCCESS, and the two are combined through IDiskManagerService.
	 */
	short ERROR = 12;
	short PRODUCT_VERSION_MISMATCH = 97;
	/**
	 * The 201 to 206 range holds failures specific to slave servers, as returned by
	 * checkRollupServer and the add, delete and update calls.
	 */
	short SERVER_ALREADY_EXISTS = 201;
	short SERVER_CANNOT_BE_CONTACTED = 202;
	short SERVER_IS_MASTER = 203;
	short SERVER_NOT_FOUND = 204;
	short AUTHENTICATION_FAILED = 205;
	short ROLLUP_DATABASE_DOWN = 206;
    

    /**
     * Retrieves the list of slave server information available in the data repository
     * @return Array of slave server obejects
     */
    TPCServer[] getAllSlaveServers();
    
    /**
     * Returns an array even though the lookup is by a single id, so callers must handle zero or
     * several elements.
     */
    TPCServer[] getSlaveServerInfo(int slaveServerId);
    
    /**
     * Retrieves the list of slave server information available in the data repository
     * @param bitflags The fields that are being requested in the retrieved slave server objects
     * @return Array of slave server obejects
     */
    TPCServer[] getAllSlaveServers(short bitflags);

    /**
     * Validates the slave server, by contacting the server and checking the version of the server.  
     * optionally checks to see if the slave server is already present in the data repository.
     * @throws TPCRemoteException 
     */
    short checkRollupServer(TPCServer slaveServer, boolean checkSlaveServerExistence) throws TPCRemoteException;

    /**
     * Adds the slave server as a registered slave server in the data repository
     * @param slaveServer
     * @return
     */
    short addRollupServer(TPCServer slaveServer);

    /**
     * Deletes the slave server from the data repository, along with delegated devices
     */
    short deleteRollupServer(TPCServer[] serverArray) throws TPCRemoteException, RollupException;

    /**
     * Updates the properties of an already available slave server
     */
    short updateRollupServer(TPCServer slaveServer);
        
    /**
     * Verifies by contacting the Master server if the slave server is session is valid and the server exists in the data repository.
     * @throws RollupException 
     */
    boolean isRollupServerExists(TPCServer callerServer) throws TPCRemoteException, RollupException;


}
