package com.ibm.tpc.resources;

/**
 * Builds SQL text for relationship population. These static helpers create insert and
 * delete statements for fabric, trunk, switch port, blade and virtual copy relationships.
 */
public class RelationshipPopulatorQueries
{


	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_FABRIC from fabrics to all groups
     * Detectable relationships
     *
     * @param fabricId
     * @param groupId     -1 for all
	 * @return String
     */
         public static String getFabricToGeneralGroupInsert(int fabricId, int groupId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_FABRIC (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  select distinct g2r.resource_id, fabric.fabric_id, ");
            sql.append(305);
            sql.append(", g2r.group_id");
            sql.append(" from t_group2res g2r, t_res_fabric fabric, t_group group  ");
            sql.append(" where g2r.res_type = 185");
            sql.append(" and g2r.group_id = group.group_id ");
            sql.append(" and group.group_type = 179");
            sql.append(" and group.flags = 0 ");
            sql.append(" and g2r.resource_id = fabric.fabric_id ");
            sql.append(" and fabric.detectable = 1 ");
            if (fabricId != -1) {
                sql.append("  and fabric.fabric_id = ").append(fabricId);
            } else if (groupId != -1) {
                sql.append("  and g2r.GROUP_ID = ").append(groupId);
            }
            return sql.toString();
        }
    

	/**
     * Gets the delete statement to delete relationship table T_RELATIONSHIP_TRUNK for leaf relationships.
     *
     * @param switchId
     * @param relId
     * @param trunkId
     * @return String
     */
         public static String getTrunkRelationshipDelete(int switchId, int relId, int trunkId) {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM T_RELATIONSHIP_TRUNK ");
            if (trunkId != -1) {
                sql.append(" WHERE ID = ").append(trunkId);
            } else if (relId != -1) {
                sql.append(" WHERE REL_ID = ").append(relId);
            } else if (switchId != -1) {
                sql.append(" WHERE DEVICE_ID = ").append(switchId);
            }
            if (sql.indexOf("WHERE") != -1) {
                sql.append(" AND REL_TYPE not in ( 303, 305)");
            }
            return sql.toString();
        }
    
	/**
     * Gets the insert statement to insert trunk relationship table from trunks to switch
     *
     * @param switchId
     * @param trunkId     -1 for all
     * @return String
     */
         public static String getTrunkToSwitchInsert(int switchId, int trunkId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_TRUNK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  select distinct trunk.trunk_id, switch_id, ");
            sql.append(121);
            sql.append(" , switch_id ");
            sql.append(" from t_res_switch switch, t_res_fabric_trunk trunk ");
            sql.append(" where (switch.switch_wwn = trunk.switch1_wwn ");
            sql.append(" or switch.switch_wwn = trunk.switch2_wwn) ");
            sql.append(" and switch.detectable = 1 ");
            sql.append(" and trunk.detectable = 1 ");
            if (trunkId != -1) {
                sql.append("  and trunk.trunk_id = ").append(trunkId);
            } else if (switchId != -1) {
                sql.append("  and switch_id = ").append(switchId);
            }
            return sql.toString();
        }
    
    
	/**
     * Gets the insert statement to insert trunk relationship table from trunks to port
     *
     * @param switchId
     * @param portId
     * @param trunkId     -1 for all
     * @return String
     */
         public static String getTrunkToPortInsert(int switchId, int portId, int trunkId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("INSERT INTO T_RELATIONSHIP_TRUNK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select distinct trunk.trunk_id, switch_id, ");
	    	sql.append(208);
	    	sql.append(" , port.port_id ");
	    	sql.append(" from t_res_switch switch, t_res_port port, t_res_switch2port s2p, t_res_fabric_trunk trunk ");
	    	sql.append(" where switch.switch_wwn = s2p.switch_wwn ");
	    	sql.append(" and s2p.port_id = port.port_id ");
	    	sql.append(" and port.trunk_id is not null ");
	    	sql.append(" and port.trunk_id = trunk.trunk_id ");
	    	sql.append(" and trunk.detectable = 1 ");
	    	sql.append(" and port.detectable = 1 ");
	    	if (portId != -1) {
	    		sql.append("  and port.port_id = ").append(portId);
	    	} else if (trunkId != -1) {
	    		sql.append("  and trunk.trunk_id = ").append(trunkId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
    
	/**
     * Gets the insert statement to insert trunk relationship table from switch trunks to fabric
     * Detectable relationships
     *
     * @param switchId
     * @param fabricId
     * @param trunkId     -1 for all
     * @return String
     */
         public static String getTrunkToFabricInsert(int switchId, int fabricId, int trunkId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_TRUNK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  select distinct trunk.trunk_id, switch.switch_id, ");
            sql.append(114);
            sql.append(" , fabric.fabric_id ");
            sql.append(" from t_res_switch switch, t_res_fabric_trunk trunk, t_res_fabric2switch f2s, t_res_fabric fabric ");
            sql.append(" where (trunk.switch1_wwn = switch.switch_wwn ");
            sql.append(" or trunk.switch2_wwn = switch.switch_wwn) ");
            sql.append(" and switch.switch_wwn = f2s.switch_wwn ");
            sql.append(" and f2s.fabric_wwn = fabric.fabric_wwn ");
            sql.append(" and trunk.detectable = 1 ");
            sql.append(" and fabric.detectable = 1 ");
            if (fabricId != -1) {
                sql.append("  and fabric.fabric_id = ").append(fabricId);
            } else if (trunkId != -1) {
                sql.append("  and  trunk.trunk_id = ").append(trunkId);
            } else if (switchId != -1) {
                sql.append("  and switch.switch_id = ").append(switchId);
            }
            return sql.toString();
        }
    
    
	/**
     * Gets the insert statement to insert trunk relationship table from trunks to all groups
     *
     * @param switchId
     * @param trunkId
     * @param groupId     -1 for all
     * @return String
     */
         public static String getTrunkToGeneralGroupInsert(int switchId, int trunkId, int groupId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("INSERT INTO T_RELATIONSHIP_TRUNK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select distinct trunk.trunk_id, switch.switch_id, ");
	    	sql.append(305);
	    	sql.append(", g2r.group_id");
	    	sql.append(" from t_group2res g2r, t_group group, t_res_fabric_TRUNK trunk, t_res_switch switch ");
	    	sql.append(" where g2r.res_type = 272");
	    	sql.append(" and g2r.group_id = group.group_id ");
	    	sql.append(" and group.group_type = 179");
	    	sql.append(" and group.flags = 0 ");
	    	sql.append(" and g2r.resource_id = trunk.trunk_id");
	    	sql.append(" and (trunk.switch1_wwn = switch.switch_wwn ");
	    	sql.append(" or trunk.switch2_wwn = switch.switch_wwn) ");
	    	if (trunkId != -1) {
	    		sql.append("  and trunk.trunk_id = ").append(trunkId);
	    	} else if (groupId != -1) {
	    		sql.append("  and g2r.GROUP_ID = ").append(groupId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch.switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
    
	/**
     * Gets the delete statement to delete relationship table T_RELATIONSHIP_SWITCH_PORT for leaf relationships.
     *
     * @param switchId
     * @param relId
     * @param portId
     * @return String
     */
         public static String getSwitchPortRelationshipDelete(int switchId, int relId, int portId) {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM T_RELATIONSHIP_SWITCH_PORT ");
            if (portId != -1) {
                sql.append(" WHERE ID = ").append(portId);
            } else if (relId != -1) {
                sql.append(" WHERE REL_ID = ").append(relId);
            } else if (switchId != -1) {
                sql.append(" WHERE DEVICE_ID = ").append(switchId);
            }
            if (sql.indexOf("WHERE") != -1) {
                sql.append(" AND REL_TYPE not in ( 303, 305)");
            }
            return sql.toString();
        }
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_SWITCH_PORT from ports to switch
     *
     * @param switchId
     * @param portId
     * @return String
     */
         public static String getPortToSwitchInsert(int switchId, int portId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("insert into T_RELATIONSHIP_SWITCH_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select distinct port.port_id, switch_id, ");
	    	sql.append(121);
	    	sql.append(" , switch_id ");
	    	sql.append(" from t_res_switch switch, t_res_port port, t_res_switch2port s2p ");
	    	sql.append(" where switch.switch_wwn = s2p.switch_wwn ");
	    	sql.append(" and s2p.port_id = port.port_id ");
	    	sql.append(" and port.detectable = 1 ");
	    	sql.append(" and switch.detectable = 1 ");
	    	sql.append(" and s2p.detectable = 1 ");
	    	if (portId != -1) {
	    		sql.append("  and port.port_id = ").append(portId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_SWITCH_PORT from ports to trunk
     *
     * @param switchId    -1 for all
     * @param trunkId     -1 for all
     * @param portId
     * @return String
     */
         public static String getPortToTrunkInsert(int switchId, int trunkId, int portId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("INSERT INTO T_RELATIONSHIP_SWITCH_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select distinct port.port_id, switch_id, ");
	    	sql.append(270);
	    	sql.append(" , trunk.trunk_id ");
	    	sql.append(" from t_res_switch switch, t_res_port port, t_res_switch2port s2p, t_res_fabric_trunk trunk ");
	    	sql.append(" where switch.switch_wwn = s2p.switch_wwn ");
	    	sql.append(" and s2p.port_id = port.port_id ");
	    	sql.append(" and port.trunk_id is not null ");
	    	sql.append(" and port.trunk_id = trunk.trunk_id ");
	    	sql.append(" and port.detectable = 1 ");
	    	sql.append(" and trunk.detectable = 1 ");
	    	if (portId != -1) {
	    		sql.append("  and port.port_id = ").append(portId);
	    	} else if (trunkId != -1) {
	    		sql.append("  and trunk.trunk_id = ").append(trunkId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_SWITCH_PORT from ports to blade
     *
     * @param switchId    -1 for all
     * @param bladeId     -1 for all
     * @param portId
     * @return String
     */
    public static String getPortToBladeInsert(int switchId, int bladeId, int portId) {
    	StringBuilder sql = new StringBuilder();
    	sql.append("INSERT INTO T_RELATIONSHIP_SWITCH_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    	sql.append("  select distinct port.port_id, switch.switch_id, ");
    	sql.append(213);
    	sql.append(" , blade.switch_blade_id ");
    	sql.append(" from t_res_switch switch, t_res_port port, t_res_switch2port s2p, t_res_switch_blade blade ");
    	sql.append(" where switch.switch_wwn = s2p.switch_wwn ");
    	sql.append(" and s2p.port_id = port.port_id ");
    	sql.append(" and port.blade_id is not null ");
    	sql.append(" and port.blade_id = blade.switch_blade_id ");
    	sql.append(" and port.detectable = 1 ");
    	sql.append(" and blade.detectable = 1 ");
    	 
    	if (portId != -1) {
    		sql.append("  and port.port_id = ").append(portId);
    	} else if (bladeId != -1) {
    		sql.append("  and blade.switch_blade_id = ").append(bladeId);
    	} else if (switchId != -1) {
    		sql.append("  and switch.switch_id = ").append(switchId);
    	}
    	
    	return sql.toString();
    }

    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_SWITCH_PORT from port to 
     * fabric.
     * Detectable relationships
     *
     * @param switchId    -1 for all
     * @param fabricId    -1 for all
     * @param portId
     * @return String
     */
         public static String getPortToFabricInsert(int switchId, int fabricId, int portId) {
                StringBuilder sql = new StringBuilder();
                sql.append("INSERT INTO T_RELATIONSHIP_SWITCH_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
                sql.append("  select distinct port.port_id, switch.switch_id, ");
                sql.append(114);
                sql.append(" , fabric.fabric_id ");
                sql.append(" from t_res_switch switch, t_res_port port, t_res_switch2port s2p, t_res_fabric2switch f2s, t_res_fabric fabric ");
                sql.append(" where switch.switch_wwn = s2p.switch_wwn ");
                sql.append(" and s2p.port_id = port.port_id ");
                sql.append(" and switch.switch_wwn = f2s.switch_wwn ");
                sql.append(" and f2s.fabric_wwn = fabric.fabric_wwn ");
                sql.append(" and port.detectable = 1 ");
                sql.append(" and fabric.detectable = 1 ");
                if (portId != -1) {
                    sql.append("  and port.port_id = ").append(portId);
                } else if (fabricId != -1) {
                    sql.append("  and fabric.fabric_id = ").append(fabricId);
                } else if (switchId != -1) {
                    sql.append("  and switch.switch_id = ").append(switchId);
                }
                return sql.toString();
            }
    
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_SWITCH_PORT from ports to all groups
     *
     * @param switchId
     * @param groupId     -1 for all
     * @param portId
     * @return String
     */
         public static String getSwitchPortToGeneralGroupInsert(int switchId, int groupId, int portId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("INSERT INTO T_RELATIONSHIP_SWITCH_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select distinct g2r.resource_id, switch.switch_id, ");
	    	sql.append(305);
	    	sql.append(", g2r.group_id");
	    	sql.append(" from t_group2res g2r, t_group group, t_res_port port, t_res_switch switch, t_res_switch2port s2p ");
	    	sql.append(" where g2r.res_type = 208");
	    	sql.append(" and g2r.group_id = group.group_id ");
	    	sql.append(" and group.group_type = 179");
	    	sql.append(" and group.flags = 0 ");
	    	sql.append(" and g2r.resource_id = port.port_id");
	    	sql.append(" and port.detectable = 1 ");
	    	sql.append(" and port.port_id = s2p.port_id ");
	    	sql.append(" and s2p.switch_wwn = switch.switch_wwn ");
	    	sql.append(" and switch.detectable = 1 ");
	    	if (portId != -1) {
	    		sql.append("  and port.port_id = ").append(portId);
	    	} else if (groupId != -1) {
	    		sql.append("  and g2r.GROUP_ID = ").append(groupId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch.switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
	/**
     * Gets the delete statement to delete relationship table T_RELATIONSHIP_BLADE for leaf relationships.
     *
     * @param switchId
     * @param relId
     * @param bladeId
     * @return String
     */
         public static String getSwitchBladeRelationshipDelete(int switchId, int relId, int bladeId) {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM T_RELATIONSHIP_BLADE ");
            if (bladeId != -1) {
                sql.append(" WHERE ID = ").append(bladeId);
            } else if (relId != -1) {
                sql.append(" WHERE REL_ID = ").append(relId);
            } else if (switchId != -1) {
                // the OR is grouped so that the REL_TYPE filter below applies to both branches
                sql.append(" WHERE (DEVICE_ID = ").append(switchId);
                sql.append(" OR ID IN (select distinct blade.switch_blade_id ");
                sql.append(" from t_res_switch switch, t_res_switch_blade blade ");
                sql.append(" where switch.switch_id = blade.switch_id and blade.detectable = 1 ");
                sql.append(" and switch.switch_id = ").append(switchId).append(")) ");
            }
            if (sql.indexOf("WHERE") != -1) {
                sql.append(" AND REL_TYPE not in ( 303, 305)");
            }
            return sql.toString();
        }
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_BLADE from blade to switch
     *
     * @param switchId
     * @param bladeId
     * @return String
     */
         public static String getBladeToSwitchInsert(int switchId, int bladeId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("insert into T_RELATIONSHIP_BLADE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select blade.switch_blade_id, switch.switch_id, ");
	    	sql.append(121);
	    	sql.append(" , switch.switch_id ");
	    	sql.append(" from t_res_switch switch, t_res_switch_blade blade ");
	    	sql.append(" where switch.switch_wwn = blade.switch_wwn ");
	    	sql.append(" and switch.detectable = 1 ");
	    	sql.append(" and blade.detectable = 1 ");
	    	if (bladeId != -1)  {
	    		sql.append("  and blade.switch_blade_id = ").append(bladeId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch.switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_BLADE from blade to port
     *
     * @param switchId    -1 for all
     * @param portId
     * @param bladeId    -1 for all
     * @return String
     */
    public static String getBladeToPortInsert(int switchId, int portId, int bladeId) {
    	StringBuilder sql = new StringBuilder();
    	sql.append("INSERT INTO T_RELATIONSHIP_BLADE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    	sql.append("  select distinct blade.switch_blade_id, switch.switch_id, ");
    	sql.append(208);
    	sql.append(" , port.port_id ");
    	sql.append(" from t_res_switch switch, t_res_switch_blade blade, t_res_port port ");
    	sql.append(" where switch.switch_wwn = blade.switch_wwn ");
    	sql.append(" and blade.switch_blade_id = port.blade_id ");
    	sql.append(" and blade.detectable = 1 ");
    	sql.append(" and port.detectable = 1 ");
    	if (portId != -1) {
    		sql.append("  and port.port_id = ").append(portId);
    	} else if (bladeId != -1) {
    		sql.append("  and blade.switch_blade_id = ").append(bladeId);
    	} else if (switchId != -1) {
    		sql.append("  and switch.switch_id = ").append(switchId);
    	}
    	return sql.toString();
    }

    
	
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_BLADE from blade to fabric
     * Detectable relationships
     *
     * @param switchId      -1 for all
     * @param fabricId      -1 for all
     * @param bladeId
     * @return String
     */
         public static String getBladeToFabricInsert(int switchId, int fabricId, int bladeId) {
                StringBuilder sql = new StringBuilder();
                sql.append("INSERT INTO T_RELATIONSHIP_BLADE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
                sql.append("  select distinct blade.switch_blade_id, switch.switch_id, ");
                sql.append(114);
                sql.append(" , fabric.fabric_id ");
                sql.append(" from t_res_switch switch, t_res_fabric fabric, t_res_fabric2switch f2s, t_res_switch_blade blade ");
                sql.append(" where switch.switch_wwn = f2s.switch_wwn ");
                sql.append(" and f2s.fabric_wwn = fabric.fabric_wwn ");
                sql.append(" and switch.switch_id = blade.switch_id ");
                sql.append(" and blade.detectable = 1 ");
                sql.append(" and fabric.detectable = 1 ");
                if (fabricId != -1) {
                    sql.append("  and fabric.fabric_id = ").append(fabricId);
                } else if (bladeId != -1) {
                    sql.append("  and blade.switch_blade_id = ").append(bladeId);
                } else if (switchId != -1) {
                    sql.append("  and switch.switch_id = ").append(switchId);
                }
                return sql.toString();
            }
    
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_BLADE from blade to all groups
     *
     * @param switchId  -1 for all
     * @param bladeId
     * @param groupId     -1 for all
     * @return String
     */
         public static String getBladeToGeneralGroupInsert(int switchId, int bladeId, int groupId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("INSERT INTO T_RELATIONSHIP_BLADE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select distinct blade.switch_blade_id, blade.switch_id, ");
	    	sql.append(305);
	    	sql.append(", g2r.group_id");
	    	sql.append(" from t_group2res g2r, t_group group, t_res_switch_BLADE blade, t_res_switch switch ");
	    	sql.append(" where g2r.res_type = 213");
	    	sql.append(" and g2r.group_id = group.group_id ");
	    	sql.append(" and group.group_type = 179");
	    	sql.append(" and group.flags = 0 ");
	    	sql.append(" and g2r.resource_id = blade.switch_blade_id");
	    	sql.append(" and blade.switch_wwn = switch.switch_wwn ");
	    	sql.append(" and blade.detectable = 1 ");
	    	if (bladeId != -1) {
	    		sql.append("  and blade.switch_blade_id = ").append(bladeId);
	    	} else if (groupId != -1) {
	    		sql.append("  and g2r.GROUP_ID = ").append(groupId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch.switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
    /**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_VCOPY from  
     * vdisk copy to pool
     *
     * @param subsystemId
     * @param vcopyId   -1 for all
     * @return String
     */
        public static String getVCopyToPoolInsert(int subsystemId, int vcopyId) {
        	StringBuilder sql = new StringBuilder();
    
            sql.append("INSERT INTO T_RELATIONSHIP_VCOPY (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  SELECT DISTINCT");
            sql.append("    VC.VDISK_COPY_ID, VC.SUBSYSTEM_ID, ").append(209).append(", VC.POOL_ID");
            sql.append("  FROM");
            sql.append("    T_RES_VDISK_COPY VC");
            if (vcopyId != -1) {
                sql.append("  WHERE VC.VDISK_COPY_ID = ").append(vcopyId);
            } else if (subsystemId != -1) {
                sql.append("  WHERE VC.SUBSYSTEM_ID = ").append(subsystemId);
            }
            return sql.toString();
        }
        
        /**
         * Gets the delete statement to delete relationship table T_RELATIONSHIP_VCOPY for leaf node relations
         *
         * @param subsystemId
         * @param vcopyId     -1 for all
         * @return String
         */
        public static String getVCopyRelationshipDelete(int subsystemId, int vcopyId) {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM T_RELATIONSHIP_VCOPY");
            if (vcopyId != -1) {
                sql.append(" WHERE ID = ").append(vcopyId);
            } else if (subsystemId != -1) {
                sql.append(" WHERE DEVICE_ID = ").append(subsystemId);
            }
            return sql.toString();
        }
}
