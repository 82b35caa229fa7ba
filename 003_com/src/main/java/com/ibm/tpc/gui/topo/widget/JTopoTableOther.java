/*
 * Builds a tree table of "other" entities from the graph data model. Each group that is shown gets
 * a row, and the entities associated with it sit beneath that row; members of a helper group sit
 * at the top level instead. The constructor fixes the column order and the default sort. reattach
 * rebuilds every row from dataModel, adding each node's cells in exactly that column order. Nodes
 * are reused across rebuilds through treeTableNodeH, keyed by entity ID, and
 * applyGroupNodeCachePre and applyGroupNodeCachePost bracket the rebuild. When an entity carries a
 * change-rover status, its cells merge current and V2 attribute values and flag which of them
 * differ.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellCollatoral;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellGroup;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumnGroup;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

public class JTopoTableOther extends AbstractJTopoTable {
	public JTopoTableOther() {
	    DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();

	    // count gives each column its index in order of addition, starting at 0. The cell list
	    // that reattach builds for each row must follow the same order, because cells are matched
	    // to columns only by position.
	    int count = 0;

	    // 0
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_COMMON_MATCH",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"),
	            10));
	    // 1
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_COMMON_PINNED",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PINNED"),
	            10));

	    // 2
	    TreeTableColumn attributeAlertColumn = new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_COMMON_ALERTED",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
	            10);
	    columnModel.addColumn(attributeAlertColumn);

	    // 3
	    TreeTableColumn attributeChangeColumn = new TreeTableColumn(count++,
	    		"TOPO_LABEL_STATUS_CHANGEROVER_CHANGE",
	            GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"),
	            15);

	    // Column 3 is slightly wider than the other flag columns. Its row cells come from
	    // addGroupChangeColumn and addChangeOverlayCell in reattach.
	    columnModel.addColumn(attributeChangeColumn);
	    // 4
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_COMMON_HEALTH",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"),
	            10));

	    // 5
	    columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));

	    // 6
	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_COMMON_LABEL",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"),
	            150));

	    // 7, only when debug info is visible
	    if (GraphDebug.isInfoVisible()) {
	        // When present, the debug column takes index 7 and pushes vendor through UDP3 to 8
	        // through 14; without it they are 7 through 13. reattach checks the same flag before
	        // adding the row's ID cell, so the cells stay aligned either way.
	        columnModel.addColumn(new TreeTableColumn(
	                count++,
	                "TOPO_LABEL_ATTR_COMMON_DEBUG",
	                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"),
	                150));
	    }

	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_COMMON_VENDOR",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_VENDOR")));

	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_COMMON_MODEL",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MODEL")));

	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_COMMON_TYPE",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TYPE")));

	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_COMMON_SERIAL",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_SERIAL")));

	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_COMMON_UDP1",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP1")));

	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_COMMON_UDP2",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP2")));

	    columnModel.addColumn(new TreeTableColumn(count++,
	    		"TOPO_LABEL_ATTR_COMMON_UDP3",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP3")));

	    // Group rows sort ascending by the GROUP identifier, and other rows sort ascending by the
	    // label column, whose identifier string matches column 6.
	    table.getSortingRecordForGroup().setIdentifier("GROUP");
	    table.getSortingRecordForGroup().setAsc(true);

	    table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
	    table.getSortingRecordForOthers().setAsc(true);
	}

	@Override
	protected void reattach() {
	    DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
	    DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();

	    // The root is cleared before the null check, so a null dataModel leaves an empty table
	    // rather than the previous rows.
	    root.removeAllChildren();

	    if (dataModel == null) {
	        return;
	    }

	    DefaultTreeTableNode group = null;
	    DefaultTreeTableNode member;

	    GraphOther.ID otherID;
	    GraphOtherGroup.ID otherGroupID;

	    // The pre step runs before any node is touched and the post step runs after all rows and
	    // the change column are set, so the two calls bracket the whole rebuild.
	    applyGroupNodeCachePre();

	    Enumeration enu2 = dataModel.enumerate(GraphOtherGroup.TYPE);

	    while (enu2.hasMoreElements()) {
	        GraphOtherGroup otherGroup = (GraphOtherGroup) enu2.nextElement();
	        otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();

	        // A group whose change-rover status counts as inexistent, or that is marked
	        // filterable, is skipped together with all of its members, because the continue comes
	        // before the member loop.
	        if (GraphModelUtilities.isInexistentCRStatus(otherGroup.getChangeRoverStatus())	) continue;
	        if (Boolean.TRUE.equals(otherGroup.getIsFilterable())) continue;

	        // This is reset for each group, so members of a helper group are not attached to the
	        // previous group's node. With group null they are added under the root.
	        group = null;

	        // A helper group gets no row of its own. Its members are still listed, at the top
	        // level, with an NA group cell.
	        if (!Boolean.TRUE.equals(otherGroup.getIsHelper())) { // skip helper group
	            // The cached node for a group ID is reused across rebuilds. Its old cells and
	            // children are cleared so that the cells added below start again at column 0.
	            group = (DefaultTreeTableNode) treeTableNodeH.get(otherGroupID);

	            if (group == null) {
	                group = new DefaultTreeTableNode();
	                treeTableNodeH.put(otherGroupID, group);
	            }
	            else {
	                group.removeAllData();
	                group.removeAllChildren();
	            }

	            group.setChecked(true);

	            group.setEntityID(otherGroupID);
	            root.add(group);

	            // A group row fills only columns 0 through 5. The match and pinned cells are
	            // empty, and the label and attribute columns after the group cell get no data.
	            group.addData(new TreeTableCell()); // addData for id=0
	            group.addData(new TreeTableCell()); // addData for id=1

	            // An alerted group shows the alert text and icon; otherwise an empty cell still
	            // occupies column 2.
	            if (otherGroup.getIsAlerted()) {
	                group.addData(new TreeTableCell(
	                        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
	                        TopoResource.ICON_ALERT_ON,
	                        "TOPO_LABEL_ATTR_COMMON_ALERTED"
	                ));
	            }else {
	            	group.addData(new TreeTableCell()); // addData for id=2
	            }

	            // addGroupChangeColumn supplies the cell for column 3, so the health cell after it
	            // lands in column 4.
	            addGroupChangeColumn(otherGroup, group);

	            group.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(otherGroup.getHealthStatus()),
	                    TopoResource.getIconHealth(otherGroup.getHealthStatus()),
	                    otherGroup.getHealthStatus()
	            ));

	            // The group cell holds the group's display name, its sorting value and the row
	            // node itself.
	            group.addData(new TreeTableCellGroup(otherGroup.getDisplayName(), otherGroup.getSortingValue(), group));
	        }

	        // Members come from this group ID's group-to-other association, which is queried for
	        // helper groups too.
	        Enumeration enu = dataModel.associator(GraphOtherGroup2Other.TYPE, otherGroupID);
	        while (enu.hasMoreElements()) {
	            GraphOther other = (GraphOther) enu.nextElement();
	            otherID = (GraphOther.ID)other.getEntityID();

	            Integer changeRover = other.getChangeRoverStatus();
	            // Members follow the same skip rules as groups, applied to each entity's own
	            // change-rover status and filterable flag.
	            if (GraphModelUtilities.isInexistentCRStatus(changeRover)	) continue;
	            if (Boolean.TRUE.equals(other.getIsFilterable())) continue;
        		// As with groups, the node cached for the entity ID is reused and emptied before
        		// its cells are rebuilt.
        		member = (DefaultTreeTableNode) treeTableNodeH.get(otherID);
	            if (member == null) {
	                member = new DefaultTreeTableNode();
	                treeTableNodeH.put(otherID, member);
	            }
	            else {
	            	member.removeAllData();
	            	member.removeAllChildren();
	            }
	            member.setChecked(true);
	            member.setEntityID(otherID);

	            if (group == null) {
	                root.add(member);
	            }
	            else {
	                group.add(member);
	            }

	            // A non-null change-rover status selects the comparison layout: each cell is
	            // tagged with that status and, where a V2 value exists, with whether it differs
	            // from the current one. A null status uses the plain layout below. Both layouts
	            // add the same cells in the same column order.
	            if (changeRover != null) {
		            // The match and pinned cells carry only the status, with no text and no
		            // changed flag.
		            member.addData(new TreeTableCell(null, changeRover, false));
		            member.addData(new TreeTableCell(null, changeRover, false));

		            if (other.getIsAlerted()) {
		                member.addData(new TreeTableCell(
		                        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
		                        TopoResource.ICON_ALERT_ON,
		                        "TOPO_LABEL_ATTR_COMMON_ALERTED",
		                        changeRover,
		                        false
		                ));
		            }else {
		    	        member.addData(new TreeTableCell(null, changeRover, false));
		            }

	            // addChangeOverlayCell fills column 3 between the alert and health cells.
	            addChangeOverlayCell(member, changeRover);

		        // The health text merges the aliases of the current and V2 statuses. The icon and
		        // value come from the current status only, and the changed flag compares the raw
		        // statuses rather than their aliases.
		        member.addData(new TreeTableCell(
		                merge(GraphModelUtilities.getStatusAlias(other.getHealthStatus()), GraphModelUtilities.getStatusAlias(other.getHealthStatusV2()), changeRover ),
		                TopoResource.getIconHealth(other.getHealthStatus()),
		                other.getHealthStatus(),
		                changeRover,
		                hasChanged(other.getHealthStatus(), other.getHealthStatusV2())
		        ));

	            // A member without a group node shows the NA text in the group column, which keeps
	            // the label cell at column 6.
	            if (group == null) {
		            member.addData(new TreeTableCell(
		                	GuiUtil.getString("TOPO_LABEL_COMMON_NA"),
			                changeRover
		            ));
	            } else {
		            member.addData(new TreeTableCellGroup(otherGroup.getDisplayName(), otherGroup.getSortingValue(), member, changeRover));
	            }
	            // The label cell merges the current and V2 display names, casts merge's result to
	            // String, and keeps the entity's collation key for sorting.
	            member.addData(new TreeTableCellCollatoral(
	            		(String) merge(other.getDisplayName(), other.getDisplayNameV2(), changeRover),
	                    other.getCollationKey(),
	                    changeRover,
	                    hasChanged(other.getDisplayName(), other.getDisplayNameV2())
	            ));
	            // This ID cell matches the optional debug column added by the constructor under
	            // the same flag.
	            if (GraphDebug.isInfoVisible()) {
		            member.addData(new TreeTableCell(otherID.getID()));
	            }
	            // A vendor equal to UNKNOWN in any letter case is shown as the localized unknown
	            // label. The substitution happens on both sides before hasChanged, so the
	            // comparison sees the substituted values.
	            String vendor = other.getVendor();
	            if ("UNKNOWN".equalsIgnoreCase(vendor)){
	            	vendor = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
	            }
	            String vendor2 = other.getVendorV2();
	            if ("UNKNOWN".equalsIgnoreCase(vendor2)){
	            	vendor2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
	            }
	            member.addData(new TreeTableCell(merge(vendor, vendor2, changeRover), changeRover, hasChanged(vendor, vendor2)));

	            String model = other.getModel();
	            if ("UNKNOWN".equalsIgnoreCase(model)){
	            	model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
	            }
	            // The model is compared between the old and V2 values, like the other attributes.
	            String model2 = other.getModelV2();
	            if ("UNKNOWN".equalsIgnoreCase(model2)){
	            	model2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
	            }
	            member.addData(new TreeTableCell(merge(model, model2, changeRover), changeRover, hasChanged(model, model2)));
	            // The type is compared on the raw values but displayed through
	            // GraphModelUtilities.getOtherType.
	            member.addData(new TreeTableCell(merge(GraphModelUtilities.getOtherType(other.getType()), GraphModelUtilities.getOtherType(other.getTypeV2()), changeRover), changeRover, hasChanged(other.getType(), other.getTypeV2())));
	            member.addData(new TreeTableCell(merge(other.getSerialNumber(), other.getSerialNumberV2(), changeRover), changeRover, hasChanged(other.getSerialNumber(), other.getSerialNumberV2())));
	            member.addData(new TreeTableCell(merge(other.getUDP1(), other.getUDP1V2(), changeRover), changeRover, hasChanged(other.getUDP1(), other.getUDP1V2())));
	            member.addData(new TreeTableCell(merge(other.getUDP2(), other.getUDP2V2(), changeRover), changeRover, hasChanged(other.getUDP2(), other.getUDP2V2())));
	            member.addData(new TreeTableCell(merge(other.getUDP3(), other.getUDP3V2(), changeRover), changeRover, hasChanged(other.getUDP3(), other.getUDP3V2())));
	            } else {
			        // The plain layout uses current values only: empty match and pinned cells,
			        // with no status tag and no changed flag.
			        member.addData(new TreeTableCell());
			        member.addData(new TreeTableCell());

		            if (other.getIsAlerted()) {
		                member.addData(new TreeTableCell(
		                        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
		                        TopoResource.ICON_ALERT_ON,
		                        "TOPO_LABEL_ATTR_COMMON_ALERTED"
		                ));
		            }else {
		    	        member.addData(new TreeTableCell());
		            }

		            addChangeOverlayCell(member, changeRover);

			        member.addData(new TreeTableCell(
		                	GraphModelUtilities.getStatusAlias(other.getHealthStatus()),
		                    TopoResource.getIconHealth(other.getHealthStatus()),
		                    other.getHealthStatus()
			        ));

		            if (group == null) {
			            member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
		            } else {
		            	member.addData(new TreeTableCellGroup(otherGroup.getDisplayName(), otherGroup.getSortingValue(), member));
		            }

		            // Only the current display name is shown here, with the same collation key as
		            // in the comparison layout.
		            member.addData(new TreeTableCellCollatoral(other.getDisplayName(), other.getCollationKey()));
		            if (GraphDebug.isInfoVisible()) {
		                member.addData(new TreeTableCell(otherID.getID()));
		            }
		            String vendor = other.getVendor();
		            if ("UNKNOWN".equalsIgnoreCase(vendor)){
		            	vendor = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
		            }
		            member.addData(new TreeTableCell(vendor));
		            String model = other.getModel();
		            if ("UNKNOWN".equalsIgnoreCase(model)){
		            	model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
		            }
		            member.addData(new TreeTableCell(model));
		            member.addData(new TreeTableCell(GraphModelUtilities.getOtherType(other.getType())));
		            member.addData(new TreeTableCell(other.getSerialNumber()));
		            member.addData(new TreeTableCell(other.getUDP1()));
		            member.addData(new TreeTableCell(other.getUDP2()));
		            member.addData(new TreeTableCell(other.getUDP3()));
	        }
	        }
	    }

	    // setChangeColumn runs only after every row exists, followed by the cache post step.
	    setChangeColumn();

	    applyGroupNodeCachePost();

	    // The listener added by an earlier reattach is replaced, so the table keeps only one.
	    for (MouseMotionListener old : table.getMouseMotionListeners()) {
	        // Only TopoTableListener instances are removed; any other mouse-motion listeners on
	        // the table stay.
	        if (old instanceof TopoTableListener) {
	            table.removeMouseMotionListener(old);
	        }
	    }
	    TopoTableListener listener = new TopoTableListener(table);
	    table.addMouseMotionListener(listener);
	    // reload tells the view that the tree under the root was rebuilt, and sort then orders the
	    // new rows.
	    tableModel.reload();
	    table.sort(null);
	}
}
