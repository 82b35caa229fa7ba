package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * Represents a Constraint Profile object.
 */
public class Constraint
 extends Profile
{
    // Saves information about the constraint alert (or "null" if none is specified).
    public AlertDefinition constraintAlert;

    // Provide references to the lists of filesystems/filesystem-groups/computers/computer-groups referenced by the constraint.
    public NameList filesystems;
    public NameList fsGroups;
    public NameList computers;
    public NameList computerGroups;

    // Indicates whether or not the constraint applies to all filesystems.
    public boolean allFilesystems;

    static final long serialVersionUID = -877974777083302161L;

    /**
     * Redefine the clone method to allow for deep copies of Constraint objects (instead of shallow copies).
     */
    @Override
    public Object clone() {
        // super.clone gives a shallow copy. The alert, the backup action and the name lists are
        // replaced below so the copy does not share them with this object.
        Constraint other = (Constraint)super.clone();

        if (constraintAlert != null) {
            other.constraintAlert = (AlertDefinition)constraintAlert.clone();
        }

        // The backup action is reached through definition, so a clone that shares definition with
        // the original would also share this replacement.
        if (definition.sdBackupAction != null) {
            other.definition.sdBackupAction = (BackupAction)definition.sdBackupAction.clone();
        }

        other.filesystems = NameList.cloneNameList(filesystems);
        other.fsGroups = NameList.cloneNameList(fsGroups);
        other.computers = NameList.cloneNameList(computers);
        other.computerGroups = NameList.cloneNameList(computerGroups);

        other.allFilesystems = allFilesystems;

        return other;
    }

    /**
     * Compares this object to another object for equality. False is returned if the
     * profile comparison of the superclass fails.
     * @param pOther - The other object to test.
     * @return true if the specified constraint is equal to this constraint, false otherwise.
     */
    @Override
    public boolean equals(Object pOther) {
        boolean backupActionsAreEqual;
    	
    	if (!super.equals(pOther)) {
            return false;
        }

    	// The cast relies on super.equals having returned false for anything that is not a
    	// Constraint.
    	Constraint other = (Constraint)pOther;
    	BackupAction backup = definition.sdBackupAction;
    	BackupAction otherBackup = other.definition.sdBackupAction;
    	
    	// Two backup actions are equal if:
    	//	1. this action is set, other action is set, and they're equal OR
    	//	2. this action is not set and other action is not set.
    	backupActionsAreEqual = (definition.sdHasBackupAction && other.definition.sdHasBackupAction
				&& backup != null && otherBackup != null && backup.equals(otherBackup))
				|| (!definition.sdHasBackupAction && !other.definition.sdHasBackupAction);
    	
        return AlertDefinition.alertDefsEqual(constraintAlert, other.constraintAlert)
         && NameList.nameListsEqual(filesystems, other.filesystems)
         && NameList.nameListsEqual(fsGroups, other.fsGroups)
         && NameList.nameListsEqual(computers, other.computers)
         && NameList.nameListsEqual(computerGroups, other.computerGroups)
         && (allFilesystems == other.allFilesystems)
         && backupActionsAreEqual;
    }

    /**
     * Determines whether or not this constraint references any filesystems, filesystem groups,
     * computers or computer groups.
     * @return True if the constraint references none of them; otherwise, returns false.
     */
    public boolean isEmpty() {
    	boolean result;

    	// Only null lists count as empty. A list that exists but holds no names makes the
    	// constraint non-empty.
    	result = (filesystems == null) && (fsGroups == null) && (computers == null) && (computerGroups == null) && !allFilesystems;

    	return result;
    }
}
