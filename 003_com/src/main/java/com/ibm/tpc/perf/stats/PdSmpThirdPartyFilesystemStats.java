package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * The SMP PdSmpThirdPartyFilesystemStats extends PdThirdPartyCoreStats for the file system level. This class stores
 * the file system level information.
 *
 * @see PdThirdPartyCoreStats
 * @see PdPerfStatsData
 */
public class PdSmpThirdPartyFilesystemStats extends PdThirdPartyCoreStats {

// Constants Private
private final static long serialVersionUID = -214248130257394601L;


// ********************  Constructors  ********************

  //-------------------  Public  -------------------

  public PdSmpThirdPartyFilesystemStats(
    PerfTimestamp timestamp
    ,int interval
    ,ComponentId partID
    ,double totalIos
    ,double kbytesTransferred
    ,double readIos
    ,double kbytesRead
    ,double writeIos
    ,double kbytesWritten
    ,double readLatency
    ,double writeLatency
    ,double totalLatency
    ,double readTransfer
    ,double writeTransfer
    ,double totalTransfer )
  {
    // Every file system counter is held in the inherited core fields, so this class adds no state
    // of its own.
    super(timestamp ,interval ,partID, totalIos, kbytesTransferred,
          readIos, kbytesRead, writeIos, kbytesWritten, readLatency, writeLatency, totalLatency,
          readTransfer, writeTransfer, totalTransfer);
  }

  /**
   * A constructor.
   */
  public PdSmpThirdPartyFilesystemStats() { }

  
// ********************  Public Methods  ********************

  //-------------------  Set Methods  -------------------

  //  Method setAttribute sets the file system statistic of the given counter type
  //  to the specified value. Unknown counter types are ignored.
  //
@Override
public void setAttribute(Short valueType, double value) {
    // A null valueType throws NullPointerException on unboxing here. Codes with no case fall
    // through without changing any field.
    switch (valueType.shortValue()) {
      // These codes are the same ones the node class maps to its fs fields. Here they land in the
      // core fields instead.
      case 1213:
        setReadLatency(value); break;
      case 1214:
        setWriteLatency(value); break;
      case 1215:
        setTotalLatency(value); break;
      case 1207:
        setReadIos(value); break;
      case 1208:
        setWriteIos(value); break;
      case 1209:
        setTotalIos(value); break;
      case 1210:
        setKBytesRead(value); break;
      case 1211:
        setKBytesWritten(value); break;
      case 1212:
        setKBytesTransferred(value); break;
      case 1235:
        setReadTransfer(value); break;
      case 1236:
        setWriteTransfer(value); break;
      case 1237:
        setTotalTransfer(value); break;
    }
}

} // end of class
