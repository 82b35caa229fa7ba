/*
 * Exercises the policy service from a standalone client. main binds policy and config-checker
 * proxies to the same host, port and service name, then creates one parametric policy whose single
 * parameter value is the integer 64. The interface classes are loaded once through classForName
 * and cached in static fields.
 */
package com.ibm.tpc.policy.configurationchecker.test;

import com.ibm.tpc.policy.api.IConfigCheckerServiceAPI;
import com.ibm.tpc.policy.api.IPolicyServiceAPI;
import com.ibm.tpc.policy.api.PolicyParameter;
import com.ibm.tpc.policy.api.PolicyParameterValue;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

public class TestPolicyServiceAPI {

    public static void main(String[] args) {
    try {
        UserSecurityContext mUSC = new UserSecurityContext("Administrator", "<password>");
            String hostPort = "policy-server.example:9550";

         IPolicyServiceAPI policyServiceProxy = (IPolicyServiceAPI)
            ServiceRegistry.bind(hostPort, "ConfigurationChecker",
                                 (iPolicyServiceAPIClass == null ?
                                  (iPolicyServiceAPIClass = classForName("com.ibm.tpc.policy.api.IPolicyServiceAPI")) :
                                   iPolicyServiceAPIClass),
                                  mUSC);
            
         IConfigCheckerServiceAPI configCheckerServiceProxy = (IConfigCheckerServiceAPI)
            ServiceRegistry.bind(hostPort, "ConfigurationChecker",
                                 (iConfigCheckerServiceAPIClass == null ?
                                  (iConfigCheckerServiceAPIClass = classForName("com.ibm.tpc.policy.api.IConfigCheckerServiceAPI")) :
                                   iConfigCheckerServiceAPIClass),
                                  mUSC);
            
            // The value array has exactly one slot, which pairs the "Integer" parameter type with
            // the value 64.
            Integer j = new Integer(64);
        PolicyParameterValue policyParameterValue[] = new PolicyParameterValue[1];

        PolicyParameter parameterType = new PolicyParameter(1,"Integer",(short) 2,"Integer Type");
        policyParameterValue[0] = new PolicyParameterValue(parameterType,j);

        // Only policyServiceProxy is called. Any Exception from binding or from this remote call
        // is printed by the catch below, and the Done lines are then skipped.
        policyServiceProxy.createParametricPolicy(12,"MaxZonePolicy1","Max Num Zones in Fabric 1",policyParameterValue);


            System.out.println("Done2");
            System.out.println("Done");
    } catch(Exception e) {
        e.printStackTrace();
    }
    }
        
    /**
     * Both are null until the first bind in main assigns them.
     */
    static Class iPolicyServiceAPIClass;
    static Class iConfigCheckerServiceAPIClass;

    /**
     * Rethrows a missing class as NoClassDefFoundError, an Error that the catch (Exception) in
     * main does not catch.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}
