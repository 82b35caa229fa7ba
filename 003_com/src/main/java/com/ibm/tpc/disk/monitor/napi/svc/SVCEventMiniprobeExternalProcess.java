/*
 * Sets up an SVC control external process to run a mini probe. The constructor sets the job type,
 * the sub-job handler class, the launch base name and the operation data. storeSubJobProperties
 * first lets the superclass write its properties, then adds an IFS flag.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.srm.utils.logging.JobType;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.control.napi.svc.SVCControlExternalProcess;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Properties;

public class SVCEventMiniprobeExternalProcess extends SVCControlExternalProcess implements Cloneable 
{
    public SVCEventMiniprobeExternalProcess(SVCEventMiniprobeExternalProcess that) 
    {
        super(that);
    }

    public SVCEventMiniprobeExternalProcess(NAPI pAPI, LinkedHashMap<String, String> propsMap, int taskCount)
    {
        // Passes null as the first superclass argument and selects the MINI_PROBE control
        // operation; the task count is forwarded unchanged.
        super(null, pAPI, DiskManagerConstants.ControlOperation.MINI_PROBE, taskCount);

        jobType = JobType.MINI_PROBE;        
        setSJHdlrClassName("com.ibm.tpc.ep.svc.SVCEventMiniprobe");
        launch_BaseName = "ep_svc_napi";
        setOpsData(propsMap);
    }
    
    @Override
    protected void storeSubJobProperties(OutputStream outStream) throws IOException 
    {
        // The superclass properties are written first, so the IFS block, when present, follows
        // them on the same stream.
        super.storeSubJobProperties(outStream);
        
        Properties svcProps = new Properties();
        
        // The extra block is written only for IFS devices; for every other device type the stream
        // holds just what the superclass wrote.
        if(napi.getDeviceType().equals(StorageSubsystemType.IFS))
        {
            svcProps.put("ep_IS_IFS_DEVICE", "true");
            svcProps.store(outStream, "IFS parameters");
        }
    }

    @Override
    public SVCEventMiniprobeExternalProcess clone() throws CloneNotSupportedException {
        try {
            // Cloning goes through the copy constructor instead of Object.clone, so the copy
            // depends on what the superclass copy constructor copies.
            return new SVCEventMiniprobeExternalProcess(this);
        } catch (Exception e) {
            /* Return CloneNotSupported exception in case of "any" error */
            throw new CloneNotSupportedException(e.getMessage());
        }
    }

}
