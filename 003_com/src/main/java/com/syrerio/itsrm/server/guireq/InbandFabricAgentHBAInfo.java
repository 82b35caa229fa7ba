/*
 * Serializable description of one host bus adapter's identifier, status, versions and model.
 * Adapters for one agent are chained through the package-private next field into a singly linked
 * list. Only code in this package can build them, since the constructor is package-private.
 */
package com.syrerio.itsrm.server.guireq;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;

import java.io.Serializable;

public class InbandFabricAgentHBAInfo  implements Serializable {
	static final long serialVersionUID = -92128941836670579L;
    InbandFabricAgentHBAInfo next = null;
	public String identifier;
	public String status;
	public String version;
	public String firm_version;
	public String rom_version;
	public String hardware_version;
	public String model_description;

	InbandFabricAgentHBAInfo(String id, String stat, String ver, String firm_ver, String rom_ver, String hw_ver, String model_desc) {
		this.identifier = id;
		this.status = stat;
		this.version = ver;
		this.firm_version = firm_ver;
		// Only the ROM and hardware versions fall back to the localized unknown text; the firmware
		// version and other fields are stored as given, null included.
		if(rom_ver==null) {
			this.rom_version = FabricGuiUtil.getString("FabricDetails_Unknown");
		} else {
			this.rom_version = rom_ver;
		}
		if(hw_ver==null) {
			this.hardware_version = FabricGuiUtil.getString("FabricDetails_Unknown");
		} else {
			this.hardware_version = hw_ver;
		}
		this.model_description = model_desc;
	}
}
