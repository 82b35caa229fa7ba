package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.Map;

import javax.cim.CIMObjectPath;

/**
 * Probe process that does nothing and always succeeds.
 */
public class NullProbeProcess extends DiscoverProcess {
	/**
	 * Registers under several process names, but process ignores its input and always returns 0.
	 */
	public NullProbeProcess() {
		this("NullProbeProcess");
	}

	/**
	 * @param pName
	 *            the process name
	 */
	protected NullProbeProcess(String pName) {
		super(pName, false, new String[] { "DEVICEID", "SUBSYSTEMID",
				"CIMOM", "TL_CS", "MODEL", 
				"VENDOR", "CIMOMSWLVL" }, new String[] {
				String.class.getName(), String.class.getName(),
				String[].class.getName(), CIMObjectPath.class.getName(),
				String.class.getName(), String.class.getName(),
				String.class.getName() });
	}

	/**
	 * <p>
	 * Retrieves the <code>RegistrationData</code> for this process. The tuple values are the process name,
	 * SMI-S version, profile, vendor, model and instrumentation; null means generic.
	 * </p>
	 * 
	 * @return RegistrationData[] the <code>TPCProcessID</code> of this this process and the CIMOM data of this
	 *         process.
	 */
	public static RegistrationData[] getRegistrationData() {
		// Array SMIS 1.0.2
		String mProcessName = "DDLCapacityUpdatePostProcess";

		String mSMIS = "1.0.2";
		String mProfile = "Array";
		String mVendor = null;
		String mModel = null;
		String mInstrumentation = null;
		RegistrationData mR1 = new RegistrationData(mProcessName, mSMIS,
				mProfile, mVendor, mModel, mInstrumentation);
		// Array SMIS 1.0.3
		mSMIS = "1.0.3";
		RegistrationData mR2 = new RegistrationData(mProcessName, mSMIS,
				mProfile, mVendor, mModel, mInstrumentation);
		// Array EMC
		mSMIS = null;
		mVendor = "EMC Corporation";
		RegistrationData mR5 = new RegistrationData(mProcessName, mSMIS,
				mProfile, mVendor, mModel, mInstrumentation);
		// The vendor is reset so the virtualization entries below match any vendor.
		mVendor = null;
		mProcessName = "ExtentUpdatePostProcess";

		mSMIS = null;
		mProfile = "In Band Virtualization";
		RegistrationData mR3 = new RegistrationData(mProcessName, mSMIS,
				mProfile, mVendor, mModel, mInstrumentation);

		mProfile = "Storage Virtualizer";
		RegistrationData mR4 = new RegistrationData(mProcessName, mSMIS,
				mProfile, mVendor, mModel, mInstrumentation);
		// mR5 comes last even though it was built third. The order here follows the mR numbering,
		// not the build order.
		return new RegistrationData[] { mR1, mR2, mR3, mR4, mR5 };
	}

	@Override
	@SuppressWarnings("rawtypes")
	public TPCResult process(Request pDiscoverRequest, Map pParameters)
			throws ParameterException, Exception {

	    return new TPCResult(0);
	}
	
	
}
