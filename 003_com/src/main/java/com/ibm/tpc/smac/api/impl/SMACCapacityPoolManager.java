/*
 * Exposes capacity-pool create, modify, resource assignment, delete and query operations by
 * delegating to the SMACCapacityPoolFactory singleton and the SMACCapacityPoolBase objects it
 * hands back. Every method follows one pattern: open a LogTraceHelper entry with its arguments,
 * check mandatory parameters with ParameterChecker, do the work, then call exit in a finally block
 * so the trace is closed whether the call returns or throws. Read paths run calcCapacities on the
 * loaded pools before taking their attribute snapshots. A delete is followed by a reload of the
 * service classes through SMACServiceClassManager.
 */
package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.smac.SMACCapacityPoolBase;
import com.ibm.tpc.smac.SMACCapacityPoolFactory;
import com.ibm.tpc.smac.SMACServiceClassManager;
import com.ibm.tpc.smac.api.ISMACCapacityPool;
import com.ibm.tpc.smac.api.ISMACCapacityPoolService;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The API to manage SMAC capacity pools: creating, modifying, viewing, and
 * deleting SMAC capacity pools and assigning resources to them.
 */
public class SMACCapacityPoolManager extends SMACOperations implements ISMACCapacityPoolService
{
    /**
     * Create a new instance of the CapacityPoolManager.
     *
     * @param pSMACManager
     *            The SMAC Manager
     */
    public SMACCapacityPoolManager( SMACManager pSMACManager )
    {
        // Hands the manager to SMACOperations; this class declares no fields of its own, which is
        // why initialize has nothing to do.
        super( pSMACManager );
    }

    /*
     * Post-construction initialization
     */
    @Override
    protected void initialize()
    {
        // Nothing to do
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ibm.tpc.smac.api.ISMACCapacityPoolService#createCapacityPool(
     * com.ibm.tpc.smac.api.ISMACCapacityPool)
     */
    @Override
    public int createCapacityPool( ISMACCapacityPool pCapacityPool )
        throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "createCapacityPool", new Object[] { pCapacityPool } );

        // Starts at -1 so that if the check or the factory throws, the finally block logs -1
        // instead of a pool id.
        int mPoolId = -1;
        try
        {
            // The index 1 is the argument's position in the signature; the check comes before the
            // factory call, so a rejected argument never reaches pool creation.
            ParameterChecker.assertMandatoryParameter( 1, "pCapacityPool", pCapacityPool, mLTH );
            // The id comes from the factory and is both returned and recorded for the exit trace.
            mPoolId = SMACCapacityPoolFactory.get().createSMACCapacityPool( pCapacityPool );
            return mPoolId;
        }
        finally
        {
            mLTH.exit( mPoolId );
        }
    }

    @Override
    public void modifyCapacityPool( int pCapacityPoolId, ISMACCapacityPool pCapacityPool )
        throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException
    {
        // Both the id and the new attribute object are traced on entry, before any validation.
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "modifyCapacityPool", new Object[] { pCapacityPoolId, pCapacityPool } );

        try
        {
            // Index 2 because the pool object is the second argument; the int id is not checked
            // here and is resolved by the factory lookup on the next line.
            ParameterChecker.assertMandatoryParameter( 2, "pCapacityPool", pCapacityPool, mLTH );
            SMACCapacityPoolBase mCPBase = SMACCapacityPoolFactory.get().getSMACCapacityPool( pCapacityPoolId, false );
            // The loaded pool takes its new attributes from the caller's object; the caller's
            // object is not itself stored by this method.
            mCPBase.modifyAttributes( pCapacityPool );
        }
        finally
        {
            mLTH.exit( null );
        }
    }

    @Override
    public void setCapacityPoolResources( int pCapacityPoolId, List< SMACCPResource > pCapacityPoolResources )
        throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "setCapacityPoolResources", new Object[] { pCapacityPoolId, pCapacityPoolResources } );

        try
        {
            ParameterChecker.assertMandatoryParameter( 2, "pCapacityPoolResources", pCapacityPoolResources, mLTH );
            SMACCapacityPoolBase mCPBase = SMACCapacityPoolFactory.get().getSMACCapacityPool( pCapacityPoolId, false );
            // Unlike assign and unassign below, this passes the list to setResourceList and
            // returns nothing, so the exit trace records null.
            mCPBase.setResourceList( pCapacityPoolResources );
        }
        finally
        {
            mLTH.exit( null );
        }
    }

    @Override
    public List< SMACCPResource > assignResourcesToCapacityPool( int pCapacityPoolId, List< SMACCPResource > pCapacityPoolResources )
                                                                                       throws MissingParameterException,
                                                                                              InvalidParameterException,
                                                                                              TPCRuntimeException,
                                                                                              TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "assignResourcesToCapacityPool", new Object[] { pCapacityPoolId, pCapacityPoolResources } );

        // Starts at 0 so a failed lookup or assignment logs a count of 0.
        int count = 0;
        try
        {
            ParameterChecker.assertMandatoryParameter( 2, "pCapacityPoolResources", pCapacityPoolResources, mLTH );
            SMACCapacityPoolBase        mCPBase           = SMACCapacityPoolFactory.get().getSMACCapacityPool( pCapacityPoolId, false );
            // The exit trace records only the size of the returned list, not its contents; for
            // example, if five resources are passed and the pool returns three, exit logs 3.
            List< SMACCPResource >      assignedResources = mCPBase.assignResourceList( pCapacityPoolResources );
            count = assignedResources.size(); // Remembered for mLTH.exit()
            return assignedResources;
        }
        finally
        {
            mLTH.exit( count );
        }
    }

    @Override
    public List< SMACCPResource > unassignResourcesFromCapacityPool( int pCapacityPoolId, List< SMACCPResource > pCapacityPoolResources )
                                                                                            throws MissingParameterException,
                                                                                                   InvalidParameterException,
                                                                                                   TPCRuntimeException,
                                                                                                   TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "unassignResourcesFromCapacityPool", new Object[] { pCapacityPoolId, pCapacityPoolResources } );

        // Same as in assignResourcesToCapacityPool: 0 is what gets logged if anything before the
        // return throws.
        int count = 0;
        try
        {
            ParameterChecker.assertMandatoryParameter( 2, "pCapacityPoolResources", pCapacityPoolResources, mLTH );
            SMACCapacityPoolBase        mCPBase = SMACCapacityPoolFactory.get().getSMACCapacityPool( pCapacityPoolId, false );
            // The returned list, not the input list, is what the caller gets back and what is
            // counted for the trace.
            List< SMACCPResource >      unassignedResources = mCPBase.unassignResourceList( pCapacityPoolResources );
            count = unassignedResources.size(); // Remembered for mLTH.exit()
            return unassignedResources;
        }
        finally
        {
            mLTH.exit( count );
        }
    }

    @Override
    public void deleteCapacityPool( int pCapacityPoolId ) throws InvalidParameterException, TPCRuntimeException, TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "deleteCapacityPool", new Object[] { pCapacityPoolId } );

        try
        {
            // The pool id is not checked here; the factory deals with whatever id is passed.
            SMACCapacityPoolFactory.get().deleteCapacityPool( pCapacityPoolId );
            // Runs only when the delete returned without throwing, so a failed delete leaves the
            // service classes as they were before the call.
            SMACServiceClassManager.getSMACServiceClassManager().reloadServiceClasses();
        }
        finally
        {
            mLTH.exit( null );
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ibm.tpc.smac.api.ISMACCapacityPoolService#getCapacityPoolAttributes
     * (int)
     */
    @Override
    public ISMACCapacityPool getCapacityPoolAttributes( int pCapacityPoolId ) throws InvalidParameterException, TPCRuntimeException, TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "getCapacityPoolAttributes", new Object[] { pCapacityPoolId } );

        ISMACCapacityPool mCP = null;
        try
        {
            // This read loads the pool with true, whereas the write methods above pass false.
            SMACCapacityPoolBase mCPBase = SMACCapacityPoolFactory.get().getSMACCapacityPool( pCapacityPoolId, true );
            // Capacities are computed for every DUType constant; the EnumSet is copied into an
            // ArrayList because calcCapacities is given a List here as in the other query methods.
            SMACCapacityPoolFactory.get().calcCapacities( mCPBase, new ArrayList< ISMACDeliveryUnit.DUType >( EnumSet.allOf( ISMACDeliveryUnit.DUType.class ) ) );
            mCP = mCPBase.getSMACCapacityPoolAttributes();
            return mCP;
        }
        finally
        {
            // Logs the returned attributes, or null if the lookup or calculation threw.
            mLTH.exit( mCP );
        }
    }

    @Override
    public List< ISMACCapacityPool > getSupportedCapacityPoolsforServiceClass( String pServiceClassName, ISMACDeliveryUnit.DUType pType )
                                                                                                                        throws MissingParameterException,
                                                                                                                               TPCRuntimeException,
                                                                                                                               TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSupportedCapacityPoolsforServiceClass", new Object[] { pServiceClassName, pType });

        // Created before the try so the exit trace always has a list to log, empty if the failure
        // came before the loop.
        List<ISMACCapacityPool> mListofCPs = new ArrayList<>();
        try
        {
            ParameterChecker.assertMandatoryParameter(1, "serviceClassName", pServiceClassName, mLTH);
            ParameterChecker.assertMandatoryParameter(2, "type", pType.toString(), mLTH);

            // Unlike getAllCapacityPoolsWithAttributes, every pool here is loaded with false.
            List<SMACCapacityPoolBase> allCapacityPools = SMACCapacityPoolFactory.get().getSMACCapacityPools(false);

            // Capacities are calculated only for the single requested type, which is enough for
            // the service-class filter below.
            SMACCapacityPoolFactory.get()
                                   .calcCapacities(allCapacityPools,
                                                   new ArrayList<ISMACDeliveryUnit.DUType>(EnumSet.of(pType)));

            for (SMACCapacityPoolBase aCP : allCapacityPools)
            {
                // The attribute snapshot is taken after calcCapacities so that its service-class
                // list reflects the capacities just computed.
                ISMACCapacityPool bCPObject = aCP.getSMACCapacityPoolAttributes();
                List<ISMACServiceClass> scList = bCPObject.getServiceClassesWithCapacity();

                // There is no break after a match, so a pool that lists the same name and type
                // more than once is added to the result that many times.
                for (ISMACServiceClass ismacServiceClass : scList)
                {
                    // Keep the pool if it offers the requested service class with the requested type
                    if (ismacServiceClass.getName().equals(pServiceClassName) && ismacServiceClass.getType().equals(pType))
                    {
                        mListofCPs.add(bCPObject);
                    }
                }
            }
            // Pools with no matching service class are simply absent; an empty list means no pool
            // matched.
            return mListofCPs;
        }
        finally
        {
            mLTH.exit(mListofCPs);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ibm.tpc.smac.api.ISMACCapacityPoolService#getAllCapacityPoolsWithAttributes
     * (java.util.List)
     */
    @Override
    public List< ISMACCapacityPool > getAllCapacityPoolsWithAttributes( List< ISMACDeliveryUnit.DUType > pTypes ) throws TPCRuntimeException, TPCServerException
    {
        // The requested types are not passed to the entry trace, so the log shows no arguments for
        // this call.
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "getAllCapacityPoolsWithAttributes", new Object[0] );

        List< ISMACCapacityPool > mListofCPs = new ArrayList< ISMACCapacityPool >();
        try
        {
            // Pools are loaded with true here, matching the single-pool read
            // getCapacityPoolAttributes.
            List< SMACCapacityPoolBase > allCapacityPools = SMACCapacityPoolFactory.get().getSMACCapacityPools( true );
            // The caller's type list goes to calcCapacities unchanged, so capacities are only
            // computed for those types.
            SMACCapacityPoolFactory.get().calcCapacities( allCapacityPools, pTypes );
            for( SMACCapacityPoolBase aCP : allCapacityPools )
            {
                // One attribute object per loaded pool, in the order the factory returned the
                // pools.
                mListofCPs.add( aCP.getSMACCapacityPoolAttributes() );
            }
            return mListofCPs;
        }
        finally
        {
            // Logs the list as built so far, which is partly filled if an attribute call in the
            // loop threw.
            mLTH.exit( mListofCPs );
        }
    }
}
