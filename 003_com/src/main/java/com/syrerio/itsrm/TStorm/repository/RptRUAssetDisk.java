package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.RUAdjusterAdapter;
import com.syrerio.itsrm.TStorm.common.RUAssetDiskAdjuster;
import com.syrerio.itsrm.TStorm.common.RUAssetDiskByUnallocatedSpace;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.RUReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TRUComputer;
import com.syrerio.itsrm.repository.TRUStorageSubsystem;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Class which receives data for all the AssetDisk reports
 * From here it delegates the selection to TRUComputer
 * and TRUStorageSubsystem and receives back a vector object.
 */
public class RptRUAssetDisk implements GuiDataProvider
{
	private GuiReportReq grr;
	private int rowCount;

	/**
	 * Constructor
	 */
	public RptRUAssetDisk(Connection dbc)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptRUAssetDisk.class.getName(), "RptRUSanAsset", "dbc");

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptRUAssetDisk.class.getName(), "RptRUSanAsset");
	}

	/**
	 * Gets the data
	 * @param grr GuiReportReq object
	 * @return the array of Objects
	 */
	public Serializable getReportData(GuiReportReq grr) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptRUAssetDisk.class.getName(), "RptRUSanAsset", "GuiReportReq grr");

		String msgIfError = "GEN0125E";
		Vector ads = null;
		Vector finalRows = null;
		try
		{
			switch (grr.reportSubtype)
      {
				// computers by unallocated space
				case 147: {				
				  TRUComputer truc = new TRUComputer();
				  // The unallocated-space list is limited to one TPC server id when opened from
				  // the computers-by-server report (149); otherwise all are selected.
				  if (grr.reportSubtypeOrig == 149){
					  ads = truc.selectAssetDisksByUnallocatedSpace(new Integer(grr.grrID1));
				  } else {
				    ads = truc.selectAssetDisksByUnallocatedSpace(null);
				  }
				  finalRows = filterInstances(grr, ads);
				  break;
				} 
				
				// storage subsystems by unallocated space 
				case 148: {
				  TRUStorageSubsystem truss = new TRUStorageSubsystem();
				  // Same narrowing for storage subsystems when opened from the
				  // subsystems-by-server report (150).
				  if (grr.reportSubtypeOrig == 150){
				    ads = truss.selectAssetDisksByUnallocatedSpace(new Integer(grr.grrID1));
				  } else {
					ads = truss.selectAssetDisksByUnallocatedSpace(null);
				  }
				  // only filtering instances
				  Vector filteredRows = filterInstances(grr, ads);
				  // these rows are now bound to have a TOTALS row inserted
				  finalRows = addTotalsRows(filteredRows);
				  break;
				}
				 
				// computers by tpc server 
				case 149: {
				  TRUComputer truc = new TRUComputer();
                  ads = truc.selectAssetDisksByTPCServer();
                  finalRows = filterInstances(grr, ads);
                  break;
	            }
				// storage subsystems by tpc server
				case 150: {
					  TRUStorageSubsystem truss = new TRUStorageSubsystem();
	                  ads = truss.selectAssetDisksByTPCServer();
	                  finalRows = filterInstances(grr, ads);
	                  break;
				}
    	  		default:
    	  			break;
      }
			
		} catch(SQLException se) {
  		    String errmsg = MessageLog.getMessage(msgIfError, new String[] { "selection of rptruassetdisk" });
			if (TraceLogger.enableTrace)
    	  		TraceLogger.exit(RptRUAssetDisk.class.getName(), "getReportData");
	  		throw new GeneralException(errmsg);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptRUAssetDisk.class.getName(), "RptRUSanAsset");

		// For any subtype other than 147-150, finalRows stays null and this line throws
		// NullPointerException.
		return finalRows.toArray();
	}
	
  /** 
   * Filters rows according to the set filters in the report gui
   * @param grr GuiReportReq object
   * @param rows the data to be filtered
   * @return the filtered rows
   * @throws GeneralException if the filtering fails
   */
	private Vector filterInstances(GuiReportReq grr, Vector rows) throws GeneralException {
      
      // With no filters the input vector is returned unchanged; otherwise the same vector is
      // pruned in place and returned.
      if (grr.columnFilters == null || grr.columnFilters.length == 0)
	        return rows;

      RUReportFilter filter = new RUReportFilter(grr, rows) {
        @Override
        public RUAdjusterAdapter getPremadeAdjuster() {
          return new RUAssetDiskAdjuster(this.grr);
        }
      };
      
      // Iterate backwards so that removing a row does not shift
      // the rows that are still to be checked
      for(int i = rows.size() - 1; i >= 0; i--) {
        boolean b = filter.isSelected(i);
        if (!b) rows.remove(i);
      }
      
      return rows;
    }
  
  

	/**
	 * Concatenates a TOT row at the top of the rows in order to
     * be shown in the GUI as the totals of the rows.
     * @param rows a vector of RUAssetDiskByUnallocatedSpace objects
     * @return the same vector, but with the totals row added in the front
     */
	public Vector addTotalsRows(Vector rows)
	{
		// Totals row inserted at index 0. Unallocated space, disk count and physical capacity sum
		// over all rows, while total capacity skips rows where is_vm is non-zero. For example, a
		// physical row of capacity 100 and a VM row of 40 give a total capacity of 100.
		RUAssetDiskByUnallocatedSpace totals = new RUAssetDiskByUnallocatedSpace();
		// only selected values will be added; virtual machines do not count towards the total capacity
		long us = 0;
		long tc = 0;
		int nd = 0;
		double pdc = 0;
		for (int i = 0; i < rows.size(); i++)
		{
		    RUAssetDiskByUnallocatedSpace tmp = (RUAssetDiskByUnallocatedSpace) rows.elementAt(i);
			boolean isVirtual = (tmp.getIs_vm() != 0);
			us += tmp.getTotalUnallocatedSpace();
			if (!isVirtual) tc += tmp.getTotalCapacity();
			nd += tmp.getNumberOfDisks();
			pdc += tmp.getPhysicalDiskCapacity();
		}
		totals.setTotalUnallocatedSpace(us);
		totals.setTotalCapacity(tc);
		totals.setNumberOfDisks(nd);
		totals.setPhysicalDiskCapacity(pdc);
		totals.setSystemName(GuiUtil.getString("STG4136L"));
		rows.insertElementAt(totals, 0);
		return rows;
	}

	
}
