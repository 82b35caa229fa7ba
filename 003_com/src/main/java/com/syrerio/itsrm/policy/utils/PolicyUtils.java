package com.syrerio.itsrm.policy.utils;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.policy.api.IChangeRoverServiceAPI;
import com.ibm.tpc.policy.api.IConfigCheckerServiceAPI;
import com.ibm.tpc.policy.api.IPolicyServiceAPI;
import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.PolicyProfile;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.policy.common.ConfigCheck;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The PolicyUtils class provides utilities for policy profiles.
 */

public class PolicyUtils {

    final static String className = "PolicyUtils";
    /**
     * Separates the data scope type, value and name; getConcatDataScopeString and setDataScope
     * must agree on it.
     */
    final static String dataScopeDelimiter = "\n";

    final static String POLICY_RESOURCE_BUNDLE = "com.ibm.tpc.policy.api.resources.PolicyResources";
    static ResourceBundle policyResourceBundle = null;

    /**
     * Obtain a concatenated string of the data scope parameters.
     * 
     * @param configCheck
     *            Valid ConfigCheck object
     * 
     * @return The concatenated data scope String
     */

    public static String getConcatDataScopeString(ConfigCheck configCheck) {

        // Always three newline-terminated fields, with null value or name written as empty text;
        // for example type 2, value "abc", no name gives "2\nabc\n\n".
        return configCheck.dataScopeType + dataScopeDelimiter
        		+ (configCheck.dataScopeValue == null ? "" : configCheck.dataScopeValue) + dataScopeDelimiter
        		+ (configCheck.dataScopeName == null ? "" : configCheck.dataScopeName) + dataScopeDelimiter;
    }

    /**
     * Initializes the data scope values of the configcheck object
     * 
     * @param concatDataScopeString
     *            The concatenated data scope String
     * @param configCheck
     *            A ConfigCheck object
     * 
     * @throws GeneralException
     *             Indicates an invalid data scope
     */

    public static void setDataScope(String concatDataScopeString, ConfigCheck configCheck) throws GeneralException {
        final String methodName = "setDataScope";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "concatDataScopeString = " + concatDataScopeString);
        }

        // Empty fields are kept so that an empty value or name stays in its own slot.
        String[] tokens = concatDataScopeString.split(dataScopeDelimiter, -1);
        boolean bError = true;
        int i = 0;

        while (i < tokens.length) {
            String value = tokens[i].trim();

            if (value == null)
                break;

            if (i == 0) {
                // get the data scope type
                short dataScopeType = Short.parseShort(value);
                // Type 1 needs no value or name, so parsing stops here and any following tokens
                // are ignored.
                if (dataScopeType == 1) {
                    configCheck.dataScopeType = dataScopeType;
                    bError = false;
                    break;
                } else if ((dataScopeType == 2)
                        || (dataScopeType == 3)) {
                    // value and name must follow for these types
                    configCheck.dataScopeType = dataScopeType;
                } else {
                    // Any other type leaves bError set, so GeneralException is thrown below.
                    break;
                }
            } else if (i == 1) {
                // get the data scope value
            	configCheck.dataScopeValue = value.length() == 0 ? null : value;
            } else if (i == 2) {
                // get the data scope name
            	configCheck.dataScopeName = value.length() == 0 ? null : value;
            	// Only a complete type-2 or type-3 string with both value and name clears the
            	// error flag.
            	bError = false;
            	break;
            }

            i++;
        }

        // Types 2 and 3 may already have written the type and value into configCheck before this
        // throw.
        if (bError) {
            throw new GeneralException();
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(className, methodName);
        }
    }

    /**
     * Obtain a default policy profile. This method creates a default policy profile named "Default Policy Profile"
     * which contains all policies except those of policy type 3.
     * 
     * @param allPolicies
     *            the list of all policies
     * 
     * @return The default policy profile.
     * 
     * @see ConfigCheck
     */
    public static PolicyProfile getDefaultPolicyProfile(Policy[] allPolicies) {
        final String methodName = "getDefaultPolicyProfile";
        if (TraceLogger.enableTrace) {

            TraceLogger.entry(className, methodName, null);
        }

        Vector policyVec = new Vector();
        for (int i = 0; i < allPolicies.length; i++) {
            // Policies of type 3 are left out of the default profile.
            if (allPolicies[i].getPolicyType() != 3) {
            	policyVec.add(allPolicies[i]);
            }
        }
        Policy[] policies = (Policy[]) policyVec.toArray(new Policy[policyVec.size()]);

        // The id -1 marks a profile that has not been stored.
        PolicyProfile defaultProfile = new PolicyProfile(-1, "Default Policy Profile", "TPCUser", null, null,
                "Default Policy Profile Instance", policies);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(className, methodName);
        }
        return defaultProfile;
    }

    /**
     * Get a the policies that are not used in specified profile.
     * 
     * @param allPolicies
     *            All policies
     * @param profile
     *            A policy profile
     * 
     * @return List of unused policies
     * 
     */
    public static Policy[] getAvailablePolicies(Policy[] allPolicies, PolicyProfile profile) {

        final String methodName = "getAvailablePolicies";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "PolicyProfile Name = " + profile.getName());
        }

        ArrayList availablePolicies = new ArrayList();
        Policy[] policiesInProfile = profile.getPolicies();

        // loop through allPolicies array
        for (int i = 0; i < allPolicies.length; i++) {
            Policy policy = allPolicies[i];

            // only policies of type 1 or 2 are considered
            if ((policy.getPolicyType() == 1)
                    || (policy.getPolicyType() == 2)) {

                boolean bPolicyInProfile = false;
                // if policy exists in profile, set bPolicyInProfile to true and break
                for (int j = 0; j < policiesInProfile.length; j++) {
                    Policy policyInProfile = policiesInProfile[j];
                    // A policy counts as used if a profile entry has the same id or was created
                    // from it as a template.
                    if (policyInProfile.getPolicyId() == policy.getPolicyId()) {
                        bPolicyInProfile = true;
                        break;
                    } else if (policyInProfile.getTemplateId() == policy.getPolicyId()) {
                        bPolicyInProfile = true;
                        break;
                    }
                }

                // if policy is not in profile, add policy to available list
                if (!bPolicyInProfile)
                    availablePolicies.add(policy);
            }
        }

        // The typed array argument is what makes the cast to Policy[] at the return valid.
        Object[] policies = (availablePolicies.toArray(new Policy[availablePolicies.size()]));

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(className, methodName);
        }

        return (Policy[]) policies;
    }

    /**
     * Get a TPC policy service proxy.
     * 
     * @param request
     *            A valid Request object
     * 
     * @return A proxy to TPC policy service.
     * 
     * @throws GeneralException
     *             Indicates that the service could not be bound
     */
    public static IPolicyServiceAPI getPolicyServiceProxy(DeviceRequest request) throws GeneralException {

        final String methodName = "getPolicyServiceProxy";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "deviceServerHost = " + request.deviceServerHost
                    + "deviceServerPort = " + request.deviceServerPort);
        }

        IPolicyServiceAPI policyServiceProxy = null;

		try {
			// All three proxy getters bind the same "ConfigurationChecker" service name, each with
			// a different interface.
			policyServiceProxy = (IPolicyServiceAPI) ServiceRegistry.bind(
					request.deviceServerHost, request.deviceServerPort,
					"ConfigurationChecker", IPolicyServiceAPI.class);
		} catch (RuntimeException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			// Any bind failure is reported as GEN7085E; the cause is kept only in the trace.
			throw new GeneralException("GEN7085E", null);
		}
        
        if (TraceLogger.enableTrace) {
        	TraceLogger.exit(className, methodName);
        }
        
        return policyServiceProxy;
    }

    public static IConfigCheckerServiceAPI getConfigCheckerProxy(DeviceRequest request) throws GeneralException {

        final String methodName = "getConfigCheckerServiceProxy";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "deviceServerHost = " + request.deviceServerHost
                    + "deviceServerPort = " + request.deviceServerPort);
        }

        IConfigCheckerServiceAPI configCheckerServiceProxy = null;

		try {
			configCheckerServiceProxy = (IConfigCheckerServiceAPI) ServiceRegistry.bind(
						request.deviceServerHost, request.deviceServerPort,
						"ConfigurationChecker", IConfigCheckerServiceAPI.class);
		} catch (RuntimeException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			throw new GeneralException("GEN7085E", null);
		}
        
        if (TraceLogger.enableTrace) {
        	TraceLogger.exit(className, methodName);
        }
        
        return configCheckerServiceProxy;
    }

    public static IChangeRoverServiceAPI getChangeRoverServiceProxy(DeviceRequest request) throws GeneralException {

        final String methodName = "getChangeRoverServiceProxy";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "deviceServerHost = " + request.deviceServerHost
                    + "deviceServerPort = " + request.deviceServerPort);
        }

        IChangeRoverServiceAPI changeRoverServiceProxy = null;

		try {
			changeRoverServiceProxy = (IChangeRoverServiceAPI) ServiceRegistry.bind(
						request.deviceServerHost, request.deviceServerPort,
						"ConfigurationChecker", IChangeRoverServiceAPI.class);
		} catch (RuntimeException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			throw new GeneralException("GEN7085E", null);
		}
        
        if (TraceLogger.enableTrace) {
        	TraceLogger.exit(className, methodName);
        }
        
        return changeRoverServiceProxy;
    }

    /**
     * Checks the provided request sub type against the expected one.
     * 
     * @param expectedSubType
     *            The expected sub type
     * @param requestSubType
     *            The provided sub type
     * 
     * @throws InvalidParameterException
     *             Indicates that the provided sub type is incorrect
     */
    public static void checkRequestSubType(short expectedSubType, short requestSubType)
            throws InvalidParameterException {

        final String methodName = "checkRequestSubType";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "expectedSubType = " + expectedSubType + ", requestSubType = "
                    + requestSubType);
        }

        if (requestSubType != expectedSubType) {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, className, methodName,
                        "The request sub type [" + requestSubType + "] is unrecognized.");
            }
            // The unexpected sub type is passed as the message insert.
            throw new InvalidParameterException("GEN7000E", 1,
                    new Object[] { new Short(requestSubType) });
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(className, methodName);
        }
    }

    /**
     * Get resource bundle for TPC Policy classes.
     * 
     * @return Resource bundle
     */
    public static ResourceBundle getBundle() {
        // The bundle is loaded lazily and not synchronized; a load failure is swallowed, so
        // callers may receive null and a later call will retry.
        if (policyResourceBundle == null) {
            try {
                policyResourceBundle = ResourceBundle.getBundle(POLICY_RESOURCE_BUNDLE, Locale.getDefault());
            } catch (Exception exc) {
            }
        }
        return policyResourceBundle;

    }

    public static String getCustomZSName(Zset zs) {

		String fabricLabel = FabricDbAccess.getFabricLabel(zs.getFabricWwn());

		// An active zone set gets an "(Active)" prefix; the fabric label is appended in
		// parentheses, e.g. "(Active)zs1(Fabric F1)".
		return ((zs.getActive() == 1) ? "(Active)" : "") + zs.getZsetName()
				+ "(Fabric " + fabricLabel + ")";

    }
}
