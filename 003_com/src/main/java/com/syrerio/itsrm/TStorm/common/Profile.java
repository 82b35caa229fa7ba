/*
 * Holds a statistical profile definition on top of the CreateHeader fields and gives it a
 * deep-enough clone and a field-by-field equality. clone builds a fresh CuStatDef and copies the
 * plain fields, and copies the HSM scoring details only when sdHSMScoring is above zero. equals
 * first defers to the superclass, then compares the definition fields and hands the HSM part to
 * checkHSMScoring, which uses the same above-zero gate. Both methods read definition directly, so
 * it must be set on every profile they touch.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.CreateHeader;

import java.util.Arrays;

/**
 * The class storing statistical profile definition
 * 
 */

public class Profile extends CreateHeader {

    /**
     * Copyright notice.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Examplecorp\n"
            + "5698-SRM\n"
            + "(C)Copyright Examplecorp Corp. 2000, 2002, 2004 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";
    /**
     * Class version ID for serialization
     */
    static final long serialVersionUID = -990883345494659670L;

    /**
     * statistical profile definition
     */
    public CuStatDef definition;

    /**
     * Clones this object
     * @return clone of this object
     */
    @Override
    public Object clone() {
        // A new CuStatDef is built rather than reusing the reference from super.clone, so edits to
        // the clone's definition never reach the original's.
        final Profile mProfile = (Profile) super.clone();
        final CuStatDef mNewDef = new CuStatDef();
        mProfile.definition = mNewDef;
        CuStatDef mDef = this.definition;
        // The fields copied here are assigned directly; the next lines copy only the scoring
        // arrays and rules element by element.
        mNewDef.sdType = mDef.sdType;
        mNewDef.sdSizeDistribution = mDef.sdSizeDistribution;
        mNewDef.sdLargestDirectories = mDef.sdLargestDirectories;
        mNewDef.sdLargestFiles = mDef.sdLargestFiles;
        mNewDef.sdLeastAccessed = mDef.sdLeastAccessed;
        mNewDef.sdOldestNotBackedUp = mDef.sdOldestNotBackedUp;
        mNewDef.sdLargestOrphans = mDef.sdLargestOrphans;
        mNewDef.sdOldestOrphans = mDef.sdOldestOrphans;
        mNewDef.sdSummary = mDef.sdSummary;
        mNewDef.sdGroupByOwner = mDef.sdGroupByOwner;
        mNewDef.sdGroupByGroup = mDef.sdGroupByGroup;
        mNewDef.sdGroupByAccess = mDef.sdGroupByAccess;
        mNewDef.sdGroupByMod = mDef.sdGroupByMod;
        mNewDef.sdGroupByCreation = mDef.sdGroupByCreation;
        mNewDef.sdGroupByBackup = mDef.sdGroupByBackup;
        mNewDef.sdLargestFileTypes = mDef.sdLargestFileTypes;
        mNewDef.sdWinOnlyFileType = mDef.sdWinOnlyFileType;
        mNewDef.sdDailyRetention = mDef.sdDailyRetention;
        mNewDef.sdWeeklyRetention = mDef.sdWeeklyRetention;
        mNewDef.sdMonthlyRetention = mDef.sdMonthlyRetention;
        mNewDef.sdHasBackupAction = mDef.sdHasBackupAction;

        // The scoring value itself is always copied, but its details only when it is positive;
        // with a value of 0, the details are left as a new CuStatDef sets them, matching how
        // checkHSMScoring ignores them in that case.
        mNewDef.sdHSMScoring = mDef.sdHSMScoring;
        if (mDef.sdHSMScoring > 0) {
            mNewDef.sdMinAge = mDef.sdMinAge;
            mNewDef.sdMinSize = mDef.sdMinSize;
            mNewDef.sdAgeFactor = mDef.sdAgeFactor;
            mNewDef.sdSizeFactor = mDef.sdSizeFactor;
            mNewDef.sdCandidatesToCollect = mDef.sdCandidatesToCollect;
            // The age and size score arrays are given fresh arrays so the two definitions never
            // share them; both arrays must be non-null whenever scoring is positive.
            mNewDef.sdAgeScores = new short[mDef.sdAgeScores.length];
            for (short i = 0; i < mDef.sdAgeScores.length; i++) {
                mNewDef.sdAgeScores[i] = mDef.sdAgeScores[i];
            }
            mNewDef.sdSizeScores = new short[mDef.sdSizeScores.length];
            for (short i = 0; i < mDef.sdSizeScores.length; i++) {
                mNewDef.sdSizeScores[i] = mDef.sdSizeScores[i];
            }
            // A null rule array is skipped; otherwise each rule is cloned, so a rule edited in the
            // clone leaves the original's rule unchanged.
            if (mDef.sdFileScoreRules != null) {
                mNewDef.sdFileScoreRules =
                    new FileScoreRule[mDef.sdFileScoreRules.length];
                for (short i = 0; i < mDef.sdFileScoreRules.length; i++) {
                    mNewDef.sdFileScoreRules[i] =
                        (FileScoreRule) mDef.sdFileScoreRules[i].clone();
                }
            }
        }
        // Only the array reference is copied here, so the original and the clone share the same
        // where-clause elements.
        mNewDef.sdWhereClause = mDef.sdWhereClause;
        return mProfile;
    }

    /**
     * Compares this object and the passed object for equality
     * @param pOther the object to be compared
     * @return true if equal
     */
    @Override
    public boolean  equals( final Object pOther ) {
        if ( !super.equals( pOther ) ) {
            return false;
        }
        final Profile mOtherProfile = (Profile) pOther;
        // The other profile's definition is read without a null check, so both profiles must carry
        // a definition.
        final CuStatDef mOther = mOtherProfile.definition;

        // sdType and sdHasBackupAction are not among the compared fields, so two profiles
        // differing only there count as equal.
        return mOther.sdSizeDistribution == definition.sdSizeDistribution
            && mOther.sdLargestDirectories == definition.sdLargestDirectories
            && mOther.sdLargestFiles == definition.sdLargestFiles
            && mOther.sdLeastAccessed == definition.sdLeastAccessed
            && mOther.sdOldestNotBackedUp == definition.sdOldestNotBackedUp
            && mOther.sdLargestOrphans == definition.sdLargestOrphans
            && mOther.sdOldestOrphans == definition.sdOldestOrphans
            && mOther.sdSummary == definition.sdSummary
            && mOther.sdGroupByOwner == definition.sdGroupByOwner
            && mOther.sdGroupByGroup == definition.sdGroupByGroup
            && mOther.sdGroupByAccess == definition.sdGroupByAccess
            && mOther.sdGroupByMod == definition.sdGroupByMod
            && mOther.sdGroupByCreation == definition.sdGroupByCreation
            && mOther.sdGroupByBackup == definition.sdGroupByBackup
            && mOther.sdLargestFileTypes == definition.sdLargestFileTypes
            && mOther.sdWinOnlyFileType == definition.sdWinOnlyFileType
            && mOther.sdDailyRetention == definition.sdDailyRetention
            && mOther.sdWeeklyRetention == definition.sdWeeklyRetention
            && mOther.sdMonthlyRetention == definition.sdMonthlyRetention
            && checkHSMScoring( mOther, definition )
            && Arrays.equals( mOther.sdWhereClause, definition.sdWhereClause );
    }

    /**
     * Checks HSM scoring
     * @param pOther second definition
     * @param pDefinition first definition
     * @return true if the scoring is the same
     */
    private boolean checkHSMScoring( final CuStatDef pOther, final CuStatDef pDefinition ) {
        // Starts as true and is only ever cleared; the checks run to the end without an early
        // return, and any single mismatch makes the result false.
        boolean mEqual = true;

        // Differing scoring values decide the result at once; equal values of 0 or less skip every
        // detail check, so stale details never matter.
        if ( pOther.sdHSMScoring == pDefinition.sdHSMScoring ) {
            if ( pOther.sdHSMScoring > 0 ) {
                if ( pOther.sdMinAge != pDefinition.sdMinAge
                    || pOther.sdMinSize != pDefinition.sdMinSize
                    || pOther.sdAgeFactor != pDefinition.sdAgeFactor
                    || pOther.sdSizeFactor != pDefinition.sdSizeFactor
                    ||  pOther.sdCandidatesToCollect != pDefinition.sdCandidatesToCollect ) {
                   mEqual = false;
                }
                // Walks the positions of pOther's array and checks the same position in
                // pDefinition's; for example, scores {1,2} against {1,3} fail at index 1.
                for ( short i = 0; i < pOther.sdAgeScores.length; i++ ) {
                    if ( pOther.sdAgeScores[i] != pDefinition.sdAgeScores[i] ) {
                        mEqual = false;
                    }
                }
                for ( short i = 0; i < pOther.sdSizeScores.length; i++ ) {
                    if ( pOther.sdSizeScores[i] != pDefinition.sdSizeScores[i] ) {
                        mEqual = false;
                    }
                }
                // Two rule arrays are equal only with the same length and pairwise-equal rules;
                // for example, arrays of length 2 and 3 are unequal without checking any rule.
                if ( pOther.sdFileScoreRules != null && pDefinition.sdFileScoreRules != null ) {
                    if ( pOther.sdFileScoreRules.length == pDefinition.sdFileScoreRules.length ) {
                        for ( short i = 0; i < pOther.sdFileScoreRules.length; i++ ) {
                            if ( ! pOther.sdFileScoreRules[i].equals( pDefinition.sdFileScoreRules[i] ) ) {
                                mEqual = false;
                            }
                        }
                    } else {
                        mEqual = false;
                    }
                } else if ( pOther.sdFileScoreRules != null && pDefinition.sdFileScoreRules == null
                    || pOther.sdFileScoreRules == null && pDefinition.sdFileScoreRules != null ) {
                    mEqual = false;
                }
            }
        } else {
            mEqual = false;
        }
        return mEqual;
    }
}
