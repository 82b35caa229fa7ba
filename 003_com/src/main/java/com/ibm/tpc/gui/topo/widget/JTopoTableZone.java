/*
 * Builds and maintains a tree table of the zoning configuration in the graph model, and links that
 * table to the highlight of a controller view. reattach walks fabric, zone set, zone, alias and
 * zone member associations and produces one nested node per visible entity, reusing nodes across
 * rebuilds through treeTableNodeH. While it walks, it keeps a stack of the enclosing group change
 * cells, so the first changed member marks its enclosing groups as modified. applyHighlight turns
 * an incoming highlight delta into node selection and scrolling. The zone-specific selection model
 * goes the other way: it reports the devices and FC ports behind the selected rows back to the
 * controller view.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphAlias;
import com.ibm.tpc.gui.topo.model.bean.GraphAlias2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2Alias;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2ZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;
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

import java.awt.Rectangle;
import java.text.RuleBasedCollator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.ListSelectionModel;

/**
 * Shows zoning rows under fabric, zone set, zone and alias group nodes. The constructor fixes the
 * columns, and the cells that reattach adds to each node follow the same column order.
 */
public class JTopoTableZone extends AbstractJTopoTable {

	/**
	 * Holds the listener installed by the latest reattach, so that the next rebuild can detach it
	 * before it adds a new one.
	 */
	private TopoTableListener mouseMotionListener;

	public JTopoTableZone() {
		super();

		// Each column gets the running index i as it is added. The order here is match, change,
		// group, label, optional debug, entity, FC port, port number, and it must agree with the
		// order of addData calls in reattach.
		DefaultTreeTableColumnModel cm = (DefaultTreeTableColumnModel) table.getColumnModel();
		int i = 0;
		cm.addColumn(new TreeTableColumn(i++, "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil
				.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));

		cm.addColumn(new TreeTableColumn(i++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil
				.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
		cm.addColumn(new TreeTableColumnGroup(i++, GuiUtil
				.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
		cm.addColumn(new TreeTableColumn(i++, "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil
				.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));
		
		// The debug column exists only while debug info is visible. When it is present, every
		// later column index moves up by one, so reattach adds its debug cell under the same
		// condition.
		if (GraphDebug.isInfoVisible())
		cm.addColumn(new TreeTableColumn(i++, "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil
				.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
		cm.addColumn(new TreeTableColumn(i++, "TOPO_LABEL_ATTR_ZONE_ENTITY", GuiUtil
				.getString("TOPO_LABEL_ATTR_ZONE_ENTITY"), 250));
		cm.addColumn(new TreeTableColumn(i++, "TOPO_LABEL_ENTITY_FCPORT", GuiUtil
				.getString("TOPO_LABEL_ENTITY_FCPORT"), 150));
		cm.addColumn(new TreeTableColumn(i++, "TOPO_LABEL_ATTR_FCPORT_PORTNUMBER", GuiUtil
				.getString("TOPO_LABEL_ATTR_FCPORT_PORTNUMBER")));

		// Group rows sort by the record keyed GROUP, ascending. Other rows sort ascending by the
		// zone entity column, which holds the parent device label of each member.
		table.getSortingRecordForGroup().setIdentifier("GROUP");
		table.getSortingRecordForGroup().setAsc(true);
		table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_ZONE_ENTITY");
		table.getSortingRecordForOthers().setAsc(true);
	}

	@Override
	protected void reattach() {
		DefaultTreeTableModel tm = (DefaultTreeTableModel) table.getModel();
		DefaultTreeTableNode root = (DefaultTreeTableNode) tm.getRoot();
		// Every rebuild starts from an empty root. Cached nodes are attached again below only if
		// their entity is still visible.
		root.removeAllChildren();
		// With no model the root stays empty and the method stops before the cache, listener,
		// reload and sort steps.
		if (dataModel == null)
			return;

		// Called before any node is added again, and paired with applyGroupNodeCachePost once the
		// tree is complete.
		applyGroupNodeCachePre();

		// One collator serves the whole rebuild. It gives the collation keys for parent and port
		// labels, so those columns sort by locale collation rules rather than by raw character
		// codes.
		RuleBasedCollator sortForDisplayName = (RuleBasedCollator) RuleBasedCollator.getInstance();

		// change cells of the enclosing group nodes, innermost last
		LinkedList propagateList = new LinkedList();

		// At this level and at every lower one, an entity whose change-rover status counts as
		// inexistent is skipped along with its whole subtree.
		Enumeration fabricEnum = dataModel.enumerate(GraphZoneFabric.TYPE);
		while (fabricEnum.hasMoreElements()) {
			GraphZoneFabric fbrc = (GraphZoneFabric) fabricEnum.nextElement();
			GraphZoneFabric.ID fbrcID = (GraphZoneFabric.ID) fbrc.getEntityID();
			Integer crs = fbrc.getChangeRoverStatus();
			if (!GraphModelUtilities.isInexistentCRStatus(crs)) {
				String entityTypeName = GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC") + ": ";
				String fbrcName = entityTypeName + fbrc.getDisplayName();
				// Nodes are looked up by entity ID so that the same node object is reused across
				// rebuilds. A reused node loses its old cells and children, and everything is
				// filled again from the current model.
				DefaultTreeTableNode fbrcNode = (DefaultTreeTableNode) treeTableNodeH.get(fbrcID);
				if (fbrcNode == null) {
					fbrcNode = new DefaultTreeTableNode();
					treeTableNodeH.put(fbrcID, fbrcNode);
				} else {
					fbrcNode.removeAllData();
					fbrcNode.removeAllChildren();
				}

				fbrcNode.setChecked(true);
				fbrcNode.setEntityID(fbrcID);
				// Only fabric nodes are forced open here. Zone set, zone and alias nodes keep
				// whatever expansion state the reused node had.
				fbrcNode.setExpanded(true);
				root.add(fbrcNode);
				// The first cell fills the match column and is left empty for group rows.
				fbrcNode.addData(new TreeTableCell());

				// the fabric node gets no change overlay cell, only a group
				// change cell that its members may mark as modified
				propagateList.add(this.addGroupChangeColumn(fbrc, fbrcNode));
				// The group cell shows the fabric label, for example "Fabric: " followed by the
				// display name, and sorts by the fabric's sorting value.
				fbrcNode.addData(new TreeTableCellGroup(fbrcName, fbrc.getSortingValue(), fbrcNode));

				// fabric -> zone sets
				Enumeration zset_enum = dataModel.associator(GraphZoneFabric2ZoneSet.TYPE, fbrcID);
				while (zset_enum.hasMoreElements()) {
					GraphZoneSet zset = (GraphZoneSet) zset_enum.nextElement();
					GraphZoneSet.ID zsetID = (GraphZoneSet.ID) zset.getEntityID();
					crs = zset.getChangeRoverStatus();
					if (!GraphModelUtilities.isInexistentCRStatus(crs)) {
						// Null or false active values give an empty prefix. True gives the active
						// label in parentheses followed by a space, so a zone set named Prod that
						// is active reads "(Active) Zone Set: Prod" when the labels read Active
						// and Zone Set.
						String activeStr = (zset.getActive() == null) ? "" : (zset.getActive()
								.booleanValue() == true ? "(" + GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ACTIVE") + ") "
								: "");
						// A zone set with the Orphan scope is shown without the zone set type
						// prefix.
						boolean isOphan = zset.containScope("Orphan");
						if (! isOphan) {
							entityTypeName = GuiUtil.getString("TOPO_LABEL_ENTITY_ZONESET") + ": ";
						} else {
							entityTypeName = "";
						}
						String zsetName = activeStr + entityTypeName + zset.getDisplayName();
						DefaultTreeTableNode zsetNode = (DefaultTreeTableNode) treeTableNodeH.get(zsetID);
						if (zsetNode == null) {
							zsetNode = new DefaultTreeTableNode();
							treeTableNodeH.put(zsetID, zsetNode);
						} else {
							zsetNode.removeAllData();
							zsetNode.removeAllChildren();
						}

						zsetNode.setChecked(true);
						zsetNode.setEntityID(zsetID);
						fbrcNode.add(zsetNode);
						zsetNode.addData(new TreeTableCell());

						// Pushed after the fabric cell. It is popped once all of this zone set's
						// zones are done, so the stack always holds the cells of the current path
						// from fabric downward.
						propagateList.add(this.addGroupChangeColumn(zset, zsetNode));

						// zset->zone
						if (isOphan) {
							zsetNode.addData(new TreeTableCellGroup(zsetName, zset.getSortingValue(), zsetNode));
						} else {
							zsetNode.addData(new TreeTableCellGroup(zsetName, zset.getSortingValue(), zsetNode));
						}

						Enumeration zone_enum = dataModel.associator(GraphZoneSet2Zone.TYPE, zsetID);
						while (zone_enum.hasMoreElements()) {
							GraphZone zone = (GraphZone) zone_enum.nextElement();
							GraphZone.ID zoneID = (GraphZone.ID) zone.getEntityID();
							crs = zone.getChangeRoverStatus();
							if (!GraphModelUtilities.isInexistentCRStatus(crs)) {
								activeStr = (zone.getActive() == null) ? "" : (zone.getActive()
										.booleanValue() == true ? "(" + GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ACTIVE") + ") "
										: "");
								// The zone type prefix is dropped only when the zone set is an
								// orphan and its full label, including any active prefix, equals
								// the orphan aliases label text. Every other zone is labelled with
								// the zone type prefix.
								if (zsetName.equals(GuiUtil.getString("TOPO_LABEL_ENTITY_ORPHANALIASES")) && isOphan) {
									entityTypeName = "";
								} else {
									entityTypeName = GuiUtil.getString("TOPO_LABEL_ENTITY_ZONE") + ": ";
								}
								String zoneName = activeStr + entityTypeName + zone.getDisplayName();
								// The key joins the zone set ID and the zone ID with "+", so a
								// zone listed under two zone sets gets two separate nodes. Both
								// nodes still carry the plain zone ID as their entity ID.
								DefaultTreeTableNode zoneNode = (DefaultTreeTableNode) treeTableNodeH.get(new GraphZone.ID(zsetID + "+" + zoneID));
								if (zoneNode == null) {
									zoneNode = new DefaultTreeTableNode();
									// The key built for put must equal the one used in get above,
									// otherwise the node would never be found again on the next
									// rebuild.
									treeTableNodeH.put(new GraphZone.ID(zsetID + "+" + zoneID), zoneNode);
								} else {
									zoneNode.removeAllData();
									zoneNode.removeAllChildren();
								}

								zoneNode.setChecked(true);
								zoneNode.setEntityID(zoneID);
								zsetNode.add(zoneNode);
								zoneNode.addData(new TreeTableCell());
								propagateList.add(this.addGroupChangeColumn(zone,
										zoneNode));
								zoneNode.addData(new TreeTableCellGroup(zoneName, zone.getSortingValue(), zoneNode));

								// append the zone's aliases as group nodes with their members
								Enumeration alias_enum = dataModel.associator(GraphZone2Alias.TYPE, zoneID);
								while (alias_enum.hasMoreElements()) {
									GraphAlias alias = (GraphAlias) alias_enum.nextElement();
									GraphAlias.ID aliasID = (GraphAlias.ID) alias.getEntityID();
									crs = alias.getChangeRoverStatus();
									if (!GraphModelUtilities.isInexistentCRStatus(crs)) {
										entityTypeName = GuiUtil.getString("TOPO_LABEL_ENTITY_ALIAS") + ": ";
										String aliasName = entityTypeName + alias.getDisplayName();
										// Alias nodes are keyed by the zone set, zone and alias
										// IDs. The same alias therefore gets its own node under
										// each zone that uses it.
										DefaultTreeTableNode aliasNode = (DefaultTreeTableNode) treeTableNodeH.get(new GraphAlias.ID(zsetID + "+" + zoneID + "+" + aliasID));
										if (aliasNode == null) {
											aliasNode = new DefaultTreeTableNode();
											treeTableNodeH.put(new GraphAlias.ID(zsetID + "+" + zoneID + "+" + aliasID), aliasNode);
										} else {
											aliasNode.removeAllData();
											aliasNode.removeAllChildren();
										}

										aliasNode.setChecked(true);
										aliasNode.setEntityID(aliasID);
										zoneNode.add(aliasNode);
										aliasNode.addData(new TreeTableCell());

										// the alias node gets no change overlay cell, only a
										// group change cell that its members may mark as modified
										propagateList.add(this.addGroupChangeColumn(alias,
												aliasNode));
										aliasNode
												.addData(new TreeTableCellGroup(aliasName, alias.getSortingValue(), aliasNode));

										// the first changed member marks all enclosing group nodes as modified
										boolean propageted = false;

										// Members reached through an alias use a four-part key.
										// Their nodes therefore stay apart from the three-part
										// nodes of members attached directly to a zone.
										Enumeration zmem_enum = dataModel.associator(GraphAlias2ZoneMember.TYPE, aliasID);
										while (zmem_enum.hasMoreElements()) {
											GraphZoneMember zmem = (GraphZoneMember) zmem_enum.nextElement();
											GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
											crs = zmem.getChangeRoverStatus();
											if (!GraphModelUtilities.isInexistentCRStatus(crs)) {
												DefaultTreeTableNode zmemNode = (DefaultTreeTableNode) treeTableNodeH.get(new GraphZoneMember.ID(zsetID + "+" + zoneID + "+" + aliasID + "+" + zmemID));
												if (zmemNode == null) {
													zmemNode = new DefaultTreeTableNode();
													treeTableNodeH.put(new GraphZoneMember.ID(zsetID + "+" + zoneID + "+" + aliasID + "+" + zmemID), zmemNode);
												} else {
													zmemNode.removeAllData();
													zmemNode.removeAllChildren();
												}

												zmemNode.setChecked(true);
												zmemNode.setEntityID(zmemID);
												aliasNode.add(zmemNode);
												zmemNode.addData(new TreeTableCell());
												// The returned cell is not pushed onto
												// propagateList, so a member's change cell is never
												// itself the target of propagation.
												this.addGroupChangeColumn(zmem, zmemNode);

												// The member's group column repeats the alias label,
												// so members sort and group under their alias.
												zmemNode.addData(new TreeTableCellGroup(aliasName, alias.getSortingValue(), zmemNode));
												// In this branch the debug cell sits right after the
												// group cell, matching the position of the debug
												// column.
												if (GraphDebug.isInfoVisible())
												zmemNode.addData(new TreeTableCell(zmemID.getID()));

												// The label column shows the member's display name
												// and sorts by the member's own collation key.
												zmemNode.addData(new TreeTableCellCollatoral(zmem.getDisplayName(), zmem.getCollationKey()));
												String entityTypeNameComputer = null;
												// The parent ID type selects a prefix: a switch
												// parent labelled sw01 appears as "Switch (sw01)"
												// when the label reads Switch. A parent of any other
												// type keeps its raw label.
												GraphEntity.ID parentID = zmem.getParentID();
												if (parentID instanceof GraphComputer.ID) {
													entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER");
												} else if (parentID instanceof GraphSwitch.ID) {
													entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH");
												} else if (parentID instanceof GraphSubsystem.ID) {
													entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM");
												} else if (parentID instanceof GraphTapeLibrary.ID) {
													entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY");
												} else if (parentID instanceof GraphOther.ID) {
													entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER");
												}

												String parentName = zmem.getParentLabel();
												if (entityTypeNameComputer != null)
													parentName = entityTypeNameComputer + " (" + parentName + ")";
												zmemNode.addData(new TreeTableCellCollatoral(parentName, sortForDisplayName.getCollationKey(parentName)));
												// A null port label gives a plain empty cell, so the
												// port number still lands in the last column.
												String fcportName = zmem.getFCPortLabel();
												if (fcportName != null)
													zmemNode.addData(new TreeTableCellCollatoral(fcportName, sortForDisplayName.getCollationKey(fcportName)));
												else
													zmemNode.addData(new TreeTableCell());
												zmemNode.addData(new TreeTableCell(zmem.getFCPortPortNumber()));
												// The first changed member of this alias walks every
												// cell on the stack, which are the fabric, zone set,
												// zone and alias cells, and turns each one still in
												// NORMAL mode into MODIFIED. Cells that already show
												// another status keep it. crs is overwritten here,
												// but each following member reads its own status
												// again.
												if (!propageted && GraphModelUtilities.isChangedCRStatus(crs)) {
													for (Iterator iter = propagateList.iterator(); iter.hasNext();) {
														TreeTableCell cell = (TreeTableCell) iter.next();
														crs = GraphModelConstant.STATUS_MODIFIED;
														if (cell.getMode().equals(GraphModelConstant.STATUS_NORMAL)) {
															cell.setAll(TopoResource.getChangeStringValue(crs), TopoResource.getIconChange(crs), crs, crs, this.hasChanged(crs));
														}
													}
													propageted = true;
												}
											}
										}
										
										// Pops the alias cell, so the next alias and the direct
										// members below propagate only to the fabric, zone set and
										// zone cells.
										propagateList.removeLast(); 
									}
								}
								
								// append the zone's direct members
								boolean propageted = false;

								// Direct members of the zone have their own propagation flag, so
								// one changed direct member marks the enclosing groups even if an
								// alias already did.
								Enumeration zmem_enum = dataModel.associator(GraphZone2ZoneMember.TYPE, zoneID);
								while (zmem_enum.hasMoreElements()) {
									GraphZoneMember zmem = (GraphZoneMember) zmem_enum.nextElement();
									GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
									crs = zmem.getChangeRoverStatus();
									if (!GraphModelUtilities.isInexistentCRStatus(crs)) {
										// The three-part key separates this zone's direct member
										// node from the node of the same member under other zones
										// or zone sets.
										DefaultTreeTableNode zmemNode = (DefaultTreeTableNode) treeTableNodeH.get(new GraphZoneMember.ID(zsetID + "+" + zoneID + "+" + zmemID));
										if (zmemNode == null) {
											zmemNode = new DefaultTreeTableNode();
											treeTableNodeH.put(new GraphZoneMember.ID(zsetID + "+" + zoneID + "+" + zmemID), zmemNode);
										} else {
											zmemNode.removeAllData();
											zmemNode.removeAllChildren();
										}

										zmemNode.setChecked(true);
										zmemNode.setEntityID(zmemID);
										if (zoneNode == null)
											root.add(zmemNode);
										else zoneNode.add(zmemNode);

										// A null status builds plain cells. Any other status
										// builds cells that carry the status and show values
										// merged from the current and V2 attributes.
										if (crs == null) {
											zmemNode.addData(new TreeTableCell());
											this.addChangeOverlayCell(zmemNode, crs);

											// The group column shows the zone label, so direct
											// members sort and group under their zone.
											if (zoneNode == null)
												zmemNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
											else zmemNode.addData(new TreeTableCellGroup(zoneName, zone.getSortingValue(), zmemNode));

											zmemNode.addData(new TreeTableCellCollatoral(zmem.getDisplayName(), zmem.getCollationKey()));
											String entityTypeNameComputer = null;
											GraphEntity.ID parentID = zmem.getParentID();
											if (parentID instanceof GraphComputer.ID) {
												entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER");
											} else if (parentID instanceof GraphSwitch.ID) {
												entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH");
											} else if (parentID instanceof GraphSubsystem.ID) {
												entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM");
											} else if (parentID instanceof GraphTapeLibrary.ID) {
												entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY");
											} else if (parentID instanceof GraphOther.ID) {
												entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER");
											}

											String parentName = zmem.getParentLabel();
											if (entityTypeNameComputer != null)
												parentName = entityTypeNameComputer + " (" + parentName + ")";
											zmemNode.addData(new TreeTableCellCollatoral(parentName, sortForDisplayName.getCollationKey(parentName)));
											String fcportName = zmem.getFCPortLabel();

											// In this branch the port label is added even when it
											// is null, while the alias-member branch adds an empty
											// cell for a null label. A null label here reaches
											// getCollationKey directly.
											zmemNode.addData(new TreeTableCellCollatoral(fcportName, sortForDisplayName.getCollationKey(fcportName)));
											zmemNode.addData(new TreeTableCell(zmem.getFCPortPortNumber()));
											if (!propageted && GraphModelUtilities.isChangedCRStatus(crs)) {
												for (Iterator iter = propagateList.iterator(); iter.hasNext();) {
													TreeTableCell cell = (TreeTableCell) iter.next();
													crs = GraphModelConstant.STATUS_MODIFIED;
													if (cell.getMode().equals(GraphModelConstant.STATUS_NORMAL)) {
														cell.setAll(TopoResource.getChangeStringValue(crs), TopoResource.getIconChange(crs), crs, crs, this.hasChanged(crs));
													}
												}
												propageted = true;
											}

										} else {
											// show the merged old and new values of the member
											zmemNode.addData(new TreeTableCell(null, crs, false));
											this.addChangeOverlayCell(zmemNode, crs);

											if (zoneNode == null)
												zmemNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), crs, false));
											else zmemNode.addData(new TreeTableCellGroup(zoneName, zone.getSortingValue(), zmemNode, crs, false));

											String name = zmem.getDisplayName();
											String nameV2 = zmem.getDisplayNameV2();
											// The displayed text is merge of the current and V2
											// names under crs. hasChanged compares the pair to set
											// the cell's changed flag, while sorting still uses
											// the member's collation key.
											zmemNode.addData(new TreeTableCellCollatoral((String) merge(name, nameV2, crs), zmem.getCollationKey(), crs, this.hasChanged(name, nameV2)));
											String entityTypeNameComputer = null;
											GraphEntity.ID parentID = zmem.getParentID();
											if (parentID instanceof GraphComputer.ID) {
												entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER");
											} else if (parentID instanceof GraphSwitch.ID) {
												entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH");
											} else if (parentID instanceof GraphSubsystem.ID) {
												entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM");
											} else if (parentID instanceof GraphTapeLibrary.ID) {
												entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY");
											} else if (parentID instanceof GraphOther.ID) {
												entityTypeNameComputer = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER");
											}

											String parentName = zmem.getParentLabel();
											if (entityTypeNameComputer != null)
												parentName = entityTypeNameComputer + " (" + parentName + ")";
											// The V2 parent label gets the same type prefix as the
											// current label, because the prefix is chosen only
											// from the current parent ID.
											String parentNameV2 = zmem.getParentLabelV2();
											if (entityTypeNameComputer != null)
												parentNameV2 = entityTypeNameComputer + " (" + parentNameV2 + ")";
											// The sort key comes from the current parent label,
											// not from the merged text, so a change does not move
											// the row.
											zmemNode.addData(new TreeTableCellCollatoral((String) merge(parentName, parentNameV2, crs),
													sortForDisplayName.getCollationKey(parentName), crs, this.hasChanged(parentName, parentNameV2)));
											String fcportName = zmem.getFCPortLabel();
											String fcportNameV2 = zmem.getFCPortLabelV2();
											zmemNode.addData(new TreeTableCellCollatoral((String) merge(fcportName, fcportNameV2, crs),
													sortForDisplayName.getCollationKey(fcportName), crs, this.hasChanged(fcportName, fcportNameV2)));
											// The port number is merged and flagged the same way
											// as the text columns.
											zmemNode.addData(new TreeTableCell(merge(zmem.getFCPortPortNumber(), zmem.getFCPortPortNumberV2(), crs), crs, this.hasChanged(
													zmem.getFCPortPortNumber(), zmem.getFCPortPortNumberV2())));

											// Marks the enclosing groups the same way as the alias
											// members, at most once for each zone's direct
											// members.
											if (!propageted && GraphModelUtilities.isChangedCRStatus(crs)) {
												for (Iterator iter = propagateList.iterator(); iter.hasNext();) {
													TreeTableCell cell = (TreeTableCell) iter.next();
													crs = GraphModelConstant.STATUS_MODIFIED;
													if (cell.getMode().equals(GraphModelConstant.STATUS_NORMAL)) {
														cell.setAll(TopoResource.getChangeStringValue(crs), TopoResource.getIconChange(crs), crs, crs, this.hasChanged(crs));
													}
												}
												propageted = true;
											}
										}

										// For direct members the debug cell is appended after the
										// port number cell, in both status branches.
										if (GraphDebug.isInfoVisible())
										zmemNode.addData(new TreeTableCell(zmemID.getID()));
									}
								}
								
								// Pops the zone cell once both its aliases and its direct members
								// are done.
								propagateList.removeLast();
							}
						}
						
						propagateList.removeLast();
					}
				}
				
				// Pops the fabric cell, leaving the stack empty before the next fabric starts.
				propagateList.removeLast();
			}
		}

		// Runs only after every cell exists, so the change column is set over the complete tree.
		this.setChangeColumn();

		applyGroupNodeCachePost();

		// The listener of the previous rebuild is replaced, not kept, so the new one reads the
		// current change column.
		if (mouseMotionListener != null)
			table.removeMouseMotionListener(mouseMotionListener);
		// The new listener is built on the table after this rebuild's cells are in place.
		mouseMotionListener = new TopoTableListener(table);
		table.addMouseMotionListener(mouseMotionListener);
		
		// The model is reloaded before sorting, so the sort works on the rebuilt children.
		tm.reload();
		table.sort(null);
	}

	@Override
	public boolean applySelection(ControllerView.SelectionDelta delta) {
		return false;
	}

	@Override
	protected JTreeTable createDefaultTreeTable() {
		return new JTopoTreeTableForZone(this);
	}

	/**
	 * Differs from its base only in the selection model it creates.
	 */
	protected class JTopoTreeTableForZone extends JTopoTreeTable {

		protected AbstractJTopoTable topoTable;

		public JTopoTreeTableForZone(AbstractJTopoTable topoTable) {
			super(topoTable);
		}

		@Override
		protected ListSelectionModel createDefaultSelectionModel() {
			return new DefaultTopoTreeTableSelectionModelForZone(this);
		}
	}

	/**
	 * Deselects nodes for removed entities, then selects and reveals nodes for added ones. It
	 * scrolls to one of the added nodes and reports whether the clicked entity has any node in
	 * this table.
	 */
	@Override
	public boolean applyHighlight(ControllerView.HighlightDelta delta) {

		DefaultTreeTableModel tm = (DefaultTreeTableModel) table.getModel();

		for (Iterator iter = delta.iteratorRemove(); iter.hasNext();) {
			GraphEntity.ID entityID = (GraphEntity.ID) iter.next();
			// The vector holds every node whose entity ID matches. A zone or member that appears
			// under several parents yields several nodes, and each one is deselected. The vector
			// is emptied after use.
			Vector resultV = tm.getChild(entityID);
			for (int i = 0; i < resultV.size(); i++) {
				DefaultTreeTableNode n = (DefaultTreeTableNode) resultV.elementAt(i);
				n.setSelected(false);
			}
			resultV.clear();
		}

		int rowToScroll = -1, rowCurrent = -1;
		DefaultTreeTableNode firstScrollNode = null;
		for (Iterator iter = delta.iteratorAdd(); iter.hasNext();) {
			GraphEntity.ID entityID = (GraphEntity.ID) iter.next();
			Vector resultV = tm.getChild(entityID);
			for (int i = 0; i < resultV.size(); i++) {
				DefaultTreeTableNode n = (DefaultTreeTableNode) resultV.elementAt(i);
				n.setSelected(true);

				// Parents are expanded before the row index is read, so the index refers to a
				// visible row.
				tm.expandAllParentTreeNodes(n);
				rowCurrent = n.getRowIndex();
				// A node is picked when its row is at or below the running value, or when nothing
				// is picked yet. For example, nodes at rows 7 and 9 for one entity pick row 7, and
				// the later increment makes the value 8. A next entity at row 3 then wins, because
				// 3 <= 8.
				if (rowCurrent <= rowToScroll) {
					rowToScroll = rowCurrent;
					firstScrollNode = n;
				} else if (rowToScroll == -1) {
					rowToScroll = rowCurrent;
					firstScrollNode = n;
				}

			}
			resultV.clear();
			rowToScroll++;
		}

		if (firstScrollNode != null) {
			// The row is read again because expanding parents for later entities can shift the
			// rows of nodes found earlier.
			int row = firstScrollNode.getRowIndex();
			Rectangle r = table.getCellRect(row, 0, true);
			if (r != null)
				table.scrollRectToVisible(r);
		}

		Vector resultV;
		boolean hit;
		GraphEntity.ID clickedID = delta.getClickedEntityID();
		// The clicked entity is looked up the same way. Any matching node counts as a hit.
		resultV = tm.getChild(clickedID);

		hit = !resultV.isEmpty();
		resultV.clear();

		if (!hit) { // the clicked entity is not in this table: refresh it
			// Fires a refresh when the clicked entity has no row here, and false is returned.
			tm.fireTableDataChanged2();
		}

		return hit;
	}

	/**
	 * After each selection change, rebuilds the controller view highlight from scratch using the
	 * devices and ports behind the selected rows.
	 */
	protected class DefaultTopoTreeTableSelectionModelForZone extends DefaultTopoTreeTableSelectionModel {

		public DefaultTopoTreeTableSelectionModelForZone(JTreeTable treeTable) {
			super(treeTable);
		}

		@Override
		protected void updateSelectionInControllerView() {
			AbstractJTopoTable topoTable = ((JTopoTreeTable) table).getTopoTable();
			if (topoTable == null)
				return;
			AbstractJTopoTabular view = topoTable.getTabular();
			ControllerView parent = view.getControllerView();

			// The delta starts from the current highlight and removes all of it. Only what the
			// tree walk adds stays highlighted.
			ControllerView.HighlightDelta highlightDelta = new ControllerView.HighlightDelta(parent.getHighlight());
			highlightDelta.removeAll();
			DefaultTreeTableModel tm = (DefaultTreeTableModel) table.getModel();
			DefaultTreeTableNode node0 = (DefaultTreeTableNode) tm.getRoot();
			updateSelectionInControllerView_helper(node0, highlightDelta);

			GraphEntity.ID clickedID = null;
			// The last selected row decides the clicked entity. With no selection, no clicked ID
			// is set.
			int rows[] = table.getSelectedRows();
			if (rows.length > 0) {
				DefaultTreeTableNode n = tm.getChild(rows[rows.length - 1]);
				clickedID = n.getEntityID();
				highlightDelta.setClickedEntityID(clickedID);
			}
			parent.updateHighlight(highlightDelta);
			return;
		}

		/**
		 * Walks the tree depth first. For each selected node it adds the parent devices and FC
		 * ports of the members that node stands for.
		 */
		private void updateSelectionInControllerView_helper(DefaultTreeTableNode node, ControllerView.HighlightDelta highlightDelta) {

			GraphEntity.ID id = node.getEntityID();
			AbstractJTopoTable topoTable = ((JTopoTreeTable) table).getTopoTable();
			GraphModel model = topoTable.getDataModel();

			if (node.isSelected()) {
				// A selected member adds its parent and FC port directly, whatever its change
				// status, skipping either one when it is null.
				if (id instanceof GraphZoneMember.ID) {
					GraphZoneMember zmem = (GraphZoneMember) model.get(id);
					GraphEntity.ID parentID = zmem.getParentID();
					if (parentID != null)
						highlightDelta.add(parentID);
					GraphFCPort.ID fcportID = zmem.getFCPortID();
					if (fcportID != null)
						highlightDelta.add(fcportID);
				}

				// A selected zone adds the parents and ports of its direct members only, and only
				// those with an existing change status. Members reached through aliases are not
				// added here.
				if (id instanceof GraphZone.ID) {
					Enumeration memberEnum = model.associator(GraphZone2ZoneMember.TYPE, id);
					while (memberEnum.hasMoreElements()) {
						GraphZoneMember zmem = (GraphZoneMember) memberEnum.nextElement();
						GraphEntity.ID parentID = zmem.getParentID();
						if (GraphModelUtilities.isExistingCRStatus(zmem.getChangeRoverStatus())) {
							if (parentID != null)
								highlightDelta.add(parentID);
							GraphFCPort.ID fcportID = zmem.getFCPortID();
							if (fcportID != null)
								highlightDelta.add(fcportID);
						}
					}
				}

				// A selected zone set goes through each of its zones to their direct members and
				// applies the same existing-status filter.
				if (id instanceof GraphZoneSet.ID) {
					GraphZoneSet zset = (GraphZoneSet) model.get(id);
					GraphZoneSet.ID zsetID = (GraphZoneSet.ID) zset.getEntityID();
					Enumeration zoneEnum = model.associator(GraphZoneSet2Zone.TYPE, zsetID);
					while (zoneEnum.hasMoreElements()) {
						GraphZone zone = (GraphZone) zoneEnum.nextElement();
						GraphZone.ID zoneID = (GraphZone.ID) zone.getEntityID();
						Enumeration memberEnum = model.associator(GraphZone2ZoneMember.TYPE, zoneID);
						while (memberEnum.hasMoreElements()) {
							GraphZoneMember zmem = (GraphZoneMember) memberEnum.nextElement();
							GraphEntity.ID parentID = zmem.getParentID();
							if (GraphModelUtilities.isExistingCRStatus(zmem.getChangeRoverStatus())) {
								if (parentID != null)
									highlightDelta.add(parentID);
								GraphFCPort.ID fcportID = zmem.getFCPortID();
								if (fcportID != null)
									highlightDelta.add(fcportID);
							}
						}
					}
				}
			}

			// The walk continues below unselected nodes too, so selected descendants are found
			// under any ancestor.
			if (!node.isLeaf()) {
				Enumeration childEnum = node.children();
				while (childEnum.hasMoreElements()) {
					DefaultTreeTableNode childNode = (DefaultTreeTableNode) childEnum.nextElement();
					updateSelectionInControllerView_helper(childNode, highlightDelta);
				}
			}
		}
	}
}
