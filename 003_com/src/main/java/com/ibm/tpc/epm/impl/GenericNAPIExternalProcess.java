package com.ibm.tpc.epm.impl;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.ep.base.SimNapiDevice;
import com.ibm.tpc.epm.api.IExternalProcess;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Generic implementation of sub job to be run by External Process Manager which
 * makes use of a corresponding NAPI handler class.
 * 
 * The operation passed to the constructor selects a probe, event collection or
 * discovery run. Additional parameters for the sub job are taken from
 * inputParams.
 */
public class GenericNAPIExternalProcess extends BasicExternalProcess implements
		IExternalProcess {

	/**
	 * NAPI object being used.
	 */
	protected NAPI napi = null;

	/**
	 * Properties set/to be set by sub-classes for this instance of execution
	 */
	protected Properties inputParams = null;

	/**
	 * Default time for task timeout.
	 */
	protected int DEFAULT_TASK_TIMEOUT = 2 * 60 * 1000; // 2 mins

	/** Class that handles the subJob result***/
	private String cSJHdlrClassName = null;
	
	/**
	 * Constructor
	 * 
	 * @param np
	 *            NAPI object
	 */
	public GenericNAPIExternalProcess(Request pRequest, NAPI np, JobInfo pSubJob,String launchBaseName,String operation) {
		// np must not be null; the password is read from it straight away.
		napi = np;
		setCredential(napi.getPassword());
		
		// The operation determines whether this job is a probe,
		// event collection or discovery job.
		if ((operation != null) && (operation.compareToIgnoreCase("CP1") == 0)) {
			setOperation("probe");
		} else if (operation != null && operation.compareToIgnoreCase("CollectNAPIEvents") == 0){
			setOperation("collectEvents");
		} else {
			setOperation("discovery");
		}
		
		// Job ids are set only for a non-null operation other than event collection. A null
		// operation therefore leaves the job id unset even though it runs as discovery.
		if ((operation != null) && (operation.compareToIgnoreCase("CollectNAPIEvents") != 0)) {
			setJobId(pRequest.getJobPrefix() + "-" + pRequest.getDeviceServerRunNumber());
			populateJobIDs(pRequest, napi, pSubJob);
		}

		inputParams = new Properties();
		//Set the base name of the launch file to be used.
		launch_BaseName = launchBaseName;
	}

	/** A process for devices that have no NAPI object (e.g. SNMP agents); its caller sets ids and credential. */
	protected GenericNAPIExternalProcess(String launchBaseName) {
		inputParams = new Properties();
		launch_BaseName = launchBaseName;
	}

	/** A copy of the given process to be run again, with its own input parameters. */
	public GenericNAPIExternalProcess(GenericNAPIExternalProcess that) {
		super(that);
		this.napi = that.napi;
		if (that.inputParams != null) {
			this.inputParams = new Properties();
			this.inputParams.putAll(that.inputParams);
		}
		this.DEFAULT_TASK_TIMEOUT = that.DEFAULT_TASK_TIMEOUT;
		this.cSJHdlrClassName = that.cSJHdlrClassName;
		this.cSJSlctrClassName = that.cSJSlctrClassName;
	}

	/**
	 * Constructor
	 * 
	 * @param np
	 *            NAPI object
	 * @param inputParams
	 *            Properties object to be used as inputParams
	 */
	public GenericNAPIExternalProcess(NAPI np, String launchBaseName, Properties inputParams) {
		napi = np;
		this.inputParams = inputParams;
		setCredential(napi.getPassword());
		//Set the base name of the launch file to be used.
		launch_BaseName = launchBaseName;
	}

	/**
	 * @see com.ibm.tpc.epm.impl.BasicExternalProcess#storeSubJobProperties(java.io.OutputStream)
	 */
	@Override
	protected void storeSubJobProperties(OutputStream outStream) throws IOException {
		// inputParams is null only through the three-argument constructor being given null, in
		// which case storing it throws a NullPointerException.
		inputParams.store(outStream, "Base Parameters");
	}
	
	@Override
	public String getLaunchBaseName(){
		//Dynamically update the launch_BaseName
		//if simulation is ON.
		if( napi != null && NAPIManager.getNAPIManager().isSimulatedDeviceEnabled() && 
			NAPIManager.getNAPIManager().isSimulatedDevice( napi) ){
			// For a simulated device the field itself is overwritten, so the simulation launch
			// name stays in place for later calls.
			launch_BaseName="ep_simdev";
		}
		return launch_BaseName;
	}
	
	/**
	 * @see com.ibm.tpc.epm.impl.BasicExternalProcess#storeBaseProperties(java.io.OutputStream)
	 */
	@Override
	protected void storeBaseProperties(OutputStream pOutStream) throws IOException {
		// Call to get and store base properties
		Properties mBaseProperties = new Properties();
		
		// The simulated-device overrides are applied after the base fill, so they replace any
		// DEVICE_IP value already set there.
		fillBaseProperties(mBaseProperties);
		if( napi != null && NAPIManager.getNAPIManager().isSimulatedDeviceEnabled() && 
			NAPIManager.getNAPIManager().isSimulatedDevice( napi) ){
			mBaseProperties.setProperty( "DEVICE_IP", napi.getNapiIP() );
			mBaseProperties.setProperty("simulatedDevice_BaseDir", NAPIManager.getNAPIManager().getSimulatedDeviceBaseDir() );
			// Each call increments the simulated probe counter, so every store consumes a probe
			// number.
			mBaseProperties.setProperty("simulatedDevice_ProbeNumber", ""+NAPIManager.getNAPIManager().simulatedDeviceProbeCountIncrement( napi ) );
		}
		
		mBaseProperties.store(pOutStream, "Base parameters");
	}
	
	// Nothing returned by default. Sub-class who needs to return a proper value should override.
	private String cSJSlctrClassName = null;
	protected String getSJSslctrCLassName() {
		return cSJSlctrClassName;
	}
	
	protected void setSJSlctrClassName(String pClassName) {
		cSJSlctrClassName = pClassName;
	}
	
	/**
	 * Sub-classes who need to add additional properties should override 
	 * this method. Sub-class should call the inherited method when overriding 
	 * this method.
	 * @param properties filled with the information that is common to all sub jobs 
	 * and common to multiple independent device server instances
	 */
	@Override
	protected void fillBaseProperties(Properties properties) {
		// Prepare properties object and put job and sub job ID strings in there
		super.fillBaseProperties(properties);
		
		if(getSJHdlrClassName() != null)
			properties.setProperty("ep_sjhandler", getSJHdlrClassName());
		if(getSJSslctrCLassName() != null)
			properties.setProperty("ep_sjselector", getSJSslctrCLassName());
	}

	protected String getSJHdlrClassName() {
		// For a simulated device the handler field is replaced permanently, taking precedence over
		// any value given to setSJHdlrClassName.
		if( napi != null && NAPIManager.getNAPIManager().isSimulatedDeviceEnabled() && 
			NAPIManager.getNAPIManager().isSimulatedDevice(napi) ){			
			// Use a special Sim NAPI handler class if this is a simulated device
			cSJHdlrClassName = SimNapiDevice.class.getName();
		}
		return cSJHdlrClassName;
	}
	
	protected void setSJHdlrClassName(String pClassName) {
		cSJHdlrClassName = pClassName;
	}
	
	public NAPI getNapi(){
		return napi;
	}

	@Override
	protected void generateSubJobProperties(Properties inputProperties) {
		if(inputParams != null) {
			inputProperties.putAll(inputParams);
		}
	}
}
