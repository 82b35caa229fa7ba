/*
 * Turns an XIV system capacity record into a primordial storage pool and stores it through the
 * storage pool mapper it extends. Registration binds the mapper to the system_capacity_list
 * section for NAPI_XIV. persist names the pool from the machine type and ssid in the thread-local
 * cache, flags it as primordial, and copies the four capacity values under new key names before
 * delegating to the parent. The pool instance ID is built from the same cache.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * 
 * XIV primordial storage pool to DB mapper.
 * Maps the XIV system capacity onto a primordial storage pool, building on XIVCLI_StoragePoolToDBMapper.
 */
public class XIVCLI_PrimordialStoragePoolToDBMapper extends XIVCLI_StoragePoolToDBMapper{
    
    public static final String COPYRIGHT = "\n" + 
        "    Licensed Materials - Property of IBM" + 
        "\n" + "    5608-TPC" + "\n" + 
        "    (c) Copyright IBM Corp. 2005  All Rights Reserved." + "\n" + 
        "    US Government Users Restricted Rights - Use, duplication or" + 
        "\n" + "    disclosure restricted by GSA ADP Schedule Contract with" + 
        "\n" + "    IBM Corp." + "\n";    

    /**
     * These are the source keys that persist copies from, and each one is copied only when it is
     * present.
     */
    protected static String sFREESOFTPROPERTY = "free_soft_MiB";
    protected static String sSOFTPROPERTY = "soft_MiB";
    protected static String sFREEHARDPROPERTY = "free_hard_MiB";
    protected static String sHARDPROPERTY = "hard_MiB";
    
    //the section handled by this mapper.
    public static final String section_name = "system_capacity_list";
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        final String deviceType = "NAPI_XIV";
        final String version = null;
        final RegistrationData registrationData = new RegistrationData(section_name, version, deviceType, null);
        return new RegistrationData[] {registrationData};
    }  
    
    private static final String PrimordialPoolPrefix = "PrimordialStoragePool on IBM.";
    /**
     * Example: with machine type M and ssid S, the name is the fixed prefix followed by M-S; a
     * missing machine type puts the text null in its place.
     */
    private static String getPrimordialPoolName(String ssid) {
        String xiv_machine_type = (String) getThreadLocalCache().get("machine_type");
        return PrimordialPoolPrefix + xiv_machine_type + "-" + ssid;
    }
    
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
    throws SQLException {

        
        MapperResult mapperResult = new MapperResult();
        
        pParams.put("name", getPrimordialPoolName((String)getThreadLocalCache().get("ssid")));
        // The flag is stored as an Integer, not as a string.
        pParams.put("primordial", 1);
        // Values are copied, not moved, so the original keys stay in pParams alongside the new
        // ones.
        if (pParams.containsKey(sFREESOFTPROPERTY))
            pParams.put("empty_space_soft_MiB", pParams.get(sFREESOFTPROPERTY));
        if (pParams.containsKey(sSOFTPROPERTY))
            pParams.put("soft_size_MiB", pParams.get(sSOFTPROPERTY));
        if (pParams.containsKey(sFREEHARDPROPERTY))
            pParams.put("empty_space_hard_MiB", pParams.get(sFREEHARDPROPERTY));
        if (pParams.containsKey(sHARDPROPERTY))
            pParams.put("hard_size_MiB", pParams.get(sHARDPROPERTY));
        // The MapperResult created above is replaced by the parent's result.
        mapperResult = super.persist(pConn, pParams, pScanID);
        return mapperResult;
    }
    
    protected String buildPoolInstanceID(String poolID) {
        String xiv_subsystem_serial = (String) getThreadLocalCache().get("xiv_subsystem_serial");
        String xiv_machine_type = (String) getThreadLocalCache().get("machine_type");
        
        // The result depends only on the cached machine type and serial: type M and serial N give
        // the fixed prefix followed by M-N.
        return "IBMTSDS:"+ "IBM." + xiv_machine_type + "-" + xiv_subsystem_serial;
    }
}
