/*
 * Describes one component type and collects its instances. The constructor picks a static record
 * table from the numeric type, setIM supplies the metrics, and addInstance creates or reuses one
 * ATSCompData per display name from those two. setIM must be called before the first addInstance,
 * because each ATSCompData reads im when it is built and is not rebuilt later. Each record row has
 * five columns: a "Default" tag, a one-letter code, "T" or empty, a metric name, and a further
 * name or null. nextTabularKey walks the rows marked "T" in table order.
 */
package com.ibm.tpc.ats;

import com.ibm.tpc.perf.api.IMetric;

import java.util.Calendar;
import java.util.HashMap;

public class ATSComponent {
	public short comptype;
	public String compname;
	public short devtype;
	ATSCollector m_Collector;
	/**
	 * Instances keyed by display name, filled by addInstance.
	 */
	HashMap<String, ATSCompData> cdata;

	/**
	 * Null until setIM is called, but the ATSCompData constructor iterates it, so it must be set
	 * before addInstance.
	 */
	public IMetric[] im;
	/**
	 * Null when getRecords has no table for comptype; both ATSCompData and nextTabularKey iterate
	 * it.
	 */
	public final String[][] records;

	private long duration;
	private Calendar startDate;

	/**
	 * The rows marked T are Tot I/Os, Tot MB, Tot Time, Tot Xfer, Tot Hit% and Wrt-cch delay%, so
	 * for a subsystem nextTabularKey(null) returns Tot I/Os.
	 */
	static final String[][] subsystem_record  = {
	{ "Default", "A", "", "Reads", "Tot I/Os" },
	{ "Default", "A", "", "Writes", "Tot I/Os" },
	{ "Default", "L", "T", "Tot I/Os", null },
	{ "Default", "A", "", "Read MB", "Tot MB" },
	{ "Default", "A", "", "Write MB", "Tot MB" },
	{ "Default", "L", "T", "Tot MB", null },
	{ "Default", "L", "", "Read Time", "Tot Time" },
	{ "Default", "L", "", "Write Time", "Tot Time" },
	{ "Default", "L", "T", "Tot Time", null },
	{ "Default", "A", "", "Read Xfer", "Tot Xfer" },
	{ "Default", "A", "", "Write Xfer", "Tot Xfer" },
	{ "Default", "L", "T", "Tot Xfer", null },
	{ "Default", "L", "", "Read Hit%", "Tot Hit%" },
	{ "Default", "L", "", "Write Hit%", "Tot Hit%" },
	{ "Default", "L", "T", "Tot Hit%", null },
	{ "Default", "L", "", "CPU%", "CPU%" },
	{ "Default", "L", "T", "Wrt-cch delay%", "Wrt-cch delay%" } };

	/**
	 * Only the two port totals are tabular.
	 */
	static final String[][] port_record = { 
	 { "Default", "A", "", "Port Sends", "Tot Port I/Os" },
	 { "Default", "A", "", "Port Recvs", "Tot Port I/Os" },
	 { "Default", "C", "T", "Tot Port I/Os", null },
	 { "Default", "A", "", "Port Send MBs", "Tot Port MBs" },
	 { "Default", "A", "", "Port Recv MBs", "Tot Port MBs" },
	 { "Default", "C", "T", "Tot Port MBs", null } 
	};
	
	static final String[][] array_record = { 
	{ "Default", "L", "", "Reads", "Tot I/Os" },
	{ "Default", "L", "", "Writes", "Tot I/Os" },
	{ "Default", "L", "T", "Tot I/Os", null },
	{ "Default", "L", "", "Read MB", "Tot MB" },
	{ "Default", "L", "", "Write MB", "Tot MB" },
	{ "Default", "L", "T", "Tot MB", null },
	{ "Default", "L", "", "Read Time", "Tot Time" },
	{ "Default", "L", "", "Write Time", "Tot Time" },
	{ "Default", "L", "T", "Tot Time", null },
	{ "Default", "L", "", "Disk Reads", "Tot Disk I/Os" },
	{ "Default", "L", "", "Disk Writes", "Tot Disk I/Os" },
	{ "Default", "L", "T", "Tot Disk I/Os", null },
	{ "Default", "L", "", "Disk Read MB", "Tot Disk MB" },
	{ "Default", "L", "", "Disk Write MB", "Tot Disk MB" },
	{ "Default", "L", "T", "Tot Disk MB", null },
	{ "Default", "L", "", "Disk Read Time", "Tot Disk Time" },
	{ "Default", "L", "", "Disk Write Time", "Tot Disk Time" },
	{ "Default", "L", "T", "Tot Disk Time", null },
	};

	/**
	 * Holds only the three totals, all of them tabular.
	 */
	static final String[][] vol_record = { { "Default", "L", "T", "Tot I/Os", null },
			{ "Default", "L", "T", "Tot MB", null },
			{ "Default", "L", "T", "Tot Time", null } };

	static final String[][] svc_iogrp_record = {
	{ "Default", "A", "", "Reads", "Tot I/Os" },
	{ "Default", "A", "", "Writes", "Tot I/Os" },
	{ "Default", "L", "T", "Tot I/Os", null },
	{ "Default", "A", "", "Read MB", "Tot MB" },
	{ "Default", "A", "", "Write MB", "Tot MB" },
	{ "Default", "L", "T", "Tot MB", null }, };

	static final String[][] svc_mdgrp_record = {
	{ "Default", "L", "", "Reads", "Tot I/Os" },
	{ "Default", "L", "", "Writes", "Tot I/Os" },
	{ "Default", "L", "T", "Tot I/Os", null },
	{ "Default", "L", "", "Read MB", "Tot MB" },
	{ "Default", "L", "", "Write MB", "Tot MB" },
	{ "Default", "L", "T", "Tot MB", null },
	{ "Default", "L", "", "Read Time", "Tot Time" },
	{ "Default", "L", "", "Write Time", "Tot Time" },
	{ "Default", "L", "T", "Tot Time", null },
	{ "Default", "L", "", "Disk Reads", "Tot Disk I/Os" },
	{ "Default", "L", "", "Disk Writes", "Tot Disk I/Os" },
	{ "Default", "L", "T", "Tot Disk I/Os", null },
	{ "Default", "L", "", "Disk Read MB", "Tot Disk MB" },
	{ "Default", "L", "", "Disk Write MB", "Tot Disk MB" },
	{ "Default", "L", "T", "Tot Disk MB", null },
	{ "Default", "L", "", "Disk Read Time", "Tot Disk Time" },
	{ "Default", "L", "", "Disk Write Time", "Tot Disk Time" },
	{ "Default", "L", "T", "Tot Disk Time", null }, };

	/**
	 * Only the two disk totals are recorded, and both are tabular.
	 */
	static final String[][] svc_mdisk_record = {
	{ "Default", "L", "T", "Tot Disk I/Os", null },
	{ "Default", "L", "T", "Tot Disk MB", null }, };

	/**
	 * No row after Tot Time is marked T, so nextTabularKey never returns Wrt-cch delay% or CPU%
	 * for a node.
	 */
	static final String[][] svc_node_record = { { "Default", "A", "", "Reads", "Tot I/Os" },
			{ "Default", "A", "", "Writes", "Tot I/Os" },
			{ "Default", "L", "T", "Tot I/Os", null },
			{ "Default", "A", "", "Read MB", "Tot MB" },
			{ "Default", "A", "", "Write MB", "Tot MB" },
			{ "Default", "L", "T", "Tot MB", null },
			{ "Default", "L", "", "Read Hit%", "Tot Hit%" },
			{ "Default", "L", "", "Write Hit%", "Tot Hit%" },
			{ "Default", "L", "T", "Tot Hit%", null },
			{ "Default", "L", "", "Read Time", "Tot Time" },
			{ "Default", "L", "", "Write Time", "Tot Time" },
			{ "Default", "L", "T", "Tot Time", null },
			{ "Default", "L", "", "Wrt-cch delay%", "Wrt-cch delay%" },
			{ "Default", "L", "", "CPU%", "CPU%" } };

	/**
	 * Maps the numeric component type to its table, with the case comments naming each type. Any
	 * other value, such as 3, yields null.
	 */
	String[][] getRecords(short comptype) {
		switch (comptype) {
		case 10: // array
			return array_record;
		case 12: // volume
			return vol_record;
		case 2: // port
			return port_record;
		case 1: // subsystem
			return subsystem_record;
		case 5: // SVC I/O group
			return svc_iogrp_record;
		case 7: // SVC managed disk group
			return svc_mdgrp_record;
		case 11: // SVC managed disk
			return svc_mdisk_record;
		case 15: // SVC node
			return svc_node_record;
		}
		return null;
	}

	public ATSComponent(short comptype, String compname, short devtype,
			ATSCollector m_Collector, Calendar startDate, long duration) {

		this.comptype = comptype;
		this.compname = compname;
		this.devtype = devtype;
		this.m_Collector = m_Collector;
		cdata = new HashMap<String, ATSCompData>();
		// Table in which instances (components) will have tabular records

		records = getRecords(comptype);

		this.duration = duration;
		this.startDate = startDate;
	}

	/**
	 * A repeated name returns the stored instance unchanged, so its metrics stay as they were at
	 * the first call. A new instance is built from the current im, records, startDate and
	 * duration.
	 */
	ATSCompData addInstance(String dispName) {
		ATSCompData cd;

		if (!cdata.containsKey(dispName)) {
			cd = new ATSCompData(dispName, comptype, im, records, startDate, duration);
			cdata.put(dispName, cd);
		} else
			cd = cdata.get(dispName);

		return cd;
	}

	public void setIM(IMetric[] im) {
		this.im = im;
	}

	/**
	 * Returns the name of the next tabular row after key, or the first tabular row when key is
	 * null, so callers can call it repeatedly until it returns null. For vol_record: null gives
	 * Tot I/Os, Tot I/Os gives Tot MB, Tot MB gives Tot Time, and Tot Time gives null.
	 */
	String nextTabularKey(String key) {
		int index = -1;

		if (key != null) {
			for (int i = 0; i < records.length; i++)
				if (key.equals(records[i][3])) {
					// The search resumes just after the first row whose name matches key.
					index = i+1;
					break;
				}
			// An unknown key ends the walk with null rather than restarting from the top.
			if (index == -1) {
				return null;
			}
		} else
			index = 0;

		for (; index < records.length  ; index++)
			if (records[index][2].equals("T"))
				return records[index][3];
		return null;
	}
}
