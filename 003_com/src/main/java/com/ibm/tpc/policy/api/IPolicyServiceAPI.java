package com.ibm.tpc.policy.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;

/**
 *  Policy Service provides interfaces for administering policies for use by policy services
 */
public interface IPolicyServiceAPI {
	/**
	 * Return information about all existing policies.
	 * @return array of Policy objects
	 * @throws TPCServerException If an internal TPC server error occurs. 
	 * @throws TPCRemoteException If an internal error occurs when processing a remote request.
	 */
	public Policy[] getAllPolicies()
        throws TPCServerException, TPCRemoteException;
	/**
	 * Return information about all existing profiles.
	 * @return array of PolicyProfile objects
	 * @throws TPCServerException If an internal TPC server error occurs. 
	 * @throws TPCRemoteException If an internal error occurs when processing a remote request.
	 */
	public PolicyProfile[] getAllPolicyProfiles()
        throws TPCServerException, TPCRemoteException;
	/**
	 * Return information for a specified policy profile.
	 * @param policyProfileId &gt;0 
	 * @return PolicyProfile object
	 * @throws TPCServerException If an internal TPC server error occurs. 
	 * @throws TPCRemoteException If an internal error occurs when processing a remote request.
	 */
	public PolicyProfile getPoliciesInProfile(int policyProfileId)
        throws TPCServerException, TPCRemoteException;
	/**
	 * Return information for a specified policy.
	 * @param policyId &gt;0 
	 * @return Policy object
	 * @throws TPCServerException If an internal TPC server error occurs. 
	 * @throws TPCRemoteException If an internal error occurs when processing a remote request.
	 */
	public Policy getPolicyInfo(int policyId)
        throws TPCServerException, TPCRemoteException;
	/**
	 * Create a policy using the specified policy template, name, description, and values.
	 * 
	 * @param policyTemplateId Policy template to use to create the policy. Must be &gt;1
	 * @param policyName Unique name for this policy.
	 * @param policyDescription User specified description for this policy.
	 * @param policyParameters Array of values for this policy.  Can not have more values than are in the
	 *                         parameterValues array for the specified policy template.
	 * @return TPCResult object that indicates success or partial success and contains exception messages or warnings.
	 * @throws TPCServerException If an internal TPC server error occurs. 
	 * @throws TPCRemoteException If an internal error occurs when processing a remote request.
	 * @throws InvalidParameterException If any of the parameters are invalid.
	 * @throws MissingParameterException If any of the parameters are null.
	 */
	public TPCResult createParametricPolicy(int policyTemplateId, String policyName, 
		String policyDescription, PolicyParameterValue[] policyParameters)
        throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException;
	/**
	 * Delete the specified policy.
	 * @param policyId Internal identifier for the policy to delete.
	 * @return TPCResult object that indicates success or partial success and contains exception messages or warnings.
 	 * @throws TPCServerException If an internal TPC server error occurs. 
	 * @throws TPCRemoteException If an internal error occurs when processing a remote request.
	 * @throws InvalidParameterException If any of the parameters are invalid.
	 * @throws MissingParameterException If any of the parameters are null.
	 */
	public TPCResult deleteParametricPolicy(int policyId)
        throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException;
	/**
	 * Modify an existing policy.
	 * 
	 * @param policyTemplateId Policy template of the policy.
	 * @param policyId Unique identifier of the policy to modify.
	 * @param policyName Unique name for the modified this policy.
	 * @param policyDescription User specified description for the modified this policy.
	 * @param policyParameters Array of values for the modified this policy.
	 * @return TPCResult object that indicates success or partial success and contains exception messages or warnings.
	 * @throws TPCServerException If an internal TPC server error occurs. 
	 * @throws TPCRemoteException If an internal error occurs when processing a remote request.
	 * @throws InvalidParameterException If any of the parameters are invalid.
	 * @throws MissingParameterException If any of the parameters are null.
	 */
	public TPCResult modifyParametricPolicy(int policyTemplateId, int policyId, String policyName, 
		String policyDescription, PolicyParameterValue[] policyParameters)
        throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException;
	/**
	 * Create a policy profile using the specified name, description, and policy list.
	 * 
	 * @param policyProfileName Unique name for this policy profile.
	 * @param policyProfileDescription User specified description for this policy profile.
	 * @param policies Array of {@link com.ibm.tpc.policy.api.Policy Policy} objects
	 * @return TPCResult object that indicates success or partial success and contains exception messages or warnings.
	 * @throws TPCServerException If an internal TPC server error occurs. 
	 * @throws TPCRemoteException If an internal error occurs when processing a remote request.
	 * @throws InvalidParameterException If any of the parameters are invalid.
	 * @throws MissingParameterException If any of the parameters are null.
	 */
	public TPCResult createPolicyProfile(String policyProfileName, 
		String policyProfileDescription, Policy[] policies)
		throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException;
	/**
	 * Delete the specified policy profile.
	 * @param policyProfileId Internal identifier for the policy profile to delete.
	 * @return TPCResult object that indicates success or partial success and contains exception messages or warnings.
 	 * @throws TPCServerException If an internal TPC server error occurs. 
	 * @throws TPCRemoteException If an internal error occurs when processing a remote request.
	 * @throws InvalidParameterException If any of the parameters are invalid.
	 * @throws MissingParameterException If any of the parameters are null.
	 */
	public TPCResult deletePolicyProfile(int policyProfileId)
        throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException;
	/**
	 * Modify an existing policy profile.
	 * 
	 * @param policyProfileId Unique identifier of the profile to modify.
	 * @param policyProfileName Unique name for the modified policy profile.
	 * @param policyProfileDescription User specified description for the modified policy profile.
	 * @param policies Array of updated {@link com.ibm.tpc.policy.api.Policy Policy} objects for this modified profile.
	 * @return TPCResult object that indicates success or partial success and contains exception messages or warnings.
	 * @throws TPCServerException If an internal TPC server error occurs. 
	 * @throws TPCRemoteException If an internal error occurs when processing a remote request.
	 * @throws InvalidParameterException If any of the parameters are invalid.
	 * @throws MissingParameterException If any of the parameters are null.
	 */
	public TPCResult modifyPolicyProfile(int policyProfileId, String policyProfileName, 
		String policyProfileDescription, Policy[] policies)
        throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException;
}
