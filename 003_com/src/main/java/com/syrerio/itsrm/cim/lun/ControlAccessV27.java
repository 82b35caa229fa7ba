/*
 * Grants and revokes a storage volume's access over a list of host paths through a WBEM/CIM
 * client. assign and unassign first resolve the volume's object path, its storage system and that
 * system's one authorization service. They then walk the paths in order through assignPath or
 * unassignPath, and if one fails part way they undo the paths already done, in reverse order. Each
 * path resolves a hardware account and FC port and finds the controller whose port matches; when
 * assigning for a non-IBM vendor with no match, it creates one with CreateView on the system's
 * single controller. It then attaches or detaches the volume, and grants or removes access when a
 * controller was created. The fields vendor and clonedController, and the inherited ha_assigned
 * and ha_unassigned lists, carry state between these calls within one operation.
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
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMValue;

/**
 * Relies on the superclass for tivClient, getHardwareAccount, getFCPort and the ha_assigned and
 * ha_unassigned lists, which hold the path strings of accounts already handled for IBM volumes.
 */
public class ControlAccessV27  extends CommonControlAccess  {

	private static final String CLASS = ControlAccessV27.class.getName();
	/**
	 * True only after createController has made a controller view; assignPath resets it before
	 * each lookup and reads it after attachVolume to decide whether access must be granted and, on
	 * failure, whether the view must be deleted.
	 */
	private boolean clonedController = false;
	/**
	 * Vendor string taken from the volume being handled. A case-insensitive "IBM" turns on
	 * per-account skipping through ha_assigned and ha_unassigned, any other non-null value lets
	 * getCloneController create a controller, and null disables both.
	 */
	private String vendor = null;
	
    /**
     * The client goes to the superclass, which holds it as tivClient for every CIM call made here.
     */
    public ControlAccessV27(TivCIMClient tivClient) {
        super(tivClient);
    }

    

	/**
	 * Assigns the volume on every path in list order; pathstolun must hold only PathToLUN
	 * elements. On a failure the paths already done are unassigned again before a StorageException
	 * is thrown.
	 */
	public void assign(Vector pathstolun, Volume volume)
			throws StorageException {
		final String methodName = "assign";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, "pathstolun, volume");
        }
        
        // Cleared at the start so a value left by an earlier call cannot affect this operation.
        this.clonedController = false;
        int pathsAssigned = 0;
        CIMObjectPath volpath = null;
        CIMObjectPath subsystem = null;
        CIMObjectPath authSrv = null;
        
        try {
        	// A null volume leaves vendor unset and then fails at getObjPathString with a
        	// NullPointerException, which the catch below wraps as BTM0127E like any other lookup
        	// failure.
        	if(volume != null) {
        		this.vendor = volume.getVendor();
        	}
        	// Each lookup needs the one before: the storage system is found from the volume path,
        	// and the authorization service from the system.
        	volpath = ObjectPathFactory.
				buildCIMObjectPath(volume.getObjPathString());
            subsystem = CIMCommonTool.getStorageSystemPath(volpath, this.tivClient);
            authSrv = getAuthorizationService(subsystem);
        }
        catch(Exception e) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, e);
            }
        	StorageException se = null;
        	// A StorageException is nested under a fresh BTM0127E rather than set as its cause, so
        	// its own chain of nested messages is kept.
        	if(e instanceof StorageException) {
        		se = new StorageException("BTM0127E", null);
        		se.addException((StorageException) e);
			}
    		else {
            	se = new StorageException("BTM0127E", null, null, e);
			}
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASS, methodName);
            }
            throw se;
        }
        
        try {
            PathToLUN ptl = null;
            // pathsAssigned counts only the paths whose assignPath returned, so on failure it
            // equals the index of the failing path.
            for(int paths=0; paths<pathstolun.size(); paths++) {
            	ptl = (PathToLUN) pathstolun.elementAt(paths);
                assignPath(subsystem, authSrv, ptl, volpath);
                pathsAssigned++;
            }
        }
        catch(Exception e) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, e);
            }
        	StorageException se = null;
            // Example: paths 0 to 2 succeed and path 3 fails, so pathsAssigned is 3 and BTM0130E
            // carries 3. Paths 2, 1 and 0 are then unassigned in that order, and each unassign
            // failure is collected rather than stopping the loop.
            if(pathsAssigned > 0) {
	            Integer pathsA = Integer.valueOf(pathsAssigned);
	            StorageException se2 = new StorageException("BTM0130E", new Object[]{pathsA});
	            PathToLUN ptl = null;
	            for(int j=(pathsAssigned-1); j>=0; j--) {
	            	ptl = (PathToLUN) pathstolun.elementAt(j);
	                try {
	                    unassignPath(subsystem, authSrv, ptl, volpath);
	                }
	                catch(StorageException ue) {
	                	se2.addException(ue);
	                }
	            }
            	// The rollback report is attached to the original StorageException itself, so the
            	// caller gets the first failure with the undo results nested; any other exception
            	// becomes the cause of a new BTM0133E.
            	if(e instanceof StorageException) {
            		se = (StorageException) e;
            		se.addException(se2);
       		    }
            	else {
            		se = new StorageException("BTM0133E", null, null, e);
            		se.addException(se2);
           		 }
            	if (TraceLogger.enableTrace) {
            	    TraceLogger.exit(CLASS, methodName);
            	}
            	throw se;
            }
            else {
            	if(e instanceof StorageException) {
            		 if (TraceLogger.enableTrace) {
                    	TraceLogger.exit(CLASS, methodName);
                	 }
                     throw (StorageException) e;
           		}
            	else {
            	 	se = new StorageException("BTM0133E", null, null, e);
		            if (TraceLogger.enableTrace) {
		                TraceLogger.exit(CLASS, methodName);
		            }
		            throw se;
				}
            }
        }
        finally {
        	// Runs on success and failure alike. For IBM volumes it empties both account lists, so
        	// the next operation starts with no account treated as done, and it resets vendor.
        	if(this.vendor != null && this.vendor.equalsIgnoreCase("IBM")) {
	        	this.ha_assigned.clear();
	        	this.ha_unassigned.clear();
	        	this.vendor = null;
        	}
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, methodName);
        }
	}
	
	
	/**
	 * Handles one path: find its controller, attach the volume to it, and grant the account access
	 * only when that controller was just created. On an AssignAccessException it tries to undo the
	 * attach and the new controller, and every failure is rethrown as BTM0128E, which lists the
	 * paths involved.
	 */
	private void assignPath(CIMObjectPath subsystem, CIMObjectPath authSrv,
			PathToLUN ptl, CIMObjectPath volpath) throws StorageException {
		
        final String methodName = "assignPath";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, "subsystem, authSrv, ptl, volpath");
        }
        
        CIMObjectPath hardwareAccount = null;
        // clonedController is instance state set by createController and read after it; it is
        // reset to false here before each path's lookup, so it is true only when this path
        // created the controller.
        CIMObjectPath fcPort = null;
        CIMObjectPath controller = null;
        
        try {
            // getHardwareAccount and getFCPort are inherited and turn the PathToLUN into the
            // account and port object paths used for matching below.
            hardwareAccount = getHardwareAccount(ptl);
            //Only need to execute the processing code below if hardwareAccount previously not seen
            if(this.vendor != null && this.vendor.equalsIgnoreCase("IBM") && 
        		ha_assigned.contains(hardwareAccount.toString())) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(CLASS, methodName);
                }
            	return;
			}
            fcPort = getFCPort(ptl);
            this.clonedController = false;
            controller = getCloneController(subsystem, hardwareAccount, fcPort);
            // The volume is attached whether the controller was found or created. A found
            // controller was reached through the account's own authorization subject link, so only
            // a created one needs assignAccess.
            attachVolume(volpath, controller);
            if(this.clonedController) {
            	assignAccess(hardwareAccount, controller, authSrv);
            }
        }
        catch(StorageException se) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, se);
            }
            StorageException ae = new StorageException("BTM0128E", 
            	new Object[]{volpath, hardwareAccount, fcPort, subsystem, 
            	controller, authSrv});
            // Only a failed grant triggers cleanup, since by then the attach has succeeded. If the
            // detach fails the controller is not removed, and each cleanup failure is nested under
            // BTM0128E.
            if(se instanceof AssignAccessException) {
	            try {
	                detachVolume(volpath, controller);
	                if(this.clonedController) {
	            		try {
	                		removeController(controller);
	            		}
	            		catch(DeleteViewException dve) {
	            			ae.addException(dve);
	        			}
	                }
	            }
	            catch(RemoveDeviceException rde) {
	            	ae.addException(rde);
	            }
            }
            // The triggering exception is added after any cleanup failures.
            ae.addException(se);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASS, methodName);
            }
            throw ae;
        }
        finally {
            // Also runs after the early return and after failures, so for IBM the account string
            // is recorded even when this path failed. Later paths with the same account in this
            // operation are then skipped, and a repeated account is appended again.
            if(this.vendor != null && this.vendor.equalsIgnoreCase("IBM") && hardwareAccount != null) {
            	this.ha_assigned.addElement(hardwareAccount.toString());
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, methodName);
        }
	}
	
	
	/**
	 * Mirror of assign: unassigns the volume on every path in order. After a failure part way, it
	 * reassigns the paths already done, in reverse order, and collects any reassign failures under
	 * BTM0131E.
	 */
	public void unassign(Vector pathstolun, Volume volume)
			throws StorageException {
		final String methodName = "unassign";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, "pathstolun, volume");
        }
        
        this.clonedController = false;
        int pathsUnassigned = 0;
        CIMObjectPath volpath = null;
        CIMObjectPath subsystem = null;
        CIMObjectPath authSrv = null;
        
        try {
        	if(volume != null) {
        		this.vendor = volume.getVendor();
        	}
        	volpath = ObjectPathFactory.
				buildCIMObjectPath(volume.getObjPathString());
            subsystem = CIMCommonTool.getStorageSystemPath(volpath, this.tivClient);
            authSrv = getAuthorizationService(subsystem);
        }
        catch(Exception e) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, e);
            }
        	StorageException se = null;
        	if(e instanceof StorageException) {
        		se = new StorageException("BTM0127E", null);
        		se.addException((StorageException) e);
			}
    		else {
            	se = new StorageException("BTM0127E", null, null, e);
			}
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASS, methodName);
            }
            throw se;
        }
        
        try {
            PathToLUN ptl = null;
            for(int paths=0; paths<pathstolun.size(); paths++) {
            	ptl = (PathToLUN) pathstolun.elementAt(paths);
                unassignPath(subsystem, authSrv, ptl, volpath);
                // Counts only completed paths; for example, a failure on the second path leaves 1,
                // so only the first path is reassigned.
                pathsUnassigned++;
            }
        }
        catch(Exception e) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, e);
            }
        	StorageException se = null;
            if(pathsUnassigned > 0) {
	            Integer pathsU = Integer.valueOf(pathsUnassigned);
	            StorageException se2 = new StorageException("BTM0131E", new Object[]{pathsU});
	            PathToLUN ptl = null;
	            // Rollback goes through assignPath, so for a non-IBM vendor it may create a new
	            // controller view where none matches.
	            for(int j=(pathsUnassigned-1); j>=0; j--) {
	            	ptl = (PathToLUN) pathstolun.elementAt(j);
	                try {
	                    assignPath(subsystem, authSrv, ptl, volpath);
	                }
	                catch(StorageException ae) {
	                	se2.addException(ae);
	                }
	            }
            	if(e instanceof StorageException) {
            		se = (StorageException) e;
            		se.addException(se2);
       		    }
            	else {
            		se = new StorageException("BTM0134E", null, null, e);
            		se.addException(se2);
           		}
            	if (TraceLogger.enableTrace) {
            	    TraceLogger.exit(CLASS, methodName);
            	}
            	throw se;
    		}
            else {
            	if(e instanceof StorageException) {
            		 if (TraceLogger.enableTrace) {
                    	TraceLogger.exit(CLASS, methodName);
                	 }
                     throw (StorageException) e;
           		}
            	else {
            	 	se = new StorageException("BTM0134E", null, null, e);
		            if (TraceLogger.enableTrace) {
		                TraceLogger.exit(CLASS, methodName);
		            }
		            throw se;
				}
            }
        }
        finally {
        	// The same IBM-only cleanup as in assign; it also clears ha_assigned, which the
        	// rollback through assignPath may have filled.
        	if(this.vendor != null && this.vendor.equalsIgnoreCase("IBM")) {
	        	this.ha_assigned.clear();
	        	this.ha_unassigned.clear();
	        	this.vendor = null;
			}
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, methodName);
        }
	}
	
	
	/**
	 * Handles one path for removal: find the controller matching the path's FC port without
	 * creating one, detach the volume, and remove access when clonedController is set. Any failure
	 * is rethrown as BTM0129E.
	 */
	private void unassignPath(CIMObjectPath subsystem, CIMObjectPath authSrv,
			PathToLUN ptl, CIMObjectPath volpath) throws StorageException {
		
        final String methodName = "unassignPath";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, "subsystem, authSrv, ptl, volpath");
        }
        
        CIMObjectPath hardwareAccount = null;
        CIMObjectPath fcPort = null;
        CIMObjectPath controller = null;
        
        try {
            hardwareAccount = getHardwareAccount(ptl);
            //Only need to execute the processing code below if hardwareAccount previously not seen
            if(this.vendor != null && this.vendor.equalsIgnoreCase("IBM") && 
        		ha_unassigned.contains(hardwareAccount.toString())) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(CLASS, methodName);
                }
            	return;
			}
            fcPort = getFCPort(ptl);
            this.clonedController = false;
            // no controller is created for a path that is being unassigned
            String savedVendor = this.vendor;
            // vendor is nulled only for the lookup, so getCloneController takes its no-create
            // branch. It is restored in finally, so the IBM checks below still see it even when
            // the lookup throws.
            this.vendor = null;
            try {
                controller = getCloneController(subsystem, hardwareAccount, fcPort);
            } finally {
                this.vendor = savedVendor;
            }
            detachVolume(volpath, controller);
            if(this.clonedController) {
            	removeAccess(hardwareAccount, controller, authSrv);
            }
        }
        catch(StorageException se) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, se);
            }
            StorageException ue = new StorageException("BTM0129E", 
            	new Object[]{volpath, hardwareAccount, fcPort, subsystem, controller, authSrv});
            // When access removal fails after the detach, the volume is attached again so the path
            // stays as it was; a failed reattach is nested under BTM0129E.
            if(se instanceof RemoveAccessException) {       
	            try {
	                attachVolume(volpath, controller);
	            }
	            catch(AttachDeviceException ade) {
	            	ue.addException(ade);
	            }
            }
            ue.addException(se);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASS, methodName);
            }
            throw ue;
        }
        finally {
            // As in assignPath, this records the account for IBM volumes even after the early
            // return or a failure.
            if(this.vendor != null && this.vendor.equalsIgnoreCase("IBM") && hardwareAccount != null) {
            	this.ha_unassigned.addElement(hardwareAccount.toString());
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, methodName);
        }
	}
	
	
	/**
	 * Follows CIM_HostedService from the storage system to CIM_AuthorizationService and needs
	 * exactly one. None gives BTM0108E, a second one gives BTM0109E, and a CIM error gives
	 * BTM0107E with BTM0002E nested.
	 */
	private CIMObjectPath getAuthorizationService(CIMObjectPath subsystem)
		throws StorageException {
		
		final String methodName = "getAuthorizationService";
		
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, "subsystem");
        }
        
		CIMObjectPath authCop = null;

		try {
		    Enumeration authNames = this.tivClient.associatorNames(
		    	subsystem, "CIM_HostedService", "CIM_AuthorizationService");
		    int count=0;
		    while(authNames.hasMoreElements()) {
		        count++;
		        if(count==1) {
		            authCop = (CIMObjectPath)authNames.nextElement();
		        }
		        // The second element is never read; the exception is raised as soon as
		        // hasMoreElements reports that it exists.
		        if(count>1) {
		            if (TraceLogger.enableTrace) {
		                TraceLogger.exit(CLASS, methodName);
		            }
		            throw new StorageException("BTM0109E", new Object[]{subsystem});
		        }
		    }
		}
		catch(CIMException ce) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, ce);
            }
            StorageException se = new StorageException("BTM0107E", new Object[]{subsystem});
            se.addException(new StorageException("BTM0002E", new Object[]{methodName}, null, ce));
		    if (TraceLogger.enableTrace) {
		        TraceLogger.exit(CLASS, methodName);
		    }
		    throw se;
		}
		
		if(authCop == null) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASS, methodName);
            }
			throw new StorageException("BTM0108E", new Object[]{subsystem});
		}

		if (TraceLogger.enableTrace) {
		    TraceLogger.exit(CLASS, methodName, authCop);
		}
		return authCop;
	}
	
	
	/**
	 * Looks for an existing controller that the hardware account is authorized on and whose FC
	 * port path string equals fcport's; the first match wins. With no match and a non-null vendor
	 * other than IBM, it creates a view on the system's single controller; otherwise it throws
	 * BTM0114E. Any failure during the search or the creation is wrapped in BTM0113E.
	 */
	private CIMObjectPath getCloneController(CIMObjectPath subsystem,
			CIMObjectPath hardwareAccount, CIMObjectPath fcport) throws StorageException {
		
        final String methodName = "getCloneController";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, "subsystem, hardwareAccount, fcport");
        }
        
        String fcstr = null;
        CIMObjectPath ctrlav = null;
        CIMObjectPath acicop = null;
        CIMObjectPath ctrlcop = null;
        CIMObjectPath fcportctrl = null;
        Enumeration acienum = null;
        Enumeration ctrlenum = null;
        boolean found = false;

        try {
            acienum = tivClient.associatorNames(hardwareAccount, "CIM_AuthorizationSubject", 
        		"CIM_AccessControlInformation");
            while(acienum.hasMoreElements()) {
                acicop = (CIMObjectPath)acienum.nextElement();
                ctrlenum = tivClient.associatorNames(acicop, "CIM_AuthorizationTarget",
            		"CIM_Controller");
                // Only the first controller of each access control information entry is compared.
                if(ctrlenum.hasMoreElements()) {
                	ctrlcop = (CIMObjectPath)ctrlenum.nextElement();
		            // A controller with no FC port makes getFCPortOfController throw BTM0120E.
		            // That ends the search, and the error comes out nested under BTM0113E.
		            fcportctrl = getFCPortOfController(ctrlcop);
		            if(fcportctrl == null) {
		                continue;
		            }
		            fcstr = fcportctrl.toString();
		            // Matching compares the toString forms of both paths, so they must render
		            // identically.
		            if(fcstr.equals(fcport.toString())) {
		                found = true;
		                ctrlav = ctrlcop;
		                break;
		            }
                }
            }
            // A null vendor, as set by unassignPath, or an IBM vendor never creates a controller;
            // the lookup has then either found one or ends in BTM0114E.
            if(!found && this.vendor != null && !this.vendor.equalsIgnoreCase("IBM")) {
                CIMObjectPath mainController = this.getMainController(subsystem);
                ctrlav = createController(fcport, mainController);
            }
        }
        catch(Exception e) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, e);
            }
            StorageException se = new StorageException("BTM0113E", 
            	new Object[]{subsystem, hardwareAccount, fcport});         
            // A CIMException is nested as BTM0002E under BTM0113E, and a StorageException is
            // nested as is. Anything else, such as a ClassCastException from the enumerations,
            // becomes BTM0113E's cause.
            if(e instanceof CIMException) {
                se.addException(new StorageException("BTM0002E", 
                	new Object[]{methodName}, null, e));
            }
            else if(e instanceof StorageException) {
            	StorageException se2 = (StorageException)e;
                se.addException(se2);
            }
            else {
            	se = new StorageException("BTM0113E", 
                	new Object[]{subsystem, hardwareAccount, fcport}, null, e);
            }
		    if (TraceLogger.enableTrace) {
		        TraceLogger.exit(CLASS, methodName);
		    }
		    throw se;
        }
        
		if(ctrlav == null) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASS, methodName);
            }
            throw new StorageException("BTM0114E", 
            	new Object[]{subsystem, hardwareAccount, fcport});
		}

		if (TraceLogger.enableTrace) {
		    TraceLogger.exit(CLASS, methodName, ctrlav);
		}
		return ctrlav;
	}
	
	
	/**
	 * Returns the first CIM_FCPort linked to the controller through CIM_ConcreteIdentity and never
	 * returns null. It throws BTM0120E when there is no port and BTM0119E on a CIM error.
	 */
	public CIMObjectPath getFCPortOfController(CIMObjectPath controller)
		throws StorageException {
		
		final String methodName = "getFCPortOfController";
		
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, "controller");
        }
		
		CIMObjectPath portpath = null;

		try {
		    Enumeration ports = this.tivClient.associatorNames(
		    	controller, "CIM_ConcreteIdentity", "CIM_FCPort");
	        
		    // Only the first port is used; any further ports are ignored.
		    if(ports.hasMoreElements()) {
		            portpath = (CIMObjectPath)ports.nextElement();
		    }
		}
		catch(CIMException ce) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, ce);
            }
            StorageException se = new StorageException("BTM0119E", new Object[]{controller});
            se.addException(new StorageException("BTM0002E", new Object[]{methodName}, null, ce));
		    if (TraceLogger.enableTrace) {
		        TraceLogger.exit(CLASS, methodName);
		    }
		    throw se;
		}
		
		if(portpath == null) {
			StorageException se = new StorageException("BTM0120E", new Object[]{controller});
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASS, methodName);
            }
			throw se;
		}
		
		if (TraceLogger.enableTrace) {
		    TraceLogger.exit(CLASS, methodName, portpath);
		}
		return portpath;
	}
	
	
	/**
	 * Creates a controller view by invoking CreateView on the given controller with a Ports array
	 * that holds the FC port's DeviceID, and returns the path from the first output argument. A
	 * non-zero return code, an empty output list or a CIM error all end in CreateViewException
	 * BTM0121E.
	 */
	private CIMObjectPath createController(CIMObjectPath fcport, 
			CIMObjectPath controller) throws CreateViewException {
		
        final String methodName = "createController";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, "fcport, controller");
        }

        CIMObjectPath cop = null;
        
        try {
            // The cast expects DeviceID to be a string; a ClassCastException is not caught here
            // and is wrapped by getCloneController.
            String deviceID = (String)tivClient.getValue(fcport, "DeviceID");
            
            Vector sfcPorts = new Vector();
            sfcPorts.addElement(deviceID);
    		
            Vector inParams = new Vector();
            Vector outParams = new Vector();
    		
            CIMArgument arg = null;
            arg = new CIMArgument("Ports", new CIMValue(sfcPorts, 
        		CIMDataType.getPredefinedType(24)));
            inParams.addElement(arg);
            
            // CreateView is invoked on the main controller passed in; the FC port only supplies
            // the Ports value.
            int rc = tivClient.invokeMethod(controller, "CreateView", inParams, outParams);
            if(rc != 0) {
                ExtrinsicMethodException methodException = new ExtrinsicMethodException("CreateView", rc);
        	    CreateViewException se = new CreateViewException("BTM0121E", new Object[]{fcport, controller});
        	    se.addException(methodException);
                if (TraceLogger.enableTrace) {
                	TraceLogger.exit(CLASS, methodName);
                }
        	    throw se;
            }
            // A zero return code with no output argument still counts as a failure, since the new
            // controller's path comes from that argument; the CIMException is built only to carry
            // the reason into BTM0002E.
            if(outParams.size()<1) {
        	    CIMException ce = new CIMException("CIM_ERR_NO_SUCH_PROPERTY");
        	    CreateViewException se = new CreateViewException("BTM0121E", new Object[]{fcport, controller});
        	    se.addException(new StorageException("BTM0002E", new Object[]{ce.toString()}, null, ce));
                if (TraceLogger.enableTrace) {
                	TraceLogger.exit(CLASS, methodName);
                }
        	    throw se;
            }
            CIMArgument outarg = (CIMArgument)outParams.elementAt(0);
            
            // The first output argument's value is taken as the new controller path; its name is
            // not checked.
            cop = (CIMObjectPath)outarg.getValue().getValue();
            // Set only here, after the path is read, so a failed creation leaves the flag false,
            // and assignPath will neither grant access for it nor delete a view for it.
            this.clonedController = true;
        }
        catch(CIMException ce) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, ce);
            }
            if (TraceLogger.enableTrace) {
            	TraceLogger.exit(CLASS, methodName);
            }
    	    throw new CreateViewException("BTM0121E", new Object[]{fcport, controller}, null, ce);
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, methodName, cop);
        }
        return cop;
	}
	
	
	/**
	 * Deletes a view made by createController by invoking DeleteView on that controller, which is
	 * also passed as the Controller argument. A non-zero return code or a CIM error raises
	 * DeleteViewException BTM0122E. It is called only while undoing a failed assignment.
	 */
	private void removeController(CIMObjectPath controller)
		throws DeleteViewException {
		
		final String methodName = "removeController";
		
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, "controller");
        }
        
		Vector outParams = new Vector();
		Vector inParams = new Vector();
		
		CIMArgument arg = null;
		arg = new CIMArgument("Controller", new CIMValue(controller, 
			CIMDataType.getPredefinedType(14)));
		inParams.addElement(arg);
		
		try {
	        int rc = this.tivClient.invokeMethod(controller, "DeleteView", inParams, outParams);
	        if(rc != 0) {
                ExtrinsicMethodException methodException = new ExtrinsicMethodException("DeleteView", rc);
        	    DeleteViewException se = new DeleteViewException("BTM0122E", new Object[]{controller});
        	    se.addException(methodException);
                if (TraceLogger.enableTrace) {
                	TraceLogger.exit(CLASS, methodName);
                }
        	    throw se;
	        }
		}
		catch(CIMException ce) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, ce);
            }
            if (TraceLogger.enableTrace) {
            	TraceLogger.exit(CLASS, methodName);
            }
    	    throw new DeleteViewException("BTM0122E", new Object[]{controller}, null, ce);
		}
		
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, methodName);
        }
	}


	/**
	 * Grants the hardware account access to the controller by invoking AssignAccess on the
	 * authorization service with Subject, AccessRights and Target arguments; AccessRights is sent
	 * with a null value. A non-zero code, nested as an ExtrinsicMethodException, or a CIM error
	 * raises AssignAccessException BTM0123E, which is the one type that makes assignPath clean up.
	 */
	private void assignAccess(CIMObjectPath hardwareAccount, CIMObjectPath controller,
			CIMObjectPath authorizationService) throws AssignAccessException {
		
		final String methodName = "assignAccess";
		
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, 
            	"hardwareAccount, controller, authorizationService");
        }
        
        CIMArgument arg = null;
		Vector outParams = new Vector();
		Vector inParams = new Vector();
		
		arg = new CIMArgument("Subject", new CIMValue(hardwareAccount, 
			CIMDataType.getPredefinedType(14)));
		inParams.addElement(arg);
  
		arg = new CIMArgument("AccessRights", new CIMValue(null, 
			CIMDataType.getPredefinedType(14)));
		inParams.addElement(arg);
   
		arg = new CIMArgument("Target", new CIMValue(controller, 
			CIMDataType.getPredefinedType(14)));
		inParams.addElement(arg);
        
		try {
	        int rc = this.tivClient.invokeMethod(authorizationService, "AssignAccess", 
   	    		inParams, outParams);
	        if(rc != 0) {
                ExtrinsicMethodException methodException = new ExtrinsicMethodException("AssignAccess", rc);
                AssignAccessException aae = new AssignAccessException("BTM0123E", 
               		new Object[]{hardwareAccount, controller, authorizationService});
                aae.addException(methodException);
                if (TraceLogger.enableTrace) {
                	TraceLogger.exit(CLASS, methodName);
                }
                throw aae;
	        }
		}
		catch(CIMException ce) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, ce);
            }
            if (TraceLogger.enableTrace) {
            	TraceLogger.exit(CLASS, methodName);
            }
	    	throw new AssignAccessException("BTM0123E", new Object[]{hardwareAccount, 
           		controller, authorizationService}, null, ce);
		}
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, methodName);
        }
	}
	
	
	/**
	 * Reverses assignAccess through RemoveAccess; here the rights argument is named Access and is
	 * null. A non-zero code or a CIM error raises RemoveAccessException BTM0124E, which makes
	 * unassignPath attach the volume again.
	 */
	private void removeAccess(CIMObjectPath hardwareAccount, CIMObjectPath controller,
			CIMObjectPath authorizationService) throws RemoveAccessException {
		
		final String methodName = "removeAccess";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, 
            	"hardwareAccount, controller, authorizationService");
        }
		 
        CIMArgument arg = null;
		Vector outParams = new Vector();
		Vector inParams = new Vector();
		
		arg = new CIMArgument("Subject", new CIMValue(hardwareAccount, 
			CIMDataType.getPredefinedType(14)));
		inParams.addElement(arg);
  
		arg = new CIMArgument("Access", new CIMValue(null, 
			CIMDataType.getPredefinedType(14)));
		inParams.addElement(arg);
   
		arg = new CIMArgument("Target", new CIMValue(controller, 
			CIMDataType.getPredefinedType(14)));
		inParams.addElement(arg);
		
		try {
            int rc = this.tivClient.invokeMethod(authorizationService, "RemoveAccess", inParams, outParams);
            if(rc != 0) {
                ExtrinsicMethodException methodException = new ExtrinsicMethodException("RemoveAccess", rc);
                RemoveAccessException rae = new RemoveAccessException("BTM0124E", 
                	new Object[]{hardwareAccount, controller, authorizationService});
                rae.addException(methodException);
                if (TraceLogger.enableTrace) {
                	TraceLogger.exit(CLASS, methodName);
                }
                throw rae;
            }
		}
		catch(CIMException ce) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, ce);
            }
            if (TraceLogger.enableTrace) {
            	TraceLogger.exit(CLASS, methodName);
            }
	    	throw new RemoveAccessException("BTM0124E", new Object[]{hardwareAccount, 
           		controller, authorizationService}, null, ce);
		}
		
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, methodName);
        }
	}
	
	
	/**
	 * Maps the volume to the controller by invoking AttachDevice on the controller, with the
	 * volume as Device and a null DeviceNumber. A non-zero return code or a CIM error raises
	 * AttachDeviceException BTM0125E.
	 */
	private void attachVolume(CIMObjectPath volume, CIMObjectPath controller) 
		throws AttachDeviceException {
		
		final String methodName = "attachVolume";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, "volume, controller");
        }
        
		Vector outParams = new Vector();
		Vector inParams = new Vector();
		
		CIMArgument arg = null;
		arg = new CIMArgument("Device", new CIMValue(volume, 
			CIMDataType.getPredefinedType(14)));
		inParams.addElement(arg);
   
		arg = new CIMArgument("DeviceNumber", new CIMValue((String)null, 
			CIMDataType.getPredefinedType(8)));
		inParams.addElement(arg);
		
		try {
	        int rc = this.tivClient.invokeMethod(controller, "AttachDevice", inParams, outParams);
	        if(rc != 0) {
                ExtrinsicMethodException methodException = new ExtrinsicMethodException("AttachDevice", rc);
                AttachDeviceException ade = new AttachDeviceException("BTM0125E", new Object[]{volume, controller});
                ade.addException(methodException);
                if (TraceLogger.enableTrace) {
                	TraceLogger.exit(CLASS, methodName);
                }
                throw ade;
	        }
		}
		catch(CIMException ce) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, ce);
            }
            if (TraceLogger.enableTrace) {
            	TraceLogger.exit(CLASS, methodName);
            }
    	    throw new AttachDeviceException("BTM0125E", new Object[]{volume, controller}, null, ce);
		}
		
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, methodName);
        }
	}
	
	
	/**
	 * Unmaps the volume by invoking RemoveDevice on the controller with the volume as Device. A
	 * non-zero code or a CIM error raises RemoveDeviceException BTM0126E, which stops assignPath's
	 * cleanup before the controller is removed.
	 */
	private void detachVolume(CIMObjectPath volume, CIMObjectPath controller) 
		throws RemoveDeviceException {
		
		final String methodName = "detachVolume";
		
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, "volume, controller");
        }
        
		Vector outParams = new Vector();
		Vector inParams = new Vector();
		
		CIMArgument arg = null;
		arg = new CIMArgument("Device", new CIMValue(volume, 
			CIMDataType.getPredefinedType(14)));
		inParams.addElement(arg);
   
		try {
	        int rc = this.tivClient.invokeMethod(controller, "RemoveDevice", inParams, outParams);
	        if(rc != 0) {
                ExtrinsicMethodException methodException = new ExtrinsicMethodException("RemoveDevice", rc);
                RemoveDeviceException rde = new RemoveDeviceException("BTM0126E", new Object[]{volume, controller});
                rde.addException(methodException);
                if (TraceLogger.enableTrace) {
                	TraceLogger.exit(CLASS, methodName);
                }
                throw rde;
	        }
		}
		catch(CIMException ce) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, ce);
            }
            if (TraceLogger.enableTrace) {
            	TraceLogger.exit(CLASS, methodName);
            }
    	    throw new RemoveDeviceException("BTM0126E", new Object[]{volume, controller}, null, ce);
		}
		
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, methodName);
        }
	}
	
	
	/**
	 * Finds the storage system's controller through CIM_SystemDevice and needs exactly one. The
	 * whole enumeration is drained, so any count other than one, including zero, raises BTM0112E;
	 * a CIM error raises BTM0110E with BTM0002E nested.
	 */
	private CIMObjectPath getMainController(CIMObjectPath subsystem) 
		throws StorageException {
		
		final String methodName = "getMainController";
		
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, methodName, "subsystem");
        }
        
		CIMObjectPath mainController = null;
		CIMInstance ci = null;

		try {
		    Enumeration ctrlNames = this.tivClient.associatorNames(
		    	subsystem, "CIM_SystemDevice", "CIM_Controller");
		    int count=0;
		    // Example: with three controllers the first is kept, the other two are read and
		    // dropped, and count ends at 3, so BTM0112E is thrown.
		    while(ctrlNames.hasMoreElements()) {
		    	count++;
		    	if(count==1) {
		    		mainController = (CIMObjectPath)ctrlNames.nextElement();
		    	}
		    	else {
		    		ctrlNames.nextElement();
		    	}
		    }
		    if(count!=1) {
                if (TraceLogger.enableTrace) {
                	TraceLogger.exit(CLASS, methodName);
                }
		    	throw new StorageException("BTM0112E", new Object[]{subsystem});
		    }
		}
		catch(CIMException ce) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(CLASS, methodName, ce);
            }
		    StorageException se = new StorageException("BTM0110E", new Object[]{subsystem});
		    se.addException(new StorageException("BTM0002E", new Object[]{methodName},null,ce));
		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(CLASS, methodName);
		    }
		    throw se;
		}
		
		if(mainController == null) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASS, methodName);
            }
			throw new StorageException("BTM0111E", new Object[]{subsystem});
		}

		if (TraceLogger.enableTrace) {
		    TraceLogger.exit(CLASS, methodName, mainController);
		}
		return mainController;
	}
	
    }
