/*
 * Builds the request that runs a native collector executable for a device, naming the command from
 * a fixed enum. The command starts as XIV and is changed through either setCommand overload.
 * buildRequestObject reads the command at call time, so a setCommand call affects only requests
 * built after it. COMMANDS maps each constant to a short code and back through a static lookup
 * table.
 */
package com.ibm.collector;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.ExecNativeEPRequest;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class NativeCollectorTask extends CollectorTask {
    
    public enum COMMANDS {
        XIV ((short)0),
        THIRDPARTY ((short)1),
        emc_unity ((short)2),
        netapp_cdot ((short)3),
        hitachi_vsp ((short)4),
        pure_mx ((short)5),
        hp_3par ((short)6),
        emc_isilon ((short)7)
        ;
         
        short value;
        /**
         * Filled once in the static block from every constant, keyed by its short code; the codes
         * 0 to 7 are distinct, so no entry overwrites another.
         */
        private static final Map<Short, COMMANDS> lookup = new HashMap<Short, COMMANDS>();
         
        static { // allow reverse lookup
            for(COMMANDS s : EnumSet.allOf(COMMANDS.class)) {
                lookup.put(s.getValue(), s);
            }
        }
         
        private COMMANDS(short value) {
            this.value = value;
        }
         
        public short getValue() {
            return value;
        }
        
        public static COMMANDS getEnumFromValue(short value) { 
            // Returns null for a code with no constant, such as 8 or -1.
            return lookup.get(value);
        } 
    }
       
    protected COMMANDS command = COMMANDS.XIV;
    
    public NativeCollectorTask(BasicExternalProcess ep) {
        super(ep);
    }

    protected NativeCollectorTask(NativeCollectorTask that) {
        super(that);
        this.command = that.command;
    }
    
    @Override
    public BaseRequest buildRequestObject(String relativeWorkingDirectory, Properties jobLoggingProperties) {
        // The single argument is the constant's declared name, such as "netapp_cdot" or "XIV",
        // because COMMANDS does not override toString.
        ExecNativeEPRequest task = new ExecNativeEPRequest(processId, new String[] { command.toString() },
                relativeWorkingDirectory, myEP.getProcessInputFilename(), myEP.generateProcessInputProperties(),
                jobLoggingProperties, myEP.getCredential());
        return task;
    }
    
    public COMMANDS getCommand() {
        return command;
    }

    /**
     * The command of a third-party device: the one its specific device type names (emc_unity,
     * netapp_cdot, ...), else THIRDPARTY.
     */
    public void setCommand(DeviceConnection pConnection) {
        // A connection that is not a NAPI gives null, which equalsIgnoreCase never matches, so the
        // command stays THIRDPARTY.
        String mSpecificType = pConnection instanceof NAPI ? ((NAPI) pConnection).getSpecificDeviceType() : null;
        this.command = COMMANDS.THIRDPARTY;
        for (COMMANDS bCommand : COMMANDS.values()) {
            // The match ignores case: a specific type "NETAPP_CDOT" selects netapp_cdot, and "xiv"
            // selects XIV. No two names differ only by case, so at most one constant matches.
            if (bCommand.name().equalsIgnoreCase(mSpecificType)) {
                this.command = bCommand;
            }
        }
    }

    public void setCommand(COMMANDS command) {
        this.command = command;
    }
}
