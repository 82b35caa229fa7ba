/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

import java.util.Map;

/**
 * Settings per agent host, named by class to SnmpV1API.initialize. The map may hold "community",
 * "writeCommunity", "retries", "timeout" and "port"; null keeps the defaults.
 */
public interface IConfig {

    Map getConfigInfo(String hostName);
}
