package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.EnclosureAccessor;
import com.syrerio.itsrm.TStorm.repository.TResChunk;
import com.syrerio.itsrm.TStorm.repository.TResChunkCollection;
import com.syrerio.itsrm.TStorm.repository.TResCluster;
import com.syrerio.itsrm.TStorm.repository.TResDevPersonality;
import com.syrerio.itsrm.TStorm.repository.TResDevice;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResHostApplications;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TResStorExtent;
import com.syrerio.itsrm.TStorm.repository.TResVMwareVM;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.RequestHandler;
import java.sql.Connection;

/**
 * Handles probe result requests, with the state for one probe held in instance fields.
 */
public class ProbeResultsHndlr implements RequestHandler
{
   public static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp.\n" +
      "5698-SRM\n" +
      "(C)Copyright Example Corp. 2000, 2002, 2004 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Fully qualified class name, resolved once when the class loads.
    */
   static final String className = ProbeResultsHndlr.class.getName();

   private Response warningResponse;

   private Connection dbc;

   private Settings settings;

   private Computer computer;
   private Computer oldComputer;
   private TStatComputer cmpAccessor;

   private EnclosureAccessor encAccessor;
   private TResDevice devAccessor;
   private TResDevPersonality devPersonality;
   private TResChunk chkAccessor;
   private TResChunkCollection colAccessor;
   private TResLogicalDisk ldAccessor;
   private TResFS fsAccessor;
   private TResShare shAccessor;
   private TResCluster clAccessor;
   private TComputer tCmpAccessor;
   private TResComputer tResCmpAccessor;
   private TGroup2Res tGrp2ResAccessor;
   private TResHostApplications appAccessor;
   private TResStorExtent seAccessor;
   /**
    * One Share, LogicalDisk and Filesystem object is created per handler instance, not per call.
    */
   private Share shareBuffer = new Share();
   private LogicalDisk lDiskBuffer = new LogicalDisk();
   private TResVMwareVM vmAccessor;

   private Filesystem fsBuffer = new Filesystem();

   private long probeTime;


   /**
    * Lists of devices and filesystems found missing or to be removed; they start null until
    * assigned.
    */
   private Share missingDeviceList;
   private Share missingFSList;
   private Share removeFSList;
   private int [] lockedDeviceTable;

   private boolean updateScheduler;
   private boolean runDiscovery;
   private boolean isDelete;
   private boolean isDetector;
   private boolean isDiskArray;

   private short nasFilerVersion; // version of the NAS filer

   private boolean isClusterResourceGroup;

   /**
    * Evaluates to 86,400,000; every factor is an int, but the product stays well below
    * Integer.MAX_VALUE before it is widened to long.
    */
   private static final long MILLIS_PER_DAY = 1000 * 60 * 60 * 24;

   // this variable is used to remember the previous cluster resource
   private int previousClusterID = 0;

   private boolean isStorageSubsystem = false;

   /**
    * Controller lists start null until assigned.
    */
   private Controller missingCtlrList;
   private Controller discoveredCtlrList;
   private Controller rediscoveredCtlrList;

   private Share removeExportList;

   /**
    * Device-access lists are explicitly initialised to null, so code reading them must allow for
    * null.
    */
   private DevAccess discoveredDAList = null;
   private DevAccess missingDAList = null;
   private DevAccess rediscoveredDAList = null;
   private DevAccess previousDAList = null;

   /**
    * Leaves dbc null, so a connection has to be supplied some other way before any database work.
    */
   public ProbeResultsHndlr()
   {
   }

   /**
    * Keeps the given connection as is; this handler neither opens nor validates it.
    */
   public ProbeResultsHndlr( Connection dbc )
   {
      this.dbc = dbc;
   }

}
