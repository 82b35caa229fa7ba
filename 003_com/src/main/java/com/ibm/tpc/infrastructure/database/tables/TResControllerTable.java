package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/*
 * The TResControllerTable class is a base class based on the structure of the T_RES_CONTROLLER database table.
 * It contains all the columns from the database table with their corresponding getters/setters.<br>
 * <br>
 * This class also contains various helper methods to allow developers to access ColumnInfo and other table info.<br> 
 */
public abstract class TResControllerTable extends DBTable
{
	/**
	 * Table name returned by getTablename(). The static block repeats the same literal for each
	 * ColumnInfo.
	 */
	protected static final String TABLE_NM = "T_RES_CONTROLLER";



	// Database columns
	private static Hashtable m_colList = new Hashtable();

	/**
	 * These fields start at Java defaults (0 or null) and take their sentinel values only after
	 * clear() is called.
	 */
	protected int m_ControllerId;
	protected int m_ComputerId;
	protected short m_InstanceNumber;
	protected short m_BusNumber;
	protected String m_DriverName;
	protected String m_DriverDescription;
	protected short m_Target;
	protected short m_ControllerType;
	protected String m_Loop;
	protected String m_AdapterPair;
	protected String m_Array;
	protected long m_Wwn;
	protected String m_WwnStr;
	protected Timestamp m_UpdateTimestamp;

	/**
	 * These names serve both as m_colList keys and as toString() labels.
	 */
	public static final String CONTROLLER_ID = "CONTROLLER_ID";
	public static final String COMPUTER_ID = "COMPUTER_ID";
	public static final String INSTANCE_NUMBER = "INSTANCE_NUMBER";
	public static final String BUS_NUMBER = "BUS_NUMBER";
	public static final String DRIVER_NAME = "DRIVER_NAME";
	public static final String DRIVER_DESCRIPTION = "DRIVER_DESCRIPTION";
	public static final String TARGET = "TARGET";
	public static final String CONTROLLER_TYPE = "CONTROLLER_TYPE";
	public static final String LOOP = "LOOP";
	public static final String ADAPTER_PAIR = "ADAPTER_PAIR";
	public static final String ARRAY = "ARRAY";
	public static final String WWN = "WWN";
	public static final String WWN_STR = "WWN_STR";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	// Column list with the data type of each column.
	static
	{
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(CONTROLLER_ID);
		colInfo.setDataType(Types.INTEGER);		
		m_colList.put(CONTROLLER_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(COMPUTER_ID);		
		colInfo.setDataType(Types.INTEGER);		
		m_colList.put(COMPUTER_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(INSTANCE_NUMBER);
		colInfo.setDataType(Types.SMALLINT);		
		m_colList.put(INSTANCE_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(BUS_NUMBER);
		colInfo.setDataType(Types.SMALLINT);		
		m_colList.put(BUS_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(DRIVER_NAME);		
		colInfo.setDataType(Types.VARCHAR);		
		m_colList.put(DRIVER_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(DRIVER_DESCRIPTION);		
		colInfo.setDataType(Types.VARCHAR);		
		m_colList.put(DRIVER_DESCRIPTION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(TARGET);
		colInfo.setDataType(Types.SMALLINT);		
		m_colList.put(TARGET, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(CONTROLLER_TYPE);		
		colInfo.setDataType(Types.SMALLINT);		
		m_colList.put(CONTROLLER_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(LOOP);
		colInfo.setDataType(Types.VARCHAR);		
		m_colList.put(LOOP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(ADAPTER_PAIR);		
		colInfo.setDataType(Types.VARCHAR);		
		m_colList.put(ADAPTER_PAIR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(ARRAY);		
		colInfo.setDataType(Types.VARCHAR);		
		m_colList.put(ARRAY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(WWN);		
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WWN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(WWN_STR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(WWN_STR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_CONTROLLER");
		colInfo.setName(UPDATE_TIMESTAMP);		
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	}


	/*
	 * This field represents the database T_RES_CONTROLLER.CONTROLLER_ID column.
	 * The default value for this field is Integer.MIN_VALUE.<br>
	 */
	public int getControllerId()
	{		
		return m_ControllerId;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.COMPUTER_ID column.
	 * The default value for this field is Integer.MIN_VALUE.<br>
	 */
	public int getComputerId()
	{		
		return m_ComputerId;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.INSTANCE_NUMBER column.
	 * The default value for this field is Short.MIN_VALUE.<br>
	 */
	public short getInstanceNumber()
	{		
		return m_InstanceNumber;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.BUS_NUMBER column.
	 * The default value for this field is Short.MIN_VALUE.<br>
	 */
	public short getBusNumber()
	{		
		return m_BusNumber;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.DRIVER_NAME column.
	 * The default value for this field is DBConstants.INVALID_STRING_VALUE.<br>
	 */
	public String getDriverName()
	{		
		return m_DriverName;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.DRIVER_DESCRIPTION column.
	 * The default value for this field is DBConstants.INVALID_STRING_VALUE.<br>
	 */
	public String getDriverDescription()
	{		
		return m_DriverDescription;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.TARGET column.
	 * The default value for this field is Short.MIN_VALUE.<br>
	 */
	public short getTarget()
	{		
		return m_Target;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.CONTROLLER_TYPE column.
	 * The default value for this field is Short.MIN_VALUE.<br>
	 */
	public short getControllerType()
	{		
		return m_ControllerType;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.LOOP column.
	 * The default value for this field is DBConstants.INVALID_STRING_VALUE.<br>
	 */
	public String getLoop()
	{		
		return m_Loop;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.ADAPTER_PAIR column.
	 * The default value for this field is DBConstants.INVALID_STRING_VALUE.<br>
	 */
	public String getAdapterPair()
	{		
		return m_AdapterPair;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.ARRAY column.
	 * The default value for this field is DBConstants.INVALID_STRING_VALUE.<br>
	 */
	public String getArray()
	{		
		return m_Array;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.WWN column.
	 * The default value for this field is Long.MIN_VALUE.<br>
	 */
	public long getWwn()
	{		
		return m_Wwn;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.WWN_STR column.
	 * The default value for this field is DBConstants.INVALID_STRING_VALUE.<br>
	 */
	public String getWwnStr()
	{		
		return m_WwnStr;		
	}

	/*
	 * This field represents the database T_RES_CONTROLLER.UPDATE_TIMESTAMP column.
	 * The default value for this field is DBConstants.INVALID_TIMESTAMP_VALUE.<br>
	 */
	public Timestamp getUpdateTimestamp()
	{		
		return m_UpdateTimestamp;		
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field CONTROLLER_ID.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param ControllerId - the new value for the field.<br>
	 * <br>
	 */
	public void setControllerId(int ControllerId)
	{
		m_ControllerId = ControllerId;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field COMPUTER_ID.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param ComputerId - the new value for the field.<br>
	 * <br>
	 */
	public void setComputerId(int ComputerId)
	{
		m_ComputerId = ComputerId;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field INSTANCE_NUMBER.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param InstanceNumber - the new value for the field.<br>
	 * <br>
	 */
	public void setInstanceNumber(short InstanceNumber)
	{
		m_InstanceNumber = InstanceNumber;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field BUS_NUMBER.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param BusNumber - the new value for the field.<br>
	 * <br>
	 */
	public void setBusNumber(short BusNumber)
	{
		m_BusNumber = BusNumber;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field DRIVER_NAME.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param DriverName - the new value for the field.<br>
	 * <br>
	 */
	public void setDriverName(String DriverName)
	{
		m_DriverName = DriverName;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field DRIVER_DESCRIPTION.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param DriverDescription - the new value for the field.<br>
	 * <br>
	 */
	public void setDriverDescription(String DriverDescription)
	{
		m_DriverDescription = DriverDescription;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field TARGET.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param Target - the new value for the field.<br>
	 * <br>
	 */
	public void setTarget(short Target)
	{
		m_Target = Target;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field CONTROLLER_TYPE.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param ControllerType - the new value for the field.<br>
	 * <br>
	 */
	public void setControllerType(short ControllerType)
	{
		m_ControllerType = ControllerType;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field LOOP.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param Loop - the new value for the field.<br>
	 * <br>
	 */
	public void setLoop(String Loop)
	{
		m_Loop = Loop;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field ADAPTER_PAIR.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param AdapterPair - the new value for the field.<br>
	 * <br>
	 */
	public void setAdapterPair(String AdapterPair)
	{
		m_AdapterPair = AdapterPair;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field ARRAY.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param Array - the new value for the field.<br>
	 * <br>
	 */
	public void setArray(String Array)
	{
		m_Array = Array;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field WWN.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param Wwn - the new value for the field.<br>
	 * <br>
	 */
	public void setWwn(long Wwn)
	{
		m_Wwn = Wwn;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field WWN_STR.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param WwnStr - the new value for the field.<br>
	 * <br>
	 */
	public void setWwnStr(String WwnStr)
	{
		m_WwnStr = WwnStr;
	}

	/*
	 * This method is used to set the value for the T_RES_CONTROLLER table field UPDATE_TIMESTAMP.
	 * Refer to that field for a description of the data.<br>
	 * <br>
	 * @param UpdateTimestamp - the new value for the field.<br>
	 * <br>
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/*
	 * Returns a String object which contains all the column data of this table class.
	 *
	 * @return String
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		output.append(CONTROLLER_ID+":\t\t");
		output.append(getControllerId());
		output.append("\n");

		output.append(COMPUTER_ID+":\t\t");
		output.append(getComputerId());
		output.append("\n");

		output.append(INSTANCE_NUMBER+":\t\t");
		output.append(getInstanceNumber());
		output.append("\n");

		output.append(BUS_NUMBER+":\t\t");
		output.append(getBusNumber());
		output.append("\n");

		output.append(DRIVER_NAME+":\t\t");
		output.append(getDriverName());
		output.append("\n");

		output.append(DRIVER_DESCRIPTION+":\t\t");
		output.append(getDriverDescription());
		output.append("\n");

		output.append(TARGET+":\t\t");
		output.append(getTarget());
		output.append("\n");

		output.append(CONTROLLER_TYPE+":\t\t");
		output.append(getControllerType());
		output.append("\n");

		output.append(LOOP+":\t\t");
		output.append(getLoop());
		output.append("\n");

		output.append(ADAPTER_PAIR+":\t\t");
		output.append(getAdapterPair());
		output.append("\n");

		output.append(ARRAY+":\t\t");
		output.append(getArray());
		output.append("\n");

		output.append(WWN+":\t\t");
		output.append(getWwn());
		output.append("\n");

		output.append(WWN_STR+":\t\t");
		output.append(getWwnStr());
		output.append("\n");

		output.append(UPDATE_TIMESTAMP+":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");


		return output.toString();
	}

	/**
	 * Resets every column to its unset sentinel. A field added later must also be reset here, or a
	 * reused instance keeps stale data.
	 */
	public void clear()
	{
		m_ControllerId = Integer.MIN_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		m_InstanceNumber = Short.MIN_VALUE;
		m_BusNumber = Short.MIN_VALUE;
		m_DriverName = DBConstants.INVALID_STRING_VALUE;
		m_DriverDescription = DBConstants.INVALID_STRING_VALUE;
		m_Target = Short.MIN_VALUE;
		m_ControllerType = Short.MIN_VALUE;
		m_Loop = DBConstants.INVALID_STRING_VALUE;
		m_AdapterPair = DBConstants.INVALID_STRING_VALUE;
		m_Array = DBConstants.INVALID_STRING_VALUE;
		m_Wwn = Long.MIN_VALUE;
		m_WwnStr = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

	}

	/**
	 * This method returns the name of the view/table/synonym used to store
	 * this data.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * This returns a specific column info class for the requested column.
	 *
	 *@param colName - the name of the column we want.
	 *@return ColumnInfo
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * This gets the list of columns defined for this object.
	 *
	 *@return a cloned copy of the hashtable.
	 */
	public static Hashtable getColumns()
	{
		return ((Hashtable)m_colList.clone());
	}


}
