package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This is a utility class which builds the list of files based on the version to which the
 * Rpository is being upgraded AND repository type of the target Repository.  This ensures
 * that only files for this version are applied and files not needed by this repository are
 * not applied.
 */
public class AlterFileList {
    private static final String PREFIX = "AlterVersion";
    private static final String SUFFIX = ".sql";
    private static final String[] EMPTY_ARRAY = new String[0];
    /**
     * Splits a 10-digit VRM into 1,1,2,2,2,2 digits: vendor, version, release, modification,
     * fixpack, interim.
     */
    private static final Pattern vrmPattern = Pattern.compile("(\\d{1})(\\d{1})(\\d{2})(\\d{2})(\\d{2})(\\d{2})");
    /**
     * Files whose VRM equals 1101040000 are never applied on a fresh install.
     */
    private static final int[] INSTALL_SKIP = { 1101040000 };
    /**
     * Indexed by SQLUtil.repositoryType; only types 2, 4, 5 and 6 skip files during an alter, and
     * other types skip nothing.
     */
    private static final int[][] ALTER_SKIP = new int[16][];

    static {
        ALTER_SKIP[2] = INSTALL_SKIP;
        ALTER_SKIP[4] = INSTALL_SKIP;
        ALTER_SKIP[5] = INSTALL_SKIP;
        ALTER_SKIP[6] = INSTALL_SKIP;
    }

    /**
     * Get the SQL files needed to upgrade the specified repository.
     *
     * @param   inList      Starting SQL files.
     * @param   inListStart Start position of SQL files in inList.
     * @param   sv          Current software version (may be null).
     *
     * @return  List of SQL files between the current version and the current version of Repository Manager software.
     */
    static String[] appendFiles(String[] inList, int inListStart, SoftwareVersion sv) throws GeneralException {
        String[] files = getFiles(sv);
        if (files == null)
            files = EMPTY_ARRAY;
        // The first inListStart entries of inList are dropped and the version files are appended
        // after the rest.
        int inListCount = inList.length - inListStart;
        final String[] outList = new String[inListCount + files.length];
        System.arraycopy(inList, inListStart, outList, 0, inListCount);
        System.arraycopy(files, 0, outList, inListCount, files.length);
        return outList;
    }

    /**
     * Get the SQL view files needed to upgrade the specified repository.
     * 
     * @return  List of SQL files.
     * 
     * @throws GeneralException
     */
    static String[] getViewFiles() throws GeneralException {
    	final File sqlDir = new File(RepositoryInstall.SQL_DIRECTORY + "exposedviews" + File.separator);
        if (sqlDir.isDirectory() && sqlDir.canRead() == true) {
            final File[] sqlFiles = sqlDir.listFiles();
            // An empty directory yields null instead of the two fixed entries.
            if (sqlFiles == null || sqlFiles.length == 0) {
                return null;
            } else {
            	int index = 0;
            	if (index < sqlFiles.length) {
            		final ArrayList nameArray = new ArrayList();
            		String fileName = "";
            		/* Always make sure internalviews.sql file is included before any other
            		 * files in exposedviews	
            		 */
            		nameArray.add("internalviews" + File.separator + "internalviews.sql");
            		/* Always make sure UDF.sql file is included before any other
            		 * files in exposedviews	
            		 */
            		nameArray.add("exposedviews" + File.separator + "UDF.sql");
            		for (; index < sqlFiles.length; index++) {
            			fileName = sqlFiles[index].getName();
            			// UDF.sql was already added above; this check stops it from being listed
            			// twice.
            			if (fileName.equalsIgnoreCase("UDF.sql") == false) {
            				if (fileName.endsWith(AlterFileList.SUFFIX) == true) {
            					nameArray.add("exposedviews" + File.separator + fileName);
            				}
            			}
            		}
            		return (String[])nameArray.toArray(new String[nameArray.size()]);
            	}
            }
        } else {
        	final String msg = MessageLog.getMessage("INS0110E", sqlDir.getAbsolutePath());
        	throw new GeneralException(msg);
        }

        return null;
    }

    /**
     * Get the SQL files as specified by the current supported versions.
     *
     * @return  List of SQL files.
     */
    private static String[] getFiles(SoftwareVersion sv) throws GeneralException {
        final File sqlDir = new File(RepositoryInstall.SQL_DIRECTORY);

        if (sqlDir.isDirectory() && sqlDir.canRead() == true) {
            final File[] sqlFiles = sqlDir.listFiles(new SQLFileNameFilter());
            if (sqlFiles == null || sqlFiles.length == 0)
                return null;

            // sort files by name
            Arrays.sort(sqlFiles);

            // find first file to apply
            int index = 0;
            if (sv != null) {
                final int softwareVRM = encodeVRM(sv);
                for (; index < sqlFiles.length; index++) {
                    final int sqlFileVRM = getFileVRM(sqlFiles[index].getName());
                    // Starts with the first file newer than the installed version; a file equal to
                    // the installed version is re-applied only when svStatementNumber is nonzero,
                    // meaning that file was partly applied.
                    if (sv.svStatementNumber != 0
                            && sqlFileVRM == softwareVRM
                        || sqlFileVRM > softwareVRM)
                        break;
                }
            }
            // No newer files means nothing to apply, and null is returned.
            if (index >= sqlFiles.length)
                return null;

            final int[] skipVRMs;
            if (InstallData.install)
                skipVRMs = INSTALL_SKIP;
            else
                skipVRMs = ALTER_SKIP[SQLUtil.repositoryType];

            final ArrayList nameArray = new ArrayList();
            for (; index < sqlFiles.length; index++) {
                boolean applyFile = true;
                if (skipVRMs != null) {
                    final int sqlFileVRM = getFileVRM(sqlFiles[index].getName());
                    for (int i = 0; i < skipVRMs.length; i++) {
                        if (sqlFileVRM == skipVRMs[i]) {
                            applyFile = false;
                            break;
                        }
                    }
                }

                // Ignore files to skip
                if (applyFile == true)
                    nameArray.add(sqlFiles[index].getName());
            }
            return (String [])nameArray.toArray(new String [nameArray.size()]);
        } else {
            final String msg = MessageLog.getMessage("INS0110E", RepositoryInstall.SQL_DIRECTORY);
            throw new GeneralException(msg);
        }
    }

    /**
     * Encode VRM.
     */
    public static int encodeVRM(SoftwareVersion sv) {
        int softwareVRM = 0;
        if (sv != null) {
            // For example vendor 1, version 1, release 1, modification 4 gives 1101040000; vendor
            // values above 2 overflow int.
            softwareVRM =
                sv.svVendor * 1000000000
              + sv.svVersion * 100000000
              + sv.svRelease * 1000000
              + sv.svModification * 10000
              + sv.svFixpack * 100
              + sv.svInterimLevel;
        }
        return softwareVRM;
    }

    /**
     * Decode VRM.
     */
    public static SoftwareVersion decodeVRM(int vrm) {
        SoftwareVersion sv = null;
        String vrmString = Integer.toString(vrm);
        // Only 10-digit values decode; anything else returns null.
        if (vrmString.length() == 10) {
            final Matcher vrmMatcher = vrmPattern.matcher(vrmString);
            if (vrmMatcher.groupCount() == 6) {
                // The result of find() is not checked, but any 10-digit string matches this
                // pattern.
                vrmMatcher.find();
                byte vendor = Byte.parseByte(vrmMatcher.group(1));
                byte version = Byte.parseByte(vrmMatcher.group(2));
                byte release = Byte.parseByte(vrmMatcher.group(3));
                short modification = Short.parseShort(vrmMatcher.group(4));
                short fixPack = Short.parseShort(vrmMatcher.group(5));
                short interimLevel = Short.parseShort(vrmMatcher.group(6));
                sv = new SoftwareVersion(vendor, version, release, modification, fixPack, interimLevel);
            }
        }
        return sv;
    }

    /**
     * Get the VRM value from a file name.
     */
    public static int getFileVRM(String name) {
        // The digits between the prefix and the first dot; for example "AlterVersion110104.sql"
        // gives "110104", padded to 1101040000.
        String vrm = name.substring(PREFIX.length(), name.indexOf('.'));
        if (vrm.length() == 6)
            vrm = vrm + "0000";
        if (vrm.length() == 8)
            vrm = vrm + "00";
        // Throws NumberFormatException for non-digits, which the filter uses to reject a file.
        return Integer.parseInt(vrm);
    }

    /**
     * Filename filter which only allows files made up of:
     * prefix + VRM + suffix.
     * VRM being a number.
     */
    private static class SQLFileNameFilter implements FilenameFilter {

        public boolean accept(File dir, String name) {
            boolean status = false;

            try {
                if (AlterFileList.isAlterVersionFile(name)) {
                    // Called only so that it can throw; a name that parses is accepted.
                    getFileVRM(name);
                    status = true;
                }
            } catch (NumberFormatException ingored) {
                ; // not a valid file name
            }

            return status;
        }

    }
    public static boolean isAlterVersionFile(String fileName) {
    	boolean result = false;
    	if (fileName != null) {
    		result = fileName.startsWith(PREFIX) && fileName.endsWith(SUFFIX);
    	}
    	return result;
    }
}
