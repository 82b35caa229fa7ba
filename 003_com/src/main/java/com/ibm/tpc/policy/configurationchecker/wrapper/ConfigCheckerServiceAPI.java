/*
 * Implements the config-checker service interface in-process. executeConfigChecker walks the
 * profile's policy array, calls processViolation once per entry, and packs the returned values
 * into the run results. processViolation returns null as written, so each entry in those results
 * is null, and the setup start and close methods also return null.
 */
package com.ibm.tpc.policy.configurationchecker.wrapper;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.policy.api.ConfigCheckerRunResults;
import com.ibm.tpc.policy.api.IConfigCheckerServiceAPI;
import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.PolicyProfile;
import com.ibm.tpc.policy.api.Violation;

import java.util.Vector;

/**
 * This class wraps a ConfigurationChecker as a Service.
 */
public class ConfigCheckerServiceAPI implements IConfigCheckerServiceAPI {
  
    /**
     * Ignores its argument and returns null, so every entry that executeConfigChecker adds is
     * null.
     */
    private Violation processViolation(Violation inputViolation) {
        return null;
    }
    
    public TPCResult startConfigCheckerSetup(PolicyProfile policyProfile)
                          throws TPCServerException, TPCRemoteException
    {
        return null;
    }
    
    /**
     * For a profile with three policies, the loop runs three times and the results hold an array
     * of three null violations; an empty policy array gives a zero-length array. Failures are
     * caught inside, so none of the declared exceptions are thrown from this body.
     */
    public ConfigCheckerRunResults executeConfigChecker(PolicyProfile policyProfile, short dataScopeType, String dataScopeValue)
                          throws TPCServerException, TPCRemoteException,
                                 InvalidParameterException, MissingParameterException
    {
        Vector violationIDParamList = new Vector();
        ConfigCheckerRunResults results = null;
        Vector outputViolationList = new Vector();
        Violation outputViolation, inputViolation = null;
        Violation violationArray[] = null;
        
        try{
                     Vector vec = new Vector();
                        // A null profile or a null policy array throws NullPointerException here;
                        // the catch below handles it, so the method returns null.
                        Policy[]   policyL = policyProfile.getPolicies();
                        for(int i=0; i < policyL.length; i++) {
                            outputViolation = processViolation(inputViolation);
                            vec.add(outputViolation);
                        }
                    // The array is sized from vec, so its length equals the number of policies.
                    violationArray = (Violation[])vec.toArray(new Violation[vec.size()]);           
                    results = new ConfigCheckerRunResults(policyProfile,violationArray);
        } catch(Exception exc) {
            // Every failure point comes before results is assigned, so both catch blocks return
            // null instead of propagating the exception.
            return results;
            } catch(Throwable e) {
                return results;
        }
        return results;
    }
  
    /**
     * Returns null without touching any state.
     */
    public TPCResult closeConfigCheckerSetup() throws TPCServerException, TPCRemoteException {
        return null;
    }
    
  
}
