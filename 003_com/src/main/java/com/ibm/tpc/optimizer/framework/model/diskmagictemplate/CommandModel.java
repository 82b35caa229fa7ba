/*
 * Creates a workload template .ini file by picking a generator from the subsystem type in the
 * DMUInput; constructing the generator is what writes the file.
 */
package com.ibm.tpc.optimizer.framework.model.diskmagictemplate;

import com.ibm.tpc.diskMagicUtility.DMUInput;

import java.io.File;

public final class CommandModel {
	private static File tempDir = null;	
	public static void run(DMUInput cfg) throws Exception {
		// For subsystem 7, pool 3 and workload 12 the name is template_7_3_12.ini, placed in the
		// log folder under the tsnm.baseDir property.
		String filename = new String("template_" + cfg.getLSubsystemId()
				+ "_" + cfg.getLPoolId() + "_"
				+ cfg.getLWorkloadId() + ".ini");
		String strLogDir = new String(System.getProperty("tsnm.baseDir")
				+ File.separator + "log");
		File tFile = new File(strLogDir, filename);
		// The generator writes the template file from its constructor
		switch (cfg.getSSubSystemType()) {
		case 0:
			new TemplateGenDS8k(tFile, cfg);
			break;
		case 1:
			new TemplateGenDS8k(tFile, cfg);
			break;
		case 2:
			new TemplateGenSVCCluster(tFile, cfg);
			break;
		case 3:
			new TemplateGenDS4K(tFile, cfg);
			break;
		case 4:
			new TemplateGenESS(tFile, cfg);
			break;
		case 5:
			new TemplateGenXIV(tFile, cfg);
			break;
		// Other type codes write no file.
		default:
			break;
        }
	}
}
