package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * Provides functions to prepare computer data
 * to be rendered in a table.
 */
public class ComputersAdjuster
 extends CustomReportDataAdjuster {
    // The names of the initial (i.e., default) columns displayed in the table.
    protected static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
    protected static final String NETWORK = MessageLog.getMessageNoID("STG1281L");
    protected static final String IPADDRESS = MessageLog.getMessageNoID("STG1280L");
    protected static final String OSTYPE = MessageLog.getMessageNoID("STG1108L");
    protected static final String OSVERSION = MessageLog.getMessageNoID("STG1109L");
    protected static final String TIMEZONE = MessageLog.getMessageNoID("STG1282L");
    protected static final String MANUFACT = MessageLog.getMessageNoID("STG1105L");
    protected static final String MODEL = MessageLog.getMessageNoID("STG1106L");
    protected static final String SERNUM = MessageLog.getMessageNoID("STG1107L");
    protected static final String TYPE = MessageLog.getMessageNoID("STG1110L");
    protected static final String SPEED = MessageLog.getMessageNoID("STG1111L");
    protected static final String PROCESSORS = MessageLog.getMessageNoID("STG1112L");
    protected static final String RAM = MessageLog.getMessageNoID("STG1113L");
    protected static final String SWAP = MessageLog.getMessageNoID("STG1114L");
    protected static final String DISK_CAP = MessageLog.getMessageNoID("STG1115L");
    protected static final String DISK_FREE = MessageLog.getMessageNoID("STG3304L");
    protected static final String FS_FREE = MessageLog.getMessageNoID("STG1117L");
    protected static final String LAST_BOOT = MessageLog.getMessageNoID("STG1118L");
    protected static final String LAST_PROBE = MessageLog.getMessageNoID("STG1119L");
    protected static final String PROBE_STAT = MessageLog.getMessageNoID("STG1120L");
    protected static final String DISC_TIME = MessageLog.getMessageNoID("STG1134L");
    protected static final String CPU_ARCH = MessageLog.getMessageNoID("STG1037L");

    protected static final String NA = MessageLog.getMessageNoID("GEN0185T");	// Not Applicable
    public String[] columnNameList;

    // The column constants for the default columns
    protected static final int COMPUTER_COL = 0;
    protected int LAST_BOOT_COL = -1;
    protected  int LAST_PROBE_COL = -1;
    protected int DISC_TIME_COL = -1;

    protected static final int NETWORK_COL = 4;
    protected static final int IPADDRESS_COL = 5;
    protected static final int OSTYPE_COL = 6;
    protected static final int OSVERSION_COL = 7;
    protected static final int TIMEZONE_COL = 8;
    protected static final int MANUFACT_COL = 9;
    protected static final int MODEL_COL = 10;
    protected static final int SERNUM_COL = 11;
    protected static final int TYPE_COL = 12;
    public static final int SPEED_COL = 13;
    protected static final int PROCESSORS_COL = 14;
    protected static final int RAM_COL = 15;
    protected static final int SWAP_COL = 16;
    protected static final int DISK_CAP_COL = 17;
    protected static final int DISK_FREE_COL = 18;
    protected static final int FS_FREE_COL = 19;
    protected static final int PROBE_STAT_COL = 20;
    protected static final int CPU_ARCH_COL = 21;

    // The probe status values
    public static String[] probeStatus = {MessageLog.getMessageNoID("STG1121T"),
                                          MessageLog.getMessageNoID("STG1122T"),
                                          MessageLog.getMessageNoID("STG1123T"),
                                          MessageLog.getMessageNoID("DBG0108L")};

    // The objects to be filled in and returned to TS
    protected Computer[] computers;

    // Lists of temporary instance objects
    protected Date[] mDate;
    protected MutableInteger[] mInt;
    protected MutableLong[] mLong;

    protected GuiReportReq grr;
    protected Comparator sorter;
    protected ComputerList computerList;
    protected int[] rendererArray;
    protected boolean batch;
    public int frozenRows;


    // bHasTotalRow will be true when there is more than one row in the table.
    // The sums of the columns are displayed in this row when it is true, else this row won't be displayed.
    protected boolean bHasTotalRow;
    // rowCount is initialized by the size of the computers array and is then incremented by 1 if
    // addTotal() is invoked.
    protected int rowCount;

    protected short osType;
    protected GComputer gcmpTotal;
    protected Computer cmpTotal;
    private static final int TOTALS_ROW_COUNT = 1;
    public static final String ADJUSTED_TOTAL = MessageLog.getMessageNoID("STG7876L");
    public static final String TOTAL = MessageLog.getMessageNoID("STG4136L");

  // A variable to keep a reference to the legacy column names defined in earlier releases for the Disk Capacity column.
    private static final String LEGACY_COL_DISK_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_DISK_CAPACITY");

  // A variable to keep a reference to the legacy column names defined in earlier releases for the FS Free Space column.
    private static final String LEGACY_COL_FS_FREE_SPACE = GuiUtil.getString("LEGACY_RPT_COL_FS_FREE_SPACE");

  // A variable to keep a reference to the legacy column names defined in earlier releases for the Unallocated Space column.
    private static final String LEGACY_COL_UNALLOCATED_DISK_SPACE = MessageLog.getMessageNoID("STG1116L");

    public ComputersAdjuster(GuiReportReq grr) {
        this(grr, false);
    }

    public ComputersAdjuster(GuiReportReq grr, boolean useLegacyColNames) {
    	super(grr);
        this.grr = grr;
        frozenColumns = 2;

    	initColNamesArrays(useLegacyColNames);

        // Default all column ids to first 4.
    	LAST_BOOT_COL = 1;
    	LAST_PROBE_COL = 2;
    	DISC_TIME_COL = 3;


        // Depending on the report type, the time column the report is about is moved to the position
        // right after "Computer", and the column ids and names are rearranged to match.
        switch (grr.reportSubtype) {
        default:
            // Computer (the default) is already in place.
            frozenColumns = 1;
            sorter = new ComputerSorter();
            break;

        case 18:
        	firstColumn = LAST_PROBE_COL;

            // Swap the ids and names of the Last Boot and Last Probe columns.
        	LAST_PROBE_COL = 1;
            LAST_BOOT_COL = 2;
            sorter = new LastProbeSorter();
            columnNameList[1] = LAST_PROBE;
            columnNameList[2] = LAST_BOOT;
            break;

        case 37:
        	firstColumn = DISC_TIME_COL;
        	// Move the Discovered Time column ahead of Last Boot and Last Probe.
        	DISC_TIME_COL = 1;
        	LAST_BOOT_COL = 2;
            LAST_PROBE_COL = 3;
            sorter = new DiscTimeSorter();
            columnNameList[1] = DISC_TIME;
            columnNameList[2] = LAST_BOOT;
            columnNameList[3] = LAST_PROBE;
            break;

        case 38:
        	firstColumn = LAST_BOOT_COL;
            sorter = new LastBootSorter();
            break;
        }


        // The renderer codes are set after the column ids are rearranged, so the date renderer (1)
        // lands on whichever indexes the time columns now use. The byte-size columns use code 7.
        rendererArray = new int[columnNameList.length];
        rendererArray[RAM_COL] = 7;
        rendererArray[SWAP_COL] = 7;
        rendererArray[DISK_CAP_COL] = 7;

        rendererArray[DISK_FREE_COL] = 7;

        rendererArray[FS_FREE_COL] = 7;

        rendererArray[LAST_BOOT_COL] = 1;
        rendererArray[LAST_PROBE_COL] = 1;
        rendererArray[DISC_TIME_COL] = 1;

        rendererArray[PROCESSORS_COL] = 5;
        rendererArray[SPEED_COL] = 9;

        // Let the column selection customize the column names.
        columnNameList = getCustomizedColNames(columnNameList);
    }

    private void initColNamesArrays(boolean useLegacyColNames) {
		String strDiskSpace = DISK_CAP;
        String strAvailableFSSpace = FS_FREE;
        String strAvailableDiskSpace = DISK_FREE;

        if (useLegacyColNames) {
			strDiskSpace = LEGACY_COL_DISK_CAPACITY;
			strAvailableFSSpace = LEGACY_COL_FS_FREE_SPACE;
			strAvailableDiskSpace = LEGACY_COL_UNALLOCATED_DISK_SPACE;
		}

    	// The array order must match the *_COL constants. Index 0 is the computer, 1 to 3 are the
    	// time columns, and NETWORK_COL = 4 through CPU_ARCH_COL = 21 follow.
    	this.columnNameList = new String[] {COMPUTER, LAST_BOOT, LAST_PROBE, DISC_TIME,
                NETWORK,IPADDRESS,OSTYPE,OSVERSION,TIMEZONE,MANUFACT,MODEL,SERNUM,TYPE,
                SPEED,PROCESSORS,RAM,SWAP,
                strDiskSpace,strAvailableDiskSpace,strAvailableFSSpace,PROBE_STAT,CPU_ARCH};
    }


    /**
     * This is the main entry point for adjusting computer data.
     * @param dataArray - An array containing information required to fill in the object before returning it to TS.
     * @param batch     - Indicates whether this adjuster is used for a batch or interactive report. A batch report is
     *                    requested during a scheduled call (i.e., the Report Scheduler). An interactive report is
     *                    requested during a GUI report request, and is generally expected to display as part of the GUI.
     */
    @Override
    public void adjust(Object[] dataArray, boolean batch) {
     adjust(dataArray,batch,null, false);
    }
    public void adjust(Object[] dataArray, boolean batch, GComputer[] gComputer, boolean isReportOnServer) {
        adjustInit(dataArray,batch);
        adjustData(gComputer, isReportOnServer);

        if(bHasTotalRow) {
   	     // The total row gets its GComputer only after adjustData. This is needed because
   	     // adjustData sets index 0 to null or to a lookup by cmpID, and every cell that reads
   	     // gComputer would fail on a null.
   	     computers[0].gComputer = gcmpTotal;
   	    }

        // Only rows from frozenRows onward are sorted, so the total row stays pinned at index 0.
        // frozenRows is public and starts at 0, and only addTotal sets it.
        Arrays.sort(computers,frozenRows,computers.length,sorter);
    }

    @Override
    public void adjustInit(Object[] dataArray, boolean batch) {
        this.batch = batch;
        computers = (Computer[])dataArray;

   	    // rowCount starts as the input length. addTotal raises it by one, so the scratch arrays
   	    // below hold one slot per displayed row, the total row included.
   	    rowCount = computers.length;
   	 // If computers array size > 1 then add the total row.
   	    if (rowCount > 1) {
   	        // A total row is added only when there are two or more computers. An empty or
   	        // single-row report has no totals row and frozenRows stays 0.
   	        addTotal();
   	    }
       mDate = new Date[rowCount];
       mInt = new MutableInteger[rowCount];
       mLong = new MutableLong[rowCount];
       if (batch) {
           computerList = new ComputerList();
       }

       // Each row gets its own Date, MutableInteger and MutableLong, which getCellData reuses. A
       // returned cell object changes value when another column of the same row is read.
       for (int i=0; i<rowCount; i++) {
           mDate[i] = new Date();
           mInt[i] = new MutableInteger();
           mLong[i] = new MutableLong();
       }
    }


    @Override
    public void adjustData() {
      adjustData(null, false);
    }
    public void adjustData(GComputer[] gComputer, boolean isReportOnServer) {
        for(int i=0; i<rowCount; i++) {
            Computer computer = computers[i];


            // Convert sector counts to bytes.
            computer.cmpDiskCapacity *= 512L;
            computer.cmpDiskFreeSpace *= 512L;
            computer.cmpFilesystemFreeSpace *= 512L;

           // Zero or negative processor counts are collapsed to -1, so the processors cell gets
           // one marker value for "no count".
           if (computer.cmpProcessorCount <= 0) {
                computer.cmpProcessorCount = -1;
            }

            if (batch) {
                //if report is on server the gComputer objects are passed in,
            	//else they are taken from the computer list
            	if(isReportOnServer) {
            		// The computers array may hold an extra total row at index 0 that has no
            		// entry in gComputer, so shift the index in that case.
            		if(rowCount>1) {
	            		// When a total row exists it sits at index 0 and has no matching gComputer
	            		// entry. Computer row i therefore maps to gComputer[i-1]. adjust then sets
	            		// the total row's gComputer to gcmpTotal after this loop.
	            		if (i == 0)
	            			computer.gComputer = null;
	            		else
	            			computer.gComputer = gComputer[i-1];
            		} else
            			computer.gComputer = gComputer[i];
            	}
            	else
            		computer.gComputer = computerList.getComputer(computer.cmpID);
            }
            else {
                computer.gComputer = GuiMain.getComputer(computer.cmpID);
            }
        }
    }


    /**
     * Provides the ColumnDescriptor-related adjustments for the report.
     * @param colArray - The column descriptors.
     */
    @Override
    protected void addValidValues(ColumnDescriptor[] colArray) {
        colArray[OSTYPE_COL].cdValidValue = ColumnDescriptor.OS_TYPES;
        colArray[PROBE_STAT_COL].cdValidValue = ColumnDescriptor.PROBE_STATUS;
        colArray[CPU_ARCH_COL].cdValidValue = ColumnDescriptor.CPU_ARCHITECTURES;
    }


    /**
     * @return The array of computer objects.
     */
    @Override
    public Object getArray() {
        return computers;
    }


    /**
     * @return The number of computers in the report.
     */
    @Override
    public int getNumberRows() {
        return computers.length;
    }


    /**
     * @return The number of columns in the report.
     */
    @Override
    public int getNumberColumns() {
        return columnNameList.length;
    }


    /**
     * @return An array of column renderer offsets.
     */
    @Override
    public int[] getRenderers() {
        return rendererArray;
    }

    /**
	 * @return The default columns displayed as a starting point in the report.
	 */
	@Override
	public int getFirstColumn() {
		return firstColumn;
	}


	/**
	 * @return The default frozen columns displayed as a starting point in the report.
	 */
	@Override
	public int getFrozenColumns() {
		return frozenColumns;
	}


    /**
     * Returns whether or not this table model is meant to display a totals row.
     *
     * @return True if this table model is meant to display a totals row; Otherwise, returns false.
     */
    @Override
    public boolean hasTotalsRow() {
    	return bHasTotalRow;
    }


    /**
     * @return The display string for the CPU architecture, or an empty string if it is unknown.
     */
    public static String getCPUArchString(short cpuArchitecture) {
        // Display name 0 is treated as unknown. Any architecture whose name matches it, ignoring
        // case, is shown as an empty string.
        String unknown = Constants.getCPUArchDisplayName(0);
        String result = Constants.getCPUArchDisplayName(cpuArchitecture);
        if(result.equalsIgnoreCase(unknown)) {
            result = "";
        } else
        	result = MessageLog.getMessageNoID(result);

        return result;
    }


    /**
     * Retrieves the object data corresponding to a particular column/row coordinate in the report table.
     * @param row - The row index used to reference the correct computer object.
     * @param col - The column index used to retrieve the correct data.
     * @return The object data for that row/column.
     */
    @Override
    public Object getCellData(final int row, final int col) {

        // Depending on the column, extract the correct piece of data,
        // substitute default values if necessary, and return the data.
        if (col == COMPUTER_COL) {
            return computers[row].gComputer.gcTSName;
        }

        if (col == NETWORK_COL) {
            String netcol = Util.getDotName(computers[row].gComputer.gcNetworkName, computers[row].gComputer.gcDomainName);
            if (netcol == null || netcol.trim().length() == 0) {
              	netcol = NA;
            } else if (netcol.trim().equals(".")) {
                netcol = "";
            }

            return netcol;
        }
        if (col == IPADDRESS_COL) {
          if (computers[row].gComputer.gcIpAddress == null || computers[row].gComputer.gcIpAddress.equals(" ")) {
                return NA;
            }

          return computers[row].gComputer.gcIpAddress;
        }

        if (col == OSTYPE_COL) {
            osType = computers[row].cmpOSType;

            // Zero and negative OS types, including the total row's -1, show as blank. Types 44
            // and 39 use their own display strings, and the others are looked up in
            // Constants.OSTYPES.
            if(osType > 0){
            	if (osType == 44 ) {
            		return GuiUtil.getString ("DISK_SUBSYSTEMS_TYPE_IFS");
            	}else if (osType == 39 ) {
            		return GuiUtil.getString ("DISK_SUBSYSTEMS_TYPE_SONAS");
 				}else {
                return MessageLog.getMessageNoID(Constants.OSTYPES[osType]);
 				}
            }else{
                return "";
            }
        }

        if (col == OSVERSION_COL) {
          if (computers[row].cmpOSVersion.equals(" ")) {
                return NA;
            }

	        return computers[row].cmpOSVersion;
        }


        if (col == TIMEZONE_COL) {
            String timezoneID = computers[row].gComputer.gcTimezoneID;
            return Util.isEmpty(timezoneID) ? MessageLog.getMessageNoID("GEN0185T") :
                                                   Util.formatTimeZone(timezoneID);
        }

        if (col == MANUFACT_COL) {
        	String MFG_UNKNOWN = "unknown";

            if (computers[row].cmpManufacturer.toLowerCase().equals(MFG_UNKNOWN)) {
                return MessageLog.getMessageNoID("STG1020L");
            }
	        return computers[row].cmpManufacturer;
        }

        if (col == MODEL_COL) {
	       if (computers[row].cmpModel.equals(" ")) {
	            return NA;
	        }
            return computers[row].cmpModel;
        }

        if (col == SERNUM_COL) {
	       if (computers[row].cmpSerialNumber.equals(" ")) {
	            return NA;
	        }
	        return computers[row].cmpSerialNumber;
        }

        if (col == TYPE_COL) {
           if (computers[row].cmpProcessorType.equals(" ")) {
                return NA;
            }
            return computers[row].cmpProcessorType;
        }

        if (col == SPEED_COL) {
            mInt[row].value = computers[row].cmpProcessorSpeed;
            return mInt[row];
        }

        if (col == PROCESSORS_COL) {
            mInt[row].value = computers[row].cmpProcessorCount;
            return mInt[row];
        }

        if (col == RAM_COL) {
            // RAM and swap are shifted left by 20, so 512 becomes 536870912, which is 512 times
            // 2^20 bytes. The cast to long comes before the shift so it cannot overflow an int.
            mLong[row].value = (long)computers[row].cmpRAM << 20;
            // A zero RAM value becomes -1, the same marker used for processors with no count. Swap
            // keeps its zero.
            if(mLong[row].value==0){
            	mLong[row].value = -1;
            }
            return mLong[row];
        }

        if (col == SWAP_COL) {
            mLong[row].value = (long)computers[row].cmpSwapSpace << 20;
            return mLong[row];
        }

        if (col == DISK_CAP_COL) {
            mLong[row].value = computers[row].cmpDiskCapacity;
            return mLong[row];
        }
        if (col == DISK_FREE_COL) {
            mLong[row].value = computers[row].cmpDiskFreeSpace;
            return mLong[row];
        }

        if (col == FS_FREE_COL) {
            mLong[row].value = computers[row].cmpFilesystemFreeSpace;
            return mLong[row];
        }

        if (col == LAST_BOOT_COL) {
            // Long.MIN_VALUE represents an unspecified time.
            if (computers[row].cmpLastBootTime == Long.MIN_VALUE) {
                return "";
            }
            if (computers[row].cmpLastBootTime <= 0) {
                return NA;
            }

            mDate[row].setTime(computers[row].cmpLastBootTime);
            return mDate[row];
        }

        if (col == LAST_PROBE_COL) {
        	// Long.MIN_VALUE represents an unspecified time.
            if (computers[row].cmpLastProbeTime == Long.MIN_VALUE) {
                return "";
            }
            // Probe status 3 shows NA in place of the probe time.
            if (computers[row].cmpLastProbeTime <= 0 || computers[row].cmpProbeStatus == 3) {
                return NA;
            }

            mDate[row].setTime(computers[row].cmpLastProbeTime);
            return mDate[row];
        }

        if (col == PROBE_STAT_COL) {
            int status = computers[row].cmpProbeStatus;

            // Statuses outside 0..3, such as the total row's -1, show as blank.
            return (status>=0 && status<probeStatus.length) ? probeStatus[status] : "";
        }

        if (col == DISC_TIME_COL) {
        		mDate[row].setTime(computers[row].cmpDiscoveredTime);
             return mDate[row];
        }

        if (col == CPU_ARCH_COL) {
        	return getCPUArchString(computers[row].cmpCPUArchitecture);
        }
        // Columns that match no id return null.
        return null;
    }


    /**
     * This class provides the mechanism for creating sorted lists (by computer name) of computers.
     */
    public class ComputerSorter
     implements Comparator<Computer>
    {
        /**
         * Compares two computers by their corresponding gComputer names.
         * @param c1 - The first/left computer to be compared.
         * @param c2 - The second/right computer to be compared.
         * @return -1, 0, or 1 depending on the strings' relative values.
         */
        public int compare(Computer c1, Computer c2) {
            if ((c1 == null) && (c2 == null)){
            	return 0;
            }

            if ((c1 != null) && (c2 == null)){
				return -1;
            }

            if ((c1 == null) && (c2 != null)){
				return 1;
            }

            GComputer gc1 = c1.gComputer;
            GComputer gc2 = c2.gComputer;
            // Rows with a null computer or null gComputer sort after the rows that have them.
            if ((gc1 == null) && (gc2 == null)){
				return 0;
            }

            if ((gc1 != null) && (gc2 == null)){
				return -1;
            }

            if ((gc1 == null) && (gc2 != null)){
				return 1;
            }
            return gc1.gcTSName.compareTo(gc2.gcTSName);
        }
    }


    /**
     * This class provides the mechanism for creating sorted lists (by last-boot time) of computers.
     */
    public class LastBootSorter
     implements Comparator
    {
        /**
         * Compares two objects by their longs.
         * @param obj1 - The first/left object to be compared.
         * @param obj2 - The second/right object to be compared.
         * @return -1, 0, or 1 depending on the longs' relative values.
         */
        public int compare(Object obj1, Object obj2) {
            Computer r1 = (Computer)obj1;
            Computer r2 = (Computer)obj2;

            if (r1.cmpLastBootTime == r2.cmpLastBootTime)
                return 0;
            else if (r1.cmpLastBootTime > r2.cmpLastBootTime)
                return 1;
            else
                return -1;
        }
    }


    /**
     * This class provides the mechanism for creating sorted lists (by last-probe time) of computers.
     */
    public class LastProbeSorter
     implements Comparator
    {
        /**
         * Compares two objects by their longs.
         * @param obj1 - The first/left object to be compared.
         * @param obj2 - The second/right object to be compared.
         * @return -1, 0, or 1 depending on the longs' relative values.
         */
        public int compare(Object obj1, Object obj2) {
            Computer r1 = (Computer)obj1;
            Computer r2 = (Computer)obj2;

            if (r1.cmpLastProbeTime == r2.cmpLastProbeTime)
                return 0;
            else if (r1.cmpLastProbeTime > r2.cmpLastProbeTime)
                return 1;
            else
                return -1;
        }
    }

    /**
     * This class provides the mechanism for creating sorted lists (by discovered time, newest first) of computers.
     */
    public static class DiscTimeSorter
     implements Comparator
    {
        /**
         * Compares two objects by their longs.
         * @param obj1 - The first/left object to be compared.
         * @param obj2 - The second/right object to be compared.
         * @return -1, 0, or 1 depending on the longs' relative values.
         */
        public int compare(Object obj1, Object obj2) {
            Computer r1 = (Computer)obj1;
            Computer r2 = (Computer)obj2;

            // The sign is reversed here, so newer discovery times sort first, unlike the ascending
            // boot and probe sorters.
            if (r1.cmpDiscoveredTime == r2.cmpDiscoveredTime)
                return 0;
            else if (r1.cmpDiscoveredTime > r2.cmpDiscoveredTime)
                return -1;
            else
                return 1;
        }
    }

 // adds an extra record to the computers array holding the sums of the columns in the computers array.
    private void addTotal() {
    	bHasTotalRow = true;
	    // The new array is one longer than the input, with the total at index 0 and the input rows
	    // shifted to indexes 1..rowCount.
	    Computer[] plusArray = new Computer[rowCount + 1];

	    gcmpTotal = new GComputer();
	    gcmpTotal = new GComputer();
	    gcmpTotal.gcNetworkName = "";
	    gcmpTotal.gcDomainName = "";
	    gcmpTotal.gcIpAddress = "";
	    gcmpTotal.gcTSName = TOTAL;

	    cmpTotal = new Computer();
	    cmpTotal = new Computer();
	    cmpTotal.cmpOSType = -1;

	    cmpTotal.cmpCPUArchitecture = 0;

	    cmpTotal.cmpOSVersion = "";
	    cmpTotal.cmpManufacturer = "";
	    cmpTotal.cmpModel = "";
	    cmpTotal.cmpSerialNumber = "";
	    cmpTotal.cmpProcessorType = "";
	    cmpTotal.cmpDiskCapacity = -1;
	    cmpTotal.cmpDiskFreeSpace = -1;
	    cmpTotal.cmpProbeStatus = -1;

	    // Disk capacity and disk free are reset to 0 after the -1 above, so the sums below start
	    // from zero.
	    cmpTotal.cmpDiskCapacity = 0;
	    cmpTotal.cmpDiskFreeSpace = 0;

	    // Long.MIN_VALUE makes getCellData show an empty string in the boot and probe time columns
	    // for the total row, not NA or a date.
	    cmpTotal.cmpLastBootTime = Long.MIN_VALUE;
	    cmpTotal.cmpLastProbeTime = Long.MIN_VALUE;

	    plusArray[0] = cmpTotal;

	    int i;
	    for(i=0; i<(rowCount); i++) {
	    	Computer cmpRow = computers[i];
	    	// Virtual machines' processor counts are not added to the total.
	    	boolean isVirtual = VMWareRptUtilities.isVirtualMachine(cmpRow);
	    // Only positive values are summed, so the -1 markers and zeros in rows never reduce a
	    // total. Virtual machines are left out of processor count, RAM and disk capacity, but
	    // their swap, filesystem free and disk free are still added.
	    if((cmpRow.cmpProcessorCount > 0) && !isVirtual) {
	    	cmpTotal.cmpProcessorCount += cmpRow.cmpProcessorCount;
	    }

	// We shall ignore the virtual machines RAM
	    if((cmpRow.cmpRAM > 0) && !isVirtual) {
		    cmpTotal.cmpRAM = cmpTotal.cmpRAM + cmpRow.cmpRAM;
	    }

	    if(cmpRow.cmpSwapSpace > 0) {
	    	cmpTotal.cmpSwapSpace = cmpTotal.cmpSwapSpace + cmpRow.cmpSwapSpace;
	    }

	    if(cmpRow.cmpFilesystemFreeSpace > 0) {
	    	cmpTotal.cmpFilesystemFreeSpace = cmpTotal.cmpFilesystemFreeSpace + cmpRow.cmpFilesystemFreeSpace;
	        }

	// We shall ignore the virtual machines diskCapacity
	      if((cmpRow.cmpDiskCapacity > 0) && !isVirtual) {
		      cmpTotal.cmpDiskCapacity = cmpTotal.cmpDiskCapacity + cmpRow.cmpDiskCapacity;
	      }

	      if(cmpRow.cmpDiskFreeSpace > 0) {
	    	  cmpTotal.cmpDiskFreeSpace = cmpTotal.cmpDiskFreeSpace + cmpRow.cmpDiskFreeSpace;
	      }
	      plusArray[i+1] = cmpRow;
	    }
        //set the computer array equal to plusArray which has the total row + the original computers array
	    computers = plusArray;
	    // frozenRows is set to one so the sort and getTotalRows treat the total row as fixed.
	    frozenRows = TOTALS_ROW_COUNT;

	    //increment 1 for the row containing total.
	    rowCount = rowCount+1;
    }

    @Override
    public int getTotalRows() {
    	return frozenRows;
    }
}
