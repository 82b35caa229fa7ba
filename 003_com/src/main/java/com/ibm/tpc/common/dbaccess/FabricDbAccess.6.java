package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.HashMap;

public class FabricDbAccess {

	private static ILogger traceLogger;
	static final String className;

    public static DBResultSet getComputerDetail(DBConnection con, String id) {
        String methodName = "getComputerDetail";

        String HOST_DETAIL_SELECT_SQL = new StringBuffer()
                .append("Select  case ")
                .append("when HOST.HOST_NAME is not null then HOST.HOST_NAME ")
                .append("else HOST.ORIGINAL_ALIAS")
                .append(" end  as LABEL, ")
                .append(FabricDBConstants.getDeviceStatus("Host",true)).append(" as STATUS, ")
                .append("Host.").append("OS_TYPE as TYPE, ")
                .append("Host.").append("IP_ADDRESS as IP, ")
                .append("Host.").append("HOST_URL as URL, ")
                .append("Host.").append("GUID as GUID, ")
                .append(" USER_ATTRIB1 as USER_ATTRIB1,")
                .append(" USER_ATTRIB2 as USER_ATTRIB2,")
                .append(" USER_ATTRIB3 as USER_ATTRIB3 ")

                .append("from ").append("T_RES_HOST as Host")

                .append(" where ").append("Host.").append("COMPUTER_ID =")
                .append(id).toString();

        DBResultSet rs = null;

        try {
            rs = ComplexQuery.sqlQuery(con, HOST_DETAIL_SELECT_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        return rs;
    }

    public static boolean setComputerDetail(DBConnection con, String id, String label, String userAttrib1, String userAttrib2, String userAttrib3) {
        String methodName = "setComputerDetail";

        String COMPUTER_DETAIL_UPDATE_SQL = new StringBuffer()
                .append("Update T_RES_HOST as Host set Host.NETWORK_NAME ='")
                .append(quoteLiteral(label)).append("'")
                .append(", ").append("Host.").append("USER_ATTRIB1 = '")
        		.append(quoteLiteral(userAttrib1)).append("'")
                .append(", ").append("Host.").append("USER_ATTRIB2 = '")
                .append(quoteLiteral(userAttrib2)).append("'")
                .append(", ").append("Host.").append("USER_ATTRIB3 = '")
                .append(quoteLiteral(userAttrib3)).append("'")
                .append(" where ").append("Host.").append("COMPUTER_ID = ")
                .append(id).toString();

        int updateCount = -1;
        boolean isUpdate = false;

        try {
        	updateCount = ComplexQuery.sqlUpdate(con, COMPUTER_DETAIL_UPDATE_SQL,
                    null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        isUpdate = updateCount > 0;
        return isUpdate;
    }

    public static DBResultSet getPhyPeDetail(DBConnection con, String id) {
        String methodName = "getPhyPeDetail";

        String PE_DETAIL_SELECT_SQL = new StringBuffer()
                .append("Select ").append(FabricDBConstants.PE_TYPE_SQL).append(" as TYPE, ")
                .append("       case ")
                .append("           when (PE.DISPLAY_NAME is not null) then PE.DISPLAY_NAME ")
                .append("           else PE.PE_NAME ").append("  end ")
                .append(" as LABEL, ").append("PE.").append("SERIAL_NUMBER as NUM, ")
                .append(" ").append("Vendor.").append("VENDOR_NAME as VNAME, ")
                .append("PE.").append("FIRMWARE_REVISION as REV, ").append("PE.")
                .append("MGMT_URL_ADDR as ADDR ").append("from ").append(
                        "T_RES_MODEL as MODEL").append(", ").append(
                        "T_RES_PHY_PE as PE").append(", ").append(
                        "T_RES_VENDOR as VENDOR").append(" where ")
                .append("PE.").append("PHY_PE_ID = ").append(id).append(" and ")
                .append("PE.").append("VENDOR_ID = ").append("Vendor.").append("VENDOR_ID")
                .toString();

        DBResultSet rs = null;

        try {
            rs = ComplexQuery.sqlQuery(con, PE_DETAIL_SELECT_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        return rs;
    }

    public static boolean setPhyPeDetail(DBConnection con, String id, String label) {
        String methodName = "setPhyPeDetail";

        String PE_DETAIL_UPDATE_SQL = new StringBuffer().append("Update ")
                .append("T_RES_PHY_PE as PE set PE.DISPLAY_NAME =").append(massageValue(label))
                .append(" where ").append("PE.").append("PHY_PE_ID = ").append(
                        id).toString();

        int updateCount = -1;

        try {
            updateCount = ComplexQuery.sqlUpdate(con, PE_DETAIL_UPDATE_SQL,
                    null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }
        boolean isUpdate = updateCount > 0;
        return isUpdate;
    }

    public static DBResultSet getHBADetail(DBConnection con, String id) {
        String methodName = "getHBADetail";

        String HBA_DETAIL_SELECT_SQL = new StringBuffer().append("Select ")
                .append("       case ")
                .append("           when (HBA.NAME is not null) then HBA.NAME ")
                .append("           else HBA.HBA_WWN ").append("  end  as LABEL, ")
                .append("HBA.").append("SERIAL_NUMBER as NUM,  ").append(
                        "Vendor.").append("VENDOR_NAME as VNAME, ").append(
                        "Model.").append("MODEL_NAME as MNAME, ").append(
                        "Model.").append("MODEL_DESCRIPTION as MDES, ").append(
                        "HBA.").append("DRIVER_NAME as DNAME, ").append("HBA.")
                .append("DRIVER_VERSION as DVER, ").append("HBA.").append(
                        "ROM_VERSION as ROMVER, ").append("HBA.").append(
                        "HW_VERSION as HWVER, ").append("HBA.").append(
                        "FIRMWARE_VERSION as FWVER, ").append("HBA.").append(
                        "API_VERSION as AVER ").append("from ").append(
                        "T_RES_HBA as HBA").append(", ").append(
                        "T_RES_VENDOR as VENDOR").append(", ").append(
                        "T_RES_MODEL as MODEL").append(" where ").append("HBA.")
                .append("HBA_ID = ").append(id).append(" and ")
                .append("HBA.").append("VENDOR_ID = ").append(
                        "Vendor.").append("VENDOR_ID ").append("and ")
                .append("HBA.").append("MODEL_ID = ").append(
                		"Model.").append("MODEL_ID").toString();

        DBResultSet rs = null;

        try {
            rs = ComplexQuery.sqlQuery(con, HBA_DETAIL_SELECT_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        return rs;
    }

    public static DBResultSet getPortDetail(DBConnection con, String id) {
        String methodName = "getPortDetail";

        String PORT_DETAIL_SELECT_SQL = new StringBuffer()
                .append("Select ")
                .append("       case ")
                .append(
                        "           when (Port.DISPLAY_NAME is not null) then Port.DISPLAY_NAME ")
                .append("           else Port.NAME ").append("  end  as LABEL, ")
                .append("Port.").append("DISPLAY_ICON_TYPE as ICON, ")
                .append(" case ").append(" when (PORT.DISPLAY_ICON_TYPE is not null) then PORT.DISPLAY_ICON_TYPE")
                .append(" when (PORT.TYPE is not null) then PORT.TYPE ").append(" end ").append(
                 " as TYPE, ")
                .append("Port.").append("NAME as NAME")
                .append(" from ").append("T_RES_PORT as Port").append(" where ")
                .append("Port.").append("PORT_ID = ").append(id)
                .toString();

        DBResultSet rs = null;

        try {
            rs = ComplexQuery.sqlQuery(con, PORT_DETAIL_SELECT_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        return rs;
    }

    public static boolean setPortDetail(DBConnection con, String id, String label, String icon) {
        String methodName = "setPortDetail";

        String PORT_DETAIL_UPDATE_SQL = new StringBuffer().append("Update ")
                .append("T_RES_PORT as Port set Port.DISPLAY_NAME =").append(massageValue(label))
                .append(", ").append("Port.").append("DISPLAY_ICON_TYPE =")
                .append(icon).append(" where ").append("Port.").append(
                        "PORT_ID = ").append(id).toString();

        int updateCount = -1;
        boolean isUpdate = false;

        try {
            updateCount = ComplexQuery.sqlUpdate(con, PORT_DETAIL_UPDATE_SQL,null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        isUpdate = updateCount > 0;
        return isUpdate;
    }

    public static DBResultSet getNodeDetail(DBConnection con, String id) {
        String methodName = "getNodeDetail";

        // A blank display name falls back to the node name
        String NODE_DETAIL_SELECT_SQL = new StringBuffer()
                .append("Select ")
                .append("       case ")
                .append(
                        "           when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME ")
                .append("           else Node.NAME ").append("  end  as LABEL, ")
                .append(("Node." + "DISPLAY_ICON_TYPE as ICON, ")
                        + FabricDBConstants.NODE_TYPE_SQL).append(" as TYPE, ")
                .append("Node.").append("NAME as NAME").append(" from ").append(
                        "T_RES_NODE as Node").append(" where ").append("Node.")
                .append("NODE_ID = ").append(id).toString();

        DBResultSet rs = null;

        try {
            rs = ComplexQuery.sqlQuery(con, NODE_DETAIL_SELECT_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        return rs;
    }

    public static boolean setNodeDetail(DBConnection con, String id, String label, String icon) {
        String methodName = "setNodeDetail";

        String NODE_DETAIL_UPDATE_SQL = new StringBuffer()
                .append("Update ").append("T_RES_NODE as Node set Node.DISPLAY_NAME =")
                .append(massageValue(label)).append(", ").append("Node.")
                .append("DISPLAY_ICON_TYPE =").append(icon).append(" where ")
                .append("Node.").append("NODE_ID = ").append(id).toString();
        System.out.println(NODE_DETAIL_UPDATE_SQL);

        int updateCount = -1;
        boolean isUpdate = false;

        try {
        	updateCount = ComplexQuery.sqlUpdate(con, NODE_DETAIL_UPDATE_SQL,
                    null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        isUpdate = updateCount > 0;
        return isUpdate;
    }

    public static DBResultSet getSwitchDetail(DBConnection con, String id) {
        String methodName = "getSwitchDetail";

        String SWITCH_DETAIL_SELECT_SQL = new StringBuffer()
                .append("Select  ")
                .append(
                        " case  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME ")
                .append(
                        " when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME ")
                .append(
                        " else Switch.SWITCH_WWN"
                                + " end  as Label, ")
                // DESCRIPTION may be at SWITCH or CHASSIS
                .append(
                        " CASE WHEN Switch.DESCRIPTION is not null THEN Switch.DESCRIPTION ")
                .append(" ELSE  (SELECT Switch2.DESCRIPTION  from T_RES_SWITCH as Switch2 ")
                .append(" where Switch2.SWITCH_WWN = Switch.PARENT_SWITCH_WWN) END as DES, ")
                .append(FabricDBConstants.getDeviceStatus("Switch", true))
                .append(" as DEC, ")
                // ============= IP_ADDRESS may be at SWITCH or CHASSIS ================
                .append(" CASE WHEN ")
                .append("Switch.")
                .append("IP_ADDRESS is not null")
                .append(" THEN ")
                .append("Switch.")
                .append("IP_ADDRESS ")
                .append(" ELSE ")
                .append(" (SELECT Switch2.IP_ADDRESS ")
                .append(" from T_RES_SWITCH as Switch2 ")
                .append(" where Switch2.SWITCH_WWN = ")
                .append("Switch.")
                .append("PARENT_SWITCH_WWN)")
                .append(" END as IP, ")
                // ============== END IP_ADDRESS ======================================
                .append("LOGICAL_NAME as LNAME, ").append("Vendor.").append(
                        "VENDOR_NAME as VNAME, ").append("Model.").append(
                        "MODEL_NAME as MNAME, ").append("Switch.").append(
                        "VERSION as VER, ").append("Switch.").append(
                        "SERIAL_NUMBER as SNUM, ").append("Switch.").append(
                        "SWITCH_ID as ID, ").append("Switch.").append(
                        "MANAGEMENT_ID as MID, ").append("Switch.").append(
                        "MGMT_URL_ADDR as MUA, ").append("Switch.").append(
                        "DOMAIN as DOM, ")
                        // ============= CONTACT may be at SWITCH or CHASSIS =====
                        .append(" CASE WHEN ")
                        .append("Switch.")
                        .append("CONTACT is not null")
                        .append(" THEN ")
                        .append("Switch.")
                        .append("CONTACT ")
                        .append(" ELSE ")
                        .append(" (SELECT Switch2.CONTACT ")
                        .append(" from T_RES_SWITCH as Switch2 ")
                        .append(" where Switch2.SWITCH_WWN = ")
                        .append("Switch.")
                        .append("PARENT_SWITCH_WWN)")
                        .append(" END as CON, ")
                        // ============== END CONTACT ======================
                        .append("Switch.").append("SWITCH_WWN as WWN, ")
                        // LOCATION may be at SWITCH or CHASSIS
                        .append(" CASE WHEN ")
                        .append("Switch.")
                        .append("LOCATION is not null")
                        .append(" THEN ")
                        .append("Switch.")
                        .append("LOCATION ")
                        .append(" ELSE ")
                        .append(" (SELECT Switch2.LOCATION ")
                        .append(" from T_RES_SWITCH as Switch2 ")
                        .append(" where Switch2.SWITCH_WWN = ")
                        .append("Switch.")
                        .append("PARENT_SWITCH_WWN)")
                        .append(" END as LOC, ")
                        .append(
                                "  case  when Switch.PARENT_SWITCH_WWN is not null then Switch.PARENT_SWITCH_WWN ")
                        .append(" else Switch.SWITCH_WWN")
                        .append(" end ")
                        .append(" as PWWN, ")
                        .append("Switch.").append(
                                "USER_ATTRIB1 as USER_ATTRIB1,")
                        .append("Switch.").append(
                                "USER_ATTRIB2 as USER_ATTRIB2,")
                        .append("Switch.").append(
                                "USER_ATTRIB3 as USER_ATTRIB3 ")
                        .append("from ").append("T_RES_SWITCH as Switch")
                        .append(", ").append("T_RES_VENDOR as VENDOR").append(
                                ", ").append("T_RES_MODEL as MODEL").append(
                                " where ").append("Switch.").append(
                                "VENDOR_ID = ").append("Vendor.").append(
                                "VENDOR_ID and ").append("Switch.").append(
                                "MODEL_ID = ").append("Model.").append(
                                "MODEL_ID and ").append("Switch.").append(
                                "SWITCH_ID = ").append(id).toString();

        DBResultSet rs = null;

        try {
            rs = ComplexQuery.sqlQuery(con, SWITCH_DETAIL_SELECT_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        return rs;
    }

    public static boolean setSwitchDetail(DBConnection con, String id, String label, String userAttrib1, String userAttrib2, String userAttrib3) {
        String methodName = "setSwitchDetail";

        String SWITCH_DETAIL_UPDATE_SQL = new StringBuffer().append("Update ")
                .append("T_RES_SWITCH as Switch set Switch.DISPLAY_NAME =").append(massageValue(label))
                .append(", ").append("Switch.").append("USER_ATTRIB1 = '")
        		.append(quoteLiteral(userAttrib1)).append("'")
                .append(", ").append("Switch.").append("USER_ATTRIB2 = '")
                .append(quoteLiteral(userAttrib2)).append("'")
                .append(", ").append("Switch.").append("USER_ATTRIB3 = '")
        		.append(quoteLiteral(userAttrib3)).append("'")
                .append("where ").append("Switch.").append(
                        "SWITCH_ID = ").append(id).toString();

        int updateCount = -1;

        try {
        	updateCount = ComplexQuery.sqlUpdate(con, SWITCH_DETAIL_UPDATE_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        boolean isUpdate = updateCount > 0;
        return isUpdate;
    }

    private static String quoteLiteral(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

    public static DBResultSet getSwitchBlades(DBConnection con, String switchWWN) {
        String methodName = "getSwitchBlades";
        DBResultSet rs = null;

        String sqlStmnt = new StringBuffer().append(
                "select distinct " + "SWTB.").append(
                "SLOT as SLOT,").append("SWTB.").append(
                "CONSOLIDATED_STATUS as STATUS,").append(
                "SWTB.").append("FIRMWARE_REVISION as FIRMWARE,").append(
                "SWTB.").append("SWITCH_WWN as SWWN,").append("Vendor.").append(
                "VENDOR_NAME as VNAME,").append("Model.").append(
                "MODEL_NAME as MNAME,").append(
                "SWTB.").append("SERIAL_NUMBER as SERNUM,").append("SWTB.").append(
                "VENDOR_ID as VID").append(
                " from ").append("T_RES_SWITCH_BLADE as SWTB,").append(
                "T_RES_VENDOR as VENDOR").append(",").append(
                "T_RES_MODEL as MODEL").append(" where ").append(
                "SWITCH_WWN='").append(quoteLiteral(switchWWN)).append("'").append(" and ")
        .append("SWTB.").append("VENDOR_ID = ").append("Vendor.").append("VENDOR_ID and ")
        .append("SWTB.").append("MODEL_ID = ").append("Model.").append("MODEL_ID")
        .toString();

        try {
            rs = ComplexQuery.sqlQuery(con, sqlStmnt, null);
            con.commit();
        } catch (SQLException sqle) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
            }
        }

        return rs;
    }
    
    /**
     * This method fetches all peripheral entities
     * found in a SAN specified by its sanWWN. It builds up the data
     * by firing one query.
     * The result set contains following ResultSetRows in each row:<p>
     * <ul>
     * <li>PE name as "WWN"
     * <li>PE name as "Label"
     * <li>Node name as NODEWWN
     * <li>Port Name as PORTWWN
     * </ul>
     * @param sanWWN WWN of the SAN in context:
     * @return HashMap array representing all Peripheral Entities in Input SAN.
     * @throws Exception
     */
    public static HashMap[] getPeripheralEntitiesForSan(String sanWWN)
            throws Exception {
        String methodName = "getPeripheralEntitiesForSan";

        String[] attribList = new String[] { "WWN", "Label", "NODEWWN",
        "PORTWWN" };

        String query = new StringBuffer().append(
                "select distinct PE.PE_NAME as WWN, ").append(
                " PE.PE_NAME as Label, ").append(" NODE.NAME as NODEWWN, ")
                .append(" PORT.NAME as PORTWWN ").append(
                        " from  T_RES_PORT PORT, T_RES_SWITCH2PORT S2P, "
                                + "T_RES_FABRIC2SWITCH F2S, "
                                + " T_RES_PORT2PORT P2P, T_RES_NODE NODE, "
                                + "T_RES_PE2NODE PE2NODE, "
                                + " T_RES_PHY_PE PE ")
                                .append(" where ").append(" F2S.FABRIC_WWN = '").append(
                                        quoteLiteral(sanWWN)).append("'").append(" and ").append(
                                                " F2S.SWITCH_WWN = S2P.SWITCH_WWN and ")
                                                .append(
                                                        " ((S2P.PORT_ID = P2P.PORT_ID1 and PORT.PORT_ID = P2P.PORT_ID2) or ")
                                                        .append(
                                                                "  (PORT.PORT_ID = P2P.PORT_ID1 and S2P.PORT_ID = P2P.PORT_ID2)) and ")
                                                                .append(
                                                                        " PORT.NODE_ID = NODE.NODE_ID and ").append(
                                                                                " PE2NODE.NODE_ID = NODE.NODE_ID and ")
                                                                                .append(" PE2NODE.PHY_PE_ID = PE.PHY_PE_ID ").toString();

                HashMap[] attribArray = getAttributes(query, attribList, methodName);
                return attribArray;
    }

    /**
     * This method fetches all computers
     * found in a SAN specified by its sanWWN. It builds up the data
     * by firing one query.
     * @param sanWWN WWN of the SAN in context:
     * @return HashMap array representing all Computers in Input SAN.
     * @throws Exception
     */
    public static HashMap[] getComputersForSan(String sanWWN)
            throws Exception {
        String methodName = "getComputersForSan";

        String[] attribList = new String[] { "WWN", "Label", "NODEWWN",
        "PORTWWN" };

        String query = new StringBuffer().append("Select HOST.GUID as WWN,").append(
                " HOST.HOST_NAME as Label, ").append(" NODE.NAME as NODEWWN,")
                .append(" PORT.NAME as PORTWWN ").append(" from")
                .append(" T_RES_PORT PORT, " + "T_RES_NODE2HBA NODE2HBA, ")
                .append(" T_RES_HBA HBA, " + "T_RES_HOST HOST, "
                        + "T_RES_SWITCH2PORT S2P, ")
                        .append(" T_RES_FABRIC2SWITCH F2S,")
                        .append(" T_RES_PORT2PORT P2P, T_RES_NODE NODE ")
                        .append(" where F2S.FABRIC_WWN = '").append(
                                quoteLiteral(sanWWN)).append("' and F2S.SWITCH_WWN = S2P.SWITCH_WWN and ")
                                .append(
                                        " ((S2P.PORT_ID = P2P.PORT_ID1 and PORT.PORT_ID = P2P.PORT_ID2) or ")
                                        .append(
                                                "  (PORT.PORT_ID = P2P.PORT_ID1 and S2P.PORT_ID = P2P.PORT_ID2)) ")
                                                .append(" and PORT.NODE_ID = NODE.NODE_ID ").append(
                                                        " and NODE.NODE_ID = NODE2HBA.NODE_ID ").append(
                                                                " and NODE2HBA.HBA_ID = HBA.HBA_ID ").append(
                                                                        " and HBA.HOST_ID = HOST.COMPUTER_ID").
                                                                        // Computers matched through a controller WWN whose node is not linked to an HBA or PE
                                                                        append(" UNION ").append(
                                                                                " select distinct HOST.GUID as WWN, HOST.HOST_NAME as Label, ")
                                                                                .append(" NODE.NAME as NODEWWN, PORT.NAME as PORTWWN ").append(
                                                                                        " from T_RES_PORT PORT, T_RES_NODE2HBA NODE2HBA, ")
                                                                                        .append(
                                                                                                " T_RES_HBA HBA, T_RES_HOST HOST, T_RES_SWITCH2PORT S2P, ").append(
                                                                                                        " T_RES_FABRIC2SWITCH F2S, T_RES_PORT2PORT P2P, T_RES_NODE NODE, " +
                                                                                                        "T_RES_CONTROLLER CON ").append(
                                                                                                                " where F2S.FABRIC_WWN = '").append(quoteLiteral(sanWWN)).append(
                                                                                                                        "' and F2S.SWITCH_WWN = S2P.SWITCH_WWN ").append(" and HOST.COMPUTER_ID=CON.COMPUTER_ID ").append(
                                                                                                                                " and CON.WWN_STR=PORT.NAME ").append(
                                                                                                                                        " and CON.WWN_STR is not null ").append(
                                                                                                                                                " and NODE.NODE_ID not in " +
                                                                                                                                                "(select N2HBA.NODE_ID from T_RES_NODE2HBA N2HBA) ").append(
                                                                                                                                                        " and NODE.NODE_ID not in (select PE2NODE.NODE_ID from T_RES_PE2NODE PE2NODE) ").append(
                                                                                                                                                                " and ((S2P.PORT_ID = P2P.PORT_ID1 and PORT.PORT_ID = P2P.PORT_ID2) ").append(
                                                                                                                                                                        " or (PORT.PORT_ID = P2P.PORT_ID1 and S2P.PORT_ID = P2P.PORT_ID2)) ").append(
                                                                                                                                                                                " and PORT.NODE_ID = NODE.NODE_ID ").toString();

                HashMap[] attribArray = getAttributes(query, attribList, methodName);
                return attribArray;
    }
}
