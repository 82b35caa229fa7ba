/*
 * Turns a text export of a storage system's configuration into a template by reading the source
 * file line by line and swapping device-specific values for placeholder tokens before writing each
 * line to the target file. checkSection tracks which section the current line belongs to through
 * static flags, and createTemplate uses those flags to pick which handlers rewrite the line. The
 * handlers share static state: the device id, name and IP are captured in the cluster section and
 * replaced wherever they appear later. WWNNs, WWPNs and vdisk UIDs are kept in maps so each real
 * value gets one numbered token everywhere. main must call init before createTemplate, and it
 * always calls finish last.
 */
package com.ibm.tpc.ep.emulation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class GenerateSvcFlashTemplate {

	/**
	 * Opened by init and closed by finish; createTemplate needs both to be set.
	 */
	private static BufferedReader in = null;
	private static BufferedWriter out = null;
	/**
	 * These section flags are set by checkSection. createTemplate uses the first true flag,
	 * checked in the order cluster, node, fcport, controller, mdisk, vdisk, datapath, masking,
	 * rcrelationship.
	 */
	private static boolean isCluster = false;
	private static boolean isNode = false;
	private static boolean isFcPort = false;
	private static boolean isController = false;
	private static boolean isMdisk = false;
	private static boolean isVdisk = false;
	private static boolean isDatapath = false;
	private static boolean isMaskingInfo = false;
	private static boolean isRcRelationship = false;

	/**
	 * Captured from the cluster section, so that section has to come before any line that should
	 * have these values replaced.
	 */
	private static String deviceId = null;
	private static String deviceName = null;
	private static String deviceIp = null;
	/**
	 * Each map pairs a real value with its token so the same value gets the same token in every
	 * section; the counter after each map numbers new tokens from 0.
	 */
	private static HashMap<String, String> wwnnList = new HashMap<String, String>();
	private static int wwnnCounter = 0;
	private static HashMap<String, String> wwpnList = new HashMap<String, String>();
	private static int wwpnCounter = 0;
	private static HashMap<String, String> uidList = new HashMap<String, String>();
	private static int uidCounter = 0;

	/**
	 * Numbered tokens are built as prefix, then counter, then CLOSE_FLAG, so WWNN with counter 2
	 * gives <WWNN:2>.
	 */
	private final static String DEVICE_ID = "<Device_ID>";
	private final static String DEVICE_NAME = "<Device_Name>";
	private final static String DEVICE_IP = "<Device_IP>";
	private final static String WWNN = "<WWNN:";
	private final static String WWPN = "<WWPN:";
	private final static String SWITCH_WWPN = "<switch_WWPN:";
	private final static String VDISK_UID = "<VDiskUID:";
	private final static String CLOSE_FLAG = ">";

	public static void main(String[] args) {
		// Any argument count other than exactly two ends the program without writing output.
		if (args.length != 2) {
			// arg0 is the source file, arg1 is the target file
			return;
		}

		try {
			if (!init(args))
				return;

			createTemplate();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even when init returned false or threw, so finish has to cope with null
			// streams; closing out also flushes the buffered text into the target file.
			finish();
		}
	}

	private static boolean init(String[] args) throws IOException {
		// arg0 is the source file
		File sourceFile = new File(args[0]);
		if (!sourceFile.exists()) {
			return false;
		}

		// arg1 is the target file
		File templateFile = new File(args[1]);
		// An existing target is deleted and recreated empty, so output never appends to an earlier
		// run.
		if (templateFile.exists()) {
			templateFile.delete();
		}
		if (!templateFile.createNewFile()) {
			return false;
		}

		in = new BufferedReader(new FileReader(sourceFile));
		out = new BufferedWriter(new FileWriter(templateFile));

		return true;
	}

	private static void finish() {
		try {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		} catch (Exception e) {
		}
	}

	private static void createTemplate() throws IOException {
		String line;
		// Each line is trimmed before matching, so the template loses leading indentation.
		// checkSection runs first so that a header line updates the flags before the handlers see
		// it.
		while ((line = in.readLine()) != null) {
			line = line.trim();

			checkSection(line);

			// Handlers run in sequence, each on the result of the previous one, so a value already
			// replaced by an earlier handler is no longer seen by later ones.
			if (isCluster) {
				line = handleDeviceId(line);
				line = handleDeviceName(line);
				line = handleDeviceIp(line);
			} else if (isNode) {
				line = handleDeviceName(line);
				line = handleWwnn(line);
				line = handleWwpn(line);
			} else if (isFcPort) {
				line = handleWwpn(line);
			} else if (isController) {
				line = handleWwnn(line);
				line = handleWwpn(line);
			} else if (isMdisk) {
				line = handleWwnn(line);
				line = handleWwpn(line);
			} else if (isVdisk) {
				line = handleUid(line);
			} else if (isDatapath) {
				line = handleUid(line);
			} else if (isMaskingInfo) {
				line = handleWwpn(line);
			} else if (isRcRelationship) {
				line = handleDeviceId(line);
				line = handleDeviceName(line);
			}

			out.write(line);
			out.newLine();
		}
	}

	/**
	 * Blank lines leave the current section open. Any "Properties , " header and the rcrelationship
	 * list header clear every flag first. Other "PropertyList" headers set a flag without clearing
	 * the others, so an earlier section can stay active.
	 */
	private static void checkSection(String line) {
		if (line.isEmpty())
			return;

		if (line.startsWith("Properties , ")
				|| line.equalsIgnoreCase("PropertyList , rcrelationship")) {
			isCluster = false;
			isNode = false;
			isFcPort = false;
			isController = false;
			isMdisk = false;
			isVdisk = false;
			isDatapath = false;
			isMaskingInfo = false;
			isRcRelationship = false;
		}

		if (line.equalsIgnoreCase("Properties , cluster")) {
			isCluster = true;
		} else if (line.equalsIgnoreCase("Properties , node")) {
			isNode = true;
		} else if (line.equalsIgnoreCase("Properties , fcport")) {
			isFcPort = true;
		} else if (line.equalsIgnoreCase("Properties , backend_controller")) {
			isController = true;
		} else if (line.equalsIgnoreCase("Properties , storageextent")) {
			isMdisk = true;
		} else if (line.equalsIgnoreCase("Properties , storagevolume")) {
			isVdisk = true;
		} else if (line.equalsIgnoreCase("PropertyList , datapath")) {
			isDatapath = true;
		} else if (line.equalsIgnoreCase("Properties , masking_info")) {
			isMaskingInfo = true;
		} else if (line.equalsIgnoreCase("PropertyList , rcrelationship")) {
			isRcRelationship = true;
		}
	}

	private static String handleDeviceId(String line) {
		if (isCluster) {
			if (line.startsWith("id,")) {
				String temp = line.substring(line.indexOf(",") + 1).trim();
				deviceId = temp;
			}
		}

		// Once an id is known, any line that contains it gets the token, not only id lines.
		if (deviceId != null && line.contains(deviceId)) {
			line = line.replace(deviceId, DEVICE_ID);
		}

		return line;
	}

	private static String handleDeviceName(String line) {
		if (isCluster) {
			if (line.startsWith("name,")) {
				String[] temp = line.split(",", 2);
				if (temp.length == 2 && !temp[1].isEmpty())
					deviceName = temp[1];
			}
		}

		if (isNode) {
			// In the node section the lower-case form of the cluster name is also replaced, before
			// the exact-case form below.
			if (deviceName != null && line.contains(deviceName.toLowerCase())) {
				line = line.replace(deviceName.toLowerCase(), DEVICE_NAME);
			}
		}

		if (deviceName != null && line.contains(deviceName)) {
			line = line.replace(deviceName, DEVICE_NAME);
		}

		return line;
	}

	private static String handleDeviceIp(String line) {
		if (isCluster) {
			if (line.startsWith("console_IP,")
					|| line.startsWith("cluster_IP_address,")) {
				String[] temp = line.split(",", 2);
				if (temp.length == 2 && !temp[1].isEmpty())
					deviceIp = temp[1];

				// Everything from the first colon onward is dropped, so a value of host:port keeps
				// only host.
				if (deviceIp != null && deviceIp.indexOf(":") != -1) {
					deviceIp = deviceIp.substring(0, deviceIp.indexOf(":"));
				}
			}
		}

		if (deviceIp != null && line.contains(deviceIp)) {
			line = line.replace(deviceIp, DEVICE_IP);
		}

		return line;
	}

	private static String handleWwnn(String line) {
		String wwnnFlag = null;

		// The value is the text after the first comma, and a value seen before reuses its token.
		// For example, WWNN,ABC in a node section first gives WWNN,<WWNN:0>, and a later
		// ctrl_WWNN,ABC in an mdisk section becomes ctrl_WWNN,<WWNN:0>.
		if (((isNode || isController) && line.startsWith("WWNN,"))
				|| (isMdisk && line.startsWith("ctrl_WWNN"))) {
			String[] temp = line.split(",", 2);
			if (temp.length == 2 && !temp[1].isEmpty()) {
				wwnnFlag = wwnnList.get(temp[1]);
				if (wwnnFlag == null) {
					wwnnFlag = generateWwnnFlag();
					wwnnList.put(temp[1], wwnnFlag);
				}
				// replace substitutes every occurrence of the value in the line, not only the part
				// after the comma.
				line = line.replace(temp[1], wwnnFlag);
			}
		}

		return line;
	}

	private static String handleWwpn(String line) {
		String wwpnFlag = null;

		if ((isNode && line.startsWith("port_id,"))
				|| ((isFcPort || isController || isMaskingInfo) && line
						.startsWith("WWPN,"))
				|| (isMdisk && (line.startsWith("preferred_WWPN,") || line
						.startsWith("active_WWPN,")))) {
			String[] temp = line.split(",", 2);
			// The literal value many is written out unchanged.
			if (temp.length == 2 && !temp[1].isEmpty() && !temp[1].equals("many")) {
				wwpnFlag = wwpnList.get(temp[1]);
				if (wwpnFlag == null) {
					wwpnFlag = generateWwpnFlag(false);
					wwpnList.put(temp[1], wwpnFlag);
				}
				line = line.replace(temp[1], wwpnFlag);
			}
		} else if (isFcPort
				&& (line.startsWith("switch_WWPN,") || line
						.startsWith("expected_remote_wwpn,"))) {
			// Switch and expected remote WWPNs share wwpnList and wwpnCounter with the other WWPNs
			// but get the switch_WWPN prefix. A value that is already mapped keeps its earlier
			// token, whichever prefix that token has.
			String[] temp = line.split(",", 2);
			if (temp.length == 2 && !temp[1].isEmpty() && !temp[1].equals("0000000000000000")) {
				wwpnFlag = wwpnList.get(temp[1]);
				if (wwpnFlag == null) {
					wwpnFlag = generateWwpnFlag(true);
					wwpnList.put(temp[1], wwpnFlag);
				}
				line = line.replace(temp[1], wwpnFlag);
			}
		}

		return line;
	}

	private static String handleUid(String line) {
		String uidFlag = null;

		if ((isVdisk && line.startsWith("vdisk_UID,"))) {
			String[] temp = line.split(",", 2);
			if (temp.length == 2 && !temp[1].isEmpty()) {
				uidFlag = uidList.get(temp[1]);
				if (uidFlag == null) {
					uidFlag = generateUidFlag();
					uidList.put(temp[1], uidFlag);
				}
				line = line.replace(temp[1], uidFlag);
			}
		} else if (isDatapath) {
			// Datapath lines can only reuse tokens created by vdisk_UID lines read earlier, and
			// UIDs not yet seen stay unchanged. Per line, only the first matching UID in map
			// iteration order is replaced.
			Iterator<String> uidIterator = uidList.keySet().iterator();
			while (uidIterator.hasNext()) {
				String realUid = uidIterator.next();
				if (line.contains(realUid)) {
					uidFlag = uidList.get(realUid);
					if (uidFlag != null) {
						line = line.replace(realUid, uidFlag);
					}
					break;
				}
			}
		}

		return line;
	}

	private static synchronized String generateWwnnFlag() {
		String wwnn = WWNN + wwnnCounter + CLOSE_FLAG;
		wwnnCounter++;
		return wwnn;
	}

	/**
	 * WWPN and switch tokens share one counter, so after <WWPN:0> the next new switch value gets
	 * <switch_WWPN:1>.
	 */
	private static synchronized String generateWwpnFlag(boolean isSwitch) {
		String wwpn;

		if (isSwitch)
			wwpn = SWITCH_WWPN + wwpnCounter + CLOSE_FLAG;
		else
			wwpn = WWPN + wwpnCounter + CLOSE_FLAG;

		wwpnCounter++;
		return wwpn;
	}

	private static synchronized String generateUidFlag() {
		String uid = VDISK_UID + uidCounter + CLOSE_FLAG;
		uidCounter++;
		return uid;
	}

}
