package com.syrerio.itsrm.TStorm.server.agentreq;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

/**
 * This class defines a response from the server to an agent. It consists of the
 * complete definition for the specified Probe (i.e. computer or NAS filer).
 */
public class ProbeDefResp extends AgentRequestData implements
		NativeAgentPrintableObject {

	/**
	 * Changing this value makes instances serialized by the other side unreadable, so keep it
	 * fixed while the field layout stays compatible.
	 */
	static final long serialVersionUID = 4996439464556877601L;

	// the IP address of the agent
	public String agentIP;

	// the short name of the probe job
	String pdJobName;
	// the probe for which this is in response
	public boolean pdProbeLocal; // true if this is a computer;
									// false or a nas filer

	// nas filer for the probe if pdProbeLocal is true
	public transient NasFiler pdNasFiler;

	// packed nas filer for the probe if pdProbeLocal is true
	public NasFiler pdPackedNasFiler[];

	public boolean pdAbbreviatedProbe; // true if it is an abbreviated
										// probe

	public String pdNasVendor[]; // list of vendors to probe if
									// pdAbbreviatedProbe is true

	public transient Disk pdDiskList; // list of disks to probe

	/**
	 * Filled by pack() from pdDiskList, which is transient and so never serialized; the receiver
	 * rebuilds the list from this array in unpack().
	 */
	public Device pdDevArray[]; // list of disks packed for the API

	/**
	 * Only the three pdDesired* bytes, pdJobName and pdAbbreviatedProbe are listed by
	 * getPrimitiveFields, so agentIP and pdNasVendor are left out of the printed form.
	 */
	public byte pdDesiredAWRE; // elements to collect for the
								// AIX-RS/6000 metaDisk area

	public byte pdDesiredARRE; // elements to collect for the
								// AIX-RS/6000 volume group area

	public byte pdDesiredNoErrRcvry; // elements to collect error free if
										// no recovery system is active on
										// AIX-RS/6000

	public void pack() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeDefResp.class.getName(), "pack", "");
		}
		// Must run before the object is serialized, because the transient disk list and filer list
		// are lost in transit; only these arrays reach the agent.
		pdDevArray = Device.pack(pdDiskList);

		// pack each element of the list
		for (NasFiler nf = pdNasFiler; nf != null; nf = nf.nfNext) {
			// Each filer is packed on its own before the chain is flattened, so the packed array
			// carries already packed elements.
			nf.pack();
		}
		// pack the list.
		pdPackedNasFiler = (NasFiler[]) Packer.pack(pdNasFiler);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeDefResp.class.getName(), "pack");
		}
	}

	/**
	 * Reverses pack() in the opposite order: the filer chain is rebuilt first, then each element
	 * is unpacked, then the disk list is rebuilt from the device array.
	 */
	public void unpack() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeDefResp.class.getName(), "unpack", "");
		}
		// unpack the list
		pdNasFiler = (NasFiler) Packer.unpack(pdPackedNasFiler);
		// unpack each element of the list
		for (NasFiler nf = pdNasFiler; nf != null; nf = nf.nfNext) {
			nf.unpack();
		}
		pdDiskList = (Disk) Device.unpack(pdDevArray);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeDefResp.class.getName(), "unpack");
		}
	}

	@Override
	public String getHeaderString() {
		return "ProbeDef";
	}

	@Override
	public String[] getNonPrimitiveFields() {
		// Only the packed filer array is reported; the transient list fields are not part of the
		// printed form.
		String[] fields = { "pdPackedNasFiler" };
		return fields;
	}

	@Override
	public String[] getPrimitiveFields() {
		String[] fields = { "pdJobName", "pdAbbreviatedProbe", "pdDesiredAWRE",
				"pdDesiredARRE", "pdDesiredNoErrRcvry" };
		return fields;
	}
}
