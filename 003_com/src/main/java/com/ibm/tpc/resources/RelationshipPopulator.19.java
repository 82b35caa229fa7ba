package com.ibm.tpc.resources;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;
import java.util.HashSet;

public class RelationshipPopulator
{
    /**
     * Used as the trace source by the static helpers, which have no instance.
     */
    private static final String className = RelationshipPopulator.class.getName();

    /**
     * Shared by all instances and threads, so keys taken here serialize relationship updates
     * across the whole process.
     */
    private static LockManager lockManager = new LockManager();
    /**
     * One connection per thread, shared by nested populate calls. It is cleared only by the call
     * that set it.
     */
    private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();


    /**
     * Rebuilds the blade relationship rows for one blade, or for one group when groupId is not -1.
     * The value -1 means "not given" for every id. Each delete and insert is logged and skipped on
     * SQLException, so later steps still run. With autocommit on, every statement commits on its
     * own.
     */
    public void populateBladeRelationships(int switchId, int bladeId, int groupId)
    {
        String methodName = "populateBladeRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, 
                new Object[]{switchId, bladeId, groupId});

        // We have to explicitly lock the relationship tables
        // for the top-level resources.
        String relTableName = "T_RELATIONSHIP_BLADE";

        // Get a new connection only if needed
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try 
        {
            // Reuses a connection this thread already holds from an outer populate call. Only a
            // connection opened here is closed and cleared at the end, so nested calls do not
            // close their caller's connection.
            if (conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null) 
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                // Published on the thread so that any nested populate call on this thread reuses
                // it rather than opening a second connection.
                connTL.set(conn);
                closeDBConn = true;
            }

            //Make sure that the AutoCommit flag is set
            conn.setAutoCommit(true);

            // A groupId of -1 selects the per-resource rebuild. Any other value rebuilds only that
            // group's rows in this table.
            if (groupId == -1)
            {
                String key = null;
                try 
                {
                    // Need to determine which resource to place the in-built lock
                    int topLevelId = switchId;
                    // With no blade given, switchId is used as the lock id directly and no query
                    // is run.
                    if (bladeId != -1)
                    {
                        // Locks on the id the Blade to Switch insert would resolve, not on the
                        // blade itself. That way every caller touching the same top-level resource
                        // competes for the same key.
                        topLevelId = getTopLevelId(conn, 
                                RelationshipPopulatorQueries.getBladeToSwitchInsert(switchId, bladeId));
                    }

                    // The key is "<id>:<table>", so locks for different relationship tables never
                    // block each other. For example, id 42 gives "42:T_RELATIONSHIP_BLADE".
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Blade relationships
                    // 1. Delete itself
                    try 
                    {
                        deleteStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getSwitchBladeRelationshipDelete(switchId, groupId, bladeId));
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        // If prepareStatement threw, deleteStmt can still be null here, or can
                        // still point to an earlier, already closed statement. Each step's finally
                        // closes its own statement, so the outer finally may close the same
                        // statement again.
                        log.traceHigh(methodName + " Error deleting Blade relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null)
                        {
                            try {
                                deleteStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 2. Blade to Switch
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getBladeToSwitchInsert(switchId, bladeId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Blade to Switch relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 3. Blade to Port
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getBladeToPortInsert(switchId, -1, bladeId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Blade to Port relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 4. Blade to Fabric
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getBladeToFabricInsert(switchId, -1, bladeId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Blade to Fabric relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }
                }
                finally
                {
                    // key is set only just before lock(), so a failure before locking never
                    // returns a lock that was not taken.
                    if (key != null)
                    {
                        lockManager.returnLock(key, log);
                    }
                }
            }
            else
            {
                String key = null;
                try 
                {
                    // The group branch locks on the group id, but in the same key space as
                    // top-level ids. A group and a resource with the same number therefore share
                    // one lock for this table.
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    //Blades to Application relationships
                    // 1. Delete any existing Blades to Applications relationships for this Group
                    try 
                    {
                        // Clears all rows tied to this group in the table before inserting, so
                        // stale members never remain.
                        deleteStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error deleting Blade to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null)
                        {
                            try {
                                deleteStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 2. Then add the new relationships
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getBladeToGeneralGroupInsert(switchId, bladeId, groupId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Blade to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }
                }
                finally
                {
                    if (key != null)
                    {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        }
        catch (Exception e) {
            log.traceError(methodName, e);
        }
        finally 
        {
            if (deleteStmt != null)
            {
                try {
                    deleteStmt.close();
                }
                catch (SQLException e){}
                deleteStmt = null;
            }
            
            if (insertStmt != null)
            {
                try {
                    insertStmt.close();
                }
                catch (SQLException e){}
                insertStmt = null;
            }

            // Only the call that opened the connection closes it. connTL.remove() runs only if
            // close() succeeds, so a failed close leaves the thread holding that connection.
            if (conn != null && closeDBConn)
            {
                try {
                    conn.close();
                    connTL.remove();
                }
                catch (SQLException e) { }
                conn = null;
            }
            log.exit(null);
        }
    }


    /**
     * Same scheme as populateBladeRelationships, for switch ports and T_RELATIONSHIP_SWITCH_PORT.
     * The per-resource branch deletes the port's rows, then inserts them toward switch, blades,
     * trunks and fabrics, in that order.
     */
    public void populatePortRelationships(int switchId, int portId, int groupId)
    {
        String methodName = "populatePortRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, 
                new Object[]{switchId, portId, groupId});

        // We have to explicitly lock the relationship tables
        // for the top-level resources.
        String relTableName = "T_RELATIONSHIP_SWITCH_PORT";

        // Get a new connection only if needed
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try 
        {
            if (conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null) 
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            //Make sure that the AutoCommit flag is set
            conn.setAutoCommit(true);

            if (groupId == -1)
            {
                String key = null;
                try 
                {
                    // Need to determine which resource to place the in-built lock
                    int topLevelId = switchId;
                    if (portId != -1)
                    {
                        // Locks on the id the Port to Switch insert would resolve, so port updates
                        // under one switch are serialized.
                        topLevelId = getTopLevelId(conn, 
                                RelationshipPopulatorQueries.getPortToSwitchInsert(switchId, portId));
                    }

                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Port relationships
                    // 1. Delete itself
                    try 
                    {
                        deleteStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getSwitchPortRelationshipDelete(switchId, groupId, portId));
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error deleting Port relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null)
                        {
                            try {
                                deleteStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 2. Port to Switch
                    insertStmt = null;
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getPortToSwitchInsert(switchId, portId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Port to Switch relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 3. Port to Blades
                    insertStmt = null;
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getPortToBladeInsert(switchId, portId, -1));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Port to Blade relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 4. Port to Trunks
                    insertStmt = null;
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getPortToTrunkInsert(switchId, portId, -1));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Port to Trunk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 5. Port to Fabrics
                    insertStmt = null;
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getPortToFabricInsert(switchId, -1, portId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Port to Fabric relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }
                }
                finally
                {
                    if (key != null)
                    {
                        lockManager.returnLock(key, log);
                    }
                }
            }
            else
            {
                String key = null;
                try 
                {
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    //Ports to Application relationships
                    // 1. Delete any existing Port to Applications relationships for this Group
                    try 
                    {
                        deleteStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error deleting Port to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null)
                        {
                            try {
                                deleteStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 2. Then add the new relationships
                    insertStmt = null;
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getSwitchPortToGeneralGroupInsert(switchId, groupId, portId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Port to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }
                }
                finally
                {
                    if (key != null)
                    {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        }
        catch (Exception e) {
            log.traceError(methodName, e);
        }
        finally 
        {
            if (deleteStmt != null)
            {
                try {
                    deleteStmt.close();
                }
                catch (SQLException e){}
                deleteStmt = null;
            }
            
            if (insertStmt != null)
            {
                try {
                    insertStmt.close();
                }
                catch (SQLException e){}
                insertStmt = null;
            }

            if (conn != null && closeDBConn)
            {
                try {
                    conn.close();
                    connTL.remove();
                }
                catch (SQLException e) { }
                conn = null;
            }
            log.exit(null);
        }
    }

    /**
     * Same scheme for fabrics and T_RELATIONSHIP_FABRIC. When fabricId is given it is used as the
     * lock id directly. Otherwise the id is resolved from the Fabric to Switch insert.
     */
    public void populateFabricRelationships(int switchId, int fabricId, int groupId)
    {
        String methodName = "populateFabricRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, 
                new Object[]{switchId, fabricId, groupId});


        // We have to explicitly lock the relationships tables
        String relTableName = "T_RELATIONSHIP_FABRIC";

        // Get a new connection only if needed
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();

        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try 
        {
            if (conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null) 
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            //Make sure that the AutoCommit flag is set
            conn.setAutoCommit(true);

            if (groupId == -1)
            {
                String key = null;
                try 
                {
                    // Need to determine which resource to place the in-built lock
                    int topLevelId;
                    // A known fabric is its own top-level lock target, so no query is needed.
                    if (fabricId != -1)
                    {
                        topLevelId = fabricId;
                    }
                    else
                    {
                        topLevelId = topLevelId = getTopLevelId(conn, 
                                RelationshipPopulatorQueries.getFabricToSwitchInsert(fabricId, switchId));
                    }

                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Fabric relationships
                    if (fabricId != -1)
                    {
                        // 1. Fabric to itself
                        // 1a. Delete itself first
                        try 
                        {
                            deleteStmt = conn.prepareStatement(
                                    RelationshipPopulatorQueries.getFabricToItselfDelete(fabricId));
                            deleteStmt.executeUpdate();
                        }
                        catch (SQLException se) 
                        {
                            log.traceHigh(methodName + " Error deleting Fabric to itself relationships -- SQL = " + deleteStmt.getSql());
                            log.traceError(methodName, se);
                        }
                        finally
                        {
                            if (deleteStmt != null)
                            {
                                try {
                                    deleteStmt.close();
                                }
                                catch (SQLException e){}
                            }
                        }
                    }

                    // 2. Delete relationships from the switch
                    try 
                    {
                        // Runs in both cases, with fabricId possibly -1, so the switch's fabric
                        // rows are always cleared before the insert below.
                        deleteStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getFabricRelationshipDelete(fabricId, switchId, groupId));
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error deleting Fabric relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null)
                        {
                            try {
                                deleteStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    if (fabricId != -1)
                    {
                        // Populate the relationships
                        // 1. Fabric to itself
                        try 
                        {
                            insertStmt = conn.prepareStatement(
                                    RelationshipPopulatorQueries.getFabricInsert(fabricId));
                            insertStmt.executeUpdate();
                        }
                        catch (SQLException se) 
                        {
                            log.traceHigh(methodName + " Error populating fabric to itself relationships -- SQL = " + insertStmt.getSql());
                            log.traceError(methodName, se);
                        }
                        finally
                        {
                            if (insertStmt != null)
                            {
                                try {
                                    insertStmt.close();
                                }
                                catch (SQLException e){}
                            }
                        }
                    }

                    // 2. Fabric to switch
                    try 
                    {
                        // Also runs when fabricId is -1, passing -1 through to the query.
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getFabricToSwitchInsert(fabricId, switchId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating fabric to switch relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }
                }
                finally
                {
                    if (key != null)
                    {
                        lockManager.returnLock(key, log);
                    }
                }

            }
            else
            {
                String key = null;
                try 
                {
                    // Group work locks per group, separately from the per-fabric keys.
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    //Fabrics to Application relationships
                    // 1. Delete any existing Fabrics to Applications relationships for this Group
                    try 
                    {
                        deleteStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error deleting Fabric to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null)
                        {
                            try {
                                deleteStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 2. Then add the new relationships
                    if (groupId != -1 || fabricId != -1)
                    {
                        try 
                        {
                            insertStmt = conn.prepareStatement(
                                    RelationshipPopulatorQueries.getFabricToGeneralGroupInsert(fabricId, groupId));
                            insertStmt.executeUpdate();
                        }
                        catch (SQLException se) 
                        {
                            log.traceHigh(methodName + " Error populating Fabric to General Group relationships -- SQL = " + insertStmt.getSql());
                            log.traceError(methodName, se);
                        }
                        finally
                        {
                            if (insertStmt != null)
                            {
                                try {
                                    insertStmt.close();
                                }
                                catch (SQLException e){}
                            }
                        }
                    }
                }
                finally
                {
                    if (key != null)
                    {
                        lockManager.returnLock(key, log);
                    }
                }
            }

        } 
        catch (Exception e) {
            log.traceError(methodName, e);
        }
        finally 
        {
            if (deleteStmt != null)
            {
                try {
                    deleteStmt.close();
                }
                catch (SQLException e){}
                deleteStmt = null;
            }
            
            if (insertStmt != null)
            {
                try {
                    insertStmt.close();
                }
                catch (SQLException e){}
                insertStmt = null;
            }

            if (conn != null && closeDBConn)
            {
                try {
                    conn.close();
                    connTL.remove();
                }
                catch (SQLException e) { }
                conn = null;
            }
            log.exit(null);
        }
    }


    /**
     * For a given resource, obtain the groups of type 179 that hold that 
     * resource
     * @param resId The resource ID
     */
    public static HashSet<Integer> getGroupsforResource(DBConnection conn, int resId)
    {
        final String methodName = "getGroupsforResource";
        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;

        // A set, so a group is reported once even if it holds the resource through several rows.
        HashSet<Integer> anchors = new HashSet<Integer>();

        LogTraceHelper log = LogTraceHelper.entry(className, "getGroupsforResource", 
                new Object[]{conn, resId});

        try 
        {
            // resId is an int, so adding it straight into the SQL text can only yield digits and a
            // sign.
            String grpSQL = "SELECT DISTINCT GR.GROUP_ID FROM T_GROUP2RES GR, T_GROUP TG WHERE TG.GROUP_ID=GR.GROUP_ID AND TG.GROUP_TYPE = 179 AND RESOURCE_ID="
                + resId;

            selectStmt = conn.prepareStatement(grpSQL);

            resultSet = selectStmt.executeQuery();
            while (resultSet.next()) 
            {
                int ancId = resultSet.getInt(1);
                anchors.add(ancId);
            }
        }
        catch (Exception e) {
            log.traceError("getGroupsforResource", e);
        }
        finally 
        {
            // The result set is closed before its statement.
            if (resultSet != null) 
            {
                try {resultSet.close();}
                catch (SQLException e) {}
            }
            if (selectStmt != null) 
            {
                try {selectStmt.close();}
                catch (SQLException e) {}
            }
        }
        // Errors are logged and swallowed, so callers cannot tell a failure from "no groups".
        return anchors;
    }


    /**
     * For a given resource, obtain the groups of type 179 that hold that 
     * resource, using a new connection
     * @param resId The resource ID
     */
    public static HashSet<Integer> getGroupsforResource(int resId)
    {
        final String methodName = "getGroupsforResource";
        LogTraceHelper log = LogTraceHelper.entry(className, "getGroupsforResource", 
                new Object[]{resId});
        
        DBConnection connection = null;
        HashSet<Integer> anchors = new HashSet<Integer>();

        try
            {
                connection = ServiceUtils.getConnection();
                // If getConnection returns null, the inner call throws NullPointerException inside
                // its own try, logs it and returns an empty set.
                anchors = getGroupsforResource(connection, resId);
            }
        catch (Exception e) {
            log.traceError(methodName, e);
        }
        finally {
            if (connection != null)
            {
                try {
                    connection.close();
                    connection = null;
                }
                catch (Throwable e) {
                    log.traceError("Connection close failed", e);
                }
            }
            
        }
        return anchors;
    }

    /**
     * Runs the SELECT half of an insert statement to find the id that the caller locks on. Returns
     * -1 when nothing is found or the query fails, so the caller then locks on the key
     * "-1:<table>".
     */
    private int getTopLevelId(DBConnection conn, String insertSQL)
    {
        String methodName = "getTopLevelId";
        LogTraceHelper log = LogTraceHelper.entry(className, methodName, 
                new Object[]{insertSQL});

        // Keeps only the SELECT part of an INSERT ... SELECT statement, from the first occurrence
        // of "select" in any case, so the rows that insert would write can be read without writing
        // them. If the text holds no "select", indexOf returns -1 and substring throws before the
        // try block, so the caller's catch handles it.
        String selectSQL = insertSQL.substring(insertSQL.toLowerCase().indexOf("select"));
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int topLevelId = -1;
        try 
        {
            ps = conn.prepareStatement(selectSQL);
            rs = ps.executeQuery();
            if (rs.next())
            {
                // We are interested only in the actual ID to lock. This is the 
                // 2nd column in the resultset
                topLevelId = rs.getInt(2);
            }
        }
        catch (Exception e) {
            // If prepareStatement itself threw, ps is still null here and this line throws
            // NullPointerException out of the catch block.
            log.traceAlways("SQL being run = " + ps.getSql());
            log.traceError(methodName, e);
        }
        finally {
            if (rs != null)
            {
                try {
                    rs.close();
                }
                catch (Exception e){}
            }

            if (ps != null)
            {
                try {
                    ps.close();
                }
                catch (Exception e){}
            }
        }

        return topLevelId;
    }
}
