/*
 * Turns an array of RespFileCandidates into a twelve-column table for the report grid. The
 * constructor fixes each column's index and renderer code, then passes the header names through
 * the inherited getCustomizedColNames. adjust, or adjustInit followed by adjustData, stores the
 * array and sets the row count from its length; outside batch mode it first fills in each
 * candidate's computer name. getCellData then reads one field per column from the shared
 * cCandidatesArray and wraps numbers and times as objects.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFileCandidates;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

public class FileCandidatesAdjuster extends CustomReportDataAdjuster {

	public static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
	public static final String FILESYSTEM = MessageLog.getMessageNoID("STG5003L");
	public static final String SCORE = MessageLog.getMessageNoID("STG7835L");
	public static final String FILENAME = MessageLog.getMessageNoID("STG2099L");
	public static final String PATH = MessageLog.getMessageNoID("STG1219L");
	public static final String SIZE = MessageLog.getMessageNoID("STG1231L");
	public static final String LOGICAL_SIZE = MessageLog.getMessageNoID("STG4187L");
	public static final String ACCESS_TIME = MessageLog.getMessageNoID("STG2009L");
	public static final String MODIFY_TIME = MessageLog.getMessageNoID("STG2010L");
	public static final String CREATE_TIME = MessageLog.getMessageNoID("STG5024L");
	public static final String OWNER = MessageLog.getMessageNoID("STG5040L");
	public static final String GROUP_NAME = MessageLog.getMessageNoID("STG5068L");

	/**
	 * The order of this array must match the *_COL indices set in the constructor; for example,
	 * SCORE is at position 2 and SCORE_COL is 2.
	 */
	private final String[] NAMES_ARRAY = { COMPUTER, FILESYSTEM, SCORE, FILENAME, PATH, SIZE, LOGICAL_SIZE, ACCESS_TIME, MODIFY_TIME, CREATE_TIME, OWNER, GROUP_NAME };

	private String[] cColumnNames;

	private final int COMPUTER_COL;
	private final int FILESYSTEM_COL;
	private final int SCORE_COL;
	private final int FILENAME_COL;
	private final int PATH_COL;
	private final int SIZE_COL;
	private final int LOGICAL_SIZE_COL;
	private final int ACCESS_TIME_COL;
	private final int MODIFY_TIME_COL;
	private final int CREATE_TIME_COL;
	private final int OWNER_COL;
	private final int GROUP_NAME_COL;

	private int[] cRendererArray;
	private GuiReportReq cGuiReportReq;
	private RespFileCandidates[] cCandidatesArray;
	private RespFileCandidates cCandidate;
	private boolean cBatch;
	private int cFrozenRows;
	private int cRowCounter;

	public FileCandidatesAdjuster(GuiReportReq pGuiReportReq) {

		super(pGuiReportReq);

		cGuiReportReq = pGuiReportReq;
		// Sets the inherited frozenColumns to 2, which here covers the first two columns,
		// COMPUTER_COL and FILESYSTEM_COL.
		frozenColumns = 2;
		cFrozenRows = 0;

		COMPUTER_COL = 0;
		FILESYSTEM_COL = 1;
		SCORE_COL = 2;
		FILENAME_COL = 3;
		PATH_COL = 4;
		SIZE_COL = 5;
		LOGICAL_SIZE_COL = 6;
		ACCESS_TIME_COL = 7;
		MODIFY_TIME_COL = 8;
		CREATE_TIME_COL = 9;
		OWNER_COL = 10;
		GROUP_NAME_COL = 11;
		cColumnNames = NAMES_ARRAY;
		// A new int array starts at zero, so COMPUTER_COL and FILESYSTEM_COL, which get no code
		// below, keep 0, the same code the text columns are given explicitly.
		cRendererArray = new int[cColumnNames.length];
		// Each guard skips a column whose index is negative; with the fixed indices above, every
		// guard passes.
		if (SCORE_COL >= 0)
			cRendererArray[SCORE_COL] = 5;
		if (FILENAME_COL >= 0)
			cRendererArray[FILENAME_COL] = 0;
		if (PATH_COL >= 0)
			cRendererArray[PATH_COL] = 0;
		if (SIZE_COL >= 0)
			cRendererArray[SIZE_COL] = 7;
		if (LOGICAL_SIZE_COL >= 0)
			cRendererArray[LOGICAL_SIZE_COL] = 7;
		if (ACCESS_TIME_COL >= 0)
			cRendererArray[ACCESS_TIME_COL] = 1;
		if (MODIFY_TIME_COL >= 0)
			cRendererArray[MODIFY_TIME_COL] = 1;
		if (CREATE_TIME_COL >= 0)
			cRendererArray[CREATE_TIME_COL] = 1;
		if (OWNER_COL >= 0)
			cRendererArray[OWNER_COL] = 0;
		if (GROUP_NAME_COL >= 0)
			cRendererArray[GROUP_NAME_COL] = 0;

		// Runs after the renderer codes are set; those codes are indexed by position, so they stay
		// aligned only if the customized array keeps the same order.
		cColumnNames = getCustomizedColNames(cColumnNames);
	} // constructor

	/**
	 * The two phases must run in this order, because adjustData reads cCandidatesArray and cBatch,
	 * which only adjustInit sets.
	 */
	public void adjust(Object[] pDataArray, boolean pBatch) {
		adjustInit(pDataArray, pBatch);
		adjustData();
	} // adjust

	public void adjustInit(Object[] pCandidatesData, boolean pBatch) {
		// The cast throws ClassCastException unless the caller passes an actual
		// RespFileCandidates[].
		cCandidatesArray = (RespFileCandidates[])pCandidatesData;
		cBatch = pBatch;
	} // init

	public void adjustData() {
		// Outside batch mode, each candidate's computerName is overwritten in place with the
		// gcTSName of the computer that GuiMain returns for its computerID. In batch mode the
		// names are left as received.
		if (!cBatch) {
			for (int i = 0; i < cCandidatesArray.length; i++) {
				cCandidate = cCandidatesArray[i];
				cCandidate.computerName = GuiMain.getComputer(cCandidate.computerID).gcTSName;
			}
		}
		cRowCounter = cCandidatesArray.length;
	} // adjustData

	/**
	 * Swaps the array but leaves cRowCounter unchanged; call setNumberRows if the new array has a
	 * different length.
	 */
	public void replaceArray(Object pCandidatesData) {
		cCandidatesArray = (RespFileCandidates[])pCandidatesData;
	} // replaceArray

	public int getNumberRows() {
		return cRowCounter;
	} // getNumberRows

	public Object getArray() {
		return cCandidatesArray;
	} // getArray

	public RespFileCandidates[] getFileCandidates() {
		return cCandidatesArray;
	} // getFileCandidates

	public int getNumberColumns() {
		return cColumnNames.length;
	} // getNumberColumns

	public String[] getColumnNames() {
		return cColumnNames;
	} // getColumnNames

	public int[] getRenderers() {
		return cRendererArray;
	} // getRenderers

	/**
	 * Numbers are wrapped as Float or MutableLong and times as Date, read as milliseconds since
	 * the epoch. An unknown column gives null, and a row outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Object getCellData(int pRowNum,int pColNum) {

		Object mData;
		if (pColNum == COMPUTER_COL)
			mData = cCandidatesArray[pRowNum].computerName;
		else if (pColNum == FILESYSTEM_COL)
			mData = cCandidatesArray[pRowNum].filesystem;
		else if (pColNum == SCORE_COL)
			mData = new Float(cCandidatesArray[pRowNum].score);
		else if (pColNum == FILENAME_COL)
			mData = cCandidatesArray[pRowNum].name;
		else if (pColNum == PATH_COL)
			mData = cCandidatesArray[pRowNum].path;
		else if (pColNum == SIZE_COL)
			mData = new MutableLong(cCandidatesArray[pRowNum].size);
		else if (pColNum == LOGICAL_SIZE_COL)
			mData = new MutableLong(cCandidatesArray[pRowNum].logicalSize);
		else if (pColNum == ACCESS_TIME_COL)
			mData = new Date(cCandidatesArray[pRowNum].accessTime);
		else if (pColNum == MODIFY_TIME_COL)
			mData = new Date(cCandidatesArray[pRowNum].modifyTime);
		else if (pColNum == CREATE_TIME_COL)
			mData = new Date(cCandidatesArray[pRowNum].createTime);
		else if (pColNum == OWNER_COL)
			mData = cCandidatesArray[pRowNum].owner;
		else if (pColNum == GROUP_NAME_COL)
			mData = cCandidatesArray[pRowNum].getOSgroup();
		else
			mData = null;

		return mData;
	} // getCellData

	public int getFrozenRows() {
		return cFrozenRows;
	} // getFrozenRows

	public void setNumberRows(int pRows) {
		cRowCounter = pRows;
	}

} // class FileCandidatesAdjuster
