package com.syrerio.itsrm.Db.agent.sybase;

/**
This class defines Sybase servers.


*/

public class SybaseServer implements Comparable {
   /**
    * Link used while building lists during discovery. getSybaseServers clears it before returning
    * servers.
    */
   public SybaseServer ssNext;
   public String       ssHost;
   public String       ssName;
   public String       ssPort;
   public String       ssHome;

   /**
    *  Set host, server name and port
    * @param host
    * @param server
    * @param port
    *
    */
   
   public void SybaseServer(String host, String server, String port) {
      ssHost     = host;
      ssName     = server;
      ssPort     = port;
   }

   /**
    *  get host
    * @return host identifier
    *
    */
   public String getHost(){
	   return ssHost;
   }
   
   /**
    * get server port
    * @return port number, "5000" when none is set
    *
    *
    */
   
   public String getPort(){
	   // With no port recorded, 5000 is reported.
	   return ssPort == null ? "5000": ssPort;
   }
   
   /**
    * get server name
    *
    * @return server name
    *
    *
    *
    */
   public String getServer(){
	   return ssName;
   }
   
   /**
    * check for port
    *  return false if no port available
    * @return true when port value is not null
    *
    */
   
   public boolean hasPort(){
	   return ssPort != null;
   }

    /**
    * comparator
    *
    * @param o
    * @return int
    *
    */
   
   public int compareTo(Object o){
     SybaseServer that = (SybaseServer) o;
     // Ordering is by server name only. A null ssName throws NullPointerException.
     return this.ssName.compareTo(that.ssName);
   }

}
