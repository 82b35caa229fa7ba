/*
 * Builds a tree table with one top-level row for each fabric, computer, switch, storage, SRG and
 * other summary in the data model, in that order, each row showing alert, change, health, a label
 * and a count summary. The constructor sets up the columns once, and reattach rebuilds every row
 * from dataModel. Rows reuse nodes cached in treeTableNodeH by entity ID, so the same node object
 * serves an entity across rebuilds. Each row takes one of two forms: when the summary's
 * changeRover status is non-null, the health, label and count cells combine the plain and V2
 * values through merge and hasChanged; otherwise only the plain values are shown. After the rows
 * are built, reattach refreshes the change column, replaces the mouse-motion listener and reloads
 * the model.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphStorageSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchSummary;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellCollatoral;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;

/**
 * Table overview of the fabric, computer, switch, storage, SRG and other summaries.
 */
public class JTopoTableOverview extends AbstractJTopoTable
{
    /**
     * Holds the listener registered by the most recent reattach so the next call can take it off
     * the table before adding a new one; it stays null until the first reattach.
     */
    private TopoTableListener motionListener;

    /**
     * Builds the column model only; no rows exist until reattach runs. The super() call must leave
     * table set, because the body reads its column model right away.
     */
    public JTopoTableOverview()
    {
        super();

        // The cast requires the superclass's table to use a DefaultTreeTableColumnModel; any other
        // model would throw ClassCastException here, during construction.
        DefaultTreeTableColumnModel columnModel = 
            (DefaultTreeTableColumnModel)table.getColumnModel();

        // set the order of added columns is important
        int count = 0;
        // count supplies each column's index and goes up by one per column, so the order of these
        // calls must match the order in which reattach adds cells to each node: match, alerted,
        // change, health, label, optional debug, summary.
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
        // Each column takes the same resource key twice: once as given, once resolved to display
        // text through GuiUtil.getString. The number at the end differs per column.
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
        // This third column lines up with the slot filled by addChangeOverlayCell in every row
        // that reattach builds.
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
        // The label column is index 4 in both layouts, because the optional debug column is added
        // only after it.
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));
        // The debug column exists only while GraphDebug.isInfoVisible() is true at construction
        // time. reattach checks the same flag before it adds a debug cell, which keeps the cell
        // count per row equal to the column count.
        if (GraphDebug.isInfoVisible()) {
            columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
        }
        // The summary column gets index 6 when the debug column was added and index 5 otherwise,
        // since count has then been raised only five times.
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_SUMMARY", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_SUMMARY"), 300));
    }

    /**
     * Rebuilds all rows from dataModel, reusing cached nodes, then refreshes the change column,
     * swaps the motion listener and reloads the model so the table shows the new rows.
     */
    @Override
    protected void reattach()
    {
        // The cast assumes the superclass's table uses a DefaultTreeTableModel; the same model
        // object is reloaded at the end of this method.
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();

        DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
        // The root is emptied before the dataModel check, so a null model leaves no old rows
        // attached to the root.
        root.removeAllChildren();

        // With no data model, the method returns at once, so setChangeColumn, the listener swap
        // and tableModel.reload() are all skipped for this call.
        if (dataModel == null)
        {
            return;
        }

        // The setting is looked up through the controller chain once per rebuild. Every row below
        // reads the same filteringLevel, so all counts in one pass use the same format.
        TopoSetting setting = tabular.getControllerView().getControllerApp().getTopoSetting();
        // A filteringLevel of zero shows plain totals. Any other value, negative included, puts
        // the abnormal count in front of each total as "abnormal / total".
        int filteringLevel = setting.getFilteringLevel();

        // Each summary type is enumerated in its own loop, so the order of the six loops sets the
        // order of rows under the root: fabrics first, others last.
        Enumeration fabricSummaryEnu = dataModel.enumerate(GraphFabricSummary.TYPE);
        while (fabricSummaryEnu.hasMoreElements()) {
            GraphFabricSummary fabricSummary = (GraphFabricSummary)fabricSummaryEnu.nextElement();
            GraphFabricSummary.ID fabricSummaryID = (GraphFabricSummary.ID)fabricSummary.getEntityID();
            // Nodes are cached by entity ID across calls, so a summary seen in an earlier rebuild
            // gets the same node object back rather than a new one.
            DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH.get(fabricSummaryID);
            if (member == null) {
                member = new DefaultTreeTableNode();
                // A new node is cached right away, so the next reattach finds it and takes the
                // reuse path.
                treeTableNodeH.put(fabricSummaryID, member);
            } else {
                // A reused node still holds the cells from the last rebuild. addData appends, so
                // without this clearing each rebuild would add another full set of cells after the
                // old ones and shift them out of their columns.
                member.removeAllData();
                member.removeAllChildren();
            }
            // Every row built here is marked checked and tagged with its entity ID, whichever
            // branch fills its cells below.
            member.setChecked(true);
            member.setEntityID(fabricSummaryID);

            // The node is attached before its cells are added. The root was emptied at the top of
            // the method, so each summary appears once per enumeration.
            root.add(member);

            // A non-null changeRover selects the form that compares plain and V2 values. A null
            // one selects the plain form, which uses only the plain getters.
            Integer changeRover = fabricSummary.getChangeRoverStatus();
            if (changeRover != null) {
                // The first (match) cell has no text but still carries changeRover, so that column
                // takes part in the same change display as the rest of the row.
                member.addData(new TreeTableCell(null, changeRover, false));

                // An alerted summary gets the localized alert text, the alert-on icon and the key
                // string. Otherwise the column gets an empty cell that still carries changeRover,
                // so the column count stays the same either way.
                if (fabricSummary.getIsAlerted()) {
                    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON,
                        "TOPO_LABEL_ATTR_COMMON_ALERTED",
                        changeRover, false));
                }
                else {
                    member.addData(new TreeTableCell(null, changeRover, false));
                }
                // Called in the third slot to line up with the third column, and called in the
                // null-changeRover branch too, so both row forms fill the same column.
                addChangeOverlayCell(member, changeRover);

                // The text is merge of the plain and V2 status aliases, while the icon and the
                // value both come from the plain health status only. The final flag is hasChanged
                // on the two raw statuses, not on their aliases.
                member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(fabricSummary.getHealthStatus()),
                                    GraphModelUtilities.getStatusAlias(fabricSummary.getHealthStatusV2()), changeRover),
                                        TopoResource.getIconHealth(fabricSummary.getHealthStatus()),
                                        fabricSummary.getHealthStatus(), changeRover, 
                                        hasChanged(fabricSummary.getHealthStatus(), fabricSummary.getHealthStatusV2())));

                // The label cell shows the fixed localized fabrics title together with the
                // summary's collation key. Its changed flag compares the plain and V2 display
                // names, although neither name is what the cell shows.
                member.addData(new TreeTableCellCollatoral(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS"),
                                        fabricSummary.getCollationKey(),
                                        changeRover, 
                                        hasChanged(fabricSummary.getDisplayName(), fabricSummary.getDisplayNameV2())));
                // Added only under the same flag that added the debug column, so with the flag off
                // the next cell lands in the summary column.
                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(fabricSummaryID.getID()));
                }

                // fabric
                int totalFabric = fabricSummary.getNumOfFabrics();
                // unfilteredlFabric stays 0 and is used only when filteringLevel is non-zero. In
                // that case it holds the abnormal fabric count, which goes in front of the total.
                int unfilteredlFabric = 0;
                String countStrFabric = "" + totalFabric;
                // Example: with 10 fabrics, 3 of them abnormal, and a non-zero level,
                // countStrFabric goes from "10" to "3 / 10". At level 0 it stays "10".
                if (filteringLevel != 0) {
                    unfilteredlFabric = fabricSummary.getNumOfAbnormalFabrics();
                    countStrFabric = unfilteredlFabric + " / " + countStrFabric;
                }
                // The singular word is used only when the total is exactly 1, so totals of 0 and 2
                // both take the plural key. The abnormal count never affects this choice.
                String countStrFullFabric = countStrFabric + " " + (totalFabric == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS"));

                // vfabric
                int totalVirtualFabric = fabricSummary.getNumOfVirtualFabrics();
                // Virtual fabrics follow the same pattern: the total always shows, and the
                // abnormal count goes in front only under a non-zero filtering level.
                int unfilteredVirtualFabric = 0;
                String countStrVirtualFabric = "" + totalVirtualFabric;
                if (filteringLevel != 0) {
                    unfilteredVirtualFabric = fabricSummary.getNumOfAbnormalVirtualFabrics();
                    countStrVirtualFabric = unfilteredVirtualFabric + " / " + countStrVirtualFabric;
                }
                String countStrFullVirtualFabric = countStrVirtualFabric + " " + (totalVirtualFabric == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALFABRIC"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALFABRICS"));

                // fabric v2
                int totalFabric2 = fabricSummary.getNumOfFabricsV2();
                // The V2 counts repeat the plain computation with the V2 getters, giving a second
                // string for merge and hasChanged to compare.
                int unfilteredlFabric2 = 0;
                String countStrFabric2 = "" + totalFabric2;
                if (filteringLevel != 0) {
                    unfilteredlFabric2 = fabricSummary.getNumOfAbnormalFabricsV2();
                    countStrFabric2 = unfilteredlFabric2 + " / " + countStrFabric2;
                }
                String countStrFullFabric2 = countStrFabric2 + " " + (totalFabric2 == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS"));

                // vfabric v2
                int totalVirtualFabric2 = fabricSummary.getNumOfVirtualFabricsV2();
                // Built the same way as the plain virtual fabric count, from the V2 getters.
                int unfilteredVirtualFabric2 = 0;
                String countStrVirtualFabric2 = "" + totalVirtualFabric2;
                if (filteringLevel != 0) {
                    unfilteredVirtualFabric2 = fabricSummary.getNumOfAbnormalVirtualFabricsV2();
                    countStrVirtualFabric2 = unfilteredVirtualFabric2 + " / " + countStrVirtualFabric2;
                }
                String countStrFullVirtualFabric2 = countStrVirtualFabric2 + " " + (totalVirtualFabric2 == 1 ?
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALFABRIC"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALFABRICS"));
                // Example: 3 abnormal of 10 fabrics and 2 abnormal of 5 virtual fabrics, with
                // filtering on, gives "3 / 10" plus the fabrics word, then " (2 / 5" plus the
                // virtual fabrics word and ")".
                String label = countStrFullFabric + " (" + countStrFullVirtualFabric + ")";
                String label2 = countStrFullFabric2 + " (" + countStrFullVirtualFabric2 + ")";

                // The summary cell takes merge of the two composed labels as its text. Its flag
                // compares the whole strings, so a change in any one count, or in the
                // singular/plural word, marks the cell changed.
                member.addData(new TreeTableCell(merge(label, label2, changeRover), changeRover, hasChanged(label, label2)));
            }
            else {
                // Plain form: the match cell is empty and carries no changeRover.
                member.addData(new TreeTableCell());

                // The alert cell has the same text, icon and key as in the other branch, but no
                // changeRover or changed flag.
                if (fabricSummary.getIsAlerted()) {
                    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON,
                        "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                }
                else {
                    member.addData(new TreeTableCell());
                }
                // changeRover is null in this branch, and it is still passed on so the third
                // column gets its slot filled in both row forms.
                addChangeOverlayCell(member, changeRover);

                // Only the plain health status is used, for the alias text, the icon and the value
                // alike.
                member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(fabricSummary.getHealthStatus()),
                                TopoResource.getIconHealth(fabricSummary.getHealthStatus()),
                                fabricSummary.getHealthStatus()));

                // No changed flag is passed here, since in this branch no V2 display name is
                // compared.
                member.addData(new TreeTableCellCollatoral(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS"),
                                        fabricSummary.getCollationKey()));
                // Same debug check as in the other branch, keeping the cells lined up with the
                // columns.
                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(fabricSummaryID.getID()));
                }

                // fabric
                int totalFabric = fabricSummary.getNumOfFabrics();
                // The plain form repeats the plain fabric and virtual fabric counts exactly and
                // never reads the V2 getters.
                int unfilteredlFabric = 0;
                String countStrFabric = "" + totalFabric;
                if (filteringLevel != 0) {
                    unfilteredlFabric = fabricSummary.getNumOfAbnormalFabrics();
                    countStrFabric = unfilteredlFabric + " / " + countStrFabric;
                }
                String countStrFullFabric = countStrFabric + " " + (totalFabric == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS"));

                // vfabric
                int totalVirtualFabric = fabricSummary.getNumOfVirtualFabrics();
                int unfilteredVirtualFabric = 0;
                String countStrVirtualFabric = "" + totalVirtualFabric;
                if (filteringLevel != 0) {
                    unfilteredVirtualFabric = fabricSummary.getNumOfAbnormalVirtualFabrics();
                    countStrVirtualFabric = unfilteredVirtualFabric + " / " + countStrVirtualFabric;
                }
                String countStrFullVirtualFabric = countStrVirtualFabric + " " + (totalVirtualFabric == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALFABRIC"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALFABRICS"));

                // Same format as label in the other branch, e.g. "10" plus the fabrics word, then
                // " (5" plus the virtual fabrics word and ")" when filtering is off.
                member.addData(new TreeTableCell(countStrFullFabric + " (" + countStrFullVirtualFabric + ")"));
            }
        }

        // Computer summary rows come after all fabric rows and follow the same node reuse and cell
        // order.
        Enumeration computerSummaryEnu = dataModel.enumerate(GraphComputerSummary.TYPE);
        while (computerSummaryEnu.hasMoreElements()) {
            GraphComputerSummary computerSummary = (GraphComputerSummary)computerSummaryEnu.nextElement();
            GraphComputerSummary.ID computerSummaryID = (GraphComputerSummary.ID)computerSummary.getEntityID();
            // Same cache lookup as the fabric loop. If IDs of different summary types were equal,
            // they would share a node.
            DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH.get(computerSummaryID);
            if (member == null) {
                member = new DefaultTreeTableNode();
                treeTableNodeH.put(computerSummaryID, member);
            } else {
                member.removeAllData();
                member.removeAllChildren();
            }
            member.setChecked(true);
            member.setEntityID(computerSummaryID);

            root.add(member);

            // Again, a non-null changeRover selects the plain-versus-V2 form.
            Integer changeRover = computerSummary.getChangeRoverStatus();
            if (changeRover != null) {
                member.addData(new TreeTableCell(null, changeRover, false));

                if (computerSummary.getIsAlerted()) {
                    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON,
                        "TOPO_LABEL_ATTR_COMMON_ALERTED",
                        changeRover, false));
                }
                else {
                    member.addData(new TreeTableCell(null, changeRover, false));
                }
                addChangeOverlayCell(member, changeRover);

                // Health text is merged from the plain and V2 aliases, while the icon and the
                // value stay on the plain status, as in the fabric rows.
                member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(computerSummary.getHealthStatus()),
                                    GraphModelUtilities.getStatusAlias(computerSummary.getHealthStatusV2()), changeRover),
                                    TopoResource.getIconHealth(computerSummary.getHealthStatus()),
                                    computerSummary.getHealthStatus(), changeRover,
                                    hasChanged(computerSummary.getHealthStatus(), computerSummary.getHealthStatusV2())));

                // The label cell uses the computers title and the collation key, flagged by
                // comparing the plain and V2 display names.
                member.addData(new TreeTableCellCollatoral(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"),
                                    computerSummary.getCollationKey(),
                                    changeRover, 
                                    hasChanged(computerSummary.getDisplayName(), computerSummary.getDisplayNameV2())));

                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(computerSummaryID.getID()));
                }

                // computer
                int total = computerSummary.getNumOfComputers();
                // The physical computer total is read as an int, unlike the virtual computer and
                // hypervisor totals below, which come back as Integer and are null-checked.
                int unfiltered = 0;
                String countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = computerSummary.getNumOfAbnormalComputers();
                    countStr = unfiltered + " / " + countStr;
                }
                String countStrFull = countStr + " " + (total == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));

                // computer v2
                int total2 = computerSummary.getNumOfComputersV2();
                // The V2 physical count is built into its own variables because both strings must
                // survive until label2 is composed.
                int unfiltered2= 0;
                String countStr2 = "" + total2;
                if (filteringLevel != 0) {
                    unfiltered2 = computerSummary.getNumOfAbnormalComputersV2();
                    countStr2 = unfiltered2 + " / " + countStr2;
                }
                String countStrFull2 = countStr2 + " " + (total2 == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));

                // vcomputer
                Integer num = computerSummary.getNumOfVirtualComputers();
                // A null virtual computer count is shown as 0 and takes the plural word. The
                // abnormal count is still read from its own getter when filtering is on.
                total = (num != null ? num.intValue() : 0);
                // total, unfiltered and countStr are reused for each later count, so each section
                // resets unfiltered and rebuilds countStr before composing its own string.
                unfiltered = 0;
                countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = computerSummary.getNumOfAbnormalVirtualComputers();
                    countStr = unfiltered + " / " + countStr;
                }
                String virtualCountStrFull = countStr + " " + (total == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTER"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTERS"));

                // vcomputer v2
                num = computerSummary.getNumOfVirtualComputersV2();
                // The V2 virtual computer count reuses the same variables, so virtualCountStrFull
                // must already be built before they are overwritten here.
                total = (num != null ? num.intValue() : 0);
                unfiltered = 0;
                countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = computerSummary.getNumOfAbnormalVirtualComputersV2();
                    countStr = unfiltered + " / " + countStr;
                }
                String virtualCountStrFull2 = countStr + " " + (total == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTER"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTERS"));

                // hypervisor
                num = computerSummary.getNumOfHypervisors();
                // Hypervisor totals get the same null-to-0 rule. Example: a null count with
                // filtering off gives "0" plus the plural hypervisor word.
                total = (num != null ? num.intValue() : 0);
                unfiltered = 0;
                countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = computerSummary.getNumOfAbnormalHypervisors();
                    countStr = unfiltered + " / " + countStr;
                }
                String hypervisorCountStrFull = countStr + " " + (total == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISOR"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISORS"));

                // hypervisor v2
                num = computerSummary.getNumOfHypervisorsV2();
                // The V2 hypervisor count is built the same way; its string goes only into label2.
                total = (num != null ? num.intValue() : 0);
                unfiltered = 0;
                countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = computerSummary.getNumOfAbnormalHypervisorsV2();
                    countStr = unfiltered + " / " + countStr;
                }
                String hypervisorCountStrFull2 = countStr + " " + (total == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISOR"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISORS"));
                // Example with filtering off: 4 computers, 1 virtual computer and 2 hypervisors
                // give "4" plus the computers word, "1" plus the singular virtual computer word,
                // and "2" plus the hypervisors word, joined by ", ".
                String label = countStrFull + ", " + virtualCountStrFull + ", " + hypervisorCountStrFull;
                String label2 = countStrFull2 + ", " + virtualCountStrFull2 + ", " + hypervisorCountStrFull2;
                // merge combines the two three-part labels, and hasChanged compares them as whole
                // strings.
                member.addData(new TreeTableCell(merge(label, label2, changeRover), changeRover, hasChanged(label, label2)));
            }
            else {
                // The plain computer row has empty match and alert-placeholder cells and no change
                // flags.
                member.addData(new TreeTableCell());

                if (computerSummary.getIsAlerted()) {
                    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON,
                        "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                }
                else {
                    member.addData(new TreeTableCell());
                }
                addChangeOverlayCell(member, changeRover);

                // Only the plain health status is used, for the text, the icon and the value.
                member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(computerSummary.getHealthStatus()),
                        TopoResource.getIconHealth(computerSummary.getHealthStatus()),
                        computerSummary.getHealthStatus()));

                member.addData(new TreeTableCellCollatoral(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"),
                                        computerSummary.getCollationKey()));
                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(computerSummaryID.getID()));
                }

                // computer
                int total = computerSummary.getNumOfComputers();
                // The plain form builds the same three counts from the plain getters only, with
                // the same null-to-0 rule for virtual computers and hypervisors.
                int unfiltered = 0;
                String countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = computerSummary.getNumOfAbnormalComputers();
                    countStr = unfiltered + " / " + countStr;
                }
                String countStrFull = countStr + " " + (total == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));

                // vcomputer
                Integer num = computerSummary.getNumOfVirtualComputers();
                total = (num != null ? num.intValue() : 0);
                unfiltered = 0;
                countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = computerSummary.getNumOfAbnormalVirtualComputers();
                    countStr = unfiltered + " / " + countStr;
                }
                String virtualCountStrFull = countStr + " " + (total == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTER"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTERS"));

                // hypervisor
                num = computerSummary.getNumOfHypervisors();
                total = (num != null ? num.intValue() : 0);
                unfiltered = 0;
                countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = computerSummary.getNumOfAbnormalHypervisors();
                    countStr = unfiltered + " / " + countStr;
                }
                String hypervisorCountStrFull = countStr + " " + (total == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISOR"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISORS"));

                // Same ", "-joined format as label in the other branch, built from the plain
                // counts.
                member.addData(new TreeTableCell(countStrFull + ", " + virtualCountStrFull + ", " + hypervisorCountStrFull));
            }
        }

        // Switch summary rows come third.
        Enumeration swSummaryEnu = dataModel.enumerate(GraphSwitchSummary.TYPE);
        while (swSummaryEnu.hasMoreElements()) {
            GraphSwitchSummary swSummary = (GraphSwitchSummary)swSummaryEnu.nextElement();
            GraphSwitchSummary.ID swSummaryID = (GraphSwitchSummary.ID)swSummary.getEntityID();
            DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH.get(swSummaryID);
            if (member == null) {
                member = new DefaultTreeTableNode();
                treeTableNodeH.put(swSummaryID, member);
            } else {
                member.removeAllData();
                member.removeAllChildren();
            }
            member.setChecked(true);
            member.setEntityID(swSummaryID);

            root.add(member);

            // changeRover again decides which form the row takes.
            Integer changeRover = swSummary.getChangeRoverStatus();
            if (changeRover != null) {
                member.addData(new TreeTableCell(null, changeRover, false));

                if (swSummary.getIsAlerted()) {
                    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON,
                        "TOPO_LABEL_ATTR_COMMON_ALERTED",
                        changeRover, false));
                }
                else {
                    member.addData(new TreeTableCell(null, changeRover, false));
                }
                addChangeOverlayCell(member, changeRover);

                // The health cell follows the same rule: merged alias text, plain-status icon and
                // value, and a flag from comparing the raw statuses.
                member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(swSummary.getHealthStatus()),
                                    GraphModelUtilities.getStatusAlias(swSummary.getHealthStatusV2()), changeRover),
                                    TopoResource.getIconHealth(swSummary.getHealthStatus()), swSummary.getHealthStatus(),
                                    changeRover, hasChanged(swSummary.getHealthStatus(), swSummary.getHealthStatusV2())));

                // The label cell uses the switches title; its flag compares the plain and V2
                // display names.
                member.addData(new TreeTableCellCollatoral(GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES"),
                                        swSummary.getCollationKey(),
                                        changeRover, 
                                        hasChanged(swSummary.getDisplayName(), swSummary.getDisplayNameV2())));

                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(swSummaryID.getID()));
                }

                // switch
                int total = swSummary.getNumOfSwitches();
                // The switch count follows the same abnormal-over-total rule. Example: 0 switches
                // with filtering on gives "0 / 0" plus the plural switch word.
                int unfiltered = 0;
                String countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = swSummary.getNumOfAbnormalSwitches();
                    countStr = unfiltered + " / " + countStr;
                }
                String countStrFull = countStr + " " + (total == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES"));

                // switch v2
                int total2 = swSummary.getNumOfSwitchesV2();
                // The V2 switch count supplies the second string for merge and hasChanged.
                int unfiltered2 = 0;
                String countStr2 = "" + total2;
                if (filteringLevel != 0) {
                    unfiltered2 = swSummary.getNumOfAbnormalSwitchesV2();
                    countStr2 = unfiltered2 + " / " + countStr2;
                }
                String countStrFull2 = countStr2 + " " + (total2 == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES"));

                // In this branch the summary has switch counts only; no virtual switch count is
                // read or shown.
                member.addData(new TreeTableCell(merge(countStrFull, countStrFull2, changeRover), changeRover,
                    hasChanged(countStrFull, countStrFull2)));
            }
            else {
                // The plain switch row starts with an empty match cell.
                member.addData(new TreeTableCell());

                if (swSummary.getIsAlerted()) {
                    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON,
                        "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                }
                else {
                    member.addData(new TreeTableCell());
                }
                addChangeOverlayCell(member, changeRover);

                // The health text, icon and value all come from the plain status.
                member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(swSummary.getHealthStatus()),
                        TopoResource.getIconHealth(swSummary.getHealthStatus()),
                        swSummary.getHealthStatus()));

                member.addData(new TreeTableCellCollatoral(GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES"),
                                        swSummary.getCollationKey()));
                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(swSummaryID.getID()));
                }

                // switch
                int total = swSummary.getNumOfSwitches();
                // The physical switch total is read as an int, so it needs no null handling.
                int unfiltered = 0;
                String countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = swSummary.getNumOfAbnormalSwitches();
                    countStr = unfiltered + " / " + countStr;
                }
                String countStrFull = countStr + " " + (total == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES"));

                // vswitch
                Integer num = swSummary.getNumOfVirtualSwitches();
                // The virtual switch count is Integer and shown as 0 when null. It appears only in
                // this plain branch, after the physical switch count.
                total = (num != null ? num.intValue() : 0);
                unfiltered = 0;
                countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = swSummary.getNumOfAbnormalVirtualSwitches();
                    countStr = unfiltered + " / " + countStr;
                }
                String virtualCountStrFull = countStr + " " + (total == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALSWITCH"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALSWITCHES"));

                // Example with filtering on: 2 abnormal of 6 switches and none of 3 virtual
                // switches gives "2 / 6" plus the switches word, then ", 0 / 3" plus the virtual
                // switches word.
                member.addData(new TreeTableCell(countStrFull + ", " + virtualCountStrFull));
            }
        }

        // Storage summary rows come fourth.
        Enumeration storageSummaryEnu = dataModel.enumerate(GraphStorageSummary.TYPE);
        while (storageSummaryEnu.hasMoreElements()) {
            GraphStorageSummary storageSummary = (GraphStorageSummary)storageSummaryEnu.nextElement();
            GraphStorageSummary.ID storageSummaryID = (GraphStorageSummary.ID)storageSummary.getEntityID();
            DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH.get(storageSummaryID);
            if (member == null) {
                member = new DefaultTreeTableNode();
                treeTableNodeH.put(storageSummaryID, member);
            } else {
                member.removeAllData();
                member.removeAllChildren();
            }
            member.setChecked(true);
            member.setEntityID(storageSummaryID);

            root.add(member);

            // A non-null changeRover selects the form that compares plain and V2 counts for
            // subsystems and tape libraries.
            Integer changeRover = storageSummary.getChangeRoverStatus();
            if (changeRover != null) {
                member.addData(new TreeTableCell(null, changeRover, false));

                if (storageSummary.getIsAlerted()) {
                    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON,
                        "TOPO_LABEL_ATTR_COMMON_ALERTED", 
                        changeRover, false));
                }
                else {
                    member.addData(new TreeTableCell(null, changeRover, false));
                }
                addChangeOverlayCell(member, changeRover);

                // Health text is merged from both aliases; the icon and the value use the plain
                // status.
                member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(storageSummary.getHealthStatus()),
                                    GraphModelUtilities.getStatusAlias(storageSummary.getHealthStatusV2()), changeRover),
                                    TopoResource.getIconHealth(storageSummary.getHealthStatus()),
                                    storageSummary.getHealthStatus(), changeRover,
                                    hasChanged(storageSummary.getHealthStatus(), storageSummary.getHealthStatusV2())));

                // The label cell uses the storage title with the collation key, flagged by
                // comparing the plain and V2 display names.
                member.addData(new TreeTableCellCollatoral(GuiUtil.getString("TOPO_LABEL_ENTITY_STORAGE"),
                                        storageSummary.getCollationKey(),
                                        changeRover,
                                        hasChanged(storageSummary.getDisplayName(), storageSummary.getDisplayNameV2())));

                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(storageSummaryID.getID()));
                }

                // subsystem
                int totalSubsystem = storageSummary.getNumOfSubsystems();
                // Subsystems use the same abnormal-over-total format and the same
                // singular-only-at-1 rule.
                int unfilteredSubsystem = 0;
                String countStrSubsystem = "" + totalSubsystem;
                if (filteringLevel != 0) {
                    unfilteredSubsystem = storageSummary.getNumOfAbnormalSubsystems();
                    countStrSubsystem = unfilteredSubsystem + " / " + countStrSubsystem;
                }
                String countStrFullSubsystem = countStrSubsystem + " " + (totalSubsystem == 1 ?
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS"));

                // tape library
                int totalTapeLibrary = (!GuiMain.enableDeviceManagement ? 0 : 
                    storageSummary.getNumOfTapeLibraries().intValue());
                // The tape library getters, and their intValue() calls, run only when
                // GuiMain.enableDeviceManagement is true; otherwise the total is fixed at 0 and
                // the getters are never called.
                int unfilteredTapeLibrary = 0;
                String countStrTapeLibrary = "" + totalTapeLibrary;
                if (filteringLevel != 0) {
                    // The same flag guards the abnormal tape library count, so with device
                    // management off and filtering on, countStrTapeLibrary is "0 / 0".
                    unfilteredTapeLibrary = (!GuiMain.enableDeviceManagement ? 0 : 
                        storageSummary.getNumOfAbnormalTapeLibraries().intValue());
                    countStrTapeLibrary = unfilteredTapeLibrary + " / " + countStrTapeLibrary;
                }
                // With device management off, the tape library string is empty whatever was
                // computed above.
                String countStrFullTapeLibrary = (!GuiMain.enableDeviceManagement ? "" : 
                    countStrTapeLibrary + " " + (totalTapeLibrary == 1 ? 
                    GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"):
                    GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARIES")));
                // Example: with device management off, label is just the subsystem part, such as
                // "5" plus the subsystems word. With it on, ", 1" plus the singular tape library
                // word is appended.
                String label = (!GuiMain.enableDeviceManagement ? countStrFullSubsystem: 
                    countStrFullSubsystem + ", " + countStrFullTapeLibrary);

                // subsystem v2
                int totalSubsystem2 = storageSummary.getNumOfSubsystemsV2();
                // The V2 subsystem count is built the same way from the V2 getters.
                int unfilteredSubsystem2 = 0;
                String countStrSubsystem2 = "" + totalSubsystem2;
                if (filteringLevel != 0) {
                    unfilteredSubsystem2 = storageSummary.getNumOfAbnormalSubsystemsV2();
                    countStrSubsystem2 = unfilteredSubsystem2 + " / " + countStrSubsystem2;
                }
                String countStrFullSubsystem2 = countStrSubsystem2 + " " + (totalSubsystem2 == 1 ?
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS"));

                // tape library v2
                int totalTapeLibrary2 = (!GuiMain.enableDeviceManagement ? 0 : 
                    storageSummary.getNumOfTapeLibrariesV2().intValue());
                // The V2 tape library count follows the same device management guard, so both
                // labels include or leave out tape libraries together.
                int unfilteredTapeLibrary2 = 0;
                String countStrTapeLibrary2 = "" + totalTapeLibrary2;
                if (filteringLevel != 0) {
                    unfilteredTapeLibrary2 = (!GuiMain.enableDeviceManagement ? 0 : 
                        storageSummary.getNumOfAbnormalTapeLibrariesV2().intValue());
                    countStrTapeLibrary2 = unfilteredTapeLibrary2 + " / " + countStrTapeLibrary2;
                }
                String countStrFullTapeLibrary2 = (!GuiMain.enableDeviceManagement ? "" : 
                    countStrTapeLibrary2 + " " + (totalTapeLibrary2 == 1 ? 
                    GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"):
                    GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARIES")));
                // label2 takes the same shape as label, which keeps merge and hasChanged comparing
                // like with like.
                String label2 = (!GuiMain.enableDeviceManagement ? countStrFullSubsystem2:
                    countStrFullSubsystem2 + ", " + countStrFullTapeLibrary2);

                // The summary cell is merged and flagged from the two storage labels as whole
                // strings.
                member.addData(new TreeTableCell(merge(label, label2, changeRover), changeRover, hasChanged(label, label2)));
            }
            else {
                // The plain storage row starts with an empty match cell.
                member.addData(new TreeTableCell());

                if (storageSummary.getIsAlerted()) {
                    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON,
                        "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                }
                else {
                    member.addData(new TreeTableCell());
                }
                addChangeOverlayCell(member, changeRover);

                // The health text, icon and value come from the plain status alone.
                member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(storageSummary.getHealthStatus()),
                        TopoResource.getIconHealth(storageSummary.getHealthStatus()),
                        storageSummary.getHealthStatus()));

                member.addData(new TreeTableCellCollatoral(GuiUtil.getString("TOPO_LABEL_ENTITY_STORAGE"),
                                        storageSummary.getCollationKey()));

                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(storageSummaryID.getID()));
                }

                // subsystem
                int totalSubsystem = storageSummary.getNumOfSubsystems();
                // The plain form computes only the plain subsystem and tape library counts, under
                // the same guards.
                int unfilteredSubsystem = 0;
                String countStrSubsystem = "" + totalSubsystem;
                if (filteringLevel != 0) {
                    unfilteredSubsystem = storageSummary.getNumOfAbnormalSubsystems();
                    countStrSubsystem = unfilteredSubsystem + " / " + countStrSubsystem;
                }
                String countStrFullSubsystem = countStrSubsystem + " " + (totalSubsystem == 1 ?
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS"));

                // tape library
                int totalTapeLibrary = (!GuiMain.enableDeviceManagement ? 0 : 
                    storageSummary.getNumOfTapeLibraries().intValue());
                // As above, no tape library getter runs when device management is off.
                int unfilteredTapeLibrary = 0;
                String countStrTapeLibrary = "" + totalTapeLibrary;
                if (filteringLevel != 0) {
                    unfilteredTapeLibrary = (!GuiMain.enableDeviceManagement ? 0 : 
                    storageSummary.getNumOfAbnormalTapeLibraries().intValue());
                    countStrTapeLibrary = unfilteredTapeLibrary + " / " + countStrTapeLibrary;
                }
                String countStrFullTapeLibrary = (!GuiMain.enableDeviceManagement ? "" : 
                    countStrTapeLibrary + " " + (totalTapeLibrary == 1 ? 
                    GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"):
                    GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARIES")));
                // The summary text follows the same device-management rule as label in the other
                // branch.
                member.addData(new TreeTableCell(!GuiMain.enableDeviceManagement ? countStrFullSubsystem:
                    countStrFullSubsystem + ", " + countStrFullTapeLibrary));
            }
        }

        // SRG summary rows come fifth.
        Enumeration srgSummaryEnu = dataModel.enumerate(GraphSRGSummary.TYPE);
        while (srgSummaryEnu.hasMoreElements()) {
            GraphSRGSummary srgSummary = (GraphSRGSummary)srgSummaryEnu.nextElement();
            GraphSRGSummary.ID srgSummaryID = (GraphSRGSummary.ID)srgSummary.getEntityID();
            DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH.get(srgSummaryID);
            if (member == null) {
                member = new DefaultTreeTableNode();
                treeTableNodeH.put(srgSummaryID, member);
            } else {
                member.removeAllData();
                member.removeAllChildren();
            }
            member.setChecked(true);
            member.setEntityID(srgSummaryID);

            root.add(member);

            // changeRover again decides which form the row takes.
            Integer changeRover = srgSummary.getChangeRoverStatus();
            if (changeRover != null) {
                member.addData(new TreeTableCell(null, changeRover, false));

                if (srgSummary.getIsAlerted()) {
                    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON,
                        "TOPO_LABEL_ATTR_COMMON_ALERTED",
                        changeRover, false));
                }
                else {
                    member.addData(new TreeTableCell(null, changeRover, false));
                }
                addChangeOverlayCell(member, changeRover);

                // Health text is merged from both aliases; the icon and the value use the plain
                // status.
                member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(srgSummary.getHealthStatus()),
                                    GraphModelUtilities.getStatusAlias(srgSummary.getHealthStatusV2()), changeRover),
                                        TopoResource.getIconHealth(srgSummary.getHealthStatus()),
                                        srgSummary.getHealthStatus(), changeRover, 
                                        hasChanged(srgSummary.getHealthStatus(), srgSummary.getHealthStatusV2())));

                // The label cell uses the SRGs title with the collation key and a flag from the
                // two display names.
                member.addData(new TreeTableCellCollatoral(GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS"),
                                        srgSummary.getCollationKey(),
                                        changeRover, 
                                        hasChanged(srgSummary.getDisplayName(), srgSummary.getDisplayNameV2())));
                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(srgSummaryID.getID()));
                }

                // srg
                int totalSRG = srgSummary.getNumOfSRGs();
                // SRGs carry one count. Example: 1 SRG with filtering off gives "1" plus the
                // singular SRG word.
                int unfilteredSRG = 0;
                String countStrSRG = "" + totalSRG;
                if (filteringLevel != 0) {
                    unfilteredSRG = srgSummary.getNumOfAbnormalSRGs();
                    countStrSRG = unfilteredSRG + " / " + countStrSRG;
                }
                String countStrFullSRG = countStrSRG + " " + (totalSRG == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SRG"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS"));

                // srg v2
                int totalSRG2 = srgSummary.getNumOfSRGsV2();
                // The V2 SRG count supplies the second string for merge and hasChanged.
                int unfilteredSRG2 = 0;
                String countStrSRG2 = "" + totalSRG2;
                if (filteringLevel != 0) {
                    unfilteredSRG2 = srgSummary.getNumOfAbnormalSRGsV2();
                    countStrSRG2 = unfilteredSRG2 + " / " + countStrSRG2;
                }
                String countStrFullSRG2 = countStrSRG2 + " " + (totalSRG2 == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SRG"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS"));

                // The summary cell holds only the merged SRG count strings.
                member.addData(new TreeTableCell(merge(countStrFullSRG, countStrFullSRG2, changeRover), changeRover,
                    hasChanged(countStrFullSRG, countStrFullSRG2)));
            }
            else {
                // The plain SRG row starts with an empty match cell.
                member.addData(new TreeTableCell());

                if (srgSummary.getIsAlerted()) {
                    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON,
                        "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                }
                else {
                    member.addData(new TreeTableCell());
                }
                addChangeOverlayCell(member, changeRover);

                // The health text, icon and value all come from the plain status.
                member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(srgSummary.getHealthStatus()),
                        TopoResource.getIconHealth(srgSummary.getHealthStatus()), srgSummary.getHealthStatus()));

                member.addData(new TreeTableCellCollatoral(GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS"),
                                        srgSummary.getCollationKey()));

                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(srgSummaryID.getID()));
                }

                // srg
                int totalSRG = srgSummary.getNumOfSRGs();
                // The plain form builds only the plain SRG count.
                int unfilteredSRG = 0;
                String countStrSRG = "" + totalSRG;
                if (filteringLevel != 0) {
                    unfilteredSRG = srgSummary.getNumOfAbnormalSRGs();
                    countStrSRG = unfilteredSRG + " / " + countStrSRG;
                }
                String countStrFullSRG = countStrSRG + " " + (totalSRG == 1 ? 
                    GuiUtil.getString("TOPO_LABEL_ENTITY_SRG"):
                    GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS"));
                // The summary shows just the single SRG count string.
                member.addData(new TreeTableCell(countStrFullSRG));
            }
        }

        // Other summary rows come last.
        Enumeration otherSummaryEnu = dataModel.enumerate(GraphOtherSummary.TYPE);
        while (otherSummaryEnu.hasMoreElements()) {
            GraphOtherSummary otherSummary = (GraphOtherSummary)otherSummaryEnu.nextElement();
            GraphOtherSummary.ID otherSummaryID = (GraphOtherSummary.ID)otherSummary.getEntityID();
            DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH.get(otherSummaryID);
            if (member == null) {
                member = new DefaultTreeTableNode();
                treeTableNodeH.put(otherSummaryID, member);
            } else {
                member.removeAllData();
                member.removeAllChildren();
            }
            member.setChecked(true);
            member.setEntityID(otherSummaryID);

            root.add(member);

            // changeRover decides which form the row takes.
            Integer changeRover = otherSummary.getChangeRoverStatus();
            if (changeRover != null) {
                member.addData(new TreeTableCell(null, changeRover, false));

                if (otherSummary.getIsAlerted()) {
                    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON,
                        "TOPO_LABEL_ATTR_COMMON_ALERTED",
                        changeRover, false));
                }
                else {
                    member.addData(new TreeTableCell(null, changeRover, false));
                }
                addChangeOverlayCell(member, changeRover);

                // Health text is merged from both aliases; the icon and the value use the plain
                // status.
                member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(otherSummary.getHealthStatus()),
                                    GraphModelUtilities.getStatusAlias(otherSummary.getHealthStatusV2()), changeRover),
                                        TopoResource.getIconHealth(otherSummary.getHealthStatus()),
                                        otherSummary.getHealthStatus(), changeRover, 
                                        hasChanged(otherSummary.getHealthStatus(), otherSummary.getHealthStatusV2())));

                // The label cell uses the same other key that later words the counts, with a flag
                // from the two display names.
                member.addData(new TreeTableCellCollatoral(GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"),
                                        otherSummary.getCollationKey(),
                                        changeRover, 
                                        hasChanged(otherSummary.getDisplayName(), otherSummary.getDisplayNameV2())));
                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(otherSummaryID.getID()));
                }

                // other
                int total = otherSummary.getNumOfOthers();
                // Counts follow the same abnormal-over-total format as the other types.
                int unfiltered = 0;
                String countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = otherSummary.getNumOfAbnormalOthers();
                    countStr = unfiltered + " / " + countStr;
                }
                // Both sides of the choice resolve the same key, so the word after the count is
                // the same for any total, e.g. "1" and "7" each take it.
                String countStrFull = countStr + " " + (total == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"));

                // other v2
                int total2 = otherSummary.getNumOfOthersV2();
                // The V2 count is built the same way from the V2 getters.
                int unfiltered2 = 0;
                String countStr2 = "" + total2;
                if (filteringLevel != 0) {
                    unfiltered2 = otherSummary.getNumOfAbnormalOthersV2();
                    countStr2 = unfiltered2 + " / " + countStr2;
                }
                String countStrFull2 = countStr2 + " " + (total2 == 1 ? 
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"):
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"));

                // merge and hasChanged work on the two count strings as whole strings.
                member.addData(new TreeTableCell(merge(countStrFull, countStrFull2, changeRover), changeRover, 
                    hasChanged(countStrFull, countStrFull2)));
            }
            else {
                // The plain other row starts with an empty match cell.
                member.addData(new TreeTableCell());

                if (otherSummary.getIsAlerted()) {
                    member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON,
                        "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                }
                else {
                    member.addData(new TreeTableCell());
                }
                addChangeOverlayCell(member, changeRover);

                // The health text, icon and value come from the plain status.
                member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(otherSummary.getHealthStatus()),
                        TopoResource.getIconHealth(otherSummary.getHealthStatus()),
                        otherSummary.getHealthStatus()));

                member.addData(new TreeTableCellCollatoral(GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"),
                                        otherSummary.getCollationKey()));
                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(otherSummaryID.getID()));
                }

                // Other
                int total = otherSummary.getNumOfOthers();
                // The plain form builds only the plain count string.
                int unfiltered = 0;
                String countStr = "" + total;
                if (filteringLevel != 0) {
                    unfiltered = otherSummary.getNumOfAbnormalOthers();
                    countStr = unfiltered + " / " + countStr;
                }
                String countStrFull = countStr + " " + (total == 1 ? 
                    GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"):
                    GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"));
                // This last addData fills the summary column for the row.
                member.addData(new TreeTableCell(countStrFull));
            }
        }

        // Runs only after every row under the root has been rebuilt for all six summary types.
        setChangeColumn();

        // A new listener is created and registered on each call to reattach(), replacing the
        // previous one.
        table.removeMouseMotionListener(motionListener);
        // The new listener is built with the current table, and its reference is kept in the field
        // so the next reattach can remove it.
        motionListener = new TopoTableListener(table);
        table.addMouseMotionListener(motionListener);

        // Reloading last tells the table's views about the whole rebuilt tree in one step, after
        // all nodes have their cells.
        tableModel.reload();
    }
}
