package com.ibm.srm.dc.common.snmp;

import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpV3PDU;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.Gauge;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;

import java.util.Vector;

/**
 * Wraps either a v1/v2c or a v3 Tivoli PDU and sends every call to the one that matches
 * snmpVersion. Only that PDU field is set; the other stays null.
 */
public class SNMPpduTPC {
    
    
    /**
     * Operation codes given to setOperation and copied straight into the underlying PDU.
     */
    public static final int GETNEXT = 1;
    
    /**
     * Status codes compared against getErrorStatus. TIMEOUT is far from the protocol error range,
     * so it is unlikely to clash with a real agent error.
     */
    public static final int NOERROR = 0;
    public static final int AUTH_ERR = 16;
    public static final int TIMEOUT = 100;
    public static final int NOT_WRITEABLE = 17;
    public static final int NOSUCHNAME = 2;
    
    public static final int SET = 3;
    public static final int GET = 0;
    
    /*
     * Flag to indicate the snmp version for the PDU 
     */
    private byte snmpVersion = 1;
    

    /*
     * Tivoli SNMP PDU objects
     */
    protected SnmpPDU v1PDU;
    protected SnmpV3PDU v3PDU;
    
    /*
     * getV3PDU
     *  Provides access to SnmpV3PDU object
     */
    public SnmpV3PDU getV3PDU() {
        return this.v3PDU;    
    }
    
    /*
     * getV1PDU
     *  Provides access to SnmpPDU object
     */
    public SnmpPDU getV1PDU() {
        return this.v1PDU;    
    }
    
    
    
    /**
     * getVarBindList
     *  return a Vector representing var bind list.
     *  
     * @return Vector
     */
    public Vector getVarBindList() {
        if (snmpVersion == 3) {
            return v3PDU.varBindList;   
        } else {
            return v1PDU.varBindList;
        }
               
    }
    
    public SNMPpduTPC(SnmpPDU  snmpPDU) {
        this.v1PDU = snmpPDU;   
    }
    
    /**
     * The version must be 3 for calls to reach v3PDU; any other value would send them to the null
     * v1PDU field.
     */
    public SNMPpduTPC(SnmpV3PDU  v3snmpPDU, byte version) {
        this.v3PDU = v3snmpPDU;   
        this.snmpVersion = version;
    }
    
    /**
     * setOperation
     *  Sets the Operation to be performed on a node
     * @param operation
     * @return void
     */
    public void setOperation(int operation) {
        if (snmpVersion == 3) {
            v3PDU.operation = operation;
        } else {
            v1PDU.operation = operation;
        }
    }
    
    /**
     * addVarBind
     *  Adds an object identifier to the internal list of varbinds
     * @param oid
     * @return void
     */
    public void addVarBind(OID oid) {
        if (snmpVersion == 3) {
            v3PDU.addVarBind(oid);
        } else {
            v1PDU.addVarBind(oid);
        }
    }
    
    /**
     *  getErrorStatusString
     *   Returns a String descriiption of the pdu error status
     * @return String
     */
    public String getErrorStatusString() {
        if (snmpVersion == 3) {
            return v3PDU.getErrorStatusString();
        } else {
            return v1PDU.getErrorStatusString();
        }
    }
    
    public String getErrorStatusString(int errno) {
            if (snmpVersion == 3) {
                return SnmpV3PDU.getErrorStatusString(errno);
            } else {
                return SnmpPDU.getErrorStatusString(errno);
            }
            
    }
    
    /**
     * Get the value of the error status field of this pdu.
     * 
     * @return the value of the error status field
     */
    public int getErrorStatus() {
        if (snmpVersion == 3) {
            return v3PDU.errorStatus;
        } else {
            return v1PDU.errorStatus;
        }
    }
    /**
     * varBindAt
     *  Returns the SnmpVarbind from the internal list of varbinds at a given location
     * @param position
     * @return SnmpVarBind
     */
    public SnmpVarBind varBindAt(int position) {
        if (snmpVersion == 3) {
            return v3PDU.varBindAt(position);
        } else {
           return v1PDU.varBindAt(position);
        }
    }
    
    /**
     * varBindListSize
     * Returns the size of the internal varbind list vector.
     * 
     * @return int
     */
    public int varBindListSize() {
        if (snmpVersion == 3) {
            return v3PDU.varBindListSize();
        } else {
            return v1PDU.varBindListSize();
        }
    }
    
    public void addVarBind(String s, OctetString os) {
        if (snmpVersion == 3) {
            v3PDU.addVarBind(s, os);
        } else {
            v1PDU.addVarBind(s, os);
        }
    }
    
    public void addVarBind(String s, String os) {
        if (snmpVersion == 3) {
            v3PDU.addVarBind(s, os);
        } else {
            v1PDU.addVarBind(s, os);
        }
    }
    
    public void addVarBind(String s, Integer i) {
        if (snmpVersion == 3) {
            v3PDU.addVarBind(s, i);
        } else {
            v1PDU.addVarBind(s, i);
        }
    }
    
    public void addVarBind(String s, Gauge i) {
        if (snmpVersion == 3) {
            v3PDU.addVarBind(s, i);
        } else {
            v1PDU.addVarBind(s, i);
        }
    }
    
    public int getErrorIndex() {
        if (snmpVersion == 3) {
            return v3PDU.get_error_index();
        } else {
            return v1PDU.get_error_index();
        }
    }

    public void addVarBind(String currOid) {
        if (snmpVersion == 3) {
             v3PDU.addVarBind(currOid);
        } else {
            v1PDU.addVarBind(currOid);
        }
    }
    
    /**
     * static methods
     */
    
    // returns a snmppdu object based on the object passed from the dequeue operation
    public static SNMPpduTPC getPduFromQueue(Object dequeue) {
        // A dequeued v3 PDU is always tagged as version 3. Any other non-null object is cast to
        // SnmpPDU and throws ClassCastException if it is not one.
        byte v = 3;
        
        if (dequeue == null) {
            return null;
        }
        // check if it is v1 or v3 
        if (dequeue instanceof SnmpV3PDU) {
            return new SNMPpduTPC((SnmpV3PDU)dequeue, v);
        } else {
            return new SNMPpduTPC((SnmpPDU)dequeue);
        }
        
    }        
}
