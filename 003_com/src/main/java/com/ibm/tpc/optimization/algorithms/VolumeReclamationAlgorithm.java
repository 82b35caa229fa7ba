/*
 * Produces reclamation recommendations for one storage subsystem. After checking that a top-level
 * entity is set, it opens a database connection and reads the subsystem's reclamation candidates
 * and last-I/O times. It then adds one recommendation per candidate, tagged with the reclamation
 * type and the subsystem ID. The connection is closed in every case, and failures surface as
 * server exceptions carrying message IDs.
 */
package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.data.RecommendationData;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class VolumeReclamationAlgorithm extends PlanningAlgorithm {
	public final String CLASSNAME = "VolumeReclamationAlgorithm";

	@Override
	public int runAnalysis() throws OptimizationAnalysisException {
		String methodName = "runAnalysis"; //$NON-NLS-1$
		if (OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		// rc is never changed, so a run that completes always returns 0.
		int rc = 0;
		allNecessaryInformationProvided();
		
		DBConnection dbCon = null;
		try {
			dbCon = OptimizationAnalysisUtil.getTPCDBConnection();
		} catch (SQLException e) {
			if (OptimizationAnalysisUtil.isLogging())
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, this.getClass().getSimpleName(), "OptimizationAnalysisUtil.getTPCDBConnection", e);
			// Thrown before the try/finally below, because no connection exists yet to close.
			throw new TPCServerException(new TPCMessage("HWN021800E", null), e);
		} 
		try {
			// A failed cast is caught below and rewrapped like any other error.
			StorageSubsystemModel ssm = (StorageSubsystemModel) getTopLevelEntity();
			HashMap<Integer, Short> candidates = OptimizationAnalysisUtil.getVolumeReclamationCandidates(dbCon, ssm);
			HashMap<Integer, String> lastIO = OptimizationAnalysisUtil.getTimeOfLastIO(dbCon, ssm);
			for (Map.Entry<Integer, Short> entry : candidates.entrySet()) {
				String lastIOTime = lastIO.get(entry.getKey());
				// A candidate with no last-I/O entry gets an empty time, so candidate 42 missing
				// from lastIO is built with "" rather than null.
				if (lastIOTime == null)
					lastIOTime = ""; //$NON-NLS-1$
				RecommendationData rd = new RecommendationData(entry.getKey(),entry.getValue(), lastIOTime);
				rd.setRecommendType(OptimizationConstants.OPTIMIZATION_RECOMMEND_TYPE.RECLAMATION.getValue());
				rd.setSubsystemId(ssm.getID());
				addRecommendation(rd);
			}
		} catch (Exception e) {
			throw new TPCServerException(new TPCMessage("HWN021503E", null), e);
		} finally {
			// A failure while closing is swallowed, so it cannot replace the result or an
			// exception already being thrown.
			try {
				if (dbCon != null)
					dbCon.close();
			} catch (Exception ignore) {}
		}
		
		if (OptimizationAnalysisUtil.isLogging()) {
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, rc);
		}
		return rc;
	}

  /**
   * Replaces the parent's no-op check. The class declares no constructor, so the parent's no-arg
   * constructor passes a null entity, and runAnalysis fails here unless an entity is set first.
   */
  @Override
  public void allNecessaryInformationProvided() throws OptimizationAnalysisMissingInputException {
    if (topLevelEntity == null) {
      throw new OptimizationAnalysisMissingInputException(OptimizationAnalysisMissingInputException.MISSING_PARAMETER.TOP_LEVEL_ENTITY_MODEL);
    }  
  }
	
}
