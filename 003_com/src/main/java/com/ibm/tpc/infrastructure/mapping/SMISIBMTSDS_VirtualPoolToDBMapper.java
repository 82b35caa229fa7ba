/*
 * Rewrites the incoming attribute table for a virtual pool and then hands it to the parent storage
 * pool mapper's persist. The virtual reserved space and remaining physical space are copied into
 * the configured and free space attributes. RAID level and the space-efficient flag are then
 * forced before the parent writes the row.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISIBMTSDS_VirtualPoolToDBMapper extends SMISCIM_StoragePoolToDBMapper
{
    protected final static String sVIRTUALSPACERESERVED = "virtualspacereserved";
    protected final static String sREMAININGPHYSICALSPACE = "remainingphysicalspace";
    
	public SMISIBMTSDS_VirtualPoolToDBMapper() 
	{
		super();
		
        // Registers a column mapping for the RAID level so that the value forced in persist is
        // written to the RAID_LEVEL column.
        this.m_htAttribToMapperInfo.put("RAID_LEVEL".toLowerCase(), new MapperInfo(StoragePool.getColumnInfo("RAID_LEVEL")));
	}
    
    public static RegistrationData[] getRegistrationData()
    {
        String mCIMClass = "IBMTSDS_VirtualPool";
        String mSMIS = null;
        String mDeviceType = "A14";
        String mAgentVersion = null;
        RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new RegistrationData[]{mR1};
    }

    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{
                pConn, pParams, pScanID
        });
        
        // copy the virtual pool space values into the configured and free space attributes
        
        if (pParams.containsKey(sVIRTUALSPACERESERVED))
        {
            // Existing configured space is overwritten only when the virtual value is present;
            // otherwise whatever the table already held is kept.
            pParams.put("configuredspace", pParams.get(sVIRTUALSPACERESERVED));
        }

        if (pParams.containsKey(sREMAININGPHYSICALSPACE))
        {
            pParams.put("freespace", pParams.get(sREMAININGPHYSICALSPACE));
        }
        
        // Set unconditionally, so any RAID level reported for the pool is replaced.
        pParams.put("RAID_LEVEL".toLowerCase(), "raid10");
        pParams.put("IS_SE_POOL".toLowerCase(), "1");
        
        return super.persist(pConn, pParams, pScanID);
    }
}
