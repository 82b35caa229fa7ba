/*
 * Points the repository settings at the embedded Cloudscape database under installDirectory,
 * filling InstallData with the two driver jar paths, the driver class, the JDBC URL, the user
 * credentials and matching connection Properties.
 */
package com.syrerio.itsrm.install;

import java.io.File;
import java.util.Properties;

public class Cloudscape {

	public static void setDirectory() {
		String directory = InstallData.installDirectory;
		String str = directory + File.separator + CloudscapeInstall.DIRECTORY + File.separator;

		InstallData.jdbcDrivers = new String[2];
		InstallData.jdbcDrivers[0] = str + "db2j.jar";
		InstallData.jdbcDrivers[1] = str + "db2jtools.jar";

		InstallData.repositoryDriver = "com.ibm.db2j.jdbc.DB2jDriver";

		// The URL is built with forward slashes, so Windows backslashes are swapped: C:\x gives
		// jdbc:db2j:C:/x/cloudscape/TPCD.
		if (Install.isWindows) {
			directory = directory.replace('\\', '/');
		}
		InstallData.repositoryURL = "jdbc:db2j:" + directory + "/" + CloudscapeInstall.DIRECTORY + "/TPCD";

		InstallData.trellisoftUser = "TivoliSRM";
		InstallData.trellisoftPasswd = "TivoliSRM";

		Properties props = new Properties();
		props.put("user",InstallData.trellisoftUser);
		props.put("password",InstallData.trellisoftPasswd);
		InstallData.connectProperties = props;

		return;
	}
}
