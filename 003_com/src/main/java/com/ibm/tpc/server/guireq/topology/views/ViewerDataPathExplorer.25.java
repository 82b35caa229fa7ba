package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModelDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ViewerDataPathExplorer extends ViewerSanL1 {

    protected static final String className = ViewerDataPathExplorer.class.getName();

    /**
     * Copies the data paths that match the topology entities of this operation
     * into the temporary data path table.
     * @param      pCon            current database connection
     * @param   pFocusType      focusType for this view
     * @param   pOperationId    operation ID
     * @exception SQLException Thrown on DB error
     */
    private void setTmpVDiskDatapath(Connection pCon, int pFocusType, int pOperationId)	throws SQLException
    {
        String methodName = "setTmpVDiskDatapath";

        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");

        PreparedStatement stmt = null;
        String query = null;

        /*
         * There are 4 variants of this query.
         */
        switch(pFocusType)
        {
        // Initiators match on both PREFIX_ID and ENTITY_ID, so an entity ID repeated under another
        // prefix is not picked up.
        case 1:
            /*
             * Copy initiator related data paths
             */
            query = "insert into T_RES_TMP_VDISKDATAPATH "
                + "(ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID ) "
                + "select ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID "
                + "from "
                + "\t( "
                + "\t\tselect TMP.ID,DATAPATH1.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH1 DATAPATH1, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.PREFIX_ID = DATAPATH1.INITIATOR_PREFIX_ID and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH1.INITIATOR_ID "
                + "\t\tunion "
                + "\t\tselect TMP.ID,DATAPATH2.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH2 DATAPATH2, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.PREFIX_ID = DATAPATH2.INITIATOR_PREFIX_ID and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH2.INITIATOR_ID "
                + "\t) DATAPATH ";
            break;

        // Disks match on ENTITY_ID alone, with no prefix check, unlike the initiator and subsystem
        // cases.
        case 2:
            /*
             * Copy disk related data paths
             */
            query = "insert into T_RES_TMP_VDISKDATAPATH "
                + "(ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID ) "
                + "select ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID "
                + "from "
                + "\t( "
                + "\t\tselect TMP.ID,DATAPATH1.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH1 DATAPATH1, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH1.DISK_ID "
                + "\t\tunion "
                + "\t\tselect TMP.ID,DATAPATH2.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH2 DATAPATH2, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH2.DISK_ID "
                + "\t) DATAPATH ";
            break;

        // Subsystems match on both PREFIX_ID and ENTITY_ID, like the initiator case.
        case 3:
            /*
             * Copy subsystem related data paths
             */
            query = "insert into T_RES_TMP_VDISKDATAPATH "
                + "(ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID ) "
                + "select ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID "
                + "from "
                + "\t( "
                + "\t\tselect TMP.ID,DATAPATH1.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH1 DATAPATH1, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.PREFIX_ID = DATAPATH1.SUBSYSTEM_PREFIX_ID and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH1.SUBSYSTEM_ID "
                + "\t\tunion "
                + "\t\tselect TMP.ID,DATAPATH2.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH2 DATAPATH2, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.PREFIX_ID = DATAPATH2.SUBSYSTEM_PREFIX_ID and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH2.SUBSYSTEM_ID "
                + "\t) DATAPATH ";
            break;

        // Volumes match on ENTITY_ID alone, like the disk case.
        case 4:
            /*
             *  Copy volume related data paths
             */
            query = "insert into T_RES_TMP_VDISKDATAPATH "
                + "(ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID ) "
                + "select ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID "
                + "from "
                + "\t( "
                + "\t\tselect TMP.ID,DATAPATH1.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH1 DATAPATH1, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH1.VOLUME_ID "
                + "\t\tunion "
                + "\t\tselect TMP.ID,DATAPATH2.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH2 DATAPATH2, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH2.VOLUME_ID "
                + "\t) DATAPATH ";
            break;
        default:
        }

        /*
         * Populate the temporary table.
         */
        try
        {
            // Any value other than 1 to 4 leaves query null, and the prepare fails before any
            // statement exists. The caller has to pass one of the four focus types.
            stmt = pCon.prepareStatement(query);
            // Both halves of the union filter on TMP.ID, so the same operation ID is bound to both
            // placeholders. If either binding is dropped, the statement fails for the unbound
            // parameter.
            stmt.setInt(1, pOperationId);
            stmt.setInt(2, pOperationId);

            stmt.executeUpdate();
            // The commit follows the insert directly, so the rows are visible to later statements
            // on other connections. It also means this connection cannot roll them back. Rows stay
            // tagged with the operation ID until removeTmpVDiskDatapath deletes them.
            commit(pCon);
        }
        finally { try { if (stmt != null) stmt.close(); } catch(SQLException ex) { if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, ex); } }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
    }

    /**
     * Remove the data paths of this operation from the temporary table.
     * @param      pCon            current database connection
     * @param      pOperationId    operation ID
     * @exception SQLException Thrown on DB error
     */
    public void removeTmpVDiskDatapath(Connection pCon, int pOperationId) throws SQLException {
        PreparedStatement stmt = null;

        try {
            stmt = pCon.prepareStatement("DELETE FROM T_RES_TMP_VDISKDATAPATH WHERE ID = ?");
            stmt.setInt(1, pOperationId);

            stmt.executeUpdate();
            // The delete is committed here as well. Calling this for an ID that has no rows
            // deletes nothing and is harmless.
            commit(pCon);
        }
        finally { try { if (stmt != null) stmt.close(); } catch(SQLException ex) { if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(),"removeTmpVDiskDatapath", ex); } }
    }

    /**
     * Retrieve Data Path limit from database.
     *
     * @param connection database connection
     * @return a data path limit
     * @throws SQLException when failed to get data from database
     */
    private static int getDataPathLimit(Connection connection) throws SQLException {
        final String methodName = "getDataPathLimit";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, " ");

        final String query = "SELECT VALUE FROM T_RES_CONFIG_DATA WHERE ATTRIBUTE='topo.dpe.datapathlimit'";
        // This default is returned when the config row is absent. It is also returned when the
        // stored value does not parse as an integer, because NumberFormatException is only traced.
        // A SQLException from the query itself still reaches the caller.
        int dataPathLimit = 20000;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            stmt = connection.prepareStatement(query);
            resultSet = stmt.executeQuery();
            // Only the first matching row is read. If there are duplicate ATTRIBUTE rows, the rest
            // are ignored.
            if (resultSet.next()) {
                // The cast assumes the VALUE column comes back as a String. A different column
                // type would throw ClassCastException, which the catch below does not handle.
                final String value = (String) resultSet.getObject("VALUE");
                // Integer.parseInt does not trim, so a value with surrounding spaces, such as "
                // 500", falls back to 20000. A null value also throws NumberFormatException and
                // falls back the same way.
                dataPathLimit = Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
        } finally {
			// The result set and the statement are closed in separate try blocks. That way a
			// failure closing one still lets the other close, and close errors are only traced and
			// never thrown.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "dataPathLimit=" + dataPathLimit);
        return dataPathLimit;
    }

    /**
     * Data Path limit exceeded exception
     */
    @SuppressWarnings("unused")
    class DataPathLimitExceededException extends Exception {
        /**
         * A fixed serialVersionUID keeps the serialized form stable across recompiles, as long as
         * the fields stay the same.
         */
        static final long serialVersionUID = -7306051849061666457L;
    }

    /**
     * Command-line test driver.
     */
    public static void main(String[] args) {
        Connection con = null;

        try {
            long initial = System.currentTimeMillis();

            Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance();
            con = DriverManager.getConnection("jdbc:db2://dbhost.example:50000/TPCDB", "xxxxx", "xxxxx");
            con.prepareStatement("SET SCHEMA TPC").execute();

            Vector v = new Vector();
            // The view request is built around a single subsystem entity. The model is given the
            // source type string and the vector of entity IDs.
            v.add(new GraphSubsystem("subsystem:18464").getEntityID());
            GraphModelDataPath.ID multiNodeModelID = new GraphModelDataPath.ID("DPSrcType-Initiator", v);
            // Performance and zone data are turned off so the run measures only the data path
            // query.
            multiNodeModelID.setNeedPerfData(false);
            multiNodeModelID.setNeedZoneData(false);
            
            ViewerRequest rqst = new ViewerRequestImpl(multiNodeModelID);
            ViewerResponse resp = rqst.constructResponse();

            (new ViewerDataPathExplorer()).getView(con, rqst, resp, 0);
            
            GraphModelDataPath gModel = (GraphModelDataPath)resp.getResponse();

            // A response code of 0 is treated as success. In either case the model is printed for
            // inspection.
            if (resp.getResponseCode() == 0) {
                System.out.println("Success:");
                System.out.println(gModel);
            } else {
                System.out.println("Failed:");
                System.out.println(gModel);
            }
            
            long total = System.currentTimeMillis() - initial;
            // The elapsed milliseconds are divided by 1000.0 to give fractional seconds. For
            // example, 2350 ms prints as 2.35 seconds.
            System.out.println("Total=" + total / 1000.0 + " seconds");
            
            // The response is serialized to a memory buffer only to measure its byte size. This
            // requires the response and everything it references to be Serializable.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(resp);
            oos.close();
	    
            System.out.println("Size of response = " + baos.toByteArray().length + " bytes");
	    
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If getConnection threw, con is still null here. The resulting NullPointerException
            // is swallowed by this empty catch.
            try { con.close(); } catch (Exception e) { }
        }
    }
}
