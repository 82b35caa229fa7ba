package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class DS_CLI_ExternalProcess extends BasicJavaExternalProcess implements
		IExternalProcess {

	private boolean getSecondaryHMCAddress = false;
	
	/**
	 * The op string selects the operation: CP1 probes, NAPI Test connection tests the connection
	 * with its own handler class, and anything else runs discovery.
	 */
	public DS_CLI_ExternalProcess(Request pRequest, NAPI pDS8K, JobInfo pSubJob, String op) {
		super(pRequest, pDS8K, pSubJob, "", op); 
		napi = pDS8K;
		populateJobIDs(pRequest, pDS8K, pSubJob);
		setDecryptedPassword(pDS8K.getPassword());
		setSJHdlrClassName("com.ibm.tpc.ep.ds.EP_DS_CLI_Probe"); 
		
	    if(op.equalsIgnoreCase("CP1")){
	    	setOperation("probe");	
	    } else if(op.equalsIgnoreCase("NAPI Test connection")){
	        setOperation("connecttest");
	        setSJHdlrClassName("com.ibm.tpc.ep.ds.EP_DS_Test_Connection");
	    } else {
	        setOperation("discovery");
	    }
	    launch_BaseName = "ep_ds_napi";
	}

	/**
	 * Override the method: in BasicJavaExternalProcess class
	 */
	@Override
	protected void storeSubJobProperties(OutputStream outStream)
			throws IOException {
		
		Properties dsProps = new Properties();
		/* put all relevant base properties into dsProps */
		generateSubJobProperties(dsProps);
		dsProps.store(outStream, "Base parameters");

	}
	
	/*
	 * Puts the HMC addresses, user name and image name of the device into the given properties.
	 */
	@Override
	protected void generateSubJobProperties( Properties inputProperties ){
		// Falls back to the secondary IP when there is no primary one.
		inputProperties.setProperty("DEVICE_HMC", napi.getNapiIP() != null ? napi.getNapiIP() : napi.getSecondaryIP());
		String hmc2 =napi.getSecondaryIP();
		// The secondary HMC is written only when one exists, so its absence leaves the key unset.
		if (hmc2 !=null){
			inputProperties.setProperty("DEVICE_HMC2", napi.getSecondaryIP());
		}
		inputProperties.setProperty("DEVICE_USERNAME", napi.getUserId());
		
		String name=getDeviceName();
		if (name !=null){ 
			// The image name is set only when the device name holds a '+': the part before it,
			// with dots turned to dashes, so "a.b+x" gives "a-b".
			if(name.indexOf('+')!=-1){
				name=name.substring(0,name.indexOf('+'));
				name=name.replace('.','-');
				inputProperties.setProperty("DEVICE_IMAGE_NAME", name);
			}
		}
		
		if(isGetSecondaryHMCAddress()){
			inputProperties.setProperty("DEVICE_GET_SECONDARY_HMC_ADDRESS", "true");
		}
	}

	/**
	 * @return the getSecondaryHMCAddress
	 */
	public boolean isGetSecondaryHMCAddress() {
		return getSecondaryHMCAddress;
	}

	/**
	 * @param getSecondaryHMCAddress the getSecondaryHMCAddress to set
	 */
	public void setGetSecondaryHMCAddress(boolean getSecondaryHMCAddress) {
		this.getSecondaryHMCAddress = getSecondaryHMCAddress;
	}

}
