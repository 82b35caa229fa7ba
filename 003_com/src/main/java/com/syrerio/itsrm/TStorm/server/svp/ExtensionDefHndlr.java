package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.ExtensionPolicy;
import com.syrerio.itsrm.TStorm.repository.TExtensionPolicy;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.storage.StorageException;

import java.sql.Connection;

/**
 * This class is a request handler for extension definitions.
 *
 * @see Request
 */

public class ExtensionDefHndlr implements RequestHandler, ThrowAway {
    /**
     * Both fields are set per call to handle, so an instance serves one request at a time.
     */
    Connection dbc;
    Response response;
    
    /**
     * Constructor for the handler.
     */
    public ExtensionDefHndlr() {
    }

    /**
     * Handles requests for a filesystem extension definition.
     * 
     * @param request	the request header
     * @param transceiver
     * 		the communications object between the client and server (not used)
     * @return	the response header
     */
    public Response handle(Request request, Transceiver transceiver) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ExtensionDefHndlr.class.getName(), "handle", 
                              new String[] {"request", "transceiver"},
                              new Object[] {request, transceiver});
        // The response is created before the connection is fetched so that a missing connection
        // can still be reported through it.
        response = Response.getResponse((short) 0, null);
        dbc = Server.getConnection();
        if (dbc == null) {
            Server.setResponseError(response, "GEN0050E");
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ExtensionDefHndlr.class.getName(), "handle", response);
            return response;
        }
        try {
        	/*
        	 * If request data is name list then this is a request to
        	 * remove filesystem from a policy, otherwise this is a
        	 * request to get an extension definition.
        	 */
        	if (request.requestData instanceof NameList) {
        		removeFsFromPolicy(request);
        	}
        	else {
        		getExtensionPolicy(request);
        	}
        }
        catch(StorageException e) {
        	if (TraceLogger.enableTrace) TraceLogger.exception(ExtensionDefHndlr.class.getName(), "handle", e);
            // Database failures from either operation are reported in the response rather than
            // thrown to the caller.
            Server.setResponseError(response, e);
        }
        // The connection is given back after both the success path and the StorageException path.
        Server.returnConnection(dbc);
		if (TraceLogger.enableTrace)
            TraceLogger.exit(ExtensionDefHndlr.class.getName(), "handle", response);
        return response;
    }
       
	/**
	 * Remove the filesystem from the extension policy.
	 * 
	 * @param request	the request header and data
	 * @throws StorageException
	 * 		for an exceptional return from the database
	 */
	private void removeFsFromPolicy(Request request) throws StorageException {
		if (TraceLogger.enableTrace) 
			TraceLogger.entry(ExtensionDefHndlr.class.getName(), 
				"removeFsFromPolicy", 
				new String[] {"request"},
				new Object[] {request}); 
		NameList fs = (NameList) request.requestData;
		
     	/*
     	 *  delete the attributes for the fs
     	 */
         TResAttr accessor = new TResAttr(dbc);
         // The delete is prepared, committed and then closed in that order, so the removal is
         // committed before the statement is released.
         accessor.prepDeleteByResAttr();
         accessor.delete(fs.nlID2, fs.nlID, false);
         accessor.commit();
         accessor.closeDelete();
		if (TraceLogger.enableTrace)
            TraceLogger.exit(ExtensionDefHndlr.class.getName(), "removeFsFromPolicy");
	}       

	/**
	 * Set the response data in the response to be an 
	 * extension definition.
	 * 
	 * @param request	the request header and data
	 * @throws StorageException
	 * 		for an exceptional return from the database
	 */
    private void getExtensionPolicy(Request request) throws StorageException  {
    	if (TraceLogger.enableTrace) 
    		TraceLogger.entry(ExtensionDefHndlr.class.getName(), 
    			"getExtensionPolicy", 
    			new String[] {"request"},
    			new Object[] {request}); 
    	// If the data is not a ScanDefReq, RequestChecker records the problem in the response and
    	// the method returns with no response data.
    	if (!RequestChecker.isDesiredType(ScanDefReq.class, request, response)) {
    		if (TraceLogger.enableTrace) 
    			TraceLogger.exit(ExtensionDefHndlr.class.getName(), 
    				"getExtensionPolicy");
    		return;
    	}
        ScanDefReq requestData = (ScanDefReq) request.requestData;
        // For this request, the scheduleID field carries the extension policy ID.
        int policyID = requestData.scheduleID;
        int computerID = requestData.computerID.computerID;
        TExtensionPolicy policyAccessor = new TExtensionPolicy(dbc);
        ExtensionPolicy policy = policyAccessor.selectByID(policyID);
        policyAccessor = null;
        // An unknown policy ID is raised as STS0305E and ends up as an error in the response via
        // handle.
        if (policy == null) {
        	if (TraceLogger.enableTrace) 
        		TraceLogger.exit(ExtensionDefHndlr.class.getName(), 
        			"getExtensionPolicy");
            throw new StorageException("STS0305E", new Object[] {String.valueOf(policyID)});
        }
        TResFS fsAccessor = new TResFS(dbc);
        // The filesystems attached to the policy are narrowed to the requesting computer and
        // stored on the policy before it is returned.
        policy.epFilesystem = fsAccessor.queryDependents(computerID, policyID);
        fsAccessor = null;
        response.responseData = policy;
    	if (TraceLogger.enableTrace) 
    		TraceLogger.exit(ExtensionDefHndlr.class.getName(), 
    			"getExtensionPolicy");
    }
}
