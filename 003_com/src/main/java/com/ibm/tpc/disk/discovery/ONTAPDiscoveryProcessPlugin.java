package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.Map;

import javax.cim.CIMInstance;

/**
 * The <code>ONTAPDiscoveryProcessPlugin</code> class is 
 * used to provide to discover the existence of ONTAP 
 * storage devices.
 */

//========================================================

public class ONTAPDiscoveryProcessPlugin extends GenericDiscoveryProcessPlugin
{
    public ONTAPDiscoveryProcessPlugin( final Request pRequest,
                                        final Map pParameters,
                                        final DiskCIMProcessor pDiskCIMProcessor )
    {
        super( pRequest, pParameters, pDiskCIMProcessor );
        // The superclass constructor runs first, so cRequest and cParameters are already set when
        // tracing and exclusion reading start here.
        LogTraceHelper mLTH = LogTraceHelper.entry( pRequest, this, "ONTAPDiscoveryProcessPlugin", new Object[]{ pRequest, pParameters } );
        try
        {
            // CIMOM Exclusions
            cCIMOMExclusions = readCimomExclusion(mLTH);
            //
            // Register used objects for an object creation count
            mLTH.objectCreation(ONTAPDiscoveryProcessPlugin.class.getName());
            //
        } // try
        finally { mLTH.exit(null); }
    } // ONTAPDiscoveryProcessPlugin

    
    /**
     * Only "Array" profiles not of version 1.1.0 are used for the subsystem.
     */
    protected boolean isSubsystemProfile( CIMInstance mProfileInstance )
    {
        final LogTraceHelper mLTH = LogTraceHelper.entry( cRequest, this, "isSubsystemProfile", new Object[]{ mProfileInstance } );
        // 
        // Name is used for tracing
        String mName = null;
        String mType = null;
        String mText = null;
        try
        {
            
            if ( mProfileInstance != null )
            {
                mName = (String)CIMInstanceHelper.getCIMProperyValue( mProfileInstance, "RegisteredName" );
                mType = (String)cParameters.get("Type");
                String mVersion = (String)CIMInstanceHelper.getCIMProperyValue( mProfileInstance, "RegisteredVersion" );
                // The name is matched as a substring, so "Array" anywhere in RegisteredName
                // qualifies; a null RegisteredName throws here, and the finally block still traces
                // the exit.
                if ( mName.indexOf( "Array" ) >= 0 )            	
                {
                	mText = " is used for type ";
                	return mVersion != null ? !mVersion.startsWith("1.1.0"): true;
                }
                mText = " is not used for type ";
            }
            else
            {
                mText = " CIMInstance was null!  ";
            }
            // Reached for a null instance and for any non-Array profile; mText only changes the
            // trace text, never the result.
            return false;
        }
        finally { mLTH.exit(mName+mText+mType); }
    }
   
    //************************************************************************
    /**
     * Setup the CIMOM Version for a specific CIMOM/subsystem.
     * <p>
     * Here the version is retrieved from the ONTAP agent software identity.
     * 
     * @param pCIMOMVersion
     * @param pData 
     * @param pLTH
     * @return version
     */
    protected String setCIMOMVersion(String pCIMOMVersion, StorageDeviceData pData, LogTraceHelper pLTH)
    {
        // Entry
        pLTH = LogTraceHelper.entry( cRequest, this, "setCIMOMVersion", new Object[] { pCIMOMVersion } );
        
        // Retrieve the identity information from the ONTAP agent.
        CIMInstance[] siList = ((CIMInstance[])cParameters.get( "IN_SYSTEM_CIMOMSOFTWAREIDENTITY" ));
        if(siList!=null && siList.length > 0)
        {
            for (int i = 0; i < siList.length; i++)
            {
                // Only the first identity of this class supplies the version; later ones are
                // ignored. Without a match the passed-in version is kept.
                if ( "ONTAP_SMIAgentSoftware".equals( siList[i].getClassName() ))
                {   // It is a NetApp Agent 
                    pCIMOMVersion = (String)CIMInstanceHelper.getCIMProperyValue( siList[i], "VersionString" );
                    break;
                } // if ONTAP Agent
            } // For All associated identities.
        } // Found Associated identities.
        
        // The superclass gets the ONTAP agent version when one was found, so its handling applies
        // to that value rather than to the caller's.
        pCIMOMVersion = super.setCIMOMVersion( pCIMOMVersion, pData, pLTH );
        
        //
        pLTH.exit(pCIMOMVersion);
        return pCIMOMVersion;
    } // setCIMOMVersion

//************************************************************************
	protected Capabilities correctCapabilities(final StorageDeviceData pData) 
	{
		//    
		Capabilities pCap = pData.getCapabilities();
		// Collection support is switched on for every SMI-S version other than 1.1.0, 1.2.0 and
		// 1.3.0, compared ignoring case, for example "1.4.0". A null version throws here.
		if (!pCap.getSMISVersion().equalsIgnoreCase( "1.1.0" ) && 
				!pCap.getSMISVersion().equalsIgnoreCase( "1.2.0" ) && !pCap.getSMISVersion().equalsIgnoreCase( "1.3.0" ) )
			pCap.setProtocolControllerSupportsCollection(true);
		//
		return pCap;
	}
    
    //************************************************************************   
}// ONTAPDiscoveryProcessPlugin
