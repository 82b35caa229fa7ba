/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves. Its
 * connection goes to the stand-in CIMOM (org.sblim.cimclient.StandInCIMOM) started at the host
 * and port of its namespace; the objects go to and fro in the JSR-48 form that the CIMOM keeps.
 */
package org.sblim.wbem.client;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wbem.WBEMException;

import org.sblim.cimclient.StandInCIMOM;
import org.sblim.wbem.cim.CIMArgument;
import org.sblim.wbem.cim.CIMAuthenticationException;
import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMDateTime;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMNameSpace;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMProperty;
import org.sblim.wbem.cim.CIMQualifier;
import org.sblim.wbem.cim.CIMTransportException;
import org.sblim.wbem.cim.CIMValue;
import org.sblim.wbem.cim.UnsignedInt16;
import org.sblim.wbem.cim.UnsignedInt32;
import org.sblim.wbem.cim.UnsignedInt64;
import org.sblim.wbem.cim.UnsignedInt8;

public class CIMClient {

	private static final String[] ERRORS = { null, "CIM_ERR_FAILED", "CIM_ERR_ACCESS_DENIED",
			"CIM_ERR_INVALID_NAMESPACE", "CIM_ERR_INVALID_PARAMETER", "CIM_ERR_INVALID_CLASS",
			"CIM_ERR_NOT_FOUND", "CIM_ERR_NOT_SUPPORTED", "CIM_ERR_CLASS_HAS_CHILDREN",
			"CIM_ERR_CLASS_HAS_INSTANCES", "CIM_ERR_INVALID_SUPERCLASS", "CIM_ERR_ALREADY_EXISTS",
			"CIM_ERR_NO_SUCH_PROPERTY", "CIM_ERR_TYPE_MISMATCH", "CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED",
			"CIM_ERR_INVALID_QUERY", "CIM_ERR_METHOD_NOT_AVAILABLE", "CIM_ERR_METHOD_NOT_FOUND" };

	private final CIMNameSpace iNameSpace;
	private final String iUser;
	private final String iPassword;
	private boolean iMPost = true;
	private boolean iHttp11 = true;
	private boolean iClosed;

	public CIMClient(CIMNameSpace pNameSpace, UserPrincipal pUser, PasswordCredential pPassword) {
		this(pNameSpace, pUser, pPassword, "CIM_XML");
	}

	/** pProtocol: CIM_XML, the one there is. */
	public CIMClient(CIMNameSpace pNameSpace, UserPrincipal pUser, PasswordCredential pPassword,
			String pProtocol) {
		if (!"CIM_XML".equalsIgnoreCase(pProtocol) && !"CIM-XML".equalsIgnoreCase(pProtocol))
			throw new IllegalArgumentException("protocol not supported: " + pProtocol);
		iNameSpace = pNameSpace;
		iUser = pUser == null ? null : pUser.getName();
		iPassword = pPassword == null || pPassword.getUserPassword() == null ? null
				: new String(pPassword.getUserPassword());
	}

	public CIMNameSpace getNameSpace() {
		return iNameSpace;
	}

	/** Whether requests go as HTTP M-POST (else POST); kept, the stand-in has no HTTP. */
	public void useMPost(boolean pMPost) {
		iMPost = pMPost;
	}

	/** Whether HTTP 1.1 is used (else 1.0); kept, the stand-in has no HTTP. */
	public void useHttp11(boolean pHttp11) {
		iHttp11 = pHttp11;
	}

	public void close() {
		iClosed = true;
	}

	public String toString() {
		return "CIMClient " + iNameSpace + (iMPost ? " M-POST" : " POST") + (iHttp11 ? " HTTP/1.1" : " HTTP/1.0");
	}

	// ---- operations ----------------------------------------------------------------------

	public CIMInstance getInstance(CIMObjectPath pPath, boolean pLocalOnly) throws CIMException {
		return getInstance(pPath, pLocalOnly, false);
	}

	/**
	 * pLocalOnly and pIncludeQualifiers are ignored in this stub, which returns every property;
	 * the real client sends both flags to the CIMOM with the GetInstance request.
	 */
	public CIMInstance getInstance(CIMObjectPath pPath, boolean pLocalOnly,
			boolean pIncludeQualifiers) throws CIMException {
		try {
			return toV1(connect().get(toV2(pPath)));
		} catch (WBEMException bEx) {
			throw toV1(bEx);
		}
	}

	/** The value of one property of an instance. */
	public CIMValue getProperty(CIMObjectPath pPath, String pName) throws CIMException {
		CIMProperty mProperty = getInstance(pPath, false).getProperty(pName);
		if (mProperty == null)
			throw new CIMException("CIM_ERR_NO_SUCH_PROPERTY", pName);
		return mProperty.getValue();
	}

	/**
	 * pLocalOnly is ignored in this stub; the real client sends it to the CIMOM with the GetClass
	 * request.
	 */
	public CIMClass getClass(CIMObjectPath pPath, boolean pLocalOnly) throws CIMException {
		try {
			return toV1(connect().getCIMClass(toV2(pPath)));
		} catch (WBEMException bEx) {
			throw toV1(bEx);
		}
	}

	/** The instances of the class of pPath and its subclasses. */
	public CIMEnumeration enumInstances(CIMObjectPath pPath, boolean pDeep, boolean pLocalOnly)
			throws CIMException {
		// pDeep and pLocalOnly are ignored in this stub; the real client sends them to the CIMOM
		// with the EnumerateInstances request.
		return instances(connect().enumerate(toV2(pPath)), null);
	}

	/**
	 * Only pPropertyList takes effect in this stub; pDeep, pLocalOnly, pIncludeQualifiers and
	 * pIncludeClassOrigin are ignored, where the real client sends them with the
	 * EnumerateInstances request.
	 */
	public CIMEnumeration enumerateInstances(CIMObjectPath pPath, boolean pDeep,
			boolean pLocalOnly, boolean pIncludeQualifiers, boolean pIncludeClassOrigin,
			String[] pPropertyList) throws CIMException {
		return instances(connect().enumerate(toV2(pPath)), pPropertyList);
	}

	public CIMEnumeration enumerateInstanceNames(CIMObjectPath pPath) throws CIMException {
		List<Object> mPaths = new ArrayList<Object>();
		for (javax.cim.CIMInstance bInstance : connect().enumerate(toV2(pPath)))
			mPaths.add(toV1(bInstance.getObjectPath()));
		return results(mPaths);
	}

	/** The classes derived from the class of pPath (deep: not only the direct ones). */
	public CIMEnumeration enumClass(CIMObjectPath pPath, boolean pDeep) throws CIMException {
		return enumerateClasses(pPath, pDeep, false, false);
	}

	/**
	 * pLocalOnly and pIncludeQualifiers are ignored in this stub, which copies every qualifier;
	 * the real client sends both with the EnumerateClasses request.
	 */
	public CIMEnumeration enumerateClasses(CIMObjectPath pPath, boolean pDeep, boolean pLocalOnly,
			boolean pIncludeQualifiers) throws CIMException {
		List<Object> mClasses = new ArrayList<Object>();
		for (javax.cim.CIMClass bClass : connect().classes(toV2(pPath), pDeep))
			mClasses.add(toV1(bClass));
		return results(mClasses);
	}

	/** The names of the namespaces below the namespace of pPath (deep: not only the next level). */
	public CIMEnumeration enumNameSpace(CIMObjectPath pPath, boolean pDeep) throws CIMException {
		String mBase = pPath.getNameSpace() == null ? "" : pPath.getNameSpace().replaceAll("^/+|/+$", "");
		List<Object> mNames = new ArrayList<Object>();
		for (String bName : connect().namespaces()) {
			String mBelow = mBase.length() == 0 ? bName
					: bName.toLowerCase().startsWith(mBase.toLowerCase() + "/")
							? bName.substring(mBase.length() + 1) : "";
			if (mBelow.length() > 0 && (pDeep || mBelow.indexOf('/') < 0))
				mNames.add(bName);
		}
		return results(mNames);
	}

	/**
	 * pIncludeQualifiers and pIncludeClassOrigin are ignored in this stub; the real client sends
	 * them with the Associators request.
	 */
	public CIMEnumeration associators(CIMObjectPath pPath, String pAssocClass, String pResultClass,
			String pRole, String pResultRole, boolean pIncludeQualifiers,
			boolean pIncludeClassOrigin, String[] pPropertyList) throws CIMException {
		return instances(connect().associators(toV2(pPath), pAssocClass, pResultClass, pRole,
				pResultRole), pPropertyList);
	}

	public CIMEnumeration associatorNames(CIMObjectPath pPath, String pAssocClass,
			String pResultClass, String pRole, String pResultRole) throws CIMException {
		List<Object> mPaths = new ArrayList<Object>();
		for (javax.cim.CIMObjectPath bPath : connect().associatorNames(toV2(pPath), pAssocClass,
				pResultClass, pRole, pResultRole))
			mPaths.add(toV1(bPath));
		return results(mPaths);
	}

	/**
	 * pIncludeQualifiers and pIncludeClassOrigin are ignored in this stub; the real client sends
	 * them with the References request.
	 */
	public CIMEnumeration references(CIMObjectPath pPath, String pResultClass, String pRole,
			boolean pIncludeQualifiers, boolean pIncludeClassOrigin, String[] pPropertyList)
			throws CIMException {
		return instances(connect().references(toV2(pPath), pResultClass, pRole), pPropertyList);
	}

	public CIMEnumeration referenceNames(CIMObjectPath pPath, String pResultClass, String pRole)
			throws CIMException {
		List<Object> mPaths = new ArrayList<Object>();
		for (javax.cim.CIMInstance bInstance : connect().references(toV2(pPath), pResultClass, pRole))
			mPaths.add(toV1(bInstance.getObjectPath()));
		return results(mPaths);
	}

	/** Calls a method: pIn holds the CIMArguments passed, pOut gets those returned. */
	public CIMValue invokeMethod(CIMObjectPath pPath, String pMethodName, Vector<?> pIn,
			Vector<Object> pOut) throws CIMException {
		List<javax.cim.CIMArgument<?>> mIn = new ArrayList<javax.cim.CIMArgument<?>>();
		for (Object bArgument : pIn == null ? new Vector<Object>() : pIn) {
			CIMArgument mArgument = (CIMArgument) bArgument;
			Object mValue = mArgument.getValue() == null ? null : toV2(mArgument.getValue().getValue());
			mIn.add(new javax.cim.CIMArgument<Object>(mArgument.getName(), type(mValue), mValue));
		}
		List<javax.cim.CIMArgument<?>> mOut = new ArrayList<javax.cim.CIMArgument<?>>();
		try {
			Object mResult = connect().invoke(toV2(pPath), pMethodName,
					mIn.toArray(new javax.cim.CIMArgument<?>[0]), mOut);
			for (javax.cim.CIMArgument<?> bArgument : mOut)
				if (pOut != null)
					pOut.add(new CIMArgument(bArgument.getName(), value(bArgument.getValue(),
							bArgument.getDataType())));
			return value(mResult, type(mResult));
		} catch (WBEMException bEx) {
			throw toV1(bEx);
		}
	}

	// ---- the connection ------------------------------------------------------------------

	private StandInCIMOM connect() throws CIMException {
		if (iClosed)
			throw new IllegalStateException("the client is closed");
		StandInCIMOM mCIMOM = StandInCIMOM.find(iNameSpace.getHost(), iNameSpace.getPort());
		if (mCIMOM == null)
			throw new CIMTransportException("CIM_ERR_FAILED", "no CIMOM at " + iNameSpace.getHost()
					+ ":" + iNameSpace.getPort());
		try {
			mCIMOM.login(iUser, iPassword);
		} catch (WBEMException bEx) {
			throw new CIMAuthenticationException("CIM_ERR_ACCESS_DENIED", bEx.getMessage());
		}
		return mCIMOM;
	}

	private static CIMException toV1(WBEMException pEx) {
		int mID = pEx.getID();
		return new CIMException(mID > 0 && mID < ERRORS.length ? ERRORS[mID] : "CIM_ERR_FAILED",
				pEx.getMessage());
	}

	private static CIMEnumeration results(final List<Object> pResults) {
		final Iterator<Object> mResults = pResults.iterator();
		return new CIMEnumeration() {
			public boolean hasMoreElements() {
				return mResults.hasNext();
			}

			public Object nextElement() {
				return mResults.next();
			}

			public void close() {
			}
		};
	}

	private static CIMEnumeration instances(List<javax.cim.CIMInstance> pInstances,
			String[] pPropertyList) {
		List<Object> mInstances = new ArrayList<Object>();
		for (javax.cim.CIMInstance bInstance : pInstances)
			mInstances.add(toV1(StandInCIMOM.select(bInstance, pPropertyList)));
		return results(mInstances);
	}

	// ---- between this client's objects and the JSR-48 objects of the CIMOM ---------------

	/** pPath in this client's namespace, when it names none. */
	private javax.cim.CIMObjectPath toV2(CIMObjectPath pPath) {
		javax.cim.CIMObjectPath mPath = toV2Path(pPath);
		if (mPath.getNamespace() != null && mPath.getNamespace().length() > 0)
			return mPath;
		return new javax.cim.CIMObjectPath(mPath.getObjectName(), iNameSpace.getNameSpace(),
				mPath.getKeys());
	}

	private static javax.cim.CIMObjectPath toV2Path(CIMObjectPath pPath) {
		List<javax.cim.CIMProperty<?>> mKeys = new ArrayList<javax.cim.CIMProperty<?>>();
		for (CIMProperty bKey : pPath.getKeys()) {
			Object mValue = bKey.getValue() == null ? null : toV2(bKey.getValue().getValue());
			mKeys.add(new javax.cim.CIMProperty<Object>(bKey.getName(), type(mValue), mValue, true,
					false, null));
		}
		return new javax.cim.CIMObjectPath(pPath.getHost(), pPath.getNameSpace(),
				pPath.getObjectName(), mKeys.toArray(new javax.cim.CIMProperty<?>[0]));
	}

	private static CIMObjectPath toV1(javax.cim.CIMObjectPath pPath) {
		CIMObjectPath mPath = new CIMObjectPath(pPath.getObjectName(), pPath.getNamespace());
		mPath.setHost(pPath.getHost());
		for (javax.cim.CIMProperty<?> bKey : pPath.getKeys())
			mPath.addKey(bKey.getName(), value(bKey.getValue(), bKey.getDataType()));
		return mPath;
	}

	private static CIMInstance toV1(javax.cim.CIMInstance pInstance) {
		CIMInstance mInstance = new CIMInstance(toV1(pInstance.getObjectPath()));
		for (javax.cim.CIMProperty<?> bProperty : pInstance.getProperties()) {
			CIMProperty mProperty = property(bProperty);
			if (bProperty.isKey() || pInstance.getObjectPath().getKey(bProperty.getName()) != null)
				mProperty.addQualifier(new CIMQualifier("Key", new CIMValue(Boolean.TRUE,
						CIMDataType.getPredefinedType(CIMDataType.BOOLEAN))));
			mInstance.addProperty(mProperty);
		}
		return mInstance;
	}

	private static CIMClass toV1(javax.cim.CIMClass pClass) {
		Vector<CIMProperty> mProperties = new Vector<CIMProperty>();
		for (javax.cim.CIMClassProperty<?> bProperty : pClass.getProperties()) {
			CIMProperty mProperty = property(bProperty);
			for (javax.cim.CIMQualifier<?> bQualifier : bProperty.getQualifiers())
				mProperty.addQualifier(new CIMQualifier(bQualifier.getName(), value(bQualifier.getValue(),
						bQualifier.getDataType())));
			mProperties.add(mProperty);
		}
		Vector<CIMQualifier> mQualifiers = new Vector<CIMQualifier>();
		for (javax.cim.CIMQualifier<?> bQualifier : pClass.getQualifiers())
			mQualifiers.add(new CIMQualifier(bQualifier.getName(), value(bQualifier.getValue(),
					bQualifier.getDataType())));
		return new CIMClass(pClass.getName(), pClass.getSuperClassName(), mProperties, mQualifiers);
	}

	private static CIMProperty property(javax.cim.CIMProperty<?> pProperty) {
		CIMProperty mProperty = new CIMProperty(pProperty.getName(), value(pProperty.getValue(),
				pProperty.getDataType()));
		mProperty.setOriginClass(pProperty.getOriginClass());
		mProperty.setPropagated(pProperty.isPropagated());
		return mProperty;
	}

	/** The JSR-48 type of a value, or null where its class tells none. */
	private static javax.cim.CIMDataType type(Object pValue) {
		try {
			return javax.cim.CIMDataType.getDataType(pValue);
		} catch (IllegalArgumentException bNoType) {
			return null;
		}
	}

	/** A JSR-48 value as a CIMValue of the same type (the type codes are the same). */
	private static CIMValue value(Object pValue, javax.cim.CIMDataType pType) {
		CIMDataType mType = pType == null || pType.getType() > javax.cim.CIMDataType.REFERENCE ? null
				: CIMDataType.getPredefinedType(pType.getType() + (pType.isArray() ? CIMDataType.ARRAY : 0));
		return new CIMValue(toV1(pValue), mType);
	}

	private static final Class<?>[][] CLASSES = {
			{ UnsignedInt8.class, javax.cim.UnsignedInteger8.class },
			{ UnsignedInt16.class, javax.cim.UnsignedInteger16.class },
			{ UnsignedInt32.class, javax.cim.UnsignedInteger32.class },
			{ UnsignedInt64.class, javax.cim.UnsignedInteger64.class },
			{ CIMObjectPath.class, javax.cim.CIMObjectPath.class },
			{ CIMDateTime.class, javax.cim.CIMDateTime.class } };

	private static Object toV1(Object pValue) {
		if (pValue == null)
			return null;
		if (pValue.getClass().isArray())
			return array(pValue, 1, 0);
		if (pValue instanceof javax.cim.UnsignedInteger8)
			return new UnsignedInt8(((javax.cim.UnsignedInteger8) pValue).shortValue());
		if (pValue instanceof javax.cim.UnsignedInteger16)
			return new UnsignedInt16(((javax.cim.UnsignedInteger16) pValue).intValue());
		if (pValue instanceof javax.cim.UnsignedInteger32)
			return new UnsignedInt32(((javax.cim.UnsignedInteger32) pValue).longValue());
		if (pValue instanceof javax.cim.UnsignedInteger64)
			return new UnsignedInt64(pValue.toString());
		if (pValue instanceof javax.cim.CIMObjectPath)
			return toV1((javax.cim.CIMObjectPath) pValue);
		if (pValue instanceof javax.cim.CIMDateTime)
			return new CIMDateTime(pValue.toString());
		if (pValue instanceof javax.cim.CIMInstance)
			return toV1((javax.cim.CIMInstance) pValue);
		return pValue;
	}

	private static Object toV2(Object pValue) {
		if (pValue == null)
			return null;
		if (pValue instanceof Vector)
			return toV2(((Vector<?>) pValue).toArray());
		if (pValue.getClass().isArray())
			return array(pValue, 0, 1);
		if (pValue instanceof UnsignedInt8)
			return new javax.cim.UnsignedInteger8(((UnsignedInt8) pValue).shortValue());
		if (pValue instanceof UnsignedInt16)
			return new javax.cim.UnsignedInteger16(((UnsignedInt16) pValue).intValue());
		if (pValue instanceof UnsignedInt32)
			return new javax.cim.UnsignedInteger32(((UnsignedInt32) pValue).longValue());
		if (pValue instanceof UnsignedInt64)
			return new javax.cim.UnsignedInteger64(pValue.toString());
		if (pValue instanceof CIMObjectPath)
			return toV2Path((CIMObjectPath) pValue);
		if (pValue instanceof CIMDateTime) {
			String mText = pValue.toString();
			return mText.endsWith(":000") ? new javax.cim.CIMDateTimeInterval(mText)
					: new javax.cim.CIMDateTimeAbsolute(mText);
		}
		return pValue;
	}

	/**
	 * An array converted element by element. Its element class maps from column pFrom to pTo; an
	 * Object array (as from a Vector) takes the class that its elements share.
	 */
	private static Object array(Object pArray, int pFrom, int pTo) {
		Class<?> mClass = pArray.getClass().getComponentType();
		if (mClass.isPrimitive())
			return pArray;
		Object[] mValues = new Object[Array.getLength(pArray)];
		for (int i = 0; i < mValues.length; i++)
			mValues[i] = pFrom == 1 ? toV1(Array.get(pArray, i)) : toV2(Array.get(pArray, i));
		for (Class<?>[] bPair : CLASSES)
			if (bPair[pFrom].isAssignableFrom(mClass))
				mClass = bPair[pTo];
		if (mClass == Object.class) {
			Class<?> mShared = null;
			for (Object bValue : mValues)
				if (bValue != null)
					mShared = mShared == null || mShared == bValue.getClass() ? bValue.getClass() : Object.class;
			mClass = mShared == null ? Object.class : mShared;
		}
		Object mResult = Array.newInstance(mClass, mValues.length);
		for (int i = 0; i < mValues.length; i++)
			Array.set(mResult, i, mValues[i]);
		return mResult;
	}
}
