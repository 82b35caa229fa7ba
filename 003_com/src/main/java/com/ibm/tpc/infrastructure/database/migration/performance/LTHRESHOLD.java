package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

/**
 * Migration of the LTHRESHOLD table.  Inherits everything but the source table name from VTHRESHOLD
 *  
 */
public class LTHRESHOLD extends VTHRESHOLD
{
       
    /**
     * Hides the VTHRESHOLD field rather than replacing it. Only the override of getSourceTableName
     * below makes this name take effect.
     */
    private static final String sourceTableName = "LTHRESHOLD";


    public LTHRESHOLD( Logger log, Tracer trace )
    {
        super( log, trace );
    }

    
    /**
     * This is the only override, so column names, tuple layout and load/store order all come from
     * VTHRESHOLD. The LTHRESHOLD source must have the same columns in the same order.
     */
    public String getSourceTableName()
    {
        return sourceTableName;
    }

      
}
