package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.srm.utils.logging.profiling.CsvProfileHelper;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.DiskManagerConstants;

import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

public class ESSNIMiniProbeExternalProcess extends ESSNIControlExternalProcess {

	/**
	 * Constructor to start an ESSNI related miniprobe operation.
	 * @param pAPI
	 * @param jobID
	 * @param subJobID
	 */
	public ESSNIMiniProbeExternalProcess(NAPI pAPI,
			String jobID, String subJobID) {
		super(null, pAPI, DiskManagerConstants.ControlOperation.MINI_PROBE);

		setJobId(jobID);
		setSubJobId(subJobID);
		
		// Dots in the device name become dashes, so "a.b.c" is stored as "a-b-c" in
		// DEVICE_IMAGE_NAME.
		String name = napi.getName().replace('.', '-');
		baseProperties.setProperty("DEVICE_IMAGE_NAME", name);

	}


	/**
	 * Stores the Pool and LSS Mini Probe parameters
	 * @param poolIDs	The pool IDs to Probe
	 * @param lssIDs	The LSS IDs to Probe
	 * @throws IOException
	 */
	public void storeLSSandPoolMiniProbeProperties(
			HashSet<String> poolIDs, HashSet<String> lssIDs) throws IOException {
		
		// Each call replaces the whole property set, so storing VG and host parameters afterwards
		// discards the pool and LSS lists.
		subTaskProperties = new Properties();
		
		StringBuilder poolStrBuilder = new StringBuilder();
		StringBuilder lssStrBuilder = new StringBuilder();
		for(String pool : poolIDs){
			poolStrBuilder.append(pool);
			poolStrBuilder.append(",");
		}
		for(String lss : lssIDs){
			lssStrBuilder.append(lss);
			lssStrBuilder.append(",");
		}
		// Strips the trailing comma, so {"1","2"} is stored as "1,2". With an empty set the
		// builder stays empty and the property is "". A single one-character ID leaves length 2,
		// which still passes this check.
		if( poolStrBuilder.length() > 1 ){
			poolStrBuilder.deleteCharAt(poolStrBuilder.length() -1 );
		}
		if( lssStrBuilder.length() > 1 ){
			lssStrBuilder.deleteCharAt(lssStrBuilder.length() -1 );
		}
		subTaskProperties.setProperty("pool_list", poolStrBuilder.toString());
		subTaskProperties.setProperty("lss_list", lssStrBuilder.toString());
		
	}


	/**
	 * Stores the Host and Volume Group Mini Probe parameters
	 * @param hostPortIDs		The host port IDs to Probe
	 * @param volumeGroupIDs	The volume group IDs to Probe
	 * @throws IOException
	 */
	public void storeVGandHostMiniProbeProperties(
			HashSet<Integer> hostPortIDs, HashSet<Integer> volumeGroupIDs) throws IOException {
		
		// This also replaces any pool and LSS lists stored earlier, so only one kind of mini probe
		// parameters is kept at a time.
		subTaskProperties = new Properties();
		
		StringBuilder hostWWPNStrBuilder = new StringBuilder();
		StringBuilder vgIDStrBuilder = new StringBuilder();
		for(Integer portID : hostPortIDs){
			hostWWPNStrBuilder.append(portID);
			hostWWPNStrBuilder.append(",");
		}
		for(Integer vgID : volumeGroupIDs){
			vgIDStrBuilder.append(vgID);
			vgIDStrBuilder.append(",");
		}
		// The IDs keep the HashSet's iteration order, so the list order is not sorted or fixed.
		if( hostWWPNStrBuilder.length() > 1 ){
			hostWWPNStrBuilder.deleteCharAt(hostWWPNStrBuilder.length() -1 );
		}
		if( vgIDStrBuilder.length() > 1 ){
			vgIDStrBuilder.deleteCharAt(vgIDStrBuilder.length() -1 );
		}
		subTaskProperties.setProperty("host_list", hostWWPNStrBuilder.toString());
		subTaskProperties.setProperty("vg_list", vgIDStrBuilder.toString());
		
	}
	

	/*
	 * A mini probe that the collector ran on an event of the device (its results uploaded as a
	 * data collector event): the event's input properties and the profile of its handling.
	 */
	private boolean dcEvent = false;
	private String essName = null;
	private String eventName = null;
	private String volList = null;
	private String poolList = null;
	private String oldPoolList = null;
	private String wwpn = null;
	private CsvProfileHelper profiler = null;

	public void setDCEvent(boolean pDCEvent) {
		dcEvent = pDCEvent;
	}

	public String getEssName() {
		return essName;
	}

	public void setEssName(String pEssName) {
		essName = pEssName;
	}

	public void setEventName(String pEventName) {
		eventName = pEventName;
	}

	public void setVolList(String pVolList) {
		volList = pVolList;
	}

	public void setPoolList(String pPoolList) {
		poolList = pPoolList;
	}

	public void setOldPoolList(String pOldPoolList) {
		oldPoolList = pOldPoolList;
	}

	public void setWwpn(String pWwpn) {
		wwpn = pWwpn;
	}

	public void setProfiler(CsvProfileHelper pProfiler) {
		profiler = pProfiler;
	}
}
