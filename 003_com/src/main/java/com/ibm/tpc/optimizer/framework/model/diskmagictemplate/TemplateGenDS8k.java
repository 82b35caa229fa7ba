/*
 * Writes a DS8k model template as dotted key-value lines grouped into named blocks, each opened by
 * a name and closed by end_ plus that name. getList builds the sequence once, from the base
 * constructor: a header with the output path and creation time, fixed model settings, the
 * controller configuration, a workload block nesting the host list and the subsystem list, and a
 * fixed trailer of error, release and parameter blocks. Workload values come from the DMUInput
 * passed to getList and configuration values from the stored cfg; the base constructor passes the
 * same object as both.
 */
package com.ibm.tpc.optimizer.framework.model.diskmagictemplate;

import com.ibm.tpc.diskMagicUtility.DMUInput;
import com.ibm.tpc.optimizer.framework.entity.ChannelType;
import com.ibm.tpc.optimizer.framework.entity.ControllerType;
import com.ibm.tpc.optimizer.framework.entity.HardDiskType;
import com.ibm.tpc.optimizer.framework.entity.RaidType;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public final class TemplateGenDS8k extends TemplateGen {
	public TemplateGenDS8k(File f, DMUInput cfg) throws Exception {
		super(f, cfg);
	}

	/**
	 * Each add appends one block and the blocks are written in this order, so moving a line moves
	 * that section within the file.
	 */
	protected void getList(DMUInput wpds) throws Exception {
		this.list.add(geniOInc1(this.f));
		this.list.add(ioInc2);
		this.list.add(genDesc());
		addWiWorkload(this.list, wpds);
		this.list.add(tEndStr);
	}

	/**
	 * Start and end markers are added in nested pairs, wiWorkload around pHoList and pSsList, so
	 * each added section must sit between its own pair.
	 */
	protected final void addWiWorkload(List l, DMUInput wpds) throws Exception {
		l.add(wlStart);
		l.add(hostConnectivityStart);
		l.add(getTemplateStrArr1(wpds));
		l.add(hostConnectivityEnd);
		l.add(pssStart);
		addTemplateStrArr(l, wpds);
		l.add(pssEnd);
		l.add(wlEnd);
	}

	/**
	 * The header holds the absolute output path and the current time, so two runs with the same
	 * input still produce different files.
	 */
	protected final String[] geniOInc1(File f) throws Exception {
		String[] arr = {
				"$$ MM.dll Model",
				"$$ " + f.getAbsolutePath(),
				"$$ created on " + Calendar.getInstance().getTime(),
				"",
				"iterative......................................... No",
				"increment......................................... 0" };
		return arr;
	}

	/**
	 * Static marker and constant arrays are shared by every instance and added by reference, so
	 * editing one changes every generated file.
	 */
	protected static final String[] ioInc2 = {
			"iLevel............................................ 0",
			"sfFunction........................................ MODEL_FUNCTION_SSD_MODEL",
			"iReturnCode....................................... RC_OK" };

	protected static final String[] wlStart = { "wiWorkload" };

	protected static final String[] wlEnd = { "end_wiWorkload" };

	protected static final String[] hostConnectivityStart = { "pHoList" };

	protected static final String[] hostConnectivityEnd = { "end_pHoList" };

	protected static final String[] pssStart = { "pSsList" };

	protected static final String[] pssEnd = { "end_pSsList" };

	/**
	 * Fixed trailer: an error block with code 0, an empty release block and a parameter block of
	 * fixed switches.
	 */
	protected static final String[] tEndStr = {
			"",
			"emError",
			"zMsg............................................",
			"iErrorCode...................................... 0",
			"end_emError",
			"",
			"riRelease",
			"zInfo...........................................",
			"end_riRelease",
			"",
			"pParms",
			"Skew_1.......................................... No",
			"Skew_2.......................................... No",
			"Skew_3.......................................... No",
			"pDefault........................................ No",
			"pDefault_List................................... No",
			"pSkew_List...................................... No",
			"obj_info........................................ Yes",
			"print_pMab...................................... No",
			"rankAssignStupid................................ No",
			"print_matrix.................................... No",
			"print_st_trace.................................. No",
			"print_qt_trace.................................. No",
			"debugPath....................................... C:\\debug\\",
			"end_pParms" };

	/**
	 * Controller codes are translated to model names through ControllerType; fibre channel and
	 * host adapter counts are copied as numbers, while FICON, ESCON and remote copy settings are
	 * fixed. Intelligent write cache is Yes when the control unit type code is 4 or more, so 4
	 * gives Yes and 3 gives No.
	 */
	private String[] genDesc() {
		String[] arr = {
				"",
				"ciConfiguration",
				"mwWayness....................................... "
						+ ControllerType.getMMWayNess(this.cfg.getMwWayness()),
				"iFailover....................................... No",
				"rProcessorFraction.............................. 1",
				"rCacheSizeGB.................................... " + this.cfg.getCacheSizeGB(),
				"cutControlUnitType.............................. "
						+ ControllerType.getCutControlType(this.cfg.getCutConrtolUnitType()),
				"iEscon64BitChannels............................. 0",
				"iFiconG5G6Channels.............................. 0",
				"iFiconClassicChannels........................... 0",
				"iFiconExpress2GbChannels........................ 0",
				"iFiconExpress22GbChannels....................... 0",
				"iFiconExpress44GbChannels....................... 0",
				"iFibre1GbChannels............................... "
						+ this.cfg.getIFibre1GbChannels(),
				"iFibre2GbChannels............................... "
						+ this.cfg.getIFibre2GbChannels(),
				"iFibre4GbChannels............................... "
						+ this.cfg.getIFibre4GbChannels(),
				"iFibre8GbChannels............................... "
						+ this.cfg.getIFibre8GbChannels(),
				"iFibre10GbChannels.............................. "
						+ this.cfg.getIFibre10GbChannels(),
				"rctRemoteCopyType............................... REMOTE_COPY_TYPE_NONE",
				"iRemoteUnitDistanceKM........................... 0",
				"iLinksXRC....................................... 0",
				"iLinksPPRC...................................... 2",
				"iLinksPPRCXD.................................... 0",
				"ltLinkTypeXRC................................... LINK_TYPE_UNDEFINED",
				"ltLinkTypePPRC.................................. LINK_TYPE_FIBRE",
				"iParallelAccessVolumes.......................... 0",
				"iMultipathiSeries............................... No",
				"iDedicatedClusterMode........................... No",
				"iHPRBenchmarkMode............................... No",
				"iPerfAcceleratorMode............................ No",
				"iIntelligentWriteCacheMode...................... "
						+ ((this.cfg.getCutConrtolUnitType() >= 4) ? "Yes" : "No"),
				"iEsconHostAdapters.............................. 0",
				"iFiconHostAdapters.............................. 0",
				"iFibreHostAdapters.............................. "
						+ this.cfg.getIFibreHostAdapters(),
				"end_ciConfiguration", "" };
		return arr;
	}

	/**
	 * The host zName is the subsystem id, the same value getTemplateStrArr2 writes as pHo; the
	 * channel type code goes through ChannelType to a DS8K name.
	 */
	private String[] getTemplateStrArr1(DMUInput wpd) throws Exception {
		String[] arr = {
				"",
				"host",
				"zName....................................... "
						+ wpd.getLSubsystemId(),
				"htType...................................... HOST_TYPE_OPEN",
				"",
				"iNumberChannels............................. "
						+ this.cfg.getINumberChannels(),
				"channelType................................. "
						+ ChannelType.getDS8KChannelTypeStr(this.cfg.getChannelType()),
				"iChannelDistanceKM.......................... 0", "end_host", "" };
		return arr;
	}

	/**
	 * Describes the subsystem's disk layout: RAID and disk codes are mapped to names through
	 * RaidType and a new HardDiskType, and iRaidRanks is filled from the devices-per-rank value.
	 */
	private String[] genDesc1() {
		HardDiskType hdt = new HardDiskType();
		String[] arr = {
				"",
				"sstSubsystemType.......................... SUBSYSTEM_TYPE_FB_OPEN",
				"rtRaid.................................... "
						+ RaidType.getRaidName(this.cfg.getRaidType()),
				"iLogDevices............................... "
						+ this.cfg.getLogicalDevices(),
				"ldtLogDevType............................. LOGICAL_DEVICE_TYPE_LUN",
				"rLogDevCapacity........................... "
						+ this.cfg.getCapacity(),
				"hddType................................... "
						+ hdt.getHDS(this.cfg.getHddType()),
				"iRaidRanks................................ "
						+ this.cfg.getDevicesPerRank(), "" };
		return arr;
	}

	private static final String[] ssStart = { "subsystem" };

	private static final String[] ssEnd = { "end_subsystem" };

	/**
	 * Adds an empty pLdList block, padded with blank lines, so the subsystem carries no logical
	 * device entries.
	 */
	private static final void addPldList(List l) throws Exception {
		String[] arr = { "", "pLdList", "end_pLdList", "" };
		l.add(arr);
	}

	/**
	 * The subsystem name is always the literal text null, matching the pSs value written in
	 * getTemplateStrArr2.
	 */
	protected final String[] genSSName() {
		String[] arr = { "zName....................................... null" };
		return arr;
	}

	private static final String[] shoListStart = { "pSsHoList" };

	private static final String[] shoListEnd = { "end_pSsHoList" };

	/**
	 * Builds the subsystem block in a fixed order: name, host list, empty logical device list,
	 * disk description, end marker.
	 */
	private void addTemplateStrArr(List l, DMUInput wpds) throws Exception {
		l.add(ssStart);
		l.add(genSSName());
		l.add(shoListStart);
		l.add(getTemplateStrArr2(wpds));
		l.add(shoListEnd);
		addPldList(l);
		l.add(genDesc1());
		l.add(ssEnd);
	}

	/**
	 * Workload fractions are written as given, unlike the DS4K template that multiplies them by
	 * 100, so 0.25 stays 0.25; write hit ratio, read miss fraction and remote copy fractions are
	 * fixed at 0.
	 */
	public String[] getTemplateStrArr2(DMUInput wpd) throws Exception {
		String[] arr = {
				"",
				"subsystemHost",
				"pSs................................... null",
				"pHo................................... "
						+ wpd.getLSubsystemId(), "workload",
				"wdsStatus........................... WORKLOAD_DATA_STATUS_SETBY_SSDMODEL",
				"rIoRate............................. "
						+ wpd.getRIoRate(),
				"rReadBytesPerXfer................... "
						+ wpd.getRReadBytesPerXfer(),
				"rWriteBytesPerXfer.................. "
						+ wpd.getRWriteBytesPerXfer(),
				"rReadWriteRatio..................... "
						+ wpd.getRReadWriteRatio(),
				"rReadHitRatio....................... "
						+ wpd.getRReadHitRatio(),
				"rRecReadMissFraction................ 0",
				"rWriteHitRatio...................... 0",
				"rFractionSequentialStage............ "
						+ wpd.getRFractionSequentialStage(),
				"rRandomDestageFraction.............. "
						+ wpd.getRRandomDestageFraction(),
				"rSequentialDestageFraction.......... "
						+ wpd.getRSequentialDestageFraction(),
				"rSeekFraction....................... "
						+ wpd.getRSeekFraction(), "rSeeksPerIO......................... 1",
				"rRemoteCopyFractionXRC.............. 0",
				"rRemoteCopyFractionPPRC............. 0",
				"rRemoteCopyFractionAsynchPPRC....... 0",
				"rConnectPKFactor.................... 1",
				"rRawConnectFactor................... 1", "end_workload",
				"end_subsystemHost", "" };
		return arr;
	}
}
