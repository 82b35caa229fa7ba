package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SubsystemPerfHistChartProcessor extends HistChartProcessor
{
   public static final String ORDER = "order";
   public static final String METRIC = "metric";
   public static final String COMPONENT = "component";
   
   /**
    * The first name stored for a key is kept, and later calls with the same key leave it
    * unchanged. grr.dataObject must be a HashMap.
    */
   public static void addLegend(GuiReportReq grr, String componentName, String componentKey){
      HashMap map = (HashMap) grr.dataObject;
      Object value = map.get(componentKey);//Check if it is already there
      if(value==null){
         //component name might occur more than once
         //So populate legendmap with server key
         //XML Generator will replace it in the final XML
         map.put(componentKey, componentName);
      }
   }
	
   @Override
   public Object[] processResponse(Object responseData, GuiReportReq grr)
	{
       String sourceName = grr.dataString;
       HashMap legendMap = (HashMap) grr.dataObject;
       HashMap selectedComp = new HashMap();
       
       if(grr.selectedComponents != null)
       {
    	   for(int j=0; j<grr.selectedComponents.length; j++)
       	   {
	           selectedComp.put(grr.selectedComponents[j].getCompKey(), grr.selectedComponents[j]);
       	   }
       }
       
       // With no ORDER entry, ordering defaults to metric first. Any value other than METRIC
       // switches to component first.
       boolean orderByMetric = true;
       if(legendMap.get(ORDER)!=null){
 	      orderByMetric =  ((String)legendMap.get(ORDER)).equals(METRIC);
       }
       
       IPerfData[] pd = (IPerfData[]) responseData;
       // A null response and an empty result both return null, so the caller can build its
       // placeholder output.
       if(pd == null){
    	   //return null and let the AbstractProcessor take care of dummy XML creation  
    	   Object [] resultData = null;
    	   return resultData;
       }
       
       //the orderByMetric value specifies the order in which data
       //series will be sorted in the chart
       IMetric [] metrics = MetricsManager.getMetricsForCounterTypes(grr.selectedMetrics, grr.reportSubtypeOrig);
       MetricHistory[] histRows = getMetricHistory(pd, metrics, orderByMetric, selectedComp);
       
       int cnt;
       // A null history means some value could not be read as a number, and it is handled the same
       // way as no rows.
       if (histRows != null)
       {
          cnt = histRows.length;
       }
       else
       {
           cnt = 0;
       }
       
       if(cnt == 0){
    	   //return null and let the AbstractProcessor take care of dummy XML creation  
    	   Object [] resultData = null;
    	   return resultData;
       }
       
       //Add legend to MetricHistory objects before they are sorted below.
       for(int i=0;i<cnt;i++){
    	   MetricHistory hist = histRows[i];
    	   // The legend must be set before the sort, since sorting may depend on it. A legendId
    	   // with no entry in the legend map leaves the legend null.
    	   hist.legend = (String)legendMap.get(hist.legendId);
       }
       
       // The sort relies on MetricHistory's natural ordering, so the series order in the chart
       // follows whatever compareTo compares.
       Arrays.sort(histRows);
       
       String []  seriesL = new String[cnt];   
       double [] xvalues = new double[cnt]; 
       double [] yvalues = new double[cnt]; 
       
       for(int i=0;i<cnt;i++){
    	   MetricHistory hist = histRows[i];
    	   seriesL[i] = hist.legend;
           xvalues[i] = hist.metricTime;
           yvalues[i] = hist.metricValue;
       }
      
       // The layout is fixed: the source name, then the legends, x values and y values, all of
       // length cnt and matched by index.
       Object [] result = new Object[4];
       result[0] = sourceName;
       result[1] = seriesL;
       result[2] = xvalues;
       result[3] = yvalues;
             
       return result;
	}
   
   /**
    * 
    * @param histData Array of IPerfData rows each one of which represents one observation
    * of a metric value 
    * @param unitType unit type of the metric
    * @return An array of MetricHistory objects built from the first column value,
    * or null if a value is missing or not numeric
    */
   private MetricHistory[] getMetricHistory(IPerfData [] histData, short unitType){
	   
	    int noOfRows = histData.length;
	    ArrayList tempData = new ArrayList();
	    
	    
	    //Create one MetricHistory object per entry
	    for ( int idx =0 ; idx < noOfRows; idx++){
	    	IPerfData pdSample = histData[idx];
	    	
	    	MetricHistory mh = new MetricHistory();
	    	String key = null;
	    	ComponentId compId = pdSample.getComponentId();
	    	key = PmUtilities.getUniqueComponentId(compId);
	    	
	    	// The time is in epoch milliseconds, so it becomes the chart's x value once widened to
	    	// double.
	    	long timeStamp =  pdSample.getTimestamp().getTimeInMillis();	
	    	
	    	Object [] data = pdSample.getColumnValues();
	    	// Only the first column is read, and it is used as is, without normalization.
	    	Object normalizedData = data[0];
			try{
				Number n = (Number) normalizedData;
				double dataPoint = n.doubleValue();
				
				mh.legendId = key;
				mh.metricTime = timeStamp;
		        mh.metricValue = dataPoint;

		        tempData.add(mh);
			}
			catch(ClassCastException ce)
			{
				 //let AbstractProcessor take care of XML creation
				 return null;
			}
		    catch (NullPointerException ne){
		    	//let AbstractProcessor take care of XML creation
		    	return null;
		    }
	    }
	    
	    MetricHistory [] resultData = (MetricHistory [] )tempData.toArray(new MetricHistory[0]);
	    return resultData;
	}
   
   /**
    * 
    * @param histData Array of IPerfData rows each one of which represents one observation
    * of a metric value 
    * @param metric IMetric definition for Column IDs encountered in histData
    * @return An array of MetricHistory objects, normalized and ordered by 
    * requested order
    */
   private MetricHistory[] getMetricHistory(IPerfData [] histData, IMetric metric){
	   
	    int noOfRows = histData.length;
	    ArrayList tempData = new ArrayList();
	    
	    
	    //Create one MetricHistory object per entry
	    for ( int idx =0 ; idx < noOfRows; idx++){
	    	IPerfData pdSample = histData[idx];
	    	
	    	MetricHistory mh = new MetricHistory();
	    	String key = null;
	    	ComponentId compId = pdSample.getComponentId();
	    	key = PmUtilities.getUniqueComponentId(compId);
	    	
	    	long timeStamp =  pdSample.getTimestamp().getTimeInMillis();	
	    	
	    	Object [] data = pdSample.getColumnValues();
			//all columns normalized
	    	Object normalizedData = PmUtilities.normalizeColValue(data[0], metric);
			try{
				Number n = (Number) normalizedData;
				double dataPoint = n.doubleValue();
				
				//all columns normalized 
				mh.legendId = key;
				mh.metricTime = timeStamp;
		        mh.metricValue = dataPoint;

		        tempData.add(mh);
			}
			catch(ClassCastException ce)
			{
				 //let AbstractProcessor take care of XML creation
				 return null;
			}
		    catch (NullPointerException ne){
		    	//let AbstractProcessor take care of XML creation
		    	return null;
		    }
	    }
	    
	    MetricHistory [] resultData = (MetricHistory [] )tempData.toArray(new MetricHistory[0]);
	    return resultData;
	}
   /**
    * 
    * @param histData Array of IPerfData rows each one of which represents one observation
    * of a metric value 
    * @param metrics Array of IMetric classes for Column IDs encountered in histData
    * @param orderByMetric Controls sorting order of the returned data
    * @return An array of MetricHistory objects, normalized and ordered by 
    * requested order
    */
   private MetricHistory[] getMetricHistory(IPerfData [] histData, IMetric [] metrics, boolean orderByMetric, HashMap compMap){
	   
	    int noOfRows = histData.length;
	    ArrayList tempData = new ArrayList();
	    
	    //Create one MetricHistory object for each value of
	    //metric a component has collected at one time stamp
	    for ( int idx1 =0 ; idx1 < noOfRows; idx1++){
	    	
	    	IPerfData pdSample = histData[idx1];
	    	String key = null;
	    	
	    	ComponentId compId = pdSample.getComponentId();
	    	
	    	// Rows whose component key was not selected are skipped. A null or empty
	    	// selectedComponents leaves the map empty, so every row is dropped and the caller
	    	// returns null.
	    	ComponentId tmpComp = (ComponentId) compMap.get(compId.getCompKey());
	    	
	    	if(tmpComp!=null){	    	
		    	long timeStamp =  pdSample.getTimestamp().getTimeInMillis();	
		    	
		    	Object[] data = pdSample.getColumnValues();
		    	
		    	for(int idx2 =0; idx2 < data.length; idx2++){
		    		MetricHistory mh = new MetricHistory();
		    		//each metric column normalized with given metric unit type
		    		Object normalizedData = PmUtilities.normalizeColValue(data[idx2], metrics[idx2]);
					
		    		// The prefix decides the sort key. With metric first, all series of one metric
		    		// sit together; with the component id first, all metrics of one component sit
		    		// together.
		    		if(orderByMetric){
		    			key = metrics[idx2].getName() + PmUtilities.getUniqueComponentId(compId);
		    		}
		    		else {
		    			key = PmUtilities.getUniqueComponentId(compId) + metrics[idx2].getName();
		    		}
		      
		    		// One value that is null or not a Number discards the whole result, not just
		    		// that point, so the caller returns null.
		    		try{
		    			Number n = (Number) normalizedData;
		    			double dataPoint = n.doubleValue();
		
		    			//all columns normalized 
		    			mh.legendId = key;
		    			mh.metricTime = timeStamp;
		    			mh.metricValue = dataPoint;
		
		    			tempData.add(mh);
		    		}
		    		catch(ClassCastException ce)
		    		{
		    			//let AbstractProcessor take care of XML creation
		    			return null;
		    		}
		    		catch (NullPointerException ne){
		    			//let AbstractProcessor take care of XML creation
		    			return null;
		    		}
		      
            }
	    	}
      }//for..idx1
	   
      MetricHistory [] resultData = (MetricHistory [] ) tempData.toArray(new MetricHistory[0]);
      return resultData;
	   
   }//end of method
}
