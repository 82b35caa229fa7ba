/*
 * Reads cluster data from a CIM object manager, opening a fresh connection for each public call
 * and closing it in a finally block, so no client state is shared between calls.
 * getClustersGivenCIMOM enumerates CIM_Cluster instances, keeps those whose system type is 2, and
 * turns each into a Cluster through LSObjectCreationTool while collecting per-cluster creation
 * failures. getClusterDetail resolves one cluster from its object string in a given namespace,
 * attaches its class qualifiers and builds a detailed Cluster. Failures leave both methods as
 * StorageException carrying message keys. eliminateDuplicates filters a Cluster vector in place by
 * CIM id.
 */
package com.syrerio.itsrm.cim.access;

import com.syrerio.itsrm.cim.objects.Cluster;
import com.syrerio.itsrm.cim.objects.ObjectPathFactory;
import com.syrerio.itsrm.cim.util.CIMCommonTool;
import com.syrerio.itsrm.cim.util.LSObjectCreationTool;
import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Enumeration;
import java.util.Vector;

import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMValue;

public class VirtEngineObjectRetrievalTool 
{
	
	/********************************************************************
	* Discover the clusters on a CIMOM.
	*
	********************************************************************/
	public static Vector getClustersGivenCIMOM( CIMService cimom, CIMAccessParameterSet accessparams ) 
		throws StorageException
	{
	    if( TraceLogger.enableTrace ) {
			TraceLogger.entry( VirtEngineObjectRetrievalTool.class.getName(),
			                   "getClustersGivenCIMOM", "cimom, accessparams");
		}
	
 		Vector vec_clusters = new Vector();
 		
 		// Holds the first per-cluster creation failure; any later failures are attached to it with
 		// addException, so one exception carries them all.
 		StorageException createException = null; 
 
 		TivCIMClient client;
		// Starts as null so the finally block can pass it to disconnectFromCIMOM even when the
		// connection attempt throws before assignment.
		client = null;
		try {
				 
			/**
			 * connect to the CIMOM 
			 */
			String cimom_protocol  = cimom.getProtocol();
			String cimom_host      = cimom.getHost();
			int    cimom_port      = cimom.getPort();

			String username = accessparams.getUsername();
			String pword    = accessparams.getPassword();
			String certfname = accessparams.getCertfname();
			// Only the username, password and certificate file name are copied into the parameter
			// set used for this connection.
			CIMAccessParameterSet params = new CIMAccessParameterSet( username, pword, certfname );
			 
			client = CIMOMAccessTool.connectToCIMOM( cimom, params, null );
			/**
			 * get the CIM_Cluster(s)
			 */
			
			Enumeration enum_candidatepaths = null;
			
			try {
				enum_candidatepaths = client.enumInstances( "CIM_Cluster" );
			}
			catch( CIMException ce ) {

		        if( TraceLogger.enableTrace ) {  
					TraceLogger.exception( VirtEngineObjectRetrievalTool.class.getName(),
							               "getClustersGivenCIMOM", ce );
				}
		        
                // A missing CIM_Cluster class just means no clusters;
                // any other error is passed on as BTM0002E
 				if (ce.getID().indexOf("CIM_ERR_NOT_FOUND") < 0)
 				{
 					if( TraceLogger.enableTrace ) {
 						TraceLogger.exit( VirtEngineObjectRetrievalTool.class.getName(),
 						                  "getClustersGivenCIMOM");
 					}
 
 					// This exception is caught by the StorageException handler below and wrapped
 					// again in BTM0008E with the host and port. On CIM_ERR_NOT_FOUND nothing is
 					// thrown and the enumeration stays null.
 					throw new StorageException( "BTM0002E", new Object[] { ce.toString() }, null, ce );
 				}
			}
 
			CIMInstance clusterInst = null;
 			CIMObjectPath clusterPath = null;
			
	 		Vector vec_dedicated = null;
	 		CIMValue dedicated = null;
 
	 		// Null here means the class was not found, so the loop is skipped and an empty vector
	 		// is returned.
	 		if( enum_candidatepaths != null ) {
				while( enum_candidatepaths.hasMoreElements() ) {
					clusterInst = (CIMInstance)enum_candidatepaths.nextElement();
					clusterPath = client.getObjectPath(clusterInst);

					// Candidates of any other system type are skipped without error.
					int candidateType = CIMCommonTool.getSystemType(clusterPath, client);

					// only system type 2 is taken as a cluster
					if (candidateType == 2) {
						Cluster cluster = null;
						try {
							cluster = LSObjectCreationTool.createCluster( client, clusterInst, client.getNameSpace().getNameSpace() );
						}
						catch (StorageException se) {
					        if( TraceLogger.enableTrace ) {  
	 							TraceLogger.exception( VirtEngineObjectRetrievalTool.class.getName(),
	 									               "getClustersGivenCIMOM", se );
	 						}
							if (createException == null) {
								createException = se;
							} else {
								createException.addException( se );
							}
							// Skips only this cluster, so the remaining candidates can still be
							// created.
							continue;
						}
						vec_clusters.add( cluster );
					}
 
				} // end while hasMoreElements
			}
		
			// A failure is reported only when no cluster at all was built. With three candidates
			// where two fail and one succeeds, the one Cluster is returned and both failures are
			// dropped; if all three fail, the combined exception is thrown and then wrapped in
			// BTM0008E by the handler below.
			if ( vec_clusters.size() < 1 && createException != null) {
				if( TraceLogger.enableTrace ) {
					TraceLogger.exit( VirtEngineObjectRetrievalTool.class.getName(),
					                  "getClustersGivenCIMOM");
				}

			    throw createException;
			}

			if( TraceLogger.enableTrace ) {							
				TraceLogger.exit( VirtEngineObjectRetrievalTool.class.getName(),
				                  "getClustersGivenCIMOM", vec_clusters );
			}
			return vec_clusters;
		
		}
		catch( StorageException se ) {

	        if( TraceLogger.enableTrace ) {  
				TraceLogger.exception( VirtEngineObjectRetrievalTool.class.getName(),
						               "getClustersGivenCIMOM", se );
			}

			// Every StorageException from this method, whether from connecting, from the BTM0002E
			// above or from cluster creation, ends up nested under BTM0008E naming the host and
			// port.
			StorageException se1 = new StorageException( "BTM0008E", new Object[] {cimom.getHost(), Integer.toString(cimom.getPort()) } );
			se1.addException( se );

			if( TraceLogger.enableTrace ) {
				TraceLogger.exit( VirtEngineObjectRetrievalTool.class.getName(),
				                  "getClustersGivenCIMOM");
			}

			throw se1; 
		}
		catch( Exception e ) {
			
	        if( TraceLogger.enableTrace ) {  
				TraceLogger.exception( VirtEngineObjectRetrievalTool.class.getName(),
						               "getClustersGivenCIMOM", e );
			}

			if( TraceLogger.enableTrace ) {							
				TraceLogger.exit( VirtEngineObjectRetrievalTool.class.getName(),
				                  "getClustersGivenCIMOM");
			}

			// Any other exception, such as a runtime error from a cast, is wrapped the same way
			// but kept as the cause instead of being added.
			throw new StorageException( "BTM0008E", new Object[] {cimom.getHost(), Integer.toString(cimom.getPort()) }, null, e  );
		}
	    finally {
	        // Runs on success and on every error path, so the connection is closed before the
	        // result or the exception leaves the method.
	        CIMOMAccessTool.disconnectFromCIMOM( client );
	        client = null;
	    }
	}

	/*****************************************************************
	 * Discover the details of a cluster 
	 * 
	 * Returns requested cluster instance.
	 *****************************************************************/
	public static Cluster getClusterDetail( String clcimObjStr, CIMService cimom,
			                                CIMAccessParameterSet accessparams, String namespace, boolean getFCPorts )
		throws StorageException
	{
	    if( TraceLogger.enableTrace ) {
			TraceLogger.entry( VirtEngineObjectRetrievalTool.class.getName(),
			                   "getClusterDetail", "clcimObjStr, cimom, accessparams, namespace, getComponents");
		}

		Vector vec_sgs = new Vector();

		TivCIMClient   client;
		client             = null;
		CIMClass clusterClass   = null;
		CIMInstance clusterInstance = null;

		try {

			/**
			 * connect to the CIMOM
			 */
			client = CIMOMAccessTool.connectToCIMOM( cimom, accessparams, namespace );

			/* Get the CIMInstance for the Cluster */
			CIMObjectPath clcop = ObjectPathFactory.buildCIMObjectPath(clcimObjStr, 
					"CIM_Cluster", "CIM_Cluster", client);

			String specificProfile = CIMCommonTool.getVendorNameFromCluster(clcop, client);

			// Fetches the full instance for the resolved path; the value read next must come from
			// this instance.
			clusterInstance = client.getInstance( clcop);
			
			// CreationClassName names the concrete class of the instance, which can be a subclass
			// of CIM_Cluster.
			String crxnClassName = (String)client.getValue( clusterInstance, "CreationClassName");

			// get the class so its qualifiers can be added to the instance
			clusterClass = client.getClass( crxnClassName );
			// addQualifiers returns the instance to use, so the variable is reassigned before it
			// is handed to createClusterDetail.
			clusterInstance = client.addQualifiers(clusterInstance, clusterClass);
			
			Cluster cluster = LSObjectCreationTool.createClusterDetail(client, clusterInstance,
					                                        namespace, getFCPorts);
			
			if( TraceLogger.enableTrace ) {
				TraceLogger.exit( VirtEngineObjectRetrievalTool.class.getName(),
				                  "getClusterDetail", cluster );
			}
			return cluster;
		}
		catch( StorageException se ) {

	        if( TraceLogger.enableTrace ) {  
				TraceLogger.exception( VirtEngineObjectRetrievalTool.class.getName(),
						               "getClusterDetail", se );
			}

			if( TraceLogger.enableTrace ) {							
				TraceLogger.exit( VirtEngineObjectRetrievalTool.class.getName(),
				                  "getClusterDetail");
			}

			// Unlike getClustersGivenCIMOM, a StorageException is rethrown unchanged here, without
			// a wrapper.
			throw se;
		}
		catch( CIMException ce ) {

	        if( TraceLogger.enableTrace ) {  
				TraceLogger.exception( VirtEngineObjectRetrievalTool.class.getName(),
						               "getClusterDetail", ce );
			}

			// A CIMException becomes BTM0084E naming the requested object string, with the CIM
			// error nested as BTM0002E.
			StorageException se = new StorageException( "BTM0084E", new Object[] {clcimObjStr} );
			se.addException( new StorageException( "BTM0002E", new Object[] {ce.toString()}, null, ce ) );

			if( TraceLogger.enableTrace ) {							
				TraceLogger.exit( VirtEngineObjectRetrievalTool.class.getName(),
				                  "getClusterDetail");
			}

			throw se;
		}
		catch( Exception e ) {

	        if( TraceLogger.enableTrace ) {  
				TraceLogger.exception( VirtEngineObjectRetrievalTool.class.getName(),
						               "getClusterDetail", e );
			}

			if( TraceLogger.enableTrace ) {							
				TraceLogger.exit( VirtEngineObjectRetrievalTool.class.getName(),
				                  "getClusterDetail");
			}

			throw new StorageException("BTM0084E" , new Object[] {clcimObjStr}, null , e);
		}
		finally {
	        // Closes the connection on every exit path, just as in getClustersGivenCIMOM.
	        CIMOMAccessTool.disconnectFromCIMOM( client );
	        client = null;
	    }
	}

	/**********************************************************************
	* eliminate duplicate clusters (same CIM id) from a list
	**********************************************************************/
	private static void eliminateDuplicates( Vector vec_storageobjs )
	{
	    if( TraceLogger.enableTrace ) {
			TraceLogger.entry( VirtEngineObjectRetrievalTool.class.getName(),
			                   "eliminateDuplicates", "vec_storageobjs");
		}

		// Ids already seen; indexOf compares with equals, so the strings are matched by value, and
		// each lookup is a linear scan.
		Vector vec_cimids = new Vector();
		Cluster cluster = null;

		// The index advances only when an element is kept; a removal shifts the next element into
		// slot i. With ids a, b, a, c: i=0 keeps a, i=1 keeps b, the a at i=2 is removed, then c
		// moves to i=2 and is kept, leaving a, b, c. The first occurrence of each id always
		// survives.
		for( int i=0; i < vec_storageobjs.size(); ) {

			cluster = (Cluster)vec_storageobjs.elementAt(i);
			String cimid = cluster.getCimId();

			// if this cimid is in the cimids vector, delete this occurance and
			// don't increment i
			if( (vec_cimids.indexOf(cimid)) == -1 ) {
				vec_cimids.add( cimid );
				i++;
			}
			else
				vec_storageobjs.remove(i);
		}

		if( TraceLogger.enableTrace ) {
			TraceLogger.exit( VirtEngineObjectRetrievalTool.class.getName(),
			                  "eliminateDuplicates");
		}
		return;
	}
	
}
