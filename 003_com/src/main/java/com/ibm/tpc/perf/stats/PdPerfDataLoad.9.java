package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

/**
 * Holds the code that binds collected statistics records to prepared insert statements; each
 * loader must bind parameters in the same order as the statement's column list.
 */
public class PdPerfDataLoad {

    /**
     * Binds the values of one aggregated XIV system statistics record to a
     * prepared statement, converting the percentage figures to scaled short values.
     */
    private static void loadAggXivSys(DBPreparedStatement dbPSt, PdAggXivSysStats pd, int iTimeId) throws SQLException {
        // Parameter indexes are 1-based and advance with every bind, so inserting, removing or
        // reordering a single bind shifts every later column; the statement's column order must
        // change with it.
        int i = 1;
        // When the record has no separate read and write figures, each read column takes the
        // combined total and the matching write column takes -1. Readers cannot tell a total from
        // a pure read value without knowing this flag.
        boolean bRW = pd.hasReadWrite();
        // This flag only decides whether the SSD hit count is bound. The SSD percentage columns
        // check their own source values instead.
        boolean bSSD = pd.hasSsdStats();

        // The time id, component key, interval length and volume count are always bound, whatever
        // the read/write and SSD flags say.
        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setInt(i++, pd.getNumVols());
        // Each of the next eight binds follows the same rule. With split figures, the read and
        // write values go into separate columns. With only totals, the total goes into the read
        // column and -1 goes into the write column.
        dbPSt.setLong(i++, (bRW) ? pd.getReadIos() : pd.getTotalIos());
        // -1 marks a figure the record does not have; it is not a zero count.
        dbPSt.setLong(i++, (bRW) ? pd.getWriteIos() : -1);
        dbPSt.setLong(i++, (bRW) ? pd.getReadHits() : -1);
        dbPSt.setLong(i++, (bRW) ? pd.getWriteHits() : -1);
        dbPSt.setLong(i++, (bRW) ? pd.getReadKb() : pd.getTotalKb());
        dbPSt.setLong(i++, (bRW) ? pd.getWriteKb() : -1);
        dbPSt.setLong(i++, (bRW) ? pd.getReadTime() : pd.getTotalTime());
        dbPSt.setLong(i++, (bRW) ? pd.getWriteTime() : -1);
        // Percentages are stored as rounded hundredths; a negative value is stored as -1
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRHitIOSmTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRHitIOSmTs()) * 100 + .5)); // pctReadHitIoSmall
        // The ternary covers the whole cast operand, so a negative percentage gives -1 and any
        // other value gives hundredths rounded half up. For example, 12.345 becomes 1234.5 + 0.5 =
        // 1235.0, which truncates to 1235. The first getIOPercent result is used only for the sign
        // test, and the second is converted.
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRHitIOMedTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRHitIOMedTs()) * 100 + .5)); // pctReadHitIoMed
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRHitIOLgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRHitIOLgTs()) * 100 + .5)); // pctReadHitIoLarge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRHitIOHgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRHitIOHgTs()) * 100 + .5)); // pctReadHitIoHuge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRMissIOSmTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRMissIOSmTs()) * 100 + .5)); // pctReadMissIoSmall
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRMissIOMedTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRMissIOMedTs()) * 100 + .5)); // pctReadMissIoMed
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRMissIOLgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRMissIOLgTs()) * 100 + .5)); // pctReadMissIoLarge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRMissIOHgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRMissIOHgTs()) * 100 + .5)); // pctReadMissIoHuge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWHitIOSmTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWHitIOSmTs()) * 100 + .5)); // pctWriteHitIoSmall
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWHitIOMedTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWHitIOMedTs()) * 100 + .5)); // pctWriteHitIoMed
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWHitIOLgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWHitIOLgTs()) * 100 + .5)); // pctWriteHitIoLarge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWHitIOHgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWHitIOHgTs()) * 100 + .5)); // pctWriteHitIoHuge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWMissIOSmTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWMissIOSmTs()) * 100 + .5)); // pctWriteMissIoSmall
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWMissIOMedTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWMissIOMedTs()) * 100 + .5)); // pctWriteMissIoMed
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWMissIOLgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWMissIOLgTs()) * 100 + .5)); // pctWriteMissIoLarge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWMissIOHgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWMissIOHgTs()) * 100 + .5)); // pctWriteMissIoHuge
        // These sixteen columns use getBlkPercent on the KB counters in the same read/write,
        // hit/miss, small/medium/large/huge order as the I/O block above. The
        // negative-to-minus-one rule and the rounding are the same.
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRHitKbSmTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRHitKbSmTs()) * 100 + .5)); // pctReadHitKbyteSmall
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRHitKbMedTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRHitKbMedTs()) * 100 + .5)); // pctReadHitKbyteMed
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRHitKbLgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRHitKbLgTs()) * 100 + .5)); // pctReadHitKbyteLarge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRHitKbHgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRHitKbHgTs()) * 100 + .5)); // pctReadHitKbyteHuge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRMissKbSmTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRMissKbSmTs()) * 100 + .5)); // pctReadMissKbyteSmall
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRMissKbMedTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRMissKbMedTs()) * 100 + .5)); // pctReadMissKbyteMed
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRMissKbLgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRMissKbLgTs()) * 100 + .5)); // pctReadMissKbyteLarge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRMissKbHgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRMissKbHgTs()) * 100 + .5)); // pctReadMissKbyteHuge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWHitKbSmTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWHitKbSmTs()) * 100 + .5)); // pctWriteHitKbyteSmall
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWHitKbMedTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWHitKbMedTs()) * 100 + .5)); // pctWriteHitKbyteMed
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWHitKbLgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWHitKbLgTs()) * 100 + .5)); // pctWriteHitKbyteLarge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWHitKbHgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWHitKbHgTs()) * 100 + .5)); // pctWriteHitKbyteHuge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWMissKbSmTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWMissKbSmTs()) * 100 + .5)); // pctWriteMissKbyteSmall
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWMissKbMedTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWMissKbMedTs()) * 100 + .5)); // pctWriteMissKbyteMed
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWMissKbLgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWMissKbLgTs()) * 100 + .5)); // pctWriteMissKbyteLarge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWMissKbHgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWMissKbHgTs()) * 100 + .5)); // pctWriteMissKbyteHuge
        // These sixteen columns use getServTimePercent on the time counters, in the same order and
        // with the same scaling as the I/O and KB blocks.
        dbPSt.setShort(i++,
                (short) (100 * pd.getServTimePercent(pd.getlRHitTmSmTs()) < 0 ? -1
                        : pd.getServTimePercent(pd.getlRHitTmSmTs()) * 100 + .5)); // pctReadHitTimeSmall
        dbPSt.setShort(i++,
                (short) (100 * pd.getServTimePercent(pd.getlRHitTmMedTs()) < 0 ? -1
                        : pd.getServTimePercent(pd.getlRHitTmMedTs()) * 100 + .5)); // pctReadHitTimeMed
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlRHitTmLgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlRHitTmLgTs()) * 100 + .5)); // pctReadHitTimeLarge
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlRHitTmHgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlRHitTmHgTs()) * 100 + .5)); // pctReadHitTimeHuge
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlRMissTmSmTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlRMissTmSmTs()) * 100 + .5)); // pctReadMissTimeSmall
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlRMissTmMedTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlRMissTmMedTs()) * 100 + .5)); // pctReadMissTimeMed
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlRMissTmLgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlRMissTmLgTs()) * 100 + .5)); // pctReadMissTimeLarge
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlRMissTmHgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlRMissTmHgTs()) * 100 + .5)); // pctReadMissTimeHuge
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlWHitTmSmTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlWHitTmSmTs()) * 100 + .5)); // pctWriteHitTimeSmall
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlWHitTmMedTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlWHitTmMedTs()) * 100 + .5)); // pctWriteHitTimeMed
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlWHitTmLgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlWHitTmLgTs()) * 100 + .5)); // pctWriteHitTimeLarge
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlWHitTmHgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlWHitTmHgTs()) * 100 + .5)); // pctWriteHitTimeHuge
        dbPSt.setShort(i++,
                (short) (100 * pd.getServTimePercent(pd.getlWMissTmSmTs()) < 0 ? -1
                        : pd.getServTimePercent(pd.getlWMissTmSmTs()) * 100 + .5)); // pctWriteMissTimeSmall
        dbPSt.setShort(i++,
                (short) (100 * pd.getServTimePercent(pd.getlWMissTmMedTs()) < 0 ? -1
                        : pd.getServTimePercent(pd.getlWMissTmMedTs()) * 100 + .5)); // pctWriteMissTimeMed
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlWMissTmLgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlWMissTmLgTs()) * 100 + .5)); // pctWriteMissTimeLarge
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlWMissTmHgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlWMissTmHgTs()) * 100 + .5)); // pctWriteMissTimeHuge

        // SSD specific stats
        dbPSt.setLong(i++, (bSSD) ? pd.getTotalSsdHits() : -1);// numSSDHits
        // Unlike the blocks above, the SSD columns test the raw counter for a negative value
        // before it is converted. A missing counter gives -1 even when bSSD is true. A counter of
        // zero or more is always converted, even when bSSD is false.
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitIOSmTs() < 0) ? -1 : pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100 + .5));// pctSsdReadHitIoSmall
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitIOMedTs() < 0) ? -1 : pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100 + .5));// pctSsdReadHitIoMed
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitIOLgTs() < 0) ? -1 : pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100 + .5));// pctSsdReadHitIoLarge
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitIOHgTs() < 0) ? -1 : pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100 + .5));// pctSsdReadHitIoHuge

        // The SSD KB columns use getBlkPercent. Like the SSD I/O columns, they skip the conversion
        // only when the counter itself is negative.
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitKbSmTs() < 0) ? -1 : pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100 + .5));// pctSsdReadHitKbSmall
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitKbMedTs() < 0) ? -1 : pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100 + .5));// pctSsdReadHitKbMed
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitKbLgTs() < 0) ? -1 : pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100 + .5));// pctSsdReadHitKbLarge
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitKbHgTs() < 0) ? -1 : pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100 + .5));// pctSsdReadHitKbHuge

        // The SSD time columns use getServTimePercent. They follow the same counter-based negative
        // check as the other SSD columns.
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitTmSmTs() < 0) ? -1 : pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100 + .5));// pctSsdReadHitTmSmall
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitTmMedTs() < 0) ? -1 : pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100 + .5));// pctSsdReadHitTmMed
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitTmLgTs() < 0) ? -1 : pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100 + .5));// pctSsdReadHitTmLarge
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitTmHgTs() < 0) ? -1 : pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100 + .5));// pctSsdReadHitTmHuge

        // CPU utilisation is the last parameter and is stored in hundredths like the percentages.
        // For example, 45.678 becomes 4567.8 + 0.5 = 4568.3, which truncates to 4568. A negative
        // reading is stored as -1.
        dbPSt.setShort(i++, (short) ((pd.getCpuUtil() < 0) ? -1 : pd.getCpuUtil() * 100 + .5));
    }

}
