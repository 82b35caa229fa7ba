/*
 * Supplies the rows, headers and renderer codes for quota violation and quota usage report tables.
 * The constructor picks a column layout, a row comparator and renderer codes from the request's
 * report type and subtype. It records each column's position in an index field, using -1 for
 * columns the layout lacks. adjust then takes the row array, allocates one reusable number holder
 * of each kind per row, fills in display names and percentages, and sorts the rows. getCellData
 * maps a column index back to a row field through those index fields, so nameArray's header order
 * and the index fields must stay in step.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespQuotaViolation;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Provides data for rendering quota violation and quota usage reports.
 */
public class QuotaViolationAdjuster extends CustomReportDataAdjuster {
	/**
	 * Header and cell labels are looked up once, when the class loads. FILESYSTEM, COMPUTER and
	 * NETWORK_WIDE also serve as the cell text of the quota type column.
	 */
	static final String GROUP_CREATOR =
		MessageLog.getMessageNoID("STG5067L");
	static final String GROUP_NAME =
		MessageLog.getMessageNoID("STG5068L");
	static final String COMPUTER =
		MessageLog.getMessageNoID("STG1102L");
	static final String FILESYSTEM =
		MessageLog.getMessageNoID("STG5003L");
	static final String QUOTA_CREATOR =
		MessageLog.getMessageNoID("STG5089L");
	static final String QUOTA_NAME =
		MessageLog.getMessageNoID("STG5090L");
	static final String QUOTA_TYPE =
		MessageLog.getMessageNoID("STG5091L");
	static final String USER_NAME =
		MessageLog.getMessageNoID("STG2053L");
	static final String OS_GROUP =
		MessageLog.getMessageNoID("STG5039L");
	static final String SPACE_USED =
		MessageLog.getMessageNoID("STG3193L");
	static final String THRESHOLD =
		MessageLog.getMessageNoID("STG5092L");
	static final String PERCENTAGE =
		MessageLog.getMessageNoID("STG5102L");
	static final String NUMBER_TIMES =
		MessageLog.getMessageNoID("STG5103L");
	static final String NETWORK_WIDE =
		MessageLog.getMessageNoID("STG2038L");

	// trailing columns, including quota creator and name
	static final String[] nameTags1 = {
		SPACE_USED,
		THRESHOLD,
		PERCENTAGE,
		NUMBER_TIMES,
		QUOTA_CREATOR,
		QUOTA_NAME,
		QUOTA_TYPE
		};

	// trailing columns when quota creator and name lead the row
	static final String nameTags2[] = {
		SPACE_USED,
		THRESHOLD,
		PERCENTAGE,
		NUMBER_TIMES,
		QUOTA_TYPE
		};

	/**
	 * Column headers in display order; its length is the column count and the size of
	 * rendererArray.
	 */
	public String[] nameArray;
	final int GROUP_CREATOR_COL;
	final int GROUP_NAME_COL;
	final int COMPUTER_COL;
	final int FILESYSTEM_COL;
	/**
	 * Not final because the constructor can set these two twice: first as leading columns in the
	 * nameTags2 layouts, then as trailing columns unless the subtype is 16.
	 */
	int QUOTA_CREATOR_COL;
	int QUOTA_NAME_COL;
	final int USER_NAME_COL;
	final int SPACE_USED_COL;
	final int THRESHOLD_COL;
	final int PERCENTAGE_COL;
	final int NUMBER_TIMES_COL;
	final int QUOTA_TYPE_COL;
    /**
     * After the constructor this equals the number of columns; with subtype 10 it ends at 10,
     * matching nameArray's 3 + 7 entries.
     */
    public int currentColumn;
    RespQuotaViolation[] tableData;
    /**
     * One holder per row, reused on every getCellData call for that row. A caller must read a
     * returned holder before asking for another numeric cell of the same row.
     */
    MutableInteger mInt[];
    MutableLong mLong[];
    GuiReportReq grr;
    Comparator sorter;
    /**
     * One renderer code per column; columns not set below keep the default 0.
     */
    int[] rendererArray;
    boolean batch;

    /**
     * QuotaViolationAdjuster constructor.  Builds the column layout,
     * sorter and renderers for the requested report.
     * @param grr the request that fetched the data
     */
     public QuotaViolationAdjuster(GuiReportReq grr) {
        super(grr);
        this.grr = grr;
        // Subtypes 10 and 11 are tested before the report type, so they give the same layout for
        // every report type.
        if (grr.reportSubtype == 10) {
        	frozenColumns = 2;
        	sorter = new Sorter3();
            nameArray = new String[nameTags1.length + 3];
            nameArray[0] = COMPUTER;
            nameArray[1] = FILESYSTEM;
            nameArray[2] = USER_NAME;
            System.arraycopy(nameTags1, 0, nameArray, 3, nameTags1.length);
            GROUP_CREATOR_COL = -1;
        	GROUP_NAME_COL = -1;
        	COMPUTER_COL = 0;
        	FILESYSTEM_COL = 1;
            USER_NAME_COL = 2;
            currentColumn = 3;
        } else if (grr.reportSubtype == 11) {
        	frozenColumns = 4;
        	sorter = new Sorter7();
            nameArray = new String[nameTags1.length + 5];
            nameArray[0] = GROUP_CREATOR;
            nameArray[1] = GROUP_NAME;
            nameArray[2] = COMPUTER;
            nameArray[3] = FILESYSTEM;
            nameArray[4] = USER_NAME;
            System.arraycopy(nameTags1, 0, nameArray, 5, nameTags1.length);
            GROUP_CREATOR_COL = 0;
        	GROUP_NAME_COL = 1;
        	COMPUTER_COL = 2;
        	FILESYSTEM_COL = 3;
            USER_NAME_COL = 4;
            currentColumn = 5;
        } else if (grr.reportType != 7 && grr.reportType != 28) {
        	if (grr.reportType == 26) {
        		if (grr.reportSubtype == 30) {
		        	frozenColumns = 1;
		        	sorter = new Sorter1();
		            nameArray = new String[nameTags1.length + 1];
		            nameArray[0] = USER_NAME;
		            System.arraycopy(nameTags1, 0, nameArray, 1, nameTags1.length);
		            GROUP_CREATOR_COL = -1;
		        	GROUP_NAME_COL = -1;
		        	COMPUTER_COL = -1;
		        	FILESYSTEM_COL = -1;
		            USER_NAME_COL = 0;
		            currentColumn = 1;
		        } else if (grr.reportSubtype == 31) {
		        	frozenColumns = 1;
		        	sorter = new Sorter1();
		            nameArray = new String[nameTags1.length + 1];
		            nameArray[0] = OS_GROUP;
		            System.arraycopy(nameTags1, 0, nameArray, 1, nameTags1.length);
		            GROUP_CREATOR_COL = -1;
		        	GROUP_NAME_COL = -1;
		        	COMPUTER_COL = -1;
		        	FILESYSTEM_COL = -1;
		            USER_NAME_COL = 0;
		            currentColumn = 1;
		        } else {
		        	frozenColumns = 2;
		        	sorter = new Sorter4();
		        	nameArray = new String[nameTags2.length + 3];
		            nameArray[0] = QUOTA_CREATOR;
		            nameArray[1] = QUOTA_NAME;
		            nameArray[2] = USER_NAME;
		            System.arraycopy(nameTags2, 0, nameArray, 3, nameTags2.length);
		            GROUP_CREATOR_COL = -1;
		        	GROUP_NAME_COL = -1;
		        	COMPUTER_COL = -1;
		        	FILESYSTEM_COL = -1;
		        	QUOTA_CREATOR_COL = 0;
		        	QUOTA_NAME_COL = 1;
		            USER_NAME_COL = 2;
		            currentColumn = 3;
		        }
        	} else if (grr.reportSubtype == 12) {
	        	frozenColumns = 1;
	        	sorter = new Sorter2();
	            nameArray = new String[nameTags1.length + 2];
	            nameArray[0] = COMPUTER;
	            nameArray[1] = USER_NAME;
	            System.arraycopy(nameTags1, 0, nameArray, 2, nameTags1.length);
	            GROUP_CREATOR_COL = -1;
	        	GROUP_NAME_COL = -1;
	        	COMPUTER_COL = 0;
	        	FILESYSTEM_COL = -1;
	            USER_NAME_COL = 1;
	            currentColumn = 2;
	        } else if (grr.reportSubtype == 13) {
	        	frozenColumns = 3;
	        	sorter = new Sorter6();
	        	nameArray = new String[nameTags1.length + 4];
	            nameArray[0] = GROUP_CREATOR;
	            nameArray[1] = GROUP_NAME;
	            nameArray[2] = COMPUTER;
	            nameArray[3] = USER_NAME;
	            System.arraycopy(nameTags1, 0, nameArray, 4, nameTags1.length);
	            GROUP_CREATOR_COL = 0;
	        	GROUP_NAME_COL = 1;
	        	COMPUTER_COL = 2;
	        	FILESYSTEM_COL = -1;
	            USER_NAME_COL = 3;
	            currentColumn = 4;
	        } else if (grr.reportSubtype == 30) {
	        	frozenColumns = 1;
	        	sorter = new Sorter9();
	        	nameArray = new String[nameTags1.length + 2];
	            nameArray[0] = USER_NAME;
	            nameArray[1] = COMPUTER;
	            System.arraycopy(nameTags1, 0, nameArray, 2, nameTags1.length);
	            GROUP_CREATOR_COL = -1;
	        	GROUP_NAME_COL = -1;
	        	FILESYSTEM_COL = -1;
	            USER_NAME_COL = 0;
	            COMPUTER_COL = 1;
	            currentColumn = 2;
	        } else if (grr.reportSubtype == 31) {
	        	frozenColumns = 1;
	        	sorter = new Sorter9();
	        	nameArray = new String[nameTags1.length + 2];
	            nameArray[0] = OS_GROUP;
	            nameArray[1] = COMPUTER;
	            System.arraycopy(nameTags1, 0, nameArray, 2, nameTags1.length);
	            GROUP_CREATOR_COL = -1;
	        	GROUP_NAME_COL = -1;
	        	FILESYSTEM_COL = -1;
	        	USER_NAME_COL = 0;
	        	COMPUTER_COL = 1;
	            currentColumn = 2;
	        } else {
	        	frozenColumns = 2;
	        	sorter = new Sorter10();
	        	nameArray = new String[nameTags2.length + 4];
	            nameArray[0] = QUOTA_CREATOR;
	            nameArray[1] = QUOTA_NAME;
	            nameArray[2] = COMPUTER;
	            nameArray[3] = USER_NAME;
	            System.arraycopy(nameTags2, 0, nameArray, 4, nameTags2.length);
	            GROUP_CREATOR_COL = -1;
	        	GROUP_NAME_COL = -1;
	        	FILESYSTEM_COL = -1;
	        	QUOTA_CREATOR_COL = 0;
	        	QUOTA_NAME_COL = 1;
	        	COMPUTER_COL = 2;
	            USER_NAME_COL = 3;
	            currentColumn = 4;
	        }
        } else if (grr.reportSubtype == 12) {
        	frozenColumns = 2;
        	sorter = new Sorter3();
            nameArray = new String[nameTags1.length + 3];
            nameArray[0] = COMPUTER;
            nameArray[1] = FILESYSTEM;
            nameArray[2] = USER_NAME;
            System.arraycopy(nameTags1, 0, nameArray, 3, nameTags1.length);
            GROUP_CREATOR_COL = -1;
        	GROUP_NAME_COL = -1;
        	COMPUTER_COL = 0;
        	FILESYSTEM_COL = 1;
            USER_NAME_COL = 2;
            currentColumn = 3;
        } else if (grr.reportSubtype == 13) {
        	frozenColumns = 4;
        	sorter = new Sorter7();
            nameArray = new String[nameTags1.length + 5];
            nameArray[0] = GROUP_CREATOR;
            nameArray[1] = GROUP_NAME;
            nameArray[2] = COMPUTER;
            nameArray[3] = FILESYSTEM;
            nameArray[4] = USER_NAME;
            System.arraycopy(nameTags1, 0, nameArray, 5, nameTags1.length);
            GROUP_CREATOR_COL = 0;
        	GROUP_NAME_COL = 1;
        	COMPUTER_COL = 2;
        	FILESYSTEM_COL = 3;
            USER_NAME_COL = 4;
            currentColumn = 5;
        } else if (grr.reportSubtype == 30) {
        	frozenColumns = 3;
        	sorter = new Sorter5();
            nameArray = new String[nameTags1.length + 3];
            nameArray[0] = USER_NAME;
            nameArray[1] = COMPUTER;
            nameArray[2] = FILESYSTEM;
            System.arraycopy(nameTags1, 0, nameArray, 3, nameTags1.length);
            GROUP_CREATOR_COL = -1;
        	GROUP_NAME_COL = -1;
        	USER_NAME_COL = 0;
        	COMPUTER_COL = 1;
            FILESYSTEM_COL = 2;
            currentColumn = 3;
        } else if (grr.reportSubtype == 31) {
        	frozenColumns = 3;
        	sorter = new Sorter5();
        	nameArray = new String[nameTags1.length + 3];
            nameArray[0] = OS_GROUP;
            nameArray[1] = COMPUTER;
            nameArray[2] = FILESYSTEM;
            System.arraycopy(nameTags1, 0, nameArray, 3, nameTags1.length);
            GROUP_CREATOR_COL = -1;
        	GROUP_NAME_COL = -1;
        	USER_NAME_COL = 0;
        	COMPUTER_COL = 1;
            FILESYSTEM_COL = 2;
            currentColumn = 3;
        } else {
        	frozenColumns = 4;
        	sorter = new Sorter8();
        	nameArray = new String[nameTags2.length + 5];
            nameArray[0] = QUOTA_CREATOR;
            nameArray[1] = QUOTA_NAME;
            nameArray[2] = COMPUTER;
            nameArray[3] = FILESYSTEM;
            nameArray[4] = USER_NAME;
            System.arraycopy(nameTags2, 0, nameArray, 5, nameTags2.length);
            GROUP_CREATOR_COL = -1;
        	GROUP_NAME_COL = -1;
        	QUOTA_CREATOR_COL = 0;
        	QUOTA_NAME_COL = 1;
        	COMPUTER_COL = 2;
            FILESYSTEM_COL = 3;
            USER_NAME_COL = 4;
            currentColumn = 5;
        }

        // Trailing indices follow the leading columns in nameTags order. For example, with subtype
        // 10, currentColumn starts at 3, giving space used 3, threshold 4, percentage 5, count 6,
        // quota creator 7, quota name 8 and quota type 9.
        SPACE_USED_COL = currentColumn++;
        THRESHOLD_COL = currentColumn++;
        PERCENTAGE_COL = currentColumn++;
        NUMBER_TIMES_COL = currentColumn++;
        // With subtype 16 the quota creator and name keep the leading positions set above, and
        // only quota type follows the count column.
        if (grr.reportSubtype != 16) {
			QUOTA_CREATOR_COL = currentColumn++;
			QUOTA_NAME_COL = currentColumn++;
		}
        QUOTA_TYPE_COL = currentColumn++;

        // Space used, threshold and count cells are MutableLong and get code 7; the percentage
        // cell is a MutableInteger and gets code 6.
        rendererArray = new int[nameArray.length];
        rendererArray[SPACE_USED_COL] = 7;
        rendererArray[THRESHOLD_COL] = 7;
        rendererArray[PERCENTAGE_COL] = 6;
        rendererArray[NUMBER_TIMES_COL] = 7;

        // The headers are passed through the superclass customisation last, after every index has
        // been fixed against the untouched layout.
        nameArray = getCustomizedColNames( nameArray);
    }

    /**
     * Format and sort the data
     * @param   dataArray                  array of RespQuotaViolation objects
     */
    @Override
    public void adjust(Object[] dataArray, boolean batch) {
        // Sorting runs after adjustData because the comparators read the computer and user strings
        // that adjustData fills in when not in batch mode.
        adjustInit(dataArray, batch);
        adjustData();
        if (sorter != null)
        	Arrays.sort(tableData, sorter);
    }

    /**
     * Store the data and allocate the per-row cell holders
     * @param   dataArray                  array of RespQuotaViolation objects
     */
    @Override
    public void adjustInit(Object[] dataArray, boolean batch) {
        this.batch = batch;
    	// The array must really be a RespQuotaViolation[]; an Object[] holding such rows would
    	// fail this cast with a ClassCastException.
    	tableData = (RespQuotaViolation[]) dataArray;
        int count = tableData.length;
        mInt = new MutableInteger[count];
        mLong = new MutableLong[count];
        // Holders are created up front so getCellData can return a mutable cell without allocating
        // an object per call.
        for (int ix = 0; ix < count; ++ ix) {
        	mInt[ix] = new MutableInteger();
        	mLong[ix] = new MutableLong();
        }
    }

    @Override
    public void adjustData() {
        int count = tableData.length;
        for (int ix = 0; ix < count; ++ ix) {
        	RespQuotaViolation dataNode = tableData[ix];
            // In batch mode computer and user are left as they arrived in the data, with no lookup
            // by computer ID.
            if (!batch) {
                if (dataNode.computerID > 0) {
                    dataNode.computer = GuiMain.getComputer(dataNode.computerID).gcTSName;
                } else {
                    // A single space rather than null keeps the computer-based comparators from
                    // failing on rows without a computer ID.
                    dataNode.computer = " ";
                }
                // Each call appends again, so this method should run once per loaded array, as
                // adjust arranges.
                if (dataNode.userCID > 0) {
                    dataNode.user += " @ " + GuiMain.getComputer(dataNode.userCID).gcTSName;
                }
            }
            // Integer division in long arithmetic, then truncated to int; for example, spaceUsed
            // 750 and threshold 1000 give 75. A threshold of zero or less skips the division and
            // leaves percentage unchanged.
            if (dataNode.threshold > 0L)
                dataNode.percentage = (int) (dataNode.spaceUsed * 100L / dataNode.threshold);
        }
    }

    @Override
    protected void addValidValues(ColumnDescriptor [] colArray) {
        // Restricts the quota type column to the codes 2, 3 and 4, leaving the other columns
        // unrestricted here.
        int [ ] qTypes = new int[] {
            2,
            3,
            4
        };
        colArray[QUOTA_TYPE_COL].cdValidValue = qTypes;
    }

    @Override
    public int getNumberRows() {
        return tableData.length;
    }

    @Override
    public int getNumberColumns() {
        return nameArray.length;
    }

    @Override
    public int [] getRenderers() {
        return rendererArray;
    }

    /**
     * Get data for one cell.
     * @param   row               row number (zero-based)
     * @param   col               column number (zero-based)
     * @return  the cell value to be rendered
     */
    @Override
    public Object getCellData(int row, int col) {
        Object data;
		// Absent columns hold -1, which no zero-based col can equal, so each layout only reaches
		// the branches for its own columns.
		if (col == GROUP_CREATOR_COL) {
			data = tableData[row].groupCreator;
		} else if (col == GROUP_NAME_COL) {
			data = tableData[row].getGroupName();
		} else if (col == COMPUTER_COL) {
			data = tableData[row].computer;
		} else if (col == FILESYSTEM_COL) {
			data = tableData[row].filesystem;
		} else if (col == QUOTA_CREATOR_COL) {
			data = tableData[row].quotaCreator;
		} else if (col == QUOTA_NAME_COL) {
			data = tableData[row].quotaName;
		} else if (col == QUOTA_TYPE_COL) {
			// Code 3 shows the filesystem label, 1 shows the computer label, and every other code
			// shows the network-wide label.
			if (tableData[row].quotaType == 3)
				data = FILESYSTEM;
			else if (tableData[row].quotaType == 1)
				data = COMPUTER;
			else
				data = NETWORK_WIDE;
		} else if (col == USER_NAME_COL) {
			data = tableData[row].user;
		} else if (col == SPACE_USED_COL) {
			// Space used, threshold and count all share the row's single MutableLong, so each call
			// overwrites the value returned by the previous one.
			mLong[row].value = tableData[row].spaceUsed;
            data = mLong[row];
		} else if (col == THRESHOLD_COL) {
			mLong[row].value = tableData[row].threshold;
            data = mLong[row];
		} else if (col == PERCENTAGE_COL) {
			mInt[row].value = tableData[row].percentage;
            data = mInt[row];
		} else if (col == NUMBER_TIMES_COL) {
			mLong[row].value = tableData[row].numberTimes;
            data = mLong[row];
		} else { // shouldn't happen
            // An index at or past the column count falls here and yields null.
            data = null;
        }
        return data;
    }

    /**
     * Orders rows by user alone, through String.compareTo, which is case-sensitive. It is also
     * used for the OS group layout, whose first column shows the user field.
     */
    private class Sorter1 implements Comparator {
        public int compare(Object o1, Object o2) {
        	RespQuotaViolation r1 = (RespQuotaViolation)o1;
        	RespQuotaViolation r2 = (RespQuotaViolation)o2;
            return r1.user.compareTo(r2.user);
        }
    }

    /**
     * Orders by computer, then by user, matching the two leading columns of the
     * report-type-26-free subtype 12 layout.
     */
    private class Sorter2 implements Comparator {
        public int compare(Object o1, Object o2) {
        	RespQuotaViolation r1 = (RespQuotaViolation)o1;
        	RespQuotaViolation r2 = (RespQuotaViolation)o2;
            int x = r1.computer.compareTo(r2.computer);
            if (x != 0)
            	return x;
            return r1.user.compareTo(r2.user);
        }
    }

    /**
     * Orders by computer, filesystem, then user, matching the three leading columns of subtype 10
     * and of subtype 12 under report types 7 and 28.
     */
    private class Sorter3 implements Comparator {
        public int compare(Object o1, Object o2) {
        	RespQuotaViolation r1 = (RespQuotaViolation)o1;
        	RespQuotaViolation r2 = (RespQuotaViolation)o2;
            int x = r1.computer.compareTo(r2.computer);
            if (x != 0)
            	return x;
            x = r1.filesystem.compareTo(r2.filesystem);
            if (x != 0)
            	return x;
            return r1.user.compareTo(r2.user);
        }
    }

    /**
     * Orders by quota creator, quota name, then user; every compared field must be non-null or
     * compareTo throws.
     */
    private class Sorter4 implements Comparator {
        public int compare(Object o1, Object o2) {
        	RespQuotaViolation r1 = (RespQuotaViolation)o1;
        	RespQuotaViolation r2 = (RespQuotaViolation)o2;
            int x = r1.quotaCreator.compareTo(r2.quotaCreator);
            if (x != 0)
            	return x;
            x = r1.quotaName.compareTo(r2.quotaName);
            if (x != 0)
            	return x;
            return r1.user.compareTo(r2.user);
        }
    }

    /**
     * Orders by user, computer, then filesystem, matching the leading columns of subtypes 30 and
     * 31 under report types 7 and 28.
     */
    private class Sorter5 implements Comparator {
        public int compare(Object o1, Object o2) {
        	RespQuotaViolation r1 = (RespQuotaViolation)o1;
        	RespQuotaViolation r2 = (RespQuotaViolation)o2;
            int x = r1.user.compareTo(r2.user);
            if (x != 0)
            	return x;
            x = r1.computer.compareTo(r2.computer);
            if (x != 0)
            	return x;
            return r1.filesystem.compareTo(r2.filesystem);
        }
    }

    /**
     * Orders by group creator, group name, computer, then user, matching the four leading columns
     * of subtype 13 outside report types 7, 26 and 28.
     */
    private class Sorter6 implements Comparator {
        public int compare(Object o1, Object o2) {
        	RespQuotaViolation r1 = (RespQuotaViolation)o1;
        	RespQuotaViolation r2 = (RespQuotaViolation)o2;
            int x = r1.groupCreator.compareTo(r2.groupCreator);
            if (x != 0)
            	return x;
            x = r1.getGroupName().compareTo(r2.getGroupName());
            if (x != 0)
            	return x;
            x = r1.computer.compareTo(r2.computer);
            if (x != 0)
            	return x;
            return r1.user.compareTo(r2.user);
        }
    }

    /**
     * Orders by group creator, group name, computer, filesystem, then user; the group name comes
     * from getGroupName rather than a field.
     */
    private class Sorter7 implements Comparator {
        public int compare(Object o1, Object o2) {
        	RespQuotaViolation r1 = (RespQuotaViolation)o1;
        	RespQuotaViolation r2 = (RespQuotaViolation)o2;
            int x = r1.groupCreator.compareTo(r2.groupCreator);
            if (x != 0)
            	return x;
            x = r1.getGroupName().compareTo(r2.getGroupName());
            if (x != 0)
            	return x;
            x = r1.computer.compareTo(r2.computer);
            if (x != 0)
            	return x;
            x = r1.filesystem.compareTo(r2.filesystem);
            if (x != 0)
            	return x;
            return r1.user.compareTo(r2.user);
        }
    }

    /**
     * Orders by quota creator, quota name, computer, filesystem, then user, matching the five
     * leading columns of the fallback layout for report types 7 and 28.
     */
    private class Sorter8 implements Comparator {
        public int compare(Object o1, Object o2) {
        	RespQuotaViolation r1 = (RespQuotaViolation)o1;
        	RespQuotaViolation r2 = (RespQuotaViolation)o2;
            int x = r1.quotaCreator.compareTo(r2.quotaCreator);
            if (x != 0)
            	return x;
            x = r1.quotaName.compareTo(r2.quotaName);
            if (x != 0)
            	return x;
            x = r1.computer.compareTo(r2.computer);
            if (x != 0)
            	return x;
            x = r1.filesystem.compareTo(r2.filesystem);
            if (x != 0)
            	return x;
            return r1.user.compareTo(r2.user);
        }
    }

    /**
     * Orders by user, then computer, matching the leading columns of subtypes 30 and 31 when no
     * filesystem column is shown.
     */
    private class Sorter9 implements Comparator {
        public int compare(Object o1, Object o2) {
        	RespQuotaViolation r1 = (RespQuotaViolation)o1;
        	RespQuotaViolation r2 = (RespQuotaViolation)o2;
            int x = r1.user.compareTo(r2.user);
            if (x != 0)
            	return x;
            return r1.computer.compareTo(r2.computer);
        }
    }

    /**
     * Orders by quota creator, quota name, computer, then user, matching the four leading columns
     * of the fallback layout that has no filesystem column.
     */
    private class Sorter10 implements Comparator {
        public int compare(Object o1, Object o2) {
        	RespQuotaViolation r1 = (RespQuotaViolation)o1;
        	RespQuotaViolation r2 = (RespQuotaViolation)o2;
            int x = r1.quotaCreator.compareTo(r2.quotaCreator);
            if (x != 0)
            	return x;
            x = r1.quotaName.compareTo(r2.quotaName);
            if (x != 0)
            	return x;
            x = r1.computer.compareTo(r2.computer);
            if (x != 0)
            	return x;
            return r1.user.compareTo(r2.user);
        }
   }

}
