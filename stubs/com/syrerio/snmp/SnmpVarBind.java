/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;

import java.io.Serializable;

/** A variable binding: an OID and its value (null in a request). */
public class SnmpVarBind implements Serializable {

    private static final long serialVersionUID = 1L;

    private OID oid;
    private final Serializable value;

    public SnmpVarBind(OID oid) {
        this(oid, null);
    }

    public SnmpVarBind(OID oid, Serializable value) {
        this.oid = oid;
        this.value = value;
    }

    public OID getOID() {
        return oid;
    }

    public OID get_oid() {
        return oid;
    }

    public void set_oid(OID oid) {
        this.oid = oid;
    }

    public String get_printable_oid() {
        return oid.toString();
    }

    /** @return the value: an Integer, OctetString, OID, IPAddress, Counter, Gauge, TimeTicks, ... */
    public Serializable getVar() {
        return value;
    }

    public Serializable get_value() {
        return value;
    }

    /** @return the value as text (octet strings as text when they are printable) */
    public String get_printable_value() {
        if (value instanceof OctetString && ((OctetString) value).isDisplayString()) {
            return ((OctetString) value).toDisplayString();
        }
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        return get_printable_oid() + "=" + get_printable_value();
    }
}
