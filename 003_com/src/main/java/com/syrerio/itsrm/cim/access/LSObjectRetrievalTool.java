/*
 * Builds lists of storage objects (backend controllers, managed disks, managed disk groups and
 * virtual disks) by following CIM associations from one starting object given as a string. Each
 * public method opens its own CIMOM connection, turns the string into an object path, resolves the
 * vendor name from the owning cluster, and walks one association. It turns each returned instance
 * into a domain object through LSObjectCreationTool, then releases the connection in a finally
 * block. The CIM package number reported by the client selects the association classes and whether
 * a property name list from the private helpers is sent. CIM and other failures come back to
 * callers as StorageException with a method-specific message code.
 */
package com.syrerio.itsrm.cim.access;

import com.syrerio.itsrm.cim.objects.BackendController;
import com.syrerio.itsrm.cim.objects.Cluster;
import com.syrerio.itsrm.cim.objects.ManagedDisk;
import com.syrerio.itsrm.cim.objects.ManagedDiskGroup;
import com.syrerio.itsrm.cim.objects.ObjectPathFactory;
import com.syrerio.itsrm.cim.objects.VirtualDisk;
import com.syrerio.itsrm.cim.util.CIMCommonTool;
import com.syrerio.itsrm.cim.util.LSObjectCreationTool;
import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;
import java.util.Vector;

import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

/**
 *
 * Retrieves objects from the CIM model that are associated with a given
 * SVC cluster, managed disk group, virtual disk or backend controller.
 *
**/
public class LSObjectRetrievalTool extends VirtEngineObjectRetrievalTool{

	/**
     * Get the backend controllers for a given cluster 
     */
    public static Vector getBackendControllersGivenCluster(String clcimObjStr, CIMService cimom, CIMAccessParameterSet accessparams, 
    																				String namespace)
        throws StorageException
    {
      // Collects the controllers associated with the cluster in clcimObjStr, copying the cluster's
      // IP onto each one; the connection is created and released inside this call, so callers pass
      // access data rather than a client.
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.entry( LSObjectRetrievalTool.class.getName(), "getBackendControllersGivenCluster", "clcimObjStr, cimom, accessparams, namespace" );
      }
      
      Vector backendControllers = new Vector();
      TivCIMClient client = null;
      
      CIMObjectPath clcop = null;
      Enumeration enum_backCtrls = null;      
    
	  try {
		  // The connection must exist first, because path building, the vendor lookup and every
		  // query below run through this client; anything thrown here is handled by the same catch
		  // blocks as later steps.
		  client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
	      int iCimPkg = client.getCimPackage();
	      // The package number picks the class used to build the path, and the check at the next
	      // branch picks the matching association; both checks test the same value, so a change to
	      // one must be made to the other.
	      if (iCimPkg==3) {
	    	  clcop = ObjectPathFactory.buildCIMObjectPath(clcimObjStr, "CIM_Cluster", "CIM_SCSIController", client);
	      }
	      else {
	    	  clcop = ObjectPathFactory.buildCIMObjectPath(clcimObjStr, "CIM_Cluster", "CIM_LogicalDevice", client);  
	      }
		  // The vendor is looked up once and passed unchanged to every controller creation in the
		  // loop.
		  String vendor = CIMCommonTool.getVendorNameFromCluster(clcop, client);
		  if (iCimPkg==3) {
			  // associatorNames yields object paths only, so the loop must fetch the class and the
			  // instance for each controller separately.
			  enum_backCtrls = client.associatorNames(clcop, "IBMTS2145_ConnectedBackendController", "CIM_SCSIController");
		  }
		  else {
			  enum_backCtrls = client.associatorNames(clcop, "CIM_Dependency", "CIM_LogicalDevice");
		  }

	      CIMInstance bcInst = null;
	      CIMClass bcClass = null;
	      CIMObjectPath bcCOP = null;
	  		BackendController bc = null;
	  		
	  		// The cluster instance is loaded once before the loop, so a single getInstance call
	  		// supplies the IP for every controller.
	  		CIMClass clClass = client.getClassWithQualifiers(clcop);
			CIMInstance clusterInstance = client.getInstance(clcop, clClass);
			Cluster cluster = LSObjectCreationTool.createCluster(client, clusterInstance, namespace);
	  		
	      // With no associated controllers the loop body never runs, and an empty Vector is
	      // returned rather than an exception.
	      while( enum_backCtrls.hasMoreElements() )
	      {
	      	bcCOP = (CIMObjectPath)enum_backCtrls.nextElement();
	      	bcClass = client.getClassWithQualifiers(bcCOP);
	      	// Each controller costs two extra CIMOM round trips: one for its class with qualifiers
	      	// and one for the instance built against that class.
	      	bcInst = client.getInstance(bcCOP, bcClass);
	      	bc = LSObjectCreationTool.createBackendController(client, vendor, bcInst, namespace);
	      	// Every controller in the result carries the same cluster IP, the one read from the
	      	// instance loaded before the loop.
	      	bc.setClusterIP(cluster.getClusterIP());
	      	backendControllers.add(bc);
	      }

	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getBackendControllersGivenCluster", backendControllers );
	      }

	      return backendControllers;
	    }
	    catch (StorageException se) {
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getBackendControllersGivenCluster", se );
	      }
	      
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getBackendControllersGivenCluster" );
	      }
	      throw se;
	    }
	    catch (CIMException ce) {
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getBackendControllersGivenCluster", ce );
	      }

	      // The outer exception names the cluster string the caller passed; the nested one carries
	      // the CIM error text and the original CIMException.
	      StorageException se = new StorageException("BTM0060E", new Object[] {clcimObjStr} );
	      se.addException(new StorageException("BTM0002E", new Object[] {ce.toString()}, null, ce ));

	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getBackendControllersGivenCluster" );
	      }
	      throw se;
	    }
	    catch (Exception e) {
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getBackendControllersGivenCluster", e );
	      }
	    	  
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getBackendControllersGivenCluster" );
	      }
	      // Any other exception is wrapped with the same code as the CIM case, keeping the
	      // original as the cause.
	      throw new StorageException("BTM0060E", new Object[] {clcimObjStr}, null, e);
	    }
	    finally 
	    {
	      // The finally block runs after the return and after each throw above, so the connection
	      // is released on every path; clearing client only affects this local variable.
	      CIMOMAccessTool.disconnectFromCIMOM(client);
	      client = null;
	    }
    }

    /**
     * Get the managed disks for a given Svc Cluster.
     */
    public static Vector getMDisksGivenCluster(String clcimObjStr, CIMService cimom, CIMAccessParameterSet accessparams, 
    																String namespace)
        throws StorageException
    {
      // Lists the managed disks of the cluster through one association query that returns full
      // instances; unlike the other cluster queries, no package check changes the association used
      // here.
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.entry( LSObjectRetrievalTool.class.getName(), "getMDisksGivenCluster", "clcimObjStr, cimom, accessparams, namespace" );
      }
      
      Vector managedDisks = new Vector();

      TivCIMClient client = null;

      try {
	      client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
	
	      CIMObjectPath clcop = ObjectPathFactory.buildCIMObjectPath(clcimObjStr, "CIM_Cluster", "CIM_StorageExtent", client);
	      String vendor = CIMCommonTool.getVendorNameFromCluster(clcop, client);
	
	      // The helper returns null for package 3 and a list of 17 names otherwise, and the result
	      // is passed straight to the query.
	      String propsArray[] = getMDiskPropList(client);
	      
	      MessageLog.logMessage("BTM0708I", clcop);
	      // associators returns whole instances rather than paths, so the loop needs no per-disk
	      // getInstance call, only one class lookup for the whole listing.
	      Enumeration enum_backVols = client.associators(clcop, "CIM_SystemDevice", "CIM_StorageExtent", propsArray );
	
	      CIMInstance bvInst = null;
	      CIMClass bvClass = null;
	      ManagedDisk managedDisk = null;
	
	      int count = 0;
	      int errCount = 0;
	      while( enum_backVols.hasMoreElements() )
	      {
	        // count is incremented in the first operand, which is always evaluated, so it counts
	        // every instance. The message is logged every 50 items below 500 and every 100 from
	        // then on. For example, 50, 100 and 450 log; 550 does not; 600 does.
	        if ( (++count < 500 && count % 50 == 0) || (count % 100 == 0) )
	        	MessageLog.logMessage("BTM0702I", new Integer(count));
	        
	      	bvInst = (CIMInstance)enum_backVols.nextElement();
	    
	      	// The class is looked up once, from the CreationClassName of the first instance, and
	      	// reused for every later instance in this listing.
	      	if ( bvClass == null )
	      		bvClass = client.getClass( (String)bvInst.getProperty("CreationClassName").getValue().getValue() );
	
	      	// Attach the class qualifiers to the instance.
	      	client.addQualifiers( bvInst, bvClass );
	      	
	      	// A null from createManagedDisk is counted as an error instead of being thrown; that
	      	// disk is left out and the listing goes on.
	      	managedDisk = LSObjectCreationTool.createManagedDisk(client, vendor, bvInst, namespace);
	      	if (managedDisk == null) {
	      		errCount++;
	      	}
	      	else {
	      		managedDisks.add(managedDisk);
	      	}
	      }
	      // The logged total includes dropped disks. For example, 120 instances with 3 nulls log
	      // 120 here, then 3 of 120 below, and the Vector returned holds 117 disks.
	      MessageLog.logMessage("BTM0703I", new Integer(count));
	      if (errCount>0)
	      	MessageLog.logMessage("BTM0715I", new Integer(errCount), new Integer(count));

	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenCluster", managedDisks );
	      }
	      
	      return managedDisks;
	    }
	    catch (StorageException se) {
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDisksGivenCluster", se );
	      }
	    	  
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenCluster" );
	      }
	      
	      throw se;
	    }
	    catch (CIMException ce) {
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDisksGivenCluster", ce );
	      }
	    	  
	      StorageException se = new StorageException("BTM0062E", new Object[] {clcimObjStr} );
	      se.addException(new StorageException("BTM0002E", new Object[] {ce.toString()}, null, ce ));

	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenCluster" );
	      }
	      throw se;
	    }
	    catch (Exception e) {
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDisksGivenCluster", e );
	      }
	    	  
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenCluster" );
	      }
	      throw new StorageException("BTM0062E", new Object[] {clcimObjStr}, null, e);
	    }
	    finally 
	    {
	      CIMOMAccessTool.disconnectFromCIMOM(client);
	      client = null;
	    }
    }

    /**
     * Get the managed disks for a given managed disk group.
     */
    public static Vector getMDisksGivenMDiskGroup(String mdgcimObjStr, CIMService cimom, 
    		CIMAccessParameterSet accessparams, String namespace)
        throws StorageException
    {
      // Looks up the cluster hosting the group before listing disks, because the vendor name comes
      // from that cluster; if no cluster is found, no disks are read and BTM0068E is thrown after
      // the connection closes.
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.entry( LSObjectRetrievalTool.class.getName(), "getMDisksGivenMDiskGroup", "mdgcimObjStr, cimom, accessparams, namespace" );
      }
      
      Vector managedDisks = new Vector();
      TivCIMClient client = null;
      Enumeration enum_backVols = null;
      
      try {
	      client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
	      CIMObjectPath mdgcop = ObjectPathFactory.buildCIMObjectPath(mdgcimObjStr, "CIM_StoragePool", "CIM_StorageExtent", client);
	
	      Enumeration enum_clusters = client.associatorNames(mdgcop, "CIM_HostedStoragePool", "CIM_ComputerSystem");
	
	      // Only the first associated cluster is used; any further paths in the enumeration are
	      // ignored.
	      if ( enum_clusters.hasMoreElements() ) {
		      CIMObjectPath clustercop = (CIMObjectPath)enum_clusters.nextElement();
		      String vendor = CIMCommonTool.getVendorNameFromCluster(clustercop, client);
		      int iCimPkg = client.getCimPackage();
		      
		      // The list is fetched for both packages, but only the non-3 branch below sends it to
		      // the query.
		      String propsArray[] = getMDiskPropList(client);
		      
		      MessageLog.logMessage("BTM0701I", mdgcop );
		      // Package 3 follows a different component association and requests instances without
		      // a property list.
		      if (iCimPkg==3) {
		    	  enum_backVols = client.associators(mdgcop, "CIM_StoragePoolComponent", "CIM_StorageExtent");
		      }
		      else {
		    	  enum_backVols = client.associators(mdgcop, "CIM_ConcreteComponent", "CIM_StorageExtent", propsArray);
		      }
	
		      CIMInstance bvInst = null;
		      CIMClass bvClass = null;
		      ManagedDisk managedDisk = null;
		      int count = 0;
		      int errCount = 0;
		      while( enum_backVols.hasMoreElements() )
		      {
		        if ( (++count < 500 && count % 50 == 0) || (count % 100 == 0) )
		        	MessageLog.logMessage("BTM0702I", new Integer(count));
		        
		        bvInst = (CIMInstance)enum_backVols.nextElement();
		    
		        if ( bvClass == null )
		          bvClass = client.getClass( (String)bvInst.getProperty("CreationClassName").getValue().getValue() );
		        // The instance with qualifiers returned by addQualifiers replaces bvInst before it
		        // is handed to createManagedDisk.
		        bvInst = client.addQualifiers( bvInst, bvClass );
		        managedDisk = LSObjectCreationTool.createManagedDisk(client, vendor, bvInst, namespace);
		        if (managedDisk == null) {
		        	errCount++;
		        }
		        else {
			        managedDisks.add(managedDisk);
		        }
		      }
		      MessageLog.logMessage("BTM0703I", new Integer(count));
		      if (errCount>0)
		      	MessageLog.logMessage("BTM0715I", new Integer(errCount), new Integer(count));

		      if ( TraceLogger.enableTrace ) {
		    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenMDiskGroup", managedDisks );
		      }

		      // The only normal return sits inside the cluster check, so a group with no cluster
		      // falls through past the try block.
		      return managedDisks;
	      }
    }
    catch (StorageException se) {
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDisksGivenMDiskGroup", se );
      }
    	  
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenMDiskGroup" );
      }
      throw se;
    }
    catch (CIMException ce) {
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDisksGivenMDiskGroup", ce );
      }
    	  
      StorageException se = new StorageException("BTM0067E", new Object[] {mdgcimObjStr} );
      se.addException(new StorageException("BTM0002E", new Object[] {ce.toString()}, null, ce ));

      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenMDiskGroup" );
      }
      throw se;
    }
    catch (Exception e) {
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDisksGivenMDiskGroup", e );
      }
    	  
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenMDiskGroup" );
      }
      throw new StorageException("BTM0067E", new Object[] {mdgcimObjStr}, null, e);
    }
    finally 
    {
      CIMOMAccessTool.disconnectFromCIMOM(client);
      client = null;
    }
    
    // This point is reached only when no hosting cluster was found: the try block ended without
    // returning, finally has already disconnected, and this throw lies outside the try, so the
    // catch blocks do not wrap it again.
    StorageException se = new StorageException("BTM0068E", new Object[] {mdgcimObjStr} );
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenMDiskGroup" );
      }
    throw se;
    }

    /**
     * Get the managed disks for a given Svc VDisk.
     */
    public static Vector getMDisksGivenVDisk(String vdcimObjStr, CIMService cimom, CIMAccessParameterSet accessparams, 
    																		String namespace)
        throws StorageException
    {
      // Lists the managed disks a virtual disk is based on, using the first cluster associated
      // with the volume for the vendor; no progress or error counts are logged here.
      if ( TraceLogger.enableTrace ) {
          TraceLogger.entry( LSObjectRetrievalTool.class.getName(), "getMDisksGivenVDisk", "vdcimObjStr, cimom, accessparams, namespace" );
      }
      
      Vector managedDisks = new Vector();
      TivCIMClient client = null;
      
      try{
	      client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);  
	      CIMObjectPath vdcop = ObjectPathFactory.buildCIMObjectPath(vdcimObjStr, "CIM_StorageVolume", "CIM_StorageExtent", client);
	
	      // The cluster lookup decides whether any disks are read; with no cluster, control falls
	      // through to the BTM0072E throw after the finally block.
	      Enumeration enum_clusters = client.associatorNames(vdcop, "CIM_Dependency", "CIM_Cluster");
	
	      if ( enum_clusters.hasMoreElements() ) {
		      CIMObjectPath clustercop = (CIMObjectPath)enum_clusters.nextElement();
		      String vendor = CIMCommonTool.getVendorNameFromCluster(clustercop, client);
		      
		      String propsArray[] = getMDiskPropList(client);
	
		      // The based-on association leads from the volume down to the extents beneath it, and
		      // the property list is sent whatever the package.
		      Enumeration enum_bvols = client.associators(vdcop, "CIM_BasedOn", "CIM_StorageExtent", propsArray);
	
		      CIMInstance bvInst = null;
		      CIMClass bvClass = null;
		      ManagedDisk managedDisk = null;
	
		      while( enum_bvols.hasMoreElements() )
		      {
		        bvInst = (CIMInstance)enum_bvols.nextElement();
		    
		        // As in the other disk listings, one class lookup from the first instance serves
		        // the whole loop.
		        if ( bvClass == null )
		          bvClass = client.getClass( (String)bvInst.getProperty("CreationClassName").getValue().getValue() );

		        bvInst = client.addQualifiers( bvInst, bvClass );
		        managedDisk = LSObjectCreationTool.createManagedDisk(client, vendor, bvInst, namespace);
		        // As in the other managed disk listings, a null from createManagedDisk is skipped,
		        // so callers of this method never receive null elements.
		        if (managedDisk != null)
		        	managedDisks.add(managedDisk);
		      }

		      if ( TraceLogger.enableTrace ) {
		    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenVDisk", managedDisks );
		      }
		      return managedDisks;
	      }
      }
      catch (StorageException se) {
        if ( TraceLogger.enableTrace ) {
        	TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDisksGivenVDisk", se );
        }
        if ( TraceLogger.enableTrace ) {
        	TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenVDisk" );
        }
        throw se;
      }
      catch (CIMException ce) {
        if ( TraceLogger.enableTrace ) {
        	TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDisksGivenVDisk", ce );
        }

        // Both the CIM failure path and the generic path report BTM0071E with the caller's volume
        // string.
        StorageException se = new StorageException("BTM0071E", new Object[] {vdcimObjStr} );
        se.addException(new StorageException("BTM0002E", new Object[] {ce.toString()}, null, ce ));

        if ( TraceLogger.enableTrace ) {
        	TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenVDisk" );
        }
        throw se;
      }
      catch (Exception e) {
        if ( TraceLogger.enableTrace ) {
        	TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDisksGivenVDisk", e );
        }
        if ( TraceLogger.enableTrace ) {
        	TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenVDisk" );
        }
        throw new StorageException("BTM0071E", new Object[] {vdcimObjStr}, null, e);
      }
      finally 
      {
        CIMOMAccessTool.disconnectFromCIMOM(client);
        client = null;
      }
    
      // Reached only when the volume has no associated cluster; this throw is outside the try, so
      // it is not rewrapped as BTM0071E.
      StorageException se = new StorageException("BTM0072E", new Object[] {vdcimObjStr} );
      if ( TraceLogger.enableTrace ) {
      	TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenVDisk" );
      }
      throw se;
    }

    /**
     * Get the managed disks for a given Backend Controller.
     */
    public static Vector getMDisksGivenBackendController(String bccimObjStr, CIMService cimom, CIMAccessParameterSet accessparams, 
    																						String namespace)
        throws StorageException
    {
      // Lists the managed disks behind one backend controller. The package number shapes the path
      // class, the association used to find the cluster, and the association used to find the
      // disks.
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.entry( LSObjectRetrievalTool.class.getName(), "getMDisksGivenBackendController", "bccimObjStr, cimom, accessparams, namespace" );
      }
      
      Vector managedDisks = new Vector();

      TivCIMClient client = null;
      Enumeration enum_clusters = null;
      Enumeration enum_backVols = null;
      
      CIMObjectPath bccop = null;
      try {
	      client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
	      int iCimPkg = client.getCimPackage();
	      // For package 3 the path is built with a different class than for other packages; no
	      // second class is passed in either case.
	      if (iCimPkg==3) {
	    	  bccop = ObjectPathFactory.buildCIMObjectPath(bccimObjStr, "CIM_SCSIController",  null, client);  
	      }
	      else {
	    	  bccop = ObjectPathFactory.buildCIMObjectPath(bccimObjStr, "CIM_LogicalDevice",  null, client);
	      }
	      // This second package check must agree with the one above, so that the association
	      // matches the path built there.
	      if (iCimPkg==3) {
	    	  enum_clusters = client.associatorNames(bccop, "IBMTS2145_ConnectedBackendController", "CIM_Cluster");
	      }
	      else {
	    	  enum_clusters = client.associatorNames(bccop, "CIM_Dependency", "CIM_Cluster");
	      }
	      
	      // Only the first associated cluster is used for the vendor; with none, BTM0076E is
	      // thrown after the connection closes.
	      if ( enum_clusters.hasMoreElements() ){
		      CIMObjectPath clustercop = (CIMObjectPath)enum_clusters.nextElement();
		      String vendor = CIMCommonTool.getVendorNameFromCluster(clustercop, client);
		      
		      MessageLog.logMessage("BTM0709I", bccop);
		      // Package 3 walks a LUN association with no property list; in the other case the
		      // list is built only in that branch, where it is used.
		      if (iCimPkg==3) {
			      enum_backVols = client.associators(bccop, "CIM_SCSILUN", "CIM_StorageExtent");
		      }
		      else {
			      String propsArray[] = getMDiskPropList(client);
		    	  enum_backVols = client.associators(bccop, "CIM_Component", "CIM_StorageExtent", propsArray);  
		      }
		      
		      CIMInstance bvInst = null;
		      CIMClass bvClass = null;
		      ManagedDisk managedDisk = null;
		      int count = 0;
		      int errCount = 0;
		      while( enum_backVols.hasMoreElements() )
		      {
		        // The progress rule is the same as in the other listings: every 50 items below
		        // 500, then every 100.
		        if ( (++count < 500 && count % 50 == 0) || (count % 100 == 0) )
		        	MessageLog.logMessage("BTM0702I", new Integer(count));
		        
		        bvInst = (CIMInstance)enum_backVols.nextElement();
		    
		        if ( bvClass == null )
		          bvClass = client.getClass( (String)bvInst.getProperty("CreationClassName").getValue().getValue() );
		        bvInst = client.addQualifiers( bvInst, bvClass );
		        // Null results are counted and left out rather than aborting the listing, so one
		        // bad instance does not lose the rest.
		        managedDisk = LSObjectCreationTool.createManagedDisk(client, vendor, bvInst, namespace);
		        if (managedDisk == null) {
		        	errCount++;
		        }
		        else {
			        managedDisks.add(managedDisk);
		        }
		      }
		      MessageLog.logMessage("BTM0703I", new Integer(count));
		      if (errCount>0)
		      	MessageLog.logMessage("BTM0715I", new Integer(errCount), new Integer(count));

		      if ( TraceLogger.enableTrace ) {
		    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenBackendController", managedDisks );
		      }
		      
		      return managedDisks;
	      }
	    }
	    catch (StorageException se) {
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDisksGivenBackendController", se );
      }
        
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenBackendController" );
      }
      throw se;
	    }
    catch (CIMException ce) {
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDisksGivenBackendController", ce );
      }
      
      StorageException se = new StorageException("BTM0075E", new Object[] {bccimObjStr} );
      se.addException(new StorageException("BTM0002E", new Object[] {ce.toString()}, null, ce ));

      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenBackendController" );
      }
      throw se;
	    }
    catch (Exception e) {
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDisksGivenBackendController", e );
      }
    	  
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenBackendController" );
      }
      throw new StorageException("BTM0075E", new Object[] {bccimObjStr}, null, e);
	    }
    finally 
    {
      CIMOMAccessTool.disconnectFromCIMOM(client);
      client = null;
    }

    // Reached only when the controller has no associated cluster; the finally block has already
    // released the connection.
    StorageException se = new StorageException("BTM0076E", new Object[] {bccimObjStr} );
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDisksGivenBackendController" );
      }
    throw se;
    }

    /**
     * Get the managed disk groups for a given Svc Cluster.
     */
    public static Vector getMDiskGroupsGivenCluster(String clcimObjStr, CIMService cimom, 
			CIMAccessParameterSet accessparams, String namespace)
        throws StorageException
    {
      // Lists the storage pools hosted by the cluster; instances are passed straight to creation,
      // without any class lookup or qualifier step.
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.entry( LSObjectRetrievalTool.class.getName(), "getMDiskGroupsGivenCluster", "clcimObjStr, cimom, accessparams, namespace" );
      }
      
      Vector managedDiskGroups = new Vector();
      TivCIMClient client = null;
      
      CIMObjectPath clcop = null;
      Enumeration enum_diskGrps = null;      
    
	  try{
		  client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
	
	      clcop = ObjectPathFactory.buildCIMObjectPath(clcimObjStr, "CIM_Cluster", "CIM_StoragePool", client);
		  String vendor = CIMCommonTool.getVendorNameFromCluster(clcop, client);
		  int iCimPkg = client.getCimPackage();
		  // Package 3 asks for the base pool class with no property list; other packages ask for a
		  // specific pool class with the 9-name list.
		  if (iCimPkg==3) {
		      enum_diskGrps = client.associators(clcop, "CIM_HostedStoragePool", "CIM_StoragePool");
		  }
		  else { 
			  String propsArray[] = getMDiskGroupPropList(client);
			  enum_diskGrps = client.associators(clcop, "CIM_HostedStoragePool", "IBMTSSVC_StoragePool", propsArray);
		  }
		  
	      CIMInstance mdgInst = null;
	      CIMClass mdgClass = null;
	  		ManagedDiskGroup mdg = null;
	      while( enum_diskGrps.hasMoreElements() )
	      {
	      	mdgInst = (CIMInstance)enum_diskGrps.nextElement();
	      	// Unlike the disk listings, no qualifiers are attached before creation here.
	      	mdg = LSObjectCreationTool.createManagedDiskGroup(client, vendor, mdgInst, namespace);
	      	// A null group is skipped without being counted or logged, so the result may be
	      	// shorter than the association with no trace of why.
	      	if (mdg != null)
	      		managedDiskGroups.add(mdg);
	      }

	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDiskGroupsGivenCluster", managedDiskGroups );
	      }
	      
	      return managedDiskGroups;
	    }
	    catch (StorageException se) {
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDiskGroupsGivenCluster", se );
	      }
	    	  
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDiskGroupsGivenCluster" );
	      }
	      throw se;
	    }
	    catch (CIMException ce) {
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDiskGroupsGivenCluster", ce );
	      }
	    	  
	      StorageException se = new StorageException("BTM0078E", new Object[] {clcimObjStr} );
	      se.addException(new StorageException("BTM0002E", new Object[] {ce.toString()}, null, ce ));

	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDiskGroupsGivenCluster" );
	      }
	      throw se;
	    }
	    catch (Exception e) {
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getMDiskGroupsGivenCluster", e );
	      }
	    	  
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getMDiskGroupsGivenCluster" );
	      }
	      throw new StorageException("BTM0078E", new Object[] {clcimObjStr}, null, e);
	    }
	    finally 
	    {
	      CIMOMAccessTool.disconnectFromCIMOM(client);
	      client = null;
	    }
    }


    /**
     * Get the virtual disks for a given com.syrerio.itsrm.cim.objects.ManagedDiskGroup.
     */
    public static Vector getVDisksGivenMDiskGroup(String mdgcimObjStr, CIMService cimom, 
    		CIMAccessParameterSet accessparams, String namespace)
        throws StorageException
    {
      // Lists the virtual disks allocated from the group, using the first hosting cluster for the
      // vendor and one namespace-wide snapshot of based-on relationships shared by every disk.
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.entry( LSObjectRetrievalTool.class.getName(), "getVDisksGivenMDiskGroup", "mdgcimObjStr, cimom, accessparams, namespace" );
      }
      
      Vector virtualDisks = new Vector();
      TivCIMClient client = null;
      
      try {
	      client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
	      CIMObjectPath mdgcop = ObjectPathFactory.buildCIMObjectPath(mdgcimObjStr, "CIM_StoragePool", "CIM_StorageVolume", client);
	
	      Enumeration enum_clusters = client.associatorNames(mdgcop, "CIM_HostedStoragePool", "CIM_ComputerSystem");
	
	      // With no hosting cluster nothing is read, and BTM0068E is thrown after the finally
	      // block.
	      if ( enum_clusters.hasMoreElements() ) {
		      CIMObjectPath clustercop = (CIMObjectPath)enum_clusters.nextElement();
		      String vendor = CIMCommonTool.getVendorNameFromCluster(clustercop, client);
		      
		      String propsArray[] = getVDiskPropList(client);
		      
		      MessageLog.logMessage("BTM0707I", mdgcop );
		      String propsArray2[] = getBasedOnPropList(client);
		      // Every based-on instance in the namespace is read, not only those for this group.
		      // They are copied into a Vector because an Enumeration can be walked only once,
		      // while the same list is handed to createVirtualDisk for every disk.
		      Enumeration enum_basedOn = client.enumInstances("CIM_BasedOn", propsArray2);
	      Vector vec_allBO = new Vector();
	      while (enum_basedOn.hasMoreElements()) {
	    	  vec_allBO.add(enum_basedOn.nextElement());
	      }
		      // The snapshot is taken before this enumeration is walked, so each disk is built
		      // against the same set of relationships.
		      Enumeration enum_VDisks = client.associators(mdgcop, "CIM_AllocatedFromStoragePool", "CIM_StorageVolume", propsArray );
	
		      CIMInstance vdInst = null;
		      VirtualDisk virtualDisk = null;
		      CIMClass vdClass = null;
	      int count = 0;
	      int errCount = 0;
		      while( enum_VDisks.hasMoreElements() )
		      {
		        // The count and logging rule is the same as for managed disks, with its own
		        // message code.
		        if ( (++count < 500 && count % 50 == 0) || (count % 100 == 0) )
		        	MessageLog.logMessage("BTM0705I", new Integer(count));
		        
		        vdInst = (CIMInstance)enum_VDisks.nextElement();
		
		        if ( vdClass == null )
		          vdClass = client.getClass( (String)vdInst.getProperty("CreationClassName").getValue().getValue() );
		    
		        vdInst = client.addQualifiers( vdInst, vdClass );
			      // The shared based-on Vector is passed on each call, so createVirtualDisk gets
			      // the whole list rather than a per-disk query.
			      virtualDisk = LSObjectCreationTool.createVirtualDisk(client, vendor, vdInst, namespace, vec_allBO);
		        if (virtualDisk == null) {
		        	errCount++;
		        }
		        else {
			        virtualDisks.add(virtualDisk);
		        }
		      }
	      // The total includes disks whose creation returned null; the error count is logged only
	      // when it is above zero.
	      MessageLog.logMessage("BTM0706I", new Integer(count));
	      if (errCount>0)
		      	MessageLog.logMessage("BTM0716I", new Integer(errCount), new Integer(count));

		      if ( TraceLogger.enableTrace ) {
		    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getVDisksGivenMDiskGroup", virtualDisks );
		      }

		      return virtualDisks;
	      }
	      
    }
    catch (StorageException se) {
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getVDisksGivenMDiskGroup", se );
      }
    	  
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getVDisksGivenMDiskGroup" );
      }
      throw se;
    }
    catch (CIMException ce) {
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getVDisksGivenMDiskGroup", ce );
      }
    	  
      // The catch blocks report BTM0067E, the same code getMDisksGivenMDiskGroup uses for its
      // failures.
      StorageException se = new StorageException("BTM0067E", new Object[] {mdgcimObjStr} );
      se.addException(new StorageException("BTM0002E", new Object[] {ce.toString()}, null, ce ));

      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getVDisksGivenMDiskGroup" );
      }
      throw se;
    }
    catch (Exception e) {
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getVDisksGivenMDiskGroup", e );
      }
    	  
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getVDisksGivenMDiskGroup" );
      }
      throw new StorageException("BTM0067E", new Object[] {mdgcimObjStr}, null, e);
    }
    finally 
    {
      CIMOMAccessTool.disconnectFromCIMOM(client);
      client = null;
    }
    
    // Reached only when the group has no hosting cluster, after the connection has been released.
    StorageException se = new StorageException("BTM0068E", new Object[] {mdgcimObjStr} );
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getVDisksGivenMDiskGroup" );
      }
    throw se;
    }

    /**
     * Get the virtual disks for a given Svc Cluster.
     */
    public static Vector getVDisksGivenCluster(String clcimObjStr, CIMService cimom, 
    													CIMAccessParameterSet accessparams, String namespace)
        throws StorageException
    {
      // Lists the cluster's virtual disks, attaching to each one the namespace-wide set of
      // based-on relationships; a result is always returned from inside the try, so there is no
      // fall-through throw after it.
      if ( TraceLogger.enableTrace ) {
    	  TraceLogger.entry( LSObjectRetrievalTool.class.getName(), "getVDisksGivenCluster", "clcimObjStr, cimom, accessparams, namespace" );
      }
      
      Enumeration enum_VDisks = null;
      Vector virtualDisks = new Vector();
      TivCIMClient client = null;

      try {
	      client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
	      CIMObjectPath clcop = ObjectPathFactory.buildCIMObjectPath(clcimObjStr, "CIM_Cluster", "CIM_StorageVolume", client);
	      String vendor = CIMCommonTool.getVendorNameFromCluster(clcop, client);
	      int iCimPkg = client.getCimPackage();
		  String propsArray[] = getVDiskPropList(client);
	      MessageLog.logMessage("BTM0704I", clcop );
	      // Packages 3, 6 and 11 use the generic dependency association; every other package value
	      // uses a cluster-to-volume association, and both paths send the same property list.
	      if(iCimPkg == 3 || 
         	 iCimPkg == 6 || 
         	 iCimPkg == 11 ){
	         	enum_VDisks = client.associators(clcop, "CIM_Dependency", "CIM_StorageVolume", propsArray);
	      }
	      else {
	    	  enum_VDisks = client.associators(clcop, "IBMTSSVC_ClusterVolume", "CIM_StorageVolume", propsArray);
	      }
	      
	      // The based-on snapshot is read after the disk enumeration is obtained but before it is
	      // walked, and it is reused for every disk.
	      String propsArray2[] = getBasedOnPropList(client);
	      Enumeration enum_basedOn = client.enumInstances("CIM_BasedOn", propsArray2);
	      Vector vec_allBO = new Vector();
	      while (enum_basedOn.hasMoreElements()) {
	    	  vec_allBO.add(enum_basedOn.nextElement());
	      }
	
	      CIMInstance vdInst = null;
	      CIMClass vdClass = null;
	      VirtualDisk virtualDisk = null;
	      int count = 0;
	      int errCount = 0;
	      while( enum_VDisks.hasMoreElements() )
	      {
	        if ( (++count < 500 && count % 50 == 0) || (count % 100 == 0) )
	        	MessageLog.logMessage("BTM0705I", new Integer(count));
	        
	        vdInst = (CIMInstance)enum_VDisks.nextElement();
	
	        // One class lookup, from the first instance, serves the whole listing.
	        if ( vdClass == null )
	          vdClass = client.getClass( (String)vdInst.getProperty("CreationClassName").getValue().getValue() );
	    
	        vdInst = client.addQualifiers( vdInst, vdClass );
		      virtualDisk = LSObjectCreationTool.createVirtualDisk(client, vendor, vdInst, namespace, vec_allBO);
	        if (virtualDisk == null) {
	        	errCount++;
	        }
	        else {
		        virtualDisks.add(virtualDisk);
	        }
		      }
	      // As in the other listings, the logged total counts every instance, including the ones
	      // dropped because creation returned null.
	      MessageLog.logMessage("BTM0706I", new Integer(count));
	      if (errCount>0)
	      	MessageLog.logMessage("BTM0716I", new Integer(errCount), new Integer(count));

		      if ( TraceLogger.enableTrace ) {
		    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getVDisksGivenCluster", virtualDisks );
		      }
		      
		      return virtualDisks;
	      }
	    catch (StorageException se) {
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getVDisksGivenCluster", se );
	      }
	    	  
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getVDisksGivenCluster" );
	      }
	      throw se;
	    }
	    catch (CIMException ce) {
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getVDisksGivenCluster", ce );
	      }
	    	  
	      StorageException se = new StorageException("BTM0083E", new Object[] {clcimObjStr} );
	      se.addException(new StorageException("BTM0002E", new Object[] {ce.toString()}, null, ce ));

	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getVDisksGivenCluster" );
	      }
	      throw se;
	    }
	    catch (Exception e) {
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exception( LSObjectRetrievalTool.class.getName(), "getVDisksGivenCluster", e );
	      }
	    	  
	      if ( TraceLogger.enableTrace ) {
	    	  TraceLogger.exit( LSObjectRetrievalTool.class.getName(), "getVDisksGivenCluster" );
	      }
	      throw new StorageException("BTM0083E", new Object[] {clcimObjStr}, null, e);
	    }
	    finally 
	    {
	      CIMOMAccessTool.disconnectFromCIMOM(client);
	      client = null;
	    }
    }
    
    /**
     * Returns the 14 virtual disk property names to request, or null when the package is 3; the
     * result goes straight to the associators calls.
     */
    private static String[] getVDiskPropList(TivCIMClient client)
    {
	      int iCimPkg = client.getCimPackage();
	      String propsArray[] = null;
	      // For package 3 no list is built, so callers receive null and pass it through as the
	      // property list.
	      if( iCimPkg != 3 )
	      {
		      Vector propsvec = new Vector();
		      propsvec.add("CreationClassName");	// key
		      propsvec.add("SystemCreationClassName");
		      propsvec.add("SystemName");
		      propsvec.add("DeviceID");				// key
		      propsvec.add("ElementName");
		      propsvec.add("PoolID");
		      propsvec.add("PoolName");
		      propsvec.add("Controlled");
		      propsvec.add("GroupID");
		      propsvec.add("GroupName");
		      propsvec.add("Type");
		      propsvec.add("ExtentStatus");
		      propsvec.add("NumberOfBlocks");
		      propsvec.add("BlockSize");
		      
		      // The array is sized from the Vector and filled by index, so the names keep the
		      // order in which they were added.
		      propsArray = new String[propsvec.size()];
		      for (int pi=0; pi<propsvec.size(); pi++ )
		    	  propsArray[pi] = (String)propsvec.get(pi);
		      propsvec = null;
	      }

	      return propsArray;
    }
    
    /**
     * Returns 17 managed disk property names, or null for package 3. The disk loops read
     * CreationClassName from every returned instance, so that name must stay in the list.
     */
    private static String[] getMDiskPropList(TivCIMClient client)
    {
	      int iCimPkg = client.getCimPackage();
	      String propsArray[] = null;
	      if( iCimPkg != 3 )
	      {
		      Vector propsvec = new Vector();
		      propsvec.add("CreationClassName");	// key
		      propsvec.add("SystemCreationClassName");
		      propsvec.add("SystemName");
		      propsvec.add("DeviceID");				// key
		      propsvec.add("ElementName");
		      propsvec.add("Access");
		      propsvec.add("Availability");
		      propsvec.add("Capacity");
		      propsvec.add("OperationalStatus");
		      propsvec.add("PoolID");
		      propsvec.add("PoolName");
		      propsvec.add("QuorumIndex");
		      propsvec.add("NumberOfBlocks");
		      propsvec.add("BlockSize");
		      propsvec.add("ConsumableBlocks");
		      propsvec.add("OtherIdentifyingInfo");
		      propsvec.add("IdentifyingDescriptions");

		      // The copy loop keeps the order the names were added; nothing in the callers depends
		      // on position.
		      propsArray = new String[propsvec.size()];
		      for (int pi=0; pi<propsvec.size(); pi++ )
		    	  propsArray[pi] = (String)propsvec.get(pi);
		      propsvec = null;
	      }

	      return propsArray;
    }

    /**
     * Returns the 9 pool property names; its only caller uses it in the branch for packages other
     * than 3, so the null result is never reached from there.
     */
    private static String[] getMDiskGroupPropList(TivCIMClient client)
    {
	      int iCimPkg = client.getCimPackage();
	      String propsArray[] = null;
	      if( iCimPkg != 3 )
	      {
		      Vector propsvec = new Vector();
		      propsvec.add("InstanceID");			// key
		      propsvec.add("ElementName");
		      propsvec.add("OperationalStatus");
		      propsvec.add("Primordial");
		      propsvec.add("RemainingManagedSpace");
		      propsvec.add("TotalManagedSpace");
		      propsvec.add("PoolID");
		      propsvec.add("ExtentSize");
		      propsvec.add("NumberOfStorageVolumes");

		      propsArray = new String[propsvec.size()];
		      for (int pi=0; pi<propsvec.size(); pi++ )
		    	  propsArray[pi] = (String)propsvec.get(pi);
		      propsvec = null;
	      }

	      return propsArray;
    }
    
    /**
     * Returns the three based-on property names used for the namespace-wide snapshot, or null for
     * package 3, in which case enumInstances gets null as its property list.
     */
    private static String[] getBasedOnPropList(TivCIMClient client)
    {
    	int iCimPkg = client.getCimPackage();
    	String[] props = null;
    	
    	if (iCimPkg == 3)
    		return props;
    	props = new String[3];
    	props[0] = "Dependent";
    	props[1] = "Antecedent";
    	props[2] = "ExtentCount";
    	return props;
    }
}
