/*
 * Abstract base for the volume indication handlers, with CIM navigation helpers and one database
 * update. getTopLevelSystemInstance walks from a volume to the system that holds it, and on to a
 * containing computer system when the first one is not top-level. getPoolInstance finds the pool a
 * volume is allocated from, and for IBMTSDS_SEVolume it goes down one more pool layer.
 * changeDetectableAttributeForStorageVolume sets the DETECTABLE column of one volume row. Both CIM
 * helpers query through the CIM client of the handler's own event and close every iterator they
 * open.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.cim.CIMInstance;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * Abstract superclass for all volume indication handlers.
 *
 */
public abstract class VolumeIndicationHandler extends CIMIndicationHandler 
{
	public static final String 
        COPYRIGHT = 
		    "\n    Licensed Materials - Property of IBM\n" +
    		"    5608-VC4\n    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n"+ 
	    	"    US Government Users Restricted Rights - Use, duplication or\n"+ 
		    "    disclosure restricted by GSA ADP Schedule Contract with\n"+
		    "    IBM Corp.\n";
	
    /**
     * Class name of the generic storage volume, which is also the first class in the subclasses'
     * registration data.
     */
    public static final String GENERIC_CLASS = "CIM_StorageVolume";
	
	/**
	 * Constructor. 
	 * @param pIndicationClassname @see CIMIndicationHandler(String, String, CIMIndicationEvent)
	 * @param pCIMClassname @see CIMIndicationHandler(String, String, CIMIndicationEvent)
	 * @param pEvent @see CIMIndicationHandler(String, String, CIMIndicationEvent)
	 */
	public VolumeIndicationHandler(	
			final String pIndicationClassname,
			final String pCIMClassname,
			final CIMIndicationEvent pEvent)
	{
		super(pIndicationClassname,
			pCIMClassname,
			pEvent
		);
	}

	/**
	 * Only the first result of each association query is checked. If neither candidate passes
	 * isTopLevelSystem, a RuntimeException is thrown rather than null being returned.
	 */
	protected CIMInstance getTopLevelSystemInstance(CIMInstance pVolume) throws WBEMException, DiskManagerTimeoutException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTopLevelSystemInstance", new Object[] { pVolume });
        CloseableIterator<CIMInstance> mComputerSystem = null;
        try
        {
            // Looks up the systems that own the volume through CIM_SystemDevice, with the volume
            // in the PartComponent role and the system as GroupComponent.
            mComputerSystem = getEvent().getCIMClient().associators(
                                                        pVolume.getObjectPath(),
                                                        "CIM_SystemDevice",
                                                        "CIM_System",
                                                        "PartComponent",
                                                        "GroupComponent",
                                                        false,
                                                        false,
                                                        null,
                                                        mLTH
                                                       );
            
            if (mComputerSystem.hasNext())
            {
                CIMInstance mTLSInstance = mComputerSystem.next();
                // isTopLevelSystem decides whether the directly owning system can be returned as
                // is.
                if (this.isTopLevelSystem(mTLSInstance)) return mTLSInstance;
                
                try {
                    // Closing the first iterator and nulling it before reassigning the variable
                    // means the finally block will not close it a second time if the next query
                    // throws.
                    mComputerSystem.close();
                    mComputerSystem = null;
                } catch(Exception ioe) {
                    mLTH.traceError("error closing javax.cim.CloseableIterator",ioe);
                }
                
                // the found system may be part of a CIM_ComputerSystem:
                // pinpoint the TLS by associators (part of) the previously found computer system.
                mComputerSystem = getEvent().getCIMClient().associators(
                                mTLSInstance.getObjectPath(),
                                "CIM_ComponentCS",
                                "CIM_ComputerSystem",
                                "PartComponent",
                                "GroupComponent",
                                true,
                                true,
                                null,
                                mLTH
                               );
                if (mComputerSystem.hasNext())
                {
                    mTLSInstance = mComputerSystem.next();
                    if (this.isTopLevelSystem(mTLSInstance)) return mTLSInstance;
                }
            }
            // Reached when the volume has no owning system, or when neither the owner nor its
            // container is top-level.
            throw new RuntimeException("Cannot detect TopLevelComputerSystem");
        }
        finally
        {
            // Close errors are ignored here so they cannot hide the result or the exception. The
            // exit trace runs on every path.
            if (mComputerSystem != null) try {mComputerSystem.close();} catch (Exception ignore) {}
            mLTH.exit(null);
        }
    }
	
	/**
	 * Updates the detectable attribute of the Storage Volume entries in the TResStorageVolume table
	 * with the storage volume id given. Only the values "0" and "1" are accepted; any other value
	 * updates nothing.
	 * 
	 * @param pConn database connection
	 * @param pValue new value of the detectable attribute
	 * @param pIDvalue storage volume id
	 * @return number of updated rows
	 * @throws SQLException
	 */
	public static int changeDetectableAttributeForStorageVolume(DBConnection pConn, String pValue, Integer   pIDvalue) throws SQLException
	{
		// The value is put straight into the SQL text, so it is limited to the two literals. A
		// null pValue throws NullPointerException.
		if (pValue.equals("0") || pValue.equals("1"))
		{
			Hashtable mParams = new Hashtable();
			
			// Only the volume id is bound as a parameter, keyed by the SVID column info.
			mParams.put(TResStorageVolumeTable.getColumnInfo("SVID"),pIDvalue.toString());
			
			// For pValue "0" this builds UPDATE <volume table> SET DETECTABLE = 0 WHERE SVID =
			// (?), with the id bound to the placeholder.
			String mSQL = "UPDATE " + TResStorageVolumeTable.getTablename()
				+ " SET " + "DETECTABLE"
				+ " = " + pValue
				+ " WHERE " + "SVID" 
				+ " = " + "(?)";
			
			// Returns the update count from ComplexQuery, which is normally 1 for an existing id
			// and 0 for an unknown one.
			return ComplexQuery.sqlUpdate(pConn, mSQL, mParams);
			
		}
		// Any other value, such as "2" or "true", touches nothing and reports zero rows.
		return 0;
	}

    /**
     * Returns the CIMInstance of the storage pool which allocated the volume handled by this handler.
     *
     * @param pVolume instance of the volume handled by this handler.
     * @return CIMInstance of the storage pool which allocated the volume
     * @throws WBEMException
     */
    protected CIMInstance getPoolInstance(
                                 CIMInstance pVolume
                             )throws WBEMException, DiskManagerTimeoutException
    {
    
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPoolInstance", new Object[] {pVolume});
        CloseableIterator<CIMInstance> mStoragePools=null;
        CIMInstance mPoolInstance = null;
        boolean isSEVolume = false;
        // The space-efficient case is found by an exact class name match, so subclasses of
        // IBMTSDS_SEVolume take the plain one-step path.
        if(pVolume.getClassName().equals("IBMTSDS_SEVolume")){
            isSEVolume = true;
        }
    
        try
        {
            mStoragePools = getEvent().getCIMClient().associators(
                                                        pVolume.getObjectPath(),
                                                        "CIM_AllocatedFromStoragePool",
                                                        "CIM_StoragePool",
                                                        "Dependent",
                                                        "Antecedent",
                                                        false,
                                                        false,
                                                        null,
                                                        mLTH
                                                   );
            // Uses the first associated pool, or null when the volume is not allocated from any
            // pool.
            mPoolInstance = mStoragePools.hasNext() ? mStoragePools.next() : null;
            
            //For SE case, there is a three layer structure for pools-need to get third layer.
            if(isSEVolume)        {
                // The first iterator is closed before the variable is reused; otherwise it would
                // never be closed.
                if (mStoragePools != null) try {mStoragePools.close();} catch (Exception ignore) {}
                // The pool found in the first step is the Dependent of
                // IBMTSDS_VirtualPoolAllocatedFromExtentPool, and the Antecedent pool replaces it
                // as the result.
                mStoragePools = getEvent().getCIMClient().associators(
                                                            mPoolInstance.getObjectPath(),
                                                            "IBMTSDS_VirtualPoolAllocatedFromExtentPool",
                                                            "CIM_StoragePool",
                                                            "Dependent",
                                                            "Antecedent",
                                                            false,
                                                            false,
                                                            null,
                                                            mLTH
                                                       );
                mPoolInstance = mStoragePools.hasNext() ? mStoragePools.next() : null;           
            }
            
            return mPoolInstance;
        }
        finally
        {
            if (mStoragePools != null) try {mStoragePools.close();} catch (Exception ignore) {}
            // The exit trace records the pool that was returned, or null when none was found.
            mLTH.exit(mPoolInstance);
        }
    }
}
