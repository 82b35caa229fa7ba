/*
 * Keeps the subsystem's assigned-capacity total current for the devices listed in the registration
 * data. It recalculates the total from volumes already flagged as assigned, and does not set or
 * clear those flags itself. The constructor declares the parameters the framework supplies. The
 * process method hands the request and parameter map unchanged to the generic post process's
 * capacity step, which reads DEVICEID and SUBSYSTEMID and opens, commits and closes its own
 * connection.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.Map;

import javax.cim.CIMObjectPath;

public class ISAssignedUpdatePostProcess extends DiscoverProcess {

	public ISAssignedUpdatePostProcess() {
		this("IS_Assigned Update Post Processing");
	}

	/**
	 * The name array and the type array are parallel, so the type at each index must match the
	 * name at the same index; a parameter added to one array must be added to the other at the
	 * same index.
	 */
	protected ISAssignedUpdatePostProcess(String pName) {
		super(pName, false, new String[] { "DEVICEID", "SUBSYSTEMID", "CIMOM", "TL_CS", "MODEL", "VENDOR", "CIMOMSWLVL" }, new String[] {
				String.class.getName(), String.class.getName(), String[].class.getName(), CIMObjectPath.class.getName(), String.class.getName(),
				String.class.getName(), String.class.getName() });

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "IS_AssignedUpdatePostProcess", (Object[]) null);
		mLTH.exit(null);
	}

	/**
	 * @return the registration data of this post process
	 */
	public static RegistrationData[] getRegistrationData() {
		// Every entry uses the same process name, so vendor-wide matches and the generated
		// device-family entries all start this one class. The families are generated twice, once
		// for each of the two level strings.
		RegistrationData[] mRD1 = new RegistrationData[] { new RegistrationData("ISAssignedUpdatePostProcess", null, null, "IBM", null, null) };
		// Registers for LSI devices.
		RegistrationData[] mRD2 = new RegistrationData[] { new RegistrationData("ISAssignedUpdatePostProcess", null, null, "LSI", null, null) };
		RegistrationData[] mRD3 = IBMDeviceRegistrationDataHelper.generateDS8kRegistrationData("ISAssignedUpdatePostProcess", "1.0.2");
		RegistrationData[] mRD4 = IBMDeviceRegistrationDataHelper.generateDS6kRegistrationData("ISAssignedUpdatePostProcess", "1.0.2");
		RegistrationData[] mRD5 = IBMDeviceRegistrationDataHelper.generateESSRegistrationData("ISAssignedUpdatePostProcess", "1.0.2");
		RegistrationData[] mRD6 = IBMDeviceRegistrationDataHelper.generateDS8kRegistrationData("ISAssignedUpdatePostProcess", "1.0.3");
		RegistrationData[] mRD7 = IBMDeviceRegistrationDataHelper.generateDS6kRegistrationData("ISAssignedUpdatePostProcess", "1.0.3");
		RegistrationData[] mRD8 = IBMDeviceRegistrationDataHelper.generateESSRegistrationData("ISAssignedUpdatePostProcess", "1.0.3");

		// Each copy starts where the previous ones end, at the running sum of their lengths. For
		// example, if mRD1 and mRD2 hold one entry each, mRD3 starts at index 2, and the total
		// length leaves no gap or overlap.
		RegistrationData[] mReturn = new RegistrationData[mRD1.length + mRD2.length + mRD3.length + mRD4.length + mRD5.length + mRD6.length + mRD7.length
				+ mRD8.length];
		System.arraycopy(mRD1, 0, mReturn, 0, mRD1.length);
		System.arraycopy(mRD2, 0, mReturn, mRD1.length, mRD2.length);
		System.arraycopy(mRD3, 0, mReturn, mRD1.length + mRD2.length, mRD3.length);
		System.arraycopy(mRD4, 0, mReturn, (mRD1.length + mRD2.length + mRD3.length), mRD4.length);
		System.arraycopy(mRD5, 0, mReturn, (mRD1.length + mRD2.length + mRD3.length + mRD4.length), mRD5.length);
		System.arraycopy(mRD6, 0, mReturn, (mRD1.length + mRD2.length + mRD3.length + mRD4.length + mRD5.length), mRD6.length);
		System.arraycopy(mRD7, 0, mReturn, (mRD1.length + mRD2.length + mRD3.length + mRD4.length + mRD5.length + mRD6.length), mRD7.length);
		System.arraycopy(mRD8, 0, mReturn, (mRD1.length + mRD2.length + mRD3.length + mRD4.length + mRD5.length + mRD6.length + mRD7.length), mRD8.length);

		return mReturn;
	}

	/**
	 * @param pDiscoverRequest
	 * @param pParameters
	 * @return the result of the assigned capacity update
	 * @throws ParameterException
	 */
	public TPCResult process(Request pDiscoverRequest, @SuppressWarnings("rawtypes") Map pParameters) throws ParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pDiscoverRequest, pParameters });

		// This placeholder is always replaced by the delegated result.
		TPCResult mReturn = new TPCResult(0);

		// A new generic instance is built on each call, and its constructor only writes entry and
		// exit traces, so calls share no state.
		ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess();
		
    // Any failure comes back as the unchecked exception that the capacity step raises after its
    // rollback, so the exit trace below is skipped in that case.
    mReturn = pISAssignedGenericUpdatePostProcess.processLgldiskAssignedCapacity (pDiscoverRequest, pParameters);

		mLTH.exit(mReturn);
		return mReturn;
	}

}
