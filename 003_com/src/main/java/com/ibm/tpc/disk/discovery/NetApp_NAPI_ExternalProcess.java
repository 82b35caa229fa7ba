package com.ibm.tpc.disk.discovery;

import com.ibm.srm.utils.logging.JobType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.ep.base.EPLauncher;
import com.ibm.tpc.ep.base.GenericEPLauncher;
import com.ibm.tpc.ep.netapp.NetappDataRetrievalExternalProcess;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;
import com.ibm.tpc.featuretoggle.Toggles;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * External process that retrieves NetApp data via NAPI.
 */
public class NetApp_NAPI_ExternalProcess extends BasicJavaExternalProcess
        implements Cloneable {

    /**
     * Constructor that clones from object provided.
     *
     * @param that The object to clone information from
     */
    public NetApp_NAPI_ExternalProcess(NetApp_NAPI_ExternalProcess that) {
        super(that);
    }

    /**
     * Constructor for a NetApp external process.
     *
     * @param pRequest NETAPP request job
     * @param np The NETAPP device that is being invoked
     * @param pSubJob The parent of this operation job
     * @param operation The operation to be called  
     */

    public NetApp_NAPI_ExternalProcess(Request pRequest, NAPI np, JobInfo pSubJob, String operation) {
        super(pRequest, np, pSubJob, NetappDataRetrievalExternalProcess.class.getCanonicalName(), operation);
        // The password is copied from the device when the process is created, so later changes to
        // the device do not reach it.
        setDecryptedPassword(np.getPassword());
        setSJHdlrClassName(NetappDataRetrievalExternalProcess.class.getCanonicalName());
        setLauncher(GenericEPLauncher.class.getName());
        
        if (operation != null) {
            // set operation name
            if (operation.equalsIgnoreCase("CP1")) {
                setOperation("probe");
                jobType = JobType.PROBE;
                // With the toggle on, the handler and launcher set above are replaced for each
                // known operation.
                if (Toggles.ThirdParty_NetApp_Napi.isToggleOn()) {
                    setSJHdlrClassName("com.ibm.srm.ep.netapp.NetAppExternalProcess");
                    setLauncher(EPLauncher.class.getName());
                }
            } else if (operation.equalsIgnoreCase("CD1")) {
                setOperation("discovery");
                jobType = JobType.DISCOVERY;
                if (Toggles.ThirdParty_NetApp_Napi.isToggleOn()) {
                    setSJHdlrClassName("com.ibm.srm.ep.netapp.NetAppExternalProcess");
                    setLauncher(EPLauncher.class.getName());
                }
            } else if (operation.equalsIgnoreCase("NAPI Test connection")) {
                setOperation("connecttest");
                jobType = JobType.TEST_CONNECTION;
                if (Toggles.ThirdParty_NetApp_Napi.isToggleOn()) {
                    setSJHdlrClassName("com.ibm.srm.ep.netapp.NetAppExternalProcess");
                    setLauncher(EPLauncher.class.getName());
                }
            }
		}
    }

    /**
     * Sets properties that depends on the specific NAPI external process. A subclass may override this method to
     * handle special properties.
     * 
     * This implementation sets DEVICE_IP, DEVICE_USERNAME, DEVICE_DISPLAY_NAME, and DEVICE_TYPE.
     * 
     * @param inputProperties The input properties for the device.
     */
    protected void generateSubJobProperties(Properties inputProperties) {
        inputProperties.setProperty("DEVICE_IP", napi.getNapiIP());

        inputProperties.setProperty("DEVICE_USERNAME", napi.getUserId());

        // Throws if the device type is null; IP and user id are passed to setProperty, which
        // rejects null values.
        inputProperties.setProperty("DEVICE_TYPE", (napi.getDeviceType()).toString());
        
        String displayName = napi.getDisplayName();
        // The display name is optional and is left out of the properties when null.
        if (displayName != null) {
            inputProperties.setProperty("DEVICE_DISPLAY_NAME", displayName);
        }
    }
    /**
     * Stores properties that are needed for the subjob into the given outStream.
     * It also calls the generateSubJobProperties routine so that a subclass can
     * handle additional properties as needed.
     *
     * @param outStream We are writing the properties out
     * @throws IOException
     */
    protected void storeSubJobProperties(OutputStream outStream)
        throws IOException {
        Properties netappProps = new Properties();

        generateSubJobProperties(netappProps);
        // Subclass properties from generateSubJobProperties are written in the same stream, so
        // overrides need no extra store call.
        netappProps.store(outStream, "Base parameters"); //$NON-NLS-1$
    }

    public NetApp_NAPI_ExternalProcess clone() throws CloneNotSupportedException {
        try {
            return new NetApp_NAPI_ExternalProcess(this);
        } catch (Exception ex) {
            // Any failure in the copy constructor is reported as CloneNotSupportedException,
            // keeping the clone contract.
            throw new CloneNotSupportedException(ex.getMessage());
        }
    }

}
