package com.ibm.tpc.policy.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

public interface IConfigCheckerServiceAPI
{
	// Enum for the policy scope
	public static final short ENTIRE_TPC = 1;
	/**
	 * The scope argument of executeConfigChecker takes one of these values; they match the SCOPE_*
	 * ints in ConfigCheckerPolicy.
	 */
	public static final short FABRIC = 2;
	public static final short ZONESET = 3;

	/**
	 * Executes the specified profile using the specified scope.
	 * 
	 * @param policyProfile Profile to run. 
	 * @param scope Scope in which to run the policies. 
	 * @param scopeName Name of the object that will determine the scope.
	 * @return ConfigCheckerRunResults object that contains the result of the profile run.
	 * @throws TPCServerException If an internal TPC server error occurs. 
	 * @throws TPCRemoteException If an internal error occurs when processing a remote request.
	 * @throws InvalidParameterException If any of the parameters are invalid.
	 * @throws MissingParameterException If any of the parameters are null.
	 */
	public ConfigCheckerRunResults executeConfigChecker(PolicyProfile policyProfile, short scope, String scopeName) 
			throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException;

}
