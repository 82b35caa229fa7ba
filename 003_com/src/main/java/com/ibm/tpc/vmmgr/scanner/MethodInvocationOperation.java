/*
 * Describes one method call to run through a client wrapper. The setters record the method name,
 * the parameters, their types, and a managed object reference to start from. performOperation
 * reads these fields as they stand, so any setter not yet called passes null. It hands them to
 * performMethodInvocation and wraps the answer in ObjectResultContainer entries.
 */
package com.ibm.tpc.vmmgr.scanner;

import com.ibm.tpc.vmmgr.client.VIClientWrapperIf;
import com.ibm.tpc.vmmgr.client.VIException;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MethodInvocationOperation extends ScannerOperation {

	/**
	 * In this class it is set only by setStartReference, always to a ManagedObjectReference.
	 */
	protected Object cStartObject = null;
	protected Object[] cParameters = null;
	protected Class[] cParameterTypes = null;
	protected String cMethodName = null;

	public void setMethodName(String pName) {
		cMethodName = pName;
	}

	public void setParameters(Object[] pParameters) {
		cParameters = pParameters;
	}

	/**
	 * A null client or a null result gives an empty list, an ArrayList result gives one entry per
	 * element, and any other result gives one entry; a VIException from the call propagates.
	 */
	public List performOperation(VIClientWrapperIf pClient
			) throws VIException {
		String methodName = "performOperation";
		if (cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName);
		}
		List mResultList = new ArrayList();
		if (pClient != null) {
			if (cTraceLogger.isLogging()) {
				cTraceLogger.text( IRecordType.TYPE_INFO, getClass().getName()
						, methodName, "Performing method invocation " + Arrays.deepToString(new Object[] {cMethodName, cStartObject, cParameters}) );
			}
			Object mResult = pClient.performMethodInvocation(cMethodName, cStartObject, cParameters, cParameterTypes);
			if (mResult instanceof ArrayList) {
				Iterator myit = ((ArrayList)mResult).iterator();
				while (myit.hasNext()) {
					Object object = myit.next();
					// A null element produces a null entry, since createContainerInstance returns
					// null for it.
					ObjectResultContainer mCont = createContainerInstance(object);
					mResultList.add(mCont);
				}
			} else {
				if (mResult != null) {
					ObjectResultContainer mCont = createContainerInstance(mResult);
					mResultList.add(mCont);
				}
			}
		}
		if (cTraceLogger.isLogging()) {
			cTraceLogger.exit( IRecordType.TYPE_ENTRY, getClass().getName()
					, methodName, mResultList );
		}
		return mResultList;
	}

	/**
	 * The type is the result's class name, and the value is the reference value for a
	 * ManagedObjectReference or toString otherwise, e.g. Integer 5 gives ("java.lang.Integer",
	 * "5") with the object stored under METHODRESULTKEY.
	 */
	protected ObjectResultContainer createContainerInstance(Object pObject) {
		ObjectResultContainer mCont = null;
		if (pObject != null) {
			String bClassName = pObject.getClass().getName();
			String bValName = null;
			if (pObject instanceof ManagedObjectReference) {
				bValName = ((ManagedObjectReference)pObject).getValue();
			} else {
				bValName = pObject.toString();
			}
			mCont = new ObjectResultContainer(bClassName, bValName, pObject);
		}
		return mCont;
	}

	public void setParameterTypes(Class[] parameterTypes) {
		cParameterTypes = parameterTypes;
	}

	/**
	 * Each call builds a new reference and replaces any earlier start object.
	 */
	public void setStartReference(String pType, String pValue) {
		ManagedObjectReference mStartObject = new ManagedObjectReference();
		mStartObject.setType(pType);
		mStartObject.setValue(pValue);
		cStartObject  = mStartObject;
	}

}
