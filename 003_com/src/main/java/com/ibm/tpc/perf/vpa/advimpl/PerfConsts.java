/*
 * Declares lookups that return int rates for a short type code: read and write Mbps and IOPS for
 * adapter pairs, and for ranks, which also take extType and grpSize.
 */
package com.ibm.tpc.perf.vpa.advimpl;

public interface PerfConsts
{
   /* Data Interface - Disk Adapters Pairs/DAP */
   public int getDaSeqRdMbps( short type );
   public int getDaSeqWrMbps( short type );
   public int getDaRanRdIops( short type );
   public int getDaRanWrIops( short type );
    
   /* Data Interface - Ranks */
   public int getRankSeqRdMbps( short type, short extType, int grpSize );
   /**
    * The rank write and random lookups keep the same three-argument form as getRankSeqRdMbps.
    */
   public int getRankSeqWrMbps( short type, short extType, int grpSize );
   public int getRankRanRdIops( short type, short extType, int grpSize );
   public int getRankRanWrIops( short type, short extType, int grpSize );

}
