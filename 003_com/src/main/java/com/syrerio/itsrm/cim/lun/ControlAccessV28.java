/*
 * Grants and revokes host access to one storage volume over CIM by working through a list of
 * PathToLUN entries. assign and unassign first resolve the volume's object path, its storage
 * system, and that system's single privilege management and controller configuration services.
 * They then call assignPath or unassignPath for each entry in order, and if an entry fails they
 * revert the entries already handled, newest first, and rethrow with the rollback results
 * attached. A path is served by a SCSI protocol controller that is reached through the host's
 * hardware account privileges and whose FC port matches the path's port; vendors other than the
 * special-cased one can instead get a controller newly created on that port. The vendor and
 * clonedController fields and the inherited ha_assigned and ha_unassigned lists carry state
 * between these helpers during one call, and the lists let the special-cased vendor handle each
 * hardware account at most once per call.
 */
package com.syrerio.itsrm.cim.lun;

import com.syrerio.itsrm.cim.objects.ObjectPathFactory;
import com.syrerio.itsrm.cim.objects.PathToLUN;
import com.syrerio.itsrm.cim.objects.Volume;
import com.syrerio.itsrm.cim.util.AssignAccessException;
import com.syrerio.itsrm.cim.util.AttachDeviceException;
import com.syrerio.itsrm.cim.util.CIMCommonTool;
import com.syrerio.itsrm.cim.util.CreateViewException;
import com.syrerio.itsrm.cim.util.DeleteViewException;
import com.syrerio.itsrm.cim.util.DetachDeviceException;
import com.syrerio.itsrm.cim.util.ExtrinsicMethodException;
import com.syrerio.itsrm.cim.util.RemoveAccessException;
import com.syrerio.itsrm.cim.util.RemoveDeviceException;
import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Enumeration;
import java.util.Vector;

import org.sblim.wbem.cim.CIMArgument;
import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMValue;

/**
 * Uses the tivClient connection and the ha_assigned and ha_unassigned lists inherited from
 * CommonControlAccess. Its helpers report failures as StorageException subclasses, and assignPath
 * and unassignPath check the exact subclass to decide what to undo.
 */
public class ControlAccessV28
extends CommonControlAccess
{

    /**                                                            
     * tells if we created a clone Controller
     */
    private boolean	clonedController = false;

	/**                                                            
	 * Vendor of the storage device
	 */
	private String vendor = null;

    /** classname used by trace methods */
    static Class controlAccessV28Class = classForName("com.syrerio.itsrm.cim.lun.ControlAccessV28");

    /**============================================================*/
    /**  Constructs a <code>ControlAccessV28</code> object         */
    /**  which implements control access (assign/unassign)         */
    /**============================================================*/
    public
    ControlAccessV28( TivCIMClient tivCimClient )
    {
        // Only hands the client to the base class; vendor and clonedController keep their defaults
        // of null and false until a call sets them.
        super( tivCimClient );
    }      

    /**
     * To assign a PathToLUN
     * <p>
     * @param  pathstolun specified in PathToLUN objects.
     * @param  volume specified in Volume object
     * <p>
     * @exception com.syrerio.itsrm.storage.StorageException whose ID is
     * <code>BTM0130E</code> if at least one path has been assigned
     * than rolled back and caused the failure of the method.
     * <p>
     * whose ID is <code>BTM0127E</code> if some other fatal error
     * occurred which caused the failure of the method
     */
    public void assign(Vector pathstolun, Volume volume) throws StorageException
    {
    	if ( TraceLogger.enableTrace ) 
    		TraceLogger.entry( controlAccessV28Class.getName(), "assign", "pathstolun, volume" );

    	// Reset so that a value left by an earlier call on this object cannot steer the first
    	// path; getCloneController clears it again for every path.
    	clonedController = false;

    	// Counts only entries whose assignPath returned normally, so after a failure it also
    	// equals the index of the failing entry and bounds the rollback loop below.
    	int pathsAssigned = 0;
    	
        // Declared before the first try so the second try and its rollback can reuse the paths
        // that setup resolved.
        CIMObjectPath volpath = null;            // device path for volume
        CIMObjectPath subsystem = null; 
        CIMObjectPath privSrv = null; 
        CIMObjectPath cntrlSrv = null;
        
		// Setup stage. Any failure here, including a NullPointerException from getObjPathString
		// when volume is null (vendor then stays unset), is reported as BTM0127E before any path
		// is touched.
		try {
			// Kept in a field because assignPath, unassignPath and getCloneController read it to
			// choose the per-vendor behavior.
			if (volume != null)
				vendor = volume.getVendor();

			volpath = ObjectPathFactory.buildCIMObjectPath(
				    volume.getObjPathString());
			// The storage system that owns the volume is the starting point for both service
			// lookups below.
			subsystem = CIMCommonTool.getStorageSystemPath(volpath, tivClient);
			// Each lookup demands exactly one service on the system and throws otherwise, so a
			// system with zero or several services never reaches the path loop.
			privSrv  = getPrivilegeManagementService(subsystem);
			cntrlSrv = getControllerConfigurationService(subsystem);
		} catch (Exception e) {
			if ( TraceLogger.enableTrace ) 
				TraceLogger.exception( controlAccessV28Class.getName(), "assign", e );
			
			StorageException se = null;
			// A StorageException from setup is nested under a fresh BTM0127E rather than rethrown,
			// so setup failures always surface as BTM0127E; any other exception becomes its cause.
			if (e instanceof StorageException) {
				se = new StorageException("BTM0127E", null);
				se.addException((StorageException) e);
			} else
				se = new StorageException(
				"BTM0127E", null, null, e);
			
			// Every exit path logs its own TraceLogger.exit before throwing, which is why the exit
			// call repeats at each throw.
			if (TraceLogger.enableTrace) 
				TraceLogger.exit(controlAccessV28Class.getName(), "assign");
			
			throw se;
		}
		
		
		// Path stage; it runs only when setup resolved the volume, system and both services.
		try {
			
			PathToLUN ptl = null;
			
			// Entries are processed in Vector order and the loop stops at the first exception,
			// leaving later entries untouched. A null list fails here with a NullPointerException
			// that ends as BTM0133E.
			for (int paths=0; paths < pathstolun.size(); paths++) { 
				// An element that is not a PathToLUN raises a ClassCastException, which the catch
				// below reports like any other non-storage failure, as BTM0133E.
				ptl = (PathToLUN)pathstolun.elementAt(paths);
				
				// assign a path; raises StorageException with all details
				// including subexceptions if it fails
				assignPath(subsystem, privSrv, cntrlSrv, ptl, volpath);
				pathsAssigned ++;
			} // for
		} catch(Exception e) {
			// The failing path has already cleaned up after itself inside assignPath; this handler
			// only deals with the paths that completed before it.
			if (TraceLogger.enableTrace) 
				TraceLogger.exception(controlAccessV28Class.getName(), "assign", e);
			
			// path(s) did not assign so let's unassign the paths we have assigned
			StorageException se = null;
			
			// Rollback runs only when something was assigned. For example, with three entries
			// where the third fails, pathsAssigned is 2 and entries 1 then 0 are unassigned.
			if (pathsAssigned > 0) {
				Integer pathsA = new Integer(pathsAssigned);
				// se2 records how many paths are being rolled back and collects every unassign
				// failure, so one failed undo does not stop the others.
				StorageException se2 = new StorageException("BTM0130E", new Object[]{pathsA});
				PathToLUN ptl = null;
				
				// unassign all paths we have succesfully assigned
				for (int j=pathsAssigned-1; j>=0; j--) {
					ptl = (PathToLUN)pathstolun.elementAt(j);
					try {
						// Uses the same system, services and volume as the assignment. For the
						// special-cased vendor it consults ha_unassigned, which is cleared only
						// when assign ends.
						unassignPath(subsystem, privSrv, cntrlSrv, ptl, volpath);
					} catch(StorageException ue) {
						se2.addException(ue);
					} // catch
				} // for
				
				// The rollback summary is attached to the original StorageException, which keeps
				// its own ID and is rethrown; only a non-storage cause is wrapped as BTM0133E.
				if (e instanceof StorageException) {
					se = (StorageException) e;
					se.addException(se2);
				} else {
					se = new StorageException(
					"BTM0133E", null, null, e);
					se.addException(se2);
				}
				
				if (TraceLogger.enableTrace) 
					TraceLogger.exit(controlAccessV28Class.getName(), "assign");
				
				throw se; 
			} // if
			
			// no paths have been succesfully assigned so let's throw the above message.
			if (e instanceof StorageException) {
				// With nothing assigned there is nothing to undo, so a StorageException from
				// assignPath propagates unchanged.
				if (TraceLogger.enableTrace) 
					TraceLogger.exit(controlAccessV28Class.getName(), "assign");
				
				throw (StorageException) e;
			} else
				se = new StorageException(
				"BTM0133E", null, null, e);
			
			
			if (TraceLogger.enableTrace) 
				TraceLogger.exit(controlAccessV28Class.getName(), "assign");
			
			throw se;
			
		} finally {
    		// for IBM, reset the lists of handled hardware accounts
    		if (vendor != null)
    			if (vendor.equalsIgnoreCase("IBM")) {
    				// Runs on success and on failure, after any rollback. Clearing both lists
    				// keeps accounts handled in this call from being skipped by the next call.
    				// vendor is reset only in this branch, so any other vendor value stays in the
    				// field until a later call sets it again.
    				ha_assigned.clear();
    				ha_unassigned.clear();
    				vendor = null;
    			}
		} // finally

		// Reached only when every entry was assigned.
		if ( TraceLogger.enableTrace ) 
			TraceLogger.exit( controlAccessV28Class.getName(), "assign" );

    } // of assign
    
	/**
	 * Assigns one path. It finds or creates the controller for the path's hardware account and FC
	 * port, attaches the volume to it, and grants the account access only when the controller was
	 * created here. On an AssignAccessException the attach, and any controller created here, are
	 * undone before the original exception is rethrown.
	 */
	private void assignPath(CIMObjectPath subsystem, CIMObjectPath privServ, CIMObjectPath cntlrServ, PathToLUN ptl, CIMObjectPath volpath)
	throws StorageException {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(controlAccessV28Class.getName(), "assignPath", "subsystem, privServ, cntlrServ, ptl, volpath"); 		
		
        // Declared outside the try so the error context and the finally block can use whatever was
        // resolved before a failure; anything not yet resolved stays null.
        CIMObjectPath hardwareAccount = null;
        CIMObjectPath fcPort = null;
		CIMObjectPath controller = null;
		
        try {
        	// for IBM, each hardware account is handled only once
            hardwareAccount = getHardwareAccount(ptl);
            
        	// For the special-cased vendor, an account already in ha_assigned is skipped. The
        	// finally below still runs on this return and appends the account again, which does
        	// not change later contains checks.
        	if (vendor != null)
        		if (vendor.equalsIgnoreCase("IBM"))
        			if (ha_assigned.contains(hardwareAccount.toString())) {       //we have already done the assignment
        				if (TraceLogger.enableTrace) 
        					TraceLogger.exit(controlAccessV28Class.getName(), "assignPath");
        				return;
        			}
        	
        	// here continue with the usual stuff
            fcPort = getFCPort(ptl);     
            // For the special-cased vendor, or a null vendor, this only looks up an existing
            // controller and throws BTM0114E when none matches the port; for any other vendor a
            // missing controller is created.
            controller = getCloneController(subsystem,cntlrServ, hardwareAccount, fcPort);
            // The volume is attached before access is granted, so when AssignAccess fails the
            // catch below knows an attach must be reversed.
            attachVolume(volpath, controller, cntlrServ);
            // clonedController is set only inside createController, so this branch runs only when
            // this class created the controller itself. It is cleared at the start of each
            // getCloneController call.
            if (clonedController) {
    	        assignAccess(hardwareAccount, controller, privServ);
            } 
        } catch (StorageException se) {
        	if (TraceLogger.enableTrace)
        		TraceLogger.exception(controlAccessV28Class.getName(), "assignPath", se);
        	StorageException ae = new StorageException("BTM0155E", 
				new Object[]{volpath, hardwareAccount, fcPort, subsystem,
					controller, privServ, cntlrServ});
        	
        	// Only an AssignAccessException triggers cleanup, because only then has attachVolume
        	// already succeeded; failures in lookup, creation or attach leave no volume attached
        	// by this call.
        	if (se instanceof AssignAccessException) {
				try {
					// after error let's cleanup whatever has been done
				if ( tivClient.getCimPackage() == 15 ) 
					detachVolume(volpath, controller, cntlrServ); 
        		else 
			       removeVolume(volpath, controller, cntlrServ); 
				// A controller is deleted only if this call created it, so a controller found
				// through an existing privilege is kept.
				if (clonedController)
					try {
					    removeController(controller, cntlrServ);
					} catch (DeleteViewException dve) {
						ae.addException(dve);
					}
				} catch (RemoveDeviceException rde) {
					ae.addException(rde);
				} catch (DetachDeviceException dde) {
        		    ae.addException(dde);
			    }
			}
			ae.addException(se);
			if (TraceLogger.enableTrace) 
				TraceLogger.exit(controlAccessV28Class.getName(), "assignPath");
			
			throw se;
        } finally {
        	// Runs on success, on failure and on the early return. For the special-cased vendor,
        	// an account is therefore marked as soon as it has been tried, even if the assignment
        	// failed, and it stays marked until assign or unassign clears the list.
        	if (vendor != null)
        		if (vendor.equalsIgnoreCase("IBM"))
        			if (hardwareAccount != null)
        				ha_assigned.addElement(hardwareAccount.toString());
        }
        
		// Reached after a full assignment, whether or not access was granted in this call.
		if ( TraceLogger.enableTrace ) 
			TraceLogger.exit( controlAccessV28Class.getName(), "assignPath" );
        
	} // of assignPath        
    

    /**
     * To unassign a PathToLUN
     * <p>
     * @param  pathstolun Specified in an object of PathToLUN
     * @param  volume Specified in an object of Volume
     * <p>
     * @exception com.syrerio.itsrm.storage.StorageException whose ID is
     * <code>BTM0131E</code> if at least one path has been unassigned
     * than rolled back and caused the failure of the method.
     * <p>
     * whose ID is <code>BTM0127E</code> if some other fatal error
     * occurred which caused the failure of the method
     */
    public void unassign(Vector pathstolun, Volume volume) throws StorageException
    {
		if ( TraceLogger.enableTrace ) 
			TraceLogger.entry( controlAccessV28Class.getName(), "unassign", "pathstolun, volume" );

        // Cleared for the same reason as in assign.
        clonedController = false;

		// Counts fully unassigned entries; the rollback below reassigns entries pathsUnassigned-1
		// down to 0.
		int pathsUnassigned = 0;
			
        CIMObjectPath volpath = null;            // device path for volume
        CIMObjectPath subsystem = null; 
		CIMObjectPath privSrv = null; 
        CIMObjectPath cntrlSrv = null;
        
		// Setup failures, including a null volume, are reported as BTM0127E exactly as in assign.
		try {
			if (volume != null)
				vendor = volume.getVendor();

			volpath = ObjectPathFactory.buildCIMObjectPath(
						volume.getObjPathString());
			subsystem = CIMCommonTool.getStorageSystemPath(volpath, tivClient);
			privSrv  = getPrivilegeManagementService(subsystem);
			cntrlSrv = getControllerConfigurationService(subsystem);
		} catch (Exception e) {
			if ( TraceLogger.enableTrace ) 
				TraceLogger.exception( controlAccessV28Class.getName(), "unassign", e );
			
			StorageException se = null;
			if (e instanceof StorageException) {
				se = new StorageException("BTM0127E", null);
				se.addException((StorageException) e);
			} else
				se = new StorageException(
					"BTM0127E", null, null, e);
					
			if (TraceLogger.enableTrace) 
				TraceLogger.exit(controlAccessV28Class.getName(), "unassign");
					
			throw se;
		} 
		
		
		try {
					
			PathToLUN ptl = null;
		
			// Stops at the first failure. A null list or an element that is not a PathToLUN fails
			// as a non-storage exception and ends as BTM0134E.
			for (int paths=0; paths<pathstolun.size(); paths++) { 
				ptl = (PathToLUN)pathstolun.elementAt(paths);
					
				// unassign a path; raises StorageException with all details
				// including subexceptions if it fails
				unassignPath(subsystem, privSrv, cntrlSrv, ptl, volpath);
				pathsUnassigned ++;
			} // for
		}catch(Exception e) {
			if (TraceLogger.enableTrace) 
				TraceLogger.exception(controlAccessV28Class.getName(), "unassign", e);
					
			// path(s) did not unassign so lets assign again the paths we have unassigned
			StorageException se = null;
			
			// Example: with four entries where the second fails, pathsUnassigned is 1, so only
			// entry 0 is assigned again.
			if (pathsUnassigned > 0) {
				Integer pathsU = new Integer(pathsUnassigned);
				// BTM0131E carries the rollback count and collects every reassignment failure, so
				// one failed reassign does not stop the rest.
				StorageException se2 = new StorageException("BTM0131E", new Object[]{pathsU});
				PathToLUN ptl = null;
		
					
				for (int j=pathsUnassigned-1; j>=0; j--) {
					ptl = (PathToLUN)pathstolun.elementAt(j);
					// Rollback reuses assignPath. For a non-null vendor other than the
					// special-cased one, this may create a new controller when no existing one
					// matches the port.
					try {
						// attempt to assign the paths
						assignPath(subsystem, privSrv, cntrlSrv, ptl, volpath);		
					}catch(StorageException ae) {
						se2.addException(ae);	
					} // catch
				} // for
						
				// The original StorageException keeps its ID and carries the rollback summary;
				// other causes become BTM0134E.
				if (e instanceof StorageException) {
					se = (StorageException)e;
					se.addException(se2);
				} else {
					se = new StorageException(
						"BTM0134E", null, null, e);
					se.addException(se2);
				}
					
				if (TraceLogger.enableTrace) 
					TraceLogger.exit(controlAccessV28Class.getName(), "unassign");
						
				throw se; 
			} // if
					
			// no paths have been succesfully unassigned so let's throw the above message.
			if (e instanceof StorageException) {
				// Nothing was unassigned, so a StorageException is rethrown unchanged.
				if (TraceLogger.enableTrace) 
					TraceLogger.exit(controlAccessV28Class.getName(), "unassign");
									
				throw (StorageException) e;
			} else
				se = new StorageException(
					"BTM0134E", null, null, e);
						
				
			if (TraceLogger.enableTrace) 
				TraceLogger.exit(controlAccessV28Class.getName(), "unassign");
			
			throw se;
		} finally {
			// for IBM, reset the lists of handled hardware accounts
			if (vendor != null) 
				if (vendor.equalsIgnoreCase("IBM")) {
					// Same reset as in assign, so ha_unassigned entries from this call do not
					// affect later calls.
					ha_assigned.clear(); 
					ha_unassigned.clear();
					vendor = null;
				}
		}

		// Reached only when every entry was unassigned.
		if ( TraceLogger.enableTrace )				
            TraceLogger.exit( controlAccessV28Class.getName(), "unassign" );

    } // of unassign
    
	/**
	 * Unassigns one path. It finds the existing controller that links the path's hardware account
	 * to its FC port and detaches or removes the volume from it. Because no controller is created
	 * here, a missing controller ends with BTM0114E from getCloneController.
	 */
	private void unassignPath(CIMObjectPath subsystem, CIMObjectPath privServ, CIMObjectPath cntlrServ, PathToLUN ptl, CIMObjectPath volpath)
		throws StorageException {
	
		if ( TraceLogger.enableTrace ) 
			TraceLogger.entry( controlAccessV28Class.getName(), "unassignPath", 
				"subsystem, privServ, cntlrServ, ptl, volpath" );
	
        CIMObjectPath hardwareAccount = null;   // hw account of the assigned host
        CIMObjectPath fcPort = null;		    // fc port model
		CIMObjectPath controller = null;
		
		try {
			// for IBM, each hardware account is handled only once
	        hardwareAccount = getHardwareAccount(ptl);
    	    
        	// For the special-cased vendor, an account already in ha_unassigned is skipped; as in
        	// assignPath, the finally still re-adds it on this return.
        	if (vendor != null)
        		if (vendor.equalsIgnoreCase("IBM"))
        			if (ha_unassigned.contains(hardwareAccount.toString())) {       //we have already done the unassignment
        				if (TraceLogger.enableTrace) 
        					TraceLogger.exit(controlAccessV28Class.getName(), "unassignPath");
        				return;
        			}

        	// here continue with the usual stuff
	        fcPort = getFCPort(ptl);
	        // no controller is created for a path that is being unassigned
	        String savedVendor = vendor;
	        // Clearing vendor makes the non-null test in getCloneController fail, which is how
	        // creation is suppressed. The inner finally restores the value even when the lookup
	        // throws, because the outer finally and later entries read it.
	        vendor = null;
	        try {
	            controller = getCloneController(subsystem, cntlrServ, hardwareAccount, fcPort);
	        } finally {
	            vendor = savedVendor;
	        }
    	    
	        // Package 15 selects DetachDevice and any other package selects RemoveDevice, matching
	        // the undo choice in assignPath.
	        if ( tivClient.getCimPackage() == 15 ) 
				detachVolume(volpath, controller, cntlrServ); 
			else    
			    removeVolume(volpath, controller, cntlrServ); 
				
    	    if (clonedController) {
        	    removeAccess(hardwareAccount, controller, privServ);
    	    }
		} catch (StorageException se) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(controlAccessV28Class.getName(), "unassignPath", se);
			
        	StorageException ue = new StorageException("BTM0156E", 
				new Object[]{volpath, hardwareAccount, fcPort, subsystem,
					controller, privServ, cntlrServ});				
			if (se instanceof RemoveAccessException) {
				try {
					attachVolume(volpath, controller, cntlrServ);
				} catch (AttachDeviceException ade) {
					ue.addException(ade);
				}
			}
			
			ue.addException(se);
			
			if (TraceLogger.enableTrace) 
				TraceLogger.exit(controlAccessV28Class.getName(), "unassignPath");
			
			throw se;
		} finally {
        	// Marks the account for the special-cased vendor after success, failure or the early
        	// return, using the restored vendor value.
        	if (vendor != null)
        		if (vendor.equalsIgnoreCase("IBM"))
        			if (hardwareAccount != null)
        				ha_unassigned.addElement(hardwareAccount.toString());
		}
				
	    if ( TraceLogger.enableTrace )				
            TraceLogger.exit( controlAccessV28Class.getName(), "unassignPath" );
        
	} // of unassignPath
	
    /*=====================================================================*/
    /* get the ControllerConfigurationService                  */
    /* Input parameter: StorageSystem object path */
    /*=====================================================================*/
    private CIMObjectPath getControllerConfigurationService(
		CIMObjectPath subsystem)
	throws StorageException
    {
		if ( TraceLogger.enableTrace )
            TraceLogger.entry ( controlAccessV28Class.getName(),
				"getControllerConfigurationService", "subsystem" );
                
		String methodName = "getControllerConfigurationService";
        CIMObjectPath cntrlCop = null;
        try
        {
			// Follows CIM_HostedService from the storage system to
			// CIM_ControllerConfigurationService instances and accepts exactly one.
			Enumeration cntrlNames = tivClient.associatorNames(
				subsystem,
                "CIM_HostedService",
                "CIM_ControllerConfigurationService");
            int count = 0;
			while( cntrlNames.hasMoreElements() )
            {
				// The first name is kept. On the second iteration the counter reaches 2 before
				// nextElement is called, so the loop throws BTM0153E without reading further. One
				// service returns it, two give BTM0153E, and none leaves cntrlCop null.
				if( ++count == 1 )
					cntrlCop = ( CIMObjectPath )cntrlNames.nextElement();
                if( count > 1 )
                {
					if( TraceLogger.enableTrace )
                        TraceLogger.exit ( controlAccessV28Class.getName(),
							"getControllerConfigurationService" );
                    throw new StorageException(
							"BTM0153E",
                            new Object[] {subsystem});
                }
            }
        }
        catch( CIMException ce )
        {
            if( TraceLogger.enableTrace )
                TraceLogger.exception( controlAccessV28Class.getName(),
					"getControllerConfigurationService", ce );
            // CIM failures become BTM0135E with a BTM0002E child that names this method and holds
            // the CIMException.
            StorageException se = new StorageException(
				"BTM0135E", new Object[] {subsystem} );
            se.addException( new StorageException(
				"BTM0002E", new Object[] {methodName}, null, ce ));
            if( TraceLogger.enableTrace )
                TraceLogger.exit ( controlAccessV28Class.getName(),
					"getControllerConfigurationService" );
            throw se;
        }

		// An empty result is its own error, BTM0154E, distinct from the duplicate case.
		if( cntrlCop == null )
        {
            if( TraceLogger.enableTrace )
                TraceLogger.exit ( controlAccessV28Class.getName(),
					"getControllerConfigurationService" );
            throw new StorageException( "BTM0154E",
                new Object[] { subsystem } );
        }

		if( TraceLogger.enableTrace )
            TraceLogger.exit ( controlAccessV28Class.getName(),
				"getControllerConfigurationService", cntrlCop);
        return ( cntrlCop );
    }
    
    /*=====================================================================*/
    /* get the PrivilegeManagementService                                  */
    /* Input parameter: StorageSystem object path */
    /*=====================================================================*/
    private CIMObjectPath getPrivilegeManagementService(
		CIMObjectPath subsystem)
	throws StorageException
    {
		if ( TraceLogger.enableTrace )
			TraceLogger.entry ( controlAccessV28Class.getName(),
				"getPrivilegeManagementService", "subsystem" );
		String methodName = "getPrivilegeManagementService";
        CIMObjectPath privCop = null;
        try
        {
			// Same single-result rule as getControllerConfigurationService, but for
			// CIM_PrivilegeManagementService: BTM0151E for several, BTM0152E for none and BTM0138E
			// for CIM errors.
			Enumeration privNames = tivClient.associatorNames(
				subsystem,
				"CIM_HostedService",
				"CIM_PrivilegeManagementService");
			int count = 0;
			while( privNames.hasMoreElements() )
            {
				if( ++count == 1 )
					privCop = ( CIMObjectPath )privNames.nextElement();
                if( count > 1 )
                {
                    if( TraceLogger.enableTrace )
                        TraceLogger.exit ( controlAccessV28Class.getName(),
							"getPrivilegeManagementService" );
                    throw new StorageException(
							"BTM0151E",
                            new Object[] {subsystem});
                }
            }
        }
        catch( CIMException ce )
        {
            if( TraceLogger.enableTrace )
                TraceLogger.exception( controlAccessV28Class.getName(),
					"getPrivilegeManagementService", ce );
            StorageException se = new StorageException(
				"BTM0138E", new Object[] {subsystem} );
            se.addException( new StorageException(
				"BTM0002E", new Object[] {methodName}, null, ce ));
            if( TraceLogger.enableTrace )
                TraceLogger.exit ( controlAccessV28Class.getName(),
					"getPrivilegeManagementService" );
            throw se;
        }

		if( privCop == null )
        {
			if( TraceLogger.enableTrace )
                TraceLogger.exit ( controlAccessV28Class.getName(),
					"getPrivilegeManagementService" );
            throw new StorageException( "BTM0152E",
                new Object[] { subsystem } );
        }

		if( TraceLogger.enableTrace )
			TraceLogger.exit ( controlAccessV28Class.getName(),
				"getPrivilegeManagementService", privCop);
        return ( privCop );
    }

    
    /*=====================================================================*/
    /* get the clone controller                                            */
    /*=====================================================================*/
    private CIMObjectPath getCloneController(
        CIMObjectPath subsystem,
        CIMObjectPath cntrlSrv,
        CIMObjectPath hardwareAccount,
        CIMObjectPath fcport)
		throws StorageException
    {
		if ( TraceLogger.enableTrace )
			TraceLogger.entry ( controlAccessV28Class.getName(),
				"getCloneController",
				"subsystem, cntrlSrv, hardwareAccount, fcport" );
		
		String methodName = "getCloneController";
		// the flag describes only the controller returned by this call
		clonedController = false;
        String fcstr = null;                    // fc port model as a string
		
		
		CIMObjectPath ctrlav = null;            // the cloned Controller
        CIMObjectPath privilegeCOP = null;      // privilege model path
        CIMObjectPath cloneController = null;   // clone Controller model
        CIMObjectPath fcportctrl = null;        // fc port of a cloned controller
        boolean found = false;
		Enumeration privileges;				// privileges list
        Enumeration cntrlEnum = null;			

		try
        {
            // Walks every privilege held by the hardware account through CIM_AuthorizedSubject
            // and, for each privilege, the controllers it targets through CIM_AuthorizedTarget.
            privileges = tivClient.associatorNames(hardwareAccount,
				"CIM_AuthorizedSubject",
				"CIM_Privilege");
            while (privileges.hasMoreElements())  {
				privilegeCOP = (CIMObjectPath)privileges.nextElement();

				cntrlEnum = tivClient.associatorNames(privilegeCOP,
					"CIM_AuthorizedTarget",
					"CIM_SCSIProtocolController");

				// Only the first controller of each privilege is examined; further targets of the
				// same privilege are not compared.
				if (cntrlEnum.hasMoreElements()) {
					cloneController = (CIMObjectPath)cntrlEnum.nextElement();

					// first of all let's get the port of this controller
					fcportctrl = getFCPortOfController(cloneController); 
					if (fcportctrl == null) 
						continue;
	
					// let's compare the connected fcports
					fcstr = fcportctrl.toString();
					// Ports match only when the string forms of their object paths are equal, and
					// the first matching controller ends the search.
					if (fcstr.equals(fcport.toString())) {
						found = true;
						ctrlav = cloneController;
						break;
					} // if
				} // if
            } // while

			// With no match, a controller is created only for a non-null vendor other than the
			// special-cased one. A null vendor, as set by unassignPath, or the special-cased
			// vendor leaves ctrlav null.
			if (!found) 
    			if (vendor != null)
        			if (!vendor.equalsIgnoreCase("IBM")) 
						ctrlav = createController(fcport, cntrlSrv);
        } // try
        catch (Exception e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(controlAccessV28Class.getName(), "getCloneController", e );
            
			StorageException se = new StorageException(
                "BTM0113E", new Object[] {subsystem, hardwareAccount, fcport});
			// Every failure during the search is reported as BTM0113E naming the system, account
			// and port. CIM errors get a BTM0002E child, storage errors are nested as they are,
			// and anything else becomes the cause.
			if (e instanceof CIMException)
				se.addException(new StorageException( 
					"BTM0002E", 
					new Object[] {methodName}, null, e ));
			else 
				if (e instanceof StorageException) {
					StorageException se2 = (StorageException)e;
					se.addException(se2);
				} else
					se = new StorageException(
						"BTM0113E", new Object[] {subsystem, hardwareAccount, fcport}, 
					null, e);
			
			if (TraceLogger.enableTrace)
				TraceLogger.exit(controlAccessV28Class.getName(), "getCloneController");
			
			throw se; 
        } // catch
            
		// Reached without an exception but also without a controller; the no-create cases above
		// end here as BTM0114E.
		if (ctrlav == null) 
		{
			if( TraceLogger.enableTrace )
				TraceLogger.exit ( controlAccessV28Class.getName(),
					"getCloneController" );
			throw new StorageException( "BTM0114E", new Object[]
                {subsystem, hardwareAccount, fcport} );
		}
		
		if( TraceLogger.enableTrace )
            TraceLogger.exit( controlAccessV28Class.getName(),
				"getCloneController", ctrlav );
        return ctrlav;
    }        
    
    /**
     * Returns the first CIM_FCPort linked to the controller through CIM_ProtocolControllerForPort.
     * It never returns null: it throws BTM0120E when there is no port and BTM0119E, with a
     * BTM0002E child, on CIM errors.
     */
    public CIMObjectPath getFCPortOfController(CIMObjectPath	controller)
		throws StorageException
    {
    	if ( TraceLogger.enableTrace )
			TraceLogger.entry( controlAccessV28Class.getName(),
				"getFCPortOfController", "controller" );
    	
    	String methodName = "getFCPortOfController";
    	CIMObjectPath portpath = null;
		
        try {
			Enumeration ports = tivClient.associatorNames(controller,
				"CIM_ProtocolControllerForPort",
				"CIM_FCPort");
			if (ports.hasMoreElements())
				portpath = (CIMObjectPath)ports.nextElement();
		} catch (CIMException ce)
		{
			if (TraceLogger.enableTrace)
	            TraceLogger.exception(controlAccessV28Class.getName(),
					"getFCPortOfController",
					ce);

			StorageException se = new StorageException(
				"BTM0119E", new Object[] {controller});
			se.addException(new StorageException(
				"BTM0002E", new Object[] {methodName}, null, ce));
			if( TraceLogger.enableTrace )
				TraceLogger.exit( controlAccessV28Class.getName(),
					"getFCPortOfController" );
			throw se;
		}

		if( portpath == null )
        {
			StorageException se = new StorageException(
				"BTM0120E", new Object[] {controller});
            if (TraceLogger.enableTrace)
                TraceLogger.exit(controlAccessV28Class.getName(),
					"getFCPortOfController");
			throw se;
        }

		if( TraceLogger.enableTrace )
			TraceLogger.exit ( controlAccessV28Class.getName(), 
				"getFCPortOfController", portpath);
		return (portpath);
    }
  
    /**
     * Creates a protocol controller on the given FC port by calling
     * CreateProtocolControllerWithPorts on the controller configuration service, and returns the
     * path found in the first output argument.
     */
    private CIMObjectPath createController(CIMObjectPath fcport,
		CIMObjectPath cntrlSrv)
		throws CreateViewException
	{
		if ( TraceLogger.enableTrace )
			TraceLogger.entry( controlAccessV28Class.getName(), "createController",
				"fcport, cntrlSrv" );
		
	    Vector outParams;
    	Vector inParams;
    	
    	CIMObjectPath cop = null;
    	
		try {
			// The extrinsic method takes port DeviceIDs rather than object paths, so the port's
			// DeviceID property is read and wrapped in a one-element Vector.
			String deviceID = (String)tivClient.getValue(fcport, "DeviceID");
			Vector sfcPorts = new Vector();
			sfcPorts.addElement(deviceID);
			
			outParams = new Vector();
			inParams = new Vector();
		
			// Ports - the device ID of the FC port
			CIMArgument arg=new CIMArgument("Ports", new CIMValue(sfcPorts, 
				CIMDataType.getPredefinedType(24)));
			inParams.addElement(arg);

			// A nonzero return code means the method failed; the code is wrapped in an
			// ExtrinsicMethodException and nested under BTM0136E.
			int rc = tivClient.invokeMethod(cntrlSrv ,
				"CreateProtocolControllerWithPorts",
				inParams,
				outParams);
			if (rc != 0) {
				ExtrinsicMethodException methodException = 
					new ExtrinsicMethodException(
						"CreateProtocolControllerWithPorts", rc);
				CreateViewException se = new CreateViewException( "BTM0136E", 
					new Object[] {fcport, cntrlSrv} );
				se.addException(methodException);				
				if (TraceLogger.enableTrace)
					TraceLogger.exit( controlAccessV28Class.getName(), "createController" );
				throw se;
			} // if

			// A zero return with no output argument cannot yield a controller path, so a
			// CIMException carrying CIM_ERR_NO_SUCH_PROPERTY is built only to be nested in the
			// BTM0136E report.
			if( outParams.size() < 1 )
            {
                CIMException ce = new CIMException(
					"CIM_ERR_NO_SUCH_PROPERTY");
                CreateViewException se = new CreateViewException(
					"BTM0136E", new Object[] {fcport, cntrlSrv} );
				se.addException(new StorageException(
					"BTM0002E", new Object[] {ce.toString()}, null, ce));
				if( TraceLogger.enableTrace )
					TraceLogger.exit( controlAccessV28Class.getName(),
						"createController" );
				throw se;
            } // if

    		// The first output argument is taken as the new controller's object path; a value of
    		// any other type would fail the cast.
    		CIMArgument argout = (CIMArgument) outParams.elementAt( 0 );
    		cop = ( CIMObjectPath )argout.getValue().getValue();
    		
    		// Set last, so a failure anywhere above leaves the flag false, and assignPath then
    		// neither grants access nor deletes a controller it did not make.
    		clonedController = true;
		} catch (CIMException ce) {
    		if( TraceLogger.enableTrace )
				TraceLogger.exception( controlAccessV28Class.getName(), "createController", ce );
			if( TraceLogger.enableTrace )
				TraceLogger.exit( controlAccessV28Class.getName(), "createController" );
			// CIM errors thrown by the client become BTM0136E with the CIMException as cause.
			throw new CreateViewException( "BTM0136E", 
    			new Object[] {fcport, cntrlSrv}, null, ce );
		} // catch
		
		if ( TraceLogger.enableTrace )
			TraceLogger.exit( controlAccessV28Class.getName(), "createController", cop);
    	return cop;
	} // of createController 

    /**
     * Deletes a controller through DeleteView on the controller configuration service; a nonzero
     * code or a CIM error becomes DeleteViewException BTM0137E. assignPath calls it only for a
     * controller it created.
     */
    private void removeController(CIMObjectPath controller,
		CIMObjectPath cntlrServ)
		throws DeleteViewException 
    {
    	if ( TraceLogger.enableTrace )
	 	   TraceLogger.entry ( controlAccessV28Class.getName(),
    	    "removeController", "controller, cntlrServ" );
    	
	    Vector outParams = null;
    	Vector inParams = null;
		CIMArgument arg = null;
        
		outParams = new Vector();
        inParams = new Vector();
    
		// Controller CIMObjectPath
        arg = new CIMArgument("Controller", 
			new CIMValue(controller, 
			CIMDataType.getPredefinedType(14)));
        inParams.addElement(arg);
        
        try {
			int rc = tivClient.invokeMethod(cntlrServ , 
				"DeleteView", 
				inParams, 
				outParams);
			if (rc != 0) {
				ExtrinsicMethodException methodException = 
					new ExtrinsicMethodException("DeleteView", rc);
				DeleteViewException se = new DeleteViewException( "BTM0137E", 
					new Object[] {controller} );
				se.addException(methodException);
				if (TraceLogger.enableTrace)
					TraceLogger.exit( controlAccessV28Class.getName(), "removeController" );
				throw se;
			} // if
    	} catch (CIMException ce) {
    		if( TraceLogger.enableTrace )
    			TraceLogger.exception( controlAccessV28Class.getName(), "removeController", ce );
            if( TraceLogger.enableTrace )
	            TraceLogger.exit( controlAccessV28Class.getName(), "removeController" );
			throw new DeleteViewException( "BTM0137E", 
    			new Object[] {controller}, null, ce );
    	} // catch
    	
    	if ( TraceLogger.enableTrace )
		   TraceLogger.exit( controlAccessV28Class.getName(), "removeController" );

    } // of removeController
    
    /**
     * Grants the hardware account access to the controller through AssignAccess on the privilege
     * management service. Failures are thrown as AssignAccessException, the type assignPath checks
     * to decide that the attach must be undone.
     */
    private void assignAccess(CIMObjectPath hardwareAccount, CIMObjectPath controller,
    	CIMObjectPath privilegeService) throws AssignAccessException
    {
    	if ( TraceLogger.enableTrace )
	 	   TraceLogger.entry ( controlAccessV28Class.getName(),
    	    "assignAccess", "hardwareAccount, controller, privilegeService" );

	    
		CIMArgument arg = null;
        Vector outParams = new Vector();
        Vector inParams = new Vector();
		
    	// Subject
        arg = new CIMArgument("Subject", 
			new CIMValue(hardwareAccount, 
			CIMDataType.getPredefinedType(14)));
        inParams.addElement(arg);
    	// Target 
        arg = new CIMArgument("Target", 
			new CIMValue(controller, 
			CIMDataType.getPredefinedType(14)));
        inParams.addElement(arg);
        try {
			int rc = tivClient.invokeMethod(privilegeService , 
				"AssignAccess", 
				inParams, 
				outParams);
			if (rc != 0) {
		    	ExtrinsicMethodException methodException = 
					new ExtrinsicMethodException("AssignAccess", rc);
        		AssignAccessException aae = new AssignAccessException( 
    				"BTM0139E", new Object[] {hardwareAccount, controller, 
    				privilegeService });
        		aae.addException(methodException);
				if (TraceLogger.enableTrace)
					TraceLogger.exit( controlAccessV28Class.getName(), "assignAccess" );
				throw aae;
			} // if
    	} catch (CIMException ce) {
    		if( TraceLogger.enableTrace )
    			TraceLogger.exception( controlAccessV28Class.getName(), "assignAccess", ce );
            if( TraceLogger.enableTrace )
	            TraceLogger.exit( controlAccessV28Class.getName(), "assignAccess" );
    		throw new AssignAccessException( "BTM0139E", 
    			new Object[] {hardwareAccount, controller, privilegeService}, null,
    			ce );
    	} // catch

    	if ( TraceLogger.enableTrace )
		   TraceLogger.exit( controlAccessV28Class.getName(), "assignAccess" );

    }
       
    /**
     * Revokes the account's access to the controller through RemoveAccess, passing Subject, a null
     * Access and Target; a nonzero code or a CIM error becomes RemoveAccessException BTM0140E.
     */
    private void removeAccess(CIMObjectPath hardwareAccount, CIMObjectPath controller, CIMObjectPath privilegeService) throws RemoveAccessException
    {
    	if ( TraceLogger.enableTrace )
	 	   TraceLogger.entry ( controlAccessV28Class.getName(),
    	    "removeAccess", "hardwareAccount, controller, privilegeService" );

	    
		CIMArgument arg = null;
        Vector outParams = new Vector();
        Vector inParams = new Vector();
		
    	// Subject
        arg = new CIMArgument("Subject", 
			new CIMValue(hardwareAccount, 
			CIMDataType.getPredefinedType(14)));
        inParams.addElement(arg);
    	// Access
        arg = new CIMArgument("Access", new CIMValue(null, 
			CIMDataType.getPredefinedType(14)));
        inParams.addElement(arg);
    	// Target 
        arg = new CIMArgument("Target", 
			new CIMValue(controller, 
			CIMDataType.getPredefinedType(14)));
        inParams.addElement(arg);
        try {
			int rc = tivClient.invokeMethod(privilegeService , 
				"RemoveAccess", 
				inParams, 
				outParams);
			if (rc != 0) {
		    	ExtrinsicMethodException methodException = 
					new ExtrinsicMethodException("RemoveAccess", rc);
        		RemoveAccessException rae = new RemoveAccessException( 
    				"BTM0140E", new Object[] {hardwareAccount, controller, 
    				privilegeService });
        		rae.addException(methodException);
				if (TraceLogger.enableTrace)
					TraceLogger.exit( controlAccessV28Class.getName(), "removeAccess" );
				throw rae;
			} // if
    	} catch (CIMException ce) {
    		if( TraceLogger.enableTrace )
    			TraceLogger.exception( controlAccessV28Class.getName(), "removeAccess",ce );
            if( TraceLogger.enableTrace )
	            TraceLogger.exit( controlAccessV28Class.getName(), "removeAccess" );
    		throw new RemoveAccessException( "BTM0140E", 
    			new Object[] {hardwareAccount, controller, privilegeService}, null,
    			ce );
    	} // catch

    	if ( TraceLogger.enableTrace )
		   TraceLogger.exit( controlAccessV28Class.getName(), "removeAccess" );


    }
       
    /*==========================================================*/
    /** attach a volume to a controller (of this path)          */
    /**                                                         */
    /** Input parameters:                                       */
    /**   volume path                                           */
    /**   controller path                                       */
    /**   cntlrServ - the controller service for this subsystem */
    /*==========================================================*/
    private void attachVolume(
        CIMObjectPath volume,
        CIMObjectPath controller,
        CIMObjectPath cntlrServ)
		throws AttachDeviceException
    {
    	if ( TraceLogger.enableTrace )
	 	   TraceLogger.entry ( controlAccessV28Class.getName(),
    	    "attachVolume", "volume, controller, cntlrServ" );

	    Vector outParams = null;
    	Vector inParams = null;
		CIMArgument arg = null;
        
		outParams = new Vector();
        inParams = new Vector();
    
		// Volume CIM Object path
        arg = new CIMArgument("Device", 
			new CIMValue(volume, 
			CIMDataType.getPredefinedType(14)));
        inParams.addElement(arg);
    	// DeviceNumber - not specified
        arg=new CIMArgument("DeviceNumber", 
			new CIMValue(( String ) null, 
			CIMDataType.getPredefinedType(8)));
        // DeviceNumber is sent as a null string value, so this code supplies no device number of
        // its own.
        inParams.addElement(arg);
    	// ProtocolController - the path model for the controller
        arg = new CIMArgument("ProtocolController", 
			new CIMValue(controller, 
			CIMDataType.getPredefinedType(14)));
        inParams.addElement(arg);
        
        try
        {
			// A nonzero return code and a CIM error both become AttachDeviceException BTM0141E;
			// the first also nests an ExtrinsicMethodException that holds the code.
			int rc = tivClient.invokeMethod(cntlrServ , 
				"AttachDevice", 
				inParams, 
				outParams);
			if (rc != 0) {
				ExtrinsicMethodException methodException = 
					new ExtrinsicMethodException("AttachDevice", rc);
		        AttachDeviceException ade = new AttachDeviceException("BTM0141E",
		            new Object[]{volume, controller, cntlrServ});
				ade.addException(methodException);
				if ( TraceLogger.enableTrace )
					TraceLogger.exit ( controlAccessV28Class.getName(), "attachVolume");
				throw ade;
			} //if
        } catch( CIMException ce )
        {
            if( TraceLogger.enableTrace )
                TraceLogger.exception( controlAccessV28Class.getName(), "attachVolume", ce );
            
			if( TraceLogger.enableTrace )
                TraceLogger.exit ( controlAccessV28Class.getName(), "attachVolume" );
    
			throw new AttachDeviceException("BTM0141E",
            	new Object[]{volume, controller, cntlrServ}, null, ce);
        }

		if ( TraceLogger.enableTrace )
			TraceLogger.exit ( controlAccessV28Class.getName(), "attachVolume" );            
	} // of attachVolume
    
    /*==========================================================*/
    /** remove the volume from a controller (from a host)       */
    /**                                                         */
    /** Input parameters:                                       */
    /**   volume path                                           */
    /**   controller path                                       */
    /**   cntlrServ - the controller service for this subsystem */
    /*==========================================================*/
    private void removeVolume(
        CIMObjectPath volume,
        CIMObjectPath controller,
        CIMObjectPath cntlrServ)
		throws RemoveDeviceException
    {
    	if ( TraceLogger.enableTrace )
	 	   TraceLogger.entry ( controlAccessV28Class.getName(),
    	    "removeVolume", "volume, controller, cntlrServ" );

	    Vector outParams = null;
    	Vector inParams = null;
		CIMArgument arg = null;
        
		outParams = new Vector();
        inParams = new Vector();
    
		// Volume CIM Object path
        arg = new CIMArgument("Device", 
			new CIMValue(volume, 
			CIMDataType.getPredefinedType(14)));
        inParams.addElement(arg);
    	// ProtocolController - the path model for the controller
        arg = new CIMArgument("ProtocolController", 
			new CIMValue(controller, 
			CIMDataType.getPredefinedType(14)));
        inParams.addElement(arg);
        
        try
        {
			// Sends the same Device and ProtocolController pair as detachVolume but calls
			// RemoveDevice; callers choose it when the client's CIM package is not 15.
			int rc = tivClient.invokeMethod(cntlrServ , 
				"RemoveDevice", 
				inParams, 
				outParams);
			if (rc != 0) {		
		    	ExtrinsicMethodException methodException = 
					new ExtrinsicMethodException("RemoveDevice", rc);
		        RemoveDeviceException rde = new RemoveDeviceException("BTM0142E",
		            new Object[]{volume, controller, cntlrServ});
				rde.addException(methodException);
				if ( TraceLogger.enableTrace )
					TraceLogger.exit ( controlAccessV28Class.getName(), "removeVolume");
				throw rde;
			} //if
        } catch( CIMException ce )
        {
            if( TraceLogger.enableTrace )
                TraceLogger.exception( controlAccessV28Class.getName(), 
					"removeVolume", ce );
            
			if( TraceLogger.enableTrace )
                TraceLogger.exit ( controlAccessV28Class.getName(), "removeVolume" );
    
			throw new RemoveDeviceException("BTM0142E",
            	new Object[]{volume, controller, cntlrServ}, null, ce);
        }

		if ( TraceLogger.enableTrace )
			TraceLogger.exit ( controlAccessV28Class.getName(), "removeVolume" );            
	} // of removeVolume

    /*==========================================================*/
    /** detach the volume from a controller (from a host)       */
    /**                                                         */
    /** Input parameters:                                       */
    /**   volume path                                           */
    /**   controller path                                       */
    /**   cntlrServ - the controller service for this subsystem */
    /*==========================================================*/
    private void detachVolume(
        CIMObjectPath volume,
        CIMObjectPath controller,
        CIMObjectPath cntlrServ)
		throws DetachDeviceException
    {
    	if ( TraceLogger.enableTrace )
	 	   TraceLogger.entry ( controlAccessV28Class.getName(),
    	    "detachVolume", "volume, controller, cntlrServ" );

	    Vector outParams = null;
    	Vector inParams = null;
		CIMArgument arg = null;
        
		outParams = new Vector();
        inParams = new Vector();
    
		// Volume CIM Object path
        arg = new CIMArgument("Device", 
			new CIMValue(volume, 
			CIMDataType.getPredefinedType(14)));
        inParams.addElement(arg);
    	// ProtocolController - the path model for the controller
        arg = new CIMArgument("ProtocolController", 
			new CIMValue(controller, 
			CIMDataType.getPredefinedType(14)));
        inParams.addElement(arg);
        
        try
        {
			// DetachDevice failures reuse BTM0142E, the same ID as removeVolume, so only the
			// exception class, DetachDeviceException, tells the two apart.
			int rc = tivClient.invokeMethod(cntlrServ , 
				"DetachDevice", 
				inParams, 
				outParams);
			if (rc != 0) {		
		    	ExtrinsicMethodException methodException = 
					new ExtrinsicMethodException("DetachDevice", rc);
		        DetachDeviceException dde = new DetachDeviceException("BTM0142E",
		            new Object[]{volume, controller, cntlrServ});
				dde.addException(methodException);
				if ( TraceLogger.enableTrace )
					TraceLogger.exit ( controlAccessV28Class.getName(), "detachVolume");
				throw dde;
			} //if
        } catch( CIMException ce )
        {
            if( TraceLogger.enableTrace )
                TraceLogger.exception( controlAccessV28Class.getName(), 
					"detachVolume", ce );
            
			if( TraceLogger.enableTrace )
                TraceLogger.exit ( controlAccessV28Class.getName(), "detachVolume" );
    
			throw new DetachDeviceException("BTM0142E",
            	new Object[]{volume, controller, cntlrServ}, null, ce);
        }

		if ( TraceLogger.enableTrace )
			TraceLogger.exit ( controlAccessV28Class.getName(), "detachVolume" );            
	} // of detachVolume

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, which is unchecked, so the method
     * can be used in a static field initializer, where checked exceptions cannot be thrown.
     */
    static Class
    classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
