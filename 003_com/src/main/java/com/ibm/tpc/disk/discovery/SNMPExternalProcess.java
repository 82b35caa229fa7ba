package com.ibm.tpc.disk.discovery;

import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.srm.utils.logging.JobType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Generate the instance of another java process
 * externally with subjob name and call subjob handler subClass
 * pass the properties to the external process in a file
 * <p>
 * Any subclass of this should override if any extra properties need to be set
 */
public class SNMPExternalProcess extends BasicJavaExternalProcess
{
    
    //************************************************************************
    
    /**
     * SNMPExternalProcess instantiation.
     * The subjob handler class is chosen by the operation.
     * @param op
     */
    public SNMPExternalProcess( final Request pRequest, final NAPI pNapi, final JobInfo pSubJob, final String op)
    {
        // The handler class is left empty here and set below by operation; an unknown or null op
        // keeps it empty.
        super( pRequest, pNapi, pSubJob, "", op);
        
        String handler=null;
        
        // Operation names match ignoring case, so "probe" and "PROBE" pick the same handler.
        if (op != null && op.equalsIgnoreCase("VERIFY_SWITCH")) {
          	
        handler = "com.ibm.tpc.ep.snmp.SnmpVerifySwitch";
         setSJHdlrClassName(handler);
        } else if (op != null && op.equalsIgnoreCase("PROBE")) {
        	
            handler = "com.ibm.tpc.ep.snmp.SnmpDiscoveryProbe";
             setSJHdlrClassName(handler);
            
        } else if (op != null && op.equalsIgnoreCase("PM")) {
              handler = "com.ibm.tpc.ep.snmp.SnmpPM";
             setSJHdlrClassName(handler);
            
        }
        
    } // SNMPExternalProcess.

    /** The switches' SNMP agents, handed to the process as one "<switchN>" section each. */
    private SNMPAgent[] agents = null;
    /** The zone control commands ("tag:value:...;" per command) for SNMP_ZONE_CONTROL_SWITCH. */
    private String zcCommands = null;

    /**
     * A process run on SNMP agents rather than a NAPI device. The caller sets the job id and the
     * agents' passwords (credential), in the order of the agents.
     */
    public SNMPExternalProcess(final SNMPAgent[] pAgents, final JobInfo pSubJob, final String op)
    {
        super("");
        agents = pAgents;
        if (op != null && op.equalsIgnoreCase("SNMP_ZONE_CONTROL_SWITCH")) {
            setSJHdlrClassName("com.ibm.tpc.ep.snmp.SnmpZoneControl");
            jobType = JobType.SNMP_ZONE_CONTROL;
        }
        if (pAgents != null && pAgents.length > 0) {
            setSubJobId(pAgents[0].getDnsName() + "-" + pSubJob.getId());
        }
    }

    public void setZcCommands(String pZcCommands)
    {
        zcCommands = pZcCommands;
    }
    
  
       
    //************************************************************************
    /**
     * Store the subjob properties to the given stream
     */
    protected void storeSubJobProperties(OutputStream outStream) throws IOException
    {
        // Subclasses add their own entries through generateSubJobProperties before the properties
        // are written; this class adds none, so only the header comment is stored.
        Properties props = new Properties();
        //
        generateSubJobProperties( props );
        // each switch section is written as its own block headed by its name
        for (Object key : props.keySet().toArray()) {
            if (props.get(key) instanceof Properties) {
                ((Properties) props.remove(key)).store( outStream, (String) key );
            }
        }
        props.store( outStream, "Base parameters" );
    } // storeSubJobProperties
    
    /**
     * Each SNMP agent as a "<switchN>" section (N from 1, the index of its password in the
     * credential) and the zone control commands, if set.
     */
    protected void generateSubJobProperties( final Properties inputProperties )
    {
        for (int i = 0; agents != null && i < agents.length; i++) {
            Properties sw = new Properties();
            sw.setProperty("SWITCH_DNS", agents[i].getDnsName() != null ? agents[i].getDnsName() : agents[i].getIpAddress());
            if (agents[i].getUserName() != null)
                sw.setProperty("SWITCH_USER", agents[i].getUserName());
            sw.setProperty("SWITCH_AUTH_PROTO", String.valueOf(agents[i].getAuthType()));
            sw.setProperty("SWITCH_PRIV_PROTO", String.valueOf(agents[i].getEncrpType()));
            sw.setProperty("SWITCH_SNMP_VERSION", String.valueOf(agents[i].getVersion()));
            sw.setProperty("SWITCH_PORT", String.valueOf(agents[i].getPort()));
            if (agents[i].getScannerType() != null)
                sw.setProperty("SWITCH_SCANNER_TYPE", agents[i].getScannerType());
            inputProperties.put("<switch" + (i + 1) + ">", sw);
        }
        if (zcCommands != null)
            inputProperties.setProperty("zcCommands", zcCommands);
    } // generateSubJobProperties
    
    //************************************************************************
   
} // SNMPExternalProcess
