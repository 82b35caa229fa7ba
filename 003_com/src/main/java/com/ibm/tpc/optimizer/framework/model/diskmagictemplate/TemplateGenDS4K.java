/*
 * Produces a DS4K-style template made of marker-delimited sections: a general section from
 * controller and channel settings, then a host section built from workload rates and disk layout
 * values. The base constructor calls getList, so the sections are built and written as soon as the
 * object is created.
 */
package com.ibm.tpc.optimizer.framework.model.diskmagictemplate;

import com.ibm.tpc.diskMagicUtility.DMUInput;

import java.io.File;

public final class TemplateGenDS4K extends TemplateGen {
	public TemplateGenDS4K(File f, DMUInput cfg) throws Exception {
		super(f, cfg);
	}

	/**
	 * The order is general section, then the host header, then the host body, then the host end marker.
	 */
	protected void getList(DMUInput wpds) throws Exception {
		this.list.add(genStr());
		this.list.add(hStart);
		this.list.add(getTemplateStrArr1DS4K(wpds));
		this.list.add(hEnd);
	}

	/**
	 * Workload rates come from the parameter, while channel, RAID and disk values come from the
	 * stored cfg; the sequential stage and destage fractions are scaled to percentages, so 0.25 is
	 * written as 25.0.
	 */
	protected final String[] getTemplateStrArr1DS4K(DMUInput wpd)
			throws Exception {
		// Prints the IO rate to standard output on every call.
		System.out.println("iorate :" + wpd.getRIoRate());
		String[] arr = { "HOST null",
				"	RW_RATIO " + wpd.getRReadWriteRatio(),
				"	RH_RATIO " + wpd.getRReadHitRatio(),
				"	PERC_SEQ_STAGE " + wpd.getRFractionSequentialStage() * 100.0,
				"	RANDOM_PERC_DESTAGE " + wpd.getRRandomDestageFraction() * 100.0,
				"	SEQ_PERC_DESTAGE " + wpd.getRSequentialDestageFraction() * 100.0,
				"	IO_RATE " + wpd.getRIoRate(),
				"	READXFER_SIZE " + wpd.getRReadBytesPerXfer(),

				"	WRITEXFER_SIZE " + wpd.getRWriteBytesPerXfer(),
				"	CHANNEL_TYPE " + cfg.getChannelType(),
				"	CHANNEL_QUANTITY " + cfg.getINumberChannels(),

				"	SEEK_PROB " + wpd.getRSeekFraction(),
				"	SEEKS_PER_IO 1.0", "	DISTANCE 0.000000",

				"	RAID_TYPE " + cfg.getRaidType(), 
				"	HDD_TYPE  " + cfg.getHddType(),
				"	LD_CAPACITY " + cfg.getCapacity(),
				"	DEVICES_PER_RANK " + cfg.getDevicesPerRank(), 
				"	NUM_LOG_DEV " + cfg.getLogicalDevices(), 
				"	MIRROR 1", "	RAID_PENALTY_FACTOR 1.000000" };

		return arr;
	}

	/**
	 * These shared static marker arrays are added by reference to each list, so changing them
	 * affects every file.
	 */
	protected static final String[] hStart = { "***HOST***" };

	protected static final String[] hEnd = { "***END*HOST***" };

	protected final String[] genStr() {
		String[] arr = {
				"***GENERAL***",
				"UNIT_TYPE " + cfg.getCutConrtolUnitType(),
				"FIB_1GB_CHANNEL " + cfg.getIFibre1GbChannels(),
				"FIB_2GB_CHANNEL " + cfg.getIFibre2GbChannels(),
				"FIB_4GB_CHANNEL " + cfg.getIFibre4GbChannels(),
				"BACK_BUS_TYPE " + cfg.getBackBusType(), 
				"ITERATE 0", 
				"INCR_AMT 4000",

				"OBJ_INFO 0", 
				"SERVICE_TIME_TRC 0", 
				"QUEUE_TIME_TRC 0",
				"SHARE_RAID_RANKS 0", 
				"SATA_SEEK_PARAM 0.800000", 
				"SATA_SEEK_EXP_PARAM 40.000000",

				"HALF_BOX 0", "***END*GENERAL***" };

		return arr;
	}
}
