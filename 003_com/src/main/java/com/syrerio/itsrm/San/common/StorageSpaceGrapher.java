/*
 * Builds space-history charts from selected RespStorageSpace rows. getChartType chooses a message
 * key from grr.histSubtype, stores it in title and returns its message text. processBatch passes
 * that key to createHistory, which builds a new history request holding the distinct selected
 * resource ids and their legends. That request is then handed to SpaceHistChart.batch, so
 * getChartType must run before processBatch.
 */
package com.syrerio.itsrm.San.common;

import com.syrerio.itsrm.San.server.guireq.RespStorageSpace;
import com.syrerio.itsrm.TStorm.common.Grapher;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;
import java.util.Map;

public class StorageSpaceGrapher extends Grapher
{ 
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5608-VC3\n" +
  "(C)Copyright Example Corp. 2008 All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication \n" +
  "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Message key set by getChartType and read by processBatch; it stays null until getChartType
   * runs.
   */
  String title;

  public static final String FREE_HIST = "STG5105L";
  public static final String USED_HIST = "STG5107L";
  public static final String CAPACITY_HIST = "STG5109L";

  public StorageSpaceGrapher()
  {
  }

  public String getChartType( GuiReportReq grr, ReportDataAdjuster pAdjuster )
  { 
    title = getTitle(grr);
    return MessageLog.getMessageNoID( title );
  }
  
  public static String getTitle(GuiReportReq grr)
  {
    String aTitle = "";
    // Subtypes 1, 3 and 5 map to the free, used and capacity keys. Any other value gives an empty
    // string, whose message text getChartType then returns.
    if (grr.histSubtype == 1)
      aTitle = FREE_HIST;
    else if (grr.histSubtype == 3)
      aTitle = USED_HIST;
    else if (grr.histSubtype == 5)
      aTitle = CAPACITY_HIST;
    return aTitle;
       
  }

  public int graphsPerPage( GuiReportReq grr )
  {
    return 2;
  } 

  public TJCStormChart processBatch( GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
      GuiChartSettingsReq gcsr )
  {
    // Passes no response and false, so the chart is built through the two-argument batch call.
    return processBatch( grr, pData, rows, pAdjuster, gcsr, null, false );
  }

  public TJCStormChart processBatch( GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
      GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer )
  {
    TJCStormChart chart = null;
    // A null or empty title matches neither FREE_HIST nor USED_HIST in createHistory, and so
    // yields the capacity history.
    GuiReportReq newGrr = createHistory(grr, pData, rows, title);
    if(isReportOnServer) {
      chart = (TJCStormChart) new SpaceHistChart().batch( newGrr, gcsr, graphResponse, isReportOnServer );
    } else {
      chart = (TJCStormChart) new SpaceHistChart().batch( newGrr, gcsr );
    }
    return chart;
  }
 
  public GuiReportReq createHistory(GuiReportReq grr, Object[] pData, int[] rows, String actionCommand)
  {
    
    // Subtypes 13, 11 and 145 are keyed by the row's id and labelled with creator and name. All
    // other subtypes use the filesystem id, computer and path.
    boolean isGroup = (grr.reportSubtype == 13)
                      || (grr.reportSubtype == 11)
                      || (grr.reportSubtype == 145);
    RespStorageSpace[] data = (RespStorageSpace[])pData;
    GuiReportReq newGrr = new GuiReportReq();
    newGrr.reportType = 30;
    newGrr.reportSubtype = 28;
    newGrr.reportSubtypeOrig = grr.reportSubtype;
    newGrr.chartLabelType = 1;
    newGrr.grrID1 = -1;
    newGrr.idSubtype = -1;
    SpaceHistChart.initLegend( newGrr );
    int length = 0;
    // One key object is probed per row, and a new one is allocated only after the old one is
    // stored, so keys in the map are never mutated. If the map matches keys by value, selected ids
    // 7, 9, 7 leave length 2, with the rows for 7 and 9.
    MutableInteger key = new MutableInteger();
   
    // keep only the first row for each distinct id
    Map map = new HashMap();
    // Sized for the case of no duplicates; only the first length entries are filled and read
    // below.
    RespStorageSpace[] array = new RespStorageSpace[rows.length];
    for(int i=0; i<rows.length; i++)
    {
     
      RespStorageSpace structure = data[rows[i]];
      int fsID;
      if (isGroup)
        fsID = structure.id;
      else
        fsID = structure.rssFilesystemID;
      key.value = fsID;
      if(map.get(key) == null)
      {
        map.put(key, key );
        key = new MutableInteger();
        array[length] = structure;
        length++;
      }
    }

    // Resource ids and legend entries are added in the same order, so entry i of each describes
    // the same row.
    newGrr.selectedResources = new int[length];
    for(int i=0; i<length;i++)
    {
      RespStorageSpace structure = array[i];
      int fsID;
      if (isGroup)
        fsID = structure.id;
      else
        fsID = structure.rssFilesystemID;
      
      newGrr.selectedResources[i] = fsID;
      if (isGroup)
        SpaceHistChart.addLegend( newGrr, structure.rssCreator, structure.getName(), fsID );
      else
        SpaceHistChart.addLegend( newGrr, structure.rssComputer, structure.rssFSLVPath, fsID );

    }

    // Compares with the message key ignoring case. Any other action command, including null, falls
    // through to the capacity history, subtype 5.
    if(FREE_HIST.equalsIgnoreCase(actionCommand))
    {
      newGrr.histSubtype = 1;
      newGrr.historyTitle = "STG5111L";
    }
    else if (USED_HIST.equalsIgnoreCase(actionCommand))
    {
      newGrr.histSubtype = 3;
      newGrr.historyTitle = "STG1278T";
    } 
    else {
      newGrr.histSubtype = 5;
      newGrr.historyTitle = "STG5113L";
    }
    return newGrr;
  }  
}
