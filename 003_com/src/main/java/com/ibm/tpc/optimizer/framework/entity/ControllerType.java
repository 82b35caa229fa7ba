/*
 * Holds a fixed table of storage controller configurations and resolves a controller name, model
 * and code level to one of its rows. The table is built first, then a static block scans it to
 * record the first supported row of each controller family. getControllerType uses those recorded
 * indexes as fallbacks when no row matches. Matching rows come back as the shared table entries,
 * while fallbacks for the model- or level-checked families are fresh copies with the supported
 * flag cleared. Static label arrays turn the numeric way-ness and control-unit codes into display
 * strings.
 */
package com.ibm.tpc.optimizer.framework.entity;

public class ControllerType {

	public final static int UNKNOWN_STORAGE_CONTROLLER = -1;

	/**
	 * The fields mirror the constructor arguments; within this class only bSOSupported is written
	 * after construction, through setBSOSupported.
	 */
	private String contName;
	private String contType;
	private String modelName;
	private String strCodeLevel;
	private short contCUType;
	private short wayNess;
	private String vendor;
	private long cacheSize;
	private long nvsSize;
	/**
	 * Family code shared by every row of a family in the table: 3 for DS8000, 2 for DS6000, 4 for
	 * SVC and Storwize, 1 for ESS, 5 for DS4000 and DS5000, 7 for XIV and 0 for NON_IBM.
	 */
	private short devType;
	/**
	 * Per-row number exposed by getContCUTypeIndex; values restart within each family, e.g. DS8000
	 * rows use 1 and 3 and XIV rows use 0, 1, 2, 3 and 5.
	 */
	int index;
	/**
	 * Lookup loops match only rows whose flag is set, and so do the default scans in the static
	 * block, except the NON_IBM one.
	 */
	boolean bSOSupported;

	/**
	 * These literals hold only until the static block runs, since they are initialised before
	 * contCfgs. Each is replaced by the index of its family's first supported row: 0 for DS8000, 8
	 * DS6000, 9 SVC, 20 Storwize, 43 ESS, 44 DS4000, 52 DS5000, 53 XIV and 58 for NON_IBM. A
	 * literal survives only if its family has no such row.
	 */
	private static int DEFAULT_DS8K_CONTTYPE = 3;
	private static int DEFAULT_DS6K_CONTTYPE = 5;
	private static int DEFAULT_SVC_CONTTYPE = 11;
	private static int DEFAULT_STORWIZE_CONTTYPE = 14;
	private static int DEFAULT_ESS_CONTTYPE = 15;
	private static int DEFAULT_DS4K_CONTTYPE = 21;
	private static int DEFAULT_DS5K_CONTTYPE = 23;
	private static int DEFAULT_XIV_CONTTYPE = 24;
	private static int DEFAULT_UNKNOWN_CONTTYPE = 25;

	/**
	 * Way-ness codes; getMMWayNess labels them through waynessStr at the same positions.
	 */
	public final static short MM_UNDEFINED = 0;
	public final static short MM_2WAY = 1;
	public final static short MM_4WAY = 2;
	public final static short MM_8WAY = 3;
	public final static short MM_12WAY = 4;
	public final static short MM_1WAY = 5;
	public final static short MM_16WAY = 6;

	public final static short ESS_NUM_PROCESSORS = 4;

	/**
	 * Control-unit codes for DS8000 rows; no constant uses value 6, which matches the blank slot
	 * in cutControlUnitStr.
	 */
	public final static short MM_CONTROL_UNIT_TYPE_UNDEFINED = 0;
	public final static short MM_CONTROL_UNIT_TYPE_SQUADRONS_S_A = 1;
	public final static short MM_CONTROL_UNIT_TYPE_SQUADRONS_MR_A = 2;
	public final static short MM_CONTROL_UNIT_TYPE_SQUADRONS_S_B = 3;
	public final static short MM_CONTROL_UNIT_TYPE_SQUADRONS_S_C = 4;
	public final static short MM_CONTROL_UNIT_TYPE_SQUADRONS_S_D = 5;
	public final static short MM_CONTROL_UNIT_TYPE_SQUADRONS_S_E = 7;
	public final static short MM_CONTROL_UNIT_TYPE_SQUADRONS_S_E_BUSINESS = 8;

	public final static short FASTT_UNDEFINED = 0;
	public final static short FASTT_700 = 1;
	public final static short FASTT_900 = 2;
	public final static short FASTT_600 = 3;
	public final static short FASTT_700_TURBO = 4;
	public final static short FASTT_900_TURBO = 5;
	public final static short FASTT_600_TURBO = 6;
	public final static short FASTT_1100 = 7;
	public final static short FASTT_DS4700 = 8;
	public final static short FASTT_DS4800_MOD80 = 9;
	public final static short FASTT_DS5000 = 10;
	
	public final static short SVC_UNDEFINED = 0;
	public final static short SVC_2145_4F2_V1 = 1;
	public final static short SVC_VC_MDS9000 = 2;
	public final static short SVC_2145_4F2_V2 = 3;
	public final static short SVC_2145_8F2_V3_1 = 4;
	public final static short SVC_2145_8F4_V4_1 = 5;
	public final static short SVC_2145_8G4_V4_2 = 6;
	public final static short SVC_2145_8G4_V4_3 = 7;
	public final static short SVC_2145_CF8_V5_1 = 8;
	public final static short SVC_2145_CF8_V6_1 = 9;
	public final static short SVC_2076_CF8_V6_1 = 10;
	public final static short SVC_2076_CF8_V6_2 = 11;
	public final static short SVC_2145_CG8_V6_2 = 12;
	public final static short SVC_2076_CF8_V6_3 = 13;
	public final static short SVC_2145_CG8_V6_3 = 14;
	public final static short SVC_2076_CF8_V6_4 = 15;
	public final static short SVC_2145_CG8_V6_4 = 16;
	public final static short SVC_2071_TB4_V6_4 = 17;
	public final static short SVC_2072_TB4_V6_4 = 18;
	public final static short SVC_4939_IT1_V6_4 = 19;
	public final static short SVC_2145_CG8_2_V6_4 = 20;
	public final static short SVC_2071_TB4_V7_1 = 21;
	public final static short SVC_2072_TB4_V7_1 = 22;
	public final static short SVC_2072_TURBO_TB4_V7_1 = 23;
	public final static short SVC_2076_CF8_V7_1 = 24;
	public final static short SVC_4939_IT1_V7_1 = 25;
	public final static short SVC_2145_CG8_V7_1 = 26;
	public final static short SVC_2145_CG8_2_V7_1 = 27;
	public final static short SVC_2078_AL1_V7_2 = 28;
	public final static short SVC_2071_TB4_V7_2 = 29;
	public final static short SVC_2072_TB4_V7_2 = 30;
	public final static short SVC_2072_TURBO_TB4_V7_2 = 31;
	public final static short SVC_2076_CF8_V7_2 = 32;
	public final static short SVC_4939_IT1_V7_2 = 33;
	public final static short SVC_2145_CG8_V7_2 = 34;
	public final static short SVC_2145_CG8_2_V7_2 = 35;

	/**
	 * ESS control-unit code; getEssCutControlType returns its label at position 5.
	 */
	public final static short ESS_Gxx_04 = 5;
	
	public final static short XIV_UNDEFINED = 0;
	public final static short XIV_2810_R2 = 1;
	public final static short XIV_2810_R2_2 = 2;
	public final static short XIV_2810_R2_4 = 3;
	public final static short XIV_2810_R3 = 4;
	public final static short XIV_2810_R3_2 = 5;

	/**
	 * Row order matters, because every lookup scans from the start and takes the first hit, and
	 * the static block takes family defaults from the first rows. Arguments run as name, type,
	 * control-unit code, way-ness, vendor, cache size, NVS size, model, code level, device type,
	 * index and supported flag.
	 */
	private static final ControllerType[] contCfgs = { new ControllerType("DS8000", "DS8100", MM_CONTROL_UNIT_TYPE_SQUADRONS_S_A, MM_2WAY,
			"IBM", 16384L, 4096L, "921", "", (short) 3, 1, true),

			new ControllerType("DS8000", "DS8300", MM_CONTROL_UNIT_TYPE_SQUADRONS_S_A, MM_4WAY, "IBM", 16384L, 4096L, "922", "",
					(short) 3, 1, true),

			new ControllerType("DS8000", "DS8100", MM_8WAY, MM_2WAY, "IBM", 16384L, 4096L, "931", "",
					(short) 3, 3, true),

			new ControllerType("DS8000", "DS8300", MM_8WAY, MM_4WAY, "IBM", 16384L, 4096L, "932", "",
					(short) 3, 3, true),

			new ControllerType("DS8000", "DS8700", MM_12WAY, MM_4WAY, "IBM", 16384L, 4096L, "941", "",
					(short) 3, 1, true),

			new ControllerType("DS8000", "DS8800", MM_1WAY, MM_4WAY, "IBM", 16384L, 4096L, "951", "",
					(short) 3, 1, true),

			new ControllerType("DS8000", "DS8870", MM_CONTROL_UNIT_TYPE_SQUADRONS_S_E, MM_8WAY, "IBM", 16384L, 4096L, "961", "",
					(short) 3, 3, true),

			new ControllerType("DS8000", "DS8870", MM_CONTROL_UNIT_TYPE_SQUADRONS_S_E_BUSINESS, MM_8WAY, "IBM", 16384L, 4096L, "96E", "",
					(short) 3, 3, true),

			new ControllerType("DS6000", "DS6000", MM_4WAY, MM_1WAY, "IBM", 8192L, 2048L, "0", "", (short) 2,
					2, true),

			new ControllerType("SVC", "SVC", MM_2WAY, MM_UNDEFINED, "IBM", 8192L, 2048L, "2145", "1.0",
					(short) 4, 1, true),

			new ControllerType("SVC", "SVC", MM_8WAY, MM_UNDEFINED, "IBM", 8192L, 2048L, "2145", "2.0",
					(short) 4, 3, true),

			new ControllerType("SVC", "SVC", MM_12WAY, MM_UNDEFINED, "IBM", 16384L, 4096L, "2145", "3.1",
					(short) 4, 4, true),

			new ControllerType("SVC", "SVC", MM_1WAY, MM_UNDEFINED, "IBM", 16384L, 4096L, "2145", "4.1",
					(short) 4, 5, true),

			new ControllerType("SVC", "SVC", SVC_2145_8G4_V4_2, MM_UNDEFINED, "IBM", 16384L, 4096L, "2145", "4.2",
					(short) 4, 6, true),

			new ControllerType("SVC", "SVC", SVC_2145_8G4_V4_3, MM_UNDEFINED, "IBM", 16384L, 4096L, "2145", "4.3",
					(short) 4, 7, true),

			new ControllerType("SVC", "SVC", SVC_2145_CF8_V5_1, MM_UNDEFINED, "IBM", 16384L, 4096L, "2145", "5.1",
					(short) 4, 8, true),

			new ControllerType("SVC", "SVC", SVC_2145_CF8_V6_1, MM_UNDEFINED, "IBM", 16384L, 4096L, "2145", "6.1",
					(short) 4, 9, true),
			
			new ControllerType("SVC", "SVC", SVC_2145_CG8_V6_2, MM_UNDEFINED, "IBM", 16384L, 4096L, "2145", "6.2",
					(short) 4, 9, true),
			
			new ControllerType("SVC", "SVC", SVC_2145_CG8_V6_3, MM_UNDEFINED, "IBM", 16384L, 4096L, "2145", "6.3",
						(short) 4, 10, true),
		
			new ControllerType("SVC", "SVC", SVC_2145_CG8_V6_4, MM_UNDEFINED, "IBM", 16384L, 4096L, "2145", "6.4",
						(short) 4, 11, true),

				
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2076_CF8_V6_1, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2076", "6.1", (short) 4, 12, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2076_CF8_V6_2, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2076", "6.2", (short) 4, 13, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2076_CF8_V6_3, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2076", "6.3", (short) 4, 14, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2076_CF8_V6_4, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2076", "6.4", (short) 4, 15, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2071_TB4_V6_4, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2071", "6.4", (short) 4, 16, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2072_TB4_V6_4, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2072", "6.4", (short) 4, 17, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_4939_IT1_V6_4, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"4939", "6.4", (short) 4, 18, true),
			
			new ControllerType("SVC", "SVC", SVC_2145_CG8_2_V6_4, MM_UNDEFINED, "IBM", 16384L, 4096L, "2145", "6.4",
						(short) 4, 19, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2071_TB4_V7_1, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2071", "7.1", (short) 4, 20, true),
											
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2072_TB4_V7_1, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2072", "7.1", (short) 4, 21, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2072_TURBO_TB4_V7_1, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2072", "7.1", (short) 4, 22, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2076_CF8_V7_1, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2076", "7.1", (short) 4, 23, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_4939_IT1_V7_1, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"4939", "7.1", (short) 4, 24, true),
			
			new ControllerType("SVC", "SVC", SVC_2145_CG8_V7_1, MM_UNDEFINED, "IBM", 16384L, 4096L, "2145", "7.1",
						(short) 4, 25, true),
			new ControllerType("SVC", "SVC", SVC_2145_CG8_2_V7_1, MM_UNDEFINED, "IBM", 16384L, 4096L,"2145", "7.1",
						(short) 4, 26, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2078_AL1_V7_2, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2078", "7.2", (short) 4, 27, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2071_TB4_V7_2, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2071", "7.2", (short) 4, 28, true),
											
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2072_TB4_V7_2, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2072", "7.2", (short) 4, 29, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2072_TURBO_TB4_V7_2, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2072", "7.2", (short) 4, 30, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_2076_CF8_V7_2, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"2076", "7.2", (short) 4, 31, true),
			
			new ControllerType("Storwize V7000", "Storwize V7000", SVC_4939_IT1_V7_2, MM_UNDEFINED, "IBM", 16384L, 4096L,
					"4939", "7.2", (short) 4, 32, true),
			
			new ControllerType("SVC", "SVC", SVC_2145_CG8_V7_2, MM_UNDEFINED, "IBM", 16384L, 4096L, "2145", "7.2",
						(short) 4, 33, true),
			
			new ControllerType("SVC", "SVC", SVC_2145_CG8_2_V7_2, MM_UNDEFINED, "IBM", 16384L, 4096L,"2145", "7.2",
						(short) 4, 34, true),

			new ControllerType("ESS", "ESS", ESS_Gxx_04, ESS_NUM_PROCESSORS, "IBM", 32L * 1024L, 2048L, "0", "",
					(short) 1, 0, true),

			new ControllerType("DS4000", "DS4200", FASTT_DS4700, MM_UNDEFINED, "IBM", 8192L, 2048L, "3992", "",
					(short) 5, 3, true),

			new ControllerType("DS4000", "DS4300", FASTT_600, MM_UNDEFINED, "IBM", 8192L, 2048L, "2880", "",
					(short) 5, 3, true),

			new ControllerType("DS4000", "DS4300", FASTT_600, MM_UNDEFINED, "IBM", 8192L, 2048L, "2882", "",
					(short) 5, 6, true),

			new ControllerType("DS4000", "DS4400", FASTT_700, MM_UNDEFINED, "IBM", 8192L, 2048L, "4884", "",
					(short) 5, 4, true),

			new ControllerType("DS4000", "DS4500", FASTT_900, MM_UNDEFINED, "IBM", 8192L, 2048L, "5884", "",
					(short) 5, 5, true),

			new ControllerType("DS4000", "DS4700", FASTT_DS4700, MM_UNDEFINED, "IBM", 8192L, 2048L, "3994", "",
					(short) 5, 8, true),

			new ControllerType("DS4000", "DS4800", FASTT_1100, MM_UNDEFINED, "IBM", 8192L, 2048L, "6091", "",
					(short) 5, 7, true),

			new ControllerType("DS4000", "DS4900", FASTT_UNDEFINED, MM_UNDEFINED, "IBM", 8192L, 2048L, "6091", "",
					(short) 5, 8, true),

			new ControllerType("DS5000", "DS5000", FASTT_DS5000, MM_UNDEFINED, "IBM", 8192L, 2048L, "7091", "",
					(short) 5, 10, true),

			new ControllerType("XIV", "XIV", XIV_2810_R2_2, MM_UNDEFINED, "IBM", 4096L, 0, "A14", "10.2.2", (short) 7, 0, true),

			new ControllerType("XIV", "XIV", XIV_2810_R2_4, MM_UNDEFINED, "IBM", 4096L, 0, "A14", "10.2.4", (short) 7, 1, true),
			
			new ControllerType("XIV", "XIV", XIV_2810_R3, MM_UNDEFINED, "IBM", 4096L, 0, "114", "11.0", (short) 7, 2, true),
			
			new ControllerType("XIV", "XIV", XIV_2810_R3, MM_UNDEFINED, "IBM", 4096L, 0, "114", "11.1", (short) 7, 3, true),
			
			new ControllerType("XIV", "XIV", XIV_2810_R3_2, MM_UNDEFINED, "IBM", 4096L, 0, "114", "11.2", (short) 7, 5, true),
			
			new ControllerType("NON_IBM", "NON_IBM", MM_UNDEFINED, MM_UNDEFINED, "IBM", 4096L, 0, "0", "", (short) 0, 0, false),

	};

	static {

		// For each family the first row with the flag set and a matching contName wins, and break
		// keeps later rows of that family from overwriting it; for DS8000 this stops at row 0.
		for (int i = 0; i < contCfgs.length; i++) {
			if (contCfgs[i].isBSOSupported() && "DS8000".equalsIgnoreCase(contCfgs[i].contName)) {
				DEFAULT_DS8K_CONTTYPE = i;
				break;
			}
		}

		for (int i = 0; i < contCfgs.length; i++) {
			if (contCfgs[i].isBSOSupported() && "DS6000".equalsIgnoreCase(contCfgs[i].contName)) {
				DEFAULT_DS6K_CONTTYPE = i;
				break;
			}
		}

		for (int i = 0; i < contCfgs.length; i++) {
			// This matches on contName, so the SVC default is row 9 with code level 1.0, the
			// earliest SVC row.
			if (contCfgs[i].isBSOSupported() && "SVC".equalsIgnoreCase(contCfgs[i].contName)) {
				DEFAULT_SVC_CONTTYPE = i;
				break;
			}
		}
		
		for (int i = 0; i < contCfgs.length; i++) {
			// Resolves to row 20, the 2076 model at level 6.1.
			if (contCfgs[i].isBSOSupported() && "Storwize V7000".equalsIgnoreCase(contCfgs[i].contName)) {
				DEFAULT_STORWIZE_CONTTYPE = i;
				break;
			}
		}

		for (int i = 0; i < contCfgs.length; i++) {
			if (contCfgs[i].isBSOSupported() && "ESS".equalsIgnoreCase(contCfgs[i].contName)) {
				DEFAULT_ESS_CONTTYPE = i;
				break;
			}
		}

		for (int i = 0; i < contCfgs.length; i++) {
			if (contCfgs[i].isBSOSupported() && "DS4000".equalsIgnoreCase(contCfgs[i].contName)) {
				DEFAULT_DS4K_CONTTYPE = i;
				break;
			}
		}

		for (int i = 0; i < contCfgs.length; i++) {
			if (contCfgs[i].isBSOSupported() && "DS5000".equalsIgnoreCase(contCfgs[i].contName)) {
				DEFAULT_DS5K_CONTTYPE = i;
				break;
			}
		}
		
		for (int i = 0; i < contCfgs.length; i++) {
			if (contCfgs[i].isBSOSupported() && "XIV".equalsIgnoreCase(contCfgs[i].contName)) {
				DEFAULT_XIV_CONTTYPE = i;
				break;
			}
		}
		
		// Unlike the other scans this one ignores the flag, because the NON_IBM row is built with
		// it cleared; it resolves to row 58, the last row.
		for (int i = 0; i < contCfgs.length; i++) {
			if ("NON_IBM".equalsIgnoreCase(contCfgs[i].contName)) {
				DEFAULT_UNKNOWN_CONTTYPE = i;
				break;
			}
		}
	}

	/**
	 * Position equals the MM_ code; the six entries cover codes 0 to 5.
	 */
	private final static String[] waynessStr = { "MM_UNDEFINED", "MM_2WAY", "MM_4WAY", "MM_8WAY", "MM_12WAY", "MM_1WAY" };

	/**
	 * Positions 1 to 8 follow the MM_CONTROL_UNIT_TYPE codes, position 6 is blank, and position 0
	 * repeats the S_A label.
	 */
	private final static String[] cutControlUnitStr = { "MM_CONTROL_UNIT_TYPE_SQUADRONS_S_A",
			"MM_CONTROL_UNIT_TYPE_SQUADRONS_S_A", "MM_CONTROL_UNIT_TYPE_SQUADRONS_MR_A",
			"MM_CONTROL_UNIT_TYPE_SQUADRONS_S_B", "MM_CONTROL_UNIT_TYPE_SQUADRONS_S_C",
			"MM_CONTROL_UNIT_TYPE_SQUADRONS_S_D", "", "MM_CONTROL_UNIT_TYPE_SQUADRONS_S_E",
			"MM_CONTROL_UNIT_TYPE_SQUADRONS_S_E_BUSINESS" };

	/**
	 * Eleven labels for the FASTT codes 0 to 10, in the same order.
	 */
	private final static String[] ds4kCutControlUnitStr = { "FASTT_UNDEFINED", "FASTT_700", "FASTT_900", "FASTT_600",
			"FASTT_700_TURBO", "FASTT_900_TURBO", "FASTT_600_TURBO", "FASTT_1100", "FASTT_DS4700",
			"FASTT_DS4800_MOD80", "FASTT_DS5000" };

	/**
	 * Thirty-six labels sit at the positions of the SVC_ codes 0 to 35, so a new code needs its
	 * label appended here at the matching position.
	 */
	private final static String[] svcCutControlUnitStr = { "SVC_UNDEFINED", "SVC_2145_4F2_V1", "SVC_VC_MDS9000",
			"SVC_2145_4F2_V2", "SVC_2145_8F2_V3_1", "SVC_2145_8F4_V4_1", "SVC_2145_8G4_V4_2", "SVC_2145_8G4_V4_3",
			"SVC_2145_CF8_V5_1", "SVC_2145_CF8_V6_1", "SVC_2076_CF8_V6_1", "SVC_2076_CF8_V6_2", "SVC_2145_CG8_V6_2",
			"SVC_2076_CF8_V6_3", "SVC_2145_CG8_V6_3", "SVC_2076_CF8_V6_4", "SVC_2145_CG8_V6_4", "SVC_2071_TB4_V6_4",
			"SVC_2072_TB4_V6_4", "SVC_4939_IT1_V6_4", "SVC_2145_CG8_2_V6_4","SVC_2071_TB4_V7_1",
			"SVC_2072_TB4_V7_1","SVC_2072_TURBO_TB4_V7_1","SVC_2076_CF8_V7_1", "SVC_4939_IT1_V7_1",
			"SVC_2145_CG8_V7_1","SVC_2145_CG8_2_V7_1", "SVC_2078_AL1_V7_2","SVC_2071_TB4_V7_2",
			"SVC_2072_TB4_V7_2","SVC_2072_TURBO_TB4_V7_2","SVC_2076_CF8_V7_2", "SVC_4939_IT1_V7_2",
			"SVC_2145_CG8_V7_2","SVC_2145_CG8_2_V7_2"};
	
	/**
	 * Only position 5, the ESS_Gxx_04 code, has a specific label; positions 0 to 4 all read as
	 * undefined.
	 */
	private final static String[] essCutControlUnitStr = { "ESS Undefined", "ESS Undefined", "ESS Undefined",
			"ESS Undefined", "ESS Undefined", "ESS Gxx-04" };

	/**
	 * Six labels for the XIV codes 0 to 5.
	 */
	private final static String[] xivCutControlUnitStr = { "XIV_UNDEFINED", "XIV_2810_R2", "XIV_2810_R2_2", "XIV_2810_R2_4", "XIV_2810_R3", "XIV_2810_R3_2" };

	/**
	 * Plain array lookup with no range check of its own; an index outside the array throws
	 * ArrayIndexOutOfBoundsException, and the same holds for the other label getters below.
	 */
	public static String getMMWayNess(int index) {
		return waynessStr[index];
	}

	public static String getCutControlType(int index) {
		return cutControlUnitStr[index];
	}

	public static String getDs4kCutControlType(int index) {
		return ds4kCutControlUnitStr[index];
	}

	public static String getSvcCutControlType(int index) {
		return svcCutControlUnitStr[index];
	}

	public static String getEssCutControlType(int index) {
		return essCutControlUnitStr[index];
	}

	public static String getXIVCutControlType(int index) {
		return xivCutControlUnitStr[index];
	}

	/**
	 * Returns an entry of the shared table, or a copy with the flag cleared when no supported row
	 * matches, and never returns null. iContName must
	 * not be null. In the DS8000, Storwize, XIV and DS4000 branches modelName must not be null,
	 * and in the SVC, Storwize and XIV branches codeLevel must not be null, or a
	 * NullPointerException is thrown.
	 */
	public static ControllerType getControllerType(String iContName, String modelName, String codeLevel) {
		// Stays null only when no branch claims the name, which sends the call to the NON_IBM row
		// at the end.
		ControllerType cType = null;
		// The model is compared with each row's modelName, the code such as "921", not with
		// contType such as "DS8100"; "932" resolves to row 3.
		if (iContName.equalsIgnoreCase("DS8000")) {
			for (int i = 0; i < contCfgs.length; i++) {
				if (contCfgs[i].isBSOSupported() && contCfgs[i].contName.equalsIgnoreCase("DS8000")
						&& modelName.equalsIgnoreCase(contCfgs[i].modelName)) {
					cType = contCfgs[i];
					break;
				}
			}
			if (cType == null) {
				// When no model matches, this falls back to a copy of the first DS8000 row with
				// the flag cleared; the shared table entry stays unchanged.
				cType = unsupportedCopy(contCfgs[DEFAULT_DS8K_CONTTYPE]);
			}
		} else if (iContName.equalsIgnoreCase("SVC")) {
			for (int i = 0; i < contCfgs.length; i++) {
				if (contCfgs[i].isBSOSupported()&& contCfgs[i].contType.equalsIgnoreCase("SVC")) {
					if (codeLevel.equalsIgnoreCase(contCfgs[i].strCodeLevel)) {
						cType = contCfgs[i];
						break;
					} else if (codeLevel.startsWith(contCfgs[i].strCodeLevel)) {
						cType = contCfgs[i];
						break;
					}
				}
			}
			if (cType == null) {
				cType = unsupportedCopy(contCfgs[DEFAULT_SVC_CONTTYPE]);
			}
		}
		else if (iContName.equalsIgnoreCase("Storwize V7000") || iContName.equalsIgnoreCase("Storwize V7000U")) {
			// Both the V7000 and V7000U names search the same rows, and the model must match
			// case-sensitively as well as the code level. Model "2072" with level "7.1.3" matches
			// row 29 first; the turbo row 30, with the same model and level, comes after it.
			for (int i = 0; i < contCfgs.length; i++) {
				if (contCfgs[i].isBSOSupported()&& contCfgs[i].contType.equalsIgnoreCase("Storwize V7000")) {
					if (codeLevel.equalsIgnoreCase(contCfgs[i].strCodeLevel) && modelName.equals(contCfgs[i].modelName)) {
						cType = contCfgs[i];
						break;
					} else if (codeLevel.startsWith(contCfgs[i].strCodeLevel)&& modelName.equals(contCfgs[i].modelName)) {
						cType = contCfgs[i];
						break;
					}
				}
			}
			if (cType == null) {
				// Falls back to a copy of row 20.
				cType = unsupportedCopy(contCfgs[DEFAULT_STORWIZE_CONTTYPE]);
			}
		} 
		else if (iContName.equalsIgnoreCase("XIV")) {
			// The model is compared ignoring case before the level is checked; "114" with "11.1.2"
			// skips row 55 ("11.0") and matches row 56 ("11.1").
			for (int i = 0; i < contCfgs.length; i++) {
				if (contCfgs[i].isBSOSupported()&& contCfgs[i].contType.equalsIgnoreCase("XIV")
						&& modelName.equalsIgnoreCase(contCfgs[i].modelName)) {
					if (codeLevel.equalsIgnoreCase(contCfgs[i].strCodeLevel)) {
						cType = contCfgs[i];
						break;
					} else if (codeLevel.startsWith(contCfgs[i].strCodeLevel)) {
						cType = contCfgs[i];
						break;
					}
				}
			}
			if (cType == null) {
				// Falls back to a copy of row 53, the first XIV row.
				cType = unsupportedCopy(contCfgs[DEFAULT_XIV_CONTTYPE]);
			}
		}
		else if (iContName.equalsIgnoreCase("DS6000")) {
			// DS6000, ESS and DS5000 return their family's default row directly, ignoring model
			// and code level, so either may be null on these paths.
			cType = contCfgs[DEFAULT_DS6K_CONTTYPE];
		} else if (iContName.equalsIgnoreCase("ESS")) {
			cType = contCfgs[DEFAULT_ESS_CONTTYPE];
		} else if (iContName.equalsIgnoreCase("DS4000")) {
			// The model here is the type number such as "2882"; "6091" appears on both the DS4800
			// row 50 and the DS4900 row 51, and the earlier row 50 is returned.
			for (int i = 0; i < contCfgs.length; i++) {
				if (contCfgs[i].isBSOSupported() && contCfgs[i].contName.equalsIgnoreCase("DS4000")
						&& modelName.equalsIgnoreCase(contCfgs[i].modelName)) {
					cType = contCfgs[i];
					break;
				}
			}
			if (cType == null) {
				cType = unsupportedCopy(contCfgs[DEFAULT_DS4K_CONTTYPE]);
			}
		} else if (iContName.equalsIgnoreCase("DS5000")) {
			cType = contCfgs[DEFAULT_DS5K_CONTTYPE];
		}

		// Any controller name not handled above ends up on the NON_IBM row.
		if (cType == null) {
			cType = contCfgs[DEFAULT_UNKNOWN_CONTTYPE];
			// This writes to the shared NON_IBM row, which was built with the flag already false,
			// so the flag stays false; the row itself is returned, not a copy.
			cType.setBSOSupported(false);
		}

		return cType;
	}

	/**
	 * Builds a new object holding every field of c except the flag, which is forced to false, so a
	 * failed lookup reports unsupported without changing the shared row that later lookups test.
	 */
	private static ControllerType unsupportedCopy(ControllerType c) {
		return new ControllerType(c.contName, c.contType, c.contCUType, c.wayNess, c.vendor, c.cacheSize, c.nvsSize,
				c.modelName, c.strCodeLevel, c.devType, c.index, false);
	}

	// Constructor: private, only allow create through getControllerType
	private ControllerType(String iContName, String iContType, short iContCUType, short iWayNess, String iVendor,
			long iCacheSize, long iNvsSize, String model, String strCodeLevel, short iDevType, int iIndex,
			boolean iBSOSupported) {
		// Argument order differs from field order: the eighth argument is the model and the ninth
		// the code level. A row such as ("DS8000", "DS8100", …, "921", "") therefore stores "921"
		// as modelName and "DS8100" as contType, which the lookup branches rely on.
		contName = iContName;
		contType = iContType;
		contCUType = iContCUType;
		wayNess = iWayNess;
		vendor = iVendor;
		cacheSize = iCacheSize;
		nvsSize = iNvsSize;
		modelName = model;
		this.strCodeLevel = strCodeLevel;
		devType = iDevType;
		index = iIndex;
		bSOSupported = iBSOSupported;
	}

	/**
	 * Values come straight from the table: 16384 for DS8000 and most SVC and Storwize rows; 8192
	 * for DS6000, DS4000, DS5000 and the SVC 1.0 and 2.0 rows; 32768 for ESS; 4096 for XIV and
	 * NON_IBM.
	 */
	public long getCacheSize() {
		return cacheSize;
	}

	public short getContCUType() {
		return contCUType;
	}

	/**
	 * Returns the per-row index field rather than contCUType, and the two usually differ; row 19,
	 * for example, has contCUType 16 and index 11.
	 */
	public int getContCUTypeIndex() {
		return index;
	}

	public String getContName() {
		return contName;
	}

	public String getContType() {
		return contType;
	}

	public short getDevType() {
		return devType;
	}

	/**
	 * XIV and NON_IBM rows carry 0 here.
	 */
	public long getNvsSize() {
		return nvsSize;
	}

	/**
	 * Used by main for output; way-ness, vendor, code level, device type and the flag are left
	 * out.
	 */
	public String toString() {
		String st = new String("name:" + contName + " type:" + contType + " contCUType:" + contCUType + " cache:"
				+ cacheSize + " nvs:" + nvsSize + " modelName" + modelName);
		return st;
	}

	public String getVendor() {
		return vendor;
	}

	public short getWayNess() {
		return wayNess;
	}

	/**
	 * Returns the shared array itself, so callers that change flags on its rows or replace
	 * elements change what getControllerType finds afterwards; the default indexes were fixed at
	 * class load and do not move.
	 */
	public static ControllerType[] getControllerTypeArray() {
		return contCfgs;
	}

	/**
	 * method getModelName
	 * 
	 * @return the modelName
	 */
	public String getModelName() {
		return modelName;
	}

	public String getCodeLevel() {
		return strCodeLevel;
	}

	public static void main(String args[]) {
		// Needs three arguments: name, model and code level. Fewer throws
		// ArrayIndexOutOfBoundsException before any lookup.
		String iContName = new String(args[0]);
		String iModelName = new String(args[1]);
		String iCodeLevel = new String(args[2]);
		ControllerType cType = getControllerType(iContName, iModelName, iCodeLevel);

		System.out.println(cType);
	}

	/**
	 * @return whether the controller supports BSO
	 */
	public boolean isBSOSupported() {
		return bSOSupported;
	}

	/**
	 * sets the BSO supported flag
	 * 
	 * @param supported
	 */
	public void setBSOSupported(boolean supported) {
		// On a table row this changes later lookups, since every matching loop skips rows whose
		// flag is false. A row cleared this way can still be returned directly for DS6000, ESS or
		// DS5000, because those paths use the fixed default indexes.
		this.bSOSupported = supported;

	}

}
