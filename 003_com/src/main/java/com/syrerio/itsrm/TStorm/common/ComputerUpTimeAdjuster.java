/*
 * Turns an array of UpTimeReport rows into table cells for availability reports whose layout
 * depends on grr.reportSubtype. The constructor picks the frozen name columns, column titles,
 * renderer codes and a row sorter. adjust then binds the rows, allocates per-row cell holders,
 * derives each row's uptime percentage and average down time, and sorts. getCellData maps a
 * display column to a field by subtracting the frozen-column count, so name columns land on
 * negative indexes and data columns on the constants below. adjust must run before the cell,
 * legend and ID getters, since they read tableData.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableLongExt;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ComputerUpTimeAdjuster extends CustomReportDataAdjuster
{
	private GuiReportReq grr;
	private Comparator sorter;
	private UpTimeReport[] tableData;
	private MutableLong[] mLong;
	private MutableLongExt[] mLongExt;
	private MutableInteger[] mInteger;
	private Date[] mDate;
	public String[] colNames;
	// Relative indexes, after frozenColumns is subtracted, that return crName1 and getCrName2();
	// the default -1 makes a single frozen column the crName1 column.
	private int name1Col = -1;
	private int name2Col = -1;
	// Per-column renderer codes; the name columns and the statistic-type column are never set here
	// and stay 0.
	private int[] rendererArray;
	private boolean batch;

	// Data column indexes, counted after the frozen name columns
	public static final int PERCENT_COL = 0;
	public static final int REBOOT_COL = 1;
	private static final int DOWN_TIME_COL = 2;
	private static final int AVG_DOWN_TIME_COL = 3;
	private static final int START_TIME_COL = 4;
	private static final int END_TIME_COL = 5;
	private static final int STAT_TYPE_COL = 6;

	private static final String[] COL_LABELS = {
		MessageLog.getMessageNoID("STG4071L"),	// PERCENT_COL
		MessageLog.getMessageNoID("STG4088L"),	// REBOOT_COL
		MessageLog.getMessageNoID("STG4086L"),	// DOWN_TIME_COL
		MessageLog.getMessageNoID("STG4089L"),	// AVG_DOWN_TIME_COL
		MessageLog.getMessageNoID("STG4078L"),	// START_TIME_COL
		MessageLog.getMessageNoID("STG4079L")	// END_TIME_COL
	};
	public static final byte PERCENT_SCALE = 3;
	private static final int TEN_RAISED_PERCENT_SCALE = 1000;	// 10^PERCENT_SCALE
	private String[] statTypeValues;
	private static final int N_STATISTIC_TYPES = 5;

	public ComputerUpTimeAdjuster (GuiReportReq grr)
	{
		super(grr);

		this.grr = grr;

		this.frozenColumns = 1;
		// Each subtype fixes the frozen name columns and sizes colNames as the six data labels
		// plus those columns; subtype 15 has no name column and no sorter, so adjust leaves its
		// rows in their given order.
		switch (grr.reportSubtype)
		{
		case 12:
			this.sorter = new OneNameSorter();
			this.colNames = new String [COL_LABELS.length + 1];
			this.colNames[0] = MessageLog.getMessageNoID("STG1102L");
			break;
		case 13:
			this.sorter = new TwoNameSorter();
			// Two frozen columns: display column 0 maps to -2 (crName1) and column 1 to -1
			// (name2Col, getCrName2).
			this.name1Col = -2;
			this.frozenColumns = 2;
			this.colNames = new String [COL_LABELS.length + 2];
			this.colNames[0] = MessageLog.getMessageNoID("STG0021L");
			this.colNames[1] = MessageLog.getMessageNoID("STG1103L");
			break;
		case 14:
			this.sorter = new OneNameSorter();
			this.colNames = new String [COL_LABELS.length + 1];
			this.colNames[0] = MessageLog.getMessageNoID("STG1104L");
			break;
		case 15:
			this.frozenColumns = 0;
			this.colNames = new String [COL_LABELS.length];
			break;
		case 28:
			this.sorter = new HistorySorter();
			// one extra at the end for the statistic type
			this.colNames = new String [COL_LABELS.length + 2];
			this.colNames[0] = MessageLog.getMessageNoID("STG1102L");
			break;
		case 82:
			this.sorter = new OneNameSorter();
			this.frozenColumns = 1;
			// Its one frozen column maps to -1, which is name2Col here, so that column shows
			// getCrName2 rather than crName1.
			this.name2Col = -1;
			this.name1Col = -2;
			this.colNames = new String [COL_LABELS.length + 1];
			this.colNames[0] = MessageLog.getMessageNoID("STG1136L");
			break;
		default:
			break;
		} // end switch

		// Data labels start right after the frozen columns; for subtype 28 the array has one slot
		// more, filled below.
		System.arraycopy(COL_LABELS, 0, this.colNames, this.frozenColumns, COL_LABELS.length);

		// history report: last column shows the statistic type
		if (grr.reportSubtype == 28)
		{
			this.colNames[this.colNames.length - 1] = MessageLog.getMessageNoID("STG1214L");
			this.statTypeValues = new String [N_STATISTIC_TYPES];
			this.statTypeValues[CompHist.DAILY_HIST] = MessageLog.getMessageNoID("STG4094L");
			this.statTypeValues[CompHist.WEEKLY_HIST] = MessageLog.getMessageNoID("STG4095L");
			this.statTypeValues[CompHist.MONTHLY_HIST] = MessageLog.getMessageNoID("STG4096L");
			this.statTypeValues[CompHist.WEEKLY_ACCUM] = this.statTypeValues[CompHist.WEEKLY_HIST];
			this.statTypeValues[CompHist.MONTHLY_ACCUM] = this.statTypeValues[CompHist.MONTHLY_HIST];
		}

		this.rendererArray = new int [this.colNames.length];
		// Offsets by frozenColumns so each code lands on the display index of its data column.
		this.rendererArray[this.frozenColumns + PERCENT_COL] = 2;
		this.rendererArray[this.frozenColumns + REBOOT_COL] = 5;
		this.rendererArray[this.frozenColumns + DOWN_TIME_COL] = 3;
		this.rendererArray[this.frozenColumns + AVG_DOWN_TIME_COL] = 3;
		this.rendererArray[this.frozenColumns + START_TIME_COL] = 1;
		this.rendererArray[this.frozenColumns + END_TIME_COL] = 1;

		// The returned array replaces colNames, and getNumberColumns reports its length.
		this.colNames = getCustomizedColNames(this.colNames);
	} // end ComputerUpTimeAdjuster

	public void adjust (Object[] dataArray, boolean batch)
	{
		adjustInit(dataArray, batch);
		// Data runs before the sort because it can replace crName1 with the display name, which
		// the name sorters compare.
		adjustData();
		if (this.sorter != null)
			Arrays.sort(this.tableData, this.sorter);
	} // end adjust(dataArray)

	// Mirrors method of same name in superclass
	public void adjustInit(Object[] dataArray, boolean batch)
	{
		this.batch = batch;
		this.tableData = (UpTimeReport[]) dataArray;

		// one set of mutable cell objects per row
		int rows = this.tableData.length;
		// getCellData writes into these holders and returns the same object each time, so down
		// time and average down time share one MutableLongExt, and start and end share one Date;
		// use a returned value before asking for the other column of that row.
		this.mDate = new Date [rows];
		this.mInteger = new MutableInteger [rows];
		this.mLong = new MutableLong [rows];
		this.mLongExt = new MutableLongExt [rows];
		for (int i = 0; i < rows; ++i)
		{
			this.mDate[i] = new Date();
			this.mInteger[i] = new MutableInteger();
			this.mLong[i] = new MutableLong();
			this.mLongExt[i] = new MutableLongExt();
		}
	} // end adjustInit

	// Mirrors method of same name in superclass
	// Computes the uptime percentage and average down time of each row
	public void adjustData()
	{
		for (int i = 0, rows = this.tableData.length; i < rows; ++i)
		{
			UpTimeReport dataRow = this.tableData[i];
			long monitorTime = dataRow.crUpTime + dataRow.chDownTime;
			// percentage scaled by 10^PERCENT_SCALE, capped at 100 %
			dataRow.crUpTimePercent = (int) ((double) dataRow.crUpTime / monitorTime * 100000.0);
			if (dataRow.crUpTimePercent > 100000) dataRow.crUpTimePercent = 100000;
			// Integer division: 1000 down with 3 power cycles gives 333; with no power cycles
			// crAvgDownTime keeps its earlier value.
			if (dataRow.chPowerCycles > 0) dataRow.crAvgDownTime = dataRow.chDownTime / dataRow.chPowerCycles;
			// Outside batch mode, show the computer's display name
			if (!this.batch && (this.grr.reportSubtype == 12 || this.grr.reportSubtype == 28))
				dataRow.crName1 = GuiMain.getComputer(dataRow.crID).gcTSName;
		}
	}

	public int getNumberRows()		{return this.tableData.length;}
	public int getNumberColumns()	{return this.colNames.length;}
	public int[] getRenderers()		{return this.rendererArray;}
	// Divisor that turns crUpTimePercent back into a percent, matching the 100000 full value set
	// in adjustData.
	public int getScale()
	{
		return TEN_RAISED_PERCENT_SCALE;
	}
	public String getSuffix()		// displayed after uptime percentage
	{
		return " %";
	}

	// Mirrors method of same name in superclass
	// Init chart legend from the table rows
	public int[] initHistoryLegend()
	{
		// Resets the legend on grr, then adds one entry per row in the current table order, keyed
		// by crID.
		HistChartProcessor.initLegend(this.grr);
		for (int i = 0; i < this.tableData.length; ++i)
		{
			UpTimeReport dataRow = this.tableData[i];
			HistChartProcessor.addLegend(this.grr, dataRow.crName1, dataRow.getCrName2(), dataRow.crID);
		}
		return null;	// no extra headers
	} // end initHistoryLegend()

	public int[] getSelectedIDs()
	{
		// IDs come out in table order, so after adjust they follow the sorter's order.
		int[] IDarray = new int [this.tableData.length];
		for (int i = 0; i < this.tableData.length; ++i)
		{
			UpTimeReport dataRow = this.tableData[i];
			IDarray[i] = dataRow.crID;
		}
		return IDarray;
	} // end getSelectedIDs()

	public Object getArray()
	{
		return this.tableData;
	} // end getArray()

	public Object getCellData(int row, int col)
	{
		// With one frozen column, display column 3 becomes DOWN_TIME_COL; any index past
		// END_TIME_COL falls through to the statistic-type label, which needs statTypeValues from
		// subtype 28 and a chStatisticType of 0 to 4.
		col -= this.frozenColumns;
		if (col == this.name1Col) return this.tableData[row].crName1;
		if (col == this.name2Col) return this.tableData[row].getCrName2();
		if (col == PERCENT_COL)
		{
			this.mInteger[row].value = this.tableData[row].crUpTimePercent;
			return this.mInteger[row];
		}
		if (col == REBOOT_COL)
		{
			this.mLong[row].value = this.tableData[row].chPowerCycles;
			return this.mLong[row];
		}
		if (col == DOWN_TIME_COL)
		{
			this.mLongExt[row].value = this.tableData[row].chDownTime;
			return this.mLongExt[row];
		}
		if (col == AVG_DOWN_TIME_COL)
		{
			this.mLongExt[row].value = this.tableData[row].crAvgDownTime;
			return this.mLongExt[row];
		}
		if (col == START_TIME_COL)
		{
			this.mDate[row].setTime (this.tableData[row].chMonitorStart);
			return this.mDate[row];
		}
		if (col == END_TIME_COL)
		{
			this.mDate[row].setTime (this.tableData[row].chMonitorEnd);
			return this.mDate[row];
		}

		// statistic type label
		return this.statTypeValues[this.tableData[row].chStatisticType];
	} // end getCellData(row, col)

	// Orders rows by crName1 alone with String.compareTo, so the order is case-sensitive by
	// character code.
	private class OneNameSorter implements Comparator
	{
		public int compare (Object o1, Object o2)
		{
			UpTimeReport r1 = (UpTimeReport) o1;
			UpTimeReport r2 = (UpTimeReport) o2;
			return r1.crName1.compareTo (r2.crName1);
		}
	}
	// Orders by crName1, then by getCrName2 when the first names are equal.
	private class TwoNameSorter implements Comparator
	{
		public int compare (Object o1, Object o2)
		{
			UpTimeReport r1 = (UpTimeReport) o1;
			UpTimeReport r2 = (UpTimeReport) o2;
			int x = r1.crName1.compareTo (r2.crName1);
			if (x != 0) return x;
			return r1.getCrName2().compareTo (r2.getCrName2());
		}
	}
	// Orders by monitoring start, then end, oldest first; comparing rather than subtracting keeps
	// the long values from overflowing the int result.
	private class HistorySorter implements Comparator
	{
		public int compare (Object o1, Object o2)
		{
			UpTimeReport r1 = (UpTimeReport) o1;
			UpTimeReport r2 = (UpTimeReport) o2;
			if (r1.chMonitorStart > r2.chMonitorStart)
				return 1;
			if (r1.chMonitorStart < r2.chMonitorStart)
				return -1;
			if (r1.chMonitorEnd > r2.chMonitorEnd)
				return 1;
			if (r1.chMonitorEnd < r2.chMonitorEnd)
				return -1;
			return 0;
		}
	} // end private class HistorySorter

} // end class ComputerUpTimeAdjuster
