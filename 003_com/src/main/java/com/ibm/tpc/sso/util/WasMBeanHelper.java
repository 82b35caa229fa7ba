/*
 * Static helpers that reach the application server's configuration through JMX. They find MBeans
 * on the local MBean server by ObjectName pattern, invoke operations with a signature built from
 * the arguments' runtime classes, and read or filter AttributeLists. Most configuration reads
 * follow one order: get the local server and the ConfigService MBean, create a session object
 * through WebSphereIntrospector, resolve a configuration object such as "Security" or "LTPA", call
 * getAttributes, then discard the session in a finally block. LTPA keys are exported and imported
 * through the SecurityAdmin MBean with one fixed key password, and the creation-date property is
 * dropped.
 */
package com.ibm.tpc.sso.util;

import com.ibm.tpc.sso.common.SsoUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.InstanceNotFoundException;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

/**
 * Holder of static helpers only; the private constructor prevents instances.
 */
public final class WasMBeanHelper {

	public static final String websphere_repository_change = "websphere.repository.change";

	public static final String WIM_USER_REGISTRY = "WIMUserRegistry";

	public static final String LOCAL_OS_USER_REGISTRY = "LocalOSUserRegistry";

	public static final String CUSTOM_USER_REGISTRY = "CustomUserRegistry";

	public static final String LDAP_USER_REGISTRY = "LDAPUserRegistry";

	public static final String FILE_USER_REGISTRY = "FileUserRegistry";

	public static final String UNKNOWN_USER_REGISTRY = "UnknownUserRegistry";

	/**
	 * Patterns use a wildcard domain and a trailing ",*", so key property order and extra key
	 * properties on the registered names do not stop a match.
	 */
	static final String qConfigRepositoryON = "*:name=repository,type=ConfigRepository,*";

	static final String qConfigServiceON = "*:name=ConfigService,*";

	static final String qSsoConfigSynchronizerON = "TPC:name=SsoConfigSynchronizer,*";

	/**
	 * Prefix marking attributes that are dropped from the requested attribute names and from
	 * returned attribute lists.
	 */
	static final String _Websphere_ = "_Websphere_";

	private WasMBeanHelper() {
		// don't use
	}

	/**
	 * @return the repository MBean
	 */
	public static ObjectName getConfigRepositoryMBean(MBeanServer mbeanServer) {
		// Any failure, including a malformed pattern or a server error, is swallowed here, so
		// callers get null instead of an exception.
		ObjectName repositoryMBean = null;
		try {
			repositoryMBean = query(mbeanServer, qConfigRepositoryON);
		} catch (Exception e) {
			repositoryMBean = null;
		}
		return repositoryMBean;
	}

	/**
	 * @return the ConfigService MBean
	 */
	public static ObjectName getConfigServiceMBean(MBeanServer mbeanServer) {
		ObjectName configServiceMBean = null;
		try {
			configServiceMBean = query(mbeanServer, qConfigServiceON);
		} catch (Exception e) {
			configServiceMBean = null;
		}
		return configServiceMBean;
	}

	/**
	 * Returns only the first match; when several MBeans match, the pick follows the Set's
	 * iteration order. Returns null when nothing matches, but a malformed pattern throws.
	 */
	public static ObjectName query(final MBeanServer mbeanServer, String qON)
			throws MalformedObjectNameException {
		ObjectName on = null;
		Set<ObjectInstance> instances = mbeanServer.queryMBeans(new ObjectName(qON), null);
		if (instances != null && instances.size() > 0) {
			ObjectInstance oi = instances.iterator().next();
			on = oi.getObjectName();
		}
		return on;
	}

	/**
	 * Get the class names of the array
	 *
	 * @param values the values whose class names are wanted
	 * @param convertPrimitiveWrappers true if we should convert primitive wrappers to their primitive type names
	 * @return the array of string representation of the class names
	 */
	public static final String[] getClasses(Object values[], boolean convertPrimitiveWrappers) {
		// A null or empty array gives an empty signature, which matches a no-argument operation.
		if (values == null || values.length == 0)
			return new String[0];

		int len = values.length;
		String classes[] = new String[len];
		for (int i = 0; i < len; i++) {
			// Each element must be non-null, because getClass is called on it.
			Class<? extends Object> type = values[i].getClass();
			// Example: {"a.xml", Boolean.TRUE} with conversion on gives {"java.lang.String",
			// "boolean"}, the form JMX uses for an operation declared with a primitive parameter.
			if (isPrimitiveWrapper(type) && convertPrimitiveWrappers) {
				classes[i] = primitiveType(type);
			} else {
				classes[i] = type.getName();
			}
		}
		return classes;
	}

	/**
	 * Return true if the Class instance passed in represents a primitive wrapper.
	 */
	static boolean isPrimitiveWrapper(Class<?> c) {
		return c == Boolean.class || c == Byte.class || c == Character.class || c == Short.class
				|| c == Integer.class || c == Float.class || c == Long.class || c == Double.class;
	}

	/**
	 * Return the primitive type of a wrapper
	 */
	static String primitiveType(Class<?> wrapper) {
		if (wrapper == Boolean.class) {
			return "boolean";
		} else if (wrapper == Integer.class) {
			return "int";
		} else if (wrapper == Double.class) {
			return "double";
		} else if (wrapper == Float.class) {
			return "float";
		} else if (wrapper == Long.class) {
			return "long";
		} else if (wrapper == Short.class) {
			return "short";
		} else if (wrapper == Byte.class) {
			return "byte";
		} else if (wrapper == Character.class) {
			return "char";
		} else {
			// Any class that is not one of the eight wrappers keeps its fully qualified name.
			return wrapper.getName();
		}
	}

	public static Object getAttributeValue(String name, AttributeList al) {
		Attribute attribute = getAttribute(name, al);
		// Null when the list is null, when no attribute has that name, or when the attribute's own
		// value is null.
		return (attribute != null) ? attribute.getValue() : null;
	}

	/**
	 * Extract an attribute from a list of attributes in order to remove 
	 * the contents of the attribute from the list
	 * @param name the attribute to extract
	 * @param al the list of attributes
	 * @return the value of the attribute, or null if not found
	 */
	public static Object extractAttributeValue(String name, AttributeList al) {
		// Removes the first attribute with that name, so a later addAll of the list does not copy
		// it again.
		Attribute attribute = getAttribute(name, al);
		if (attribute != null)
			al.remove(attribute);
		return (attribute != null) ? attribute.getValue() : null;
	}

	/**
	 * Linear scan with a case-sensitive exact name match; the first match wins. Every element is
	 * cast to Attribute, so the list must hold only Attribute objects.
	 */
	public static Attribute getAttribute(String name, AttributeList al) {
		Attribute attribute = null;
		if (al != null) {
			for (Iterator<?> it = al.iterator(); it.hasNext();) {
				Attribute candidate = (Attribute) it.next();
				if (candidate.getName().equals(name)) {
					attribute = candidate;
					break;
				}
			}
		}
		return attribute;
	}

	public static Object invokeMBean(MBeanServer mbeanServer, ObjectName mbean, String operation,
			Object[] params) throws Exception {
		// The signature comes from getClasses with wrapper conversion on, so each argument's
		// runtime class decides which overload is invoked.
		return mbeanServer.invoke(mbean, operation, params, getClasses(params, true));
	}

	/**
	 * Matches by substring on the whole ObjectName text, checking in a fixed order. Example: a
	 * name containing "LDAPUserRegistry" fails the WIM and LocalOS checks and returns
	 * LDAP_USER_REGISTRY. FILE_USER_REGISTRY is never returned; anything unmatched gives
	 * UNKNOWN_USER_REGISTRY. A null name throws.
	 */
	public static String deriveActiveUserRegistry(ObjectName on) {
		String text = on.toString();
		if (text.indexOf(WIM_USER_REGISTRY) >= 0)
			return WIM_USER_REGISTRY;
		if (text.indexOf(LOCAL_OS_USER_REGISTRY) >= 0)
			return LOCAL_OS_USER_REGISTRY;
		if (text.indexOf(LDAP_USER_REGISTRY) >= 0)
			return LDAP_USER_REGISTRY;
		if (text.indexOf(CUSTOM_USER_REGISTRY) >= 0)
			return CUSTOM_USER_REGISTRY;
		return UNKNOWN_USER_REGISTRY;
	}

	/**
	 * Unlike query, an empty or null result throws InstanceNotFoundException carrying the pattern
	 * text, so a successful return is never null.
	 */
	public static ObjectName getSsoConfigSynchronizerMBean(WebSphereIntrospector.IAdminClient adminClient)
			throws JMException {
		ObjectName pattern = new ObjectName(qSsoConfigSynchronizerON);
		Set<?> set = adminClient.queryNames(pattern, null);
		ObjectName on = null;
		if (set != null && set.size() > 0) {
			on = (ObjectName) set.iterator().next();
		} else {
			throw new InstanceNotFoundException(pattern.toString());
		}
		return on;
	}

	/**
	 * Decodes an encoded password
	 * 
	 * @param password an encoded password
	 * @return the decoded contents of the encoded password (clear text)
	 */
	public static String decodePassword(String password) throws Exception {
		// The server's PasswordUtil class is reached through an introspector proxy, and decoding
		// runs in that class.
		WebSphereIntrospector.IPasswordUtil pu = (WebSphereIntrospector.IPasswordUtil) WebSphereIntrospector
				.getWSProxy(WebSphereIntrospector.instance().com_ibm_ws_security_util_PasswordUtil);
		String decoded = pu.decode(password);
		return decoded;
	}

	public static String getConfigRoot(ObjectName configRepositoryMBean, MBeanServer mbeanServer)
			throws Exception {
		// getConfig takes no arguments; the result is null when it returns no Properties or when
		// "was.repository.root" is absent.
		ArgsChecker.checkNull(configRepositoryMBean, "configRepositoryMBean");
		String configRoot = null;
		Properties props = (Properties) mbeanServer.invoke(configRepositoryMBean, "getConfig",
				new Object[0], new String[0]);
		if (props != null) {
			configRoot = props.getProperty("was.repository.root");
		}
		return configRoot;
	}

	public static MBeanServer getLocalMBeanServer() {
		// Uses the first registered server; when none exist, createMBeanServer makes one and
		// registers it, so later calls find that same server.
		List<MBeanServer> mbeanServers = MBeanServerFactory.findMBeanServer(null);
		MBeanServer mbeanServer = (mbeanServers.size() == 0) ? MBeanServerFactory
				.createMBeanServer() : mbeanServers.get(0);
		return mbeanServer;
	}

	/**
	 * Get the digest of a document in the repository.
	 * @param documentURI the document that we want the digest of
	 * @return the digest of the document
	 */
	public static String getDocumentDigest(String documentURI) throws Exception {
		MBeanServer mbeanServer = getLocalMBeanServer();
		ObjectName configRepositoryMBean = getConfigRepositoryMBean(mbeanServer);
		// The repository MBean may be null here, since getConfigRepositoryMBean hides lookup
		// failures.
		Object documentDigest = invokeMBean(mbeanServer, configRepositoryMBean, "getDigest",
				new Object[] { documentURI });
		return documentDigest.toString();
	}

	/**
	 * The result starts with "activeUserRegistry", then any encoded passwords, then the remaining
	 * registry attributes.
	 */
	public static AttributeList getActiveUserRegistryAttributes() throws Exception {
		MBeanServer mbeanServer = getLocalMBeanServer();
		ObjectName configServiceMBean = getConfigServiceMBean(mbeanServer);
		AttributeList alist = new AttributeList();
		Object session = null;
		// The session is created inside try; if creation fails it stays null and discardSession
		// skips it.
		try {
			Class<?> sessionClass = WebSphereIntrospector.instance().com_ibm_websphere_management_Session;
			session = sessionClass.newInstance();
			// Uses the same session, although that method looks up the server and ConfigService
			// MBean again.
			ObjectName on = getActiveUserRegistry(session);
			String activeUserRegistry = deriveActiveUserRegistry(on);
			alist.add(new Attribute("activeUserRegistry", activeUserRegistry));
			String[] attributeNames = getUserRegistryAttributeNames(activeUserRegistry,
					configServiceMBean, mbeanServer);
			AttributeList al = (AttributeList) invokeMBean(mbeanServer, configServiceMBean,
					"getAttributes", new Object[] { session, on, attributeNames,
							new Boolean(true) });
			// Drops "_Websphere_" entries and null values before the passwords are pulled out,
			// descending into nested collections.
			removeXtraneousAttributes(al);
			// Passwords are extracted so that each appears once and only in encoded form; a null
			// or empty password is left out entirely.
			String serverPassword = (String) extractAttributeValue("serverPassword", al);
			if (serverPassword != null && !"".equals(serverPassword)) {
				String encoded = SsoUtil.encodePassword(serverPassword.toString());
				Attribute encodedPassword = new Attribute("serverPassword", encoded);
				alist.add(encodedPassword);
			}
			String bindPassword = (String) extractAttributeValue("bindPassword", al);
			if (bindPassword != null && !"".equals(bindPassword)) {
				String encoded = SsoUtil.encodePassword(bindPassword.toString());
				Attribute encodedPassword = new Attribute("bindPassword", encoded);
				alist.add(encodedPassword);
			}
			// Whatever attributes remain after extraction are appended after the entries added
			// above.
			alist.addAll(al);
		} finally {
			discardSession(session, configServiceMBean, mbeanServer);
		}
		return alist;
	}

	static String[] getUserRegistryAttributeNames(String activeUserRegistry,
			ObjectName configserviceMBean, MBeanServer mbeanServer) throws Exception {
		AttributeList al = (AttributeList) invokeMBean(mbeanServer, configserviceMBean,
				"getAttributesMetaInfo", new Object[] { activeUserRegistry });
		// Names come from the attribute metadata for the registry type; names with the
		// "_Websphere_" prefix are skipped so getAttributes never asks for them.
		List<String> attributeNames = new ArrayList<String>(al.size());
		for (Iterator<?> itAttributes = al.iterator(); itAttributes.hasNext();) {
			Attribute attribute = (Attribute) itAttributes.next();
			String name = attribute.getName();
			// Remove attributes that start with _Websphere_
			if (!name.startsWith(_Websphere_)) {
				attributeNames.add(attribute.getName());
			}
		}
		return attributeNames.toArray(new String[0]);
	}

	/**
	 * Reads the "activeUserRegistry" reference from the resolved security root; the value is cast
	 * to ObjectName.
	 */
	static ObjectName getActiveUserRegistry(Object session) throws Exception {
		MBeanServer mbeanServer = getLocalMBeanServer();
		ObjectName configServiceMBean = getConfigServiceMBean(mbeanServer);
		ObjectName securityConfigRoot = getSecurityConfigRoot(session);
		AttributeList al = (AttributeList) invokeMBean(mbeanServer, configServiceMBean,
				"getAttributes", new Object[] { session, securityConfigRoot,
						new String[] { "activeUserRegistry" }, new Boolean(false) });
		ObjectName activeUserRegistry = (ObjectName) getAttributeValue("activeUserRegistry", al);
		return activeUserRegistry;
	}

	static ObjectName getSecurityConfigRoot(Object session) throws Exception {
		MBeanServer mbeanServer = getLocalMBeanServer();
		ObjectName configServiceMBean = getConfigServiceMBean(mbeanServer);
		ObjectName[] onames = (ObjectName[]) invokeMBean(mbeanServer, configServiceMBean, "resolve",
				new Object[] { session, "Security" });
		// Uses the first resolved object, or null when resolve returns no objects.
		return (onames != null && onames.length > 0) ? onames[0] : null;
	}

	public static Long getLtpaTokenExpiration() throws Exception {
		Object session = null;
		MBeanServer mBeanServer = getLocalMBeanServer();
		ObjectName configServiceMBean = getConfigServiceMBean(mBeanServer);
		try {
			Class<?> sessionClass = WebSphereIntrospector.instance().com_ibm_websphere_management_Session;
			session = sessionClass.newInstance();

			ObjectName ltpaConfig = resolveLtpaConfig(configServiceMBean, session, mBeanServer);
			AttributeList al = (AttributeList) invokeMBean(mBeanServer, configServiceMBean,
					"getAttributes", new Object[] { session, ltpaConfig,
							new String[] { "timeout" }, new Boolean(false) });
			// The "timeout" value is cast to Long; null when the attribute is absent.
			Long timeout = (Long) getAttributeValue("timeout", al);
			return timeout;
		} finally {
			discardSession(session, configServiceMBean, mBeanServer);
		}
	}

	/**
	 * The same bytes are passed to both export and import, so keys exported here are protected
	 * with the password that import expects. The bytes come from the platform default charset.
	 */
	final private static byte[] ltpaKeyEncPass = "LTPA_KEY_PASSWORD_PLACEHOLDER".getBytes();

	/**
	 * Removed on export and on import, so the Properties passed between these calls never carry
	 * it.
	 */
	static final String com_ibm_websphere_CreationDate = "com.ibm.websphere.CreationDate";

	public static Properties exportLtpaKeys() throws Exception {
		MBeanServer mBeanServer = getLocalMBeanServer();
		// Matches SecurityAdmin in any domain; query gives null when it is absent.
		ObjectName securityAdmin = query(mBeanServer, "*:*,name=SecurityAdmin");
		Properties ltpaKeys = (Properties) invokeMBean(mBeanServer, securityAdmin,
				"exportLTPAKeys", new Object[] { ltpaKeyEncPass });
		ltpaKeys.remove(com_ibm_websphere_CreationDate);
		return ltpaKeys;
	}

	public static void importLtpaKeys(Properties ltpaKeys) throws Exception {
		ArgsChecker.checkNull(ltpaKeys, "ltpaKeys");
		MBeanServer mBeanServer = getLocalMBeanServer();
		ObjectName securityAdmin = query(mBeanServer, "*:*,name=SecurityAdmin");
		// The caller's Properties object is changed in place.
		ltpaKeys.remove(com_ibm_websphere_CreationDate);
		invokeMBean(mBeanServer, securityAdmin, "importLTPAKeys", new Object[] { ltpaKeys,
				ltpaKeyEncPass });
	}

	static ObjectName resolveLtpaConfig(ObjectName configServiceMBean, Object session,
			MBeanServer mBeanServer) throws Exception {
		ObjectName[] onames = (ObjectName[]) invokeMBean(mBeanServer, configServiceMBean, "resolve",
				new Object[] { session, "LTPA" });
		// Takes the first resolved LTPA object.
		return onames[0];
	}

	/**
	 * Discard a session
	 * 
	 * @param configServiceMBean the configuration service MBean
	 */
	public static void discardSession(Object session, ObjectName configServiceMBean,
			MBeanServer localMBeanServer) {
		// A null session is a no-op. Failures are printed rather than thrown, so a call inside a
		// finally block does not replace the exception already in flight.
		if (null != session) {
			try {
				invokeMBean(localMBeanServer, configServiceMBean, "discard",
						new Object[] { session });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Save a session
	 * 
	 * @param configServiceMBean the configuration service MBean
	 */
	public static void saveSession(Object session, ObjectName configServiceMBean,
			MBeanServer localMBeanServer) throws Exception {
		// Unlike discardSession, failures propagate to the caller.
		invokeMBean(localMBeanServer, configServiceMBean, "save",
				new Object[] { session, Boolean.FALSE });
	}

	/**
	 * Determine if the authentication method is supported for the given registry.
	 * 
	 * @param newRegistry the name of the registry that we're going to change to
	 * @return true if the authentication method is supported
	 */
	public static boolean isAuthenticationMethodSupported(String newRegistry) {
		// True for WIM, LocalOS and LDAP registries; false for Custom, File, Unknown and null.
		if (WIM_USER_REGISTRY.equals(newRegistry) || LOCAL_OS_USER_REGISTRY.equals(newRegistry)
				|| LDAP_USER_REGISTRY.equals(newRegistry)) {
			return true;
		}
		return false;
	}

	/**
	 * Determine if single sign-on is supported for the given registry.
	 * 
	 * @param newRegistry the new user registry
	 * @return true if single sign-on is supported
	 */
	public static boolean isSingleSignonSupported(String newRegistry) {
		// Only the WIM registry qualifies; null gives false.
		if (WIM_USER_REGISTRY.equals(newRegistry))
			return true;
		return false;
	}

	/**
	 * Get the current user registry
	 *
	 * @return the current user registry
	 */
	public static String getCurrentUserRegistry() throws Exception {
		MBeanServer mBeanServer = getLocalMBeanServer();
		ObjectName configServiceMBean = getConfigServiceMBean(mBeanServer);
		Object session = null;
		String currentUserRegistry = null;
		// Same lookup as getActiveUserRegistry, but it returns only the derived registry name and
		// no attributes.
		try {
			// Create a session
			Class<?> sessionClass = WebSphereIntrospector.instance().com_ibm_websphere_management_Session;
			session = sessionClass.newInstance();
			// Read the active user registry from the security configuration
			AttributeList al = (AttributeList) invokeMBean(mBeanServer, configServiceMBean,
					"getAttributes", new Object[] { session, getSecurityConfigRoot(session),
							new String[] { "activeUserRegistry" }, Boolean.FALSE });
			ObjectName on = (ObjectName) getAttributeValue("activeUserRegistry", al);
			currentUserRegistry = deriveActiveUserRegistry(on);
		} finally {
			discardSession(session, configServiceMBean, mBeanServer);
		}
		return currentUserRegistry;
	}

	/**
	 * Remove attributes that start with _Websphere_ and attributes with null values from a collection,
	 * descending into nested collections.
	 * 
	 * @param collection the collection to process
	 */
	static void removeXtraneousAttributes(Collection<?> collection) {
		// Removes through Iterator.remove, so each collection passed in must support removal.
		// Nested collections are processed whether they are an attribute's value or a direct
		// element; any other element is left in place.
		if (collection == null)
			return;
		for (Iterator<?> it = collection.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof Attribute) {
				Attribute attr = (Attribute) o;
				String name = attr.getName();
				Object value = attr.getValue();
				if (name.startsWith(_Websphere_) || value == null)
					it.remove();
				else if (value instanceof Collection) {
					removeXtraneousAttributes((Collection<?>) value);
				}
			} else if (o instanceof Collection) {
				removeXtraneousAttributes((Collection<?>) o);
			}
		}
	}
}
