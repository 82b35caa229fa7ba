package com.syrerio.itsrm.TStorm.server.agentreq;

import com.syrerio.agent.controller.ControllerService;
import com.syrerio.agent.deployer.DeployerService;
import com.syrerio.agent.deployer.client.DeployerClient;

import java.io.Serializable;
import java.util.Vector;

/**
 * 
 * CAUtilReq is helper object to build requests which will be sent to the
 * CAUtilProxy.
 * 
 */
public class CAUtilReq implements Serializable {

	static final long serialVersionUID = 996044552415078068L;
	
    /** CA hostname */
	protected String caHostname;
    
    /** CA port */
	protected int caPort;
    
    /** List of tasks */
	private Vector caTasks = new Vector();
	
	/**
	 * Constructor : CAUtilReq
	 * 
	 * @param caHostname
	 * @param caPort
	 */
	public CAUtilReq(String caHostname, int caPort) {
		
		this.caHostname = caHostname;
		this.caPort = caPort;
	}
	
	/**
	 * Type : getCAHostname
	 * 
	 * @return String
	 */
	public String getCAHostname() {
		return caHostname;
	}
	
	/**
	 * Type : setCAHostname
	 * 
	 * @param hostname
	 * @return void
	 */
	public void setCAHostname(String hostname) {
		caHostname = hostname;
	}
	
	/**
	 * Type : getCAPort
	 * 
	 * @return int
	 */
	public int getCAPort() {
		return caPort;
	}
	
	/**
	 * Type : setCAPort
	 * 
	 * @param port
	 * @return void
	 */
	public void setCAPort(int port) {
		caPort = port;
	}
	
	/**
	 * Type : getTasks
	 * 
	 * @return Vector
	 */
	public Vector getTasks() {
		return caTasks;
	}
	
	/**
	 * Type : addTask
	 * 
	 * @param obj
	 * @return void
	 */
	public void addTask(Object[] obj) {
		caTasks.add(obj);
	}
	
	/**
	 * 
	 * Type : addPushAgentFile
	 * 
	 * @param sourcePath
	 * @param targetDir
	 * @param targetFile
	 * @return void
	 */
	public void addPushAgentFile(String sourcePath, String targetDir, String targetFile) {
		// Task layout: [0] the class name, [1] the method name, then pairs of (parameter type,
		// argument value). This method has three String arguments after the CA host and port.
		Object[] newTask = new Object[12];
		
		newTask[0] = DeployerClient.class.getName();
		newTask[1] = "pushAgentFile";
		newTask[2] = String.class;
		newTask[3] = caHostname;
		// The primitive int.class marks the port parameter, while its value is boxed as an
		// Integer.
		newTask[4] = int.class;
		newTask[5] = new Integer(caPort);
		newTask[6] = String.class;
		newTask[7] = sourcePath;
		newTask[8] = String.class;
		newTask[9] = targetDir;
		newTask[10] = String.class;
		newTask[11] = targetFile;
		
		addTask(newTask);
	}
	
	/**
	 * 
	 * Type : addPushSubAgentFile
	 * 
	 * @param sourcePath
	 * @param targetDir
	 * @param targetFile
	 * @return void
	 */
	public void addPushSubAgentFile(String sourcePath, String targetDir, String targetFile) {
		Object[] newTask = new Object[12];
		
		newTask[0] = DeployerClient.class.getName();
		newTask[1] = "pushSubAgentFile";
		newTask[2] = String.class;
		newTask[3] = caHostname;
		newTask[4] = int.class;
		newTask[5] = new Integer(caPort);
		newTask[6] = String.class;
		newTask[7] = sourcePath;
		newTask[8] = String.class;
		newTask[9] = targetDir;
		newTask[10] = String.class;
		newTask[11] = targetFile;

		addTask(newTask);
	}
	
	/**
	 * Create an agent directory.  For example:
     *
     * <dir_name> = config
     *
     * or
     *
     * <dir_name> = bin/demo
     *
	 * 
	 * @param dir
	 */
	public void addCreateAgentDirectory(String dir) {
		Object[] newTask = new Object[4];
		
		newTask[0] = DeployerService.class.getName();
		newTask[1] = "createAgentDirectory";
		newTask[2] = String.class;
		newTask[3] = dir;
		
		addTask(newTask);
	}
	
	/**
	 * Create a sub-agent directory.  For example:
     *
     * <dir_name> = config
     *
     * or 
     *
     * <dir_name> = bin/demo
     *
	 * 
	 * @param dir
	 */
	public void addCreateSubagentDirectory(String dir) {
		Object[] newTask = new Object[4];
		
		newTask[0] = DeployerService.class.getName();
		newTask[1] = "createSubagentDirectory";
		newTask[2] = String.class;
		newTask[3] = dir;
		
		addTask(newTask);
	}
	
	/**
	 * Delete an agent directory.  For example:
     *
     * <dir_name> = dice
     *
     * or
     *
     * <dir_name> = bin/demo
     *
	 * 
	 * @param dir
	 */
	public void addDeleteAgentDirectory(String dir) {
		Object[] newTask = new Object[4];
		
		newTask[0] = DeployerService.class.getName();
		newTask[1] = "deleteAgentDirectory";
		newTask[2] = String.class;
		newTask[3] = dir;
		
		addTask(newTask);
	}
	
	/**
	 * Delete a sub-agent directory.  For example:
     *
     * <dir_name> = bin/acme
     *
     * or
     *
     * <dir_name> = bin/demo
     *
	 * 
	 * @param dir
	 */
	public void addDeleteSubagentDirectory(String dir) {
		Object[] newTask = new Object[4];
		
		newTask[0] = DeployerService.class.getName();
		newTask[1] = "deleteSubagentDirectory";
		newTask[2] = String.class;
		newTask[3] = dir;
		
		addTask(newTask);
	}
	
	/**
	 * Delete an agent file with the specified name.  For example:
     *
     * <dir_name> = .
     *
     * or
     *
     * <dir_name> = config
     *
     * <file_name> = 64544089-DD11-11BC-9BC3-B7D2A9BF33EC.properties
     *
	 * 
	 * @param dir
	 * @param file
	 */
	public void addDeleteAgentFile(String dir, String file) {
		Object[] newTask = new Object[6];
		
		newTask[0] = DeployerService.class.getName();
		newTask[1] = "deleteAgentFile";
		newTask[2] = String.class;
		newTask[3] = dir;
		newTask[4] = String.class;
		newTask[5] = file;
		
		addTask(newTask);
	}
	
	/**
	 * Delete a sub-agent file with the specified name.  For example:
     *
     * <dir_name> = bin/acme
     *
     * or
     *
     * <dir_name> = config
     *
     * <file_name> = 64544089-DD11-11BC-9BC3-B7D2A9BF33EC.properties
     *
	 * 
	 * @param dir
	 * @param file
	 */
	public void addDeleteSubagentFile(String dir, String file) {
		Object[] newTask = new Object[6];
		
		newTask[0] = DeployerService.class.getName();
		newTask[1] = "deleteSubagentFile";
		newTask[2] = String.class;
		newTask[3] = dir;
		newTask[4] = String.class;
		newTask[5] = file;
		 
		addTask(newTask);
	}
	
	/**
	 * Start an OSGi bundle.  For example:
     *
     * <bundle_n> = file:bin/acme/acme-plugin.jar
     *
     * or
     *
     * <bundle_n> = file:bin/ASTP/db/ASTPDatabase.jar
     *
	 * 
	 * @param bundleLocation
	 */
	public void addStartBundle(String bundleLocation) {
		Object[] newTask = new Object[4];
		
		newTask[0] = DeployerService.class.getName();
		newTask[1] = "startBundle";
		newTask[2] = String.class;
		newTask[3] = bundleLocation;
		
		addTask(newTask);
	}
	
	/**
	 * Stop an OSGi bundle.  For example:
     *
     * <bundle_n> = file:bin/acme/acme-plugin.jar
     *
     * or
     *
     * <bundle_n> = file:bin/ASTP/db/ASTPDatabase.jar
     *
	 * 
	 * @param bundleLocation
	 */
	public void addStopBundle(String bundleLocation) {
		Object[] newTask = new Object[4];
		
		newTask[0] = DeployerService.class.getName();
		newTask[1] = "stopBundle";
		newTask[2] = String.class;
		newTask[3] = bundleLocation;
		
		addTask(newTask);
	}
	
	/**
	 * Restart the endpoint.
	 */
	public void addRestartEndpoint() {
		// A task with no arguments holds only the class name and the method name.
		Object[] newTask = new Object[2];
		
		newTask[0] = ControllerService.class.getName();
		newTask[1] = "restartEndpoint";
		
		addTask(newTask);
	}
	
	/**
	 * Stop the endpoint.
	 */
	public void addStopEndpoint() {
		Object[] newTask = new Object[2];
		
		newTask[0] = ControllerService.class.getName();
		newTask[1] = "stopEndpoint";
		
		addTask(newTask);
	}
	
	/**
	 * 
	 * Type : taskToString
	 * 
	 * @param task
	 * @return String
	 */
	public static String taskToString(Object[] task) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(task[0]);
		sb.append(".");
		sb.append(task[1]);
		sb.append("(");
		int argCnt = (task.length - 2)/2;
		
		for (int i = 0; i < argCnt; i++) {
			// Value slots are 3, 5, 7 and so on, because each one follows its type slot.
			Object obj = task[3 + 2*i];
			
			if (obj != null) {
				sb.append(obj.toString());
			} else {
				sb.append("null");
			}
			
			if (i < argCnt-1) {
				sb.append(",");
			}
		}
		sb.append(")");
		
		return sb.toString();
	}
}
