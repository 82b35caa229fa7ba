package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class NetApp_CLI_ExternalProcess extends BasicJavaExternalProcess implements IExternalProcess
{
    /**
     * Constructor..
     * @param pRequest request object under which this external process is running
     * @param pNetApp NAPI object of the device handled by this external process
     * @param pSubJob sub job information
     * @param op operation code
     */
    public NetApp_CLI_ExternalProcess(Request pRequest, NAPI pNetApp, JobInfo pSubJob, String op)
    {
        // The empty string is passed through to the base constructor as given.
        super(pRequest, pNetApp, pSubJob, "", op);
        populateJobIDs(pRequest, pNetApp, pSubJob);
        setDecryptedPassword(pNetApp.getPassword());
        
        setSJHdlrClassName("com.ibm.tpc.ep.EP_NetApp_CLI_Probe");
        
        // "CP1" selects probe mode. Test connection also switches the handler class. Any other op
        // value falls through to discovery.
        if("CP1".equalsIgnoreCase(op))
        {        	
        	setOperation("probe");
        }
        else if("NAPI Test connection".equalsIgnoreCase(op))
        {
        	setOperation("connecttest");
        	setSJHdlrClassName("com.ibm.tpc.ep.netapp.NetAppNAPITestConnection");       	
        }
        else
        {
        	setOperation("discovery");
        }      
        // TODO: make base name a configurable property of the NetApp NAPI
        this.launch_BaseName = "ep_netapp_napi";
    }
    
    /**
     * Stores base properties for this subjob process.  The NetApp subjob handles the following
     * properties:
     *   DEVICE_IP - IP address of storage subsystem
     *   DEVICE_USERNAME - device access user name
     * 
     * @param outStream output stream for storing base parameters
     * @throws IOException thrown when storing property information
     */
    @Override
    protected void storeSubJobProperties(OutputStream outStream) throws IOException
    {
        // The device password is not among the properties written here; only DEVICE_IP and
        // DEVICE_USERNAME are stored.
        Properties netAppProps = new Properties();
        
        generateSubJobProperties(netAppProps);
        
        netAppProps.store(outStream, "Base parameters");
    }
    
    @Override
    protected void generateSubJobProperties(Properties inputProperties)
    {
        inputProperties.setProperty("DEVICE_IP", napi.getNapiIP());
        inputProperties.setProperty("DEVICE_USERNAME", napi.getUserId());
    }
}
