/*
 * Stand-in for the SBLIM CIM client (org.sblim.cimclient), which no public registry serves: the
 * client that WBEMClientFactory hands out. Its connection goes to the StandInCIMOM started at the
 * host and port of the service URL that it is initialized with; where none is started, calls fail
 * as a refused connection does.
 */
package org.sblim.cimclient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.cim.CIMArgument;
import javax.cim.CIMClass;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMQualifierType;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.EnumerateResponse;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import org.sblim.cimclient.internal.logging.LogAndTraceBroker;
import org.sblim.cimclient.internal.util.WBEMConfiguration;

public class StandInWBEMClient implements WBEMClientSBLIM {

	private static final String DEFAULT_NAMESPACE = "root/cimv2";

	private String iHost;
	private int iPort;
	private String iNamespace = DEFAULT_NAMESPACE;
	private String iUser;
	private String iPassword;
	private Locale[] iLocales;
	private boolean iClosed;
	private final Map<String, String> iProperties = new HashMap<String, String>();
	private final ThreadLocal<Map<String, String>> iLocalProperties = new ThreadLocal<Map<String, String>>() {
		protected Map<String, String> initialValue() {
			return new HashMap<String, String>();
		}
	};

	/** A finished enumeration handed out as a CloseableIterator. */
	static class Results<E> implements CloseableIterator<E> {
		private final Iterator<E> iIterator;

		Results(List<E> pResults) {
			iIterator = pResults.iterator();
		}

		public boolean hasNext() {
			return iIterator.hasNext();
		}

		public E next() {
			return iIterator.next();
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}

		public void close() {
		}

		public WBEMException getWBEMException() {
			return null;
		}
	}

	/** The service URL's scheme, host and port come from pName, as do the default namespace. */
	public void initialize(CIMObjectPath pName, Subject pSubject, Locale[] pLocales)
			throws IllegalArgumentException, WBEMException {
		if (pName == null || pName.getHost() == null)
			throw new IllegalArgumentException("the object path names no host");
		iHost = pName.getHost();
		String mPort = pName.getPort();
		iPort = mPort != null && !mPort.equals("-1") ? Integer.parseInt(mPort)
				: "https".equalsIgnoreCase(pName.getScheme()) ? 5989 : 5988;
		if (pName.getNamespace() != null && pName.getNamespace().length() > 0)
			iNamespace = pName.getNamespace();
		if (pSubject != null) {
			for (UserPrincipal bUser : pSubject.getPrincipals(UserPrincipal.class))
				iUser = bUser.getName();
			for (PasswordCredential bPassword : pSubject.getPrivateCredentials(PasswordCredential.class))
				iPassword = new String(bPassword.getUserPassword());
		}
		iLocales = pLocales;
	}

	public void close() {
		iClosed = true;
	}

	/** This thread's setting, else this client's, else the global configuration's. */
	public String getProperty(String pKey) {
		String mValue = iLocalProperties.get().get(pKey);
		if (mValue == null)
			synchronized (this) {
				mValue = iProperties.get(pKey);
			}
		return mValue != null ? mValue : WBEMConfiguration.getGlobalConfiguration().getDomainProperty(pKey);
	}

	public synchronized void setProperty(String pKey, String pValue) {
		iProperties.put(pKey, pValue);
	}

	public void setLocalProperty(String pKey, String pValue) {
		iLocalProperties.get().put(pKey, pValue);
	}

	public void setLocales(Locale[] pLocales) {
		iLocales = pLocales;
	}

	/** The CIMOM that this client talks to, once the user has signed in there. */
	private StandInCIMOM connect(String pOperation, Object pTarget) throws WBEMException {
		if (iClosed)
			throw new IllegalStateException("the client is closed");
		if (iHost == null)
			throw new IllegalStateException("the client is not initialized");
		OutputStream mTrace = LogAndTraceBroker.getBroker().getXmlTraceStream();
		if (mTrace != null) {
			try {
				// Only a one-line summary goes to the XML trace stream, where the real client
				// traces the CIM-XML it sends and receives.
				mTrace.write((pOperation + " " + pTarget + " at " + iHost + ":" + iPort + "\n")
						.getBytes(StandardCharsets.UTF_8));
			} catch (IOException bIgnored) {
				// tracing must not break the call
			}
		}
		// Every call looks up a StandInCIMOM in this process and signs in again, where the real
		// SBLIM client sends a CIM-XML request over HTTP.
		StandInCIMOM mCIMOM = StandInCIMOM.find(iHost, iPort);
		if (mCIMOM == null)
			throw new WBEMException(WBEMException.CIM_ERR_FAILED, "no CIMOM at " + iHost + ":"
					+ iPort, null, new ConnectException("Connection refused"));
		mCIMOM.login(iUser, iPassword);
		return mCIMOM;
	}

	/** pPath in the default namespace, when it names none. */
	private CIMObjectPath inNamespace(CIMObjectPath pPath) {
		if (pPath.getNamespace() != null && pPath.getNamespace().length() > 0)
			return pPath;
		return new CIMObjectPath(pPath.getScheme(), pPath.getHost(), pPath.getPort(), iNamespace,
				pPath.getObjectName(), pPath.getKeys());
	}

	private static List<CIMInstance> select(List<CIMInstance> pInstances, String[] pPropertyList) {
		List<CIMInstance> mResult = new ArrayList<CIMInstance>();
		for (CIMInstance bInstance : pInstances)
			mResult.add(StandInCIMOM.select(bInstance, pPropertyList));
		return mResult;
	}

	private static List<CIMObjectPath> paths(List<CIMInstance> pInstances) {
		List<CIMObjectPath> mResult = new ArrayList<CIMObjectPath>();
		for (CIMInstance bInstance : pInstances)
			mResult.add(bInstance.getObjectPath());
		return mResult;
	}

	private static <T> EnumerateResponse<T> whole(List<T> pResults) {
		// The whole result comes in one response with no enumeration context, and pMaxObjects,
		// pTimeout and the filter query are ignored. The real client returns a context and pages
		// through it with the pull calls.
		return new EnumerateResponse<T>(null, new Results<T>(pResults), true);
	}

	private static WBEMException noContext(String pContext) {
		return new WBEMException(WBEMException.CIM_ERR_INVALID_PARAMETER,
				"no open enumeration context " + pContext);
	}

	private static WBEMException notSupported(String pOperation) {
		return new WBEMException(WBEMException.CIM_ERR_NOT_SUPPORTED, pOperation
				+ " is not supported by this CIMOM");
	}

	// ---- instances -----------------------------------------------------------------------

	public CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath pPath, boolean pDeep,
			boolean pPropagated, boolean pIncludeClassOrigin, String[] pPropertyList)
			throws WBEMException {
		CIMObjectPath mPath = inNamespace(pPath);
		return new Results<CIMInstance>(select(connect("EnumerateInstances", mPath).enumerate(mPath),
				pPropertyList));
	}

	public CloseableIterator<CIMObjectPath> enumerateInstanceNames(CIMObjectPath pPath)
			throws WBEMException {
		CIMObjectPath mPath = inNamespace(pPath);
		return new Results<CIMObjectPath>(paths(connect("EnumerateInstanceNames", mPath).enumerate(mPath)));
	}

	public CIMInstance getInstance(CIMObjectPath pName, boolean pPropagated,
			boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException {
		CIMObjectPath mPath = inNamespace(pName);
		return StandInCIMOM.select(connect("GetInstance", mPath).get(mPath), pPropertyList);
	}

	public CIMObjectPath createInstance(CIMInstance pInstance) throws WBEMException {
		CIMInstance mInstance = pInstance.deriveInstance(inNamespace(pInstance.getObjectPath()));
		return connect("CreateInstance", mInstance.getObjectPath()).create(mInstance);
	}

	public void modifyInstance(CIMInstance pInstance, String[] pPropertyList) throws WBEMException {
		CIMInstance mInstance = pInstance.deriveInstance(inNamespace(pInstance.getObjectPath()));
		connect("ModifyInstance", mInstance.getObjectPath()).modify(mInstance, pPropertyList);
	}

	public void deleteInstance(CIMObjectPath pPath) throws WBEMException {
		CIMObjectPath mPath = inNamespace(pPath);
		connect("DeleteInstance", mPath).delete(mPath);
	}

	public CloseableIterator<CIMInstance> execQuery(CIMObjectPath pPath, String pQuery,
			String pQueryLanguage) throws WBEMException {
		CIMObjectPath mPath = inNamespace(pPath);
		return new Results<CIMInstance>(connect("ExecQuery", pQuery).query(mPath, pQuery, pQueryLanguage));
	}

	public Object invokeMethod(CIMObjectPath pName, String pMethodName,
			CIMArgument<?>[] pInputArguments, CIMArgument<?>[] pOutputArguments)
			throws WBEMException {
		CIMObjectPath mPath = inNamespace(pName);
		List<CIMArgument<?>> mOut = new ArrayList<CIMArgument<?>>();
		Object mResult = connect("InvokeMethod " + pMethodName, mPath).invoke(mPath, pMethodName,
				pInputArguments, mOut);
		for (int i = 0; pOutputArguments != null && i < pOutputArguments.length && i < mOut.size(); i++)
			pOutputArguments[i] = mOut.get(i);
		return mResult;
	}

	// ---- associations --------------------------------------------------------------------

	public CloseableIterator<CIMInstance> associators(CIMObjectPath pObjectName,
			String pAssociationClass, String pResultClass, String pRole, String pResultRole,
			boolean pIncludeQualifiers, boolean pIncludeClassOrigin, String[] pPropertyList)
			throws WBEMException {
		return associatorInstances(pObjectName, pAssociationClass, pResultClass, pRole, pResultRole,
				pIncludeClassOrigin, pPropertyList);
	}

	public CloseableIterator<CIMInstance> associatorInstances(CIMObjectPath pObjectName,
			String pAssociationClass, String pResultClass, String pRole, String pResultRole,
			boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException {
		CIMObjectPath mPath = inNamespace(pObjectName);
		return new Results<CIMInstance>(select(connect("Associators", mPath).associators(mPath,
				pAssociationClass, pResultClass, pRole, pResultRole), pPropertyList));
	}

	public CloseableIterator<CIMObjectPath> associatorNames(CIMObjectPath pObjectName,
			String pAssociationClass, String pResultClass, String pRole, String pResultRole)
			throws WBEMException {
		CIMObjectPath mPath = inNamespace(pObjectName);
		return new Results<CIMObjectPath>(connect("AssociatorNames", mPath).associatorNames(mPath,
				pAssociationClass, pResultClass, pRole, pResultRole));
	}

	public CloseableIterator<CIMClass> associatorClasses(CIMObjectPath pObjectName,
			String pAssociationClass, String pResultClass, String pRole, String pResultRole,
			boolean pIncludeQualifiers, boolean pIncludeClassOrigin, String[] pPropertyList)
			throws WBEMException {
		// This is refused without asking the CIMOM, where the real client sends the request to the
		// server.
		throw notSupported("associators of a class");
	}

	public CloseableIterator<CIMInstance> references(CIMObjectPath pObjectName,
			String pResultClass, String pRole, boolean pIncludeQualifiers,
			boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException {
		return referenceInstances(pObjectName, pResultClass, pRole, pIncludeClassOrigin, pPropertyList);
	}

	public CloseableIterator<CIMInstance> referenceInstances(CIMObjectPath pObjectName,
			String pResultClass, String pRole, boolean pIncludeClassOrigin, String[] pPropertyList)
			throws WBEMException {
		CIMObjectPath mPath = inNamespace(pObjectName);
		return new Results<CIMInstance>(select(connect("References", mPath).references(mPath,
				pResultClass, pRole), pPropertyList));
	}

	public CloseableIterator<CIMObjectPath> referenceNames(CIMObjectPath pObjectName,
			String pResultClass, String pRole) throws WBEMException {
		CIMObjectPath mPath = inNamespace(pObjectName);
		return new Results<CIMObjectPath>(paths(connect("ReferenceNames", mPath).references(mPath,
				pResultClass, pRole)));
	}

	public CloseableIterator<CIMClass> referenceClasses(CIMObjectPath pObjectName,
			String pResultClass, String pRole, boolean pIncludeQualifiers,
			boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException {
		throw notSupported("references of a class");
	}

	// ---- classes and qualifier types -----------------------------------------------------

	public CIMClass getClass(CIMObjectPath pName, boolean pPropagated, boolean pIncludeQualifiers,
			boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException {
		return connect("GetClass", pName).getCIMClass(pName);
	}

	public CloseableIterator<CIMClass> enumerateClasses(CIMObjectPath pPath, boolean pDeep,
			boolean pPropagated, boolean pIncludeQualifiers, boolean pIncludeClassOrigin)
			throws WBEMException {
		return new Results<CIMClass>(connect("EnumerateClasses", pPath).classes(pPath, pDeep));
	}

	public CloseableIterator<CIMObjectPath> enumerateClassNames(CIMObjectPath pPath, boolean pDeep)
			throws WBEMException {
		CIMObjectPath mPath = inNamespace(pPath);
		List<CIMObjectPath> mNames = new ArrayList<CIMObjectPath>();
		for (CIMClass bClass : connect("EnumerateClassNames", mPath).classes(mPath, pDeep))
			mNames.add(new CIMObjectPath(bClass.getName(), mPath.getNamespace()));
		return new Results<CIMObjectPath>(mNames);
	}

	public void createClass(CIMClass pClass) throws WBEMException {
		connect("CreateClass", pClass.getName()).putClass(pClass, true);
	}

	public void modifyClass(CIMClass pClass) throws WBEMException {
		connect("ModifyClass", pClass.getName()).putClass(pClass, false);
	}

	public void deleteClass(CIMObjectPath pPath) throws WBEMException {
		connect("DeleteClass", pPath).deleteClass(pPath);
	}

	/** The stand-in CIMOM declares no qualifier types. */
	public CloseableIterator<CIMQualifierType<?>> enumerateQualifierTypes(CIMObjectPath pPath)
			throws WBEMException {
		connect("EnumerateQualifiers", pPath);
		return new Results<CIMQualifierType<?>>(new ArrayList<CIMQualifierType<?>>());
	}

	public CIMQualifierType<?> getQualifierType(CIMObjectPath pName) throws WBEMException {
		connect("GetQualifier", pName);
		// This always fails, whatever the CIMOM holds, where the real client asks the CIMOM for
		// the qualifier type.
		throw new WBEMException(WBEMException.CIM_ERR_NOT_FOUND, "no qualifier type "
				+ pName.getObjectName());
	}

	public void setQualifierType(CIMQualifierType<?> pQualifierType) throws WBEMException {
		connect("SetQualifier", pQualifierType);
		throw notSupported("SetQualifier");
	}

	public void deleteQualifierType(CIMObjectPath pPath) throws WBEMException {
		connect("DeleteQualifier", pPath);
		throw notSupported("DeleteQualifier");
	}

	// ---- pulled enumerations: the stand-in answers each in one response ------------------

	public EnumerateResponse<CIMObjectPath> associatorPaths(CIMObjectPath pInstancePath,
			String pAssociationClass, String pResultClass, String pRole, String pResultRole,
			String pFilterQueryLanguage, String pFilterQuery, UnsignedInteger32 pTimeout,
			boolean pContinueOnError, UnsignedInteger32 pMaxObjects) throws WBEMException {
		CIMObjectPath mPath = inNamespace(pInstancePath);
		return whole(connect("OpenAssociatorInstancePaths", mPath).associatorNames(mPath,
				pAssociationClass, pResultClass, pRole, pResultRole));
	}

	public EnumerateResponse<CIMInstance> associators(CIMObjectPath pInstancePath,
			String pAssociationClass, String pResultClass, String pRole, String pResultRole,
			boolean pIncludeClassOrigin, String[] pPropertyList, String pFilterQueryLanguage,
			String pFilterQuery, UnsignedInteger32 pTimeout, boolean pContinueOnError,
			UnsignedInteger32 pMaxObjects) throws WBEMException {
		CIMObjectPath mPath = inNamespace(pInstancePath);
		return whole(select(connect("OpenAssociatorInstances", mPath).associators(mPath,
				pAssociationClass, pResultClass, pRole, pResultRole), pPropertyList));
	}

	public EnumerateResponse<CIMObjectPath> referencePaths(CIMObjectPath pInstancePath,
			String pResultClass, String pRole, String pFilterQueryLanguage, String pFilterQuery,
			UnsignedInteger32 pTimeout, boolean pContinueOnError, UnsignedInteger32 pMaxObjects)
			throws WBEMException {
		CIMObjectPath mPath = inNamespace(pInstancePath);
		return whole(paths(connect("OpenReferenceInstancePaths", mPath).references(mPath,
				pResultClass, pRole)));
	}

	public EnumerateResponse<CIMInstance> references(CIMObjectPath pInstancePath,
			String pResultClass, String pRole, boolean pIncludeClassOrigin, String[] pPropertyList,
			String pFilterQueryLanguage, String pFilterQuery, UnsignedInteger32 pTimeout,
			boolean pContinueOnError, UnsignedInteger32 pMaxObjects) throws WBEMException {
		CIMObjectPath mPath = inNamespace(pInstancePath);
		return whole(select(connect("OpenReferenceInstances", mPath).references(mPath,
				pResultClass, pRole), pPropertyList));
	}

	public EnumerateResponse<CIMObjectPath> enumerateInstancePaths(CIMObjectPath pClassPath,
			String pFilterQueryLanguage, String pFilterQuery, UnsignedInteger32 pTimeout,
			boolean pContinueOnError, UnsignedInteger32 pMaxObjects) throws WBEMException {
		CIMObjectPath mPath = inNamespace(pClassPath);
		return whole(paths(connect("OpenEnumerateInstancePaths", mPath).enumerate(mPath)));
	}

	public EnumerateResponse<CIMInstance> enumerateInstances(CIMObjectPath pClassPath,
			boolean pDeepInheritance, boolean pIncludeClassOrigin, String[] pPropertyList,
			String pFilterQueryLanguage, String pFilterQuery, UnsignedInteger32 pTimeout,
			boolean pContinueOnError, UnsignedInteger32 pMaxObjects) throws WBEMException {
		CIMObjectPath mPath = inNamespace(pClassPath);
		return whole(select(connect("OpenEnumerateInstances", mPath).enumerate(mPath), pPropertyList));
	}

	public EnumerateResponse<CIMInstance> execQueryInstances(CIMObjectPath pObjectName,
			String pFilterQuery, String pFilterQueryLanguage, Boolean pReturnQueryResultClass,
			UnsignedInteger32 pTimeout, Boolean pContinueOnError, UnsignedInteger32 pMaxObjectCount,
			CIMClass pQueryResultClass) throws WBEMException {
		CIMObjectPath mPath = inNamespace(pObjectName);
		return whole(connect("OpenQueryInstances", pFilterQuery).query(mPath, pFilterQuery,
				pFilterQueryLanguage));
	}

	public EnumerateResponse<CIMObjectPath> getInstancePaths(CIMObjectPath pPath, String pContext,
			UnsignedInteger32 pMaxObjects) throws WBEMException {
		connect("PullInstancePaths", pContext);
		// No context is ever opened here, so every pull call fails after connecting. The real
		// client passes the context on to the CIMOM.
		throw noContext(pContext);
	}

	public EnumerateResponse<CIMInstance> getInstances(CIMObjectPath pPath, String pContext,
			UnsignedInteger32 pMaxObjects) throws WBEMException {
		connect("PullInstances", pContext);
		throw noContext(pContext);
	}

	public EnumerateResponse<CIMInstance> getInstancesWithPath(CIMObjectPath pPath,
			String pContext, UnsignedInteger32 pMaxObjects) throws WBEMException {
		connect("PullInstancesWithPath", pContext);
		throw noContext(pContext);
	}

	public void closeEnumeration(CIMObjectPath pPath, String pContext) throws WBEMException {
		connect("CloseEnumeration", pContext);
		throw noContext(pContext);
	}

	public UnsignedInteger64 enumerationCount(CIMObjectPath pPath, String pEnumerationContext)
			throws WBEMException {
		connect("EnumerationCount", pEnumerationContext);
		throw noContext(pEnumerationContext);
	}
}
