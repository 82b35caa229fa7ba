package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.gui.GuiUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table model with one row per plan entry, sorted by the plan entry map's keys.
 */
class ReportTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	public ReportTableModel(OptimizerInvoker invoker)
	{
	    // A null map leaves the model with no rows.
	    HashMap planEntryMap = invoker.planEntryList;				//invoker contains storage optimizer report data

	    if (planEntryMap != null)
	    {
			// The TreeSet orders the keys, so they must be mutually comparable, and rows then
			// follow key order.
			Set recoSet = new TreeSet(planEntryMap.keySet());		//plan entry list (storage optimizer report entries) mapped to a tree set
			Iterator recoSetIter = recoSet.iterator();				//for every plan entry contained in tree set (report entries)
			while (recoSetIter.hasNext())
			{
				ReportPlanEntry rpe = (ReportPlanEntry) planEntryMap.get(recoSetIter.next());

				int src_ssid = rpe.getSrc_ss_id();
				int src_pool_id = rpe.getSrc_pool_id();
				int tgt_ssid = rpe.getTgt_ss_id();
				int tgt_pool_id = rpe.getTgt_pool_id();
				
				int src_vol_id = rpe.getSrc_vol_id();
				// tgt_vol_id must be non-null, since length() is called on it.
				String tgt_vol_id = rpe.getTgt_vol_id();
				String reason = OptimizerUtil.getReason(rpe.getReason());
				
				int recoId = rpe.getRecommendation_id();
				Object[] eachRow = {
						new Integer(recoId),																		//Recommendation ID
						OptimizerUtil.getEntityName(invoker, new Integer(src_ssid), 1),								//Source Subsystem
						OptimizerUtil.getEntityName(invoker, new Integer(tgt_ssid), 1),								//Target Subsystem
						OptimizerUtil.getEntityName(invoker, new Integer(src_vol_id), 3),							//Source Volume
						tgt_vol_id.length() > 0 ? tgt_vol_id : "",													//Target Volume
						OptimizerUtil.getEntityName(invoker, new Integer(src_pool_id), 2),							//Source Pool
						OptimizerUtil.getEntityName(invoker, new Integer(tgt_pool_id), 2),							//Target Pool
						reason != null && reason.length() > 0 ? reason : ""											//Reason
				};
				rows.add(eachRow);
			}
	    }
	}

	/**
	 * Initialized before the constructor body runs, since field initializers run first, so
	 * rows.add is safe there.
	 */
	private Vector rows = new Vector();							//vector with one object array per report entry

	/**
	 * The column count and the row arrays' length must stay at eight, matching ReportTable's
	 * column indexes.
	 */
	private String[] columns =									//eight strings representing column names	
		{
				GuiUtil.getString("STG9360L"),
				GuiUtil.getString("STG9361L"),                                 	
                GuiUtil.getString("STG9362L"),
                GuiUtil.getString("STG9363L"),
                GuiUtil.getString("STG9364L"),
                GuiUtil.getString("STG9365L"),
                GuiUtil.getString("STG9366L"),
                GuiUtil.getString("STG9367L")
		};
	
	public String getColumnName(int column) {
		return columns[column];
	}
	
	public int getRowCount() {
		return rows.size();
	}
	
	public int getColumnCount() {
		return columns.length;
	}
	
	public Object getValueAt(int row, int column) {
		return ((Object[])rows.get(row))[column];
	}
	
	public boolean isCellEditable(int row, int column) {
		return false;
	}
	
	/**
	 * Takes the class from row 0, so this throws when the model has no rows, and a null cell in
	 * row 0 throws too.
	 */
	public Class getColumnClass(int column) {
		return getValueAt(0, column).getClass();
	}

}
