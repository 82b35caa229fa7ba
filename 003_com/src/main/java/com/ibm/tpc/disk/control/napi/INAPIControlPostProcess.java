/*
 * Turns a finished external process run into asynchronous results for the given token.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

public interface INAPIControlPostProcess {
	
	public TPCAsyncResult[] process(final BasicExternalProcess pEP, Token pToken);	

}
