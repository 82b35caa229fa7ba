/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

import com.syrerio.snmp.data.Gauge;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;

import java.io.Serializable;
import java.util.Vector;

/**
 * A request or an answer. A request to an agent that does not answer in time comes back with the
 * error status TIMEOUT.
 */
public class SnmpPDU implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int GET = 0;
    public static final int GETNEXT = 1;
    public static final int RESPONSE = 2;
    public static final int SET = 3;
    public static final int TRAP = 4;
    public static final int GETBULK = 5;

    public static final int NOERROR = 0;
    public static final int TIMEOUT = 100;

    private static final String[] ERRORS = { "noError", "tooBig", "noSuchName", "badValue", "readOnly",
        "genErr", "noAccess", "wrongType", "wrongLength", "wrongEncoding", "wrongValue", "noCreation",
        "inconsistentValue", "resourceUnavailable", "commitFailed", "undoFailed", "authorizationError",
        "notWritable", "inconsistentName" };

    public int operation = GET;
    public int errorStatus = NOERROR;
    public int errorIndex = 0;
    public OctetString communityString;
    public Vector<SnmpVarBind> varBindList = new Vector<>();

    public void addVarBind(SnmpVarBind vb) {
        varBindList.add(vb);
    }

    public void addVarBind(OID oid) {
        varBindList.add(new SnmpVarBind(oid));
    }

    /** Adds a binding of the OID to a value (a String is sent as an octet string). */
    public void addVarBind(OID oid, Serializable value) {
        varBindList.add(new SnmpVarBind(oid, value));
    }

    public void addVarBind(String oid) {
        addVarBind(new OID(oid));
    }

    public void addVarBind(String oid, OctetString value) {
        varBindList.add(new SnmpVarBind(new OID(oid), value));
    }

    public void addVarBind(String oid, String value) {
        varBindList.add(new SnmpVarBind(new OID(oid), new OctetString(value)));
    }

    public void addVarBind(String oid, Integer value) {
        varBindList.add(new SnmpVarBind(new OID(oid), value));
    }

    public void addVarBind(String oid, Gauge value) {
        varBindList.add(new SnmpVarBind(new OID(oid), value));
    }

    /** @return the binding at the position, or null past the end */
    public SnmpVarBind varBindAt(int position) {
        return position < varBindList.size() ? varBindList.get(position) : null;
    }

    public int varBindListSize() {
        return varBindList.size();
    }

    public int get_error_status() {
        return errorStatus;
    }

    public int get_error_index() {
        return errorIndex;
    }

    public String getErrorStatusString() {
        return getErrorStatusString(errorStatus);
    }

    public static String getErrorStatusString(int errorStatus) {
        if (errorStatus == TIMEOUT) {
            return "timeout";
        }
        return errorStatus >= 0 && errorStatus < ERRORS.length ? ERRORS[errorStatus] : "error " + errorStatus;
    }
}
