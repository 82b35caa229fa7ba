/*
 * Stand-in for the SNMP agent of a device (switch or storage system): a local SNMPv1/v2c agent
 * (SNMP4J, loopback, a free UDP port) that answers get and get-next from a table of values read
 * from a file, for one read community.
 */
package devices;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.Closeable;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;

/**
 * The table file has one value a line: "OID = TYPE: value", TYPE one of STRING, INTEGER, COUNTER,
 * GAUGE, TIMETICKS, OID. Requests with another community get no answer.
 */
public class SnmpAgentDevice implements Closeable, CommandResponder {

    private final TreeMap<OID, Variable> values = new TreeMap<>();
    private final String community;
    private final Snmp snmp;
    private final DefaultUdpTransportMapping transport;

    public SnmpAgentDevice(String community, Path table) throws IOException {
        this.community = community;
        for (String line : Files.readAllLines(table)) {
            int eq = line.indexOf('=');
            int colon = line.indexOf(':', eq);
            if (line.trim().isEmpty() || line.trim().startsWith("#") || eq < 0 || colon < 0) {
                continue;
            }
            String type = line.substring(eq + 1, colon).trim();
            String value = line.substring(colon + 1).trim();
            values.put(new OID(line.substring(0, eq).trim()), parse(type, value));
        }
        transport = new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/0"));
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv1());
        dispatcher.addMessageProcessingModel(new MPv2c());
        snmp = new Snmp(dispatcher, transport);
        snmp.addCommandResponder(this);
        snmp.listen();
    }

    private static Variable parse(String type, String value) {
        switch (type) {
            case "INTEGER": return new Integer32(Integer.parseInt(value));
            case "COUNTER": return new Counter32(Long.parseLong(value));
            case "GAUGE": return new Gauge32(Long.parseLong(value));
            case "TIMETICKS": return new TimeTicks(Long.parseLong(value));
            case "OID": return new OID(value);
            default: return new OctetString(value);
        }
    }

    public int getPort() {
        return transport.getListenAddress().getPort();
    }

    @Override
    public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
        if (!community.equals(new String(event.getSecurityName()))) {
            return;
        }
        PDU request = event.getPDU();
        // GETBULK and SET get no answer at all in this stub, while a real v2c agent answers
        // GETBULK and answers SET with an error status.
        if (request.getType() != PDU.GET && request.getType() != PDU.GETNEXT) {
            return;
        }
        PDU response = new PDU();
        response.setType(PDU.RESPONSE);
        response.setRequestID(request.getRequestID());
        for (VariableBinding vb : request.getVariableBindings()) {
            if (request.getType() == PDU.GET) {
                Variable v = values.get(vb.getOid());
                // A missing OID gives noSuchInstance even to an SNMPv1 request, where a real v1
                // agent answers with the error status noSuchName.
                response.add(new VariableBinding(vb.getOid(), v != null ? v : Null.noSuchInstance));
            } else {
                Map.Entry<OID, Variable> next = values.higherEntry(vb.getOid());
                response.add(next != null ? new VariableBinding(next.getKey(), next.getValue())
                        : new VariableBinding(vb.getOid(), Null.endOfMibView));
            }
        }
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                    event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
                    event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
            event.setProcessed(true);
        } catch (Exception e) {
            // the manager is gone
        }
    }

    @Override
    public void close() throws IOException {
        snmp.close();
    }

    /** Starts the agent: SnmpAgentDevice community tableFile; prints its port. */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: devices.SnmpAgentDevice <community> <table file>");
            System.exit(2);
        }
        SnmpAgentDevice agent = new SnmpAgentDevice(args[0], Paths.get(args[1]));
        System.out.println("SNMP agent listening on udp 127.0.0.1:" + agent.getPort());
        Thread.currentThread().join();
    }
}
