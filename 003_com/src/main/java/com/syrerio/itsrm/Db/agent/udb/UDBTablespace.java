/*
 * A UDB tablespace record with page totals; its containers hang from tsContainerList, and
 * tablespaces chain through tsNext.
 */
package com.syrerio.itsrm.Db.agent.udb;

public class UDBTablespace {

    public UDBTablespace tsNext;
    public int tsOID;
    public int tsStatus;
    public int tsNumContainers;
    public UDBContainer tsContainerList;
    public long tsTotalPages;
    public long tsUseablePages;
    public long tsUsedPages;
}
