package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.agent.scan.TimeRanges;
import com.syrerio.itsrm.TStorm.common.SHSMScoring;
import com.syrerio.itsrm.TStorm.server.guireq.RespHSMScoring;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

/** Repository access class for the T_STAT_AGE_SIZE_DIST table.
 *  This class stores the distribution of file age and file sizes and
 *  their data blocks.
 *  <P> 
 *  The following methods exist: <BR>
 *  {@link TStatAgeSizeDist#prepInsert TStatAgeSizeDist.prepInsert} will prepare the insert statement<BR>
 *  {@link TStatAgeSizeDist#prepDelete TStatAgeSizeDist.prepDelete} will prepare the delete statement<BR>
 *  {@link TStatAgeSizeDist#prepSelect TStatAgeSizeDist.prepSelect} will prepare the select statement<BR>
 *  {@link TStatAgeSizeDist#insertStats TStatAgeSizeDist.insertStats} will insert the statistic values<BR>
 *  {@link TStatAgeSizeDist#deleteStats TStatAgeSizeDist.deleteStats} will delete the statistic values<BR>
 *  {@link TStatAgeSizeDist#selectStats TStatAgeSizeDist.selectStats} will store values of requested ID<BR>
 *  <P>
 **/

public class TStatAgeSizeDist extends RepositoryAccess
{
    	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5698-SRM\n(C)Copyright Example Corp. 2000, 2006 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    	private static final String TABLENAME = "t_stat_age_size_dist";

    	private static final String INSERT = 
    					 "insert into " + TABLENAME +
    					 " (dist_id, age_range, size_range, file_counter, data_blocks) " +
    					 "values (?,?,?,?,?)";

    	private static final String DELETE = 
    					 "delete from " + TABLENAME +
    					 " where dist_id = ?";

    	private static final String SELECT = 
    					 "select " +
    					 "age_range, size_range, file_counter, data_blocks " +
    					 "from " + TABLENAME +
    					 " where dist_id = ?";

        /**
         * Initialise t_stat_age_size_dist repository access. 
         *
         * @param pDBconnection Database connection.
         */
	public TStatAgeSizeDist(Connection pDBconnection)
	{
		super(pDBconnection);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatAgeSizeDist.class.getName(), "TStatAgeSizeDist", "dbc");

		this.tableName = TABLENAME;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatAgeSizeDist.class.getName(), "TStatHSMScoring");
	}

        /**
         * Prepare the Insert statement.
         *
         * @exception com.syrerio.itsrm.common.GeneralException Exception from repository.
         */
	public void prepInsert() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatAgeSizeDist.class.getName(), "prepInsert", "");

		insertStmt = prepareStmt(INSERT);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatAgeSizeDist.class.getName(), "prepInsert");
	}

        /**
         * Prepare the Delete statement.
         *
         * @exception com.syrerio.itsrm.common.GeneralException Exception from repository.
         */
	public void prepDelete() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatAgeSizeDist.class.getName(), "prepDelete", "");

		deleteStmt = prepareStmt(DELETE);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatAgeSizeDist.class.getName(), "prepDelete");
	}

        /**
         * Prepare the Select statement.
         *
         * @exception com.syrerio.itsrm.common.GeneralException Exception from repository.
         */
	public void prepSelect() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatAgeSizeDist.class.getName(), "prepSelect", "");

		selectStmt = prepareStmt(SELECT);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatAgeSizeDist.class.getName(), "prepSelect");
	}

        /**
         * Insert the statistic values to this table.
         *
         * @param pIdentifier Identifier for statistic set.
         * @param pStatistic  Statistic Object containing the values.
         * @exception com.syrerio.itsrm.common.GeneralException Exception from repository.
         */
	public void insertStats(int pIdentifier, SHSMScoring pStatistic) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatAgeSizeDist.class.getName(), "insertStats", "pIdentifier, pStatistic");

		try
		{
			// The grid is TimeRanges.N_LOW_RANGES age ranges by 8 size ranges. Only cells with a
			// file count above zero produce a row, so an empty statistic inserts nothing but still
			// commits.
			for (short i = 0; i < TimeRanges.N_LOW_RANGES; i++)
				for (short j = 0; j < 8; j++)
					if (pStatistic.getAgeSizeDistFiles(i,j) > 0)
					{
						stmtType = 1;
						stmtPhase = 0;
						colIndex = 1;
						// The bind order must follow the INSERT column list: dist_id, age_range,
						// size_range, file_counter, data_blocks.
						setInt(insertStmt, pIdentifier);
						setShort(insertStmt, i);
						setShort(insertStmt, j);
						setInt(insertStmt, pStatistic.getAgeSizeDistFiles(i,j));
						setLong(insertStmt, pStatistic.getAgeSizeDistBlocks(i,j));
						stmtPhase = 3;
						// prepInsert must have been called first, or insertStmt is not prepared.
						executeUpdate(insertStmt);
					}

			// All rows for the identifier are committed together after the loop, not one at a
			// time.
			commit();
		}
		catch (SQLException ec)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatAgeSizeDist.class.getName(), "insertStats", ec);
			sqlError(ec);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatAgeSizeDist.class.getName(), "insertStats");
	}

        /**
         * Delete statistic values with given Identifier.
         *
         * @param pIdentifier Identifier for statistic set.
         * @exception com.syrerio.itsrm.common.GeneralException Exception from repository.
         */
	public void deleteStats(int pIdentifier) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatAgeSizeDist.class.getName(), "insertStats", "pStatistic");

		try
		{
			stmtType = 3;
			stmtPhase = 0;
			colIndex = 1;
			setInt(deleteStmt, pIdentifier);
			stmtPhase = 3;
			// This requires that prepDelete was called first. It removes every row for the
			// identifier.
			executeUpdate(deleteStmt);

			commit();
		}
		catch (SQLException ec)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatAgeSizeDist.class.getName(), "insertStats", ec);
			sqlError(ec);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatAgeSizeDist.class.getName(), "insertStats");
	}

        /**
         * Select a statistic set based on the given Identifier.
         *
         * @param pDistributionID Identifier for statistic set.
         * @param pCurrent Object that receives the statistic values.
         * @exception com.syrerio.itsrm.common.GeneralException Exception from repository.
         */
	public void selectStats(int pDistributionID, RespHSMScoring pCurrent) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatAgeSizeDist.class.getName(), "selectStats", "pDistributionID, pCurrent");

		short mAgeRange = 0;
		short mSizeRange = 0;
		
		try
		{
			stmtType = 0;
			stmtPhase = 0;
			colIndex = 1;
			// This requires that prepSelect was called first.
			setInt(selectStmt, pDistributionID);
			stmtPhase = 3;

			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;

			while (nextResult())
			{
				colIndex = 1;
				// Reads must follow the SELECT column order: age_range, size_range, file_counter,
				// data_blocks. Both range reads must happen before the counters, which are indexed
				// by them.
				mAgeRange = getShort(resultSet);
				mSizeRange = getShort(resultSet);
				// Only cells that have rows are set. Other cells of pCurrent keep whatever values
				// they had before.
				pCurrent.setAgeSizeDistFiles(mAgeRange, mSizeRange, getInt(resultSet));
				pCurrent.setAgeSizeDistBlocks(mAgeRange, mSizeRange, getLong(resultSet));
			}

			closeResultSet();
		}

		catch (SQLException ec)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatAgeSizeDist.class.getName(), "selectStats", ec);
			sqlError(ec);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatAgeSizeDist.class.getName(), "selectProfile");
	}
}
