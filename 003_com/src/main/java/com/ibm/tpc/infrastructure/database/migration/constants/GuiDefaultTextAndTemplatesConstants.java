package com.ibm.tpc.infrastructure.database.migration.constants;

// A holder for values needed in GUI

public interface GuiDefaultTextAndTemplatesConstants
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n"
      + "(C)Copyright Example Corporation 2004."
      + "\nAll Rights Reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication \n"
      + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    
    public static final int DEFAULT_DB2_PORT = 50000;

    public static final int DEFAULT_MSSQL_PORT = 1433;

    public static final int DEFAULT_ORACLE_PORT = 1521;

    public static final int DEFAULT_SYBASE_PORT = 5000;

    /**
     * Text forms of the default ports, e.g. 50000 becomes "50000", for prefilling GUI fields.
     */
    public static final String DEFAULT_DB2_PORT_STRING = Integer.toString(DEFAULT_DB2_PORT);
    
    public static final String DEFAULT_MSSQL_PORT_STRING = Integer.toString(DEFAULT_MSSQL_PORT);

    public static final String DEFAULT_ORACLE_PORT_STRING = Integer.toString(DEFAULT_ORACLE_PORT);
    
    public static final String DEFAULT_SYBASE_PORT_STRING = Integer.toString(DEFAULT_SYBASE_PORT);
    // Default schema for the disk component
    public static final String DISK_DEFAULT_SCHEMA_NAME = "DMEJB";
    
    // Default schema for TPC v2.3
    public static final String TPC_2_3_DEFAULT_SCHEMA_NAME = "TIVOLISRM";
    
    // Default schema for TPC v3.1
    public static final String TPC_3_1_DEFAULT_SCHEMA_NAME = "TPC";
    
    // Default schema for the expert component
    public static final String EXPERT_DEFAULT_SCHEMA_NAME = "DB2ADMIN";
    
    // Default schema for the fabric component
    public static final String FABRIC_DEFAULT_SCHEMA_NAME = "ITSANM";
    
    // Default schema for the performance component
    public static final String PERFORMANCE_DEFAULT_SCHEMA_NAME = "DB2ADMIN";


}
