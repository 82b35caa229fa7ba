/*
 * Plans and runs an agent-side filesystem scan for an AgentScan. doScan first regroups the scan's
 * filesystems so that those of one filer and one LDAP tree sit together. It then decides which
 * filesystems can be reached, through mount tables built by makeMountsMap, NetWare or CIFS logins,
 * or local stat calls. Next it compiles selection trees for each stat definition and directory
 * specification and runs one Scanner per filesystem, with accumulators wired into the scan's
 * ResultsByFS lists. A static map of locked filesystem IDs, guarded by synchronizing on the map
 * itself, refuses a scan whose filesystems are already held; lock must run after fsScanned is set,
 * and unlockOne releases each filesystem once its results are sent or dropped. Results for every
 * filesystem but the last are split off through a serialized copy of the scan and sent on their
 * own, and the class also serves as the plain DirectoryReaderFactory handed to each Scanner.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.Nas.agent.AutoMounts;
import com.syrerio.itsrm.Nas.agent.NasUtil;
import com.syrerio.itsrm.Nas.agent.RemoteMountInfo;
import com.syrerio.itsrm.Nas.agent.netware.NetWareDirectoryReaderFactory;
import com.syrerio.itsrm.Nas.agent.netware.NetWareDiscovery;
import com.syrerio.itsrm.Nas.agent.netware.NetWareUserTable;
import com.syrerio.itsrm.Nas.agent.netware.NetWareUtil;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.TStorm.agent.NetWareLoader;
import com.syrerio.itsrm.TStorm.agent.probe.ExecProbe;
import com.syrerio.itsrm.TStorm.agent.probe.ProbeWin32;
import com.syrerio.itsrm.TStorm.common.AgentScan;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.TStorm.common.ResultsByFS;
import com.syrerio.itsrm.TStorm.common.SMonDir;
import com.syrerio.itsrm.TStorm.common.SSummary;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.ListElement;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Has no instance fields: an instance only creates plain DirectoryReaders, while all scan state
 * lives in static members and in doScan's locals.
 */
public class FilesystemScan implements DirectoryReaderFactory
{
   public static final String COPYRIGHT =
      "Licensed Materials - Property of Fabrikam\n" +
      "5698-SRM\n" +
      "(C)Copyright Fabrikam Ltd. 2000, 2004 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with Fabrikam Ltd.";


   /**
    * Links one compiled selection to the stat definition it was built from; doScan chains Trees
    * through nextElement from tAnchor so that freeSome can release every selection at the end or
    * when locking fails.
    */
   private static class Tree extends ListElement
   {
      /**
       * Handle of a compiled selection, read by the Scanner through the selections array and
       * released by Selection.dismantle.
       */
      public long selectNode;
      public CuStatDef definition;
   }

   /**
    * One directory specification matched to one filesystem; only the firstOfLevel entry of each
    * level carries an assocList of directory-stat trees, and the other entries of that level reach
    * it through firstOfLevel.
    */
   private static class MonDirSelection extends ListElement
   {
      public MonDirSpec dirSpec;
      /**
       * Number of path components the spec lies below the filesystem's mount point, 0 meaning the
       * same depth.
       */
      public int level;
      /**
       * Directory-stat selections for this level, filled only on the firstOfLevel entry and read
       * back through firstOfLevel by every entry of the level.
       */
      public Assoc assocList;

      /**
       * Points to the first selection created at this level for the filesystem, or to itself when
       * it is that first one.
       */
      public MonDirSelection firstOfLevel;
   }


   /**
    * Pairs a stat's compiled selection with the ResultsByFS that the filesystem's CuStatAccum
    * fills; directory stats use only the selection.
    */
   private static class Assoc extends ListElement
   {
      public Tree selection;
      public ResultsByFS piddlyLink;
   }


   /**
    * Per-filesystem work envelope for doScan; list holds nDirSpec MonDirSelections in front,
    * followed by Assocs for the non-directory stats, so it can be read as two runs.
    */
   private static class FSRef extends ListElement
   {
      public Filesystem filesystem;
      public ListElement list;
      /**
       * Counts MonDirSelections and Assocs together and, with nLevels, sizes the Scanner's action
       * arrays.
       */
      public int listSize;
      public int nDirSpec;
      /**
       * Number of distinct levels among this filesystem's MonDirSelections; each level gets one
       * accumulator per directory stat.
       */
      public int nLevels;
      /**
       * Set by newFSAssoc from the type-3 stat's link; doScan reads its summary after the scan.
       */
      public ResultsByFS summaryResults;
      /**
       * Path the Scanner reads from instead of the mount point: the local mount point of a remote
       * mount, or a CIFS path built from network and export name; null otherwise.
       */
      public String localPath;
   }


   /**
    * Level-indexed array that grows on read: get(i) enlarges it when i is beyond its end, so
    * callers call get before writing array[i] directly, as doScan does each time.
    */
   private static class GrowableMap
   {
      public Object[] array;
      public int arraySize;

      public GrowableMap()
      {
         if ( TraceLogger.enableTrace )
         {
            TraceLogger.entry(
               GrowableMap.class.getName(),
               "GrowableMap",
               "" );
         }

         // Starting capacity; any level of 12 or more triggers growth in get.
         array = new Object[12];
         arraySize = 12;

         if ( TraceLogger. enableTrace )
         {
            TraceLogger.exit(
               GrowableMap.class.getName(),
               "GrowableMap" );
         }
      }

      public Object get( int index )
      {
         if ( TraceLogger. enableTrace )
         {
            TraceLogger.entry(
               GrowableMap.class.getName(),
               "get",
               "index" );
         }

         // Grows to twice the index, not twice the size: get(20) with 12 slots makes 40 slots,
         // copies the old 12 and leaves the rest null.
         if ( index >= arraySize )
         {
            int newArraySize = index << 1;
            Object[] newArray = new Object[newArraySize];
            System.arraycopy( array, 0, newArray, 0, arraySize );
            array = newArray;
            arraySize = newArraySize;
         }
         Object traceResult = array[index];
         if ( TraceLogger. enableTrace )
         {
            TraceLogger.exit(
               GrowableMap.class.getName(),
               "get",
               traceResult );
         }
         return array[index];
      }


      public void clear()
      {
         if ( TraceLogger. enableTrace )
         {
            TraceLogger.entry(
               GrowableMap.class.getName(),
               "clear",
               "" );
         }

         // Nulls every slot but keeps the grown size, so a deep filesystem's growth carries over
         // to the next one.
         for ( int i = 0; i < arraySize; i++ ) array[i] = null;

         if ( TraceLogger. enableTrace )
         {
            TraceLogger.exit(
               GrowableMap.class.getName(),
               "clear" );
         }
      }
   }

   /**
    * Maps the ID of each filesystem held by a running scan to that scan's translated job name,
    * which STA0023E shows when another scan asks for it; every access synchronizes on the map
    * object.
    */
   private static Map lockedFilesystems;

   static
   {
      // Runs once when the class loads, so lock and unlock always find a map.
      initLockedFilesystems();
   }


   /**
    * Replaces the lock map with an empty one, discarding every lock it held.
    */
   public static void initLockedFilesystems()
   {
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "initLockedFilesystems",
            "" );
      }

      lockedFilesystems = new HashMap();

      if ( TraceLogger.enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "initLockedFilesystems" );
      }
   }


   /**
    * Returns zero if it is okay to scan these filesystems; otherwise,
    * returns a non-zero return code.
    */
   public static int lock( AgentScan scan )
   {
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "lock",
            "scan" );
      }

      // One key is reused for lookups by changing its value; the puts below use fresh keys,
      // because a HashMap keeps the key object it is given and changing that object later would
      // alter a stored key.
      MutableInteger key = new MutableInteger();

      synchronized ( lockedFilesystems )
      {
         // First pass only checks: if any filesystem to scan is held, nothing is locked and 12 is
         // returned, so a refused scan never leaves a partial set of locks; filesystems with
         // fsScanned false are ignored.
         for ( Filesystem fs = scan.asFilesystems;
               fs != null;
               fs = fs.fsNext )
         {
            if ( fs.fsScanned )
            {
               key.value = fs.fsID;
               if ( lockedFilesystems.containsKey( key ) )
               {
                  MessageLog.logMessage(
                     "STA0023E",
                     fs.fsMountPoint,
                     lockedFilesystems.get( key ) );
                  int traceResult = 12;
                  if ( TraceLogger.enableTrace )
                  {
                     TraceLogger.exit(
                        FilesystemScan.class.getName(),
                        "lock",
                        traceResult );
                  }
                  return 12;
               }
            }
         }

         // Second pass, still under the same monitor, records every scanned filesystem for this
         // job, so the check and the record cannot interleave with another thread's lock.
         for ( Filesystem fs = scan.asFilesystems;
               fs != null;
               fs = fs.fsNext )
         {
            if ( fs.fsScanned )
            {
               key = new MutableInteger( fs.fsID );
               lockedFilesystems.put( key,
                  Util.getTranslatedName( scan.asJobName ) );
            }
         }
      }

      int traceResult = 0;
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "lock",
            traceResult );
      }
      return 0;
   }


   /**
    * Releases every filesystem of the scan whose fsScanned flag is set, without checking which job
    * holds it; filesystems already released by unlockOne are just absent from the map.
    */
   public static void unlock( AgentScan scan )
   {
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "unlock",
            "scan" );
      }

      Filesystem fs = scan.asFilesystems;

      MutableInteger key = new MutableInteger();

      synchronized ( lockedFilesystems )
      {
         while ( fs != null )
         {
            if ( fs.fsScanned )
            {
               key.value = fs.fsID;
               lockedFilesystems.remove( key );
            }
            fs = fs.fsNext;
         }
      }

      if ( TraceLogger.enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "unlock" );
      }
   }


   /**
    * Releases one filesystem as soon as doScan has sent or dropped its results, so another scan
    * may lock it before this scan finishes.
    */
   private static void unlockOne( Filesystem fs )
   {
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "unlockOne",
            "fs" );
      }

      synchronized ( lockedFilesystems )
      {
         MutableInteger key = new MutableInteger( fs.fsID );
         lockedFilesystems.remove( key );
      }

      if ( TraceLogger.enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "unlockOne" );
      }
   }


   /**
    * Walks the filer list from head looking for a filer with toAdd's nfComputerID; if one exists
    * it is returned and toAdd is not linked in, otherwise toAdd is appended at the tail and
    * returned. head must not be null. Example: for list A(7)->B(9), toAdd C(9) returns B, while
    * toAdd D(4) makes A->B->D and returns D.
    */
   private static NasFiler maybeAddToList(
      NasFiler head,
      NasFiler toAdd )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "maybeAddToList",
            "head, toAdd" );
      }

      boolean going = true;

      // going stays true only while the IDs differ; the loop stops on a match or at the tail, and
      // going then tells which of the two happened.
      while ( ( going =
         ( head.nfComputerID != toAdd.nfComputerID ) ) &&
         ( head.nfNext != null ) )
      {
         head = head.nfNext;
      }
      if ( going )
      {
         // Clears toAdd's link before appending so that it ends the list.
         toAdd.nfNext = null;
         head.nfNext = toAdd;
         head = toAdd;
      }

      NasFiler traceResult = head;
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "maybeAddToList",
            traceResult );
      }
      return traceResult;
   }


   /**
    * A tree is a NetWare tree when its ltTreeID is positive.
    */
   public static boolean isNetWare( LdapTree tree )
   {
      if ( tree == null )
         return false;

      return( tree.ltTreeID > 0 );
   }


   /**
    * Relinks the list so that filesystems without a filer come first in their original order,
    * followed by the filesystems of non-NetWare trees and then of NetWare trees; within one filer
    * the filesystems are consecutive, in reverse of their input order. Order among trees follows
    * HashMap iteration and is not fixed. As a side effect it sets nfNext, nfFilesystems and, where
    * missing, nfLdapTree on the filers.
    */
   public static Filesystem arrangeFilesystems( Filesystem fsList )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "arrangeFilesystems",
            "fsList" );
      }

      Filesystem head = null, tail = null;
      Map netWareMap = new HashMap();
      Map nasMap = new HashMap();
      Filesystem nextFS;
      Map treeMap;
      NasFiler filer, nfHead;
      LdapTree tree, defaultTree = null;

      for ( Filesystem fs = fsList; fs != null; fs = nextFS )
      {
         nextFS = fs.fsNext;
         // Detached before relinking so the last node appended ends the new list with null.
         fs.fsNext = null;
         filer = fs.fsNasFiler;
         if ( filer == null )
         {
            if ( tail != null )
            {
               tail.fsNext = fs;
            }
            else
            {
               head = fs;
            }
            tail = fs;
         }
         else
         {
            // Filers without a tree all receive one default LdapTree, created once per call with
            // fixed user and password strings, so they land in the same map entry; it is stored on
            // the filer, where doScan's CIFS login later reads those strings.
            if ( ( tree = filer.nfLdapTree ) == null )
            {
               if ( defaultTree == null )
               {
                  defaultTree = new LdapTree();
                  defaultTree.ltLdapUser = "X";
                  defaultTree.ltPassword = " ";
               }
               tree = filer.nfLdapTree = defaultTree;
            }

            if ( isNetWare( tree ) )
            {
               treeMap = netWareMap;
            }
            else
            {
               treeMap = nasMap;
            }
            // Each map value is the head of a list of filers from one tree, chained through
            // nfNext.
            nfHead = (NasFiler) treeMap.get( tree );
            if ( nfHead != null )
            {
               // filer becomes the filer that now owns this filesystem, which is the earlier one
               // when its computer ID matched.
               filer = maybeAddToList( nfHead, filer );
            }
            else // no NasFilers from this tree yet.
            {
               filer.nfNext = null;
               treeMap.put( tree, filer );
            }
            // Pushes the filesystem on the front of its filer's list, keeping all of a filer's
            // filesystems adjacent in the final list, as getExportNames expects.
            fs.fsNext = filer.nfFilesystems;
            filer.nfFilesystems = fs;
         }
      }

      // Emitting each tree's filers as one run lets doScan, which logs in again only when the tree
      // changes and reconnects only when the filer changes, meet each tree and filer in a single
      // stretch.
      Map[] mapArray = { nasMap, netWareMap };

      for ( int i = 0; i < mapArray.length; i++ )
      {
         for ( Iterator iterator = mapArray[i].values().iterator();
               iterator.hasNext(); )
         {
            for ( filer = (NasFiler) iterator.next();
                  filer != null; filer = filer.nfNext )
            {
               if ( tail != null )
                  tail.fsNext = filer.nfFilesystems;
               else
                  head = filer.nfFilesystems;
               // tail moves to the filer's first filesystem and walks to its last one, so the next
               // filer's filesystems are linked after it.
               tail = filer.nfFilesystems;
               while ( tail.fsNext != null )
                  tail = tail.fsNext;
            } // while more filers
         } // foreach hashTable value
      } // foreach hashTable (NAS, NetWare)

      Filesystem traceResult = head;
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "arrangeFilesystems",
            traceResult );
      }
      return traceResult;
   }


   /**
    * Sorts the scan's filesystems by ID.
    */
   private static void sortFilesystemsByID( AgentScan scan )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "sortFilesystemsByID",
            "scan" );
      }

      // A TreeMap keyed by fsID yields ascending ID order; of two filesystems with the same ID,
      // only the one met later stays in the list.
      Map sorter = new TreeMap();
      Filesystem fs = scan.asFilesystems, next_fs;
      scan.asFilesystems = null;
      while ( fs != null )
      {
         next_fs = fs.fsNext;
         // Cleared so that the last filesystem appended ends the sorted list.
         fs.fsNext = null;
         Integer key = new Integer( fs.fsID );
         sorter.put( key, fs );
         fs = next_fs;
      }

      Iterator iterator = sorter.values().iterator();
      while ( iterator.hasNext() )
      {
         next_fs = (Filesystem) iterator.next();
         // fs is null after the first loop, so the first sorted filesystem becomes the new head.
         if ( fs == null )
            scan.asFilesystems = next_fs;
         else
            fs.fsNext = next_fs;
         fs = next_fs;
      }

      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "sortFilesystemsByID" );
      }
   }


   /**
    * Ignoring a trailing '/', packs into one int the length of the path
    * (bits 20-31), the position just after its last '/' (bits 8-19)
    * and the number of '/' in it (bits 0-7).
    */
   private static int findSlashes( String path )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "findSlashes",
            "path" );
      }

      // Example: "/home/user/" gives length 10 once the trailing slash is dropped; the slashes at
      // 0 and 5 count 2 and leave last at 6, while the slash at 10 fails pos < length, so the
      // result packs 10, 6 and 2.
      int length = path.length();
      if ( length > 0 && path.charAt( length - 1 ) == '/' )
         length--;

      int pos = 0, nSlashes = 0, last = 0;
      while ( (pos = path.indexOf( '/', pos ) ) >= 0 && pos < length )
      {
         nSlashes++;
         last = ++pos;
      }

      // Masks cap each part to its field, so a path over 4095 characters or with over 255 slashes
      // wraps within its field.
      last &= 0xfff;
      length &= 0xfff;
      nSlashes &= 0xff;

      int traceResult = ( ( ( length << 12 ) | last ) << 8 ) | nSlashes;
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "findSlashes",
            traceResult );
      }
      return traceResult;
   }


   /**
    * Tells whether the part of the MonDirSpec's path after its last '/'
    * contains a wildcard ('*', '?' or '['), skipping characters escaped
    * by '&', and records the answer in mdsMaskedPath.
    */
   private static boolean maskedPath( MonDirSpec spec )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "maskedPath",
            "spec" );
      }

      String path = spec.mdsPath;
      // Only the last component is examined, so wildcards in parent directories leave the spec
      // unmasked; with no '/', lastIndexOf gives -1 and the whole path is scanned.
      int index = path.lastIndexOf( '/' ) + 1;
      int length = path.length();
      boolean result = false;

      // The break below only leaves the switch; the loop ends because result is then true.
      while ( index < length && !result )
      {
         char x;
         switch ( x = path.charAt( index ) )
         {
            case '?':
            case '*':
            case '[':
               result = true;
               break;
            // '&' escapes the next character through this extra increment: "/d/&*" skips the '*'
            // and is not masked, while "/d/a*" is masked.
            case '&':
               index++;
         }
         index++;
      } // while capturing.

      spec.mdsMaskedPath = result;

      boolean traceResult = result;
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "maskedPath",
            traceResult );
      }
      return result;
   }


   /**
    * Fixed header copied in front of every directory path that makeDirSel serializes for
    * Selection.build.
    */
   private static final byte[] preamble =
   {
      '&',
      '=',
      84,
      0,
      0, 0,
      3,
      '=',
      70
   };


   /**
    * Side effect: builds the selection for the MonDirSpec once and keeps
    * it in mdsSelectNode.
    */
   private static MonDirSelection makeDirSel(
      Selection sel,
      MonDirSpec dirSpec,
      int level )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "makeDirSel",
            "sel, dirSpec, level" );
      }

      // A spec shared by several filesystems or levels is compiled only on the first call; later
      // calls reuse mdsSelectNode, which doScan dismantles once after all filesystems are scanned.
      if ( dirSpec.mdsSelectNode == 0 )
      {
         // The shared Selection is reset so that no tree or exceptions from an earlier build carry
         // over.
         sel.tree = 0;
         sel.exceptions = null;

         String sPath = dirSpec.mdsPath;
         byte[] path = null;
         try
         {
            // UTF-8 is a charset every Java platform is required to support.
            path = sPath.getBytes( "UTF-8" );
         }
         catch ( UnsupportedEncodingException e )
         {
            if ( TraceLogger.enableTrace )
            {
               TraceLogger.exception(
                  FilesystemScan.class.getName(),
                  "makeDirSel",
                  e );
            }
            if ( TraceLogger.enableTrace )
            {
               TraceLogger.exit(
                  FilesystemScan.class.getName(),
                  "makeDirSel" );
            }
            throw new RuntimeException();
         }
         boolean vetoRootDir = sPath.endsWith( "/*" );

         int length = preamble.length + path.length + 1;
         if ( vetoRootDir )
            length++;
         sel.serialized = new byte[length];
         System.arraycopy( preamble, 0, sel.serialized, 0, preamble.length );
         System.arraycopy(
            path,
            0,
            sel.serialized,
            preamble.length,
            path.length );
         if ( vetoRootDir )
            sel.serialized[preamble.length + path.length] = '?';
         sel.serialized[length - 1] = 0;
         // build compiles sel.serialized and leaves the result in sel.tree, which the next line
         // keeps on the spec.
         sel.build( dirSpec.mdsPath, 0 );
         dirSpec.mdsSelectNode = sel.tree;
      }

      // Each call returns a new MonDirSelection even when the compiled tree is reused; doScan sets
      // firstOfLevel and links it into the FSRef.
      MonDirSelection result = new MonDirSelection();
      result.dirSpec = dirSpec;
      result.level = level;
      result.assocList = null;

      MonDirSelection traceResult = result;
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "makeDirSel",
            traceResult );
      }
      return result;
   }


   /**
    * Releases the compiled selection of every Tree in the chain from tAnchor; doScan calls it when
    * locking fails and after all filesystems are scanned, and the Tree objects themselves stay
    * linked.
    */
   private static void freeSome( Tree tAnchor )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "freeSome",
            "tAnchor" );
      }

      while ( tAnchor != null )
      {
         Selection.dismantle( tAnchor.selectNode );
         tAnchor = (Tree) tAnchor.nextElement;
      }

      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "freeSome" );
      }
   }


   /**
    * Associates the selection tree of a CuStatDef and the ("piddlyLink")
    * that will hold its results for this filesystem with the fsRef.
    * For a filesystem stat, the link also becomes the summary results.
    */
   private static void newFSAssoc(
      FSRef     fsRef,
      CuStatDef def,
      Tree      tree,
      ResultsByFS piddlyLink )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "newFSAssoc",
            "fsRef, def, tree, piddlyLink" );
      }

      // The Assoc goes on the front of fsRef.list; doScan runs this before adding
      // MonDirSelections, so the Assocs end up behind them.
      Assoc assoc = new Assoc();
      assoc.selection = tree;
      assoc.piddlyLink = piddlyLink;
      assoc.nextElement = fsRef.list;
      fsRef.list = assoc;
      fsRef.listSize++;
      // A type-3 stat's link also becomes the place where doScan looks for the filesystem's
      // summary.
      if ( def.sdType == 3 )
      {
         fsRef.summaryResults = piddlyLink;
      }

      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "newFSAssoc" );
      }
   }


   /**
    * Copies each activator of the chain into selections and actions from index on, pairing its
    * selectNode with the activator itself, and returns the next free index; doScan sizes the
    * arrays as listSize + nLevels * nDirProfiles, which leaves one slot per directory spec for
    * these.
    */
   private static int appendActivators(
      Activator   activator,
      long[]      selections,
      FileAction[] actions,
      int index )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "appendActivators",
            "activator, selections, actions, index" );
      }

      while ( activator != null )
      {
         selections[index] = activator.selectNode;
         actions[index] = activator;
         index++;
         activator = activator.nextActivator;
      }

      int traceResult = index;
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "appendActivators",
            traceResult );
      }
      return index;
   }


   /**
    * This static method returns the full name of a FS; that is,
    * the mount point plus the filer name in parentheses, if known.
    */
   private static String qualifiedFSName( Filesystem fs )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "qualifiedFSName",
            "fs" );
      }

      // Example: mount point "/vol/a/" on filer "f1" gives "/vol/a/ (f1)"; without a filer only
      // the mount point is returned.
      String result = fs.fsMountPoint;
      NasFiler filer = fs.fsNasFiler;
      if ( filer != null )
      {
         result += " (" + filer.nfName + ')';
      }

      String traceResult = result;
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "qualifiedFSName",
            traceResult );
      }
      return result;
   }


   /** Returns the name of the filer's domain, or null if it has none. */
   public static String filerDomain( NasFiler filer )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "filerDomain",
            "filer" );
      }

      String result;
      Domain domain = filer.nfDomain;
      if ( domain != null )
         result = domain.domName;
      else
         result = null;

      String traceResult = result;
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "filerDomain",
            traceResult );
      }
      return result;
   }


   /**
    * Returns the filer's network name, or the filer's name if the filer
    * belongs to a domain other than the agent's.
    */
   public static String networkName( NasFiler filer )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "networkName",
            "filer" );
      }

      String result = filer.nfNetworkName;
      String domain = filerDomain( filer );
      // The domain comparison ignores case, and a filer with no domain keeps its network name; for
      // example domain "SALES" against agent domain "sales" keeps nfNetworkName, while domain "HR"
      // switches to nfName.
      if ( domain != null && !domain.equalsIgnoreCase( Agent.domain ) )
         result = filer.nfName;

      String traceResult = result;
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "networkName",
            traceResult );
      }
      return result;
   }


   /** Side effect: fills in fsExportName of the filer's filesystems that lack one. */
   public static void getExportNames( NasFiler filer, LdapTree tree )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "getExportNames",
            "filer, tree" );
      }

      Filesystem fs;

      // A fresh Computer is attached only while exports are enumerated and is removed again at the
      // end.
      Computer computer = new Computer();
      filer.nfComputer = computer;
      // Marks the filer so that doScan does not call this again for it, even when the enumeration
      // fails.
      filer.nfNewFiler = true;

      // Export names are looked up only when the login and enumeration succeed; otherwise the
      // filer's filesystems keep empty export names and doScan skips them.
      if ( ProbeWin32.logInAndEnumExports( filer, tree ) )
      {
         // Still believe that ALL of the NasFiler's filesystems
         // immediately follow filer.nfFilesystems.
         //
         for ( fs = filer.nfFilesystems;
               ( fs != null ) && ( fs.fsNasFiler == filer );
               fs = fs.fsNext )
         {
            // Skip filesystems whose export name is already known.
            //
            if ( Util.isEmpty( fs.fsExportName ) )
            {
               if ( filer.nfOSType == 10 )
               {
                  ProbeWin32.findNetAppExportName( fs, filer );
               }
               else
               {
                  ProbeWin32.findExportName( fs, filer );
               }
            }
         } // foreach filesystem of this NasFiler...
      }

      filer.nfComputer = null;

      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "getExportNames" );
      }
   }


   /**
    * Reads the mount information from all sources that can be used to
    * match a resource defined as an NFS mount to a filesystem discovered
    * in the host/operating system.
    *
    *
    * @return    true upon success, false otherwise
    */
   private static boolean handleMounts(
                              Map      mountsMap,
                              Mounts   mtab,
                              boolean  addIpEntries )
   {
      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "handleMounts",
            "mountsMap, mtab" );
      }

      boolean traceResult = true;

      // A table that cannot be opened adds nothing and reports failure.
      if ( !mtab.openMnttab() )
      {
         traceResult = false;
         if ( TraceLogger. enableTrace )
         {
            TraceLogger.exit(
               FilesystemScan.class.getName(),
               "handleMounts",
               traceResult );
         }
         return traceResult;
      }

      /* Opened the mnttab, now read it entry by entry.
       */
      HashMap ipMountsMap = new HashMap();
      String newKeyName;
      while( mtab.nextMount() )
      {
         Mounts mount = new Mounts();
         mount.special    = mtab.special;
         mount.mountPoint = mtab.mountPoint;
         mount.type       = mtab.type;

         // Keys differ by type so doScan can look them up: sanfs by device name, NFS by
         // "host:/path", everything else by mount point; a later entry with the same key replaces
         // an earlier one.
         if ( (mount.type != null) && (mount.type.startsWith("nfs")
              || mount.type.startsWith("sanfs")))
         {
           // Only the exact type "sanfs" is keyed by device; any other type starting with "nfs" or
           // "sanfs" takes the NFS path.
           if (mount.type.equals("sanfs"))
           {
              newKeyName = mount.special;
           }
           else
           {
              String exportName = mount.special;
              int pos;
              // The host is the text before the first ":/", lower-cased; an entry whose ":/" is
              // missing or at position 0 cannot be parsed. Example: "FilerA:/vol/vol1" gives the
              // key "filera:/vol/vol1".
              if ( (pos = exportName.indexOf(":/")) > 0 )
              {
                 String hostName = exportName.substring(0, pos).toLowerCase();

                 // also remember the mount under the host's IP address
                 if( addIpEntries )
                 {
                   String ipAddress = null;

                   try
                   {
                     // Resolves the host to its address, and IPv6 addresses are bracketed so that
                     // the key reads "[addr]:/path"; a failed lookup leaves ipAddress null and
                     // adds no extra key.
                     InetAddress inetAddr = java.net.InetAddress.getByName(hostName);
                     ipAddress = inetAddr.getHostAddress().trim().toLowerCase();
                     if (inetAddr instanceof Inet6Address && !ipAddress.startsWith("["))
                     {
                       ipAddress = "[" + ipAddress + "]";
                     }
                   }
                   catch ( Exception ex )
                   {
                     // Nothing we can do
                   }

                   // No extra key when the host was already written as its address.
                   if( ipAddress != null && !ipAddress.equals(hostName) )
                   {
                      // Address keys are collected apart and merged only after the whole table is
                      // read.
                      ipMountsMap.put(ipAddress + exportName.substring(pos), mount);
                   }
                 }

                 hostName += exportName.substring( pos );
                 newKeyName = hostName;
              }
              else
              {
                 // cannot parse the mount source, entry will be ignored
                 MessageLog.logMessage("NAA0039W", exportName);
                 // The rest of the table is still read; only the return value reports the problem.
                 traceResult = false;
                 continue;
              }
            }
         }
         else
         {
            // Other filesystem types are found by their mount point.
            newKeyName = mount.mountPoint;
         }

         mountsMap.put( newKeyName, mount );

      } // read loop

      // Address keys go in only where no key exists, so an entry mounted directly by address keeps
      // its place over one derived from a host name.
      if( addIpEntries )
      {
       Iterator ipKeys = ipMountsMap.keySet().iterator();
       while( ipKeys.hasNext() )
       {
         String key = (String) ipKeys.next();
        if( !mountsMap.containsKey(key) )
        {
           mountsMap.put(key, ipMountsMap.get(key));
        }
       }
      } // addIpEntries

      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "handleMounts",
            traceResult );
      }
      return traceResult;

   }


   /** Builds a map of mount information. */
   public static int makeMountsMap( Map mountsMap )
   {
     // Without address keys, a mount made by host name can be found only by that name.
     return makeMountsMap( mountsMap, false );
   }


   /**
    * Builds a map of mount information.
    *
    * @return 0 upon successful completion, or 4 if a mount table
    *         cannot be read completely.
    */
   public static int makeMountsMap( Map mountsMap, boolean addIpEntries )
   {
      int rc = 0;

      if ( TraceLogger. enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "makeMountsMap",
            "" );
      }

      // Cleared first so that entries from an earlier call do not linger.
      mountsMap.clear();

      Mounts mtab = new Mounts();

      // A partial read still keeps the entries read so far; rc 4 only warns.
      if( !handleMounts( mountsMap, mtab, addIpEntries ) )
      {
        rc = 4;
        if ( TraceLogger. enableTrace )
        {
          TraceLogger.exit(
                FilesystemScan.class.getName(),
              "makeMountsMap",
              mountsMap );
        }
      }

      // On OS type 6 an AutoMounts table is read into the same map too, so its entries replace
      // earlier ones with the same key.
      if ( Agent.hardwareID.osType == 6 )
      {
        mtab = new AutoMounts();

        if( !handleMounts(mountsMap, mtab, addIpEntries) )
        {
          rc = 4;
          if ( TraceLogger. enableTrace )
          {
             TraceLogger.exit(
                FilesystemScan.class.getName(),
              "makeMountsMap",
              mountsMap );
          }
        }
      }

      if ( TraceLogger. enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "makeMountsMap",
            mountsMap );
      }

      return( rc );

   } // makeMountsMap(Map, boolean)


   /**
    * Tells whether a Filesystem, or the filesystem of an SMonDir,
    * has the same mount point as fs; any other object never does.
    */
   private static boolean isSameFilesystem(
      Filesystem fs,
      Serializable unknown )
   {
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "isSameFilesystem",
            "fs, unknown" );
      }

      Filesystem known = null;

      if ( unknown instanceof Filesystem )
      {
         known = (Filesystem) unknown;
      }
      else if ( unknown instanceof SMonDir )
      {
         known = ((SMonDir) unknown).smFilesystem;
      }
      else
      {
         boolean traceResult = false;
         if ( TraceLogger.enableTrace )
         {
            TraceLogger.exit(
               FilesystemScan.class.getName(),
               "isSameFilesystem",
               traceResult );
         }
         return traceResult;
      }
      // Exact, case-sensitive comparison of mount points, so "/a" and "/a/" differ.
      boolean traceResult = known.fsMountPoint.equals( fs.fsMountPoint );
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "isSameFilesystem",
            traceResult );
      }
      return traceResult;
   }


   /**
    * Removes the results for fs from each stat definition of the scan,
    * dropping definitions that are left without results.
    */
   private static void removeReferencesTo( AgentScan scan, Filesystem fs )
   {
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "removeReferencesTo",
            "scan, fs" );
      }

      CuStatDef lastDef = null, def = scan.asStats;
      ResultsByFS link, lastLink;

      while ( def != null )
      {
         lastLink = null;
         link = (ResultsByFS) def.sdResults;

         // Only the first link for fs in each definition is removed.
         while ( link != null &&
                 !isSameFilesystem( fs, link.rfDirOrFS ) )
         {
            lastLink = link;
            link = link.rfNext;
         }

         if ( link != null )
         {
            // Unlink it from the list
            if ( lastLink != null )
            {
               lastLink.rfNext = link.rfNext;
            }
            else // link must now be the first in the list
            {
               def.sdResults = link.rfNext;
            }
         }

         // A definition left with no results, including one that had none to begin with, is
         // unlinked from asStats; lastDef stays on the last kept definition, and def.sdNext is
         // untouched, so the advance below still works.
         if ( def.sdResults != null )
            lastDef = def;
         else
         {
            if ( lastDef != null )
               lastDef.sdNext = def.sdNext;
            else
               scan.asStats = def.sdNext;
         }

         def = def.sdNext;
      } // foreach def.

      if ( TraceLogger.enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "removeReferencesTo" );
      }
   }


   /**
    * Remove references from the scan to the filesystem that was just scanned
    */
   private static void removeFsReferencesTo( AgentScan scan, Filesystem fs )
   {
      // Walks from the head past entries whose mount point equals fs's; the first entry that
      // differs is then unlinked, by moving asFilesystems past it when it is the head or by
      // relinking the previous entry around it. Only that one entry is removed before the loop
      // stops, and a list made only of matches is left unchanged.
      Filesystem lastLink = null, link = scan.asFilesystems;
      Filesystem newHeadLink = null;
      boolean headDeleted = false;

      while ( link != null )
      {
         if ( link.fsMountPoint.equals( fs.fsMountPoint ) )
         {
            lastLink = link;
            link = link.fsNext;
         }
         else if ( lastLink != null &&
                   ( lastLink == null || !lastLink.equals( link ) ) )
         {
            if ( link.fsNext != null )
            {
               lastLink.fsNext = link.fsNext;
               link = link.fsNext;
            }
            else
            {
               lastLink.fsNext = null;
               link = null;
            }
            break;
         }
         else
         {
            headDeleted = true;
            if ( link.fsNext != null )
            {
               newHeadLink = link.fsNext;
               lastLink = link = link.fsNext;
            }
            else
            {
               link = null;
               newHeadLink = null;
            }
            break;
         }
      }
      if( headDeleted )
         scan.asFilesystems = newHeadLink;
   }


   /**
    * Scans the filesystems of the scan and fills in the results of its
    * stat definitions.
    * + Filesystems that cannot be scanned lose their results and
    *   are unlocked.
    * + After each filesystem but the last, a copy of the scan holding only
    *   that filesystem's results is sent on its own.
    * + Fake filesystems are reset to fake after the scan.
    * Returns 0, 4 on warnings, 8 if stopped or nothing was scanned,
    * or 12 if the scan could not be started.
    */
   public static int doScan(
                        AgentScan scan,
                        StartedJob startedJob )
   {
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "doScan",
            "scan" );
      }

      // rc only rises: 4 marks warnings such as a skipped filesystem, an incomplete mount table or
      // a selector that does not build, and the early returns give 12.
      int rc = 0;
      Map mountsMap = null;

      FSRef fsAnchor;
      FSRef fsRef, fsRefTail;
      MonDirSelection dirSel;
      MonDirAccum dirAccumHead;


      /* Preload the classes the scan needs.
       */
      Scanner.load();
      Mounts.load();

      new ExecProbe( (String[]) null );
      // Grouping by tree and filer must come first: both login passes below keep one login per
      // tree and one connection per filer only while consecutive filesystems share them.
      scan.asFilesystems = arrangeFilesystems( scan.asFilesystems );


      /* Build the map of mounted filesystems.
       */
      if ( !Agent.isWindows )
      {
         mountsMap = new HashMap();
         // The map keeps address keys too, so a filer's resolved address can find a mount made by
         // address; an rc of 4 here carries into the scan's result.
         rc = makeMountsMap( mountsMap, true );

         // With no mounts at all, no filesystem can be found on this platform, so the scan ends
         // before anything is locked.
         if( mountsMap.isEmpty() )
         {
            int traceResult = 12;
            if ( TraceLogger.enableTrace )
            {
               TraceLogger.exit(
                  FilesystemScan.class.getName(),
                 "doScan",
                  traceResult );
            }
            return 12;
         }
      }

      /**
       * Go through the filesystems, building a linked list of FSRef
       * envelopes for those that can be scanned, and set fsScanned flags.
       */

      int nScanned = 0;
      boolean netWareLoaded = false;
      NasFiler filer, lastFiler;
      LdapTree previousTree;
      Filesystem fs;
      // handle is the login to the current tree and connection the link to the current filer, with
      // -1 meaning none; they follow previousTree and lastFiler and are released whenever those
      // change.
      long handle = -1, connection = -1;

      fsAnchor = null;
      fsRefTail = null;
      previousTree = null;
      lastFiler = null;

      // Traffic in fake filesystems.
      //
      List fakeList = new LinkedList();

      // Maps each filesystem to be scanned to its FSRef.
      //
      Map fsMap = new HashMap();

      for ( fs = scan.asFilesystems; fs != null; fs = fs.fsNext )
      {
         // Each filesystem starts as scannable; the branch below for its platform and filer kind
         // may clear willScan.
         boolean willScan = true;

         // If this filesystem is a fake filesystem, it is de-faked to real
         // for the duration of the scan (if scanned successfully).
         //
         boolean wasFake = (fs.fsType == 16);
         String localPath = null;

         filer = fs.fsNasFiler;
         if ( !Agent.isWindows )
         {
            Mounts mount;
            // Up to eight mount-map keys are tried in order; the NFS branch fills at most four
            // host forms times two paths.
            String s[] = new String[8];
            int n = 0;
            if ( filer == null )
            {
               // A local filesystem is looked up by its mount point, matching the non-NFS keys
               // from handleMounts.
               s[n++] = fs.fsMountPoint;
            }
            else if ( Constants.isSANFSClient( filer.nfOSType ) )
            {
               s[n++] = filer.nfName;

               if ( filer.nfNetworkName != null
                    && "/vol/vol0".equals(fs.fsMountPoint) )
               {
                  // For "/vol/vol0" the root export of the network name is tried as well.
                  s[n++] = filer.nfNetworkName + ":/";
               }
            }
            else
            {
               // Host candidates are the network name, the filer name, the configured address and,
               // when it differs, its resolved form with IPv6 in brackets, matching the address
               // keys handleMounts adds.
               String hostName[] = new String[4];
               int m = 0;
               String host;
               if ( (host = filer.nfNetworkName) != null
                    && (host = host.trim()).length() > 0 )
               {
                  hostName[m++] = host;
               }
               if ( (host = filer.nfName) != null
                    && (host = host.trim()).length() > 0 )
               {
                  hostName[m++] = host;
               }
               if ( (host = filer.nfIPAddress) != null
                    && (host = host.trim()).length() > 0 )
               {
                  hostName[m++] = host;

                  try
                  {
                     java.net.InetAddress inetAddr = java.net.InetAddress.getByName(host);
                     String ipAddress = inetAddr.getHostAddress().trim().toLowerCase();
                     if (inetAddr instanceof Inet6Address && !ipAddress.startsWith("["))
                     {
                       ipAddress = "[" + ipAddress + "]";
                     }

                     if( !host.equals(ipAddress) )
                     {
                        hostName[m++] = ipAddress;
                     }


                  }
                  catch ( Exception ex )
                  {
                     // Host name could not be resolved
                  }
               }
               String[] mountPoint =
               {
                  fs.fsMountPoint,
                  "/"
               };
               // Try the root export only for /vol/vol0
               int m1 = ( ( "/vol/vol0".equals(fs.fsMountPoint) )
                          ? 2
                          : 1
                         );
               // Example: network name "fa", name "fa.x" and mount point "/vol/vol0" yield
               // "fa:/vol/vol0", "fa:/", "fa.x:/vol/vol0" and "fa.x:/", in that order.
               for ( int i = 0; i < m; i++ )
               {
                  for ( int j = 0; j < m1; j++ )
                  {
                     s[n++] = hostName[i] + ":" + mountPoint[j];
                  }
               }
            }

            mount = null;
            // The first candidate found wins, so the network name is preferred over the filer name
            // and the addresses.
            for ( int i = 0; i < n; i++ )
            {
               mount = (Mounts) mountsMap.get( s[i] );
               if ( mount != null )
               {
                  break;
               }
            }

            // If it is NAS fs then we know on which path we can find it.
            if ( mount != null )
            {
               // On the server we need the mountpoint name, on the
               // agent we need the path at which we can read this
               // filesystem.
               //
               // Because we cannot set fs.fsMountPoint here, we copy
               // the returned path into localPath.
               localPath = mount.mountPoint;

               // Only a statFS result of 0 lets the filesystem be scanned.
               willScan = ( mount.statFS( fs ) == 0 );
            }
            else
            {
               // Logged with the first candidate key only.
               MessageLog.logMessage("STA0103W", s[0]);
               willScan = false;
            }
         }

         else if ( ( filer != null )
              && !Constants.isClusterResourceGroup( filer.nfOSType ) )
         {
            // On Windows a SANFS client is scanned only if its drive is found and statSanFS4Scan
            // returns 4 or less.
            if( Constants.isSANFSClient( filer.nfOSType ) )
            {
               willScan = false;

               Mounts mounts;
               mounts = new Mounts();
               mounts.openMnttab();
               if (mounts.findSanFSDriveForScan(filer.nfName))
               {
                 String sVolume = mounts.special;
                 String sMntPt  = mounts.mountPoint;

                 willScan = (Mounts.statSanFS4Scan(fs,sVolume,sMntPt) <= 4);
               } // findSanFSDriveForScan()

               if( !willScan )
               {
                 MessageLog.logMessage("STA0103W", filer.nfName);
               } // willScan
            } // isSANFSClient
            else // NAS or NetWare
            {
               boolean thisOnesNetWare = isNetWare( filer.nfLdapTree );

               // The NetWare libraries are loaded once per scan, on the first filesystem that
               // needs them; failure ends the scan with 12 before any lock is taken.
               if ( thisOnesNetWare && !netWareLoaded )
               {
                  netWareLoaded = NetWareLoader.loadNetWare( true );
                  if ( !netWareLoaded )
                  {
                     MessageLog.logMessage( "NAA0052E" );
                     int traceResult = 12;
                     if ( TraceLogger.enableTrace )
                     {
                        TraceLogger.exit(
                           FilesystemScan.class.getName(),
                           "doScan",
                           traceResult );
                     }
                     return 12;
                  }
               }

               // Switching filers drops the old connection, and switching trees logs out and, for
               // a NetWare tree, logs in again.
               if ( filer != lastFiler && connection != -1 )
               {
                  NetWareUtil.disconnectFromFiler( connection );
                  connection = -1;
               }
               if ( filer.nfLdapTree != previousTree )
               {
                  // Log out only when a different tree is needed.
                  if ( handle != -1 )
                  {
                     NetWareUtil.logOut( previousTree, handle );
                     handle = -1;
                  }

                  previousTree = filer.nfLdapTree;

                  if ( thisOnesNetWare )
                  {
                     try
                     {
                        // A LocalizableException is printed and leaves handle at -1, so no
                        // connection is made and every filesystem of that tree is skipped.
                        handle = NetWareUtil.decryptAndLogIn( previousTree );
                     }
                     catch ( LocalizableException e )
                     {
                        if ( TraceLogger.enableTrace ) {
                           TraceLogger.exception(
                              FilesystemScan.class.getName(),
                              "doScan",
                              e );
                        }
                        e.print();
                     }
                  }
               }
               if ( filer != lastFiler )
               {
                  lastFiler = filer;
                  if ( handle != -1 )
                  {
                     connection = NetWareUtil.connectToFiler(
                        handle,
                        filer.nfNetworkName );
                  }
               }
               if ( thisOnesNetWare )
               {
                  // NetWare volumes are checked over the filer connection by grokVolume.
                  if ( connection == -1 )
                     willScan = false;
                  else
                     willScan = NetWareDiscovery.grokVolume( connection, fs );
               }
               else
               {
                  willScan = false;

                  // CIFS filesystems are skipped unless an export name is known and a test login
                  // with the tree's user and password succeeds.
                  String netwkName = networkName( filer );

                  // Look up the export names once per filer
                  // if this filesystem's is missing.
                  //
                  if ( Util.isEmpty( fs.fsExportName ) &&
                       !filer.nfNewFiler )
                  {
                     getExportNames( filer, previousTree );
                  }

                  if ( !Util.isEmpty( fs.fsExportName ) )
                  {
                     // Example: network name "fa" and export "vol1" give the UNC path \\fa\vol1,
                     // which the Scanner later reads.
                     localPath = "\\\\" + netwkName + '\\' + fs.fsExportName;

                     boolean loggedIn = false;
                     try
                     {
                        // The login uses the filer's domain, its network name and the tree's user
                        // and password.
                        NasUtil.cifsLogIn(
                           filerDomain( filer ),
                           netwkName,
                           previousTree.ltLdapUser,
                           previousTree.ltPassword );

                        loggedIn = true;

                        RemoteMountInfo rmi = new RemoteMountInfo();
                        rmi.getInfo( netwkName, fs.fsExportName );

                        // Capacity and free space come from the share itself, and used space is
                        // their difference: 100 and 30 give 70.
                        fs.fsType = rmi.rmFSType;
                        fs.fsCapacity = rmi.rmCapacity;
                        fs.fsFreeSpace = rmi.rmFreeSpace;
                        fs.fsUsedSpace = fs.fsCapacity - fs.fsFreeSpace;

                        willScan = true;
                     }
                     catch ( LocalizableException e )
                     {
                        if ( TraceLogger.enableTrace )
                        {
                           TraceLogger.exception(
                              FilesystemScan.class.getName(),
                              "doScan",
                              e );
                        }
                        e.print();
                     }

                     if ( loggedIn )
                     {
                        // The test session is closed here; the scan pass logs in again just before
                        // scanning.
                        NasUtil.cifsLogOut( netwkName );
                     }
                  }
               } // NAS
            } // NetWare or NAS
         }
         else
         {
            // Local filesystems, and cluster resource groups on Windows, pass when statFS4Scan
            // returns 4 or less.
            if (Mounts.statFS4Scan(fs) <= 4)
            {
              willScan = true;
            }
            else
            {
              willScan = false;
            }
         }

         // lock reads this flag later, so it must be set on every filesystem before locking.
         fs.fsScanned = willScan;

         if ( !willScan )
         {
            rc = 4;
         }
         else
         {
            // Scanned fake filesystems are remembered so that the end of doScan can turn them back
            // into fake ones.
            if ( wasFake )
               fakeList.add( fs );

            fsRef = new FSRef();
            fsRef.filesystem = fs;
            fsRef.list = null;
            fsRef.listSize = 0;
            fsRef.nDirSpec = 0;
            fsRef.summaryResults = null;
            fsRef.nextElement = null;
            fsRef.localPath = localPath;

            if ( fsRefTail != null )
               fsRefTail.nextElement = fsRef;
            else
               fsAnchor = fsRef;

            fsRefTail = fsRef;

            // fsMap lets type-4 stats find the FSRef of each filesystem named in their existing
            // results.
            fsMap.put( fs, fsRef );
            nScanned++;
         }
      } // foreach filesystem.


      // The discovery pass's NetWare state is released here; the scan pass opens its own.
      if ( connection != -1 )
         NetWareUtil.disconnectFromFiler( connection );
      if ( handle != -1 )
         NetWareUtil.logOut( previousTree, handle );

      // fsAnchor is null when no filesystem passed; nothing has been locked yet.
      if ( fsAnchor == null )
      {
         MessageLog.logMessage( "STA0021E" );
         int traceResult = 12;
         if ( TraceLogger.enableTrace )
         {
            TraceLogger.exit(
               FilesystemScan.class.getName(),
               "doScan",
               traceResult );
         }
         return 12;
      }

      // Reset so that the scan pass starts with no tree, filer, login or connection, and its first
      // NetWare or NAS filesystem triggers a fresh login.
      lastFiler = null;
      mountsMap = null;
      previousTree = null;
      connection = -1;
      handle = -1;

      PrintWriter output = MessageLog.getThreadLog();

      // One Selection object is reused for every build; each build resets tree and exceptions
      // first.
      Selection s = new Selection();
      CuStatDef dCurrent;
      Tree tAnchor = null, tCurrent;
      Assoc assoc;

      /**
       * Build the dreaded filter expressions: the selectors.
       */
      boolean firstTime = true;
      for ( dCurrent = scan.asStats; dCurrent != null; dCurrent = dCurrent.sdNext )
      {
         if ( dCurrent.sdGroupByBackup )
         {
            // Grouping by backup is kept only on Windows.
            if ( !Agent.isWindows )
               dCurrent.sdGroupByBackup = false;
         }
         // Directory stats (type 0) are compiled later, per level; here every other stat gets one
         // selection tree shared by all filesystems.
         if ( dCurrent.sdType != 0 )
         {
            // Build the selector. . .
            s.tree = 0;
            s.exceptions = null;
            s.serialized = dCurrent.sdWhereClause;

            String name = dCurrent.sdCreator + '.' + dCurrent.getSdName();

            // A stat whose where clause does not build gets no Tree and no Assoc, so nothing
            // accumulates for it; its results list stays as it was and rc becomes 4.
            if ( !s.build( name, 0 ) )
            {
               rc = 4;
            }
            else
            {
               tCurrent = new Tree();
               tCurrent.selectNode = s.tree;
               tCurrent.definition = dCurrent;
               tCurrent.nextElement = tAnchor;
               tAnchor = tCurrent;

               ResultsByFS prev, piddlyLink;

               //
               // Associate the CuStatDef with the target filesystems.
               //
               if ( dCurrent.sdType == 4 )
               {
                  // Type 4 keeps only its existing results whose filesystem will be scanned and
                  // unlinks the others; prev stays put when a link is removed.
                  prev = null;
                  piddlyLink = (ResultsByFS) dCurrent.sdResults;

                  while ( piddlyLink != null )
                  {
                     // A ResultsByFS whose filesystem did not pass discovery has no FSRef in the
                     // map.
                     fsRef = (FSRef) fsMap.get( piddlyLink.rfDirOrFS );

                     // "No results" for this FS in this stat.
                     //
                     if ( fsRef == null )
                     {
                        if ( prev == null )
                           dCurrent.sdResults = piddlyLink.rfNext;
                        else
                           prev.rfNext = piddlyLink.rfNext;
                     } // no result from this FS
                     else
                     {
                        prev = piddlyLink;
                        newFSAssoc( fsRef, dCurrent, tCurrent, piddlyLink );
                     }

                     piddlyLink = piddlyLink.rfNext;
                  } // while more results
               }

               else
               {
                  // Any other type gets a new results list with one ResultsByFS per scannable
                  // filesystem, in FSRef order, replacing sdResults.
                  prev = null;
                  fsRef = fsAnchor;
                  while ( fsRef != null )
                  {
                     fs = fsRef.filesystem;
                     piddlyLink = new ResultsByFS();
                     piddlyLink.rfDirOrFS = fsRef.filesystem;

                     if ( prev == null )
                        dCurrent.sdResults = piddlyLink;
                     else
                        prev.rfNext = piddlyLink;
                     prev = piddlyLink;

                     newFSAssoc( fsRef, dCurrent, tCurrent, piddlyLink );

                     fsRef = (FSRef) fsRef.nextElement;
                  }
               }

            } // built the selector.

            // Type-3 stats are not listed in the log.
            if ( dCurrent.sdType != 3 )
            {
               if ( firstTime )
               {
                  MessageLog.logMessage( "STA0026I" );
                  firstTime = false;
               }
               output.println(
                  "                                     " + name );
            }

            // The clause has been consumed by the build; directory stats keep theirs for the
            // directory-stat loop below.
            dCurrent.sdWhereClause = null;
         } // if not a directory stat

      } // foreach CuStatDef.

      // fsMap is no longer needed once every stat is bound to its FSRefs.
      fsMap = null;

      /**
       * Lock the filesystems to be scanned; give up if another scan
       * holds one of them.
       */

      int lockStatus;
      // Locking waits until every fsScanned flag is final; on refusal the compiled trees are freed
      // and lock's code, 12, is returned.
      if ( ( lockStatus = lock( scan ) ) != 0 )
      {
         freeSome( tAnchor );
         int traceResult = lockStatus;
         if ( TraceLogger.enableTrace )
         {
            TraceLogger.exit(
               FilesystemScan.class.getName(),
               "doScan",
               traceResult );
         }
         return lockStatus;
      }

      /**
       * Normalize directory paths and note which ones are masked.
       */
      MonDirSpec dirSpec;

      for ( dirSpec = scan.asDirectories;
            dirSpec != null;
            dirSpec = dirSpec.mdsNext )
      {
         // Side effect of maskedPath(): add mdsMaskedPath to MonDirSpecs.

         dirSpec.mdsPath = dirSpec.mdsPath.replace( '\\', '/' );
         maskedPath( dirSpec );
      } // foreach directory specification

      GrowableMap map = new GrowableMap();
      MonDirAccum dirAccum;

      // Paths compare without regard to case where the platform separator is a backslash.
      boolean ignoreCase = ( File.separatorChar == '\\' );

      MessageLog.logMessage( "STA0024I" );
      for ( fsRef = fsAnchor; fsRef != null; fsRef = (FSRef) fsRef.nextElement )
      {
         output.println(
            "                                     " +
            qualifiedFSName( fsRef.filesystem ) );

         filer = fsRef.filesystem.fsNasFiler;
         int computerID;
         // A directory spec applies when its computer ID is not positive, equals the filer's ID
         // (the agent's own ID for a local filesystem), or equals the filesystem's fsComputerID.
         if ( filer == null )
            computerID = ComputerID.cachedCID.computerID;
         else
            computerID = filer.nfComputerID;

         String path = fsRef.filesystem.fsMountPoint;
         // The mount point itself is rewritten with a trailing '/', which qualifiedFSName and
         // isSameFilesystem see from then on.
         if ( !path.endsWith( "/" ) )
            path = fsRef.filesystem.fsMountPoint = path + "/";

         // Levels are counted per filesystem, so firstOfLevel must never be found among another
         // filesystem's entries.
         map.clear(); // from previous FS/computer!

         MonDirSelection firstOfLevel;
         int fsSlashes, fsLastSlash, fsLength, axedSlashes, level, x;
         int fsKeepLength;

         // Example: "/home/" gives 1 slash, since the trailing one is not counted, a last-slash
         // position of 1 and a length of 5.
         x = findSlashes( path );
         fsSlashes = x & 0xff;
         x >>= 8;
         fsLastSlash = x & 0xfff;
         x >>= 12;
         fsLength = x & 0xfff;

         for ( dirSpec = scan.asDirectories; dirSpec != null; dirSpec = dirSpec.mdsNext )
         {
            if ( dirSpec.mdsComputerID <= 0 ||
                 dirSpec.mdsComputerID == computerID ||
                 dirSpec.mdsComputerID == fsRef.filesystem.fsComputerID )
            {
               x = findSlashes( dirSpec.mdsPath );
               axedSlashes = x & 0xff;
               // level is how many more slashes the spec has than the mount point, and specs above
               // the mount point are skipped; "/home/user/docs" under "/home/" has 3 slashes, so
               // its level is 2.
               level = axedSlashes - fsSlashes;
               if ( level >= 0 )
               {
                  if ( level > 0 )
                  {
                     // A deeper dirSpec must start with the whole
                     // filesystem path, including its trailing slash.
                     fsKeepLength = fsLength + 1;
                  }
                  else
                  {
                     // Same level: compare up to the last slash if the
                     // dirSpec is masked, else the whole path; the
                     // lengths must agree.
                     if ( dirSpec.mdsMaskedPath )
                     {
                        // x still holds the spec's packed value, so shifting by 8 brings its
                        // last-slash position, or by 20 its length, into the low 12 bits masked
                        // below.
                        x >>= 8;
                        fsKeepLength = fsLastSlash;
                     }
                     else
                     {
                        x >>= 20;
                        fsKeepLength = fsLength;
                     }
                     x &= 0xfff;
                     if ( fsKeepLength != x )
                        continue;
                  }

                  // Example: for "/home/" and spec "/home/user" (level 1) the first 6 characters
                  // are compared; for spec "/home" (level 0, unmasked) both lengths are 5 and 5
                  // characters are compared; for the masked "/h*" both last-slash positions are 1,
                  // so only "/" is compared.
                  if ( path.regionMatches(
                     ignoreCase,
                     0,
                     dirSpec.mdsPath,
                     0,
                     fsKeepLength ) )
                  {
                     dirSel = makeDirSel( s, dirSpec, level );

                     // get runs before the direct write to array[level], so the array has grown to
                     // hold that index.
                     firstOfLevel = (MonDirSelection) map.get( level );
                     if ( firstOfLevel != null )
                     {
                        dirSel.firstOfLevel = firstOfLevel;
                     }
                     else
                     {
                        dirSel.firstOfLevel = dirSel; // linked list tail
                        // nLevels counts distinct levels on this filesystem and sizes its action
                        // arrays.
                        fsRef.nLevels++;
                        map.array[level] = dirSel;
                     }

                     // MonDirSelections go in front of the Assocs added earlier, so the first
                     // nDirSpec entries of list are MonDirSelections.
                     dirSel.nextElement = fsRef.list;
                     fsRef.list = dirSel;
                     fsRef.listSize++;
                     fsRef.nDirSpec++;

                     output.println(
                        "                                        "
                        + dirSpec.mdsPath );

                  } // dirSpec.mdsPath starts with path
               } // level >= 0
            } // scanning from this computer
         } // foreach MonDirSpec
      } // foreach filesystem


      // For each directory stat, one selection tree per level is built and attached to the first
      // selection of that level on every filesystem; the map caches those trees by level across
      // all filesystems of one stat.
      int nDirProfiles = 0;
      firstTime = true;
      for ( dCurrent = scan.asStats; dCurrent != null; dCurrent = dCurrent.sdNext )
      {
         if ( dCurrent.sdType == 0 )
         {
            nDirProfiles++;
            map.clear();

            s.serialized = dCurrent.sdWhereClause;
            dCurrent.sdWhereClause = null;

            String name;
            if ( dCurrent.sdCreator == null )
            {
               name = "(DIR STAT)";
            }
            else
            {
               name = dCurrent.sdCreator + "." + dCurrent.getSdName();
               if ( firstTime )
               {
                  MessageLog.logMessage( "STA0027I" );
                  firstTime = false;
               }
               output.println(
                  "                                     " + name );
             }

            // A failed build stops this stat for all remaining filesystems, while trees already
            // attached stay.
            filesystems:
            for ( fsRef = fsAnchor;
                  fsRef != null;
                  fsRef = (FSRef) fsRef.nextElement )
            {
               dirSel = null;
               // Only the first nDirSpec entries of list are MonDirSelections; the rest are
               // Assocs.
               for ( int x = 0; x < fsRef.nDirSpec ; x++ )
               {
                  if ( dirSel == null )
                     dirSel = (MonDirSelection) fsRef.list;
                  else
                     dirSel = (MonDirSelection) dirSel.nextElement;

                  if ( dirSel.firstOfLevel == dirSel )
                  {
                     // The map is cleared per stat, so it hands back a tree already built at this
                     // level for an earlier filesystem.
                     tCurrent = (Tree) map.get( dirSel.level );
                     if ( tCurrent == null )
                     {
                        s.tree = 0;
                        s.exceptions = null;
                        // The same where clause is compiled once for each distinct level, with the
                        // level passed to build.
                        if ( !s.build( name, dirSel.level ) )
                        {
                           rc = 4;
                           break filesystems;
                        }

                        tCurrent = new Tree();
                        tCurrent.selectNode = s.tree;
                        tCurrent.definition = dCurrent;
                        tCurrent.nextElement = tAnchor;
                        tAnchor = tCurrent;

                        map.array[dirSel.level] = tCurrent;
                     }

                     // Every firstOfLevel entry of this level, one per filesystem, gets an Assoc
                     // pointing at the same shared tree.
                     assoc = new Assoc();
                     assoc.selection = tCurrent;
                     assoc.nextElement = dirSel.assocList;
                     dirSel.assocList = assoc;

                  } // first of level
               } // foreach MonDirSel
            } // foreach filesystem

         }
      } // foreach DIRSTAT.

      /**
       * Set up for the scan itself. . .
       */
      Filesystem filesystem;
      Domain domains = null;
      int x, y;

      UberTable uberTable;
      DirectoryReaderFactory factory;
      UserTable userTable;

      uberTable = new UberTable();
      factory = new FilesystemScan();

      if ( Agent.isWindows )
         userTable = new Win32UserTable( uberTable );
      else
         userTable = new UnixUserTable( uberTable );

      HashMap fileTypeMap = new HashMap();

      // Agent.stopNow is checked between filesystems; after a stop the remaining ones are not
      // scanned and keep their locks and results.
      for ( fsRef = fsAnchor; fsRef != null && !Agent.stopNow;
            fsRef = (FSRef) fsRef.nextElement )
      {
         boolean willScan = true;
         filesystem = fsRef.filesystem;
         if ( TraceLogger.enableTrace )
         {
            TraceLogger.traceMessage(
               2,
               FilesystemScan.class.getName(),
               "doScan",
               ">> Scanning " + qualifiedFSName( filesystem ) );
         }

         MessageLog.logMessage( "STA0025I", qualifiedFSName( filesystem ) );

         // One slot for each Assoc and each activator (listSize), plus one MonDirAccum per
         // directory stat on each level; 2 stats, 3 directory specs on 2 levels and 1 directory
         // stat need 5 + 2 = 7 slots.
         x = fsRef.listSize + fsRef.nLevels * nDirProfiles;
         long[] selections = new long[x];
         FileAction[] actions = new FileAction[x];
         Activator activatorHead = null, activator;

         dirSel = null;
         x = 0;

         // Now the map holds, per level, the chain of MonDirAccums shared by every activator of
         // that level on this filesystem.
         map.clear(); // by level. . .
         for ( y = 0; y < fsRef.nDirSpec; y++ )
         {
            if ( dirSel == null )
               dirSel = (MonDirSelection) fsRef.list;
            else
               dirSel = (MonDirSelection) dirSel.nextElement;

            dirSpec = dirSel.dirSpec;
            // get grows the map before array[level] is written at the end of this block.
            dirAccumHead = (MonDirAccum) map.get( dirSel.level );
            if ( dirAccumHead == null )
            {
               // Built once per level from the first selection's Assocs, with one accumulator per
               // directory stat.
               assoc = dirSel.firstOfLevel.assocList;
               while ( assoc != null )
               {
                  if ( TraceLogger.enableTrace )
                  {
                     TraceLogger.traceMessage(
                        2,
                        FilesystemScan.class.getName(),
                        "doScan",
                        ">> Creating new MonDirAccum()"  );
                  }

                  dirAccum = new MonDirAccum(
                     assoc.selection.definition,
                     filesystem );

                  // Accumulators of one level are chained through nextAccum, and each also takes
                  // its own slot in actions with its stat's level selection.
                  dirAccum.nextAccum = dirAccumHead;
                  dirAccumHead = dirAccum;

                  actions[x] = dirAccum;
                  selections[x] = assoc.selection.selectNode;
                  x++;

                  assoc = (Assoc) assoc.nextElement;
               }

               map.array[dirSel.level] = dirAccumHead;
            }

            if ( TraceLogger.enableTrace )
            {
               TraceLogger.traceMessage(
                  2,
                  FilesystemScan.class.getName(),
                  "doScan",
                  ">> Creating new Activator()"  );
            }
            // Each directory spec gets its own activator, fed to its level's accumulators and
            // paired with the spec's compiled path selection.
            activator = new Activator( dirAccumHead, dirSpec );
            activator.selectNode = dirSpec.mdsSelectNode;
            activator.nextActivator = activatorHead;
            activatorHead = activator;
         } // select activators

         if ( TraceLogger.enableTrace )
         {
            TraceLogger.traceMessage(
               2,
               FilesystemScan.class.getName(),
               "doScan",
               ">> Calling appendActivators()..."  );
         }
         // Activators follow the accumulators; x then points to the first slot for stat
         // accumulators.
         x = appendActivators( activatorHead, selections, actions, x );

         // After the loop dirSel is the last MonDirSelection, so the Assocs begin right after it;
         // with no directory specs the whole list is Assocs.
         assoc = (dirSel != null) ?
            (Assoc) dirSel.nextElement :
            (Assoc) fsRef.list;

         while ( assoc != null )
         {
            if ( TraceLogger.enableTrace )
            {
               TraceLogger.traceMessage(
                  2,
                  FilesystemScan.class.getName(),
                  "doScan",
                  ">> Creating new CuStatAccum()"  );
            }

            CuStatAccum statAccum = new CuStatAccum();
            statAccum.buildAccum( assoc.selection.definition, filesystem );
            // The accumulator's results object becomes the results stored in the stat's
            // ResultsByFS for this filesystem.
            assoc.piddlyLink.rfResults = statAccum.results;
            actions[x] = statAccum;
            selections[x] = assoc.selection.selectNode;
            x++;

            assoc = (Assoc) assoc.nextElement;
         } // select accumulators


         // Set up the login state for NetWare and CIFS-capable NAS.
         filer = filesystem.fsNasFiler;
         // This login pass repeats the discovery pass, but also swaps in a NetWare user table and
         // directory reader factory whenever a new NetWare connection opens; they stay in use for
         // the filesystems that follow.
         if ( filer != null
              && Agent.isWindows
              && !Constants.isClusterResourceGroup( filer.nfOSType )
              && !Constants.isSANFSClient( filer.nfOSType ) )
         {
            boolean thisOnesNetWare = isNetWare( filer.nfLdapTree );
            if ( filer != lastFiler && connection != -1 )
            {
               if ( TraceLogger.enableTrace )
               {
                  TraceLogger.traceMessage(
                     2,
                     FilesystemScan.class.getName(),
                     "doScan",
                     ">> Calling native NetWareUtil.disconnectFromFiler()..."  );
               }
               NetWareUtil.disconnectFromFiler( connection );
               connection = -1;
            }

            // Only a change of tree logs out and in again; NAS trees are not logged in here, and
            // their CIFS login happens per filesystem below.
            if ( filer.nfLdapTree != previousTree )
            {
               if ( handle != -1 )
               {
                  if ( TraceLogger.enableTrace )
                  {
                     TraceLogger.traceMessage(
                        2,
                        FilesystemScan.class.getName(),
                        "doScan",
                        ">> Calling NetWareUtil.logOut()..."  );
                  }
                  NetWareUtil.logOut( previousTree, handle );
                  handle = -1;
               }

               previousTree = filer.nfLdapTree;

               if ( thisOnesNetWare )
               {
                  try
                  {
                     if ( TraceLogger.enableTrace )
                     {
                        TraceLogger.traceMessage(
                           2,
                           FilesystemScan.class.getName(),
                           "doScan",
                           ">> Calling NetWareUtil.decryptAndLogIn()..."  );
                     }
                     handle = NetWareUtil.decryptAndLogIn( previousTree );
                  }
                  catch ( LocalizableException e )
                  {
                     if ( TraceLogger.enableTrace ) {
                        TraceLogger.traceMessage(
                           2,
                           FilesystemScan.class.getName(),
                           "doScan",
                           ">> Caught LocalizableException in NetWareUtil.decryptAndLogIn()" );
                        TraceLogger.exception(
                           FilesystemScan.class.getName(),
                           "doScan",
                           e );
                     }
                     e.print();
                  }
               }
            }

            if ( filer != lastFiler )
            {
               lastFiler = filer;

               if ( handle != -1 )
               {
                  if ( TraceLogger.enableTrace )
                  {
                     TraceLogger.traceMessage(
                        2,
                        FilesystemScan.class.getName(),
                        "doScan",
                        ">> Calling native NetWareUtil.connectToFiler()..."  );
                  }
                  connection = NetWareUtil.connectToFiler(
                     handle,
                     filer.nfNetworkName );
               }

               if ( connection != -1 )
               {
                  // The previous table is cleaned up before it is replaced, and domains from an
                  // earlier NetWare table carry into the new one.
                  userTable.cleanUp();
                  if ( userTable instanceof NetWareUserTable )
                  {
                     domains = ((NetWareUserTable) userTable).domains;
                  }
                  if ( TraceLogger.enableTrace )
                  {
                     TraceLogger.traceMessage(
                        2,
                        FilesystemScan.class.getName(),
                        "doScan",
                        ">> Creating new NewWareUserTable()"  );
                  }
                  userTable = new NetWareUserTable(
                     uberTable,
                     handle,
                     connection,
                     domains,
                     previousTree );

                  if ( TraceLogger.enableTrace )
                  {
                     TraceLogger.traceMessage(
                        2,
                        FilesystemScan.class.getName(),
                        "doScan",
                        ">> Creating new NetWareDirectoryReaderFactory()"  );
                     }
                  // From here on, Scanners read through NetWare directory readers for this
                  // connection.
                  factory = new NetWareDirectoryReaderFactory( connection );
               }
            }

            if ( thisOnesNetWare )
            {
               // Should already have tried and caught an exception
               // in decryptAndLogIn().
               willScan = ( connection != -1 );
            }
            else // NAS
            {
               willScan = false;
               try
               {
                  if ( TraceLogger.enableTrace )
                  {
                     TraceLogger.traceMessage(
                        2,
                        FilesystemScan.class.getName(),
                        "doScan",
                        ">> Calling NasUtil.cifsLogIn()..."  );
                  }
                  // This CIFS session stays open through the scan and is closed after it, through
                  // the localPath check below.
                  NasUtil.cifsLogIn(
                     filerDomain( filer ),
                     networkName( filer ),
                     previousTree.ltLdapUser,
                     previousTree.ltPassword );

                  willScan = true;
               }
               catch ( LocalizableException e )
               {
                  if ( TraceLogger.enableTrace )
                  {
                     TraceLogger.traceMessage(
                        2,
                        FilesystemScan.class.getName(),
                        "doScan",
                        ">> Caught LocalizableException in NasUtil.cifsLogIn()" );
                     TraceLogger.exception(
                        FilesystemScan.class.getName(),
                        "doScan",
                        e );
                  }
                  e.print();
               }

            } // NAS
         }
         else // no login needed
         {
            // Local filesystems, SANFS clients and cluster resource groups need no login here, and
            // off Windows neither do remote mounts.
            willScan = true;
         }

         if ( !willScan )
         {
            rc = 4;
         }
         else
         {
            if ( TraceLogger.enableTrace )
            {
               TraceLogger.traceMessage(
                  2,
                  FilesystemScan.class.getName(),
                  "doScan",
                  ">> Creating new Scanner()"  );
            }

            // fileTypeMap and uberTable are shared by every filesystem of the scan.
            Scanner scanner = new Scanner(
               filesystem,
               actions,
               selections,
               fileTypeMap,
               userTable,
               factory,
               fsRef.localPath );

            if ( TraceLogger.enableTrace )
            {
               TraceLogger.traceMessage(
                  2,
                  FilesystemScan.class.getName(),
                  "doScan",
                  ">> Calling scanner.scan()"  );
            }
            x = scanner.scan();

            // A code above 4 marks the filesystem as failed, so its results are dropped below, yet
            // adds only a warning to rc.
            if ( x > 4 )
            {
               willScan = false;
               x = 4;
            }

            if ( x > rc ) rc = x;

            // On Windows localPath is set only for NAS filesystems, the ones with an open CIFS
            // session.
            if ( Agent.isWindows && fsRef.localPath != null )
            {
               if ( TraceLogger.enableTrace )
               {
                  TraceLogger.traceMessage(
                     2,
                     FilesystemScan.class.getName(),
                     "doScan",
                     ">> Calling NasUtil.cifsLogOut(networkName(filer))"  );
               }

               NasUtil.cifsLogOut( networkName( filer ) );
            }

            SSummary summary = null;
            // summaryResults is set only by a type-3 stat; without one, or without a summary in
            // its results, the filesystem is reported by STA0016W as a warning.
            if ( fsRef.summaryResults != null )
            {
               summary = fsRef.summaryResults.rfResults.srSummary;
            }
            if ( summary == null )
            {
               MessageLog.logMessage( "STA0016W", filesystem.fsMountPoint );
               if ( rc < 4 ) rc = 4;
            }
            else
            {
               // Sizes are copied from the Filesystem record, not from the Scanner.
               summary.sumCapacity = filesystem.fsCapacity;
               summary.sumFreeSpace = filesystem.fsFreeSpace;
               summary.sumUsedSpace = filesystem.fsUsedSpace;
            }

            if ( fsRef.nextElement != null )
            {
               // Send this filesystem's results now; those of the last
               // filesystem go back with the scan itself.

               AgentScan returnScan  = createReturnAgentScan(scan, filesystem);

               // Unlocking creates the possibility that someone else
               // will start a scan on the same FS.
               unlockOne( filesystem );
               // The job's exit code carries the highest rc so far along with this filesystem's
               // results.
               startedJob.exitCode = rc;
               // Nothing is sent when the copy could not be made.
               if ( returnScan != null )
                  ExecScan.sendIndividualScanResults( returnScan, startedJob );
            }
            else
            {
               // For the last filesystem the scan itself goes back to the caller;
               // removeFsReferencesTo edits its filesystem list first.
               removeFsReferencesTo( scan, filesystem );
            }
         }

         if ( !willScan )
         {
            // If the filesystem couldn't be scanned,
            // make sure there aren't any stats for it in the scan
            if( TraceLogger.enableTrace )
            {
               TraceLogger.traceMessage(
                  2,
                  FilesystemScan.class.getName(),
                  "doScan",
                  ">> Calling removeReferencesTo()..."  );
            }
            // Its results are dropped from every stat, and a stat left without results disappears
            // from asStats.
            removeReferencesTo( scan, filesystem );
            filesystem.fsScanned = false;
            if( TraceLogger.enableTrace )
            {
               TraceLogger.traceMessage(
                  2,
                  FilesystemScan.class.getName(),
                  "doScan",
                  ">> Calling unlockOne()..."  );
            }
            unlockOne( filesystem );
            // If nScanned reaches 0, the scan ends with 8 below.
            nScanned--;
         }
      } // forEach FS.


      if ( TraceLogger.enableTrace )
      {
         TraceLogger.traceMessage(
            2,
            FilesystemScan.class.getName(),
            "doScan",
            ">> Calling userTable.CleanUp()..."  );
      }
      // Called on whichever user table is current, NetWare or platform.
      userTable.cleanUp();

      if ( connection != -1 )
      {
         if ( TraceLogger.enableTrace )
         {
            TraceLogger.traceMessage(
               2,
               FilesystemScan.class.getName(),
               "doScan",
               ">> Calling native NetWareUtil.disconnectFromFiler()..."  );
         }
         NetWareUtil.disconnectFromFiler( connection );
      }
      if ( handle != -1 )
      {
         if ( TraceLogger.enableTrace )
         {
            TraceLogger.traceMessage(
               2,
               FilesystemScan.class.getName(),
               "doScan",
               ">> Calling native NetWareUtil.logOut()..."  );
         }
         NetWareUtil.logOut( previousTree, handle );
      }

      // Stat and directory-stat trees are released together; the directory specs' own selections
      // follow.
      freeSome( tAnchor );

      for ( dirSpec = scan.asDirectories; dirSpec != null; dirSpec = dirSpec.mdsNext )
      {
         // Specs that matched no filesystem were never compiled and still hold 0.
         if( dirSpec.mdsSelectNode != 0 )
         {
           Selection.dismantle( dirSpec.mdsSelectNode );
         }
      }

      Iterator iterator = fakeList.iterator();

      for ( ; iterator.hasNext(); )
      {
         filesystem = (Filesystem) iterator.next();

         // Fake filesystems go back to type 16 with every size and inode count zeroed.
         filesystem.fsType = 16;
         filesystem.fsCapacity =
         filesystem.fsPhysicalSize =
         filesystem.fsFreeSpace =
         filesystem.fsUsedSpace =
         filesystem.fsMaxFiles = 0;
         filesystem.fsFreeInodes =
         filesystem.fsUsedInodes = 0;
      }

      if (TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(2, FilesystemScan.class.getName(),
                                  "doScan", ">> Calling sortFilesystemsByID()..." );
      }
      // The scan goes back with its filesystems in ascending ID order, whatever order
      // arrangeFilesystems chose.
      sortFilesystemsByID(scan);

      // A stop request sets rc to 8 even when every filesystem was scanned.
      if (Agent.stopNow)
      {
         rc = 8;
      }
      if (nScanned <= 0)
      {
         MessageLog.logMessage("STA0358E");
         rc = 8;
      }

      int traceResult = rc;
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(FilesystemScan.class.getName(), "doScan", traceResult);
      }
      return rc;

   } // doScan()


   /**
    * Makes a copy of <code>origScan</code> by serializing it to a
    * temporary file and reading it back.
    * <p>
    * Afterwards <code>origScan</code> no longer holds the stat results for
    * <code>fs</code>, while the copy holds only those.
    *
    * @param    origScan The scan to copy
    * @param    fs The filesystem whose results go into the copy
    *
    * @return   A copy of origScan with all reference to filesystems
    *           other than <code>fs</code> removed.
    *
    * @see      java.io.Serializable
    */
   private static AgentScan createReturnAgentScan( AgentScan origScan,
      Filesystem fs )
   {
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.entry( FilesystemScan.class.getName(),
            "createReturnAgentScan", "scan, fs" );
      }

      AgentScan scanResults = null;

      // The temporary file is named from the job name and filesystem ID, relative to the working
      // directory: job "J1" with ID 5 gives "J1_5".
      String filename = origScan.asJobName + "_" + fs.fsID;

      // pack is called before writing and undone with unpack before the original's lists are
      // edited; the copy is unpacked after it is read.
      origScan.pack();
      FileOutputStream fos = null;
      ObjectOutputStream out = null;
      try
      {
         fos = new FileOutputStream( filename );
         out = new ObjectOutputStream( fos );
         out.writeObject( origScan );
         out.close();
      }
      catch ( Exception ex )
      {
         // Write errors are only printed, and the method can then return null, in which case
         // doScan sends nothing.
         ex.printStackTrace();
      }

      // Now that the scan has been serialized, the original object
      // can be restored
      origScan.unpack();
      // The original loses this filesystem's results whether or not the copy succeeds.
      removeStatReferencesTo( origScan, fs, true );

      FileInputStream fis = null;
      ObjectInputStream in = null;
      try
      {
         fis = new FileInputStream( filename );
         in = new ObjectInputStream( fis );
         scanResults = (AgentScan) in.readObject();
         in.close();
      }
      catch ( Exception ex )
      {
         ex.printStackTrace();
      }

      // The file is deleted even when reading failed.
      File file = new File( filename );
      if ( file.exists() )
      {
         file.delete();
      }

      if ( scanResults != null )
      {
         scanResults.unpack();
         removeFsReferencesTo( scanResults, fs );
         // The copy keeps only fs's results in each stat.
         removeStatReferencesTo( scanResults, fs, false );
      }

      if ( TraceLogger.enableTrace )
      {
         TraceLogger.exit( FilesystemScan.class.getName(),
            "createReturnAgentScan", scanResults );
      }
      return scanResults;
   }


   /**
    * Creates a new DirectoryReader.
    *
    * <p>
    * The code in Scanner uses this method to create DirectoryReader objects
    * capable of reading a directory to obtain information about its filesystem
    * objects.
    *
    * @param scanner  The Scanner object that will be iterating over the
    * filesystem using this DirectoryReader.
    * @param atRoot   <code>true</code> if the Scanner object is at the root
    * of the filesystem; otherwise <code>false</code>.
    *
    * @return    A new DirectoryReader object
    */
   public DirectoryReader newDirectoryReader( Scanner scanner, boolean atRoot )
      throws LocalizableException
   {
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.entry(
            FilesystemScan.class.getName(),
            "newDirectoryReader",
            "scanner, atRoot" );
      }

      // Each call returns a fresh reader bound to the given scanner; doScan passes a
      // FilesystemScan as the factory until a NetWare connection replaces it.
      DirectoryReader result = new DirectoryReader();
      result.init( scanner, atRoot );

      DirectoryReader traceResult = result;
      if ( TraceLogger.enableTrace )
      {
         TraceLogger.exit(
            FilesystemScan.class.getName(),
            "newDirectoryReader",
            traceResult );
      }
      return result;
   }


   /**
    * Removes stat results from the scan, depending on whether they
    * belong to the given filesystem.
    *
    * @param scan       AgentScan to remove stat results from
    * @param fs         filesystem that was just scanned
    * @param bRemove    if true - remove fs references
    *                   if false - remove all references except those to fs
    */
   private static void removeStatReferencesTo(
      AgentScan scan,
      Filesystem fs,
      boolean bRemove )
   {
      CuStatDef def = null;
      ResultsByFS lastLink = null, link = null;
      ResultsByFS newHeadLink = null;
      // bHeadDeleted and newHeadLink record head removals for the current definition and are
      // applied after its walk.
      boolean bHeadDeleted = false;

      // Go through each stats object
      for ( def = scan.asStats; def != null; def = def.sdNext )
      {
         // Go through each filesystem belonging to that stat
         lastLink = null;
         link = (ResultsByFS) def.sdResults;
         while ( link != null )
         {
            // A link is removed when its match with fs equals bRemove, so true drops fs's results
            // and false drops everyone else's.
            if ( isSameFilesystem( fs, link.rfDirOrFS ) == bRemove )
            {
               // Take away the link
               if ( lastLink != null &&
                    ( lastLink == null || !lastLink.equals( link ) ) )
               {
                  if ( link.rfNext != null )
                  {
                     lastLink.rfNext = link.rfNext;
                     link = link.rfNext;
                  }
                  else
                  {
                     lastLink.rfNext = null;
                     link = null;
                  }
               }
               else
               {
                  // Removing the head moves newHeadLink on and sets lastLink to the new head, so a
                  // run of removed links at the front is skipped. Example: results A, B, C with
                  // only B kept give the head B and, once C is unlinked, the list B alone.
                  bHeadDeleted = true;
                  if ( link.rfNext != null )
                  {
                     newHeadLink = link.rfNext;
                     lastLink = link = link.rfNext;
                  }
                  else
                  {
                     link = null;
                     newHeadLink = null;
                  }
               }
            } // end if
            else
            {
               lastLink = link;
               link = link.rfNext;
            }
         } // end while

         // Definitions stay in asStats here even when left with no results.
         if ( bHeadDeleted )
         {
            def.sdResults = newHeadLink;
            bHeadDeleted = false;
         }
      } // end for
   }
}
// FilesystemScan class
