package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.CimomConfig;
import com.syrerio.itsrm.TStorm.repository.TResCimom;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.cim.access.CIMAccessParameterSet;
import com.syrerio.itsrm.cim.access.CIMOMDiscoverTool;
import com.syrerio.itsrm.cim.access.CIMService;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.storage.StorageException;

import java.sql.Connection;

import org.sblim.wbem.cim.CIMException;

/**
 * This class processes requests to fetch, save, and delete CIMOM
 * configurations.
 */

public class CimomConfigHndlr implements RequestHandler, ThrowAway {
    
    /**
     * The response and connection are held in fields shared by the helper methods, so an instance
     * serves one request at a time.
     */
    private Response response;
    private Connection dbc;
    /**
     * The lock type name passed to LockManager; lockCimom and unlockCimom must use the same value
     * or the unlock will not match the lock.
     */
    private static String CIMOM_LOCK = "CIMOM";
    
    /*
     * The following method is called by the server to process a request.
     * 
     * <p>
     * 
     * Request Data: null &nbsp;&nbsp; Indicates to fetch configurations from
     * the DB; the response data is a CimomConfig[].
     * 
     * <p>
     * 
     * Request Data: Integer &nbsp;&nbsp; Indicates to delete the
     * configuration with that ID.
     * 
     * <p>
     * 
     * Request Data: CimomConfig &nbsp;&nbsp; Indicates to save the CIMOM
     * configuration; the response data is the Integer ID of the saved
     * configuration.
     * 
     * <p>
     * 
     * Error message GEN0050E is set when there is no free database connection.
     * 
     * @param request -
     *            incoming request
     * @param transceiver -
     *            unused
     * @return the response returned to the client
     * 
     */

    public Response handle(Request request, Transceiver transceiver) {
        if (TraceLogger.enableTrace) TraceLogger.entry(CimomConfigHndlr.class.getName(), "handle",
                "request, transceiver");

        response = Response.getResponse((short) 0, null);

        dbc = Server.getConnection();   
        /* if there was no available connection, set response and return */
        if (dbc == null){
        	Server.setResponseError(response, "GEN0050E");   
        	if (TraceLogger.enableTrace) TraceLogger.exit(CimomConfigHndlr.class.getName(), "handle", response);
        	return response;
        }

        // The type of the request data picks the action. Null fetches all configs, an Integer
        // deletes by ID, and anything else is treated as a save, where save checks that it is a
        // CimomConfig.
        try {
            if (request.requestData == null)
                response.responseData = fetch();
            
            else if (request.requestData instanceof Integer)
             	delete(request);
            else
            	save(request);
        } catch (StorageException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(CimomConfigHndlr.class.getName(), "handle", e);
            // Only StorageException and CIMException are mapped to an error response; any other
            // exception still returns the connection through finally.
            Server.setResponseError(response, e);
        } catch (CIMException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(CimomConfigHndlr.class.getName(), "handle", e);
            Server.setResponseError(response, e);
        } finally {
            Server.returnConnection(dbc);
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(CimomConfigHndlr.class.getName(), "handle", response);
        return response;
    }


    /*
     * The following method queries for and returns all CIMOM configurations in
     * the database.
     * 
     * @return a CimomConfig[] of the retrieved configurations
     * @throws StorageException -
     *             if there was an error querying the database for CIMOM
     *             configurations
     * 
     */

    private CimomConfig[] fetch() throws StorageException {
        if (TraceLogger.enableTrace) TraceLogger.entry(CimomConfigHndlr.class.getName(), "fetch", "");

        // get the CIMOM accessor
        TResCimom cimAccessor = new TResCimom(dbc);
        // fetch the CIMOM configs from the DB and get them back in packed form
        CimomConfig[] traceResult = (CimomConfig[]) Packer.pack(cimAccessor.getCimoms());
        if (TraceLogger.enableTrace) TraceLogger.exit(CimomConfigHndlr.class.getName(), "fetch", traceResult);
        return traceResult;
    }


    /*
     * The following method deletes the CIMOM configuration, and the storage
     * system relationships associated with it, whose ID is the request data of
     * the Request.
     * 
     * @param request containing the Integer ID of the configuration to delete
     * 
     * @throws StorageException -
     *             if there was an error deleting the configuration from the
     *             database
     * 
     */

    private void delete(Request request) throws StorageException {
        if (TraceLogger.enableTrace) TraceLogger.entry(CimomConfigHndlr.class.getName(), "delete", "request");

        CimomConfig cimom = new CimomConfig();
        // set the ID of the config to delete
        cimom.ciID = ((Integer) request.requestData).intValue();
        // lock the cimom while it is being deleted
        CimomConfigHndlr.lockCimom(cimom.ciID);
        try {
            // delete the cimom
            ProbeResultsHndlr storageSystemDeleter = new ProbeResultsHndlr(dbc);
            // The storage system relationships are removed before the CIMOM row itself, so nothing
            // is left pointing at a deleted config.
            storageSystemDeleter.deleteRelationships(cimom.ciID);
            TResCimom cimAccessor = new TResCimom(dbc);
            // call the accessor to do the deletion
            cimAccessor.delete(cimom);
        } finally {
            // unlock the cimom
            CimomConfigHndlr.unlockCimom(cimom.ciID);
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(CimomConfigHndlr.class.getName(), "delete");
    }


    /*
     * The following method saves the CIMOM configuration represented by the
     * request data, which should be a CimomConfig. The access parameters are
     * tested before saving. Following the save, the configuration ID is placed
     * in the response data.
     * 
     * @param request containing the CimomConfig to save
     * 
     * @throws StorageException -
     *             if there was an error saving the configuration to the database
     * @throws CIMException -
     *             if there was an error performing CIM operations such as
     *             testing the access parameters
     * 
     */

    private void save(Request request) throws StorageException, CIMException {
        if (TraceLogger.enableTrace) TraceLogger.entry(CimomConfigHndlr.class.getName(), "save", "request");

        // A failed type check leaves the error in the shared response and returns normally, so
        // handle reports it without reaching the exception handlers.
        if (!RequestChecker.isDesiredType(CimomConfig.class, request, response)) {
            if (TraceLogger.enableTrace) TraceLogger.exit(CimomConfigHndlr.class.getName(), "save");
            return;
        }
        CimomConfig cimomUpdate = (CimomConfig) request.requestData;
        CimomConfig cimomFromDB = null;
        // get accessor
        TResCimom cimAccessor = new TResCimom(dbc);
        // fetch the stored configs
        CimomConfig[] configs = (CimomConfig[]) Packer.pack(cimAccessor.getCimoms());
        // find a stored config with the same host and port and take its namespace
        int i = 0;
        //skip the search if there are no configs
        if (configs != null)
        	while (cimomFromDB == null && i < configs.length) {
        		// A stored config with a null ciHost would throw here; only the incoming host may
        		// be null, since it is the argument to the comparison.
        		if (configs[i].ciHost.equalsIgnoreCase(cimomUpdate.ciHost) &&
        				configs[i].ciPort == cimomUpdate.ciPort) {
        			cimomFromDB = configs[i];
        			cimomUpdate.ciINamespace = cimomFromDB.ciINamespace;
        		}
        		i++;
        	}
        // create CIMService for this config
        CIMService cimService = new CIMService(cimomUpdate.ciHost, cimomUpdate.ciPort, cimomUpdate
                .getProtocolString(), cimomUpdate.ciINamespace);
        // create access params from config
        CIMAccessParameterSet accessParms = new CIMAccessParameterSet(cimomUpdate.ciUserName, cimomUpdate
                .decryptPassword());
        // test the access, so an invalid configuration is not saved
        CIMOMDiscoverTool.testCIMAccessParameters(cimService, accessParms);

        // get accessor
        cimAccessor = new TResCimom(dbc);
        // save cimom
        cimAccessor.save(cimomUpdate);
        // place new id in response
        response.responseData = new Integer(cimomUpdate.ciID);

        if (TraceLogger.enableTrace) TraceLogger.exit(CimomConfigHndlr.class.getName(), "save");
    }


    /*
     * The following method locks the CIMOM with the given ID on behalf of
     * this server.
     * 
     * @param cimomID - the ID of the CIMOM to lock
     *  
     */
    public static void lockCimom(int cimomID) {
        if (TraceLogger.enableTrace) TraceLogger.entry(CimomConfigHndlr.class.getName(), "lockCimom", "cimomID");

        // The lock is taken for CIMOM_LOCK with the ID as a decimal string key. unlockCimom builds
        // the same string with Integer.toString, so the keys match.
        LockManager.lock((short) 0, CIMOM_LOCK, String.valueOf(cimomID), (byte) 1,
                true);
        if (TraceLogger.enableTrace) TraceLogger.exit(CimomConfigHndlr.class.getName(), "lockCimom");
    }


    /*
     * The following method releases the lock that was held on behalf of this
     * server on the CIMOM with the given ID.
     * 
     * @param cimomID - the ID of the CIMOM to unlock
     */
    public static void unlockCimom(int cimomID) {
        if (TraceLogger.enableTrace) TraceLogger.entry(CimomConfigHndlr.class.getName(), "unlockCimom", "cimomID");

        LockManager.unLock((short) 0, CIMOM_LOCK, Integer.toString(cimomID));
        if (TraceLogger.enableTrace) TraceLogger.exit(CimomConfigHndlr.class.getName(), "unlockCimom");
    }


}
