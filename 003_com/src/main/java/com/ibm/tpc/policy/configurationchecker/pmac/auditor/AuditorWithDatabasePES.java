package com.ibm.tpc.policy.configurationchecker.pmac.auditor;

import com.ibm.autonomic.policy.am.AMController;
import com.ibm.autonomic.policy.am.AMInitException;
import com.ibm.autonomic.policy.common.logging.Severity;
import com.ibm.autonomic.policy.common.logging.Situation;
import com.ibm.autonomic.policy.designpatterns.DesignPatternsUtils;
import com.ibm.autonomic.policy.designpatterns.auditor.AbsractAuditor;
import com.ibm.autonomic.policy.designpatterns.auditor.Analyzer;
import com.ibm.autonomic.policy.designpatterns.auditor.AuditorException;
import com.ibm.autonomic.policy.designpatterns.auditor.Executor;
import com.ibm.autonomic.policy.designpatterns.auditor.Scanner;
import com.ibm.autonomic.policy.pss.PolicyInfo;
import com.ibm.autonomic.policy.pss.PolicyStorageException;

import java.util.Map;

public class AuditorWithDatabasePES extends AbsractAuditor{
	/**
	 * Creates the auditor and instantiates the analyzer, executor and scanner
	 * classes named in the parameters.
	 * USAGE:  Can be used by clients which have custom analyzer, executor and scanner impls.
	 */
	public AuditorWithDatabasePES(Map parameters) throws AuditorException {
		super(parameters);
		final String methodName = "Auditor(Properties)";
		
		try {
			// A missing AnalyzerClass, ExecutorClass or ScannerClass key throws
			// NullPointerException here, which the ClassCastException handler below does not
			// catch.
			String theAnalyzerClass = ((String)parameters.get("AnalyzerClass")).trim();
			String theExecutorClass = ((String)parameters.get("ExecutorClass")).trim();
			String theScannerClass = ((String)parameters.get("ScannerClass")).trim();
			
			// All three collaborators are built from the same parameter map, so each
			// implementation reads its own settings from it.
			analyzer = (Analyzer) DesignPatternsUtils.createInstance(theAnalyzerClass, parameters);
			executor = (Executor) DesignPatternsUtils.createInstance(theExecutorClass, parameters);
			scanner = (Scanner) DesignPatternsUtils.createInstance(theScannerClass, parameters);
			
		}
		catch(ClassCastException eCast) {
			logger.error(this, methodName, "CLASS_CAST_EXCEPTION"
						, Situation.REPORT, new Object[] { getClass().getName() }, eCast);
			
			logger.trace(Severity.TRACE_LEVEL1, this, methodName, 
							"An exception was received while loading analyzer," +
							" executor or scanner class. Check classname passed " +
							"for these classes and make sure that these classes " +
							"are accessible to the classloader");
			
			throw new AuditorException(-29, 
			                            "CLASS_CAST_EXCEPTION",
			                            new Object[] { getClass().getName() },
			                            eCast
			                            );
		}
	}

	
	/**
	 * Checks the specified scope and deploys the necessary policies into the underlying
	 * policy execution service.
	 * 
	 * @param parameters
	 *            the parameters as specified by the input policy UOM.
	 * @throws AuditorException
	 *             when a problem occurs deploying the policies.
	 */
	protected void populatePES(Map parameters) throws AuditorException {
		final String methodName = "populatePES(Properties)";
		
		try {
			// Check if all policies need to be deployed
			if (new Boolean((String)parameters.get("deployAllPolicies")).booleanValue()) {
				// Deploys every policy stored for the current scope.
				pes.deployPoliciesByScope(scope);
			}
			else {
				// The scope is emptied first so that only the policies in policyInfoArray remain
				// deployed afterwards.
				PolicyInfo[] policyInfo = (PolicyInfo[])parameters.get("policyInfoArray");
				pes.undeployPoliciesByScope(scope);
				pes.deployPoliciesByPolicyInfo(policyInfo);
			}
		}
		catch(PolicyStorageException e) {
			logger.error(this, methodName, "ERROR_DEPLOY_POLICIES"
						, Situation.REPORT, new Object[] { scope }, e);
			
			logger.trace(Severity.TRACE_LEVEL1, this, methodName, 
				            "An exception occurred while deploying policies " 
				            + "for the scope=" + scope );
			
			// Storage failures are reported with code -32 and carry the scope for diagnosis.
			throw new AuditorException(-32, 
										"ERROR_DEPLOY_POLICIES", 
										new Object[] { scope }, 
										e);		
		}
	}

	
	/**
	 * checks the parameters given to the constructor for nulls and empty class names.
	 * 
	 * @param parameters
	 *            the constructor parameters in Properties format passed to newly created
	 *            object.
	 * @throws AuditorException
	 *             when null values are passed.
	 */
	protected void checkInputParameters(Map parameters) throws AuditorException {
		// found_null also becomes true for blank class names, which leave theMissing unchanged.
		boolean found_null = false;
		String theMissing = null;
		String theAnalyzerClass = null;
		String theExecutorClass = null;
		String theScannerClass = null;

		if (parameters == null) {
			theMissing = "Properties passed to the class constructor";
			found_null = true;
		}
		// With a null map the key checks are skipped and no exception is thrown from this method.
		if (!found_null) {
			/* AnalyzerClass */
			theAnalyzerClass = (String)parameters.get("AnalyzerClass");
			if (null != theAnalyzerClass) {
				theAnalyzerClass = theAnalyzerClass.trim();
				if (theAnalyzerClass.length() == 0)
					found_null = true;
			} else {
				theMissing = "AnalyzerClass";
				found_null = true;
			}

			/* Populate ExecutorClass */
			theExecutorClass = (String)parameters.get("ExecutorClass");
			if (null != theExecutorClass) {
				theExecutorClass = theExecutorClass.trim();
				if (theExecutorClass.length() == 0)
					found_null = true;
			} else {
				theMissing = "ExecutorClass";
				found_null = true;
			}

			/* Populate ScannerClass */
			theScannerClass = (String)parameters.get("ScannerClass");
			if (null != theScannerClass) {
				theScannerClass = theScannerClass.trim();
				if (theScannerClass.length() == 0)
					found_null = true;
			} else {
				theMissing = "ScannerClass";
				found_null = true;
			}

			// All three keys are checked before failing, so theMissing names the last absent key
			// found.
			if (found_null) {
				logger.error(this, "Auditor<init>", "NULL_ARGUMENT"
							, Situation.REPORT, new Object[] { getClass().getName() });
				logger.trace(Severity.TRACE_LEVEL1, this, "Auditor<init>" 
							, "An attempt was made to create an Auditor " 
							  + "with a null argument.");

				throw new AuditorException(-3
						, "NULL_ARGUMENT"
						, new Object[] { getClass().getName() });
			}
		}
	}

    /***************************************************************************************************
     *
     * Method name  : cleanUp
     * Function     : Cleans up the scanner, analyzer and executor if available, releases
     *                the policy services and destroys the AM controller instance.
     * Dependencies : None
     **************************************************************************************************/
        
    public void cleanUp() {
        
		try {
            // Each collaborator is cleaned up before its reference is dropped; a null one is
            // skipped so cleanup works after a failed constructor.
            if (scanner != null) scanner.cleanUp();
            if (analyzer != null) analyzer.cleanUp();
            if (executor!= null) executor.cleanUp();
            
            pes = null;
            am = null;
            // The shared AMController instance is destroyed, which affects any other user of
            // AMController.getInstance().
            AMController.destroyInstance();
            analyzer = null;
            scanner = null;
            executor = null;
		}
		
		// Catch all so that a failing cleanup is only logged
		catch (Exception e) {
			logger.error(this,"cleanUP","CLEANUP_FAILED"
					,Situation.REPORT,new Object[]{getClass().getName()},e);
			
			logger.trace(Severity.TRACE_LEVEL2,this,"cleanUP",
					"The Auditor received an exception while cleaning up.");
		}
	}

	/**
	 * Returns null when the AMController cannot be initialised.
	 */
	public String[] getDecisionNames(String scope) {
		try {
			return AMController.getInstance().getDecisionNames(scope);
		} catch (AMInitException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Uses the auditor's own scope and am, so it must not be called after cleanUp has set am to
	 * null.
	 */
	public String getDecisionNameFromPolicyInfo(PolicyInfo policyInfo) {
		return am.getDecisionName(scope, policyInfo);
	}


}
