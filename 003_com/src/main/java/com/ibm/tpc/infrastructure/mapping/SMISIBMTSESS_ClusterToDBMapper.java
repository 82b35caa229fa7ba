package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Mapper for IBMTSESS_Cluster instances; fills in component ID and, for names starting "2105", the
 * IP address before the base class persists the row.
 */
public class SMISIBMTSESS_ClusterToDBMapper extends SMISCIM_ComputerSystem_NodeToDBMapper 
{
    public final static String CR = "(C) Copyright IBM Corp. 2005.";


    /**
     * Returns register data for the Factory. 
     *
     * @return RegistrationData[]
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String mCIMClass        = "IBMTSESS_Cluster";
        String mSMIS            = null;
        String mDeviceType      = null;
        String mAgentVersion    = null;
        String mDedicated		= null;

        // Only the CIM class is set; the null SMI-S, device type, agent version and dedicated
        // fields leave the match to the class name alone.
        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
        return new DBAttributeMapper.RegistrationData[]{mR1};
    }

	/**
	 * Initializes the DB Mapper.
	 */
    public SMISIBMTSESS_ClusterToDBMapper()
	{
		/* Known Instance Properties:
		CIMHostName:refs
		CIMNamespace:refs
		Caption:string
		Description:string
		Name:string
		PreferredNode:refs
		Primary:refs
		Status:string
		key:-
		*/     
	
     	/* Known Class Properties:
     	CIMClassName:string
     	CIMIdentifier:refs
     	CurrentNodes:refs
     	PrimaryIPAddress:string
     	Secondary:boolean
     	SecondaryIPAddress:string
     	*/
     	     	     	
 	}


	/**
	 * Persists a new object in the database
	 *
	 * @param pConn the Connection to use
	 * @param pParams the Object attributes
	 * @param pScanID the Scan identifier
	 */
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
        throws SQLException
    {
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", 
		         new Object[] {pConn, pParams, pScanID});
        
        //Extract values for component ID
        if(pParams.get("componentid") == null){
            // Falls back to the instance name as component ID only when none was supplied, so an
            // explicit componentid is never overwritten.
            String name = (String) pParams.get("name");
            if(name != null){
                pParams.put("componentid", name);
            }
        }

        // For 2105 systems the IP address is the second "-" separated token of the name
        if( pParams.get("IP_ADDRESS".toLowerCase()) == null)
        {
            String name = (String) pParams.get("name");
            if (name!=null && name.startsWith("2105") ) {
                StringTokenizer tokens = new StringTokenizer(name, "-");
			if (tokens.hasMoreTokens())
			{
				name = tokens.nextToken();
            }                  
			if (tokens.hasMoreTokens())
			{
				name = tokens.nextToken();
				pParams.put("IP_ADDRESS".toLowerCase(), name);
				}
			}
        }
        
        
        // Defaults must be in pParams before this call, because the base class reads them from the
        // same table.
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
		
		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		
		return mReturnResult;
	} 
}
