/*
 * Holds one row of capacity report data, which RUCapacityAdjuster reads and scales in place
 * through the public fields.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

public class RUCapacityBean implements Serializable {
	static final long serialVersionUID = -3158328772729759265L;
	public int tpcServerId;
	public String tpcServerName;
	private String name;
	public String manufacturerName;
	public String modelName;
	public String serialNumber;
	public long diskCapacity;
	public long diskFreeSpace;
	public long fsCapacity;
	public long fsFreeSpace;
	public long fsUsedSpace;
	public long numFSLVs;
	public short is_vm;
		
	public String getName() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUCapacityBean.class.getName(), "getName", "");
		// The raw name is stored exactly as set and is translated through Util on every call.
		String traceResult = Util.getTranslatedName(name);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUCapacityBean.class.getName(), "getName", traceResult);
		return traceResult;
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
