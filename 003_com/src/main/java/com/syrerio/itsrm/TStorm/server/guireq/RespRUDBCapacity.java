/*
 * Serializable capacity record for one database instance. It holds server, instance, type,
 * computer, size figures, tablespace and file counts, group, and long group totals. Records chain
 * through rrdbcNext. The BigDecimal fields have no accessors and stay null until assigned.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;
import java.math.BigDecimal;

public class RespRUDBCapacity implements Serializable
{
    static final long serialVersionUID = 6438315155806618970L;
    
    public RespRUDBCapacity rrdbcNext;
    public int tpc_server_id                  = 0;
    public String  display_tpc_server_name    = null;
    public String  rdbms_instance             = null;
    /**
     * No initializer, so it is 0 until assigned.
     */
    public byte rdbms_type;
    public String  computer_name              = null;
    /**
     * Unlike RespRUDBAsset, no getter here turns null into zero, so readers must handle null.
     */
    public BigDecimal total_size              = null;
    public BigDecimal file_capacity           = null;
    public BigDecimal file_free_space         = null;
    public int db_ts_count                 = 0;
    public int file_count                  = 0;
    public short log_file_count            = 0;          
    public String group                    = null;
    
    /**
     * Totals held as long and int rather than BigDecimal.
     */
    public long total_capacity              = 0;
    public long file_capacity_group         = 0;
    public long file_free_space_group       = 0;
    public int log_file_count_group         = 0;

}//CL
