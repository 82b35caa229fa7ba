package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResTieringInfoTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CLISVC6_VDiskToStorageVolumeDBMapper
    extends CLISVC_VDiskToStorageVolumeDBMapper
{
    /**
     * Writes one tiering info row per tier of a volume, so TIER sits in the primary key next to
     * the volume and subsystem ids.
     */
    protected class TieringInfoDBMapper
            extends DBAttributeMapper
    {
        public TieringInfoDBMapper()
        {
            mapperVersion = 2;
            ColumnInfo column;

            //there is no field in the resource info table that maps to this column
            //but it needs to be part of the PK for a volume to be represented by more than one record in the tiering info table
            column = TResTieringInfoTable.getColumnInfo("TIERING_INFO_ID");
            column.setIsPrimaryKey();
            // The id column has no source attribute, so it is filled through specialized mapping
            // type 3.
            addSpecializedMapping(column, 3);

            column = TResTieringInfoTable.getColumnInfo("ENTITY_ID");
            column.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("ENTITY_ID".toLowerCase(), new MapperInfo(column));

            column = TResTieringInfoTable.getColumnInfo("SUBSYSTEM_ID");
            column.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("subsystemid", new MapperInfo(column));

            column = TResTieringInfoTable.getColumnInfo("TIER");
            column.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("singletier", new MapperInfo(column));

            m_htAttribToMapperInfo.put("primaryeasytier", new MapperInfo(TResTieringInfoTable.getColumnInfo("EASY_TIER")));

            m_htAttribToMapperInfo.put("primaryeasytierstatus", new MapperInfo(TResTieringInfoTable.getColumnInfo("EASY_TIER_STATUS")));

            // the tier capacity is stored divided by 512
            m_dataConverter.addCalculationDataConversion("singletiercapacity", "/", "512");
            m_htAttribToMapperInfo.put("singletiercapacity", new MapperInfo(TResTieringInfoTable.getColumnInfo("TIER_CAPACITY")));

            // The update timestamp has no source attribute and is filled through specialized
            // mapping type 2.
            addSpecializedMapping(TResTieringInfoTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
        }

        /**
         * This method is used to persist one row in the tiering info table
         * for each member of the passed vectors as configured in the constructor.
         *
         * @param pConn
         * @param pParams A hashtable containing lists of tiers all volumes are
         * distributed over and a list of capacities on one of these tiers.
         * @param pScanID
         * @param pEntityID
         * @return the result of the last persisted row
         */
        public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID, String pEntityID)
                throws SQLException
        {
            logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID, pEntityID});
            MapperResult res = new MapperResult();

            // Put under the lower-case key so the ENTITY_ID mapping registered in the constructor
            // picks it up.
            pParams.put("ENTITY_ID".toLowerCase(), pEntityID);
            
            // derive the easy tier status from the status, the easy tier setting and the machine type
            String primaryeasytierstatus = (String)pParams.get("primaryeasytierstatus");
            String primaryeasytier = (String)pParams.get("primaryeasytier");     
            String machineType = (String)pParams.get("machine_type"); 
            primaryeasytierstatus = CLI_SVC_Util.getTierStatus( primaryeasytierstatus, primaryeasytier,  machineType);
            // A null derived status leaves the raw value in pParams as it was.
            if ( null != primaryeasytierstatus )
            {
                pParams.put("EASY_TIER_STATUS".toLowerCase(), primaryeasytierstatus);
                pParams.put("primaryeasytierstatus",           primaryeasytierstatus);
            }

            // retrieve the Java Vector objects from the hash table
            Vector primarytier = (Vector) pParams.get("primarytier");     
            Vector primarytiercapacity = (Vector) pParams.get("primarytiercapacity");

            // Rows are written only when both lists are present and of equal length; otherwise
            // nothing is persisted and an empty result is returned.
            if( ( primarytier != null) && ( primarytiercapacity != null) && ( primarytier.size() == ( primarytiercapacity.size())))
            {
                for (int i = 0; i < primarytier.size(); i++)
                {
                    // Converted the tier key to a generic value
                    String tier = (String) (primarytier.elementAt(i));
                    tier = CLI_SVC_Util.getGenericTier( tier);                      
                    // pParams is overwritten on each pass, so every call to super.persist sees
                    // only the current tier and capacity, and after the loop the last pair is left
                    // behind in pParams.
                    pParams.put("singletier", tier   );

                    String capacity = (String) (primarytiercapacity.elementAt( i));
                    pParams.put("singletiercapacity",capacity);

                    // Call the super class super.persist(..) method which maps the values from the pParams
                    // table into the persistence structure and then persists the data.
                    res = super.persist(pConn, pParams, pScanID);
                }           
            }

            logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {res});
            return res;
        }
    }

    /**
     * Static method for registration
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String version = null;
        DBAttributeMapper.RegistrationData mappingData = new DBAttributeMapper.RegistrationData("storagevolume", version, "NAPI_SVC", null);
        return new DBAttributeMapper.RegistrationData[]{mappingData};
    }


    /**
     * @see CLISVC_VDiskToStorageVolumeDBMapper#persistCLIdependent(DBConnection, Hashtable, String, String)
     */
    @Override
    protected void persistCLIdependent(DBConnection pConn, Hashtable pParams, String pScanID, String entityid) throws SQLException
    {
        final String methodName = "persistCLIdependent";
        logEntry(myClassname, methodName, null);

        // A fresh mapper per volume, so no state is carried from one volume to the next.
        TieringInfoDBMapper tieringMapper = new TieringInfoDBMapper();
        tieringMapper.persist(pConn, pParams, pScanID, entityid);

        logExit(myClassname, methodName, null);
    }


    /**
     * @see CLISVC_VDiskToStorageVolumeDBMapper#addCLIdependentAttributes(DBConnection, Hashtable, String, Hashtable)
     */
    protected void addCLIdependentAttributes(DBConnection pConn, Hashtable pParams, String pScanID, Hashtable copyInfo) throws SQLException
    {
        final String methodName = "addCLIdependentAttributes";
        logEntry(myClassname, methodName, null);

        // prefer the "easytier" keys and fall back to the "adr" keys
        pParams.put("primaryeasytier", (String)(copyInfo.get("easytier") != null ? 
        									    copyInfo.get("easytier") : 
                                                copyInfo.get("adr")));
        pParams.put("primaryeasytierstatus", (String)(copyInfo.get("easy_tier_status") != null ? 
        											  copyInfo.get("easy_tier_status") : 
                                                      copyInfo.get("adr_status")));
        // Hashtable.put also throws on null, so the tier and tier_capacity lists must be present
        // in copyInfo.
        pParams.put("primarytier", (Vector)copyInfo.get("tier"));
        pParams.put("primarytiercapacity", (Vector)copyInfo.get("tier_capacity"));
        logExit(myClassname, methodName, null);
    }
}
