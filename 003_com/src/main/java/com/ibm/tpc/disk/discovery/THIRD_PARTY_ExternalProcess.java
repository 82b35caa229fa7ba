/*
 * Prepares the property set for an external process that reaches a storage device through a NAPI
 * connection. fillBaseProperties adds the device address, user, device type and operation, and
 * adds serial and model details only for a probe. generateSubJobProperties writes a similar subset
 * into the inherited inputParams, and storeSubJobProperties serializes that set to a stream after
 * filling it. The password is not put into either set and is handed out only through
 * getCredential. A flag records whether input parameters were added and is carried over by the
 * copy constructor.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class THIRD_PARTY_ExternalProcess extends GenericNAPIExternalProcess implements IExternalProcess, Cloneable {

	/**
	 * Read and written only through the accessors below; the copy constructor copies it from the
	 * source.
	 */
	private boolean inputParamAdded = false;

	public THIRD_PARTY_ExternalProcess(THIRD_PARTY_ExternalProcess that) {
		super(that);
		this.inputParamAdded = that.inputParamAdded;
	}

	public THIRD_PARTY_ExternalProcess(NAPI napi, String exeName,
			Properties inputParams) {
		super(napi, exeName, inputParams);
	}

	public THIRD_PARTY_ExternalProcess(Request pRequest, NAPI pThirdParty,
			JobInfo pSubJob, String operation) {
		// Fixes the executable name as "ep_third_party_napi", so callers supply only the
		// operation.
		super(pRequest, pThirdParty, pSubJob, "ep_third_party_napi", operation);
	}

	@Override
	protected void fillBaseProperties(Properties props) {
		super.fillBaseProperties(props);

		props.setProperty("DEVICE_IP", napi.getNapiIP());
		props.setProperty("DEVICE_USERNAME", napi.getUserId());
		// The same user ID is stored under two keys, DEVICE_USERNAME and username.
		props.setProperty("username", napi.getUserId());
		props.setProperty("DEVICE_TASK_AUTH_MECHANISM", "password");
		props.setProperty("DEVICE_TYPE", napi.getDeviceType().toString());
		props.setProperty("SPECIFIC_DEVICE_TYPE",
				napi.getSpecificDeviceType());
		// Case-insensitive, so "Probe" or "PROBE" also adds the serial, model and model-number
		// entries.
		if ("probe".equalsIgnoreCase(operation)) {
			props.setProperty("DEVICE_SERIAL", napi.getSerialNumber());
			props.setProperty("DEVICE_MODEL", napi.getMachineType());
			props.setProperty("DEVICE_MODEL_NUMBER", napi.getModelNumber());

		}
		props.setProperty("operation", operation);
	}

	private String getLastSystemTimeStamp(String IPAddress) {
		String retVal = "0";
		return retVal;
	}

	protected void storeSubJobProperties(OutputStream outStream)
			throws IOException {
		// Fills inputParams first so the stream receives current device values.
		generateSubJobProperties(null);
		// Properties.store writes the given text as a header comment, then a timestamp comment
		// line, then the entries.
		inputParams.store(outStream, "Subjob parameters");
	}

	protected void generateSubJobProperties(Properties inputProperties) {
		inputParams.setProperty("DEVICE_IP", napi.getNapiIP());
		inputParams.setProperty("DEVICE_USERNAME", napi.getUserId());
		inputParams.setProperty("operation", operation);
		inputParams.setProperty("DEVICE_TASK_AUTH_MECHANISM", "password");
		// properties needed for new ep
		inputParams.setProperty("DEVICE_TYPE", napi.getDeviceType().toString());
		inputParams.setProperty("SPECIFIC_DEVICE_TYPE",
				napi.getSpecificDeviceType());
		inputParams.setProperty("username", napi.getUserId());

	}

	/**
	 * The password comes straight from the NAPI object and never goes through the property sets.
	 */
	public String getCredential() {
		return napi.getPassword();
	}

	public boolean isInputParamAdded() {
		return inputParamAdded;
	}

	public void setInputParamAdded(boolean inputParamAdded) {
		this.inputParamAdded = inputParamAdded;
	}

	/**
	 * The covariant return type spares callers a cast from Object.
	 */
	public THIRD_PARTY_ExternalProcess clone()
			throws CloneNotSupportedException {
		return (THIRD_PARTY_ExternalProcess) super.clone();
	}
}
