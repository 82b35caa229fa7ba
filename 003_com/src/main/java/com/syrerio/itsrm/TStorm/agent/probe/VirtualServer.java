/*
 * Linked-list node describing a virtual server, with string fields defaulting to a single space
 * and a vsNext link.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

public class VirtualServer {
   
   public String vsName = " ";
   
   public String vsNode = " ";
   
   public String vsNetworkName = " ";
   
   public String vsIPAddress = " ";
   
   public NetworkName vsNetworkNameList = null;
   
   public IPAddress vsIPAddressList = null;
   
   public VirtualServer vsNext = null;
}
