package com.syrerio.itsrm.install;

import com.syrerio.agentmgr.signature.SigFile;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This class takes care of running the Tivoli endpoint installer to perform an
 * upgrade of the endpoint.
 */
public class EndpointUpgrade
    extends EndpointInstall
{
    /**
     * Runs the upgrade only when the bundled common agent is newer than
     * the installed one; otherwise reports success.
     */
    public void go()
    {
        // A null version from a failed signature lookup is passed straight to Version.compare.
        if (upgradeRequired(InstallData.endpointInstallDirectory) == true) {
            go("INS6026I", "INS6027I", "INS6028E");
        } else {
            MessageLog.logMessage("INS6031I", getCommonAgentVersion());
            status = true;
        }
    }

    /**
     * Appends the "options" strings which are necessary to perform
     * an upgrade of the endpoint.
     *
     * @param s A StringBuffer object to which to append the
     *          "options" strings.
     */
    protected void appendInstallOptions(StringBuffer s)
    {
        s.append("\n-P installLocation=\"");
        s.append(InstallData.endpointInstallDirectory);
        s.append("\"");
        // Selects the installer's upgrade-approval choice so that the silent run does not stop to
        // ask.
        s.append("\n-W beanUpgradeApproval.selection=1");
    }

    /**
     * Determine whether or not the Common Agent bundled with the installer
     * is newer than the version of the Common Agent installed.
     *
     * @param caBaseDir Base directory of the common agent to check for a version.
     */
    public static boolean upgradeRequired(String caBaseDir)
    {
        boolean required = false;

        String installerVer = getCommonAgentInstallerVersion();
        String installedVer = getCommonAgentVersion();
        // An upgrade happens only when the bundled version is strictly newer; an equal or older
        // bundled version counts as success.
        int compare = Version.compare(installerVer, installedVer);
        if (compare > 0) {
            required = true;
        }

        return required;
    }


    /**
     * Gets the Common Agent version provided within the
     * installer this version of ITSRM is distributed with.
     *
     * @return The Common Agent version number installed within
     *         the same directory as the running ITSRM installer.
     */
    private static String getCommonAgentInstallerVersion()
    {
        String ver = null;
        StringBuffer sb = new StringBuffer();
        try {
            // A relative name, resolved against the working directory; a silent agent install
            // looks in the parent of user.dir instead.
            StringBuffer caDir = new StringBuffer("CommonAgent");
            if (InstallData.silentAGT) {
                caDir = new StringBuffer(Util.getParentDirectory(System.getProperty("user.dir")));
                caDir.append(File.separator);
                caDir.append("CommonAgent");
            }
            File file = getSigFile(caDir.toString());
            SigFile sigFile = new SigFile(file.getAbsolutePath());
            int version = sigFile.getVersion();
            int release = sigFile.getRelease();
            int modification = sigFile.getModification();
            int fixpack = sigFile.getFixPack();
            // Version string in the form version.release.modification.fixpack, for example
            // 1.3.2.1.
            sb.append(version);
            sb.append(".");
            sb.append(release);
            sb.append(".");
            sb.append(modification);
            sb.append(".");
            sb.append(fixpack);
            ver = sb.toString();
        } catch(FileNotFoundException e) {
            MessageLog.logMessage("INS6029E");
        } catch(java.io.IOException e) {
            MessageLog.logException("INS6029E", e);
        }
        // Stays null when the signature file is missing or unreadable.
        return ver;
    }


    /**
     * Gets the installed Common Agent version.
     *
     * @return The installed common agent version.
     */
    private static String getCommonAgentVersion()
    {
        String ver = InstallData.endpointVersion;
        return ver;
    }

    /**
     * Retrieves the signature file from within this Common Agent install.
     */
    private static File getSigFile(String caDir)
        throws FileNotFoundException
    {
        File sigFile = null;
        File caDirFile = new File(caDir);
        File[] files = caDirFile.listFiles();
        // a missing or unreadable directory yields no signature file
        if (files == null) {
            files = new File[0];
        }
        for (int i = 0; i < files.length; i++) {
            // If several files match, the last one listed wins, and listFiles guarantees no order.
            if (files[i].isFile() && files[i].getName().startsWith("BTCJ") && files[i].getName().endsWith(".sys")) {
                sigFile = files[i];
            }
        }
        if (sigFile == null) {
            throw new FileNotFoundException("No file matching the filter \"BTCJ*.sys\" "
                                            + "in the directory" + caDir);
        }
        return sigFile;
    }
}
