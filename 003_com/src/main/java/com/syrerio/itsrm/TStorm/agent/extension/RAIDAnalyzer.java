/*
 * Works out how many LUNs a RAID level needs and how large each must be, from the requested
 * amount, the column count, the copy count and the partition size. The constructor stores the
 * inputs and computes both results at once; the getters only read them back. Negative results flag
 * a count too small for the level: -1 for RAID 0, -2 for RAID 1 and -3 for RAID 5.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;

class RAIDAnalyzer
{
  private static final String RAID_0 = "0";
  private static final String RAID_1 = "1";
  private static final String RAID_5 = "5";
  private static final String RAID_0_1 = "0+1";
  private static final String RAID_1_0 = "1+0";

  int columns = 0;
  int copies = 0;
  /**
   * Stays 1 for any RAID string not matched below.
   */
  int numberOfLuns = 1;
  long size = 0;
  long ppSize = 0;
  long amt = 0;
  String raid = null;

  /**
   * raid must not be null, since both calc methods call equals on it.
   */
  RAIDAnalyzer(String raid, long amt, int columns, int copies, long ppSize)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RAIDAnalyzer.class.getName(), "RAIDAnalyzer", "raid, amt, columns, copies, ppSize");

    this.raid    = raid;
    this.amt     = amt;
    this.columns = columns;
    this.copies  = copies;
    this.ppSize  = ppSize;

    calcAmtOfLuns();
    calcSizeOfLuns();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RAIDAnalyzer.class.getName(), "RAIDAnalyzer");
  }

  private void calcAmtOfLuns()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RAIDAnalyzer.class.getName(), "calcAmtOfLuns", "");

    // RAID 0 needs at least 2 columns and gives one LUN per column, so 4 columns give 4 LUNs,
    // while 1 column gives -1.
    if (raid.equals(RAIDAnalyzer.RAID_0))
    {
      if (columns > 1)
        numberOfLuns = columns;
      else
        numberOfLuns = -1;
    }
    else if (raid.equals(RAIDAnalyzer.RAID_1))
    {
      if (copies > 0)
        numberOfLuns = copies;
      else
        numberOfLuns = -2;
    }
    else if (raid.equals(RAIDAnalyzer.RAID_0_1))
    {
      // Both nested levels use one LUN per column per copy: 3 columns with 2 copies give 6 LUNs.
      numberOfLuns = columns * copies;
    }
    else if (raid.equals(RAIDAnalyzer.RAID_1_0))
    {
      numberOfLuns = columns * copies;
    }
    else if (raid.equals(RAIDAnalyzer.RAID_5))
    {
      if (columns > 2)
        numberOfLuns = columns;
      else
        numberOfLuns = -3;
    }
    else
    {
      // An unrecognised level is treated as a single LUN holding the whole amount.
      numberOfLuns = 1;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RAIDAnalyzer.class.getName(), "calcAmtOfLuns");
  }

  private void calcSizeOfLuns()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RAIDAnalyzer.class.getName(), "calcSizeOfLuns", "");

    if (raid.equals(RAIDAnalyzer.RAID_0))
    {
      if (columns > 1)
        size = amt/columns;
      else
        size = -1;
    }
    else if (raid.equals(RAIDAnalyzer.RAID_1))
    {
      if (copies > 0)
        size = amt;
      else
        size = -2;
    }
    else if (raid.equals(RAIDAnalyzer.RAID_0_1))
    {
      size = amt/columns;
    }
    else if (raid.equals(RAIDAnalyzer.RAID_1_0))
    {
      size = amt/columns;
    }
    else if (raid.equals(RAIDAnalyzer.RAID_5))
    {
      // One column's worth of space is excluded. For example, amt 1000 with 5 columns gives 1000/4
      // = 250, and ppSize 32 then raises it to 256.
      if (columns > 2)
        size = amt/(columns - 1);
      else
        size = -3;
    }
    else
    {
      size = amt;
    }

    // This rounds the per-LUN size worked out above and leaves the negative error values alone.
    // It also adds a full ppSize even when size is already an exact
    // multiple. For example, size 100 with ppSize 32 gives 128, and size 64 gives 96.
    if (ppSize > 0 && size >= 0)
    {
      // round the per-LUN size up to a whole number of physical partitions
      size = ppSize - (size%ppSize) + size;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RAIDAnalyzer.class.getName(), "calcSizeOfLuns");
  }

  int getNumberOfLuns()
  {
    return numberOfLuns;
  }

  long getLunSize()
  {
    return size;
  }
}
