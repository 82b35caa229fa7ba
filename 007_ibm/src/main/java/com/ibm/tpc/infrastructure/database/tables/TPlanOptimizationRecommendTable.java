/*
 * Holds one row of the T_PLAN_OPTIMIZATION_RECOMMEND table in memory as an abstract base for
 * concrete row classes. When the class loads, a static block builds one shared map from each of
 * the 22 column names to a ColumnInfo that records the table name, the column name and a
 * java.sql.Types code. Static lookups read that map by name, or hand out a copy of it. Each
 * instance keeps one typed field per column, with a plain getter and setter for each. clear()
 * resets every field to a sentinel, and toString() prints all the fields in the same order the map
 * was filled.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * <br><br>Table: T_PLAN_OPTIMIZATION_RECOMMEND<br>
 */
public abstract class TPlanOptimizationRecommendTable extends   DBTable
{
	// *****************************************************************************
	// Class (static) members
	// *****************************************************************************

	/**
	 * Table name constant.
	 */
	protected static final String TABLE_NM = "T_PLAN_OPTIMIZATION_RECOMMEND";

	/**
	 * Hashtable containing the column names for the table as keys and <code>ColumnInfo</code>
	 * objects as values.
	 */
	private static Hashtable  m_colList = new Hashtable();


	// *****************************************************************************
	// Class (static) fields
	// *****************************************************************************
	/**
	 * RECOMMEND_ID - Column name
	 */
	public static final String RECOMMEND_ID = "RECOMMEND_ID";

	/**
	 * OPTIMIZATION_RECOMMEND_TYPE - Column name
	 */
	public static final String OPTIMIZATION_RECOMMEND_TYPE = "OPTIMIZATION_RECOMMEND_TYPE";

	/**
	 * GENERATION_JOB_RUN_NUMBER - Column name
	 */
	public static final String GENERATION_JOB_RUN_NUMBER = "GENERATION_JOB_RUN_NUMBER";

	/**
	 * EXECUTION_JOB_RUN_NUMBER - Column name
	 */
	public static final String EXECUTION_JOB_RUN_NUMBER = "EXECUTION_JOB_RUN_NUMBER";

	/**
	 * STATUS - Column name
	 */
	public static final String STATUS = "STATUS";

	/**
	 * PERCENT_COMPLETE - Column name
	 */
	public static final String PERCENT_COMPLETE = "PERCENT_COMPLETE";

	/**
	 * SUBSYSTEM_ID - Column name
	 */
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

	/**
	 * SUBSYSTEM_VOLUME_ID - Column name
	 */
	public static final String SUBSYSTEM_VOLUME_ID = "SUBSYSTEM_VOLUME_ID";

	/**
	 * SUBSYSTEM_SOURCE_POOL_ID - Column name
	 */
	public static final String SUBSYSTEM_SOURCE_POOL_ID = "SUBSYSTEM_SOURCE_POOL_ID";

	/**
	 * SUBSYSTEM_TARGET_POOL_ID - Column name
	 */
	public static final String SUBSYSTEM_TARGET_POOL_ID = "SUBSYSTEM_TARGET_POOL_ID";

	/**
	 * SUBSYSTEM_COPY_SOURCE_POOL_ID - Column name
	 */
	public static final String SUBSYSTEM_COPY_SOURCE_POOL_ID = "SUBSYSTEM_COPY_SOURCE_POOL_ID";

	/**
	 * SUBSYSTEM_COPY_TARGET_POOL_ID - Column name
	 */
	public static final String SUBSYSTEM_COPY_TARGET_POOL_ID = "SUBSYSTEM_COPY_TARGET_POOL_ID";

	/**
	 * SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS - Column name
	 */
	public static final String SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS = "SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS";

	/**
	 * SUBSYSTEM_SYNC_RATE - Column name
	 */
	public static final String SUBSYSTEM_SYNC_RATE = "SUBSYSTEM_SYNC_RATE";

	/**
	 * REASON - Column name
	 */
	public static final String REASON = "REASON";

	/**
	 * SUBSYSTEM_VOLUME_IS_PRIMARY - Column name
	 */
	public static final String SUBSYSTEM_VOLUME_IS_PRIMARY = "SUBSYSTEM_VOLUME_IS_PRIMARY";

	/**
	 * SUBSYSTEM_SOURCE_TIER_LEVEL - Column name
	 */
	public static final String SUBSYSTEM_SOURCE_TIER_LEVEL = "SUBSYSTEM_SOURCE_TIER_LEVEL";

	/**
	 * SUBSYSTEM_TARGET_TIER_LEVEL - Column name
	 */
	public static final String SUBSYSTEM_TARGET_TIER_LEVEL = "SUBSYSTEM_TARGET_TIER_LEVEL";

	/**
	 * SUBSYSTEM_COPY_SOURCE_TIER_LEVEL - Column name
	 */
	public static final String SUBSYSTEM_COPY_SOURCE_TIER_LEVEL = "SUBSYSTEM_COPY_SOURCE_TIER_LEVEL";

	/**
	 * SUBSYSTEM_COPY_TARGET_TIER_LEVEL - Column name
	 */
	public static final String SUBSYSTEM_COPY_TARGET_TIER_LEVEL = "SUBSYSTEM_COPY_TARGET_TIER_LEVEL";

	/**
	 * SUBSYTEM_TIME_OF_LAST_IO - Column name
	 */
	public static final String SUBSYTEM_TIME_OF_LAST_IO = "SUBSYTEM_TIME_OF_LAST_IO";

	/**
	 * SUBSYTEM_PERCENT_PM_DATA_AVAILABLE - Column name
	 */
	public static final String SUBSYTEM_PERCENT_PM_DATA_AVAILABLE = "SUBSYTEM_PERCENT_PM_DATA_AVAILABLE";


	// *****************************************************************************
	// Static initialization
	// *****************************************************************************

	/**
	 * Static block to initialize the column list hash table.
	 */
	static
	{
		// The single local variable is reassigned to a brand-new ColumnInfo for every column, so
		// each map entry owns its own metadata object.
		ColumnInfo  colInfo = null;

		// A fresh object is needed for each column because the map stores references; reusing one
		// instance would leave all 22 keys pointing at whichever column was described last.
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (RECOMMEND_ID);
		// Every column declared as Types.INTEGER here is backed by an int field, every SMALLINT by
		// a short field, and the single VARCHAR by a String field, so changing a column's type
		// means changing its constant, its field, its getter and its setter together.
		colInfo.setDataType (Types.INTEGER);
		// The key is the same constant passed to setName, so getColumnInfo(RECOMMEND_ID) finds
		// this entry; putting a second entry under the same key would silently replace the first.
		m_colList.put (RECOMMEND_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (OPTIMIZATION_RECOMMEND_TYPE);
		colInfo.setDataType (Types.SMALLINT);
		m_colList.put (OPTIMIZATION_RECOMMEND_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (GENERATION_JOB_RUN_NUMBER);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (GENERATION_JOB_RUN_NUMBER, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (EXECUTION_JOB_RUN_NUMBER);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (EXECUTION_JOB_RUN_NUMBER, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (STATUS);
		colInfo.setDataType (Types.SMALLINT);
		m_colList.put (STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (PERCENT_COMPLETE);
		colInfo.setDataType (Types.SMALLINT);
		m_colList.put (PERCENT_COMPLETE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_ID);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (SUBSYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_VOLUME_ID);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (SUBSYSTEM_VOLUME_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_SOURCE_POOL_ID);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (SUBSYSTEM_SOURCE_POOL_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_TARGET_POOL_ID);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (SUBSYSTEM_TARGET_POOL_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_COPY_SOURCE_POOL_ID);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (SUBSYSTEM_COPY_SOURCE_POOL_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_COPY_TARGET_POOL_ID);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (SUBSYSTEM_COPY_TARGET_POOL_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS);
		colInfo.setDataType (Types.SMALLINT);
		m_colList.put (SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_SYNC_RATE);
		colInfo.setDataType (Types.SMALLINT);
		m_colList.put (SUBSYSTEM_SYNC_RATE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (REASON);
		colInfo.setDataType (Types.SMALLINT);
		m_colList.put (REASON, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_VOLUME_IS_PRIMARY);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (SUBSYSTEM_VOLUME_IS_PRIMARY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_SOURCE_TIER_LEVEL);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (SUBSYSTEM_SOURCE_TIER_LEVEL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_TARGET_TIER_LEVEL);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (SUBSYSTEM_TARGET_TIER_LEVEL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_COPY_SOURCE_TIER_LEVEL);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (SUBSYSTEM_COPY_SOURCE_TIER_LEVEL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYSTEM_COPY_TARGET_TIER_LEVEL);
		colInfo.setDataType (Types.INTEGER);
		m_colList.put (SUBSYSTEM_COPY_TARGET_TIER_LEVEL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYTEM_TIME_OF_LAST_IO);
		// This is the only text column in the table, and it is the only field that clear() resets
		// from DBConstants rather than from a numeric minimum.
		colInfo.setDataType (Types.VARCHAR);
		m_colList.put (SUBSYTEM_TIME_OF_LAST_IO, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName (TABLE_NM);
		colInfo.setName (SUBSYTEM_PERCENT_PM_DATA_AVAILABLE);
		colInfo.setDataType (Types.SMALLINT);
		// After this last put the map holds exactly 22 entries, one per column constant, and no
		// other code in the class adds or removes entries.
		m_colList.put (SUBSYTEM_PERCENT_PM_DATA_AVAILABLE, colInfo);
	}

	// *****************************************************************************
	// Class (instance) fields
	// *****************************************************************************
	/**
	 * RECOMMEND_ID - Column 
	 */
	protected int m_RecommendId;

	/**
	 * OPTIMIZATION_RECOMMEND_TYPE - Column 
	 */
	protected short m_OptimizationRecommendType;

	/**
	 * GENERATION_JOB_RUN_NUMBER - Column 
	 */
	protected int m_GenerationJobRunNumber;

	/**
	 * EXECUTION_JOB_RUN_NUMBER - Column 
	 */
	protected int m_ExecutionJobRunNumber;

	/**
	 * STATUS - Column 
	 */
	protected short m_Status;

	/**
	 * PERCENT_COMPLETE - Column 
	 */
	protected short m_PercentComplete;

	/**
	 * SUBSYSTEM_ID - Column 
	 */
	protected int m_SubsystemId;

	/**
	 * SUBSYSTEM_VOLUME_ID - Column 
	 */
	protected int m_SubsystemVolumeId;

	/**
	 * SUBSYSTEM_SOURCE_POOL_ID - Column 
	 */
	protected int m_SubsystemSourcePoolId;

	/**
	 * SUBSYSTEM_TARGET_POOL_ID - Column 
	 */
	protected int m_SubsystemTargetPoolId;

	/**
	 * SUBSYSTEM_COPY_SOURCE_POOL_ID - Column 
	 */
	protected int m_SubsystemCopySourcePoolId;

	/**
	 * SUBSYSTEM_COPY_TARGET_POOL_ID - Column 
	 */
	protected int m_SubsystemCopyTargetPoolId;

	/**
	 * SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS - Column 
	 */
	protected short m_SubsystemMirrorCopyHandlingInstructions;

	/**
	 * SUBSYSTEM_SYNC_RATE - Column 
	 */
	protected short m_SubsystemSyncRate;

	/**
	 * REASON - Column 
	 */
	protected short m_Reason;

	/**
	 * SUBSYSTEM_VOLUME_IS_PRIMARY - Column 
	 */
	protected int m_SubsystemVolumeIsPrimary;

	/**
	 * SUBSYSTEM_SOURCE_TIER_LEVEL - Column 
	 */
	protected int m_SubsystemSourceTierLevel;

	/**
	 * SUBSYSTEM_TARGET_TIER_LEVEL - Column 
	 */
	protected int m_SubsystemTargetTierLevel;

	/**
	 * SUBSYSTEM_COPY_SOURCE_TIER_LEVEL - Column 
	 */
	protected int m_SubsystemCopySourceTierLevel;

	/**
	 * SUBSYSTEM_COPY_TARGET_TIER_LEVEL - Column 
	 */
	protected int m_SubsystemCopyTargetTierLevel;

	/**
	 * SUBSYTEM_TIME_OF_LAST_IO - Column 
	 */
	protected String m_SubsytemTimeOfLastIo;

	/**
	 * SUBSYTEM_PERCENT_PM_DATA_AVAILABLE - Column 
	 */
	protected short m_SubsystemPercentPmDataAvailable;

	/**
	 * Each getter returns its field as stored, with no conversion. Until clear() or a setter runs,
	 * a numeric field reads as Java's default 0; after clear() it reads as the type's minimum
	 * value.
	 */
	public int getRecommendId()
	{
		return m_RecommendId;
	}

	/**
	 * Fields backed by SMALLINT columns are returned as short, so a caller doing arithmetic on
	 * them gets an int by Java's numeric promotion.
	 */
	public short getOptimizationRecommendType()
	{
		return m_OptimizationRecommendType;
	}

	public int getGenerationJobRunNumber()
	{
		return m_GenerationJobRunNumber;
	}

	public int getExecutionJobRunNumber()
	{
		return m_ExecutionJobRunNumber;
	}

	public short getStatus()
	{
		return m_Status;
	}

	public short getPercentComplete()
	{
		return m_PercentComplete;
	}

	public int getSubsystemId()
	{
		return m_SubsystemId;
	}

	public int getSubsystemVolumeId()
	{
		return m_SubsystemVolumeId;
	}

	public int getSubsystemSourcePoolId()
	{
		return m_SubsystemSourcePoolId;
	}

	public int getSubsystemTargetPoolId()
	{
		return m_SubsystemTargetPoolId;
	}

	public int getSubsystemCopySourcePoolId()
	{
		return m_SubsystemCopySourcePoolId;
	}

	public int getSubsystemCopyTargetPoolId()
	{
		return m_SubsystemCopyTargetPoolId;
	}

	public short getSubsystemMirrorCopyHandlingInstructions()
	{
		return m_SubsystemMirrorCopyHandlingInstructions;
	}

	public short getSubsystemSyncRate()
	{
		return m_SubsystemSyncRate;
	}

	public short getReason()
	{
		return m_Reason;
	}

	public int getSubsystemVolumeIsPrimary()
	{
		return m_SubsystemVolumeIsPrimary;
	}

	public int getSubsystemSourceTierLevel()
	{
		return m_SubsystemSourceTierLevel;
	}

	public int getSubsystemTargetTierLevel()
	{
		return m_SubsystemTargetTierLevel;
	}

	public int getSubsystemCopySourceTierLevel()
	{
		return m_SubsystemCopySourceTierLevel;
	}

	public int getSubsystemCopyTargetTierLevel()
	{
		return m_SubsystemCopyTargetTierLevel;
	}

	/**
	 * This is the only getter that can return null: the String field starts out null before
	 * clear() or a setter gives it a value.
	 */
	public String getSubsytemTimeOfLastIo()
	{
		return m_SubsytemTimeOfLastIo;
	}

	public short getSubsystemPercentPmDataAvailable()
	{
		return m_SubsystemPercentPmDataAvailable;
	}

	/**
	 * Each setter stores its argument as given, with no range or sentinel check. For example,
	 * setRecommendId(Integer.MIN_VALUE) makes the field look exactly as it does after clear().
	 */
	public void setRecommendId(int RecommendId)
	{
		m_RecommendId = RecommendId;
	}

	/**
	 * Short-typed setters need a cast when called with an int expression, as in setStatus((short)
	 * 2); passing an int without the cast does not compile.
	 */
	public void setOptimizationRecommendType(short OptimizationRecommendType)
	{
		m_OptimizationRecommendType = OptimizationRecommendType;
	}

	public void setGenerationJobRunNumber(int GenerationJobRunNumber)
	{
		m_GenerationJobRunNumber = GenerationJobRunNumber;
	}

	public void setExecutionJobRunNumber(int ExecutionJobRunNumber)
	{
		m_ExecutionJobRunNumber = ExecutionJobRunNumber;
	}

	public void setStatus(short Status)
	{
		m_Status = Status;
	}

	/**
	 * Any short is accepted here, including negative values and values above 100, because no bound
	 * is enforced.
	 */
	public void setPercentComplete(short PercentComplete)
	{
		m_PercentComplete = PercentComplete;
	}

	public void setSubsystemId(int SubsystemId)
	{
		m_SubsystemId = SubsystemId;
	}

	public void setSubsystemVolumeId(int SubsystemVolumeId)
	{
		m_SubsystemVolumeId = SubsystemVolumeId;
	}

	public void setSubsystemSourcePoolId(int SubsystemSourcePoolId)
	{
		m_SubsystemSourcePoolId = SubsystemSourcePoolId;
	}

	public void setSubsystemTargetPoolId(int SubsystemTargetPoolId)
	{
		m_SubsystemTargetPoolId = SubsystemTargetPoolId;
	}

	public void setSubsystemCopySourcePoolId(int SubsystemCopySourcePoolId)
	{
		m_SubsystemCopySourcePoolId = SubsystemCopySourcePoolId;
	}

	public void setSubsystemCopyTargetPoolId(int SubsystemCopyTargetPoolId)
	{
		m_SubsystemCopyTargetPoolId = SubsystemCopyTargetPoolId;
	}

	public void setSubsystemMirrorCopyHandlingInstructions(short SubsystemMirrorCopyHandlingInstructions)
	{
		m_SubsystemMirrorCopyHandlingInstructions = SubsystemMirrorCopyHandlingInstructions;
	}

	public void setSubsystemSyncRate(short SubsystemSyncRate)
	{
		m_SubsystemSyncRate = SubsystemSyncRate;
	}

	public void setReason(short Reason)
	{
		m_Reason = Reason;
	}

	public void setSubsystemVolumeIsPrimary(int SubsystemVolumeIsPrimary)
	{
		m_SubsystemVolumeIsPrimary = SubsystemVolumeIsPrimary;
	}

	public void setSubsystemSourceTierLevel(int SubsystemSourceTierLevel)
	{
		m_SubsystemSourceTierLevel = SubsystemSourceTierLevel;
	}

	public void setSubsystemTargetTierLevel(int SubsystemTargetTierLevel)
	{
		m_SubsystemTargetTierLevel = SubsystemTargetTierLevel;
	}

	public void setSubsystemCopySourceTierLevel(int SubsystemCopySourceTierLevel)
	{
		m_SubsystemCopySourceTierLevel = SubsystemCopySourceTierLevel;
	}

	public void setSubsystemCopyTargetTierLevel(int SubsystemCopyTargetTierLevel)
	{
		m_SubsystemCopyTargetTierLevel = SubsystemCopyTargetTierLevel;
	}

	/**
	 * A null argument is stored as is. toString() would then print the text null for this column.
	 */
	public void setSubsytemTimeOfLastIo(String SubsytemTimeOfLastIo)
	{
		m_SubsytemTimeOfLastIo = SubsytemTimeOfLastIo;
	}

	/**
	 * The parameter name differs from the pattern the other setters use, but the assignment still
	 * targets the same field that getSubsystemPercentPmDataAvailable returns.
	 */
	public void setSubsystemPercentPmDataAvailable(short Percent)
	{
		m_SubsystemPercentPmDataAvailable = Percent;
	}

	/**
	 * Get a multi-line string representation of the object, one column per line, used for debugging.
	 *
	 * @return  String representation of the object.
	 */
	@Override
	public String toString()
	{
		// The output is built in a StringBuffer from one label, two tabs, the value and a newline
		// per column. After clear(), the first line reads RECOMMEND_ID:\t\t-2147483648.
		StringBuffer  output = new StringBuffer();

		// The column-name constants serve as labels, so the printed names match the metadata map
		// keys exactly, including their spelling.
		output.append (RECOMMEND_ID + ":\t\t");
		// Values are read through the public getters rather than the fields directly, so a
		// subclass that overrides a getter changes what is printed here.
		output.append (getRecommendId());
		output.append ("\n");
		output.append (OPTIMIZATION_RECOMMEND_TYPE + ":\t\t");
		// StringBuffer.append(short) formats the value as a signed decimal. A cleared short field
		// therefore prints as -32768.
		output.append (getOptimizationRecommendType());
		output.append ("\n");
		output.append (GENERATION_JOB_RUN_NUMBER + ":\t\t");
		output.append (getGenerationJobRunNumber());
		output.append ("\n");
		output.append (EXECUTION_JOB_RUN_NUMBER + ":\t\t");
		output.append (getExecutionJobRunNumber());
		output.append ("\n");
		output.append (STATUS + ":\t\t");
		output.append (getStatus());
		output.append ("\n");
		output.append (PERCENT_COMPLETE + ":\t\t");
		output.append (getPercentComplete());
		output.append ("\n");
		output.append (SUBSYSTEM_ID + ":\t\t");
		output.append (getSubsystemId());
		output.append ("\n");
		output.append (SUBSYSTEM_VOLUME_ID + ":\t\t");
		output.append (getSubsystemVolumeId());
		output.append ("\n");
		output.append (SUBSYSTEM_SOURCE_POOL_ID + ":\t\t");
		output.append (getSubsystemSourcePoolId());
		output.append ("\n");
		output.append (SUBSYSTEM_TARGET_POOL_ID + ":\t\t");
		output.append (getSubsystemTargetPoolId());
		output.append ("\n");
		output.append (SUBSYSTEM_COPY_SOURCE_POOL_ID + ":\t\t");
		output.append (getSubsystemCopySourcePoolId());
		output.append ("\n");
		output.append (SUBSYSTEM_COPY_TARGET_POOL_ID + ":\t\t");
		output.append (getSubsystemCopyTargetPoolId());
		output.append ("\n");
		output.append (SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS + ":\t\t");
		output.append (getSubsystemMirrorCopyHandlingInstructions());
		output.append ("\n");
		output.append (SUBSYSTEM_SYNC_RATE + ":\t\t");
		output.append (getSubsystemSyncRate());
		output.append ("\n");
		output.append (REASON + ":\t\t");
		output.append (getReason());
		output.append ("\n");
		output.append (SUBSYSTEM_VOLUME_IS_PRIMARY + ":\t\t");
		output.append (getSubsystemVolumeIsPrimary());
		output.append ("\n");
		output.append (SUBSYSTEM_SOURCE_TIER_LEVEL + ":\t\t");
		output.append (getSubsystemSourceTierLevel());
		output.append ("\n");
		output.append (SUBSYSTEM_TARGET_TIER_LEVEL + ":\t\t");
		output.append (getSubsystemTargetTierLevel());
		output.append ("\n");
		output.append (SUBSYSTEM_COPY_SOURCE_TIER_LEVEL + ":\t\t");
		output.append (getSubsystemCopySourceTierLevel());
		output.append ("\n");
		output.append (SUBSYSTEM_COPY_TARGET_TIER_LEVEL + ":\t\t");
		output.append (getSubsystemCopyTargetTierLevel());
		output.append ("\n");
		output.append (SUBSYTEM_TIME_OF_LAST_IO + ":\t\t");
		// StringBuffer.append(String) writes the four characters null when given a null reference,
		// so this line never throws even if the field was never set.
		output.append (getSubsytemTimeOfLastIo());
		output.append ("\n");
		output.append (SUBSYTEM_PERCENT_PM_DATA_AVAILABLE + ":\t\t");
		output.append (getSubsystemPercentPmDataAvailable());
		output.append ("\n");
		// The result always ends with a newline, because every column, including the last, appends
		// one.
		return output.toString();
	}

	/**
	 * perform class specific initializations of fields.
	 */
	public void clear()
	{
		// Each int field is set to Integer.MIN_VALUE (-2147483648) instead of 0, so a column that
		// legitimately holds 0 can be told apart from one that has not been assigned since
		// clear().
		m_RecommendId = Integer.MIN_VALUE;
		// Each short field uses Short.MIN_VALUE (-32768) for the same reason. For example, a
		// PERCENT_COMPLETE of 0 stays distinguishable from a cleared value.
		m_OptimizationRecommendType = Short.MIN_VALUE;
		m_GenerationJobRunNumber = Integer.MIN_VALUE;
		m_ExecutionJobRunNumber = Integer.MIN_VALUE;
		m_Status = Short.MIN_VALUE;
		m_PercentComplete = Short.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_SubsystemVolumeId = Integer.MIN_VALUE;
		m_SubsystemSourcePoolId = Integer.MIN_VALUE;
		m_SubsystemTargetPoolId = Integer.MIN_VALUE;
		m_SubsystemCopySourcePoolId = Integer.MIN_VALUE;
		m_SubsystemCopyTargetPoolId = Integer.MIN_VALUE;
		m_SubsystemMirrorCopyHandlingInstructions = Short.MIN_VALUE;
		m_SubsystemSyncRate = Short.MIN_VALUE;
		m_Reason = Short.MIN_VALUE;
		// This column is backed by an int field, so it gets the int minimum even though its name
		// reads like a flag.
		m_SubsystemVolumeIsPrimary = Integer.MIN_VALUE;
		m_SubsystemSourceTierLevel = Integer.MIN_VALUE;
		m_SubsystemTargetTierLevel = Integer.MIN_VALUE;
		m_SubsystemCopySourceTierLevel = Integer.MIN_VALUE;
		m_SubsystemCopyTargetTierLevel = Integer.MIN_VALUE;
		// The text field gets a sentinel from DBConstants instead of null, so after clear() the
		// getter does not return null for this column.
		m_SubsytemTimeOfLastIo = DBConstants.INVALID_STRING_VALUE;
		// The reset order follows the field declarations. A column added to the class needs its
		// own line here, otherwise its field keeps whatever value it held before the call.
		m_SubsystemPercentPmDataAvailable = Short.MIN_VALUE;
	}

	/**
	 * Returns the table name.
	 * @return   Table name
	 */
	public static String getTablename()
	{
		// This is the same constant that the static block stamps into every ColumnInfo, so it
		// always agrees with getColumnInfo(x).getTableName() for any known column.
		return  TABLE_NM;
	}

	/**
	 * Returns a <code>ColumnInfo</code> object for the requested column name. If
	 * the requested column name does not exist then <code>null</code> is returned.
	 *
	 * @return   <code>ColumnInfo</code> object for the requested column name
	 */
	public static ColumnInfo getColumnInfo (final String colName)
	{
		// The lookup compares String keys with equals, so it is case-sensitive: "recommend_id"
		// returns null, and only the exact constant text matches. Hashtable.get also throws
		// NullPointerException when colName is null, so callers must not pass null.
		return  (ColumnInfo)m_colList.get (colName);
	}

	/**
	 * Returns an <code>Hashtable</code> object that contains all of the
	 * <code>ColumnInfo</code> objects for this table.
	 *
	 * @return   <code>Hashtable</code> object that contains all of the
	 *           <code>ColumnInfo</code> objects for this table
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone makes a shallow copy. A caller may add or remove entries in the returned
		// table without touching the static map, but the ColumnInfo values are the same objects,
		// so calling their setters changes the metadata every other caller sees.
		return (Hashtable)m_colList.clone();
	}

}
