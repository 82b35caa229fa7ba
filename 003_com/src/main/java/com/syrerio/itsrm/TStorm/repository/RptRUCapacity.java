/*
 * Builds a capacity query for report subtypes 128, 141, 142 or 115 in the shared buf, runs it, and
 * returns the rows as an array of RUCapacityBean. getReportData picks the base query and its
 * conditions, appendInMyClause adds per-object selection, and fetchData copies each result row
 * into a bean. For subtype 115, rows sharing a server id are folded into one bean, whose used
 * space is recomputed and then clamped at zero. Column filters, when supplied, drop beans before
 * they are kept. The g field must be set before fetchData runs, because fetchData reads the
 * subtype from it.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.RUCapacityBean;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.SelectionObjectBean;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *  The RptRUCapacity class encapsulates the database access required for
 *  generating the report RptRUCapacity
 *
 */

public class RptRUCapacity extends RepositoryAccess implements GuiDataProvider {
	private StringBuffer	buf = new StringBuffer( 2000 );
	private GuiReportReq	g = null;

	/**
	 * Appended right after "c." in the computer query, so the listed os_type values are left out
	 * of every computer result.
	 */
	private static final String NOT_AGENTLESS_SERVERS =
			" os_type not in (46, 47, 48, 49, 50, 51) ";

	private static final String SELECT_ALL_FROM_T_RES_RU_COMPUTER =
			// Filter out agentless devices...
			"SELECT c.tpc_server_id tpc_server_id, s.server_name " +
			"server_name, s.display_name display_name, c.host_name name, " +
			"c.manufacturer_name manufacturer, c.model_name model, " +
			"c.serial_number serial, c.disk_capacity disk_capacity, " +
			"c.disk_freespace disk_free_space, c.fs_capacity fs_capacity, " +
			"c.fs_freespace fs_free_space, c.fs_usedspace fs_used_space, " +
			"c.num_fs as num_fs, c.is_vm as is_vm " +
			"FROM t_res_ru_computer c, t_res_ru_slave_servers s " +
			"where c.tpc_server_id = s.server_id " +
			" and c." + NOT_AGENTLESS_SERVERS;

	/**
	 * Uses the same column aliases as the computer query so fetchData can read any of the three;
	 * columns the group table lacks are selected as literal 0, and fs_free_space is derived as
	 * fs_capacity minus fs_used_capacity. It has no where clause, so appendInMyClause is called
	 * with appendAND false to open one.
	 */
	private static final String SELECT_ALL_FROM_T_RES_RU_COMPGROUP =
			"SELECT c.tpc_server_id tpc_server_id, 0 " +
			"server_name, 0 display_name, c.group_name name, " +
			"0 manufacturer, 0 model, " +
			"0 serial, c.disk_capacity disk_capacity, " +
			"c.disk_free_space disk_free_space, c.fs_capacity fs_capacity, " +
			"c.fs_capacity-c.fs_used_capacity fs_free_space, c.fs_used_capacity fs_used_space, " +
			"c.num_fs num_fs " +
			"FROM t_res_ru_compgroup c ";

	/**
	 * Maps num_disks onto the num_fs alias and selects the disk columns as 0. Having no where
	 * clause, it relies on WHERE_LATEST being appended first so later conditions can start with
	 * "and".
	 */
	private static final String SELECT_ALL_FROM_T_RES_RU_CLUSTER =
			"SELECT c.tpc_server_id tpc_server_id, 0 " +
			"server_name, 0 display_name, c.cluster_name name, " +
			"0 manufacturer, 0 model, " +
			"0 serial, 0 disk_capacity, " +
			"0 disk_free_space, c.fs_capacity fs_capacity, " +
			"c.fs_free_space fs_free_space, c.fs_used_space fs_used_space, " +
			"c.num_disks as num_fs " +
			"FROM t_res_ru_cluster c ";

	private static final String ORDER_BY_NAME =
			" order by name ";

	private static final String ORDER_BY_TPC_SERVER =
			" order by tpc_server_id ";

	/**
	 * Begins with "and" because it always follows the computer query's existing where clause; the
	 * id is appended as plain text.
	 */
	private static final String WHERE_TPC_SERVER =
			" and tpc_server_id = ";

	private static final String AND_LATEST =
			" and c.latest = 'Y' ";

	private static final String WHERE_LATEST =
			" where c.latest = 'Y' ";

	public RptRUCapacity ( Connection dbc ) {
		super( dbc );
	}

	public Serializable getReportData( GuiReportReq grr )
			throws GeneralException {
		if( TraceLogger.enableTrace )
			TraceLogger.entry( this.getClass().getName(), "getReportData",
					( null == grr ) ? "" : grr.toString() );

		// Stored so fetchData can check the subtype when deciding whether to read is_vm.
		g = grr;
		ReportFilter filter =null;
		RUCapacityBean lvFilter = new RUCapacityBean();
		// With no column filters, filter stays null and every fetched row is kept.
		if( grr.columnFilters != null)
			filter = new ReportFilter( grr, lvFilter);
		int counter = 0;
		ArrayList dataList = new ArrayList();
		RUCapacityBean[ ] data = null;
		try {
			if(grr.reportSubtype == 128) {
				buf.append(SELECT_ALL_FROM_T_RES_RU_COMPUTER);
				// An idSubtype of 115 restricts rows to the single server in grrID1; otherwise
				// only rows marked latest are returned.
				if( grr.idSubtype == 115 ) {
					buf.append(WHERE_TPC_SERVER) ;
					buf.append( grr.grrID1 ) ;
				} else
					buf.append( AND_LATEST );
				appendInMyClause(grr, buf, grr.selectedObjects, grr.isResourceInList, true);
				buf.append(ORDER_BY_NAME);
			} else if(grr.reportSubtype == 141 ) {
				buf.append(SELECT_ALL_FROM_T_RES_RU_COMPGROUP);
				appendInMyClause(grr, buf, grr.selectedObjects, grr.isResourceInList, false);
				buf.append(ORDER_BY_NAME);
			} else if(grr.reportSubtype == 142) {
				buf.append(SELECT_ALL_FROM_T_RES_RU_CLUSTER);
				buf.append(WHERE_LATEST);
				appendInMyClause(grr, buf, grr.selectedObjects, grr.isResourceInList, true);
				buf.append(ORDER_BY_NAME);
			} else if( grr.reportSubtype == 115 ) {
				// Subtype 115 skips appendInMyClause and restricts on selectedResources instead,
				// ordering by server id so rows of one server arrive together.
				buf.append(SELECT_ALL_FROM_T_RES_RU_COMPUTER);
				if( grr.selectedResources != null ) {
					SQLUtil.appendInClause( buf, "c.tpc_server_id",
							grr.selectedResources,
							grr.isResourceInList,
							true );
				}
				buf.append(ORDER_BY_TPC_SERVER);
			}
			// Prepare the select statement...
			String sqlText = buf.toString( );
			selectStmt = prepareStmt( sqlText );
			stmtPhase = 3;
			// Execute the select statement...
			resultSet = selectStmt.executeQuery( );
			stmtPhase = 1;
			while( nextResult( ) ) {
				counter++;
				getPhase( );
				RUCapacityBean lv = new RUCapacityBean();
				// Fetch the results for the current row
				fetchData( lv, resultSet );
				// fetchData sets is_vm only for subtypes 128 and 115, the two that use the
				// computer query.
				boolean isVirtual = ((lv.is_vm != 0) ? true:false);
				boolean newrow = true;
				long totalAdjustedOverhead = 0;
				// Folds the row into any earlier bean with the same server id, leaving one bean
				// per server; virtual rows add free space but never capacity.
				if(grr.reportSubtype == 115 ) {
					Iterator iter = dataList.iterator();
					while( iter.hasNext() ) {
						RUCapacityBean lvi =
								(RUCapacityBean) iter.next();
						if(lv.tpcServerId == lvi.tpcServerId) {
							if(!isVirtual) {
								lvi.diskCapacity += lv.diskCapacity;
								lvi.fsCapacity += lv.fsCapacity;
								// Overhead is space counted neither as used nor free, with
								// negative used or free read as 0. Example: capacity 100, used 60,
								// free 30 gives overhead 10, and used grows by 100 - 30 - 10 = 60.
								totalAdjustedOverhead = (lv.fsCapacity -
										(lv.fsUsedSpace > 0 ? lv.fsUsedSpace : 0)) -
										(lv.fsFreeSpace > 0 ? lv.fsFreeSpace : 0);
							}
							lvi.diskFreeSpace += lv.diskFreeSpace;
							lvi.fsFreeSpace += lv.fsFreeSpace;
							lvi.fsUsedSpace +=
									((isVirtual)?0:lv.fsCapacity) -
									lv.fsFreeSpace -
									totalAdjustedOverhead;
							lvi.numFSLVs += lv.numFSLVs;
							newrow = false;
						}
					}
				}
				// A row skipped by the filter never enters dataList, so a later row with the same
				// server id is treated as new again.
				if(newrow) {
					if(grr.reportSubtype == 115 ) {
						// A virtual first row contributes no capacity, which makes its used space
						// the negative of its free space until the clamp below.
						if(isVirtual) {
							lv.diskCapacity = 0;
							lv.fsCapacity = 0;
						} else {
							totalAdjustedOverhead = (lv.fsCapacity -
								(lv.fsUsedSpace > 0 ? lv.fsUsedSpace : 0)) -
								(lv.fsFreeSpace > 0 ? lv.fsFreeSpace : 0);
						}
						lv.fsUsedSpace = lv.fsCapacity -
								lv.fsFreeSpace -
								totalAdjustedOverhead;
					}
					if(filter!= null) {
						boolean skip = !filter.isSelected(lv);
						if(skip)
							continue;
					}
					dataList.add(lv);
				}
			}

			data = new RUCapacityBean[dataList.size()];

			// Clamping happens only after all rows are merged, so negative contributions from
			// virtual rows can still cancel against positive ones.
			if(grr.reportSubtype == 115) {
				for(int ix=0; ix <dataList.size(); ix++) {
					RUCapacityBean temp = (RUCapacityBean) dataList.get(ix);
					if(temp.fsUsedSpace < 0) {
						temp.fsUsedSpace = 0;
						dataList.set(ix, temp);
					}
				}
			}
			data = (RUCapacityBean[] ) dataList.toArray(data);

		} catch( SQLException e ) {
			// If the query fails before the array is built, data stays null and null is what gets
			// returned.
			stmtType = 0;
			sqlError( e );
		} finally {
			// close swallows any GeneralException from closeSelect, so a failed close cannot
			// replace the result or an earlier error.
			close( this );
		}
		if( TraceLogger.enableTrace )
			TraceLogger.exit( this.getClass().getName(), "getReportData",
					( null == data ) ? "null" : data.toString() );
		return data;
	}

	private void fetchData( RUCapacityBean data, ResultSet rs )
			throws GeneralException {
		if( TraceLogger.enableTrace )
			TraceLogger.entry( this.getClass().getName(), "fetchData",
					( ( null == data ) ? "null" : data.toString() )
					+ ", "
					+ ( ( null == rs ) ? "null" : rs.toString() ) );
		try {
			// fetch the database data into the data structure
			data.tpcServerId = rs.getInt( "tpc_server_id" );
			data.tpcServerName = rs.getString( "server_name" );
			String displayName = rs.getString( "display_name" );
			// A non-empty display name overrides the server name.
			if(displayName != null && displayName.length() != 0)
				data.tpcServerName = displayName;
			data.setName( rs.getString( "name" ) );
			data.manufacturerName = rs.getString( "manufacturer" );
			data.modelName = rs.getString( "model" );
			data.serialNumber = rs.getString( "serial" );
			data.diskCapacity = rs.getLong( "disk_capacity" );
			data.diskFreeSpace = rs.getLong( "disk_free_space" );
			data.fsCapacity = rs.getLong( "fs_capacity" );
			data.fsFreeSpace = rs.getLong( "fs_free_space" );
			data.fsUsedSpace = rs.getLong( "fs_used_space" );
			data.numFSLVs = rs.getInt( "num_fs" );
			// Only the computer query selects is_vm, so reading it for the group or cluster
			// queries would raise an SQLException.
			if(g.reportSubtype == 128 || g.reportSubtype == 115)
				data.is_vm = rs.getShort("is_vm");
		} catch( SQLException e ) {
			stmtType = 0;
			sqlError( e );
		}
		if( TraceLogger.enableTrace )
			TraceLogger.exit( this.getClass().getName(), "fetchData",
					( null == data ) ? "null" : data.toString() );
	}

	private void close( RepositoryAccessor accessor ) {
		try {
			accessor.closeSelect();
		} catch( GeneralException ge ) {
		}
	}

	/**
	 * Appends one parenthesised condition per selected object, joined by "or" when including and
	 * "and" when excluding. Example with two included objects: " and ((A) or (B)) ". When
	 * selectedObjects is null, nothing is appended.
	 */
	private void appendInMyClause( GuiReportReq grr, StringBuffer buf, Object[] selectedObjects,
								   boolean isResourceInList, boolean appendAND  ) {
		if ( TraceLogger.enableTrace )
			TraceLogger.entry( RptRUDBCapacity.class.getName(), "appendInMyClause",
							   "buf, selectedObjects, isResourceInList, appenAND" );

		Object[] temp = selectedObjects;
		if( temp != null ) {
			if( appendAND ) buf.append( " and " );
			else buf.append( " where " );
			buf.append( "(" );

			for( int i = 0; i < temp.length; i++ ) {
				SelectionObjectBean t = ( SelectionObjectBean )temp[ i ];
				buf.append( "(" );

				if( grr.reportSubtype == 128 ) {
					// Each selected object matches on its first server id and its first name or
					// id, AND-ed together; the objects are OR-ed with each other (AND-ed when excluded).
					SQLUtil.appendInClause( buf, "c.tpc_server_id", new int[]{t.intIDArray[0]}, isResourceInList, false );
					SQLUtil.appendInClause( buf, "c.computer_id", new String[]{t.stringIDArray[0]}, isResourceInList, true );
				}

				else if( grr.reportSubtype == 141 ) {
					// Groups and clusters are matched by name rather than computer_id, paired with
					// their server id.
					SQLUtil.appendInClause( buf, "c.tpc_server_id", new int[]{t.intIDArray[0]}, isResourceInList, false );
					SQLUtil.appendInClause( buf, "c.group_name", new String[]{t.stringIDArray[0]}, isResourceInList, true );
				}

				else if(grr.reportSubtype == 142) {
					SQLUtil.appendInClause( buf, "c.tpc_server_id", new int[]{t.intIDArray[0]}, isResourceInList, false );
					SQLUtil.appendInClause( buf, "c.cluster_name", new String[]{t.stringIDArray[0]}, isResourceInList, true );
				}

				buf.append( isResourceInList ? ") or " : ") and " );
			}

			// drop the trailing " or " or " and "
			buf.setLength( buf.length( ) - ( isResourceInList ? 4 : 5 ) );
			// The trailing space keeps the following ORDER_BY_NAME text separated.
			buf.append( ") " );
		}

		if ( TraceLogger.enableTrace )
			TraceLogger.exit( RptRUDBCapacity.class.getName(), "appendInMyClause" );
	}
}
