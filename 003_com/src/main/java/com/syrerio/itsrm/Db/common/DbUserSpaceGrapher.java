/*
 * Turns database user-space response rows into charts for space and count reports. getChartType or
 * setState must run first, because they set the mode flags and the history title that processBatch
 * and createChart read later. processBatch adds 2 to every row index in place, fills the
 * BY_TYPE/BY_USER labels, and then takes one of two paths. A positive chart subtype goes to
 * createChart, which builds a used-versus-empty, resource-by-user or eight-range layout. Otherwise
 * createHistory derives a history request for SpaceHistChart. getNames supplies the resource label
 * for every layout.
 */
package com.syrerio.itsrm.Db.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.Db.server.guireq.RespDbUserSpace;
import com.syrerio.itsrm.TStorm.common.Grapher;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 
 * The DbUserSpaceGrapher class defines the grapher class for
 * user/resource/storage group usage space chart graphs.
*/   

public class DbUserSpaceGrapher extends Grapher {
   	/** The grapher name */
    String title; //grapher name
	/**
	 * Mode flags read by graphsPerPage and createChart; setState clears all six before setting the
	 * ones for its command, and totals is only ever cleared here.
	 */
	public boolean all; //show all NA quotas?
	public boolean count; //count chart?
	public boolean group; //resource space chart?
	public boolean ranges; //size ranges chart?
	public boolean sizes; //only sizes?
	public boolean totals; //add totals?

	/**
	 * Scratch results of the last non-sizes createChart call; the sizes branch declares locals of
	 * the same names and leaves these untouched.
	 */
	private double chartY[][]; //double data for chart
	private String pointL[]; //the points labels
	private String seriesL[]; //series labels
	private String sourceName; //data source name

	/** query by profile name **/
	public String BY_TYPE; //query by profile name
	/** the object name selected */
	public String BY_USER; //the object name selected
	
	/**
	 * Chart subtype codes compared against grr.chartSubtype; getChartType tests only the first
	 * five, and any other positive value is treated as resource space.
	 */
	public static final byte CHART_SPACE = 101;
	public static final byte CHART_COUNT = 102;
	public static final byte CHART_USER_SPACE = 103;
	public static final byte CHART_RESOURCE_SPACE = 104;
	public static final byte CHART_SIZES = 105;
	public static final byte CHART_SPACE_X = 106;
	public static final byte CHART_COUNT_X = 107;
	public static final byte CHART_USER_SPACE_X = 108;
	public static final byte CHART_RESOURCE_SPACE_X = 109;
	public static final byte CHART_SIZES_X = 110;

	/**
	 * State strings handed to setState, which matches them with ==, so callers must pass these
	 * very constants rather than equal copies; most also serve as message keys.
	 */
	public static final String SELECTED_SPACE = "STG1269T";
	public static final String SELECTED_COUNT = "STG1268T";
	public static final String SELECTED_SIZES = "DBG0158L";
	public static final String SPACE_BATCH = "STG7540L";
	public static final String COUNT_BATCH = "STG7542L";
	public static final String SIZES_BATCH = "STG7548L";
	public static final String SELECTED_HISTORY_SPACE = "STG1277T";
	public static final String SELECTED_HISTORY_COUNT = "STG1290T";
	public static final String HISTORY_SPACE_BATCH = "STG7532L";
	public static final String HISTORY_COUNT_BATCH = "STG7544L";
	public static final String ALL_SPACE = "STG1271T";
	public static final String ALL_COUNT = "STG1270T";
	public static final String ALL_SIZES = "DBG0159L";
	public static final String SELECTED_USER_SPACE = "SelectedUserSpace";
	public static final String SELECTED_RESOURCE_SPACE = "SelectedResourceSpace";
	public static final String ALL_USER_SPACE = "AllUserSpace";
	public static final String ALL_RESOURCE_SPACE = "AllResourceSpace";

	/**
	 * Series labels for the sizes chart, looked up once when the class loads.
	 */
	private static final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");
	private static final String EMPTY_SPACE = MessageLog.getMessageNoID("DBG9004L");

	/**
	 * Get chart name
	 * @param grr the report request object
	 * @param pAdjuster the report data adjuster
	 * @return the chart name
	 */
	public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster) {
		if (TraceLogger.enableTrace) TraceLogger.entry(DbUserSpaceGrapher.class.getName(), "getChartType", "grr, pAdjuster");
		String traceResult;
		// A positive subtype selects a direct chart and returns no title, while zero or negative
		// selects a history chart.
		if (grr.chartSubtype > 0)
		{
			if ( grr.chartSubtype == CHART_SPACE)
				setState(SELECTED_SPACE);
			else if (grr.chartSubtype == CHART_COUNT)
				setState(SELECTED_COUNT);
			else if (grr.chartSubtype == CHART_SIZES)
				setState(SELECTED_SIZES);
			else if (grr.chartSubtype == CHART_USER_SPACE)
				setState(SELECTED_USER_SPACE);
			else
				setState(SELECTED_RESOURCE_SPACE);
			traceResult = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(DbUserSpaceGrapher.class.getName(), "getChartType", traceResult);
			return traceResult;
		}
		//else chart subtype is not positive

		else
		{
			// The history title is stored in the field so that processBatch can pass it to
			// createHistory; setState then clears every flag, since no branch there matches a
			// history title.
			title = getTitle(grr);
			setState(title);
			traceResult = MessageLog.getMessageNoID(title);
				if (TraceLogger.enableTrace) TraceLogger.exit(DbUserSpaceGrapher.class.getName(), "getChartType", traceResult);
			return traceResult;
		} //end else chart subtype is not positive
	} // end public String getChartType

	// title only depends on histSubtype
	public static String getTitle (GuiReportReq grr)
	{
		String aTitle;
		// Example: histSubtype 0 gives the count title, and 1 or any other value gives the space
		// title.
		if(grr.histSubtype == 0) //0 = count; otherwise space
			aTitle = SELECTED_HISTORY_COUNT;
		else
			aTitle =  SELECTED_HISTORY_SPACE;
		return aTitle;

	} //end getTitle - public static String getTitle (GuiReportReq grr)

	/** Returns the number of charts per page */
	public int graphsPerPage(GuiReportReq grr) {
		// Size-range charts put four graphs on a page; every other layout puts one.
		return ranges ? 4 : 1;
	}

	/** Returns a Storm chart having data as specified */
	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr){
		return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
	}
	
	/** Returns a Storm chart having data as specified */
	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {
		if (TraceLogger.enableTrace) TraceLogger.entry(DbUserSpaceGrapher.class.getName(), "processBatch", "grr, pData, rows, pAdjuster, gcsr");
		TJCStormChart chart = null;
		// The caller's array is changed in place, and createChart and createHistory subtract 2
		// again when they index pData, so passing the same array twice shifts it by 4.
		for (int i = 0; i < rows.length; i++)
			rows[i] += 2;
		setBy(grr);
		
		// The choice follows the same test as getChartType, so the flags and title set there match
		// the path taken here.
		if (grr.chartSubtype > 0){
			chart = createChart(grr,pData, rows, pAdjuster, null, gcsr);
		}
		else {
			// If getChartType never took its history branch, title is null and createHistory falls
			// into its count case.
			GuiReportReq newGrr = createHistory(grr, pData, rows, title,(DbUserSpaceAdjuster)pAdjuster);
			if (isReportOnServer){
				chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer);
			} else {
				chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr);
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(DbUserSpaceGrapher.class.getName(), "processBatch", chart);
		return chart;
	}  //end processBatch

	/** Set by info.
	 * @param grr Gui report request */
	public void setBy(GuiReportReq grr) {
		if (TraceLogger.enableTrace) TraceLogger.entry(DbUserSpaceGrapher.class.getName(), "setBy", "grr");
		// BY_TYPE is the first tree label for the report subtype; createChart uses it as the
		// source name when users are the points.
		BY_TYPE = MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0]);
		// BY_USER gets one of two message texts, chosen by whether reportType is 19 or 24.
		BY_USER = ((grr.reportType == 19)
				|| (grr.reportType == 24)) ? MessageLog.getMessageNoID("STG1275T") : MessageLog.getMessageNoID("STG1292T");
		if (TraceLogger.enableTrace) TraceLogger.exit(DbUserSpaceGrapher.class.getName(), "setBy");
	}

	/** Set state.
	 * @param command the selected chart mode */
	public void setState(String command) {
		if (TraceLogger.enableTrace) TraceLogger.entry(DbUserSpaceGrapher.class.getName(), "setState", "command");
		all = false;
		count = false;
		group = false;
		ranges = false;
		sizes = false;
		totals = false;
		// Commands that match no branch, such as SELECTED_USER_SPACE or a history title, leave
		// every flag false, which selects the plain resource-by-user layout with users as points.
		if(command == SELECTED_RESOURCE_SPACE)
			group = true;
		else if (command == ALL_RESOURCE_SPACE) {
			all = true;
			group = true;
		}
		else if(command == ALL_USER_SPACE)
			all = true;

		else if (command == SELECTED_COUNT) {
			ranges = true;
			count = true;
		}
		else if (command == SELECTED_SPACE)
			ranges = true;
		else if (command == SELECTED_SIZES)
			sizes = true;
		else if (command == ALL_COUNT) {
			all = true;
			ranges = true;
			count = true;
		}
		else if(command == ALL_SPACE) {
			all = true;
			ranges = true;
		}
		else if (command == ALL_SIZES) {
			all = true;
			sizes  = true;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(DbUserSpaceGrapher.class.getName(), "setState");
	} // end setState

	/** Creates a chart with specified information. */
	public TJCStormChart createChart(GuiReportReq grr, Object[]  pData, int rows[],
			ReportDataAdjuster pAdjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr) {
		if (TraceLogger.enableTrace) TraceLogger.entry(DbUserSpaceGrapher.class.getName(), "createChart", "grr, pData, rows, pAdjuster, ddi, gcsr");
		TJCStormChart chart;
		RespDbUserSpace data[] = (RespDbUserSpace[]) pData;
		DbUserSpaceAdjuster adjuster = (DbUserSpaceAdjuster) pAdjuster;

		// The source name is reset on every call; the sizes branch keeps this blank value.
		sourceName = " ";
		ChartOptions defaults = new ChartOptions();
		RespDbUserSpace node; //represents a row of the table
		if(sizes ) { //used space and empty space chart
			int rowCount=rows.length;
			// Two series by one point per row. Example: totalSize 100 and unusedSize 30 give 70
			// used and 30 empty.
			double chartY[][] = new double [2][rowCount]; //double data for chart
			String pointL[] = new String [rowCount]; //labels
			String seriesL[] = new String [2];
			seriesL[0] = USED_SPACE;
			seriesL[1] = EMPTY_SPACE;
			for (int i = 0; i < rowCount; i++)
			{
				// Each row gives two series: its total minus unused, and its unusedSize.
				node = data[rows[i] -2];
				chartY[0][i] = node.totalSize - node.unusedSize;
				chartY[1][i] = node.unusedSize;
				// getNames turns null fields into the text "null", so the suffix test catches
				// partly missing names; without a usable name the point falls back to the user
				// name, or to "N/A" if that is missing too.
				if(getNames(node,adjuster,grr) != null && !getNames(node,adjuster,grr).endsWith("null") && (node.userName != null))
					pointL[i] = getNames(node,adjuster,grr) + " id: "  + node.userName ;
				else{
					if (node.userName == null)
						pointL[i]= "N/A";
					else
						pointL[i]=node.userName;
				}
			} // end for int
			chart = new TJCStormChart (null ,
					new JCDefaultDataSource ((double[][]) null, chartY, pointL, seriesL, " "), 0, 21, ddi != null, ddi, grr, null, this,  defaults, gcsr);
			ChartDataView dView = chart.getDataView (0);
			dView.getChartStyle (0).setFillColor (Color.blue);
			dView.getChartStyle (1).setFillColor (Color.magenta);
			// Y-axis values are rendered as byte sizes by truncating each double to a long.
			dView.getYAxis ().setLabelGenerator (new JCLabelGenerator () {
				public Object makeLabel (double value, int precision) {
					return new String (GuiUtil.formatBytes ((long) value));
				}
			}); // end setLabelGenerator
		} //end if sizes
		else {
			if(!ranges) {

				boolean allValid = true;
				int length = rows.length, start = 0;
					// With all set and a totals row present, the first row is skipped so that the
					// total is not drawn as a resource.
					if(all) {
						if (adjuster.hasTotalsRow()) {
							length--;
							start++;
						}
				} //end if all

				// Only the network report keeps rows whose totalSize is zero or negative; every
				// other report drops them, and length counts the rows that remain.
				if (grr.reportSubtype == 15 && (grr.reportType == 40)) //network
					allValid = true; //network report shows obs with 0 size
				else {
					allValid = false;
					for (int i = start; i<rows.length; i++)
					{
						RespDbUserSpace dbNode = data[rows[i] -2];
						if(dbNode.totalSize <= 0)
							length--;
					}
				}

				// Example: 5 rows with a totals row and one zero-size row give length 5-1-1 = 3,
				// and the copy loop applies the same start and filter, so index ends at length.
				RespDbUserSpace sData[]= new RespDbUserSpace[length];
				int index = 0;
				for( int i = start; i< rows.length; i++){
					RespDbUserSpace dbNode = data[rows[i] -2];
					if(allValid || dbNode.totalSize > 0){
						sData[index] = dbNode;
						index ++;
					}
				}

				//compute points and series labels and create sizes
				String groupL[] = new String [sData.length];
				HashMap groupMap = new HashMap();

				// Each distinct resource label gets the next index in order of first appearance;
				// names ending in "null" all merge under "N/A".
				int groupNum = 0;
				for (int i = 0; i<sData.length; ++i)
				{
					String key = getNames(sData[i],adjuster, grr);
					if((key.equals(null)) || (key.endsWith("null")))
						key = "N/A";
					if (groupMap.get(key) == null)
					{
						groupMap.put(key, new Integer(groupNum));
						groupL[groupNum]= key ;
						groupNum++;
					} // end if
				} //end for int
				String userL[] = new String[sData.length];
				HashMap userMap = new HashMap();
				// One MutableInteger is reused for lookups, and a new one is made after each put,
				// so the key stored in the map is not overwritten by the next row's userID.
				MutableInteger userID = new MutableInteger();
				int userNum = 0;
				for (int i = 0; i<sData.length; i++)
				{
					userID.value = sData[i].userID;
					if (userMap.get(userID) == null)
					{
						userMap.put(userID, new Integer(userNum));
						// Each user's label is the userName of the first row that carries its
						// userID.
						userL[userNum] = sData[i].userName;
						userID = new MutableInteger();
						userNum++;
					} // end if
				}//end for int

				// Without group, users are the points and resources the series, and chartY is
				// indexed [resource][user]; with group the two roles and the indexes swap.
				if(!group)
				{
					pointL = userL;
					seriesL = groupL;
					chartY = new double[groupNum][userNum];
					if(grr.reportSubtype == 15)
						sourceName = BY_TYPE;
					else
						sourceName = BY_TYPE.substring(3);
				}//end if !group
				else
				{
					pointL = groupL;
					seriesL = userL;
					chartY = new double[userNum][groupNum];
					sourceName = DbUserSpaceAdjuster.USER_NAME;
				}
				// Cells are prefilled with -1 so that a resource/user pair with no row is told
				// apart from a real zero.
				for (int i = 0; i < chartY.length; i++)
					Arrays.fill(chartY[i], -1.0);
				// groupNum and userNum are reused here as indexes. Example: rows (A,u1,10),
				// (B,u1,20), (A,u2,5) give [[10,5],[20,-1]] without group. A repeated pair keeps
				// the later row's total.
				for (int i = 0; i < sData.length; i++)
				{
					String key = getNames(sData[i], adjuster, grr);
					if((key.equals(null)) || (key.endsWith("null")))
						key = "N/A";
					userID.value = sData[i].userID;
					groupNum = ((Number) groupMap.get(key)).intValue();
					userNum = ((Number) userMap.get(userID)).intValue();
					if(!group)
					{
						chartY[groupNum][userNum] = sData[i].totalSize;
					}//end if !group
					else
					{
						chartY[userNum][groupNum] = sData[i].totalSize;
					}//end else
				} //end for int i
			} //end if(!ranges)

			else //size ranges chart
			{

				// Eight series, one per size range, with one point per selected row.
				defaults.maximumCharts = 4;
				chartY = new double [8][rows.length];
				pointL = new String [rows.length];
				seriesL = new String [8];
				// dbmsType 0 takes the segment range labels and any other type takes the object
				// range labels.
				if(grr.dbmsType == 0){
					sourceName = DbUserSpaceAdjuster.SEGMENT_SIZE_1_LABEL;
					seriesL[0] = DbUserSpaceAdjuster.RANGE_1_SEGMENT_LABEL;
					seriesL[1] = DbUserSpaceAdjuster.RANGE_2_SEGMENT_LABEL;
					seriesL[2] = DbUserSpaceAdjuster.RANGE_3_SEGMENT_LABEL;
					seriesL[3] = DbUserSpaceAdjuster.RANGE_4_SEGMENT_LABEL;
					seriesL[4] = DbUserSpaceAdjuster.RANGE_5_SEGMENT_LABEL;
					seriesL[5] = DbUserSpaceAdjuster.RANGE_6_SEGMENT_LABEL;
					seriesL[6] = DbUserSpaceAdjuster.RANGE_7_SEGMENT_LABEL;
					seriesL[7] = DbUserSpaceAdjuster.RANGE_8_SEGMENT_LABEL;
				}
				else {
					sourceName = DbUserSpaceAdjuster.OBJECT_SIZE_1_LABEL;
					seriesL[0] = DbUserSpaceAdjuster.RANGE_1_OBJECT_LABEL;
					seriesL[1] = DbUserSpaceAdjuster.RANGE_2_OBJECT_LABEL;
					seriesL[2] = DbUserSpaceAdjuster.RANGE_3_OBJECT_LABEL;
					seriesL[3] = DbUserSpaceAdjuster.RANGE_4_OBJECT_LABEL;
					seriesL[4] = DbUserSpaceAdjuster.RANGE_5_OBJECT_LABEL;
					seriesL[5] = DbUserSpaceAdjuster.RANGE_6_OBJECT_LABEL;
					seriesL[6] = DbUserSpaceAdjuster.RANGE_7_OBJECT_LABEL;
					seriesL[7] = DbUserSpaceAdjuster.RANGE_8_OBJECT_LABEL;
				}
				for (int i = 0; i < rows.length; i++)
				{
					int row = rows[i] -2;
					// The count flag picks the per-range counts instead of the per-range sizes.
					for(int j=0; j<8; j++) {
						if (count)
							chartY[j][i] = data[row].counts[j];
						else
							chartY[j][i] = data[row].sizes[j];
					} //end for j
					if (grr.reportSubtype == 15)
						pointL[i]= data[row].userName;
					else if (grr.reportType == 40){
						// For report type 40 the label is "user on resource", unless the name ends
						// in "null" or "null." from missing fields.
						if((!getNames(data[row],adjuster, grr).equals(null)) && (!getNames(data[row],adjuster, grr).endsWith("null")) && (!getNames(data[row],adjuster, grr).endsWith("null.")))
							pointL[i]= data[row].userName + " on " + getNames(data[row],adjuster, grr);
						else
							pointL[i]= data[row].userName;
					}
					else {

						// This label separator has two spaces, unlike the sizes branch.
						if((!getNames(data[row],adjuster, grr).equals(null)) && (!getNames(data[row],adjuster, grr).endsWith("null")) && !(getNames(data[row],adjuster, grr).endsWith("null.")) && (data[row].userName != null))
							pointL[i]= getNames(data[row],adjuster, grr) + "  id: "  + data[row].userName;
						else{
							if (data[row].userName == null)
								pointL[i]= "N/A";
							else
								pointL[i]= data[row].userName;
						} //end else
					} //end else
				} //end for int i
			}// end else ranges 

			// Range charts and the network report are drawn as chart type 3, one chart at a time,
			// which also replaces the earlier maximumCharts of 4.
			if(ranges || (grr.reportSubtype == 15 && grr.reportType == 40)) {
				defaults.chartType = 3;
				defaults.maximumCharts = 1;
			} //bar chart
			// The chart kind passed is 22 for counts and 21 otherwise.
			chart = new TJCStormChart (null , new JCDefaultDataSource ((double[][]) null , chartY, pointL, seriesL, sourceName), 0, (count  ? 2 : 1) + 20, ddi != null, ddi, grr, null, this, defaults, gcsr);
			ChartDataView dView = chart.getDataView (0);
			// Counts keep plain numeric axis labels; only space values are formatted as bytes.
			if(!count) {
				dView.getYAxis ().setLabelGenerator (new JCLabelGenerator () {
					public Object makeLabel (double value, int precision) {
						return new String (Util.formatBytes ((long) value));
					}
				}); // end setLabelGenerator
			} //end if count
		} //end else sizes
		if (TraceLogger.enableTrace) TraceLogger.exit(DbUserSpaceGrapher.class.getName(), "createChart", chart);
		return chart;
	}

	/** Create a time series history graph based on existing info */
	public GuiReportReq createHistory(GuiReportReq grr, Object[]  pData, int rows[],
			String command, DbUserSpaceAdjuster adjuster) {
		if (TraceLogger.enableTrace) TraceLogger.entry(DbUserSpaceGrapher.class.getName(), "createHistory", "grr, pData, rows, command, adjuster");

		RespDbUserSpace data[] = (RespDbUserSpace[]) pData;

		// The history chart works on a new request from explode, so the original grr keeps its
		// subtype for the getNames calls in the loop.
		GuiReportReq newGrr = grr.explode(-1);
		newGrr.reportSubtype = grr.reportSubtype;
		newGrr.idSubtype = -1;
		// Matched by reference to the title that getTitle returns; any other command, including
		// null, gets the count label type and title.
		if (command == SELECTED_HISTORY_SPACE) {
			newGrr.chartLabelType=1;
			newGrr.historyTitle = "STG1278T";
		}
		else { //command == SELECTED_HISTORY_COUNT;
			newGrr.chartLabelType=2;
			newGrr.historyTitle =  "STG1291T";
		}
		// The legend is initialised before the loop adds two entries for each row.
		SpaceHistChart.initLegend(newGrr);

		newGrr.selectedResources = new int[rows.length];
		newGrr.selectedUsers = new int[rows.length];
		newGrr.selectedStatIDs = new int[rows.length];
		// The three selection arrays stay parallel: index i holds the resource ID, user ID and
		// statistic ID of selected row i.
		for(int i=0; i< rows.length; ++i) {
			RespDbUserSpace curr = data[rows[i] -2];
			newGrr.selectedResources[i] = curr.ID;
			newGrr.selectedUsers[i] = curr.userID;

			String legend1 = getNames(curr,adjuster,grr);
			// For quota reports the statistic ID depends on the quota type: network-wide quotas
			// also replace the legend label, statistic quotas use their statistic ID, and every
			// other type uses quotaID. Non-quota reports use the request's profile.
			if (grr.reportSubtype == 16) { //Quota

				switch (curr.quotaType) {
				case 13: //network wide
					legend1 = DbUserSpaceAdjuster.NETWORK_WIDE;
					newGrr.selectedStatIDs[i] = curr.quotaID;
					break;
				case 49: //Statistic
					newGrr.selectedStatIDs[i] = curr.quotaStatisticID;
					break;
				default:
					newGrr.selectedStatIDs[i] = curr.quotaID;
				} //end switch
			} //end grr.reportSubtype == 16
			else
				newGrr.selectedStatIDs[i] = grr.profile;
			// Resource and user legends are keyed by their own IDs.
			SpaceHistChart.addLegend(newGrr,legend1, null, curr.ID); //resource name
			SpaceHistChart.addLegend(newGrr,curr.userName, null, curr.userID);
		}
		// The original subtype is kept before the request is switched to the history subtype 28,
		// and the data string below is chosen from that original value.
		newGrr.reportSubtypeOrig = grr.reportSubtype;
		newGrr.reportSubtype = 28;
		if (grr.reportSubtype == 41)
			newGrr.dataString  = MessageLog.getMessageNoID("STG5209T");
		else if (grr.reportSubtype == 42)
			newGrr.dataString  = MessageLog.getMessageNoID("STG5210T");
		else if (grr.reportSubtype == 43)
			newGrr.dataString  = MessageLog.getMessageNoID("STG5211T");
		else if (grr.reportSubtype == 12)
			newGrr.dataString  = MessageLog.getMessageNoID("STG5204T");
		else if (grr.reportSubtype == 13)
			newGrr.dataString  = MessageLog.getMessageNoID("STG5205T");
		else if (grr.reportSubtype == 15)
			newGrr.dataString  = MessageLog.getMessageNoID("STG5207T");
		else
			newGrr.dataString  = MessageLog.getMessageNoID("STG5208T");

		if (TraceLogger.enableTrace) TraceLogger.exit(DbUserSpaceGrapher.class.getName(), "createHistory", newGrr);
		return newGrr;
	}// end createHistory

	/** Returns the resource name based on the supplied quota response node. */
	public String getNames(RespDbUserSpace node, DbUserSpaceAdjuster adjuster, GuiReportReq grr)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(DbUserSpaceGrapher.class.getName(), "getNames", "node, adjuster, grr");

		String result; 
		// The label format depends on the report subtype, and missing fields in a concatenation
		// appear as the text "null", which callers test for.
		switch(grr.reportSubtype) {
		case 12:
			result = node.computerName;
			if (result == null)
				result = "N/A";
			break;

		case 13:
		case 42:
		case 68:
		case 70:
			// Group labels are "creator.group", or the creator alone when there is no group name.
			if (node.getGroupName() == null)
				result = node.groupCreator;
			else
				result = node.groupCreator + "." + node.getGroupName();
			break;

		case 15:
			result = DbUserSpaceAdjuster.NETWORK;
			break;
		case 41:
		case 67:
			// DBMS types 0 and 3 add the tablespace; other types stop at the database name. The
			// host and instance are joined by whatever GuiUtil.getString returns for "COLON".
			if (node.dbmsType == 0 || node.dbmsType == 3 )
				result = node.computerName + GuiUtil.getString("COLON") + node.instanceName + "." + node.databaseName + "." + node.tablespaceName;
			else
				result = node.computerName + GuiUtil.getString("COLON") + node.instanceName + "." + node.databaseName;
			break;
		case 43:
			result = node.computerName + GuiUtil.getString("COLON") + node.instanceName + "." + node.databaseName;
			break;
		case 44:
			result = node.computerName + GuiUtil.getString("COLON") + node.instanceName;
			break;
		// Example: quotaCreator "adm" with a null quotaName gives "adm.null", which createChart
		// then shows as "N/A".
		default:  //quota
			result = node.quotaCreator + "." + node.quotaName;
		}  //end switch(grr.reportSubtype)

		if (TraceLogger.enableTrace) TraceLogger.exit(DbUserSpaceGrapher.class.getName(), "getNames", result);
		return result;

	}// end public String getNames  

}// end class  defs
