/*
 * Resolves the CIM object paths for the two ends of a PathToLUN: the target FC port and the
 * hardware account. Both getters follow the same steps. Each reads the object from the PathToLUN
 * and turns its object-path string into a CIMObjectPath through ObjectPathFactory. On a
 * StorageException it wraps the cause in a new exception carrying its own message code. The
 * constructor stores the client and creates two empty vectors, which neither getter reads.
 */
package com.syrerio.itsrm.cim.lun;

import com.syrerio.itsrm.cim.objects.FCPort;
import com.syrerio.itsrm.cim.objects.HardwareAccount;
import com.syrerio.itsrm.cim.objects.ObjectPathFactory;
import com.syrerio.itsrm.cim.objects.PathToLUN;
import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Vector;

import org.sblim.wbem.cim.CIMObjectPath;

/**
 * This class contains methods that are common to all CIM versions.
 */
public class CommonControlAccess 
{
    /**
     * Set by the constructor and public, so other code can read or replace the connection
     * directly.
     */
    public TivCIMClient tivClient = null; 
    /**
     * Created empty by the constructor, so these vectors are non-null after construction.
     */
    public Vector ha_assigned = null;
    public Vector ha_unassigned = null;
    
        
    public CommonControlAccess(TivCIMClient client) {
        tivClient = client;
        ha_assigned = new Vector();
        ha_unassigned = new Vector();
    }
    
    /**
	* Return FCPort that represents the Port the HA is part of
	* 
	* @param ptl pathToLun that defines HA -> FCPort information
	*
	* @return CIMObjectPath of FCPort 
	*
	* @exception StorageException
	*/
    public CIMObjectPath getFCPort(PathToLUN ptl) throws StorageException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CommonControlAccess.class.getName(), "getFCPort", "ptl");
        }
        
        CIMObjectPath cop = null;
        try {
            FCPort fcport = ptl.getTargetFCPort();
            // Only StorageException is caught here. The object path is built from the port's
            // stored path string rather than fetched from the CIMOM.
            cop = ObjectPathFactory.buildCIMObjectPath(fcport.getObjPathString());
        } catch (StorageException se) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CommonControlAccess.class.getName(), "getFCPort", se);
            }
            // The caught exception is attached as a cause, so callers see code BTM0105E for this
            // lookup and can still reach the underlying failure.
            StorageException se2 = new StorageException("BTM0105E", null);
            se2.addException(se);
            if (TraceLogger.enableTrace) {
                // Exit is traced here without a result, because the throw skips the normal exit
                // trace below.
                TraceLogger.exit(CommonControlAccess.class.getName(), "getFCPort");
            }
            throw se2;
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonControlAccess.class.getName(), "getFCPort", cop);
        }
        return cop;
    }

    /**
	* Return HardwareAccount for the PathToLUN
	*
    * @param ptl pathToLun that defines HA -> FCPort information
    *
    * @return CIMObjectPath of HA 
    *
	* @exception StorageException
	*/
    public CIMObjectPath getHardwareAccount(PathToLUN ptl) throws StorageException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CommonControlAccess.class.getName(), "getHardwareAccount", "ptl");
        }
        
        CIMObjectPath cop = null;
        try {
            HardwareAccount ha = ptl.getHWAccount();
            // Same lookup shape as getFCPort, applied to the hardware account held by the
            // PathToLUN.
            cop = ObjectPathFactory.buildCIMObjectPath(ha.getObjPathString());
        } catch (StorageException se) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CommonControlAccess.class.getName(), "getHardwareAccount", se);
            }
            // Code BTM0102E differs from getFCPort's BTM0105E, so callers can tell which end of
            // the path failed to resolve.
            StorageException se2 = new StorageException("BTM0102E", null);
            se2.addException(se);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CommonControlAccess.class.getName(), "getHardwareAccount");
            }
            throw se2;
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonControlAccess.class.getName(), "getHardwareAccount", cop);
        }
        return cop;
    }

}
