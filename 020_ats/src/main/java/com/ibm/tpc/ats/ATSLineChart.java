/*
 * Builds a JFreeChart time-series line chart. Callers add TimeSeries to one shared collection and
 * set the title, units and subtitle, then call createChart. createChart reads those fields at that
 * moment and stores the finished chart in linechart.
 */
package com.ibm.tpc.ats;

import java.awt.Color;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RectangleInsets;

/**
 * This class is an example of how to use the JFreeChart code to create a Line Chart.
 */

public class ATSLineChart
{
    /**
     * Null until createChart runs, then holds the chart built by the most recent call.
     */
    JFreeChart linechart = null;
    TimeSeriesCollection dataset = null;
    String units = null;
    String title = null;
    TextTitle subtitle = null;

    /**
     * Starts with an empty collection, and series are added later through addTimeSeries; the
     * y-axis label comes from the units field, which setUnits sets.
     */
    ATSLineChart(String units)
    {
        dataset = new TimeSeriesCollection();
    }

    ATSLineChart(TimeSeries ts, String units)
    {
        dataset = new TimeSeriesCollection();
        dataset.addSeries(ts);
    }

    void addTimeSeries(TimeSeries ts)
    {
        dataset.addSeries(ts);
    }

    void setTitle(String title)
    {
        this.title = title;
    }

    void setUnits(String units)
    {
        this.units = units;
    }

    /**
     * Wraps the text in a TextTitle now, and createChart later appends it to the chart's
     * subtitles.
     */
    void setSubTitle(String subtitle)
    {
        this.subtitle = new TextTitle(subtitle);
    }

    /**
     * Reads title, units, dataset and subtitle at call time, so setters called afterwards have no
     * effect until createChart is called again.
     */
    void createChart() {

        JFreeChart chart = ChartFactory.createTimeSeriesChart(
                title,                  // title
                "Time",                 // x-axis label
                units,                  // y-axis label
                dataset,                // data
                true,                   // create legend?
                false,                  // generate tooltips?
                false                   // generate URLs?
        );

        // Appending to the factory's own list keeps the entries it already added, such as the
        // legend, ahead of the new subtitle.
        List subtitles = chart.getSubtitles();
        subtitles.add(subtitle);
        chart.setSubtitles(subtitles);

        chart.setBackgroundPaint(Color.white);

        XYPlot plot = (XYPlot) chart.getPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setRangeGridlinePaint(Color.white);
        plot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));

        // Pinning the lower bound at zero keeps the y-axis starting at 0 instead of fitting it to
        // the smallest data value.
        NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        rangeAxis.setLowerBound(0D);

        XYItemRenderer r = plot.getRenderer();
        // Turning base shapes off draws only the lines, with no marker at each data point; any
        // other renderer type is left unchanged.
        if (r instanceof XYLineAndShapeRenderer)
        {
            XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) r;
            renderer.setBaseShapesVisible(false);
        }

        linechart = chart;

    }

}
