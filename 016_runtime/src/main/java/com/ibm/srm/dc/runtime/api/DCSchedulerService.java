/*
 * Declares scheduling operations keyed by a top-level system ID. Adding, starting and updating a
 * job also take a data collection schedule, while removing and stopping take only the ID. Every
 * operation may throw DataCollectorException.
 */
package com.ibm.srm.dc.runtime.api;

import com.ibm.srm.dc.runtime.exception.DataCollectorException;
import com.ibm.srm.utils.api.datamodel.DataCollectionSchedule;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

public interface DCSchedulerService {

    public void addAndStartJob(TopLevelSystemID tlsID, DataCollectionSchedule dcs) throws DataCollectorException;
    
    public void startJob(TopLevelSystemID tlsID, DataCollectionSchedule dcs) throws DataCollectorException;
    
    public void updateJob(TopLevelSystemID tlsID, DataCollectionSchedule dcs) throws DataCollectorException;
    
    public void removeAndStopJob(TopLevelSystemID tlsID) throws DataCollectorException;
    
    public void stopJob(TopLevelSystemID tlsID) throws DataCollectorException;

}
