/*
 * Serializable record for one database instance. It holds server, instance type, host, version,
 * port, home, login, probe status and times, size figures, file and tablespace counts, group, and
 * per-type instance totals. Records chain through rrdbaNext. The three BigDecimal getters replace
 * a null field with zero and store that zero, so after the first call the field is non-null.
 * toString reports only the server ID, host name and the five totals.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;
import java.math.BigDecimal;

public class RespRUDBAsset implements Serializable
{
    static final long serialVersionUID = -8549728279155225119L;

    public RespRUDBAsset rrdbaNext;
    public int tpc_server_id                  = 0;
    public String display_tpc_server_name         = null;
    public String rdbms_instance                  = null;
    /**
     * No initializer, so it is 0 until assigned.
     */
    public byte rdbms_type;
    public String host_name                       = null;
    public String version                         = null;
    public int port                        = 0;
    public String home                            = null;
    public String login                           = null;
    public String probe_status                    = null;
    public long last_start_time                     = 0;
    public long entity_probe_time                    = 0;
    /**
     * Null until assigned; public reads of these three fields can still see null, while their
     * getters never return null.
     */
    public BigDecimal total_size     = null;
    public BigDecimal file_capacity  = null;
    public BigDecimal file_free_space = null;
    public int db_ts_count                 = 0;
    public int file_count                  = 0;
    public short log_file_count         = 0;
    public String group                           = null;

    /**
     * Held as a long, separate from the BigDecimal size fields.
     */
    public long total_capacity             =0;
    /**
     * Counts of all instances and of each database kind.
     */
    public int totalDbms = 0;
    public int totalOracle = 0;
    public int totalUDB = 0;
    public int totalSQLServer = 0;
    public int totalSybase = 0;
    
    public String toString()
    { 
        // The other fields, including sizes and the group, are left out of the text.
        return "tpc_server_id = "+tpc_server_id + "host_name = "+host_name+", totalDbms = " +totalDbms+", totalOracle = "+totalOracle+
        ", totalUDB = "+totalUDB+", totalSQLServer = "+totalSQLServer+", totalSybase = "+ totalSybase;
    }
    
    public BigDecimal getFile_capacity()
    {
        // Stores the zero so later calls return the same object. Passing null to setFile_capacity
        // restores null until the next get.
        if (file_capacity == null)
        file_capacity = new BigDecimal(0);
        
        return file_capacity;
    }
    
    public void setFile_capacity(BigDecimal capacity)
    {
        this.file_capacity = capacity;
    }
    
    public BigDecimal getFile_free_space()
    {
        // Same lazy zero as getFile_capacity: a null field is replaced by a stored zero on read.
        if (file_free_space == null)
        file_free_space = new BigDecimal(0);
        
        return file_free_space;
    }
    
    public void setFile_free_space(BigDecimal freeSpace)
    {
        this.file_free_space = freeSpace;
    }
    
    public BigDecimal getTotal_size()
    {
        // Same lazy zero as getFile_capacity, applied to total_size.
        if (total_size == null)
        total_size = new BigDecimal(0);
        
        return total_size;
    }
    
    public void setTotal_size(BigDecimal totalSize)
    {
        this.total_size = totalSize;
    }
    
}//CL
