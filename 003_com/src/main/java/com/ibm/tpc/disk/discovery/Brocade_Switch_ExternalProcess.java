/*
 * Sets up an external discovery or probe process for one switch device and writes the device
 * details it needs as a properties stream. The request constructor fixes the handler class and
 * launch base name and defaults to the discovery operation and job type. storeSubJobProperties
 * fills a fresh Properties through generateSubJobProperties and stores it to the given stream.
 * clone builds its copy through the copy constructor.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.srm.utils.logging.JobType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Discovery Process for Brocade devices, The class is extending BasicJavaExternalProcess.
 *
 */
public class Brocade_Switch_ExternalProcess  extends BasicJavaExternalProcess implements Cloneable {
	
	public Brocade_Switch_ExternalProcess(Brocade_Switch_ExternalProcess that) {
		super(that);
	}

	public Brocade_Switch_ExternalProcess(Request pRequest, NAPI np, JobInfo pSubJob, String operation) {
		super(pRequest, np, pSubJob,Brocade_Switch_ExternalProcess.class.getCanonicalName(), operation);
		
		setSJHdlrClassName("com.ibm.tpc.ep.brocade.EP_Brocade_Switch_Probe");
		setOperation("discovery");
		jobType = JobType.DISCOVERY;
		// A null or empty operation keeps "discovery"; any other value becomes the operation, but
		// jobType changes only for "probe", in any letter case.
		if (operation != null && !operation.isEmpty()){
			setOperation(operation);
			if (operation.equalsIgnoreCase("discovery")){
				jobType = JobType.DISCOVERY;
			}
			if (operation.equalsIgnoreCase("probe")){
				jobType = JobType.PROBE;
			}	
		}	
		launch_BaseName = "ep_ds_napi";
	}
	
	@Override
	protected void generateSubJobProperties(Properties inputProperties) {
		// setProperty throws NullPointerException on a null value, and the toString calls throw if
		// type or port is null, so napi must supply all five fields.
		inputProperties.setProperty("DEVICE_IP", napi.getNapiIP());
		inputProperties.setProperty("DEVICE_USERNAME", napi.getUserId());		
		inputProperties.setProperty("DEVICE_TYPE", napi.getDeviceType().toString());
		inputProperties.setProperty("DEVICE_PORT", napi.getPort().toString());		
		inputProperties.setProperty("DEVICE_PROTOCOL", napi.getProtocol());
	}
	
	/*
	 * @param outStream
	 * @throws IOException
	 * 
	 * This method stores all of the properties used by
	 * the sub-job into our output stream.
	 */
	@Override
	protected void storeSubJobProperties(OutputStream outStream) throws IOException {
		
		// A new Properties each call, so the stream holds only the five device entries.
		Properties brocadeProps = new Properties();
		
		generateSubJobProperties(brocadeProps);
		
		brocadeProps.store(outStream, "Base parameters");
	}

	@Override
	public Brocade_Switch_ExternalProcess clone() throws CloneNotSupportedException {
        try {
        	return new Brocade_Switch_ExternalProcess(this);
        }
        catch (Exception e) {
        	// Any failure in the copy constructor is rethrown with its message only; the original
        	// cause is not attached.
        	throw new CloneNotSupportedException(e.getMessage());
        }
	}
}
