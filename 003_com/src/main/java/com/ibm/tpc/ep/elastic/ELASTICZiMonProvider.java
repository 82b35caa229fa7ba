/*
 * Queries a ZiMon collector through a QueryHandler and turns node and filesystem metric results
 * into text blocks. The constructor only stores host, port and logger. initialize must run before
 * any collection, because it creates the handler, connects, and reads the bucket length and start
 * time from the stats context. collectDataFromZimon then runs two queries one after the other,
 * nodes first and filesystems second. Each goes through getZimonData, which builds a query from a
 * metric list, writes a header from the column metadata, writes one line per result row through
 * ZimonMetricHelper, and ends the query. When a query fails, the failure is logged and then a
 * PdcAgentException is thrown.
 */
package com.ibm.tpc.ep.elastic;

import com.ibm.tpc.ep.elastic.common.ELASTICZiMonConstants;
import com.ibm.tpc.ep.elastic.common.IZimonMetric;
import com.ibm.tpc.ep.elastic.common.ZimonMetricHelper;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.pdc.IStatsContext;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.tpc.perf.pdc.PdcResult;
import com.ibm.zimon.qh.QHLogInterface;
import com.ibm.zimon.qh.Query;
import com.ibm.zimon.qh.QueryHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class ELASTICZiMonProvider {
    public static final int ZIMON_QUERY_DEFAULT_PORT = 9084;  // default port that zimon runs on
    private ILoggingService cIls = null;
    private IStatsContext isc;
    private String cNodeUrl = "";
    private int cPort = ZIMON_QUERY_DEFAULT_PORT;
    protected QueryHandler qh;
    /**
     * Starts at 600 and is replaced in initialize by the context's interval length;
     * prepareZimonQuery uses it as the bucket size.
     */
    private int intervall = 600;
    /**
     * Seconds since the epoch, as a string. Null means no start bound, and the query then falls
     * back to the last buckets.
     */
    private String pmStartTime = null;

    public ELASTICZiMonProvider(String pIpAddress, int pPort, ILoggingService pIls){
        cIls = pIls;
        cNodeUrl = pIpAddress;                            // the Ip address which runs the cluster collector
        cPort = pPort;                            // the port on which the collector is listening
    }

    public boolean initialize(IStatsContext isc, ILoggingService ils) throws PdcNetworkException {
        qh = new QueryHandler();
        this.isc = isc;
        // Any nonzero return code is treated as a failed connection. The wrapper sends the
        // library's own log output to the logging service.
        int rc = qh.init(cNodeUrl, cPort, new ZiMonLoggingWrapper(ils, isc));
        if(rc != 0){
            throw new PdcNetworkException("Failed to connect to ZiMon collector "+cNodeUrl+":"+cPort+" with error "+rc);
        }
        this.intervall = isc.getIntervalLength();
        PerfTimestamp[] lastColTimes = isc.getLastCollectionTime();
        if (lastColTimes != null && lastColTimes.length > 0)
            this.pmStartTime = Long.toString(lastColTimes[0].getTimeInMillis()/1000);
        return true;
    }

    /**
     * This method queries ZIMON for performance data  and returns data.
     */
    public PdcResult collectDataFromZimon() throws Exception {
        PdcResult out = new PdcResult();
        // Slot 0 holds the node text and slot 1 the filesystem text, filled in that order below.
        Object[] data = new Object[2];

        // Get Node performance data
        String nodeData = getNodesPMDataFromZimon();
        data[0] = nodeData;

        // Get Filesystem performance data
        String filesystemData = getFilesystemPMDataFromZimon();
        data[1] = filesystemData;

        // set data
        out.setData(data);

        return out;
    }
    
    public String getNodesPMDataFromZimon() throws PdcException {
		StringBuilder nodeData = new StringBuilder();
		final int nodeNamePos = 0;
		nodeData.append("GPFS NODES");
		nodeData.append(System.getProperty("line.separator"));
		getZimonData(nodeData, nodeNamePos,  ELASTICZiMonConstants.NodeMetric.values());
		return nodeData.toString();
	}
    
    public String getFilesystemPMDataFromZimon() throws PdcException {

		StringBuilder filesystemData = new StringBuilder();
		// Handed to ZimonMetricHelper as entitiyNamePos; the node variant passes 0 instead.
		final int fsNamePos = 3;
		filesystemData.append("GPFS FILESYSTEMS");
		filesystemData.append(System.getProperty("line.separator"));
		getZimonData(filesystemData, fsNamePos,  ELASTICZiMonConstants.FSMetric.values());
		return filesystemData.toString();
	}

    private void getZimonData(StringBuilder entitiyPmData, int entitiyNamePos, IZimonMetric[] metrics) throws PdcAgentException {
        Query q = prepareZimonQuery(metrics);

        // A nonzero return code means the query failed. Both that branch and the success branch
        // read results from the same shared handler.
        int rc = qh.runQuery(q);
		if (rc != 0) {
			try {
				System.out.println("inside ELASTICZiMonProvider.getZimonData runQuery for Query " + q + " with metrics "
						+ q.getMetrics() + " and time " + q.getTimeSpec() + " failed with error " + rc);
				if (isc != null && isc.getDeviceId() != null) {
					cIls.debugMax(isc.getDeviceId(), this, "getZimonData",
							"runQuery for Query " + q + " with metrics " + q.getMetrics() + " and time " + q.getTimeSpec()
									+ " failed with error " + rc + " and retrieved " + qh.getNumberOfRows()
									+ " rows.");
				} else {
					cIls.debugMax(this, "getZimonData",
							"runQuery for Query " + q + " with metrics " + q.getMetrics() + " and time " + q.getTimeSpec()
									+ " failed with error " + rc + " and retrieved " + qh.getNumberOfRows()
									+ " rows.");
				}
	
			} catch (Exception e) {
				System.out.println(
						"Caught exception inside ELASTICZiMonProvider.getZimonData when calling cIls.debugMin, e = "
								+ e.getMessage());
				e.printStackTrace();
			}
			// Thrown after the logging attempt, whether or not the logging itself failed.
			throw new PdcAgentException("runQuery",
					"The IBM Spectrum Scale performance monitoring tool (zimon) failed with return code " + rc
							+ ".  No data was returned.  Ensure that zimon is properly configured and started on all the nodes.");
		}
		else {
			int colNum = qh.getNumberOfColumns();
			// Column 1 seeds the helper with its name and keys. The loop then adds the remaining
			// columns from 2 up to colNum - 1, so with colNum 5 it adds columns 2, 3 and 4.
			ZimonMetricHelper metric = new ZimonMetricHelper( qh.getColumnName(1),1, qh.getColumnKeys(1), entitiyNamePos, metrics, cIls);
			for (int i = 2; i < colNum; i++) {
				ArrayList<ArrayList<String>> metricKey = qh.getColumnKeys(i);
				metric.addMetricHeaderKey(qh.getColumnName(i), i, metricKey);
				
			}
			// The header has to be appended before the rows, because every row line goes into the
			// same builder in order.
			metric.writeHeader(entitiyPmData);
			while (qh.hasNext()) {
				List<Number> row = qh.getRow();
				metric.printRow(row, entitiyPmData);
			}
		}
		// Ends the current query so the handler can run the next one; collectDataFromZimon runs
		// two queries in a row.
		qh.terminateCurrentQuery();

	}
    
    protected Query prepareZimonQuery(IZimonMetric[] metrics)
    {
        Query q = new Query();
        q.setUseMetrics(true);
        q.setBucketSize(intervall);
        // A start time of "0" is handled like a missing one, so a last collection at 0 ms leads to
        // the last 2 buckets being requested.
        if (this.pmStartTime!= null && !this.pmStartTime.equals("0"))
            q.set_timeBounds(this.pmStartTime, "");
        else
        {
            int samples = 2;
            q.set_timeLastNBuckets(samples);
        }

        for(IZimonMetric metric : metrics)
        {
            q.addMetric(metric.getMetric());
        }
        return q;
    }
    
    
    /**
     * Adapts QueryHandler log calls to the logging service. Levels above INFO, such as WARNING,
     * are traced with a new Exception so a stack is recorded. INFO, lower levels and a null level
     * are traced as plain messages. When there is no context or device id, the overloads without a
     * device id are used. Any exception raised while logging is caught and printed, so it never
     * reaches the caller.
     */
    public class ZiMonLoggingWrapper implements QHLogInterface {
        ILoggingService ils = null;
        IStatsContext isc;

        public ZiMonLoggingWrapper(ILoggingService ils, IStatsContext isc){
            this.ils = ils;
            this.isc = isc;
        }
        @Override
        public void log(Level level, String message){
        	try{
	            DeviceId deviceId = isc != null ? isc.getDeviceId() : null;
	            System.out.println("inside ZiMonLoggingWrapper.log, deviceId = " + deviceId + " message = " + message);
	            if(deviceId != null){
	                if (level != null && level.intValue() > Level.INFO.intValue()){
	                    ils.traceException(deviceId, this, "InternalZiMonTracing", new Exception(), message);
	                }else{
	                    ils.traceMsg(deviceId, this, "InternalZiMonTracing", message);
	                }
	            }else{
	                if (level != null && level.intValue() > Level.INFO.intValue()){
	                    ils.traceException(this, "InternalZiMonTracing", new Exception(), message);
	                }else{
	                    ils.traceMsg(this, "InternalZiMonTracing", message);
	                }
	            }
        	} catch(Exception e){
        		System.out.println("Caught exception inside ZiMonLoggingWrapper.log, e = " + e.getMessage());
        		e.printStackTrace();
        	}
        }
    }

}
