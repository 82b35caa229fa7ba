package com.syrerio.itsrm.logging;

import com.syrerio.itsrm.TStorm.server.guireq.RespSubsystemPerformance;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserAsset;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserAssetSpace;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserSpace;
import com.syrerio.itsrm.TStorm.server.guireq.SampleReq;
import com.syrerio.itsrm.TStorm.server.guireq.SelectionObjectBean;
import com.syrerio.itsrm.TStorm.server.svp.Aggregation;
import com.syrerio.itsrm.TStorm.server.svp.SummaryAggregation;
import com.syrerio.itsrm.TStorm.server.svp.TimeDistAggregation;

import java.util.List;

public class CnvtsConvertersForDataServer {

	/**
	 * This converter overrides only toStr, so associated types, chaining and the next object all
	 * come from CnvtsBase; this class does not itself follow any link in RespSubsystemPerformance.
	 */
	public static class CnvtsComTivoliItsrmTStormServerGuireqRespSubsystemPerformance extends Cnvts.CnvtsBase {
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			// Any object that is not a RespSubsystemPerformance, including null, is reduced to
			// what tsOnlyClassName gives back, before a PartialState is built.
			if (obj == null || !(obj instanceof RespSubsystemPerformance)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			RespSubsystemPerformance castObj = (RespSubsystemPerformance) obj;
			
			// Keep the first numeric argument paired with the field it was written for when adding
			// or moving a line, since each field keeps its own value here.
			memberToStr(4, stat, "subsystemId", castObj.subsystemId);
			memberToStr(2, stat, "componentId", castObj.componentId);
			memberToStr(8, stat, "time", castObj.time);
			memberToStr(8, stat, "interval", castObj.interval);
			memberToStr(8, stat, "cacheHoldingTime", castObj.cacheHoldingTime);
			memberToStr(8, stat, "backendReadTxSize", castObj.backendReadTxSize);
			memberToStr(8, stat, "backendWriteTxSize", castObj.backendWriteTxSize);
			memberToStr(8, stat, "overallBackendTxSize", castObj.overallBackendTxSize);
			memberToStr(8, stat, "backendReadDataRate", castObj.backendReadDataRate);
			memberToStr(8, stat, "backendWriteDataRate", castObj.backendWriteDataRate);
			memberToStr(8, stat, "overallBackendDataRate", castObj.overallBackendDataRate);
			memberToStr(8, stat, "backendReadIORate", castObj.backendReadIORate);
			memberToStr(8, stat, "backendWriteIORate", castObj.backendWriteIORate);
			memberToStr(8, stat, "overallBackendIORate", castObj.overallBackendIORate);
			memberToStr(8, stat, "backendReadResponseRate", castObj.backendReadResponseRate);
			memberToStr(8, stat, "backendWriteResponseRate", castObj.backendWriteResponseRate);
			memberToStr(8, stat, "overallBackendResponseRate", castObj.overallBackendResponseRate);
			memberToStr(8, stat, "readTxSize", castObj.readTxSize);
			memberToStr(8, stat, "writeTxSize", castObj.writeTxSize);
			memberToStr(8, stat, "overallTxSize", castObj.overallTxSize);
			memberToStr(8, stat, "readDataRate", castObj.readDataRate);
			memberToStr(8, stat, "writeDataRate", castObj.writeDataRate);
			memberToStr(8, stat, "overallDataRate", castObj.overallDataRate);
			memberToStr(8, stat, "readIORate", castObj.readIORate);
			memberToStr(8, stat, "writeIORate", castObj.writeIORate);
			memberToStr(8, stat, "overallIORate", castObj.overallIORate);
			memberToStr(8, stat, "normalReadIORate", castObj.normalReadIORate);
			memberToStr(8, stat, "normalWriteIORate", castObj.normalWriteIORate);
			memberToStr(8, stat, "totalNormalIORate", castObj.totalNormalIORate);
			memberToStr(8, stat, "sequentialReadIORate", castObj.sequentialReadIORate);
			memberToStr(8, stat, "sequentialWriteIORate", castObj.sequentialWriteIORate);
			memberToStr(8, stat, "sequentialNormalIORate", castObj.sequentialNormalIORate);
			memberToStr(8, stat, "overallReadCache", castObj.overallReadCache);
			memberToStr(8, stat, "overallWriteCache", castObj.overallWriteCache);
			memberToStr(8, stat, "overallTotalCache", castObj.overallTotalCache);
			memberToStr(8, stat, "normalReadCache", castObj.normalReadCache);
			memberToStr(8, stat, "normalWriteCache", castObj.normalWriteCache);
			memberToStr(8, stat, "totalNormalCache", castObj.totalNormalCache);
			memberToStr(8, stat, "sequentialReadCache", castObj.sequentialReadCache);
			memberToStr(8, stat, "sequentialWriteCache", castObj.sequentialWriteCache);
			memberToStr(8, stat, "totalsequentialCache", castObj.totalsequentialCache);
			memberToStr(8, stat, "readResponseTime", castObj.readResponseTime);
			memberToStr(8, stat, "writeResponseTime", castObj.writeResponseTime);
			memberToStr(8, stat, "overallResponseTime", castObj.overallResponseTime);
			memberToStr(8, stat, "nvsFull", castObj.nvsFull);
			memberToStr(8, stat, "sendOpsRate", castObj.sendOpsRate);
			memberToStr(8, stat, "receiveOpsRate", castObj.receiveOpsRate);
			memberToStr(8, stat, "totalOpsRate", castObj.totalOpsRate);
			memberToStr(8, stat, "sendDataRate", castObj.sendDataRate);
			memberToStr(8, stat, "receiveDataRate", castObj.receiveDataRate);
			memberToStr(8, stat, "totalDataRate", castObj.totalDataRate);
			memberToStr(8, stat, "sendResponseTime", castObj.sendResponseTime);
			memberToStr(8, stat, "receiveResponseTime", castObj.receiveResponseTime);
			memberToStr(8, stat, "totalResponseTime", castObj.totalResponseTime);
			memberToStr(8, stat, "sendTxSize", castObj.sendTxSize);
			memberToStr(8, stat, "receiveTxSize", castObj.receiveTxSize);
			memberToStr(8, stat, "totalTxSize", castObj.totalTxSize);
			memberToStr(4, stat, "crID", castObj.crID);
			
			// Every converter in this file finishes with the same arguments, so output from these
			// types stays uniform; changing them here alone would make this type differ from the
			// rest.
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerGuireqRespUserAsset extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespUserAsset"};
		}
		
		/**
		 * Always true, so a caller may ask for the next object on any instance; the end of the
		 * chain is shown by nextObjectInChain returning null, not by this method.
		 */
		public boolean allowsChaining(Object currentObj) {
			return true;
		}
		
		/**
		 * The argument must be a RespUserAsset, because the cast throws ClassCastException for any
		 * other type; it returns null at the end of the chain, which is what stops the walk.
		 */
		public Object nextObjectInChain(Object currentObj) {
			// The chain follows the public next field directly, so a list that loops back on
			// itself keeps returning objects; any guard against that has to come from the caller
			// or from the traversal list.
			return ((RespUserAsset)currentObj).next;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			// An object of any other type, or null, yields only what tsOnlyClassName returns and
			// no field output, so a converter registered for the wrong type degrades quietly
			// instead of throwing on the cast below.
			if (obj == null || !(obj instanceof RespUserAsset)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			RespUserAsset castObj = (RespUserAsset) obj;
			
			memberToStr(2, stat, "userID", castObj.userID);
			memberToStr(4, stat, "name", castObj.name);
			memberToStr(4, stat, "computerID", castObj.computerID);
			memberToStr(8, stat, "sidType", castObj.sidType);
			memberToStr(4, stat, "fullName", castObj.fullName);
			memberToStr(8, stat, "hasSpace", castObj.hasSpace);
			memberToStr(8, stat, "hasOracleSpace", castObj.hasOracleSpace);
			memberToStr(8, stat, "hasSqlServerSpace", castObj.hasSqlServerSpace);
			memberToStr(8, stat, "hasSybaseSpace", castObj.hasSybaseSpace);
			memberToStr(8, stat, "hasUdbSpace", castObj.hasUdbSpace);
			memberToStr(8, stat, "discoveredTime", castObj.discoveredTime);
			// The next link is handed on only when it is present, so a chain ends without an empty
			// "next" entry; the two extra arguments are passed only for this chained member.
			if (castObj.next != null) memberToStr(12, stat, "next", castObj.next, 0, 1);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerGuireqRespUserAssetSpace extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespUserAssetSpace"};
		}
		
		public boolean allowsChaining(Object currentObj) {
			return true;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			// The argument must be a RespUserAssetSpace, otherwise the cast throws
			// ClassCastException.
			return ((RespUserAssetSpace)currentObj).next;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof RespUserAssetSpace)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			RespUserAssetSpace castObj = (RespUserAssetSpace) obj;
			
			memberToStr(8, stat, "creator", castObj.creator);
			memberToStr(4, stat, "name", castObj.name);
			memberToStr(8, stat, "totalSize", castObj.totalSize);
			// The next link is passed only when it is set, which keeps the last element in a chain
			// from adding a "next" entry.
			if (castObj.next != null) memberToStr(12, stat, "next", castObj.next, 0, 1);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerGuireqRespUserSpace extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespUserSpace"};
		}
		
		public boolean allowsChaining(Object currentObj) {
			return true;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			// The argument must be a RespUserSpace; null is returned once the last element is
			// reached.
			return ((RespUserSpace)currentObj).next;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof RespUserSpace)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			RespUserSpace castObj = (RespUserSpace) obj;
			
			memberToStr(2, stat, "id", castObj.id);
			memberToStr(8, stat, "creator", castObj.creator);
			memberToStr(4, stat, "userID", castObj.userID);
			memberToStr(4, stat, "userName", castObj.userName);
			memberToStr(8, stat, "fileCount", castObj.fileCount);
			memberToStr(8, stat, "directoryCount", castObj.directoryCount);
			memberToStr(8, stat, "totalSize", castObj.totalSize);
			memberToStr(8, stat, "largestSize", castObj.largestSize);
			memberToStr(8, stat, "secondLargestSize", castObj.secondLargestSize);
			memberToStr(8, stat, "timeStamp", castObj.timeStamp);
			memberToStr(8, stat, "histType", castObj.histType);
			memberToStr(8, stat, "accumCount", castObj.accumCount);
			memberToStr(4, stat, "quotaID", castObj.quotaID);
			memberToStr(8, stat, "quotaCreator", castObj.quotaCreator);
			memberToStr(4, stat, "quotaName", castObj.quotaName);
			memberToStr(8, stat, "quotaType", castObj.quotaType);
			memberToStr(8, stat, "quotaThreshold", castObj.quotaThreshold);
			memberToStr(4, stat, "quotaStatisticID", castObj.quotaStatisticID);
			if (castObj.next != null) memberToStr(12, stat, "next", castObj.next, 0, 1);
			// Unlike next, counts and sizes are passed even when null, so their entries always
			// appear and null handling is left to memberToStr.
			memberToStr(12, stat, "counts", castObj.counts);
			memberToStr(12, stat, "sizes", castObj.sizes);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerGuireqSampleReq extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.SampleReq"};
		}
		
		/**
		 * SampleReq has no link to follow, so chaining is refused and nextObjectInChain always
		 * returns null.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			return null;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof SampleReq)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			SampleReq castObj = (SampleReq) obj;
			
			memberToStr(8, stat, "dataMember1", castObj.dataMember1);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerGuireqSelectionObjectBean extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.SelectionObjectBean"};
		}
		
		/**
		 * SelectionObjectBean has no link to follow, so chaining is refused and nextObjectInChain
		 * always returns null.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			return null;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof SelectionObjectBean)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			SelectionObjectBean castObj = (SelectionObjectBean) obj;
			
			// Both arrays are handed over unconditionally, even when null, leaving the handling of
			// empty or null arrays to memberToStr.
			memberToStr(12, stat, "intIDArray", castObj.intIDArray);
			memberToStr(12, stat, "stringIDArray", castObj.stringIDArray);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerSvpAggregation extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.svp.Aggregation"};
		}
		
		public boolean allowsChaining(Object currentObj) {
			return true;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			// The argument must be an Aggregation or a subclass of it; the cast rejects any other
			// type with ClassCastException.
			return ((Aggregation)currentObj).agNext;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof Aggregation)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			Aggregation castObj = (Aggregation) obj;
			
			memberToStr(2, stat, "agResourceID", castObj.agResourceID);
			memberToStr(8, stat, "agUpdated", castObj.agUpdated);
			// agNext is only handed on when set, so the end of the aggregation chain adds no
			// entry.
			if (castObj.agNext != null) memberToStr(12, stat, "agNext", castObj.agNext, 0, 1);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerSvpSummaryAggregation extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.svp.SummaryAggregation"};
		}
		
		public boolean allowsChaining(Object currentObj) {
			return true;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			// The cast requires a SummaryAggregation, so an Aggregation of another kind passed
			// here throws ClassCastException even though it has the same agNext link.
			return ((SummaryAggregation)currentObj).agNext;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof SummaryAggregation)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			SummaryAggregation castObj = (SummaryAggregation) obj;
			
			memberToStr(2, stat, "agResourceID", castObj.agResourceID);
			memberToStr(8, stat, "agUpdated", castObj.agUpdated);
			memberToStr(8, stat, "agFileCount", castObj.agFileCount);
			memberToStr(8, stat, "agTotalSize", castObj.agTotalSize);
			memberToStr(8, stat, "agFreeSpace", castObj.agFreeSpace);
			memberToStr(8, stat, "agUsedSpace", castObj.agUsedSpace);
			// As in the other chained types, a null agNext is skipped rather than printed.
			if (castObj.agNext != null) memberToStr(12, stat, "agNext", castObj.agNext, 0, 1);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerSvpTimeDistAggregation extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.svp.TimeDistAggregation"};
		}
		
		public boolean allowsChaining(Object currentObj) {
			return true;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			// The cast requires a TimeDistAggregation; null marks the end of the chain.
			return ((TimeDistAggregation)currentObj).agNext;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof TimeDistAggregation)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			TimeDistAggregation castObj = (TimeDistAggregation) obj;
			
			memberToStr(2, stat, "agResourceID", castObj.agResourceID);
			memberToStr(8, stat, "agUpdated", castObj.agUpdated);
			if (castObj.agNext != null) memberToStr(12, stat, "agNext", castObj.agNext, 0, 1);
			// agCounts and agSizes are passed even when null, so they always get an entry, while
			// agNext above does not.
			memberToStr(12, stat, "agCounts", castObj.agCounts);
			memberToStr(12, stat, "agSizes", castObj.agSizes);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

}
