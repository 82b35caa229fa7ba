/*
 * Runs one collection task against an object storage system, chosen by the DEVICE_TASK property: a
 * connection test, a discovery, a probe or a status poll. run() parses arguments and builds a
 * CleversafeProvider from the inherited connection settings. It then either authenticates, for the
 * connection test, or calls collectData, which opens a UTF-8 writer on the inherited output stream
 * and dispatches to the matching run method. Failures become NAPIConnectionException return codes
 * that run() maps to logged messages and negative statuses. Static helpers read and write named
 * Field values in arrays and lists.
 */
package com.ibm.tpc.ep.cleversafe;

import com.ibm.cleversafe.client.exception.CleversafeAuthenticationException;
import com.ibm.cleversafe.client.exception.CleversafeInvocationException;
import com.ibm.cleversafe.client.model.DSNetBasicInfo;
import com.ibm.cleversafe.client.model.DSNetSystem;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.sonas.data.Field;

import java.io.BufferedOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class CleversafeNAPIDiscovery extends CleversafeNAPI {
	private final static String CLASS_NAME = CleversafeNAPIDiscovery.class.getName();

	/**
	 * Replaced by the DEVICE_TASK value in parseArgs before run() reads it; task names are
	 * compared ignoring case.
	 */
	private String collectionFunction = "probe";

	@Override
	public void run() throws EPHdlrRunException {
		final String methodName = "run()";
		try {
			// Status 0 marks the start; a successful run ends with Integer.MAX_VALUE and a failure
			// with a negative value set in the catch blocks below.
			updateStatus(0);
			parseArgs(cProperties);
			// The provider must be set before either branch, since authentication and collectData
			// reach the system only through getProvider().
			setProvider(new CleversafeProvider(this.objectIp, this.objectUserName, this.objectPassword,max_pagination_times, object_time_out));

			// The connection test only authenticates; it collects data only when getSerialNumber
			// is set, and collectData then takes the discovery branch for this task.
			if (collectionFunction.equalsIgnoreCase("connecttest")) {
				SSConnectionInfoStatus status = SSConnectionInfoStatus.SUCCESS;
				SSConnectionInfoStatus objectStatus = SSConnectionInfoStatus.SUCCESS;
				try {
					this.getProvider().authenticateObjectStorage();

					ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "Object Authentication Succeeded");
				} catch (CleversafeAuthenticationException e) {
					if (e.getStatusCode() == 403) {
						objectStatus = SSConnectionInfoStatus.getStatus((short) 44);
						ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error output: " + e.getMessage());
						throw new NAPIConnectionException("Authorization Failed", objectStatus.toID());
					}

					objectStatus = SSConnectionInfoStatus.getStatus((short) 47);
					ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error output: " + e.getMessage());
					throw new NAPIConnectionException("Authentication Failed", objectStatus.toID());
				} catch (CleversafeInvocationException e) {
					objectStatus = SSConnectionInfoStatus.getStatus((short) 46);
					ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error output: " + e.getMessage());
					throw new NAPIConnectionException("Connection Error", objectStatus.toID());
				} catch (Exception e) {
					objectStatus = SSConnectionInfoStatus.getStatus((short) 46);
					ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error output: " + e.getMessage());
					throw new NAPIConnectionException("Connection Error", objectStatus.toID());
				}

				if (getSerialNumber) {
					collectData();
				}
			} else {
				collectData();
			}
			updateStatus(Integer.MAX_VALUE);
		} catch (NAPIConnectionException e) {
			ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error running discovery: ", e);
			if (e.getRc() == 47) {
				if (loggerAndTracer != null)
					loggerAndTracer.log("HWNEP0285E");
				updateStatus(-47);
			} else if (e.getRc() == 44) {
				if (loggerAndTracer != null)
					loggerAndTracer.log("HWNEP0292E");
				updateStatus(-44);
			} else if (e.getRc() == 46) {
				if (loggerAndTracer != null)
					loggerAndTracer.log("HWNEP0304E");
				updateStatus(-46);
			} else {
				updateStatus(-100);
			}
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error running discovery: ", e);
			if (loggerAndTracer != null)
				loggerAndTracer.log("HWNEP0112E", e.getMessage());
			updateStatus(-101);
		}
	}

	// Execute discovery
	private void runDiscovery(PrintWriter out) throws Exception {
		final String methodName = "runDiscovery";

		if (loggerAndTracer != null)
			loggerAndTracer.log("HWN021708I", new Object[] { this.objectIp });

		short currentStep = 1;
		writeMetadata(out);
		updateStepStatus(currentStep++);

		DSNetBasicInfo dsNetBasicInfo = this.getProvider().collectBasicDSNetFields();
		printStorageSubsystemHeader(out, this.objectIp, "storagesubsystem");
		this.getProvider().printStorageSubSystemDiscoveryInfo(dsNetBasicInfo, out);

		printResourceHeader(out, "cleversafe");
		this.getProvider().printStorageSubSystemDiscoveryInfo(dsNetBasicInfo, out);
		out.close();
	}

	// Execute Probe
	private void runProbe(PrintWriter out) throws Exception {
		final String methodName = "runProbe";

		// Resets the inherited step counter; collectObjectResources advances it three times to
		// match setMaxSteps(3).
		currentStep = 0;
		setMaxSteps(3);

		writeMetadata(out);
		out.println("## device_name," + this.clusterName);

		out.println();

		if (loggerAndTracer != null)
			loggerAndTracer.log("HWNEP0147I", new Object[] { displayName });

		collectObjectResources(out);

		// Ends the output with the current time in Date.toString form.
		out.append(new Date(System.currentTimeMillis()).toString());
		out.println();
	}

	private void runStatusPoll(PrintWriter out) throws Exception {
		final String methodName = "runStatusPoll";

		// Writes only the metadata, the device-name line and a timestamp, reporting one step.
		currentStep = 0;
		setMaxSteps(3);

		writeMetadata(out);

		out.println("## device_name," + this.clusterName);
		updateStepStatus(currentStep++);
		List<List<Field>> clusters = null;

		out.append(new Date(System.currentTimeMillis()).toString());
		out.println();
	}

	/**
	 * Emits a blank line, then "Properties , <sectionName>" and "# cleversafeinfo", and flushes.
	 */
	private void printStorageSubsystemHeader(final PrintWriter out, String objectIP, String sectionName) {
		/* Print header */
		out.println();
		out.append("Properties");
		out.append(" ");
		out.append(",");
		out.append(" ");
		out.append(sectionName);
		out.println();
		out.append("# ");
		out.append("cleversafeinfo");
		out.println();
		out.flush();
	}

	/**
	 * Writes no leading blank line and no space after the comma, e.g. "Properties ,cleversafe".
	 */
	private void printResourceHeader(final PrintWriter out, String sectionName) {
		/* Print header */
		out.append("Properties");
		out.append(" ");
		out.append(",");
		out.println(sectionName);
	}

	@Override
	protected void parseArgs(Properties properties) throws EPHdlrRunException {
		super.parseArgs(properties);
		String task = (String) properties.get("DEVICE_TASK");
		if (task != null) {
			this.collectionFunction = task;
		} else {
			throw new IllegalArgumentException("The task is null");
		}
	}

	/**
	 * Closing the writer in the finally block also closes the wrapped output stream; errors from
	 * that final flush or close are only traced, so an exception from the task still propagates to
	 * run().
	 */
	private void collectData() throws NAPIConnectionException, Exception {

		final String methodName = "collectData()";
		long startTime = System.currentTimeMillis();

		PrintWriter outWriter = null;

		try {
			outWriter = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(cOutputStream), "UTF8"));

			// Discovery also serves a connection test that asks for the serial number; it reports
			// a single step.
			if (this.collectionFunction.equalsIgnoreCase("discovery") || (this.collectionFunction.equalsIgnoreCase("connecttest") && getSerialNumber)) {
				ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "Running Discovery.");
				setMaxSteps(1);
				runDiscovery(outWriter);
			} else if (this.collectionFunction.equalsIgnoreCase("probe")) {
				ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "Running Probe for elastic storage.");
				runProbe(outWriter);
			} else if (this.collectionFunction.equalsIgnoreCase("collectEvents")) {
				ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "Running Status Poll for elastic storage.");
				runStatusPoll(outWriter);
			} else {
				throw new IllegalArgumentException("Unknown collection function: " + this.collectionFunction);
			}

			long endTime = System.currentTimeMillis();
			ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "collectData() start time = " + new Date(startTime));
			ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "collectData() end time = " + new Date(endTime));

			outWriter.flush();
		} finally {
			try {
				if (outWriter != null) {
					outWriter.flush();
					outWriter.close();
				}
			} catch (Exception e) {
				ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error flushing or closing writer", e);
			}
		}
	}

	/**
	 * Loads the full configuration, then fills vaults and status into the same DSNetSystem before
	 * printing, so every print call sees all three stages; the print order sets the order of
	 * sections in the output. Returns with no output or steps when objectIp or the provider is
	 * null.
	 */
	private void collectObjectResources(PrintWriter out) throws EPHdlrRunException, NAPIConnectionException {
		final String methodName = "collectObjectResources";
		final CleversafeProvider provider = getProvider();

		if (this.objectIp == null || this.getProvider() == null) {
			return;
		}

		updateStepStatus(currentStep++);

		try {
			if (loggerAndTracer != null)
				loggerAndTracer.log("HWNEP0298I", new Object[] { this.displayName });

			DSNetSystem dsNetSystem = provider.collectAllDSNetConfiguration();

			updateStepStatus(currentStep++);

			if (loggerAndTracer != null)
				loggerAndTracer.log("HWNEP0299I", new Object[] { this.displayName });

			provider.collectAllVaults(dsNetSystem);

			updateStepStatus(currentStep++);

			if (loggerAndTracer != null)
				loggerAndTracer.log("HWNEP0300I", new Object[] { this.displayName });

			provider.updateDSNetStatus(dsNetSystem);

			DSNetBasicInfo dsNetBasicInfo = this.getProvider().collectBasicDSNetFields(dsNetSystem);
			printStorageSubsystemHeader(out, this.objectIp, "storagesubsystem");
			this.getProvider().printStorageSubSystemDiscoveryInfo(dsNetBasicInfo, out);

			printResourceHeader(out, "cleversafe");
			this.getProvider().printStorageSubSystemDiscoveryInfo(dsNetBasicInfo, out);
			provider.printSites("cleversafesite", dsNetSystem, out);
			provider.printSystemDevices(dsNetSystem, out);
			provider.printStoragePool("cleversafestoragepool", dsNetSystem, out);
			provider.printDeviceSets("cleversafedeviceset", dsNetSystem.getStoragePoolList(), out);
			provider.printAccessPools("cleversafeaccesspool", dsNetSystem.getAccesPoolList(), out);
			provider.printVaults("cleversafevault", dsNetSystem, out);
			provider.printMirrors("cleversafemirror", dsNetSystem, out);
			provider.printDiskDrives("cleversafediskdrive", dsNetSystem, out);

		} catch (CleversafeAuthenticationException e) {
			ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error collecting object resources", e);
			throw new NAPIConnectionException("HWNEP0285E", (short) 39);
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error collecting object resources", e);
			throw new NAPIConnectionException("HWNEP0129E", (short) 46);
		}
	}

	/**
	 * Sets the value on every field whose name matches; with no match the array is unchanged.
	 */
	public static void setFieldValue(Field[] argFields, String argFieldName, String argValue) {

		for (int i = 0; i < argFields.length; i++) {
			Field field = argFields[i];

			if (field.getName().equals(argFieldName)) {
				field.setValue(argValue);
			}

		}

	}

	/**
	 * Scans the whole array, so with duplicate names the last match wins; returns null when no
	 * name matches.
	 */
	public static String getFieldValue(Field[] argFields, String argFieldName) {

		String result = null;

		for (int i = 0; i < argFields.length; i++) {
			Field field = argFields[i];

			if (field.getName().equals(argFieldName)) {
				result = field.getValue();
			}

		}

		return result;
	}

	/**
	 * Writes one block per map key: a header with sectionName and command, then one "name,value"
	 * line per field; blocks follow the map's key iteration order.
	 */
	private void printResourceFromMap(final PrintWriter out, Map<String, List<Field>> resources, String sectionName, String command) {

		Iterator<String> it = resources.keySet().iterator();

		while (it.hasNext()) {

			out.println();
			out.append("Properties");
			out.append(" ");
			out.append(",");
			out.append(" ");
			out.append(sectionName);
			out.println();
			out.append("# ");
			out.append(command);
			out.println();

			final StringBuffer oneEntity = new StringBuffer();

			Object o = it.next();
			String s = (String) o;

			List<Field> list = resources.get(s);

			for (int j = 0; j < list.size(); j++) {
				Field field = list.get(j);
				oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);
			}

			out.println(oneEntity.toString());

		}

		out.flush();

	}

	/**
	 * Like the array version, the last matching field wins and no match gives null.
	 */
	public static String getFieldValue(List<Field> argFields, String argFieldName) {

		String result = null;

		for (int i = 0; i < argFields.size(); i++) {
			Field field = argFields.get(i);

			if (field.getName().equals(argFieldName)) {
				result = field.getValue();
			}

		}

		return result;
	}

	/**
	 * Sets the value on every field in the list whose name matches.
	 */
	public static void setFieldValue(List<Field> argFields, String argFieldName, String argFieldValue) {

		for (int i = 0; i < argFields.size(); i++) {
			Field field = argFields.get(i);

			if (field.getName().equals(argFieldName)) {
				field.setValue(argFieldValue);
			}

		}

	}
}
