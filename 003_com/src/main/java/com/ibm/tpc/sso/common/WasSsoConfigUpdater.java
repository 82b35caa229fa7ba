/*
 * Pushes security settings into the WebSphere configuration through JMX calls on the local MBean
 * server, each run under the cached subject via WasSubjectListener.doAs. Registry and LTPA timeout
 * changes go through a config session: the session object is created reflectively, changes are
 * applied with resolve and setAttributes on the config service MBean, the session is saved, and it
 * is discarded in a finally block. XML documents such as the admin authorization and WIM files are
 * instead wrapped reflectively as a document content source and passed to the config repository
 * MBean's modify operation. Results are reported back by adding flag attributes to the caller's
 * AttributeList.
 */
package com.ibm.tpc.sso.common;

import com.ibm.tpc.sso.util.WasMBeanHelper;
import com.ibm.tpc.sso.util.WebSphereIntrospector;

import java.lang.reflect.Constructor;
import java.security.PrivilegedExceptionAction;
import java.util.Properties;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class WasSsoConfigUpdater implements SsoConfigUpdater {

	static final String className = WasSsoConfigUpdater.class.getName();
	static final SsoTraceLogger logger = SsoTraceLoggerFactory.getLogger();
	private final MBeanServer localMBeanServer;
	private final WasURIs wasURIs;
	private final WebSphereIntrospector wsIntrospector;
	private final ObjectName configServiceMBean;

	public WasSsoConfigUpdater(WasURIs wasURIs) throws Exception {
		this.wasURIs = wasURIs;
		// The MBean server and config service MBean are resolved once here and reused by every
		// later call; modifyDocument, by contrast, looks up the config repository MBean on each
		// call.
		localMBeanServer = WasMBeanHelper.getLocalMBeanServer();
		configServiceMBean = WasMBeanHelper.getConfigServiceMBean(localMBeanServer);
		wsIntrospector = WebSphereIntrospector.instance();
	}

	/**
	 * Method activeUserRegistryChanged synchronizes TPC setting for the active
	 * user registry with the WAS security configuration
	 */
	public void activeUserRegistryChanged(final AttributeList newAttributes) throws Exception {

		// Declared outside the try so the finally block can pass it to discardSession; it is still
		// null there if the reflective newInstance fails.
		Object session = null;
		try {
			Class sessionClass = wsIntrospector.com_ibm_websphere_management_Session;
			// The session class is only known through the introspector, so it is created through
			// its no-argument constructor by reflection.
			session = sessionClass.newInstance();
			final Object configSession = session;

			WasSubjectListener.doAs(new PrivilegedExceptionAction() {

				public Object run() throws Exception {
					// The clone is taken before any attribute is added below, so the registry
					// calls see only the caller's attributes, while newAttributes itself carries
					// currentUserRegistry and isUserRegistryChanged back to the caller.
					AttributeList clone = (AttributeList) newAttributes.clone();
					boolean isUserRegistryChanged = false;

					try {
						// Read before checkAndSetActiveUserRegistry may switch the registry.
						newAttributes.add(new Attribute("currentUserRegistry",
								WasMBeanHelper.getCurrentUserRegistry()));

						// The active registry is switched first so that updateActiveUserRegistry,
						// which reads the active registry through the same session in which the
						// switch was made, applies the attributes to that registry.
						isUserRegistryChanged = checkAndSetActiveUserRegistry(clone, configSession);
						updateActiveUserRegistry(clone, configSession);

						// Nothing is saved unless both steps succeed; any exception other than
						// UnsupportedAuthentication skips the save and propagates, and the finally
						// block still discards the session.
						saveSession(configSession);

					} catch (UnsupportedAuthentication ua) {
						// An unsupported registry type is thrown before anything is set, so the
						// save is skipped and the flag below stays false; the failure is only
						// traced, not rethrown.
						logger.trace(className, "activeUserRegistryChanged",
								"An attempt has been made to change the authentication method that is not supported: "
										+ ua.getMessage());
					}

					// Added on both the normal and the unsupported path, e.g. false when the
					// requested registry name equals the current one.
					newAttributes.add(new Attribute("isUserRegistryChanged",
							new Boolean(isUserRegistryChanged)));

					return null;
				};
			});
		} finally {
			WasMBeanHelper.discardSession(session, configServiceMBean, localMBeanServer);
		}
	}

	/**
	 * Method adminAuthzChanged updates the WAS admin authorization document
	 */
	public void adminAuthzChanged(final byte[] adminAuthzXml) throws Exception {

		WasSubjectListener.doAs(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				// The caller's bytes are submitted as the content of the document at the
				// configured URI; wimConfigChanged follows the same path with the WIM URI.
				final Object documentSource = getDocumentSource(wasURIs.getAdminAuthzXmlUri(), adminAuthzXml);
				modifyDocument(documentSource);
				return null;
			};
		});
	}

	/**
	 * Method wimConfigChanged updates the WAS WIM configuration document
	 */

	public void wimConfigChanged(final byte[] wimConfigXml) throws Exception {

		WasSubjectListener.doAs(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				Object documentSource = getDocumentSource(wasURIs.getWimConfigXmlUri(), wimConfigXml);
				modifyDocument(documentSource);
				return null;
			};
		});
	}

	/**
	 * Compares the requested timeout and key set with the current ones and writes only what
	 * differs; the two checks are independent, so either, both or neither may be applied.
	 */
	public void ltpaConfigChanged(final AttributeList newLtpaConfig) throws Exception {
		WasSubjectListener.doAs(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				Long timeout = (Long) WasMBeanHelper.getAttributeValue("timeout",
						newLtpaConfig);
				Properties ltpaKeys = (Properties) WasMBeanHelper.getAttributeValue("ltpaKeys",
						newLtpaConfig);

				// Compared with equals on the Long values, e.g. current 120 and requested 120 skip
				// the update.
				Long currentTimeout = WasMBeanHelper.getLtpaTokenExpiration();

				if (!currentTimeout.equals(timeout)) {
					// setLtpaExpiration opens, saves and discards its own config session, so this
					// change is persisted apart from the key import below.
					setLtpaExpiration(timeout);
					// Only added when the timeout changed, so callers find no attribute rather
					// than a false one otherwise; a key import adds no flag.
					newLtpaConfig
							.add(new Attribute("isLtpaTokenExpirationChanged", new Boolean(true)));

				}

				Properties currentLtpaKeys = WasMBeanHelper.exportLtpaKeys();
				// Properties equality compares every key and value, so any difference, including
				// an extra or missing entry, imports the whole requested key set.
				if (!currentLtpaKeys.equals(ltpaKeys)) {
					WasMBeanHelper.importLtpaKeys(ltpaKeys);
					logger.trace(className, "importLtpaKeys", "LTPA keys are successfully imported.");
				}
				return null;
			};
		});
	}

	Object getDocumentSource(String uri, byte[] xml) throws Exception {
		// Looks up the constructor taking a Document and a byte array (xml.getClass() is
		// byte[].class), so xml must be non-null.
		Constructor ctor = wsIntrospector.com_ibm_websphere_management_repository_DocumentContentSource.getConstructor(
				wsIntrospector.com_ibm_websphere_management_repository_Document, xml.getClass());
		return ctor.newInstance(getDocument(uri), xml);

	}

	void modifyDocument(Object documentSource) throws Exception {
		ObjectName configRepositoryMBean = WasMBeanHelper.getConfigRepositoryMBean(localMBeanServer);
		WasMBeanHelper.invokeMBean(localMBeanServer, configRepositoryMBean, "modify", new Object[] { documentSource });
	}

	private Object getDocument(String uri) throws Exception {
		// Builds the repository Document for a URI through its single-String constructor.
		Constructor ctor = wsIntrospector.com_ibm_websphere_management_repository_Document.getConstructor(String.class);
		return ctor.newInstance(uri);

	}

	ObjectName getSecurityConfigRoot(Object session) throws Exception {
		// resolve returns an array of matches; only the first is used, and an empty result throws
		// ArrayIndexOutOfBoundsException.
		ObjectName[] onames = (ObjectName[]) WasMBeanHelper.invokeMBean(localMBeanServer, configServiceMBean,
				"resolve", new Object[] { session, "Security" });
		return onames[0];
	}

	ObjectName getUserRegistry(String registry, Object session) throws Exception {
		// Resolves a registry type name, as given in the activeUserRegistry attribute, to its
		// config object, taking the first match as in getSecurityConfigRoot.
		ObjectName[] resolved = (ObjectName[]) WasMBeanHelper.invokeMBean(localMBeanServer, configServiceMBean,
				"resolve", new Object[] { session, registry });

		return resolved[0];
	}

	ObjectName setUserRegistry(String newRegistry, Object session) throws Exception {
		ObjectName on = getUserRegistry(newRegistry, session);

		// Points the security root's activeUserRegistry at the resolved registry within the
		// session; nothing is persisted until the session is saved.
		AttributeList securityAttributes = new AttributeList();
		securityAttributes.add(new Attribute("activeUserRegistry", on));

		WasMBeanHelper.invokeMBean(localMBeanServer, configServiceMBean, "setAttributes", new Object[] { session,
				getSecurityConfigRoot(session), securityAttributes });
		return on;
	}

	void updateActiveUserRegistry(AttributeList newAttributes, Object session) throws Exception {
		ObjectName registry = getCurrentUserRegistry(session);

		// All given attributes go to whichever registry is active in the session, in one
		// setAttributes call.
		WasMBeanHelper.invokeMBean(localMBeanServer, configServiceMBean, "setAttributes", new Object[] { session, registry,
				newAttributes });
		logger.trace(className, "updateActiveUserRegistry", "Active user registry attributes have been updated.");
	}

	boolean checkAndSetActiveUserRegistry(AttributeList newAttributes, Object session) throws Exception {
		boolean isActiveUserRegistryChanged = false;

		// The requested registry is compared as a string with the current one; the same name means
		// no switch and a false result.
		String newRegistry = (WasMBeanHelper.extractAttributeValue("activeUserRegistry",
				newAttributes)).toString();

		// Checked before any comparison, so an unsupported type fails even when it matches the
		// current registry.
		if (!WasMBeanHelper.isAuthenticationMethodSupported(newRegistry))
			throw new UnsupportedAuthentication(newRegistry);

		String currentRegistry = WasMBeanHelper.getCurrentUserRegistry();
		if (!currentRegistry.equals(newRegistry)) {

			setUserRegistry(newRegistry, session);
			logger.trace(className, "checkAndSetActiveUserRegistry", currentRegistry + " => " + newRegistry);

			isActiveUserRegistryChanged = true;
		}

		return isActiveUserRegistryChanged;
	}

	ObjectName getCurrentUserRegistry(Object session) throws Exception {
		// Reads only activeUserRegistry from the security root through the given session.
		AttributeList al = (AttributeList) WasMBeanHelper.invokeMBean(localMBeanServer, configServiceMBean, "getAttributes",
				new Object[] { session, getSecurityConfigRoot(session),
						new String[] { "activeUserRegistry" }, Boolean.FALSE });

		ObjectName currentUserRegistry = (ObjectName) WasMBeanHelper.getAttributeValue(
				"activeUserRegistry", al);
		logger.trace(className, "getCurrentUserRegistry", "Current user registry is " + currentUserRegistry);
		return currentUserRegistry;
	}

	void saveSession(Object session) throws Exception {
		WasMBeanHelper.saveSession(session, configServiceMBean, localMBeanServer);
		logger.trace(className, "saveSession", "Config session is saved.");
	}

	void setLtpaExpiration(Long timeout) throws Exception {
		// Uses a session of its own, separate from the one in activeUserRegistryChanged, and saves
		// it before the finally block discards it.
		Object session = null;
		try {
			Class sessionClass = wsIntrospector.com_ibm_websphere_management_Session;
			session = sessionClass.newInstance();

			ObjectName[] onames = (ObjectName[]) WasMBeanHelper.invokeMBean(localMBeanServer, configServiceMBean,
					"resolve", new Object[] { session, "LTPA" });
			// First match of resolving the LTPA type, as with the security root.
			ObjectName ltpaConfig = onames[0];

			AttributeList al = new AttributeList();
			al.add(new Attribute("timeout", timeout));
			WasMBeanHelper.invokeMBean(localMBeanServer, configServiceMBean, "setAttributes", new Object[] { session,
					ltpaConfig, al });

			saveSession(session);

			logger.trace(className, "setLtpaExpiration", "LTPA token expiration is set to " + timeout + " minutes.");
		} finally {
			WasMBeanHelper.discardSession(session, configServiceMBean, localMBeanServer);
		}
	}

}
