package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.HashMap;

/**
 * <code>HistChartProcessor</code> processes a history charts data request.
 *
 */
public class HistChartProcessor
{

  /**
   * Create the hashmap for this instance of history chart processing
   * @param grr report request
   */
  public static void initLegend(GuiReportReq grr)
  {
    grr.dataObject = new HashMap();
  }

  /**
   * Add a legend prefix and suffix (if necessary), into the report requests
   * hashmap. If the legend id is one of -3, -4, -10, -11, -12 or -14,
   * then rebuild the legend skeleton.
   * @param grr <code>GuiReportReq</code> object containing request inforamtion
   * @param prefix an <code>String</code> object containing prefix text
   * @param suffix an <code>String</code> object containing suffix text
   * @param id an <code>int</code> object containing the unique legend id
   */
  public static void addLegend(GuiReportReq grr, String prefix, String suffix,
                        int id)
  {
    HashMap map = (HashMap)grr.dataObject;
    MutableInteger hashKey = new MutableInteger();
    hashKey.value = id;
    // Only the first legend registered for an id is kept; later calls with the same id are
    // ignored. The lookup key is a MutableInteger, so map lookups rely on its value-based equality
    // and hashing.
    if (map.get(hashKey) == null)
    {
      MutableInteger key = new MutableInteger(id);
      if (id == -4 ||
          id == -3 ||
          id == -10 ||
          id == -11 ||
          id == -12 ||
          id == -14)
      {
        // For these legend ids the prefix is moved behind the message text so the text reads
        // first, and the prefix is then cleared so no separator is added in front of it below.
        if (!Util.isEmpty(prefix)) // yes, move it to the end
        {
          suffix = MessageLog.getMessageNoID("STG4246L", prefix,
                                             MessageLog.getMessageNoID(
              "STG2038L"));
          prefix = null; //  so no period will preceed it
        } else
        {
          prefix = null;
          suffix = MessageLog.getMessageNoID("STG2038L");
        }
      }
      if (Util.isEmpty(prefix))
        map.put(key, suffix);
      else if (Util.isEmpty(suffix))
        map.put(key, prefix);
      else
      {
        StringBuffer buff = new StringBuffer(128);
        buff.append(prefix);
        if (grr.reportSubtype == 8 ||
            grr.reportSubtype == 10 ||
            grr.reportSubtype == 43 ||
            grr.reportSubtype == 41 ||
            grr.reportSubtype == 16)
          buff.append(" : ");
        else
          buff.append('.');
        buff.append(suffix);
        map.put(key, buff.toString());
      }
    }
  }

  /**
   * Process response from Server for a Chart request
   *
   * @param responseData response data from Server
   * @param grr {@link GuiReportReq}
   * @return an <code>Object[]</code> object containing the list of data
   */
  public Object[] processResponse(Object responseData, GuiReportReq grr)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(HistChartProcessor.class.getName(), "processResponse", "responseData, grr");
    StringBuffer buff = new StringBuffer(128);
    MutableInteger hashKey = new MutableInteger();
    String sourceName = grr.dataString;
    HashMap map = (HashMap)grr.dataObject;
    SpaceHistory[] histRows;
    if (responseData instanceof PartitionedReport) histRows = (SpaceHistory[])((PartitionedReport)responseData).prData;
    else histRows = (SpaceHistory[])responseData;
    int cnt;
    if (histRows != null)
      cnt = histRows.length;
    else
      cnt = 0;
    if (cnt == 0)
    {
      Object[] traceResult = null;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(HistChartProcessor.class.getName(), "processResponse", traceResult);
      return traceResult;
    }
    for (int i = 0; i < cnt; i++)
    {
      SpaceHistory hist = histRows[i];
      // One key object is reused for every lookup by changing its value. This works only because
      // get does not store the key.
      hashKey.value = hist.shLegendID1;
      hist.shLegend = (String)map.get(hashKey);
      if (hist.shLegendID2 != Integer.MIN_VALUE) // if suffix, add to legend
      {
        hashKey.value = hist.shLegendID2;
        String suffix = (String)map.get(hashKey);
        if (suffix == null)
          suffix = "";
        hist.shLegend = MessageLog.getMessageNoID("STG4246L",
            hist.shLegend, suffix);
      }
    }
    // Rows are sorted before the arrays are filled, so the reference line's start and end times
    // are taken from the first and last rows in sort order.
    Arrays.sort(histRows);
    int start = 0;
    int fromIndex = 0;
    // For a reference line, one slot is reserved when there is a single row and two otherwise, for
    // its start and end points. The data rows are shifted up by the same amount.
    if (grr.historyLineTitle != null) // reserve slots for the reference line
    {
      if (cnt == 1)
      {
        cnt++;
        start = 1;
      } else
      {
        cnt += 2;
        start = 2;
      }
    }
    String[] seriesL = new String[cnt];
    double[] xvalues = new double[cnt];
    double[] yvalues = new double[cnt];
    if (grr.historyLineTitle != null) // reference line start
    {
      seriesL[0] = grr.historyLineTitle;
      xvalues[0] = histRows[0].shStatisticTime;
      yvalues[0] = grr.historyLineValue;
      if (cnt > 3) // reference line end
      {
        seriesL[1] = grr.historyLineTitle;
        // cnt already includes the two reserved slots, so cnt - 3 is the index of the last sorted
        // history row. With 4 rows, cnt is 6 and index 3 is used.
        xvalues[1] = histRows[cnt - 3].shStatisticTime;
        yvalues[1] = grr.historyLineValue;
      }
    }
    for (int i = start; i < cnt; i++)
    {
      SpaceHistory hist = histRows[fromIndex];
      seriesL[i] = hist.shLegend;
      xvalues[i] = hist.shStatisticTime; // x-value
      if (grr.chartLabelType == 1)
        yvalues[i] = hist.shTotalSize * 512L; // need to convert to bytes
      else if (grr.chartLabelType == 3)
        yvalues[i] = ((double)hist.shFileCount / 10.0d);
      else
        yvalues[i] = hist.shFileCount;
      fromIndex++;
    }
    Object[] result = new Object[4];
    result[0] = sourceName;
    result[1] = seriesL;
    result[2] = xvalues;
    result[3] = yvalues;
    Object[] traceResult = result;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(HistChartProcessor.class.getName(), "processResponse", traceResult);
    return traceResult;
  } // end processResponse

} // end class HistChartProcessor
