/*
 * Rewrites the varTPCSUGrp entry of config/InstallVariable.properties under the install root,
 * setting it to the given group name for LDAP groups and to a fixed OS-dependent group otherwise.
 */
package com.ibm.tpc.common.helper;

import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.middleware.data.TPCGroupData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class TPCRolesToGroupMappingsHelper {
	
	public static void updateInstallVariableProperties(int groupType, String groupName) {
		String baseDir = Environment.getEnv().homeDirectory();
		String env = System.getProperty("tpc.environment");
		short osType = HardwareID.getOSType();
		String folderName = "";
		
		// Only these two environment values strip a folder segment from the home directory; for
		// any other value folderName stays empty.
		if(env.compareTo("Data Server")==0)
			folderName = "data";
		else if(env.compareTo("Device_Server")==0)
			folderName = "device";
		// replaceFirst treats its first argument as a regex, so the pattern for OS type 5 carries
		// an added backslash after the separator.
		if(osType == 5){
			baseDir = baseDir.replaceFirst(File.separator+"\\"+folderName,"").trim();
		}else{
			baseDir = baseDir.replaceFirst(File.separator+folderName,"").trim();
		}
		
		FileOutputStream fos = null;
		try{
			String propFile = baseDir + File.separator + "config" + File.separator + "InstallVariable.properties";
			FileInputStream input = new FileInputStream(propFile);			
			Properties props = new Properties();
			props.load(input);
			
			if(groupType == TPCGroupData.GroupType.LDAP_GROUP.groupType()){
				props.setProperty("varTPCSUGrp", groupName);				
			}else{
				props.setProperty("varTPCSUGrp", (osType == 5)?"Administrators":"root");
			}
			// The file is reopened for writing only after loading succeeds, so it is replaced in
			// full and keeps every other property.
			fos = new FileOutputStream(propFile);
			props.store(fos, "");
						
		}catch(Exception e){
			// Any failure is swallowed, and it is logged only when tracing is on.
			if (TraceLogger.enableTrace){
				TraceLogger.exception(TPCRolesToGroupMappingsHelper.class.getName(),"unable to update InstallVariable.properties", e);
			}		
		}finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				// ignore
			}				
		}
	}	
}
