/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

import com.syrerio.snmp.data.Counter;
import com.syrerio.snmp.data.Counter64;
import com.syrerio.snmp.data.Gauge;
import com.syrerio.snmp.data.Hex;
import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.LongInput;
import com.syrerio.snmp.data.NoSuchInstance;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/** The one SNMP4J engine that all sessions of this process share, and the value conversions. */
final class SnmpEngine {

    private static Snmp snmp;
    private static String localHost = "0.0.0.0";
    private static int localPort = 0;

    private SnmpEngine() {
    }

    static synchronized void setLocal(String host, int port) {
        if (snmp == null) {
            localHost = host;
            localPort = port < 0 ? 0 : port;
        }
    }

    static synchronized Snmp get() throws IOException {
        if (snmp == null) {
            SecurityProtocols.getInstance().addDefaultProtocols();
            USM usm = new USM(SecurityProtocols.getInstance(),
                    new org.snmp4j.smi.OctetString(MPv3.createLocalEngineID()), 0);
            SecurityModels.getInstance().addSecurityModel(usm);
            snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(localHost + "/" + localPort)));
            snmp.listen();
        }
        return snmp;
    }

    static int toSnmp4jType(int operation) {
        switch (operation) {
            case SnmpPDU.GETNEXT: return PDU.GETNEXT;
            case SnmpPDU.SET: return PDU.SET;
            case SnmpPDU.GETBULK: return PDU.GETBULK;
            default: return PDU.GET;
        }
    }

    static VariableBinding toSnmp4j(SnmpVarBind vb) {
        org.snmp4j.smi.OID oid = new org.snmp4j.smi.OID(vb.getOID().toString());
        return new VariableBinding(oid, toSnmp4j(vb.getVar()));
    }

    static Variable toSnmp4j(Serializable v) {
        if (v == null) return Null.instance;
        if (v instanceof Integer) return new Integer32((Integer) v);
        if (v instanceof String) return new org.snmp4j.smi.OctetString((String) v);
        if (v instanceof OctetString) return new org.snmp4j.smi.OctetString(((OctetString) v).getValue());
        if (v instanceof OID) return new org.snmp4j.smi.OID(v.toString());
        if (v instanceof IPAddress) return new IpAddress(((IPAddress) v).getIpAddress());
        if (v instanceof Gauge) return new Gauge32(((Gauge) v).getValue());
        if (v instanceof Counter) return new Counter32(((Counter) v).getValue());
        if (v instanceof TimeTicks) return new org.snmp4j.smi.TimeTicks(((TimeTicks) v).getValue());
        if (v instanceof Counter64) return new org.snmp4j.smi.Counter64(((Counter64) v).getValue());
        if (v instanceof LongInput) return new UnsignedInteger32(((LongInput) v).getValue());
        if (v instanceof Hex) return new Opaque(((Hex) v).getValue());
        throw new IllegalArgumentException("No SNMP type for " + v.getClass().getName());
    }

    static Serializable fromSnmp4j(Variable v) {
        if (v == null) return null;
        if (v.isException()) return new NoSuchInstance(v.toString());
        if (v instanceof Null) return null;
        if (v instanceof Integer32) return ((Integer32) v).getValue();
        if (v instanceof Opaque) return new Hex(((Opaque) v).getValue());
        if (v instanceof IpAddress) return new IPAddress(((IpAddress) v).getInetAddress().getHostAddress());
        if (v instanceof org.snmp4j.smi.OctetString) return new OctetString(((org.snmp4j.smi.OctetString) v).getValue());
        if (v instanceof org.snmp4j.smi.OID) return new OID(((org.snmp4j.smi.OID) v).toDottedString());
        if (v instanceof Counter32) return new Counter(((Counter32) v).getValue());
        if (v instanceof Gauge32) return new Gauge(((Gauge32) v).getValue());
        if (v instanceof org.snmp4j.smi.TimeTicks) return new TimeTicks(((org.snmp4j.smi.TimeTicks) v).getValue());
        if (v instanceof UnsignedInteger32) return new LongInput(((UnsignedInteger32) v).getValue());
        if (v instanceof org.snmp4j.smi.Counter64) return new Counter64(((org.snmp4j.smi.Counter64) v).getValue());
        return v.toString();
    }

    /** Copies an SNMP4J answer into the given PDU. */
    static <P extends SnmpPDU> P fromSnmp4j(PDU response, P into) {
        into.operation = SnmpPDU.RESPONSE;
        into.errorStatus = response.getErrorStatus();
        into.errorIndex = response.getErrorIndex();
        into.varBindList = new Vector<>();
        for (VariableBinding vb : response.getVariableBindings()) {
            into.varBindList.add(new SnmpVarBind(new OID(vb.getOid().toDottedString()), fromSnmp4j(vb.getVariable())));
        }
        return into;
    }
}
