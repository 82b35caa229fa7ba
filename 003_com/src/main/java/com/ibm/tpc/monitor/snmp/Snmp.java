/*
 * Sends SNMP traps to one fixed destination and port through a trap session that is opened lazily.
 * The first send calls open, which initializes the SNMP API once per class. Close discards the
 * session, so the next send opens a new one.
 */
package com.ibm.tpc.monitor.snmp;

import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.SnmpTrapSession;
import com.syrerio.snmp.SnmpV1API;
import com.syrerio.snmp.data.OctetString;

import java.io.IOException;

class Snmp
  {

    /**
     * Shared by all instances; it is set only after initialize returns, so a failed initialize is
     * retried on the next open.
     */
    static
    boolean snmpInitialized = false;


    SnmpTrapSession session;

    String destination;

    int port;

    
    /** 
     * The constructor
     */

    public Snmp(String destination, int port)
    {
        this.destination = destination;
        this.port = port;
    }


    /**
     * Send the trap
     */

    public void send(SnmpTrap trap)
      throws IOException
    {
        // When open fails it prints the stack trace and returns false, so the trap is dropped
        // without an exception.
        if (session != null || open()) {
            // Replaces whatever community string the caller set on the trap.
            trap.communityString = new OctetString("public",true);
            session.send(trap);
	    System.out.println("SnmpPublisher: Sent a trap");
    
        }
    }


    /**
     *  close the socket
     */

    public void close()
    {
        if (session != null) {
            session.close();
            // Clearing the field lets a later send reopen the session.
            session = null;
        }
    }


    /**
     * open the socket.
     */

    public boolean open()
    {
        try {
            if (!snmpInitialized) {
                SnmpV1API.initialize(-1);
                snmpInitialized = true;
            }

            session = SnmpTrapSession.open(destination,port);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }          
    }
    
}
