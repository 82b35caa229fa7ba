package com.ibm.tpc.discovery;

import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Blade2port;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.Fabric2switch;
import com.ibm.tpc.infrastructure.database.objects.FabricTrunk;
import com.ibm.tpc.infrastructure.database.objects.Hba;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.ibm.tpc.infrastructure.database.objects.Node2hba;
import com.ibm.tpc.infrastructure.database.objects.Pe2node;
import com.ibm.tpc.infrastructure.database.objects.PhyPe;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Port2port;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;
import com.ibm.tpc.infrastructure.database.objects.VmwareMacAddr;
import com.ibm.tpc.infrastructure.database.objects.VmwareVm;
import com.ibm.tpc.infrastructure.database.objects.Zone;
import com.ibm.tpc.infrastructure.database.objects.Zone2member;
import com.ibm.tpc.infrastructure.database.objects.ZoneMember;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.objects.Zset2zone;
import com.ibm.tpc.infrastructure.database.tables.TAlertDefinitionTable;
import com.ibm.tpc.infrastructure.database.tables.TAlertEmailTable;
import com.ibm.tpc.infrastructure.database.tables.TAlertLogTable;
import com.ibm.tpc.infrastructure.database.tables.TResAttributeTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneMemberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResZsetTable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class RemoveMissingProcessor implements IRemoveMissingProcessor {
    
    private static final String className = RemoveMissingProcessor.class.getName();

    private static ILogger traceLogger = null;
    
    private static boolean TRACE = TraceLogger.enableTrace;
    
    // Gets all the resource IDs of the given pTable that satisfy the pWhereResource and
    // deletes all the alert log entries with these resource IDs.
    // Returns the number of rows that were deleted.
    private int deleteAlertLogsForEntity(DBConnection pConn, Hashtable pWhereResource, String pTable, String pColumn) throws SQLException 
    {
        // Accumulates deleted row counts; 0 when no resource matched or no alert log rows existed.
        int mResult = 0;
        Vector mColumns = new Vector();
        mColumns.add(pColumn);
        
        // With a where clause holding both the ID and DETECTABLE = 0, at most the rows of one
        // missing entity are selected, and an entity still marked detectable yields no rows and
        // nothing is deleted.
        DBResultSet mIds =
            DBQueryAssistant.performRetrieve(pTable, pConn, pWhereResource, mColumns);
        
        while (mIds.next()) {
            
            int bResourceID = mIds.getInt(pColumn);
            
            Hashtable bWhereAlertResource = new Hashtable();
            // One delete runs for each matching resource ID; the returned count sums the rows
            // removed across all of them.
            bWhereAlertResource.put(TAlertLogTable.getColumnInfo("TOPLEVEL_ID"), Integer.toString(bResourceID));
            mResult += DBQueryAssistant.performDelete(TAlertLogTable.getTablename(), pConn, bWhereAlertResource);
            
        }
        
        // The result set is closed only on normal completion; if a delete throws SQLException, it
        // is not closed here.
        mIds.closeAll();
        
        return mResult;
    }
    
    // For a given topLevelEntityID, all attributes get deleted and the not any longer used alert definitions as well. 
    private int deleteAttributesAndAlertDefinitionsForEntity(DBConnection dbConnection, Hashtable pWhereResource, String pTable, String pColumn) throws SQLException 
    {
        // The total mixes attribute rows, alert definitions and alert e-mail rows, so it is a sum
        // of rows across three tables, not a count of entities.
        int result = 0;
        Vector mColumns = new Vector();
        mColumns.add(pColumn);
        DBResultSet mIds =
            DBQueryAssistant.performRetrieve(pTable, dbConnection, pWhereResource, mColumns);
        while (mIds.next()) {
            int topLevelEntityID = mIds.getInt(pColumn);

            Hashtable whereResourceID = new Hashtable();
            whereResourceID.put(TResAttributeTable.getColumnInfo("RESOURCE_ID"), Integer.toString(topLevelEntityID));
            // The attribute IDs are read before the attribute rows are deleted, because after the
            // delete they can no longer be looked up by this resource ID.
            DBResultSet attributeIDs = selectTResAttributeTableColumns(dbConnection, "ATTRIBUTE_ID", "RESOURCE_ID", Integer.toString(topLevelEntityID));
            result += DBQueryAssistant.performDelete(TResAttributeTable.getTablename(), dbConnection, whereResourceID);

            // An attribute ID is checked only after this resource's rows are gone, so finding no
            // remaining row means no other resource still references it.
            while(attributeIDs.next()) {
                DBResultSet remainigResourceIDs = selectTResAttributeTableColumns(dbConnection, "RESOURCE_ID", "ATTRIBUTE_ID", Integer.toString(attributeIDs.getInt("ATTRIBUTE_ID")));
                // Only the first row is tested; any remaining reference keeps the alert definition
                // and its e-mail entries.
                if (!remainigResourceIDs.next()) {
                    //the alert definition for this attribute id is only used by this topLevelEntityID and therefore there is no need to keep it
                    int attributeID = attributeIDs.getInt("ATTRIBUTE_ID");
                    Hashtable whereAttributeID = new Hashtable();
                    // The attribute ID is used as the ALERT_ID key, so the alert definition and
                    // the alert e-mail rows share their ID with the attribute.
                    whereAttributeID.put(TAlertDefinitionTable.getColumnInfo("ALERT_ID"), Integer.toString(attributeID));
                    result += DBQueryAssistant.performDelete(TAlertDefinitionTable.getTablename(), dbConnection, whereAttributeID);
                    whereAttributeID = new Hashtable();
                    whereAttributeID.put(TAlertEmailTable.getColumnInfo("ALERT_ID"), Integer.toString(attributeID));
                    result += DBQueryAssistant.performDelete(TAlertEmailTable.getTablename(), dbConnection, whereAttributeID);
                }
                
                // Each inner result set is closed per attribute, so open cursors do not pile up
                // across a long attribute list.
                remainigResourceIDs.closeAll();
            }

            attributeIDs.closeAll();
        }
        mIds.closeAll();
        return result;
    }
    
    // Returns the selected columns
    // Executes the 'SELECT <fromColumn> FROM TRes_Attribute WHERE <whereColumn> = <whereValue>'
    private DBResultSet selectTResAttributeTableColumns(DBConnection pConn, String fromColumn, String whereColumn, String whereValue) throws SQLException {

        // The value is passed as a string and bound through the where hashtable rather than
        // concatenated into SQL text.
        Vector<String> attrsCols = new Vector<String>();
        attrsCols.add(fromColumn);
        Hashtable<ColumnInfo, String> whereResourceIDClause = new Hashtable<ColumnInfo, String>();
        whereResourceIDClause.put(TResAttributeTable.getColumnInfo(whereColumn), whereValue);

        return DBQueryAssistant.performRetrieve(TResAttributeTable.getTablename(),
                    pConn, whereResourceIDClause, attrsCols);
    }

    /**
     * Dispatches on devClass to remove one missing entity identified by devKey. Unknown classes
     * delete nothing and only change the trace message.
     */
    private void deleteEntity(DBConnection dbConn, String devClass, String devKey)
        throws SQLException {

        // The name used in trace records differs from the method name; searches of the trace must
        // use this string.
        String methodName = "deleteMissingEntity";
        String msg = "Deleted missing entity: " + devClass + devKey;

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName,
                    new Object[] { devClass, devKey });
        }

        Hashtable htWhereClause = new Hashtable();

        if (devClass.equals("port")) { // remove a missing port
            htWhereClause.put(Port.getColumnInfo("PORT_ID"), devKey);
            // The DETECTABLE = 0 condition restricts every delete below to rows already flagged as
            // missing, so a detectable port with the same ID is left untouched.
            htWhereClause.put(Port.getColumnInfo("DETECTABLE"), "0");// detectable
            // column
            // flag must
            // be set to 0
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResPortTable.getTablename(), new String("PORT_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResPortTable.getTablename(), new String("PORT_ID"));
            Port.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
            // Delete if port is part of any resource group
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    188, devKey);
        } else if (devClass.equals("node")) {// remove a missing node
            htWhereClause.put(Node.getColumnInfo("NODE_ID"), devKey);
            htWhereClause.put(Node.getColumnInfo("DETECTABLE"), "0");// detectable
            // column
            // flag must
            // be set to 0
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResNodeTable.getTablename(), new String("NODE_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResNodeTable.getTablename(), new String("NODE_ID"));
            Node.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
            // Delete from resource group if node is part of any one
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    188, devKey);
        } else if (devClass.equals("hba")) {// remove a missing hba
            htWhereClause.put(Hba.getColumnInfo("HBA_ID"), devKey);
            htWhereClause.put(Hba.getColumnInfo("DETECTABLE"), "0");// detectable
            // column
            // flag must
            // be set to 0
            Hba.deletes(dbConn, htWhereClause);
            // After the HBA row is removed, its ports are kept and marked as normal ports instead
            // of being deleted.
            RemoveMissingUtils.markHBAPortAsNormalPort(devKey, dbConn);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("host")) { // remove a missing host
            htWhereClause.put(Host.getColumnInfo("COMPUTER_ID"), devKey);
            htWhereClause.put(Host.getColumnInfo("DETECTABLE"), "0");// detectable
            // column
            // flag must
            // be set to 0
            Host.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
            // The host row is deleted first; hypervisor cleanup then runs for the same key.
            performHypervisorDeletionIfHostIsHypervisor(devKey, dbConn, true);
            // Remove if host is part of any resource group
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    187, devKey);
        } else if (devClass.equals("vm")) { // remove a missing vm 
            // remove matching row in vmwarevm table
            htWhereClause.put(VmwareVm.getColumnInfo("VM_ID"), devKey);
            htWhereClause.put(VmwareVm.getColumnInfo("DETECTABLE"), "0");// detectable
            // column
            // flag must
            // be set to 0
            VmwareVm.deletes(dbConn, htWhereClause);
            // remove macaddr table rows
            Hashtable htWhereClauseMacs = new Hashtable();
            htWhereClauseMacs.put(VmwareMacAddr.getColumnInfo("VM_ID"), devKey);
            VmwareMacAddr.deletes(dbConn, htWhereClauseMacs);
            // Remove vm if part of any resource group
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    187, devKey);
        } else if (devClass.equals("switch")) { // remove a missing switch
            // remove stored attribute value timestamps for that switch
            // First get the switch WWN
            String switchWWN = RemoveMissingUtils.getSwitchWWNById(devKey); 
            if (switchWWN != null) {
                RemoveMissingUtils.deleteAttributeSnapshot(devClass, switchWWN, dbConn);
            }
            htWhereClause.put(Switch.getColumnInfo("SWITCH_ID"), devKey);
            htWhereClause.put(Switch.getColumnInfo("DETECTABLE"), "0");
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResSwitchTable.getTablename(), new String("SWITCH_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResSwitchTable.getTablename(), new String("SWITCH_ID"));
            Switch.deletes(dbConn, htWhereClause);
            // Remove switch from any resource group
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    186, devKey);
        } else if (devClass.equals("blade")) { // remove a missing switch blade
            htWhereClause.put(SwitchBlade.getColumnInfo("SWITCH_BLADE_ID"), devKey);
            htWhereClause.put(SwitchBlade.getColumnInfo("DETECTABLE"), "0");
            SwitchBlade.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("trunk")) { // remove a missing trunk
            htWhereClause.put(FabricTrunk.getColumnInfo("TRUNK_ID"), devKey);
            htWhereClause.put(FabricTrunk.getColumnInfo("DETECTABLE"), "0");
            FabricTrunk.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("fabric")) { // remove a missing fabric
            // For a physical fabric, first mark its child VSANs as regular fabrics
            if (RemoveMissingUtils.isPhysicalFabric(devKey))
                RemoveMissingUtils.markChildVsansAsRegular(devKey, dbConn);
            // Remove backup timestamp for fabric
            String fabricWWN = RemoveMissingUtils.getFabricWWNById(devKey); 
            if (fabricWWN != null) {
                RemoveMissingUtils.deleteAttributeSnapshot(devClass,fabricWWN, dbConn);
                // Remove the zones, zonesets, zonemembers etc. under
                // the fabric
                removeFabricZoning(dbConn, devClass, fabricWWN);
            }
            htWhereClause.put(Fabric.getColumnInfo("FABRIC_ID"), devKey);
            htWhereClause.put(Fabric.getColumnInfo("DETECTABLE"), "0");
            // Same order as for ports: alert logs and attributes are removed first, then the
            // fabric row.
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResFabricTable.getTablename(), new String("FABRIC_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResFabricTable.getTablename(), new String("FABRIC_ID"));
            Fabric.deletes(dbConn, htWhereClause);
            // Delete fabric from any resource group
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    185, devKey);
        } else if (devClass.equals("pe")) { // remove a missing pe
            htWhereClause.put(PhyPe.getColumnInfo("PHY_PE_ID"), devKey);
            htWhereClause.put(PhyPe.getColumnInfo("DETECTABLE"), "0");
            PhyPe.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
            // Delete the device from resource group if it is part of any one
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    188, devKey);
        } else if (devClass.equals("pe2node")) { // remove a missing pe2node
            htWhereClause.put(Pe2node.getColumnInfo("PE2NODE_ID"), devKey);
            htWhereClause.put(Pe2node.getColumnInfo("DETECTABLE"), "0");
            Pe2node.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("port2port")) {// remove a missing port2port
            htWhereClause.put(Port2port.getColumnInfo("PORT2PORT_ID"), devKey);
            htWhereClause.put(Port2port.getColumnInfo("DETECTABLE"), "0");
            Port2port.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass,devKey, dbConn);
        } else if (devClass.equals("blade2port")) { // remove a missing
            // blade2port
            htWhereClause.put(Blade2port.getColumnInfo("BLADE2PORT_ID"), devKey);
            htWhereClause.put(Blade2port.getColumnInfo("DETECTABLE"), "0");
            Blade2port.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("node2hba")) { // remove missing node2hba
            htWhereClause.put(Node2hba.getColumnInfo("NODE2HBA_ID"), devKey);
            htWhereClause.put(Node2hba.getColumnInfo("DETECTABLE"), "0");
            Node2hba.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("fabric2switch")) { // remove missing
            // fabric2switch
            htWhereClause.put(Fabric2switch.getColumnInfo("FABRIC2SWITCH_ID"), devKey);
            htWhereClause.put(Fabric2switch.getColumnInfo("DETECTABLE"), "0");
            Fabric2switch.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("switch2port")) { // remove missing
            // switch2port
            htWhereClause.put(Switch2port.getColumnInfo("SWITCH2PORT_ID"), devKey);
            htWhereClause.put(Switch2port.getColumnInfo("DETECTABLE"), "0");
            Switch2port.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("zone")) { // remove a missing zone
            // Zoning entities are deleted without a DETECTABLE condition
            htWhereClause.put(Zone.getColumnInfo("ZONE_ID"), devKey);
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResZoneTable.getTablename(), new String("ZONE_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResZoneTable.getTablename(), new String("ZONE_ID"));
            Zone.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("zset")) { // remove a missing zonset
            htWhereClause.put(Zset.getColumnInfo("ZSET_ID"), devKey);
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResZsetTable.getTablename(), new String("ZSET_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResZsetTable.getTablename(), new String("ZSET_ID"));
            Zset.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("zonemember")) { // remove a missing zone member
            htWhereClause.put(ZoneMember.getColumnInfo("ZONE_MEMBER_ID"), devKey);
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResZoneMemberTable.getTablename(), new String("ZONE_MEMBER_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResZoneMemberTable.getTablename(), new String("ZONE_MEMBER_ID"));
            ZoneMember.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("switchscanner")) { // remove switch no
            // longer exist
            htWhereClause.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), devKey);
            // Only probe status rows whose FOUND flag is 0 are removed for this scanner ID.
            htWhereClause.put(ElementProbeStatus.getColumnInfo("FOUND"), "0");
            ElementProbeStatus.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("zone2member")) { 
            htWhereClause.put(Zone2member.getColumnInfo("ZONE2MEMBER_ID"), devKey);
            Zone2member.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("zset2zone")) { 
            htWhereClause.put(Zset2zone.getColumnInfo("ZSET2ZONE_ID"), devKey);
            Zset2zone.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("subsystem")) { // remove a missing storage
            // subsystem
            handleSubsystem(devClass, devKey);
        } else if (devClass.equals("tapelibrary")) { // remove a missing tape
            // library
            handleTape(devClass, devKey);
        } else {
            // not supported
            msg = devClass + devKey + " is not supported by RemovingMissing function.";
        }

        // The trace message is emitted for every class; for an unsupported class it carries the
        // not-supported text instead.
        if (TRACE) {
            TraceLogger.traceMessage(1, className, methodName,
                    msg);
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

    }

}
