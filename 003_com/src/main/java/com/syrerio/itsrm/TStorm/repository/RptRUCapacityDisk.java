package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.RUAdjusterAdapter;
import com.syrerio.itsrm.TStorm.common.RUCapacityDiskAdjuster;
import com.syrerio.itsrm.TStorm.common.RUCapacityDiskBean;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.RUReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TRUCluster;
import com.syrerio.itsrm.repository.TRUComputer;
import com.syrerio.itsrm.repository.TRUComputerGroup;
import com.syrerio.itsrm.repository.TRUStorageSubsystem;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 
 * RptRUCapacityDisk encapsulates the data access required by
 * the RU Capacity Disk reports
 *
 */

public class RptRUCapacityDisk implements GuiDataProvider
{
	/**
	 * Creates an instance of RptRUCapacityDisk
	 * 
	 * @param dbc	the connection to the repository
	 */
	public RptRUCapacityDisk(Connection dbc)
	{
		if( TraceLogger.enableTrace )
			TraceLogger.entry( RptRUCapacityDisk.class.getName(),
				"RptRUCapacityDisk", "dbc" );

		if( TraceLogger.enableTrace )
			TraceLogger.exit( RptRUCapacityDisk.class.getName(),
				"RptRUCapacityDisk" );
	} // RptRUCapacityDisk

	/**
	 * Returns to the GUI server an array of disks with capacity information
	 * for the report specified in grr
	 * 
	 * @param grr the request for the report to be run
	 * 
	 * @return array of disks with capacity information
	 */
	public Serializable getReportData(GuiReportReq grr)
		throws GeneralException
	{
		if( TraceLogger.enableTrace )
			TraceLogger.entry( RptRUCapacityDisk.class.getName(),
				"RptRUCapacityDisk", "GuiReportReq grr" );

		// This is the message to give if something goes awry
		String msgIfError = "GEN0125E";

		// Stays null for an unknown subtype, in which case the final toArray call throws
		// NullPointerException.
		Vector ads = null;
		Vector finalRows = null;

		try {
			switch( grr.reportSubtype )
			{
				case 128:
				{
					TRUComputer truc = new TRUComputer();
					ads = truc.selectCapacityDisksByComputer( grr );
					finalRows = filterInstances( grr, ads );
					break;
				}

				case 141:
				{
					TRUComputerGroup trucg = new TRUComputerGroup();
					ads = trucg.selectCapacityDisksByComputerGroup( grr );
					finalRows = filterInstances( grr, ads );
					break;
				}

				case 142:
				{
				    TRUCluster truclust = new TRUCluster();
				    ads = truclust.selectCapacityByCluster(grr);
				    finalRows = filterInstances( grr, ads );
				    break;
				}

				case 129:
				{
					TRUStorageSubsystem truss = new TRUStorageSubsystem();
					ads = truss.selectCapacityDisksBySS( grr );
					finalRows = filterInstances( grr, ads );
					break;
				}

				case 149:
				{
					TRUComputer truc = new TRUComputer();
					ads = truc.selectCapacityDisksByTPCServer( grr );
					finalRows = filterInstances( grr, ads );
					break;
				}

				case 150:
				{
					TRUStorageSubsystem truss = new TRUStorageSubsystem();
					ads = truss.selectCapacityDisksByTPCServer( grr );
					finalRows = filterInstances( grr, ads );
					break;
				}

				case 140:
				{
					TRUStorageSubsystem truss = new TRUStorageSubsystem();
					ads = truss.selectCapacityDisksBySSGroup( grr );
					finalRows = filterInstances( grr, ads );
					break;
				}
				default: break;
			} // switch
		} // try
		catch( SQLException se )
		{
			// SQL errors become a GeneralException with message GEN0125E; the cause is not
			// attached.
			String errmsg = MessageLog.getMessage( msgIfError,
				new String[]{"selection of rptrucapacitydisk"} );

			if( TraceLogger.enableTrace )
				TraceLogger.exit( RptRUAssetDisk.class.getName(),
					"getReportData" );

			throw new GeneralException( errmsg );
		}

		if( TraceLogger.enableTrace )
			TraceLogger.exit( RptRUCapacityDisk.class.getName(),
				"RptRUCapacityDisk" );

		return finalRows.toArray();
	} // getReportData

	/******************************************************************
	 * Removes from rows those that are not selected by the column
	 * filters of the request. If there are no filters, rows are
	 * returned unchanged.
	 *
	 * @param grr the request for the report to be run
	 *
	 * @param rows Vector containing the rows resulting from the SQL query
	 *
	 * @return rows that pass the filters
	 *
	 ******************************************************************/
	private Vector filterInstances(GuiReportReq grr, Vector rows)
			throws GeneralException
	{
		// A null or empty filter array leaves the rows unchanged.
		if( grr.columnFilters != null && grr.columnFilters.length != 0 ) {
			RUReportFilter filter =
				new RUReportFilter( grr, rows ) {
					public RUAdjusterAdapter getPremadeAdjuster() {
						return new RUCapacityDiskAdjuster( this.grr );
					} // getPremadeAdjuster
				}; // new RUReportFilter
	
			// Goes backwards so removing row i does not move the rows still waiting to be checked.
			for( int i = rows.size() - 1; i >= 0; i-- ) {
				boolean b = filter.isSelected( i );
				if( !b ) rows.remove( i );
			} // for
		} // if( filters... )
	
		return rows;
	} // filterInstances
	
	/**************************************************************
	 * Inserts at the top of rows a row holding the total of several
	 * of the columns.
	 * @param rows the rows Vector
	 * @return updated rows
	 **************************************************************/
	public Vector addByComputerTotalsRows( Vector rows )
	{
		RUCapacityDiskBean totals = new RUCapacityDiskBean();
		long us = 0, tc = 0, nd = 0, oc = 0, ous = 0,
			 attached = 0, attachedUnalloc = 0,
			 fcAttached = 0, fcAttachedUnalloc = 0;
		
		for( int i = 0; i < rows.size(); i ++ )
		{
			RUCapacityDiskBean tmp = (RUCapacityDiskBean) rows.elementAt( i );
			// Virtual machines add nothing to total capacity, but their other columns are still
			// summed.
			boolean isVirtual = ((tmp.getIs_vm() != 0) ? true:false);
			if(!isVirtual)
				tc += tmp.getTotalCapacity();
			us += tmp.getTotalUnallocatedSpace();
			nd += tmp.getNumDisks();
			oc += tmp.getOwnedCapacity();
			ous += tmp.getOtherUnallocatedSpace();
			
			attached += tmp.getOther_attached_capacity();
			attachedUnalloc += tmp.getOther_attached_unalloc();
			fcAttached += tmp.getFc_attached_capacity();
			fcAttachedUnalloc += tmp.getFc_attached_unalloc();
		} // for

		totals.setTotalUnallocatedSpace( us );
		totals.setTotalCapacity( tc );
		// The disk count is summed as a long and narrowed to int, so totals above
		// Integer.MAX_VALUE wrap around.
		totals.setNumDisks( (int) nd );
		totals.setOwnedCapacity( oc );
		totals.setOtherUnallocatedSpace( ous );

		totals.setOther_attached_capacity( attached );
		totals.setOther_attached_unalloc( attachedUnalloc );
		totals.setFc_attached_capacity( fcAttached );
		totals.setFc_attached_unalloc( fcAttachedUnalloc );

		totals.setComputerName( GuiUtil.getString( "STG4136L" ) );

		// The totals row goes at index 0, before all data rows, and changes the Vector that was
		// passed in.
		rows.insertElementAt( totals, 0 );
		return rows;
	} // addByComputerTotalsRows
}
