/*
 * Represents one row of T_LONG_RUNNING_TASK as sixteen per-instance fields: Strings for VARCHAR
 * columns, shorts for SMALLINT columns and java.sql.Timestamp for the two TIMESTAMP columns. A
 * static block builds a class-wide map from column name to ColumnInfo at class load, and
 * getColumnInfo and getColumns hand out copies of its contents rather than the map or entries
 * themselves. Row state changes only through the getters and setters; clear resets every field to
 * a sentinel, and toString dumps the fields in column order. The class is abstract, so concrete
 * rows come from subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TLongRunningTaskTable extends DBTable
{
	protected static final String TABLE_NM = "T_LONG_RUNNING_TASK";
	/**
	 * One map for the class, not one per row. Its keys equal the public column-name constants
	 * declared after the static block, so those constants can be passed straight to getColumnInfo.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	protected String m_TaskId;
	/**
	 * SMALLINT columns are held as short, so values outside -32768..32767 cannot be stored, and
	 * -32768 itself is what clear uses to mark an unset value.
	 */
	protected short m_TaskType;
	protected short m_Status;
	protected short m_Ack;
	protected String m_AckUser;
	protected short m_CurrentStep;
	protected short m_LastSuccessfulStep;
	protected String m_DescriptionKey;
	protected String m_DescriptionParams;
	protected String m_StepKey;
	protected String m_StepParams;
	protected String m_MessageKey;
	protected String m_MessageParams;
	/**
	 * Timestamp objects are stored by reference, so a caller that later mutates the Timestamp it
	 * passed to setStartTs or setEndTs changes this row as well.
	 */
	protected Timestamp m_StartTs;
	protected Timestamp m_EndTs;
	protected short m_RoleVisible;

	static
	{
		// Each entry repeats the table name and sets the java.sql.Types code matching its field's
		// Java type. A new column needs an entry here plus a field, a constant, accessors, and
		// lines in toString and clear to stay consistent.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("TASK_ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("TASK_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("TASK_TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("TASK_TYPE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("ACK");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ACK", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("ACK_USER");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("ACK_USER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("CURRENT_STEP");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("CURRENT_STEP", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("LAST_SUCCESSFUL_STEP");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("LAST_SUCCESSFUL_STEP", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("DESCRIPTION_KEY");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DESCRIPTION_KEY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("DESCRIPTION_PARAMS");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DESCRIPTION_PARAMS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("STEP_KEY");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("STEP_KEY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("STEP_PARAMS");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("STEP_PARAMS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("MESSAGE_KEY");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("MESSAGE_KEY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("MESSAGE_PARAMS");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("MESSAGE_PARAMS", colInfo);

		// The two timestamp columns are the only entries that are neither VARCHAR nor SMALLINT.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("START_TS");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("START_TS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("END_TS");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("END_TS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_LONG_RUNNING_TASK");
		colInfo.setName("ROLE_VISIBLE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ROLE_VISIBLE", colInfo);
	}

	/**
	 * These names must stay identical to the map keys above, because getColumnInfo does an exact
	 * string lookup.
	 */
	public final static String TASK_ID = "TASK_ID";
	public final static String TASK_TYPE = "TASK_TYPE";
	public final static String STATUS = "STATUS";
	public final static String ACK = "ACK";
	public final static String ACK_USER = "ACK_USER";
	public final static String CURRENT_STEP = "CURRENT_STEP";
	public final static String LAST_SUCCESSFUL_STEP = "LAST_SUCCESSFUL_STEP";
	public final static String DESCRIPTION_KEY = "DESCRIPTION_KEY";
	public final static String DESCRIPTION_PARAMS = "DESCRIPTION_PARAMS";
	public final static String STEP_KEY = "STEP_KEY";
	public final static String STEP_PARAMS = "STEP_PARAMS";
	public final static String MESSAGE_KEY = "MESSAGE_KEY";
	public final static String MESSAGE_PARAMS = "MESSAGE_PARAMS";
	public final static String START_TS = "START_TS";
	public final static String END_TS = "END_TS";
	public final static String ROLE_VISIBLE = "ROLE_VISIBLE";

	public String getTaskId()
	{
		return m_TaskId;
	}

	public short getTaskType()
	{
		return m_TaskType;
	}

	public short getStatus()
	{
		return m_Status;
	}

	public short getAck()
	{
		return m_Ack;
	}

	public String getAckUser()
	{
		return m_AckUser;
	}

	public short getCurrentStep()
	{
		return m_CurrentStep;
	}

	public short getLastSuccessfulStep()
	{
		return m_LastSuccessfulStep;
	}

	public String getDescriptionKey()
	{
		return m_DescriptionKey;
	}

	public String getDescriptionParams()
	{
		return m_DescriptionParams;
	}

	public String getStepKey()
	{
		return m_StepKey;
	}

	public String getStepParams()
	{
		return m_StepParams;
	}

	public String getMessageKey()
	{
		return m_MessageKey;
	}

	public String getMessageParams()
	{
		return m_MessageParams;
	}

	public Timestamp getStartTs()
	{
		return m_StartTs;
	}

	public Timestamp getEndTs()
	{
		return m_EndTs;
	}

	public short getRoleVisible()
	{
		return m_RoleVisible;
	}

	public void setTaskId(String TaskId)
	{
		m_TaskId = TaskId;
	}

	public void setTaskType(short TaskType)
	{
		m_TaskType = TaskType;
	}

	public void setStatus(short Status)
	{
		m_Status = Status;
	}

	public void setAck(short Ack)
	{
		m_Ack = Ack;
	}

	public void setAckUser(String AckUser)
	{
		m_AckUser = AckUser;
	}

	public void setCurrentStep(short CurrentStep)
	{
		m_CurrentStep = CurrentStep;
	}

	public void setLastSuccessfulStep(short LastSuccessfulStep)
	{
		m_LastSuccessfulStep = LastSuccessfulStep;
	}

	public void setDescriptionKey(String DescriptionKey)
	{
		m_DescriptionKey = DescriptionKey;
	}

	public void setDescriptionParams(String DescriptionParams)
	{
		m_DescriptionParams = DescriptionParams;
	}

	public void setStepKey(String StepKey)
	{
		m_StepKey = StepKey;
	}

	public void setStepParams(String StepParams)
	{
		m_StepParams = StepParams;
	}

	public void setMessageKey(String MessageKey)
	{
		m_MessageKey = MessageKey;
	}

	public void setMessageParams(String MessageParams)
	{
		m_MessageParams = MessageParams;
	}

	public void setStartTs(Timestamp StartTs)
	{
		m_StartTs = StartTs;
	}

	public void setEndTs(Timestamp EndTs)
	{
		m_EndTs = EndTs;
	}

	public void setRoleVisible(short roleVisible)
	{
		this.m_RoleVisible = roleVisible;
	}

	public String toString()
	{
		// Builds one line per column in the same order as the static block, each as NAME, two
		// tabs, value, newline; for example, a task type of 3 yields "TASK_TYPE:\t\t3". Null
		// Strings and Timestamps print as "null", and shorts print in decimal, so a cleared row
		// shows -32768 for them.
		StringBuffer output = new StringBuffer();

		output.append("TASK_ID:\t\t");
		output.append(getTaskId());
		output.append("\n");

		output.append("TASK_TYPE:\t\t");
		output.append(getTaskType());
		output.append("\n");

		output.append("STATUS:\t\t");
		output.append(getStatus());
		output.append("\n");

		output.append("ACK:\t\t");
		output.append(getAck());
		output.append("\n");

		output.append("ACK_USER:\t\t");
		output.append(getAckUser());
		output.append("\n");

		output.append("CURRENT_STEP:\t\t");
		output.append(getCurrentStep());
		output.append("\n");

		output.append("LAST_SUCCESSFUL_STEP:\t\t");
		output.append(getLastSuccessfulStep());
		output.append("\n");

		output.append("DESCRIPTION_KEY:\t\t");
		output.append(getDescriptionKey());
		output.append("\n");

		output.append("DESCRIPTION_PARAMS:\t\t");
		output.append(getDescriptionParams());
		output.append("\n");

		output.append("STEP_KEY:\t\t");
		output.append(getStepKey());
		output.append("\n");

		output.append("STEP_PARAMS:\t\t");
		output.append(getStepParams());
		output.append("\n");

		output.append("MESSAGE_KEY:\t\t");
		output.append(getMessageKey());
		output.append("\n");

		output.append("MESSAGE_PARAMS:\t\t");
		output.append(getMessageParams());
		output.append("\n");

		output.append("START_TS:\t\t");
		// Timestamp.toString writes the form yyyy-mm-dd hh:mm:ss.fffffffff.
		output.append(getStartTs());
		output.append("\n");

		output.append("END_TS:\t\t");
		output.append(getEndTs());
		output.append("\n");

		output.append("ROLE_VISIBLE:\t\t");
		output.append(getRoleVisible());
		output.append("\n");


		return output.toString();
	}

	public void clear()
	{
		m_TaskId = DBConstants.INVALID_STRING_VALUE;
		// -32768 is Short.MIN_VALUE. It marks every SMALLINT field as unset because a primitive
		// short cannot hold null, so code reading these fields must treat that value as "no
		// value".
		m_TaskType = -32768;
		m_Status = -32768;
		m_Ack = -32768;
		m_AckUser = DBConstants.INVALID_STRING_VALUE;
		m_CurrentStep = -32768;
		m_LastSuccessfulStep = -32768;
		m_DescriptionKey = DBConstants.INVALID_STRING_VALUE;
		m_DescriptionParams = DBConstants.INVALID_STRING_VALUE;
		m_StepKey = DBConstants.INVALID_STRING_VALUE;
		m_StepParams = DBConstants.INVALID_STRING_VALUE;
		m_MessageKey = DBConstants.INVALID_STRING_VALUE;
		m_MessageParams = DBConstants.INVALID_STRING_VALUE;
		// Timestamps reset to DBConstants.INVALID_TIMESTAMP_VALUE. If that constant is one shared
		// object, all cleared rows refer to the same instance.
		m_StartTs = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_EndTs = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_RoleVisible = -32768;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns a clone of the stored entry instead of the entry itself. An unknown name gives
		// null, and a null name makes Hashtable.get throw NullPointerException.
		ColumnInfo columnInfo =  m_colList.get(colName);
		if (columnInfo != null)
		{
			return (ColumnInfo)columnInfo.clone();
		}
		else
		{
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns()
	{
		// Hashtable.clone copies the table but not its values. Adding or removing keys in the
		// result leaves the class map intact, while the ColumnInfo objects are still shared.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}


}
