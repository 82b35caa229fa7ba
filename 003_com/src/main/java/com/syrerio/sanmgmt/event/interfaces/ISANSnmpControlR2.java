package com.syrerio.sanmgmt.event.interfaces;

import com.syrerio.sanmgmt.event.data.SnmpAddress;

import java.util.ArrayList;

/**
 * The SNMP trap destinations of the event service.
 */
public interface ISANSnmpControlR2 {

    public ArrayList getAllSnmpAddr();

    /**
     * SnmpAddress compares hosts ignoring case, and port and community exactly.
     */
    public boolean setSnmpAddr(SnmpAddress snmpAddr);

    public boolean deleteSnmpAddr(SnmpAddress snmpAddr);
}
