/*
 * Persists the DS8K CLI "lsserver" section as redundancy rows, and writes the CLI "lic version"
 * value to the storage subsystem's code level column. The constructor maps lowercase attribute
 * names to database columns, with SUBSYSTEM_ID and COMPONENT_ID marked as key columns. persist
 * first rewrites the property table using the top-level system id and subsystem name from the
 * thread-local cache. It also derives the component id, name, display name and status fields, then
 * hands the table to the base mapper.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CLIDS8K_ServerToRedundancyDBMapper extends DBAttributeMapper
{
    public static final String   section_name = "lsserver";

    private static final String  COMPONENT_ID = "id";
    private static final String  CODE_LEVEL = "lic version";
    private static final String  SSID = "ss_id";

    /**
     * Returns a single registration that ties this mapper to the "lsserver" section and the
     * "NAPI_DS8K" class id, with no path id.
     */
    public static RegistrationData[] getRegistrationData()
    {
        String classId = "NAPI_DS8K";
        String pathId = null;
        
        RegistrationData regData = 
            new RegistrationData( section_name, pathId, classId, null );

        return new RegistrationData[]{ regData };
    }
    
    public CLIDS8K_ServerToRedundancyDBMapper()
    {
    	mapperVersion = 2;
    	
        // top system id
        ColumnInfo ssID = Redundancy.getColumnInfo( "SUBSYSTEM_ID" );
        // SUBSYSTEM_ID and COMPONENT_ID are both flagged as primary key, so a redundancy row is
        // found by subsystem plus component, not by subsystem alone.
        ssID.setIsPrimaryKey();
        m_htAttribToMapperInfo.put( "ref_toplevelsystem_id", new MapperInfo(ssID));
        
        // additional piece of primary key
        ColumnInfo compID = Redundancy.getColumnInfo( "COMPONENT_ID" );
        compID.setIsPrimaryKey();
        m_htAttribToMapperInfo.put( "id", new MapperInfo( compID ));
         
        m_htAttribToMapperInfo.put( 
                "NAME".toLowerCase(), 
                new MapperInfo( TResRedundancyTable.getColumnInfo( "NAME" )));
        m_htAttribToMapperInfo.put( 
                "DISPLAY_NAME".toLowerCase(),
                new MapperInfo( TResRedundancyTable.getColumnInfo( "DISPLAY_NAME" )));
        m_htAttribToMapperInfo.put( 
                "OPERATIONAL_STATUS".toLowerCase(), 
                new MapperInfo( Redundancy.getColumnInfo( "OPERATIONAL_STATUS" )));
        m_htAttribToMapperInfo.put( 
                "CONSOLIDATED_STATUS".toLowerCase(), 
                new MapperInfo( Redundancy.getColumnInfo( "CONSOLIDATED_STATUS" )));
        addSpecializedMapping( Redundancy.getColumnInfo( "REDUNDANCY_ID" ), 
                3 );
        addSpecializedMapping( Redundancy.getColumnInfo( "UPDATE_TIMESTAMP" ), 
                2 );
        addSpecializedMapping( "creationclassname",
                Redundancy.getColumnInfo( "CREATION_CLASS_NAME_ID" ),
                4 );
        addSpecializedMapping( Redundancy.getColumnInfo( "DETECTABLE" ), 
                1 );
        // The "lic version" attribute goes to the subsystem's CODE_LEVEL column rather than to a
        // redundancy column. That row is keyed by the ss_id mapping registered below.
        m_htAttribToMapperInfo.put( CODE_LEVEL, new MapperInfo(  
        		StorageSubsystem.getColumnInfo("CODE_LEVEL") ));
        addSpecializedMapping("subsystem_update_timestamp", TResStorageSubsystemTable.getColumnInfo( "UPDATE_TIMESTAMP" ), 
                2 );
        
        // top system id
        ColumnInfo ss_id = TResStorageSubsystemTable.getColumnInfo( "SUBSYSTEM_ID" );
        ss_id.setIsPrimaryKey();
        // persist copies the cached top-level system id into ss_id, so the subsystem columns above
        // are matched to the same subsystem as the redundancy row.
        m_htAttribToMapperInfo.put( SSID, new MapperInfo(ss_id));
    }

    public MapperResult  persist( DBConnection conn, Hashtable props, String scanID ) 
    throws SQLException
    {
        MapperResult mr = null;
        String methodName = "persist";
        if( TraceLogger.enableTrace )
        {
            TraceLogger.entry( this.getClass().getName(), methodName );
        }
        
        // Get values from the cache and update the properties Hashtable.
        processPropertiesForUpdate( conn, props );
        
        // The base persist only sees the derived values because processPropertiesForUpdate has
        // already written them into props.
        mr = super.persist( conn, props, scanID );

        if( TraceLogger.enableTrace )
        {
            TraceLogger.entry( this.getClass().getName(), methodName );
        }
        return mr;
    }

    private void processPropertiesForUpdate( DBConnection conn, Hashtable props )
    throws SQLException
    {
        // The same cached id fills both ref_toplevelsystem_id and ss_id, which keeps the
        // redundancy key and the subsystem key in step.
        Integer topLevelSystemId = (Integer)MapperUtilities.retrieveKey( 
                "ref_toplevelsystem_id", getThreadLocalCache());
        props.put( "ref_toplevelsystem_id", topLevelSystemId );
        props.put( SSID, topLevelSystemId );
        
        String ssName = (String)MapperUtilities.retrieveKey( 
                "NAME".toLowerCase(), getThreadLocalCache()); 
        // An empty component id leaves id, name and display name as the input gave them. For
        // example, subsystem name "SYS1" with component "5" gives id and name "SYS-5" and display
        // name "Storage Server 5".
        String componentId = (String)props.get(COMPONENT_ID);
        if(componentId.length()>0)
        {
		    // id and name are the subsystem name without its last character, then "-" and the component id
		    props.put(COMPONENT_ID, ssName.substring(0,ssName.length()-1) +
			                            "-" + componentId);
		    props.put( "NAME".toLowerCase(), ssName.substring(0,ssName.length()-1) +
    			                "-" + componentId);
		    // change display name.
   		    props.put( "DISPLAY_NAME".toLowerCase(), 
		                "Storage Server " + componentId);
        }
            
        // If the input has no "Status" attribute, operational status is set to "2".
        String operationalStatus = (String)props.get("Status");
        if(null == operationalStatus)
        	operationalStatus = "2";
        props.put( "OPERATIONAL_STATUS".toLowerCase(), 
                operationalStatus );
        // The status string is split into a vector by processArrayvalues and collapsed into one
        // consolidated value. When that conversion returns null, no consolidated status is put
        // into props.
        Vector statusArray = processArrayvalues( operationalStatus );
        String consolidatedStatus = 
            DBConstants.convertOperationalstatusArrayToConsolidatedValue( statusArray );
        if( consolidatedStatus != null )
        {
            props.put( "CONSOLIDATED_STATUS".toLowerCase(), 
                consolidatedStatus );
        }
    }
}
