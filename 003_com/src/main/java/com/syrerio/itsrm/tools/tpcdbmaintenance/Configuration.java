package com.syrerio.itsrm.tools.tpcdbmaintenance;

/**
 * The options of a repository maintenance run: which REORGCHK formulas (F1 to F8) call for a
 * reorganization, whether every table is reorganized, and the table sizes outside of which no
 * table is reorganized (-1: no limit).
 */
class Configuration {

    /**
     * All formulas start off.
     */
    private boolean f1;
    private boolean f2;
    private boolean f3;
    private boolean f4;
    private boolean f5;
    private boolean f6;
    private boolean f7;
    private boolean f8;
    /**
     * Off by default.
     */
    private boolean forceReorg;
    /**
     * -1 means no upper bound on table size.
     */
    private int maxReorgTableSize = -1;
    /**
     * -1 means no lower bound on table size.
     */
    private int minReorgTableSize = -1;

    boolean isF1() {
        return f1;
    }

    void setF1(boolean f1) {
        this.f1 = f1;
    }

    boolean isF2() {
        return f2;
    }

    void setF2(boolean f2) {
        this.f2 = f2;
    }

    boolean isF3() {
        return f3;
    }

    void setF3(boolean f3) {
        this.f3 = f3;
    }

    boolean isF4() {
        return f4;
    }

    void setF4(boolean f4) {
        this.f4 = f4;
    }

    boolean isF5() {
        return f5;
    }

    void setF5(boolean f5) {
        this.f5 = f5;
    }

    boolean isF6() {
        return f6;
    }

    void setF6(boolean f6) {
        this.f6 = f6;
    }

    boolean isF7() {
        return f7;
    }

    void setF7(boolean f7) {
        this.f7 = f7;
    }

    boolean isF8() {
        return f8;
    }

    void setF8(boolean f8) {
        this.f8 = f8;
    }

    boolean isForceReorg() {
        return forceReorg;
    }

    void setForceReorg(boolean forceReorg) {
        this.forceReorg = forceReorg;
    }

    int getMaxReorgTableSize() {
        return maxReorgTableSize;
    }

    void setMaxReorgTableSize(int maxReorgTableSize) {
        this.maxReorgTableSize = maxReorgTableSize;
    }

    int getMinReorgTableSize() {
        return minReorgTableSize;
    }

    void setMinReorgTableSize(int minReorgTableSize) {
        this.minReorgTableSize = minReorgTableSize;
    }
}
