/*
 * Front end for LUN masking. For each assign or unassign, it opens a CIMOM connection from the
 * stored service, parameters and namespace. It then chooses a handler by the connection's CIM
 * version and closes the connection in a finally block. Version 1 goes to ControlAccessV27 and
 * version 2 to ControlAccessV28. Any other version raises a StorageException: BTM0158E for assign,
 * BTM0159E for unassign. The connection is kept in an instance field for the length of one call,
 * so one instance should serve one call at a time.
 */
package com.syrerio.itsrm.cim.lun;

import com.syrerio.itsrm.cim.access.CIMAccessParameterSet;
import com.syrerio.itsrm.cim.access.CIMOMAccessTool;
import com.syrerio.itsrm.cim.access.CIMService;
import com.syrerio.itsrm.cim.objects.Volume;
import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Vector;

/**
 * This class handles the CIM hardware specific object model for LUN Masking
 *
 */
public class ControlAccess
{
    /**
     * Holds the live connection only while assign or unassign runs, and is reset to null
     * afterwards.
     */
    private TivCIMClient client = null;
    private CIMService cimservice;
    private CIMAccessParameterSet cimaccessparam;
    private String namespace = null;

    
    /**
     * No connection is opened here; each operation connects on its own.
     */
    public ControlAccess(CIMService cimservice, 
                         CIMAccessParameterSet cimaccessparams, 
                         String namespace)
    {
        this.cimservice = cimservice;
        this.cimaccessparam = cimaccessparams;
        this.namespace = namespace;
    }
    
    /**
     * Setup the access of the pathtolun
     * @param pathstolun
     * @param volume
     * @throws StorageException
     */
    public void assign(Vector pathstolun,
                         Volume volume)
        throws StorageException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ControlAccess.class.getName(), "assign", "pathstolun, volume");
        }
        try 
        {
            // A new connection is made on every call. If connecting throws, the finally block
            // still runs with whatever client holds, which is null unless another call is in
            // progress.
            client = CIMOMAccessTool.connectToCIMOM(cimservice,
                                            cimaccessparam,
                                           namespace);
			// version 1 is CIM 2.7, version 2 is CIM 2.8
			if (client.getCimVersion() == 1)
			{
			    // A fresh handler is built per call around the connection just opened.
			    ControlAccessV27 caV27 = new ControlAccessV27(client);
			    caV27.assign(pathstolun, volume);
			}			
			else if (client.getCimVersion() == 2)
			{
			    ControlAccessV28 caV28 = new ControlAccessV28(client);
			    caV28.assign(pathstolun, volume);
			}
			else 
			{
			    // Exit is traced before the throw because the trace after the try block is
			    // skipped.
			    if (TraceLogger.enableTrace) {
			        TraceLogger.exit(ControlAccess.class.getName(), "assign");
			    }
				// The finally block still disconnects before this exception leaves the method.
				throw new StorageException ("BTM0158E", null);
			}
        } 
        finally 
        {
            // Runs on success, on a handler failure and on an unknown version alike, so the
            // connection is released in each case.
            CIMOMAccessTool.disconnectFromCIMOM(client);
            // Clearing the field keeps a closed connection from lingering between calls.
            client = null;
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ControlAccess.class.getName(), "assign");
        }
    }
    
    /**
     * Remove the access from pathstolun->hwAccount
     * @param pathstolun
     * @param volume
     * @throws StorageException
     */
    public void unassign(Vector pathstolun,
                           Volume volume)
        throws StorageException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ControlAccess.class.getName(), "unassign", "pathstolun, volume");
        }
        try 
        {
            // Same connect, dispatch and disconnect sequence as assign, with the removal delegated
            // to the versioned handler.
            client = CIMOMAccessTool.connectToCIMOM(cimservice,
                                            cimaccessparam,
                                           namespace);
			// version 1 is CIM 2.7, version 2 is CIM 2.8
			if (client.getCimVersion() == 1)
			{
			    ControlAccessV27 caV27 = new ControlAccessV27(client);
			    caV27.unassign(pathstolun, volume);
			}
			else if (client.getCimVersion() == 2)
			{
			    ControlAccessV28 caV28 = new ControlAccessV28(client);
			    caV28.unassign(pathstolun, volume);
			}
			else 
			{
			    if (TraceLogger.enableTrace) {
			        TraceLogger.exit(ControlAccess.class.getName(), "unassign");
			    }
				// A separate code from assign's BTM0158E, so an unknown version can be traced to
				// the operation that hit it.
				throw new StorageException ("BTM0159E", null);
			}
        } 
        finally 
        {
            CIMOMAccessTool.disconnectFromCIMOM(client);
            client = null;
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ControlAccess.class.getName(), "unassign");
        }
    }
}
