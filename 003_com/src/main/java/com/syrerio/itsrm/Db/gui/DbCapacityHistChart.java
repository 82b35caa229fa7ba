/*
 * Builds the data for a capacity history chart from SpaceHistory rows. Before the request is sent,
 * initLegend puts an empty map in the request's dataObject and addLegend adds one legend text per
 * ID. processResponse reads that map to label each row, sorts the rows, and fills the series, x
 * and y arrays. The static buffer and lookup key are scratch objects shared across all calls.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.gui.HistoryChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.HashMap;

public class DbCapacityHistChart extends HistoryChart {
	
	private static StringBuffer buffer = new StringBuffer(128);
	private static MutableInteger hashKey = new MutableInteger();
	
	public static void initLegend(GuiReportReq grr) {
		grr.dataObject = new HashMap();
	}
	
	public static void addLegend(GuiReportReq grr, String instance, String db, int id) {
		HashMap map = (HashMap) grr.dataObject;
		
		// The shared key is used only for the lookup; a new key object is stored, so later reuse
		// of hashKey cannot change keys already in the map. When an ID already has a legend, the
		// first text is kept and the later call is ignored.
		hashKey.value = id;
		if (map.get(hashKey) == null) {
			MutableInteger key = new MutableInteger(id);
			
			// These six IDs drop the instance and use one fixed label as the database text.
			if (id == -3 || 
				id == -4 || 
				id == -10 ||
				id == -11 || 
			    id == -12 || 
			    id == -14) {
				instance = null;
				db = MessageLog.getMessageNoID("STG2038L");
			}
			
			// Example: instance "inst1" with database "sales" gives "inst1.sales"; if either part
			// is empty, only the other part is used.
			if (Util.isEmpty(instance)) {
				map.put(key, db);
			}
			else if (Util.isEmpty(db)) {
				map.put(key, instance);
			}
			else {
				// When both the instance and the database are present, the legend shows the
				// instance followed by the database name.
				buffer.setLength(0);
				buffer.append(instance);
				buffer.append('.');
				buffer.append(db);
				map.put(key, buffer.toString());
			}
		}
	}
	
	/**
	 * Returns false when the legend map is missing or there are no rows; otherwise it fills the
	 * chart arrays and returns true.
	 */
	@Override
	protected boolean processResponse(Object data, GuiReportReq grr) {
		
        // An invalid dataObject is logged and the response is not processed.
        if (grr.dataObject == null || (! (grr.dataObject instanceof HashMap))) {
            MessageLog.logMessage("STG4116E");
            return false;
        }		
        
        sourceName = grr.dataString;
        
        HashMap legendMap = (HashMap) grr.dataObject;
        
        SpaceHistory[] histRows = null;
        
        // A partitioned report carries its rows in prData; any other response is taken to be the
        // row array itself.
        if (data instanceof PartitionedReport) {
        	histRows = (SpaceHistory[]) ((PartitionedReport) data).prData;
        }
        else {
            histRows = (SpaceHistory[]) data;
        }
        
        int cnt = (histRows != null) ? histRows.length : 0;
        
        if (cnt == 0) {
            return false;
        }
        
        // A local key that shadows the static one.
        MutableInteger hashKey = new MutableInteger();
        
        for (int i = 0; i < cnt; i++) {
        	SpaceHistory hist = histRows[i];
        	 
			hashKey.value = hist.shLegendID1;
			hist.shLegend = (String) legendMap.get(hashKey);
        	
			// Integer.MIN_VALUE marks a row with no second ID; otherwise the legend becomes "first
			// on second", such as "inst1.sales on inst2".
			if (hist.shLegendID2 != Integer.MIN_VALUE) {
				buffer.setLength(0);
				buffer.append(hist.shLegend);
				buffer.append(" on ");
				hashKey.value = hist.shLegendID2;
				buffer.append((String) legendMap.get(hashKey));
				hist.shLegend = buffer.toString();
			}
        }

 		// Rows are sorted by SpaceHistory's own ordering after their legends are set, so the
 		// series arrays follow that order.
 		Arrays.sort(histRows);
 		
        seriesL = new String[cnt];
        xvalues = new double[cnt];
        yvalues = new double[cnt];
        
        for (int i = 0; i < cnt; i++) {
            SpaceHistory hist = histRows[i];
            seriesL[i] = hist.shLegend;
            xvalues[i] = hist.shStatisticTime;
            
            // Label type 1 plots bytes, for example 4 blocks times 512 gives 2048. Type 3 divides
            // the file count by 10, so 25 gives 2.5. Any other type plots the raw file count.
            if (grr.chartLabelType == 1) {
                // size is stored in 512-byte blocks
                yvalues[i] = hist.shTotalSize * 512L;
            }
            else if (grr.chartLabelType == 3) {
            	yvalues[i] = hist.shFileCount / 10.0;
            }
            else {
                yvalues[i] = hist.shFileCount;
            }
        }
        
        return true;
   }

}
