/*
 * Points PMAC at the TPC DAO factory and local, database-backed PES storage for the
 * ConfigurationChecker scope, then reads that scope's stored policies and prints each one, or a
 * single message when none exist.
 */
package com.ibm.tpc.policy.configurationchecker.init;

import com.ibm.autonomic.policy.common.ConfigInfo;
import com.ibm.autonomic.policy.common.ex.ConfigInfoException;
import com.ibm.autonomic.policy.common.ex.InvalidNameValuePairException;
import com.ibm.autonomic.policy.designpatterns.auditor.PolicyEditorStorage;
import com.ibm.autonomic.policy.pss.PolicyStorageException;

/**
 * Reads and prints the policies stored in PES for the ConfigurationChecker scope.
 */
public class TPC_DB2_PESReadTest {

	private static PolicyEditorStorage pes;
	
	private static String SCOPE = "ConfigurationChecker";
	

	public static void main(String[] args) {


		System.setProperty("PMAC_USE_EXTERNAL_DAOFactory",
				"com.ibm.tpc.policy.configurationchecker.pmac.pss.DAOFactoryForTPC");

		try {		
			ConfigInfo.getInstance().setRuntimeProperty("PES_ENGINE", "LOCAL");		
			ConfigInfo.getInstance().setRuntimeProperty("PES_STORAGE", "DATABASE");
	
			// The scope listed here is the same SCOPE queried at the getPoliciesByScope call
			// below.
			ConfigInfo.getInstance().setRuntimeProperty("SCOPES",
					SCOPE);
	
		} catch (InvalidNameValuePairException e) {
			e.printStackTrace();
		} catch (ConfigInfoException e) {
			e.printStackTrace();
		}		

		String[] policies = null;

		try {		
			pes = PolicyEditorStorage.getInstance();

			policies = pes.getPoliciesByScope(SCOPE);

		} catch (PolicyStorageException e1) {
			e1.printStackTrace();
		}



		if (policies.length == 0) {
			System.out.println("No policies were found for the specified scope=" + SCOPE + ".");
			return;
		} else {
			// Numbering is zero-based, so a scope holding three policies prints "Policy no=0"
			// through "Policy no=2", each followed by its policy text.
			for (int i = 0; i < policies.length; i++) {

				String policy = policies[i];
				System.out.println("Policy no=" + i);
				System.out.println(policy);

			}
		}

	}

}
