package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Builds the volume performance nodes of the topology graph and links each one to its volume.
 */
public class ViewerSubsystemL2 extends ViewerSubsystemL1 {
    
    protected static String className = ViewerSubsystemL2.class.getName();
    
    /**
     * Reads the metrics from the current row of resultSet, and never advances the cursor. Each
     * metric column must hold an Integer (cache hits) or a Double (all others). A null stype
     * matches no type literal, so it takes the generic volume branch.
     */
    public static void getVolumePerformance(GraphModel model, HashMap entityMap, 
        GraphSubsystem gArray, ResultSet resultSet, Integer svId, GraphVolume gVolume) 
        throws SQLException 
    {
        final String methodName = "getVolumePerformance";
        if (TraceLogger.enableTrace) 
            TraceLogger.entry(className, methodName, "");

        // Subsystems of the SVC family (SVC, Storwize V7000, Storwize V7000U) get
        // VDisk performance objects, all other subsystems get volume performance objects.
        
        String stype = gArray.getType();
        // With svId 7 this gives "volume:7", so the no-data entries are keyed
        // "volumeperf:volume:7" and "volume2volumeperf:volume:7".
        String volumeKey = "volume:" + svId;
        
        // Every metric starts as null, so a metric that is skipped or fails to read counts as "no
        // data" in the final test.
        Integer hitsRx = null;     
        Double ioRateRx = null;    
        Double ioRateWx = null;    
        Integer hitsTx = null;     
        Double dataRx = null;      
        Double dataTx = null;      
        Double respTimeRx = null;  
        Double respTimeTx = null;  
        
        // SVC-family subsystems get VDisk performance objects, and all eight metrics are read for
        // them.
        if (       "SVC".equals(stype) 
                || "Storwize V7000".equals(stype) 
                || "Storwize V7000U".equals(stype))
        {
            // The performance node reuses the volume's own entity ID, so the two share an ID
            // string.
            GraphVDiskPerf perf = new GraphVDiskPerf((String) gVolume.getEntityID().getID());
            
            // Cache Hit Percentage (Rx) 
            try {
                hitsRx = (Integer) resultSet.getObject("MET_READ_HITS_PERC_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            // Converts a whole-number percentage to a fraction, for example 85 becomes 0.85.
            perf.setCacheHitRx(hitsRx != null ? new Double((hitsRx.intValue()) / 100.0) : null);
            
            // Cache Hit Percentage (Tx) 
            try {
                hitsTx = (Integer) resultSet.getObject("MET_WRITE_HITS_PERC_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setCacheHitTx(hitsTx != null ? new Double((hitsTx.intValue()) / 100.0) : null);
            
            // IO Rate (Rx) 
            try {
                ioRateRx = (Double) resultSet.getObject("MET_READ_IO_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setIORateRx(ioRateRx);
            
            // IO Rate (Tx) 
            try {
                ioRateWx = (Double) resultSet.getObject("MET_WRITE_IO_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setIORateTx(ioRateWx);
            
            // Data Rate (Rx) 
            try {
                dataRx = (Double) resultSet.getObject("MET_READ_KB_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setDataRateRx(dataRx);
            
            // Data Rate (Tx) 
            try {
                dataTx = (Double) resultSet.getObject("MET_WRITE_KB_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setDataRateTx(dataTx);
            
            // Response Time (Rx) 
            try {
                respTimeRx = (Double) resultSet.getObject("MET_READ_RESP_TIME_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setResponseTimeRx(respTimeRx);
            
            // Response Time (Tx) 
            try {
                respTimeTx = (Double) resultSet.getObject("MET_WRITE_RESP_TIME_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setResponseTimeTx(respTimeTx);
            
            // create the default 'no data' case.
            if (ioRateRx      == null && ioRateWx    == null && dataTx    == null
            &&  dataRx        == null && respTimeRx  == null && respTimeTx == null
            &&  hitsTx        == null && hitsRx      == null)
            {
                // The node ID uses svId alone ("volumeperf:7"), but the entityMap key below uses
                // volumeKey ("volumeperf:volume:7").
                GraphVDiskPerf volumePerf = new GraphVDiskPerf("volumeperf:" + svId);
                volumePerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
                
                GraphVolume2VDiskPerf volume2perf = new GraphVolume2VDiskPerf("volume2volumeperf:" + volumeKey);
                volume2perf.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
                volume2perf.setVDiskPerfID((GraphVDiskPerf.ID)volumePerf.getEntityID());
                
                model.put(volumePerf);
                model.put(volume2perf);
                
                // Only the no-data placeholders are registered in entityMap; nodes with data go
                // into the model alone.
                entityMap.put(("volumeperf:" + volumeKey), volumePerf);
                entityMap.put(("volume2volumeperf:" + volumeKey), volume2perf);
            }
            else {
                // Any single non-null metric is enough to mark the volume NORMAL.
                perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                // The performance node is put into the model before the link that refers to it.
                model.put(perf);
                // The link ID is built from the volume's entity ID, not from volumeKey as in the
                // no-data case.
                GraphVolume2VDiskPerf port2perf = new GraphVolume2VDiskPerf("volume2volumeperf:" + gVolume.getEntityID().getID());
                port2perf.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
                port2perf.setVDiskPerfID((GraphVDiskPerf.ID)perf.getEntityID());
                model.put(port2perf);
            }
        }
        else  {
            
            // All other subsystem types, including unknown ones, get generic volume performance
            // objects.
            GraphVolumePerf perf = new GraphVolumePerf((String) gVolume.getEntityID().getID());
            
            // Cache hit percentages are read only for these subsystem types.
            if (   "DS4000".equals(stype) 
                || "DS5000".equals(stype) 
                || "ESS".equals(stype) 
                || "DS6000".equals(stype) 
                || "DS8000".equals(stype)
                || "NetApp".equals(stype)
                || "EMC".equals(stype)
                || "XIV".equals(stype)
                || "HDS".equals(stype)
                )
            {
                // Cache Hit Percentage (Rx) 
                try {
                    hitsRx = (Integer) resultSet.getObject("MET_READ_HITS_PERC_NAME");
                }
                catch (SQLException sqlE) {/*do nothing for now*/}
                // Same scaling as above: 85 becomes 0.85.
                perf.setCacheHitRx(hitsRx != null ? new Double((hitsRx.intValue()) / 100.0) : null);
                
                // Cache Hit Percentage (Tx) 
                try {
                    hitsTx = (Integer) resultSet.getObject("MET_WRITE_HITS_PERC_NAME");
                } catch (SQLException sqlE) {/*do nothing for now*/}
                perf.setCacheHitTx(hitsTx != null ? new Double((hitsTx.intValue()) / 100.0) : null);
            }
            
            // IO Rate (Rx) 
            try {
                ioRateRx = (Double) resultSet.getObject("MET_READ_IO_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setIORateRx(ioRateRx);
            
            // IO Rate (Tx) 
            try {
                ioRateWx = (Double) resultSet.getObject("MET_WRITE_IO_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setIORateTx(ioRateWx);
            
            // Data Rate (Rx) 
            try {
                dataRx = (Double) resultSet.getObject("MET_READ_KB_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setDataRateRx(dataRx);
            
            // Data Rate (Tx) 
            try {
                dataTx = (Double) resultSet.getObject("MET_WRITE_KB_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setDataRateTx(dataTx);
            
            // Response Time is an optional metric only for a few subsystems.
            if (   "ESS".equals(stype) 
                || "DS6000".equals(stype) 
                || "DS8000".equals(stype) 
                || "DS4000".equals(stype) 
                || "DS5000".equals(stype) 
                || "XIV".equals(stype) 
                )
            {
                // Response Time (Rx) 
                try {
                    respTimeRx = (Double) resultSet.getObject("MET_READ_RESP_TIME_NAME");
                }
                catch (SQLException sqlE) {/*do nothing for now*/}
                
                // A negative response time means no value.
                if (respTimeRx != null && respTimeRx < 0) {
                    respTimeRx = null;
                }
                perf.setResponseTimeRx(respTimeRx);
                
                // Response Time (Tx) 
                try {
                    respTimeTx = (Double) resultSet.getObject("MET_WRITE_RESP_TIME_NAME");
                }
                catch (SQLException sqlE) {/*do nothing for now*/}
                
                // A negative response time means no value.
                if (respTimeTx != null && respTimeTx < 0) {
                    respTimeTx = null;
                }
                perf.setResponseTimeTx(respTimeTx);
            }
           
            // create the default 'no data' case.
            if (ioRateRx      == null && ioRateWx    == null && dataTx    == null
            &&  dataRx        == null && respTimeRx  == null && respTimeTx == null
            &&  hitsTx        == null && hitsRx      == null)
            {     
                // As in the SVC branch, the ID uses svId directly while the map keys use
                // volumeKey.
                GraphVolumePerf volumePerf = new GraphVolumePerf("volumeperf:" + svId);
                volumePerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
                
                GraphVolume2VolumePerf volume2perf = new GraphVolume2VolumePerf("volume2volumeperf:" + volumeKey);
                volume2perf.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
                volume2perf.setVolumePerfID((GraphVolumePerf.ID)volumePerf.getEntityID());
                
                model.put(volumePerf);
                model.put(volume2perf);
                
                entityMap.put(("volumeperf:" + volumeKey), volumePerf);
                entityMap.put(("volume2volumeperf:" + volumeKey), volume2perf);
                
            }
            else {
                // perf is used only when at least one metric survived the reads and the
                // negative-value filtering.
                perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                model.put(perf);
                GraphVolume2VolumePerf port2perf = new GraphVolume2VolumePerf("volume2volumeperf:" + gVolume.getEntityID().getID());
                port2perf.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
                port2perf.setVolumePerfID((GraphVolumePerf.ID)perf.getEntityID());
                model.put(port2perf);
            }
        
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }
    
}
