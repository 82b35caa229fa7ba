/*
 * Turns the outcome of a volume migration external process into one async result per optimization
 * recommendation. getResults gets a recommendation-id-to-status map from readResultsFromFile and
 * loops over the process's "RECOMMENDATIONS" supplemental data. For each one it picks rc and
 * status, writes the final status and 100 percent progress to the database on one pooled
 * connection, and commits once after the loop. processMapperResult does nothing.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeSynchData;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class VolumeMigrationResultProcessor extends ProvisioningResultProcessor {

	@Override
	public void processMapperResult(MapperResult mr) {

	}

	@SuppressWarnings("unchecked")
	@Override
    protected List<TPCAsyncResult> getResults(BasicExternalProcess bep,
            Token pToken, String subsystemName, short subsystemNameFormat) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getResults", new Object[] { bep, pToken, subsystemName,
				Short.valueOf(subsystemNameFormat) });
		ArrayList<TPCAsyncResult> results = new ArrayList<TPCAsyncResult>();
		// May be null (no results file) or empty (parse error); either way each recommendation
		// then takes the missing-status branch below.
		HashMap<Integer,Integer> executionResults = readResultsFromFile(bep, pToken);
		Set<ExecutableRecommendationData> recommendations = (Set<ExecutableRecommendationData>) bep.getSupplementalData("RECOMMENDATIONS");
		DBConnection conn = null;
		
		try{
		    conn = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
		    Timestamp completionTime = new Timestamp(System.currentTimeMillis());
		    for(ExecutableRecommendationData recommendation : recommendations){
                  
		        TPCAsyncResult asyncResult = new TPCAsyncResult();
		        // The result is listed before its fields are set, so if a later step throws, the
		        // list keeps this partly filled entry and the remaining recommendations get no
		        // result.
		        results.add(asyncResult);
		        
		        int rc = 0;
    		    int retStatus = 1;
    		    // a missing results file leaves every recommendation without an execution status
    		    Integer recommendationExecutionStatus = executionResults == null ? null
    		            : executionResults.get(recommendation.getRecommendId());
    		    // Three cases: no status gives rc 10001, status 0 and stored status 28; status 1
    		    // keeps rc 0 and status 1 and is stored as is; any other value gives rc 10008,
    		    // status 4 and is converted to a final-state status.
    		    if(recommendationExecutionStatus == null){
    		        rc = 10001;
    		        retStatus = 0;
    		        recommendationExecutionStatus = 28;
    		    }
    		    else if(recommendationExecutionStatus.intValue() != 1){
    		        rc = 10008;
    		        retStatus = 4;
    		        // convert to a final state status
    		        recommendationExecutionStatus = ExecutableRecommendationData.convertStatusToFinalStateStatus(recommendationExecutionStatus);
    		     
    		    }
    		    // These updates only become durable at the single commit after the loop; any
    		    // exception jumps to the catch and skips that commit.
    		    OptimizationRecommendUtil.updateExecutionRecommendationInDB(recommendation, recommendationExecutionStatus.shortValue(), (short)100, completionTime, conn);
                recommendation.setStatus(recommendationExecutionStatus);
                
		        VolumeSynchData synchData = (recommendation.getVolumeSynchData() == null) ? new VolumeSynchData() : recommendation.getVolumeSynchData();
		        synchData.setProgress((short) 100);
    		    
    		    OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
    		    
    		    asyncResult.setStatus(retStatus);
    	        asyncResult.setRc(rc);
    	        asyncResult.setResults(new Object[] {recommendation});
		    }
		    conn.commit();
		}catch(Exception e){
		    mLTH.traceError("Unable to update recommendations", e);
		}finally{
		    try{
	            // Errors while closing are ignored, so they cannot replace the results being
	            // returned.
	            if(conn != null)conn.close(); // return the pooled connection
	        }catch(Exception ex){}
		}

		return results;
	}
	
    @SuppressWarnings("unchecked")
    protected HashMap<Integer,Integer> readResultsFromFile(BasicExternalProcess bep, Token pToken){
        String methodName = "readResultsFromFile";
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, methodName, new Object[] {bep});
        HashMap<Integer, Integer> results = new HashMap<Integer, Integer>();
        // The results file is expected in the process's working directory under its results
        // filename.
        String resultsFileName = bep.getWorkingDir() + File.separator + bep.getResultsFilename();
        try{
            results = OptimizationRecommendUtil.readResultsFromFile(resultsFileName);
            
            // A null return is treated as a missing file; an exception instead leaves the empty
            // map created above.
            if(results == null){
                mLTH.traceInfo("resultsFile \"" + resultsFileName + "\" does not exist");
            }
        }catch(Exception e){
            mLTH.traceError("Error parsing recommendation results.", e);
        }
        finally{

             mLTH.exit(results);
        }
        return results;
    }
}
