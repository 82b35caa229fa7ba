package com.ibm.srm.dc.runtime.ep;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.upload.client.UploadUtil;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.logging.ITracer;

import java.io.File;

/**
 * Reports the test connection that a native external process (the XIV client) ran: writes its
 * result (`<system>_tc`) and summary into the process's working directory, as the Java test
 * connections do, and uploads them to the data receiver. The context's misc properties give the
 * device (device_type, device_natural_key, SYSTEM_UUID) and the request (REQUEST_ID).
 */
public class TestConnectionNativeProcessHandler {

	private static final String CLASS_NAME = TestConnectionNativeProcessHandler.class.getName();
	private final ITracer TRACER = LoggerUtil.getTracer();
	private final IStatsContext isc;

	public TestConnectionNativeProcessHandler(IStatsContext isc) {
		this.isc = isc;
	}

	/**
	 * @param success whether the process connected to the device
	 * @param rc      the return code of the process, kept as the result's code on failure
	 */
	public void processTestConnectionResult(boolean success, int rc) throws Exception {
		final String METHOD = "processTestConnectionResult";
		String workingDir = isc.getWorkingDirectory();

		DeviceId deviceId = new DeviceId();
		String naturalKey = isc.getMiscProperty("device_natural_key");
		// The natural key is split on ":" and its third field names the device and the result
		// file. For example, "x:y:dev1" gives "dev1". A key with fewer than three fields throws
		// here.
		String name = naturalKey == null ? "unknown_device" : naturalKey.split(":")[2];
		deviceId.setDeviceName(name);
		deviceId.setDeviceNickname(name);
		deviceId.setSystemUUID(isc.getMiscProperty("SYSTEM_UUID"));
		// Only Xiv sets a device type; any other type leaves it unset.
		if ("Xiv".equalsIgnoreCase(isc.getMiscProperty("device_type"))) {
			deviceId.setDeviceType((short) 7);
		}

		SystemActionResult.Builder sar = SystemActionResult.newBuilder();
		sar.setActionType(SystemActionType.TEST_CONNECTION);
		String requestId = isc.getMiscProperty("REQUEST_ID");
		if (requestId != null) {
			sar.setRequestID(requestId);
		}
		Result.Builder result = Result.newBuilder();
		if (success) {
			result.setStatus(Result.Status.SUCCESS);
		} else {
			result.setStatus(Result.Status.ERROR);
			// Only a failure carries a code; a success has none.
			result.setCode(rc);
		}
		sar.setResult(result);
		SystemActionResult systemActionResult = sar.build();

		// Both files must exist before the upload below, which sends what lies in the working
		// directory.
		StatsUtil.createTestConnectionSummaryFile(StatsUtil.createTopLevelSystemID(deviceId), workingDir,
				systemActionResult, TRACER);
		// For example, working directory "/jobs/42" and name "dev1" give "/jobs/42/dev1_tc".
		String fileName = workingDir + File.separator + name + "_tc";
		StatsUtil.writeToFile(systemActionResult, fileName, TRACER);
		TRACER.info(CLASS_NAME, METHOD, "Test connection result written to " + fileName, new Object[0]);

		UploadUtil.uploadTestConnectionResult(workingDir);
	}
}
