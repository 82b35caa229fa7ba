/*
 * Configures the external Java process that runs one SVC NAPI control operation. The constructor
 * maps the ControlOperation to an operation string and handler class, and takes the device name
 * and password from the NAPI record. When the sub-job properties are stored, base SVC properties,
 * the task count with its overall timeout, and any opsData are written out. opsData is then
 * cleared, so it is sent once. The process also carries a volume-to-host unassignment map for use
 * by post-processing.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SVCControlExternalProcess extends BasicJavaExternalProcess {
	
	protected Map<String, String> opsData = null;
	/**
	 * -1 means no task count; only a positive value adds task_total_count and extends the overall
	 * timeout.
	 */
	private int taskCount = -1;

	private Map<Integer, Set<String>> vdiskHostUnassignments=null;
	
	
	/** A copy of the given process to be run again. */
	public SVCControlExternalProcess(SVCControlExternalProcess that) {
		// The opsData and unassignment maps are shared by reference with the source process, not
		// copied.
		super(that);
		this.opsData = that.opsData;
		this.taskCount = that.taskCount;
		this.vdiskHostUnassignments = that.vdiskHostUnassignments;
	}

	public SVCControlExternalProcess(Token pToken, NAPI pAPI, DiskManagerConstants.ControlOperation pOp) {
		this(pToken, pAPI,pOp,-1);
	}
	
	public SVCControlExternalProcess(Token pToken, NAPI pAPI, DiskManagerConstants.ControlOperation pOp, int taskCount) {
		super(pAPI, null, null);
		napi = pAPI;
		
		if (pToken != null) {
			// Job IDs are only populated when a token is supplied.
			populateJobIDs(pToken, pAPI);
		}
		
		setDeviceName(pAPI.getDisplayName());
		
		// Any mechanism other than "password", including null, uses the truststore passphrase as
		// the password.
		if (!("password".equals(pAPI.getAuthenticationMechanism()))) {
			setDecryptedPassword(pAPI.getTrustStorePassphrase());
		} else {
			setDecryptedPassword(pAPI.getPassword());
		}
		
		this.taskCount = taskCount;
		
		// This handler class is the default; only VOL_MIGRATION replaces it.
		setSJHdlrClassName("com.ibm.tpc.ep.svc.SVCNAPIProvisioning");
		launch_BaseName = "ep_svc_napi";
		
		switch (pOp) {
		case VOL_MIGRATION:
			operation = "volume_migration";
			setSJHdlrClassName("com.ibm.tpc.ep.svc.SVCNAPIOptimization");
			// 60 * 60 * 10 * 1000 is 36,000,000 ms, and the per-task timeout used in
			// generateSubJobProperties then follows that value.
			DEFAULT_TASK_TIMEOUT = 60 * 60 * 10 * 1000; /* 10 hours */
			break;
		case VOL_CREATE:
			operation = "create_virtual_disk";
			break;
		case VOL_DELETE:
			operation = "delete_virtual_disk";
			break;
		case VOL_ASSIGN:
			operation = "assign_virtual_disk";
			break;
		case VOL_UNASSIGN:
			operation = "unassign_virtual_disk";
			break;
		case VOL_MODIFY_SIZE:
			operation = "modify_size_for_virtual_disk";
			break;
		case POOL_MODIFY_SIZE:
			operation = "modify_pool_size";
			break;
		case VDISK_MODIFY:
			operation = "modify_virtual_disk";
			break;
		case VDISK_SYNC_PROGRESS:
			operation = "list_virtual_disk_synchronization_progress";
			break;	
		case VDISK_ADD_COPY:
			operation = "add_copy_to_virtual_disk";
			break;	
		case VDISK_REMOVE_COPY:
			operation = "remove_copy_from_virtual_disk";
			break;	
		case VDISK_SPLIT_COPY:
			operation = "split_copy_virtual_disk";
			break;
		case MINI_PROBE:
			operation = "mini_probe";
			break;
		default:
			// Any operation without a case here throws, so a new ControlOperation needs its own
			// case before this process can be built for it.
			throw new IllegalStateException("Invalid control operation: " + pOp);
		}
	}
	
	public void setOpsData(Map<String, String> opsData) {
		this.opsData = opsData;
	}
	
	/**
	 * This method is overridden here since we need to add more properties for NAPI control.
	 */
	protected void storeSubJobProperties(OutputStream outStream)
			throws IOException {
		
		Properties svcProps = new Properties();
		// Properties come from generateSubJobProperties, so every store consumes any pending
		// opsData.
		generateSubJobProperties(svcProps);
		svcProps.store(outStream, "SVC properties");
	}
	
	public Integer getCliId() {
		return napi.getCliId();
	}
	
	public String getNAPIIP() {
		return napi.getNapiIP();
	}
	
	public Map<Integer, Set<String>> getVdiskHostUnassignments(){
		return vdiskHostUnassignments;
	}
	public void setVdiskHostUnassignments(Map<Integer, Set<String>> vdiskHostUnassignments){
		this.vdiskHostUnassignments = vdiskHostUnassignments;
	}
	
	protected void generateSubJobProperties(Properties inputProperties) {
		
		ExternalProcessUtil.setSVCEPBaseProperties(inputProperties, napi);
		
		// With taskCount 3, "task_total_count" is "3" and the overall timeout is (3 + 5) ×
		// DEFAULT_TASK_TIMEOUT, which is eight task timeouts.
		if (taskCount > 0) {
			inputProperties.put("task_total_count", "" + taskCount);
			setOverallTimeout((taskCount + 5) * DEFAULT_TASK_TIMEOUT);
		}
		
		/* Add opsData to inputProperties and then null out */
		/* from the object, so if the EP is reused */
		/* we don't resubmit a stale value. */
		
		if (opsData != null) {
			// opsData is added after the base properties, so any key it shares with them overrides
			// the base value.
			inputProperties.putAll(opsData);
		}
		opsData = null;
	}
	
}
