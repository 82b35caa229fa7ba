/*
 * A single container of a UDB tablespace, holding page counts and status flags, chained through
 * cntNext.
 */
package com.syrerio.itsrm.Db.agent.udb;

public class UDBContainer {

    public UDBContainer cntNext;
    public int cntID;
    public String cntName;
    public int cntType;
    public long cntTotalPages;
    public long cntUseablePages;
    public boolean cntUnderDbDir;
    public boolean cntOK;
}
