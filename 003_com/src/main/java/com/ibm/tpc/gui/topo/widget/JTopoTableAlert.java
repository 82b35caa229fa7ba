/*
 * Shows alerts as rows of a sortable tree table and links row selection to the graph highlight in
 * both directions. The constructor adds the columns in a fixed order, and reattach must fill each
 * row's cells in that same order. reattach rebuilds the tree from the data model on every call. A
 * plain alert becomes a single row; a policy violation alert becomes a three-level branch of
 * alert, violation and violated entity. Nodes are reused through treeTableNodeH, keyed by entity
 * ID. The selection model turns selected rows into entity IDs for the controller view, and
 * applyHighlight turns incoming highlight deltas back into selected, expanded rows and a scroll
 * position.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation2PolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert2PolicyViolation;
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
import com.syrerio.itsrm.gui.AlertLogTable;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Rectangle;
import java.text.DateFormat;
import java.text.RuleBasedCollator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ListSelectionModel;

/**
 * Topo table with alerts as top level nodes.
 * Policy violation alerts are also treated in a special manner.
 */
public class JTopoTableAlert extends AbstractJTopoTable {

    /**
     * Condition labels read once at class load; reattach indexes this array with each alert's
     * condition value, so every condition must fall inside its bounds.
     */
    private static String[] alertConditionLabels;
    
    /**
     * Base name passed to ResourceBundle.getBundle; its keys have the form "Policy_" plus a policy
     * ID.
     */
    static final String POLICY_RESOURCE_BUNDLE = "com.ibm.tpc.policy.api.resources.PolicyResources";
    /**
     * Cached policy bundle; it stays null until getBundle loads it.
     */
    static ResourceBundle policyResourceBundle = null;
    
    static {
	// Both lookups run once when the class is initialised; if either throws, the stack trace is
	// printed and any field not yet assigned keeps its default.
	try {
	    alertConditionLabels = AlertLogTable.getConditionStrings();
	    
	    // Loads and caches the bundle through the lazy getter, so later getBundle calls return
	    // this instance without loading again.
	    policyResourceBundle = getBundle();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }    
    
    /**
     * Appends the alert columns to the inherited column model; their order fixes the order in
     * which reattach must add cells to every node.
     */
    public JTopoTableAlert() {
        // add the extra columns for alerts
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)
                table.getColumnModel();
        // Running column index; because the debug column is optional, every index after it shifts
        // by one when debug info is visible.
        int i = 0;
        
        // Narrow first column that holds the empty cell used as the tree expander on every row.
        columnModel.addColumn(new TreeTableColumn(
        	i++,
        	"TOPO_LABEL_ATTR_COMMON_MATCH",
        	GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"),
        	10
            ));        
        
        // create a collapsible column group
        columnModel.addColumn(new TreeTableColumnGroup(
            i++,
            GuiUtil.getString("TOPO_LABEL_ATTR_ALERT_CONDITION"),
            250
            ));    
        
        // Added only when debug info is visible; reattach adds a debug cell under the same check,
        // so the cells stay aligned with the columns.
        if (GraphDebug.isInfoVisible()) {
            columnModel.addColumn(new TreeTableColumn(
                    i++,
                    "TOPO_LABEL_ATTR_COMMON_DEBUG",
                    GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"),
                    150
                    ));        
        }
        
    	// Holds the formatted last-triggered time; the same identifier string is used as the
    	// default sort key below.
    	columnModel.addColumn(new TreeTableColumn(
		i++,
		"TOPO_LABEL_ATTR_ALERT_LASTTRIGGERED",
		GuiUtil.getString("TOPO_LABEL_ATTR_ALERT_LASTTRIGGERED"),
        	180
	    ));
    	// For alert rows this column receives the parent label, and for violated entity rows the
    	// entity's parent label.
    	columnModel.addColumn(new TreeTableColumn(
		i++,
		"TOPO_LABEL_ATTR_ALERT_WITHIN",
		GuiUtil.getString("TOPO_LABEL_ATTR_ALERT_WITHIN"),
        	200
	    ));
    	// Receives the resource label of the alert or violated entity.
    	columnModel.addColumn(new TreeTableColumn(
		i++,
		"TOPO_LABEL_ATTR_ALERT_AFFECTED_ENTITY",
		GuiUtil.getString("TOPO_LABEL_ATTR_ALERT_AFFECTED_ENTITY"),
        	200
	    ));
    	// Count and cleared columns are built without a width argument, unlike the other columns.
    	columnModel.addColumn(new TreeTableColumn(
		i++,
		"TOPO_LABEL_ATTR_ALERT_COUNT",
		GuiUtil.getString("TOPO_LABEL_ATTR_ALERT_COUNT")
	    ));
    	columnModel.addColumn(new TreeTableColumn(
		i++,
		"TOPO_LABEL_ATTR_ALERT_ISCLEARED",
		GuiUtil.getString("TOPO_LABEL_ATTR_ALERT_ISCLEARED")
	    ));
    	columnModel.addColumn(new TreeTableColumn(
		i++,
		"TOPO_LABEL_ATTR_ALERT_MESSAGE",
		GuiUtil.getString("TOPO_LABEL_ATTR_ALERT_MESSAGE"),
        	400
	    ));
    	columnModel.addColumn(new TreeTableColumn(
		i++,
		"TOPO_LABEL_ATTR_ALERT_FIRSTTRIGGERED",
		GuiUtil.getString("TOPO_LABEL_ATTR_ALERT_FIRSTTRIGGERED"),
		180
	    ));
    	
        // Group rows are sorted ascending under the "GROUP" identifier, and all other rows by
        // last-triggered time, descending, so the most recently triggered alerts come first.
        table.getSortingRecordForGroup().setIdentifier("GROUP");
        table.getSortingRecordForGroup().setAsc(true);
        table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_ALERT_LASTTRIGGERED");
        table.getSortingRecordForOthers().setAsc(false);
    	

    }

    /**
     * Rebuilds the tree table rows from the alerts in the data model.
     */
    protected void reattach() {
        // The model and root come from the inherited table; the old children are dropped before
        // anything is rebuilt.
        DefaultTreeTableModel        tableModel = (DefaultTreeTableModel)table.getModel();
        DefaultTreeTableNode         root = (DefaultTreeTableNode)tableModel.getRoot();
    
        // clear old data
        root.removeAllChildren();
        
        // With no data model the root is left empty and the method returns before the reload and
        // sort at its end.
        if (dataModel == null) {
            return;
        }
        
        // Brackets the rebuild with applyGroupNodeCachePost at the end; every node attached in
        // between is marked checked.
        applyGroupNodeCachePre();
        
        RuleBasedCollator           collator = (RuleBasedCollator)RuleBasedCollator.getInstance();
 
        // Walks every GraphAlert in the model; each alert yields either a policy violation branch
        // or a single row.
        Enumeration                 enu = dataModel.enumerate(GraphAlert.TYPE);
        DefaultTreeTableNode        group1;
        DefaultTreeTableNode        group2;
        DefaultTreeTableNode        member;
        DateFormat                  formatter;
        Date                        lastTriggered;
        StringBuffer                sb;
        while (enu.hasMoreElements()) {
            GraphAlert              alert = (GraphAlert)enu.nextElement();
            GraphAlert.ID           alertID = (GraphAlert.ID) alert.getEntityID();
            
            // The display name is set before the filter check, so filtered alerts still get their
            // label even though they get no row.
            if(null != alert.getCondition()) {
            	String displayName = alertConditionLabels[alert.getCondition().intValue()];
            	alert.setDisplayName(displayName);
            }

            // Alerts flagged filterable are skipped and get no row in this table.
            if(Boolean.TRUE.equals(alert.getIsFilterable())) {
            	continue;
            }
            
            GraphEntity.ID          resourceID = alert.getResourceID();
            // An alert whose resource is a policy violation alert gets the three-level branch; any
            // other resource gives a plain row.
            if(resourceID instanceof GraphPolicyViolationAlert.ID) {
        	// Looks up the violation alert itself; its own entity ID, not the alert's, is the key
        	// for the violation association below.
        	GraphPolicyViolationAlert pvAlert = (GraphPolicyViolationAlert)dataModel.get(resourceID);
        	GraphPolicyViolationAlert.ID pvAlertID = (GraphPolicyViolationAlert.ID)pvAlert.getEntityID();
        	
        	// A cached node is reused for the same alert ID; clearing its cells and children lets
        	// addData start again at the first column, since cells are matched to columns by
        	// position.
        	group1 = (DefaultTreeTableNode)treeTableNodeH.get(alertID);
        	if (group1 == null) {
                    group1 = new DefaultTreeTableNode();
                    treeTableNodeH.put(alertID, group1);
        	} else {
                    // this guarantees that we have not previous data
                    group1.removeAllData();
                    group1.removeAllChildren();
        	}
        	// Checked and tagged with its ID, so the selection model can map this row back to the
        	// alert.
        	group1.setChecked(true);
        	group1.setEntityID(alertID);
        	root.add(group1);
        	
        	// for one of the columns, add a newly formed TreeTableCell to show the tree node expander             
        	group1.addData(new TreeTableCell());

        	sb = new StringBuffer();
        	
        	// Builds the key from the policy ID, e.g. policy ID 7 gives "Policy_7"; the key must
        	// exist in the bundle, or getString throws MissingResourceException.
        	String policyKey = "Policy_" + (pvAlert.getPolicyID());
        	sb.append(policyResourceBundle.getString(policyKey));
        	sb.append( " ");
        	sb.append(GuiUtil.getString("TOPO_LABEL_ATTR_ALERT_VIOLATED"));
        	
        	String pvAlertDisplayName = sb.toString();
		collator.getCollationKey(pvAlertDisplayName);
        	// The group cell sorts by the violation alert's sorting value rather than by the label
        	// text.
        	group1.addData(new TreeTableCellGroup(pvAlertDisplayName, 
						      pvAlert.getSortingValue(), group1));
                        
                if (GraphDebug.isInfoVisible()) {
                    group1.addData(new TreeTableCell(alertID.getID()));
                }                
                
        	// Uses the default locale's date-time format; a null timestamp gives a cell with null
        	// text and a null Date.
        	formatter = DateFormat.getDateTimeInstance();
        	
        	// Timestamps are Long milliseconds, turned into a Date only when present.
        	lastTriggered = (alert.getLastTriggered() == null) ? null : 
                            new Date(alert.getLastTriggered().longValue());

        	String s = null;
        	if(null != lastTriggered) {
        	    s = formatter.format(lastTriggered);
        	}
        	// The cell keeps the formatted text together with the Date value.
        	group1.addData(new TreeTableCell(s, lastTriggered));                
        	group1.addData(new TreeTableCell(alert.getParentLabel()));
        	group1.addData(new TreeTableCell(alert.getResourceLabel()));
        	group1.addData(new TreeTableCell(alert.getCount()));
        	group1.addData(new TreeTableCell(GraphModelUtilities.getBooleanStr(alert.getIsCleared())));
        	
        	group1.addData(new TreeTableCell(alert.getMessage()));                   
        	
        	Date firstTriggered = (alert.getFirstTriggered() == null) ? null : 
                            new Date(alert.getFirstTriggered().longValue());

        	s = null;
        	if(null != firstTriggered) {
        	    s = formatter.format(firstTriggered);
        	}
        	group1.addData(new TreeTableCell(s, firstTriggered));

        	group1.addData(new TreeTableCell(alert.getReportedBy()));
        	
        	// Each violation linked to the violation alert becomes a child row of the alert's
        	// group node.
        	Enumeration pvEnu = dataModel.associator(GraphPolicyViolationAlert2PolicyViolation.TYPE, pvAlertID);
        	
        	while (pvEnu.hasMoreElements()) {
                    GraphPolicyViolation pv = (GraphPolicyViolation)pvEnu.nextElement();
                    GraphPolicyViolation.ID pvID = (GraphPolicyViolation.ID)pv.getEntityID();
                    // Violation nodes are cached by violation ID and cleared the same way as the
                    // alert node.
                    group2 = (DefaultTreeTableNode)treeTableNodeH.get(pvID);
                    if (group2 == null) {
                        group2 = new DefaultTreeTableNode();
                        treeTableNodeH.put(pvID, group2);
                    } else {
                        // this guarantees that we have not previous data
                        group2.removeAllData();
                        group2.removeAllChildren();
                    }                    
        	    group2.setChecked(true);
        	    group2.setEntityID(pvID);
        	    // Attaches the violation under its alert rather than under the root.
        	    group1.add(group2);

                    group2.addData(new TreeTableCell());
                    
                    // Label is the localised prefix plus the violation's display name.
                    String pvDisplayName = GuiUtil.getString("TOPO_LABEL_ATTR_ALERT_POLICY_VIOLATION") + " " + pv.getDisplayName();
                    
        	    // The sort value is the display name parsed as an Integer, so violations sort
        	    // numerically, e.g. "9" before "10"; a name that is not a decimal number makes
        	    // Integer.valueOf throw NumberFormatException.
        	    group2.addData(new TreeTableCellGroup(pvDisplayName, 
        		         		Integer.valueOf(pv.getDisplayName()), group2));
                    if (GraphDebug.isInfoVisible()) {
                        group2.addData(new TreeTableCell(pvID.getID()));
                    }
                    // Each violated entity of this violation becomes a leaf under the violation
                    // node.
                    Enumeration pvEntityEnu = dataModel.associator(GraphPolicyViolation2PolicyViolatedEntity.TYPE, pvID);
                    while (pvEntityEnu.hasMoreElements()) {
                        GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity)pvEntityEnu.nextElement();
                        GraphPolicyViolatedEntity.ID pvEntityID = (GraphPolicyViolatedEntity.ID)pvEntity.getEntityID();
                        
                        // Entity nodes are cached by entity ID and cleared before reuse, as the
                        // higher levels are.
                        member = (DefaultTreeTableNode)treeTableNodeH.get(pvEntityID);
                        if (member == null) {
                            member = new DefaultTreeTableNode();
                            treeTableNodeH.put(pvEntityID, member);
                        } else {
                            // this guarantees that we have not previous data
                            member.removeAllData();
                            member.removeAllChildren();
                        }                        
                        member.setChecked(true);
                        member.setEntityID(pvEntityID);
                        group2.add(member);
                        member.addData(new TreeTableCell());
                    	// Entity rows repeat the violation's label and sorting value in the group
                    	// column.
                    	member.addData(new TreeTableCellGroup(pvDisplayName, pv.getSortingValue(), member));                        
                        if (GraphDebug.isInfoVisible()) {
                            member.addData(new TreeTableCell(pvEntityID.getID()));
                        } 
                        // Empty cells pad the columns an entity row has no value for: last
                        // triggered here, then count, cleared, message and first triggered below,
                        // while the parent and resource labels fill the within and affected-entity
                        // columns.
                        member.addData(new TreeTableCell());
                        member.addData(new TreeTableCell(pvEntity.getParentLabel()));
                        member.addData(new TreeTableCell(pvEntity.getResourceLabel()));
                        member.addData(new TreeTableCell());
                        member.addData(new TreeTableCell());
                        member.addData(new TreeTableCell());
                        member.addData(new TreeTableCell());                        
                    }
        	}        	
            } else {
        	// a plain alert becomes a single row, sorted by its collation key
        	
        	member = (DefaultTreeTableNode)treeTableNodeH.get(alertID);
        	// Plain alerts use the same cache-or-clear step, attached directly under the root.
        	if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(alertID, member);
        	} else {
                    // this guarantees that we have not previous data
                    member.removeAllData();
                    member.removeAllChildren();
        	}                
        	member.setChecked(true);
        	member.setEntityID(alertID);
        	root.add(member);
        	
        	// for one of the columns, add a newly formed TreeTableCell to show the tree node expander             
        	member.addData(new TreeTableCell());

        	// The name cell pairs the display name set above with the alert's collation key from
        	// the model.
        	member.addData(new TreeTableCellCollatoral(alert.getDisplayName(), alert.getCollationKey()));
               
                if (GraphDebug.isInfoVisible()) {
                    member.addData(new TreeTableCell(alertID.getID()));
                }
        	
        	// From here the cells follow the column order used for the policy alert row, ending
        	// with the first-triggered time.
        	formatter = DateFormat.getDateTimeInstance();
        	
        	lastTriggered = (alert.getLastTriggered() == null) ? null : 
                            new Date(alert.getLastTriggered().longValue());

        	String s = null;
        	if(null != lastTriggered) {
        	    s = formatter.format(lastTriggered);
        	}
        	member.addData(new TreeTableCell(s, lastTriggered));

        	member.addData(new TreeTableCell(alert.getParentLabel()));
        	member.addData(new TreeTableCell(alert.getResourceLabel()));
        	member.addData(new TreeTableCell(alert.getCount()));
        	member.addData(new TreeTableCell(GraphModelUtilities.getBooleanStr(alert.getIsCleared())));
        	
        	member.addData(new TreeTableCell(alert.getMessage()));
        	                   
        	Date firstTriggered = (alert.getFirstTriggered() == null) ? null : 
                            new Date(alert.getFirstTriggered().longValue());

        	s = null;
        	if(null != firstTriggered) {
        	    s = formatter.format(firstTriggered);
        	}
        	member.addData(new TreeTableCell(s, firstTriggered));
            }
        }
        // The model is reloaded only after every node is attached, and the table is sorted once
        // for the whole rebuild.
        applyGroupNodeCachePost();
        tableModel.reload();
    	table.sort(null);
    }
    
    /**
     * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoTable#setAlertList(com.ibm.tpc.gui.topo.widget.AlertList)
     */
    public void setAlertList(AlertList alertList) {
        // "reattach()" does not look at the alertList passed in
        reattach();
    }

    /**
     * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoTable#applySelection(com.ibm.tpc.gui.topo.widget.ControllerView.SelectionDelta)
     */
    public boolean applySelection(ControllerView.SelectionDelta delta) {
        // alerts view should never get selections from other views!!!
        return false;
    }
    
    /**
     * Creates the default <code>JTreeTable</code>
     * @return the default <code>JTreeTable</code>
     */
    protected JTreeTable createDefaultTreeTable() {
        // Supplies the alert-specific tree table so that its selection model, and with it the
        // selection-to-highlight mapping below, is used.
        return new JTopoTreeTableForAlert(this);
    }    


    /**
     * A tree table for the alert table
     */
    protected class JTopoTreeTableForAlert extends JTopoTreeTable {
        /**
         * The topoTable which contains this tree table.
         */
        protected AbstractJTopoTable topoTable;
        
        /**
         * Constructs a <code>JTopoTreeTableForAlert</code>.
         * 
         * @param topoTable
         *            the topoTable which contains this tree table
         */
        public JTopoTreeTableForAlert(AbstractJTopoTable topoTable) {
            // The containing topo table is passed to the superclass constructor.
            super(topoTable);
        }

        /**
         * Creates the default selection model.
         * 
         * @return the default selection model
         */
        protected ListSelectionModel createDefaultSelectionModel() {
            // Makes selection changes in this table go through the alert-aware selection model
            // below.
            return new DefaultTopoTreeTableSelectionModelForAlert(this);
        }        

    }

    /**
     * Selection model that turns selected rows into the graph entities behind them, expanding
     * violation rows into their violated entities and resources.
     */
    protected class DefaultTopoTreeTableSelectionModelForAlert extends DefaultTopoTreeTableSelectionModel {

        /**
         * Constructs a <code>DefaultTopoTreeTableSelectionModelForAlert</code> object.
         * 
         * @param treeTable
         *            the tree table to which this selection model applies
         */
        public DefaultTopoTreeTableSelectionModelForAlert(JTreeTable treeTable) {
            // Binds the selection model to the tree table whose rows it tracks.
            super(treeTable);
        }
        
        
        /**
         * Update the selection in the controllerView.
         */
        protected void updateSelectionInControllerView() {
            // Without a containing topo table there is no controller view to update, so the method
            // returns at once.
            AbstractJTopoTable topoTable = ((JTopoTreeTable)table).getTopoTable();
            if (topoTable == null) {
                return;
            }
            AbstractJTopoTabular tabular = topoTable.getTabular();
            ControllerView controllerView = tabular.getControllerView();
            // The delta starts from the controller's current highlight; removeAll is called before
            // the walk adds IDs, so the IDs added come only from nodes selected now.
            ControllerView.HighlightDelta delta = new ControllerView.HighlightDelta(controllerView.getHighlight());
            delta.removeAll();
            DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
            DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
            // Depth-first walk from the root collecting IDs for every selected node at any level.
            updateSelectionInControllerView_helper(root, delta);
            
            // the last selected row is reported as the clicked entity
            GraphEntity.ID entityID = null;
            // The clicked entity is the node of the last selected row; with no selected rows it
            // stays null.
            int[] selectedRows = table.getSelectedRows();
            if (selectedRows.length > 0) {
                DefaultTreeTableNode node = tableModel.getChild(selectedRows[selectedRows.length-1]);
                entityID = node.getEntityID();
            }
            delta.setClickedEntityID(entityID);
            
            // Hands the finished delta to the controller view.
            controllerView.updateHighlight(delta);
        }
        /**
         * Recursive helper: adds the IDs for this node if it is selected, then visits all children
         * whether or not this node is selected.
         */
        private void updateSelectionInControllerView_helper(DefaultTreeTableNode node, ControllerView.HighlightDelta delta) {
            // Which IDs are added depends on the kind of ID the node carries: alert, violated
            // entity, violation, or any other.
            if (node.isSelected()) {
                AbstractJTopoTable topoTable = ((JTopoTreeTable)table).getTopoTable();
                GraphModel dataModel = topoTable.getDataModel();
                GraphEntity.ID entityID = node.getEntityID();
                // For an alert: its parent, then its resource or, for a violation alert, every
                // violated entity's parent and resource, and finally the alert itself.
                if (entityID instanceof GraphAlert.ID) {
                    // the node is an alert
                    GraphAlert alert = (GraphAlert)dataModel.get(entityID);

                    // get the parent
                    GraphEntity.ID parentID = alert.getParentID();
                    if (parentID != null) {
                        delta.add(parentID);
                    }
                    
                    // the resource may be a policy violation alert
                    GraphEntity.ID resourceID = alert.getResourceID();
                    if (resourceID != null) {
                        // An ordinary resource is added directly.
                        if (!(resourceID instanceof GraphPolicyViolationAlert.ID)) {
                            // add the resource                        
                            if (resourceID != null) {
                                delta.add(resourceID);
                            }
                        } else {
                            // get the associated policy violation        	
                            GraphPolicyViolationAlert pvAlert = (GraphPolicyViolationAlert)
                            					dataModel.get(resourceID);
                            // For a violation alert the highlight covers the entities behind each
                            // of its violations instead of the violation alert's own ID.
                            GraphPolicyViolationAlert.ID pvAlertID = (GraphPolicyViolationAlert.ID)
            					pvAlert.getEntityID();
                            Enumeration pvEnu = dataModel.associator(
                        	GraphPolicyViolationAlert2PolicyViolation.TYPE, pvAlertID);
                            while (pvEnu.hasMoreElements()) {
                                GraphPolicyViolation alertPV = (GraphPolicyViolation)pvEnu.nextElement();
                                GraphPolicyViolation.ID alertPVID = (GraphPolicyViolation.ID) alertPV.getEntityID();
                                Enumeration pvEntityEnu = dataModel.associator(
                        		GraphPolicyViolation2PolicyViolatedEntity.TYPE, alertPVID);
                                while (pvEntityEnu.hasMoreElements()) {
                                    GraphPolicyViolatedEntity violatedEntity = (GraphPolicyViolatedEntity) pvEntityEnu.nextElement();
                                    parentID = violatedEntity.getParentID();
                                    if (parentID != null) {
                                        delta.add(parentID);
                                    }
                                    resourceID = violatedEntity.getResourceID();
                                    if (resourceID != null) {
                                        delta.add(resourceID);
                                    }
                                }                            
                            }                        
                        }
                    }
                    // add the alert itself
                    delta.add(alert.getEntityID());
        	} else if (entityID instanceof GraphPolicyViolatedEntity.ID) {
                    // A violated entity row adds its parent and resource when present, then its
                    // own ID.
                    GraphPolicyViolatedEntity violatedEntity = (GraphPolicyViolatedEntity) dataModel.get(entityID);
                    GraphEntity.ID parentID = violatedEntity.getParentID();
                    if (parentID != null) {
                        delta.add(parentID);
                    }
                    GraphEntity.ID resourceID = violatedEntity.getResourceID();
                    if (resourceID != null) {
                        delta.add(resourceID);
                    }
                    delta.add(violatedEntity.getEntityID());
        	} else if (entityID instanceof GraphPolicyViolation.ID) {
                    // add associated violated entities
                    Enumeration pvEntityEnu = dataModel.associator(
                        GraphPolicyViolation2PolicyViolatedEntity.TYPE, entityID);
                    // A violation row adds each of its violated entities with their parents and
                    // resources; the violation's own ID is not added.
                    while (pvEntityEnu.hasMoreElements()) {
                        GraphPolicyViolatedEntity violatedEntity = (GraphPolicyViolatedEntity) pvEntityEnu.nextElement();
                        GraphEntity.ID parentID = violatedEntity.getParentID();
                        if (parentID != null) {
                            delta.add(parentID);
                        }
                        GraphEntity.ID resourceID = violatedEntity.getResourceID();
                        if (resourceID != null) {
                            delta.add(resourceID);
                        }
                        delta.add(violatedEntity.getEntityID());                        
                    }                    
                } else {
                    // Any other kind of ID is added as it stands.
                    delta.add(entityID);
                }
            }
            // Children are visited even under an unselected parent, so a selected leaf inside an
            // unselected branch still counts.
            if (!node.isLeaf()) {
                Enumeration enu = node.children();
                while (enu.hasMoreElements()) {
                    DefaultTreeTableNode child = (DefaultTreeTableNode) enu.nextElement();
                    updateSelectionInControllerView_helper(child, delta);
                }
            }
        }
    }
    
    /**
     * Apply the highlighted entities
     * 
     * @param delta
     *            the delta of hightlighted entitie to apply to this tabular
     * @return <code>true</code> if this tabular has any of the highlighted
     *         entities; <code>false</code> otherwise
     */
    public boolean applyHighlight(ControllerView.HighlightDelta delta) {
        // Applies removals first, then additions, then scrolls to a chosen match.
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
        
        // remove entities
        Iterator it = delta.iteratorRemove();
        while (it.hasNext()) {
            GraphEntity.ID entityID = (GraphEntity.ID)it.next();
            // getChild by ID returns a Vector of every node carrying that ID; each is deselected.
            Vector resultV = tableModel.getChild(entityID);
            for (int i=0; i < resultV.size(); i++) {
                DefaultTreeTableNode node = (DefaultTreeTableNode)resultV.elementAt(i);
                node.setSelected(false);
            }
            // The result Vector is cleared once it has been used.
            resultV.clear();
        }
        
        // add entities
        it = delta.iteratorAdd();
        // rowToScroll and firstMatch pick the row to scroll to; -1 means no match yet.
        int rowToScroll = -1;
        int currentRow = -1;
        DefaultTreeTableNode firstMatch = null;
        while (it.hasNext()) {
            GraphEntity.ID entityID = (GraphEntity.ID)it.next();
            Vector resultV = tableModel.getChild(entityID);
            for (int i=0; i < resultV.size(); i++) {
                DefaultTreeTableNode node = (DefaultTreeTableNode)resultV.elementAt(i);
                // Each matching node is selected and its ancestors expanded so the row is visible;
                // its row index is read after the expansion.
                node.setSelected(true);
                
                tableModel.expandAllParentTreeNodes(node);                 
                currentRow = node.getRowIndex();
                // Trace: a first match at row 5 sets rowToScroll to 5, which becomes 6 after the
                // per-ID increment; a later match at row 3 replaces it since 3 ≤ 6, while one at
                // row 10 does not.
                if(currentRow <= rowToScroll) {
                    rowToScroll = currentRow;
                    firstMatch = node;
                } else if(rowToScroll == -1){
                    rowToScroll = currentRow;
                    firstMatch = node;
                }
            }
            resultV.clear();
            rowToScroll++;
        }
        
        // Scroll the rectangle to show the first entity selected
        if (firstMatch != null) {
            // The row index is read again here, since expanding nodes for later IDs may have moved
            // this row.
            int rowIndex = firstMatch.getRowIndex();
            Rectangle cellRect = table.getCellRect(rowIndex, 0, true);
            // Scrolls to the first column of that row, including the cell spacing.
            if (cellRect != null) {
                table.scrollRectToVisible(cellRect);
            }
        }
        
        // The return value reports whether this table has a node for the clicked entity.
        GraphEntity.ID clickedEntityID = delta.getClickedEntityID();
        
        Vector resultV = tableModel.getChild(clickedEntityID);
        boolean foundClicking = !resultV.isEmpty();
        resultV.clear();
        // The table data change is fired only when the clicked entity has no row here.
        if (!foundClicking) {
            tableModel.fireTableDataChanged2();
        }
        
        return foundClicking;
    }

    /**
     * @return The resource bundle used to build the string IDs 
     */
    public static ResourceBundle getBundle() {  
        // Loads the bundle for the default locale only while the cached value is null, so a
        // successful load happens once.
        if(policyResourceBundle == null) {
            try {
        	policyResourceBundle = 
        	    ResourceBundle.getBundle(POLICY_RESOURCE_BUNDLE, Locale.getDefault());
        
            } catch(Exception exc) {
        	// A load failure is logged only when debug info is visible, and null is returned.
        	if(GraphDebug.isInfoVisible()) {
        	    GraphDebug.info("JTopoTableAlert, getBundle()" + exc.getMessage());
        	}
            } 
        }
        return policyResourceBundle;
    }
}
