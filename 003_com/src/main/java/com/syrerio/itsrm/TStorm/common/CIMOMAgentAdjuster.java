/*
 * Turns an array of RespCIMOM rows into a report table, in one of two layouts picked by the
 * request's reportSubtype. Subtype 156 gives one row per CIMOM agent with 16 columns; any other
 * subtype gives 12 managed-device columns followed by 14 agent columns. The constructor fixes the
 * column ordinals, header names and renderer codes. adjust or adjustInit must then receive the
 * data before getCellData runs, because it allocates the per-row Date and MutableShort holders
 * that getCellData fills and returns.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespCIMOM;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Date;

/**
 * Column ordinals are instance fields rather than constants because their values depend on the
 * subtype of the request passed to the constructor.
 */
public class CIMOMAgentAdjuster extends CustomReportDataAdjuster {

    //labels for columns
    public static final String DISPLAY_NAME = GuiUtil.getString("CIMOM_MGMT_DISPLAY_NAME_LABEL");
    public static final String DESCRIPTION = GuiUtil.getString("CIMOM_MGMT_DESCRIPTION_LABEL");
    public static final String SERVICE_URL = GuiUtil.getString("CIMOM_MGMT_SERVICE_URL_LABEL");
    public static final String STATUS = GuiUtil.getString("CIMOM_MGMT_STATUS_LABEL");
    public static final String CIMOM_CATEGORY = GuiUtil.getString("MANAGED_DEVICE_TYPE_RPT_COL");
    public static final String STATUS_TIMESTAMP = GuiUtil.getString("CIMOM_MGMT_TIMESTAMP_LABEL");
    public static final String NUMBER_OF_MANAGEDDEVICES = GuiUtil.getString("NUMBER_OF_MANAGED_DEVICES_RPT_COL");
    public static final String NAMESPACE = GuiUtil.getString("CIMOM_MGMT_INTEROP_SCHEMA_NAMESPACE_LABEL");
    public static final String USER_ID = GuiUtil.getString("CIMOM_MGMT_USER_ID_LABEL");
    public static final String TRUSTSTORELOCATION = GuiUtil.getString("CIMOM_MGMT_TRUSTSTORE_LOCATION_LABEL");
    public static final String HI_NAME = GuiUtil.getString("CIMOM_MGMT_USER_INTERFACE_DESCRIPTION_LABEL");
    public static final String SOFTWARE_LEVEL = GuiUtil.getString("CIMOM_MGMT_SOFTWARE_LEVEL_LABEL");
    public static final String PROTOCOL_VERSION = GuiUtil.getString("CIMOM_MGMT_PROTOCOL_VERSION_LABEL");
    public static final String AUTH_MECHANISM = GuiUtil.getString("CIMOM_MGMT_AUTHENTICATION_VERSION_LABEL");
    public static final String ALIAS = GuiUtil.getString("CIMOM_MGMT_ALIAS_LABEL");
    public static final String PROTOCOL = GuiUtil.getString("CIMOM_MGMT_PROTOCOL_LABEL");
    public static final String SLP_ATTRIBUTES = GuiUtil.getString("CIMOM_MGMT_SLP_ATTRIBUTES_LABEL");
    public static final String DEVICE_NAME = GuiUtil.getString("DEVICE_NAME_REPORT_COL");
    public static final String DEVICE_CATEGORY = GuiUtil.getString("DEVICE_NAME_CATEGORY");
    public static final String DEVICE_TYPE = GuiUtil.getString("DEVICE_TYPE_RPT_COL");
    public static final String DEVICE_CONSOLIDATED_STATUS = GuiUtil.getString("DEVICE_STATUS_RPT_COL");
    public static final String DEVICE_OPERATIONAL_STATUS = GuiUtil.getString("DEVICE_OPERATIONAL_STATUS_RPT_COL");
    public static final String DEVICE_VENDOR = GuiUtil.getString("DEVICE_VENDOR_RPT_COL");
    public static final String DEVICE_MODEL = GuiUtil.getString("DEVICE_MODEL_RPT_COL");
    public static final String DEVICE_SERIAL_NUMBER = GuiUtil.getString("DEVICE_SERIAL_NUMBER_RPT_COL");
    public static final String DEVICE_IP_ADDRESS = GuiUtil.getString("DEVICE_IP_ADDRESS_RPT_COL");
    public static final String DEVICE_CODE_LEVEL = GuiUtil.getString("DEVICE_CODE_LEVEL_RPT_COL");
    public static final String DEVICE_LAST_PROBE_TIME = GuiUtil.getString("DEVICE_LAST_PROBE_TIME_RPT_COL");
    public static final String DEVICE_ELEMENT_MANAGER = GuiUtil.getString("DEVICE_ELEMENT_MANAGER_RPT_COL");

    /**
     * These CIMOM_ labels head the agent columns of the device layout, while the labels above head
     * the same data in the agent layout.
     */
    public static final String CIMOM_DISPLAY_NAME = GuiUtil.getString("CIMOM_DISPLAY_NAME_RPT_COL");
    public static final String CIMOM_SERVICE_URL = GuiUtil.getString("CIMOM_SERVICE_URL_RPT_COL");
    public static final String CIMOM_DESCRIPTION = GuiUtil.getString("CIMOM_DESCRIPTION_RPT_COL");
    public static final String CIMOM_STATUS = GuiUtil.getString("CIMOM_CONNECTION_STATUS_RPT_COL");
    public static final String CIMOM_TIMESTAMP_STATUS = GuiUtil.getString("CIMOM_STATUS_TIMESTAMP_RPT_COL");
    public static final String CIMOM_NAMESPACE = GuiUtil.getString("CIMOM_NAMESPACE_RPT_COL");
    public static final String CIMOM_USERNAME = GuiUtil.getString("CIMOM_USERNAME_RPT_COL");
    public static final String CIMOM_CONSOLE_DESCRIPTION = GuiUtil.getString("CIMOM_USER_INTERFACE_DESCRIPTION_RPT_COL");
    public static final String CIMOM_SOFTWARE_LEVEL = GuiUtil.getString("CIMOM_SOFTWARE_LEVEL_RPT_COL");
    public static final String CIMOM_PROTOCOLO_VERSION = GuiUtil.getString("CIMOM_PROTOCOL_VERSION_RPT_COL");
    public static final String CIMOM_AUTHENTICATION_MECHANISM = GuiUtil.getString("CIMOM_AUTH_MECHANISM_RPT_COL");
    public static final String CIMOM_ALIAS = GuiUtil.getString("CIMOM_ALIAS_RPT_COL");
    public static final String CIMOM_PROTOCOL = GuiUtil.getString("CIMOM_PROTOCOL_RPT_COL");
    public static final String CIMOM_SLP_ATTRIBUTES = GuiUtil.getString("CIMOM_SLP_ATTRIBUTES_RPT_COL");


    //Ordinals of cols for CIMOM Agent sub-type
    private final int SERVICE_URL_COL;
    private final int DISPLAY_NAME_COL;
    
    private final int DESCRIPTION_COL;
    
    /**
     * In the device layout this ordinal and NUMBER_OF_MANAGEDDEVICES_COL are set to -777, which no
     * column index equals, so getValueForByCIMOMAgentSubType never matches them there.
     */
    private final int CIMOM_CATEGORY_COL;
    
    private final int STATUS_COL;
    //Timestamp column (Date type)
    private final int STATUS_TIMESTAMP_COL;
    //number of associated devices (short type)
    private final int NUMBER_OF_MANAGEDDEVICES_COL;
    private final int NAMESPACE_COL;
    private final int USER_ID_COL;
    private final int HI_NAME_COL;
    private final int SOFTWARE_LEVEL_COL;
    private final int PROTOCOL_VERSION_COL;
    private final int AUTH_MECHANISM_COL;
    private final int ALIAS_COL;
    private final int PROTOCOL_COL;
    private final int SLP_ATTRIBUTES_COL;
    

    //Ordinals of columns for Managed Device sub-type
    private static final int DEVICE_DISPLAYNAME_COL = 0;
    /**
     * These compile-time constants 0 through 11 index the first twelve entries of
     * MANAGED_DEVICES_COLUMN_NAMES and can therefore serve as switch labels in
     * getValueForByManagedDevice.
     */
    private static final int DEVICE_CATEGORY_COL = 1;
    private static final int DEVICE_TYPE_COL = 2;
    private static final int DEVICE_CONSOLIDATED_STATUS_COL = 3;
    private static final int DEVICE_OPERATIONAL_STATUS_COL = 4;
    private static final int DEVICE_LAST_PROBE_TIME_COL = 5;
    private static final int DEVICE_VENDOR_COL = 6;
    private static final int DEVICE_MODEL_COL = 7;
    private static final int DEVICE_SERIAL_NUMBER_COL = 8;
    private static final int DEVICE_CODE_LEVEL_COL = 9;
    private static final int DEVICE_IP_ADDRESS_COL = 10;
    private static final int DEVICE_ELEMENT_MANAGER_COL = 11;


    /**
     * Holds the headers chosen in the constructor after getCustomizedColNames has processed them;
     * its length is the column count that getNumberColumns reports.
     */
    public String colNames[] = null;

      //set of column names for CIMOM agent report
    private static final String CIMOM_AGENT_COLUMN_NAMES[] = {
                SERVICE_URL,
                DISPLAY_NAME,
                DESCRIPTION,
                CIMOM_CATEGORY,
                STATUS,
                STATUS_TIMESTAMP,
                NUMBER_OF_MANAGEDDEVICES,
                NAMESPACE,
                USER_ID,
                HI_NAME,
                SOFTWARE_LEVEL,
                PROTOCOL_VERSION,
                AUTH_MECHANISM,
                ALIAS,
                PROTOCOL,
                SLP_ATTRIBUTES,
    };

    /**
     * Twelve device headers come first, then fourteen agent headers at positions 12 to 25. Their
     * order must match the ordinals the constructor computes for the device layout, where
     * SERVICE_URL_COL is 12 and SLP_ATTRIBUTES_COL is 25.
     */
    private static final String MANAGED_DEVICES_COLUMN_NAMES[] = {
                DEVICE_NAME,
                DEVICE_CATEGORY,
                DEVICE_TYPE,
                DEVICE_CONSOLIDATED_STATUS,
                DEVICE_OPERATIONAL_STATUS,
                DEVICE_LAST_PROBE_TIME,
                DEVICE_VENDOR,
                DEVICE_MODEL,
                DEVICE_SERIAL_NUMBER,
                DEVICE_CODE_LEVEL,
                DEVICE_IP_ADDRESS,
                DEVICE_ELEMENT_MANAGER,
                CIMOM_SERVICE_URL,
                CIMOM_DISPLAY_NAME,
                CIMOM_DESCRIPTION,
                CIMOM_STATUS,
                CIMOM_TIMESTAMP_STATUS,
                CIMOM_NAMESPACE,
                CIMOM_USERNAME,
                CIMOM_CONSOLE_DESCRIPTION,
                CIMOM_SOFTWARE_LEVEL,
                CIMOM_PROTOCOLO_VERSION,
                CIMOM_AUTHENTICATION_MECHANISM,
                CIMOM_ALIAS,
                CIMOM_PROTOCOL,
                CIMOM_SLP_ATTRIBUTES,
      };

    /**
     * Kept because reportSubtype is read again on every call to addValidValues, adjustInit and
     * getCellData to pick the layout.
     */
    private GuiReportReq grr;

    /**
     * Set only by adjustInit; getCellData indexes it directly by row.
     */
    private RespCIMOM data[];
    /**
     * One renderer code per column, defaulting to 0; the constructor writes 1 for the date columns
     * and 5 for the device-count column.
     */
    private int[] rendererArray;

    private int rows;
    /**
     * Allocated only for the agent layout, since only that layout has the device-count column.
     */
    private MutableShort[] mShort;
    /**
     * One Date per row, reused on each read. In the device layout both date columns share
     * mDate[row], so reading one overwrites the Date object returned earlier for the other.
     */
    private Date[] mDate;


    public CIMOMAgentAdjuster(GuiReportReq grr)
    {

        // The request is also kept locally in grr, because the subtype is read after construction.
        super(grr);

	    this.grr = grr;

        // Freezes the first column of either layout: the service URL for agents, the device name
        // for devices.
        super.frozenColumns = 1;

        // Only subtype 156 selects the agent layout; every other value, not just 157, falls to the
        // device layout.
        if(grr.reportSubtype == 156)
        {


        	SERVICE_URL_COL = 0;
	        DISPLAY_NAME_COL = 1;
	        DESCRIPTION_COL = 2;
            CIMOM_CATEGORY_COL = 3;
            STATUS_COL = 4;
	        // With STATUS_COL at 4, the timestamp column is 5, the device count is 6, and the
	        // ordinals run on to SLP_ATTRIBUTES_COL at 15, the last index of the 16 agent headers.
	        STATUS_TIMESTAMP_COL =STATUS_COL+1;
	        NUMBER_OF_MANAGEDDEVICES_COL = STATUS_COL+2;
	        NAMESPACE_COL = STATUS_COL+3;
	        USER_ID_COL = STATUS_COL+4;
	        HI_NAME_COL = STATUS_COL+5;
	        SOFTWARE_LEVEL_COL = STATUS_COL+6;
	        PROTOCOL_VERSION_COL = STATUS_COL+7;
	        AUTH_MECHANISM_COL = STATUS_COL+8;
	        ALIAS_COL = STATUS_COL+9;
            PROTOCOL_COL = STATUS_COL+10;
	        SLP_ATTRIBUTES_COL = STATUS_COL+11;


	    	colNames = CIMOM_AGENT_COLUMN_NAMES;

	    	rendererArray = new int[colNames.length];

	    	// All other columns keep the default code 0 from array creation.
	    	rendererArray[STATUS_TIMESTAMP_COL] = 1;
	    	rendererArray[NUMBER_OF_MANAGEDDEVICES_COL] = 5;
        }
        else
        {
            // The agent columns follow the device columns here. DEVICE_ELEMENT_MANAGER_COL is 11,
            // so the service URL lands at 12, the display name at 13, the status at 15, the
            // timestamp at 16, and so on up to 25.
            SERVICE_URL_COL = DEVICE_ELEMENT_MANAGER_COL + 1;
            DISPLAY_NAME_COL = SERVICE_URL_COL + 1;
            DESCRIPTION_COL = DISPLAY_NAME_COL + 1;
            // The device report has no category or device-count column for the agent, so -777
            // keeps these ordinals from matching any real column.
            CIMOM_CATEGORY_COL = -777;
            STATUS_COL = DESCRIPTION_COL + 1;
            STATUS_TIMESTAMP_COL = STATUS_COL + 1;
            NUMBER_OF_MANAGEDDEVICES_COL = -777;
            NAMESPACE_COL = STATUS_TIMESTAMP_COL + 1;
            USER_ID_COL = NAMESPACE_COL + 1;
            HI_NAME_COL = USER_ID_COL + 1;
            SOFTWARE_LEVEL_COL = HI_NAME_COL + 1;
            PROTOCOL_VERSION_COL = SOFTWARE_LEVEL_COL + 1;
            AUTH_MECHANISM_COL = PROTOCOL_VERSION_COL + 1;
            ALIAS_COL = AUTH_MECHANISM_COL + 1;
            PROTOCOL_COL = ALIAS_COL + 1;
            SLP_ATTRIBUTES_COL = PROTOCOL_COL + 1;


	    	colNames = MANAGED_DEVICES_COLUMN_NAMES;

	    	rendererArray = new int[colNames.length];

            // Index 5 is DEVICE_LAST_PROBE_TIME_COL, the device's own date column; index 16 is the
            // agent status timestamp.
            rendererArray[5] = 1;
	    	rendererArray[STATUS_TIMESTAMP_COL] = 1;
        }


        // The array returned from the superclass becomes the final header set, so getNumberColumns
        // follows its length.
        colNames = getCustomizedColNames(colNames);
    }


    /**
     * Attaches lists of valid values to the columns that hold coded fields. Only subtypes 156 and
     * 157 are handled; any other subtype uses the device layout but gets no lists.
     */
    protected void addValidValues(ColumnDescriptor [] colArray)
    {
		switch(grr.reportSubtype)
		{
        	case 156:

        		// In this layout the category is column 3, the status is column 4 and the protocol
        		// is column 14.
        		colArray[CIMOM_CATEGORY_COL].cdValidValue = ColumnDescriptor.DEVICE_CATEGORIES;
                colArray[PROTOCOL_COL].cdValidValue = ColumnDescriptor.CIMOM_PROTOCOL_TYPES;
                colArray[STATUS_COL].cdValidValue = ColumnDescriptor.CIMOM_CONNECTION_STATUS;
                break;
            case 157:
                // In the device layout the device status is column 3 and the device category is
                // column 1, while PROTOCOL_COL is 24 and STATUS_COL is 15.
                colArray[DEVICE_CONSOLIDATED_STATUS_COL].cdValidValue = ColumnDescriptor.DEVICE_CONSOLIDATED_STATUS;
                colArray[DEVICE_CATEGORY_COL].cdValidValue = ColumnDescriptor.DEVICE_CATEGORIES;
                colArray[PROTOCOL_COL].cdValidValue = ColumnDescriptor.CIMOM_PROTOCOL_TYPES;
                colArray[STATUS_COL].cdValidValue = ColumnDescriptor.CIMOM_CONNECTION_STATUS;
                break;
		}
    }

    /**
     * Binds the rows and builds the holders; adjustData adds nothing after that.
     */
    public void adjust(Object array[], boolean isBatchJob)
    {
        this.adjustInit(array, isBatchJob);
        adjustData();

    }

    public void adjustData()
    {
        //no adjustment needed
    }

    public void adjustInit(Object array[], boolean isBatchJob)
    {

        // The array passed in must really be a RespCIMOM[] or the cast throws. An empty array
        // gives zero rows and zero-length holder arrays.
        data = (RespCIMOM[])array;
        rows = data.length;

        if(grr.reportSubtype == 156)
        {
            initDataForByCimomRpt();
        }
        else
        {
            initDataForByManagedDeviceRpt();
        }
    }

	private void initDataForByCimomRpt()
    {
	    // One holder per row, so getCellData can set a value and return it without allocating on
	    // every call.
	    mDate = new Date[rows];
		mShort = new MutableShort[rows];
		int i;

		for ( i = 0; i < rows; i++ )
		{
		    mDate[i] = new Date();
		    mShort[i] = new MutableShort();
		}
    }

    private void initDataForByManagedDeviceRpt()
    {
	    // The device layout has no device-count column, so mShort is left as it was.
	    mDate = new Date[rows];
        
        int i;

		for ( i = 0; i < rows; i++ )
		{
		    mDate[i] = new Date();
		}
    }

    public Object getArray()
    {
        // Returns the same array given to adjustInit, not a copy.
        return data;
    }

    public int getNumberRows()
    {
        // Reads data.length instead of rows, which gives the same value once adjustInit has run.
        return data.length;
    }

    public int getNumberColumns()
    {
        return colNames.length;
    }

    public int[] getRenderers()
    {
        return rendererArray;
    }

    public int getFrozenColumns()
    {
        return super.frozenColumns;
    }

    public Object getCellData(int row, int col)
    {
        Object value = null;
        
        // Dispatches on the same subtype test the constructor used, so the lookup always matches
        // the ordinals that were set.
        if(grr.reportSubtype == 156)
        {
            value = getValueForByCIMOMAgentSubType(row, col);
        }
        else
        {
            value = getValueForByManagedDevice(row, col);
        }

    	return value;
    }

    private Object getValueForByManagedDevice(int row, int col)
    {
        Object value = null;

        // Columns 0 to 11 are device fields handled here; any other index is an agent column and
        // goes to the default branch.
        switch(col)
        {
            case DEVICE_DISPLAYNAME_COL:
                value = data[row].devDisplayName;
                break;
            case DEVICE_CATEGORY_COL:
                value = DiskConstants.getDeviceCategory(data[row].devCategory);
                break;
            case DEVICE_TYPE_COL:
                value = DiskConstants.getSubsystemType(data[row].devType);
                break;
            case DEVICE_CONSOLIDATED_STATUS_COL:
                value = DiskConstants.getConsolidatedStatus(data[row].devConsolidatedStatus);
                break;
            case DEVICE_OPERATIONAL_STATUS_COL:
                // The status code is boxed as an Integer for
                // GraphModelUtilities.getOperationalStatus.
                value = GraphModelUtilities.getOperationalStatus(new Integer(data[row].devOpStatus));
                break;
            case DEVICE_LAST_PROBE_TIME_COL:
                // Date.setTime takes milliseconds since the epoch, so devLastProbeTime is read in
                // those units.
                mDate[row].setTime(data[row].devLastProbeTime);
		        value  = mDate[row];
                break;
            case DEVICE_VENDOR_COL:
                value = getValueToDisplay(data[row].devVendor);
                break;
            case DEVICE_MODEL_COL:
                value = getValueToDisplay(data[row].devModel);
                break;
            case DEVICE_SERIAL_NUMBER_COL:
                value = getValueToDisplay(data[row].devSerialNumber);
                break;
            case DEVICE_CODE_LEVEL_COL:
                value = getValueToDisplay(data[row].devCodeLevel);
                break;
            case DEVICE_IP_ADDRESS_COL:
                value = getValueToDisplay(data[row].devIPAddress);
                break;
            case DEVICE_ELEMENT_MANAGER_COL:
                value = getValueToDisplay(data[row].devElementMgr);
                break;
            default:
                // Agent columns 12 to 25 resolve through the same if chain, using the ordinals set
                // for the device layout.
                value = getValueForByCIMOMAgentSubType(row, col);
                break;
        }



        return value;
    }

    /**
     * An if chain is used here because the ordinals are instance fields, which cannot be switch
     * labels. An index that matches no ordinal returns null.
     */
    private Object getValueForByCIMOMAgentSubType(int row, int col)
    {
        Object value = null;

        if(col == DISPLAY_NAME_COL)
		{
	       value = getValueToDisplay(data[row].displayName);
        }
        else if(col == DESCRIPTION_COL)
        {
            value = getValueToDisplay(data[row].description);

        }
        else if(col == SERVICE_URL_COL)
        {
            // The service URL and the namespace are returned as they are, so an empty value is not
            // replaced by NA.
            value = data[row].serviceUrl;
        }
        else if(col == CIMOM_CATEGORY_COL)
        {
            value = DiskConstants.getDeviceCategory(data[row].cimomCategory);
        }
        else if(col == STATUS_COL)
        {
            // The numeric status is turned into display text by DiskConstants, the same way the
            // protocol is below.
            value = DiskConstants.getCimomStatus(data[row].status);
        }
        else if(col == STATUS_TIMESTAMP_COL)
        {
            // The same Date is reused for each read of this row's timestamp.
            mDate[row].setTime(data[row].statusTimestamp);
		    value  = mDate[row];
        }
        else if(col == NUMBER_OF_MANAGEDDEVICES_COL)
        {
            // Only reachable in the agent layout; in the device layout
            // NUMBER_OF_MANAGEDDEVICES_COL is -777 and mShort is never allocated.
            mShort[row].value = data[row].managedDevicesNumber;
		    value = mShort[row];
        }
        else if(col == NAMESPACE_COL)
        {
            value = data[row].interopSchemaNamespace;
        }
        else if(col == USER_ID_COL)
        {
            value = getValueToDisplay(data[row].userId);
        }
        else if(col == HI_NAME_COL)
        {
            value = getValueToDisplay(data[row].hiName);
        }
        else if(col == SOFTWARE_LEVEL_COL)
        {
            value = getValueToDisplay(data[row].softwareLevel);
        }
        else if(col == PROTOCOL_VERSION_COL)
        {
            value = getValueToDisplay(data[row].protocolVersion);
        }
        else if(col == AUTH_MECHANISM_COL)
        {
            value = getValueToDisplay(data[row].authenticationMechanism);
        }
        else if(col == ALIAS_COL)
        {
            value = getValueToDisplay(data[row].alias);
        }
        else if(col == PROTOCOL_COL)
        {
            // The protocol code becomes text through DiskConstants and does not go through
            // getValueToDisplay.
            value = DiskConstants.getCIMOMProtocolString(data[row].protocol);
        }
        else if(col == SLP_ATTRIBUTES_COL)
        {
            value = getValueToDisplay(data[row].slpAttributes);
        }


        return value;
    }

    /**
     * Whenever Util.isEmpty reports the text as empty, returns the inherited NA label in its
     * place; otherwise returns the text unchanged.
     */
    private String getValueToDisplay(String text)
    {
        if(Util.isEmpty(text))
            text = NA;

        return text;
    }

}
