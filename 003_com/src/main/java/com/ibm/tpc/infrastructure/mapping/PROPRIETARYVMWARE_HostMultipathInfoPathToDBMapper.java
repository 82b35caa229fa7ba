/*
 * Maps the attributes of a multipath path object onto columns of the device-access table, keyed by
 * controller, target and LUN. The constructor fills the inherited attribute-to-column table, and
 * the static registration data lists the two sources this mapper answers for. On persist, the
 * IN_ACTIVE attribute is forced to "0" in the supplied attributes before they are handed to the
 * inherited persist.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResDevAccessTable;
import com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <p>This class maps HostMultipathInfoPath objects to different tables.
 */

public class PROPRIETARYVMWARE_HostMultipathInfoPathToDBMapper extends VMMgrDBAttributeMapper
{

    /**
     * String that persist writes into the IN_ACTIVE attribute on every call.
     */
    private static final String ZERO = "0";

    /**
     * Returns a fresh array on each call. The constructor also flags these same three columns as
     * primary keys, so any change to the key must be made in both places.
     */
    @Override
	protected ColumnInfo[] getPrimaryKeyCols() {
		return new ColumnInfo[] {
									TResDevAccessTable.getColumnInfo("CONTROLLER_ID"),
									TResDevAccessTable.getColumnInfo("TARGET"),
                                 	TResDevAccessTable.getColumnInfo("LUN")
        						};
	}

    public static RegistrationData[] getRegistrationData()
    {
        // One entry per registered source. Both entries name the same object type and differ only
        // in product and version, so adding a source means growing this array.
        RegistrationData[] rdArray = new RegistrationData[2];

        rdArray[0] = new RegistrationData("HostMultipathInfoPath", "VMware, Inc.",
                                          "esx", "3.5u5");
        rdArray[1] = new RegistrationData("HostMultipathInfoPath", "VMware, Inc.",
                                          "VC", "2.5u5");

        return rdArray;
    }

    public PROPRIETARYVMWARE_HostMultipathInfoPathToDBMapper()
    {
        // Because the version is set just before the check below, the specialized mappings for
        // UPDATE_TIMESTAMP and DETECTABLE are added on every construction.
        mapperVersion = 2;

        if (mapperVersion == 2)
        {
            addSpecializedMapping(TResDevAccessTable.getColumnInfo("UPDATE_TIMESTAMP"),
                                  2);
            addSpecializedMapping(TResDevAccessTable.getColumnInfo("DETECTABLE"),1);
        }

        // Each key column is fetched once, marked as primary key, and then reused in its mapping
        // entry below, so each entry carries the marked column.
        ColumnInfo colControllerID = TResDevAccessTable.getColumnInfo("CONTROLLER_ID");
        colControllerID.setIsPrimaryKey();
        ColumnInfo colTargetID = TResDevAccessTable.getColumnInfo("TARGET");
        colTargetID.setIsPrimaryKey();
        ColumnInfo colLun = TResDevAccessTable.getColumnInfo("LUN");
        colLun.setIsPrimaryKey();

        // Keys are stored lower-cased, which is the same form persist uses when it adds its
        // in_active entry.
        m_htAttribToMapperInfo.put("CONTROLLER_ID".toLowerCase(), new MapperInfo(colControllerID));
        // Here the attribute name differs from the column it fills: PHYSICAL_VOLUME_ID goes to
        // DEVICE_ID. Likewise, PARAM_HYPERVISOR_ID feeds HYPERVISOR_ID further down.
        m_htAttribToMapperInfo.put("PHYSICAL_VOLUME_ID".toLowerCase(),
                                   new MapperInfo(TResDevAccessTable.getColumnInfo("DEVICE_ID")));
        // The keys for target, LUN and path come from the object's own constants, so they follow
        // its attribute names.
        m_htAttribToMapperInfo.put(HostMultipathInfoPath.TARGET.name().toLowerCase(),
                                   new MapperInfo(colTargetID));
        m_htAttribToMapperInfo.put(HostMultipathInfoPath.LUN.name().toLowerCase(),
                                     new MapperInfo(colLun));                            
        m_htAttribToMapperInfo.put(HostMultipathInfoPath.PATH.name().toLowerCase(),
                                   new MapperInfo(TResDevAccessTable.getColumnInfo("PATH")));

        m_htAttribToMapperInfo.put("IN_ACTIVE".toLowerCase(),
                                   new MapperInfo(TResDevAccessTable.getColumnInfo("IN_ACTIVE")));
        
        m_htAttribToMapperInfo.put("PARAM_HYPERVISOR_ID".toLowerCase(),
                                   new MapperInfo(TResDevAccessTable.getColumnInfo("HYPERVISOR_ID")));
        m_htAttribToMapperInfo.put("WWN_TARGET".toLowerCase(),
                                   new MapperInfo(TResDevAccessTable.getColumnInfo("WWN_TARGET")));
        
        m_htAttribToMapperInfo.put("WWN_TARGET_STR".toLowerCase(),
                                   new MapperInfo(TResDevAccessTable.getColumnInfo("WWN_TARGET_STR")));
        
        m_htAttribToMapperInfo.put("PATH_NAME".toLowerCase(),
                                   new MapperInfo(TResDevAccessTable.getColumnInfo("PATH_NAME")));
        
        m_htAttribToMapperInfo.put("PATH_STATE".toLowerCase(),
                                   new MapperInfo(TResDevAccessTable.getColumnInfo("PATH_STATE")));
        
        m_htAttribToMapperInfo.put("IS_WORKING".toLowerCase(),
                                   new MapperInfo(TResDevAccessTable.getColumnInfo("IS_WORKING")));
        
        m_htAttribToMapperInfo.put("IS_PREFERRED_PATH".toLowerCase(),
                                   new MapperInfo(TResDevAccessTable.getColumnInfo("IS_PREFERRED_PATH")));
    }

    /**
     * Persists the attributes of a HostMultipathInfoPath object.
     *
     * @param pConn connection to the database
     * @param pParams list of attributes and values from the object being persisted
     * @param pScanID scandID of this scan
     *
     * @return data structure indicating success/failure of database updates
     *
     */

    @Override
    @SuppressWarnings("unchecked")
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        logEntry(getClass().getName(),
                 "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                 new Object[] {pConn, pParams, pScanID});

        MapperResult ret = null;
       
        // Overwrites any in_active value the caller supplied. It also changes the caller's table,
        // which keeps the new value after the call.
        pParams.put("IN_ACTIVE".toLowerCase(), ZERO);

        try
        {
            // The result of the inherited persist is returned unchanged.
            ret = super.persist(pConn, pParams, pScanID);

            return ret;
        }
        finally
        {
            // Runs on failure too. If super.persist threw, ret is still null, and the exit is
            // logged with null.
            logExit(getClass().getName(),
                    "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                    ret);
        }
    }
    

}
