/*
 * Authenticates single sign-on requests by handing each one to a new SingleSignOnModule, and acts
 * as a managed service with a lifecycle. The three authenticate overloads differ only in how they
 * build the parameter map: a user and password go into a two-entry map, an LTPA token goes into a
 * one-entry map, and a caller's own map is passed through unchanged. Each overload checks its
 * arguments, traces the returned credential, and on a SingleSignOnException logs a warning with
 * the exception's message id and inserts before rethrowing it. startup and shutdown move the
 * shared status field through run-status codes and log info messages, and getStatus hands out an
 * ImmutableStatus built from that field. The static initializer installs TpcSsoTraceLogger as the
 * SSO trace logger when the class loads, before any instance exists.
 */
package com.ibm.tpc.sso.service;

import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.sso.ISingleSignOn;
import com.ibm.tpc.sso.LtpaCredential;
import com.ibm.tpc.sso.SingleSignOnException;
import com.ibm.tpc.sso.common.HeartBeatChecker;
import com.ibm.tpc.sso.common.SingleSignOnModule;
import com.ibm.tpc.sso.common.SsoEnvUtil;
import com.ibm.tpc.sso.common.SsoTraceLoggerFactory;
import com.ibm.tpc.sso.common.TPCSSORemote;
import com.ibm.tpc.sso.common.WebSphereLoginModule;
import com.ibm.tpc.sso.util.ArgsChecker;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The SingleSignOnService is a service that authenticates credentials
 * against the WebSphere LTPA login module.
 * <br>
 *
 */
public class SingleSignOnService implements ISingleSignOn, IService, TPCSSORemote {

    /**
     * Used as the class tag on every trace and message record written by this class.
     */
    static final String className = SingleSignOnService.class.getName();
    static final String NO_INSERTS[] = new String[0];
    /**
     * In this class only startup and shutdown use this logger, for their info and exception
     * messages.
     */
    private ILogger messageLogger = SingleSignOnServiceLogger.getMessageLogger();
    /**
     * Run status is changed only by startup and shutdown and is read from outside through
     * getStatus.
     */
    private final Status status = new Status(5, 6);
    
    private HeartBeatChecker hbc;
    
    /**
     * Runs once at class load, so the trace logger factory already holds TpcSsoTraceLogger before
     * any module call made through this service.
     */
    static
    {
    	SsoTraceLoggerFactory.setLogger(new TpcSsoTraceLogger());
    }

    /** Only constructor that can be used */
    public SingleSignOnService() 
    {
    	SingleSignOnServiceLogger.entry(className, "SingleSignOnService");
    	// Only the trace text depends on which runtime hosts the device server; authentication
    	// behaves the same either way.
    	if(SsoEnvUtil.isDeviceServerOnLiberty())
    		SingleSignOnServiceLogger.trace(className, "SingleSignOnService", 
    			"Device Server is installed in WAS Liberty Profile"); 
    	else
    		SingleSignOnServiceLogger.trace(className, "SingleSignOnService", 
    			"Device Server is installed in embedded WAS"); 
    			
    	SingleSignOnServiceLogger.exit(className, "SingleSignOnService");
    }

    /**
     *  {@inheritDoc}
     */
    public final LtpaCredential authenticate(String user,
            String password) throws SingleSignOnException {
    	
    	SingleSignOnServiceLogger.entry(className, "authenticate", user);
        // These checks sit before the try block, so a rejected argument is not logged as a warning
        // by the catch below.
        ArgsChecker.checkString(user,"user");
        ArgsChecker.checkString(password,"password");

        LtpaCredential ltpaCredential = null;
       
    	try
    	{
    		// Call to module's prep code
    		Map<String, String> userPassword = new HashMap<String, String>(2, (float) 0.99);
    		userPassword.put("user", user);
    		userPassword.put("password", password);        
    		// A new module is created for every call, so no module instance is shared between
    		// authentications.
    		ltpaCredential = new SingleSignOnModule().authenticate(userPassword);
    		// The whole credential is written only at DEBUG_MIN level, while the next line traces
    		// just the principal at the default info level.
    		SingleSignOnServiceLogger.trace(com.ibm.log.Level.DEBUG_MIN, className, "authenticate(user, password)", ltpaCredential.toString());
    		SingleSignOnServiceLogger.trace(className, "authenticate(user, password)", ltpaCredential.getPrincipal() + " is authenticated.");
	        
    	} catch (SingleSignOnException ssoe)
    	{
    		// Every overload logs its warning under the method name "authenticate", unlike its
    		// trace records; because the exception is rethrown, the exit trace is not written on
    		// failure.
    		SingleSignOnServiceLogger.message(IRecordType.TYPE_WARN, className, "authenticate", ssoe.getTPCMessage().getMsgId(), ssoe.getTPCMessage().getMsgInserts() );
    		throw ssoe;
    	}
    	
        SingleSignOnServiceLogger.exit(className, "authenticate");

        return ltpaCredential;
    }
    
    /**
     *  {@inheritDoc}
     */
    public final LtpaCredential authenticate(String ltpaToken) throws SingleSignOnException {
    	// This distinct name separates this overload from the others in the entry, trace and exit
    	// records.
    	String methodName = "authenticate(ltpaToken)";
    	
    	SingleSignOnServiceLogger.entry(className, methodName);
        ArgsChecker.checkString(ltpaToken,"ltpaToken");

        LtpaCredential ltpaCredential = null;
        
    	try
    	{
    		// Call to module's prep code
    		ltpaCredential = new SingleSignOnModule().authenticate(Collections.singletonMap("ltpaToken", ltpaToken));
    		SingleSignOnServiceLogger.trace(com.ibm.log.Level.DEBUG_MIN, className, methodName, ltpaCredential.toString());
      		
    		SingleSignOnServiceLogger.trace(className, methodName, "User " + ltpaCredential.getPrincipal() + " is authenticated with an ltpa token.");
    	} catch (SingleSignOnException ssoe)
    	{
    		SingleSignOnServiceLogger.message(IRecordType.TYPE_WARN, className, "authenticate", ssoe.getTPCMessage().getMsgId(), ssoe.getTPCMessage().getMsgInserts() );
    		throw ssoe;
    	}
    	
        SingleSignOnServiceLogger.exit(className, methodName);

        return ltpaCredential;
    }
    
    /**
     * Only a null map is rejected here; its keys and values go to the module without any checking.
     */
    public LtpaCredential authenticate(Map<String, ?> params)
    	throws SingleSignOnException
    {
    	String methodName = "authenticate(params)";
    	
    	SingleSignOnServiceLogger.entry(className, methodName);
        ArgsChecker.checkNull(params,"params");

        LtpaCredential ltpaCredential = null;
       
    	try
    	{
    		ltpaCredential = new SingleSignOnModule().authenticate(params);
    		SingleSignOnServiceLogger.trace(com.ibm.log.Level.DEBUG_MIN, className, methodName, ltpaCredential.toString());
    		SingleSignOnServiceLogger.trace(className, methodName,
    			"User " + ltpaCredential.getPrincipal() + " is authenticated.");
    	} catch (SingleSignOnException ssoe)
    	{
    		SingleSignOnServiceLogger.message(IRecordType.TYPE_WARN, className, "authenticate", ssoe.getTPCMessage().getMsgId(), ssoe.getTPCMessage().getMsgInserts() );
    		throw ssoe;
    	}

        SingleSignOnServiceLogger.exit(className, methodName);

        return ltpaCredential;
    }
    
    /**
     * Delegates directly to the static WebSphereLoginModule check, with no argument check or
     * tracing in this class.
     */
    public boolean isValidGroup(String groupName) throws IllegalArgumentException, TPCRemoteException, SingleSignOnException
    {
    	return WebSphereLoginModule.isValidGroup(groupName);
    }
    
	/**
	 * startup sets status 9, logs an info message, then sets 8; if anything throws, status becomes
	 * 2, so true is returned only when the final status is 8.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean startup() {
    	try
    	{
    		SingleSignOnServiceLogger.entry(className, "startup");
    		
	        this.status.setRunStatus(9);
	
	        messageLogger.message(IRecordType.TYPE_INFO,className,"startup", "HWNAU0008I");
	        
	        this.status.setRunStatus(8);
    	}
    	catch (Exception e)
    	{
    		messageLogger.exception(com.ibm.log.Level.ERROR, className, "startup", e, "Error starting SingleSignOnService");
    		this.status.setRunStatus(2);
    	}
        
    	SingleSignOnServiceLogger.exit(className, "startup");
        return (this.status.getRunStatus() == 8);
    }
    
	/**
	 * Sets status 11 and then 10, and returns true unless an exception escapes; the finally block
	 * writes the exit trace in either case.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean shutdown() {
    	try
    	{
    		SingleSignOnServiceLogger.entry(className, "shutdown");
        
	        this.status.setRunStatus(11);
			this.status.setRunStatus(10);
			
			messageLogger.message(IRecordType.TYPE_INFO,className,"shutdown", "HWNAU0009I");
			
	        return true;
    	} 
    	finally
    	{
    		SingleSignOnServiceLogger.exit(className, "shutdown");
    	}
    }

    /**
     *  {@inheritDoc}
     */
    public Status getStatus() {
        // Callers get an ImmutableStatus built from the live status, never the mutable field
        // itself.
        return new ImmutableStatus(this.status);
    }

    /**
     *  {@inheritDoc}
     */
    public String getName() {
        return "SingleSignOnService";
    }

    /**
     *  {@inheritDoc}
     */
    public String getLocalizedName(Locale locale) {
        // The bundle is looked up for the given locale on each call, and a missing bundle or key
        // throws MissingResourceException.
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages",locale);
        return rb.getString("SingleSignOnService_Name");
    }

    /**
     *  {@inheritDoc}
     */
    public String getDescription() {
        return "Service that Authenticates to WebSphere LTPA JAAS login module.";
    }

    /**
     *  {@inheritDoc}
     */
    public String getLocalizedDescription(Locale locale) {
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages",locale);
        return rb.getString("SingleSignOnService_Description");
    }

    /**
     *  {@inheritDoc}
     */
    public String getVersion() {
        return "5.2.4.1";
    }

    /**
     *  {@inheritDoc}
     */
    public String getStats() {
        return "No stats are available for this service";
    }

    /**
     *  {@inheritDoc}
     */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean remove() {
        // remove, restore and saveState take no action and return false.
        return false;
    }

    /**
     *  {@inheritDoc}
     */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean restore() {
        return false;
    }

    /**
     *  {@inheritDoc}
     */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean saveState() {
        return false;
    }
}
