package com.ibm.tpc.ep.snmp.scanner;

import com.ibm.tpc.discovery.snmp.helper.SNMPpduTPC;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.ibm.tpc.fabric.api.SNMPAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import java.io.Serializable;
import java.util.Vector;

/**
 * Base for scanners that probe an SNMP agent's capabilities. The int-returning checks share one
 * result code: 1 means the agent answered the probe, 2 means the last attempt timed out, and 0
 * means no usable answer or an exception.
 */
public abstract class SNMPScanner extends Scanner {
    static final String className = SNMPScanner.class.getName();
    /**
     * Read right after each single-PDU query in this class and taken as meaning that query timed
     * out. Any query path that does not set it leaves the previous value in place.
     */
    public boolean TIMEOUT_FLAG = false;
    /**
     * Passed as the retry delay by the checks that take no caller-supplied SNMP settings.
     */
    private int queryRetryDelay = 100;

    /**
     * Capability retries for the parameterless checks. The default of 2 gives 3 query attempts.
     */
    private int capabilityRetryCount = 2;

    /**
     * Returns 1 if the agent answers the FC management MIB probe, 2 if the last attempt timed out,
     * else 0. With switchFilterOn, an answer counts only if the type is 4; any other answer
     * returns 0 at once with no retry. A negative capRetries gives zero attempts and a result of
     * 0.
     */
    public int isTopology(SNMPAgent agent, int capRetries, int snmpRetries, int snmpTimeout,
            int retryDelay, boolean logErrors, boolean switchFilterOn) {
        final String methodName = "isTopology with parms";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        int counter = 0;
        int ALIVE = 0;

        // if capability retry was zero, then we still want to do at least one SNMP query
        // on the target agent.
        int attempts = capRetries + 1;
        // Each attempt tries the old OID first and falls back to the newer one only when the old
        // one returns no PDUs.
        String queryOID = "";
        String ipTarget = agent.getIpAddress();

        try {
            while (counter < attempts) {
                // first query using the old OIDs
                if (switchFilterOn) {
                    queryOID = CONNUNITTYPE_OLD;
                } else {
                    queryOID = CONNUNITGLOBALID_OLD;
                }

                SNMPpduTPC[] pdus = getSingleSnmpPdu(agent, queryOID, snmpRetries, snmpTimeout,
                        retryDelay, logErrors);
                // A timeout on the old OID skips the newer OID for this attempt and spends one
                // attempt.
                if (TIMEOUT_FLAG == true) {
                    if (traceLogger != null && traceLogger.isLogging() && logErrors == true) {
                        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent "
                                + ipTarget + " response to FC MGMT MIB query " + queryOID
                                + " timed out.");
                    }
                    // A later attempt can overwrite this value. The result reflects only the last
                    // attempt, not whether any attempt timed out.
                    ALIVE = 2; // assume timeout
                    counter++;
                } else {
                    // no results from the first query, so retry with the newer OID
                    if (pdus.length == 0) {
                        if (switchFilterOn) {
                            queryOID = CONNUNITTYPE;
                        } else {
                            queryOID = CONNUNITGLOBALID;
                        }

                        pdus = getSingleSnmpPdu(agent, queryOID, snmpRetries, snmpTimeout,
                                retryDelay, logErrors);

                        if (TIMEOUT_FLAG == true) {
                            if (traceLogger != null && traceLogger.isLogging()
                                    && logErrors == true) {
                                traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent "
                                        + ipTarget + " response to FC MGMT MIB query " + queryOID
                                        + " timed out.");
                            }
                            ALIVE = 2; // assume timeout
                            counter++;
                            // Skips the result handling below because pdus came from a query that
                            // timed out.
                            continue;
                        }
                    }

                    // Only the first PDU is inspected. A nonzero error status there leaves
                    // thisIsASwitch false, so the result is 0 rather than a retry.
                    if (pdus.length != 0) {
                        if (switchFilterOn) {
                            boolean thisIsASwitch = false;
                            // got results from one of the two tries so now determine if this agent
                            // is a switch
                            if (pdus[0].getErrorStatus() == 0) {
                                for (int i = 0; i < pdus[0].varBindListSize(); i++) {
                                    SnmpVarBind vb = pdus[0].varBindAt(i);
                                    OID oid = vb.getOID();
                                    Serializable value = vb.getVar();
                                    // Only integer varbinds under the queried OID count, so stray
                                    // or following varbinds cannot mark the agent as a switch.
                                    if (value instanceof Integer && oid.toString().startsWith(queryOID)) {

                                        if (((Integer) value).intValue() == 4) {
                                            thisIsASwitch = true;
                                        }
                                    }
                                }
                            }

                            if (thisIsASwitch == true) {
                                ALIVE = 1;
                                if (traceLogger != null && traceLogger.isLogging()
                                        && logErrors == true) {
                                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent "
                                            + ipTarget
                                            + " is a switch that responded to FC MGMT MIB queries.");
                                }
                            } else {
                                ALIVE = 0; // responded, but not a switch
                                if (traceLogger != null && traceLogger.isLogging()
                                        && logErrors == true) {
                                    traceLogger
                                            .text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent "
                                                    + ipTarget
                                                    + " responded to FC MGMT MIB queries, but is not a switch so the Topology test fails.");
                                }
                            }
                            // Any answer ends the loop, whether or not the agent is a switch.
                            break;
                        }

                        else {
                            ALIVE = 1;
                            if (traceLogger != null && traceLogger.isLogging()
                                    && logErrors == true) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent "
                                        + ipTarget + " responded to FC MGMT MIB queries.");
                            }
                            break;
                        }
                    } else {
                        // Both OIDs returned nothing without a timeout. This spends an attempt and
                        // records 0 unless a later attempt does better.
                        ALIVE = 0;
                        counter++;
                    }
                }
            }
        } catch (MissingUniqueIdException mue) {
            if (traceLogger != null && traceLogger.isLogging() && logErrors == true) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
                        + " is not responding to FC MGMT MIB queries.");
            }
            return 0;

        } catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging() && logErrors == true) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
                        + " is not responding to FC MGMT MIB queries.");
            }
            return 0;
        }

        if (traceLogger != null && traceLogger.isLogging() && logErrors == true) {
            // A result of 0 is traced as misc data and a timeout as an error. A result of 1 needs
            // no summary.
            if (ALIVE == 0 || ALIVE == 2) {
                String msg = "Agent " + ipTarget
                        + " is not responding to FC MGMT MIB queries after " + attempts
                        + " attempts.";
                if (ALIVE == 0) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
                } else {
                    traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);
                }
            }
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return ALIVE;

    }

    /**
     * Same result codes as isTopology, probing the old fabric-name OID and then FCFEFABRICNAME.
     * Both queries use -1 for retries and timeout, with queryRetryDelay and error logging on. Any
     * PDU counts as success, and the error status is not checked.
     */
    public int isStatistics(SNMPAgent agent) {
        final String methodName = "isStatistics";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        int counter = 0;
        int ALIVE = 0;

        // if capability retry was zero, then we still want to do at least one SNMP query
        // on the target agent.
        int attempts = capabilityRetryCount + 1;
        String ipTarget = agent.getIpAddress();

        try {
            while (counter < attempts) {
                SNMPpduTPC[] pdus = getSingleSnmpPdu(agent, FCFABRICNAME_OLD, -1, -1,
                        queryRetryDelay, true);
                if (TIMEOUT_FLAG == true) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent "
                                + ipTarget + " response to FE MIB query " + FCFABRICNAME_OLD
                                + " timed out.");
                    }
                    ALIVE = 2; // assume timeout
                    counter++;
                } else {
                    // no results from the first query, so try the second one
                    if (pdus.length == 0) {
                        pdus = getSingleSnmpPdu(agent, FCFEFABRICNAME, -1, -1, queryRetryDelay,
                                true);
                        if (TIMEOUT_FLAG == true) {
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent "
                                        + ipTarget + " response to FE MIB query " + FCFEFABRICNAME
                                        + " timed out.");
                            }
                            ALIVE = 2; // assume timeout
                            counter++;
                            // Skips the empty-result branch so a timeout stays recorded as 2.
                            continue;
                        }
                    }

                    if (pdus.length != 0) {
                        ALIVE = 1;
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
                                    + " responded to FE MIB queries.");
                        }
                        break;
                    } else {
                        ALIVE = 0;
                        counter++;
                        continue;
                    }
                }
            }
        } catch (MissingUniqueIdException mue) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
                        + " is not responding to FE MIB queries.");
            }
            return 0;

        } catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
                        + " is not responding to FE MIB queries.");
            }
            return 0;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            if (ALIVE == 0 || ALIVE == 2) {
                String msg = "Agent " + ipTarget
                        + " is not responding to FE MIB queries after " + attempts + " attempts.";
                if (ALIVE == 0) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
                } else {
                    traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);
                }
            }
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return ALIVE;
    }

    /**
     * Probes SWFIRMWAREVERSION up to capabilityRetryCount + 1 times. Here a non-empty answer is
     * checked before TIMEOUT_FLAG, so a returned PDU counts as 1 even if the flag is set. The
     * for-loop advances the counter on every path.
     */
    public int isBrocadeSwitch(SNMPAgent agent) {
        final String methodName = "isBrocadeSwitch";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        int counter = 0;
        int ALIVE = 0;

        // if capability retry was zero, then we still want to do at least one SNMP query
        // on the target agent.
        int attempts = capabilityRetryCount + 1;
        String ipTarget = agent.getIpAddress();

        try {
            for (; counter < attempts; counter++) {
                SNMPpduTPC[] pdus = getSingleSnmpPdu(agent, SWFIRMWAREVERSION, -1, -1,
                        queryRetryDelay, true);
                if (pdus.length != 0) {
                    ALIVE = 1;
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Brocade agent "
                                + ipTarget + " contacted.");
                    }
                    break;
                } else {
                    if (TIMEOUT_FLAG == true) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
                                    "SNMP timeout contacting Brocade agent " + ipTarget);
                        }
                        // The loop keeps going, so only the last failed attempt decides between 2
                        // and 0.
                        ALIVE = 2; // assume timeout
                    } else {
                        ALIVE = 0;
                    }
                }
            }
        } catch (MissingUniqueIdException mue) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
                        + " is not responding to Brocade query.");
            }
            return 0;

        } catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
                        + " is not responding to Brocade query.");
            }
            return 0;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            if (ALIVE == 0 || ALIVE == 2) {
                String msg = "Agent " + ipTarget + " is not responding to Brocade query after "
                        + attempts + " attempts.";
                if (ALIVE == 0) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
                } else {
                    traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);
                }
            }
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return ALIVE;
    }

    /**
     * Collects the string form of every varbind in every PDU that returns error status 0 for
     * SWNBMYPORT. Returns an empty vector when nothing matches, but null on any exception. A null
     * varbind value throws inside the try and so also yields null.
     */
    private Vector getBrocadeEports(SNMPAgent agent) {
        final String methodName = "getBracadeEports";
        Vector brocadeEports = new Vector();
        String ipTarget = agent.getIpAddress();
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        try {
            SNMPpduTPC[] pdu = getSnmpPdu(agent, new String[] { SWNBMYPORT });
            for (int i = 0; i < pdu.length; i++) {
                if (pdu[i].getErrorStatus() == 0) {
                    for (int j = 0; j < pdu[i].varBindListSize(); j++) {
                        SnmpVarBind vb = pdu[i].varBindAt(j);
                        Serializable value = vb.getVar();
                        // Every varbind is added, with no check on its OID prefix.
                        brocadeEports.addElement(value.toString());
                    }
                }
            }
        } catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
                        + " is not responding to Brocade query.");
            }
            return null;
        }
        return brocadeEports;
    }

    // Queries the fcFeElementName MIB to get the WWN.
    // returns WWN of agent ipaddress.
    public String getWWN(SNMPAgent agent, int capRetries, int snmpRetries, int snmpTimeout,
            int retryDelay, boolean logErrors) {
        final String methodName = "getWWN with parms";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        int counter = 0;
        String wwn = "";

        // if capability retry was zero, then we still want to do at least one SNMP query
        // on the target agent.
        int attempts = capRetries + 1;
        String queryOID = "";
        String ipTarget = agent.getIpAddress();

        try {
            while (counter < attempts) {
                // Reset on each attempt so that a null left by an earlier timeout does not survive
                // a later empty answer.
                wwn = "";

                // query using fcFeElementName
                queryOID = FCFEELEMENTNAME;

                SNMPpduTPC[] pdus = getSingleSnmpPdu(agent, queryOID, snmpRetries, snmpTimeout,
                        retryDelay, logErrors);

                if (TIMEOUT_FLAG == true) {
                    if (traceLogger != null && traceLogger.isLogging() && logErrors == true) {
                        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent "
                                + ipTarget + " response to FC MGMT MIB query " + queryOID
                                + " timed out.");
                    }
                    counter++;
                    // null marks a timeout for the trace after the loop. Callers must handle null
                    // as well as "".
                    wwn = null;
                } else {
                    if (pdus.length != 0) {
                        if (pdus[0].getErrorStatus() == 0) {
                            // got results so now get the WWN
                            for (int i = 0; i < pdus[0].varBindListSize(); i++) {
                                SnmpVarBind vb = pdus[0].varBindAt(i);
                                OID oid = vb.getOID();
                                Serializable value = vb.getVar();
                                if (value instanceof OctetString
                                        && oid.toString().startsWith(queryOID)) {
                                    // If several varbinds match, the last one wins. For example, "
                                    // 10:00:00:aa " becomes "10:00:00:AA".
                                    wwn = value.toString().trim().toUpperCase();
                                }
                            }
                        }
                        // Any PDU ends the retries, even with a nonzero error status, which leaves
                        // wwn as "".
                        break; // success, get out. ignore if wwn is blank
                    } else {
                        counter++;
                    }
                }
            }
        } catch (MissingUniqueIdException mue) {
            if (traceLogger != null && traceLogger.isLogging() && logErrors == true) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
                        + " is not responding to FC MGMT MIB queries.");
            }
            // Returns whatever the current attempt had set: "" at the start of an attempt, or a
            // partly assigned value.
            return wwn;

        } catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging() && logErrors == true) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
                        + " is not responding to FC MGMT MIB queries.");
            }
            return wwn;
        }
        if (traceLogger != null && traceLogger.isLogging() && logErrors == true) {
            if (wwn == null) {
                String msg = "Agent " + ipTarget
                        + " is not responding to FC MGMT MIB queries after " + attempts
                        + " attempts.";

                traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);
            }
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return wwn;
    }

    // Queries the hamIbcpStatus MIB to determine if it is a Brocade switch with CP.
    public int isBrocadeSwitchWithCP(SNMPAgent agent) {
        final String methodName = "isBrocadeSwitchWithCP";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        int counter = 0;
        int ALIVE = 0;

        // if capability retry was zero, then we still want to do at least one SNMP query
        // on the target agent.
        int attempts = capabilityRetryCount + 1;
        String ipTarget = agent.getIpAddress();

        try {
            for (; counter < attempts; counter++) {
                SNMPpduTPC[] pdus = getSingleSnmpPdu(agent, HAMIBCPSTATUS, -1, -1, queryRetryDelay,
                        true);
                if (pdus.length != 0) {
                    ALIVE = 1;
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Brocade agent "
                                + ipTarget + " contacted.");
                    }
                    break;
                } else {
                    if (TIMEOUT_FLAG == true) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
                                    "SNMP timeout contacting Brocade agent " + ipTarget);
                        }
                        ALIVE = 2; // assume timeout

                    } else {
                        ALIVE = 0;
                    }
                }
            }
        } catch (MissingUniqueIdException mue) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Missing UniqueId from  Brocade "
                        + ipTarget);
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return 0;

        } catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
                        + " is not responding to Brocade query.");
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return 0;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            if (ALIVE == 0 || ALIVE == 2) {
                String msg = "Agent " + ipTarget + " is not responding to Brocade query after "
                        + attempts + " attempts.";
                if (ALIVE == 0) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
                } else {
                    traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);
                }
            }
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return ALIVE;
    }

    // OIDs queried by the capability checks; assigned in the constructor
    final String FCFABRICNAME_OLD;
    final String HAMIBCPSTATUS;
    final String FCFEFABRICNAME;
    final String FCFEELEMENTNAME; // returns WWN
    final String CONNUNITTYPE_OLD;
    final String CONNUNITGLOBALID_OLD;
    final String CONNUNITTYPE;

    final String CONNUNITGLOBALID;

    final String SWFIRMWAREVERSION;
    final String SWNBMYPORT;

}
