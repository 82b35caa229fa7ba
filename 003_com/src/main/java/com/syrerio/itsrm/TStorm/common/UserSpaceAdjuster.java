/*
 * Turns an array of RespUserSpace records into a report grid with two heading rows, a set of fixed
 * header columns chosen by the request's report type and subtype, 21 scrollable size and count
 * columns and, for subtype 16, one trailing quota-type column. The constructor fixes the column
 * offsets, names, frozen column count and renderer codes once. Then adjust, or adjustInit followed
 * by adjustData, takes each new data set: it prepends a totals row when there are two or more
 * records, grows the per-row value holders and scales sizes and quota thresholds in place.
 * getCellData and the other getters read that shared state (data, totalsRow, the holder arrays and
 * the offsets), so they must only be called after data is loaded.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserSpace;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

	public class UserSpaceAdjuster extends CustomReportDataAdjuster
	{
		/**
		 * Localized labels looked up by message ID; they fill column headings and cell text, such
		 * as the computer, file-system and network-wide quota type names.
		 */
		public static final String DOMAIN = MessageLog.getMessageNoID("STG1104L");
		public static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
		public static final String CLUSTER = MessageLog.getMessageNoID("STG1136L");
		public static final String CREATOR = MessageLog.getMessageNoID("STG0021L");
		public static final String GROUP = MessageLog.getMessageNoID("STG1103L");
		public static final String MOUNTPNT = MessageLog.getMessageNoID("STG1230L");
		public static final String USERID = MessageLog.getMessageNoID("STG2053L");
		public static final String USERGRP = MessageLog.getMessageNoID("STG2075L");
		public static final String FILECOUNT = MessageLog.getMessageNoID("STG2054L");
		public static final String DIR_COUNT = MessageLog.getMessageNoID("STG2055L");
		public static final String TOTAL_SIZE = MessageLog.getMessageNoID("STG2069L");
		public static final String LARGE_SIZE = MessageLog.getMessageNoID("STG2057L");
		public static final String LARGE2_SIZE = MessageLog.getMessageNoID("STG2058L");
		/**
		 * Number of heading rows above the data, returned by getNumberFrozenRows; getCellData
		 * treats grid rows 0 and 1 as these headings.
		 */
		public static final int FROZEN_ROWS = 2;
		public static final String FILE_SIZE = MessageLog.getMessageNoID("STG2069L");
		public static final String COUNT = MessageLog.getMessageNoID("STG4052L");
		public static final String SIZE = MessageLog.getMessageNoID("STG5074L");
		public static final String QTYPE = MessageLog.getMessageNoID("STG5091L");
		public static final String NETWORK = MessageLog.getMessageNoID("STG5048L");
		public static final String NETWORK_WIDE = MessageLog.getMessageNoID("STG2038L");
		public static final String FILESYSTEM = MessageLog.getMessageNoID("STG5003L");
		public String userid_column_name;
		/**
		 * Seven heading slots addressed from the end: a negative column offset k lands at
		 * k+MAX_HEADER_COLS, so -1 is the last slot and -7 the first. The constructor copies only
		 * the last headerCols slots into colNames.
		 */
		public String[] colNamesHeader={" "," "," "," "," "," "," "};
	    public final int MAX_HEADER_COLS=colNamesHeader.length;
		/**
		 * Scrollable columns in the order of the offset constants 0 to 20: five totals, then a
		 * count and size pair for each of eight ranges, where the size heading is blank and the
		 * range label appears in heading row 0.
		 */
		public final String[] colNamesScrollable={
				TOTAL_SIZE, FILECOUNT, DIR_COUNT, LARGE_SIZE, LARGE2_SIZE, 
				FILE_SIZE_M1, "",
				FILE_SIZE_M2, "",
				FILE_SIZE_M3, "",
				FILE_SIZE_M4, "",
				FILE_SIZE_M5, "",
				FILE_SIZE_M6, "",
				FILE_SIZE_M7, "",
				FILE_SIZE_M8, ""
			};
		 public String[] colNames;
		
		 public static String FILE_SIZE_M1 = null;
		 public static String R1_M1 = null;
		 /**
		  * Each block keeps the two parts Util.breakIntoTwo leaves in arr: the first becomes a
		  * column heading, the second the text getCellData shows beneath it in heading row 0.
		  */
		 static
		 {
			 String arr[] = new String[2];
			 Util.breakIntoTwo(MessageLog.getMessageNoID("STG7004L"),arr);
			 FILE_SIZE_M1 = arr[0];
			 R1_M1 = arr[1];
		 }
		 static String FILE_SIZE_M2 = null;
		 public static String R2_M1 = null;
		 static
		 {
			 String arr[] = new String[2];
			 Util.breakIntoTwo(MessageLog.getMessageNoID("STG7005L"),arr);
			 FILE_SIZE_M2 = arr[0];
			 R2_M1 = arr[1];
		 }
		 static String FILE_SIZE_M3 = null;
		 public static String R3_M1 = null;
		 static
		 {
			 String arr[] = new String[2];
			 Util.breakIntoTwo(MessageLog.getMessageNoID("STG7006L"),arr);
			 FILE_SIZE_M3 = arr[0];
			 R3_M1 = arr[1];
		 }
		 static String FILE_SIZE_M4 = null;
		 public static String R4_M1 = null;
		 static
		 {
			 String arr[] = new String[2];
			 Util.breakIntoTwo(MessageLog.getMessageNoID("STG7007L"),arr);
			 FILE_SIZE_M4 = arr[0];
			 R4_M1 = arr[1];
		 }
		 static String FILE_SIZE_M5 = null;
		 public static String R5_M1 = null;
		 static
		 {
			 String arr[] = new String[2];
			 Util.breakIntoTwo(MessageLog.getMessageNoID("STG7008L"),arr);
			 FILE_SIZE_M5 = arr[0];
			 R5_M1 = arr[1];
		 }
		 static String FILE_SIZE_M6 = null;
		 public static String R6_M1 = null;
		 static
		 {
			 String arr[] = new String[2];
			 Util.breakIntoTwo(MessageLog.getMessageNoID("STG7009L"),arr);
			 FILE_SIZE_M6 = arr[0];
			 R6_M1 = arr[1];
		 }
		 static String FILE_SIZE_M7 = null;
		 public static String R7_M1 = null;
		 static
		 {
			 String arr[] = new String[2];
			 Util.breakIntoTwo(MessageLog.getMessageNoID("STG7010L"),arr);
			 FILE_SIZE_M7 = arr[0];
			 R7_M1 = arr[1];
		 }
		 static String FILE_SIZE_M8 = null;
		 public static String R8_M1 = null;
		 static
		 {
			 String arr[] = new String[2];
			 Util.breakIntoTwo(MessageLog.getMessageNoID("STG7011L"),arr);
			 FILE_SIZE_M8 = arr[0];
			 R8_M1 = arr[1];
		 }
		 
		 static String QUOTA_M1 = null;
		 static String CREATOR_M1 = null;
		 /**
		  * Quota heading pairs used by subtype 16: first parts go into colNamesHeader, second
		  * parts are returned for heading row 0.
		  */
		 static
		 {
			 String arr[] = new String[2];
			 Util.breakIntoTwo(MessageLog.getMessageNoID("STG7000L"),arr);
			 QUOTA_M1 = arr[0];
			 CREATOR_M1 = arr[1];
		 }
		 static String QUOTA_M2 = null;
		 static String NAME_M1 = null;
		 static
		 {
			 String arr[] = new String[2];
			 Util.breakIntoTwo(MessageLog.getMessageNoID("STG7001L"),arr);
			 QUOTA_M2 = arr[0];
			 NAME_M1 = arr[1];
		 }
		 static String PERCENT_M1 = null;
		 static String OF_QUOTA_M1 = null;
		 static
		 {
			 String arr[] = new String[2];
			 Util.breakIntoTwo(MessageLog.getMessageNoID("STG7003L"),arr);
			 PERCENT_M1 = arr[0];
			 OF_QUOTA_M1 = arr[1];
		 }
		 static String QUOTA_M3 = null;
		 static String THRESHOLD_M1 = null;
		 static
		 {
			 String arr[] = new String[2];
			 Util.breakIntoTwo(MessageLog.getMessageNoID("STG7002L"),arr);
			 QUOTA_M3 = arr[0];
			 THRESHOLD_M1 = arr[1];
		 }
		 /**
		  * Declared after the static blocks, so it reads range labels they have already set; index
		  * r holds the label for range r+1.
		  */
		 public static final String[] rangeCols={R1_M1,R2_M1,R3_M1,R4_M1,R5_M1,R6_M1,R7_M1,R8_M1};
		 public int headerCols=0;
		 public int trailingCols=0;
		 /**
		  * Header-column positions as negative offsets from the first scrollable column, matching
		  * getCellData after it subtracts headerCols; the constructor moves them per report type
		  * and subtype.
		  */
		 public int QUAL_COL=-3;
		 public int NAME_COL=-2;
		 public int USERID_COL=-1;
		/**
		 * Fixed offsets of the quota columns, reached only in subtype 16, where headerCols is 7.
		 */
		public static final int QTHRESH_COL=-1;
		public static final int QPCT_COL=-2;
		public static final int QCREATOR_COL=-7;
		public static final int QNAME_COL=-6;
		/**
		 * Offsets of the scrollable columns; every range count column is odd and every size column
		 * even, which getCellData and the renderer loop rely on. QTYPE_COL is the single trailing
		 * column after these 21.
		 */
		public static final int TOTAL_SIZE_COL=0;
		public static final int FILE_CNT_COL=1;
		public static final int DIR_CNT_COL=2;
		public static final int LARGE_COL=3;
		public static final int LARGE2_COL=4;
		public static final int R1_COUNT_COL=5;
		public static final int R1_SIZE_COL=6;
		public static final int R2_COUNT_COL=7;
		public static final int R2_SIZE_COL=8;
		public static final int R3_COUNT_COL=9;
		public static final int R3_SIZE_COL=10;
		public static final int R4_COUNT_COL=11;
		public static final int R4_SIZE_COL=12;
		public static final int R5_COUNT_COL=13;
		public static final int R5_SIZE_COL=14;
		public static final int R6_COUNT_COL=15;
		public static final int R6_SIZE_COL=16;
		public static final int R7_COUNT_COL=17;
		public static final int R7_SIZE_COL=18;
		public static final int R8_COUNT_COL=19;
		public static final int R8_SIZE_COL=20;
		public static final int QTYPE_COL=21;
		
		
		public GuiReportReq grr;
		private int rows;
		public int frozenRows;
		public RespUserSpace totalsRow;
		public RespUserSpace[] data;
		/**
		 * Per-row reusable holders that getCellData fills and returns; each call overwrites the
		 * value, so a returned object stays valid only until the next numeric cell of the same row
		 * is read.
		 */
		public MutableInteger[] mInt;
		public MutableLong[] mLong;
		public int[] rendererArray;

		public boolean batch;
	    private boolean bHasTotalRow = false;
	    private boolean ignoreTotalColumn = false;
		public UserSpaceAdjuster(GuiReportReq grr)
		{
			super(grr);
			this.grr=grr;
			frozenRows=2;
			
			// initialize indexes for data grid columns
	        if(grr.reportType==19||grr.reportType==20){
	        	
	        	// Only report types 19 and 20 move the user column to the left. Example: subtype
	        	// 10 gives USERID -3, QUAL -2, NAME -1, so with three header columns the user
	        	// column is shown first.
	        	switch(grr.reportSubtype){
	        		case 10:
	        		case 11:
	        		case 13:
	        		case 16:
	        			USERID_COL=-3;
		        		QUAL_COL=-2;
		        		NAME_COL=-1;
	        			break;
	        		case 12:
	        		case 14:
	        		case 82:
	        			USERID_COL=-2;
		        		NAME_COL=-1;
	        			break;
	        	}
	        }
	        // Written before subtype 16 shifts the offsets; that case writes the saved name again
	        // into the shifted slot.
	        if(grr.reportType==19||grr.reportType==24)
	        	colNamesHeader[USERID_COL+MAX_HEADER_COLS]=USERID;
	        else
	        	colNamesHeader[USERID_COL+MAX_HEADER_COLS]=USERGRP;
	        userid_column_name = colNamesHeader[USERID_COL+MAX_HEADER_COLS];
	        switch(grr.reportSubtype){
	        	case 10:
	        		headerCols=3;
		        	colNamesHeader[QUAL_COL+MAX_HEADER_COLS]=COMPUTER;
		        	colNamesHeader[NAME_COL+MAX_HEADER_COLS]=MOUNTPNT;
	        		break;
	        	case 11:
	        		headerCols=3;
		        	colNamesHeader[QUAL_COL+MAX_HEADER_COLS]=CREATOR;
		        	colNamesHeader[NAME_COL+MAX_HEADER_COLS]=GROUP;
		        	// Subtypes 11 and 13 get no totals row; addTotal returns at once for them.
		        	ignoreTotalColumn=true;
	        		break;
	        	case 12:
	        		headerCols=2;
	        		colNamesHeader[NAME_COL+MAX_HEADER_COLS]=COMPUTER;
	        		break;
	        	case 13:
	        		headerCols=3;
		        	colNamesHeader[QUAL_COL+MAX_HEADER_COLS]=CREATOR;
		        	colNamesHeader[NAME_COL+MAX_HEADER_COLS]=GROUP;
		        	ignoreTotalColumn=true;
	        		break;
	        	case 14:
	        		headerCols=2;
	        		colNamesHeader[NAME_COL+MAX_HEADER_COLS]=DOMAIN;
	        		break;
	        	case 15:
	        		headerCols=1;
	        		break;
	        	case 16:
	        		headerCols=7;
	        		trailingCols = 1;
	        		
					// Moves the three base columns two slots left to make room for percent and
					// threshold at -2 and -1. Example for type 19: USERID -5, QUAL -4, NAME -3,
					// giving quota creator, quota name, user, computer, mount point, percent,
					// threshold from left to right.
					USERID_COL -= 2;
					QUAL_COL -= 2;
					NAME_COL -= 2;
		        	colNamesHeader[USERID_COL+MAX_HEADER_COLS]=userid_column_name;
		        	colNamesHeader[QUAL_COL+MAX_HEADER_COLS]=COMPUTER;
		        	colNamesHeader[NAME_COL+MAX_HEADER_COLS]=MOUNTPNT;
		        	colNamesHeader[QTHRESH_COL+MAX_HEADER_COLS]=QUOTA_M3;
		        	colNamesHeader[QPCT_COL+MAX_HEADER_COLS]=PERCENT_M1;
		        	colNamesHeader[QCREATOR_COL+MAX_HEADER_COLS]=QUOTA_M1;
		        	colNamesHeader[QNAME_COL+MAX_HEADER_COLS]=QUOTA_M2;
	        		break;
	        	case 82:
	        	    headerCols=2;
	        	    colNamesHeader[NAME_COL+MAX_HEADER_COLS]=CLUSTER;
	        	    break;
	        }
			// Layout is header columns, the 21 scrollable ones, then one trailing slot for subtype
			// 16, e.g. 7+21+1 = 29 names.
			colNames = new String[colNamesScrollable.length+headerCols+trailingCols];
			
			// Copies the last headerCols slots, e.g. slots 5 and 6 when headerCols is 2.
			System.arraycopy(colNamesHeader,MAX_HEADER_COLS-headerCols,colNames,0,headerCols);
			System.arraycopy(colNamesScrollable,0,colNames,headerCols,colNamesScrollable.length);
	        
	        if(grr.reportSubtype==16){
	        	if (grr.reportType!=19&&grr.reportType!=20)
	        	   frozenColumns = 4; //To have quota Type column also
	        	else
	        		frozenColumns = 3;
	        	// With headerCols 7 this is index 28, the trailing slot.
	        	colNames[QTYPE_COL+headerCols]=QTYPE;
	        }
	        else 
	        	frozenColumns = headerCols;
			
			rendererArray = new int[colNames.length];
			
	        // Count columns get code 5 and size columns code 7, starting at the first range count
	        // column; the five totals columns follow the same split below.
	        int rix=headerCols+5;
	        for(int pix=0;pix<rangeCols.length;pix++){
				rendererArray[rix++] = 5;
				rendererArray[rix++] = 7;
			}
			rendererArray[headerCols+4] = 7;
			rendererArray[headerCols+3] = 7;
			rendererArray[headerCols+2] = 5;
			rendererArray[headerCols+1] = 5;
			rendererArray[headerCols+0] = 7;
			// Subtype 16 gives its percent and threshold header columns codes of their own.
			if(grr.reportSubtype==16){
				rendererArray[headerCols-2] = 6;
				rendererArray[headerCols-1] = 8;
			}
			// The base class result becomes the final column list.
			colNames = getCustomizedColNames(colNames);
		}
		
		/**
		 * Loads a new data set and prepares it in one pass; adjustInit followed by adjustData does
		 * the same work in two steps.
		 */
		public void adjust(Object[] dataarr, boolean batch){
			this.batch = batch;
			data = (RespUserSpace[])dataarr;
			rows = data.length;
	        // The totals row is summed here from unscaled values and then scaled with the others
	        // in the loop below, so it stays consistent with the rows.
	        if(rows>1) addTotal();
	        int count=rows;
			int ix;
			// Holder arrays only grow: a first call sizes them to rows, later calls add rows new
			// slots after the old ones. Example: 3 records plus a totals row give 4 holders; a
			// later call with 5 records adds 6, giving 10.
			if(mInt==null){
				mInt = new MutableInteger[rows];
				mLong = new MutableLong[rows];
				ix=0;
			}
			else{
				count+= mInt.length;
				MutableInteger[] old = mInt;
				MutableLong[] oldL = mLong;
				mInt = new MutableInteger[count];
				mLong = new MutableLong[count];
				System.arraycopy(old,0,mInt,0,old.length);
				System.arraycopy(oldL,0,mLong,0,oldL.length);
				ix=old.length;
			}
			count=count-ix;
			while(count>0){
				mInt[ix] = new MutableInteger();
				mLong[ix] = new MutableLong();
				ix++;
				count--;
			}
			for(int i = 0; i < data.length; i++){
				RespUserSpace rd = data[i];
				// scale sizes and quota threshold to bytes
				rd.totalSize *= 512L;
				rd.largestSize *= 512L;
				rd.secondLargestSize *= 512L;
				rd.quotaThreshold *= 1024;
				for (int j=0; j<rd.sizes.length; j++)
				{
					rd.sizes[j] *= 512L;
				}
				// Batch runs and the totals row skip these display changes, so the totals label
				// set by addTotal is kept.
				if (!batch && rd!=totalsRow)
				{
					
					switch(grr.reportSubtype){
					case 12:
		        		// Looks up the computer by the record id and shows its name in the name
		        		// column.
		        		rd.setName(GuiMain.getComputer(rd.id).gcTSName);
		        		rd.creator=NA;
		        		break;
					case 14:
						rd.creator=NA;
						break;
					// No break follows case 15, so its rows also run the quota-type check of case
					// 16 and end with creator NA unless quotaType is 1.
					case 15:
						rd.setName(NETWORK);
						rd.creator=NA;
					case 16:
						if(rd.quotaType==1)
							rd.creator = GuiMain.getComputer(rd.id).gcTSName;
						else 
							rd.creator=NA;
						break;
					}				
				}
			}
			
		}
		
		/**
		 * First step of the two-step path: stores the data, adds the totals row and grows the
		 * holders as adjust does, without scaling; adjustData must follow.
		 */
		public void adjustInit(Object[] dataarr, boolean batch){
			this.batch = batch;
			data = (RespUserSpace[])dataarr;
			rows = data.length;
	        if(rows>1) addTotal();
	      
	        int count=rows;
			int ix;
			if(mInt==null){
				mInt = new MutableInteger[rows];
				mLong = new MutableLong[rows];
				ix=0;
			}
			else{
				count+= mInt.length;
				MutableInteger[] old = mInt;
				MutableLong[] oldL = mLong;
				mInt = new MutableInteger[count];
				mLong = new MutableLong[count];
				System.arraycopy(old,0,mInt,0,old.length);
				System.arraycopy(oldL,0,mLong,0,oldL.length);
				ix=old.length;
			}
			count=count-ix;
			while(count>0){
				mInt[ix] = new MutableInteger();
				mLong[ix] = new MutableLong();
				ix++;
				count--;
			}
		}
		
		/**
		 * Second step after adjustInit, using the data, batch flag and totalsRow it stored. Unlike
		 * adjust, case 16 here leaves creator unchanged when quotaType is not 1.
		 */
		public void adjustData(){
			for(int i = 0; i < data.length; i++){
				RespUserSpace rd = data[i];
				// scale sizes and quota threshold to bytes
				rd.totalSize *= 512L;
				rd.largestSize *= 512L;
				rd.secondLargestSize *= 512L;
				rd.quotaThreshold *= 1024;
				for (int j=0; j<rd.sizes.length; j++)
				{
					rd.sizes[j] *= 512L;
				}
				if (!batch && rd!=totalsRow)
				{
					
					switch(grr.reportSubtype){
					case 12:
		        		rd.setName(GuiMain.getComputer(rd.id).gcTSName);
		        		rd.creator=NA;
		        		break;
					case 14:
						rd.creator=NA;
						break;
					case 15:
						rd.setName(NETWORK);
						rd.creator=NA;
					case 16:
						if(rd.quotaType==1)
							rd.creator = GuiMain.getComputer(rd.id).gcTSName;
						break;
					}				
				}
			}
		}
		
		/**
		 * The quota type column exists only when the trailing slot was added, so the bounds check
		 * leaves other layouts alone; the listed codes become that column's valid values.
		 */
		protected void addValidValues(ColumnDescriptor[] colArray){
			int qTypeColumn = QTYPE_COL+headerCols;
			if(qTypeColumn<colArray.length){
				int[] quotaTypeValidValues = {2,3,4};
				colArray[qTypeColumn].cdValidValue = quotaTypeValidValues;
			}
		}
		
		public Object getArray(){
			return data;
		}

		/**
		 * Swaps rows without resizing mInt and mLong, so the new array must not have more rows
		 * than those holders.
		 */
		public void replaceArray(Object newArray){
			data = (RespUserSpace[])newArray;
		}

		public int getNumberRows(){
			return data.length;
		}

		public int getNumberColumns(){
			return colNames.length;
		}
		
		public int[] getRenderers(){
			return rendererArray;
		}

		/**
		 * Always 2, the heading rows, whatever frozenRows holds after addTotal.
		 */
		public int getNumberFrozenRows(){
			return FROZEN_ROWS;
		}
		public boolean hasTotalsRow(){
			return bHasTotalRow;
		}

		public int getNumberSpannedRows(){
			return 2;
		}

		/**
		 * Registers two legends per row, one keyed by record id and one by user id, and returns
		 * one statistic ID per row: the profile for most subtypes; for subtype 16 the quota
		 * statistic ID for quota type 3, otherwise the quota ID, with type 13 labelled
		 * network-wide.
		 */
		public int[] initHistoryLegend(){
			
			HistChartProcessor.initLegend(grr);
			int selectedStatIDs[] = new int[data.length];
			
			for(int i = 0; i < data.length; i++){
				RespUserSpace curr = data[i];
				String legend1 = curr.creator;
				String legend2 = curr.getName();
				if (grr.reportSubtype==16)
				{
					switch (curr.quotaType)
					{
					case 3:
						selectedStatIDs[i] = curr.quotaStatisticID;
						break;
					case 13:
						legend1 = NETWORK_WIDE;
						legend2 = null;
						selectedStatIDs[i] = curr.quotaID;
						break;
					default:
						legend2 = null;
						selectedStatIDs[i] = curr.quotaID;
					}
				}
				else
				{
					selectedStatIDs[i] = grr.profile;
				}
				HistChartProcessor.addLegend(grr, legend1, legend2, curr.id);
				HistChartProcessor.addLegend(grr, curr.userName, null, curr.userID);
			}
			return selectedStatIDs;
		}

		/**
		 * Index i matches data[i], so it includes the totals row when one was added.
		 */
		public int[] getSelectedIDs(){
			int IDarray[] = new int[data.length];
			for(int i = 0; i < data.length; i++){
				RespUserSpace curr = data[i];
					IDarray[i]=curr.id;
			}
			return IDarray;
		}
		public int[] getSelectedUsers(){
			int IDarray[] = new int[data.length];
			for(int i = 0; i < data.length; i++){
				RespUserSpace curr = data[i];
				IDarray[i]=curr.userID;
			}
			return IDarray;
		}
		/**
		 * Columns become offsets first, so header columns are negative and scrollable ones start
		 * at 0. Rows 0 and 1 are headings; data starts at grid row 2.
		 */
		public Object getCellData(int row, int col){
			col-=headerCols;
			if(row==0){
				if(grr.reportSubtype==16){
					switch(col){
					case QCREATOR_COL:
						return CREATOR_M1;
					case QNAME_COL:
						return Util.getTranslatedName(NAME_M1);
					case QTHRESH_COL:
						return THRESHOLD_M1;
					case QPCT_COL:
						return OF_QUOTA_M1;
					}
				}
				// Both columns of a range pair show that range's label: offsets 9 and 10 both give
				// (col-5)/2 = 2, the third label.
				if(col>=R1_COUNT_COL&&col<=R8_SIZE_COL)
					return rangeCols[(col-R1_COUNT_COL)/2];
				else return " ";
			}
			else if(row==1){
				// Count columns have odd offsets 5 to 19, size columns even ones 6 to 20.
				if(col>=R1_COUNT_COL&&col<=R8_SIZE_COL)
					return (col%2==1) ? COUNT: SIZE;
				else return " ";
			}
			else row-=2;
			
			// Header offsets are tested before the quota ones because QTHRESH_COL and QPCT_COL
			// share -1 and -2 with user, name or qualifier columns in other layouts; in subtype 16
			// those three sit at -3 or below, so the quota tests are reached.
			if(col==QUAL_COL) return data[row].creator;
			else if(col==NAME_COL){
				// The name must be non-empty, as charAt(0) throws otherwise. A leading blank shows
				// NA, except in row 0, which holds the totals row's blank name when one was added.
				char ch = data[row].getName().charAt(0);
				if(row>0 && Character.isWhitespace(ch))
					return NA;
				return data[row].getName();
			}
			else if(col==USERID_COL) return data[row].userName;
			
			else if (col == QCREATOR_COL) return data[row].quotaCreator; 
			else if (col == QNAME_COL) return data[row].quotaName; 
			else if (col == QTHRESH_COL) 
			{
				mLong[row].value = data[row].quotaThreshold;
				return mLong[row];
			}
			else if (col == QPCT_COL)
			{
				// Both values are bytes after scaling, so the result is a truncated whole percent.
				// Example: totalSize 1,048,576 and threshold 2,097,152 give 104,857,600 /
				// 2,097,152 = 50. A threshold of zero or less yields -1 instead of dividing.
				if(data[row].quotaThreshold > 0)
					mLong[row].value = (data[row].totalSize*100/data[row].quotaThreshold);
				else
					mLong[row].value = -1;
				return mLong[row];
			}
			else if (col == QTYPE_COL)
			{
				switch (data[row].quotaType)
				{
				case 1:
					return COMPUTER;
				case 3:
					return FILESYSTEM;
				default:
					return NETWORK_WIDE;
				}
			}
			else if (col == TOTAL_SIZE_COL) 
			{
				mLong[row].value = data[row].totalSize;
				return mLong[row];
			}
			else if (col == FILE_CNT_COL) 
			{
				mInt[row].value = data[row].fileCount;
				return mInt[row];
			}
			else if (col == DIR_CNT_COL) 
			{
				mInt[row].value = data[row].directoryCount;
				return mInt[row];
			}
			else if (col == LARGE_COL) 
			{
				mLong[row].value = data[row].largestSize;
				return mLong[row];
			}
			else if (col == LARGE2_COL) 
			{
				mLong[row].value = data[row].secondLargestSize;
				return mLong[row];
			}
			else
			{
				// Any other offset is read as a range column: (col-5)/2 picks the range, odd
				// offsets read counts. Example: offset 12 gives range 3 and, being even, sizes[3].
				int range = (col-R1_COUNT_COL)/2;
				if (col%2==1)
				{
					mInt[row].value = data[row].counts[range];
					return mInt[row];
				}
				else
				{
					mLong[row].value = data[row].sizes[range];
					return mLong[row];
				}
			}
		}
		
	    /**
	     * Prepends the totals row at index 0 and shifts every record down one, so data row 0
	     * becomes the totals row.
	     */
	    private void addTotal(){
	    	if(ignoreTotalColumn)return;
	    	bHasTotalRow = true;
	    	RespUserSpace[] plusArray = new RespUserSpace[rows+1];
	    	plusArray[0] = new RespUserSpace();
			plusArray[0].counts = new int[8];
			plusArray[0].sizes = new long[8];
			totalsRow = plusArray[0];
			plusArray[0].setName(" ");
			plusArray[0].creator = " ";
			plusArray[0].userName = " ";
			// The totals label goes into one text column chosen by type and subtype; the other
			// text fields stay blank.
			if (grr.reportSubtype==16)
	    	{
				plusArray[0].quotaCreator=MessageLog.getMessageNoID("STG4136L");
	    	}
			else if (grr.reportType==24||grr.reportType==25)
	    	{
	    		switch (grr.reportSubtype)
	    		{
	    		case 12:
	    		case 14:
	    			plusArray[0].setName(MessageLog.getMessageNoID("STG4136L"));
	    			plusArray[0].creator=" "; 
	    			break;
	    		case 15:
	    			plusArray[0].userName=MessageLog.getMessageNoID("STG4136L");
	    			plusArray[0].creator=" "; 
	    			break;
	    		default:
	    			plusArray[0].creator=MessageLog.getMessageNoID("STG4136L");
	    			plusArray[0].userName=" "; 
	    		}
	    	}
	    	else
	    	{
	    		plusArray[0].userName=MessageLog.getMessageNoID("STG4136L");
	    		plusArray[0].creator=" ";
	    	}
	    	// Only positive values are added, so negative entries leave the totals unchanged. Each
	    	// record needs at least eight counts and sizes, as the inner loop reads indexes 0 to
	    	// 7.
	    	for(int ix=0;ix<rows;ix++){
				if (data[ix].fileCount>0)	plusArray[0].fileCount+=data[ix].fileCount;
				if (data[ix].directoryCount>0)	plusArray[0].directoryCount+=data[ix].directoryCount;
				if (data[ix].totalSize>0) plusArray[0].totalSize+=data[ix].totalSize;
				if (data[ix].largestSize>0) plusArray[0].largestSize+=data[ix].largestSize;
				if (data[ix].secondLargestSize>0) plusArray[0].secondLargestSize+=data[ix].secondLargestSize;
				for (int j=0; j<8; j++)
				{
					if (data[ix].counts[j]>0) plusArray[0].counts[j]+=data[ix].counts[j];
					if (data[ix].sizes[j]>0) plusArray[0].sizes[j]+=data[ix].sizes[j];
				}
				plusArray[ix+1]=data[ix];
			}
			data = plusArray;
			// rows now counts the totals row, which sizes the holders in adjust and adjustInit.
			frozenRows++;
			rows++;

		}
	}
