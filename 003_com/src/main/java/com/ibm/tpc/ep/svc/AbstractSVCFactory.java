package com.ibm.tpc.ep.svc;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.svc.commands.SVCCliCommand;

/**
 * Subclasses map each NAPI operation to the SVC CLI command that carries it out.
 */
public abstract class AbstractSVCFactory {
	/**
	 * Returns the requested NAPI command.
	 *
	 * @param op the requested operation
	 * @return the NAPI command for the requested operation
	 */
	public abstract SVCCliCommand getCommand( ExternalProcessConstants.NapiOperation op);

}
