package com.ibm.tpc.perf.pdc;

import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.perf.PmProperties;
import com.ibm.tpc.perf.config.CdModuleConfig;
import com.ibm.tpc.perf.counter.CounterDataServiceXivNapi;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.saas.request.Attachment;
import com.ibm.tpc.saas.request.ZipUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Properties;

/**
 * The <code>PmExternalProcessInfo</code> contains information about the
 * performance monitor data collection process that is to be submitted
 * to the External Process Manager.
 *
 */
public class PmExternalProcessInfo extends BasicExternalProcess implements
        IExternalProcess
{
    /**
     * Every override below reads the device through this context, so it must be non-null with a
     * device id before they run.
     */
    private IStatsContext iscParms;
    private String        devVersion;
    private Properties    xivProps;
    /** The specific type of a third-party device (its OS type's name), for the process's input. */
    private String        specificDevType;
    
    public static final String PERF_MONITOR_DIR = "perf_monitors";
    public static final String XIV_OP_OLD = "pm";
    public static final String XIV_OP_NEW = "get_perf_stats";
    
    
    /**
     * Constructor.  Necessary information is supplied with the stats
     * context passed to this constructor
     * 
     * @param iscPdcContext a stats context object with important
     *        parameters relative to the statistics collection and
     *        other necessary parameters like the credential.
     */
    public PmExternalProcessInfo(IStatsContext iscPdcContext)
    {
        // With no version and no modules, XIV devices always get the old "pm" operation and no
        // task properties.
        this(iscPdcContext, null, null);
    }
    
    /**
     * Constructor.  Necessary information is supplied with the stats
     * context passed to this constructor
     * 
     * @param iscPdcContext a stats context object with important
     *        parameters relative to the statistics collection and
     *        other necessary parameters like the credential.
     * @param version the element manager (XIV) firmware microcode version level.
     * @param modules an array of CdModuleConfig objects describing the various
     *        modules in an XIV system.  This parameter is optional.
     */
    public PmExternalProcessInfo(IStatsContext     iscPdcContext,
                                 String            version,
                                 CdModuleConfig    modules[])
    {
        // Set values that allow generation of subJobId and Properties.
        short devtype = iscPdcContext.getDeviceId().getDeviceType();
        
        iscParms = iscPdcContext;
        devVersion = version;
        // Computed once here, so later changes to the module list are not reflected in the stored
        // properties.
        xivProps = extractXivModuleProps(modules);
        
        setJobId(PERF_MONITOR_DIR);
        // Use the device file name as the sub job id so that inputs
        // stay unique for each device.
        setSubJobId(getDeviceFileName());
        
        // XIV devices get the decrypted password, all others the encrypted one.
        if(devtype != 7)
            setCredential(iscPdcContext.getEncryptedPassword());
        else
            setCredential(iscPdcContext.getDecryptedPassword()); 
        
        setOperation("performance_monitor");
        
        // Device type 7 selects the XIV path here, in the credential choice and in
        // storeSubJobProperties; the three checks must stay in step.
        if(devtype != 7)
        {
            // Note that the launcher program will be appended to the base name. 
            launch_BaseName = "ep_pm_napi";
        }
        else
            launch_BaseName = "ep_xiv_napi";
    }

    @Override
    protected void storeSubJobProperties(OutputStream outStream)
            throws IOException
    {
        // Non-XIV devices get the encoded stats context as text; XIV devices get a
        // java.util.Properties file instead.
        if(iscParms.getDeviceId().getDeviceType() != 7)
        {
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(outStream));
            String nl = System.getProperty("line.separator");
            String text = iscParms.transformInstance();

            // Comment line preceding the context properties.
            bw.write(nl + "#Performance Data Collection Context" + nl);
            bw.write(text);

            // Flushed but not closed, so the caller keeps ownership of the stream.
            bw.flush();
        }
        else
        {
            Properties props = getAdditionalPropertiesForXIV();
            // Properties.store writes ISO 8859-1 with escapes, unlike the writer used on the
            // non-XIV path.
            props.store(outStream,"XIV-specific parameters");
        }
    }

    /**
     * The XIV-specific NAPI parameters: the ones a XIV process gets in its input file, and a
     * native collector task hands to the collector to add there.
     */
    public Properties getAdditionalPropertiesForXIV()
    {
        // Populate XIV-specific NAPI parameters.
        Properties props = new Properties();
        // Defaults to the new operation; it is downgraded below when the version is missing or
        // older than 10.2.4.
        String op = XIV_OP_NEW;
        
        props.setProperty("traceLogging","true");
        
        // Set the tracelogger level based on the level set
        // in the PMProperties values, and name the tracelogger
        // file after the device.
        String traceLevel = PmProperties.getInstance()
                                .getProperty("com.ibm.tpc.perf.LoggerLevel");
        if(traceLevel != null)
        {
            if(traceLevel.equalsIgnoreCase("DEBUG_MAX"))
                props.setProperty("debug","MAX");
            else if(traceLevel.equalsIgnoreCase("DEBUG_MID"))
                props.setProperty("debug","MID");
            else
                props.setProperty("debug","MIN");
        }
        
        String traceFileName = getDeviceFileName() + "_trace.log";
        props.setProperty("ep_tracelogfile",traceFileName);
        
        // Limit the trace log size and file count.
        props.setProperty("maxLogSize","1");
        props.setProperty("maxFiles","1");
        
        // Set up to three IP addresses.
        String[] ips = iscParms.getAgentIds();
        // Assumes at least one agent id; an empty array throws ArrayIndexOutOfBoundsException.
        // Ids beyond the third are ignored.
        props.setProperty("ip1",ips[0]);
        if(ips.length > 1)
        {
            props.setProperty("ip2",ips[1]);
        }
        if(ips.length > 2)
        {
            props.setProperty("ip3",ips[2]);
        }

        // Set the username property
        props.setProperty("username",iscParms.getUsername());
        
        // At level 10.2.4 or later, use the new operation and add the
        // task configuration; otherwise fall back to the old operation.
        if(devVersion != null &&
           CounterDataServiceXivNapi.compareLevels(devVersion,"10.2.4") >= 0)
        {
            // Module tasks are only added for the new operation, since they configure
            // get_perf_stats.
            if(xivProps != null)
                props.putAll(xivProps);
        }
        else
            op = XIV_OP_OLD;
        props.setProperty("operation",op);
        
        return props;
    }
    
    public void setSpecificDevType(String specificDevType)
    {
        this.specificDevType = specificDevType;
    }

    /**
     * Get the stats context associated with this object.
     *
     * @return the stats context associated with this object.
     */
    public IStatsContext getStatsContext()
    {
        return iscParms;
    }

    /**
     * Set the stats context associated with this object.
     * 
     * @param iscNew the new stats context associated with this object.
     */
    public void setStatsContext(IStatsContext iscNew)
    {
        iscParms = iscNew;
    }
    
    private String getDeviceFileName()
    {
        // Use the device display name, or the internal name if there is none.
        String devDir = iscParms.getDeviceId().getDisplayName();
        // Only a null display name falls back; an empty display name becomes "unknown_device"
        // below.
        if(devDir == null)
            devDir = iscParms.getDeviceId().getInternalName();
        
        // Make sure that there is a valid value.  Also, sub in hyphen
        // for colon in device names.
        if(devDir != null && devDir.length() > 0)
            devDir = devDir.replace(':','-');
        else
            devDir = "unknown_device";
        
        return devDir;
    }
    
    private Properties extractXivModuleProps(CdModuleConfig[] modules)
    {
        Properties retVal = null;
        // Task 1 is always time_list, so interface modules are numbered from 2; e.g. two interface
        // modules give tasks 2 and 3 and a total count of 3.
        int tasks = 1;
        
        // Null or empty modules give null, so no task properties are added at all.
        if(modules != null && modules.length > 0 )
        {
            // Iterate over the modules and create a NAPI task for 
            // every interface module, handled by the
            // inode_get_perf_counters task.
            retVal = new Properties();
            String paramBaseName = "task_inode_get_perf_counters_perf_module_id";
            
            // Setup the first task, which sets the time list.
            retVal.setProperty("DEVICE_TASK_1","time_list");
            
            for(int i=0; i<modules.length; i++)
            {
                if(!modules[i].isInterfaceModule())
                    continue;
                
                // Pre-increment gives this module the next task number, shared by its echo id and
                // module id parameter.
                retVal.setProperty("DEVICE_TASK_"+(++tasks),
                                   "inode_get_perf_counters");
                
                // Set the "echo" back task IDs.
                retVal.setProperty("DEVICE_TASK_ID_ECHO_"+(tasks),
                                   modules[i].getModuleNum());
                
                retVal.setProperty(paramBaseName+"_"+(tasks),
                                   modules[i].getModuleNum());
            }
            
            // Set the number of tasks configured.
            retVal.setProperty("task_total_count",String.valueOf(tasks));
        }
        
        return retVal;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean bEqual = false;
        
        // Equality depends only on the device id, matching hashCode, which also uses only device
        // fields.
        if(obj != null && obj instanceof PmExternalProcessInfo)
            bEqual = (iscParms.getDeviceId().equals(((PmExternalProcessInfo)obj).iscParms.getDeviceId()));
        
        return bEqual;
    }

    @Override
    public int hashCode()
    {
        DeviceId did = iscParms.getDeviceId();
        // Type in the high 16 bits plus the key cast to short; the cast keeps the low 16 bits and
        // sign-extends, so negative values borrow from the type part.
        return (did.getDeviceType() << 16) +
               (short)did.getDeviceKey();
    }

    @Override
    protected void generateSubJobProperties(Properties inputProperties)
    {
        // Pass the temp directory as a property
        String tempDir = iscParms.getTempDir();
        if (tempDir != null) 
        {
            inputProperties.put("TempDirectory", tempDir);
        }
        // Pass the user-provided CertificateLocation along with the job submission
        String certPath = iscParms.getCertLocation();
        if (certPath != null)
        {
            inputProperties.put("CertificateLocation", certPath);
        }
        if (specificDevType != null)
        {
            inputProperties.put("SpecificDeviceType", specificDevType);
        }
        String authMech = iscParms.getAuthMechanism();
        if (authMech != null) 
        {
        	inputProperties.put("AuthMechanism", authMech);
        }
    }

	@Override
	public Attachment[] buildAttachments(Properties props) throws IOException
	{
		Attachment[] attachments = null;
		// Looks for a certificate if public key authentication is being used
		String authMechanism = iscParms.getAuthMechanism();
		// Only public key authentication sends the certificate; otherwise null is returned with no
		// attachments.
		if (authMechanism != null && authMechanism.equalsIgnoreCase("publickey"))
		{
			String trustStoreLocation = SVCKeyUploadUtil.resolvePath(iscParms.getCertLocation());
			if (trustStoreLocation == null)
			{
				throw new FileNotFoundException(trustStoreLocation);
			}
			byte[] zipFile = ZipUtil.zipFile(new File(trustStoreLocation));
			// This is the location where the attachments will be unzipped
			String relativeWorkingDirectory = props.getProperty("ep_jobid") + "/" + getProcessId();
			attachments = new Attachment[] { new Attachment(relativeWorkingDirectory, zipFile, "certificate") };
		}
		return attachments;
	}
}
