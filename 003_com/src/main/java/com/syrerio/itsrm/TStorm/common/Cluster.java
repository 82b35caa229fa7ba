package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

/**
 *  Class to represent a Cluster entity in TStorm.
 */
public class Cluster implements Serializable{
	private static final long serialVersionUID = 1697896364891916782L;

    /**
     * Cluster Name
     */
    public String clusterName;

    /**
     * Domain/Realm the Cluster belongs to.
     */
    public String domain_name;

    /**
     * IP address associated with this Cluster
     */
    public String IPAddress;

    /**
     * Domain name of the Windows Cluster
     */
    public String windows_domain;

    /**
     * Domain ID of the Windows Cluster
     */
    public int domain_id;

    /**
     * Type of this Cluster
     */
    public short cluster_type;

    /**
     * Time when this Cluster was discovered
     */
    public long discovered_time;

    /**
     * Cluster ID
     */
    public int clusterID;

    /**
     * Cluster unique id
     */
    public String clusterUID;

    /**
     * The VirtualServers that are associated with this Cluster.
     */
    public Vector virtualServers;

    /**
     * Transient link, so a deserialized Cluster has no next element.
     */
    public transient Cluster clusNext;

    /**
     *  Dump the Cluster object.
     *
     *  @return   printable form of this object.
     */
    public String toString(){
        StringBuffer clusterString = new StringBuffer();
        clusterString.append( clusterID );
        clusterString.append( "\n" );
        clusterString.append( clusterName );
        clusterString.append( "\n" );
        clusterString.append( domain_name );
        clusterString.append( "\n" );
        clusterString.append( IPAddress );
        clusterString.append( "\n" );
        // Some cluster types carry extra identifying fields
        if ( cluster_type == 22 )
        {
        	clusterString.append( windows_domain );
        	clusterString.append( "\n" );
        	clusterString.append( domain_id );
        	clusterString.append( "\n" );
        }
        else if( cluster_type == 33 ) {
			clusterString.append(clusterUID);
			clusterString.append( "\n" );
		}
        clusterString.append( cluster_type );
        clusterString.append( "\n" );
        clusterString.append( discovered_time );
        clusterString.append( "\n" );
		return clusterString.toString();
    }

    /**
     * Construct the key for the cluster map so that different domains can have
     * clusters with the same name.
     *
     * @return     The cluster map key.
     */
    public String makeClusterKey() {
      StringBuffer  buf = new StringBuffer();

      // Names are joined with "_" and null parts appear as "null". Names that themselves contain
      // "_" can collide, for example "a_b" in domain "c" and "a" in domain "b_c" both give
      // "a_b_c".
      buf.append  (clusterName);
      buf.append  ("_");
      buf.append  (domain_name);

      String key = buf.toString();

      return key;
    }

    /**
     * Print the Cluster details in XML format
     *
     * @param      gp      Calling <code>GenericPrint</code> object.
     */
    public void printCluster(
                    GenericPrint    gp)
    {

        gp.printOpenTag( "Cluster" );
            gp.setAttribute( "version", 
                             String.valueOf( 1 ) );

            gp.printChildNode( "clusterName"         , clusterName );
            gp.printChildNode( "domain_name"         , domain_name );
            gp.printChildNode( "IPAddress"           , IPAddress   );
	    	// windows_domain and clusterUID are printed for every type, unlike toString, which
	    	// prints them only for types 22 and 33.
	    	gp.printChildNode( "windows_domain"      , windows_domain );        
            gp.printChildNode( "cluster_type"        , String.valueOf(cluster_type)   );
            gp.printChildNode( "discovered_time"     , String.valueOf(discovered_time));
            gp.printChildNode( "clusterUID"          , clusterUID);

        	// Elements of virtualServers are cast to String, so any other element type throws
        	// ClassCastException. The index is 1-based, matching the chunk indexes printed
        	// elsewhere.
        	if ( null != virtualServers ){
        		int count = 0;
        		Iterator itr = virtualServers.iterator();
        		while( itr.hasNext() ){
                    gp.printOpenTag( "VirtualServer" );
                        gp.setAttribute( "version", 
                                         String.valueOf( 1 ) );

                    	gp.printChildNode("INDEX", String.valueOf(count+1));

                        gp.printChildNode( "VirtualServerName"  ,
                        		 (String) itr.next() );

                    gp.printCloseTag( "VirtualServer" );
        			count++;
        		}
        	}

        gp.printCloseTag( "Cluster" );

    }

}
