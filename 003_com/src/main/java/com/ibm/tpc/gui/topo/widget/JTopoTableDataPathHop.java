/*
 * Builds a two-level tree table from the data paths selected in the controller view. Each
 * unfiltered selected path becomes a group row, and each of its unfiltered hops becomes a child
 * row showing health and performance for the hop's from/to parents and entities, plus the link's
 * health. initialize defines the column layout, and reattach rebuilds every row from dataModel
 * whenever applySelection runs, reusing path nodes cached in treeTableNodeH. setOverlayPerfEnabled
 * hides the four endpoint performance columns and restores them by rebuilding the whole column
 * model. Selection changes made in this table are not pushed back to the controller view, because
 * the nested selection model's update method has an empty body.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.JTreeTable;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellCollatoral;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellGroup;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumnGroup;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
 * Displays a table with selected data path segments and data path hops.
 * This table is linked and updated to the associated controller view.
 */
public class JTopoTableDataPathHop extends AbstractJTopoTable {

	/**
	 * A non-null value marks that column as taken out by setOverlayPerfEnabled(false). All four
	 * fields are cleared together when the columns are brought back.
	 */
	private TableColumn removedColumnFromParentPerf;
	private TableColumn removedColumnFromEntityPerf;
	private TableColumn removedColumnToParentPerf;
	private TableColumn removedColumnToEntityPerf;

	/**
	 * Create the table.
	 */
	public JTopoTableDataPathHop() {
		super();
		// The columns are built here once; addPerfOverlayColumns calls initialize again to rebuild
		// them.
		initialize();
	}
	/** Initialize the table with column headers, formatting and behavior.
	 */
	protected void initialize() {

		DefaultTreeTableColumnModel columnModel = new DefaultTreeTableColumnModel();
		// count gives each column its model index in the order the columns are added. reattach
		// must add a row's cells in the same order so that each cell lands in its column. For
		// example, FROM_PARENT_HEALTH gets index 3 without the debug column and 4 with it, for 16
		// or 17 columns in all.
		int count = 0;
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_HOP_HEALTH"), 10));
		// On path rows this column holds the path display name; on hop rows it holds the "hop #j"
		// label.
		columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 100));
		// reattach adds the hop ID cell under the same GraphDebug check, so the two conditions
		// must stay in step or every later cell shifts one column.
		if (GraphDebug.isInfoVisible())
    	columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_FROM_PARENT_HEALTH",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_FROM_PARENT_HEALTH"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_FROM_PARENT_PERF",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_FROM_PARENT_PERF"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_FROM_PARENT",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_FROM_PARENT"), 150));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_FROM_ENTITY_HEALTH",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_FROM_ENTITY_HEALTH"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_FROM_ENTITY_PERF",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_FROM_ENTITY_PERF"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_FROM_ENTITY",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_FROM_ENTITY"), 150));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_TO_PARENT_HEALTH",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_TO_PARENT_HEALTH"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_TO_PARENT_PERF",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_TO_PARENT_PERF"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_TO_PARENT",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_TO_PARENT"), 150));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_TO_ENTITY_HEALTH",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_TO_ENTITY_HEALTH"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_TO_ENTITY_PERF",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_TO_ENTITY_PERF"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_TO_ENTITY",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_TO_ENTITY"), 150));

		// Filled from the hop's link entity, as the last cell of each hop row.
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DPE_CONNECTION_HEALTH",GuiUtil.getString("TOPO_LABEL_ATTR_DPE_CONNECTION_HEALTH"), 10));

		table.setColumnModel(columnModel);
    // reattach ends with table.sort(null), which uses this ascending sorting record for the group
    // column.
    table.getSortingRecordForGroup().setIdentifier("GROUP");
    table.getSortingRecordForGroup().setAsc(true);
	}
	/** Reattach the data into the table
	 *
	 */
	protected void reattach() {
		DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
		DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
    // Children are cleared before the null check, so the table comes out empty when there is no
    // dataModel.
    root.removeAllChildren();
		if (dataModel == null) return;

		// cache group nodes to be preserved after reattach
		applyGroupNodeCachePre();

		// for each data path entity
		ControllerView controllerView = tabular.getControllerView();
		// Only selected entities are shown, and any selected ID that is not a data path ID is
		// skipped.
		HashSet selectionHS = controllerView.getSelection();
		for (Iterator it=selectionHS.iterator(); it.hasNext();) {
			GraphEntity.ID entityID = (GraphEntity.ID) it.next();
			if (!(entityID instanceof GraphDataPath.ID)) continue;

			GraphDataPath.ID dpID = (GraphDataPath.ID) entityID;
			// Every selected path ID is expected to resolve in dataModel, because dp is used
			// without a null check.
			GraphDataPath dp      = (GraphDataPath    ) dataModel.get(dpID);
			// Boolean.TRUE.equals treats a null flag as not filtered.
			if (Boolean.TRUE.equals(dp.getIsFilterable())) continue; // filtered
			DefaultTreeTableNode dpNode = (DefaultTreeTableNode) treeTableNodeH.get(dpID);
			// Path nodes are cached by ID, so the same node object survives across reattaches. A
			// reused node is emptied of data and children first; otherwise new cells would be
			// appended after the old ones and shift the column mapping.
			if (dpNode == null) {
				dpNode = new DefaultTreeTableNode();
				treeTableNodeH.put(dpID,dpNode);
			}
			else {
				dpNode.removeAllData();
      	dpNode.removeAllChildren();
			}
			// The path row is marked checked, selected and expanded, so its hop rows show without
			// user action.
			dpNode.setChecked(true);
			dpNode.setEntityID(dpID);
			dpNode.setSelected(true);
			dpNode.setExpanded(true);
			root.add(dpNode);

			// A path row carries only three cells: an empty match cell, the path's health, and the
			// group label with the path's sorting value. Its endpoint columns stay blank.
			dpNode.addData(new TreeTableCell());
			dpNode.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(dp.getHealthStatus()),TopoResource.getIconHealth(dp.getHealthStatus()),dp.getHealthStatus()));
			dpNode.addData(new TreeTableCellGroup(dp.getDisplayName(),dp.getSortingValue(),dpNode));

			// for each hop
			Vector hopIDV = dp.getDataPathHopIDs();
			// j is the hop's position in the path's hop vector, not its position among shown rows.
			// If hop 1 is filtered, the rows read #0 and #2. All five referenced entities are
			// looked up before the filter check, so they must exist in dataModel even for filtered
			// hops.
			for (int j=0; j < hopIDV.size(); j++) {
				GraphDataPathHop.ID hopID = (GraphDataPathHop.ID) hopIDV.elementAt(j);
				GraphDataPathHop    hop   = (GraphDataPathHop    ) dataModel.get(hopID);
				GraphEntity         fromParent = dataModel.get(hop.getFromParentID());
				GraphEntity         fromEntity = dataModel.get(hop.getFromEntityID());
				GraphEntity         link       = dataModel.get(hop.getLinkID());
				GraphEntity         toParent   = dataModel.get(hop.getToParentID());
				GraphEntity         toEntity   = dataModel.get(hop.getToEntityID());

				if (Boolean.TRUE.equals(hop.getIsFilterable())) continue; // filtered

				DefaultTreeTableNode member = new DefaultTreeTableNode();
				member.setEntityID(hopID);
				dpNode.add(member);

				member.addData(new TreeTableCell());

				Integer hopStatus  = hop.getHealthStatus();
				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(hopStatus),TopoResource.getIconHealth(hopStatus),hopStatus));

				String s = GuiUtil.getString("TOPO_LABEL_ATTR_DPE_HOP") + " #" + j;
				// Both the label and the sort value come from j, so hops sort by their position
				// along the path.
				member.addData(new TreeTableCellGroup(s,new Integer(j),member));

				if (GraphDebug.isInfoVisible())
				member.addData(new TreeTableCell(hopID.getID()));

				// Each endpoint adds three cells in column order: health, performance, then name
				// with its collation key. The endpoints run from-parent, from-entity, to-parent,
				// to-entity.
				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(fromParent.getHealthStatus()),TopoResource.getIconHealth(fromParent.getHealthStatus()),fromParent.getHealthStatus()));
				Integer perfStatus = fromParent.getPerfStatus();
				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus),TopoResource.getIconPerf(perfStatus),perfStatus));
				member.addData(new TreeTableCellCollatoral(fromParent.getDisplayName(),TopoResource.getSmallIcon(fromParent),fromParent.getCollationKey()));

				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(fromEntity.getHealthStatus()),TopoResource.getIconHealth(fromEntity.getHealthStatus()),fromEntity.getHealthStatus()));
				perfStatus = fromEntity.getPerfStatus();
				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus),TopoResource.getIconPerf(perfStatus),perfStatus));
				member.addData(new TreeTableCellCollatoral(fromEntity.getDisplayName(),TopoResource.getSmallIcon(fromEntity),fromEntity.getCollationKey()));

				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(toParent.getHealthStatus()),TopoResource.getIconHealth(toParent.getHealthStatus()),toParent.getHealthStatus()));
				perfStatus = toParent.getPerfStatus();
				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus),TopoResource.getIconPerf(perfStatus),perfStatus));
				member.addData(new TreeTableCellCollatoral(toParent.getDisplayName(),TopoResource.getSmallIcon(toParent),toParent.getCollationKey()));

				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(toEntity.getHealthStatus()),TopoResource.getIconHealth(toEntity.getHealthStatus()),toEntity.getHealthStatus()));
				perfStatus = toEntity.getPerfStatus();
				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus),TopoResource.getIconPerf(perfStatus),perfStatus));
				member.addData(new TreeTableCellCollatoral(toEntity.getDisplayName(),TopoResource.getSmallIcon(toEntity),toEntity.getCollationKey()));

				// The link health comes last and matches the connection-health column.
				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(link.getHealthStatus()),TopoResource.getIconHealth(link.getHealthStatus()),link.getHealthStatus()));
			}
		}

		// When no path row was added, a placeholder row puts the message in its third cell, which
		// is the group column.
		if (root.getChildCount() == 0) {
		    DefaultTreeTableNode member = new DefaultTreeTableNode();
		    root.add(member);

		    member.addData(new TreeTableCell());
		    member.addData(new TreeTableCell());
		    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_MSG_DPE_002")));
		}

		// restore group node cache post
		applyGroupNodeCachePost();

		// perform reloading tree table model and sorting
		tableModel.reload();
		// The tree model is reloaded before sorting, so the sort sees the rebuilt rows.
		table.sort(null);
	}
	protected void addPerfOverlayColumns() {
		// Rerunning initialize installs a freshly built column model, which brings back every
		// column, including the removed performance columns, at their initial widths.
		initialize();
	}
	public void setOverlayPerfEnabled(boolean b) {

		// Enabling rebuilds the columns only if at least one was removed, so repeated enable calls
		// do nothing.
		if (b) {
			if (removedColumnFromParentPerf != null || removedColumnFromEntityPerf != null
			 || removedColumnToParentPerf   != null || removedColumnToEntityPerf   != null) {
				addPerfOverlayColumns();
				removedColumnFromParentPerf = null; removedColumnFromEntityPerf = null;
				removedColumnToParentPerf   = null; removedColumnToEntityPerf   = null;
			}
		}
		else {
			// Each null check stops a repeated disable call from removing a column again or
			// overwriting the stored column.
			if (removedColumnFromParentPerf == null) removedColumnFromParentPerf = removeColumn("TOPO_LABEL_ATTR_DPE_FROM_PARENT_PERF");
			if (removedColumnFromEntityPerf == null) removedColumnFromEntityPerf = removeColumn("TOPO_LABEL_ATTR_DPE_FROM_ENTITY_PERF");

			if (removedColumnToParentPerf   == null) removedColumnToParentPerf   = removeColumn("TOPO_LABEL_ATTR_DPE_TO_PARENT_PERF");
			if (removedColumnToEntityPerf   == null) removedColumnToEntityPerf   = removeColumn("TOPO_LABEL_ATTR_DPE_TO_ENTITY_PERF");
		}
		table.revalidate();
		table.repaint();
	}
	/** Apply the selection and focus from the controller view to the tabular.
	 *
	 * @param delta encapsulated delta of changes.
	 */
	public boolean applySelection(ControllerView.SelectionDelta delta) {
		// The whole table is rebuilt from the current selection regardless of the delta's
		// contents, and the method always returns false.
		reattach();
		return false;
	}
	/** Create the tree table used for data path hops.
	 */
	protected JTreeTable createDefaultTreeTable() {
		// The base class gets this subclass, so the table uses the hop-specific selection model
		// below.
		return new JTopoTreeTableForDataPathHop(this);
	}
	protected class JTopoTreeTableForDataPathHop extends JTopoTreeTable {
		protected AbstractJTopoTable topoTable;
		/** Create Tree Table for data path hops.
		 */
		public JTopoTreeTableForDataPathHop(AbstractJTopoTable topoTable) {
			super(topoTable);
		}
		/** Create the selection model used for data path hops.
		 */
		protected ListSelectionModel createDefaultSelectionModel() {
			// The returned model's updateSelectionInControllerView is empty, so row selections
			// here stay local to this table.
			return new DefaultTopoTreeTableSelectionModelForDataPathHop(this);
		}
	}
	protected class DefaultTopoTreeTableSelectionModelForDataPathHop extends DefaultTopoTreeTableSelectionModel {
		public DefaultTopoTreeTableSelectionModelForDataPathHop(JTreeTable treeTable) {
			super(treeTable);
		}
		/**
		 *	Update the selection in the ControllerView from the selection in the Tabular.
		 *  For data path hops, never update the selection in the controller view.
		 */
		protected void updateSelectionInControllerView() {
		}
	}
}
