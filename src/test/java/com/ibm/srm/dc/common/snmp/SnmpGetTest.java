package com.ibm.srm.dc.common.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;

import devices.SnmpAgentDevice;

import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/** SNMP get and get-next through the collectors' SNMP wrappers, against a device's agent. */
class SnmpGetTest {

    @Test
    void getAndGetNextReadTheAgentsValues() throws Exception {
        // The agent answers from switch.txt under the community "public". try-with-resources stops
        // it after the test.
        try (SnmpAgentDevice agent = new SnmpAgentDevice("public",
                Paths.get(getClass().getResource("/devices/snmp/switch.txt").toURI()))) {
            SNMPAgent target = new SNMPAgent("127.0.0.1", null, "public");
            // The agent's port is its own choice, so it is set on the target after construction.
            target.setPort(agent.getPort());
            SNMPSessionTPC session = new SNMPSessionTPC(target);
            session.open();
            try {
                SNMPpduTPC get = session.makePDU();
                get.setOperation(SNMPpduTPC.GET);
                // Two varbinds go in one GET, and the response is read by index in the same order:
                // 0 is the string, 1 is the TimeTicks.
                get.addVarBind("1.3.6.1.2.1.1.5.0");
                get.addVarBind("1.3.6.1.2.1.1.3.0");
                SNMPpduTPC rsp = session.send(get);
                assertEquals(SNMPpduTPC.NOERROR, rsp.getErrorStatus());
                assertEquals("fcswitch1", ((OctetString) rsp.varBindAt(0).get_value()).toDisplayString());
                assertEquals(123456L, ((TimeTicks) rsp.varBindAt(1).get_value()).getValue());

                SNMPpduTPC next = session.makePDU();
                next.setOperation(SNMPpduTPC.GETNEXT);
                // GETNEXT on the first OID returns the next OID the agent holds, 1.3.6.1.2.1.2.1.0
                // with 48, not the OID asked for.
                next.addVarBind("1.3.6.1.2.1.1.5.0");
                SnmpVarBind vb = session.send(next).varBindAt(0);
                assertEquals("1.3.6.1.2.1.2.1.0", vb.get_printable_oid());
                assertEquals(48, vb.get_value());
            } finally {
                session.close();
            }
        }
    }

    @Test
    void wrongCommunityTimesOut() throws Exception {
        try (SnmpAgentDevice agent = new SnmpAgentDevice("public",
                Paths.get(getClass().getResource("/devices/snmp/switch.txt").toURI()))) {
            // A wrong community gets no reply, so the failure shows up as a TIMEOUT error status
            // rather than as an exception.
            SNMPAgent target = new SNMPAgent("127.0.0.1", null, "private");
            target.setPort(agent.getPort());
            SNMPSessionTPC session = new SNMPSessionTPC(target);
            // One retry and a timeout of 300 keep the wait before the TIMEOUT status short.
            session.setSnmpRetries(1);
            session.setSnmpTimeout(300);
            session.open();
            SNMPpduTPC get = session.makePDU();
            get.addVarBind("1.3.6.1.2.1.1.5.0");
            SNMPpduTPC rsp = session.send(get);
            assertEquals(SNMPpduTPC.TIMEOUT, rsp.getErrorStatus());
            assertTrue(rsp.getErrorStatusString().contains("timeout"));
            session.close();
        }
    }
}
