package com.syrerio.sanmgmt.middleware.interfaces;

/**
 * Dispatches a named operation on a named service. The two arrays are paired by index, name to
 * value.
 */
public interface IAgentServiceRouter {
	/**
	 * 
	 * @param serviceName		the name of the service to process the request
	 * @param method			the method of the operation to call
	 * @param parameterNames	the names of the input parameters
	 * @param parameters		the values of the input parameters
	 * @return response			the xml response as a complex string
	 */
	public String route(String serviceName, String method, String[] parameterNames, String[] parameters) throws Exception;

}
