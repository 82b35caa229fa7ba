/*
 * Serializable record of LUN capacity figures and LUN and subsystem counts for one server and
 * subsystem, with every field public and defaulted.
 */
package com.syrerio.itsrm.San.common;

import java.io.Serializable;

public class RULun implements Serializable {
	static final long serialVersionUID = -1066397501446517086L;

	public int   tpc_server_id = 0;
    public String  display_tpc_server_id = null;
    public String  tpc_subsystem_id = null;
    public long    lun_capacity = 0;
    public long    usable_lun_capacity = 0;
    public long    datamgr_visible_lun_capacity = 0;
    public long    formatted_capacity = 0;
    public long    ss_assigned_lun_capacity = 0;
    public long    lun_capacity_zos = 0;
    public int   number_of_luns = 0;
    public String  storage_subsystem_name = null;
    public String  subsystem_type = null;
    public int   storage_subsystem_count = 0;
    public short  osType = 29 ;
    public long    backend_lun_capacity = 0;
    
    /**
     * Points to the next record, so records can be chained into a singly linked list.
     */
    public RULun rlNext;
}
