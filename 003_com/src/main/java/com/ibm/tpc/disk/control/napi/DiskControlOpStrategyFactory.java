/*
 * Maps each pair of storage subsystem type and control operation to the strategy class that
 * carries it out, and hands out a fresh strategy instance on request. When the class loads, it
 * creates one instance of every registered class, asks it which types and operations it supports,
 * and records the class under every pairing of those types and operations. A shared singleton
 * holds the two-level repository, which is filled once and only read afterwards.
 * getControlOpStrategy looks up the class for a pair, creates a new instance, and stamps it with
 * the requested type.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.essni.ESSNIVolAssignmentOp;
import com.ibm.tpc.disk.control.napi.essni.ESSNIVolCreationOp;
import com.ibm.tpc.disk.control.napi.essni.ESSNIVolDeletionOp;
import com.ibm.tpc.disk.control.napi.essni.ESSNIVolResizeOp;
import com.ibm.tpc.disk.control.napi.essni.ESSNIVolUnAssignmentOp;
import com.ibm.tpc.disk.control.napi.sonas.SONASCacheModificationOp;
import com.ibm.tpc.disk.control.napi.sonas.SONASCachenodeModificationOp;
import com.ibm.tpc.disk.control.napi.sonas.SONASCachesourceModificationOp;
import com.ibm.tpc.disk.control.napi.sonas.SONASExportModificationOp;
import com.ibm.tpc.disk.control.napi.sonas.SONASFilesetModificationOp;
import com.ibm.tpc.disk.control.napi.sonas.SONASFilesystemModificationOp;
import com.ibm.tpc.disk.control.napi.sonas.SONASPrepopOp;
import com.ibm.tpc.disk.control.napi.sonas.SONASQuotaModificationOp;
import com.ibm.tpc.disk.control.napi.svc.SVC6PoolModificationOp;
import com.ibm.tpc.disk.control.napi.svc.SVC6VolAddCopyOp;
import com.ibm.tpc.disk.control.napi.svc.SVC6VolAssignmentOp;
import com.ibm.tpc.disk.control.napi.svc.SVC6VolCreationOp;
import com.ibm.tpc.disk.control.napi.svc.SVC6VolDeletionOp;
import com.ibm.tpc.disk.control.napi.svc.SVC6VolModifyOp;
import com.ibm.tpc.disk.control.napi.svc.SVC6VolRemoveCopyOp;
import com.ibm.tpc.disk.control.napi.svc.SVC6VolResizeOp;
import com.ibm.tpc.disk.control.napi.svc.SVC6VolSyncProgressOp;
import com.ibm.tpc.disk.control.napi.svc.SVC6VolUnassignmentOp;
import com.ibm.tpc.disk.control.napi.svc.SVCPoolModificationOp;
import com.ibm.tpc.disk.control.napi.svc.SVCVolAddCopyOp;
import com.ibm.tpc.disk.control.napi.svc.SVCVolAssignmentOp;
import com.ibm.tpc.disk.control.napi.svc.SVCVolCreationOp;
import com.ibm.tpc.disk.control.napi.svc.SVCVolDeletionOp;
import com.ibm.tpc.disk.control.napi.svc.SVCVolMigrationOp;
import com.ibm.tpc.disk.control.napi.svc.SVCVolModifyOp;
import com.ibm.tpc.disk.control.napi.svc.SVCVolRemoveCopyOp;
import com.ibm.tpc.disk.control.napi.svc.SVCVolResizeOp;
import com.ibm.tpc.disk.control.napi.svc.SVCVolSyncProgressOp;
import com.ibm.tpc.disk.control.napi.svc.SVCVolUnassignmentOp;
import com.ibm.tpc.disk.control.napi.xiv.XIVVolAssignmentOp;
import com.ibm.tpc.disk.control.napi.xiv.XIVVolCopyOp;
import com.ibm.tpc.disk.control.napi.xiv.XIVVolCreationOp;
import com.ibm.tpc.disk.control.napi.xiv.XIVVolDeletionOp;
import com.ibm.tpc.disk.control.napi.xiv.XIVVolResizeOp;
import com.ibm.tpc.disk.control.napi.xiv.XIVVolUnassignmentOp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookups go through the static getControlOpStrategy, and the only instance is the private
 * singleton below.
 */
public class DiskControlOpStrategyFactory {

	/**
	 * Each class here needs a no-argument constructor and must implement IDiskControlOpStrategy.
	 * If two classes claim the same type and operation, the one listed later wins, because
	 * registration overwrites earlier entries, so order in this array matters.
	 */
	private static final Class[] STRATEGY_REGISTRY = {
		SVCVolCreationOp.class,
		SVC6VolCreationOp.class,
		SVCVolDeletionOp.class,
		SVC6VolDeletionOp.class,
		SVCPoolModificationOp.class,
		SVC6PoolModificationOp.class,
		SVCVolAssignmentOp.class,
		SVCVolUnassignmentOp.class,
		SVC6VolAssignmentOp.class,
		SVC6VolUnassignmentOp.class,
		SVCVolAddCopyOp.class,
		SVC6VolAddCopyOp.class,
		SVCVolModifyOp.class,
		SVC6VolModifyOp.class,
		SVCVolRemoveCopyOp.class,
		SVC6VolRemoveCopyOp.class,
		SVCVolSyncProgressOp.class,
		SVC6VolSyncProgressOp.class,
		SVCVolMigrationOp.class,
		SVCVolResizeOp.class,
		SVC6VolResizeOp.class,
		ESSNIVolCreationOp.class,
		ESSNIVolDeletionOp.class,
		ESSNIVolAssignmentOp.class,
		ESSNIVolUnAssignmentOp.class,

		ESSNIVolResizeOp.class,
		
		XIVVolCreationOp.class,
		XIVVolDeletionOp.class,
		XIVVolAssignmentOp.class,
		XIVVolUnassignmentOp.class,
		XIVVolCopyOp.class,
		XIVVolResizeOp.class,
		
		//SONAS
		SONASExportModificationOp.class,
		SONASQuotaModificationOp.class,
		SONASFilesetModificationOp.class,
		SONASFilesystemModificationOp.class,
		
		SONASCachesourceModificationOp.class,
		SONASCachenodeModificationOp.class,
		SONASCacheModificationOp.class,
		SONASPrepopOp.class,
	};

	/**
	 * This must stay above the static block, because static initializers run in textual order. If
	 * it were moved below, stInstance would still be null when the block fills its repository.
	 */
	private static final DiskControlOpStrategyFactory stInstance = new DiskControlOpStrategyFactory();

	/**
	 * Uses the no-argument constructor. For InstantiationException or IllegalAccessException it
	 * traces the error and returns null instead of throwing. Exceptions raised inside the
	 * constructor itself are not caught here.
	 */
	private static IDiskControlOpStrategy instantiateStrategy(Class bStrategy, LogTraceHelper mLTH) {
		IDiskControlOpStrategy mReturn = null;
		try {
			mReturn = (IDiskControlOpStrategy)bStrategy.newInstance();
		} catch (InstantiationException pEx) {
			mLTH.traceError("Error registering disk control operation strategy: " + bStrategy.getName(), pEx);
			return null;
		} catch (IllegalAccessException pEx) {
			mLTH.traceError("Error registering disk control operation strategy: " + bStrategy.getName(), pEx);
			return null;
		}
		return mReturn;
	}

	static {
		LogTraceHelper mLTH = LogTraceHelper.entry("DiskControlOpStrategyFactory", "static initializer", null);
		try {
			// Registration pairs every supported type with every supported operation. For example,
			// a class reporting types [A, B] and operations [X] yields A→{X→class} and
			// B→{X→class}.
			List<Class> bConcreteStrategies = Arrays.asList(STRATEGY_REGISTRY);
			for (Class bStrategy : bConcreteStrategies) {
				IDiskControlOpStrategy bStrategyInstance = instantiateStrategy(bStrategy, mLTH);
				// A class that cannot be instantiated is skipped, so the remaining strategies
				// still register.
				if (bStrategyInstance == null) continue;
				List<StorageSubsystemType> bTypeList = bStrategyInstance.getSupportedTypes();
				List<DiskManagerConstants.ControlOperation> bOpList = bStrategyInstance.getSupportedOps();
				for (StorageSubsystemType bType : bTypeList) {
					Map<DiskManagerConstants.ControlOperation, Class> bTypeMap =
							stInstance.cStrategyRepository.get(bType);
					// The inner map is created the first time any strategy names this type.
					if (bTypeMap == null) {
						bTypeMap = new HashMap<DiskManagerConstants.ControlOperation, Class>();
						stInstance.cStrategyRepository.put(
								bType,
								bTypeMap);
					}
					for (DiskManagerConstants.ControlOperation bOp : bOpList) {
						bTypeMap.put(bOp, bStrategy);
					}
				}
			}
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Stores classes rather than instances, so each lookup builds a new object and per-call state
	 * such as the subsystem type is never shared between callers.
	 */
	private final Map<StorageSubsystemType, Map<DiskManagerConstants.ControlOperation, Class>> cStrategyRepository
		= new HashMap<StorageSubsystemType, Map<DiskManagerConstants.ControlOperation, Class>>();

	/**
	 * Throws UnsupportedOperationException when either the type or the operation has no entry.
	 * Both levels are checked separately, but both report the same message.
	 */
	public static IDiskControlOpStrategy getControlOpStrategy(StorageSubsystemType pType, DiskManagerConstants.ControlOperation pOp) {
		LogTraceHelper mLTH = LogTraceHelper.entry("DiskControlOpStrategyFactory", "getControlOpStrategy", new Object[] {pType, pOp});
		IDiskControlOpStrategy mReturn = null;
		try {
			Map<DiskManagerConstants.ControlOperation, Class> mTypeMap = stInstance.cStrategyRepository.get(pType);
			if (mTypeMap == null) {
				mLTH.traceError("No strategy available for type " + pType + ", operation: " + pOp, null);
				throw new UnsupportedOperationException("No strategy available for type " + pType + ", operation: " + pOp);
			}
			Class mConcreteStrategy = mTypeMap.get(pOp);
			if (mConcreteStrategy == null) {
				mLTH.traceError("No strategy available for type " + pType + ", operation: " + pOp, null);
				throw new UnsupportedOperationException("No strategy available for type " + pType + ", operation: " + pOp);
			}
			mReturn = instantiateStrategy(mConcreteStrategy, mLTH);
			mReturn.setStorageSubsystemType(pType);
		} finally {
			// The trace exit records either the chosen class name or a not-found note. It runs in
			// finally, so it also happens when an exception is thrown.
			if (mReturn != null) mLTH.exit(mReturn.getClass().getName());
			else mLTH.exit("No concrete strategy implementation found");
		}
		return mReturn;
	}

}
