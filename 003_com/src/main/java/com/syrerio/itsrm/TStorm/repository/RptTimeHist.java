package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

public class RptTimeHist extends RepositoryAccess implements GuiDataProvider
{
	/**
	 * These timestamps are reused as holders when binding the start and end times.
	 */
	private java.sql.Timestamp tsStart = new java.sql.Timestamp(0);
	private java.sql.Timestamp tsEnd = new java.sql.Timestamp(0);

	/**
	 * Index 0 is never read from a row and stays zero, so it serves as the base of the running
	 * sums below. Slots 1 to 10 match range1 to range10.
	 */
	long count[] = new long[11];
	long size[] = new long[11];

	private static final String SELECT =
		"select filesystem_id, statistic_time, statistic_type," +

		//
		// In case we want to weight file average count or size,
		// this is where we load the accumulated count.
		//
		" accum_count," +

		" range1_count, range1_size," +
		" range2_count, range2_size," +
		" range3_count,  range3_size," +
		" range4_count, range4_size," +
		" range5_count, range5_size," +
		"  range6_count, range6_size," +
		" range7_count, range7_size," +
		" range8_count, range8_size," +
		"  range9_count, range9_size," +
		" range10_count, range10_size" +

		"  from t_stat_time_hist" +
		" where statistic_id = ";

	private static final String FILESYSTEM_COL = "filesystem_id";

	/** Prefab constructor
	 * @param dbc database connection object
	 */
	public RptTimeHist(Connection dbc)
	{
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptTimeHist.class.getName(),
							  "RptTimeHist", "dbc"	);
		tableName = "t_stat_time_hist";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptTimeHist.class.getName(),
							 "RptTimeHist"		);
	}


   /** Retrieves data for all the resources included in the passed GuiReportReq
	* object.
	* @param grr the request object containing all the fields needed to generate
	* the appropriate GuiDataProvider
	* @return SpaceHistory data
	* @throws GeneralException
	*/
	public Serializable getReportData(GuiReportReq grr)
			throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptTimeHist.class.getName(),
							  "getReportData", "grr" );

		SpaceHistory resultList = null;
		int totalRows = 0;

        //
        //  Append SQL select clause
        //
        StringBuffer buffer = new StringBuffer(1024);
        buffer.append(SELECT);

		//
		//  Recall statType will be adjusted for previous space report history.
		//  statAVGCount, statAVGSize not be looked at.
		//
		buffer.append(grr.profile);  // statisticID

		buffer.append(" and statistic_type in ('");
		buffer.append(grr.histType);
		buffer.append('\'');
		// A nonzero history type also pulls in type + 2 (1 with 3, 2 with 4), so accumulated rows
		// of types 3 and 4 come back alongside the plain rows.
		if (grr.histType != 0)
		{
			buffer.append(",'");
			buffer.append(grr.histType + 2);
			buffer.append('\'');
		}
		// The report types 11, 12 and 35, and 13 map to stored report types 0, 3 and 6. Every
		// other type maps to 9.
		buffer.append(") and report_type = '");

        //
        // Map the requested report type to the statistics report type
        // stored in the table.
		//
        if (grr.reportType == 11)
            buffer.append(0);
        else if (grr.reportType == 12 ||
					grr.reportType == 35)
            buffer.append(3);
        else if (grr.reportType == 13)
            buffer.append(6);
        else
            buffer.append(9);
		buffer.append("' and ");

		// The time filter is added only for a positive start time. Its trailing "and", like the
		// one before it, expects the IN clause to follow.
		if (grr.startTime > 0)
			buffer.append(" statistic_time between ? and ? and");

		//
		//  Append "IN" clause
		//
		SQLUtil.appendInClause(buffer,
							   FILESYSTEM_COL,
							   grr.selectedResources );

		try
		{
			selectStmt = prepareStmt(buffer.toString());
			// The two placeholders are bound in order, start then end, and must match "between ?
			// and ?".
			if (grr.startTime > 0)
			{
				stmtPhase = 0;
				// Parameter binding starts at the first placeholder.
				colIndex = 1;
				setTimestamp(selectStmt, grr.startTime, tsStart);
				setTimestamp(selectStmt, grr.endTime, tsEnd);
			}

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;

			SpaceHistory sh = new SpaceHistory();

			while (resultSet.next())
			{
				// Columns are read in the order of SELECT, so colIndex must restart at 1 for every
				// row.
				colIndex = 1;
				sh.shLegendID1= getInt(resultSet);			

				sh.shLegendID2=Integer.MIN_VALUE;
				
				sh.shStatisticTime = getTimestamp(resultSet);

	            // statistic_type and accum_count are read here only to keep the column order, even
	            // when they are not needed.
	            byte statType=getByte(resultSet);
	            
	            short accumCount=getShort(resultSet);
	            
	            count[1] = getLong(resultSet);
				size[1] = getLong(resultSet);
				count[2] = getLong(resultSet);
				size[2] = getLong(resultSet);
				count[3] = getLong(resultSet);
				size[3] = getLong(resultSet);
				count[4] = getLong(resultSet);
				size[4] = getLong(resultSet);
				count[5] = getLong(resultSet);
				size[5] = getLong(resultSet);
				count[6] = getLong(resultSet);
				size[6] = getLong(resultSet);
				count[7] = getLong(resultSet);
				size[7] = getLong(resultSet);
				count[8] = getLong(resultSet);
				size[8] = getLong(resultSet);
				count[9] = getLong(resultSet);
				size[9] = getLong(resultSet);
				count[10] = getLong(resultSet);
				size[10] = getLong(resultSet);

				//
	            //	Statistic types 3 and 4 hold accumulated values;
	            //  divide by the accumulated count to get averages.
	            //  Rows without an accumulated count are skipped.
				//
				if (statType == 3 || statType == 4)
				{
					if(accumCount > 0)
				    {
					    count[1] /= accumCount;
					    size[1] /= accumCount;
					    count[2] /= accumCount;
					    size[2] /= accumCount;
					    count[3] /= accumCount;
					    size[3] /= accumCount;
					    count[4] /= accumCount;
					    size[4] /= accumCount;
					    count[5] /= accumCount;
					    size[5] /= accumCount;
					    count[6] /= accumCount;
					    size[6] /= accumCount;
					    count[7] /= accumCount;
					    size[7] /= accumCount;
					    count[8] /= accumCount;
					    size[8] /= accumCount;
					    count[9] /= accumCount;
					    size[9] /= accumCount;
					    count[10] /= accumCount;
					    size[10] /= accumCount;
					}
					else
					{
						// A row with no accumulated count is dropped. The same SpaceHistory object
						// is reused for the next row and is never linked into the list.
						continue;
					}

					try
					{
						//
						// use the database time for the historical data.
						//
						Timestamp dbtimestamp = SQLUtil.getTimestamp(dbc);
						// Each averaged row takes the current database time in place of its stored
						// statistic_time.
						sh.shStatisticTime = dbtimestamp.getTime(); 
					}
					catch(Exception se)
					{
						se.printStackTrace();
						if (TraceLogger.enableTrace)
							TraceLogger.exception(RptTimeHist.class.getName(),
												  "getReportData", se );
						// If the database time cannot be read, the whole report returns null, and
						// rows already collected are not packed.
						return(null);
					}
				}

				if (grr.reportType == 34)
				{
					sh.shFileCount = count[1]
					        	+ count[2]
					        	+ count[3]
					        	+ count[4]
					        	+ count[5]
					        	+ count[6]
					        	+ count[7]
					        	+ count[8]
					        	+ count[9]
					        	+ count[10];
					sh.shTotalSize = size[1]
				        	+ size[2]
				        	+ size[3]
				        	+ size[4]
				        	+ size[5]
				        	+ size[6]
				        	+ size[7]
				        	+ size[8]
				        	+ size[9]
				        	+ size[10];
				}
				else
				{
					//
					// For trend report, we need to calculate the accumulated counts and size
					// for each range.
					//
					if (grr.reportType == 35)
					{
						//
						// If the trend report subtype is 'percent' or 'big files', only calculate 10
						// accumulated ranges.
						//
						int range;
						// Percent and big-file subtypes accumulate all ten ranges, so slot 10
						// holds the grand total used as the divisor below.
						if (grr.histSubtype == 6 || grr.histSubtype == 4)
							range = count.length - 1;
						else
							range = (int) grr.histSubtypeRange; //  accumulate the data
                        
						// This is a running sum. Because count[0] is zero, counts 5, 3, 2 become
						// 5, 8, 10, so slot i holds the total of ranges 1 to i.
						for (int i = 1; i <= range; i++)
						{
							count[i] = count[i] + count[i - 1];
							size[i] = size[i] + size[i - 1];
						}
					}

						if (grr.histSubtype == 0) // Average count
							sh.shFileCount = count[(int)grr.histSubtypeRange]; 
						else if (grr.histSubtype == 6) // Percent
			            {
				            long totalCount, thisCount;				            

			                thisCount = count[(int)grr.histSubtypeRange];
				            if(thisCount == 0)
			                	sh.shFileCount = 0;
				            else
				            {
					            if(grr.reportType == 35)
					            	totalCount = count[10];
				                else
					            	totalCount = count[1] + count[2] +
					                	count[3] + count[4] + count[5] + count[6] +
					                    count[7] + count[8] + count[9] + count[10];

					            // Integer division truncates, so 25 of 200 files gives 12, not
					            // 12.5.
					            sh.shFileCount = (thisCount * 100) / totalCount;
				            }
			            }
			            else if (grr.histSubtype == 3) //  Total usage
			            {
			            	sh.shTotalSize = size[(int) grr.histSubtypeRange];
			            }
			            else // Big files
			            {
				            long totalSize, thisSize;				            

				            thisSize = size[(int)grr.histSubtypeRange];

				            if(thisSize == 0)
				            	sh.shFileCount = 0;
				            else
				            {
				            	if(grr.reportType == 35)
				            		totalSize = size[10];
				            	else
				            		totalSize = size[1] + size[2] +
				            			size[3] + size[4] + size[5] + size[6] +
				            			size[7] + size[8] + size[9] + size[10];

				            	sh.shFileCount = (thisSize * 100) / totalSize;
				            }
			            } // Big files
					} 

				// Each new row is pushed onto the head of the list, so the list ends up in reverse
				// of the result set order.
				sh.shNext = resultList;
				resultList = sh;  //  append to list
				// A fresh object is needed per row because the previous one is now held in the
				// list.
				sh = new SpaceHistory();
				totalRows++;
			}

			closeSelect();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(RptTimeHist.class.getName(),
									  "getReportData", e );
			// Even on an SQL error, the method still packs up and returns whatever rows were
			// collected before the failure.
			stmtType = 0;
			sqlError(e);
		}

        //
        //  pack up the required quantity of entries and return them
        //
        Serializable traceResult = RptUserSpace.packUpHistory(resultList, totalRows);

        if (TraceLogger.enableTrace)
			TraceLogger.exit(RptTimeHist.class.getName(),
							 "getReportData", traceResult);
        
        return traceResult;
    }
}
