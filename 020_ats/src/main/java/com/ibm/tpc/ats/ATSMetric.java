/*
 * Holds one metric's hourly values for a component as a JFreeChart TimeSeries, together with the
 * display settings passed in: chart type, tabular flag and detail. The constructor fills each hour
 * from startDate through startDate plus duration with 0.0, so later updates land on hours that
 * already exist and the summaries see a series with no gaps. Average, Max and Min scan those
 * items, and Average rounds its result to the metric's precision through round.
 */
package com.ibm.tpc.ats;

import com.ibm.tpc.perf.api.IMetric;

import java.util.Calendar;
import java.util.List;

import org.jfree.data.time.Hour;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesDataItem;

/**
 * This is a class to specifically hold data in a time series format
 * for a specific component and resource.
 */

public class ATSMetric
{
    String abbrevName;
    String name;
    String chartType;
    boolean tabular;
    String detail;
    IMetric im;
    TimeSeries ts;

    /**
     * duration is in seconds, and tabular must be non-null; only the exact string "T" sets the
     * flag.
     */
    public ATSMetric(IMetric im, String detail, String chartType, String tabular, String dispName, Calendar startDate, long duration)
    {
        this.abbrevName = im.getAbbrevName();
        this.name = im.getName();
        this.chartType = chartType;
        this.detail = detail;
        if (tabular.equals("T"))
            this.tabular = true;
        else
            this.tabular = false;

        this.im = im;	
        this.ts= new TimeSeries(this.name, Hour.class );

        /* Create the full time series with all possible hours */
        long hours = duration / 3600;
        // Cloned so that stepping through the hours does not move the caller's startDate.
        Calendar date = (Calendar)startDate.clone();

        // The bound is inclusive, so hours+1 slots are made: 7200 s gives hours 2 and entries at
        // start, start+1h and start+2h, while 5400 s gives hours 1 and two entries.
        for ( int i = 0; i <= hours; i++ )
        {        
            int hour = date.get(Calendar.HOUR_OF_DAY);
            int day = date.get(Calendar.DAY_OF_MONTH);
            // Calendar months are zero-based, while Hour expects 1 to 12.
            int month = date.get(Calendar.MONTH)+1;
            int year = date.get(Calendar.YEAR);

            Hour m_hour = new Hour( hour, day, month, year );
            // addOrUpdate overwrites an existing entry for the same hour instead of adding a
            // second one.
            ts.addOrUpdate( m_hour, (Number)0.0 );

            date.add( Calendar.HOUR_OF_DAY, 1 );
        }    
    }

    /**
     * Divides the sum by the item count, counting the zero-filled hours, then rounds to
     * im.getPrecision() places; on an empty series 0.0/0 is NaN, which Math.round turns into 0, so
     * 0.0 is returned.
     */
    public Double Average() 
    {
        List items = ts.getItems();
        double sum = 0.0;
        int i = 0;;
        for (i = 0; i < items.size(); i++)
        {
            TimeSeriesDataItem item = (TimeSeriesDataItem)items.get(i);
            Number val = item.getValue();
            sum += val.doubleValue();
        }
        Double D = new Double(sum/i);
        return new Double(round(D.doubleValue(), im.getPrecision()));
    }

    /**
     * The first flag seeds max from the first item, so all-negative data still works; an empty
     * series returns 0.0.
     */
    public Double Max() 
    {
        List items = ts.getItems();
        double max = 0.0;
        boolean first = true;
        for (int i = 0; i < items.size(); i++)
        {
            TimeSeriesDataItem item = (TimeSeriesDataItem)items.get(i);
            Number val = item.getValue();
            if (first || (val.doubleValue() > max))
            { 
                max = val.doubleValue();
                first = false;
            }
        }
        return new Double(max);
    }

    /**
     * Mirrors Max, seeding from the first item, and returns 0.0 for an empty series.
     */
    public Double Min() 
    {
        List items = ts.getItems();
        double min = 0.0;
        boolean first = true;
        for (int i = 0; i < items.size(); i++)
        {
            TimeSeriesDataItem item = (TimeSeriesDataItem)items.get(i);
            Number val = item.getValue();
            if (first || (val.doubleValue() < min))
            { 
                min = val.doubleValue();
                first = false;
            }
        }
        return new Double(min);
    }

    /* 
     * Rounding to the given number of decimal places 
     */
    public double round(double value, int decimalPlace)
    {
        // Example: round(3.14159, 2) scales by 100 to 314.159, Math.round gives 314, and dividing
        // returns 3.14; zero or negative decimalPlace keeps the factor at 1.
        double power_of_ten = 1;
        while (decimalPlace-- > 0)
            power_of_ten *= 10.0;
        return Math.round(value * power_of_ten)/power_of_ten;
    }
}
