package com.ibm.tpc.resources.configlookup;

import com.ibm.srm.service.accessor.TimeSeriesDataWriterReference;
import com.ibm.srm.timeseries.api.ITimeSeriesDataWriter;
import com.ibm.srm.utils.api.DataModelUtils;
import com.ibm.srm.utils.api.RelationshipUtils;
import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.MetricConstants;
import com.ibm.srm.utils.api.constants.PropertyConstants;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.Metric;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.RelatedComponent;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.logging.profiling.ProfileHelper;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TStorageSystemTable;
import com.syrerio.itsrm.common.Constants;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.sql.PooledConnection;

/**
 * This class generates the configuration lookup Protobuf
 *
 */

public class ConfigurationLookupRelationshipPopulator implements ComponentConstants, MetricConstants, PropertyConstants {
    
    private static final String className = ConfigurationLookupRelationshipPopulator.class.getName();
    private static ITracer tracer = LogAndTraceManager.getProcessTracer();
    private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();
    
    // DB<->SRM resource mapping
    private static final Map<Short, Short> compConstantToResAttribute = new HashMap<Short, Short>();
    
    static {
        compConstantToResAttribute.put((short) 22, (short) 309);
        compConstantToResAttribute.put((short) 4, (short) 221);
        compConstantToResAttribute.put((short) 17, (short) 215);
        compConstantToResAttribute.put((short) 10, (short) 209);
        compConstantToResAttribute.put((short) 6, (short) 219);
        compConstantToResAttribute.put((short) 20, (short) 302);
        compConstantToResAttribute.put((short) 54, (short) 219);
        compConstantToResAttribute.put((short) 15, (short) 230);
        compConstantToResAttribute.put((short) 56, (short) 215);
        compConstantToResAttribute.put((short) 14, (short) 210);
        compConstantToResAttribute.put((short) 63, (short) 307);
    }
            
    // OS type -> device type
    public static final Map<Short, Short> osTypeToDevType;
    static {
        osTypeToDevType = new HashMap<Short, Short>();
        osTypeToDevType.put((short) 21, (short) 4);
        osTypeToDevType.put((short) 38, (short) 4);
        osTypeToDevType.put((short) 62, (short) 4);
        osTypeToDevType.put((short) 44, (short) 4);
        osTypeToDevType.put((short) 54, (short) 4);
        osTypeToDevType.put((short) 56, (short) 13);
        osTypeToDevType.put((short) 36, (short) 7);
        osTypeToDevType.put((short) 55, (short) 7);
        osTypeToDevType.put((short) 58, (short) 7);
        osTypeToDevType.put((short) 25, (short) 3);
    }
    
    /**
     * Each value ends with the alias REL, which the queries use for REL.ID, REL.REL_ID and
     * REL.DEVICE_ID.
     */
    private static final Map<Short, String> compTypeToRelTableName;
    static {
        compTypeToRelTableName = new HashMap<Short, String>();
        compTypeToRelTableName.put((short) 22, "T_RELATIONSHIP_STORAGE_PORT REL");
        compTypeToRelTableName.put((short) 6, "T_RELATIONSHIP_NODE REL");
        compTypeToRelTableName.put((short) 14, "T_RELATIONSHIP_VOLUME REL");
        compTypeToRelTableName.put((short) 17, "T_RELATIONSHIP_MDISK REL");
        compTypeToRelTableName.put((short) 10, "T_RELATIONSHIP_POOL REL");
        compTypeToRelTableName.put((short) 20, "T_RELATIONSHIP_HOST_CONNECTION REL");
        compTypeToRelTableName.put((short) 56, "T_RELATIONSHIP_MDISK REL");
        compTypeToRelTableName.put((short) 54, "T_RELATIONSHIP_NODE REL");
        compTypeToRelTableName.put((short) 15, "T_RELATIONSHIP_ARRAY REL");
        compTypeToRelTableName.put((short) 63, "T_RELATIONSHIP_VCOPY REL");        
    }
    
    /*
     *  Clauses restricting a component query to a single component id
     */
    private static final Map<Short, String> compTypeQueryAndIdClause;
    static {
        compTypeQueryAndIdClause = new HashMap<Short, String>();
        compTypeQueryAndIdClause.put((short) 22, " AND PORT_ID = ? ");
        compTypeQueryAndIdClause.put((short) 20, " AND MASKING_INFO_ID = ? ");
    }
    
    // SVC Components and relationships needed
    private static final Map<Short, Short []> svcRelationshipsNeeded;
    static {
        svcRelationshipsNeeded = new HashMap<Short, Short []>(); 
        svcRelationshipsNeeded.put((short) 22, new Short[] {(short) 4, (short) 6});
        svcRelationshipsNeeded.put((short) 6, new Short[] {(short) 4});
        svcRelationshipsNeeded.put((short) 17, new Short[] {(short) 4, (short) 6, (short) 10});
        svcRelationshipsNeeded.put((short) 14, new Short[] {(short) 4, (short) 6, (short) 10, (short) 20});
        svcRelationshipsNeeded.put((short) 63, new Short[] {(short) 10});
    }

    /**
     * Related-only types and the component types to re-read when one of them changes
     * incrementally.
     */
    private static final Map<Short, Short []> svcRelatedComponentRelationshipsNeeded;
    static {
        svcRelatedComponentRelationshipsNeeded = new HashMap<Short, Short []>();
        svcRelatedComponentRelationshipsNeeded.put((short) 10, new Short[] {(short) 17, (short) 14});
        svcRelatedComponentRelationshipsNeeded.put((short) 20, new Short[] {(short) 14});
    }
    

    // Component constant -> list of component property columns
    private static final Map<Short, String []> svcComponentProperties;
    static {
        svcComponentProperties = new HashMap<Short,String[]>();
        svcComponentProperties.put((short) 22, new String[]{"PORT.NAME", "PORT.PORT_SPEED"});
        svcComponentProperties.put((short) 6, new String[]{"NODE.DISPLAY_NAME"});
        svcComponentProperties.put((short) 17, new String[]{"MDISK.DEVICE_ID"});
        svcComponentProperties.put((short) 14, new String[]{"COALESCE(VOL.DEVICE_ID, VOL.NAME) AS NAME",
          "CASE WHEN VDISK.IS_PRIMARY = 0 THEN VDISK.IS_COMPRESSED ELSE VOL.IS_COMPRESSED END AS IS_COMPRESSED",
          "VOL.ASSIGNED_NODE_NAME AS PREFERRED_NODE"});
        svcComponentProperties.put((short) 63, new String[]{"COPY.IS_PRIMARY", "COALESCE(SV.VOLUME_ID, SV.NAME) AS VOL_ID", "COALESCE(COPY.COPY_ID, -1) AS COPY_ID"});
    }
    
    // Properties of related components
    private static final Map<Short, String[]> svcRelatedComponentProperties;
    static {
        svcRelatedComponentProperties = new HashMap<Short,String[]>();
        svcRelatedComponentProperties.put((short) 4, new String[]{"IOG.GROUP_ID"});
        svcRelatedComponentProperties.put((short) 6, new String[]{"NODE.DISPLAY_NAME",
                " CASE WHEN NODE.SITE_ID IS NULL THEN -1 ELSE NODE.SITE_ID END AS SITE_ID"});
        svcRelatedComponentProperties.put((short) 10, new String[]{
                "CASE WHEN LOCATE_IN_STRING(POOL.INSTANCE_ID, ':') = 0 THEN POOL.INSTANCE_ID " +
                     "     ELSE SUBSTR(POOL.INSTANCE_ID, LOCATE_IN_STRING(POOL.INSTANCE_ID, ':') + 1) END AS INSTANCE_ID",
                "POOL.CAPACITY",
                "(SELECT CASE WHEN LOCATE_IN_STRING(PARENT_POOL.INSTANCE_ID, ':') = 0 THEN PARENT_POOL.INSTANCE_ID " + 
                "             ELSE SUBSTR(PARENT_POOL.INSTANCE_ID, LOCATE_IN_STRING(PARENT_POOL.INSTANCE_ID, ':') + 1) END " + 
                 "FROM T_RES_STORAGE_POOL PARENT_POOL " + 
                 " JOIN T_RES_STORAGE_POOL CHILD_POOL ON CHILD_POOL.PARENT_POOL_ID = PARENT_POOL.POOL_ID "+
                "WHERE POOL.POOL_ID=CHILD_POOL.POOL_ID) AS PARENT_POOL_ID",
                " CASE WHEN POOL.SITE_ID IS NULL THEN -1 ELSE POOL.SITE_ID END AS SITE_ID"});
        svcRelatedComponentProperties.put((short) 20, new String[] {"MI.HOST_ELEMENT_NAME"});
    }
    
    // Component constant -> join clause used to read the component properties
    private static final Map<Short, String> svcPropertiesSql;
    static {
        svcPropertiesSql = new HashMap<Short, String>();
        svcPropertiesSql.put((short) 22, " INNER JOIN T_RES_PORT PORT ON PORT.PORT_ID = REPLACED_BY_ID");
        svcPropertiesSql.put((short) 6, " INNER JOIN T_RES_REDUNDANCY NODE ON NODE.REDUNDANCY_ID = REPLACED_BY_ID");
        svcPropertiesSql.put((short) 17, " INNER JOIN T_RES_STORAGE_EXTENT MDISK ON MDISK.STORAGE_EXTENT_ID = REPLACED_BY_ID");
        svcPropertiesSql.put((short) 14, " INNER JOIN T_STORAGE_VOLUME VOL ON VOL.ID = REPLACED_BY_ID LEFT OUTER JOIN T_RES_VDISK_COPY VDISK ON VDISK.SVID = VOL.ID AND VDISK.DETECTABLE = 1 ");
        svcPropertiesSql.put((short) 4, " INNER JOIN T_RES_IO_GROUP IOG ON IOG.IO_GROUP_ID = REPLACED_BY_ID ");
        svcPropertiesSql.put((short) 10, " INNER JOIN T_RES_STORAGE_POOL POOL ON POOL.POOL_ID = REPLACED_BY_ID");
        svcPropertiesSql.put((short) 20, " INNER JOIN T_RES_MASKING_INFO MI ON MI.MASKING_INFO_ID = REPLACED_BY_ID");
        svcPropertiesSql.put((short) 63, " INNER JOIN T_RES_VDISK_COPY COPY ON COPY.VDISK_COPY_ID = REPLACED_BY_ID LEFT OUTER JOIN T_RES_STORAGE_POOL STOR_POOL ON STOR_POOL.POOL_ID = COPY.POOL_ID LEFT OUTER JOIN T_RES_STORAGE_VOLUME SV ON COPY.SVID = SV.SVID ");
    }
    
    // Mapping a resource to a component.
    private static final Map<Short, Short> svcResAttributeToCompConstants;
    static {
        svcResAttributeToCompConstants = new HashMap<Short, Short>();
        svcResAttributeToCompConstants.put((short) 309, (short) 22);
        svcResAttributeToCompConstants.put((short) 221, (short) 4);
        svcResAttributeToCompConstants.put((short) 219, (short) 6);
        svcResAttributeToCompConstants.put((short) 215, (short) 17);
        svcResAttributeToCompConstants.put((short) 209, (short) 10);
        svcResAttributeToCompConstants.put((short) 210, (short) 14);
        svcResAttributeToCompConstants.put((short) 302, (short) 20);
    }

    /////////// Flash Array
    // Flash Components and relationships needed
    private static final Map<Short, Short []> flashRelationshipsNeeded;
    static {
        flashRelationshipsNeeded = new HashMap<Short, Short []>(); 
        flashRelationshipsNeeded.put((short) 22, new Short[] {(short) 6});
    }

    private static final Map<Short, Short []> flashRelatedComponentRelationshipsNeeded;
    static {
        flashRelatedComponentRelationshipsNeeded = new HashMap<Short, Short []>();
        flashRelatedComponentRelationshipsNeeded.put((short) 6, new Short[] {(short) 22});
    }

    // Component constant -> list of component property columns
    private static final Map<Short, String []> flashComponentProperties;
    static {
        flashComponentProperties = new HashMap<Short,String[]>();
        flashComponentProperties.put((short) 22, new String[]{"PORT.NAME", "PORT.PORT_SPEED"});
    }

    // Properties of related components
    private static final Map<Short, String[]> flashRelatedComponentProperties;
    static {
        flashRelatedComponentProperties = new HashMap<Short,String[]>();
        flashRelatedComponentProperties.put((short) 6, new String[]{"NODE.DISPLAY_NAME"});
    }

    // Component constant -> join clause used to read the component properties
    private static final Map<Short, String> flashPropertiesSql;
    static {
        flashPropertiesSql = new HashMap<Short, String>();
        flashPropertiesSql.put((short) 22, " INNER JOIN T_RES_PORT PORT ON PORT.PORT_ID = REPLACED_BY_ID");
        flashPropertiesSql.put((short) 6, " INNER JOIN T_RES_REDUNDANCY NODE ON NODE.REDUNDANCY_ID = REPLACED_BY_ID");
    }
    
    // Mapping a resource to a component.
    private static final Map<Short, Short> flashResAttributeToCompConstants;
    static {
        flashResAttributeToCompConstants = new HashMap<Short, Short>();
        flashResAttributeToCompConstants.put((short) 309, (short) 22);
        flashResAttributeToCompConstants.put((short) 219, (short) 6);
    }

    ////////////////////////////////////
    // XIV Components and relationships needed
    private static final Map<Short, Short []> xivRelationshipsNeeded;
    static {
        // A null value marks component-only types; these are read with the component query instead
        // of a relationship query.
        xivRelationshipsNeeded = new HashMap<Short, Short []>(); 
        xivRelationshipsNeeded.put((short) 22, null);
        xivRelationshipsNeeded.put((short) 20, null);
        xivRelationshipsNeeded.put((short) 14, new Short[] {(short) 10});
    }

    private static final Map<Short, Short []> xivRelatedComponentRelationshipsNeeded;
    static {
        xivRelatedComponentRelationshipsNeeded = new HashMap<Short, Short []>();
        xivRelatedComponentRelationshipsNeeded.put((short) 10, new Short[] {(short) 14});
    }
    

    // Component constant -> list of component property columns
    private static final Map<Short, String []> xivComponentProperties;
    static {
        xivComponentProperties = new HashMap<Short,String[]>();
        xivComponentProperties.put((short) 22, new String[]{"PORT.DISPLAY_NAME", "PORT.PORT_SPEED"});
        xivComponentProperties.put((short) 14, new String[]{"COALESCE((CASE WHEN LENGTH(VOL.ELEMENT_NAME) > 0 THEN VOL.ELEMENT_NAME ELSE NULL END), VOL.DISPLAY_NAME) AS NAME"});
        xivComponentProperties.put((short) 20, new String[] {"MI.HOST_ELEMENT_NAME"});
    }
    
    // Properties of related components
    private static final Map<Short, String[]> xivRelatedComponentProperties;
    static {
        xivRelatedComponentProperties = new HashMap<Short,String[]>();
        xivRelatedComponentProperties.put((short) 10, new String[]{"POOL.INSTANCE_ID", "POOL.CAPACITY" });
    }
    
    // Component constant -> join clause used to read the component properties
    private static final Map<Short, String> xivPropertiesSql;
    static {
        xivPropertiesSql = new HashMap<Short, String>();
        xivPropertiesSql.put((short) 22, " INNER JOIN T_RES_PORT PORT ON PORT.PORT_ID = REPLACED_BY_ID");
        xivPropertiesSql.put((short) 14, " INNER JOIN T_RES_STORAGE_VOLUME VOL ON VOL.SVID = REPLACED_BY_ID");
        xivPropertiesSql.put((short) 10, " INNER JOIN T_RES_STORAGE_POOL POOL ON POOL.POOL_ID = REPLACED_BY_ID");
        xivPropertiesSql.put((short) 20, " INNER JOIN T_RES_MASKING_INFO MI ON MI.MASKING_INFO_ID = REPLACED_BY_ID");
    }
    
    // Mapping a resource to a component.
    private static final Map<Short, Short> xivResAttributeToCompConstants;
    static {
        xivResAttributeToCompConstants = new HashMap<Short, Short>();
        xivResAttributeToCompConstants.put((short) 309, (short) 22);
        xivResAttributeToCompConstants.put((short) 210, (short) 14);
        xivResAttributeToCompConstants.put((short) 209, (short) 10);
        xivResAttributeToCompConstants.put((short) 302, (short) 20);
    }
    
    private static final Map<Short, String> xivCompTypeToComponentQuery;
    static {
        xivCompTypeToComponentQuery = new HashMap<Short, String>();
        xivCompTypeToComponentQuery.put((short) 22, "SELECT PORT_ID, DISPLAY_NAME, PORT_SPEED FROM T_RES_PORT  WHERE SUBSYSTEM_ID = ? ");
        xivCompTypeToComponentQuery.put((short) 20, "SELECT MASKING_INFO_ID, HOST_ELEMENT_NAME FROM T_RES_MASKING_INFO WHERE WWPN IS NOT NULL AND SUBSYSTEM_ID = ? AND MASKING_INFO_ID IN (SELECT DISTINCT MASKING_INFO_ID FROM T_RES_STORAGE_VOLMAP) ");
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // DS8K Components and relationships needed
    private static final Map<Short, Short []> dsRelationshipsNeeded;
    static {
        dsRelationshipsNeeded = new HashMap<Short, Short []>(); 
        dsRelationshipsNeeded.put((short) 22, null);
        dsRelationshipsNeeded.put((short) 56, new Short[] {(short) 54, (short) 10, (short) 15 });
        dsRelationshipsNeeded.put((short) 14, new Short[] {(short) 54, (short) 10, (short) 56, (short) 20});
    }
        
    private static final Map<Short, Short []> dsRelatedComponentRelationshipsNeeded;
    static {
        dsRelatedComponentRelationshipsNeeded = new HashMap<Short, Short []>();
        dsRelatedComponentRelationshipsNeeded.put((short) 15, new Short[] {(short) 56});
        dsRelatedComponentRelationshipsNeeded.put((short) 10, new Short[] {(short) 56, (short) 14});
        dsRelatedComponentRelationshipsNeeded.put((short) 20, new Short[] {(short) 14});
    }
        

    // Component constant -> list of component property columns
    private static final Map<Short, String []> dsComponentProperties;
    static {
        dsComponentProperties = new HashMap<Short,String[]>();
        dsComponentProperties.put((short) 22, new String[]{"PORT.DEVICE_ID", "PORT.PORT_SPEED"});
        dsComponentProperties.put((short) 56, new String[]{"SE.RANK_ID"});
        dsComponentProperties.put((short) 14, new String[]{"COALESCE(VOL.VOLUME_ID, VOL.NAME) AS DEVICE_ID"});
    }
        
    // Properties of related components
    private static final Map<Short, String[]> dsRelatedComponentProperties;
    static {
        dsRelatedComponentProperties = new HashMap<Short,String[]>();
        dsRelatedComponentProperties.put((short) 54, new String[]{"REDU.COMPONENT_ID"});            
        dsRelatedComponentProperties.put((short) 10, new String[]{"POOL.INSTANCE_ID", "POOL.CAPACITY" });
        dsRelatedComponentProperties.put((short) 15, new String[]{"DG.ARRAY", "DG.WIDTH", "DG.RAID_LEVEL"});
        dsRelatedComponentProperties.put((short) 56, new String[]{"SE.RANK_ID"});
        dsRelatedComponentProperties.put((short) 20, new String[] {"MI.HOST_ELEMENT_NAME"});
    }
        
    // Component constant -> join clause used to read the component properties
    private static final Map<Short, String> dsPropertiesSql;
    static {
        dsPropertiesSql = new HashMap<Short, String>();
        dsPropertiesSql.put((short) 22, " INNER JOIN T_RES_PORT PORT ON PORT.PORT_ID = REPLACED_BY_ID");
        dsPropertiesSql.put((short) 56, " INNER JOIN T_RES_STORAGE_EXTENT SE ON SE.STORAGE_EXTENT_ID = REPLACED_BY_ID");
        dsPropertiesSql.put((short) 14, " INNER JOIN T_RES_STORAGE_VOLUME VOL ON VOL.SVID = REPLACED_BY_ID");
        dsPropertiesSql.put((short) 54, " INNER JOIN T_RES_REDUNDANCY REDU ON REDU.REDUNDANCY_ID = REPLACED_BY_ID");
        dsPropertiesSql.put((short) 10, " INNER JOIN T_RES_STORAGE_POOL POOL ON POOL.POOL_ID = REPLACED_BY_ID");
        dsPropertiesSql.put((short) 15, " INNER JOIN T_RES_DISK_GROUP DG ON DG.DISK_GROUP_ID = REPLACED_BY_ID");
        dsPropertiesSql.put((short) 20, " INNER JOIN T_RES_MASKING_INFO MI ON MI.MASKING_INFO_ID = REPLACED_BY_ID");
    }

    // Mapping a resource to a component.
    private static final Map<Short, Short> dsResAttributeToCompConstants;
    static {
        dsResAttributeToCompConstants = new HashMap<Short, Short>();
        dsResAttributeToCompConstants.put((short) 309, (short) 22);
        dsResAttributeToCompConstants.put((short) 215, (short) 56);
        dsResAttributeToCompConstants.put((short) 219, (short) 54);
        dsResAttributeToCompConstants.put((short) 209, (short) 10);
        dsResAttributeToCompConstants.put((short) 230, (short) 15);
        dsResAttributeToCompConstants.put((short) 210, (short) 14);
        dsResAttributeToCompConstants.put((short) 302, (short) 20);
    }  
    
    private static final Map<Short, String> dsCompTypeToComponentQuery;
    static {
        dsCompTypeToComponentQuery = new HashMap<Short, String>();
        dsCompTypeToComponentQuery.put((short) 22, "SELECT PORT_ID, DEVICE_ID, PORT_SPEED FROM T_RES_PORT  WHERE SUBSYSTEM_ID = ? ");
    }

    /**
     * Key format "compType:relType", here "14:56"; lookups build it with String.join(":", ...) and
     * must produce the same text.
     */
    private static final String ds_Vol_2_Ds_rank = String.valueOf(14) + ":" +  String.valueOf(56) ;
    // Relationship -> pair as <componentType:relatedType, a list of the relationship attributes>
    private static final Map<String, String[]> dsPropertiesOfRelationship;
    static {
        dsPropertiesOfRelationship = new HashMap<String, String[]>();
        dsPropertiesOfRelationship.put(ds_Vol_2_Ds_rank, new String[] {"V2E.TOTAL_NUM_EXTENTS"});
    }   
    
    // Relationship -> pair as <componentType:relatedType, join clause for the relationship attributes>
    private static final Map<String, String> dsPropertiesOfRelationshipSql;
    static {
        dsPropertiesOfRelationshipSql = new HashMap<String, String>();
        dsPropertiesOfRelationshipSql.put(ds_Vol_2_Ds_rank, " INNER JOIN T_RES_VOLUME2EXTENT V2E ON V2E.VOLUME_ID = REL.ID AND V2E.STORAGE_EXTENT_ID = REL.REL_ID");
    }  

    private static final String selectRelationshipsForComponentType = "SELECT REL.ID, REL.REL_ID";
    private static final String whereDeviceIdAndRelTypeUnknown = " WHERE REL.DEVICE_ID = ? AND REL.REL_TYPE = ? ";
    private static final String andResourceId = "AND REL.ID = ? ";
    private static final String orderByClause = " ORDER BY REL.ID";
    
    private static final String selectSubsystemUUID = "SELECT UUID FROM " + TStorageSystemTable.getTablename()
            + " WHERE " + "ID" + " = ?";
    private static final String selectSubsystemTZ = "SELECT TIME_ZONE FROM " + TResStorageSubsystemTable.getTablename()
            + " WHERE " + "SUBSYSTEM_ID" + " = ?";
    
    /**
     * Gets the OS type of a subsystem given the subsystem id
     * @param ssId subsystem id
     * @param conn db connection
     * @param tracer
     * @return OS type, -1 if not found
     */
    public static short getSystemType(int ssId, DBConnection conn, ITracer tracer) {
        String methodName = "getSubsystemType()";
        short subsystemType = -1;

        String grpSQL = "SELECT OS_TYPE FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = ? ";
        
        try {
            DBPreparedStatement selectStmt = conn.prepareStatement(grpSQL);
            try {
                selectStmt.setInt(1, ssId);
                try (DBResultSet resultSet = selectStmt.executeQuery()) {
                    // If several rows are returned, the last one wins.
                    while (resultSet.next()) {
                        subsystemType = resultSet.getShort(1);    
                    }
                }            
            } finally {
                if (selectStmt != null) selectStmt.close();
            }
        } catch (Exception e) {
            // Any failure leaves -1, which no entry in osTypeToDevType matches, so callers treat
            // it as an unsupported OS type.
            ITracer.error(tracer, className, methodName, "Could not retrieve osType for subsystem ", ssId);
        }
        return subsystemType;
    }
    
    /**
     * Gets the relationship map of component types and related components for a given device type.
     * @param subsystemType device type
     * @return map of relationships to component type 
     */
    public static Map<Short, Short[]>  getRelationshipMap(short subsystemType) {
        switch (subsystemType) {
            case 3:
                return dsRelationshipsNeeded;
                
            case 4:
                return svcRelationshipsNeeded;
                
            case 7:
                return xivRelationshipsNeeded;
                
            case 13:
                return flashRelationshipsNeeded;
        }
        return null;
    }
    
    /**
     * Gets the relationship map of related component types and their components for a given device type.
     * @param subsystemType device type
     * @return map of relationships to component type 
     */
    public static Map<Short, Short[]>  getRelatedComponentRelationshipMap(short subsystemType) {
        switch (subsystemType) {
            case 3:
                return dsRelatedComponentRelationshipsNeeded;
                
            case 4:
                return svcRelatedComponentRelationshipsNeeded;
                
            case 7:
                return xivRelatedComponentRelationshipsNeeded;
                
            case 13:
                return flashRelatedComponentRelationshipsNeeded;
        }
        return null;                    
    }
    
    /**
     * Gets the map of component property names and sql names for a given device type.
     * @param subsystemType device type
     * @param compType component type
     * @return map of component property names to sql names 
     */
    private static Map<Short, String[]>  getComponentPropertiesMap(short subsystemType, short compType) {
        Map<Short, Short[]> compRels = null;
        switch (subsystemType) {
            case 3:
                compRels = getRelationshipMap(subsystemType);
                // Types that are keys of the relationship map use the component property lists;
                // any other type, including related-only ones, uses the related-component lists.
                // The same type (e.g. svc node 6) can therefore yield different columns depending
                // on the device.
                if (compRels.keySet().contains(compType))
                  return dsComponentProperties;
                else
                  return dsRelatedComponentProperties;
                
            case 4:
                compRels = getRelationshipMap(subsystemType);
                if (compRels.keySet().contains(compType))
                  return svcComponentProperties;
                else
                  return svcRelatedComponentProperties;
                
            case 7:
                compRels = getRelationshipMap(subsystemType);
                if (compRels.keySet().contains(compType))
                  return xivComponentProperties;
                else
                  return xivRelatedComponentProperties;
                
            case 13:
                compRels = getRelationshipMap(subsystemType);
                if (compRels.keySet().contains(compType))
                  return flashComponentProperties;
                else
                  return flashRelatedComponentProperties;
        }
        return null;                    
    }
    
    /*
     * Gets the map of relationship property names and sql names for a given device type.
     * @param subsystemType device type
     * @return map of relationship property names to sql names
     */
    public static Map<String, String []> getPropertiesOfRelationship(short subsystemType) {
        switch (subsystemType) {
            case 3:
                return dsPropertiesOfRelationship;
        }
        return null;        
    }    
   
    /**
     * Gets the sql join expression to retrieve component name information to store as properties.
     * @param subsystemType device type
     * @return map of sql join expressions
     */
    public static Map<Short, String> getPropertiesSqlJoins(short subsystemType) {
        switch (subsystemType) {
            case 3:
                return dsPropertiesSql;
                
            case 4:
                return svcPropertiesSql;
                
            case 7:
                return xivPropertiesSql;
                
            case 13:
                return flashPropertiesSql;
        }
        return null;        
    }
    
    /**
     * Gets the sql join expression for the properties of the relationship for a given device type.
     * @param compType
     * @param relType
     * @param subsystemType device type
     * @return sql join expression for the relationship attributes, empty if there is none
     */
    public static String getPropertiesOFRelationshipSqlJoins(short compType, short relType, short subsystemType) {
        String joinSql = new String();
        Map<String, String> systemSqlMap = null;
        
        switch (subsystemType) {
            case 3:
                systemSqlMap = dsPropertiesOfRelationshipSql;
                break;
            default:
                break;
        }
                
        if (systemSqlMap != null) {
            String sql = systemSqlMap.get(String.join(":", Short.toString(compType), Short.toString(relType)));

            if (sql != null) {
                joinSql = sql;
            }
        }
        
        return joinSql;
    }    

    
    /**
     * Retrieves the component type from the resource type
     * @param systemType
     * @param resourceType
     * @return component type, -1 if not found
     */
    private static short getComponentFromResource(short systemType, short resourceType) {
        // Returns -1 for unknown device or resource types; the same resource type maps to
        // different components per device, e.g. 219 -> 6 on SVC but 54 on DS8K.
        short compType = -1;
        Optional<Short> cType = Optional.ofNullable(null);
        switch (systemType) {
            case 3:
                cType = Optional.ofNullable(dsResAttributeToCompConstants.get(resourceType));
                break;
            case 4:
                cType = Optional.ofNullable(svcResAttributeToCompConstants.get(resourceType));
                break;
            case 7:
                cType = Optional.ofNullable(xivResAttributeToCompConstants.get(resourceType));
                break;
            case 13:
                cType = Optional.ofNullable(flashResAttributeToCompConstants.get(resourceType));
                break;
        }
        if (cType.isPresent())
            compType = cType.get();
        
        return compType;
    }
    
    /**
     * Selects component relationships for all components of one component type (e.g. all pools, or all volumes, ..)
     * @param comptype
     * @param systemType
     * @param subsystemId
     * @param componentId
     * @param relComps - related components of interest
     * @param pr
     * @param timestamp
     * @param dbConn
     * @param tracer
     * @return A Map of components of the given components types and its related components
     */
    private static Map<String, Component> selectComponentRelationships(short comptype, short systemType, int subsystemId, 
                        int componentId, Short[] relComps, PropertyRetriever pr, long timestamp, DBConnection dbConn, 
                        ITracer tracer)  {
        String methodName = "selectComponentRelationships";       
        boolean closeDBConn = false;
        // A connection passed in is used as-is, and one already bound to the thread is reused.
        // Only a connection opened here is closed and unbound in finally, so nested calls share
        // one connection.
        DBConnection conn = (dbConn != null) ? dbConn : connTL.get();
        Map<String, Component> componentsMap = new HashMap<String, Component>();
        Map<Integer, Component.Builder> componentBuilderMap = new HashMap<Integer, Component.Builder>();
        
        try {
            if (conn == null) {   // no connection supplied
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    ITracer.error(tracer, className, methodName, "Could not get a DB connection.");
                    return null;
                }
                // The new connection is bound to the thread so nested calls reuse it.
                connTL.set(conn);
                closeDBConn = true;
            }
            if (relComps == null) { // Component only
                try (DBPreparedStatement selectStmt = getComponentQuery(conn, subsystemId, componentId, comptype, systemType)) {
                    try (DBResultSet rs = selectStmt.executeQuery()) {
                        processComponentQueryResultSet(componentBuilderMap, rs, comptype, subsystemId, systemType, pr, timestamp, tracer);
                    }
                }
            } else {
                for (Short relType: relComps) { 
                    try (DBPreparedStatement selectStmt = getRelationshipQuery(conn, subsystemId, componentId, comptype, relType, systemType)) {
                        try (DBResultSet rs = selectStmt.executeQuery()) {
                            processRelationshipQueryResultSet(componentBuilderMap, rs, relType, comptype, subsystemId, systemType, pr, timestamp, tracer);        
                        }
                    }
                }
            }
            // Add all components to map
            Component.Builder cb = null;
            for (Map.Entry<Integer, Component.Builder> entry : componentBuilderMap.entrySet()) {
                cb = entry.getValue();
                componentsMap.put(cb.getComponentID().getNaturalKey(), cb.build());
            }
            // Builders are keyed by database id but the result is keyed by natural key; two ids
            // with the same natural key keep only the last.
            return componentsMap;
       } catch (SQLException sqle) {
            ITracer.error(tracer, className, methodName, sqle.getMessage());
       } finally {
           if (conn != null && closeDBConn) {
               try {
                   conn.close();
                   connTL.remove();
               } catch (SQLException e) {
                   ITracer.error(tracer, className, methodName, "Could not close DB connection. ", e);
               }
           }
       }
        return null;
    }
    
    /**
     * Process the relationships between a component type and the related component by reading the result set 
     * @param componentBuilderMap map to contain the component builders
     * @param rs resultset
     * @param reltype related component type
     * @param comptype component type
     * @param subsystemId
     * @param systemtype 
     * @param pr
     * @param timestamp
     * @param tracer
     */
    private static void processRelationshipQueryResultSet(Map<Integer, Component.Builder> componentBuilderMap, 
                    DBResultSet rs, short reltype, short comptype, int subsystemId, short systemtype, PropertyRetriever pr, 
                    long timestamp, ITracer tracer) {
        int entityId = 0;
        RelatedComponents.Builder relatedComponentsBuilder = RelatedComponents.newBuilder();
        RelatedComponent relComponent = null;
        String naturalKey = null;
        int currentComponentDB2ID = -1;
        Map<String, PropertyValue> propertyMap = new HashMap<String, PropertyValue>();
        Map<String, Object> cProps = new HashMap<String, Object>();
        Map<String, Object> rcProps = new HashMap<String, Object>();
        Map<String, Object> relationshipProps = new HashMap<String, Object>();
        
        try {
            int col = 1;
            Map<Short, String[] > compPropMap = getComponentPropertiesMap(systemtype, comptype);
            Map<Short, String[] > relCompPropMap = getComponentPropertiesMap(systemtype, reltype);
            Map<String, String[] > relProps = getPropertiesOfRelationship(systemtype);
            
             // Rows arrive ordered by REL.ID, so all rows of one component are adjacent; the loop
             // closes a component's related list when the entity id changes. The grouping breaks
             // if the ORDER BY is removed.
             while (rs.next()) {
                col = 1;
                entityId = rs.getInt(col++);
                int relatedEntityId = rs.getInt(col++);
                // Column layout per row: 1 = REL.ID, 2 = REL.REL_ID, then the component property
                // columns, then the related component columns, then the relationship columns. This
                // must match the select list built in getRelationshipQuery. For example, svc
                // volume-to-pool: 2 + 3 + 4 columns, so the relationship properties start at
                // column 10.
                cProps = getProperties(comptype, Optional.ofNullable(compPropMap), rs, col);
                // Advancing by the map size only works because every property name in a list is
                // distinct; two columns ending in the same name would collapse into one key and
                // shift every later column.
                col += cProps.size();
                rcProps = getProperties(reltype, Optional.ofNullable(relCompPropMap), rs, col);
                col += rcProps.size();
                relationshipProps = getRelationshipProperties(comptype, reltype, Optional.ofNullable(relProps), rs, col);
                // Same component as the previous row: only a new related component is added, and
                // duplicates by natural key are skipped, since a row can repeat the same related
                // component.
                if (currentComponentDB2ID == entityId) { // Not a new component
                    // propertyMap is filled by the retriever and cleared after each use; it is
                    // shared across rows, so every path that fills it must clear it.
                    if ((naturalKey = pr.retrieveComponentNaturalKeyAndAttributes(propertyMap, reltype, rcProps)) != null) {                    
                        boolean found = false;
                        // make sure this is not a duplicate related component of the current component                 
                        for (RelatedComponent rc : relatedComponentsBuilder.getRelatedComponentsList()) {
                            if ((rc.getComponentID().getNaturalKey().equals(naturalKey)))
                                found = true;
                        }
                        if (!found) {
                            Map<String, PropertyValue> relPropsValues = processPropertiesOfRelation(relationshipProps);
                            relComponent = processRelatedComponent(componentBuilderMap, relatedEntityId, reltype, naturalKey, 
                                    propertyMap, relPropsValues, timestamp, systemtype, tracer);
                            relatedComponentsBuilder.addRelatedComponents(relComponent);
                        }
                        propertyMap.clear();
                    }
                } else { // new component        
                    int relationshipType = 0;
                    // currentComponentDB2ID starts at -1, so the first row never flushes; this
                    // also assumes database ids are positive.
                    if (currentComponentDB2ID > 0) { // Add the related components of the previous component
                        Component.Builder cb = componentBuilderMap.get(currentComponentDB2ID);
                        // The builder can be null when no natural key was found for the previous component
                        if (cb != null) {
                            // The relationship type is derived from the stored component type, not
                            // from comptype, so a builder created as a related component keeps its
                            // own type.
                            relationshipType = RelationshipUtils.getRelationshipType(cb.getComponentID().getComponentType(), reltype, tracer);
                            cb.putRelatedComponents(relationshipType, relatedComponentsBuilder.build());
                        }
                    }
                    
                    // A builder may already exist from an earlier relationship type or from being
                    // seen as a related component; it is kept, and the new relationships are added
                    // to it.
                    if (componentBuilderMap.get(entityId) == null) {
                        // Add the current component
                        if ((naturalKey = pr.retrieveComponentNaturalKeyAndAttributes(propertyMap, comptype, cProps)) != null) {
                            componentBuilderMap.put(entityId, initComponentBuilder(comptype, naturalKey, propertyMap, timestamp, systemtype, tracer));
                            propertyMap.clear();
                        }
                    }
                    // A fresh related-list builder for every component, so related components
                    // never leak from the previous component.
                    relatedComponentsBuilder = RelatedComponents.newBuilder(); // reset
                    
                    currentComponentDB2ID = entityId;
                    
                    // Get the related component too
                    if ((naturalKey = pr.retrieveComponentNaturalKeyAndAttributes(propertyMap, reltype, rcProps)) != null) {
                        Map<String, PropertyValue> relPropsValues = processPropertiesOfRelation(relationshipProps);
                        relComponent = processRelatedComponent(componentBuilderMap, relatedEntityId, reltype, naturalKey, propertyMap, relPropsValues, timestamp, systemtype, tracer);
                        relatedComponentsBuilder.addRelatedComponents(relComponent);
                        propertyMap.clear();
                    }
                }
            }
            // Add the relationships for the last component
            if (relatedComponentsBuilder != null) {
                Component.Builder cb = componentBuilderMap.get(entityId);
                if (cb != null) { // the builder can be missing, see above
                    int relationshipType = RelationshipUtils.getRelationshipType(cb.getComponentID().getComponentType(), reltype, tracer);
                    cb.putRelatedComponents(relationshipType, relatedComponentsBuilder.build());
                }
            } 
        } catch (SQLException e) {
            ITracer.error(tracer, className, "processRelationshipQueryResultSet", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Process the component information by reading the result set
     * @param componentBuilderMap map to contain the component builders
     * @param rs resultset
     * @param comptype
     * @param subsystemId
     * @param systemtype
     * @param pr
     * @param timestamp
     * @param tracer
     */
    private static void processComponentQueryResultSet(Map<Integer, Component.Builder> componentBuilderMap, DBResultSet rs, 
                    short comptype, int subsystemId, short systemtype, PropertyRetriever pr,  long timestamp, ITracer tracer) {
        int entityId = 0;
        String naturalKey = null;
        Map<String, PropertyValue> propertyMap = new HashMap<String, PropertyValue>();
        Map<String, Object> cProps = new HashMap<String, Object>();
       
        try {
            int col = 1;
            Map<Short, String[] > compPropMap = getComponentPropertiesMap(systemtype, comptype);
            
             while (rs.next()) {
                col = 1;
                entityId = rs.getInt(col++);
                cProps = getProperties(comptype, Optional.ofNullable(compPropMap), rs, col);
                // Get the natural key
                if ((naturalKey = pr.retrieveComponentNaturalKeyAndAttributes(propertyMap, comptype, cProps)) != null) {
                    componentBuilderMap.put(entityId, initComponentBuilder(comptype, naturalKey, propertyMap, timestamp, systemtype, tracer));
                    propertyMap.clear();
                }
             }
        } catch (SQLException e) {
            ITracer.error(tracer, className, "processComponentQueryResultSet", e.getMessage());
        }
    }

    /**
     * Get component properties as mapped by type
     * @param type Component type
     * @param propertyMap
     * @param rs ResultSet
     * @param col column
     * @return a Map of property names and values
     * @throws SQLException
     */
    private static Map<String, Object> getProperties(short type, Optional<Map<Short, String[]>> propertyMap, DBResultSet rs, int col) 
                    throws SQLException {
        Map<String, Object> properties = new HashMap<String, Object>();
        if (propertyMap.isPresent()) {
            Optional<String[]> compProps = Optional.ofNullable(propertyMap.get().get(type));
            if (compProps.isPresent()) {
                for (String prop : compProps.get())
                    properties.put(getPropertyName(prop), rs.getObject(col++));
            }
        }
        return properties;
    }
    
    /**
     * Gets the relationship properties mapped by Component type:relationship type
     * @param compType Component type (the parent type)
     * @param relType relationship type
     * @param propertyMap
     * @param rs ResultSet
     * @param col column
     * @return A Map of relationship property names and values for a relationship
     * @throws SQLException
     */
    private static Map<String, Object> getRelationshipProperties(short compType, short relType, Optional<Map<String, String[]>> propertyMap, DBResultSet rs, int col) 
            throws SQLException {
        Map<String, Object> properties = new HashMap<String, Object>();
        if (propertyMap.isPresent()) {
            Optional<String[]> props = Optional.ofNullable(propertyMap.get().get(String.join(":", Short.toString(compType), Short.toString(relType))));
            if (props.isPresent()) {
                for (String prop : props.get())
                    properties.put(getPropertyName(prop), rs.getObject(col++));
            }
        }
        return properties;
    }
   
    /**
     * Creates a relationship query based on the types of components they represent and the subsystem type. This supports 
     * the case when all components of the same type are related to one of another component type, or when a resource has 
     * changed and the related components only need to be re-retrieved
     * @param conn
     * @param systemId
     * @param componentId - use -1 for all components of the type
     * @param compType
     * @param relType
     * @param systemtype
     * @return query statement
     * @throws SQLException
     */
    private static DBPreparedStatement getRelationshipQuery(DBConnection conn, int systemId, int componentId, short compType, 
                    short relType, short systemtype) throws SQLException {
        
        // Returns null for component types with no relationship table; the caller's
        // try-with-resources then calls executeQuery on null.
        String relTableName = compTypeToRelTableName.get(compType);
        if (relTableName == null)
            return null;
        // Unboxing throws NullPointerException when relType has no resource attribute; every
        // related type used in the relationship maps must have an entry in
        // compConstantToResAttribute.
        int resAttr = compConstantToResAttribute.get(relType);
        
        StringBuilder sb = new StringBuilder(selectRelationshipsForComponentType);
        // For Related components
        String compProperties = addProperties(compType, Optional.ofNullable(getComponentPropertiesMap(systemtype, compType)));
        sb.append(compProperties);
        String relCompProperties = addProperties(relType, Optional.ofNullable(getComponentPropertiesMap(systemtype, relType)));
        sb.append(relCompProperties);
        
        String relationshipProperties = addPropertiesOfRelation(compType, relType, Optional.ofNullable(getPropertiesOfRelationship(systemtype)));
        sb.append(relationshipProperties);
        
        sb.append(" FROM ").append(relTableName);
        
        // A join is added only when properties were selected, because the property columns refer
        // to the join alias (e.g. POOL.CAPACITY needs the POOL join).
        if (!compProperties.isEmpty()) {
            // The same join template serves both sides: REPLACED_BY_ID becomes REL.ID for the
            // component and REL.REL_ID for the related one. Because the two sides reuse one alias
            // set, a component type and related type with the same alias would collide.
            sb.append((getPropertiesSqlJoins(systemtype).get(compType)).replace("REPLACED_BY_ID", "REL.ID"));
        } 
        
        if (!relCompProperties.isEmpty()) {
            sb.append(getPropertiesSqlJoins(systemtype).get(relType).replace("REPLACED_BY_ID", "REL.REL_ID"));
        }
        
        if (!relationshipProperties.isEmpty()) {
            sb.append(getPropertiesOFRelationshipSqlJoins(compType, relType, systemtype));
        }
        
        // Parameter order is fixed: 1 = device id, 2 = resource attribute, 3 = component id only
        // when componentId != -1.
        sb.append(whereDeviceIdAndRelTypeUnknown);
        if (componentId != -1)
            sb.append(andResourceId);
        sb.append(orderByClause);
   
        DBPreparedStatement selectStmt = conn.prepareStatement(sb.toString());
        
        selectStmt.setInt(1, systemId);
        selectStmt.setInt(2, resAttr);
        if (componentId != -1)
            selectStmt.setInt(3, componentId);
        
        return selectStmt;
    }
    
    /**
     * Builds the sql select list to get properties for a component type
     * @param type Component type
     * @param compPropMap Component Property map
     * @return select list fragment, empty if there are no properties
     */
    private static String addProperties(short type, Optional<Map<Short, String[]>> compPropMap) {
        StringBuilder sb = new StringBuilder();

        if (compPropMap.isPresent()) {
            Optional<String[]> compProps = Optional.ofNullable(compPropMap.get().get(type));
            if (compProps.isPresent()) {
                for (String prop : compProps.get()) {
                    sb.append(", ").append(prop);
                }
            }
        }
        return sb.toString();
    }

    private static String addPropertiesOfRelation(short compType, short relType, Optional<Map<String, String[]>> propRelationshipMap) {
        StringBuilder sb = new StringBuilder();

        if (propRelationshipMap.isPresent()) {
            Optional<String[]> compProps = Optional.ofNullable(propRelationshipMap.get().get(String.join(":", String.valueOf(compType), String.valueOf(relType))));
            if (compProps.isPresent()) {
                for (String prop : compProps.get()) {
                    sb.append(", ").append(prop);
                }
            }
        }
        return sb.toString();        
    }
    /**
     * Creates a query for the components of a component type
     * @param conn
     * @param systemId
     * @param componentId - use -1 for all components of the type
     * @param compType
     * @param systemType
     * @return query statement
     * @throws SQLException
     */
    private static DBPreparedStatement getComponentQuery(DBConnection conn, int systemId, int componentId, 
                    short compType, short systemType) throws SQLException {
        StringBuilder sbQuery = null;
        switch (systemType) {
            case 3:
                // Device types without a component query get an empty SQL string, and preparing it
                // fails; only ds and xiv are meant to reach here with relComps == null.
                sbQuery = new StringBuilder(Optional.ofNullable(dsCompTypeToComponentQuery.get(compType)).orElse(new String()));
                break;
            case 7:
                sbQuery = new StringBuilder(Optional.ofNullable(xivCompTypeToComponentQuery.get(compType)).orElse(new String()));
                break;
            default:
                sbQuery = new StringBuilder();
                break;
        }

        // Only port and masking-info queries have an id clause; for other types, passing a
        // component id still selects every row of the subsystem.
        String componentIdStr = null;
        if (componentId != -1) {
            componentIdStr = compTypeQueryAndIdClause.get(compType);
            if (componentIdStr != null)
            sbQuery.append(componentIdStr);
        }
        
        DBPreparedStatement selectStmt = conn.prepareStatement(sbQuery.toString());
        selectStmt.setInt(1, systemId);
        if (componentIdStr != null)
            selectStmt.setInt(2, componentId);
     
        return selectStmt;
    }
    
    /**
     * Parse the name of the component attribute from the column name string
     * @param propertySql
     * @return property name
     */
    private static String getPropertyName(String propertySql) {
        // Property name = text after the last space, then after the last dot. Examples:
        // "COALESCE(VOL.DEVICE_ID, VOL.NAME) AS NAME" -> "NAME", "POOL.CAPACITY" -> "CAPACITY".
        // getProperties and processPropertiesOfRelation rely on these names.
        String propertyName = propertySql.trim();
        int idx = propertyName.lastIndexOf(' ');
        if (idx != -1)
            propertyName = propertyName.substring(idx+1);
        idx = propertyName.lastIndexOf('.');
        if (idx != -1)
            propertyName = propertyName.substring(idx+1);
        return propertyName;
         
    }
    /**
     * Get the TopLevelSystemID given the subsystem DB2 ID 
     * @param subsystemId
     * @param propertyMap Map receiving the subsystem properties.
     * @param conn
     * @param systemType
     * @param tracer Optional object used for logging.
     * @return TopLevelSystemID object (containing system UUID and system type).
     */
    private static TopLevelSystemID buildTopLevelSystemIDObject(int subsystemId, Map<String, PropertyValue> propertyMap, DBConnection conn, short systemType, ITracer tracer) {
        
        TopLevelSystemID.Builder topLevelSystemIDBuilder = TopLevelSystemID.newBuilder();
        topLevelSystemIDBuilder.setSystemType(systemType);
        
        String UUID = getSystemUUID(subsystemId, conn, tracer);
        if (UUID == null) {
            ITracer.warning(tracer, className, "buildTopLevelSystemIDObject", "Could not retrieve UUID for system ", subsystemId);
            return null;
        }
        topLevelSystemIDBuilder.setSystemUUID(UUID);
        
        PropertyRetrieverFactory prf = new PropertyRetrieverFactory();
        PropertyRetriever pr = prf.getPropertyRetriever(systemType);
        String naturalKey = pr.retrieveSubsystemNaturalKeyAndAttributes(propertyMap, subsystemId, conn);
        topLevelSystemIDBuilder.setNaturalKey(naturalKey);

        return topLevelSystemIDBuilder.build();
    }

    /**
     * Get the system UUID given the subsystem DB2 ID.
     * @param DB2ID DB2 ID.
     * @param conn Server side connection to DB2 Database.
     * @param tracer Optional Tracer.
     * @return String containing system UUID.
     */
    private static String getSystemUUID(int DB2ID, DBConnection conn, ITracer tracer) {
        
        try (DBPreparedStatement selectStmt = conn.prepareStatement(selectSubsystemUUID);) {
            selectStmt.setInt(1, DB2ID);
            try(DBResultSet rs = selectStmt.executeQuery();) {
                if (rs.next()) {
                    return rs.getString(1);
                }
            }
        } catch (SQLException e) {
            ITracer.warning(tracer, className, "getSystemUUID", "error readying UUID for system", e);
        }
        
        return null;
    }

    /**
     * Get the system time zone given the subsystem DB2 ID.
     * @param DB2ID DB2 ID.
     * @param conn Server side connection to DB2 Database.
     * @param tracer Optional Tracer.
     * @return String containing the system time zone.
     */
    private static String getSystemTimeZone(int DB2ID, DBConnection conn, ITracer tracer) {
        
        try (DBPreparedStatement selectStmt = conn.prepareStatement(selectSubsystemTZ);) {
            selectStmt.setInt(1, DB2ID);
            try(DBResultSet rs = selectStmt.executeQuery();) {
                if (rs.next()) {
                    return rs.getString(1);
                }
            }
        } catch (SQLException e) {
            ITracer.warning(tracer, className, "getSystemTimeZone", "error querying time zone for system: " + " "  + DB2ID, e);
        }
        
        return null;
    }
    
    /**
     * Full-system build with a temporary or thread-bound connection; -1 means all components.
     */
    public static TopLevelSystem buildTopLevelSystemObject(int subsystemId, ITracer tracer) {
        return buildTopLevelSystemObject(subsystemId, -1, (short)-1, null, tracer);
    }
    
    /**
     * Get the entire TopLevelSystemObject (containing subsystem properties, all component entries and their properties and related info).
     * @param subsystemId DB2 ID for subsystem.
     * @param tracer Optional object used for logging.
     * @param properties Map of subsystem properties (e.g. device_time)
     * @return The TopLevelSystem object.
     */
    public static TopLevelSystem buildTopLevelSystemObject(int subsystemId, ITracer tracer, Map properties) {
        return buildTopLevelSystemObject(subsystemId, -1, (short)-1, null, tracer, properties);
    }
    
    /**
     * Get the entire TopLevelSystemObject (containing subsystem properties, all component entries and their properties and related info).
     * @param subsystemId DB2 ID for subsystem.
     * @param componentId Component DB2 ID for incremental
     * @param resourceType Resource Type ID
     * @param dbConn Sever side connection to database. Optional, if null a temporary connection will be created.
     * @param tracer Optional object used for logging.
     * @return The TopLevelSystem object.
     */
    public static TopLevelSystem buildTopLevelSystemObject(int subsystemId, int componentId, short resourceType,
                    DBConnection dbConn, ITracer tracer) {
        return buildTopLevelSystemObject(subsystemId, componentId, resourceType, dbConn, tracer, null);
    }
    
    /**
     * Get the entire TopLevelSystemObject (containing subsystem properties, all component entries and their properties and related info).
     * @param subsystemId DB2 ID for subsystem.
     * @param componentId Component DB2 ID for incremental
     * @param resourceType Resource Type ID
     * @param dbConn Sever side connection to database. Optional, if null a temporary connection will be created.
     * @param tracer Optional object used for logging.
     * @param properties Map of subsystem properties (e.g. device_time)
     * @return The TopLevelSystem object.
     */
    public static TopLevelSystem buildTopLevelSystemObject(int subsystemId, int componentId, short resourceType,
                    DBConnection dbConn, ITracer tracer, Map properties) {
        
        String methodName = "buildTopLevelSystemObject";
        
        boolean closeDBConn = false;
        DBConnection conn = (dbConn != null) ? dbConn : connTL.get();
        
        TopLevelSystem.Builder topLevelSystemBuilder = TopLevelSystem.newBuilder();
        
        try {
            if (conn == null) {   // no connection supplied
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    ITracer.error(tracer, className, methodName, "Could not get a DB connection.");
                    return null;
                }
                connTL.set(conn);
                closeDBConn = true;
            }
  
            // Obtain the supported device type
            short ostype = getSystemType(subsystemId, conn, tracer);
            Optional<Short> subsystemType = Optional.ofNullable(osTypeToDevType.get(ostype));
            if (!subsystemType.isPresent()) {
                ITracer.info(tracer, className, methodName, "OS type not supported ", ostype);
                return null;
            }
            // componentId and resourceType must both be -1 (full system) or both be set
            // (incremental).
            if ( (resourceType != -1 && componentId == -1) || (resourceType == -1 && componentId != -1) ) {
                ITracer.info(tracer, className, methodName, "internal error, unsupported method call ", resourceType, componentId);
                return null;
            }
            short componentType = -1;
            if (resourceType != -1 ) {
                componentType = getComponentFromResource(subsystemType.get(), resourceType);
                if (componentType == -1) {
                    ITracer.info(tracer, className, methodName, "component type for resource type not found", resourceType);
                    return null;
                }
            }
                
            // Determine if relationships are supported for this component type
            if (componentType != -1) {
                boolean found = getRelationshipMap(subsystemType.get()).keySet().contains(componentType);
                    
                if (!found)
                    found = getRelatedComponentRelationshipMap(subsystemType.get()).keySet().contains(componentType);
                if (!found) {
                    ITracer.info(tracer, className, methodName, "relationship not supported for component type", componentType);
                    return null;
                }
            }
        
            String tz = getSystemTimeZone(subsystemId, conn, tracer);

            // Subsystem properties to be added to PropertyValueMap.
            Map<String, PropertyValue> propertyMap = new HashMap<String, PropertyValue>();
            
            // Build TopLevelSystemID object.
            TopLevelSystemID tlsID = buildTopLevelSystemIDObject(subsystemId, propertyMap, conn, subsystemType.get(), tracer);
            if (null == tlsID) return null;

            if (tz != null) {
                topLevelSystemBuilder.setTimeZone(tz);
            }
			
            if (null != properties) {
                // The raw Map is cast to String, so a non-String "device_time" value throws
                // ClassCastException.
                String deviceProbeTime = (String)properties.get("device_time");
                if (null != deviceProbeTime) {
                    try {
                        SimpleDateFormat dateFormatDev;
                        // XIV family reports a local timestamp without a zone; the others include
                        // a zone name, e.g. "Tue Mar 05 10:15:00 CET 2019".
                        if (com.ibm.srm.utils.api.constants.Constants.isXIVFamily(ostype)) {
                            dateFormatDev = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        } else {
                            dateFormatDev = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
                        } 
                        Calendar calDevice = Calendar.getInstance();	
                        Date date = dateFormatDev.parse(deviceProbeTime);
                        calDevice.setTime(date);
                    
                        long millisSinceEpochUTC = calDevice.getTimeInMillis();
                        topLevelSystemBuilder.setStartTimestamp(millisSinceEpochUTC);
                    }
                    catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                else
                    topLevelSystemBuilder.setStartTimestamp(System.currentTimeMillis());
            }
            else
                topLevelSystemBuilder.setStartTimestamp(System.currentTimeMillis());
            
            topLevelSystemBuilder.setSystemID(tlsID);
        
            //Add subsystem properties to a Component Builder.
            if (!propertyMap.isEmpty()) {
                // Subsystem properties are stored as a component of type 1 keyed by the system's
                // natural key.
                topLevelSystemBuilder.putComponents(tlsID.getNaturalKey(), initComponentBuilder((short) 1,
                    tlsID.getNaturalKey(), propertyMap, topLevelSystemBuilder.getStartTimestamp(), subsystemType.get(), tracer).build());
            }
            
            Map<String, Component> components = getComponentMap(subsystemId, subsystemType.get(), componentId, componentType,
                                                                    topLevelSystemBuilder.getStartTimestamp(), conn, tracer);
            if (components == null) return null;
            topLevelSystemBuilder.putAllComponents(components);
            
        } finally {
            if (conn != null && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) {
                    ITracer.error(tracer, className, methodName, "Could not close DB connection. ", e);
                }
            }
        }
        
        return topLevelSystemBuilder.build();
    }
       
    /**
     * Build a Component object with no properties or relationships, which indicates deletion of component.
     * @param subsystemId DB2 ID for subsystem.
     * @param componentId Component DB2 ID for incremental.
     * @param resourceType Resource Type ID
     * @param dbConn Sever side connection to database. Optional, if null a temporary connection will be created.
     * @param tracer Optional object used for logging.
     * @return Component object for the deleted component.
     */
    public static Component buildComponentDeleteObject(int subsystemId, int componentId, short resourceType,
                    DBConnection dbConn, ITracer tracer) {
    
        String methodName = "buildComponentDeleteObject";
                
        boolean closeDBConn = false;
        DBConnection conn = (dbConn != null) ? dbConn : connTL.get();

        try {
            if (conn == null) {   // no connection supplied
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    ITracer.error(tracer, className, methodName, "Could not get a DB connection.");
                    return null;
                }
                connTL.set(conn);
                closeDBConn = true;
            }
            short ostype = getSystemType(subsystemId, conn, tracer);
            Optional<Short> subsystemType = Optional.ofNullable(osTypeToDevType.get(ostype));
            if (!subsystemType.isPresent()) {
                ITracer.info(tracer, className, methodName, "OS type not supported ", ostype);
                return null;
            }
            short compType = getComponentFromResource(subsystemType.get(), resourceType);
            if (compType == -1) {
                ITracer.info(tracer, className, methodName, "component type for resource not found, resource type ", resourceType);
                return null;
            }
            PropertyRetrieverFactory prf = new PropertyRetrieverFactory();
            PropertyRetriever pr = prf.getPropertyRetriever(subsystemType.get());
            
            // get the component natural key only
            String naturalKey = pr.retrieveComponentNaturalKeyAndAttributes(null, compType, componentId, conn);
            if ((naturalKey == null) || (naturalKey.isEmpty())) {
                // An empty key is treated like a missing one, so no delete object is sent for a
                // component that can't be identified.
                ITracer.info(tracer, className, methodName, "no natural key for component type: " + compType + " with id: " + componentId);
                return null;
            }

            // create Component object
            Component.Builder cb = initComponentBuilder(compType, naturalKey, new HashMap<String, PropertyValue>(), 0, (short)0, tracer);

            // use the current time as a timestamp for the delete
            cb.setTimestamp(System.currentTimeMillis());

            return cb.build();
        } finally {
            if (conn != null && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) {
                    ITracer.error(tracer, className, methodName, "Could not close DB connection. ", e);
                }
            }
        }
    }

    /**
     * Build  map of all component types and their  properties and relationships based on subsystem type.
     * @param subsystemId DB2 ID for subsystem.
     * @param subsystemType Device type. 3 = DS8K, 4 = SVC, 7 = XIV, 13 = Flash.
     * @param componentId Component Id, -1 for all components.
     * @param compType Component Type, -1 for all component types.
     * @param timestamp Passed in timestamp (e.g. uses device_time property in Subsystem's Property Map.
     * @param conn Sever side connection to database.
     * @param tracer Optional object used for logging.
     * @return Map containing all entities and their properties and relationships.
     */
    private static Map<String, Component> getComponentMap(int subsystemId, short subsystemType, int componentId,
                    short compType, long timestamp, DBConnection conn, ITracer tracer) {
        Map<String, Component> allComponents = new HashMap<String, Component>();
        PropertyRetrieverFactory prf = new PropertyRetrieverFactory();
        PropertyRetriever pr = prf.getPropertyRetriever(subsystemType);
        
        Map<Short, Short []> relMap = null;
        if (compType != -1) {
            relMap = new HashMap<Short, Short []>();
            // A related-only type takes its related list from the related-component map, so an
            // incremental update of, e.g., a pool re-reads its volumes or extents.
            if (getRelationshipMap(subsystemType).keySet().contains(compType))
                relMap.put(compType, getRelationshipMap(subsystemType).get(compType));
            else
                relMap.put(compType, getRelatedComponentRelationshipMap(subsystemType).get(compType));
          
        } else {
            // Relationships for all component types of the subsystem
            relMap = getRelationshipMap(subsystemType);  
        }

        // Get the components with their attributes and relationships for each type
        for (Short comp: relMap.keySet()) {
            // A null from selectComponentRelationships (database failure) fails the whole map, so
            // no partial system is written.
            Map<String, Component> comps = selectComponentRelationships(comp, subsystemType, subsystemId, componentId, relMap.get(comp), pr, timestamp, conn, tracer);
            if (comps == null)
                return null;
            allComponents.putAll(comps);
        }

        return allComponents;
    }
    
    /**
     * Creates a Component builder object for a component based on the propertyMap.
     * @param compType Component Type.
     * @param naturalKey Natural key identifying this component.
     * @param propertyMap Map of properties related to this component.
     * @param timestamp Passed in timestamp (e.g. uses device_time property in Subsystem's Property Map.
     * @return Component.Builder object.
     */
    private static Component.Builder initComponentBuilder(short compType, String naturalKey,
                    Map<String, PropertyValue> propertyMap, long timestamp, short systemType, ITracer tracer) {
        
        Component.Builder cb = Component.newBuilder();
        cb.setComponentID(buildComponentIdObject(compType, naturalKey, tracer));
        if (!propertyMap.isEmpty()) {
            // Capacity metrics are taken before the properties are copied because the extraction
            // removes them from propertyMap.
            Map<Short, Metric> capacityMetrics = extractCapacityMetricsFromProprtyMap(propertyMap, timestamp, compType, systemType);
            if (!capacityMetrics.isEmpty()) {
                cb.putAllMetrics(capacityMetrics);
            }
            // Checked again because extraction may have emptied the map.
            if (!propertyMap.isEmpty()) {
                cb.putAllProperties(propertyMap);
            }
        }
        return cb;
    }
    
    /**
     * Gets ComponentID object for a component.
     * @param compType Component type.
     * @param naturalKey Natural key of the component.
     * @param tracer Optional object used for logging.
     * @return ComponentID object.
     */
    private static ComponentID buildComponentIdObject(short compType, String naturalKey, ITracer tracer) {

        ComponentID.Builder componentIDBuilder = ComponentID.newBuilder();
        componentIDBuilder.setComponentType(compType);
        
        if (naturalKey == null) {
            ITracer.warning(tracer, className, "buildComponentIdObject()", "Could not build natural key for componentType ", compType);
        } else {
            componentIDBuilder.setNaturalKey(naturalKey);
        }
        return componentIDBuilder.build();
        
    }
    
    /**
     * Relationships between the component and related.   A related component may
     * be another system component (such as a Node for a Pool) or an entity (such as a 
     * RAID array for an Extent).)
     * 
     * @param componentBuilderMap map containing component builders keyed off of the component entity ID
     * @param relatedEntityId entity id of the related component
     * @param relType related component type
     * @param relNaturalKey natural key of the related component
     * @param properties map of the related component property information
     * @param propertiesOfRelation map of the property information for relationship between component and the related component
     * @param timestamp 
     * @param systemType
     * @param tracer
     * @return related component object for the given component
     */
    private static RelatedComponent processRelatedComponent(Map<Integer, Component.Builder> componentBuilderMap, 
                    int relatedEntityId, short relType, String relNaturalKey, Map<String, PropertyValue> properties, 
                    Map<String, PropertyValue> propertiesOfRelation, long timestamp, short systemType, ITracer tracer) {

        RelatedComponent.Builder relatedComponentBuilder = RelatedComponent.newBuilder();

        // get relationship
        ComponentID componentID = buildComponentIdObject(relType, relNaturalKey, tracer);
        
        relatedComponentBuilder.setComponentID(componentID);
        // A related component gets its own builder only when it has properties and no builder
        // exists yet, so a component already built keeps its first properties.
        if (!properties.isEmpty() && componentBuilderMap.get(relatedEntityId) == null) {
            componentBuilderMap.put(relatedEntityId, initComponentBuilder(relType, relNaturalKey, properties, timestamp, systemType, tracer));
        }
        
        if (!propertiesOfRelation.isEmpty())
            for (String prop : propertiesOfRelation.keySet())
                relatedComponentBuilder.putProperties(prop, propertiesOfRelation.get(prop));
        
        return relatedComponentBuilder.build();
    }
    
    /**
     * Converts the raw values of the relationship properties into property values.
     * @param propsRelationship map of relationship property names and raw values
     * @return map of the property information for relationship between component and the related component
     */
    private static Map<String, PropertyValue> processPropertiesOfRelation(Map<String, Object> propsRelationship) {
        Map<String, PropertyValue> properties = new HashMap<String, PropertyValue>();
        if (propsRelationship.isEmpty()) 
            return properties;
        for (String prop : propsRelationship.keySet()) {
            switch (prop) {
                case "TOTAL_NUM_EXTENTS": {
                    long total_num_extents = -1;
                    if (propsRelationship.get(prop) != null)
                        total_num_extents = (Long) propsRelationship.get(prop);
                    if (total_num_extents >= 0) properties.put(prop, PropertyValue.newBuilder().setLongValue(total_num_extents).build());
                    break;                   
                }
            }
        }
        return properties;
    }
   
    /**
     * Main API to write subsystem configuration relationship data for the topLevelSystemObject to Cassandra.
     * @param subsystemId DB2 ID for subsystem.
     */
    public static void writeTopLevelSystem(int subsystemId) {
        writeTopLevelSystem(subsystemId, tracer);
    }
   
    /**
     * Main API to write subsystem configuration relationship data for the topLevelSystemObject to Cassandra.
     * @param subsystemId DB2 ID for subsystem.
     * @param tracer Optional object used for logging.
     */
    public static void writeTopLevelSystem(int subsystemId, ITracer tracer) {
        writeTopLevelSystem(subsystemId, tracer, null);
    }
    
    /**
     * Main API to write subsystem configuration relationship data for the topLevelSystemObject to Cassandra.
     * @param subsystemId DB2 ID for subsystem.
     * @param tracer Optional object used for logging.
     * @param properties Map of subsystem properties (e.g. device_time)
     */
    public static void writeTopLevelSystem(int subsystemId, ITracer tracer, Map properties) {
        
        String methodName = "writeTopLevelSystem";
        
        ProfileHelper profileHelper = null;
        
        // Every write and delete entry point returns at once when the toggle is off, before any
        // database access.
        if (!Toggles.MultiTenantPM_Phase1.isToggleOn()) return;
        
        profileHelper = new ProfileHelper(tracer);
        profileHelper.start();

        TopLevelSystem tls = null;
        tls = buildTopLevelSystemObject(subsystemId, tracer, properties);
        if (tls == null) return;
         
        // dump protobuf to tracefile
        if (tracer != null && tracer.isDebugEnabled() ) {
            try{
                Path protobufFileStr = Paths.get(LogAndTraceManager.getLogDirectory(),"relationship.protobuf");
                // The dump file is overwritten on each write, so it holds only the latest system;
                // IO errors are ignored so that debugging never blocks the write.
                Files.deleteIfExists(protobufFileStr);
                try (BufferedWriter writer = Files.newBufferedWriter(protobufFileStr)) {
                    writer.write(tls.toString());
                    }
           } catch (IOException ex) { }
        }
        
        try {
            ITimeSeriesDataWriter tsdWriter = TimeSeriesDataWriterReference.getInstance().getReference();
            if (tsdWriter == null) {
                ITracer.error(tracer, className, methodName, "unable to get reference to time series data writer");
                return;
            }
            // insertTopLevelSystem is used for full system writes, while writeComponent uses
            // addTopLevelSystem for incremental merges.
            Result result = tsdWriter.insertTopLevelSystem(tls.getSystemID().getSystemUUID(), tls, null);
            if (result.getStatus() != Result.Status.SUCCESS) {
                StringBuilder errmsg = new StringBuilder("relationship data write operation failed");
                if (result.getTraceMessage() != null) {
                    errmsg.append(": ").append(result.getTraceMessage());
                }
                ITracer.error(tracer, className, methodName, errmsg.toString());
            }
        } catch (Throwable t) {
            ITracer.error(tracer, className, methodName, "unable to get reference to time series data writer");
        }
        
        profileHelper.record(className, methodName, "Write subsystem configuration relationship data to Cassandra");
    }

    /**
     * Main API to delete subsystem configuration relationship data for the topLevelSystemObject from Cassandra.
     * @param subsystemId DB2 ID for subsystem.
     * @param conn DB Connection
     */
    public static void deleteTopLevelSystem(int subsystemId, DBConnection conn) {
        deleteTopLevelSystem(subsystemId, conn, tracer);
    }

    /**
     * Main API to delete subsystem configuration relationship data for the topLevelSystemObject from Cassandra.
     * @param subsystemId DB2 ID for subsystem.
     * @param conn DB connection
     * @param tracer Optional object used for logging.
     */
    public static void deleteTopLevelSystem(int subsystemId, DBConnection conn, ITracer tracer) {
        
        String methodName = "writeTopLevelSystem";
        
        ProfileHelper profileHelper = null;
        
        if (!Toggles.MultiTenantPM_Phase1.isToggleOn()) return;
        
        profileHelper = new ProfileHelper(tracer);
        profileHelper.start();

        // Obtain the supported device type
        short ostype = getSystemType(subsystemId, conn, tracer);
        Optional<Short> subsystemType = Optional.ofNullable(osTypeToDevType.get(ostype));
        if (!subsystemType.isPresent()) {
            ITracer.info(tracer, className, methodName, "OS type not supported ", ostype);
            return;
        }
        
        String UUID = getSystemUUID(subsystemId, conn, tracer);
        if (UUID == null) {
            ITracer.warning(tracer, className, methodName, "Could not retrieve UUID for system ", subsystemId);
            return;
        }
        
        try {
            ITimeSeriesDataWriter tsdWriter = TimeSeriesDataWriterReference.getInstance().getReference();
            if (tsdWriter == null) {
                ITracer.error(tracer, className, methodName, "unable to get reference to time series data writer");
                return;
            }
            // Deletion is keyed only by the system UUID; unlike the write paths it needs no
            // TopLevelSystem, so it works even when the configuration rows are gone, but it still
            // needs the subsystem and UUID rows to look up the device type.
            Result result = tsdWriter.deleteTopLevelSystem(UUID, null);
            if (result.getStatus() != Result.Status.SUCCESS) {
                StringBuilder errmsg = new StringBuilder("relationship data delete operation failed");
                if (result.getTraceMessage() != null) {
                    errmsg.append(": ").append(result.getTraceMessage());
                }
                ITracer.error(tracer, className, methodName, errmsg.toString());
            }
        } catch (Throwable t) {
            ITracer.error(tracer, className, methodName, "unable to get reference to time series data writer");
        }

        profileHelper.record(className, methodName, "Remove subsystem configuration relationship data from Cassandra");
    }
    
    /**
     * Main API to write an update to the cassandra store for a resource of a system and its related components.
     * The subsystemId, the resourceId and the resourceType have to be provided.
     * 
     * @param subsystemId DB2 ID for subsystem.
     * @param componentId DB2 ID for resource.
     * @param resourceType DB2 resource type.
     * @param conn Sever side connection to database.
     */
    public static void writeComponent(int subsystemId, int componentId, short resourceType, DBConnection conn) {
        writeComponent(subsystemId, componentId, resourceType, conn, tracer);
    }
    
    /**
     * Main API to write an update to the cassandra store for a resource of a system and its related components.
     * The subsystemId, the resourceId and the resourceType have to be provided.
     *
     * @param subsystemId DB2 ID for subsystem.
     * @param componentId DB2 ID for resource.
     * @param resourceType DB2 resource type.
     * @param conn Server side connection to database.
     * @param tracer Optional object used for logging.
     */
    public static void writeComponent(int subsystemId, int componentId, short resourceType, DBConnection conn, ITracer tracer) {
        
        String methodName = "writeComponent";
        
        ProfileHelper profileHelper = null;
        
        if (!Toggles.MultiTenantPM_Phase1.isToggleOn()) return;
        
        profileHelper = new ProfileHelper(tracer);
        profileHelper.start();

        TopLevelSystem tls = null;
        // componentId is the resource ID to be added
        tls = buildTopLevelSystemObject(subsystemId, componentId, resourceType, conn, tracer);
        if (tls == null) return;
        try {
            ITimeSeriesDataWriter tsdWriter = TimeSeriesDataWriterReference.getInstance().getReference();
            if (tsdWriter == null) {
                ITracer.error(tracer, className, methodName, "unable to get reference to time series data writer");
               return;
            }
            Result result = tsdWriter.addTopLevelSystem(tls.getSystemID().getSystemUUID(), tls, null);
            if (result.getStatus() != Result.Status.SUCCESS) {
                StringBuilder errmsg = new StringBuilder("relationship data write operation failed");
                if (result.getTraceMessage() != null) {
                    errmsg.append(": ").append(result.getTraceMessage());
                }
                ITracer.error(tracer, className, methodName, errmsg.toString());
            }
        } catch (Throwable t) {
            ITracer.error(tracer, className, methodName, "unable to get reference to time series data writer");
        }
        
        profileHelper.record(className, methodName, "Write component relationship configuration to Cassandra");
    }
    
    /**
     * Main API to delete related component information.
     * @param subsystemId DB2 ID for subsystem.
     * @param resourceId DB2 ID for resource.
     * @param resourceType DB2 resource type.
     * @param conn Server side connection to database.
     */
    public static void removeComponent(int subsystemId, int resourceId, short resourceType, DBConnection conn) {
        removeComponent(subsystemId, resourceId, resourceType, conn, tracer);
    }
    
    /**
     * Main API to delete related component information
     * @param subsystemId DB2 ID for subsystem.
     * @param resourceId DB2 ID for resource.
     * @param resourceType DB2 resource type.
     * @param conn Server side connection to database.
     * @param tracer Optional object used for logging.
     */
    public static void removeComponent(int subsystemId, int resourceId, short resourceType, DBConnection conn, ITracer tracer) {
        String methodName = "removeComponent";
        
        ProfileHelper profileHelper = null;
        
        if (!Toggles.MultiTenantPM_Phase1.isToggleOn()) return;
        
        profileHelper = new ProfileHelper(tracer);
        profileHelper.start();

        Component component = null;
        // resourceId is the resource ID to be removed
        component = buildComponentDeleteObject(subsystemId, resourceId, resourceType, conn, tracer);
        if (component == null) return;
        
        // The UUID is read after building the delete object; both need the subsystem row to still
        // exist.
        String UUID = getSystemUUID(subsystemId, conn, tracer);
        if (UUID == null) {
            ITracer.warning(tracer, className, methodName, "Could not retrieve UUID for system ", subsystemId);
            return;
        }
        
        try {
            ITimeSeriesDataWriter tsdWriter = TimeSeriesDataWriterReference.getInstance().getReference();
            if (tsdWriter == null) {
                ITracer.error(tracer, className, methodName, "unable to get reference to time series data writer");
               return;
            }
            Result result = tsdWriter.deleteComponent(UUID, component, null);
            if (result.getStatus() != Result.Status.SUCCESS) {
                StringBuilder errmsg = new StringBuilder("relationship data write operation failed");
                if (result.getTraceMessage() != null) {
                    errmsg.append(": ").append(result.getTraceMessage());
                }
                ITracer.error(tracer, className, methodName, errmsg.toString());
            }
        } catch (Throwable t) {
            ITracer.error(tracer, className, methodName, "unable to get reference to time series data writer");
        }

        profileHelper.record(className, methodName, "Remove component relationship configuration to Cassandra");
    }
    
    /**
     * Extracts capacity metrics from the property map to add to the component metric map.
     * The matching properties are removed from the property map.
     * @param propertyMap Map containing subsystem/component properties.
     * @param timestamp Passed in timestamp (e.g. uses device_time property in Subsystem Property Map.
     * @param compType Component Type.
     * @param systemType
     * @return The extracted capacity metrics.
     */
    public static Map<Short, Metric> extractCapacityMetricsFromProprtyMap(Map<String, PropertyValue> propertyMap, long timestamp, short compType, short systemType) {
        HashMap<Short, Metric> capacityMetrics = new HashMap<Short, Metric>();  
        if (propertyMap == null  || propertyMap.isEmpty()) 
            return capacityMetrics;
        // names of the capacity properties and their metric types
        String[] capacityPropNames = {"cap_bytes", "cap_bytes"};
        short[] capacityMetricTypes = {1401, 1402};
        // check if they are part of the map
        for (int i = 0; i < capacityPropNames.length; i++) {
            if (propertyMap.containsKey(capacityPropNames[i])) {
                // the property exists in the HashMap, we should remove it from there and add it to the metric map
                PropertyValue propertyValue = propertyMap.remove(capacityPropNames[i]);
                if (propertyValue != null){
                     // A timestamp <= 0 means none was given, and the current time is used
                     // instead.
                     if (timestamp <= 0)
                          timestamp = System.currentTimeMillis(); 
                    capacityMetrics.put(capacityMetricTypes[i], DataModelUtils.createMetric(capacityMetricTypes[i], timestamp, DataModelUtils.getPropertyDoubleValue(propertyValue)));
                }
            }
        }
        return capacityMetrics;
    }

    // use to test
    public static void main(String[] args) throws SQLException {
        
        String JDBCDRIVER = "com.ibm.db2.jcc.DB2Driver";
        String HOST = "db-host.example";
        
        String DBNAME = "TPCDB";
        String DBURL = "jdbc:db2://" + HOST + ":50000/" + DBNAME;
        
        String DBSCHEMA = "TPC";
        String DBUSER = "db2inst1";
        String DBPASSWORD = "<password>";
        
        int subsystemId = 3005;
        
        long connectStartTime = System.nanoTime();
        DBConnPoolDataSource.initialize(JDBCDRIVER, DBURL, DBSCHEMA, DBUSER, DBPASSWORD, 10);
        PooledConnection pc = DBConnPoolDataSource.getInstance().getPooledConnection();
        DBConnection conn = DBConnection.getDBConnection(pc.getConnection());
        connTL.set(conn);
        long connectDuration = System.nanoTime() - connectStartTime;
        System.out.println("Startup and connection time complete: " + (connectDuration/1000000) + " ms.");
        
        long startTime = System.nanoTime();
        TopLevelSystem tls = buildTopLevelSystemObject(subsystemId, tracer);
                
        try{
            System.out.println(tls.toString());
            FileOutputStream fs = new FileOutputStream("c:\\DataCollectionResult.proto");
            tls.toProtobuf(fs);
        } catch (Exception e) {
            System.out.println("Exception : " + e);
        }       
        System.out.println("Populating proto file with top level subsystem data for  :" + subsystemId);
        long duration = System.nanoTime() - startTime;
        System.out.println("Populating proto file with top level subsystem data took " + (duration/1000000) + " ms.");
        
        subsystemId = 68171;
        writeTopLevelSystem(subsystemId);
        removeComponent(subsystemId, 4965, (short) 309, conn);
        removeComponent(subsystemId, 68831, (short) 219, conn);
        removeComponent(subsystemId, 68995, (short) 215, conn);
        removeComponent(subsystemId, 69088, (short) 210, conn);
        removeComponent(subsystemId, 68930, (short) 209, conn);
        removeComponent(subsystemId, 81509, (short) 302, conn);
        writeComponent(subsystemId, 4965, (short) 309, conn);
        writeComponent(subsystemId, 68831, (short) 219, conn);
        writeComponent(subsystemId, 68995, (short) 215, conn);
        writeComponent(subsystemId, 69088, (short) 210, conn);
        writeComponent(subsystemId, 68930, (short) 209, conn);
        writeComponent(subsystemId, 81509, (short) 302, conn);
        writeTopLevelSystem(subsystemId);
        removeComponent(subsystemId, 3017, (short) 309, conn);
        removeComponent(subsystemId, 3015, (short) 219, conn);
        writeComponent(subsystemId, 3017, (short) 309, conn);
        writeComponent(subsystemId, 3015, (short) 219, conn);
        
        subsystemId = 3035;
        writeTopLevelSystem(subsystemId);
        removeComponent(subsystemId, 3423, (short) 210, conn);
        removeComponent(subsystemId, 3060, (short) 209, conn);
        removeComponent(subsystemId, 4880, (short) 302, conn);
        writeComponent(subsystemId, 3423, (short) 210, conn);
        writeComponent(subsystemId, 3060, (short) 209, conn);
        writeComponent(subsystemId, 4880, (short) 302, conn);
        
        subsystemId = 66885;
        writeTopLevelSystem(subsystemId);
        removeComponent(subsystemId, 81539, (short) 309, conn);
        removeComponent(subsystemId, 85283, (short) 215, conn);
        removeComponent(subsystemId, 85403, (short) 210, conn);
        removeComponent(subsystemId, 85295, (short) 230, conn);
        removeComponent(subsystemId, 85280, (short) 209, conn);
        removeComponent(subsystemId, 103483, (short) 302, conn);
        writeComponent(subsystemId, 81539, (short) 309, conn);
        writeComponent(subsystemId, 85283, (short) 215, conn);
        writeComponent(subsystemId, 86328, (short) 210, conn);
        writeComponent(subsystemId, 85295, (short) 230, conn);
        writeComponent(subsystemId, 85280, (short) 209, conn);
        writeComponent(subsystemId, 103483, (short) 302, conn);
        
        try {
            conn.close();
            connTL.remove();
        } catch (SQLException e) {
        }
    
    }
}
