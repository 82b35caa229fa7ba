/*
 * Connects to one remote host in the constructor by trying the Windows, SSH, RSH and REXEC
 * protocols in turn, and keeps the first session whose host passes the OS, processor and Solaris
 * zone checks. The remaining methods work through that shared session (remoteObj) or through a
 * RemoteAccess passed in: they check the OS and processor, find free space, create directories,
 * extract an archive and read remote files. The constructor also sets os and the remote path
 * separator, which the OS checks, mkDir and getFreeSpace depend on. For this reason, most helpers
 * are only useful after the constructor has connected. getRemoteAccess hands out clones with their
 * own sessions, and reconnect2Host restarts the shared session after a connection failure.
 */
package com.syrerio.itsrm.install;

import com.ibm.tivoli.remoteaccess.OSInfo;
import com.ibm.tivoli.remoteaccess.OSResourceType;
import com.ibm.tivoli.remoteaccess.ProcessorArchEnum;
import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.tivoli.remoteaccess.ProtocolSelector;
import com.ibm.tivoli.remoteaccess.REXECProtocol;
import com.ibm.tivoli.remoteaccess.RSHProtocol;
import com.ibm.tivoli.remoteaccess.RemoteAccess;
import com.ibm.tivoli.remoteaccess.RemoteAccessAuthException;
import com.ibm.tivoli.remoteaccess.RemoteInputStream;
import com.ibm.tivoli.remoteaccess.SSHProtocol;
import com.ibm.tivoli.remoteaccess.WindowsProtocol;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class RemoteComputerAccess
{
    private String user = null;
    /**
     * Holds the bytes of the password string given to the constructor, in the platform default
     * charset, and is handed to the protocol constructors that take a password.
     */
    private byte[] pass = null;
    /**
     * Filled from the output of the remote id command by getUidGid, only on non-Windows hosts; it
     * stays null otherwise or if parsing fails.
     */
    private String gid = null;
    private String uid = null;
    private String computer = null;
    private com.ibm.tivoli.remoteaccess.OSInfo os = null;
    /**
     * The constructor sets this to a backslash for Windows hosts and a slash otherwise; mkDir
     * splits paths on it and getFreeSpace rewrites parent paths with it.
     */
    private char remoteSeparator = '/';
    /**
     * A one-element array holding the protocol being tried; the constructor rebuilds it on each
     * pass and hands it to ProtocolSelector.
     */
    private RemoteAccess[] procList = null;
    private String miniProbeDir = null;
    /**
     * The shared session chosen by the constructor; it is null when no protocol connected, the OS
     * was rejected, or the host is a Solaris non-global zone.
     */
    private RemoteAccess remoteObj = null;

    /**
     * Size of the copy buffer allocated once per createZipFile call.
     */
    private static final int BUFSIZE = 1000000;
    /**
     * getFreeSpace multiplies the remote result by this, treating it as kilobytes.
     */
    private static final int KILOBYTE = 1024;

    public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Opens a stream on a remote file through the shared session. If the connection is refused, it
	 * restarts the session once through reconnect2Host and retries; any other failure, or a failed
	 * retry, returns null, so callers must check for null.
	 */
	public RemoteInputStream getRXAStream(String logFile)
    {
        RemoteInputStream in = null;
        try
        {
            in = remoteObj.getRemoteInputStream(logFile);
        }
        catch(java.net.ConnectException ce)
        {
            reconnect2Host();
            try
            {
                in = remoteObj.getRemoteInputStream(logFile);
            }
            catch(Exception e2)
            {
                e2.toString();
            }
        }
        catch(Exception e)
        {
            e.toString();
        }
        return in;
    }

    public void setRemoteObj(RemoteAccess remoteObj)
    {
        this.remoteObj = remoteObj;
    }

    public RemoteAccess getRemoteObj()
    {
        return remoteObj;
    }

    public void setMiniProbeDir(String path)
    {
        miniProbeDir = path;
    }

    public String getMiniProbeDir()
    {
        return miniProbeDir;
    }

    public char getRemoteSeparator()
    {
        return remoteSeparator;
    }

    public void setRemoteAccess( RemoteAccess ra)
    {
        setRemoteObj(ra);
    }

    /**
     * Returns a clone of the shared session with its own session begun. If cloning or beginning
     * fails, it ends and restarts the shared session and tries the clone once more. A second
     * failure logs the first exception and returns null.
     */
    public RemoteAccess getRemoteAccess()
    {
        RemoteAccess ra = null;

        try
        {
            ra = (RemoteAccess)getRemoteObj().clone();
            ra.beginSession();
        } catch (Exception e)
        {
            try
            {
                // try to reset session and use old protocol
                getRemoteObj().endSession();
                getRemoteObj().beginSession();
                ra = (RemoteAccess)getRemoteObj().clone();
                ra.beginSession();
            } catch (Exception e2)
            {
                MessageLog.logMessage("INS3080E", "getRemoteAccess", e.toString());
                return null;
            }
        }
        return ra;
    }

    public void setOSInfo(com.ibm.tivoli.remoteaccess.OSInfo osinfo)
    {
        os = osinfo;
    }

    public com.ibm.tivoli.remoteaccess.OSInfo getOSInfo()
    {
        return os;
    }

    public void setUser(String userName)
    {
        user = userName;
    }

    public String getUser()
    {
        return user;
    }

    public void setPass(byte[] password)
    {
        pass = password;
    }

    public byte[] getPass()
    {
        return pass;
    }

    public void setComputer(String remoteHost)
    {
        computer = remoteHost;
    }

    public String getComputer()
    {
        return computer;
    }

    public boolean isAdmin()
    {
        boolean retval = false;
        String userName = null;
        // A session without a user name is never treated as privileged.
        userName = getRemoteObj().getUsername();
        if( null == userName )
            return retval;
        try
        {
        	// For root on Linux the privilege check is given null instead of the name. Any
        	// exception from the check counts as not privileged.
        	if (userName.equals("root") && isLinux())
        		retval = getRemoteObj().isPrivilegedLogin(null);
        	else
        		retval = getRemoteObj().isPrivilegedLogin(userName);
        } catch (Exception e)
        {
            return false;
        }
        return retval;
    }

    public boolean isWindows()
    {
        // Before the constructor has set os, this and the other two OS tests return false.
        if(os != null)
            return os.isWindows();
        else
            return false;
    }

    public boolean isLinux()
    {
        if(os != null)
            return os.isLinux();
        else
            return false;
    }

    public boolean isUNIX()
    {
        if(os != null)
            return os.isUNIX();
        else
            return false;
    }

    public void disconnect()
    {
        if( getRemoteObj() != null)
            getRemoteObj().endSession();
    }

    public boolean isS390(RemoteAccess ra)
    {
        String pType;
        boolean retval = false;
        try
        {
            // Compares the processor family's string form with an exact lowercase name; on any
            // error it logs and returns false, and isPowerPC below does the same.
            pType = ra.getProcessorFamily().toString();
            if(pType.equals("s390"))
                retval = true;
            else
                retval = false;
        } catch (Exception e)
        {
            MessageLog.logMessage("INS3080E", "isS390", e.toString());
            return false;
        }
        return retval;
    }

    public boolean isPowerPC(RemoteAccess ra)
    {
        String pType;
        boolean retval = false;
        try
        {
            pType = ra.getProcessorFamily().toString();
            if(pType.equals("powerpc"))
                retval = true;
            else
                retval = false;
        } catch (Exception e)
        {
            MessageLog.logMessage("INS3080E", "isPowerPC", e.toString());
            return false;
        }
        return retval;
     }

    public boolean isSolaris10orGreater()
    {
    	boolean retval = false;
    	int iVerRelease = 0;
    	String osType = null;
        try
        {
        	// Returns true only for the free-form name exactly "SunOS" with a release number of at
        	// least 10, so release 9 gives false. If os is still unset, the exception is caught
        	// and logged as false.
        	osType = os.getFreeformOSName();
        	os.getVersionString();
        	iVerRelease = os.getVerRelease();
            if(osType.equals("SunOS")  && iVerRelease >= 10)
                retval = true;
            else
                retval = false;
        } catch (Exception e)
        {
            MessageLog.logMessage("INS3080E", "isSolaris10orGreater", e.toString());
            return false;
        }
        return retval;
    }

    public boolean isSolaris()
    {
    	boolean retval = false;
    	String osType = null;
        try
        {
        	// This exact-name test is shared in pattern with isHPUX and isAIX: any error,
        	// including an unset os, is logged and gives false.
        	osType = os.getFreeformOSName();
            if (osType.equals("SunOS")) {
                retval = true;
            }
            else {
                retval = false;
            }
        } catch (Exception e)
        {
            MessageLog.logMessage("INS3080E", "isSolaris", e.toString());
            return false;
        }
        return retval;
    }

    public boolean isHPUX()
    {
    	boolean retval = false;
    	String osType = null;
        try
        {
        	osType = os.getFreeformOSName();
            if (osType.equals("HP-UX")) {
                retval = true;
            }
            else {
                retval = false;
            }
        } catch (Exception e)
        {
            MessageLog.logMessage("INS3080E", "isHPUX", e.toString());
            return false;
        }
        return retval;
    }

    public boolean isAIX()
    {
    	boolean retval = false;
    	String osType = null;
        try
        {
        	osType = os.getFreeformOSName();
            if (osType.equals("AIX")) {
                retval = true;
            }
            else {
                retval = false;
            }
        } catch (Exception e)
        {
            MessageLog.logMessage("INS3080", "isAIX", e.toString());
            return false;
        }
        return retval;
    }

    public long getFreeSpace(String directoryName, RemoteAccess ra)
    {
        // Finds free space for a directory that may not exist yet by walking up to its nearest
        // existing ancestor; for example, with /opt/app/bin missing and /opt present, it reports
        // the free space of /opt. It returns 0 when there is no session, when no ancestor exists,
        // or on an error.
        String sDir = directoryName;
        long retval = 0;

        if(null == ra)
        {
            // A null session argument falls back to the shared session.
            ra = getRemoteObj();
            if(ra == null )
                return retval;
        }

        while(true)
        {
            try
            {
                if(sDir == null)
                    break;
                if(ra.exists(sDir))
                {
                    retval = ra.getFreeSpace(sDir);
                    break;
                }
                // The parent is computed with local File rules and then converted to the remote
                // separator. getParent returns null once the root has been passed, which ends the
                // search with 0.
                String tmpName = new File(sDir).getParent();
                if(tmpName == null)
                    return 0;
                sDir = tmpName.replace(File.separatorChar, getRemoteSeparator());
                if( sDir == null)
                    return 0;
            } catch (Exception e)
            {
                MessageLog.logMessage("INS3080E", "getFreeSpace", e.toString());
                return retval;
            }
        }
        //should be bytes
        return retval * KILOBYTE;
    }

    //recursively get all files
    private File[] appendFiles(File path, Vector v)
    {
        // Adds the path, or every entry beneath it depth first, to the shared vector v and returns
        // the whole vector as an array, including entries from earlier calls. It returns null when
        // path or v is null or the path does not exist.
        File[] fileList = null;
        File[] retval = null;
        if(path != null && v != null)
        {
            if (path.exists())
            {
                if(path.isFile())
                    v.add(path);
                else
                {
                    fileList = path.listFiles();
                    for (int i = 0; i < fileList.length; i++)
                    {
                        if(fileList[i].isFile())
                            v.add(fileList[i]);
                        else
                        {
                            // Directories are added as entries themselves before their contents;
                            // createZipFile skips them when writing.
                            v.add(fileList[i]);
                            appendFiles(fileList[i], v);
                        }
                    }
                }
                Object oFiles[] = v.toArray();
                retval = new File[oFiles.length];
                for (int j = 0; j < oFiles.length; j++)
                    retval[j] = (File) oFiles[j];
            } else
                return retval;
            return retval;
        } else
            return retval;
    }

    /**
     * Creates the directory and any missing parent directories on the remote host.
     */
    public void mkDir(String path,RemoteAccess ra)
    {
        try
        {
            int i;
            String tmpDir;
            // Creates each prefix that ends before a separator, then the full path. For example,
            // "/opt/app/bin" creates "/", "/opt", "/opt/app" and then "/opt/app/bin", skipping any
            // that exist. Errors are only logged, so callers are not told of a failure.
            for(i=0; i < path.length(); i++)
            {
                if(path.charAt(i) == remoteSeparator )
                {
                    int addChar = 0;
                    // At index 0 the prefix would be empty, so one character is kept to name the
                    // root itself.
                    if(i == 0)//this means we are on the root
                        addChar = i+1;
                tmpDir = path.substring(0,i+addChar);

                    if(!ra.exists(tmpDir))
                        ra.mkDir(tmpDir);
                }
            }
            if(!ra.exists(path))
                ra.mkDir(path);
        }catch(Exception e)
        {
            MessageLog.logMessage("INS3080E", "mkDir", e.toString());
        }
    }

    public int createZipFile(String fromDir, File zipFile)
    {
        File[] filesToZip = null;
        byte[] buf;
        // The setup program name depends on the remote OS, so this needs os set by a connected
        // constructor.
        String setupProgram = isWindows() ? "SETUP.exe" : "setup.sh";
        String[] paths =
            {
                setupProgram, "agent", "install", "service", "java"
            };
        buf = new byte[BUFSIZE];
        Vector v = new Vector();

        File fromDirectory = new File(fromDir);
        if(!fromDirectory.exists())
        {
                            MessageLog.logMessage("INS3077E", fromDir);
            return -1;
        }

                MessageLog.logMessage("INS3053I", zipFile.toString());

        // Because appendFiles accumulates into the same vector, the last non-null result already
        // holds the files of all earlier subpaths; subpaths that do not exist return null and
        // leave the previous result in place.
        for(int pathIndex=0; pathIndex < paths.length; pathIndex++)
        {
            File mpdir = new File(fromDir + File.separator + paths[pathIndex]);
            File[] collected = appendFiles(mpdir, v);
            if (collected != null)
                filesToZip = collected;
        }

        try
        {
            String outFileName = zipFile.toString();
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFileName));

            for(int j = 0; j < filesToZip.length; j++)
            {
                if (filesToZip[j].isDirectory())
                    continue;

                FileInputStream in = new FileInputStream(filesToZip[j].toString());
                // The entry name drops the source directory and the separator after it; for
                // example, fromDir "/tmp/mp" and file "/tmp/mp/agent/a.jar" give the entry
                // "agent/a.jar".
                out.putNextEntry(new ZipEntry(filesToZip[j].toString().substring(fromDirectory.getPath().length() + 1)));
                // Transfer bytes from the file to the ZIP file
                int len;
                while ((len = in.read(buf)) > 0)
                    out.write(buf, 0, len);

                // Complete the entry
                out.closeEntry();
                in.close();
            }
            // Complete the ZIP file
            out.close();
        } catch (Exception e)
        {
            MessageLog.logMessage("INS3080E", "createZipFile", e.toString());
            return -1;
        }

        MessageLog.logMessage("INS3054I", zipFile.toString());
        return 0;
    }

    /**
     * Ends and restarts the shared session; it returns 0 on success, or logs and returns -1 on
     * failure.
     */
    public int reconnect2Host()
    {
        int retval = 0;
        try
        {
            getRemoteObj().endSession();
            getRemoteObj().beginSession();
        } catch (Exception e)
        {
            MessageLog.logMessage("INS3080E", "reconnect2Host", e.toString());
            retval = -1;
        }
        return retval;
    }
    private void getUidGid()
    {
        try
        {
            int pos = -1;
            // Parses tokens such as "uid=500(name)" by splitting at "(" and taking the text after
            // the key, which gives "500". Each token is checked for both keys, and failures are
            // only logged.
            ProgramOutput po = getRemoteObj().run("id");
            String idStr = po.getStdout();
            StringTokenizer st = new StringTokenizer(idStr);
            String token = null;
            String[] temp = null;
            while (st.hasMoreTokens())
            {
                token = st.nextToken();
                System.out.println(token);
                if( (pos = token.indexOf("gid=")) != -1)
                {
                    temp = token.split("\\(");
                    setGid(temp[0].substring(pos + 4) );
                }
                if( (pos = token.indexOf("uid=")) != -1)
                {
                    temp = token.split("\\(");
                    setUid(temp[0].substring(pos + 4) );
                }
            }
        } catch (Exception e)
        {
            MessageLog.logMessage("INS3080E", "getUidGid()", e.toString());
        }
    }



    public boolean isValidOS() {
    	boolean retval = false;
    	OSResourceType osType = null;
    	ProcessorArchEnum pArch = null;
        try {
        	// Accepts only these pairs: AIX on PowerPC, HP-UX on PA-RISC, Solaris on SPARC, Red
        	// Hat on PowerPC, x86 or EM64T, SUSE on s390, PowerPC or x86, and Windows 2003 or 2008
        	// on any processor. Any exception gives false.
        	osType = getRemoteObj().getOS().getOSResourceType();
        	getOSInfo();
        	pArch = getRemoteObj().getProcessorFamily();

        	if ((osType == OSResourceType.IBMAIX) && (pArch == ProcessorArchEnum.powerpc)) {
        		retval = true;
        	}
        	if ((osType == OSResourceType.HPUX) && (pArch == ProcessorArchEnum.pa_risc)) {
        		retval = true;
        	}
        	if ((osType == OSResourceType.SunSolaris)  && (pArch == ProcessorArchEnum.sparc)) {
        		retval = true;
        	}
        	if ((osType == OSResourceType.RedHatLinux) && ((pArch == ProcessorArchEnum.powerpc) || (pArch == ProcessorArchEnum.x86) || (pArch == ProcessorArchEnum.em64t)) ) {
        		retval = true;
        	}
        	if ((osType == OSResourceType.SUSELinux) && (( pArch == ProcessorArchEnum.s390) || (pArch == ProcessorArchEnum.powerpc) || (pArch == ProcessorArchEnum.x86) ) ) {
        		retval = true;
        	}
        	if (osType == OSResourceType.MicrosoftWindows2003 || osType == OSResourceType.MicrosoftWindows2008) {
        		retval = true;
        	}

        } catch (Exception e) {
            MessageLog.logMessage("INS3080E", "RemoteComputerAccess::isValidOS", e.toString());
            return false;
        }
        return retval;
    }

    public boolean isGlobalZone() {
    	boolean retval = false;
    	try
    	{
    		// The pipeline prints the numeric id of the current zone, and an id starting with "0"
    		// is taken as the global zone. Any failure logs a warning and returns false.
    		ProgramOutput po = remoteObj.run("zoneadm -z `zonename` list -p | cut -d':' -f1");
    		String zoneid = po.getStdout().substring(0,1);
    		if( zoneid.equals("0") ) {
    			retval = true;
    		}
    	} catch(Exception e) {
        	MessageLog.logMessage("INS8121W", e.toString());
    	}
    	return retval;
    }
    /**
     * Tries the protocols in switch order, probes each with begin and end session, and lets
     * ProtocolSelector choose the session. The loop stops at the first protocol whose host passes
     * the OS and zone checks. If any argument is null, it returns at once and leaves every field
     * null.
     */
    public RemoteComputerAccess(String hostName, String userName, String passwd)
    {
        int i = 0;
        String sProtocol = null;
        if( null == hostName || null == userName || null == passwd)
            return;

        setComputer(hostName);
        setUser(userName);
        setPass(passwd.getBytes());
        // Must equal the number of protocol cases in the switch.
        int maxProtocols = 4;

        for(i = 0; i < maxProtocols; i++)
        {
            try
            {
                procList = new RemoteAccess[1];
                switch(i)
                {
                case 0:
                    procList[0] = new WindowsProtocol(getUser(), getPass() );
                    sProtocol = "Windows";
                    break;
                case 1:
                    procList[0] = new SSHProtocol(getUser(), getPass() );
                    sProtocol = "SSH";
                    break;
                case 2:
                    procList[0] = new RSHProtocol( userName );
                    sProtocol = "RSH";
                    break;
                case 3:
                    procList[0] = new REXECProtocol( getUser(), getPass() );
                    sProtocol = "REXEC";
                    break;
                default:
                    break;
                } //end switch
              	/********************
            	 * set non default ports
            	 ********************/
        		if (-1 != InstallData.SSH_PORT && procList[0] instanceof SSHProtocol)
		        {
        			((SSHProtocol)procList[0]).setPortNumber(InstallData.SSH_PORT);
        		}

        		// A port of -1 keeps the protocol default; a configured port is applied only to a
        		// protocol of the matching type.
        		if (-1 != InstallData.RSH_PORT && procList[0] instanceof RSHProtocol)
		        {
        			((RSHProtocol)procList[0]).setPortNumber(InstallData.RSH_PORT);
        		}
            }
            catch(Exception e)
            {
                // A failure to build a protocol object ends the whole search, not just this
                // protocol.
                MessageLog.logMessage("INS3080E", "RemoteComputerAccess", e.toString());
                return;
            }

            try
            {
                MessageLog.logMessage("INS8050I", getComputer(), sProtocol);
                // An authentication or connection failure here is caught below, which moves on to
                // the next protocol.
                procList[0].beginSession(getComputer());
                procList[0].endSession();
                procList[0].setInternalRunTimeout(0);
                setRemoteObj( ProtocolSelector.selectProtocol(getComputer(), procList) );
                if (null == getRemoteObj() && i == maxProtocols - 1)
                	return;
                if (null != getRemoteObj())
                {
                	// An unsupported OS and processor pair is logged as "type version(arch)", the
                	// session is dropped, and no further protocols are tried.
                	if (!isValidOS())
                	{
                		String osString = null;
                		osString = getRemoteObj().getOS().getOSResourceType().toString() + " " + getRemoteObj().getOS().getVersionString() + "("+ getRemoteObj().getProcessorFamily() + ")" ;
                		MessageLog.logMessage("INS8360E", osString);
                		procList[0].endSession();
                		setRemoteObj(null);
                    	return;
                	}
                }
                os = getRemoteObj().getOS();

            	// Windows hosts use a backslash. Solaris 10 or later must be the global zone,
            	// otherwise a warning is logged and the session is dropped. Every other host uses
            	// a slash.
            	if (os.isWindows())
               	{
               		remoteSeparator = '\\';
            	}
            	else if (isSolaris10orGreater())
            	{
            		if (isGlobalZone())
            		{
            			remoteSeparator = '/';
            		}
            		else
            		{
            			MessageLog.logMessage("INS8120W", getComputer());
                		getRemoteObj().endSession();
                		setRemoteObj(null);
                		return;
            		}
            	}
            	else
            	{
            		remoteSeparator = '/';
            	}

                // uid and gid are read only on non-Windows hosts, because getUidGid runs the id
                // command.
                if( !os.isWindows() )
                	getUidGid();

                MessageLog.logMessage("INS8052I", getComputer(), sProtocol);
                break;
            } catch (RemoteAccessAuthException r)
            {
            	// An authentication failure logs two warnings and goes on to the next protocol;
            	// after the last one, the loop simply ends.
            	MessageLog.logMessage("INS8051W", getComputer(), sProtocol, r.toString());
            	MessageLog.logMessage("INS8053W");
            }
            catch(Exception e)
            {
                MessageLog.logMessage("INS8051W", getComputer(), sProtocol, e.toString());
            	if (i == maxProtocols - 1)
            	return;
            }
        }

    }

    public int untarFile(String fileName, String sourceDir, String targetDir, RemoteAccess ra, boolean deleteTarFile)
    throws ConnectException, FileNotFoundException, IOException
    {
        // Passes a null file list, so the whole archive is extracted.
        return untarFile(fileName, sourceDir, targetDir, ra, deleteTarFile, null);
    }
    
    public int untarFile(String fileName, String sourceDir, String targetDir, RemoteAccess ra, boolean deleteTarFile, String files)
	throws ConnectException, FileNotFoundException, IOException
	{
		// Extracts sourceDir + "/upgrade.tar" into targetDir by setting the remote current
		// directory and running tar there. For example, sourceDir "/tmp/up" and files "bin lib"
		// give "tar -xf /tmp/up/upgrade.tar bin lib". It returns tar's exit code, and remote
		// exceptions propagate to the caller.
		int result = -1;

    	StringBuffer sbTarFile = new StringBuffer();
    	sbTarFile.append(sourceDir);
    	sbTarFile.append("/upgrade.tar");
    	String tarFile = sbTarFile.toString();
    	ra.setCurrentDirectory(targetDir);

    	StringBuffer sbCmd = new StringBuffer();
    	sbCmd.append("tar -xf ");
    	sbCmd.append(tarFile);
    	if (files != null) {
        	sbCmd.append(" ");
        	sbCmd.append(files);
    	}
    	ProgramOutput po = ra.run(sbCmd.toString());
    	result = po.getReturnCode();

		// The archive is deleted when requested, whatever the extraction result.
		if (deleteTarFile)
		{
			ra.rm(tarFile, false, true);
		}
    	return result;
	}
    
    public static void main(String[] args)
	{
		// Constructing the object runs the full protocol search against the named host.
		new RemoteComputerAccess("remotehost.example", "root", "<password>");
	}	
}
