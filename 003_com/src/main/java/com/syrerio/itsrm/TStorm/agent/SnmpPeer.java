package com.syrerio.itsrm.TStorm.agent;

import java.net.InetAddress;

/**
  Contains information about an SNMP peer located while doing discovery.
  
*/
public class SnmpPeer {

  public String name;
  public InetAddress address;

  /**
    Constructs a SnmpPeer with the specified properties.
    
    @param name can be the name or IP address in string form of a computer
    @param address of the computer
  */
  public SnmpPeer(String name, InetAddress address) {
    // The name may be a host name or a dotted IP string; no check is made that it matches the
    // address.
    this.name = name;
    this.address = address;
  }

}
