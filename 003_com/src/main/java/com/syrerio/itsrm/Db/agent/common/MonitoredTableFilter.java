/*
 * Decides whether a scanned table is monitored by testing it against the linked list of table
 * specs in the scan definition. The constructor normalises each spec's database, creator and name
 * once, applying quote and case rules by DBMS type. It also records whether each of these holds a
 * wildcard, so that filter can choose, field by field, between a pattern match and a plain equals.
 * filter walks the whole list, marks the table monitored on any match, and appends the table to
 * the list of every spec it matches.
 */
package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.ArrayList;

/*
 * This class provides the means to filter tables to see if they 
 * are monitored.
 */
public class MonitoredTableFilter extends TableFilter {    
       
    public Rdbms           rdbms;
    public MonTableSpec    patternList;
    /**
     * Matcher from the TStorm.common package, a different class from the Like in this package; one
     * instance is shared by every filter call.
     */
    public com.syrerio.itsrm.TStorm.common.Like filter = new com.syrerio.itsrm.TStorm.common.Like();

    /**
     * MonitoredTableFilter constructor
     * 
     * @param rdbms
     * @param scanDef
     */
    public MonitoredTableFilter(
        final Rdbms rdbms,
        final AgentDbScan scanDef) {
        
        // The base gets no stat definition; this filter works only from the scan's table specs.
        super(null,rdbms,scanDef);
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(MonitoredTableFilter.class.getName(), "MonitoredTableFilter", "rdbms, scanDef");
        
        this.rdbms = rdbms;
        patternList = scanDef.adTableSpecs;
        // The spec list is edited in place, so the scan definition keeps the converted strings
        // after construction; a null field makes convertString throw.
        for (MonTableSpec spec = patternList; spec != null; spec = spec.mtsNext) {
            
            spec.mtsTableDB = convertString(spec.mtsTableDB);
            spec.mtsTableCreator = convertString(spec.mtsTableCreator);
            spec.mtsTableName = convertString(spec.mtsTableName);
                        
            // The mask flags are computed after conversion, so they describe the stripped and
            // cased text.
            spec.mtsDBMask=com.syrerio.itsrm.TStorm.common.Like.isMask(spec.mtsTableDB);
            spec.mtsCreatorMask = com.syrerio.itsrm.TStorm.common.Like.isMask(spec.mtsTableCreator);
            spec.mtsNameMask =com.syrerio.itsrm.TStorm.common.Like.isMask(spec.mtsTableName);
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(MonitoredTableFilter.class.getName(), "MonitoredTableFilter");
    }

    private String convertString(
        String s) {
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(MonitoredTableFilter.class.getName(), "convertString", "s");
        
        // A name wrapped in double quotes, such as "\"MyTab\"", becomes MyTab with its case kept.
        // The length test leaves an input of exactly two quote characters unchanged.
        int i=s.length();
        // quoted: strip the quotes and keep the case
        if (i>2 && s.charAt(0) == '"' && s.charAt(i-1)=='"') {
            String result = s.substring(1,i-1);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(MonitoredTableFilter.class.getName(), "convertString", result);
            return result;
        }
        // upper it for Oracle (0) and UDB (3)
        switch (rdbms.rdbType) {
        case 0 : 
        case 3 :
            s = s.toUpperCase();
        }
        String result = s;
       
        if (TraceLogger.enableTrace)
            TraceLogger.exit(MonitoredTableFilter.class.getName(), "convertString", result);
        return result;
    }


    @Override
    public boolean filter(Table table) {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(MonitoredTableFilter.class.getName(), "filter", "table");
        
        MonTableSpec currentEntry = null;
        
        // The loop does not stop at the first match: a table matching three specs is added to all
        // three lists.
        for (currentEntry = patternList; currentEntry != null; currentEntry=currentEntry.mtsNext) {
            // A spec database ID of -1 applies to every database; any other value must equal this
            // Rdbms's rdbID.
            if (currentEntry.mtsDatabaseID == (-1) || currentEntry.mtsDatabaseID == rdbms.rdbID) {
                boolean DBmatch=false;
                if (rdbms.rdbType == 0)
                    // For Oracle the database name is not compared; the
                    // database ID check above has already filtered on it
                    DBmatch = true;
                else {    
                    if (currentEntry.mtsDBMask)
                        DBmatch=filter.isLike(table.tbDB, currentEntry.mtsTableDB);
                    else 
                        DBmatch=(table.tbDB.equals(currentEntry.mtsTableDB));
                }

                // Database, creator and name are tested in that order, and each is tested only if
                // the one before matched.
                if ( DBmatch) {
                    boolean Creatormatch=false;
                    if (currentEntry.mtsCreatorMask)
                        Creatormatch = filter.isLike((String) table.tbCreator, currentEntry.mtsTableCreator);
                    else
                        Creatormatch = (table.tbCreator.equals(currentEntry.mtsTableCreator));
                    if (Creatormatch){
                        boolean Namematch=false;
                        if (currentEntry.mtsNameMask)
                            Namematch = filter.isLike(table.tbName, currentEntry.mtsTableName);
                        else
                            Namematch = table.tbName.equals(currentEntry.mtsTableName);
                        if (Namematch){
                            table.tbMonitored = true;
                            // The per-spec table list is created lazily, on the first table that
                            // matches the spec.
                            if (currentEntry.mtsTableList == null) {
                                currentEntry.mtsTableList = new ArrayList<Table>();
                            }
                            currentEntry.mtsTableList.add(table);
                        }
                    }
                }
            }
        }
        // Returns the table's own flag, so a table already marked monitored before this call stays
        // true even if no spec matches now.
        boolean result = table.tbMonitored;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(MonitoredTableFilter.class.getName(), "filter", result);

        return result;
    }
}
