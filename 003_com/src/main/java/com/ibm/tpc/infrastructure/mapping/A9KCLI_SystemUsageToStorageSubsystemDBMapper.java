package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * DB Mapper for persising the results of the command "XCLI system_usage_get".
 */
public class A9KCLI_SystemUsageToStorageSubsystemDBMapper  extends DBAttributeMapper {
    
    /**
     * Constant for the name of this mapper's source provider section
     */
    private static final String section_name = "system_usage_get";
    
    /**
     * Constants for anticipated attribute names from the source provider
     */
    //Attribute names for the usage ratios.
    private static final String nDEDUP_FACTOR = "deduplication_factor";
    private static final String nCOMPR_FACTOR = "compression_factor";
    
    //Attribute names for the capacity data
    private static final String nEFF_CAP_TOTAL = "total_MiB";
    private static final String nEFF_CAP_ALLOC = "allocated_MiB";
    
    //Alternative attribute names for the usage ratios
    private static final String nDEDUP_FACTOR_DP = "deduplication_factor_full_accuracy";
    private static final String nCOMPR_FACTOR_DP = "compression_factor_full_accuracy";
    private static final String nDEDUP_FACTOR_DO = "data_only_deduplication_factor";
    private static final String nCOMPR_FACTOR_DO = "data_only_compression_factor";
    
    //Keys of the cached subsystem identification values
    private static final String gSSid = "ssid";
    private static final String gSSname = "name";
    private static final String gSSnameformat = "nameformat";
    
    /**
     * Constants for persisted values/flags
     */
    private static final String vNA = "N/A";
    private static final boolean primaryKey = true;
    private static final boolean standard = false;
    
    /**
     * Block conversion factor: number of 512-byte blocks per MiB.
     */
    private static final int BlksPerMiB = 2048;
    
    /**
     * Returns the registration data for this mapper. This includes the source provider type it can map data
     * from, what the source (thru SRA) derived from, and what device types the source provider may have
     * returned data for.
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        //Note, this mapper is registered for "NAPI_XIV" as a device type.
        String deviceType  = "NAPI_XIV";
        String overrideVers = null;
        DBAttributeMapper.RegistrationData myData = new DBAttributeMapper.RegistrationData(section_name, overrideVers, deviceType, null);
        return new DBAttributeMapper.RegistrationData[] {myData};
    }
    
    /**
     * Constructor, the constructor performs all the necessary work for the rest of the DBAttributeMapper
     * lifecycle.
     */
    public A9KCLI_SystemUsageToStorageSubsystemDBMapper() {
        
        // Version 2 is set before the mappings; the base class reads mapperVersion during the rest
        // of the lifecycle.
        mapperVersion = 2;
        
        // Map the attribute supplying the SubsystemID to the SUBSYSTEM_ID column
        mapAttrToDbCol(gSSid, "SUBSYSTEM_ID", standard, 3);
        
        // Use the value for the 'name' attribute from the underlying storage provider to
        // identify this StorageSubsystem object
        mapAttrToDbCol(gSSname, "NAME", primaryKey, 0);
        
        // Also use the value for the nameformat attribute from the underlying storage provider to
        // identify this StorageSubsystem object
        mapAttrToDbCol(gSSnameformat, "NAME_FORMAT", primaryKey, 0);
        
        // Map the disk capacity attribute(s) from those provided by the system_usage_get command
        mapAttrToDbCol(nDEDUP_FACTOR, "DEDUPLICATION_FACTOR", standard, 0);
        mapAttrToDbCol(nCOMPR_FACTOR, "COMPRESSION_FACTOR", standard, 0);
        mapAttrToDbCol(nEFF_CAP_TOTAL, "EFF_CAPACITY_TOTAL", standard, 0);
        mapAttrToDbCol(nEFF_CAP_ALLOC, "EFF_CAPACITY_ALLOC", standard, 0);
    }
    
    /**
     * Converts the data reduction factors and capacities, adds the cached subsystem keys
     * and persists the values.
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanId) throws SQLException {
        
        // Figure out the best data reduction factor value we have
        processDataRedFactor(pParams, nDEDUP_FACTOR, (String)pParams.get(nDEDUP_FACTOR_DP), (String)pParams.get(nDEDUP_FACTOR), (String)pParams.get(nDEDUP_FACTOR_DO));
        processDataRedFactor(pParams, nCOMPR_FACTOR, (String)pParams.get(nCOMPR_FACTOR_DP), (String)pParams.get(nCOMPR_FACTOR), (String)pParams.get(nCOMPR_FACTOR_DO));
        
        // process the capacity
        String capTotal = (String)pParams.get(nEFF_CAP_TOTAL);
        String capAlloc = (String)pParams.get(nEFF_CAP_ALLOC);
        // The null checks matter because processEffectiveCapacity calls length() on its value; an
        // absent attribute is simply not added.
        if (capTotal != null) processEffectiveCapacity(pParams, nEFF_CAP_TOTAL, capTotal);
        if (capAlloc != null) processEffectiveCapacity(pParams, nEFF_CAP_ALLOC, capAlloc);
        
        // Adds the primary keys needed to the params
        // Adds in the the primary keys so that the input parameters can be processed
        // correctly with an update based on those primary keys
        Hashtable cachedValues = getThreadLocalCache();
        // The subsystem keys come from the thread-local cache, so an earlier mapper on the same
        // thread must have stored them; any that are absent are read here as null.
        String ssid = (String)cachedValues.get(gSSid);
        String ssn = (String)cachedValues.get(gSSname);
        Integer ssnf =(Integer)cachedValues.get(gSSnameformat);
        // Hashtable rejects null values, so put throws NullPointerException if any cached key is
        // missing.
        pParams.put(gSSid, ssid);
        pParams.put(gSSname, ssn);
        pParams.put(gSSnameformat, ssnf);
        
        // Now persist the data
        MapperResult mr = super.persist(pConn, pParams, pScanId);
        
        return mr;
    }
    
    
    /**
     * Picks the first usable data reduction factor in the order full accuracy, plain, data only,
     * and writes it under theKey, replacing the raw value.
     */
    private void processDataRedFactor(Hashtable theParams, String theKey, String theDPValue, String theFAValue, String theDOValue) {
        
        String dataRedFactor = theDPValue;
        // A missing, empty or "N/A" full-accuracy value falls back to the plain factor; if that is
        // also unusable, the data-only factor is tried next.
        if (dataRedFactor == null || dataRedFactor.isEmpty() || dataRedFactor.equalsIgnoreCase(A9KCLI_SystemUsageToStorageSubsystemDBMapper.vNA)) dataRedFactor = theFAValue;
        if (dataRedFactor == null || dataRedFactor.isEmpty() || dataRedFactor.equalsIgnoreCase(A9KCLI_SystemUsageToStorageSubsystemDBMapper.vNA)) dataRedFactor = theDOValue;
        
        // Only a value that is present, not empty and not "N/A" is persisted; the "N/A" check
        // ignores case.
        if (dataRedFactor != null && !dataRedFactor.isEmpty() && !dataRedFactor.equalsIgnoreCase(A9KCLI_SystemUsageToStorageSubsystemDBMapper.vNA)) {
            // we have something, use it
            theParams.put(theKey, dataRedFactor);
        }
        else if (theDPValue != null || theFAValue != null || theDOValue != null) {
            // there was at least one level value given, we want to show unknown w/ this though since we got an nA value from one of them
            theParams.put(theKey, new Null());
        }
        // No factor attributes where returned at any level so don't add a thing -- DBAttributeMapper will
        // do the nulling ...
        
    }
    
    
    
    /**
     * Rewrites a capacity given in MiB as a count of 512-byte blocks under theKey. The value must
     * not be null; the caller checks this first.
     */
    private void processEffectiveCapacity(Hashtable theParams, String theKey, String theValue) {
        long blocks = 0;
        if (theValue.length() == 0 || theValue.equalsIgnoreCase(A9KCLI_SystemUsageToStorageSubsystemDBMapper.vNA)) {
            // persist an unknown
            theParams.put(theKey, new Null());
        } else {
            try {
                // Example: "10" MiB becomes 10 * 2048 = 20480 blocks. The factor is cast to long
                // so the product is computed in long arithmetic.
                blocks = (Long.parseLong(theValue) * (long)BlksPerMiB);
            } catch (NumberFormatException nfe){
                // An invalid value is logged and 0 is persisted instead.
                logException(this.getClass().getName(), "processEffectiveCapacity",
                        nfe, "Invalid capacity value ("
                        + theValue + ") ignored. Persisting 0 for " + theKey + ".");
            }
            // If parsing failed, blocks stays 0, so 0 is stored rather than the raw string.
            theParams.put(theKey, Long.toString(blocks));
        }
    }
    
    
    /**
     * Maps the given attribute to the specified StorageSubsystem column,
     * and marks the column as primary key if requested.
     * @param attribName
     * @param columnName
     * @param isPrimaryKey
     * @param specializedMapping
     */
    private void mapAttrToDbCol(String attribName, String columnName,
            boolean isPrimaryKey, int specializedMapping) {
        // Attribute keys are lower-cased before they are stored in the mapping table.
        attribName = attribName.toLowerCase();
        ColumnInfo colInfo = StorageSubsystem.getColumnInfo(columnName);
        if (isPrimaryKey)
            colInfo.setIsPrimaryKey();
        // A specializedMapping of zero or below gives a plain column mapping; a positive value is
        // handed to addSpecializedMapping with that code.
        if (specializedMapping <= 0){
            m_htAttribToMapperInfo.put(attribName, new MapperInfo(colInfo));
        } else {
            addSpecializedMapping(attribName, colInfo, specializedMapping);
        }
    }
    
}
