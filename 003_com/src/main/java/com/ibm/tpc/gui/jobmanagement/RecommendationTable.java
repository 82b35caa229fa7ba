/*
 * Displays recommendations as a read-only tree table with one row per recommendation of each
 * device, in four columns: severity, device name, message and schedule type. The column indices
 * assigned in the constructor, the order of recommendationColumnNames and the order of addData
 * calls in setVisibleRows all follow the same sequence. That shared order is how callers find a
 * column's model index by name. setVisibleRows rebuilds the root's children from the devices, then
 * reloads and re-sorts the model; the full device array is kept separately for callers.
 */
package com.ibm.tpc.gui.jobmanagement;

import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.JTreeTable;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumnGroup;
import com.ibm.tpc.server.guireq.jobmanagement.Device;
import com.ibm.tpc.server.guireq.jobmanagement.Recommendation;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class RecommendationTable extends JTreeTable {
	private static final long serialVersionUID = 1L;
	/**
	 * Device array set by the owner; RecommendationPanel reads its first element when choosing an
	 * action.
	 */
	private Device[] allDBData;
	/**
	 * Devices last used to build the rows.
	 */
	private Device[] visibleRows;

    // column names
    public static final String RECOMMENDATION_SEVERITY = GuiUtil.getString("JSG0186L");
    public static final String RECOMMENDATION_ENTITY_NAME = GuiUtil.getString("JSG0134L");
    public static final String RECOMMENDATION_MSG = GuiUtil.getString("JSG0185L");
    /**
     * A fixed identifier rather than a localized name, so the panel can find and hide this column
     * by name.
     */
    public static final String RECOMMENDATION_SCHEDULE_TYPE = "schedule_type";
    /**
     * A name's position in this list equals its model column index; for example,
     * indexOf(RECOMMENDATION_SCHEDULE_TYPE) is 3.
     */
    public static ArrayList<String> recommendationColumnNames = new ArrayList<String>();
    static {
        recommendationColumnNames.add(RECOMMENDATION_SEVERITY);
        recommendationColumnNames.add(RECOMMENDATION_ENTITY_NAME);
        recommendationColumnNames.add(RECOMMENDATION_MSG);
        recommendationColumnNames.add(RECOMMENDATION_SCHEDULE_TYPE);
    }


	/**
	 * Creates the columns, using the column names as their identifiers, and sets the initial sort order.
	 */
	public RecommendationTable(RecommendationPanel recommendationPanel) {
        // colCount++ numbers the columns 0 to 3 in the same order as recommendationColumnNames.
        int colCount = 0;
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)
            getColumnModel();
        columnModel.addColumn(new TreeTableColumn(colCount++, RECOMMENDATION_SEVERITY, RECOMMENDATION_SEVERITY, 12));
        columnModel.addColumn(new TreeTableColumnGroup(colCount++, RECOMMENDATION_ENTITY_NAME));
        columnModel.addColumn(new TreeTableColumn(colCount++, RECOMMENDATION_MSG, RECOMMENDATION_MSG));
        columnModel.addColumn(new TreeTableColumn(colCount++, RECOMMENDATION_SCHEDULE_TYPE, RECOMMENDATION_SCHEDULE_TYPE));
        // Rows are sorted ascending by group and otherwise by device name.
        getSortingRecordForGroup().setIdentifier("GROUP");
        getSortingRecordForGroup().setAsc(true);
        getSortingRecordForOthers().setIdentifier(RecommendationTable.RECOMMENDATION_ENTITY_NAME);
        getSortingRecordForOthers().setAsc(true);
        sort();
	}


	/**
	 * Get the value set by the setter method
	 */
	public Device[] getAllDBData() {
		return allDBData;
	}

	/**
	 * Sets the devices backing this table.
	 */
	public void setAllDBData(Device[] allDBData) {
		this.allDBData = allDBData;
	}

	/**
	 * Fills the table with one row per recommendation of the given devices.
	 */
	public void setVisibleRows(Device[] visRows) {
		// Clearing the root first makes repeated calls replace the rows rather than add to them. A
		// device without recommendations contributes no row.
		visibleRows = visRows;
		DefaultTreeTableModel tableModel = ((DefaultTreeTableModel)getModel());
        DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
        root.removeAllChildren();
        DefaultTreeTableNode nodeForThisRow = null;
        for(Device dvc : visibleRows){
            ArrayList<Recommendation> recommendations = dvc.getAllRecommendations();
            for (Recommendation recommendation : recommendations) {
                nodeForThisRow = new DefaultTreeTableNode();
                //add all values to the nodes
                nodeForThisRow.addData(translateRecommendationSeverity(recommendation.getRecommendationSeverity()));
                nodeForThisRow.addData(new TreeTableCell(GuiUtil.getString(dvc.display_name).trim()));
                nodeForThisRow.addData(new TreeTableCell(recommendation.getTranslatedMessage()));
	            // A null schedule type is stored as an empty string, which the panel treats as
	            // having no action.
	            nodeForThisRow.addData(new TreeTableCell(recommendation.getRecommendedScheduleType()==null?"":recommendation.getRecommendedScheduleType()));
                root.add(nodeForThisRow);
            } // for each recommendation
        } // for each visible row
        TopoResource.init();
        // The model is reloaded only after all nodes have been added, then sorted with the order
        // set in the constructor.
        tableModel.reload();
        sort();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Every cell is read-only.
		return false;
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		// The tooltip is the string form of the cell value under the mouse pointer.
		String tip = null;
        Point p = e.getPoint();
        int rowIndex = rowAtPoint(p);
        int colIndex = columnAtPoint(p);
        Object obj = getValueAt(rowIndex, colIndex);
        tip = obj.toString();
		return tip;
	}

    /**
     * Takes care of converting the severity passed in by the server to an Icon
     * and a label for the GUI.
     */
    public static TreeTableCell translateRecommendationSeverity(int recommendationSeverity) {
        // Severity 1 gives the normal label and the informational icon, and 2 gives the warning
        // label and the minor-warning icon. Any other value yields empty text and no icon. The raw
        // severity is also stored in the cell as an Integer.
        ImageIcon icon = null;
        String txt = "";
        switch (recommendationSeverity) {
            case 1 :
                {
                    txt = GuiUtil.getString("TOPO_LABEL_STATUS_NORMAL");
                    icon = new ImageIcon(RecommendationTable.class.getResource("icons/st10informational.gif"));
                    break;
                }
            case 2 :
                {
                    txt = GuiUtil.getString("TOPO_LABEL_STATUS_WARNING");
                    icon = new ImageIcon(RecommendationTable.class.getResource("icons/st10minorwarning.gif"));
                    break;
                }
        }
        TreeTableCell myCell = new TreeTableCell(txt, icon, Integer.valueOf(recommendationSeverity));
        return myCell;
    }


}
