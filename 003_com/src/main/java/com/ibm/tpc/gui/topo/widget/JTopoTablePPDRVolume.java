/*
 * Lists volume-to-volume relationships from the graph data model as a flat table, with one
 * top-level row per GraphVolume2Volume entry. Each row shows the source and target volume with
 * their role, pool and subsystem, followed by the relationship's session name, session type and
 * role. reattach rebuilds all rows from dataModel and registers each row in treeTableNodeH under
 * its source volume ID. It then swaps the mouse-motion listener held in motionListener for a new
 * one.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.planner.PlannerOutputLog;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Volume;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;

public class JTopoTablePPDRVolume extends AbstractJTopoTable {
	/**
	 * Holds the listener added by the latest reattach so that the next call removes exactly that
	 * one. It is null before the first call.
	 */
	private TopoTableListener motionListener;

	public JTopoTablePPDRVolume() {
		DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();

		// Columns take indexes 0 through 11 in order of addition, and reattach adds exactly twelve
		// cells per row in the same order.
		int count = 0;

		// 0
		columnModel.addColumn(new TreeTableColumn(count++,
				"TOPO_LABEL_ATTR_COMMON_MATCH",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"),
	            10));

		// 1
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_SOURCE_VOLUME",
	            GuiUtil.getString("TOPO_LABEL_ATTR_SOURCE_VOLUME"),
	            150));

	    // 2
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_SOURCE_VOLUME_ROLE",
	            GuiUtil.getString("TOPO_LABEL_ATTR_SOURCE_VOLUME_ROLE"),
	            120));

	    // 3
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_SOURCE_POOL",
	            GuiUtil.getString("TOPO_LABEL_ATTR_SOURCE_POOL"),
	            100));

	    // 4
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_SOURCE_SUBSYSTEM",
	            GuiUtil.getString("TOPO_LABEL_ATTR_SOURCE_SUBSYSTEM"),
	            150));

	    // 5
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_TARGET_VOLUME",
	            GuiUtil.getString("TOPO_LABEL_ATTR_TARGET_VOLUME"),
	            150));

	    // 6
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_TARGET_VOLUME_ROLE",
	            GuiUtil.getString("TOPO_LABEL_ATTR_TARGET_VOLUME_ROLE"),
	            120));

	    // 7
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_TARGET_POOL",
	            GuiUtil.getString("TOPO_LABEL_ATTR_TARGET_POOL"),
	            100));

	    // 8
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_TARGET_SUBSYSTEM",
	            GuiUtil.getString("TOPO_LABEL_ATTR_TARGET_SUBSYSTEM"),
	            150));

	    // 9
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_SESSION_NAME",
	            GuiUtil.getString("TOPO_LABEL_ATTR_SESSION_NAME")));

	    // 10
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_SESSION_TYPE",
	            GuiUtil.getString("TOPO_LABEL_ATTR_SESSION_TYPE")));

	    // 11
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_ROLE",
	            GuiUtil.getString("TOPO_LABEL_ATTR_ROLE")));

	    table.getSortingRecordForGroup().setIdentifier("GROUP");
	    table.getSortingRecordForGroup().setAsc(true);

	    // Rows sort ascending by the source volume column, whose identifier matches column 1.
	    table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_SOURCE_VOLUME");
	    table.getSortingRecordForOthers().setAsc(true);
	}

	@Override
	protected void reattach() {
	    DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
	    DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();

	    // The root is cleared before the null check, so a null dataModel leaves an empty table.
	    root.removeAllChildren();

	    if (dataModel == null) {
	        return;
	    }

	    DefaultTreeTableNode member;

	    GraphVolume.ID sourceVolumeID;
	    GraphVolume.ID targetVolumeID;

	    // The pre and post cache steps bracket the whole rebuild, as in the other topology tables.
	    applyGroupNodeCachePre();

	    Enumeration volume2volumeEnu = dataModel.enumerate(GraphVolume2Volume.TYPE);

	    // Each relationship becomes its own row. A volume that is the source of two relationships
	    // therefore appears in two rows.
	    while (volume2volumeEnu.hasMoreElements()) {
	        GraphVolume2Volume volume2volume = (GraphVolume2Volume)volume2volumeEnu.nextElement();

	        sourceVolumeID = volume2volume.getSourceID();
	        GraphVolume sourceVolume = (GraphVolume)dataModel.get(sourceVolumeID);

			member = (DefaultTreeTableNode) treeTableNodeH.get(sourceVolumeID);
	        member = new DefaultTreeTableNode();
	        // The cache maps the source volume ID to this row's node. With several relationships
	        // from one source, the last one processed remains in the map.
	        treeTableNodeH.put(sourceVolumeID, member);
	        member.setChecked(true);
	        member.setEntityID(sourceVolumeID);

	        root.add(member);

	        // Column 0 (match) stays empty, and columns 1 through 4 describe the source volume.
	        member.addData(new TreeTableCell());
	        member.addData(new TreeTableCell(sourceVolume.getDisplayName()));
	        // The role is narrowed to short and turned into text by
	        // Planner_StorageVolume.getVolumeRole.
	        member.addData(new TreeTableCell(Planner_StorageVolume.getVolumeRole(sourceVolume.getRole().shortValue())));
	        // When the volume has no pool or subsystem association, these helpers return null and
	        // the cell holds null.
	        member.addData(new TreeTableCell(getPoolName(sourceVolumeID)));
	        member.addData(new TreeTableCell(getSubsystemName(sourceVolumeID)));

	        targetVolumeID = volume2volume.getTargetID();
	        GraphVolume targetVolume = (GraphVolume)dataModel.get(targetVolumeID);
	        // Columns 5 through 8 describe the target volume in the same order as the source.
	        member.addData(new TreeTableCell(targetVolume.getDisplayName()));
	        member.addData(new TreeTableCell(Planner_StorageVolume.getVolumeRole(targetVolume.getRole().shortValue())));
	        member.addData(new TreeTableCell(getPoolName(targetVolumeID)));
	        member.addData(new TreeTableCell(getSubsystemName(targetVolumeID)));

	        // Columns 9 through 11 describe the relationship. The session name is shown as stored,
	        // while the session type and role are converted from integer codes by
	        // PlannerOutputLog.
	        member.addData(new TreeTableCell(volume2volume.getSessionName()));
	        member.addData(new TreeTableCell(PlannerOutputLog.getSessionType(volume2volume.getSessionType().intValue())));
	        member.addData(new TreeTableCell(PlannerOutputLog.getStorageSynchronizedRoleShortString(volume2volume.getRole().intValue())));
	    }

	    setChangeColumn();

	    applyGroupNodeCachePost();

	    // On the first call motionListener is null, and AWT ignores removing a null listener, so
	    // nothing is removed then. Later calls remove the listener added by the previous reattach.
	    table.removeMouseMotionListener(motionListener);
	    motionListener = new TopoTableListener(table);
	    table.addMouseMotionListener(motionListener);
	    // reload tells the view that the rows were rebuilt, and sort then orders them by the
	    // configured sorting record.
	    tableModel.reload();
	    table.sort(null);
	}

	/**
	 * Returns the display name of the first pool the association yields for the volume, or null if
	 * there is none. Any further pools are ignored.
	 */
	private String getPoolName(GraphVolume.ID volumeID) {
		Enumeration poolEnu = dataModel.associator(GraphPool2Volume.TYPE, volumeID);
		if(poolEnu.hasMoreElements()) {
			GraphPool pool = (GraphPool)poolEnu.nextElement();
			return pool.getDisplayName();
		}

		return null;
	}

	/**
	 * Returns the display name of the first associated subsystem, or null if the volume has none.
	 * Any further subsystems are ignored.
	 */
	private String getSubsystemName(GraphVolume.ID volumeID) {
		Enumeration subsystemEnu = dataModel.associator(GraphSubsystem2Volume.TYPE, volumeID);
		if(subsystemEnu.hasMoreElements()) {
			GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
			return subsystem.getDisplayName();
		}

		return null;
	}
}
