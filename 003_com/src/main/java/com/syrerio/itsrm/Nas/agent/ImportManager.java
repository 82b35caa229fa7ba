/*
 * Records network-filesystem imports from a mount table as filer-backed filesystems and logical
 * disks, and skips any import already seen. handleImport splits a mount's special string at ":/"
 * into host and remote path, and resolves the host's filer once, caching it in aliasMap. It then
 * uses importMap to skip repeated host/path pairs, checks whether the import is a root, and
 * attaches a Filesystem and LogicalDisk to the filer's computer. handleSANFSMount follows the same
 * steps for sanfs mounts, keyed on the whole special string. Both maps, the single SnmpPeer and
 * the Contactor are shared by every call on one instance.
 */
package com.syrerio.itsrm.Nas.agent;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.ExecDiscovery;
import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.TStorm.agent.SnmpPeer;
import com.syrerio.itsrm.TStorm.agent.probe.Probe;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class ImportManager {
   /**
    * Separates host from path in a mount's special string. It is also the marker value stored in
    * aliasMap for unusable hosts, which lookups recognise by testing for a String instead of a
    * NasFiler.
    */
   public static final String HOST_DELIMITER = ":/";
   /**
    * Keys are import strings (host + ":/" + path, or a sanfs special string). A key is added
    * before the root check and stat, so each import is processed at most once per instance, even
    * if that processing then fails.
    */
   private Map importMap;
   /**
    * Maps a lowercase host name or sanfs special string to its NasFiler or to the HOST_DELIMITER
    * marker. A missing key means the host has not been resolved yet, failed name lookup, or failed
    * contact only temporarily, so it is tried again.
    */
   private Map aliasMap;
   private Computer computer;
   /**
    * Stays null unless the constructor received a vendor array that parses to a non-null list.
    * handleImport returns 0 at once when this and networkName are both null.
    */
   private NameList vendors;
   private Contactor contactor;
   /**
    * One peer serves all hosts. It is the object handed to the contactor in the constructor, and
    * handleImport overwrites its address and name for each newly seen host.
    */
   private SnmpPeer peer;

   /**
    * Set only by enterAutomountMode, and passed to the native root check.
    */
   private boolean handlingAutomounts;
   /**
    * When true, only imports judged to be a root are recorded, and the native check runs for
    * osType values other than 10. When false, every import is recorded and those osTypes count as
    * non-root without calling native code.
    */
   private boolean rejectNonRoot;

   /**
    * When vendorArray is null or parses to null, the contactor is created with no vendor list.
    */
   public ImportManager(Computer pComputer,
                        String[] vendorArray,
                        NameList snmpCommunities,
                        boolean pRejectNonRoot) {

      if (TraceLogger.enableTrace)
         TraceLogger.entry(
            ImportManager.class.getName(),
            "ImportManager",
            "pComputer, vendorArray, snmpCommunities, pRejectNonRoot");

      computer = pComputer;
      rejectNonRoot = pRejectNonRoot;

      importMap = new HashMap();
      aliasMap = new HashMap();

      // Every branch builds a fresh SnmpPeer(null, null). The branches differ only in whether the
      // contactor receives the parsed vendor list.
      if (vendorArray == null) {

         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(
               2,
               ImportManager.class.getName(),
               "ImportManager",
               ">> Creating new SnmpPeer(null, null) and Contactor(peer, null, snmpCommunities");

         peer = new SnmpPeer(null, null);
         contactor = new Contactor(peer, null, snmpCommunities);
      } else {
         vendors = NasUtil.parseVendorArray(vendorArray);
         if (vendors != null) {

            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(
                  2,
                  ImportManager.class.getName(),
                  "ImportManager",
                  ">> Creating new SnmpPeer(null, null) and Contactor(peer, vendors, snmpCommunities");

            peer = new SnmpPeer(null, null);
            contactor = new Contactor(peer, vendors, snmpCommunities);
         } else {
            peer = new SnmpPeer(null, null);
            contactor = new Contactor(peer, null, snmpCommunities);
         }
      }
      handlingAutomounts = false;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ImportManager.class.getName(), "ImportManager");
   }

   /**
    * A one-way switch: nothing here sets handlingAutomounts back to false, so every later native
    * root check on this instance runs in automount mode.
    */
   public void enterAutomountMode() {

      if (TraceLogger.enableTrace)
         TraceLogger.entry(
            ImportManager.class.getName(),
            "enterAutomountMode",
            "");

      handlingAutomounts = true;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ImportManager.class.getName(), "enterAutomountMode");
   }

   /**
    * Its only caller is the three-argument isRoot, and only when osType is not 10 and
    * rejectNonRoot is set.
    */
   private static native boolean isRoot(String mountPoint, boolean automount)
      throws LocalizableException;

   /**
    * True only for a single component directly under /vol/, with an optional trailing slash.
    * "/vol/vol0" gives indexOf('/', 5) = -1 and "/vol/vol0/" gives 9 = length - 1, so both are
    * true. "/vol/vol0/q" finds 9 with length 11, and "/vol/" fails length > 5, so both are false.
    */
   public static boolean isNetAppVolume(String path) {

      if (TraceLogger.enableTrace)
         TraceLogger.entry(
            ImportManager.class.getName(),
            "isNetAppVolume",
            "path");

      boolean result = false;
      if (path.startsWith("/vol/")) {
         // We have /vol/, so see if it is just /vol/<volume>
         int length = path.length();

         if (length > 5) {
            int pos = path.indexOf('/', 5);

            if ((pos < 0) || (pos == (length - 1))) {
               // This is a volume
               result = true;
            } // end if
         } // end if
      } // end if

      boolean traceResult = result;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(
            ImportManager.class.getName(),
            "isNetAppVolume",
            traceResult);

      return (traceResult);
   } // end isNetAppVolume

   /**
    * For osType 10 the result depends only on the remote path's shape. Otherwise it returns false
    * without native code unless rejectNonRoot is set. In that false case handleImport still keeps
    * the import, and root only decides fsType.
    */
   private boolean isRoot(
      String mountPoint,
      String remotePath,
      short osType) throws LocalizableException {

      if (TraceLogger.enableTrace)
         TraceLogger.entry(
            ImportManager.class.getName(),
            "isRoot",
            "mountPoint, remotePath, osType");

      boolean result;

      if (osType == 10) {
         // This is a NetApp filer, so use the remote path rather
         // than the mount point to determine the root
         result = isNetAppVolume(remotePath);
      } else {
         if (rejectNonRoot) {
            result = isRoot(mountPoint, handlingAutomounts);
         } else {
            result = false;
         }
      }

      boolean traceResult = result;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(
            ImportManager.class.getName(),
            "isRoot",
            traceResult);

      return (traceResult);
   } // end isRoot

   /**
    * Returns 0 when the mount is skipped (nothing to match, host marked unusable, or pair already
    * recorded). Returns 4 on a parse, name-lookup or root-check failure, and the contactor's rc
    * when contact fails. Otherwise it returns the statFS result, or 4 from a failed enumExports
    * when the import is not kept.
    */
   public int handleImport(
      Mounts mounts,
      String networkName,
      boolean isOtherNas,
      String nasVendorName) {

      if (TraceLogger.enableTrace)
         TraceLogger.entry(
            ImportManager.class.getName(),
            "handleImport",
            "mounts");

      if (networkName == null && vendors == null) {

         int traceResult = 0;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(
               ImportManager.class.getName(),
               "handleImport",
               traceResult);

         return (traceResult);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(
            2,
            ImportManager.class.getName(),
            "handleImport",
            ">> mounts: mountPoint = "
               + mounts.mountPoint
               + ", special = "
               + mounts.special
               + ", fsType = "
               + mounts.flags
               + ", and ... networkName = "
               + networkName);

      // get the hostname and volume from the import string (special)
      String imprt = mounts.special;
      // pos <= 0 rejects both a missing delimiter and an empty host such as ":/export".
      int pos = imprt.indexOf(HOST_DELIMITER);
      if (pos <= 0) {

         MessageLog.logMessage("NAA0039W", imprt);
         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(
               2,
               ImportManager.class.getName(),
               "handleImport",
               ">> Logged NAA0039W: Import could not parsed: " + imprt);

         int traceResult = 4;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(
               ImportManager.class.getName(),
               "handleImport",
               traceResult);

         return (traceResult);
      }

      // Example: "Filer1:/vol/vol0" gives pos 6, hostName "filer1" and remotePath "/vol/vol0".
      // substring(pos + 1) keeps the leading slash, and lowercasing makes later lookups ignore the
      // host's case.
      String hostName = imprt.substring(0, pos).toLowerCase();
      String remotePath = imprt.substring(pos + 1);

      if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(
            2,
            ImportManager.class.getName(),
            "handleImport",
            ">> hostName = " + hostName + " and remotePath = " + remotePath);

      // A String value is the unusable-host marker and a NasFiler skips resolution and contact.
      // Null means the host has not been resolved in this instance.
      Object obj = aliasMap.get(hostName);
      if (obj instanceof String) {

         // host was already found not to be a usable filer
         int traceResult = 0;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(
               ImportManager.class.getName(),
               "handleImport",
               traceResult);

         return (traceResult);
      }

      int rc = 0;
      NasFiler nf;
      if (obj instanceof NasFiler) {

         nf = (NasFiler) obj;

      } else {

         InetAddress addr = null;
         try {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(
                  2,
                  ImportManager.class.getName(),
                  "handleImport",
                  ">> Calling InetAddress.getByName() on hostName " + hostName);

            // An unknown host is only logged, not stored in aliasMap, so it is looked up again on
            // its next import.
            addr = InetAddress.getByName(hostName);

         } catch (UnknownHostException ignored) {

            if (TraceLogger.enableTrace)
               TraceLogger.exception(
                  ImportManager.class.getName(),
                  "handleImport",
                   ignored);
         }

         if (addr == null) {
            MessageLog.logMessage("GEN0039E", hostName);
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(
                  2,
                  ImportManager.class.getName(),
                  "handleImport",
                  ">> Logged GEN0039E: Unknown host "
                     + hostName
                     + " for import "
                     + imprt);

            int traceResult = 4;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(
                  ImportManager.class.getName(),
                  "handleImport",
                  traceResult);

            return (traceResult);
         }

         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(
               2,
               ImportManager.class.getName(),
               "handleImport",
               ">> Got HostAddress = "
                  + addr.getHostAddress()
                  + " and HostName = "
                  + addr.getHostName()
                  + " for import "
                  + imprt);

         // These fields must be set before contact() and newFiler, which both receive the
         // contactor or the peer itself.
         peer.address = addr;

         peer.name = hostName;

         // For other-NAS mounts contact() is not called. The only effect is forcing vendorID to -1
         // when the host name, canonical name or address text equals networkName exactly
         // (compareTo is case-sensitive).
         if (isOtherNas) {
            //
            // Compare the three names of the import host with the
            // network name.  If any of them matches, use an invalid
            // vendorID so the contactor never matches a vendor.
            //
            String imprtHostName = addr.getHostName();
            String imprtCanonicalName = addr.getCanonicalHostName();
            String imprtIPAddr = addr.getHostAddress();

            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(
                  2,
                  ImportManager.class.getName(),
                  "handleImport",
                  ">> Got imprtHostName = "
                     + imprtHostName
                     + ", imprtCanonicalName = "
                     + imprtCanonicalName
                     + ", and imprtAddr = "
                     + imprtIPAddr
                     + " for import host "
                     + hostName);

            if ((imprtHostName != null
               && imprtHostName.compareTo(networkName) == 0)
               || (imprtCanonicalName != null
                  && imprtCanonicalName.compareTo(networkName) == 0)
               || (imprtIPAddr != null
                  && imprtIPAddr.compareTo(networkName) == 0)) {

               contactor.vendorID = -1;

               if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(
                     2,
                     ImportManager.class.getName(),
                     "handleImport",
                     ">> Updated contactor vendor ID to + " + contactor.vendorID);
            }
         } else if (contactor.contact() == null) {

            // A non-temporary failure stores the marker, so later imports from this host return 0
            // at once. A temporary failure stores nothing, and the next import retries contact.
            if (!contactor.temporaryError)
               aliasMap.put(hostName, HOST_DELIMITER);

            int traceResult = contactor.rc;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(
                  ImportManager.class.getName(),
                  "handleImport",
                  traceResult);

            return (traceResult);
         }

         // Walks the computer's singly linked filer list for an exact match on the lowercase host.
         // newFiler is used only when none matches.
         for (nf = computer.cmpNasFiler;
            nf != null;
            nf = nf.nfNext) {

            if (nf.nfName.equals(peer.name))
               break;
         }

         if (nf == null) {

            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(
                  2,
                  ImportManager.class.getName(),
                  "handleImport",
                  ">> Creating new NASFiler for hostName " + hostName + " with SNMP peer and contactor info");

            nf =
               ExecDiscovery.newFiler(
                  peer,
                  hostName,
                  contactor,
                  null,
                  isOtherNas,
                  nasVendorName);

            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(
                  2,
                  ImportManager.class.getName(),
                  "handleImport",
                  ">> Calling enumExports() to get exportsList for hostName " + hostName);

            // A failed export enumeration sets rc to 4, but the filer is still linked and cached,
            // and this import is still processed.
            if (!Probe.enumExports(nf.nfComputer, hostName)) {

               rc = 4;

               if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(
                     2,
                     ImportManager.class.getName(),
                     "handleImport",
                     ">> enumExports() failed ... set rc to 4");
            }

            // New filers are prepended, so the list head is the most recently added filer.
            nf.nfNext = computer.cmpNasFiler;
            computer.cmpNasFiler = nf;
         }

         // Cached even when found on the list, so later imports from this host skip name
         // resolution and contact.
         aliasMap.put(hostName, nf);

         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(
               2,
               ImportManager.class.getName(),
               "handleImport",
               ">> Added hostName " + hostName + " as key and filer as value to aliasMap");
      }

      // On a NetApp filer the root import maps to the root volume
      if (nf.nfOSType == 10 && remotePath.equals("/")) {
         // Done before the duplicate check, so on an osType 10 filer "host:/" and "host:/vol/vol0"
         // count as the same import.
         remotePath = "/vol/vol0";
      }

      // Add import to importMap. But if we already have imported this volume,
      // we are done.
      imprt = hostName + HOST_DELIMITER + remotePath;
      if (importMap.containsKey(imprt)) {

         int traceResult = 0;
         if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(
               2,
               ImportManager.class.getName(),
               "handleImport",
               ">> import "
                  + imprt
                  + " already in importMap ... exiting");
            TraceLogger.exit(
               ImportManager.class.getName(),
               "handleImport",
               traceResult);
         }

         return (traceResult);

      } else {
         importMap.put(imprt, imprt);

         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(
               2,
               ImportManager.class.getName(),
               "handleImport",
               ">> Added import "
                  + imprt
                  + " as key and value to importMap");
      }

      boolean root;
      try {
         root = isRoot(mounts.mountPoint, remotePath, nf.nfOSType);
      } catch (LocalizableException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(
               ImportManager.class.getName(),
               "handleImport",
               e);

         e.print();

         int traceResult = 4;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(
               ImportManager.class.getName(),
               "handleImport",
               traceResult);

         return (traceResult);
      }

      boolean ok;
      // With rejectNonRoot false every import is kept, and root then only chooses fsType.
      if (rejectNonRoot) {
         ok = root;
      } else {
         ok = true;
      }

      if (ok) {

         Filesystem fs = new Filesystem();
         fs.fsNasFiler = nf;

         // statFS's return replaces any 4 left in rc by enumExports.
         rc = mounts.statFS(fs);

         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(
               2,
               ImportManager.class.getName(),
               "handleImport",
               ">> Current remotePath = " + remotePath + ", nfOSType = " + nf.nfOSType + ", mounts.flags = " + mounts.flags);

         // Example: with rejectNonRoot false, "/vol/vol0/qtree" on osType 10 gives root false and
         // fsType 16, while "/vol/vol0" gives root true and -1.
         if ((!root) && nf.nfOSType == 10) {
            fs.fsType = 16;
         } else
            fs.fsType = -1;

         // Free space is credited to the filer's own computer, not to the computer whose mounts
         // are being scanned.
         Computer cmp = nf.nfComputer;
         cmp.cmpFilesystemFreeSpace += fs.fsFreeSpace;

         fs.fsMountPoint = remotePath;

         // The Filesystem and LogicalDisk point at each other. The disk is prepended to the filer
         // computer's list, so kept imports accumulate there.
         LogicalDisk ld = new LogicalDisk();
         ld.ldFilesystem = fs;

         fs.fsLogicalDisk = ld;

         ld.ldCapacity = fs.fsCapacity;
         ld.ldPath = remotePath;
         ld.ldType = 7;

         ld.ldNext = cmp.cmpLogicalDisk;
         cmp.cmpLogicalDisk = ld;

         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(
               2,
               ImportManager.class.getName(),
               "handleImport",
               ">> Saved import == root of FS ... created new FS and LD with fsType = " + fs.fsType);

      } else {

         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(
               2,
               ImportManager.class.getName(),
               "handleImport",
               ">> Ignored import != root of FS");
      }

      int traceResult = rc;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(
            ImportManager.class.getName(),
            "handleImport",
            traceResult);

      return (traceResult);
   } // end handleImport

   /**
    * Unlike handleImport, the whole special string serves as alias key, import key and filer name,
    * with no host parsing, resolution or contact. It returns 0 for skipped mounts and otherwise
    * the statFS result.
    */
   public int handleSANFSMount(Mounts mounts) {

      if (TraceLogger.enableTrace)
         TraceLogger.entry(
            ImportManager.class.getName(),
            "handleSANFSMount",
            "mounts");

      if (!mounts.type.equals("sanfs")) {

         int traceResult = 0;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(
               ImportManager.class.getName(),
               "handleSANFSMount",
               traceResult);

         return (traceResult);
      }

      int rc = 0;
      String imprt = mounts.special;

      Object obj = aliasMap.get(imprt);
      // This method never stores the marker itself. One is present only if handleImport marked a
      // host of the same name, since both methods share aliasMap.
      if (obj instanceof String) {

         int traceResult = 0;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(
               ImportManager.class.getName(),
               "handleSANFSMount",
               traceResult);

         return (traceResult);
      }

      NasFiler nf;
      if (obj instanceof NasFiler) {

         nf = (NasFiler) obj;

      } else {

         // Same exact-name search as in handleImport. A new sanfs fileset is prepended to the list
         // when none matches.
         for (nf = computer.cmpNasFiler;
            nf != null;
            nf = nf.nfNext) {
            if (nf.nfName.equals(imprt))
               break;
         }

         if (nf == null) {

            nf = ExecDiscovery.newSANFSFileset(imprt);
            nf.nfNext = computer.cmpNasFiler;
            computer.cmpNasFiler = nf;
         }

         aliasMap.put(imprt, nf);
      }

      if (importMap.containsKey(imprt)) {

         int traceResult = 0;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(
               ImportManager.class.getName(),
               "handleSANFSMount",
               traceResult);

         return (traceResult);
      } else
         importMap.put(imprt, imprt);

      MessageLog.logMessage(
         "STA0623I",
         nf.nfName,
         mounts.mountPoint);

      Filesystem fs = new Filesystem();
      fs.fsNasFiler = nf;

      rc = mounts.statFS(fs);

      fs.fsType = 18;
      Computer cmp = nf.nfComputer;
      cmp.cmpFilesystemFreeSpace += fs.fsFreeSpace;

      // Example: special "fs1" gives fsMountPoint "/fs1", while ldPath stays "fs1".
      StringBuffer mntPoint = new StringBuffer("/");
      mntPoint.append(imprt);
      fs.fsMountPoint = mntPoint.toString();

      LogicalDisk ld = new LogicalDisk();
      ld.ldFilesystem = fs;

      fs.fsLogicalDisk = ld;

      ld.ldCapacity = fs.fsCapacity;
      ld.ldPath = imprt;
      ld.ldType = 7;

      ld.ldNext = cmp.cmpLogicalDisk;
      cmp.cmpLogicalDisk = ld;

      int traceResult = rc;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(
            ImportManager.class.getName(),
            "handleSANFSMount",
            traceResult);

      return (traceResult);
   } // end handleSANFSMount
} // End of ImportManager
