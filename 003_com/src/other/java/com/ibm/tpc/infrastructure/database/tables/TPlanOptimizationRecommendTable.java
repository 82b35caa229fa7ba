package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract base class for the T_PLAN_OPTIMIZATION_RECOMMEND database table.
 */

public abstract class TPlanOptimizationRecommendTable extends DBTable
{

	/**
	 * The column definitions for the Hashtable.
	 */
	private static Hashtable m_colList = new Hashtable();

	/** Represents the table name in the database */
	protected final static String TABLE_NM = "T_PLAN_OPTIMIZATION_RECOMMEND";

	/** The internal storage for the getter methods. */
	protected int   m_RecommendId;
	/**
	 * Fields are protected so subclasses can fill them directly while reading rows. The getters
	 * and setters below do no checking or conversion.
	 */
	protected short m_OptimizationRecommendType;
	protected int   m_GenerationJobRunNumber;
	protected int   m_ExecutionJobRunNumber;
	protected short m_Status;
	protected short m_PercentComplete;
	protected int   m_SubsystemId;
	protected int   m_SubsystemVolumeId;
	protected int   m_SubsystemSourcePoolId;
	protected int   m_SubsystemTargetPoolId;
	protected int   m_SubsystemCopySourcePoolId;
	protected int   m_SubsystemCopyTargetPoolId;
	protected short m_SubsystemMirrorCopyHandlingInstructions;
	protected short m_SubsystemSyncRate;
	protected short m_Reason;
	protected int   m_SubsystemVolumeIsPrimary;
	protected int   m_SubsystemSourceTierLevel;
	protected int   m_SubsystemTargetTierLevel;
	protected int   m_SubsystemCopySourceTierLevel;
	protected int   m_SubsystemCopyTargetTierLevel;
	/**
	 * Unlike the numeric fields, this one starts as null rather than 0 before clear() is called.
	 */
	protected String m_SubsytemTimeOfLastIo;

	/** Static constant for the column RECOMMEND_ID. */
	public final static String RECOMMEND_ID = "RECOMMEND_ID";
	/** Static constant for the column OPTIMIZATION_RECOMMEND_TYPE. */
	public final static String OPTIMIZATION_RECOMMEND_TYPE = "OPTIMIZATION_RECOMMEND_TYPE";
	/** Static constant for the column GENERATION_JOB_RUN_NUMBER. */
	public final static String GENERATION_JOB_RUN_NUMBER = "GENERATION_JOB_RUN_NUMBER";
	/** Static constant for the column EXECUTION_JOB_RUN_NUMBER. */
	public final static String EXECUTION_JOB_RUN_NUMBER = "EXECUTION_JOB_RUN_NUMBER";
	/** Static constant for the column STATUS. */
	public final static String STATUS = "STATUS";
	/** Static constant for the column PERCENT_COMPLETE. */
	public final static String PERCENT_COMPLETE = "PERCENT_COMPLETE";
	/** Static constant for the column SUBSYSTEM_ID. */
	public final static String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	/** Static constant for the column SUBSYSTEM_VOLUME_ID. */
	public final static String SUBSYSTEM_VOLUME_ID = "SUBSYSTEM_VOLUME_ID";
	/** Static constant for the column SUBSYSTEM_SOURCE_POOL_ID. */
	public final static String SUBSYSTEM_SOURCE_POOL_ID = "SUBSYSTEM_SOURCE_POOL_ID";
	/** Static constant for the column SUBSYSTEM_TARGET_POOL_ID. */
	public final static String SUBSYSTEM_TARGET_POOL_ID = "SUBSYSTEM_TARGET_POOL_ID";
	/** Static constant for the column SUBSYSTEM_COPY_SOURCE_POOL_ID. */
	public final static String SUBSYSTEM_COPY_SOURCE_POOL_ID = "SUBSYSTEM_COPY_SOURCE_POOL_ID";
	/** Static constant for the column SUBSYSTEM_COPY_TARGET_POOL_ID. */
	public final static String SUBSYSTEM_COPY_TARGET_POOL_ID = "SUBSYSTEM_COPY_TARGET_POOL_ID";
	/** Static constant for the column SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS. */
	public final static String SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS = "SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS";
	/** Static constant for the column SUBSYSTEM_SYNC_RATE. */
	public final static String SUBSYSTEM_SYNC_RATE = "SUBSYSTEM_SYNC_RATE";
	/** Static constant for the column REASON. */
	public final static String REASON = "REASON";
	/** Static constant for the column SUBSYSTEM_VOLUME_IS_PRIMARY. */
	public final static String SUBSYSTEM_VOLUME_IS_PRIMARY = "SUBSYSTEM_VOLUME_IS_PRIMARY";
	/** Static constant for the column SUBSYSTEM_SOURCE_TIER_LEVEL. */
	public final static String SUBSYSTEM_SOURCE_TIER_LEVEL = "SUBSYSTEM_SOURCE_TIER_LEVEL";
	/** Static constant for the column SUBSYSTEM_TARGET_TIER_LEVEL. */
	public final static String SUBSYSTEM_TARGET_TIER_LEVEL = "SUBSYSTEM_TARGET_TIER_LEVEL";
	/** Static constant for the column SUBSYSTEM_COPY_SOURCE_TIER_LEVEL. */
	public final static String SUBSYSTEM_COPY_SOURCE_TIER_LEVEL = "SUBSYSTEM_COPY_SOURCE_TIER_LEVEL";
	/** Static constant for the column SUBSYSTEM_COPY_TARGET_TIER_LEVEL. */
	public final static String SUBSYSTEM_COPY_TARGET_TIER_LEVEL = "SUBSYSTEM_COPY_TARGET_TIER_LEVEL";
	/** Static constant for the column SUBSYTEM_TIME_OF_LAST_IO. */
	public final static String SUBSYTEM_TIME_OF_LAST_IO = "SUBSYTEM_TIME_OF_LAST_IO";

	/** Registers the column definitions of this table. */
	static
	{
		// This runs once, when the class is loaded, and fills the one map shared by every subclass
		// and instance. Each column needs its own new ColumnInfo. If one object were reused, every
		// entry would point at the last column's settings.
		ColumnInfo colInfo;

		// The SQL type registered for each column must match the Java type of its field: INTEGER
		// for int, SMALLINT for short and VARCHAR for String. A mismatch here leaves the metadata
		// disagreeing with the getters and setters.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECOMMEND_ID);
		colInfo.setDataType(Types.INTEGER);
		// The map key is the same constant passed to setName, and getColumnInfo depends on that to
		// find the entry. A column added to the fields also needs an entry here, and a line in
		// toString() and clear(), to stay in step.
		m_colList.put(RECOMMEND_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPTIMIZATION_RECOMMEND_TYPE);
		// SMALLINT columns are held in short fields, so a value outside -32768 to 32767 cannot be
		// stored in them.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(OPTIMIZATION_RECOMMEND_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GENERATION_JOB_RUN_NUMBER);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(GENERATION_JOB_RUN_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXECUTION_JOB_RUN_NUMBER);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(EXECUTION_JOB_RUN_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PERCENT_COMPLETE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PERCENT_COMPLETE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_VOLUME_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_VOLUME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_SOURCE_POOL_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_SOURCE_POOL_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_TARGET_POOL_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_TARGET_POOL_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_COPY_SOURCE_POOL_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_COPY_SOURCE_POOL_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_COPY_TARGET_POOL_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_COPY_TARGET_POOL_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_SYNC_RATE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SUBSYSTEM_SYNC_RATE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REASON);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(REASON, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_VOLUME_IS_PRIMARY);
		// This column is registered as INTEGER and held in an int, not a boolean, so any int value
		// is accepted.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_VOLUME_IS_PRIMARY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_SOURCE_TIER_LEVEL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_SOURCE_TIER_LEVEL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_TARGET_TIER_LEVEL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_TARGET_TIER_LEVEL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_COPY_SOURCE_TIER_LEVEL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_COPY_SOURCE_TIER_LEVEL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_COPY_TARGET_TIER_LEVEL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_COPY_TARGET_TIER_LEVEL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYTEM_TIME_OF_LAST_IO);
		// This is the only VARCHAR column, and the only field that can be null.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SUBSYTEM_TIME_OF_LAST_IO, colInfo);

	}

	/**
	 * Gets the data for the column RECOMMEND_ID.
	 * 
	 * @return The data for the column RECOMMEND_ID.
	 */
	public int getRecommendId()
	{
		return m_RecommendId;
	}

	/**
	 * Gets the data for the column OPTIMIZATION_RECOMMEND_TYPE.
	 * 
	 * @return The data for the column OPTIMIZATION_RECOMMEND_TYPE.
	 */
	public short getOptimizationRecommendType()
	{
		return m_OptimizationRecommendType;
	}

	/**
	 * Gets the data for the column GENERATION_JOB_RUN_NUMBER.
	 * 
	 * @return The data for the column GENERATION_JOB_RUN_NUMBER.
	 */
	public int getGenerationJobRunNumber()
	{
		return m_GenerationJobRunNumber;
	}

	/**
	 * Gets the data for the column EXECUTION_JOB_RUN_NUMBER.
	 * 
	 * @return The data for the column EXECUTION_JOB_RUN_NUMBER.
	 */
	public int getExecutionJobRunNumber()
	{
		return m_ExecutionJobRunNumber;
	}

	/**
	 * Gets the data for the column STATUS.
	 * 
	 * @return The data for the column STATUS.
	 */
	public short getStatus()
	{
		return m_Status;
	}

	/**
	 * Gets the data for the column PERCENT_COMPLETE.
	 * 
	 * @return The data for the column PERCENT_COMPLETE.
	 */
	public short getPercentComplete()
	{
		return m_PercentComplete;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_ID.
	 * 
	 * @return The data for the column SUBSYSTEM_ID.
	 */
	public int getSubsystemId()
	{
		return m_SubsystemId;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_VOLUME_ID.
	 * 
	 * @return The data for the column SUBSYSTEM_VOLUME_ID.
	 */
	public int getSubsystemVolumeId()
	{
		return m_SubsystemVolumeId;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_SOURCE_POOL_ID.
	 * 
	 * @return The data for the column SUBSYSTEM_SOURCE_POOL_ID.
	 */
	public int getSubsystemSourcePoolId()
	{
		return m_SubsystemSourcePoolId;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_TARGET_POOL_ID.
	 * 
	 * @return The data for the column SUBSYSTEM_TARGET_POOL_ID.
	 */
	public int getSubsystemTargetPoolId()
	{
		return m_SubsystemTargetPoolId;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_COPY_SOURCE_POOL_ID.
	 * 
	 * @return The data for the column SUBSYSTEM_COPY_SOURCE_POOL_ID.
	 */
	public int getSubsystemCopySourcePoolId()
	{
		return m_SubsystemCopySourcePoolId;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_COPY_TARGET_POOL_ID.
	 * 
	 * @return The data for the column SUBSYSTEM_COPY_TARGET_POOL_ID.
	 */
	public int getSubsystemCopyTargetPoolId()
	{
		return m_SubsystemCopyTargetPoolId;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS.
	 * 
	 * @return The data for the column SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS.
	 */
	public short getSubsystemMirrorCopyHandlingInstructions()
	{
		return m_SubsystemMirrorCopyHandlingInstructions;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_SYNC_RATE.
	 * 
	 * @return The data for the column SUBSYSTEM_SYNC_RATE.
	 */
	public short getSubsystemSyncRate()
	{
		return m_SubsystemSyncRate;
	}

	/**
	 * Gets the data for the column REASON.
	 * 
	 * @return The data for the column REASON.
	 */
	public short getReason()
	{
		return m_Reason;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_VOLUME_IS_PRIMARY.
	 * 
	 * @return The data for the column SUBSYSTEM_VOLUME_IS_PRIMARY.
	 */
	public int getSubsystemVolumeIsPrimary()
	{
		return m_SubsystemVolumeIsPrimary;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_SOURCE_TIER_LEVEL.
	 * 
	 * @return The data for the column SUBSYSTEM_SOURCE_TIER_LEVEL.
	 */
	public int getSubsystemSourceTierLevel()
	{
		return m_SubsystemSourceTierLevel;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_TARGET_TIER_LEVEL.
	 * 
	 * @return The data for the column SUBSYSTEM_TARGET_TIER_LEVEL.
	 */
	public int getSubsystemTargetTierLevel()
	{
		return m_SubsystemTargetTierLevel;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_COPY_SOURCE_TIER_LEVEL.
	 * 
	 * @return The data for the column SUBSYSTEM_COPY_SOURCE_TIER_LEVEL.
	 */
	public int getSubsystemCopySourceTierLevel()
	{
		return m_SubsystemCopySourceTierLevel;
	}

	/**
	 * Gets the data for the column SUBSYSTEM_COPY_TARGET_TIER_LEVEL.
	 * 
	 * @return The data for the column SUBSYSTEM_COPY_TARGET_TIER_LEVEL.
	 */
	public int getSubsystemCopyTargetTierLevel()
	{
		return m_SubsystemCopyTargetTierLevel;
	}

	/**
	 * Gets the data for the column SUBSYTEM_TIME_OF_LAST_IO.
	 * 
	 * @return The data for the column SUBSYTEM_TIME_OF_LAST_IO.
	 */
	public String getSubsytemTimeOfLastIo()
	{
		return m_SubsytemTimeOfLastIo;
	}

	/**
	 * Sets the data for the column RECOMMEND_ID.
	 * 
	 * @param RecommendId
	 *            The data for the column RECOMMEND_ID.
	 */
	public void setRecommendId(int RecommendId)
	{
		// Stored as given, with no range check. Integer.MIN_VALUE here cannot be told apart from
		// the cleared marker.
		m_RecommendId = RecommendId;
	}

	/**
	 * Sets the data for the column OPTIMIZATION_RECOMMEND_TYPE.
	 * 
	 * @param OptimizationRecommendType
	 *            The data for the column OPTIMIZATION_RECOMMEND_TYPE.
	 */
	public void setOptimizationRecommendType(short OptimizationRecommendType)
	{
		// Stored as given. Short.MIN_VALUE here reads the same as the cleared marker.
		m_OptimizationRecommendType = OptimizationRecommendType;
	}

	/**
	 * Sets the data for the column GENERATION_JOB_RUN_NUMBER.
	 * 
	 * @param GenerationJobRunNumber
	 *            The data for the column GENERATION_JOB_RUN_NUMBER.
	 */
	public void setGenerationJobRunNumber(int GenerationJobRunNumber)
	{
		m_GenerationJobRunNumber = GenerationJobRunNumber;
	}

	/**
	 * Sets the data for the column EXECUTION_JOB_RUN_NUMBER.
	 * 
	 * @param ExecutionJobRunNumber
	 *            The data for the column EXECUTION_JOB_RUN_NUMBER.
	 */
	public void setExecutionJobRunNumber(int ExecutionJobRunNumber)
	{
		m_ExecutionJobRunNumber = ExecutionJobRunNumber;
	}

	/**
	 * Sets the data for the column STATUS.
	 * 
	 * @param Status
	 *            The data for the column STATUS.
	 */
	public void setStatus(short Status)
	{
		m_Status = Status;
	}

	/**
	 * Sets the data for the column PERCENT_COMPLETE.
	 * 
	 * @param PercentComplete
	 *            The data for the column PERCENT_COMPLETE.
	 */
	public void setPercentComplete(short PercentComplete)
	{
		// Stored as given. Nothing limits the value to 0 to 100.
		m_PercentComplete = PercentComplete;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_ID.
	 * 
	 * @param SubsystemId
	 *            The data for the column SUBSYSTEM_ID.
	 */
	public void setSubsystemId(int SubsystemId)
	{
		m_SubsystemId = SubsystemId;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_VOLUME_ID.
	 * 
	 * @param SubsystemVolumeId
	 *            The data for the column SUBSYSTEM_VOLUME_ID.
	 */
	public void setSubsystemVolumeId(int SubsystemVolumeId)
	{
		m_SubsystemVolumeId = SubsystemVolumeId;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_SOURCE_POOL_ID.
	 * 
	 * @param SubsystemSourcePoolId
	 *            The data for the column SUBSYSTEM_SOURCE_POOL_ID.
	 */
	public void setSubsystemSourcePoolId(int SubsystemSourcePoolId)
	{
		m_SubsystemSourcePoolId = SubsystemSourcePoolId;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_TARGET_POOL_ID.
	 * 
	 * @param SubsystemTargetPoolId
	 *            The data for the column SUBSYSTEM_TARGET_POOL_ID.
	 */
	public void setSubsystemTargetPoolId(int SubsystemTargetPoolId)
	{
		m_SubsystemTargetPoolId = SubsystemTargetPoolId;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_COPY_SOURCE_POOL_ID.
	 * 
	 * @param SubsystemCopySourcePoolId
	 *            The data for the column SUBSYSTEM_COPY_SOURCE_POOL_ID.
	 */
	public void setSubsystemCopySourcePoolId(int SubsystemCopySourcePoolId)
	{
		m_SubsystemCopySourcePoolId = SubsystemCopySourcePoolId;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_COPY_TARGET_POOL_ID.
	 * 
	 * @param SubsystemCopyTargetPoolId
	 *            The data for the column SUBSYSTEM_COPY_TARGET_POOL_ID.
	 */
	public void setSubsystemCopyTargetPoolId(int SubsystemCopyTargetPoolId)
	{
		m_SubsystemCopyTargetPoolId = SubsystemCopyTargetPoolId;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS.
	 * 
	 * @param SubsystemMirrorCopyHandlingInstructions
	 *            The data for the column SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS.
	 */
	public void setSubsystemMirrorCopyHandlingInstructions(short SubsystemMirrorCopyHandlingInstructions)
	{
		m_SubsystemMirrorCopyHandlingInstructions = SubsystemMirrorCopyHandlingInstructions;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_SYNC_RATE.
	 * 
	 * @param SubsystemSyncRate
	 *            The data for the column SUBSYSTEM_SYNC_RATE.
	 */
	public void setSubsystemSyncRate(short SubsystemSyncRate)
	{
		m_SubsystemSyncRate = SubsystemSyncRate;
	}

	/**
	 * Sets the data for the column REASON.
	 * 
	 * @param Reason
	 *            The data for the column REASON.
	 */
	public void setReason(short Reason)
	{
		m_Reason = Reason;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_VOLUME_IS_PRIMARY.
	 * 
	 * @param SubsystemVolumeIsPrimary
	 *            The data for the column SUBSYSTEM_VOLUME_IS_PRIMARY.
	 */
	public void setSubsystemVolumeIsPrimary(int SubsystemVolumeIsPrimary)
	{
		m_SubsystemVolumeIsPrimary = SubsystemVolumeIsPrimary;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_SOURCE_TIER_LEVEL.
	 * 
	 * @param SubsystemSourceTierLevel
	 *            The data for the column SUBSYSTEM_SOURCE_TIER_LEVEL.
	 */
	public void setSubsystemSourceTierLevel(int SubsystemSourceTierLevel)
	{
		m_SubsystemSourceTierLevel = SubsystemSourceTierLevel;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_TARGET_TIER_LEVEL.
	 * 
	 * @param SubsystemTargetTierLevel
	 *            The data for the column SUBSYSTEM_TARGET_TIER_LEVEL.
	 */
	public void setSubsystemTargetTierLevel(int SubsystemTargetTierLevel)
	{
		m_SubsystemTargetTierLevel = SubsystemTargetTierLevel;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_COPY_SOURCE_TIER_LEVEL.
	 * 
	 * @param SubsystemCopySourceTierLevel
	 *            The data for the column SUBSYSTEM_COPY_SOURCE_TIER_LEVEL.
	 */
	public void setSubsystemCopySourceTierLevel(int SubsystemCopySourceTierLevel)
	{
		m_SubsystemCopySourceTierLevel = SubsystemCopySourceTierLevel;
	}

	/**
	 * Sets the data for the column SUBSYSTEM_COPY_TARGET_TIER_LEVEL.
	 * 
	 * @param SubsystemCopyTargetTierLevel
	 *            The data for the column SUBSYSTEM_COPY_TARGET_TIER_LEVEL.
	 */
	public void setSubsystemCopyTargetTierLevel(int SubsystemCopyTargetTierLevel)
	{
		m_SubsystemCopyTargetTierLevel = SubsystemCopyTargetTierLevel;
	}

	/**
	 * Sets the data for the column SUBSYTEM_TIME_OF_LAST_IO.
	 * 
	 * @param SubsytemTimeOfLastIo
	 *            The data for the column SUBSYTEM_TIME_OF_LAST_IO.
	 */
	public void setSubsytemTimeOfLastIo(String SubsytemTimeOfLastIo)
	{
		// Stored as given. A null value is kept as null and is not replaced by the cleared marker.
		m_SubsytemTimeOfLastIo = SubsytemTimeOfLastIo;
	}

	/**
	 * Returns a string representation of the object.
	 * 
	 * @return A string representation of the object.
	 */
	@Override
	public String toString()
	{
		StringBuffer output;

		output = new StringBuffer();
		// Each column becomes one line of the form name, two tabs, value, newline. For example, a
		// RECOMMEND_ID of 5 gives "RECOMMEND_ID:\t\t5\n". The order of the lines follows the order
		// of the statements below, not the map.
		output.append( RECOMMEND_ID + ":\t\t" );
		output.append( getRecommendId() );
		output.append( "\n" );
		output.append( OPTIMIZATION_RECOMMEND_TYPE + ":\t\t" );
		// The short is appended as its decimal number, so a cleared column shows as -32768.
		output.append( getOptimizationRecommendType() );
		output.append( "\n" );
		output.append( GENERATION_JOB_RUN_NUMBER + ":\t\t" );
		output.append( getGenerationJobRunNumber() );
		output.append( "\n" );
		output.append( EXECUTION_JOB_RUN_NUMBER + ":\t\t" );
		output.append( getExecutionJobRunNumber() );
		output.append( "\n" );
		output.append( STATUS + ":\t\t" );
		output.append( getStatus() );
		output.append( "\n" );
		output.append( PERCENT_COMPLETE + ":\t\t" );
		output.append( getPercentComplete() );
		output.append( "\n" );
		output.append( SUBSYSTEM_ID + ":\t\t" );
		output.append( getSubsystemId() );
		output.append( "\n" );
		output.append( SUBSYSTEM_VOLUME_ID + ":\t\t" );
		output.append( getSubsystemVolumeId() );
		output.append( "\n" );
		output.append( SUBSYSTEM_SOURCE_POOL_ID + ":\t\t" );
		output.append( getSubsystemSourcePoolId() );
		output.append( "\n" );
		output.append( SUBSYSTEM_TARGET_POOL_ID + ":\t\t" );
		output.append( getSubsystemTargetPoolId() );
		output.append( "\n" );
		output.append( SUBSYSTEM_COPY_SOURCE_POOL_ID + ":\t\t" );
		output.append( getSubsystemCopySourcePoolId() );
		output.append( "\n" );
		output.append( SUBSYSTEM_COPY_TARGET_POOL_ID + ":\t\t" );
		output.append( getSubsystemCopyTargetPoolId() );
		output.append( "\n" );
		output.append( SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS + ":\t\t" );
		output.append( getSubsystemMirrorCopyHandlingInstructions() );
		output.append( "\n" );
		output.append( SUBSYSTEM_SYNC_RATE + ":\t\t" );
		output.append( getSubsystemSyncRate() );
		output.append( "\n" );
		output.append( REASON + ":\t\t" );
		output.append( getReason() );
		output.append( "\n" );
		output.append( SUBSYSTEM_VOLUME_IS_PRIMARY + ":\t\t" );
		output.append( getSubsystemVolumeIsPrimary() );
		output.append( "\n" );
		output.append( SUBSYSTEM_SOURCE_TIER_LEVEL + ":\t\t" );
		output.append( getSubsystemSourceTierLevel() );
		output.append( "\n" );
		output.append( SUBSYSTEM_TARGET_TIER_LEVEL + ":\t\t" );
		output.append( getSubsystemTargetTierLevel() );
		output.append( "\n" );
		output.append( SUBSYSTEM_COPY_SOURCE_TIER_LEVEL + ":\t\t" );
		output.append( getSubsystemCopySourceTierLevel() );
		output.append( "\n" );
		output.append( SUBSYSTEM_COPY_TARGET_TIER_LEVEL + ":\t\t" );
		output.append( getSubsystemCopyTargetTierLevel() );
		output.append( "\n" );
		output.append( SUBSYTEM_TIME_OF_LAST_IO + ":\t\t" );
		// A null String is appended as the four characters "null", because StringBuffer.append
		// writes that text for a null reference.
		output.append( getSubsytemTimeOfLastIo() );
		output.append( "\n" );

		// The result always ends with a newline after the last column.
		return output.toString();
	}

	/** Resets every column to its invalid marker value. */
	public void clear()
	{
		// Every numeric column is set to the minimum value of its Java type, so a column that was
		// never filled shows as -2147483648 for an int or -32768 for a short. A newly constructed
		// object holds 0 in every numeric field and null in the String field until this method
		// runs, so 0 cannot be told apart from a real value unless clear() was called first.
		m_RecommendId = Integer.MIN_VALUE;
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
		m_SubsystemVolumeIsPrimary = Integer.MIN_VALUE;
		m_SubsystemSourceTierLevel = Integer.MIN_VALUE;
		m_SubsystemTargetTierLevel = Integer.MIN_VALUE;
		m_SubsystemCopySourceTierLevel = Integer.MIN_VALUE;
		m_SubsystemCopyTargetTierLevel = Integer.MIN_VALUE;
		// The String column uses the shared marker from DBConstants rather than null, so
		// toString() prints that marker instead of the text "null" after a clear.
		m_SubsytemTimeOfLastIo = DBConstants.INVALID_STRING_VALUE;
	}

	/**
	 * Returns the table name in the database.
	 * 
	 * @return The table name.
	 */
	public static String getTablename()
	{
		// Static, so the table name can be read without an instance.
		return TABLE_NM;
	}

	/**
	 * Returns the ColumnInfo object for the table columnName.
	 * 
	 * <code>
	 * ColumnInfo ci = Column.getColumnInfo( Column.COLUMN_NAME );
	 * </code>
	 * 
	 * @param colName
	 *            Name of the database column. Use the column constants of
	 *            this class.
	 * @return ColumnInfo Column info object.
	 */
	public static ColumnInfo getColumnInfo( String colName )
	{
		// The lookup is by exact column name, so the key must be one of the column constants of
		// this class. An unknown name returns null, and a null name throws NullPointerException
		// because Hashtable accepts no null keys.
		return (ColumnInfo)m_colList.get( colName );
	}

	/**
	 * Returns a copy of the column definitions, keyed by column name.
	 * 
	 * @return A copy of the column definitions.
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone() is shallow, so callers can add or remove entries in the copy without
		// touching the registered columns. The ColumnInfo objects inside are the same instances,
		// and changing one changes it for every caller of this class.
		return (Hashtable)m_colList.clone();
	}
}
