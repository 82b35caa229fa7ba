package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Controller;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Description: Will save the NetApp Disk Controller entries into the database.
 * 
 */
public class NetApp_DiskControllerDBMapper extends DBAttributeMapper
{
    public static final String registrationObjectName = "DiskAdapters";
    
    /**
     * The protocol-specific properties for this registration.
     * 
     * @return <code>RegistrationData[]</code>
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        RegistrationData data = new RegistrationData(registrationObjectName, "NetApp", null);
        RegistrationData[] baseArray = { data };
        return baseArray;
    }

    /**
     * Create a new instance of this mapper.
     * 
     */
    public NetApp_DiskControllerDBMapper()
    {
        mapperVersion = 2;

        // set up the relationship between the attribute names and the ColumnInfo records
        // the DiskAdapters properties that organize all the data (as keys)
        ColumnInfo controllerDeviceIDColumn = Controller.getColumnInfo("COMPUTER_ID");
        // COMPUTER_ID and DRIVER_NAME together form the key that decides whether an existing
        // controller row is matched or a new one is created.
        controllerDeviceIDColumn.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("COMPUTER_ID".toLowerCase(), new MapperInfo(controllerDeviceIDColumn));

        ColumnInfo driverDescriptionColumn = Controller.getColumnInfo("DRIVER_NAME");
        driverDescriptionColumn.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("DRIVER_NAME".toLowerCase(), new MapperInfo(driverDescriptionColumn));

        m_htAttribToMapperInfo.put("INSTANCE_NUMBER".toLowerCase(), new MapperInfo(Controller.getColumnInfo("INSTANCE_NUMBER")));
        m_htAttribToMapperInfo.put("BUS_NUMBER".toLowerCase(), new MapperInfo(Controller.getColumnInfo("BUS_NUMBER")));
        // The incoming "model" attribute is stored in DRIVER_DESCRIPTION, not in a column named
        // after it.
        m_htAttribToMapperInfo.put("model".toLowerCase(), new MapperInfo(Controller.getColumnInfo("DRIVER_DESCRIPTION")));
        m_htAttribToMapperInfo.put("TARGET".toLowerCase(), new MapperInfo(Controller.getColumnInfo("TARGET")));
        m_htAttribToMapperInfo.put("CONTROLLER_TYPE".toLowerCase(), new MapperInfo(Controller.getColumnInfo("CONTROLLER_TYPE")));
        m_htAttribToMapperInfo.put("WWN".toLowerCase(), new MapperInfo(Controller.getColumnInfo("WWN")));
        m_htAttribToMapperInfo.put("WWN_STR".toLowerCase(), new MapperInfo(Controller.getColumnInfo("WWN_STR")));

        // add in mappers that require special handling
        addSpecializedMapping(Controller.getColumnInfo("CONTROLLER_ID"), 3);
        addSpecializedMapping(Controller.getColumnInfo("UPDATE_TIMESTAMP"), 2);
    }

    /**
     * Persist the NetApp Disk Controller entries into the database.
     * 
     * The data mapping goes as follows:
     * <ul>
     * <li>host adapter name maps to driver name
     * <li>the cached host ID maps to the computer ID
     * </ul>
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> pParams, String pScanID) throws SQLException
    {
	logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
		    new Object[] { pConn, pParams, pScanID });
        
        // form the driver name using the host adapter name
        String adapterName = (String)pParams.get("name");
        if (adapterName != null) {
            // The key is lowercased because the attribute map is keyed by lowercase names; the
            // "CTLR " prefix must stay in step with how other mappers read the driver name. If
            // "name" is absent, DRIVER_NAME is left unset even though it is part of the primary
            // key.
            pParams.put("DRIVER_NAME".toLowerCase(), "CTLR " + adapterName);
        }
        
        // retrieve the host ID from the thread local cache
        String diskSystemDeviceID = (String)getThreadLocalCache().get("ref_cluster_id");
        try
        {
            // Integer.parseInt throws NumberFormatException on a null or non-numeric cache value,
            // so a missing cluster ID ends up as the SQLException below. For example "42" gives
            // 42, while null or "abc" makes the call fail.
            Integer deviceID = Integer.parseInt(diskSystemDeviceID);
            pParams.put("COMPUTER_ID".toLowerCase(), deviceID);
        } catch (NumberFormatException nfe) 
        {
            // The failure is turned into an SQLException so callers only need to handle the
            // exception type that persist declares.
            throw new SQLException("Unable to determine NetApp host ID value", nfe);
        }

        // fill the remaining columns with 0
        pParams.put("INSTANCE_NUMBER".toLowerCase(), "0");
        pParams.put("BUS_NUMBER".toLowerCase(), "0");
        pParams.put("TARGET".toLowerCase(), "0");
        pParams.put("CONTROLLER_TYPE".toLowerCase(), "0");
        pParams.put("WWN".toLowerCase(), "0");
        pParams.put("WWN_STR".toLowerCase(), "0");
        
        // save the changed data
        MapperResult result = super.persist(pConn, pParams, pScanID);
        
        // place the database generated controller ID into the thread local cache so that
        // sub mappers can retrieve this unique key
        String controllerID = getControllerAutoId(result);
        // The key is "ref_diskgroup_id" plus the adapter name, such as "ref_diskgroup_idX" for
        // adapter "X". The disk device-access mapper looks it up by the disk's hostAdapter value,
        // so both sides must use the same prefix and name. When the name is null the key ends in
        // "null".
        getThreadLocalCache().put("ref_diskgroup_id" + adapterName, controllerID);
	logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", result);
	return result;
    }

    /**
     * Returns the generated controller id created when adding a new entry.
     *
     * @param result <code>MapperResult</code>
     * @return <code>String</code>
     */
    private String getControllerAutoId(MapperResult result)
    {
        Hashtable<String, Hashtable<ColumnInfo, Object>> tablevalues;
        Hashtable<ColumnInfo, Object> fields;
        ColumnInfo ci;
        String controllerId = null;

		tablevalues = result.getModifiedRows();
		// A persist that changes no row has no generated ID, so the method fails instead of
		// returning null. This also makes the controller persist fail when the row is unchanged.
		if (!tablevalues.isEmpty())
        {
            fields = tablevalues.get(Controller.getTablename());
            // use the controller ID column
            ci = Controller.getColumnInfo("CONTROLLER_ID");
            controllerId = (String)fields.get(ci);
        }
        else
        {
            throw new IllegalStateException("Controller Id cannot be queried since there is no modified row.");
        }
        
        return controllerId;
    }
}
