/*
 * Stand-in CIM object manager (CIMOM) for the stand-ins of the SBLIM and JSR-48 CIM clients and
 * of the SLP clients. A real CIMOM commands storage devices; this one only answers from a local
 * store of the classes, instances and methods that it is given, so that the code's CIM paths can
 * run on this machine. The clients reach it by the host and port of their service URL, SLP
 * look-ups list the started ones, and indications sent through it reach the listeners that
 * subscribed by CIM_IndicationSubscription instances. Served (serve()), it listens on 127.0.0.1
 * at its port (devices.StandInServer) and answers the clients of other processes call by call,
 * and as an SLP agent the look-ups that they send to it as their directory agent.
 */
package org.sblim.cimclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.cim.CIMArgument;
import javax.cim.CIMClass;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.listener.IndicationListener;

public class StandInCIMOM {

	/** A CIM method of the store: gets the in arguments, adds the out arguments, returns the result. */
	public interface Method {
		Object invoke(CIMObjectPath pPath, CIMArgument<?>[] pIn, List<CIMArgument<?>> pOut)
				throws WBEMException;
	}

	private static final Map<String, StandInCIMOM> cServers = new LinkedHashMap<String, StandInCIMOM>();
	private static final Map<Integer, IndicationListener> cListeners = new HashMap<Integer, IndicationListener>();

	private final String iScheme;
	private final String iHost;
	private final int iPort;
	private String iUser;
	private String iPassword;
	private final Map<String, CIMClass> iClasses = new LinkedHashMap<String, CIMClass>();
	private final List<CIMInstance> iInstances = new ArrayList<CIMInstance>();
	private final Map<String, Method> iMethods = new HashMap<String, Method>();
	private final Map<String, List<String>> iAttributes = new LinkedHashMap<String, List<String>>();

	private devices.StandInServer iServer;

	private StandInCIMOM(String pScheme, String pHost, int pPort) {
		iScheme = pScheme;
		iHost = pHost;
		iPort = pPort;
	}

	/** Starts (or returns the running) CIMOM at host:port, for "http" or "https". */
	public static synchronized StandInCIMOM start(String pScheme, String pHost, int pPort) {
		String mKey = key(pHost, pPort);
		StandInCIMOM mServer = cServers.get(mKey);
		if (mServer == null) {
			mServer = new StandInCIMOM(pScheme, pHost, pPort);
			cServers.put(mKey, mServer);
		}
		return mServer;
	}

	/** The CIMOM at host:port, this process's or one served there by another, or null when none answers. */
	public static StandInCIMOM find(String pHost, int pPort) {
		synchronized (StandInCIMOM.class) {
			if (cServers.containsKey(key(pHost, pPort)))
				return cServers.get(key(pHost, pPort));
		}
		try {
			String mScheme = devices.StandInServer.call(5000, pHost, pPort, "getScheme", new Class<?>[0]);
			return new Remote(mScheme, pHost, pPort);
		} catch (java.io.IOException | RuntimeException bNone) {
			return null;
		}
	}

	/** Answers other processes at this CIMOM's port (its host is this machine) until stop(). */
	public synchronized StandInCIMOM serve() throws java.io.IOException {
		if (iServer == null)
			iServer = new devices.StandInServer(this, iPort);
		return this;
	}

	/** The service URLs of this process's CIMOMs that an SLP look-up of pType in pScopes finds. */
	public List<String> serviceURLs(String pType, Collection<?> pScopes) {
		List<String> mURLs = new ArrayList<String>();
		for (StandInCIMOM bServer : services(pType, pScopes))
			mURLs.add(bServer.getServiceURL());
		return mURLs;
	}

	/** Every started CIMOM, in the order they were started. */
	public static synchronized List<StandInCIMOM> all() {
		return new ArrayList<StandInCIMOM>(cServers.values());
	}

	/**
	 * The started CIMOMs that an SLP look-up finds: those whose service type
	 * (service:wbem:&lt;scheme&gt;) is pType or falls under it, when the scopes asked for (if any)
	 * hold DEFAULT, the scope they are registered in.
	 */
	public static List<StandInCIMOM> services(String pType, Collection<?> pScopes) {
		List<StandInCIMOM> mResult = new ArrayList<StandInCIMOM>();
		boolean mInScope = pScopes == null || pScopes.isEmpty();
		for (Object bScope : pScopes == null ? new ArrayList<Object>() : pScopes)
			mInScope |= "default".equalsIgnoreCase(String.valueOf(bScope).trim());
		for (StandInCIMOM bServer : all()) {
			String mType = "service:wbem:" + bServer.iScheme;
			if (mInScope && (mType.equalsIgnoreCase(pType) || mType.toLowerCase(Locale.ROOT)
					.startsWith(pType.toLowerCase(Locale.ROOT) + ":")))
				mResult.add(bServer);
		}
		return mResult;
	}

	/** This CIMOM's SLP service URL: service:wbem:&lt;scheme&gt;://host:port. */
	public String getServiceURL() {
		return "service:wbem:" + iScheme + "://" + iHost + ":" + iPort;
	}

	public synchronized void stop() {
		synchronized (StandInCIMOM.class) {
			cServers.remove(key(iHost, iPort));
		}
		try {
			if (iServer != null)
				iServer.close();
		} catch (java.io.IOException bIgnored) {
			// closed already
		}
	}

	private static String key(String pHost, int pPort) {
		return pHost.toLowerCase(Locale.ROOT) + ":" + pPort;
	}

	public String getScheme() {
		return iScheme;
	}

	public String getHost() {
		return iHost;
	}

	public int getPort() {
		return iPort;
	}

	/** From then on, only this user and password may sign in. */
	public synchronized void setCredentials(String pUser, String pPassword) {
		iUser = pUser;
		iPassword = pPassword;
	}

	/** Sets an SLP attribute of this CIMOM's service (such as InteropSchemaNamespace). */
	public synchronized void setServiceAttribute(String pId, String... pValues) {
		iAttributes.put(pId, Arrays.asList(pValues));
	}

	public synchronized Map<String, List<String>> getServiceAttributes() {
		return new LinkedHashMap<String, List<String>>(iAttributes);
	}

	public synchronized void addClass(CIMClass pClass) {
		iClasses.put(pClass.getName().toLowerCase(Locale.ROOT), pClass);
	}

	/** Adds an instance to the store; an instance of the same path is replaced. */
	public synchronized void addInstance(CIMInstance pInstance) {
		CIMInstance mInstance = withKeys(pInstance);
		int i = indexOf(mInstance.getObjectPath());
		if (i >= 0)
			iInstances.set(i, mInstance);
		else
			iInstances.add(mInstance);
	}

	/** Sets the method that calls of pMethodName on pClassName (and its subclasses) run. */
	public synchronized void setMethod(String pClassName, String pMethodName, Method pMethod) {
		iMethods.put((pClassName + "." + pMethodName).toLowerCase(Locale.ROOT), pMethod);
	}

	// ---- what the clients ask --------------------------------------------------------------

	/** Checks the user and password that a client signs in with. */
	public synchronized void login(String pUser, String pPassword) throws WBEMException {
		if (iUser != null && !(iUser.equals(pUser) && iPassword.equals(pPassword)))
			throw new WBEMException(WBEMException.CIM_ERR_ACCESS_DENIED, "user " + pUser
					+ " is not authorized at " + iHost + ":" + iPort);
	}

	/** True when pClass is pAncestor or derives from it, as far as the store's classes tell. */
	public synchronized boolean isA(String pClass, String pAncestor) {
		for (String bClass = pClass; bClass != null && bClass.length() > 0;) {
			if (bClass.equalsIgnoreCase(pAncestor))
				return true;
			CIMClass mClass = iClasses.get(bClass.toLowerCase(Locale.ROOT));
			bClass = mClass == null ? null : mClass.getSuperClassName();
		}
		return false;
	}

	public synchronized CIMClass getCIMClass(CIMObjectPath pPath) throws WBEMException {
		CIMClass mClass = iClasses.get(pPath.getObjectName().toLowerCase(Locale.ROOT));
		if (mClass == null)
			throw new WBEMException(WBEMException.CIM_ERR_NOT_FOUND, "no class "
					+ pPath.getObjectName());
		return mClass;
	}

	/** The classes derived from the class of pPath (all when it names none); deep: not only the direct ones. */
	public synchronized List<CIMClass> classes(CIMObjectPath pPath, boolean pDeep) {
		String mBase = pPath == null ? null : pPath.getObjectName();
		List<CIMClass> mResult = new ArrayList<CIMClass>();
		for (CIMClass bClass : iClasses.values()) {
			String mSuper = bClass.getSuperClassName();
			boolean mRoot = mSuper == null || mSuper.length() == 0;
			if (mBase == null ? (pDeep || mRoot)
					: !bClass.getName().equalsIgnoreCase(mBase)
							&& (pDeep ? isA(bClass.getName(), mBase) : !mRoot && mSuper.equalsIgnoreCase(mBase)))
				mResult.add(bClass);
		}
		return mResult;
	}

	public synchronized void putClass(CIMClass pClass, boolean pCreate) throws WBEMException {
		boolean mExists = iClasses.containsKey(pClass.getName().toLowerCase(Locale.ROOT));
		if (mExists == pCreate)
			throw new WBEMException(pCreate ? WBEMException.CIM_ERR_ALREADY_EXISTS
					: WBEMException.CIM_ERR_NOT_FOUND, "class " + pClass.getName());
		addClass(pClass);
	}

	public synchronized void deleteClass(CIMObjectPath pPath) throws WBEMException {
		if (iClasses.remove(pPath.getObjectName().toLowerCase(Locale.ROOT)) == null)
			throw new WBEMException(WBEMException.CIM_ERR_NOT_FOUND, "no class "
					+ pPath.getObjectName());
	}

	/** The namespaces that hold instances, without outer slashes. */
	public synchronized Set<String> namespaces() {
		Set<String> mNames = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		for (CIMInstance bInstance : iInstances)
			if (bInstance.getObjectPath().getNamespace() != null)
				mNames.add(bInstance.getObjectPath().getNamespace().replaceAll("^/+|/+$", ""));
		return mNames;
	}

	/** The instances of the class of pPath and of its subclasses, in its namespace. */
	public synchronized List<CIMInstance> enumerate(CIMObjectPath pPath) {
		List<CIMInstance> mResult = new ArrayList<CIMInstance>();
		for (CIMInstance bInstance : iInstances)
			if (isA(bInstance.getClassName(), pPath.getObjectName())
					&& sameNamespace(bInstance.getObjectPath(), pPath))
				mResult.add(answer(bInstance, pPath));
		return mResult;
	}

	public synchronized CIMInstance get(CIMObjectPath pPath) throws WBEMException {
		int i = indexOf(pPath);
		if (i < 0)
			throw new WBEMException(WBEMException.CIM_ERR_NOT_FOUND, "no instance " + pPath);
		return answer(iInstances.get(i), pPath);
	}

	public synchronized CIMObjectPath create(CIMInstance pInstance) throws WBEMException {
		CIMInstance mInstance = withKeys(pInstance);
		if (indexOf(mInstance.getObjectPath()) >= 0)
			throw new WBEMException(WBEMException.CIM_ERR_ALREADY_EXISTS, "instance exists: "
					+ mInstance.getObjectPath());
		iInstances.add(mInstance);
		return answer(mInstance, mInstance.getObjectPath()).getObjectPath();
	}

	/** Replaces the listed properties (all when pPropertyList is null) of a stored instance. */
	public synchronized void modify(CIMInstance pInstance, String[] pPropertyList)
			throws WBEMException {
		int i = indexOf(pInstance.getObjectPath());
		if (i < 0)
			throw new WBEMException(WBEMException.CIM_ERR_NOT_FOUND, "no instance "
					+ pInstance.getObjectPath());
		CIMInstance mNew = select(pInstance, pPropertyList);
		iInstances.set(i, iInstances.get(i).deriveInstance(mNew.getProperties()));
	}

	public synchronized void delete(CIMObjectPath pPath) throws WBEMException {
		int i = indexOf(pPath);
		if (i < 0)
			throw new WBEMException(WBEMException.CIM_ERR_NOT_FOUND, "no instance " + pPath);
		iInstances.remove(i);
	}

	/**
	 * The association instances (of pResultClass, when given) that refer to pPath (by the
	 * property pRole, when given).
	 */
	public synchronized List<CIMInstance> references(CIMObjectPath pPath, String pResultClass,
			String pRole) {
		List<CIMInstance> mResult = new ArrayList<CIMInstance>();
		for (CIMInstance bInstance : iInstances)
			if ((pResultClass == null || isA(bInstance.getClassName(), pResultClass))
					&& roleOf(bInstance, pPath, pRole) != null)
				mResult.add(answer(bInstance, pPath));
		return mResult;
	}

	/**
	 * The paths of the objects that the associations of pPath lead to: through associations of
	 * pAssocClass in which pPath plays pRole, to the objects of pResultClass playing pResultRole
	 * (each condition only when given). Each object comes once.
	 */
	public synchronized List<CIMObjectPath> associatorNames(CIMObjectPath pPath,
			String pAssocClass, String pResultClass, String pRole, String pResultRole) {
		List<CIMObjectPath> mResult = new ArrayList<CIMObjectPath>();
		for (CIMInstance bAssoc : references(pPath, pAssocClass, pRole)) {
			String mRole = roleOf(bAssoc, pPath, pRole);
			for (CIMProperty<?> bProperty : bAssoc.getProperties()) {
				if (!(bProperty.getValue() instanceof CIMObjectPath)
						|| bProperty.getName().equalsIgnoreCase(mRole)
						|| pResultRole != null && !bProperty.getName().equalsIgnoreCase(pResultRole))
					continue;
				CIMObjectPath mTarget = (CIMObjectPath) bProperty.getValue();
				int i = indexOf(mTarget);
				if (i >= 0)
					mTarget = answer(iInstances.get(i), pPath).getObjectPath();
				if ((pResultClass == null || isA(mTarget.getObjectName(), pResultClass))
						&& !mResult.contains(mTarget))
					mResult.add(mTarget);
			}
		}
		return mResult;
	}

	/** The stored instances among associatorNames(). */
	public synchronized List<CIMInstance> associators(CIMObjectPath pPath, String pAssocClass,
			String pResultClass, String pRole, String pResultRole) {
		List<CIMInstance> mResult = new ArrayList<CIMInstance>();
		for (CIMObjectPath bPath : associatorNames(pPath, pAssocClass, pResultClass, pRole, pResultRole)) {
			int i = indexOf(bPath);
			if (i >= 0)
				mResult.add(answer(iInstances.get(i), pPath));
		}
		return mResult;
	}

	/** Runs the method set for the class of pPath or the nearest superclass. */
	public Object invoke(CIMObjectPath pPath, String pMethodName, CIMArgument<?>[] pIn,
			List<CIMArgument<?>> pOut) throws WBEMException {
		Method mMethod = null;
		synchronized (this) {
			for (String bClass = pPath.getObjectName(); mMethod == null && bClass != null
					&& bClass.length() > 0;) {
				mMethod = iMethods.get((bClass + "." + pMethodName).toLowerCase(Locale.ROOT));
				CIMClass mClass = iClasses.get(bClass.toLowerCase(Locale.ROOT));
				bClass = mClass == null ? null : mClass.getSuperClassName();
			}
		}
		if (mMethod == null)
			throw new WBEMException(WBEMException.CIM_ERR_METHOD_NOT_AVAILABLE, "no method "
					+ pPath.getObjectName() + "." + pMethodName);
		return mMethod.invoke(pPath, pIn == null ? new CIMArgument<?>[0] : pIn, pOut);
	}

	/** invoke() as another process calls it: the result and the out arguments. */
	private Object[] invokeFor(CIMObjectPath pPath, String pMethodName, CIMArgument<?>[] pIn) throws WBEMException {
		List<CIMArgument<?>> mOut = new ArrayList<CIMArgument<?>>();
		return new Object[] { invoke(pPath, pMethodName, pIn, mOut), mOut };
	}

	/** The instances whose class the query "SELECT * FROM class" names. */
	public List<CIMInstance> query(CIMObjectPath pPath, String pQuery, String pLanguage)
			throws WBEMException {
		// Only "SELECT * FROM class" is understood; a WHERE clause or property list is refused,
		// where a CIMOM evaluates the whole query.
		Matcher mMatcher = Pattern.compile("(?i)\\s*select\\s+\\*\\s+from\\s+(\\w+)\\s*").matcher(pQuery);
		if (!"WQL".equalsIgnoreCase(pLanguage) && !"CQL".equalsIgnoreCase(pLanguage)
				|| !mMatcher.matches())
			throw new WBEMException(WBEMException.CIM_ERR_NOT_SUPPORTED, pLanguage + " query "
					+ pQuery);
		return enumerate(new CIMObjectPath(mMatcher.group(1), pPath.getNamespace()));
	}

	// ---- indications ---------------------------------------------------------------------

	/** Registers a listener for indications sent to a destination at pPort; 0 takes a free port. */
	public static synchronized int listen(int pPort, IndicationListener pListener)
			throws java.io.IOException {
		int mPort = pPort;
		if (mPort == 0)
			for (mPort = 49152; cListeners.containsKey(mPort);)
				mPort++;
		if (cListeners.containsKey(mPort))
			throw new java.io.IOException("port " + pPort + " is in use");
		cListeners.put(mPort, pListener);
		return mPort;
	}

	public static synchronized void unlisten(int pPort) {
		cListeners.remove(pPort);
	}

	/**
	 * Sends an indication as a CIMOM does: to the Destination of the handler of every stored
	 * CIM_IndicationSubscription whose filter's query selects the indication's class (or that has
	 * no query). Returns how many listeners got it.
	 */
	public int sendIndication(CIMInstance pIndication) {
		Map<String, IndicationListener> mTargets = new LinkedHashMap<String, IndicationListener>();
		synchronized (this) {
			for (CIMInstance bSubscription : iInstances) {
				if (!bSubscription.getClassName().toLowerCase(Locale.ROOT).endsWith("indicationsubscription"))
					continue;
				CIMInstance mFilter = stored(bSubscription.getPropertyValue("Filter"));
				CIMInstance mHandler = stored(bSubscription.getPropertyValue("Handler"));
				Object mQuery = mFilter == null ? null : mFilter.getPropertyValue("Query");
				// Only the FROM class of the filter's query decides; a WHERE clause is ignored,
				// where a CIMOM evaluates the whole filter.
				Matcher mFrom = Pattern.compile("(?i)\\bfrom\\s+(\\w+)").matcher(String.valueOf(mQuery));
				if (mHandler == null || mQuery != null && mFrom.find()
						&& !isA(pIndication.getClassName(), mFrom.group(1)))
					continue;
				String mDestination = String.valueOf(mHandler.getPropertyValue("Destination"));
				Matcher mPort = Pattern.compile("//[^/:]*:(\\d+)").matcher(mDestination);
				synchronized (StandInCIMOM.class) {
					IndicationListener mListener = mPort.find()
							? cListeners.get(Integer.valueOf(mPort.group(1))) : null;
					if (mListener != null)
						mTargets.put(mDestination, mListener);
				}
			}
		}
		for (Map.Entry<String, IndicationListener> bTarget : mTargets.entrySet())
			bTarget.getValue().indicationOccured(bTarget.getKey(), pIndication);
		return mTargets.size();
	}

	// ---- the store ------------------------------------------------------------------------

	private CIMInstance stored(Object pPath) {
		int i = pPath instanceof CIMObjectPath ? indexOf((CIMObjectPath) pPath) : -1;
		return i < 0 ? null : iInstances.get(i);
	}

	private int indexOf(CIMObjectPath pPath) {
		for (int i = 0; i < iInstances.size(); i++) {
			CIMObjectPath bPath = iInstances.get(i).getObjectPath();
			if (bPath.getKeys().length > 0 && bPath.equals(pPath))
				return i;
		}
		return -1;
	}

	/** The instance with the keys of its key properties on its path, where the path has none. */
	private static CIMInstance withKeys(CIMInstance pInstance) {
		CIMObjectPath mPath = pInstance.getObjectPath();
		if (mPath.getKeys().length > 0)
			return pInstance;
		return pInstance.deriveInstance(new CIMObjectPath(mPath.getObjectName(),
				mPath.getNamespace(), pInstance.getKeys()));
	}

	/** A stored instance as it is answered: its path with this host and the asked namespace. */
	private CIMInstance answer(CIMInstance pInstance, CIMObjectPath pAsked) {
		CIMObjectPath mPath = pInstance.getObjectPath();
		String mNamespace = mPath.getNamespace() != null ? mPath.getNamespace() : pAsked.getNamespace();
		return pInstance.deriveInstance(new CIMObjectPath(iScheme, iHost, String.valueOf(iPort),
				mNamespace, mPath.getObjectName(), mPath.getKeys()));
	}

	private static boolean sameNamespace(CIMObjectPath pA, CIMObjectPath pB) {
		return new CIMObjectPath("x", pA.getNamespace()).equals(new CIMObjectPath("x", pB.getNamespace()));
	}

	/** The name of the reference property of pAssoc that points at pPath (named pRole, when given). */
	private String roleOf(CIMInstance pAssoc, CIMObjectPath pPath, String pRole) {
		for (CIMProperty<?> bProperty : pAssoc.getProperties())
			if (bProperty.getValue() instanceof CIMObjectPath
					&& (pRole == null || bProperty.getName().equalsIgnoreCase(pRole))
					&& bProperty.getValue().equals(pPath))
				return bProperty.getName();
		return null;
	}

	/** The instance with only the listed properties (all when pPropertyList is null). */
	public static CIMInstance select(CIMInstance pInstance, String[] pPropertyList) {
		if (pPropertyList == null)
			return pInstance;
		List<CIMProperty<?>> mProperties = new ArrayList<CIMProperty<?>>();
		for (String bName : pPropertyList) {
			CIMProperty<?> mProperty = pInstance.getProperty(bName);
			if (mProperty != null)
				mProperties.add(mProperty);
		}
		return new CIMInstance(pInstance.getObjectPath(), mProperties.toArray(new CIMProperty<?>[0]));
	}

	/** A CIMOM that another process serves: each request is a call to it there. */
	private static final class Remote extends StandInCIMOM {

		Remote(String pScheme, String pHost, int pPort) {
			super(pScheme, pHost, pPort);
		}

		private <T> T call(String pMethod, Class<?>[] pTypes, Object... pArgs) throws WBEMException {
			try {
				return devices.StandInServer.<T, WBEMException>call(getHost(), getPort(), pMethod, pTypes, pArgs);
			} catch (java.io.IOException bEx) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED, "no CIMOM at " + getHost() + ":" + getPort(), null, bEx);
			}
		}

		private <T> T ask(String pMethod, Class<?>[] pTypes, Object... pArgs) {
			try {
				return call(pMethod, pTypes, pArgs);
			} catch (WBEMException bEx) {
				throw new IllegalStateException(bEx.getMessage(), bEx);
			}
		}

		@Override
		public void login(String pUser, String pPassword) throws WBEMException {
			call("login", new Class<?>[] { String.class, String.class }, pUser, pPassword);
		}

		@Override
		public Map<String, List<String>> getServiceAttributes() {
			return ask("getServiceAttributes", new Class<?>[0]);
		}

		@Override
		public boolean isA(String pClass, String pAncestor) {
			return this.<Boolean>ask("isA", new Class<?>[] { String.class, String.class }, pClass, pAncestor);
		}

		@Override
		public CIMClass getCIMClass(CIMObjectPath pPath) throws WBEMException {
			return call("getCIMClass", new Class<?>[] { CIMObjectPath.class }, pPath);
		}

		@Override
		public List<CIMClass> classes(CIMObjectPath pPath, boolean pDeep) {
			return ask("classes", new Class<?>[] { CIMObjectPath.class, boolean.class }, pPath, pDeep);
		}

		@Override
		public void putClass(CIMClass pClass, boolean pCreate) throws WBEMException {
			call("putClass", new Class<?>[] { CIMClass.class, boolean.class }, pClass, pCreate);
		}

		@Override
		public void deleteClass(CIMObjectPath pPath) throws WBEMException {
			call("deleteClass", new Class<?>[] { CIMObjectPath.class }, pPath);
		}

		@Override
		public Set<String> namespaces() {
			return ask("namespaces", new Class<?>[0]);
		}

		@Override
		public List<CIMInstance> enumerate(CIMObjectPath pPath) {
			return ask("enumerate", new Class<?>[] { CIMObjectPath.class }, pPath);
		}

		@Override
		public CIMInstance get(CIMObjectPath pPath) throws WBEMException {
			return call("get", new Class<?>[] { CIMObjectPath.class }, pPath);
		}

		@Override
		public CIMObjectPath create(CIMInstance pInstance) throws WBEMException {
			return call("create", new Class<?>[] { CIMInstance.class }, pInstance);
		}

		@Override
		public void modify(CIMInstance pInstance, String[] pPropertyList) throws WBEMException {
			call("modify", new Class<?>[] { CIMInstance.class, String[].class }, pInstance, pPropertyList);
		}

		@Override
		public void delete(CIMObjectPath pPath) throws WBEMException {
			call("delete", new Class<?>[] { CIMObjectPath.class }, pPath);
		}

		@Override
		public List<CIMInstance> references(CIMObjectPath pPath, String pResultClass, String pRole) {
			return ask("references", new Class<?>[] { CIMObjectPath.class, String.class, String.class }, pPath, pResultClass, pRole);
		}

		@Override
		public List<CIMObjectPath> associatorNames(CIMObjectPath pPath, String pAssocClass, String pResultClass, String pRole,
				String pResultRole) {
			return ask("associatorNames", new Class<?>[] { CIMObjectPath.class, String.class, String.class, String.class,
					String.class }, pPath, pAssocClass, pResultClass, pRole, pResultRole);
		}

		@Override
		public List<CIMInstance> associators(CIMObjectPath pPath, String pAssocClass, String pResultClass, String pRole,
				String pResultRole) {
			return ask("associators", new Class<?>[] { CIMObjectPath.class, String.class, String.class, String.class,
					String.class }, pPath, pAssocClass, pResultClass, pRole, pResultRole);
		}

		@Override
		@SuppressWarnings("unchecked")
		public Object invoke(CIMObjectPath pPath, String pMethodName, CIMArgument<?>[] pIn, List<CIMArgument<?>> pOut)
				throws WBEMException {
			Object[] mAnswer = call("invokeFor", new Class<?>[] { CIMObjectPath.class, String.class, CIMArgument[].class },
					pPath, pMethodName, pIn);
			pOut.addAll((List<CIMArgument<?>>) mAnswer[1]);
			return mAnswer[0];
		}

		@Override
		public List<CIMInstance> query(CIMObjectPath pPath, String pQuery, String pLanguage) throws WBEMException {
			return call("query", new Class<?>[] { CIMObjectPath.class, String.class, String.class }, pPath, pQuery, pLanguage);
		}
	}
}
