/*
 * Server job contract: run takes job results and parameters and returns a completion code.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.server.VMJobResults;

public interface ServerJob {
	int run(VMJobResults job, String[] parms);
}
