/*
 * Runs each generator in one fixed sequence from the constructor: store the config and target
 * file, let the subclass fill a list of String[] blocks, then write every string of every block as
 * its own line, replacing any existing file.
 */
package com.ibm.tpc.optimizer.framework.model.diskmagictemplate;

import com.ibm.tpc.diskMagicUtility.DMUInput;

import java.io.File;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class TemplateGen {
	protected DMUInput cfg = null;
	protected File f = null;
	protected List list = null;

	protected abstract void getList(DMUInput cfg) throws Exception;

	public static void dumpToFile(File f, List list) throws Exception {
		FileWriter fwriter = new FileWriter(f);

		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			String[] strArr = (String[]) iterator.next();
			for (int i = 0; i < strArr.length; i++) {
				fwriter.write(strArr[i] + "\n");
			}
		}
		fwriter.close();
	}

	public TemplateGen(File f, DMUInput cfg) throws Exception {
		this.cfg = cfg;
		this.f = f;
		this.list = new LinkedList();
		// cfg, f and list are set first because subclass getList code reads them.
		getList(cfg);
		dumpToFile(f, list);
	}
}
