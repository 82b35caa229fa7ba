package com.ibm.tpc.disk.discovery;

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
        //
        props.store( outStream, "Base parameters" );
    } // storeSubJobProperties
    
    /**
     * No extra parameters are set
     */
    protected void generateSubJobProperties( final Properties inputProperties )
    {
    } // generateSubJobProperties
    
    //************************************************************************
   
} // SNMPExternalProcess
