/*
 * Holds totals for one summary entry: file and directory counts, total and average size, file
 * system capacity and a directory group limit. fsuNext links entries into a list. clone is a
 * shallow super.clone, so a copy shares fsuNext and the strings. getFsuName2 returns the name
 * after Util.getTranslatedName, not the stored value.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

public class FileSummary implements Serializable, Cloneable {


    static final long serialVersionUID = -8343436576835154376L;
    
    public FileSummary fsuNext;
    public int fsuID1;
    public int fsuID2;
    public String fsuName1;
    private String fsuName2;
    public int fsuFileCount;
    public int fsuDirectoryCount;
    public long fsuTotalSize;
    public long fsuAverageSize;
    public long fsuFileSystemCapacity;
    public long fsuDirGroupLimit;

    public Object clone() {
      // The class implements Cloneable, so super.clone does not throw here.
      try { return super.clone(); }
      catch (CloneNotSupportedException e) { return null; }
    }

	public String getFsuName2() {
		return Util.getTranslatedName(fsuName2);
	}

	public void setFsuName2(String string) {
		fsuName2 = string;
	}

} // class FileSummary
