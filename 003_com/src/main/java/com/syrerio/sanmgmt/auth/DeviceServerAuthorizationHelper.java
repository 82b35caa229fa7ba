/*
 * Checks whether the caller of a remote service call may use the requested function groups, based
 * on the user and groups recorded for that call. init sets up the audit and trace loggers and the
 * shared AuthorizationManager over the pooled data source. authorize depends on init having run,
 * since it uses the trace logger and the manager. authorize reads USER and GROUPS from the call's
 * user properties and passes them, with the groups as a list, to the manager. Library
 * authorization and licensing failures become SOAP exceptions.
 */
package com.syrerio.sanmgmt.auth;

import com.ibm.log.Level;
import com.ibm.log.LogEventProducer;
import com.ibm.log.PDLogger;
import com.ibm.log.mgr.LogManager;
import com.ibm.tpc.authorization.data.AbstractAuthorizationHelper;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.authorization.data.InvalidConfigurationException;
import com.ibm.tpc.authorization.data.NotLicensedException;
import com.ibm.tpc.authorization.data.Operator;
import com.ibm.tpc.authorization.operation.AuthorizationManager;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.RPCSecureJavaProvider;
import com.syrerio.sanmgmt.middleware.data.SOAPNotAuthorizedException;
import com.syrerio.sanmgmt.middleware.data.SOAPNotLicensedException;
import com.syrerio.sanmgmt.middleware.data.SessionContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceServerAuthorizationHelper extends AbstractAuthorizationHelper
{
    public static final String CLASSNAME = DeviceServerAuthorizationHelper.class.getName();

    private PDLogger auditLogger = null;
    private PDLogger traceLogger = null;

    ConcurrentHashMap <Class<?>, Field> requestContextFieldCache = new ConcurrentHashMap<Class<?>, Field>();

    /****
     * Constructors
     *
     ****/
    public DeviceServerAuthorizationHelper()
    {
        super();
    }

    /****
     * Init(): initialize the authorization manager by setting up the data source and loggers
     *
     ****/
    public void init() throws SOAPNotAuthorizedException
    {
        try
        {
            // Initialize our loggers
            //
            LogManager logManager = LogManagerFactory.getLogManager();
            // Loggers are looked up by fixed names. A missing logger leaves its field null, and
            // AuthorizationManager.init then receives that null.
            LogEventProducer tmpAuditLogger = logManager.getLogger("san.auditLogger");
            LogEventProducer tmpTraceLogger = logManager.getLogger("san.logger.trace.TSNMServiceManagerTrace");
            if (tmpAuditLogger != null)
                auditLogger = (PDLogger)tmpAuditLogger;
            if (tmpTraceLogger != null)
                traceLogger = (PDLogger)tmpTraceLogger;

            // Initialize our AuthorizationManager instance
            //
            AuthorizationManager.init(DBConnPoolDataSource.getInstance(), auditLogger, traceLogger, false);
        }
        catch (Throwable e)
        {
            // traceLogger can still be null if the failure happened before it was assigned, hence
            // the check.
            if (traceLogger != null)
                traceLogger.exception(Level.ERROR, this, "init", e);
            // Any Throwable, including a failure to obtain the data source, is rethrown as a
            // SOAPNotAuthorizedException, so callers see a failed init as an authorization
            // failure.
            throw new SOAPNotAuthorizedException(CLASSNAME, "init", e);
        }
    }

    /****
     * Authorize: checks if the user is authorized to use the given function group(s). Failures are thrown as SOAP exceptions.
     *
     ****/
    @SuppressWarnings("unchecked")
    public void authorize(Method method, Object targetObject, List<FunctionGroup> functionGroups, Operator functionGroupOperator) throws SOAPNotAuthorizedException, SOAPNotLicensedException
    {
        String methodName = "authorize";
        // Only remote invocations are checked. A system user skips the check only after the
        // handshake has happened, and local calls return without any check.
        if (RPCSecureJavaProvider.isRemoteInvocation() && (SessionContext.isSystemUser() == false || SessionContext.isHandshakeHappened() == false))
        {

            Map<String, Object> threadLocalVariables = RPCSecureJavaProvider.getUserProperties();
            // No user properties for the current call means no credentials, so the call is refused
            // before any lookup.
            if (threadLocalVariables == null)
            {
                throw new SOAPNotAuthorizedException("Credentials not found", null, new com.syrerio.sanmgmt.middleware.data.NotAuthorizedException("Credentials not found"));
            }
            String user = null;
            try
            {
                Object userObj = threadLocalVariables.get("USER");
                // A missing or non-String USER leaves user null and is only traced; the check
                // below still runs with that null user.
                if (userObj != null && userObj instanceof String)
                {
                    user = (String)userObj;
                }
                else
                {
                    traceLogger.text(Level.DEBUG_MAX, CLASSNAME, methodName, "User ID of current user is either null or an invalid type.");
                }
                Object groupsObj = threadLocalVariables.get("GROUPS");
                String[] groupsArray = null;
                if (groupsObj != null && groupsObj instanceof String[])
                {
                    groupsArray = (String[])groupsObj;
                }
                else
                {
                    traceLogger.text(Level.DEBUG_MAX, CLASSNAME, methodName, "Groups of current user is either null or an invalid type.");
                }

                // A normal return grants access. A denial arrives as one of the exceptions caught
                // below, and each is rethrown as a SOAP exception that does not carry the original
                // cause.
                AuthorizationManager.getTPCUserAuthorization().isAuthorized(user, nullSafeStringToList(groupsArray), functionGroups, functionGroupOperator);
            }
            catch (com.ibm.tpc.authorization.data.NotAuthorizedException e)
            {
                throw new SOAPNotAuthorizedException("Not authorized", null, new com.syrerio.sanmgmt.middleware.data.NotAuthorizedException("Not authorized"));
            }
            catch (NotLicensedException e)
            {
                throw new SOAPNotLicensedException("Not licensed", null, new com.syrerio.sanmgmt.middleware.data.NotAuthorizedException("Not licensed"));
            }
            catch (InvalidConfigurationException e)
            {
                // An uninitialized manager denies the call rather than letting it through.
                throw new SOAPNotAuthorizedException("Not authorized", null, new com.syrerio.sanmgmt.middleware.data.NotAuthorizedException("System error: Authorization not initialized"));// Fail
                                                                                                                                                                                     // safe
            }
        }
    }

    /**
     * Convert a String array to a List<String>, null safe.
     *
     * @param stringArray The array to convert.
     * @return List<String>.
     */

    private List<String> nullSafeStringToList(String[] stringArray)
    {
        List<String> list = new ArrayList<String>();
        if (stringArray != null)
        {
            // Arrays.asList returns a fixed-size view of the array, so the result must not be
            // added to or removed from. A null array yields an empty ArrayList instead.
            list = Arrays.asList(stringArray);
        }

        return list;
    }
}
