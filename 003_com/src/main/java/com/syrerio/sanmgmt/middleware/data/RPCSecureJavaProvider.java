package com.syrerio.sanmgmt.middleware.data;

import com.ibm.misc.BASE64Decoder;
import com.ibm.tpc.authorization.data.InvalidConfigurationException;
import com.ibm.tpc.authorization.operation.AuthorizationManager;
import com.ibm.tpc.srvmon.util.ActionStats;
import com.ibm.tpc.sso.LtpaCredential;
import com.ibm.tpc.sso.SingleSignOnException;
import com.ibm.tpc.sso.common.SingleSignOnModule;
import com.ibm.tpc.sso.util.WebSphereIntrospector;
import com.syrerio.sanmgmt.EndpointAgentEnvironment;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.ManagerEnvironment;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.soap.Constants;
import org.apache.soap.Envelope;
import org.apache.soap.SOAPException;
import org.apache.soap.providers.RPCJavaProvider;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;

/**
 * This class extends the RPCJavaProvider and verifies that the call includes a userName and password wrapped in an
 * HTTPServletRequest.
 *
 * It also maintains a set of currently running service, so that we can throw exceptions to the caller when they call
 * a service not running.
 *
 */
public class RPCSecureJavaProvider extends RPCJavaProvider {
    private static final String BUNDLE_NAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";

    private static ILogger auditLogger = null;

    //the set of services currently running
    private static Set<String> cServicesRunning = Collections.synchronizedSet(new HashSet<String>(30));

    private static ThreadLocal<Map<String, Object>> threadLocal = new ThreadLocal<Map<String, Object>>();
	
    private static ThreadLocal<Boolean> remoteInvocation = new ThreadLocal<Boolean>() {
		@Override
		protected Boolean initialValue() {
			return Boolean.FALSE;
		}
    };

    static {
        auditLogger = LogManagerFactory.getMessageLogger("san.auditLogger"); //$NON-NLS-1$
        auditLogger.setMessageFile(BUNDLE_NAME);
    }

    /**
     * Overriding {@link RPCJavaProvider#locate}.
     *
     * If we're not calling handshake, checks the caller's authentication and
     * also throws an exception if the service being called is not currently running.
     *
     * @param aDeploymentDescriptor
     * @param aReqEnv
     * @param aReqInfo
     * @param aScopeString the method name
     * @param aURI the target object URI
     * @param aReqContext
     * @throws SOAPException
     */
    @Override
    public void locate(DeploymentDescriptor aDeploymentDescriptor,
                                 Envelope aReqEnv, Call aReqInfo, String aScopeString, String aURI,
                                 SOAPContext aReqContext) throws SOAPException {

        // Only the handshake method of the ServiceManager skips authentication; other
        // ServiceManager methods still need credentials or a prior handshake.
        boolean isHandshake = "ServiceManager".equals(aURI) && "handshake".equals(aScopeString);
        try {
            if (!isHandshake) {
                checkAuthentication(aReqContext);
            }
        
            isServiceRunning(aURI);

            // The parent locates and prepares the target object only after the checks pass.
            super.locate(aDeploymentDescriptor, aReqEnv, aReqInfo, aScopeString, aURI, aReqContext);
        } catch(SOAPException soae) {
            // Clears any user properties already stored by checkAuthentication, so a rejected call
            // leaves nothing behind on this pooled thread.
            threadLocal.set(null);
            throw soae;
        }
    }

    /**
     * If the request carries an Authorization header, the user and password are
     * extracted from it and authenticated through single sign-on; the user must
     * have at least one TPC role. The user's properties are then stored for the
     * current thread. Without the header, a handshake must already have happened.
     *
     * @param aReqContext context describing the call to be invoked
     * @throws SOAPNotAuthorizedException
     * @throws NullUserException
     */
    private void checkAuthentication(SOAPContext aReqContext) throws SOAPNotAuthorizedException, NullUserException {
        HttpServletRequest hsr = (HttpServletRequest)aReqContext.getProperty(Constants.BAG_HTTPSERVLETREQUEST);
        // With no Authorization header the request is accepted only if a handshake already
        // happened for the session.
        if (hsr.getHeader("Authorization") != null) {
            Map<String, String> userPassword = getUserPassword(hsr);
        
            try {   
                SingleSignOnModule sso = new SingleSignOnModule();
                LtpaCredential ltpaCred = sso.authenticate(userPassword);

                // Throws before any properties are stored, so a user without a role never reaches
                // the thread-local map.
                hasAnyTPCRole(ltpaCred.getPrincipal(), ltpaCred.getGroups());
                Hashtable<String, Object> props = new Hashtable<String, Object>();
                props.put("USER", ltpaCred.getPrincipal());
                props.put("GROUPS", ltpaCred.getGroups());
                props.put("REALM", ltpaCred.getRealm());
                props.put("SUPERUSER", Boolean.valueOf(ltpaCred.isAdministrator()));
                // HOST is added only when the remote host is known; readers of the map must allow
                // it to be absent.
                if(null != hsr.getRemoteHost()) {
                    props.put("HOST", hsr.getRemoteHost());
                }
                // Merges into any map already on this thread rather than replacing it; invoke
                // clears it afterwards.
                addUserProperties(props);
            } catch (SingleSignOnException ssoe) {
                throw new SOAPNotAuthorizedException(Constants.FAULT_CODE_SERVER, ssoe.getMessage());
            }
        } else if(!SessionContext.isHandshakeHappened()) {
            throw new NullUserException(Constants.FAULT_CODE_SERVER, "Handshake needs to happen.");
        }
    }
    
    private void hasAnyTPCRole(String aUser, String[] aGroups) throws SOAPNotAuthorizedException {
	try { 
	    if (!AuthorizationManager.getTPCUserAuthorization().hasAnyTPCRole(aUser, aGroups)) {
		throw new SOAPNotAuthorizedException(Constants.FAULT_CODE_SERVER, aUser + " is not associated with any TPC roles.");
	    }
	} catch (InvalidConfigurationException aInvCfgEx) {
	    // A configuration failure is reported as a refusal, so authorization fails closed.
	    throw new SOAPNotAuthorizedException(Constants.FAULT_CODE_SERVER, "System error: Authorization has not been initialized");
	}
    }

    /**
     *  Invokes super.invoke(reqCtx, respCtx) and enables ActionStats while the call is running.
     *
     */
    @Override
    public void invoke(SOAPContext aRequestContext, SOAPContext aResponseContext)  throws SOAPException {
		// Reset to false when the call ends, so a pooled thread does not keep reporting a
		// remote invocation.
		remoteInvocation.set(true);
		Long mActID = null;    
		try {
			try {
			  // ServiceManager calls are excluded from throughput tracking.
			  if (!"ServiceManager".equals(this.call.getFullTargetObjectURI())) {
				// For throughput measurement purpose, let's just track the calls to
				// non-ServiceManager interface.
			     mActID = ActionStats.trackAction(this.call.getFullTargetObjectURI(), this.call.getMethodName());
			  }
			  super.invoke(aRequestContext, aResponseContext);
			} finally {
				// Completion is recorded even when the call throws, keeping started and completed
				// counts balanced.
				if (mActID != null) {
				    ActionStats.completeRequest(mActID); // ignore returned value, since it doesn't matter to caller
				}
			}
	    }
	    finally {
			//null is set in both success/failure cases. this is done so that the user authentication
			//done in checkAuthentication would be required for each and every RPC call.
			threadLocal.set(null);
			remoteInvocation.set(false);
	    }
    }

    public static Map<String, Object> getUserProperties() {
        Map<String, Object> result = null;

        try {
            // Any failure reading the thread-local is treated as no properties.
            result = threadLocal.get();
        } catch(Throwable t) {
            //do nothing
        }

        if(result == null) {
            // The empty map returned here is not stored, so changes to it are lost; use
            // addUserProperties to store values.
            result = new Hashtable<String, Object>();
        }

        return result;
    }

    public static void addUserProperties(Map<String, Object> properties) {
        Map<String, Object> current = null;

        try {
            current = threadLocal.get();
        } catch(Throwable t) {
            //do nothing
        }

        if(current == null) {
            current = new Hashtable<String, Object>();
            // The new map is stored before filling so later calls on the same thread add to it.
            threadLocal.set(current);
        }

        // Keys already present are overwritten by the new values.
        current.putAll(properties);
    }

    /**
     * Marks the specified service as started.
     *
     * @param aServiceName
     */
    public static void markServiceStarted(String aServiceName) {
        cServicesRunning.add(aServiceName);
    }

    /**
     * Marks the specified service as stopped.
     *
     * @param aServiceName
     */
    public static void markServiceStopped(String aServiceName) {
        cServicesRunning.remove(aServiceName);
    }
    /**
     * Indicates if the invocation is from local VM or remote(through RPC).
     *
     */
    public static Boolean isRemoteInvocation() {
		return remoteInvocation.get().booleanValue();
    }
    
    /**
     * Throws an exception if the specified service is not running.
     *
     * @param aServiceName
     * @throws SOAPServiceNotRunningException
     */
    private void isServiceRunning(String aServiceName) throws SOAPServiceNotRunningException {
        if (!"ServiceManager".equals(aServiceName)) {    //always allow calls to the ServiceManager
            // Names must match the target object URI exactly; a service marked started under
            // another name is rejected.
            if (!cServicesRunning.contains(aServiceName)) {
                String mEnv = "other";
                if (Environment.getEnv() instanceof ManagerEnvironment) {
                    mEnv = "Device_Server";
                } else if (Environment.getEnv() instanceof EndpointAgentEnvironment) {
                    mEnv = "Common Agent";
                }

                throw new SOAPServiceNotRunningException(Constants.FAULT_CODE_SERVER, "The service " + aServiceName + " in the environment " + mEnv + " is not running.");
            }
        }
    }

    /**
     * Gathers assertions about our environment and verifies
     * that they match the expectations of this class.
     *
     * @return true if the assertions about the environment are true, false otherwise.
     */
    static boolean assertEnvAssumptions(HttpServletRequest aRequest) {
        // #1 Make sure session isn't null
        boolean mSessNotNull = (aRequest.getSession() != null);

        // #2 Verify we are running on the Device Server
        String mEnv = System.getProperty("tpc.environment");
        // The comparison ignores case, so "device_server" also passes.
        boolean mDevSrvr = "Device_Server".equalsIgnoreCase(mEnv);

        // #3 Verify we are running in a WebSphere based ObjMgr
        boolean mWebSph = true;
        try {
            WebSphereIntrospector.instance();
        } catch (Exception e) {
            mWebSph = false;
        }

	// #4 Not checked; always assumed true
	boolean mNoFallbackToLegacyAutzn = true;

        // All four checks must hold; the fourth is fixed at true.
        return (mSessNotNull && mDevSrvr && mWebSph && mNoFallbackToLegacyAutzn);
    }

    private static Map<String, String> getUserPassword(HttpServletRequest aReq) throws SOAPNotAuthorizedException {
        /*
         * Check each header of the HTTP Request for the Authorisation header
         * and separate the Base64 encoded username and password in it
         */
        
        Map<String, String> userPassword = Collections.emptyMap();
        String authnHeader = aReq.getHeader("Authorization");
    
        //Do not attempt a basic authentication if authorization header does not exist
        if(authnHeader == null) {
            throw new SOAPNotAuthorizedException(Constants.FAULT_CODE_SERVER, "Not authorized");
        }
    
        try {
            /*
             * The value of the Authorization header is the type of authentication (basic) followed by
             * the Base64 encoding of the username and password joined by a colon - ':'.
             *
             * For e.g.
             * If the userid and password is 'admin' and 'password', then the string "admin:password"
             * is Base64 encoded. The encoded password is then send in the Authorisation header as
             * 'Basic <encoded_user:password>'
             *
             * So, we first separate the type from the actual encoded username:password
             */
            int idx = authnHeader.indexOf(' ');
            // With no space, indexOf returns -1 and the whole header is decoded, so a bare encoded
            // value is accepted.
            String encodedUserColonPassword = authnHeader.substring(idx + 1);
        
            //then decode the username:password
            String decodedUserColonPassword = decodeBASE64(encodedUserColonPassword);
            // A colon at position 0 (empty user) or no colon leaves the map empty, and
            // sso.authenticate receives an empty map.
            if(decodedUserColonPassword.indexOf(':') > 0) {
                // The limit of 2 keeps colons inside the password, e.g. "admin:pa:ss" gives user
                // "admin" and password "pa:ss".
                String[] parts = decodedUserColonPassword.split(":", 2);
                assert parts.length == 2 : "Invalid number of elements in userPassword array";
                //use a HashMap instead of Hashtable.
                userPassword = new HashMap<String, String>(2, 0.99f);
                userPassword.put("user", parts[0]);
                userPassword.put("password", parts[1]);
            }
        } catch (Exception e) {
            // Any decoding error becomes a refusal carrying the original message.
            throw new SOAPNotAuthorizedException(Constants.FAULT_CODE_SERVER, e.getMessage());
        }

        return userPassword;
    }

    private static String decodeBASE64(String aEncodedString) throws Exception {
        // Decodes with "com.ibm.misc.BASE64Decoder" and reads the result as UTF-8.
        BASE64Decoder decoder = new BASE64Decoder();
        byte[] decoded = decoder.decodeBuffer(aEncodedString);
        return new String(decoded, "UTF-8");
    }

}
