/*
 * Runs a device connection test and records its outcome. collectAndProcessData calls the
 * subclass's checkConnection. When the device has a usable internal name, it then stores the
 * derived natural key in a per-device property file. createResult builds a TEST_CONNECTION
 * SystemActionResult marked SUCCESS or ERROR. After both success and failure, the finally block
 * writes a summary file and the result file through writeResultToFile. The tracer given at
 * construction is shared by every step.
 */
package com.ibm.srm.dc.common.api.testconn;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.types.TestConnectionConstants;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.logging.ITracer;

import java.io.File;
import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

public abstract class AbstractTestConnection implements ITestConnection, TestConnectionConstants {
	private static final String CLS = AbstractTestConnection.class.getName();
	protected ITracer tracer;

	/**
	 * A tracer is mandatory because every path logs through it; null is rejected before any state
	 * is set.
	 */
	public AbstractTestConnection(ITracer tracer) {
		if (tracer == null) {
			throw new IllegalArgumentException();
		}
		this.tracer = tracer;
	}

	@Override
	public void collectAndProcessData(IStatsContext isc) {
		final String METHOD = "collectAndProcessData";
		SystemActionResult result = null;
		try {
			// Any exception from the subclass check skips the natural-key step and lands in the
			// catch block as a failed result.
			checkConnection(isc);
			String naturalKey = null;

			if (isc.getDeviceId() != null && isc.getDeviceId().getInternalName() != null) {
				// An internal name equal to the literal text "null" is treated the same as a
				// missing one, so no natural key is written.
				if (!isc.getDeviceId().getInternalName().equals("null")) {

					// The property file path is derived from the data directory, the system UUID
					// and the device type, so each device keeps its own file.
					String fileName = StatsUtil.getNaturalKeyPropFilePath(StatsUtil.getDataDirectory(isc),
							isc.getDeviceId().getSystemUUID(), isc.getDeviceId().getDeviceType());
					naturalKey = StatsUtil.createTopLevelSystemID(isc.getDeviceId()).getNaturalKey();
					StatsUtil.writeCollectionProperty(fileName, "device_natural_key",
							PropertyValue.newBuilder().setStringValue(naturalKey).build(), tracer);
					if (isc.getDeviceId().getDeviceType() == 22) {
						tracer.info(CLS, METHOD, " systemUUID= " + isc.getDeviceId().getSystemUUID() + ",fileName="
								+ fileName + ",naturalKey= " + naturalKey, new Object[0]);
					}
				}
			}
			// A natural key containing "unknown_device" turns an otherwise passing check into a
			// failure with no exception. A null key, from the skipped branch, still counts as
			// success.
			if (naturalKey != null && naturalKey.contains("unknown_device")) {
				result = createResult(isc, false, null);
			} else {
				result = createResult(isc, true, null);
			}
		} catch (Throwable th) {
			// Only the first agent ID is used, and only to label the log line.
			String strAgent = isc.getAgentIds()[0];
			if (th instanceof NAPIConnectionException)
				tracer.error(CLS, METHOD, " Device: " + strAgent + " Device Id:" + isc.getDeviceId()
						+ " Test Connection Failed: Error Code:" + ((NAPIConnectionException) th).getRc()
						+ " Exception: " + th.getMessage() + " " + th.getStackTrace(), new Object[0]);
			else if (th instanceof SSLHandshakeException)
				tracer.error(CLS, METHOD, " Device: " + strAgent + " Device Id:" + isc.getDeviceId()
						+ " Test Connection Failed: Exception: " + th.getMessage() + " " + th.getStackTrace(),
						new Object[0]);
			else
				tracer.error(CLS, METHOD, " Device: " + strAgent + " Device Id:" + isc.getDeviceId()
						+ " Test Connection Failed: Exception: " + th.getMessage() + " " + th.getStackTrace(),
						new Object[0]);
			// The throwable is passed on so createResult can derive return codes from it.
			result = createResult(isc, false, th);
		} finally {
			// Runs on both success and failure, so the summary file and the "_tc" result file are
			// always attempted with whatever result was built.
			try {
				// create File for test connection success/failure

				StatsUtil.createTestConnectionSummaryFile(StatsUtil.createTopLevelSystemID(isc.getDeviceId()),
						isc.getWorkingDirectory(), result, this.tracer);
				writeResultToFile(isc, result);
			} catch (IOException e) {
				// Write failures are only logged; the method itself never throws.
				tracer.error(CLS, METHOD, "Failed while writing error to protobuf message", e);
			}
		}
	}

	@Override
	abstract public void checkConnection(IStatsContext paramIStatsContext) throws Exception;

	/**
	 * Builds an immutable TEST_CONNECTION result. Status is SUCCESS or ERROR, and return codes are
	 * filled only for ERROR.
	 */
	public SystemActionResult createResult(IStatsContext isc, boolean status, Throwable exception) {
		final String METHOD = "createResult";

		SystemActionResult.Builder systemActionResultBuilder = SystemActionResult.newBuilder();
		systemActionResultBuilder.setActionType(SystemActionType.TEST_CONNECTION);

		// set request id
		String requestId = isc.getMiscProperty("REQUEST_ID");
		// REQUEST_ID is optional; without it the result carries no request ID.
		if (requestId != null) {
			systemActionResultBuilder.setRequestID(requestId);
		}
		Result.Builder resultBuilder = Result.newBuilder();

		if (status) {
			resultBuilder.setStatus(Result.Status.SUCCESS);
		} else {
			resultBuilder.setStatus(Result.Status.ERROR);
			// The exception may be null here, as on the unknown_device path, so StatsUtil must
			// derive codes without one.
			StatsUtil.setReturnCodes(exception, resultBuilder, isc);
		}
		systemActionResultBuilder.setResult(resultBuilder);

		SystemActionResult systemActionResult = systemActionResultBuilder.build();

		if (systemActionResult.getResult().getStatus() == Result.Status.SUCCESS) {
			tracer.info(CLS, "createResult",
					" SystemActionResult created with status value=0 for device Id:" + isc.getDeviceId(),
					new Object[0]);
		} else {
			tracer.info(CLS, "createResult", " SystemActionResult created with status ="
					+ systemActionResult.getResult().getStatus() + " error code "
					+ systemActionResult.getResult().getCode() + " for device Id:" + isc.getDeviceId(), new Object[0]);
		}

		return systemActionResult;
	}

	/**
	 * Writes the result to "<workingDirectory>/<prefix>_tc". For example, directory "/w" with
	 * display name "hostA" gives "/w/hostA_tc".
	 */
	@Override
	public void writeResultToFile(IStatsContext isc, SystemActionResult systemActionResult) throws IOException {
		final String METHOD = "writeResultToFile";
		String dir = isc.getWorkingDirectory();
		String fileprefix = isc.getDeviceId().getDisplayName();
		// Falls back to the system UUID when the device has no display name.
		if (fileprefix == null) {
			fileprefix = isc.getDeviceId().getSystemUUID();
		}
		String fileName = dir.concat(File.separator).concat(fileprefix).concat("_tc");
		StatsUtil.writeToFile(systemActionResult, fileName, this.tracer);
		tracer.info(CLS, METHOD, "Protobuf file successfully generated" + fileName, new Object[0]);
	}
}
