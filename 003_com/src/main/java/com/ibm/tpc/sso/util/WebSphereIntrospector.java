/*
 * Loads a fixed set of WebSphere classes by name into a lazily created singleton and wraps raw
 * WebSphere objects in JDK dynamic proxies that implement the small interfaces nested here, so
 * callers compile without WebSphere types. Each proxy routes calls through
 * WebSphereInvocationHandler, which forwards them by method name and declared parameter types to
 * ProxyUtil.invokeN on the wrapped object. Any WebSphere-typed result, or one-dimensional array of
 * them, is wrapped again, with the interface found by naming convention. The typed getters read
 * INSTANCE directly, so instance() must run before them. getGroups combines the user registry
 * proxy with realm stripping.
 */
package com.ibm.tpc.sso.util;

import com.ibm.tpc.sso.common.SsoEnvUtil;
import com.ibm.wsspi.security.registry.RegistryHelper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.naming.InitialContext;
import javax.security.auth.Subject;

/**
 * Handles calls using reflection in order to avoid WAS specific classes and intf.
 *
 */
public final class WebSphereIntrospector {

	/**
	 * Created on the first instance() call and never replaced; the synchronized accessor keeps
	 * concurrent first calls from building two instances.
	 */
	private static WebSphereIntrospector INSTANCE;

	/**
	 * Each class field is final and set once in the constructor; on Liberty profile,
	 * wsPrincipalClass, the management classes and PasswordUtil are left null.
	 */
	public final Class<?> wsCredTokenCallbackImplClass;
	public final Class<?> wsCredentialClass;
	public final Class wsPrincipalClass;
	public final Class<?> userRegistryClass;
	public final Class<?> ssoTokenClass;
	public final Class<?> wsLoginFailedExceptionClass;
	public final Class<?> tokenExpiredExceptionClass;
	public final Class<?> com_ibm_websphere_management_repository_ConfigChangeNotifier;
	public final Class<?> com_ibm_websphere_management_repository_ConfigRepositoryEvent;
	public final Class<?> com_ibm_websphere_management_AdminClientFactory;
	public final Class<?> com_ibm_websphere_management_AdminClient;
	public final Class<?> com_ibm_websphere_management_repository_DocumentContentSource;
	public final Class<?> com_ibm_websphere_management_repository_Document;
	public final Class<?> com_ibm_websphere_management_Session;
	public final Class<?> com_ibm_websphere_security_auth_WSSubject;
	public final Class<?> com_ibm_ws_security_util_PasswordUtil;
	public final Class<?> com_ibm_websphere_security_Result;

    /**
     *
     * @return an initialized WebSphereIntrospector instance
     * @throws RuntimeException
     */
    public synchronized static WebSphereIntrospector instance() throws RuntimeException {
        // If the constructor throws, INSTANCE stays null, so the next call tries to load the
        // classes again.
        if (null == INSTANCE) INSTANCE = new WebSphereIntrospector();
        return INSTANCE;
    }

    /**
     * No one uses this constructor from outside this class
     * @throws RuntimeException
     */
    private WebSphereIntrospector() throws RuntimeException {
        try {

            // A single class that is missing aborts construction; the ClassNotFoundException
            // becomes a RuntimeException that carries only its message text, not the exception as
            // a cause.
            wsCredentialClass = Class.forName("com.ibm.websphere.security.cred.WSCredential");
            // Outside Liberty profile, the principal, admin-client, configuration-repository and
            // PasswordUtil classes are loaded too; on Liberty they stay null.
            if (!SsoEnvUtil.isLibertyProfile()){
                wsPrincipalClass = Class.forName("com.ibm.websphere.security.auth.WSPrincipal");
                com_ibm_websphere_management_repository_ConfigChangeNotifier = Class.forName("com.ibm.websphere.management.repository.ConfigChangeNotifier");
                com_ibm_websphere_management_repository_ConfigRepositoryEvent = Class.forName("com.ibm.websphere.management.repository.ConfigRepositoryEvent");
                com_ibm_websphere_management_AdminClientFactory = Class.forName("com.ibm.websphere.management.AdminClientFactory");
                com_ibm_websphere_management_AdminClient = Class.forName("com.ibm.websphere.management.AdminClient");
                com_ibm_websphere_management_repository_DocumentContentSource = Class.forName("com.ibm.websphere.management.repository.DocumentContentSource");
                com_ibm_websphere_management_repository_Document = Class.forName("com.ibm.websphere.management.repository.Document");
                com_ibm_websphere_management_Session = Class.forName("com.ibm.websphere.management.Session");
                com_ibm_ws_security_util_PasswordUtil = Class.forName("com.ibm.ws.security.util.PasswordUtil");
            } else {
                wsPrincipalClass = null;
                com_ibm_websphere_management_repository_ConfigChangeNotifier = null;
                com_ibm_websphere_management_repository_ConfigRepositoryEvent = null;
                com_ibm_websphere_management_AdminClientFactory = null;
                com_ibm_websphere_management_AdminClient = null;
                com_ibm_websphere_management_repository_DocumentContentSource = null;
                com_ibm_websphere_management_repository_Document = null;
                com_ibm_websphere_management_Session = null;
                com_ibm_ws_security_util_PasswordUtil = null;
            }
            // These classes are required in both environments.
            userRegistryClass = Class.forName("com.ibm.websphere.security.UserRegistry");
            ssoTokenClass = Class.forName("com.ibm.wsspi.security.token.SingleSignonToken");
            wsCredTokenCallbackImplClass = Class.forName("com.ibm.websphere.security.auth.callback.WSCredTokenCallbackImpl");
            wsLoginFailedExceptionClass = Class.forName("com.ibm.websphere.security.auth.WSLoginFailedException");
            tokenExpiredExceptionClass = Class.forName("com.ibm.websphere.security.auth.TokenExpiredException");
            com_ibm_websphere_security_auth_WSSubject = Class.forName("com.ibm.websphere.security.auth.WSSubject");
            com_ibm_websphere_security_Result = Class.forName("com.ibm.websphere.security.Result");
        } catch (ClassNotFoundException cnfe) {
            // nothing more I can do
            throw new RuntimeException(cnfe.toString());
        }
    }

    /**
     * @param wsCredential
     * @return a dynamic proxy to com.ibm.websphere.security.cred.WSCredential
     */
    public static IWsCredential getWsCredentialProxy(Object wsCredential) {
        // INSTANCE is read without calling instance(), so if no instance exists yet this
        // dereferences null and throws NullPointerException.
        ArgsChecker.checkClass(wsCredential, INSTANCE.wsCredentialClass, "wsCredential");
        return (IWsCredential)ProxyUtil.newProxyInstance(IWsCredential.class,
                                                         new WebSphereInvocationHandler(wsCredential));
    }

    /**
     * @return a dynamic proxy to com.ibm.websphere.security.UserRegistry
     */
    public static IUserRegistry getUserRegistryProxy() throws Exception {
        Object userRegistry;

        // Full WebSphere finds the registry by the JNDI name "UserRegistry"; Liberty asks
        // RegistryHelper for the registry of the realm named "TPCRealm". Each call does a fresh
        // lookup and builds a new proxy.
        if (!SsoEnvUtil.isLibertyProfile()){
            InitialContext ctx = new InitialContext();
            userRegistry = ctx.lookup("UserRegistry");
        } else {
            userRegistry = RegistryHelper.getUserRegistry("TPCRealm");
        }

        // Unlike the other getters, the looked-up object is wrapped without a class check.
        return (IUserRegistry)ProxyUtil.newProxyInstance(IUserRegistry.class,
                                                         new WebSphereInvocationHandler(userRegistry));
    }

    /**
     * @param ssoToken
     * @return a dynamic proxy to com.ibm.wsspi.security.token.SingleSignonToken
     */
    public static ISsoToken getSsoTokenProxy(Object ssoToken) {
        ArgsChecker.checkClass(ssoToken, INSTANCE.ssoTokenClass, "ssoToken");
        return (ISsoToken)ProxyUtil.newProxyInstance(ISsoToken.class,
                                                     new WebSphereInvocationHandler(ssoToken));
    }

    /**
     * @param callback
     * @return a dynamic proxy to com.ibm.websphere.security.auth.callback.WSCredTokenCallbackImpl
     */
    public static ICredentialTokenCallback getCredentialTokenCallbackProxy(Object callback) {
        ArgsChecker.checkClass(callback, INSTANCE.wsCredTokenCallbackImplClass, "callback");
        return (ICredentialTokenCallback)
        ProxyUtil.newProxyInstance(ICredentialTokenCallback.class,
                                   new WebSphereInvocationHandler(callback));
    }

    /**
     * @param wsLoginFailedException
     * @return a dynamic proxy to com.ibm.websphere.security.auth.WSLoginFailedException
     */
    public static IWSLoginFailedException getWSLoginFailedExceptionProxy(Object wsLoginFailedException) {
        ArgsChecker.checkClass(wsLoginFailedException, INSTANCE.wsLoginFailedExceptionClass, "wsLoginFailedException");
        return (IWSLoginFailedException)
        ProxyUtil.newProxyInstance(IWSLoginFailedException.class,
                                   new WebSphereInvocationHandler(wsLoginFailedException));
    }

    /**
     * @param wsConfigChangeNotifier
     * @return a dynamic proxy to com.ibm.websphere.management.repository.ConfigChangeNotifier
     */
    public static IConfigChangeNotifier getWSConfigChangeNotifierProxy(Object wsConfigChangeNotifier) {
        ArgsChecker.checkClass(wsConfigChangeNotifier,
                   INSTANCE.com_ibm_websphere_management_repository_ConfigChangeNotifier,
                   "wsConfigChangeNotifier");

        return (IConfigChangeNotifier)
        ProxyUtil.newProxyInstance(IConfigChangeNotifier.class,
                                   new WebSphereInvocationHandler(wsConfigChangeNotifier));
    }

    /**
     * @param wsConfigRepositoryEvent
     * @return a dynamic proxy to com.ibm.websphere.management.repository.ConfigRepositoryEvent
     */
    public static IConfigRepositoryEvent getWSConfigRepositoryEventProxy(Object wsConfigRepositoryEvent) {
        ArgsChecker.checkClass(wsConfigRepositoryEvent,
                   INSTANCE.com_ibm_websphere_management_repository_ConfigRepositoryEvent,
                   "wsConfigRepositoryEvent");

        return (IConfigRepositoryEvent)
        ProxyUtil.newProxyInstance(IConfigRepositoryEvent.class,
                                   new WebSphereInvocationHandler(wsConfigRepositoryEvent));
    }

	/**
	 * Method names and parameter types must match methods on the wrapped WebSphere class, because
	 * the handler resolves each call only by name and the interface's declared parameter types.
	 */
	public interface IWsCredential {
		String getRealmName();
		String getHostName();
		boolean isForwardable();
		long getExpiration();
		String getSecurityName();
		byte[] getCredentialToken();
	}

	public interface IUserRegistry {
		List getGroupsForUser(final String user);
		String getRealm();
		boolean isValidGroup(final String group);
		/**
		 * The registry returns a WebSphere Result object; the handler wraps it as IResult, because
		 * the class simple name "Result" maps to the nested interface IResult.
		 */
		IResult getUsers(final String pattern, final int limit);
		IResult getGroups(final String pattern, final int limit);
	}

	public interface ISsoToken {
		byte[] getBytes();
	}

	public interface ICredentialTokenCallback {
		void setCredToken(byte[] credToken);
	}

	public interface IWSLoginFailedException {
		ArrayList getExceptions();
	}

	public interface IConfigChangeNotifier  {
		String getUri();
	}

	public interface IConfigRepositoryEvent {
		/**
		 * The handler builds the returned array: each element of a one-dimensional WebSphere array
		 * is wrapped, and the array's element type comes from the name mapping in getWSProxyClass.
		 */
		IConfigChangeNotifier [] getChanges();
	}

    /**
     *
     * @param o wrap this object in a proxy
     * @return proxy to the instance
     * @throws ClassNotFoundException
     */
    public static Object getWSProxy(Object o) throws ClassNotFoundException  {
        // When o is itself a Class, the interface is chosen from that class, but the Class object
        // is still the delegate that receives the calls.
        final Class<?> wsClass = o instanceof Class ? (Class)o : o.getClass();
        final Class<?> proxyClass = getWSProxyClass(wsClass);
        return ProxyUtil.newProxyInstance(proxyClass, new WebSphereInvocationHandler(o));
    }

    static Class<?> getWSProxyClass(Class<?> wsClass) throws ClassNotFoundException {
        String wsClassName = wsClass.getName();
        // Only the simple name is kept, and an "Impl" suffix is dropped. For example,
        // com.ibm.websphere.security.Result becomes "Result" and maps to
        // WebSphereIntrospector$IResult, and a class named FooImpl maps to IFoo. A name with no
        // matching nested interface throws ClassNotFoundException.
        wsClassName = wsClassName.substring(wsClassName.lastIndexOf('.') + 1);
        if (wsClassName.endsWith("Impl")) wsClassName = wsClassName.substring(0, wsClassName.length() - 4);
        return Class.forName(WebSphereIntrospector.class.getName() + "$" + "I" + wsClassName);
    }
	/**
	 *
	 * @param o an instance or an array of instances
	 * @return true if is in com.ibm.websphere.* or com.ibm.ws.*
     * @throws ClassNotFoundException
	 */
	static boolean isWsType(Object o) throws ClassNotFoundException {
        boolean isWsType = false;
        if (o != null) {
            Class<?> c = o.getClass();
            // An array class's own name starts with "[", so arrays are judged by the type that
            // ProxyUtil.getArrayType returns.
            String cname = c.getName();
            if (c.isArray())
                cname = ProxyUtil.getArrayType(c).getName();
            // The "com.ibm.ws" prefix also matches packages such as com.ibm.wsspi, and it already
            // covers every name that starts with "com.ibm.websphere".
            isWsType = cname.startsWith("com.ibm.websphere") ||
                       cname.startsWith("com.ibm.ws");
        }
        return isWsType;
	}
	/**
	 *
	 * @param o an instance or an array of instances
	 * @return true if is com.ibm.ws.pmi.j2ee.*
     * @throws ClassNotFoundException
	 */
	static boolean isWsPmiJ2eeType(Object o) throws ClassNotFoundException {
        boolean isWsPmiType = false;
        if (o != null) {
            Class<?> c = o.getClass();
            String cname = c.getName();
            if (c.isArray())
                cname = ProxyUtil.getArrayType(c).getName();
            // The handler uses this check to leave objects from this package unwrapped, even
            // though isWsType also accepts them.
            isWsPmiType = cname.startsWith("com.ibm.ws.pmi.j2ee");
        }
        return isWsPmiType;
	}

	/**
	 * Holds the raw WebSphere object for one proxy; every call made on the proxy, including Object
	 * methods such as toString, passes through invoke.
	 */
	static final class WebSphereInvocationHandler implements InvocationHandler {
		final Object delegate;
		WebSphereInvocationHandler(Object delegate) {
			this.delegate = delegate;
		}
		public Object invoke(Object proxy, Method method, Object [] args)
			throws Throwable
		{
			final String methodName = method.getName();
			Class<?> [] argTypes = method.getParameterTypes();
			// The interface's declared parameter types are passed along, so overloads on the
			// delegate are chosen by the interface signature rather than by the runtime types of
			// the arguments.
			Object ret = ProxyUtil.invokeN(delegate, methodName, args, argTypes);
			// Wrap returned WebSphere types (and one-dimensional arrays of them)
			// in dynamic proxies.
			if (ret != null && isWsType(ret) && !isWsPmiJ2eeType(ret)) {
				Class<?> c = ret.getClass();
				if (c.isArray()) {
					// Arrays with two or more dimensions are returned as they are, without
					// wrapping.
					if (1 == ProxyUtil.getArrayDimension(c)) {
						c = ProxyUtil.getArrayType(c);
						final int length = Array.getLength(ret);
						final Object proxyArray =
							Array.newInstance(getWSProxyClass(c), length);
						for (int i = 0; i < length; ++i) {
							Array.set(proxyArray, i, getWSProxy(Array.get(ret, i)));
						}
						ret = proxyArray;
					}
				} else {
					// A WebSphere result with no matching nested interface makes getWSProxyClass
					// throw ClassNotFoundException out of this proxy call.
					ret = getWSProxy(ret);
				}
			}
			return ret;
		}
	}

	public interface IResult {
        List<?> getList();
        boolean hasMore();
    }

    /**
     * Like the other interfaces below, this one is reached only by the name mapping in
     * getWSProxyClass, for example PasswordUtil to IPasswordUtil and WSSubject to IWSSubject.
     */
    public interface IPasswordUtil {
        String encode(String s);
        String decode(String s);
    }

    /**
     * Has no methods, so a Session returned by IAdminClient.isAlive can only be held or passed on,
     * or used through Object methods.
     */
    public interface ISession {}

    public interface IWSSubject {
        Subject getRunAsSubject();
        <T>T doAs(Subject subject, PrivilegedAction<T> as);
        <T>T doAs(Subject subject, PrivilegedExceptionAction<T> as);
        Subject getCallerSubject();
    }

    public interface IAdminClient {
        void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter, Object handback);
        void removeNotificationListener(ObjectName name, NotificationListener listener);
        Set  queryMBeans(ObjectName name, QueryExp query);
        Set  queryNames(ObjectName name, QueryExp query);
        ISession isAlive();
        Object invoke(ObjectName name, String operationName, Object params[], String signature[]);
        Object getAttribute(ObjectName name, String attribute);
    }

    public interface IAdminClientFactory {
        IAdminClient createAdminClient(Properties config);
    }

    /**
     * Returns the user ID portion of the Principal.
     *
     * @param subject
     * @return the user ID or null if the subject does not have a WSPrincipal
     */
    public static String getUserPrincipal(javax.security.auth.Subject subject) {
        // Calls instance(), so this works even if nothing has been initialized yet; on Liberty,
        // wsPrincipalClass is null.
        Set principals = subject.getPrincipals(instance().wsPrincipalClass);
        String principalName = null;
        if (principals != null && principals.size() > 0) {
            // If several matching principals exist, the name comes from whichever one the set's
            // iterator returns first.
            principalName = ((java.security.Principal)principals.iterator().next()).getName();
        }

        return principalName;
    }

    /**
     * Gets the names of the groups of which the named user is a member.
     *
     * @param name  the name of the user whose groups are to be returned
     * @return the names of the groups of which the named user is a member; if none, an empty array
     */
    // CHECKSTYLE:OFF
    public static String[] getGroups(String name) throws Exception {
        // CHECKSTYLE:ON
        try {
            // A new registry lookup and proxy are made on every call.
            IUserRegistry registryProxy = getUserRegistryProxy();
            List groupSecurityNames = registryProxy.getGroupsForUser(name);
            // Group security names are converted to strings and lose their leading realm segment,
            // so "realm/admins" becomes "admins".
            return stripRealm(groupSecurityNames);
        } catch (Exception pEx) {
            // Matched by class name, so any exception in the cause chain whose class name contains
            // "EntryNotFoundException" means an unknown user and yields an empty array.
            for (Throwable t = pEx; t != null; t = t.getCause()) {
                if (t.getClass().getName().contains("EntryNotFoundException")){
                    return new String[0];
                }
            }
            // Rethrows the original top-level exception, not the cause that was inspected.
            throw pEx;
        }
    }

	public static String stripRealm(final String s) {
		// Matches one or more characters that are neither "/" nor "\" followed by one such
		// separator; replaceFirst removes only the first match. For example, "r/g" becomes "g",
		// "a\b/c" becomes "b/c", and "g" is unchanged.
		final String pattern = "[^/\\\\]+[/\\\\]";
		return null != s ? s.replaceFirst(pattern, "") : null;
	}

	public static String [] stripRealm(final List l) {
		// A null or empty list leaves the shared immutable empty list in place, so the result is a
		// zero-length array, not null.
		List newList = Collections.EMPTY_LIST;
		if (null != l && l.size() > 0) {
			newList = new ArrayList(l.size());
			for (final Iterator it = l.iterator(); it.hasNext(); ) {
				// Each element goes through toString, so elements that are not strings are
				// stripped by their string form.
				newList.add(stripRealm(it.next().toString()));
			}
		}
		// The sized String[0] argument makes toArray return a String[] rather than an Object[], so
		// the cast holds.
		return (String [])(String [])newList.toArray(new String[0]);
	}
}
