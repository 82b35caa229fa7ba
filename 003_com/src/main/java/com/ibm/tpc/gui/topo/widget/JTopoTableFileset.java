/*
 * Builds a two-level tree table of fileset groups and their filesets from the graph data model,
 * one cell per column on each row. The constructor fixes the column order, adding two debug
 * columns only when GraphDebug.isInfoVisible(), and sets the default sort keys. reattach()
 * rebuilds the tree from scratch on each call, reusing the nodes cached in treeTableNodeH by
 * entity ID, and skips groups and filesets whose change-rover status is inexistent or that are
 * marked filterable. A fileset with a change-rover status gets cells that hold both its current
 * and V2 values, plus a changed flag; other filesets get plain cells. After the rows are built,
 * the group check state is restored, the mouse-motion listener is replaced, and the model is
 * reloaded and sorted.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphFileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesetGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesetGroup2Fileset;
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
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;

public class JTopoTableFileset extends AbstractJTopoTable
{
	/**
	 * Null until the first reattach(); the first removeMouseMotionListener call then gets null,
	 * which Swing ignores.
	 */
	private TopoTableListener motionListener;

	/**
	 * Status codes read from getStatus() and getStatusV2() in reattach() to pick the linked or
	 * unlinked message; any other code leaves the status text empty.
	 */
	private static final int STATUS_LINKED = 1;
	private static final int STATUS_UNLINKED = 0;

	public JTopoTableFileset()
	{
		DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
		// count hands each column its index in the order it is added, so an inserted column shifts
		// every later index.
		int count = 0;
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
		columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));
		// With debug info visible, the two extra columns push every later index up by two:
		// operational status gets index 8 instead of 6.
		if(GraphDebug.isInfoVisible())
		{
			columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
			columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ID", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ID")));
		}
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_EXPORT_PATH", GuiUtil.getString("TOPO_LABEL_ATTR_EXPORT_PATH")));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ENTITY_FILESYSTEM", GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM")));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_FILESET_USEDSPACE", GuiUtil.getString("TOPO_LABEL_ATTR_FILESET_USEDSPACE")));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_FILESET_USEDINODES", GuiUtil.getString("TOPO_LABEL_ATTR_FILESET_USEDINODES")));
		
		// Group rows sort ascending on the "GROUP" identifier, and all other rows sort ascending
		// on the label column's identifier.
		table.getSortingRecordForGroup().setIdentifier("GROUP");
		table.getSortingRecordForGroup().setAsc(true);
		table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
		table.getSortingRecordForOthers().setAsc(true);
	}//end of JTopoTableFileset()

	/**
	 * 覆盖了AbstractJTopoTable.reattach(); 
	 * 专用于Fileset。 
	 */
	@Override
	protected void reattach()
	{
		// The root is emptied before the null check, so a missing data model leaves an empty table
		// rather than stale rows.
		DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
		DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
		root.removeAllChildren();
		if(dataModel == null)
			return;
		//缓存group组的选中状态
		applyGroupNodeCachePre();
		Enumeration<?> groupEnum = dataModel.enumerate(GraphFilesetGroup.TYPE);
		while(groupEnum.hasMoreElements())
		{
			GraphFilesetGroup filesetGroup = (GraphFilesetGroup)groupEnum.nextElement();
			GraphFilesetGroup.ID filesetGroupID = (GraphFilesetGroup.ID)filesetGroup.getEntityID();
			// A skipped group's filesets are skipped as well, because the member loop runs inside
			// this iteration.
			if(GraphModelUtilities.isInexistentCRStatus(filesetGroup.getChangeRoverStatus())
			   || Boolean.TRUE.equals(filesetGroup.getIsFilterable()))
				continue;
			DefaultTreeTableNode group = null;
			// A helper group gets no node of its own: group stays null, so its filesets hang
			// directly under the root and show the NA text in the group column.
			if(Boolean.TRUE.equals(filesetGroup.getIsHelper()) == false)
			{
				// Cached nodes are reused so each entity keeps its node across rebuilds; their old
				// cells and children are cleared first, or the new cells would be appended after
				// the old ones.
				group = (DefaultTreeTableNode)treeTableNodeH.get(filesetGroupID);
				if(group == null)
				{
					group = new DefaultTreeTableNode();
					treeTableNodeH.put(filesetGroupID, group);
				}
				else
				{
					group.removeAllData();
					group.removeAllChildren();
				}
				// Every group node is marked checked here; applyGroupNodeCachePost() at the end
				// then restores the state cached before the rebuild.
				group.setChecked(true);
				group.setEntityID(filesetGroupID);
				root.add(group);
				group.addData(new TreeTableCell());
				if(filesetGroup.getIsAlerted())
					group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
				else
					group.addData(new TreeTableCell());
				addGroupChangeColumn(filesetGroup, group);
				group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(filesetGroup.getHealthStatus()), TopoResource.getIconHealth(filesetGroup.getHealthStatus()), filesetGroup.getHealthStatus()));
				group.addData(new TreeTableCellGroup(filesetGroup.getDisplayName(), filesetGroup.getSortingValue(), group));
			}
			// Enumerates the filesets that GraphFilesetGroup2Fileset links to this group. Each one
			// is filtered by the same two tests as the group.
			Enumeration<?> memberEnum = dataModel.associator(GraphFilesetGroup2Fileset.TYPE, filesetGroupID);
			while(memberEnum.hasMoreElements())
			{
				GraphFileset fileset = (GraphFileset)memberEnum.nextElement();
				GraphFileset.ID filesetID = (GraphFileset.ID)fileset.getEntityID();
				Integer changeRover = fileset.getChangeRoverStatus();
				if(GraphModelUtilities.isInexistentCRStatus(changeRover)
					|| Boolean.TRUE.equals(fileset.getIsFilterable()))
						continue;
				// A fileset node is looked up by its own ID. Its cells and children are cleared
				// before reuse for the same reason as the group node.
				DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH.get(filesetID);
				if(member == null)
				{
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(filesetID, member);					
				}
				else
				{
					member.removeAllData();
					member.removeAllChildren();
				}				
				member.setChecked(true);
				member.setEntityID(filesetID);					
				if(group == null)
					root.add(member);
				else
					group.add(member);			
				// A non-null change-rover status selects the comparison view. Each value cell is
				// built by merge() from the current and V2 values, and its last argument is the
				// hasChanged() result for that pair.
				if(changeRover != null)
				{
					member.addData(new TreeTableCell(null, changeRover, false));
					if(fileset.getIsAlerted())
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false));
					else
						member.addData(new TreeTableCell(null, changeRover, false));
					addChangeOverlayCell(member, changeRover);
					// The health icon and sort value come from the current health status only; the
					// V2 status affects just the merged text and the changed flag.
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(fileset.getHealthStatus()),
														   GraphModelUtilities.getStatusAlias(fileset.getHealthStatusV2()),
														   changeRover),
													 TopoResource.getIconHealth(fileset.getHealthStatus()),
													 fileset.getHealthStatus(),
													 changeRover,
													 hasChanged(fileset.getHealthStatus(), fileset.getHealthStatusV2())));
					if(group == null)
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover, false));
					else
						member.addData(new TreeTableCellGroup(filesetGroup.getDisplayName(), filesetGroup.getSortingValue(), member, changeRover, false));
					// The merged label is cast to String because TreeTableCellCollatoral takes the
					// label as a String; sorting uses the current collation key.
					member.addData(new TreeTableCellCollatoral((String)merge(fileset.getDisplayName(), fileset.getDisplayNameV2(), changeRover),
															   fileset.getCollationKey(),
															   changeRover,
															   hasChanged(fileset.getDisplayName(), fileset.getDisplayNameV2())));
					// Both texts start empty and stay empty for a null status or a code other than
					// 0 or 1. For example, getStatus() of 1 with getStatusV2() of 0 gives the
					// STG9643L and STG9644L messages, so hasChanged() compares two different
					// texts.
					String dStatus = new String();
					String dStatusV2 = new String();
					if (fileset.getStatus()!=null)
					{
						switch(fileset.getStatus())
						{
						case STATUS_UNLINKED:
							dStatus = MessageLog.getMessageNoID("STG9644L");
							break;
						case STATUS_LINKED:
							dStatus = MessageLog.getMessageNoID("STG9643L");
							break;
						}						
					}	
					if (fileset.getStatusV2()!=null)
					{
						switch(fileset.getStatusV2())
						{
						case STATUS_UNLINKED:
							dStatusV2 = MessageLog.getMessageNoID("STG9644L");
							break;
						case STATUS_LINKED:
							dStatusV2 = MessageLog.getMessageNoID("STG9643L");
							break;
						}						
					}	
					
					member.addData(new TreeTableCell(merge(dStatus, dStatusV2, changeRover),
							                         changeRover,
							                         hasChanged(dStatus, dStatusV2)));
					member.addData(new TreeTableCell(merge(fileset.getPath(), fileset.getPathV2(), changeRover),
													 changeRover, hasChanged(fileset.getPath(), fileset.getPathV2())));
					member.addData(new TreeTableCell(merge(fileset.getFilesystem(), fileset.getFilesystemV2(), changeRover),
													 changeRover, hasChanged(fileset.getFilesystem(), fileset.getFilesystemV2())));
					// Space is converted to MB text before merging, but hasChanged() compares the
					// raw values, so the flag does not depend on how the text is rounded.
					member.addData(new TreeTableCell(merge(GraphModelUtilities.byte2MBString(fileset.getUsedSpace()),
														   GraphModelUtilities.byte2MBString(fileset.getUsedSpaceV2()),
														   changeRover),
													 changeRover,
													 hasChanged(fileset.getUsedSpace(), fileset.getUsedSpaceV2())));
					member.addData(new TreeTableCell(merge(GraphModelUtilities.byte2ByteString(fileset.getUsedINodes()),
														   GraphModelUtilities.byte2ByteString(fileset.getUsedINodesV2()),
														   changeRover),
													 changeRover,
													 hasChanged(fileset.getUsedINodes(), fileset.getUsedINodesV2())));
					// The debug ID cell is appended after all other cells of the row.
					if(GraphDebug.isInfoVisible())
						member.addData(new TreeTableCell(filesetID.getID()));
				}
				else
				{
					// Without a change-rover status, each column gets a single plain value. The
					// cells are added in the same order as in the branch above.
					member.addData(new TreeTableCell());
					if(fileset.getIsAlerted())
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
					else
						member.addData(new TreeTableCell());
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(fileset.getHealthStatus()), TopoResource.getIconHealth(fileset.getHealthStatus()), fileset.getHealthStatus()));
					if(group == null)
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
					else
						member.addData(new TreeTableCellGroup(filesetGroup.getDisplayName(), filesetGroup.getSortingValue(), member));
					member.addData(new TreeTableCellCollatoral(fileset.getDisplayName(), fileset.getCollationKey()));
					String dStatus = new String();
					if (fileset.getStatus()!=null)
					{
						switch(fileset.getStatus())
						{
						case STATUS_UNLINKED:
							dStatus = MessageLog.getMessageNoID("STG9644L");
							break;
						case STATUS_LINKED:
							dStatus = MessageLog.getMessageNoID("STG9643L");
							break;
						}
					}
					member.addData(new TreeTableCell(dStatus));
					member.addData(new TreeTableCell(fileset.getPath()));
					member.addData(new TreeTableCell(fileset.getFilesystem()));
					member.addData(new TreeTableCell(GraphModelUtilities.byte2MBString(fileset.getUsedSpace())));
					// Unlike the used-space cell above it, the inode cell also keeps the raw count
					// next to its text.
					member.addData(new TreeTableCell(GraphModelUtilities.byte2ByteString(fileset.getUsedINodes()), fileset.getUsedINodes()));
					if(GraphDebug.isInfoVisible())
						member.addData(new TreeTableCell(filesetID.getID()));
				}
			}//end of while
		}//end of while
		// Called once, after every row has its cells.
		setChangeColumn();
		applyGroupNodeCachePost();
		// The listener added by the previous rebuild is removed first, so listeners do not pile up.
		table.removeMouseMotionListener(motionListener);
		// Each rebuild binds a fresh listener to the table.
		motionListener = new TopoTableListener(table);
		table.addMouseMotionListener(motionListener);
		// The model is reloaded so the view picks up the rebuilt tree, and only then sorted, so
		// the new rows are ordered by the sorting records set in the constructor.
		tableModel.reload();
		table.sort(null);

	}//end of reattach
}
