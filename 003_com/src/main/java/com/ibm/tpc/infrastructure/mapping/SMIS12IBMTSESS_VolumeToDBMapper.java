/*
 * Maps IBMTSESS_Volume instances, registered under changelogs 1.2.0 and 1.3.0, using the inherited
 * volume mapping plus package and data redundancy columns on StorageVolume.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

public class SMIS12IBMTSESS_VolumeToDBMapper extends SMISIBMTSESS_VolumeToDBMapper
{

    public final static String COPYRIGHT = "\n" +
            "    Licensed Materials - Property of IBM\n" +
            "    5608-TPC\n" +
            "    (c) Copyright IBM Corp. 2008  All Rights Reserved.\n"+
            "    US Government Users Restricted Rights - Use, duplication or\n"+
            "    disclosure restricted by GSA ADP Schedule Contract with\n"+
            "    IBM Corp.\n";

    public static RegistrationData[] getRegistrationData()
	{
		
		// Only changelog changes between the two registrations; vendorid and version stay null.
		String cimClass = "", changelog="", vendorid=null, version=null;	
		
        cimClass = "IBMTSESS_Volume";
        changelog = "1.2.0";
        RegistrationData r1 = new RegistrationData(cimClass, changelog, vendorid, version);
        changelog = "1.3.0";
        RegistrationData r2 = new RegistrationData(cimClass, changelog, vendorid, version);
	
		
		
		return new RegistrationData[]  {
				r1,r2
		};
	}

	public SMIS12IBMTSESS_VolumeToDBMapper() {
	    super ();
	    // Added after super() so these StorageVolume columns sit alongside the parent's mappings;
	    // a put with an existing key would replace the parent's entry.
	    m_htAttribToMapperInfo.put("packageredundancy", new MapperInfo(StorageVolume.getColumnInfo ("PACKAGE_REDUNDANCY")));
	    m_htAttribToMapperInfo.put("dataredundancy", new MapperInfo(StorageVolume.getColumnInfo ("DATA_REDUNDANCY")));
	    
	    
	}

}
