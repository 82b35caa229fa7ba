package com.syrerio.itsrm.TStorm.cluster.hacmp;

import com.syrerio.itsrm.TStorm.cluster.interfaces.INode;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Iterator;

public class HACMPNode implements INode {

	public static final String CLASSNAME = "HACMPNode";
	
	/**
	 * Default constructor
	 */
	public HACMPNode() {
	}

	/**
	 * Method getNodeName.
	 * Method returns the name of the node on which the code is run.
	 * @return the node name, or null if it could not be determined
	 */
	public String getNodeName() throws StorageException {
	    // Returns the local HACMP node name taken from the clhandle output.
	    String method = "getNodeName";
	    TraceLogger.entry( CLASSNAME, method, null );
	    
	    String value = null;
	    String command = "/usr/es/sbin/cluster/utilities/clhandle";
	    
		try {
			CommandProcessor cmdProcessor = new CommandProcessor();
			Iterator itr = cmdProcessor.process(command);
			// Only the first output line is read; no output gives null, not an error.
			if( itr.hasNext() ){
				String line = (String)itr.next();
		        //
		        // expected response has two tokens; the second one is the node name.
				//
                line = line.trim();
                String[] tokens = line.split(" ");
                // The line must split into exactly two tokens on single spaces; repeated spaces
                // inside it give extra empty tokens, so the line is rejected and null is returned.
                if( tokens.length == 2 ){
                	value = tokens[1];
                }else{
                	TraceLogger.traceMessage(2, CLASSNAME, method, MessageLog.getMessage("AGT0275E", command));
                	TraceLogger.traceMessage(3, CLASSNAME, method, "clhandle = " + line);
                }
			}else{
			    TraceLogger.traceMessage(3, CLASSNAME, method, command + " returned nothing");
			}
		}catch ( Exception ex ){
			String[] args = {command};
			throw new StorageException("AGT0275E", args, null, ex);
		} 
	    
		TraceLogger.exit( CLASSNAME, method, value );
		return value;
	}

}
