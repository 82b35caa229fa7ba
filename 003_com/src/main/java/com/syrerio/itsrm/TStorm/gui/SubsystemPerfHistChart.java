/*
 * Plots performance history for a subsystem from a partitioned report that may arrive in several
 * parts. In interactive mode handleResponse collects each part's data in order, shows a progress
 * dialog while more parts are due, and once the last part arrives or a DISPLAY action fires,
 * merges all parts into one PerfReport. displayChart passes that merged report through
 * processResponse, which asks the shared processor for source name, series labels and x/y arrays,
 * then formats and adds the chart. In batch mode handleResponse skips the partition handling and
 * only formats the chart data.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.perf.api.IPerfData;
import com.klg.jclass.chart.JCLabelGenerator;
import com.syrerio.itsrm.TStorm.common.HistoryChartProgressDialog;
import com.syrerio.itsrm.TStorm.common.SubsystemPerfHistChartProcessor;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

/*
 * This class plots history data.
 * It extends the HistoryChart base class.
 */
public class SubsystemPerfHistChart extends HistoryChart
{ 
    /**
     * One processor shared by all instances, created lazily by whichever static or instance method
     * needs it first.
     */
    private static SubsystemPerfHistChartProcessor histChartProcessor = null;
    
    /**
     * Holds one entry per received partition, in arrival order; it is reset only when partition 0
     * arrives.
     */
    private ArrayList cachedPerfData = null;

    private HistoryChartProgressDialog progressDialog = null;

    private PartitionedReport partition = null;
    
    private static final JCLabelGenerator xLabelGenerator = new JCLabelGenerator()
            {
                DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
                DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT);
                
                // The x value is read as milliseconds since the epoch and shown as a medium date,
                // a space and a short time.
                public Object makeLabel(double value, int precision)
                {
                    StringBuffer buff = new StringBuffer();
                    Date date = new Date((long) value);
                    buff.append(df.format(date));
                    buff.append(" ");
                    buff.append(tf.format(date));
                    return buff;
                }
                
            };
            
    /**
     * Creates the shared processor if absent, although the legend call itself goes through the
     * class, not the instance.
     */
    public static void initLegend(GuiReportReq grr)
    {
        if (histChartProcessor == null)
        {
            histChartProcessor = new SubsystemPerfHistChartProcessor();
        }
        SubsystemPerfHistChartProcessor.initLegend(grr);
    }
      
    public static void addLegend(GuiReportReq grr, String componentName, String componentKey)
    {
        if (histChartProcessor == null)
        {
            histChartProcessor = new SubsystemPerfHistChartProcessor();
        }
        SubsystemPerfHistChartProcessor.addLegend(grr, componentName, componentKey);
    }
    
    @Override
    protected boolean processResponse(Object response, GuiReportReq grr)
    {

        // The processor needs a HashMap in the request's dataObject; anything else means no chart
        // can be drawn.
        if (grr.dataObject == null || ! (grr.dataObject instanceof HashMap) )
        {
            return false;
        }
        if (histChartProcessor == null)
        {
            histChartProcessor = new SubsystemPerfHistChartProcessor();
        }
        
        PerfReport report = (PerfReport)response;
        if (report.message != null && ! getBatch())
        {
            GuiMain.displayException(report.message);
        }
        // Statuses above 4 are treated as failures, after any message has been shown in
        // interactive mode.
        if (report.status > 4)
        {
            return false;
        }
        Object responseData = report.data;
        
        // The result, when not null, holds the source name, the series labels, the x values and
        // the y values, in that order.
        Object arrays[] = histChartProcessor.processResponse(responseData, grr);
        // No data clears all series and, in interactive mode, disables file export so an empty
        // chart cannot be exported.
        if (arrays == null)
        {
            seriesL = new String[0];
            xvalues = new double[0];
            yvalues = new double[0];
            if (! getBatch())
            {
                GuiMain.fileExport.setEnabled(false);
                GuiMain.fileExport.setToolTipText(null);
            }
            return false;
        }

        sourceName = (String)arrays[0];

        seriesL = (String[]) arrays[1];
        xvalues = (double[]) arrays[2];
        yvalues = (double[]) arrays[3];
        adjustTimeInSeconds(xvalues);
        // Negative readings are replaced by holeValue, so they show as gaps instead of being
        // plotted.
        for (int i = 0; i < yvalues.length; i++)
        {
            if (yvalues[i] < 0)
            {
                yvalues[i] = holeValue;
            }
        }
        return true;
    }

    @Override
    public JCLabelGenerator getXLabelGenerator()
    {
        return xLabelGenerator;
    }
    
    @Override
    public void handleResponse(short status, Response response)
    {
        // In interactive mode a failed panel setup stops handling of this response.
        if (! getBatch() && ! initPanel(status, response))
        {
            return;
        }
        initSettings();
        if (! getBatch())
        {
            partition = (PartitionedReport)response.responseData; 
            PerfReport report = (PerfReport)partition.prData;
            // Partition 0 starts a new collection; later partitions rely on the list and dialog it
            // created.
            if (partition.prPartition == 0)
            {
                cachedPerfData = new ArrayList();
                // The progress dialog is shown only when more parts follow, and is shown later on
                // the Swing event thread.
                if (! partition.prLastPart)
                {
                    progressDialog = new HistoryChartProgressDialog(this, partition);
                    progressDialog.pack();
                    GuiUtil.centerDialog(progressDialog);
                    Runnable runnable = new Runnable()
                    {
                        public void run()
                        {
                            progressDialog.show();
                        }
                    };
                    SwingUtilities.invokeLater(runnable);
                }
            }
            else
            {
                // Partition numbers count from 0, so partition 2 is reported to the user as part
                // 3.
                Object [] args = {Integer.toString(partition.prPartition + 1)};
                progressDialog.setProgressString(MessageLog.getMessageNoID("STG8803L", args));  //$NON-NLS-1$
            }
            // Each part's data is cached before the last-part check, so the final part is included
            // when the chart is built.
            cachedPerfData.add(report.data);
            if (partition.prLastPart == true)
            {
                displayChart();
            }
        }
        else
        {
            formatChartData();
        }
    }

    /**
     * Concatenates the IPerfData arrays of all parts in order into one report with status 0 and no
     * message; for example, parts of 3 and 2 items give one array of 5.
     */
    private PerfReport buildAggregateResponse(ArrayList cachedPerfData)
    {
        PerfReport fabricatedReport = new PerfReport();
        fabricatedReport.message = null;
        fabricatedReport.status = 0;

        ArrayList temp = new ArrayList();
        for (int part = 0; part < cachedPerfData.size(); part++)
        {
            List l = Arrays.asList((IPerfData[])cachedPerfData.get(part));
            temp.addAll(l);
        }
        fabricatedReport.data = (IPerfData[])temp.toArray(new IPerfData[temp.size()]);
        
        return fabricatedReport;
    }
    
    /**
     * Requires the progress dialog to exist, which holds only if partition 0 was not also the last
     * part.
     */
    public void partitionsReceived()
    {
        progressDialog.dispose();
        displayChart();
    }
    
    public void appendPartition(Object part)
    {
        cachedPerfData.add(part);
    }

    public void displayChart()
    {
        PerfReport fabricatedReport = buildAggregateResponse(cachedPerfData);
        // The merged report goes through the same path as a single response, so empty data or a
        // bad request ends in displayError.
        if (! processResponse(fabricatedReport, getReportReq()))
        {
            displayError();
            return;
        }
        formatChartData();
        if (! getBatch())
        {
            addChart();
        }
        
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        String actionCommand = e.getActionCommand();
        
        // A DISPLAY command is checked before the button sources and closes the progress dialog
        // before drawing.
        if (actionCommand.equals("DISPLAY"))  //$NON-NLS-1$
        {
            partitionsReceived();
        }
        else if (e.getSource() == getGenerateButton()) 
        {
            generateAction();
        }
        else if (e.getSource() == getLimitBox())
        {
            limitAction();
        }
        else if (e.getSource() == getPrevButton())
        {
            prevAction();
        }
        else if (e.getSource() == getNextButton())
        {
            nextAction();
        }
        else if (e.getSource() == getTrendButton())
        {
            trendAction();
        }
    }
    
}
