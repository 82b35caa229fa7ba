package com.ibm.tpc.perf.meta;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Implements IMetaDataService by reading performance data through pooled database connections. All
 * SQL is built by concatenating values into the statement text.
 */
public class MetaDataServiceTpc implements IMetaDataService {
    
    /** The common logging service. */
    private ILoggingService ils;

    /**
     * Returns the threshold exceptions that occurred between the specified time-range.
     * 
     * @param did
     *            specifies the device. The DeviceId may not be null.
     * @param compType
     *            specifies the component type. If the component type is set to -1,
     *            all component types will be considered.
     * @param timeRange
     *            specifies the time period which will be considered. This parameter may
     *            be set to null, if no time period should be applied. In that case this
     *            method returns all exceptions occurred during all time.
     * @param compIds
     *            specifies the identifier for the component(s). If necessary, one or
     *            more components for which threshold exceptions should be returned
     *            can be specified here. If set to null, threshold exceptions for all
     *            available components will be considered.
     * @return MdThresholdIterator the resulting iterator
     * @see MdThresholdException
     */
    public MdThresholdIterator getThresholdExceptions(DeviceId did, short compType, PerfActivityTime timeRange, ComponentId[] compIds)  {
        String m = "getThresholdExceptions(DeviceId,short,PerfTimeRange,ComponentId)"; //$NON-NLS-1$
        // A null device is rejected before tracing the parameters, because the full entry trace
        // calls did.toString().
        if (did == null)
        {
            ils.traceEntry(this,m,"device=null"); //$NON-NLS-1$
            ils.traceExit(this,m,"parameter is null"); //$NON-NLS-1$
            throw new IllegalArgumentException();
        }
        ils.traceEntry(this,m,"device="+did+",compType="+compType+",timeRange="+timeRange); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        Calendar cal=null;
        int sqlIndex=0;
        // Indexed by the zone option. Only options 1, 2 and 4 have a column suffix, so options 0
        // and 3 are rejected. Any value above 4 fails with an ArrayIndexOutOfBoundsException.
        String[] sqlSuffix = {"","DEV","SRV","","UTC"}; //$NON-NLS-1$
        if (timeRange != null)
        {
            // The calendar is mutated further down to compute the window end, so it must be the
            // only reference that is changed.
            cal = timeRange.getStartAsCalendar();
            sqlIndex = timeRange.getZoneOption();
            if (sqlSuffix[sqlIndex].length()==0)
            {
                ils.traceExit(this,m,"zone not supported = "+sqlIndex); //$NON-NLS-1$
                throw new IllegalArgumentException();
            }
            if (sqlIndex==3)
            {
                cal.setTimeInMillis(cal.getTimeInMillis()+timeRange.getZoneOffset());
            }
        }
        String columns="*"; //$NON-NLS-1$
        String tables=""; //$NON-NLS-1$
        String where=null;
        String sql=null; 
        tables="T_PRF_EXCEPTION E"; //$NON-NLS-1$
        // Without a time filter the query joins T_PRF_TIMEINDEX. With one, it joins
        // T_PRF_TIMESTAMP, which is the table that carries the START_DATE_/START_TIME_ columns
        // used below.
        if (cal==null)
        {
            tables+=",T_PRF_TIMEINDEX T"; //$NON-NLS-1$
        } else {
            tables+=",T_PRF_TIMESTAMP T"; //$NON-NLS-1$
        }
        where="E.TIME_ID=T.TIME_ID and T.SUMM_TYPE IN (1,4) "+ //$NON-NLS-1$
            "and T.DEV_TYPE="+did.getDeviceType()+" "+ //$NON-NLS-1$ //$NON-NLS-2$
            "and T.DEV_ID="+did.getDeviceKey(); //$NON-NLS-1$
        if (compType!=-1) 
        {
            where+=" and T.COMP_TYPE="+compType; //$NON-NLS-1$
        }
        // Lower bound of the window, split across date and time columns. A row matches if it is on
        // the start date at or after the start time, or on any later date.
        if (cal!=null)
        {
            where+=" and (T.START_DATE_"+sqlSuffix[sqlIndex]+"="+MdThresholdException.calendarToDateString(cal)+" and "+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "T.START_TIME_"+sqlSuffix[sqlIndex]+">="+MdThresholdException.calendarToTimeString(cal)+ //$NON-NLS-1$
                " or "+ //$NON-NLS-1$
                "T.START_DATE_"+sqlSuffix[sqlIndex]+">"+MdThresholdException.calendarToDateString(cal)+")"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        // The duration is in seconds and -1 means no upper bound. The long cast keeps large
        // durations from overflowing int: 86400 s becomes 86,400,000 ms. The upper bound mirrors
        // the lower one and is inclusive (<=).
        if ((cal!=null)&&(timeRange.getDuration()!=-1))
        {
            cal.setTimeInMillis(cal.getTimeInMillis()+(1000L*((long)timeRange.getDuration())));
            where+=" and (T.START_DATE_"+sqlSuffix[sqlIndex]+"="+MdThresholdException.calendarToDateString(cal)+" and "+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "T.START_TIME_"+sqlSuffix[sqlIndex]+"<="+MdThresholdException.calendarToTimeString(cal)+ //$NON-NLS-1$
                " or "+ //$NON-NLS-1$
                "T.START_DATE_"+sqlSuffix[sqlIndex]+"<"+MdThresholdException.calendarToDateString(cal)+")"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        //add the components
        if (compIds!=null) 
        {
            // Produces " AND ( a OR b ... ) ", where each term pairs a component type with its
            // key. An empty non-null array yields " AND (  ) ", so callers should pass null to
            // mean all components.
            StringBuffer sb=new StringBuffer();
            sb.append(" AND ( "); //$NON-NLS-1$
            for (int i=0; i<compIds.length; i++) 
            {
                if (i>0) sb.append(" OR "); //$NON-NLS-1$
                sb.append(" T.COMP_TYPE = "+compIds[i].getCompType()+" AND E.COMP_ID = "+compIds[i].getCompKey());  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            sb.append(" ) "); //$NON-NLS-1$
            where += sb.toString();
        }
        sql="select "+columns+" from "+tables+" where "+where; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    	DBConnection       con = null;
    	DBResultSet rs=null;
        try {
            con = getDbConnection();
            ils.traceMsg(this,m,sql);
            // The null argument passes no bind parameters, because every value is already inlined
            // in the SQL text.
            rs = ComplexQuery.sqlQuery(con,sql,null);
        } catch (SQLException s) {
            //close results in any case
            try {
                // The result set is closed and cleared before throwServerException, which closes
                // the connection and always throws. Because of that throw, the code below is
                // reached only when the query succeeded.
                if (rs!=null) rs.close();
            } catch (SQLException t) { }
            rs=null;
            throwServerException(con, 4510,m,"failed on sqlquery()",s); //$NON-NLS-1$
        }
        if (rs==null)
        {
            closeDbConnection(con);
            ils.traceExit(this,m,"rs=null"); //$NON-NLS-1$
            return null;
        }
        MdThresholdIterator ti = new MdThresholdIterator(ils,con,rs);
        ils.traceExit(this,m,"Threshold Iterator="+ti); //$NON-NLS-1$
        return ti;
    }

    /*
     * This method returns the time range condition for querying the
     * database according to the given PerfActivityTime.
     * @param patTime the time filter to apply.
     */
    private String getTimeRangeSql(PerfActivityTime patTime) 
    {
        String             retVal            = "";
        short              zoneOpt           = 0; 
        int                startDate         = 0;
        int                startTime         = 0;
        int                endDate           = 0;
        int                endTime           = 0;
        int                startShift        = 0;
        int                endShift          = 0;
        String             START_DATE_STR    = "";
        String             START_TIME_STR    = "";
        boolean            noShift           = true;
        boolean            bUtc              = false;
        String m                             = "getTimeRange";  //$NON-NLS-1$
        zoneOpt = patTime.getZoneOption(); 
        PerfTimestamp dateTime = patTime.getStart();

        // Zone option 2 selects the server columns and 3 selects the UTC columns. Every other
        // value, including 1, selects the device columns. For UTC, bUtc is also passed to the
        // encoders.
        switch (zoneOpt)
        {
            case 2:
                START_DATE_STR = "START_DATE_SRV";  //$NON-NLS-1$
                START_TIME_STR = "START_TIME_SRV";  //$NON-NLS-1$
                break;
            
            case 3:
                bUtc=true;
            	START_DATE_STR = "START_DATE_UTC";  //$NON-NLS-1$
            	START_TIME_STR = "START_TIME_UTC";  //$NON-NLS-1$
            	break;
                
            default:
                START_DATE_STR = "START_DATE_DEV";  //$NON-NLS-1$
                START_TIME_STR = "START_TIME_DEV";  //$NON-NLS-1$
                break;

        }
        
        startDate = com.ibm.tpc.perf.PerfTimestamp.convertTimestampToDateEnc(dateTime,bUtc);
        startTime = com.ibm.tpc.perf.PerfTimestamp.convertTimestampToTimeEnc(dateTime,bUtc);
        
        //determine end date and end time
        if (patTime.getDuration() != -1)
        {
            // The end stamp keeps the start's zone offset, so both ends are encoded in the same
            // zone. The duration is in seconds, for example 7200 adds 7,200,000 ms.
            PerfTimestamp useStamp=new PerfTimestamp(dateTime.getTimeInMillis()+(1000L*((long)patTime.getDuration())),dateTime.getZoneOffset());
            endDate = com.ibm.tpc.perf.PerfTimestamp.convertTimestampToDateEnc(useStamp,bUtc);
            endTime = com.ibm.tpc.perf.PerfTimestamp.convertTimestampToTimeEnc(useStamp,bUtc);
        }

        //determine start and end shift
        if ((patTime.getTimeOfDayDuration()!=0) && (patTime.getTimeOfDayDuration()!=86400))
        {
            noShift = false;
            // The shift is encoded as hhmmss so it compares directly with START_TIME values. For
            // example, 08:30:15 becomes 8*10000+30*100+15 = 83015.
            startShift = (patTime.getTimeOfDayHour(true)*10000) + (patTime.getTimeOfDayMinute(true)*100) + patTime.getTimeOfDaySecond(true);
            endShift = (patTime.getTimeOfDayHour(false)*10000) + (patTime.getTimeOfDayMinute(false)*100) + patTime.getTimeOfDaySecond(false);
        }
        
        ils.traceMsg(this,"getTimeRange", //$NON-NLS-1$
            "startDate="+startDate+", startTime="+startTime+", endDate="+endDate+", "+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            "endTime="+endTime+", startShift="+startShift+", endShift="+endShift); //$NON-NLS-1$ //$NON-NLS-2$

        // Without a shift, only the start and end of the window limit the rows.
        if (noShift) {
        	if (patTime.getDuration() != -1) //we have start and end time we do have an processing interval
        	{
        		if (startDate == endDate) //we are within a day
        		{
        			retVal += " AND "+"("+START_DATE_STR+"="+startDate+") AND "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        			// When the start and end are equal, the window is a single instant and an
        			// exact match is used instead of an empty half-open range.
        			if (startTime == endTime) //treat as one point in time
        			{ 
        				retVal +=  "("+START_TIME_STR+"= "+startTime+")"; //$NON-NLS-1$ //$NON-NLS-2$
        			}
        			else //we are looking for a time interval within a day
        			{
        				retVal +=  "("+START_TIME_STR+">="+startTime+")"; //$NON-NLS-1$ //$NON-NLS-2$
        				retVal += " AND "; //$NON-NLS-1$
        				retVal +=  "("+START_TIME_STR+"<"+endTime+")"; //$NON-NLS-1$ //$NON-NLS-2$
        			}
        		}       
        		else //we are looking for times from different days -> we have a day range
        		{
        			// A multi-day window matches three parts: the rest of the start day, the whole
        			// days in between, and the end day up to endTime.
        			retVal += " AND ("; //$NON-NLS-1$
        			retVal += "((" + START_DATE_STR + "=" + startDate + ") AND " + "(" + START_TIME_STR + ">=" + startTime + "))"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        			retVal += " OR ";  //$NON-NLS-1$
        			retVal += "((" + START_DATE_STR + ">" + startDate + ") AND " + "(" + START_DATE_STR + " <" + endDate + "))";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        			retVal += " OR ";  //$NON-NLS-1$
        			retVal += "((" + START_DATE_STR + "=" + endDate + ") AND " + "(" + START_TIME_STR + "<" + endTime + "))";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        			retVal += ") ";  //$NON-NLS-1$
        		}
        	}
        	else //we have no end time and we do not have an interval for processing -> we might have more than one days
        	{
        		retVal += " AND ("; //$NON-NLS-1$
        		retVal += "((" + START_DATE_STR + "=" + startDate + ") AND " + "(" + START_TIME_STR + ">=" + startTime + "))";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        		retVal += " OR "; //$NON-NLS-1$
        		retVal += "((" + START_DATE_STR + ">" + startDate + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        		retVal += ") ";  //$NON-NLS-1$
        	}
        }
        else //we have a shift, startTime and endTime define a second time interval
        {
        	// The shift lies within a single day (for example 080000 to 170000). On each day the
        	// later of the shift start and the window start applies, and likewise the earlier of
        	// the two ends.
        	if (endShift > startShift) //we are considering a shift within one day
        	{
        		if (startShift > startTime) //start shift is of greater interest
        		{
        			if (patTime.getDuration() != -1) //we have a given processing time interval
        			{
        				if (endTime > endShift) //end shift is of greater interest
        				{
        					if (startDate == endDate) //processing interval starts and ends on the same day
        					{
        						retVal += " AND " + "(" + START_DATE_STR + "=" + startDate + ") AND "+"(" + START_TIME_STR + ">=" + startShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        						retVal += " AND "+"(" + START_TIME_STR + "<" + endShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        					}
        					else //processing interval starts and ends on different days
        					{
        						// The same shift slot applies on every day from startDate to
        						// endDate. Because endTime is past endShift, the end day is cut by
        						// the shift and not by endTime.
        						retVal += " AND " + "(" + START_DATE_STR + ">=" + startDate + ") AND " + "(" + START_DATE_STR + "<=" + endDate + ") AND "+"(" + START_TIME_STR + ">=" + startShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        						retVal += " AND "+"(" + START_TIME_STR + "<" + endShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        					}
        				}
        				else //end time of the processing time interval has greater interest
        				{
        					if (startDate == endDate) //processing interval starts and ends on the same day
        					{
        						retVal += " AND " + "(" + START_DATE_STR + "=" + startDate + ") AND "+"(" + START_TIME_STR + ">=" + startShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        						retVal += " AND "+"(" + START_TIME_STR + "<" + endTime + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        					}
        					else //processing interval starts and ends on different days
        					{
        						// Every day before the end day gets the full shift slot. The end
        						// day is cut at endTime, which lies inside the shift.
        						retVal += " AND ("; //$NON-NLS-1$
        						//shift
        						retVal +=    "((" + START_DATE_STR + ">=" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_DATE_STR + "<" + endDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startShift + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endShift + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += " OR ";  //$NON-NLS-1$
        						retVal +=    "((" + START_DATE_STR + "=" + endDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startShift + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endTime + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += ") ";  //$NON-NLS-1$
        					}
        				}
        			}
        			else //no end of the processing time interval, the shift limits the time
        			{
        				retVal += " AND " + "(" + START_DATE_STR + ">=" + startDate + ") AND " + "(" + START_TIME_STR + ">=" + startShift + ") AND " + "(" + START_TIME_STR + "<" + endShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$//$NON-NLS-8$
        			}
        		}
        		else //start time of the processing time interval has greater interest
        		{
        			// Here the window start lies inside or after the shift start, so the start day
        			// begins at startTime rather than at startShift.
        			if (patTime.getDuration() != -1) //we have a given processing time interval
        			{
        				if (endTime > endShift) //end shift is of greater interest
        				{
        					if (startDate == endDate) //processing interval starts and ends on the same day
        					{
        						retVal += " AND " + "(" + START_DATE_STR + "=" + startDate + ") AND " + "(" + START_TIME_STR + ">=" + startTime + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        						retVal += " AND " + "(" + START_TIME_STR + "<" + endShift + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        					}
        					else //processing interval starts and ends on different days
        					{
        						retVal += " AND ("; //$NON-NLS-1$
        						//shift
        						retVal +=    "((" + START_DATE_STR + "=" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startTime + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endShift + "))"; //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += " OR ";  //$NON-NLS-1$
        						retVal +=    "((" + START_DATE_STR + ">" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_DATE_STR + "<=" + endDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startShift + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endShift + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += ") ";  //$NON-NLS-1$
        					}
        				}
        				else
        				{
        					if (startDate == endDate) //processing interval starts and ends on the same day
        					{
        						retVal += " AND " + "(" + START_DATE_STR + "=" + startDate + ") AND " + "(" + START_TIME_STR + ">=" + startTime + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        						retVal += " AND "+"(" + START_TIME_STR + "<" + endTime + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        					}
        					else //processing interval starts and ends on different days
        					{
        						retVal += " AND ("; //$NON-NLS-1$
        						//shift
        						retVal +=    "((" + START_DATE_STR + "=" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startTime + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endShift + "))"; //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += " OR ";  //$NON-NLS-1$
        						retVal +=    "((" + START_DATE_STR + ">" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_DATE_STR + "<" + endDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startShift + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endShift + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += " OR ";  //$NON-NLS-1$
        						retVal +=    "((" + START_DATE_STR + "=" + endDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + ">=" + startShift + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        									+ "(" + START_TIME_STR + "<" + endTime + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        						retVal += ") ";  //$NON-NLS-1$
        					}
        				}
        			}
        			else //no end of the processing time interval
        			{
        				retVal += " AND ("; //$NON-NLS-1$
        				//time
        				retVal +=    "((" + START_DATE_STR + "=" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        							+ "(" + START_TIME_STR + ">=" + startTime + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        							+ "(" + START_TIME_STR + "<" + endShift + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        				retVal += " OR ";  //$NON-NLS-1$
        				//shift
        				retVal +=    "((" + START_DATE_STR + ">" + startDate + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        							+ "(" + START_TIME_STR + ">=" + startShift + ") AND " //$NON-NLS-1$ //$NON-NLS-2$
        							+ "(" + START_TIME_STR + "<" + endShift + "))";  //$NON-NLS-1$ //$NON-NLS-2$
        				retVal += ") ";  //$NON-NLS-1$
        			}
        		}
        	}
        	else //a shift over midnight -> we have to consider two shifts
        	{
        		retVal += " AND ("; //$NON-NLS-1$
                //first shift
                retVal += "((" + START_DATE_STR + "=" + startDate + ") AND ";  //$NON-NLS-1$ //$NON-NLS-2$
                // On the start day only the late part is used. It begins at whichever is later,
                // the shift start or the window start.
                if (startShift > startTime)
                {
                    retVal +=  "(" + START_TIME_STR + ">=" + startShift + "))";  //$NON-NLS-1$ //$NON-NLS-2$
                }
                else
                {
                	retVal +=  "(" + START_TIME_STR + ">=" + startTime + "))";  //$NON-NLS-1$ //$NON-NLS-2$
                }
                if (patTime.getDuration() != -1)
                {
                	// A window that starts and ends on the same day adds nothing beyond the
                	// start-day term.
                	if (startDate != endDate)
                	{
                    	retVal += " OR ";  //$NON-NLS-1$
                    	retVal += "((" + START_DATE_STR + ">" + startDate + ") AND (" + START_DATE_STR + "<" + endDate + ")" + " AND " + "(((" + START_TIME_STR + "<=" + endShift + "))";
                    	retVal += " OR ((" + START_TIME_STR + ">=" + startShift + "))))";
                    	retVal += " OR ((" + START_DATE_STR + "=" + endDate + ") AND ";
                    	// The end day keeps only its early part, which ends at the earlier of
                    	// endShift and endTime.
                    	if (endTime > endShift)
                    	{
                    		retVal += "(" + START_TIME_STR + "<" + endShift + "))";
                    	}
                    	else
                    	{
                    		retVal += "(" + START_TIME_STR + "<" + endTime + "))";
                    	}
                	}
                }
                else
                {
                	retVal += " OR ";  //$NON-NLS-1$
                	retVal += "((" + START_DATE_STR + ">" + startDate + ")" + " AND " + "(((" + START_TIME_STR + "<=" + endShift + "))";
                	retVal += " OR ((" + START_TIME_STR + ">=" + startShift + "))))";
                }
                retVal += ") ";  //$NON-NLS-1$              
        	}
        }
        return retVal;
    }

    /**
     * Reads all configuration records whose context equals "PerformanceManager".
     * All of these records will be written to the resulting properties 
     * without checking if they are used by the performance manager or not.
     * @return Properties the read set of parameters. <br>
     * <code>null</code> will be returned, if an error occurred before the properties were created.
     */
    public Properties getPmProperties() {
        Properties         pProps            = null;
        ConfigData         cdCurr            = null;
        ConfigData.ConfigDataCursor cdc      = null;
        DBConnection con=null;
        Hashtable ht = null;
        String strMethodName = "getPmProperties";
        
        ils.traceEntry(this, strMethodName);

        try {
            con = getDbConnection();
                        
            //read all records for context "PerformanceManager" from the database and write attribute and value into the properties
            ht = new Hashtable();
            ht.put(ConfigData.getColumnInfo("CONTEXT"), "PerformanceManager");
            cdc = ConfigData.getCursor(con, ht, null);
            pProps = new Properties();
            while (cdc.next()) {
	            cdCurr = cdc.getObject();
	            pProps.put(cdCurr.getAttribute(), cdCurr.getValue());
	            ils.traceMsg(this, strMethodName, "Property found: "+cdCurr.getAttribute()+" = "+cdCurr.getValue());
            }
        } catch (Exception e) {
            ils.traceException(this, strMethodName, e);
        } finally {
            // The connection is closed only after an open succeeded. Nothing was written, so no
            // commit is needed.
            if (con != null) closeDbConnection(con);
        }

        ils.traceExit(this, strMethodName);
        
    	return pProps;        
    }

    /**
     * Never returns null. A null connection, or any Throwable from the pool, becomes a
     * TPCServerException with message 4507, and the cause is attached when there is one.
     */
    private DBConnection getDbConnection() throws TPCServerException 
    {
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    	DBConnection con = null;
        Throwable t = null;
        try {
        	con = (DBConnection) ds.getPooledConnection();
        } catch (Throwable yy) { //catch throwable so that any failure is reported below
            t = yy;        	
        }
        if (con==null) {
            if (t==null) ils.traceMsg(this,"getDbConnection()","con==null"); else ils.traceException(this,"getDbConnection()",t); 
            throw new TPCServerException(MsgUtil.getMsg(4507,'E'),t);
        }
    	return con;
    }

    /**
     * Returns the total row count from a batch. Non-negative entries add their count, and -2
     * (SUCCESS_NO_INFO in JDBC) counts as one row. Other negative codes, such as -3 for a failed
     * statement, add nothing. For example, {3, -2, -3} gives 4.
     */
    private int executeBatch(DBPreparedStatement stmnt) throws SQLException
	{
        //execute the batched statements
    	int[] aiResult = stmnt.executeBatch();
    	//analyze result, -2 counts as one processed row without count information
    	int iRetVal=0; 
    	if (aiResult != null) {
	    	for (int i=0; i<aiResult.length;i ++) {
	    		if (aiResult[i]>=0)
	    			iRetVal += aiResult[i];
	    		else if (aiResult[i]==-2)
	    			iRetVal++;    			
	    	}
    	}
    	return iRetVal;
	}
    
	/**
	 * Ends the transaction before closing. The flag chooses between commit and rollback. SQL
	 * errors are only traced, never rethrown.
	 */
	private void closeDbConnection(DBConnection con, boolean bCommit) 
	{
    	if (con==null) return;
		try {
			if (bCommit) 
			{
				con.commit();
			} else {
				con.rollback();
			}
			con.close();
		} catch (SQLException s) {
			ils.traceException(this,"closeDbConnection",s);
		}
	}

	private void closeDbStatement(DBPreparedStatement stmnt)
	{
    	if (stmnt==null) return;
		try {
			stmnt.close();
		} catch (SQLException s) {
			ils.traceException(this,"closeDbStatement",s);
		}
	}

	private void closeDbResultSet(DBResultSet rs)
	{
    	if (rs==null) return;
		try {
			rs.close();
		} catch (SQLException s) {
			ils.traceException(this,"closeDbResultSet",s);
		}
	}

    // committing and closing the connection to the database and handling the exception.
    // A failed commit closes the connection and throws a TPCServerException
    // with the message from MsgUtil.
    private void commitAndCloseDbConnection(DBConnection con) 
    {
    	String m="commitAndCloseDbConnection(DBConnection)"; //$NON-NLS-1$
		try {
			// A failed commit goes to throwServerException, which closes the connection and always
			// throws. The close below therefore runs only after a successful commit.
			con.commit();
		} catch (SQLException s) {
			throwServerException(con,4511,m,"failed on commit()",s); //$NON-NLS-1$
		}
        try {
        	con.close();
        } catch (SQLException s) {
			ils.traceException(this,"closeDbConnection()",s); //$NON-NLS-1$
        }
    }

    // closing the connection to the database and handling the exception.
    private void closeDbConnection(DBConnection con) 
    {
    	String m="closeDbConnection(DBConnection)"; //$NON-NLS-1$
        try {
        	con.close();
        } catch (SQLException s) {
			ils.traceException(this,m,s);
        }
    }
    
    // closing the connection to the database, handling the exception.
    // throwing an new TPCServerException with message from MsgUtil
    private void throwServerException(DBConnection con, int msgType, String methodSignature, String failureMsg, SQLException s) 
    {
    	if (con!=null) closeDbConnection(con);
        if (s!=null) ils.traceException(this,methodSignature,s);
    	ils.traceExit(this,methodSignature,failureMsg);
        TPCMessage tm = MsgUtil.getMsg(msgType,'E');
    	throw new TPCServerException(tm,s);
    }

}
