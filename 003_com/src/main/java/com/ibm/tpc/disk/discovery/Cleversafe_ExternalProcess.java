package com.ibm.tpc.disk.discovery;

import com.ibm.srm.utils.logging.JobType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.ep.elastic.common.ELASTICCommandConstants;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * External process running Cleversafe NAPI operations through the handler class and the
 * ep_sonas_napi launch script.
 */
public class Cleversafe_ExternalProcess extends BasicJavaExternalProcess implements IExternalProcess, Cloneable {
    String op = null;
    long lastEventProcessTime = -1;
    long pollInterval = -1;

    /**
     * Copy constructor used by clone; copies op and the polling fields on top of the base state.
     */
    public Cleversafe_ExternalProcess(Cleversafe_ExternalProcess that) {
        super (that);
        this.op = that.op;
        this.lastEventProcessTime = that.lastEventProcessTime;
        this.pollInterval = that.pollInterval;
    }
    /**
     * Creates an external process for the given Cleversafe NAPI operation.
     * 
     * @param pRequest
     * @param pCleversafe
     * @param pSubJob
     * @param op
     */
    public Cleversafe_ExternalProcess(Request pRequest, NAPI pCleversafe, JobInfo pSubJob, String op) {
        super(pRequest, pCleversafe, pSubJob, "", op);

        this.op = op;
        String handler = null;
        
        // Operations CD1, CP1, CollectNAPIEvents and "NAPI Test connection" all use the same
        // handler and differ only in operation name and job type. Any other op leaves the handler
        // null.
        if (op != null && op.equalsIgnoreCase("CD1")) {
            setOperation("discovery");
            handler = "com.ibm.tpc.ep.cleversafe.CleversafeNAPIDiscovery";
            jobType = JobType.DISCOVERY;
            
        } else if (op != null && op.equalsIgnoreCase("CP1")) {
            setOperation("probe");
            handler = "com.ibm.tpc.ep.cleversafe.CleversafeNAPIDiscovery";
            jobType = JobType.PROBE;
            
        } else if (op != null && op.equalsIgnoreCase("CollectNAPIEvents")) {
            setOperation("collectEvents");
            handler = "com.ibm.tpc.ep.cleversafe.CleversafeNAPIDiscovery";
            jobType = JobType.EVENT_COLLECTION;
            
        } else if (op != null && op.equalsIgnoreCase("NAPI Test connection")) {
            setOperation("connecttest");
            handler = "com.ibm.tpc.ep.cleversafe.CleversafeNAPIDiscovery";
            jobType = JobType.TEST_CONNECTION;
        }
        
        // EventCollector job IDs are NOT generated
        if (op != null && !op.equalsIgnoreCase("CollectNAPIEvents")) {
            // Create the job prefix based on the jobType and jobInfo of this process
            String jobPrefix = pRequest.getJobPrefix();
            // The job ID is the request's job prefix and device server run number joined by "-".
            setJobId(jobPrefix + "-" +pRequest.getDeviceServerRunNumber());
            populateJobIDs(pRequest, pCleversafe, pSubJob);
        }
        
        String pass = pCleversafe.getPassword();
        setDecryptedPassword(pass);
        
        // get trust store passphrase 
        pass = pCleversafe.getTrustStorePassphrase();
        // The passphrase is only set when one is present; the password is set unconditionally.
        if(pass != null && !pass.isEmpty()){
            setDecryptedPassphrase(pass);
        }
        
        // get handler class name
        setSJHdlrClassName(handler);
        // get base program name
        launch_BaseName = "ep_sonas_napi";// we'll call the EP script with the name ep_sonas_napi
    }

    @Override
    protected void storeSubJobProperties(OutputStream outStream) throws IOException {
        Properties elasticProps = new Properties();
 
        generateSubJobProperties(elasticProps);

        elasticProps.store(outStream,"Base parameters");
       
    }

    @Override
    protected void generateSubJobProperties(Properties inputProperties) {
    	// Generate Common SVC Basic Properties
        ExternalProcessUtil.setSVCEPBaseProperties(inputProperties, napi);
        
        // Determine whether the SSH commands should be prefixed with "sudo" or not.
        inputProperties.setProperty("ep_sudo",  useSUDO().toString());
        
        
        // Object endpoint settings are only written when a secondary NAPI with an IP exists and
        // the op is not GetELASTICObjectIP. The "-object" suffix is removed from the IP.
        if (napi.getSecondaryNapi() != null)
        	if (!op.equalsIgnoreCase("GetELASTICObjectIP") && napi.getSecondaryNapi().getNapiIP() != null)
        	{
        		//Store Object IP address in the Elastic properties files
        		inputProperties.setProperty("OBJECT_KEYSTONEV3_IP", napi.getSecondaryNapi().getNapiIP().replaceAll("-object", ""));
        		inputProperties.setProperty("OBJECT_KEYSTONEV3_ADMIN", napi.getSecondaryNapi().getUserId());
        		// The password is written to the properties file encrypted.
        		inputProperties.setProperty("OBJECT_KEYSTONEV3_PASSWORD", SVCKeyUploadUtil.safeEncrypt(napi.getSecondaryNapi().getPassword()));
        		if (napi.getSecondaryNapi().getTrustStoreLocation() == null)
        			inputProperties.setProperty("OBJECT_KEYSTONEV3_DOMAIN", "Default");
        		else        			
        			inputProperties.setProperty("OBJECT_KEYSTONEV3_DOMAIN", napi.getSecondaryNapi().getTrustStoreLocation());
        		// Config defaults apply when unset: 150 container pages and a timeout of 60000.
        		inputProperties.setProperty("OBJECT_MAX_CONTAINER_PAGES", String.valueOf(DiskManagerConfigSvc.getIntConfigValue("Probe.ObjectContainerMaxPages", 150)));
        		inputProperties.setProperty("OBJECT_TIME_OUT", String.valueOf(DiskManagerConfigSvc.getIntConfigValue("Probe.ObjectTimeOut", 60000)));
        	}
        // This branch dereferences op without a null check, unlike the constructor, so op must not
        // be null when properties are generated.
        if (!op.equalsIgnoreCase("CD1")) {

            // Special handling is done when this is NOT a discovery.
            // For discoveries, device name is unknown.
            // For probes and collection of events, the device should already be added and can be read from the DB.
            DBHelper dbh = new DBHelper();
            try {
                StorageSubsystem elastic = dbh.getSubSystemByAutoId(napi.getSubsystemId());
                
                if (elastic != null) {
                    // The device display name attribute may have been updated by the discovery code.
                    // So refresh it here in order to make sure we get an up-to-date name.
                    setDeviceDisplayName(elastic);
                    
                    // Properties file will allow name to be anything, including a period, space, etc.
                    String gpfsClusterName = elastic.getDisplayName();
                    
                    // Store the GPFS cluster name in the property file for the EP.
                    inputProperties.setProperty("DEVICE_NAME", gpfsClusterName);
                }
            }
            finally {
                // The helper is closed even when the lookup throws; that exception is not caught
                // here.
                dbh.close();
            }
         }

        inputProperties.setProperty("DEVICE_GET_RECENT_ELASTIC_DATA", String.valueOf(DiskManagerConfigSvc.getBooleanConfigValue("Probe.GetRecentGPFSData", false)));

        inputProperties.setProperty("DEVICEELASTIC_FC_PORTS_CMD", String.valueOf(DiskManagerConfigSvc.getConfigValue("Configuration.ElasticFCPortsCmd", ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.LIST_PORTS_FOR_LINUX_NODES)));

    }

   
    /**
     * Sudo is used for any non-blank user other than root, compared case-insensitively after
     * trimming. A null user gives false.
     */
    protected Boolean useSUDO() {
        // avoid NPE
        Boolean useSudo = Boolean.FALSE;
        String username = napi.getUserId();
        if (username != null) {
            username = username.trim();
            if (!"root".equalsIgnoreCase(username)) {
                useSudo = Boolean.TRUE;
            }
        }
        
        return useSudo;
    }

    @Override
    public Cleversafe_ExternalProcess clone() throws CloneNotSupportedException
    {
        try {
            return new Cleversafe_ExternalProcess(this);         
        
        } catch (Exception e) {     
            throw new CloneNotSupportedException(e.getMessage());
        }
    }

}
