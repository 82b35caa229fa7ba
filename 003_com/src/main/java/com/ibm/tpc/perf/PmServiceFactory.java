package com.ibm.tpc.perf;

import com.ibm.tpc.common.api.TPCMessage;
import com.syrerio.sanmgmt.middleware.data.ApiServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.lang.reflect.Constructor;
import java.util.Properties;

/**
 * Base factory that builds a service either as a local implementation class, loaded by name, or as
 * a proxy bound through ApiServiceRegistry. When isSingletonService() is true, the first instance
 * created is cached and returned by every later call.
 */
public abstract class PmServiceFactory
{
	// the cached properties and the service instance
	private volatile Properties props =		null;
	/**
	 * Cached singleton instance. It is written only inside the synchronized create methods and
	 * stays null for non-singleton services.
	 */
	private Object service =		null;

	
	// message IDs
	private static final int ERR_SERVICE_INIT =			101;		// failed to init/load the PM service


	// default constructor
	protected PmServiceFactory()
	{
		
	}
	
	/**
	 * Interface class handed to ApiServiceRegistry when a proxy is bound.
	 */
	public abstract Class getServiceClass();
	
	/**
	 * Property key whose value names the implementation class to load; the internal path may
	 * append a class suffix to it.
	 */
	public abstract String getServiceImpl();
	
	/**
	 * Property names copied from PmProperties; returning null copies every property instead.
	 */
	public abstract String[] getDefaultPropNames();
	
	/**
	 * True makes the factory cache and reuse a single service instance.
	 */
	public abstract boolean isSingletonService();
	
	/*****************************************************************************************/
	
	// properties getter method
	protected final Properties getProps()
	{
		// Unsynchronized fast path; the first load goes through the synchronized loadProperties,
		// which checks again.
		if (this.props != null) return props;
		// Lazily builds and caches the property set on first access.
		return loadProperties();
	}

	// non-public property setter method
	protected synchronized void setProps(Properties propNew)
	{
		// Replaces the cache wholesale; passing null makes the next getProps reload from
		// PmProperties.
		props = propNew;
	}

	// load the metadata properties into this PM installation
	protected synchronized Properties loadProperties()
	{
		// load the properties if not previously loaded
		if (props != null) return props;
		
		// The shared installation-wide property source.
		final PmProperties pp =				PmProperties.getInstance();
		// A non-null array restricts the load to these keys, and an empty array yields an empty
		// set.
		final String[] astrDef =			getDefaultPropNames();
		// Reused for each lookup inside the loop below.
		String strCurr =					null;
		
		// Filled locally and published only when complete, so a getProps call that skips the lock
		// never sees a partly filled set.
		final Properties propNew = new Properties();

		// load the core default properties by default, or a subset of properties if managed elsewhere
		if (astrDef != null)
		{
			// Names missing from PmProperties are skipped, because Properties rejects null values.
			for (int nCurr = 0; nCurr < astrDef.length; ++nCurr)
			{
				// Reads through PmProperties.getProperty, so its defaults apply as well.
				strCurr = pp.getProperty(astrDef[nCurr]);
				// Only keys that have a value are copied.
				if (strCurr != null) propNew.put(astrDef[nCurr], strCurr);
			}
		}
		else
		{
			// if not managed elsewhere, just load all props
			propNew.putAll(pp);
		}
		
		// publish the completed property set
		props = propNew;
		
		// Returns the cached instance itself rather than a copy, so callers who change it change
		// the cache.
		return props;
	}
	
	// create or return the proxy service instance
	protected Object getExternalService(String strUsername, String strPassword, Properties propCust, Properties propCurr) throws ServiceCreationException
	{
		// don't instantiate a new instance of the service if this is a singleton service
		if (isSingletonService() && (service != null)) return service;
		
		// instantiate an external provider of the service
		return createExternalService(strUsername, strPassword, propCust, propCurr);
	}
	
	// create or return the local service instance
	protected Object getInternalService(String strClassSuffix, String strUsername, String strPassword, Properties propCust, Properties propCurr) throws ServiceCreationException
	{
		// don't instantiate a new instance of the service if this is a singleton service
		if (isSingletonService() && (service != null)) return service;
		
		// The synchronized create method checks the singleton again, so two racing callers still
		// get one instance.
		return createInternalService(strClassSuffix, strUsername, strPassword, propCust, propCurr);
	}
	
	// create a new instance of the proxy service implementation
	protected synchronized Object createExternalService(String strUsername, String strPassword, Properties propCust, Properties propCurr) throws ServiceCreationException
	{
		// don't instantiate a new instance if this is a singleton service and a singleton it already exists
		if (isSingletonService() && (service != null)) return service;
		
		// Merged property set, built from the current properties, then customer overrides, then
		// explicit credentials.
		Properties	clone =			null;
		// Implementation class name taken from the override property; null or empty selects the
		// proxy.
		String		name =			null;
		// The created service, kept as the singleton when caching is on.
		Object		objRet =		null;
		
		// consolidate property sources for this service method
		clone = overrideProperties(strUsername, strPassword, propCust, propCurr);

		// see if an internal implementation is requested via an override property
		name = clone.getProperty(getServiceImpl());
		
		// if an internal implementation is requested...
		if (name != null && name.length() > 0)
		{
			// instantiate the PM internal implementation service instance
			objRet = instantiateServiceClass(name, clone);
		}
		else
		{
			// instantiate the proxy for the external service
			objRet = instantiateTpcProxy(getServiceClass(), clone);
		}
		
		// if this is a singleton app, save the instance
		if (isSingletonService()) service = objRet;
		
		// The same instance is returned to the caller and kept in the cache.
		return objRet;
	}
	
	// create a new instance of the local service implementation
	protected synchronized Object createInternalService(String strClassSuffix, String strUsername, String strPassword, Properties propCust, Properties propCurr) throws ServiceCreationException
	{
		// don't instantiate a new instance if this is a singleton service and a singleton it already exists
		if (isSingletonService() && (service != null)) return service;
		
		// Merged property set used for the lookup and passed to the constructor.
		Properties	clone =			null;
		// Class name resolved from the suffixed key first, then from the plain key.
		String		name =			null;
		// The created service, kept as the singleton when caching is on.
		Object		objRet =		null;
		
		// consolidate property sources for this service method
		clone = overrideProperties(strUsername, strPassword, propCust, propCurr);
		
		// see if an implementation is explicitly requested via an override property
		if (strClassSuffix != null && strClassSuffix.length() > 0)
			name =						clone.getProperty(getServiceImpl() + strClassSuffix);
		
		// if no override implementation is defined, use the local default implementation
		if (name == null)
		{
			name =						clone.getProperty(getServiceImpl());
			
			// add the class suffix to the default implementation class name
			if (name != null && strClassSuffix != null) name += strClassSuffix;
		}
		// load the class
		// When neither key holds a value, name is null and Class.forName fails, which surfaces as
		// a ServiceCreationException.
		objRet =						instantiateServiceClass(name, clone);
		
		// if this is a singleton app, save the instance
		if (isSingletonService()) service = objRet;
		
		// The same instance is returned to the caller and kept in the cache.
		return objRet;
	}

	// instantiate a service implementation class by name through its Properties constructor
	protected static Object instantiateServiceClass(String strClassName, Properties propCurr) throws ServiceCreationException
	{
		// instantiate the perf mgr service implementation
		Class cls =					null;
		// The class must declare a constructor that takes exactly one Properties argument.
		Constructor con =			null;
		// Stays null only if an exception is thrown, and that case rethrows.
		Object objRet =				null;
		
		// Load, lookup and construction failures all become one ServiceCreationException that
		// names the class.
		try
		{
			// Uses the class loader of this class.
			cls =					Class.forName(strClassName);
			// getDeclaredConstructor also finds a non-public constructor, but newInstance still
			// enforces access.
			con =					cls.getDeclaredConstructor(new Class[] { Properties.class });
			// Exceptions thrown by the constructor arrive wrapped in InvocationTargetException and
			// are caught below.
			objRet =				con.newInstance(new Object[] { propCurr });
		}
		catch (Exception exc)
		{
			// The error message carries the class name that failed to load.
			final TPCMessage msg = MsgUtil.getMsg(ERR_SERVICE_INIT, 'E', strClassName);
			
			// The original exception is kept as the cause.
			throw new ServiceCreationException(msg, exc);
		}
		
		// Non-null when the try block completes normally.
		return objRet;
	}

	// instantiate the TPC proxy service
	protected static Object instantiateTpcProxy(Class clsServiceClass, Properties propCurr) throws ServiceCreationException
	{
		// Proxy returned by one of the four bind variants.
		Object		objRet =	null;
		// Remote host; when missing or empty, a local binding is used.
		String		strHost =	null;
		// Raw port text, parsed below.
		String		strPort =	null;
		// User name; a security context needs both this and the password to be non-empty.
		String		strUser =	null;
		// Password; a security context needs both this and the user name to be non-empty.
		String		strPwd =	null;
		// -1 stands for "no valid port" and forces the local binding.
		int			iPortNo =	-1;
		// Stays null when no credentials are given, which selects the bind overloads without a
		// context.
		SecurityContext sc =	null;
		
		// get the auth info necessary to connect to the web service endpoint
		strHost =				propCurr.getProperty("com.ibm.tpc.perf.AppServerAddr");
		// Null here makes parseInt throw NumberFormatException, leaving the port at -1.
		strPort =				propCurr.getProperty("com.ibm.tpc.perf.AppServerSoapPort");
		// These two keys are the ones overrideProperties replaces with explicit credentials.
		strUser =				propCurr.getProperty("com.ibm.tpc.perf.AppServerUname");
		// Holds the password the caller supplied.
		strPwd =				propCurr.getProperty("com.ibm.tpc.perf.AppServerPwd");
		
		// Any text that is not a number keeps iPortNo at -1.
		try
		{
			// "0" or a negative value parses without error but still fails the greater-than-zero
			// check below.
			iPortNo = Integer.parseInt(strPort);
		}
		catch (NumberFormatException e1)
		{
			// an invalid port falls back to a local binding below
		}
		
		// set the client context to the caller's connection credential
		if (strUser != null && strUser.length() > 0 && strPwd != null && strPwd.length() > 0)
			sc = new UserSecurityContext(strUser, strPwd);
		
		// bind the service class to the PerformanceManagerService
		try
		{
			// A remote bind needs both a non-empty host and a positive port; otherwise the bind is
			// local.
			if (strHost != null && strHost.length() > 0 && iPortNo > 0)
			{
				// if the caller provides credentials/endpoint info...
				if (sc != null)
				{
					// All four variants bind the fixed service name "PerformanceManagerService".
					objRet = ApiServiceRegistry.bind(strHost, iPortNo, "PerformanceManagerService", clsServiceClass, sc);
				}
				else
				{
					// otherwise connect without a caller security context
					objRet = ApiServiceRegistry.bind(strHost, iPortNo, "PerformanceManagerService", clsServiceClass);
				}
			}
			else
			{
				// Local binding, with a security context only when credentials were given.
				if (sc != null)
				{
					// if the caller provides credentials...
					objRet =			ApiServiceRegistry.bindLocal("PerformanceManagerService", clsServiceClass, sc);
				}
				else
				{
					// otherwise connect locally without a caller security context
					objRet =			ApiServiceRegistry.bindLocal("PerformanceManagerService", clsServiceClass);
				}
			}
		}
		catch (Exception exc)
		{
			// The message names the bind call, not the class.
			final TPCMessage msg = MsgUtil.getMsg(ERR_SERVICE_INIT, 'E', "ServiceRegistry.bind()");
			
			// The bind failure is kept as the cause.
			throw new ServiceCreationException(msg, exc);
		}
		
		// Non-null when a bind call returns normally.
		return objRet;
	}
	
	/**
	 * Returns a new Properties object: a copy of propCurr with propCust laid over it, then
	 * explicit credentials when both are non-null. Neither input is modified.
	 */
	protected static Properties overrideProperties(String strUsername, String strPassword, Properties propCust, Properties propCurr)
	{
		// Starts from a clone, so changes here never reach propCurr.
		Properties propRet =			null;
		
		// use a copy of the current properties as our baseline
		if (propCurr != null)
			propRet =					(Properties)propCurr.clone();
		else
			propRet =					new Properties();
			
		// add or override baseline properties with the caller-provided props
		if (propCust != null) propRet.putAll(propCust);
		
		// override caller-provided properties with explicitly provided credentials
		if (strUsername != null && strPassword != null)
		{
			// Credentials are applied only when the user name and password are both non-null; one
			// alone is ignored.
			propRet.setProperty("com.ibm.tpc.perf.AppServerUname", strUsername);
			// Stored with the password key that instantiateTpcProxy reads.
			propRet.setProperty("com.ibm.tpc.perf.AppServerPwd", strPassword);
		}
		
		// Never null.
		return propRet;
	}

}
