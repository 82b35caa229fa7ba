package com.ibm.tpc.tape;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCSubsystemId;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.TapeCartridge;
import com.ibm.tpc.infrastructure.database.objects.TapeDrive;
import com.ibm.tpc.infrastructure.database.objects.TapeFrame;
import com.ibm.tpc.infrastructure.database.objects.TapeIoport;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.TapeMediaChanger;
import com.ibm.tpc.infrastructure.database.objects.TapeMediaLocation;
import com.ibm.tpc.tape.api.ITapeReportingService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TapeReportingService implements ITapeReportingService {

  /**
   * The key separator is used as delimiter between the key fields in the
   * tape components
   */
  public static final String KEY_SEPARATOR = "-multikey-";

  /**
   * Used by the *KeysAttrs methods to indicate we're just getting key values
   */
  private static final int GET_KEYS = 0;

  /**
   * Used by the *KeysAttrs methods to indicate we're getting attributes
   */
  private static final int GET_ATTRS = 1;

  protected static String className = TapeReportingService.class.getName();

  /**
   * message logger
   */
  protected static ILogger msgLogger = null;
  /**
   * trace logger
   */
  protected static ILogger traceLogger = null;
  
  /**
   * The index is the stored security breach code, and the text is the value reported for
   * SECURITY_BREACH. The order must match the stored codes.
   */
  private String[] SECBREACH2STRING = { "Unknown", "Other", "Unknown", "No Breach", "Breach Attempted", "Breach Successful" };
  
  /**
   * The index is the stored media type code. Inserting or removing an entry shifts every later
   * mapping.
   */
  private String[]  MEDIATYPE2STRING = { "Unknown", "Other", "Tape", "QIC", "AIT", "DFT", "DAT", "Eight MM Tape", "Nineteen MM Tape", "DLT", "Half Inch MO",
                                         "Cartridge Disk", "Jaz Disk", "Zip disk", "SyQuest Disk", "Winchester Disk", "CDROM", "CDROMXA", "CDI", "CD Recordable", 
                                         "Worm", "Magneto-Optical", "DVD", "DVDRWPlus", "DVDRAM", "DVDROM", "DVD Video", "DIVX", 
                                         "Floppy Diskette", "Harddisk", "Memory Card", "Hardcopy", "Clikdisk", "CDRW", "CDDA", "CD Plus", 
                                         "DVD Recordable", "DVDRW", "DVD Audio", "DVD5",  "DVD9", "DVD10", "DVD18", "MO Rewritable", 
                                         "MO Write Once", "MO LIMDOW", "Phase Change WO", "Phase Change Rewritable", "Phase Change Dual Rewritable", "Ablative Write Once", 
                                         "Near Field", "Mini Qic", "Travan", "Eight MM Metal", "Eight MM Advanced", "NCTP", 
                                         "LTO Ultrium", "LTO Accelis", "Tape 9 Track", "Tape 18 Track", "Take 36 Track", "Tape 36 Track", 
                                         "Magstar 3590", "Magstar MP", "D2Tape", "DST Small", "DST Medium" };
                                         
  
  
  static {
    msgLogger = LogManagerFactory
        .getMessageLogger("san.TapeManagerMsgLogger");
    traceLogger = LogManagerFactory
        .getTraceLogger("san.logger.trace.TapeManagerTraceLogger");
    msgLogger.setMessageFile("com.ibm.tpc.tape.api.resources.TapeManagerMsgs");
  }

  /**
   * 
   * Tape Library Information Query Methods
   * 
   */

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.tape.api.ITapeReportingService#getTapeLibraries(
   * java.util.HashMap)
   */
  public String[] getTapeLibraries(HashMap pAttributes)
      throws TPCServerException, InvalidParameterException {

    String methodName = "getTapeLibraries";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    /* return valued */
    List mReturn = new LinkedList();
    /* cursor */
    DBConnection mConn = ServiceUtils.getConnection();
    TapeLibrary.TapeLibraryCursor mCursor = null;
    try {
      /* where clause */
      Hashtable mWhereClause = null;
      if (pAttributes != null) {
        mWhereClause = createWhereClauseMap(TapeLibrary.class, pAttributes);
      }
      mCursor = TapeLibrary.getCursor(mConn, mWhereClause, null);
      /* iterate */
      while (mCursor.next()) {
        /* get the current instance */
        TapeLibrary mCurrInst = mCursor.getAttributes();
        /* add to the list */
        mReturn.add(buildArbitaryString(mCurrInst.getName(), mCurrInst
            .getNameFormat()));
      }
      /* return */
      return (String[])mReturn.toArray(new String[0]);
    }
    catch (SQLException pEx) {
      /* log and throw */
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    finally {
      if (mCursor != null) {
        try {
          mCursor.close();
        }
        catch (SQLException pEx) {
          /* log and throw */
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                methodName, pEx);
          }
          throw new TPCServerException(new TPCMessage("HWNTM1503E",
              new String[]{pEx.getMessage()}));
        }
      }
      if (mConn != null) {
        try {
          // The read-only cursor work is committed before closing the connection. A failure at
          // this point is reported the same way as a query failure.
          mConn.commit();
          mConn.close();
        }
        catch (SQLException pEx) {
          /* log and throw */
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                methodName, pEx);
          }
          throw new TPCServerException(new TPCMessage("HWNTM1503E",
              new String[]{pEx.getMessage()}));
        }
      }

      /* logging */
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
  } /* getTapeLibraries() */

  private String buildArbitaryString(String pTapeLibraryName,
      short pTapeLibraryNameFormat) {
    // The same conversion is reversed by convertStringToTPCSubsystemId wherever a library id is
    // read back.
    TPCSubsystemId mTPCSubsystemId = new TPCSubsystemId(pTapeLibraryName,
        pTapeLibraryNameFormat);
    return ConversionUtil.convertSubsystemIdToString(mTPCSubsystemId);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.tape.api.ITapeReportingService#getTapeLibraries()
   */
  /**
   * Returns the identifiers of all tape libraries currently being managed by
   * the server.
   */
  public String[] getTapeLibraries() throws TPCServerException,
      InvalidParameterException {
    return getTapeLibraries(null);
  } /* getTapeLibraries() */

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.tape.api.ITapeReportingService#getTapeLibraryAttributes(
   * java.lang.String[], java.lang.String[])
   */
  /**
   * Obtains attribute values of one or more tape libraries.
   * 
   * @param pTapeLibIDs -
   *          The tape library identifiers
   * @param pAttributes -
   *          The names of the attributes
   */
  public HashMap[] getTapeLibraryAttributes(String[] pTapeLibIDs,
      String[] pAttributes) throws TPCServerException,
      InvalidParameterException {
    /* logging */
    String methodName = "getTapeLibraryAttributes";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    /* if the array is null or empty, return attr for all tape libs */
    if (pTapeLibIDs == null || pTapeLibIDs.length == 0) {
      // With no ids given, attributes are returned for every library, in the order
      // getTapeLibraries lists them.
      pTapeLibIDs = getTapeLibraries();
    }
    /* return object */
    HashMap[] mTLArray = new HashMap[pTapeLibIDs.length];
    /* cursor */
    DBConnection mConn = ServiceUtils.getConnection();
    TapeLibrary.TapeLibraryCursor mCursor = null;
    try {
      /* iterate */
      for (int i = 0; i < pTapeLibIDs.length; i++) {
        /* build where clause map with name and nameFormat */
        HashMap mKey = new HashMap();
        TPCSubsystemId mSubSystemID = (TPCSubsystemId) ConversionUtil
            .convertStringToTPCSubsystemId(pTapeLibIDs[i], 2, 2);
        mKey.put("NAME", mSubSystemID.getInternalName());
        mKey.put("NAME_FORMAT", String.valueOf(mSubSystemID.getNameFormat()));
        Hashtable mWhereClause = createWhereClauseMap(TapeLibrary.class, mKey);
        /* get the record */
        HashMap mTapeLib = null;
        mCursor = TapeLibrary.getCursor(mConn, mWhereClause, null);
        // If several rows match, the last one wins. An empty cursor leaves mTapeLib null and leads
        // to HWNTM1519E below.
        while (mCursor.next()) {
          /* get the attributes */
          TapeLibrary mCurrInst = mCursor.getAttributes();
          /* load the attributes into a hash map */
          mTapeLib = getAttributes(mCurrInst, pAttributes);
        }
        /* close cursor */
        mCursor.close();
        // The cursor is cleared after closing so the finally block does not close it a second
        // time.
        mCursor = null;
        /* throw if the library id doesn't exist */
        if (mTapeLib == null) {
          throw new InvalidParameterException(1,
              new TPCMessage("HWNTM1519E", new String[] { pTapeLibIDs[i] }));
        }
        /* insert into the return list */
        mTLArray[i] = mTapeLib;
      }
      return mTLArray;
    }
    catch (SQLException pEx) {
      /* log and throw */
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    finally {
      if (mCursor != null) {
        try {
          mCursor.close();
        }
        catch (SQLException pEx) {
          /* log and throw */
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                methodName, pEx);
          }
          throw new TPCServerException(new TPCMessage("HWNTM1503E",
              new String[]{pEx.getMessage()}));
        }
      }
      if (mConn != null) {
        try {
          mConn.commit();
          mConn.close();
        }
        catch (SQLException pEx) {
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                methodName, pEx);
          }
          throw new TPCServerException(new TPCMessage("HWNTM1503E",
              new String[]{pEx.getMessage()}));
        }
      }
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
  } /* getTapeLibraryAttributes() */

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.tape.api.ITapeReportingService#getComponents(
   * int, java.lang.String,
   * java.util.HashMap)
   */
  /**
   * Obtains list of identifiers of the components matching the given attribute
   * values. Null or empty attributes return all values.
   * 
   * @param pComponentType -
   *          Integer representing the component type
   * @param pTapeLibID -
   *          A unique tape library identifier
   * @param pAttributes -
   *          A <code>HashMap</code> containing attributes that need to match
   *          for inclusion into the return list.
   */
  public String[] getComponents(int pComponentType, String pTapeLibID,
      HashMap pAttributes) throws TPCServerException,
      InvalidParameterException, MissingParameterException {
    /* logging */
    String methodName = "getComponents";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    /* get a connection */
    DBConnection mConn = ServiceUtils.getConnection();
    /* build the hashmap by adding the tape library id if present */
    try {
      if (pTapeLibID != null) {
        if (pAttributes == null) {
          pAttributes = new HashMap();
        }
        // getTapeLibID returns -1 when no library row matches the parsed id.
        int libId = getTapeLibID(mConn, pTapeLibID);
        if (libId < 0) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
                "Couldn't find tape library for " + pTapeLibID);
          }
          /* no library ID - throw invalid parameter exception */
          throw new InvalidParameterException(
              2, new TPCMessage("HWNTM1519E",
                  new String[] { pTapeLibID }));
        }
        // A known library id is added as a filter column. This modifies the caller's map when one
        // was passed in.
        pAttributes.put("TAPE_LIBRARY_ID", new Integer(libId).toString());
      }
      /* where clause */
      Hashtable mWhereClause = null;
      /* class is based on component type */
      Class compClass = getClassForCompType(pComponentType);
      // A null attribute map with no library id means no filter, so every row of the component
      // table is returned.
      if (pAttributes != null) {
        mWhereClause = createWhereClauseMap(compClass, pAttributes);
      }
      /* method to return cursor */
      List mReturn = null;
      /* make the call to the DB, indicate that we're get the keys */
      switch (pComponentType) {
      case 4: /* cartridge */
        // GET_KEYS mode returns multikey id strings in cursor order. Unlike GET_ATTRS mode, it
        // never pads an empty result with a null.
        mReturn = getCartridgesKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
        break;
      case 2: /* changer */
        mReturn = getChangersKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
        break;
      case 1: /* drive */
        mReturn = getDrivesKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
        break;
      case 5: /* frame */
        mReturn = getFramesKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
        break;
      case 3: /* io port */
        mReturn = getIoPortsKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
        break;
      case 6: /* location */
        mReturn = getLocationsKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
        break;
      default:
        throw new InvalidParameterException(1,
            new TPCMessage("HWNTM0003E", new String[] { "Invalid component type: "
                + new Integer(pComponentType) }));
      }
      /* return */
      return (String[])mReturn.toArray(new String[0]);
    }
    catch (SQLException pEx) {
      /* log */
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      /* throw */
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    finally {
      // Unlike getTapeLibraries, this path does not commit here, because every *KeysAttrs call
      // already commits after closing its cursor.
      if (mConn != null) {
        try {
          mConn.close();
        }
        catch (SQLException pEx) {
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                methodName, pEx);
          }
          throw new TPCServerException(new TPCMessage("HWNTM1503E",
              new String[]{pEx.getMessage()}));
        }
      }
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
  } /* getComponents() */

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.tape.api.ITapeReportingService#getComponentAttributes(
   * int, java.lang.String[],
   * java.lang.String[])
   */
  /**
   * Obtains attribute values of one or more tape library components.
   * 
   * @param pComponentType -
   *          A value corresponding to the component type
   * @param pComponentIDs -
   *          Component identifiers
   * @param pAttributes -
   *          The list of attributes that must be obtained
   */
  public HashMap[] getComponentAttributes(int pComponentType,
      String[] pComponentIDs, String[] pAttributes)
      throws TPCServerException, InvalidParameterException,
      MissingParameterException {
    /* logging */
    String methodName = "getComponentAttributes";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    /* if all the component ids are required */
    if (pComponentIDs == null || pComponentIDs.length == 0) {
      /* get all the componenet ids (7 = port, 9 = node) */
      if (pComponentType != 9  && pComponentType != 7) {
        pComponentIDs = getComponents(pComponentType, null, null);
      }
      else
      if (pComponentType == 9) {
      	String[] driveNodes = getComponentNodes(1, null);
      	String[] changerNodes = getComponentNodes(2, null);
      	// The result array is drive nodes followed by changer nodes, in that order.
      	pComponentIDs = new String[driveNodes.length + changerNodes.length];
      	System.arraycopy(driveNodes, 0, pComponentIDs, 0, driveNodes.length);
      	System.arraycopy(changerNodes, 0, pComponentIDs, driveNodes.length, changerNodes.length);
      }
      else
      if (pComponentType == 7) {
      	throw new InvalidParameterException( 2, new TPCMessage("HWNTM0003E", new String[] {"Component IDs cannot be empty for ports"}));
      }
    }
    /* make return */
    HashMap[] mCompArray = new HashMap[pComponentIDs.length];
    /* connection */
    DBConnection mConn = ServiceUtils.getConnection();
    /* object class and return type */
    Class mClass = getClassForCompType(pComponentType);
    try {
      /* iterate */
      for (int i = 0; i < pComponentIDs.length; i++) {
        /* hashmap */
        HashMap mKey = new HashMap();
        /* where clause */
        Hashtable mWhereClause = null;
        /* expecting separate key fields: drive, io port, changer */
        if (pComponentType == 1
            || pComponentType == 3
            || pComponentType == 2) {
          // Component ids have the form "<tapeLibraryId>-multikey-<deviceId>", as built by the
          // *KeysAttrs methods in key mode. For example, "12-multikey-3" gives keys {"12","3"}. An
          // id without the separator has no keys[1] and throws ArrayIndexOutOfBoundsException,
          // which none of the catch blocks below handle.
          String[] keys = pComponentIDs[i].split(KEY_SEPARATOR);
          // The column name is read from a public static String field of the row class. If that
          // field is missing, NoSuchFieldException is reported as HWNTM1503E.
          mKey.put((String)mClass.getField("TAPE_LIBRARY_ID").get(null),
              keys[0]);
          mKey.put((String)mClass.getField("DEVICE_ID").get(null), keys[1]);
          /* get the filter */
          mWhereClause = createWhereClauseMap(getClassForCompType(pComponentType), mKey);
          /* frame, cartridge, location */
        } else if (pComponentType == 5
            || pComponentType == 4
            || pComponentType == 6) {
          // Frames, cartridges and locations use the TAG column as their second key part, not
          // DEVICE_ID.
          String[] keys = pComponentIDs[i].split(KEY_SEPARATOR);
          mKey.put((String)mClass.getField("TAPE_LIBRARY_ID").get(null),
              keys[0]);
          mKey.put((String)mClass.getField("TAG").get(null),
              keys[1]);
          /* get the filter */
          mWhereClause = createWhereClauseMap(getClassForCompType(pComponentType), mKey);
        /* ports and nodes */
        } else if (pComponentType == 7
                   || pComponentType == 9) 
        {
          // Port and node ids use "<name>-multikey-<nameFormat>", matching the key form of
          // getPortsKeysAttrs and getNodesKeysAttrs.
          String[] keys = pComponentIDs[i].split(KEY_SEPARATOR);
          mKey.put((String)mClass.getField("NAME").get(null),	keys[0]);
          mKey.put((String)mClass.getField("NAME_FORMAT").get(null), keys[1]);          
          /* get the filter */
          mWhereClause = createWhereClauseMap(getClassForCompType(pComponentType), mKey);
        } else {
          /* throw exception */
          throw new InvalidParameterException(1,
            new TPCMessage("HWNTM0003E", new String[]{"Invalid component type: " + new Integer(pComponentType)}));
        }
        /* value */
        HashMap mCompAttrs = null;
        /* now try to find the row */
        switch (pComponentType) {
        case 4: /* cartridge */
          mCompAttrs = (HashMap)getCartridgesKeysAttrs(mConn, mWhereClause,
              GET_ATTRS, pAttributes).get(0);
          break;
        case 2: /* changer */
          mCompAttrs = (HashMap)getChangersKeysAttrs(mConn, mWhereClause,
              GET_ATTRS, pAttributes).get(0);
          break;
        case 1: /* drive */
          mCompAttrs = (HashMap)getDrivesKeysAttrs(mConn, mWhereClause,
              GET_ATTRS, pAttributes).get(0);
          break;
        case 5: /* frame */
          mCompAttrs = (HashMap)getFramesKeysAttrs(mConn, mWhereClause,
              GET_ATTRS, pAttributes).get(0);
          break;
        case 3: /* io port */
          mCompAttrs = (HashMap)getIoPortsKeysAttrs(mConn, mWhereClause,
              GET_ATTRS, pAttributes).get(0);
          break;
        case 6: /* location */
          mCompAttrs = (HashMap)getLocationsKeysAttrs(mConn, mWhereClause,
              GET_ATTRS, pAttributes).get(0);
          break;
        case 7: /* port */
          mCompAttrs = (HashMap)getPortsKeysAttrs(mConn, mWhereClause,
            GET_ATTRS, pAttributes).get(0);
          break;
        case 9: /* node */
          mCompAttrs = (HashMap)getNodesKeysAttrs(mConn, mWhereClause,
            GET_ATTRS, pAttributes).get(0);
          break;     
        default:
          throw new InvalidParameterException(1,
              new TPCMessage("HWNTM0003E", new String[] { "Invalid component type: "
                  + new Integer(pComponentType) }));
        }
        /* if we have no attributes, throw invalid parameter exception */
        if (mCompAttrs == null) {
          throw new InvalidParameterException(1,
              new TPCMessage("HWNTM1519E", new String[] { pComponentIDs[i] }));
        }
        /* add to return list */
        mCompArray[i] = mCompAttrs;
      }
      /* return */
      return mCompArray;
    }
    catch (SQLException pEx) {
      /* log */
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      /* throw */
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    catch (IllegalAccessException pEx) {
      /* log */
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      /* throw */
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    catch (NoSuchFieldException pEx) {
      /* log */
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      /* throw */
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    finally {
      /* close the connection */
      if (mConn != null) {
        try {
          mConn.close();
        }
        catch (SQLException pEx) {
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                methodName, pEx);
          }
          throw new TPCServerException(new TPCMessage("HWNTM1503E",
              new String[]{pEx.getMessage()}));
        }
      }
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
  } /* getComponentAttributes() */

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.tape.api.ITapeReportingService#getComponentNodes(
   * int, java.lang.String[])
   */
  /**
   * Obtains list of identifiers of Agent's server managing the given
   * components.
   * 
   * @param pComponentType -
   *          Integer representing the component type (drive or changer)
   * @param pComponentIDs -
   *          An array of component identifiers
   */
  public String[] getComponentNodes(int pComponentType,
      String[] pComponentIDs) throws TPCServerException,
      InvalidParameterException, MissingParameterException {
    /* Logging */
    String methodName = "getComponentNodes";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    /* bulletproof: only drives (1) and changers (2) */
    if (pComponentType != 1 && pComponentType != 2) {
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
            "Invalid component type: "
                + pComponentType);
      }
      throw new InvalidParameterException(1,
        new TPCMessage("HWNTM0003E",
          new String[]{"Invalid component type: " + new Integer(pComponentType)}));
    }
    /* if all, get all the componenet ids */
    if (pComponentIDs == null || pComponentIDs.length == 0) {
      pComponentIDs = getComponents(pComponentType, null, null);
    }
    /* iterate and pick up the nodes */
    DBConnection mConn = ServiceUtils.getConnection();
    /* return list */
    List mReturn = new LinkedList();
    /* object class and return type */
    Class mClass = getClassForCompType(pComponentType);
    try {
      /* iterate */
      for (int i = 0; i < pComponentIDs.length; i++) {

        /* hashmap */
        HashMap mKey = new HashMap();
        /* clear */
        mKey.clear();
        /* expecting separate key fields */
        String[] keys = pComponentIDs[i].split(KEY_SEPARATOR);
        mKey.put((String)mClass.getField("TAPE_LIBRARY_ID")
            .get(null), keys[0]);
        mKey.put((String)mClass.getField("DEVICE_ID").get(null), keys[1]);
        /* get the filter */
        Hashtable mWhereClause = createWhereClauseMap(getClassForCompType(pComponentType), mKey);
        String nodeId = null;
        HashMap mCompAttrs = null;
        /* switch based on the component type */
        switch (pComponentType) {
        case 1: /* drive */
          mCompAttrs = (HashMap)getDrivesKeysAttrs(mConn, mWhereClause,
              GET_ATTRS, new String[] { "NODE_ID" }).get(0);
          // The drive or changer must exist. If it does not, get(0) is null and this line throws
          // NullPointerException rather than InvalidParameterException. A null NODE_ID value
          // throws in the same way.
          nodeId = ((Integer)mCompAttrs.get("NODE_ID")).toString();
          break;
        case 2: /* changer */
          mCompAttrs = (HashMap)getChangersKeysAttrs(mConn, mWhereClause,
              GET_ATTRS, new String[] { "NODE_ID" }).get(0);
          nodeId = ((Integer)mCompAttrs.get("NODE_ID")).toString();
          break;
        default:
        }
        /* build the where clause with node ID */
        mKey.clear();
        // The node id goes into the filter as a String, following the string form used by every
        // other where clause in this class.
        mKey.put("NODE_ID", nodeId);
        mWhereClause = createWhereClauseMap(Node.class, mKey);
        /* add to the return list */
        mReturn.addAll(getNodesKeysAttrs(mConn, mWhereClause, GET_KEYS,
            null));
      }
      return (String[])mReturn.toArray(new String[0]);
    }
    catch (SQLException pEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    catch (IllegalAccessException pEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    catch (NoSuchFieldException pEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    finally {
      if (mConn != null) {
        try {
          mConn.close();
        }
        catch (SQLException pEx) {
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                methodName, pEx);
          }
          throw new TPCServerException(new TPCMessage("HWNTM1503E",
              new String[]{pEx.getMessage()}));
        }
      }
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
  } /* getComponentNodes */

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.tape.api.ITapeReportingService#getComponentPorts(
   * int, java.lang.String)
   */
  /**
   * Obtains identifiers of the ports of the node through which the component
   * is connected.
   * 
   * @param pComponentType -
   *          Integer representing the component type (drive or changer)
   * @param pComponentID -
   *          Component identifier for the component
   */
  public String[] getComponentPorts(int pComponentType,
      String pComponentID) throws TPCServerException,
      InvalidParameterException, MissingParameterException {
    /* Logging */
    String methodName = "getComponentPorts";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    /* bulletproof: only drives (1) and changers (2) */
    if (pComponentType != 1 && pComponentType != 2) {
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
            "Invalid component type: "
                + pComponentType);
      }
      throw new InvalidParameterException(1,
        new TPCMessage("HWNTM0003E",
          new String[]{"Invalid component type: " + new Integer(pComponentType)}));
    }
    if (pComponentID == null || pComponentID.length() == 0) {
      throw new InvalidParameterException(2, new TPCMessage("HWNTM0003E", new String[]{"Component ID cannot be empty"}));
    }
    /* connection */
    DBConnection mConn = ServiceUtils.getConnection();
    /* return list */
    List mReturn = new LinkedList();
    /* object class and return type */
    Class mClass = getClassForCompType(pComponentType);
    try {
      /* hashmap */
      HashMap mKey = new HashMap();
      /* clear */
      mKey.clear();
      /* expecting separate key fields */
      String[] keys = pComponentID.split(KEY_SEPARATOR);
      mKey.put((String)mClass.getField("TAPE_LIBRARY_ID").get(null), keys[0]);
      mKey.put((String)mClass.getField("DEVICE_ID").get(null), keys[1]);
      /* get the filter */
      Hashtable mWhereClause = createWhereClauseMap(getClassForCompType(pComponentType), mKey);
      String nodeId = null;
      HashMap mCompAttrs = null;
      /* switch based on the component type */
      switch (pComponentType) {
      case 1: /* drive */
        mCompAttrs = (HashMap)getDrivesKeysAttrs(mConn, mWhereClause,
            GET_ATTRS, new String[] { "NODE_ID" }).get(0);
        // The same rule applies as in getComponentNodes: a missing component or a null NODE_ID
        // throws NullPointerException here.
        nodeId = ((Integer)mCompAttrs.get("NODE_ID")).toString();
        break;
      case 2: /* changer */
        mCompAttrs = (HashMap)getChangersKeysAttrs(mConn, mWhereClause,
            GET_ATTRS, new String[] { "NODE_ID" }).get(0);
        nodeId = ((Integer)mCompAttrs.get("NODE_ID")).toString();
        break;
      default:
      }
      /* build the where clause with node ID */
      mKey.clear();
      mKey.put("NODE_ID", nodeId);
      mWhereClause = createWhereClauseMap(Port.class, mKey);
      /* add to the return list */
      mReturn.addAll(getPortsKeysAttrs(mConn, mWhereClause, GET_KEYS, null));
      return (String[])mReturn.toArray(new String[0]);
    }
    catch (SQLException pEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    catch (IllegalAccessException pEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    catch (NoSuchFieldException pEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    finally {
      if (mConn != null) {
        try {
          mConn.close();
        }
        catch (SQLException pEx) {
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                methodName, pEx);
          }
          throw new TPCServerException(new TPCMessage("HWNTM1503E",
              new String[]{pEx.getMessage()}));
        }
      }
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
  } /* getComponentPorts() */

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.tape.api.ITapeReportingService#getComponentLocation(
   * int, java.lang.String[])
   */
  /**
   * Obtains list of identifiers of the location of components.
   * 
   * @param pComponentType -
   *          Integer representing the component type
   * @param pComponentIDs -
   *          The component identifiers
   */
  public String[] getComponentLocation(int pComponentType,
      String[] pComponentIDs) throws TPCServerException,
      InvalidParameterException, MissingParameterException {
    /* logging */
    String methodName = "getComponentLocation";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    /* bulletproof: frames, locations, ports and nodes are rejected */
    if (pComponentType == 5 || pComponentType == 6
        || pComponentType == 7 || pComponentType == 9) {
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
            "Invalid component type: "
                + pComponentType);
      }
      throw new InvalidParameterException(1,
        new TPCMessage("HWNTM0003E",
          new String[]{"Invalid component type: " + new Integer(pComponentType)}));
    }
    /* get all the component ids */
    if ((pComponentIDs == null || pComponentIDs.length == 0)
        && pComponentType != 8) {
      pComponentIDs = getComponents(pComponentType, null, null);
    }
    /* iterate and pick up the locations */
    DBConnection mConn = ServiceUtils.getConnection();
    /* return list */
    List mReturn = new LinkedList();
    /* object class and return type */
    Class mClass = getClassForCompType(pComponentType);
    try {
      /* hashmap */
      HashMap mKey = new HashMap();
      /* type 8: get all locations of location type 2 and return */
      if (pComponentType == 8) {
        // The value is a String, like the other filter values, and is converted by the column info
        // of TapeMediaLocation.
        mKey.put("LOCATION_TYPE", "2");
        Hashtable mWhereClause = createWhereClauseMap(TapeMediaLocation.class,
            mKey);
        mReturn.addAll(getLocationsKeysAttrs(mConn, mWhereClause, GET_KEYS,
            null));
      /* else iterate through the ids */
      } else {
        for (int i = 0; i < pComponentIDs.length; i++) {
          /* clear */
          mKey.clear();
          /* where clause */
          Hashtable mWhereClause = null;
          /* expecting separate key fields: drive, io port, changer */
          if (pComponentType == 1
              || pComponentType == 3
              || pComponentType == 2) {
            String[] keys = pComponentIDs[i].split(KEY_SEPARATOR);
            mKey.put(
                (String)mClass.getField("TAPE_LIBRARY_ID").get(null),
                keys[0]);
            mKey.put((String)mClass.getField("DEVICE_ID").get(null),
                keys[1]);
            /* get the filter */
            mWhereClause = createWhereClauseMap(getClassForCompType(pComponentType), mKey);
            /* frame, cartridge, location */
          } else if (pComponentType == 5
              || pComponentType == 4
              || pComponentType == 6) {
            String[] keys = pComponentIDs[i].split(KEY_SEPARATOR);
            mKey.put((String)mClass.getField("TAPE_LIBRARY_ID").get(null),
                keys[0]);
            mKey.put((String)mClass.getField("TAG").get(null),
                keys[1]);
            /* get the filter */
            mWhereClause = createWhereClauseMap(getClassForCompType(pComponentType), mKey);
          } else {
            /* throw exception */
            throw new InvalidParameterException(
                1,
                new TPCMessage("HWNTM0003E", new String[]{"Invalid component type: "
                      + new Integer(pComponentType)}));
          }
          /* location id */
          String locId = null;
          HashMap mCompAttrs = null;
          /* switch based on the component type */
          switch (pComponentType) {
          case 4: /* cartridge */
            mCompAttrs = (HashMap)getCartridgesKeysAttrs(mConn,
                mWhereClause, GET_ATTRS, new String[] { "LOCATION_ID" })
                .get(0);
            // A missing component makes get(0) null, and this line then throws
            // NullPointerException. The same holds for the other cases below.
            locId = ((Integer)mCompAttrs.get("LOCATION_ID")).toString();
            break;
          case 2: /* changer */
            mCompAttrs = (HashMap)getChangersKeysAttrs(mConn, mWhereClause,
                GET_ATTRS, new String[] { "LOCATION_ID" }).get(0);
            locId = ((Integer)mCompAttrs.get("LOCATION_ID")).toString();
            break;
          case 1: /* drive */
            mCompAttrs = (HashMap)getDrivesKeysAttrs(mConn, mWhereClause,
                GET_ATTRS, new String[] { "LOCATION_ID" }).get(0);
            locId = ((Integer)mCompAttrs.get("LOCATION_ID")).toString();
            break;
          case 3: /* io port */
            mCompAttrs = (HashMap)getIoPortsKeysAttrs(mConn, mWhereClause,
                GET_ATTRS, new String[] { "LOCATION_ID" }).get(0);
            locId = ((Integer)mCompAttrs.get("LOCATION_ID")).toString();
            break;
          default:
          }
          /* build the where clause with location ID */
          mKey.clear();
          // locId stays null only for a type that matched none of the cases above. The
          // filter-building branch already rejects such types before this point.
          mKey.put("LOCATION_ID", locId);
          mWhereClause = createWhereClauseMap(TapeMediaLocation.class, mKey);
          /* add to the return list */
          mReturn.addAll(getLocationsKeysAttrs(mConn, mWhereClause, GET_KEYS,
              null));
        } /* for i < pComponentIDs.length; i++ */
      }
      return (String[])mReturn.toArray(new String[0]);
    }
    catch (SQLException pEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    catch (IllegalAccessException pEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    catch (NoSuchFieldException pEx) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
    finally {
      if (mConn != null) {
        try {
          mConn.close();
        }
        catch (SQLException pEx) {
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                methodName, pEx);
          }
          throw new TPCServerException(new TPCMessage("HWNTM1503E",
              new String[]{pEx.getMessage()}));
        }
      }
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
  } /* getComponentLocation() */

  /**
   * Private methods.
   */

  /**
   * Given a hashmap that is indexed by column name with values, create a
   * <code>Hashtable</code> indexed by <code>ColumnInfo</code> object that
   * corresponding columname.
   */
  private Hashtable createWhereClauseMap(Class pClass, HashMap pAttributes) {
    /* return value */
    Hashtable mReturn = new Hashtable();
    /* iterate through the key names */
    Iterator mPIt = pAttributes.keySet().iterator();
    while (mPIt.hasNext()) {
      /* get the given key */
      String mKey = (String)mPIt.next();
      /* put into the return hashmap using ColumnInfo */
      mReturn.put(getColumnInfo(pClass, mKey), pAttributes.get(mKey));
    }
    return mReturn;
  } /* createWhereClauseMap() */

  /**
   * Gets the column info.
   * 
   * @param pClass
   * @param pKey
   * 
   * @return the column info
   */
  private ColumnInfo getColumnInfo(Class pClass, String pKey) {
    /* methodname */
    String methodName = "getColumnInfo";
    try {
      /* get the object*/
      Method mGCIMethod = pClass.getMethod("getColumnInfo",
          new Class[]{String.class});
      /* invoke */
      return (ColumnInfo)mGCIMethod.invoke(null, new Object[]{pKey});
    }
    catch (Exception pEx) {
      /* log it */
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      /* throw */
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
  } /* getColumnInfo() */

  /**
   * Gets the attributes.
   * 
   * @param pCurrInst
   * @param pAttributes
   * 
   * @return the attributes
   */
  private HashMap getAttributes(Object pCurrInst, String[] pAttributes) {

    /* method name */
    String methodName = "getAttributes";
    /* hash map */
    HashMap mReturn = new HashMap();
    try {
      /* get all the methods */
      Method[] mMethods = pCurrInst.getClass().getMethods();
      /* if we have attributes, iterate */
      if (pAttributes != null) {
        for (int i = 0; i < pAttributes.length; i++) {
          Method mMethod = findGetter(mMethods, pAttributes[i]);
          if (mMethod == null) {
            // An unknown attribute name raises InvalidParameterException, but the catch below
            // rewraps it as TPCServerException with HWNTM1503E.
            throw new InvalidParameterException(
                2, new TPCMessage(
                    "HWNTM1520E", new String[]{pAttributes[i]}));
          } else {
            // The getter is invoked twice and only the second result is stored, so a getter with
            // side effects runs twice for each attribute.
            mMethod.invoke(pCurrInst, null);
            mReturn.put(pAttributes[i], mMethod.invoke(pCurrInst));
            postProcessColumnValue(mReturn,  pAttributes[i]);
          }
        }

      }
      /* iterate through the columns */
      else {
        // With no attribute names given, every column reported by getColumns() is returned, each
        // under its column name.
        Method gcm = pCurrInst.getClass().getMethod("getColumns",
            new Class[]{});
        Iterator it = ((Hashtable) gcm.invoke(pCurrInst, null)).keySet()
            .iterator();
        while (it.hasNext()) {
          String attr = (String)it.next();
          Method mMethod = findGetter(mMethods, attr);
          if (mMethod == null) {
            throw new InvalidParameterException(
                2, new TPCMessage(
                    "HWNTM1520E", new String[]{attr}));
          } else {
            mMethod.invoke(pCurrInst, null);
            mReturn.put(attr, mMethod.invoke(pCurrInst));
            postProcessColumnValue(mReturn, attr);
          }
        }
      }
      return mReturn;
    }
    catch (Exception pEx) {
      /* log it */
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
            methodName, pEx);
      }
      /* throw */
      throw new TPCServerException(new TPCMessage("HWNTM1503E",
          new String[]{pEx.getMessage()}));
    }
  } /* getAttributes() */
  
 
  /**
   * Replaces coded security breach and media type values by their text and
   * null values by an empty string.
   */
  private void postProcessColumnValue(HashMap pReturn, String pAttr) {
  	if (pAttr.equalsIgnoreCase("SECURITY_BREACH")) {
  		// This assumes the getter returned a Short. A null or another type throws here, and
  		// getAttributes wraps that into HWNTM1503E.
  		short sb = ((Short) pReturn.get(pAttr)).shortValue();
  		String str = null;
  		// A negative code passes this check and then indexes the array out of range. Only codes
  		// from zero up to length-1 are mapped, and codes at or above the length become "Unknown".
  		// With the six-entry table, code 3 maps to "No Breach" and code 9 maps to "Unknown".
  		if ( sb <  SECBREACH2STRING.length)
  			str = SECBREACH2STRING[sb];
  		else
  			str = "Unknown";
  		pReturn.put(pAttr, str);
  	}
  	else if (pAttr.equalsIgnoreCase("MEDIA_TYPE")) {
      short mt = ((Short) pReturn.get(pAttr)).shortValue();
      String str = null;
      // This uses the same bound rule as the security breach code. Indexes 0 to length-1 map to
      // text, and larger codes map to "Unknown".
      if (mt < MEDIATYPE2STRING.length)
      	str = MEDIATYPE2STRING[mt];
      else
      	str = "Unknown";
      pReturn.put(pAttr, str);  	  		
  	}
  	else
  	if (pReturn.get(pAttr) == null) {
  		pReturn.put(pAttr, "");
  	}
  }

  /**
   * Find getter.
   * 
   * @param pMethods
   * @param pMethodName
   * 
   * @return the method
   */
  private Method findGetter(Method[] pMethods, String pMethodName) {
    // Column names map to getters by dropping underscores and matching case-insensitively, so
    // "TAPE_LIBRARY_ID" is looked up as "getTapeLibraryId". Names ending in "id" are tried first
    // without that suffix, so "LOCATION_ID" resolves to "getLocation" when such a getter exists,
    // and falls back to "getLocationId" otherwise.
    String pName = pMethodName.replaceAll("_", "");
    if (pName.matches(".*[Ii][Dd]$")) {
      for (int mLoop = 0; mLoop < pMethods.length; mLoop++) {
        // The suffix is stripped case-insensitively. For "NODE_ID" this gives "NODE", so a method
        // named "getNode" wins over "getNodeId".
        String dmName = pName.replaceAll("[Ii][Dd]$", "");
        if (pMethods[mLoop].getName().equalsIgnoreCase("get" + dmName)) {
          return pMethods[mLoop];
        }
      }
    }
    for (int mLoop = 0; mLoop < pMethods.length; mLoop++) {
      if (pMethods[mLoop].getName().equalsIgnoreCase("get" + pName)) {
        return pMethods[mLoop];
      }
    }
    return null;
  }

  /**
   * Gets the class for comp type.
   * 
   * @param pComponentType
   * 
   * @return the class for comp type
   */
  private Class getClassForCompType(int pComponentType) {
    // Types 1 to 7 and 9 map to row classes. Type 8 and any other number map to null, and callers
    // must reject those types before using the class.
    switch (pComponentType) {
    case 4:
      return TapeCartridge.class;
    case 2:
      return TapeMediaChanger.class;
    case 1:
      return TapeDrive.class;
    case 5:
      return TapeFrame.class;
    case 3:
      return TapeIoport.class;
    case 6:
      return TapeMediaLocation.class;
    case 7:
      return Port.class;
    case 9:
      return Node.class;            
    default:
      return null;
    }
  } /* getClassForCompType() */

  /**
   * Gets the locations keys attrs.
   * 
   * @param pConn
   * @param pWhereClause
   * @param pGetType
   * @param pAttrs
   * 
   * @return the locations keys attrs
   * 
   * @throws SQLException
   */
  private List getLocationsKeysAttrs(DBConnection pConn,
      Hashtable pWhereClause, int pGetType, String[] pAttrs)
      throws SQLException {
    TapeMediaLocation.TapeMediaLocationCursor mCursor = TapeMediaLocation
        .getCursor(pConn, pWhereClause, null);
    /* return list for key */
    List mReturn = new LinkedList();
    /* iterate */
    while (mCursor.next()) {
      /* get the current instance */
      TapeMediaLocation mCurrInst = mCursor.getAttributes();
      /* get keys */
      if (pGetType == GET_KEYS) {
        // This builds the multikey id "<tapeLibraryId>-multikey-<tag>". getComponentAttributes and
        // getComponentLocation split ids on the same separator.
        mReturn.add(mCurrInst.getTapeLibraryId() + KEY_SEPARATOR
            + mCurrInst.getTag());
      }
      /* get attributes */
      else if (pGetType == GET_ATTRS) {
        /* add to the list */
        mReturn.add(getAttributes(mCurrInst, pAttrs));
      }
    }
    /* close cursor */
    mCursor.close();
    pConn.commit();
    // In attribute mode an empty result still holds exactly one element, a null. Callers always
    // call get(0) and test that value for null. Without this entry get(0) would throw
    // IndexOutOfBoundsException instead of reaching the "not found" handling.
    if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
      mReturn.add(null);
    }
    return mReturn;
  } /* getLocationsKeysAttrs() */

  /**
   * Gets the frames keys attrs.
   * 
   * @param pConn
   * @param pWhereClause
   * 
   * @return the frames keys attrs
   * 
   * @throws SQLException
   */
  private List getFramesKeysAttrs(DBConnection pConn,
      Hashtable pWhereClause, int pGetType, String[] pAttrs)
      throws SQLException {
    TapeFrame.TapeFrameCursor mCursor = TapeFrame.getCursor(pConn,
        pWhereClause, null);
    /* return list for key */
    List mReturn = new LinkedList();
    /* iterate */
    while (mCursor.next()) {
      /* get the current instance */
      TapeFrame mCurrInst = mCursor.getAttributes();
      /* get keys */
      if (pGetType == GET_KEYS) {
        mReturn.add(mCurrInst.getTapeLibraryId() + KEY_SEPARATOR
            + mCurrInst.getTag());
      }
      /* get attributes */
      else if (pGetType == GET_ATTRS) {
        /* add to the list */
        mReturn.add(getAttributes(mCurrInst, pAttrs));
      }
    }
    /* close cursor */
    mCursor.close();
    pConn.commit();
    if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
      mReturn.add(null);
    }
    return mReturn;
  } /* getFramesKeysAttrs() */

  /**
   * Gets the cartridges keys attrs.
   * 
   * @param pConn
   * @param pWhereClause
   * 
   * @return the cartridges keys attrs
   * 
   * @throws SQLException
   */
  private List getCartridgesKeysAttrs(DBConnection pConn,
      Hashtable pWhereClause, int pGetType, String[] pAttrs)
      throws SQLException {
    TapeCartridge.TapeCartridgeCursor mCursor = TapeCartridge.getCursor(
        pConn, pWhereClause, null);
    /* return list for key */
    List mReturn = new LinkedList();
    /* iterate */
    while (mCursor.next()) {
      /* get the current instance */
      TapeCartridge mCurrInst = mCursor.getAttributes();
      /* get keys */
      if (pGetType == GET_KEYS) {
        mReturn.add(mCurrInst.getTapeLibraryId() + KEY_SEPARATOR
            + mCurrInst.getTag());
      }
      /* get attributes */
      else if (pGetType == GET_ATTRS) {
        /* add to the list */
        mReturn.add(getAttributes(mCurrInst, pAttrs));
      }
    }
    /* close cursor */
    mCursor.close();
    pConn.commit();
    if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
      mReturn.add(null);
    }
    return mReturn;
  } /* getCartridgesKeysAttrs() */

  /**
   * Gets the io ports keys attrs.
   * 
   * @param pConn
   * @param pWhereClause
   * 
   * @return the io ports keys attrs
   * 
   * @throws SQLException
   */
  private List getIoPortsKeysAttrs(DBConnection pConn,
      Hashtable pWhereClause, int pGetType, String[] pAttrs)
      throws SQLException {
    TapeIoport.TapeIoportCursor mCursor = TapeIoport.getCursor(pConn,
        pWhereClause, null);
    /* return list for key */
    List mReturn = new LinkedList();
    /* iterate */
    while (mCursor.next()) {
      /* get the current instance */
      TapeIoport mCurrInst = mCursor.getAttributes();
      /* get keys */
      if (pGetType == GET_KEYS) {
        // I/O port ids use DEVICE_ID as their second part, just like drives and changers.
        mReturn.add(mCurrInst.getTapeLibraryId() + KEY_SEPARATOR
            + mCurrInst.getDeviceId());
      }
      /* get attributes */
      else if (pGetType == GET_ATTRS) {
        /* add to the list */
        mReturn.add(getAttributes(mCurrInst, pAttrs));
      }
    }
    /* close cursor */
    mCursor.close();
    pConn.commit();
    if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
      mReturn.add(null);
    }
    return mReturn;
  } /* getIoPortsKeysAttrs() */

  /**
   * Gets the changers keys attrs.
   * 
   * @param pConn
   * @param pWhereClause
   * 
   * @return the changers keys attrs
   * 
   * @throws SQLException
   */
  private List getChangersKeysAttrs(DBConnection pConn,
      Hashtable pWhereClause, int pGetType, String[] pAttrs)
      throws SQLException {
    TapeMediaChanger.TapeMediaChangerCursor mCursor = TapeMediaChanger
        .getCursor(pConn, pWhereClause, null);
    /* return list for key */
    List mReturn = new LinkedList();
    /* iterate */
    while (mCursor.next()) {
      /* get the current instance */
      TapeMediaChanger mCurrInst = mCursor.getAttributes();
      /* get keys */
      if (pGetType == GET_KEYS) {
        mReturn.add(mCurrInst.getTapeLibraryId() + KEY_SEPARATOR
            + mCurrInst.getDeviceId());
      }
      /* get attributes */
      else if (pGetType == GET_ATTRS) {
        /* add to the list */
        mReturn.add(getAttributes(mCurrInst, pAttrs));
      }
    }
    /* close cursor */
    mCursor.close();
    pConn.commit();
    if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
      mReturn.add(null);
    }
    return mReturn;
  } /* getChangersKeysAttrs() */

  /**
   * Gets the drives keys attrs.
   * 
   * @param pConn
   * @param pWhereClause
   * 
   * @return the drives keys attrs
   * 
   * @throws SQLException
   */
  private List getDrivesKeysAttrs(DBConnection pConn,
      Hashtable pWhereClause, int pGetType, String[] pAttrs)
      throws SQLException {
    TapeDrive.TapeDriveCursor mCursor = TapeDrive.getCursor(pConn,
        pWhereClause, null);
    /* return list for key */
    List mReturn = new LinkedList();
    /* iterate */
    while (mCursor.next()) {
      /* get the current instance */
      TapeDrive mCurrInst = mCursor.getAttributes();
      /* get keys */
      if (pGetType == GET_KEYS) {
        mReturn.add(mCurrInst.getTapeLibraryId() + KEY_SEPARATOR
            + mCurrInst.getDeviceId());
      }
      /* get attributes */
      else if (pGetType == GET_ATTRS) {
        /* add to the list */
        mReturn.add(getAttributes(mCurrInst, pAttrs));
      }
    }
    /* close cursor */
    mCursor.close();
    pConn.commit();
    if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
      mReturn.add(null);
    }
    return mReturn;
  } /* getDrivesKeysAttrs() */

  /**
   * Gets the nodes keys attrs.
   * 
   * @param pConn
   * @param pWhereClause
   * @param pGetType
   * @param pAttrs
   * 
   * @return the nodes keys attrs
   * 
   * @throws SQLException
   */
  private List getNodesKeysAttrs(DBConnection pConn,
      Hashtable pWhereClause, int pGetType, String[] pAttrs)
      throws SQLException {
    Node.NodeCursor mCursor = Node.getCursor(pConn, pWhereClause,
        null);
    /* return list for key */
    List mReturn = new LinkedList();
    /* iterate */
    while (mCursor.next()) {
      /* get the current instance */
      Node mCurrInst = mCursor.getAttributes();
      /* get keys */
      if (pGetType == GET_KEYS) {
        mReturn.add(mCurrInst.getName() + KEY_SEPARATOR
            + mCurrInst.getNameFormat());
      }
      /* get attributes */
      else if (pGetType == GET_ATTRS) {
        /* add to the list */
        mReturn.add(getAttributes(mCurrInst, pAttrs));
      }
    }
    /* close cursor */
    mCursor.close();
    pConn.commit();
    if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
      mReturn.add(null);
    }
    return mReturn;
  } /* getNodesKeysAttrs() */


  /**
   * Gets the ports keys attrs.
   * 
   * @param pConn
   * @param pWhereClause
   * @param pGetType
   * @param pAttrs
   * 
   * @return the ports keys attrs
   * 
   * @throws SQLException
   */
  private List getPortsKeysAttrs(DBConnection pConn,
      Hashtable pWhereClause, int pGetType, String[] pAttrs)
      throws SQLException {
    Port.PortCursor mCursor = Port.getCursor(pConn, pWhereClause,
        null);
    /* return list for key */
    List mReturn = new LinkedList();
    /* iterate */
    while (mCursor.next()) {
      /* get the current instance */
      Port mCurrInst = mCursor.getAttributes();
      /* get keys */
      if (pGetType == GET_KEYS) {
        mReturn.add(mCurrInst.getName() + KEY_SEPARATOR
            + mCurrInst.getNameFormat());
      }
      /* get attributes */
      else if (pGetType == GET_ATTRS) {
        /* add to the list */
        mReturn.add(getAttributes(mCurrInst, pAttrs));
      }
    }
    /* close cursor */
    mCursor.close();
    pConn.commit();
    if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
      mReturn.add(null);
    }
    return mReturn;
  } /* getPortsKeysAttrs() */  

  /**
   * Private Method to get the tape library id
   * 
   * @param pConn
   * @param pTapeLibID
   * 
   * @return the tape library id, or -1 if none is found
   * 
   * @throws SQLException
   */
  private int getTapeLibID(DBConnection pConn, String pTapeLibID)
      throws SQLException {
    /* build the where clause map with name and nameFormat */
    HashMap mKey = new HashMap();
    TPCSubsystemId mSubSystemID = (TPCSubsystemId) ConversionUtil
        .convertStringToTPCSubsystemId(pTapeLibID, 2, 2);
    mKey.put("NAME", mSubSystemID.getInternalName());
    mKey.put("NAME_FORMAT", String.valueOf(mSubSystemID.getNameFormat()));
    Hashtable mWhereClause = createWhereClauseMap(TapeLibrary.class, mKey);
    /* library Id */
    int libId = -1;
    /* get the record */
    TapeLibrary.TapeLibraryCursor mCursor = TapeLibrary.getCursor(pConn,
        mWhereClause, null);
    // If more than one library matches, the last row's id is returned. If none match, -1 is
    // returned.
    while (mCursor.next()) {
      /* get the attributes */
      TapeLibrary mCurrInst = mCursor.getAttributes();
      libId = mCurrInst.getTapeLibraryId();
    }
    /* close the cursor */
    mCursor.close();
    pConn.commit();
    /* return */
    return libId;
  } /* getTapeLibID() */
  /**
   * This parses a library key the same way as getTapeLibID, with format arguments 2 and 2.
   */
  public static String getNameFromKey(String pLibKey)
  {
    TPCSubsystemId mSubSystemID = (TPCSubsystemId) ConversionUtil
           .convertStringToTPCSubsystemId(pLibKey, 2, 2);
    return mSubSystemID.getInternalName();    
  }
  
  public static short getNameFormatFromKey(String pLibKey)
  {
    TPCSubsystemId mSubSystemID = (TPCSubsystemId) ConversionUtil
           .convertStringToTPCSubsystemId(pLibKey, 2, 2);
    return mSubSystemID.getNameFormat();  
  }
	/**
	 * Returns the physical label of the cartridge at the given location, or an
	 * empty string if there is none.
	 */
	public String getCartrigeAttrByLocationID(String portLocationId, String[] cartridgeattr)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		/* Logging */
		String methodName = "getCartridgeAttrByLocationID";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		DBConnection mConn = ServiceUtils.getConnection();
		/* object class: cartridge */
		Class mClass = getClassForCompType(4);
		try {
			/* hashmap */
			HashMap mKey = new HashMap();
			/* where clause */
			Hashtable mWhereClause = null;
			/* value */
			HashMap mCompAttrs = null;
			/* clear */
			mKey.clear();
			// The location id is passed as a String filter value on the cartridge table.
			mKey.put("LOCATION_ID", portLocationId);
			/* generate the where clause */
			mWhereClause = createWhereClauseMap(mClass, mKey);
			String cartridgeLabel = null;
			mCompAttrs = (HashMap) getCartridgesKeysAttrs(mConn, mWhereClause,
					GET_ATTRS, new String[] { "PHYSICAL_LABEL" }).get(0);
			/* no cartridge at this location */
			if (mCompAttrs == null) {
				return "";
			}
			// A cartridge row with a null PHYSICAL_LABEL has already been turned into "" by
			// postProcessColumnValue, so toString does not fail here.
			cartridgeLabel = mCompAttrs.get("PHYSICAL_LABEL").toString();
			/* return */
			return cartridgeLabel;
		}catch (SQLException pEx) {
			/* log */
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, pEx);
			}
			/* throw */
			throw new TPCServerException(new TPCMessage("HWNTM1503E",
					new String[] { pEx.getMessage() }));
		}finally {
			if (mConn != null) {
				try {
					mConn.close();
				}catch (SQLException pEx) {
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
								className, methodName, pEx);
					}
					throw new TPCServerException(new TPCMessage("HWNTM1503E",
							new String[] { pEx.getMessage() }));
				}
			}
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
	}
}
