/*
 * Maps IBMTSSVC_ConcreteStoragePool instances, registered once with null changelog, vendor and
 * version, using the inherited storage pool mapping plus four extra StoragePool columns.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.objects.StoragePool;

public class SMIS12IBMTSSVC_ConcreteStoragePoolToDBMapper extends SMISCIM_StoragePoolToDBMapper
{
        
 public final static String CR = "(C) Copyright IBM Corp. 2005.";
 
 public static RegistrationData[] getRegistrationData()
	{
		
		String cimClass = null, changelog=null, vendorid=null, version=null;
        
        cimClass = "IBMTSSVC_ConcreteStoragePool";
        changelog = null;
        vendorid = null;
        version = null;
        
        RegistrationData r1 = new RegistrationData(cimClass, changelog, vendorid, version);
		return new RegistrationData[]  {
		        r1		        
		};
	}
    
    public SMIS12IBMTSSVC_ConcreteStoragePoolToDBMapper() {
        super ();
        
        // Each put adds a lowercase CIM attribute key to the map the parent built in super(),
        // pointing at its StoragePool column; a put with an existing key would replace the
        // parent's mapping.
        m_htAttribToMapperInfo.put("extentsize", new MapperInfo(StoragePool.getColumnInfo ("EXTENT_SIZE")));
        m_htAttribToMapperInfo.put("nativestatus", new MapperInfo(StoragePool.getColumnInfo ("NATIVE_STATUS")));
        m_htAttribToMapperInfo.put("numberofbackendvolumes", new MapperInfo(StoragePool.getColumnInfo ("NUMBER_OF_BACKEND_VOLUMES")));
        m_htAttribToMapperInfo.put("numberofstoragevolumes", new MapperInfo(StoragePool.getColumnInfo ("NUMBER_OF_STORAGE_VOLUMES")));       
       
    }

	
}
