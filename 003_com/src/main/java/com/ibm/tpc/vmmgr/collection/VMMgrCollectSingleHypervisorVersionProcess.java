/*
 * Reads the product version details, name and hardware UUID of one hypervisor and writes them back
 * into that hypervisor's container. buildScannerOperation starts a property collection at the
 * reference of the HypervisorContainer from PARAM_HYPERVISOR_CONTAINER and asks only for the
 * HostSystem properties chosen in getHostSystemPropsToCollect. handleResult takes the collected
 * HostSystem entry and replaces the container's properties with it. The return code is 0 only when
 * exactly one HostSystem entry came back.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.scanner.PropertyCollectionEntity;
import com.ibm.tpc.vmmgr.scanner.PropertyCollectionOperation;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.List;
import java.util.Map;

/**
 * This process will retrieve the version information of the hypervisor.
 */
public class VMMgrCollectSingleHypervisorVersionProcess extends VMMgrAbstractScannerProcess {

	/**
	 * Registers under the same description the default constructor uses, with the remaining two
	 * arguments null.
	 */
	public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
		return new VMMgrDiscoverProcess.RegistrationData[] { new VMMgrDiscoverProcess.RegistrationData(
				"PROCESS_COLLECT_SINGLE_HYPERVISOR_VERSION", null, null) };
	}

	/**
	 * Creates a new process with the default description.
	 */
	public VMMgrCollectSingleHypervisorVersionProcess() {
		this("PROCESS_COLLECT_SINGLE_HYPERVISOR_VERSION", false);
	}

	public VMMgrCollectSingleHypervisorVersionProcess(String pDescription, boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess);
	}

	/**
	 * Returns all properties for the HostSystem, which will be collected within
	 * this job.
	 * 
	 * @return New instance of the container holding all the properties, which
	 *         shall be collected
	 */
	protected ObjectPropertyContainer getHostSystemPropsToCollect() {
		// A new container is built on each call, so changes to a returned object never affect
		// later operations.
		ObjectPropertyContainer mObjCont = new ObjectPropertyContainer("HostSystem");
		mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_APITYPE.name());
		mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_APIVERSION.name());
		mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_BUILD.name());
		mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_FULLNAME.name());
		mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_NAME.name());
		mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_OSTYPE.name());
		mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_PRODUCTLINEID.name());
		mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_VENDOR.name());
		mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_VERSION.name());

		mObjCont.addProperty(HostSystem.NAME.name());
		mObjCont.addProperty(HostSystem.HARDWARE_SYSTEMINFO_UUID.name());
		return mObjCont;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.tpc.vmmgr.collection.VMMgrAbstractScannerProcess#buildScannerOperation
	 * (com.ibm.tpc.discovery.interfaces.Request, java.util.Map)
	 */
	@Override
	@SuppressWarnings("rawtypes")
	protected ScannerOperation buildScannerOperation(Request pRequest, Map pParameters) {
		String methodName = "buildScannerOperation";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName,
					new Object[] { pRequest, pParameters });
		}

		PropertyCollectionOperation mColOp = new PropertyCollectionOperation();
		ObjectPropertyContainer mHostsystemProps = getHostSystemPropsToCollect();

		// There is no null check here, so a missing PARAM_HYPERVISOR_CONTAINER parameter ends in a
		// NullPointerException when its reference is read below.
		HypervisorContainer mHypervisor = (HypervisorContainer) pParameters
				.get("PARAM_HYPERVISOR_CONTAINER");

		PropertyCollectionEntity mColEnt = new PropertyCollectionEntity();
		mColOp.addPropertyCollectionEntity(mColEnt);
		// No traversal information is registered. The entity only names the start object and the
		// HostSystem type to query.
		mColEnt.setStartReference(mHypervisor.getObjType(), mHypervisor.getObjValue());
		mColEnt.addTypeToQuery(mHostsystemProps);

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mColOp);
		}
		return mColOp;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.tpc.vmmgr.collection.VMMgrAbstractScannerProcess#handleResult(java
	 * .util.List, java.util.Map)
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected TPCResult handleResult(List pResult, Map pParameters) {
		String methodName = "handleResult";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName,
					new Object[] { pResult, pParameters });
		}

		TPCResult mResult = new TPCResult();
		mResult.setRc(1);

		Map mHypervisorMap;
		HypervisorContainer mHypervisor = null;

		// A null result skips everything below and leaves rc at 1, but a response is still set.
		if (pResult != null) {
			mHypervisor = (HypervisorContainer) pParameters
					.get("PARAM_HYPERVISOR_CONTAINER");

			// findContainerByType, from the superclass, returns a map whose values are cast to
			// ObjectPropertyContainer below; its keys are not used here.
			mHypervisorMap = findContainerByType(pResult, "HostSystem");
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
						"Handling the collected hypervisor (HostSystem) properties for " + mHypervisor.getName());
			}

			// Exactly one entry is required. With zero entries, several entries or a null map, the
			// container is left untouched and rc is 1.
			if (mHypervisorMap != null && mHypervisorMap.size() == 1) {
				ObjectPropertyContainer mPropCont = (ObjectPropertyContainer) mHypervisorMap.values().iterator().next();

				// Clearing before putAll replaces the properties instead of merging them, so any
				// property the container held that this query did not return is dropped. The
				// container is the same object held in the parameter map, so callers see the
				// update.
				mHypervisor.getAllProperties().clear();
				mHypervisor.getAllProperties().putAll(mPropCont.getAllProperties());
				mResult.setRc(0);
			} else {
				mResult.setRc(1);
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
							"Invalid number of Hostsystem entries int the result. " + mHypervisorMap);
				}
			}
		}

		// The raw scanner result becomes the response even when rc is 1 or the result is null.
		cJob.setResponse(new ObjectResponse(pResult, cJob));
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, pResult);
		}

		return mResult;
	}
}
