package com.ibm.tpc.gui.perf.common.model;

import com.ibm.tpc.gui.perf.common.PerfData;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * This class generates random metric data for a unique metrics.  The 
 * results are based on the metric information passed via the constructor.
 * 
 */
public class PerformanceData 
{
    private ComponentId component = null;
    private ArrayList metrics = null;
    private Calendar calendar = null;
    private HashMap componentPerformance = new HashMap();

    /**
     * This constructor creates all the random performance metrics based on the metric
     * information.
     * 
     * @param component
     * @param metrics
     */
    public PerformanceData( ComponentId component, ArrayList metrics )
    {
        // Validate the parms
        if ( component == null )
            throw new IllegalArgumentException( "[component] argument is null." );
        
        if ( metrics == null )
            throw new IllegalArgumentException( "[metrics] is null." );

        this.component = component;
        this.metrics = metrics;
        this.calendar = Calendar.getInstance();

        this.buildComponentPerformance();
    }

    private void buildComponentPerformance()
    {
        ArrayList performanceData = null;
        IMetric	currentMetric = null;
        Short currentMetricCounterType = null;

        for ( int i = 0; i < metrics.size(); i++ )
        {
            currentMetric = (IMetric)metrics.get(i);
            performanceData = this.buildPerformanceData( currentMetric );
            // Keyed by counter type boxed as a Short, so every lookup must box a short the same
            // way or it will miss.
            currentMetricCounterType = new Short( currentMetric.getCounterType() );

            // Only add an entry if there is some data to be associated to the 
            // metric type and we have not processed this metric type before.
            // Note: more than one metric can have the same counter type.  Only the first
            //       encountered metric of this type is used by the simulator.
            if ( ( performanceData != null ) && ( this.componentPerformance.get( currentMetricCounterType ) == null ) )
                this.componentPerformance.put( currentMetricCounterType, performanceData );
        }
    }

    /**
     * Gets the most recent performance data for the metric counter types.
     * 
     * @param metricCounterTypes - Metric counter types associated to the component.
     * @return perf data whose values are null for counter types without data.
     */
    public PerfData getRecentPerfData( int[] metricCounterTypes )
    {
        if ( metricCounterTypes == null )
            throw new IllegalArgumentException( "[metricCounterTypes] is null." );
        
        Object values[] = new Object[ metricCounterTypes.length ];

        for ( int i = 0; i < metricCounterTypes.length; i++ )
            values[i] = this.getRecentValue( (short)metricCounterTypes[i] );

        // Every entry shares the construction-time calendar, so repeated calls give the same
        // timestamp and the same values.
        return( new PerfData( this.calendar, this.component, values, 60 ) );
    }

    /**
     * Gets an arraylist of PerfData objects for a specific counter type.
     * 
     * @param metricCounterType - counter type associated to a particular metric
     * @return an empty arraylist if no metric values are found for the counter type.
     */
    public ArrayList getHistoryPerfData( short metricCounterType )
    {
        // metrics is set non-null in the constructor, so this check never fires.
        if ( metrics == null )
            throw new IllegalArgumentException( "[metrics] is null." );

        ArrayList perfData = new ArrayList();
        ArrayList rawDataList = (ArrayList)this.componentPerformance.get( new Short( metricCounterType ) );
        RawData currentData = null;
        Calendar calendar = null;
        Object data = null;

        if ( ( rawDataList != null ) && ( !rawDataList.isEmpty() ) )
        {
            // Get the perf data from each raw data object
            for ( int i = 0; i < rawDataList.size(); i++ )
            {
                currentData = (RawData)rawDataList.get(i);
                calendar = currentData.getCalendar();
                data = currentData.getData();
                // One PerfData per stored point, each holding a single value, ordered newest
                // first.
                perfData.add( new PerfData( calendar, this.component, new Object[] { data }, 60  ) );
            }
        } 

        return perfData;
    }

    private Object getRecentValue( short counterType )
    {
        Object value = null;
        ArrayList rawDataList = null;

        rawDataList = (ArrayList)this.componentPerformance.get( new Short( counterType ) );
        if ( ( rawDataList != null ) && ( !rawDataList.isEmpty() ) )
            value = ((RawData)rawDataList.get(0)).getData();

        return( value );
    }

    private ArrayList buildPerformanceData( IMetric metric )
    {
        ArrayList performanceData = null;
        Object value = null;
        // Each generated point steps back from the one before, so the series walks backward from
        // construction time; the first entry is always the newest.
        Calendar tmp = this.calendar;

        // Metrics for another device type get null here, and buildComponentPerformance then skips
        // them.
        if ( this.component.getDeviceId().getDeviceType() == metric.getDeviceType() )
        {
            performanceData = new ArrayList();
            int maxPerformanceData = PmSimulator.getPerformanceDataPerComponent();

            // Build the performance data for the metric type
            for ( int i = 0; i < maxPerformanceData; i++ )
            {
                value = PerformanceData.buildSpecificValue( metric );
                // The clone keeps each RawData with its own Calendar; reusing one instance would
                // leave every point showing the final, oldest time.
                tmp = PerformanceData.buildSpecificCalendar( metric.getSummType(), (Calendar)tmp.clone() );
                performanceData.add( new RawData( tmp, value ) );
            }
        }

        return( performanceData );
    }

    private static Calendar buildSpecificCalendar( short summLevel, Calendar calendar )
    {
        // Validate the parm
        if ( calendar == null )
            throw new IllegalArgumentException( "[calendar] is null." );

        // Step the calendar back by one interval of the summarization level
        switch ( summLevel )
        {
        // Levels 0 and 1 both step one minute; a level outside 0 to 3 throws.
        case 0:
            calendar.add( Calendar.MINUTE, -1 );
            break;
            
        case 1:
            calendar.add( Calendar.MINUTE, -1 );
            break;
            
        case 2:
            // Calendar.HOUR steps back one hour, the same as HOUR_OF_DAY when adding.
            calendar.add( Calendar.HOUR, -1 );
            break;
            
        case 3:
            calendar.add( Calendar.DAY_OF_MONTH, -1 );
            break;
            
        default:
            throw new IllegalArgumentException( "[summLevel] is incorrect." );
        }

        return( calendar );
    }

    /**
     * This method returns an Object type containing a bogus value for the metric.
     * 
     * @param metric - metric whose datatype will determine the object type 
     *                 used to store the value.
     * @return values for a metric
     */
    public static Object buildSpecificValue( IMetric metric )
    {
        // Validate the parm
        if ( metric == null )
            throw new IllegalArgumentException( "[metric] is null" );

        Object value = null;
        double maxValue = 0.0;

        // Build the object based on the metric type 
        switch ( metric.getDataType() )
        {
        // Data type 4 has no case here and throws, even though PmUtilities treats 4 as a numeric
        // type.
        case 0:
            value = "Unknown";
            break;
            
        case 1:
            // The cast after adding the random offset can still pass Integer.MAX_VALUE; Java
            // saturates the cast, so the value is held at the maximum.
            maxValue = Math.min( PmSimulator.getMaxValueForMetricType( metric.getUnitType() ), (double)Integer.MAX_VALUE );
            value = new Integer( (int)( maxValue + 100 * Math.random() ) );
            break;
            
        case 2:
            maxValue = Math.min( PmSimulator.getMaxValueForMetricType( metric.getUnitType() ), (double)Short.MAX_VALUE );
            // A short cast wraps, so with a cap near Short.MAX_VALUE, e.g. 32767 + 50, the result
            // turns negative.
            value = new Short( (short)( maxValue + 100 * Math.random() ) );
            break;
            
        case 3:
            maxValue = Math.min( PmSimulator.getMaxValueForMetricType( metric.getUnitType() ), (double)Long.MAX_VALUE );
            value = new Long( (long)( maxValue + 100 * Math.random() ) );
            break;
 
        case 5:
            maxValue = PmSimulator.getMaxValueForMetricType( metric.getUnitType() );
            value = new Double( maxValue + 100 * Math.random() );
            break;
            
        case 6:
            maxValue = PmSimulator.getMaxValueForMetricType( metric.getUnitType() );
            value = String.valueOf( maxValue + 100 * Math.random() );
            break;
          
        default:
            throw new IllegalArgumentException( "Metric data type is incorrect." );
        }

        return( value );
    }
}
