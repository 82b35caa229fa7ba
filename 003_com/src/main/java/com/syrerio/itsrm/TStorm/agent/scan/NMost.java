package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.logging.TraceLogger;

import java.util.SortedMap;
import java.util.TreeMap;

//===========================================================================
public class NMost {
  //------------------------------------------------------------
  // This class collects the N largest values of the key
  // passed to mustAdd and associates the object passed to add
  // with the key in a map.
  //------------------------------------------------------------

  public SortedMap map;

  private int      maxToRetain;
  private int      retained;
  private long     seqNo;
  private Orderer  lowest;
  private long     key;

  //------------------------
  // NMost
  //------------------------
  public NMost(int pMaxToRetain) {
	  if (TraceLogger.enableTrace)
	      TraceLogger.entry(NMost.class.getName(), "NMost", "pMaxToRetain");

	  maxToRetain = pMaxToRetain;
	  map         = new TreeMap();
	  retained    = 0;
	  seqNo       = 0;

	  if (TraceLogger.enableTrace)
	      TraceLogger.exit(NMost.class.getName(), "NMost");
  }

  //------------------------
  // mustAdd
  //------------------------
  public boolean mustAdd(long pKey) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(NMost.class.getName(), "mustAdd", "pKey");

	// Determine if passed key is better than the lowest key stored thus far.
	key = pKey;

	// Until N entries are held every key is accepted without comparison.
	if (retained < maxToRetain) {
        boolean traceResult = true;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(NMost.class.getName(), "mustAdd", traceResult);
		return traceResult;
    }

	// The map is sorted by Orderer, so the first key holds the smallest retained key.
	lowest = (Orderer)map.firstKey();
	// A key equal to the lowest is rejected, so on ties the earlier entry stays.
	boolean traceResult = pKey > lowest.key;

    if (TraceLogger.enableTrace)
        TraceLogger.exit(NMost.class.getName(), "mustAdd", traceResult);
	return traceResult;
  }

  //------------------------
  // add
  //------------------------
  public void add(Object object) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(NMost.class.getName(), "add", "object");

	// Only valid after mustAdd returned true, as it uses the key and
	// lowest entry set there.
	Orderer orderer = new Orderer(key, seqNo);
	seqNo++;
	map.put(orderer, object);

	if (retained < maxToRetain)
	    retained++;
	else
	    map.remove(lowest);

    if (TraceLogger.enableTrace)
        TraceLogger.exit(NMost.class.getName(), "add");
  }
}
