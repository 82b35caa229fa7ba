/*
 * A read-only table model that turns a list of HeatMapCell objects into seven text columns: the
 * pool name, then aggregate, HA, HDD, SMP, DA and space utilization. uiDefaultsUpdate clears the
 * column vectors, appends one entry per cell to each, and fires a data-changed event. getValueAt
 * chooses the vector by column index and the entry by row.
 */
package com.ibm.tpc.gui.optimizer.heatmap;

import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class TableSortModel extends AbstractTableModel {
	// ==========================================================================
	// Constants
	// ==========================================================================

	static final long serialVersionUID = 1L;

	// ==========================================================================
	// Attributes
	// ==========================================================================

	protected int sortCol = 0;

	protected boolean isSortAsc = true;

	protected int m_result = 0;

	/**
	 * A utilization of exactly -1 is shown as the STG0019T resource text instead of a number.
	 */
	private final double UTIL_VALUE = -1;
	/**
	 * Double.compareTo orders -0.0 below 0.0, so "compareTo(-0.0) <= 0" holds only for -0.0 and
	 * negatives. Those show as the 0.0 constant's text plus the suffix. Plain 0.0 takes the normal
	 * branch and shows the same way.
	 */
	private final double NEG_ZERO_VALUE = -0.0;
	private final double POS_ZERO_VALUE = 0.000;

	/**
	 * Header texts come from resource keys, one per column in getValueAt order. Their count,
	 * seven, is the column count.
	 */
	private String[] columnNames = { GuiUtil.getString("STG9373L"), GuiUtil.getString("STG9374L"),
    		GuiUtil.getString("STG9375L"), GuiUtil.getString("STG9376L"), GuiUtil.getString("STG9377L"),
    		GuiUtil.getString("STG9378L"), GuiUtil.getString("STG9394L") };
	
	/**
	 * There are seven parallel vectors, one per column, indexed by row. They stay the same length
	 * because uiDefaultsUpdate appends to each one exactly once per cell.
	 */
	Vector subsystemPoolData = new Vector();
	Vector utilizationData = new Vector();
	
	Vector ha_util = new Vector();
	Vector hdd_util = new Vector();
	Vector smp_util = new Vector();
	Vector da_util = new Vector();
	Vector space_util = new Vector();

	// ==========================================================================
	// Interface methods
	// ==========================================================================

	public int getRowCount() {
		return subsystemPoolData.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public boolean isCellEditable(int nRow, int nCol) {
		return false;
	}

	/**
	 * Uses row 0's value, so an empty model throws ArrayIndexOutOfBoundsException from elementAt.
	 * The utilization vectors hold only strings.
	 */
	public Class getColumnClass(int column) {
		return getValueAt(0, column).getClass();
	}

	/**
	 * A column outside 0 to 6 returns null, and a row past the end throws from elementAt.
	 */
	public Object getValueAt(int row, int column) {
		Object returnValue = null;
		if (column == 0) {
			returnValue = subsystemPoolData.elementAt(row);
		} else if (column == 1) {
			returnValue = utilizationData.elementAt(row);
		} else if (column == 2) {
			returnValue = ha_util.elementAt(row);
		} else if (column == 3) {
			returnValue = hdd_util.elementAt(row);
		} else if (column == 4) {
			returnValue = smp_util.elementAt(row);
		} else if (column == 5) {
			returnValue = da_util.elementAt(row);
		} else if (column == 6) {
			returnValue = space_util.elementAt(row);
		}
		
		return returnValue;
	}

	/**
	 * Every element of hmc must be a HeatMapCell with its data set; otherwise the cast or the
	 * getHmd call fails partway through, after the vectors were cleared.
	 */
	public synchronized void uiDefaultsUpdate(List hmc) {
		Iterator iter = hmc.iterator();
		// Clearing first makes each call a full replacement, so calling it twice with the same
		// list still leaves one copy of each row.
		subsystemPoolData.removeAllElements();
		utilizationData.removeAllElements();

		ha_util.removeAllElements();
		hdd_util.removeAllElements();
		smp_util.removeAllElements();
		da_util.removeAllElements();
		space_util.removeAllElements();

		while (iter.hasNext()) {
			HeatMapCell hmr = (HeatMapCell) iter.next();
			HeatMapData hmd = hmr.getHmd();

			subsystemPoolData.add(hmr.getHmd().getSubsystemPoolName());

			// Because of the lookup fallback, a pool with no HA entry shows its aggregate value
			// here. For example, 37.5 becomes "37.5" plus the STG9390L suffix, -1 becomes the
			// STG0019T text, and -0.0 or -2.0 become "0.0" plus the suffix.
			if (hmd.getUtilization(HeatMapData.HA_UTIL).doubleValue() == UTIL_VALUE) {
				ha_util.add(GuiUtil.getString("STG0019T"));
			} else {
				if (hmd.getUtilization(HeatMapData.HA_UTIL).compareTo(new Double(NEG_ZERO_VALUE)) <= 0){
					ha_util.add(POS_ZERO_VALUE + GuiUtil.getString("STG9390L") );	
				}else{
					ha_util.add(hmd.getUtilization(HeatMapData.HA_UTIL) + GuiUtil.getString("STG9390L") );							
				}
			}
			// The HDD, SMP, DA, space and aggregate columns follow the same three-way rule, each
			// with its own key.
			if (hmd.getUtilization(HeatMapData.HDD_UTIL).doubleValue() == UTIL_VALUE) {
				hdd_util.add(GuiUtil.getString("STG0019T"));
			} else {
				if (hmd.getUtilization(HeatMapData.HDD_UTIL).compareTo(new Double(NEG_ZERO_VALUE)) <= 0){
					hdd_util.add(POS_ZERO_VALUE + GuiUtil.getString("STG9390L") );	
				}else{
					hdd_util.add(hmd.getUtilization(HeatMapData.HDD_UTIL) + GuiUtil.getString("STG9390L") );							
				}

			}
			if (hmd.getUtilization(HeatMapData.SMP_UTIL).doubleValue() == UTIL_VALUE) {
				smp_util.add(GuiUtil.getString("STG0019T"));
			} else {
				if (hmd.getUtilization(HeatMapData.SMP_UTIL).compareTo(new Double(NEG_ZERO_VALUE)) <= 0){
					smp_util.add(POS_ZERO_VALUE + GuiUtil.getString("STG9390L") );	
				}else{
					smp_util.add(hmd.getUtilization(HeatMapData.SMP_UTIL) + GuiUtil.getString("STG9390L") );							
				}
			}
			if (hmd.getUtilization(HeatMapData.DA_UTIL).doubleValue() == UTIL_VALUE) {
				da_util.add(GuiUtil.getString("STG0019T"));
			} else {
				if (hmd.getUtilization(HeatMapData.DA_UTIL).compareTo(new Double(NEG_ZERO_VALUE)) <= 0){
					da_util.add(POS_ZERO_VALUE + GuiUtil.getString("STG9390L") );	
				}else{
					da_util.add(hmd.getUtilization(HeatMapData.DA_UTIL) + GuiUtil.getString("STG9390L") );							
				}
			}
			if (hmd.getUtilization(HeatMapData.SPACE_UTIL).doubleValue() == UTIL_VALUE) {
				space_util.add(GuiUtil.getString("STG0019T"));
			} else {
				if (hmd.getUtilization(HeatMapData.SPACE_UTIL).compareTo(new Double(NEG_ZERO_VALUE)) <= 0){
					space_util.add(POS_ZERO_VALUE + GuiUtil.getString("STG9390L") );	
				}else{
					space_util.add(hmd.getUtilization(HeatMapData.SPACE_UTIL) + GuiUtil.getString("STG9390L") );							
				}
			}
			// The aggregate values are appended last but appear as column 1 in getValueAt. The
			// order of appends across vectors does not matter as long as each vector gets one
			// entry per cell.
			if (hmd.getUtilization(HeatMapData.AGG_UTIL).doubleValue() == UTIL_VALUE) {
				utilizationData.add(GuiUtil.getString("STG0019T"));
			} else {
				if (hmd.getUtilization(HeatMapData.AGG_UTIL).compareTo(new Double(NEG_ZERO_VALUE)) <= 0){
					utilizationData.add(POS_ZERO_VALUE + GuiUtil.getString("STG9390L") );	
				}else{
					utilizationData.add(hmd.getUtilization(HeatMapData.AGG_UTIL) + GuiUtil.getString("STG9390L") );							
				}
			}

		}
		// Runs after all vectors are filled, so listeners such as a wrapping sorter or JTable
		// re-read row counts and values that are consistent.
		this.fireTableDataChanged();	
	}


}
