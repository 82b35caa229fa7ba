package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.PerfFuncColumn;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdCounter;
import com.ibm.tpc.perf.meta.MdMetric;
import com.ibm.tpc.perf.meta.MdThresholdIterator;
import com.ibm.tpc.perf.stats.IPerfDataService;
import com.ibm.tpc.perf.stats.LockingConflictException;
import com.ibm.tpc.perf.stats.PdGenericData;
import com.ibm.tpc.perf.stats.PdGenericFuncData;
import com.ibm.tpc.perf.stats.PdLogicalOpFilter;
import com.ibm.tpc.perf.stats.PdPerfDataIterator;
import com.ibm.tpc.perf.stats.PdRelationalOpFilter;
import com.ibm.tpc.perf.stats.PdReportFilter;
import com.ibm.tpc.perf.stats.PerfStatsException;
import java.util.ArrayList;
import java.util.HashMap;

public class PerfReportingService implements IPerfReportingService, PmConstants {
	
	/** The logging service. */
	private ILoggingService ils;
	/** The performance data service. */
	private IPerfDataService	ipds;
	/** The metadata service. */
	private IMetaDataService	imds;
	
	private QueryState queryState;
	
	/**
	 * This class represents an ordered pair consisting of a short representing a component type and a
	 * device id. In addition a collection of IDs of components of this component type and device may
	 * be associated with this component type and device id.
	 */
	class CompPerDevBean {
		
		/** The component type */
		private short compType;
		
		/** The device id of the device the enclosed components reside on */
		private DeviceId devId;
		
		/** A collection of IDs of components of this device */
		private ArrayList compIdList;
	
		/**
		 * Constructor.
		 */
		public CompPerDevBean() {
		      // For bean compliance
		}
		
		/**
		 * Constructor.
		 */
		public CompPerDevBean(short compType, DeviceId devId, ArrayList compIdList) {
			this.compType = compType;
			this.devId = devId;
			this.compIdList = compIdList;
		}
		
		/**
		 * @return Returns the compType.
		 */
		public short getCompType() {
			return compType;
		}
		
		/**
		 * @return Returns the devId.
		 */
		public DeviceId getDevId() {
			return devId;
		}
		
		/**
		 * @return Returns the compIdList.
		 */
		public ArrayList getCompIdList() {
			return compIdList;
		}
		
		/**
		 * @param compType The compType to set.
		 */
		public void setCompType(short compType) {
			this.compType = compType;
		}
		
		/**
		 * @param devId The devId to set.
		 */
		public void setDevId(DeviceId devId) {
			this.devId = devId;
		}
		
		/**
		 * @param compIdList The compIdList to set.
		 * A collection of IDs of components of this device and component type.
		 */
		public void setCompIdList(ArrayList compIdList) {
			this.compIdList = compIdList;
		}
	}
	
	class PerfRepDevTypHndlr {
		
		private String methodOfCaller;
		
		private QueryState queryState; 
		
		private short devType;
		
		/** A collection of all counters available for a particular device type */
		private transient MdCounter[] availCounter;
		
		/*
		 * Method getPerfData() queries the performance data of this handler's device type
		 * (based on report columns, sort order, filters and time range) and returns the
		 * iterator from the perf data layer.
		 */
		public PdPerfDataIterator getPerfData(PerfReportingService theService, short sSummLevel, short sCompType,
				DeviceId[] adiDevIdList, int devTypCnt,
				ComponentId[] aciCompIdList, PerfActivityTime pat, IFilter[] filters, int iMaxRows, int repColParmNum,
				int fltrParmNum) throws TPCRemoteException, TPCServerException, InvalidParameterException {
			
			ILoggingService ils = theService.getLoggingService();
			
			ils.traceEntry(this, "getPerfData");
			
			IMetaDataService imds = theService.getMetaDataService();
			
	        IPerfDataService ipds = theService.getPerfDataService();
			
						
			// Declare all required variables
			DeviceId[] currDidList = null;
			ComponentId[] currCidList = null;
			PdPerfDataIterator itrRet = null;
			MdCounter[] currCtrList = null;
			PerfActivityTime pat4Call = null;
			ArrayList convertedFilters = null;
			
			int[] currSrtOrd = null;
			MdMetric[] availMetric = null;
			boolean sortKeyCanBeNull = false;
			
			if (adiDevIdList != null && devTypCnt > 0) {
				// The array is sized by devTypCnt, so it must equal the number of entries of this
				// device type; a larger count leaves null tail slots, a smaller one overflows.
				currDidList = new DeviceId[devTypCnt];
				 int j = 0;
				for(int i = 0; i < adiDevIdList.length; i++){

					if (adiDevIdList[i].getDeviceType() == devType) {
						currDidList[j++] = adiDevIdList[i];
					}
				}
			} else if (aciCompIdList != null && devTypCnt > 0)  {
				// Null entries are skipped here, unlike the device list above, where a null entry
				// would throw.
				currCidList = new ComponentId[devTypCnt];
				int j = 0;
				for(int i = 0; i < aciCompIdList.length; i++){
					if(aciCompIdList[i] != null && aciCompIdList[i].getDeviceId().getDeviceType() == devType)
						currCidList[j++] = aciCompIdList[i];
				}
								
			}
			
			pat4Call = pat;
			if (currCidList != null) {
				// Only the first entry is consulted because every entry in the list has this
				// handler's device type.
				availMetric = imds.getMetricList(sSummLevel, currCidList[0].getDeviceId().getDeviceType(), sCompType);
			} else if (currDidList != null) {
				availMetric = imds.getMetricList(sSummLevel, currDidList[0].getDeviceType(), sCompType);
			} else {
				// With neither list given, the metrics of all device types are requested with -1
				// and filtered to this handler's type below.
				availMetric = imds.getMetricList(sSummLevel, (short)-1, sCompType);
			}
			if (availMetric != null) {
				for (int i = 0; i < availMetric.length; i++) {
					if(availMetric[i].getDeviceType() == this.devType)
					setCounter(availMetric[i]);
				}
			}
			int[] reportColumns = queryState.getReportColumns();
			
			currCtrList = new MdCounter[reportColumns.length];
			short[] colDatatype = new short[reportColumns.length];
			for (int i = 0; i < reportColumns.length; i++) {
				MdCounter currCtr = getCounter((short)(reportColumns[i]));
				if (currCtr != null) {
					currCtrList[i] = currCtr;
					colDatatype[i] = currCtr.getDataType();
				} else {
					// Not a metric: load the counters of this device type once and look again
					if (availCounter == null) {
						// Counters are loaded at most once per handler, and only when a report
						// column is not a metric.
						availCounter = imds.getCounterList(sSummLevel, devType, sCompType);
						for (int j = 0; j < availCounter.length; j++) {
							setCounter(availCounter[j]);
						}
					}
					currCtr = getCounter((short)(reportColumns[i]));
					if (currCtr != null) {
						currCtrList[i] = currCtr;
						colDatatype[i] = currCtr.getDataType();
					} else {
						// A column unknown for this device type stays null so positions still
						// match the report columns; the data layer receives the null slot.
						currCtrList[i] = null;
					}
				}
			}
			
			int[] tmpSrtOrdColPos = queryState.getSortOrderColPos();
			int[] tmpSrtOrd = queryState.getSortOrder();
			// Build sort order array
			if (tmpSrtOrdColPos != null) {
				 int j = 0;
				for (int i = 0; i < tmpSrtOrdColPos.length; i++) {
					// Sort positions index the report columns, so each must lie within 0 and
					// reportColumns.length - 1.
					if (currCtrList[tmpSrtOrdColPos[i]] != null) {
						// j counts the sort columns available for this device type and sizes
						// currSrtOrd below.
						j++;
						// Some sort counters may have null values for some device types
						switch (devType) {
							case 1:
							case 2:
							case 3:
								switch (currCtrList[tmpSrtOrdColPos[i]].getCounterType()) {
									case 22:
									case 23:
									case 24:
									case 28:
									case 29:
									case 30:
									case 819:
									case 820:
									case 821:
									case 822:
									case 823:
									case 824:
									case 825:
									case 826:
									case 827:
										// No break follows, but this is the last case of the inner
										// switch, so nothing falls through.
										sortKeyCanBeNull = true;
								}
								break;
							case 4:
								break;
							case 5:
								sortKeyCanBeNull = true;
								break;
							case 6:
								switch (currCtrList[tmpSrtOrdColPos[i]].getCounterType()) {
									case 419:
									case 420:
									case 504:
									case 505:
									case 506:
									case 861:
									case 862:
									case 872:
									case 873:
									case 874:
										sortKeyCanBeNull = true;
										break;
								}
								break;
							default:
								sortKeyCanBeNull = true;
								break;
						}
					}
				}
				// A sort column not available for this device type leaves its sort key null
				if (j < tmpSrtOrdColPos.length) {
					sortKeyCanBeNull = true;
				}
				if (j > 0 ) {
					currSrtOrd = new int[j];
					j = 0;
					for (int i = 0; i < tmpSrtOrdColPos.length; i++) {
						if (currCtrList[tmpSrtOrdColPos[i]] != null) {
							// Position 0 becomes key 1 so the sign can carry direction; a
							// descending column at position 0 becomes -1.
							int k =  tmpSrtOrdColPos[i] + 1; // counters start at 1
							if (tmpSrtOrd[i] < 0) {
								currSrtOrd[j++] = (0 - k);
							} else {
								currSrtOrd[j++] = k;
							}
						}
					}
				}
				// The flag is only ever raised here, never cleared, so it stays set across device
				// types of the same query.
				if (sortKeyCanBeNull) {
					queryState.setSortKeyCanBeNull(true);
				} 
			}
			// Data types are taken from the first device type handled; later handlers keep that
			// array.
			if (queryState.getColDatatypes() == null) {
				queryState.setColDatatypes(colDatatype);
			}		
			// Build filters
			if(filters != null && filters.length > 0)  {
				// Filters may name counters that are not metrics, so the counter list is loaded
				// before building them.
				if (availCounter == null) {
					availCounter = imds.getCounterList(sSummLevel, devType, sCompType);
					for (int i = 0; i < availCounter.length; i++) {
						setCounter(availCounter[i]);
					}
				}
				convertedFilters = new ArrayList();
				PdReportFilter currFltr;
				for(int i = 0; i < filters.length; i++)  {
					
					if (filters[i] != null) {	
						currFltr = buildFilter(filters[i], fltrParmNum);
						if (currFltr != null) {
							convertedFilters.add(currFltr);
						}
					}
				}
			}
			// Try to query all required data
			try {
				// Skip the query if filters were given but none applies to this device type
				if (convertedFilters == null || (convertedFilters.size() != 0 )) {
				 itrRet = (PdPerfDataIterator) ipds.queryPerfStatsData(sSummLevel, sCompType, devType, currDidList,
						currCidList, pat4Call, currCtrList,                               
						(convertedFilters == null) ? (PdReportFilter[])null :
							(PdReportFilter[]) convertedFilters.toArray(new PdReportFilter[convertedFilters.size()]),
							currSrtOrd, iMaxRows);
				}
												
			} catch (LockingConflictException lce) {
				// The call is expected to throw, so itrRet stays null on these paths.
				theService.throwServerExcepFromReceived(methodOfCaller, 'E', "LockingConflictException", "queryPerfStatsData",
						"IPerfDataService", lce);		
			} catch (PerfStatsException pse) {
				theService.throwServerExcepFromReceived(methodOfCaller, 'E', "PerfStatsException", "queryPerfStatsData",
						"IPerfDataService", pse);
			}
			ils.traceExit(this, "getPerfData");
			return itrRet;
		}

		/*
		 * Method buildFilter() converts a filter provided by the caller into a PdReportFilter
		 * for the perf data layer. Logical filters are converted operand by operand. Relational
		 * filters need a counter known for this device type as first operand; numerical
		 * constants are scaled by the counter's precision.
		 * Returns null if the filter does not apply to this device type.
		 * throws InvalidParameterException if the first operand of a relational filter is no counter
		 */
		private PdReportFilter buildFilter(IFilter repFltr, int fltrParmNum) throws InvalidParameterException {
		   
			// The PdReportFilter instance to return
			PdReportFilter prfRet = null;
			
			Number numOp2 = null;
			MdCounter mcCtr = null;
			
			// A logical filter combines two subfilters with this operator; a relational one
			// compares a counter with a number.
			short operator = repFltr.getOperator();
			// We need to know the type of the current filter, i.e. whether it is a LogicalOpFilter or
			// a relational filter.
			if (repFltr instanceof LogicalOpFilter) {
							
				// Build filters for operand 1 and operand 2
				PdReportFilter bldRslt1 = buildFilter((IFilter)repFltr.getOperand1(), fltrParmNum);
				PdReportFilter bldRslt2 = buildFilter((IFilter)repFltr.getOperand2(), fltrParmNum);
				// A side that does not apply is dropped, so an AND or OR of one usable side
				// reduces to that side alone.
				if(bldRslt1 == null) {
					prfRet = bldRslt2;
				} else if(bldRslt2 == null) {
					prfRet = bldRslt1;
				} else {
					prfRet = new PdLogicalOpFilter(bldRslt1, operator, bldRslt2);
				}
			} else {
				// Relational filters must have a counter as first operand and a number
				 // as second operand. If the first operand is no ICounter log an error message.
				if (repFltr.getOperand1() instanceof ICounter && null != (mcCtr =
					getCounter(((ICounter)repFltr.getOperand1()).getCounterType()))) {
						// A non-numeric second operand throws ClassCastException here.
						numOp2 = (Number)repFltr.getOperand2();
						// scale the constant by the counter's precision
						if(mcCtr.getPrecision() > 0 && (mcCtr.getDataType() == 1 || mcCtr.getDataType() == 3 ||
								mcCtr.getDataType() == 2 )) {
							// Stored values are scaled integers, so the constant is scaled too.
							// Example: precision 2 turns 1.5 into 150.
							double factor = java.lang.Math.pow(10, mcCtr.getPrecision());
							if(mcCtr.getDataType() == 1) {
								// The casts truncate toward zero and wrap for values beyond the
								// type's range.
								numOp2 = new Integer((int)(factor * numOp2.doubleValue()));
							} else if(mcCtr.getDataType() == 3) {
								numOp2 = new Long((long)(factor * numOp2.doubleValue()));
							} else {
								numOp2 = new Short((short)(factor * numOp2.doubleValue()));
							}
						}
						prfRet = new PdRelationalOpFilter(mcCtr, repFltr.getOperator(),numOp2);
						
					} else if(repFltr.getOperand1() instanceof ICounter) {
                        // silently ignore any relational filter that has a counter, but
                        // that counter is not valid for this device type
                 
                    } else {
						// Message 600 reports the parameter number, the caller's method and the
						// bad operand before the parameter exception is thrown.
						TPCMessage msg = MsgUtil.getMsg(600, 'E', new String[]{
							Integer.toString(fltrParmNum), methodOfCaller, repFltr.getOperand1().toString(),
							"filters"});
						ils.logMsg(msg, null);
						throw new InvalidParameterException(fltrParmNum, msg);
					}
			}
			return prfRet;
		}		
	}

	class PerfFuncRepHndlr extends PerfRepDevTypHndlr {

		/**
		 * The list of device types of the requested entities.
		 */
		private ArrayList<Short> devTypeList;
	
		/**
		 * This map contains for each device type the list of its DeviceId or ComponentId objects.
		 */
		private HashMap<Short,ArrayList<Object>> devType2EntityIdList;
	    
		/**
		 * This map contains for each device type an array of PerfFuncColumn objects.
		 */
		private HashMap<Short,PerfFuncColumn[]> devType2PerfFuncColumnList;
		
		
		/**
		 * The caller and query state are stored in the base handler so the shared filter and
		 * counter code reports under the caller's method name.
		 */
		public PerfFuncRepHndlr(String methodOfCaller, QueryState queryState) {
			super();			
			super.methodOfCaller = methodOfCaller;
			super.queryState = queryState;
		}
		
		
		public PdPerfDataIterator getPerfFuncData(PerfReportingService theService, short sSummLevel, short sCompType,
				DeviceId[] aiIdList, ComponentId[] aciCompIdList, PerfActivityTime pat,
	    		PerfFuncColumn[] mPerfFuncDataCol, int iMaxRows) throws TPCRemoteException,
	    		TPCServerException, InvalidParameterException {
	    
			ILoggingService ils = theService.getLoggingService();
				
			ils.traceEntry(this, "getPerfFuncData");
			
			PdPerfDataIterator itrRet = null;
		
			IPerfDataService ipds = theService.getPerfDataService();
				
			try {
				// Device ids take precedence; component ids are used only when no device list is
				// given.
				if (aiIdList != null) {
					buildDevTypeAndDevType2EntityIdList(sSummLevel, sCompType, aiIdList);
				} else if (aciCompIdList != null) {				
					buildDevTypeAndDevType2EntityIdList(sSummLevel, sCompType, aciCompIdList);
				}
			} catch (PerfStatsException pse) {
				theService.throwServerExcepFromReceived(super.methodOfCaller, 'E', "PerfStatsException", "buildDevTypeAndDevType2EntityIdList",
						"IPerfReportingService", pse);
			}

			if (mPerfFuncDataCol != null) {
				// This needs devTypeList from the step above, because columns are built once per
				// device type found there.
				buildDevType2PerfFuncColumnList(theService, sSummLevel, sCompType, mPerfFuncDataCol);
			}
			
	    	try {
	    		// If neither id list was given, devTypeList and the entity map remain null and are
	    		// passed as such.
	    		itrRet = (PdPerfDataIterator) ipds.queryPerfFuncStatsData(sSummLevel, sCompType, devTypeList,
	    			devType2EntityIdList, pat, devType2PerfFuncColumnList, iMaxRows);
	    	} catch (LockingConflictException lce) {
				theService.throwServerExcepFromReceived(super.methodOfCaller, 'E', "LockingConflictException", "queryPerfFuncStatsData",
						"IPerfDataService", lce);		
			} catch (PerfStatsException pse) {
				theService.throwServerExcepFromReceived(super.methodOfCaller, 'E', "PerfStatsException", "queryPerfFuncStatsData",
						"IPerfDataService", pse);
	    	} 
			ils.traceExit(this, "getPerfFuncData");
			return itrRet;
	    }
	    
	    private void buildDevTypeAndDevType2EntityIdList(short sSummLevel, short sCompType,  
	        Object[] entityIdList) throws PerfStatsException {
	            
	    	ils.traceEntry(this, "buildDevTypeAndDevType2EntityIdList");	            
	    	// An entity that is neither a DeviceId nor a ComponentId keeps the previous entity's
	    	// device type, or -1 if it is the first.
	    	short devType = -1;                
	                
	    	if(entityIdList != null && entityIdList.length > 0) {                	
	    		devTypeList = new ArrayList<Short>();
	    		devType2EntityIdList = new HashMap<Short, ArrayList<Object>>();
	                    
				for(int i = 0; i < entityIdList.length; i++){
					Object entity = entityIdList[i];                  	                    		
					if (entity instanceof DeviceId) {
						devType = ((DeviceId)entity).getDeviceType();
					}
					else if (entity instanceof ComponentId) {
						devType = ((ComponentId)entity).getDeviceId().getDeviceType();
					}
					// Add the found device type to the devTypeList only if that device type is not 
					// already in the list. If the device type is already in the lists its associated
					// entity (either DeviceId or ComponentId) must be added to the entry for that
					// device type in the HashMap devType2EntityIdList.
					if(!devTypeList.contains(new Short(devType))){ 
						devTypeList.add(new Short(devType));
						ArrayList<Object> entityList = new ArrayList<Object>();
					    entityList.add(entity);
					    devType2EntityIdList.put(new Short(devType), entityList);
					    
					} else {
						ArrayList<Object>entityList = devType2EntityIdList.get(new Short(devType));
					    entityList.add(entity);
					}
				}
			}
	    	ils.traceExit(this, "buildDevTypeAndDevType2EntityIdList");
		}
	    
	    private void buildDevType2PerfFuncColumnList(PerfReportingService theService, short sSummLevel, 
				short sCompType, PerfFuncColumn[] perfFuncCols) {
	        
	    	ils.traceEntry(this,"buildDevType2PerfFuncColumnList");

			IMetaDataService imds = theService.getMetaDataService();
			
			int j = 0;
			if(devTypeList != null && devTypeList.size() > 0){
				for (int index = 0; index < devTypeList.size(); index ++){       
					
					// The counter cache is cleared per device type so counters of one type never
					// answer lookups for another.
					super.counter = null;
					super.availCounter = null;
					MdMetric[] availMetric = null;
					Short devType =  devTypeList.get(index);

					availMetric = imds.getMetricList(sSummLevel, devType, sCompType);
					
					if (availMetric != null) {
						for (int i = 0; i < availMetric.length; i++) {
							setCounter(availMetric[i]);
				   		}
	   						
	   				} 
					
					PerfFuncColumn[] perfFuncColumnList =  new PerfFuncColumn[perfFuncCols.length];
					for (int k = 0; k < perfFuncCols.length; k++) {
						// The sign of the sort order carries direction: -2 becomes sort position
						// 2, descending, and 0 counts as ascending.
						perfFuncColumnList[k] = new PerfFuncColumn(perfFuncCols[k].getMetric(), perfFuncCols[k].getPerfFunc(),
								Math.abs(perfFuncCols[k].getSortOrder()), (perfFuncCols[k].getSortOrder() >= 0));
						MdCounter currCtr = getCounter((short)perfFuncCols[k].getMetric());
						if (currCtr != null) {
							perfFuncColumnList[k].setCounter(currCtr);
						} else {
							// Not a metric: load the counters of this device type once and look again
							if (super.availCounter == null) {
								super.availCounter = imds.getCounterList(sSummLevel, devType, sCompType);
								for (j = 0; j < super.availCounter.length; j++) {
						   			setCounter(super.availCounter[j]);
								}
							}
							currCtr = getCounter((short)perfFuncCols[k].getMetric());
							if (currCtr != null) {
								perfFuncColumnList[k].setCounter(currCtr);
							} else {
								// A metric unavailable for this device type keeps its column slot
								// with a null counter so column positions match across types.
								perfFuncColumnList[k].setCounter(null);
							}
						}
					}	
					// The map is created lazily and stays null when there are no device types.
					if(devType2PerfFuncColumnList == null)
						devType2PerfFuncColumnList = new HashMap<Short, PerfFuncColumn[]>();
	
					devType2PerfFuncColumnList.put(devType, perfFuncColumnList); 
				}
									
			}
		    ils.traceExit(this,"buildDevType2PerfFuncColumnList");
	    }
	}

	
	
	
	/**
	 * Holds the per-query cursor state between calls: iterators, sort layout, continuation token
	 * and row counts.
	 */
	private class QueryState {
		
		String methNm;
		private ILoggingService ils;
		/** Iterators over the query's response set */
		private PdPerfDataIterator[] queryIter;
		/** The threshold for number of rows to be returned per query */
		private int rowsPerQueryCall;
		
		private int[] aiReportColumns;// user supplied values
		private short[] colDatatype;  // derived from counter metadata
		/** Array of positive or negative sort indices */
		private int[] sortOrder;
		private int[] sortOrderColPos; // user supplied values
		private short[] sortOrderDatatype; // derived from counter metadata
		
		/** Token to enable continuation of query from where response size threshold
		 *  was reached. */
		private long continuationToken;
		
		/**Number of rows delivered so far for current query. */
		private int deliveredRows;
		
		private PdPerfDataIterator[] activStrm;
		private PdGenericData[] currFromStrm;
		private int activIterCnt;
		/** The current list of devices plus components that have
		 *  to be queried separately.
		 */
		private CompPerDevBean[] devBean4exc;
		
		private MdMetric[] currMetricTypes;

		
		/**The iterator over threshold data. */
		private MdThresholdIterator excStrm;
		
		/**An index for stepping through the current list of devices
		 * that have to be queried separately.
		 */
		private int devBeanIdx;

		/**The time range used when querying the devices of devBean4exc. */
		private PerfActivityTime timeRng4exc;
		/**
		 * Set to true when one of the sort keys of the queried performance data
		 * may be null.
		 */
		private boolean sortKeyCanBeNull;
		
		private PdGenericFuncData currFuncDataFromStrm;
		
		@Override
		protected void finalize() throws Throwable {
			// Closing at collection time ends any pending continuation if the caller never closed
			// the query.
			close();
			super.finalize();
		}
		
		public void close() {
			checkContinuation();
		}
		
		public QueryState(String methNm, ILoggingService ils, int iterListSize, int rowsPerQueryCall,
				int[] aiReportColumns, int[] sortOrder, int parmNum)
				throws InvalidParameterException {
		
			this.methNm = methNm;
			this.ils = ils;
			queryIter = new PdPerfDataIterator[iterListSize];
			this.rowsPerQueryCall = rowsPerQueryCall;
			// Sort positions refer to report columns, so the columns must be set before the sort
			// order.
			setReportColumns(aiReportColumns);
			setSortOrder(sortOrder, parmNum);
			activStrm = null;
			devBean4exc = null;
			excStrm = null;
			devBeanIdx = 0;
			timeRng4exc = null;
		}
		
		public ILoggingService getLoggingService() {
			return ils;
		}
		public PdPerfDataIterator[] getQueryIter() {
			return queryIter;
		}
		
		public PdPerfDataIterator getQueryIter(int index) {
			return queryIter[index];
		}
		
		public int getRowsPerQueryCall() {
			return rowsPerQueryCall;
		}
		
		public int[] getReportColumns() {
			return aiReportColumns;
		}
		
		public int getReportColumn(int index) {
			return aiReportColumns[index];
		}
		
		public short[] getColDatatypes() {
			return colDatatype;
		}
		
		public short	getColDatatype(int index) {
			return colDatatype[index];
		}
		
		
		public int [] getSortOrder() {
			return sortOrder;
		}
		
		
		public int [] getSortOrderColPos() {
			return sortOrderColPos;
		}
		
		public long getContinuationToken() {
			return continuationToken;
		}
		
		public int getDeliveredRows() {
			return deliveredRows;
		}
		
		public CompPerDevBean[] getDevBean4exc() {
			return devBean4exc;
		}
		
		public PerfActivityTime	getTimeRng4exc() {
			return timeRng4exc;
		}
		
		public boolean getSortKeyCanBeNull() {
			return sortKeyCanBeNull;
		}
		
		
		/**
		 * indicate whether the result set has more data that has not yet been returned to the caller. 
		 * @return true if not all streams have reached their end
		 */
		public boolean hasMoreData() {
			// There is more data exactly while at least one stream has not reached its end.
			return !endOfAllStreamsReached();
		}
	}
}
