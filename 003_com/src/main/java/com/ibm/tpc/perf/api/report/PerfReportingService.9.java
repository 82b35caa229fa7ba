package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.IPerfFuncData;
import com.ibm.tpc.perf.api.PerfFuncColumn;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.stats.PdGenericData;
import com.ibm.tpc.perf.stats.PdPerfDataIterator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PerfReportingService implements IPerfReportingService, PmConstants {
	private ILoggingService ils;
	private IMetaDataService imds;
	private IConfigDataService icds;
	private QueryState queryState;
	
  private class QueryState {
    
    private PdPerfDataIterator   queryIter[];             // results of query
    private int                  sortOrder[];
    private int                  sortOrderColPos[];       // 0-based
    private short                sortOrderDatatype[];
    
    private PdPerfDataIterator[] activStrm;
    private PdGenericData[]      currFromStrm; 
    private int                  activIterCnt;
   
    /**
     * Compares two rows by the configured sort columns in priority order. The first column that
     * differs decides the result, and a negative sortOrder entry reverses it.
     */
    private int mergData_compare_w_null_chk (IPerfData row1,
          IPerfData row2) {
      int iRet = 0;
      
      Object row1Val[] = row1.getColumnValues();
      Object row2Val[] = row2.getColumnValues();
      
      // An unknown datatype code leaves iRet at 0, so that column counts as equal and the next
      // sort column is tried.
      for (int i=0; iRet==0 && i < sortOrder.length; i++)
      {
        if (row1Val[sortOrderColPos[i]]!=null &&
            row2Val[sortOrderColPos[i]]!=null)
        {
          switch (sortOrderDatatype[i])
          {
          case 1:
            iRet = ((Integer)row1Val[sortOrderColPos[i]]).
            compareTo((Integer)row2Val[sortOrderColPos[i]]);
            break;
            
          case 2:
            iRet = ((Short)row1Val[sortOrderColPos[i]]).
            compareTo((Short)row2Val[sortOrderColPos[i]]);
            break;
            
          case 3:
            iRet = ((Long)row1Val[sortOrderColPos[i]]).
            compareTo((Long)row2Val[sortOrderColPos[i]]);
            break;
            
          case 4:
            iRet = ((Float)row1Val[sortOrderColPos[i]]).
            compareTo((Float)row2Val[sortOrderColPos[i]]);
            break;
            
          case 5:
            iRet = ((Double)row1Val[sortOrderColPos[i]]).
            compareTo((Double)row2Val[sortOrderColPos[i]]);
            break;
            
          case 6:
            iRet = ((String)row1Val[sortOrderColPos[i]]).
            compareTo((String)row2Val[sortOrderColPos[i]]);
            break;

          default:
            break;
          }
        }
        else
        {
          // null values sort after non-null values, regardless of sort direction
          if (row1Val[sortOrderColPos[i]]!=null &&
              row2Val[sortOrderColPos[i]]==null)
          {
            // The null cases break before the descending flip below, so nulls sort last whether
            // the order is ascending or descending.
            iRet = -1;
            break;
          }
          else if (row1Val[sortOrderColPos[i]]==null &&
                   row2Val[sortOrderColPos[i]]!=null)
          {
            iRet = 1;
            break;
          }
        }
        if (iRet!=0)
        {
          // negative sort order means descending
          if (sortOrder[i]<0)
          {
            iRet = iRet * -1;
          }
          break;
        }
      }
      
      return iRet;
    }  // end of mergData_compare_w_null_chk
    
    /**
     * Removes the stream at index from the active arrays by shifting later entries down one place,
     * then closes it. The slot past the new activIterCnt is not cleared.
     */
    private int mergData_removeEndedStream (int index) {
      
      int i;
      
      PdPerfDataIterator endedStrm = this.activStrm[index];
      for (i = index+1; i < this.activIterCnt; i++) {
        this.currFromStrm[i-1] = this.currFromStrm[i];
        this.activStrm[i-1] = this.activStrm[i];
      }
      this.activIterCnt--;
      endedStrm.close();
      // mark ended stream in queryIter[]
      for (i = 0; i < this.queryIter.length; i++) {
        // Streams are matched by identity. Setting the slot to null is what lets
        // endOfAllStreamsReached report the end.
        if (endedStrm == this.queryIter[i]) {
          this.queryIter[i] = null;
        }
      }
      // Returns index-1 so that a caller's loop, which increments after this call, revisits the
      // same slot; that slot now holds the next stream.
      return index-1;
    }
    
    /**
     * Returns true when there is no query at all, or when every stream has been removed and its
     * slot set to null.
     */
    private boolean endOfAllStreamsReached() {
      
      boolean bRetVal = true;
      if (this.queryIter != null) {
        for (int i = 0; i < this.queryIter.length; i++) {
          if (this.queryIter[i] != null) {
            bRetVal = false;
            break;
          }
        }
      }
      return bRetVal;
    }
  } // end of class QueryState

    /**
     * Starts a new report when lContinuationToken is 0 and returns the next batch of a running one
     * when it is 1; any other token is rejected. Only one query can be open at a time, because
     * each new start replaces the shared queryState.
     */
    public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType,
            ComponentId[] aiIdList, PerfActivityTime pat, int[] aiReportColumns,
            ApiConstants.PerfFunc[] perfFunc, boolean isConfigDataNeeded,
            int iMaxRows, long lContinuationToken) throws TPCRemoteException,	
            TPCServerException, InvalidParameterException {

        final String thisMethodNm = "getPerfFuncData";

      ils.traceEntry(this, thisMethodNm,
              "sSummLevel="+sSummLevel+
              ", sCompType="+sCompType+
              ", aiIdList(ComponentId[])=("+idListString(aiIdList)+")"+
              ", pat="+(pat==null?"null":pat.toString())+
              ", aiReportColumns="+(aiReportColumns==null?"null":
                                                        intArrString(aiReportColumns))+
              ", perfFunc="+(perfFunc==null?"null":perfFuncArrString(perfFunc))+
              ", isConfigDataNeeded="+(isConfigDataNeeded?"true":"false")+
              ", iMaxRows="+iMaxRows+
              ", lContinuationToken="+lContinuationToken);

      PerfReportResult prrRet = null;
      int              rc = 0;
      int parmNum      = 0;                              // no invalid parm
      String invalPInserts[] = new String[4];
      
      invalPInserts[1]  = thisMethodNm;
      TPCMessage msgRet = null;
    IPerfFuncData mrgRslt[] = null;

      // Token 0 always begins a new query. Parameters are checked in order and only the first
      // failing one is reported, so its number (1 to 6) is the position passed to
      // InvalidParameterException.
      if (lContinuationToken == 0) {
        
    	  checkContinuation();
    	  
          if (sSummLevel <= 0 ||
              sSummLevel > 4) {
            parmNum = 1;
            invalPInserts[0] = "1";
            invalPInserts[2] = Short.toString(sSummLevel);
            invalPInserts[3] = "sSummLevel";
          }
          else {        
            if (sCompType <= 0 ||
                sCompType > 23) {
              parmNum = 2;
              invalPInserts[0] = "2";
              invalPInserts[2] = Short.toString(sCompType);
              invalPInserts[3] = "sCompType";
            }
            else
            {        
              if (aiIdList==null) {
                parmNum = 3;
                invalPInserts[0] = "3";
                invalPInserts[2] = "null";
                invalPInserts[3] = "aiIdList";
              }
              else
              {
                if (pat==null) {
                  parmNum = 4;
                  invalPInserts[0] = "4";
                  invalPInserts[2] = "null";
                  invalPInserts[3] = "pat";
                }                                                          
                else
                {        
                  if (aiReportColumns==null) {
                    parmNum = 5;
                    invalPInserts[0] = Integer.toString(5);
                    invalPInserts[2] = "null";
                    invalPInserts[3] = "aiReportColumns";
                  }
                  else {
                    if (perfFunc==null) {
                      parmNum = 6;
                      invalPInserts[0] = "6";
                      invalPInserts[2] = "null";
                      invalPInserts[3] = "perfFunc";
                    }                                              
                  }                                                
                }                                                  
              }                                                    
            }                                                      
          }                                                        
          if (parmNum != 0) {
            // have invalid parameter, cannot continue - throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
            ils.logMsg(msg, null);
            throw new InvalidParameterException(parmNum, msg);
          }  
        
	      // Validate metrics selected for summ_levl & comp_type
	             int i = validateMetrics4CompType(sSummLevel, sCompType,
	                                              aiReportColumns,this.imds);
	          if (i != -1) {
	            // have invalid metric for component, cannot continue
	              // -  throw InvalidParameterException
	              TPCMessage msg = MsgUtil.getMsg(605, 'E',
	                              new String[] {thisMethodNm, " - ",
	                                            Short.toString(sCompType),
	                                            Integer.toString(i)});
	            ils.logMsg(msg, null);
	            throw new InvalidParameterException(5, msg);
	          }
	     
        Object compIdList[] = validCompTypeDevType(sSummLevel, sCompType,
                                                  aiIdList);
          
        // When none of the ids resolve, the result is a one-element array holding null with token
        // 0. This is the same end-of-data shape callers see at the end of a normal query, so they
        // need no extra branch.
        if (compIdList== null || compIdList.length == 0) {
          // none of the identifers can be resolved
          prrRet = new PerfReportResult(0, null);
          prrRet.setPerfData(new IPerfFuncData[1]);  // dummy entry containing null
          prrRet.setContinuationToken(0L);

          ils.traceExit(this, thisMethodNm,"Total records returned: "+0);
          return prrRet;
        }
        // The resolved list can be shorter than the caller's list; from here on only the resolved
        // ids are queried.
        aiIdList                             = new ComponentId[compIdList.length];
        for (int index = 0; index < compIdList.length; index++) {
          aiIdList[index]                = (ComponentId)compIdList[index];
        }
        
        // build one PerfFuncColumn for each function and metric pair
        PerfFuncColumn mPerfFuncColumns[] = 
               getPerfFuncColumns(perfFunc, aiReportColumns);
         
         queryState = new QueryState("getPerfFuncData",
                               ils,
                               1,
                               2500,
                               null, 
                               null,
                               -1);
        
        queryState.setLoggingService(ils);
        PerfFuncRepHndlr funcRepHndlr = new PerfFuncRepHndlr("getPerfFuncData",
                                                queryState);
        
        // An IllegalArgumentException whose message contains "component" is reported against
        // sCompType (parameter 2); any other such exception is reported against sSummLevel
        // (parameter 1).
        try {
        	  queryState.setQueryIter(funcRepHndlr.getPerfFuncData(
                      this,                            sSummLevel, sCompType,
                      null, aiIdList,
                      pat, mPerfFuncColumns, iMaxRows), 0);
        } catch (IllegalArgumentException iae) {
            String iaeMsg = iae.getMessage();
            if (iaeMsg.indexOf("component") != -1) {
                throwFromIllegalArgument(2, thisMethodNm,
                Short.toString(sCompType), "sCompType", iae);
            }
            else {
                throwFromIllegalArgument(1, thisMethodNm,
                 Short.toString(sSummLevel), "sSummLevel", iae);
            }
        }
      }
      else {
          
        // A continuation is accepted only if the caller sends 1, a query state still exists and
        // that state was left at 1 by the previous batch. A finished query has set queryState to
        // null, so asking again after the end is rejected.
        if (lContinuationToken != 1 ||
            (queryState != null && queryState.getContinuationToken()!=1) ||
            queryState == null
           ) {
        	checkContinuation();
            // have bad continuation token (processing either completed or not started yet) 
            //  - throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(601, 'E', new String[0]);
            ils.logMsg(msg, null);
            throw new InvalidParameterException(10, msg);
            }
        
        // not the first time returning to get more data
        queryState.setLoggingService(ils);
      }
      
      prrRet = new PerfReportResult(rc, msgRet);
      
      if (rc != 8) {
  
          // fetch batches until at least one entry (or the end marker) is returned
      ArrayList                 tmpRslt;

      // A batch can come back empty once null-id entries are filtered out, so batches are pulled
      // until at least one entry or the end marker is present. This also guarantees that mrgRslt
      // is non-empty before its last element is read below.
      while (mrgRslt == null || mrgRslt.length == 0) {
        
        tmpRslt      = queryState.getPerfFuncDataList(this, "getPerfFuncData",
                iMaxRows, isConfigDataNeeded);
        
        // The second argument is true only when the state reports no more data, so the trailing
        // end-of-data null is kept only on the last batch.
        mrgRslt = (IPerfFuncData[])excludeNullIdElements(
            tmpRslt.toArray(new IPerfFuncData[0]),
            !queryState.hasMoreData());
      }
    } else {                                                       
        
      mrgRslt  = new IPerfFuncData[1];
    }
      
      prrRet.setPerfData(mrgRslt);
      
      // A trailing null marks the end of the merged result. Its presence closes the iterators and
      // drops the state, so the next call must start with token 0.
      if (mrgRslt[mrgRslt.length-1] == null) {
        prrRet.setContinuationToken(0);
        queryState.close();
        queryState = null;
        
      } else { // end of curr batch reached before end of merged result set
          
        // The token is stored in both the state and the result, because the next call checks that
        // the two agree.
        queryState.setContinuationToken(1);
        prrRet.setContinuationToken(1);
      }

      // The reported count leaves out the trailing end marker. For example, 5 rows plus a null
      // gives "Total records returned: 5".
      int i;
      if (prrRet.getPerfData() == null || prrRet.getPerfData().length == 0) {
        i = 0;
      } else {
        i = prrRet.getPerfData().length;
      
        if (prrRet.getPerfData()[i-1] == null) {
          // a trailing null marks the end of data, leave it out of the count
          i--;
        }
      }
      ils.traceExit(this, thisMethodNm,"Total records returned: "+i);
  
      return prrRet;
  }
  
  private PerfFuncColumn[] getPerfFuncColumns (ApiConstants.PerfFunc[] perfFunc,
                               int[] metricList) {
    
      ils.traceEntry(this,"getPerfFuncColumns","perfFunc="+perfFuncArrString(perfFunc)+", metricList ="+(metricList==null?"null":intArrString(metricList)));
      
      // Both arrays must be non-null; the public caller checks this before calling.
      int metricLen = metricList.length;      
      PerfFuncColumn[] perfFuncCols = new PerfFuncColumn[perfFunc.length * metricLen];
      
      for (int m = 0; m < perfFunc.length; m++) {
        for (int j = 0; j < metricLen; j++) {
          perfFuncCols[j + m * metricLen] = new PerfFuncColumn(metricList[j], perfFunc[m], 0, true);
        }
      }
      
      ils.traceExit(this,"getPerfFuncColumns");
      return perfFuncCols;
  }

    /**
     * Delegates to the config data service. Either exception is traced and then rethrown
     * unchanged, and a null result is traced as 0 values.
     */
    public ComponentId[] getInternalResources(ComponentId[] componentIds,
            short targetCompType, Calendar startTime, Calendar endTime,
            HashMap<String,String> filterMap, HashMap<String,String> sortMap)
            throws IllegalArgumentException, TPCServerException {
        
        String methodName = "getInternalResources()";
        ils.traceEntry(this, methodName, "targetCompType="+targetCompType);
        
        ComponentId[] internalResources = null;
        try{
            internalResources = icds.getInternalResources(componentIds, targetCompType,
                                                   startTime, endTime,
                                                   filterMap, sortMap);
        } catch(TPCServerException t) {
            ils.traceException(this, methodName, t);
            ils.traceExit(this, methodName);
            throw t;
        } catch(IllegalArgumentException i) {
            ils.traceException(this, methodName, i);
            ils.traceExit(this, methodName);
            throw i;
        }
        ils.traceExit(this,methodName,"numValuesReturned="+
        		(internalResources==null?"0":internalResources.length));
        return internalResources;
    }
    
    /**
     * Same contract as getInternalResources, using related resources instead of internal ones.
     */
    public ComponentId[] getRelatedResources(ComponentId[] componentIds,
            short targetCompType, Calendar startTime, Calendar endTime,
            HashMap<String,String> filterMap, HashMap<String,String> sortMap)
            throws IllegalArgumentException, TPCServerException {
        
        String methodName = "getRelatedResources()";
        ils.traceEntry(this, methodName, "targetCompType="+targetCompType);
        
        ComponentId[] relatedResources = null;
        try{
            relatedResources = icds.getRelatedResources(componentIds, targetCompType,
                                                   startTime, endTime,
                                                   filterMap, sortMap);
        } catch(TPCServerException t) {
            ils.traceException(this, methodName, t);
            ils.traceExit(this, methodName);
            throw t;
        } catch(IllegalArgumentException i) {
            ils.traceException(this, methodName, i);
            ils.traceExit(this, methodName);
            throw i;
        }
        ils.traceExit(this,methodName,"numValuesReturned="+
        		(relatedResources==null?"0":relatedResources.length));
        return relatedResources;
    }
    
    /**
     * This overload takes prepared function columns instead of separate function and metric lists;
     * its token handling and batching follow the other overload.
     */
    public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType,
            ComponentId[] aiIdList, PerfActivityTime pat, PerfFuncColumn[] perfFuncColumns,
            boolean isConfigDataNeeded, int iMaxRows, long lContinuationToken)
            throws TPCRemoteException, TPCServerException, InvalidParameterException {

        final String thisMethodNm = "getPerfFuncData";

       ils.traceEntry(this, thisMethodNm,
              "sSummLevel="+sSummLevel+
              ", sCompType="+sCompType+
              ", aiIdList(ComponentId[])=("+idListString(aiIdList)+")"+
              ", pat="+(pat==null?"null":pat.toString())+
              ", perfFuncColumns="+"...."+                                   
              ", isConfigDataNeeded="+(isConfigDataNeeded?"true":"false")+
              ", iMaxRows="+iMaxRows+
              ", lContinuationToken="+lContinuationToken);

      PerfReportResult prrRet = null;
      int              rc = 0;
      int parmNum      = 0;                              // no invalid parm
      String invalPInserts[] = new String[4];
      
      invalPInserts[1]  = thisMethodNm;
      TPCMessage msgRet = null;
    IPerfFuncData mrgRslt[] = null;

      if (lContinuationToken == 0) {
          
    	  checkContinuation();

          if (sSummLevel <= 0 ||
              sSummLevel > 4) {
            parmNum = 1;
            invalPInserts[0] = "1";
            invalPInserts[2] = Short.toString(sSummLevel);
            invalPInserts[3] = "sSummLevel";
          }
          else {        
            if (sCompType <= 0 ||
                sCompType > 23) {
              parmNum = 2;
              invalPInserts[0] = "2";
              invalPInserts[2] = Short.toString(sCompType);
              invalPInserts[3] = "sCompType";
            }
            else
            {        
              if (aiIdList==null) {
                parmNum = 3;
                invalPInserts[0] = "3";
                invalPInserts[2] = "null";
                invalPInserts[3] = "aiIdList";
              }
              else
              {
                if (pat==null) {
                  parmNum = 4;
                  invalPInserts[0] = "4";
                  invalPInserts[2] = "null";
                  invalPInserts[3] = "pat";
                }                                                          
                else
                {        
                  // An empty column array is rejected here as well, whereas the other overload
                  // rejects only null.
                  if (perfFuncColumns==null || perfFuncColumns.length==0) {
                    parmNum = 5;
                    invalPInserts[0] = Integer.toString(5);
                    invalPInserts[2] = "null";
                    invalPInserts[3] = "perfFuncColumns";
                  }
                }                                                          
              }                                                            
            }                                                              
          }                                                                
          if (parmNum != 0) {
            // have invalid parameter, cannot continue - throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
            ils.logMsg(msg, null);
            throw new InvalidParameterException(parmNum, msg);
          }  
        
       // Validate metrics selected for summ_levl & comp_type
      int[] reportColumns = getReportColumns(perfFuncColumns);
               int i = validateMetrics4CompType(sSummLevel, sCompType,
                                                reportColumns,this.imds);
            if (i != -1) {
              // have invalid metric for component, cannot continue
                // -  throw InvalidParameterException
                TPCMessage msg = MsgUtil.getMsg(605, 'E',
                                new String[] {thisMethodNm, " - ",
                                              Short.toString(sCompType),
                                              Integer.toString(i)});
              ils.logMsg(msg, null);
              throw new InvalidParameterException(5, msg);
            }
          
        Object compIdList[] = validCompTypeDevType(sSummLevel, sCompType,
                                                   aiIdList);
          
        if (compIdList== null || compIdList.length == 0) {
          // none of the identifers can be resolved
          prrRet = new PerfReportResult(0, null);
          prrRet.setPerfData(new IPerfFuncData[1]);  // dummy entry containing null
          prrRet.setContinuationToken(0L);

          ils.traceExit(this, thisMethodNm,"Total records returned: "+0);
          return prrRet;
        }

        aiIdList                             = new ComponentId[compIdList.length];
        for (int index = 0; index < compIdList.length; index++) {
          aiIdList[index]                = (ComponentId)compIdList[index];
        }
        
       queryState = new QueryState("getPerfFuncData",
                               ils,
                               1,
                               2500,
                               null, 
                               null,
                               -1);
        
        queryState.setLoggingService(ils);
        PerfFuncRepHndlr funcRepHndlr = new PerfFuncRepHndlr("getPerfFuncData",
                                                queryState);
        
        try {
          queryState.setQueryIter(funcRepHndlr.getPerfFuncData(
                                                this,
                                                sSummLevel,
                                                sCompType,
                                                null,
                                                aiIdList,
                                                pat,
                                                perfFuncColumns,
                                                iMaxRows), 0);
        } catch (IllegalArgumentException iae) {
          String iaeMsg = iae.getMessage();
          if (iaeMsg.indexOf("component") != -1) {
            throwFromIllegalArgument(2, thisMethodNm, Short.toString(sCompType), "sCompType", iae);
          }
          else {
            throwFromIllegalArgument(1, thisMethodNm, Short.toString(sSummLevel), "sSummLevel", iae);
          }
        }               
     
      }
      else {
          
        // This is the same acceptance rule as in the other overload: the caller must send 1, the
        // state must exist and the state's own token must still be 1.
        if ((lContinuationToken != 1 ||
            (queryState != null && queryState.getContinuationToken()!=1) ||
            queryState == null)
           ) {
        	checkContinuation();
            // have bad continuation token (processing either completed or not started yet) 
            //  - throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(601, 'E', new String[0]);
            ils.logMsg(msg, null);
            throw new InvalidParameterException(10, msg);
            }
        
        // not the first time returning to get more data
        queryState.setLoggingService(ils);
      }
      
      prrRet = new PerfReportResult(rc, msgRet);
      
      if (rc != 8) {
  
          // fetch batches until at least one entry (or the end marker) is returned
      ArrayList                 tmpRslt;

      // Batches are pulled until a non-empty one arrives, which keeps the mrgRslt.length-1 index
      // below in range.
      while (mrgRslt == null || mrgRslt.length == 0) {
        
        tmpRslt      = queryState.getPerfFuncDataList(this, "getPerfFuncData",
                iMaxRows, isConfigDataNeeded);
        
        mrgRslt = (IPerfFuncData[])excludeNullIdElements(
            tmpRslt.toArray(new IPerfFuncData[0]),
            !queryState.hasMoreData());
      }

    } else {                                                       
        
      mrgRslt = new IPerfFuncData[1];
    }
      
      prrRet.setPerfData(mrgRslt);
      
      // The end marker closes the query and clears the shared state, so any further continuation
      // is rejected.
      if (mrgRslt[mrgRslt.length-1] == null) {
        prrRet.setContinuationToken(0);
        queryState.close();
        queryState = null;
        
      } else { // end of curr batch reached before end of merged result set
          
        queryState.setContinuationToken(1);
        prrRet.setContinuationToken(1);
      }

      int i;
      if (prrRet.getPerfData() == null || prrRet.getPerfData().length == 0) {
        i = 0;
      } else {
        i = prrRet.getPerfData().length;
      
        if (prrRet.getPerfData()[i-1] == null) {
          // a trailing null marks the end of data, leave it out of the count
          i--;
        }
      }
      ils.traceExit(this, thisMethodNm,"Total records returned: "+i);
  
      return prrRet;
  }
}
