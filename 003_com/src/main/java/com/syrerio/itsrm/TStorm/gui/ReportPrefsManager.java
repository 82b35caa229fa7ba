/*
 * Caches report preferences in one static map keyed by report type, filled by cacheAll from a
 * linked list chained through rpNext. cacheAll must run first, since it creates the map that
 * cacheOne, getOne and getAll use. getOne falls back to an uncached default, and getAll rebuilds a
 * linked list from the cached entries.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReportPrefsManager {

	/**
	 * Null until cacheAll runs; holds at most one ReportPrefs per rpType.
	 */
	private static Map map;
	
	public static void cacheOne(ReportPrefs in) {
		Integer key = new Integer(in.rpType);
		map.put(key,in);
	}
	
	/**
	 * Discards any previous cache; when two list entries share a type, the later one replaces the
	 * earlier.
	 */
	public static void cacheAll(ReportPrefs pref) {
		map = new HashMap();
		ReportPrefs current = pref;
		while(current != null) {
			cacheOne(current);
			current = current.rpNext;
		}
	}
	
	public static ReportPrefs getOne(int type) {
		Integer key = new Integer(type);
		ReportPrefs result = (ReportPrefs)map.get(key);
		// The default has no row limits and is not added to the map, so each miss builds a new
		// object.
		if (result == null) {
			result = new ReportPrefs();
			result.rpType = type;
			result.rpProfileID = GuiReportReq.getPredefinedProfileID(type);
			result.rpFSMaxRows = Integer.MAX_VALUE;
			result.rpFSGrpMaxRows = Integer.MAX_VALUE;
			result.rpDirMaxRows = Integer.MAX_VALUE;
			result.rpDirGrpMaxRows = Integer.MAX_VALUE;
			result.rpComputerMaxRows = Integer.MAX_VALUE;
			result.rpCompGrpMaxRows = Integer.MAX_VALUE;
			result.rpUserMaxRows = Integer.MAX_VALUE;
			result.rpGroupMaxRows = Integer.MAX_VALUE;
			result.rpDomMaxRows = Integer.MAX_VALUE;
			result.rpNetMaxRows = Integer.MAX_VALUE;
			result.rpQuotaMaxRows = Integer.MAX_VALUE;
			result.rpDFMaxRows = Integer.MAX_VALUE;
			result.rpTSMaxRows = Integer.MAX_VALUE;
			result.rpTSGrpMaxRows = Integer.MAX_VALUE;
			result.rpDBMaxRows = Integer.MAX_VALUE;
			result.rpINMaxRows = Integer.MAX_VALUE;
			result.rpTBMaxRows = Integer.MAX_VALUE;
			result.rpTBGrpMaxRows = Integer.MAX_VALUE;
		}
		return result;
	}
	
	public static ReportPrefs getAll() {
		ReportPrefs result = null;
		Iterator it = map.values().iterator();
		while(it.hasNext()) {
			ReportPrefs c = (ReportPrefs)it.next();
			// Overwrites each cached entry's rpNext, so the returned list follows the reverse of
			// HashMap iteration order, which is unspecified.
			c.rpNext = result;
			result = c;
		}
		return result;
	}

}
