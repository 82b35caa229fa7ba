/*
 * Satisfies the non-policy-object storage interface without storing anything. Every operation does
 * no work, each lookup gives null and deletion returns 0.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.pss;

import com.ibm.autonomic.policy.pss.NonPolicyObject;
import com.ibm.autonomic.policy.pss.NonPolicyObjectDAO;
import com.ibm.autonomic.policy.pss.PolicyStorageException;

import java.util.ArrayList;

public class NonPolicyObjectDAOForTPC implements NonPolicyObjectDAO {

	/** no op 
	 * @throws PolicyStorageException */
	public NonPolicyObject loadNonPolicyObject(String type, String scope) throws PolicyStorageException 
	{
		// Callers must read null as not found, since no object is ever loaded.
		return null;
	}

	/** no-op **/
	public int deleteNonPolicyObject(String type, String scope) throws PolicyStorageException 
	{
		return 0;
	}

	/** no op **/
	public void insertNonPolicyObject(String type, String scope, String data) throws PolicyStorageException 
	{
	}

	/** no-op */
	public NonPolicyObject findNonPolicyObject(String type, String scope, boolean objectFlag) throws PolicyStorageException 
	{
		return null;
	}

	/** no-op */
	public String[] findAllScopes() throws PolicyStorageException {
		// Returns null rather than an empty array, so callers that iterate the result must check
		// for null first.
		return null;
	}

	/** no op */
	public void updateNonPolicyObject(NonPolicyObject obj) throws PolicyStorageException {}

	/** no op */
	public ArrayList findPolicyByScope(String scope, boolean dataFlag) throws PolicyStorageException {

		// Also null rather than an empty list, whatever the scope or flag.
		return null;
	}

	public static void main(String[] args) 
	{

	}

}
