/*
 * Declares a single-operation contract for obtaining a proxy to an endpoint, given its port and
 * endpoint string.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.endpoint.exception.RemoteProxyException;

public interface EndpointServiceProxy
{

	/**
	 * Returns nothing, so an implementation must keep any proxy it obtains itself; failures
	 * surface as RemoteProxyException.
	 */
	public void getProxy(int epPort, String endPoint) throws RemoteProxyException;
	
}
