/*
 * Stand-in for the JSR-48 WBEM client API (javax.wbem.client), which no public registry serves.
 */
package javax.wbem.client;

import java.util.Locale;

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

/**
 * A client of one CIM object manager: the intrinsic operations on classes, instances,
 * associations and qualifier types, method calls, and pulled enumerations (EnumerateResponse).
 * WBEMClientFactory hands one out; initialize() names the server, the user and the locales.
 */
public interface WBEMClient {

	void initialize(CIMObjectPath pName, Subject pSubject, Locale[] pLocales)
			throws IllegalArgumentException, WBEMException;

	void close();

	String getProperty(String pKey);

	void setProperty(String pKey, String pValue);

	void setLocales(Locale[] pLocales);

	CloseableIterator<CIMInstance> associators(CIMObjectPath pObjectName, String pAssociationClass,
			String pResultClass, String pRole, String pResultRole, boolean pIncludeQualifiers,
			boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException;

	CloseableIterator<CIMObjectPath> associatorNames(CIMObjectPath pObjectName,
			String pAssociationClass, String pResultClass, String pRole, String pResultRole)
			throws WBEMException;

	CloseableIterator<CIMClass> associatorClasses(CIMObjectPath pObjectName,
			String pAssociationClass, String pResultClass, String pRole, String pResultRole,
			boolean pIncludeQualifiers, boolean pIncludeClassOrigin, String[] pPropertyList)
			throws WBEMException;

	CloseableIterator<CIMInstance> associatorInstances(CIMObjectPath pObjectName,
			String pAssociationClass, String pResultClass, String pRole, String pResultRole,
			boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException;

	CloseableIterator<CIMInstance> references(CIMObjectPath pObjectName, String pResultClass,
			String pRole, boolean pIncludeQualifiers, boolean pIncludeClassOrigin,
			String[] pPropertyList) throws WBEMException;

	CloseableIterator<CIMObjectPath> referenceNames(CIMObjectPath pObjectName, String pResultClass,
			String pRole) throws WBEMException;

	CloseableIterator<CIMClass> referenceClasses(CIMObjectPath pObjectName, String pResultClass,
			String pRole, boolean pIncludeQualifiers, boolean pIncludeClassOrigin,
			String[] pPropertyList) throws WBEMException;

	CloseableIterator<CIMInstance> referenceInstances(CIMObjectPath pObjectName,
			String pResultClass, String pRole, boolean pIncludeClassOrigin, String[] pPropertyList)
			throws WBEMException;

	void createClass(CIMClass pClass) throws WBEMException;

	void modifyClass(CIMClass pClass) throws WBEMException;

	void deleteClass(CIMObjectPath pPath) throws WBEMException;

	CIMClass getClass(CIMObjectPath pName, boolean pPropagated, boolean pIncludeQualifiers,
			boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException;

	CloseableIterator<CIMObjectPath> enumerateClassNames(CIMObjectPath pPath, boolean pDeep)
			throws WBEMException;

	CloseableIterator<CIMClass> enumerateClasses(CIMObjectPath pPath, boolean pDeep,
			boolean pPropagated, boolean pIncludeQualifiers, boolean pIncludeClassOrigin)
			throws WBEMException;

	CIMObjectPath createInstance(CIMInstance pInstance) throws WBEMException;

	void modifyInstance(CIMInstance pInstance, String[] pPropertyList) throws WBEMException;

	void deleteInstance(CIMObjectPath pPath) throws WBEMException;

	CIMInstance getInstance(CIMObjectPath pName, boolean pPropagated, boolean pIncludeClassOrigin,
			String[] pPropertyList) throws WBEMException;

	CloseableIterator<CIMObjectPath> enumerateInstanceNames(CIMObjectPath pPath)
			throws WBEMException;

	CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath pPath, boolean pDeep,
			boolean pPropagated, boolean pIncludeClassOrigin, String[] pPropertyList)
			throws WBEMException;

	CloseableIterator<CIMInstance> execQuery(CIMObjectPath pPath, String pQuery,
			String pQueryLanguage) throws WBEMException;

	Object invokeMethod(CIMObjectPath pName, String pMethodName, CIMArgument<?>[] pInputArguments,
			CIMArgument<?>[] pOutputArguments) throws WBEMException;

	CloseableIterator<CIMQualifierType<?>> enumerateQualifierTypes(CIMObjectPath pPath)
			throws WBEMException;

	CIMQualifierType<?> getQualifierType(CIMObjectPath pName) throws WBEMException;

	void setQualifierType(CIMQualifierType<?> pQualifierType) throws WBEMException;

	void deleteQualifierType(CIMObjectPath pPath) throws WBEMException;

	EnumerateResponse<CIMObjectPath> associatorPaths(CIMObjectPath pInstancePath,
			String pAssociationClass, String pResultClass, String pRole, String pResultRole,
			String pFilterQueryLanguage, String pFilterQuery, UnsignedInteger32 pTimeout,
			boolean pContinueOnError, UnsignedInteger32 pMaxObjects) throws WBEMException;

	EnumerateResponse<CIMInstance> associators(CIMObjectPath pInstancePath,
			String pAssociationClass, String pResultClass, String pRole, String pResultRole,
			boolean pIncludeClassOrigin, String[] pPropertyList, String pFilterQueryLanguage,
			String pFilterQuery, UnsignedInteger32 pTimeout, boolean pContinueOnError,
			UnsignedInteger32 pMaxObjects) throws WBEMException;

	EnumerateResponse<CIMObjectPath> referencePaths(CIMObjectPath pInstancePath,
			String pResultClass, String pRole, String pFilterQueryLanguage, String pFilterQuery,
			UnsignedInteger32 pTimeout, boolean pContinueOnError, UnsignedInteger32 pMaxObjects)
			throws WBEMException;

	EnumerateResponse<CIMInstance> references(CIMObjectPath pInstancePath, String pResultClass,
			String pRole, boolean pIncludeClassOrigin, String[] pPropertyList,
			String pFilterQueryLanguage, String pFilterQuery, UnsignedInteger32 pTimeout,
			boolean pContinueOnError, UnsignedInteger32 pMaxObjects) throws WBEMException;

	EnumerateResponse<CIMObjectPath> enumerateInstancePaths(CIMObjectPath pClassPath,
			String pFilterQueryLanguage, String pFilterQuery, UnsignedInteger32 pTimeout,
			boolean pContinueOnError, UnsignedInteger32 pMaxObjects) throws WBEMException;

	EnumerateResponse<CIMInstance> enumerateInstances(CIMObjectPath pClassPath,
			boolean pDeepInheritance, boolean pIncludeClassOrigin, String[] pPropertyList,
			String pFilterQueryLanguage, String pFilterQuery, UnsignedInteger32 pTimeout,
			boolean pContinueOnError, UnsignedInteger32 pMaxObjects) throws WBEMException;

	EnumerateResponse<CIMInstance> execQueryInstances(CIMObjectPath pObjectName,
			String pFilterQuery, String pFilterQueryLanguage, Boolean pReturnQueryResultClass,
			UnsignedInteger32 pTimeout, Boolean pContinueOnError, UnsignedInteger32 pMaxObjectCount,
			CIMClass pQueryResultClass) throws WBEMException;

	EnumerateResponse<CIMObjectPath> getInstancePaths(CIMObjectPath pPath, String pContext,
			UnsignedInteger32 pMaxObjects) throws WBEMException;

	EnumerateResponse<CIMInstance> getInstances(CIMObjectPath pPath, String pContext,
			UnsignedInteger32 pMaxObjects) throws WBEMException;

	EnumerateResponse<CIMInstance> getInstancesWithPath(CIMObjectPath pPath, String pContext,
			UnsignedInteger32 pMaxObjects) throws WBEMException;

	void closeEnumeration(CIMObjectPath pPath, String pContext) throws WBEMException;

	UnsignedInteger64 enumerationCount(CIMObjectPath pPath, String pEnumerationContext)
			throws WBEMException;
}
