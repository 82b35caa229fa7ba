/*
 * Turns the comma-separated, one-attribute-per-line listing of a volume into a
 * VolumeConfiguration. It also builds the VolumeConfiguration values that a recommendation's
 * volume is expected to pass through, so that they can be matched against parsed ones. The parser
 * reads lines in order and routes each per-copy attribute by the most recent copy_id line and by
 * the copy already marked primary. The two recommendation builders read the same recommendation
 * fields to fill pool names and flags: mirroring, which copy moves, the source, target and
 * other-copy pools, the task, and the transform criteria. All methods are static and share no
 * state; main runs the parser and the map builder one after the other and prints matches.
 */
package com.ibm.tpc.optimization.modeling;

import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.optimization.modeling.entities.VolumeConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Class to help with building VolumeConfiguration objects.
 *
 */
public class VolumeConfigurationFactory {

    /**
     * Build a volume configuration from a lsvdisk output.
     * 
     * @param lsVdiskOutput - command and the output from executing the lsvdisk command
     * @return volume configuration
     */
    public static VolumeConfiguration buildVolumeConfiguration(String [] lsVdiskOutput) {
        // Works as one forward pass. Header lines set volume-wide fields, and once a copy_id line
        // is seen, later per-copy lines are routed by that id. The output must therefore list each
        // copy's attributes after its copy_id line and after its primary line.
        VolumeConfiguration volConfig = new VolumeConfiguration();
        // Keys are matched as lowercase prefixes starting at index 0, and each value is everything
        // after the key plus one character, the comma; e.g. 'capacity,2147483648' yields
        // 2147483648.
        String volumeIdKey = "id";
        String volumeNameKey = "name";
        String capacityKey = "capacity";
        String copyCountKey = "copy_count";
        String primaryCopyKey = "primary";
        // Because 'sync' is also a prefix of 'sync_rate', the sync_rate branch must stay ahead of
        // the sync branch in the if-chain, or 'sync_rate,100' would be read as a sync flag of
        // false.
        String synchronizedCopyKey = "sync";
        String syncRateKey = "sync_rate";
        String poolIdKey = "mdisk_grp_id";
        String poolNameKey = "mdisk_grp_name";
        // 'se_copy' and 'compressed_copy' also match the header's se_copy_count and
        // compressed_copy_count lines, but those arrive while copyId is still -1, so neither copy
        // slot is touched by them.
        String thinProvisionedKey = "se_copy";
        String compressedKey = "compressed_copy";
        String warnLevelKey = "warning";
        String realCapacityKey = "real_capacity";
        String autoExpandKey = "autoexpand";
        String grainSizeKey = "grainsize";
        String copyIdKey = "copy_id";

        // -1 marks 'not yet seen' for the copy count and for the current copy id.
        int copyCount = -1;
        byte copyId = -1;
        // Seeding the primary id with -1 keeps the later getPrimaryCopyId().byteValue() calls on a
        // non-null value. Since -1 matches neither copy 0 nor copy 1, attributes of a copy read
        // before any primary is known go to the secondary slot.
        volConfig.setPrimaryCopyId(Byte.valueOf((byte) -1));

        // Only element 1 is read; element 0 is ignored, and an array shorter than two throws
        // ArrayIndexOutOfBoundsException. StringTokenizer returns no empty tokens, so the blank
        // lines between copy blocks never reach the loop.
        StringTokenizer strTokenizer = new StringTokenizer(lsVdiskOutput[1], "\n");
        while (strTokenizer.hasMoreElements()) {
            String currentLine = (String)strTokenizer.nextElement();
            if (currentLine.toLowerCase().indexOf(volumeIdKey) == 0) {
                // This parse has no catch, so a non-numeric id throws NumberFormatException out of
                // the method, unlike the other numeric fields.
                volConfig.setVolumeId(new Integer(currentLine.substring(volumeIdKey.length() + 1)));
            } else if (currentLine.toLowerCase().indexOf(volumeNameKey) == 0) {
                volConfig.setVolumeName(currentLine.substring(volumeNameKey.length() + 1));
            } else if (currentLine.toLowerCase().indexOf(capacityKey) == 0) {
                // A value that does not parse as a long leaves the capacity untouched instead of
                // failing the whole parse.
                try {
                    volConfig.setCapacity(Long.valueOf(currentLine.substring(capacityKey.length() + 1)));
                } catch (NumberFormatException nfe) {
                    // Do Nothing
                }
            } else if (currentLine.toLowerCase().indexOf(syncRateKey) == 0) {
                try {
                    volConfig.setSyncRate(Short.valueOf(currentLine.substring(syncRateKey.length() + 1)));
                } catch (NumberFormatException nfe) {
                    // Do Nothing
                }
            } else if (currentLine.toLowerCase().indexOf(copyCountKey) == 0) {
                try {
                    // If parsing fails, copyCount keeps its previous value (-1 if none), and that
                    // value is still stored below.
                    copyCount = Integer.valueOf(currentLine.substring(copyCountKey.length() + 1));
                } catch (NumberFormatException nfe) {
                    // Do Nothing
                }
                volConfig.setCopyCount(copyCount);
            } else if (currentLine.toLowerCase().indexOf(copyIdKey) == 0) {
                try {
                    // Starts a new copy block, and every per-copy branch below reads this id. A
                    // failed parse keeps the previous id, so the block's attributes are routed as
                    // if they belonged to the earlier copy.
                    copyId = Byte.valueOf(currentLine.substring(copyIdKey.length() + 1));
                } catch (NumberFormatException nfe) {
                    // Do Nothing
                }
            } else if (currentLine.toLowerCase().indexOf(primaryCopyKey) == 0) {
                // Only 'yes' records the primary, and only after a copy_id has been read;
                // 'primary,no' leaves the earlier choice in place. In main's sample, copy 0 says
                // yes, so the primary id becomes 0, and copy 1's later 'primary,no' keeps it at 0.
                String primaryCopyValue = currentLine.substring(primaryCopyKey.length() + 1);
                if ("yes".equalsIgnoreCase(primaryCopyValue)) {
                    if (copyId != -1) {
                        volConfig.setPrimaryCopyId(Byte.valueOf(copyId));
                    }
                }
            } else if (currentLine.toLowerCase().indexOf(synchronizedCopyKey) == 0) {
                String synchronizedCopyValue = currentLine.substring(synchronizedCopyKey.length() + 1);
                // Each sync line overwrites the flag, so with two copies the result reflects the
                // last copy listed.
                volConfig.setInSync("yes".equalsIgnoreCase(synchronizedCopyValue));
            } else if (currentLine.toLowerCase().indexOf(poolIdKey) == 0) {

                Integer poolIdValue = null;
                try {
                    // The header's 'mdisk_grp_id,many' fails to parse here, but copyId is still -1
                    // at that point, so the resulting null is dropped.
                    poolIdValue = Integer.valueOf(currentLine.substring(poolIdKey.length() + 1));
                } catch (NumberFormatException nfe) {
                    // Do nothing
                }

                // Slot rule shared by every per-copy branch: the value goes to the primary slot
                // when the current copy id equals the recorded primary id, otherwise to the
                // secondary slot, and ids other than 0 and 1 are ignored. In main, copy 0 is
                // primary, so 'mdisk_grp_id,7' sets the primary pool id to 7, and copy 1's
                // 'mdisk_grp_id,3' sets the secondary pool id to 3.
                if (copyId == (byte) 0) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 0) {
                        volConfig.setPrimaryCopyPoolId(poolIdValue);
                    } else {
                        volConfig.setSecondaryCopyPoolId(poolIdValue);
                    }
                } else if (copyId == (byte) 1) {
                    // Mirroring is flagged only from a pool id line under copy 1, so the flag
                    // depends on copy 1's block containing an mdisk_grp_id line.
                    volConfig.setMirrored(true);
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 1) {
                        volConfig.setPrimaryCopyPoolId(poolIdValue);
                    } else {
                        volConfig.setSecondaryCopyPoolId(poolIdValue);
                    }
                }
            } else if (currentLine.toLowerCase().indexOf(poolNameKey) == 0) {
                // Names are stored as raw text with no parsing; in main, copy 0 gives
                // 'OpenStack_Pool' as the primary pool name and copy 1 gives 'OPT_ONLY_DS4K' as
                // the secondary.
                String poolNameValue = currentLine.substring(poolNameKey.length() + 1);
                if (copyId == (byte) 0) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 0) {
                        volConfig.setPrimaryCopyPoolName(poolNameValue);
                    } else {
                        volConfig.setSecondaryCopyPoolName(poolNameValue);
                    }
                } else if (copyId == (byte) 1) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 1) {
                        volConfig.setPrimaryCopyPoolName(poolNameValue);
                    } else {
                        volConfig.setSecondaryCopyPoolName(poolNameValue);
                    }
                }
            } else if (currentLine.toLowerCase().indexOf(thinProvisionedKey) == 0) {
                // True only for 'yes', case-insensitively; any other text, including an empty
                // value, gives false.
                String thinProvisionedValue = currentLine.substring(thinProvisionedKey.length() + 1);
                if (copyId == (byte) 0) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 0) {
                        volConfig.setPrimaryCopyThinProvisioned("yes".equalsIgnoreCase(thinProvisionedValue));
                    } else {
                        volConfig.setSecondaryCopyThinProvisioned("yes".equalsIgnoreCase(thinProvisionedValue));
                    }
                } else if (copyId == (byte) 1) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 1) {
                        volConfig.setPrimaryCopyThinProvisioned("yes".equalsIgnoreCase(thinProvisionedValue));
                    } else {
                        volConfig.setSecondaryCopyThinProvisioned("yes".equalsIgnoreCase(thinProvisionedValue));
                    }
                }
            } else if (currentLine.toLowerCase().indexOf(compressedKey) == 0) {
                String compressedKeyValue = currentLine.substring(compressedKey.length() + 1);
                if (copyId == (byte) 0) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 0) {
                        volConfig.setPrimaryCopyCompressed("yes".equalsIgnoreCase(compressedKeyValue));
                    } else {
                        volConfig.setSecondaryCopyCompressed("yes".equalsIgnoreCase(compressedKeyValue));
                    }
                } else if (copyId == (byte) 1) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 1) {
                        volConfig.setPrimaryCopyCompressed("yes".equalsIgnoreCase(compressedKeyValue));
                    } else {
                        volConfig.setSecondaryCopyCompressed("yes".equalsIgnoreCase(compressedKeyValue));
                    }
                }
            } else if (currentLine.toLowerCase().indexOf(autoExpandKey) == 0) {
                // Auto-expand uses 'on' rather than 'yes' as its true value, so copy 1's blank
                // 'autoexpand,' in main yields false for the secondary slot.
                String autoExpandValue = currentLine.substring(autoExpandKey.length() + 1);
                if (copyId == (byte) 0) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 0) {
                        volConfig.setPrimaryCopyAutoExpand("on".equalsIgnoreCase(autoExpandValue));
                    } else {
                        volConfig.setSecondaryCopyAutoExpand("on".equalsIgnoreCase(autoExpandValue));
                    }
                } else if (copyId == (byte) 1) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 1) {
                        volConfig.setPrimaryCopyAutoExpand("on".equalsIgnoreCase(autoExpandValue));
                    } else {
                        volConfig.setSecondaryCopyAutoExpand("on".equalsIgnoreCase(autoExpandValue));
                    }
                }
            } else if (currentLine.toLowerCase().indexOf(warnLevelKey) == 0) {

                Short warnLevelValue = null;
                try {
                    // A blank value, such as copy 1's 'warning,' in main, fails to parse and
                    // stores null in that copy's slot.
                    warnLevelValue = Short.valueOf(currentLine.substring(warnLevelKey.length() + 1));
                } catch (NumberFormatException nfe) {
                    // do nothing
                }

                if (copyId == (byte) 0) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 0) {
                        volConfig.setPrimaryCopyWarnLevel(warnLevelValue);
                    } else {
                        volConfig.setSecondaryCopyWarnLevel(warnLevelValue);
                    }
                } else if (copyId == (byte) 1) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 1) {
                        volConfig.setPrimaryCopyWarnLevel(warnLevelValue);
                    } else {
                        volConfig.setSecondaryCopyWarnLevel(warnLevelValue);
                    }
                }
            } else if (currentLine.toLowerCase().indexOf(realCapacityKey) == 0) {

                Long capacityValue = null;
                try {
                    // Only real_capacity is taken per copy; used_capacity and free_capacity match
                    // no key and are skipped. The volume-wide 'capacity' branch never sees this
                    // line because its prefix test starts at index 0.
                    capacityValue = Long.valueOf(currentLine.substring(realCapacityKey.length() + 1));
                } catch (NumberFormatException nfe) {
                    // Do Nothing
                }

                if (copyId == (byte) 0) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 0) {
                        volConfig.setPrimaryCopyCapacity(capacityValue);
                    } else {
                        volConfig.setSecondaryCopyCapacity(capacityValue);
                    }
                } else if (copyId == (byte) 1) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 1) {
                        volConfig.setPrimaryCopyCapacity(capacityValue);
                    } else {
                        volConfig.setSecondaryCopyCapacity(capacityValue);
                    }
                }
            } else if (currentLine.toLowerCase().indexOf(grainSizeKey) == 0) {

                Short grainSizeValue = null;
                try {
                    // Parsed as a short; in main, copy 0 gives 256 and copy 1's blank value gives
                    // null.
                    grainSizeValue = Short.valueOf(currentLine.substring(grainSizeKey.length() + 1));
                } catch (NumberFormatException nfe) {
                    // Do Nothing
                }

                if (copyId == (byte) 0) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 0) {
                        volConfig.setPrimaryCopyGrainSize(grainSizeValue);
                    } else {
                        volConfig.setSecondaryCopyGrainSize(grainSizeValue);
                    }
                } else if (copyId == (byte) 1) {
                    if (volConfig.getPrimaryCopyId().byteValue() == (byte) 1) {
                        volConfig.setPrimaryCopyGrainSize(grainSizeValue);
                    } else {
                        volConfig.setSecondaryCopyGrainSize(grainSizeValue);
                    }
                }
            }
        }

        // Clean up
        if ((volConfig.getPrimaryCopyId() != null) && (volConfig.getPrimaryCopyId().byteValue() == (byte) -1)) {
            // Reached only when no copy_id line was ever followed by 'primary,yes', since only
            // that path replaces the -1 seed; the primary pool id is then cleared to null.
            volConfig.setPrimaryCopyPoolId(null);
        }

        return volConfig;
    }

    /**
     * Generates the volume configurations the volume of a recommendation goes through while it is pending or
     * being migrated, each mapped to the recommendation state it stands for.
     * 
     * @param recommData - recommendation for which the configurations are built
     * @return a one to one map between a volume configuration and a recommendation state
     */
    public static HashMap<VolumeConfiguration, Integer> buildVolumeConfigToRecommendationState(
            VirtualizerExecutableRecommendationData recommData) {
        // Keys are VolumeConfiguration objects, so stores and lookups depend on that class's
        // equals and hashCode. Every configuration is fully filled in before the puts at the end,
        // so none changes after it is stored.
        HashMap<VolumeConfiguration, Integer> volConfigToStateMap = new HashMap<VolumeConfiguration, Integer>();
        // td may be null, and every transform branch checks it. Putting the 'TRANSFORM' literal
        // first keeps a null task from throwing.
        TransformData td = recommData.getTransformCriteria();

        // All five start from the volume name alone, and only the pool names and flags set below
        // distinguish them.
        VolumeConfiguration volConfigPending = new VolumeConfiguration(recommData.getVolume_name());
        VolumeConfiguration volConfigRemoved = new VolumeConfiguration(recommData.getVolume_name());
        VolumeConfiguration volConfigAdded = new VolumeConfiguration(recommData.getVolume_name());
        VolumeConfiguration volConfigSynchronized = new VolumeConfiguration(recommData.getVolume_name());
        VolumeConfiguration volConfigSuccess = new VolumeConfiguration(recommData.getVolume_name());

        if (recommData.isMirrored()) {
            // For a mirrored volume the pending state holds both copies. When isCopyPrimary is
            // true, the moving copy on the source pool is primary; otherwise the other copy is
            // primary.
            volConfigPending.setPrimaryCopyPoolName(recommData.isCopyPrimary() ? recommData.getSourcePoolName()
                    : recommData.getOtherCopySrcPoolName());
            volConfigPending.setSecondaryCopyPoolName(recommData.isCopyPrimary() ? recommData.getOtherCopySrcPoolName()
                    : recommData.getSourcePoolName());

            // The removed state holds only the copy that stays, on the other copy's source pool,
            // as an unmirrored volume.
            if (recommData.isCopyPrimary()) {
                volConfigRemoved.setPrimaryCopyPoolName(recommData.getOtherCopySrcPoolName());
            } else {
                volConfigRemoved.setPrimaryCopyPoolName(recommData.getOtherCopySrcPoolName());
            }

            volConfigRemoved.setMirrored(false);

            // Added and synchronized both keep the remaining copy as primary and place the new
            // copy on the target pool as secondary. For a TRANSFORM task, the new copy's
            // compression and thin-provisioning flags are set to the negation of the requested
            // transform values.
            volConfigAdded.setSecondaryCopyPoolName(recommData.getTargetPoolName());
            if (("TRANSFORM".equalsIgnoreCase(recommData.getTask())) && (td != null)) {
                volConfigAdded.setSecondaryCopyCompressed(!td.isCompressionOn());
                volConfigAdded.setSecondaryCopyThinProvisioned(!td.isThinProvisioningOn());
            }
            volConfigAdded.setPrimaryCopyPoolName(recommData.getOtherCopySrcPoolName());

            volConfigSynchronized.setSecondaryCopyPoolName(recommData.getTargetPoolName());
            if (("TRANSFORM".equalsIgnoreCase(recommData.getTask())) && (td != null)) {
                volConfigSynchronized.setSecondaryCopyCompressed(!td.isCompressionOn());
                volConfigSynchronized.setSecondaryCopyThinProvisioned(!td.isThinProvisioningOn());
            }
            volConfigSynchronized.setPrimaryCopyPoolName(recommData.getOtherCopySrcPoolName());

            // On success the volume is mirrored and in sync. With elevate-to-primary, the target
            // copy becomes primary and takes the transform flags as requested; otherwise it stays
            // secondary and the flags go to the secondary slot.
            volConfigSuccess.setMirrored(true);
            volConfigSuccess.setInSync(true);
            if (recommData.isElevateToPrimary()) {
                volConfigSuccess.setPrimaryCopyPoolName(recommData.getTargetPoolName());
                volConfigSuccess.setSecondaryCopyPoolName(recommData.getOtherCopySrcPoolName());
                if (("TRANSFORM".equalsIgnoreCase(recommData.getTask())) && (td != null)) {
                    volConfigSuccess.setPrimaryCopyCompressed(td.isCompressionOn());
                    volConfigSuccess.setPrimaryCopyThinProvisioned(td.isThinProvisioningOn());
                }
            } else {
                volConfigSuccess.setPrimaryCopyPoolName(recommData.getOtherCopySrcPoolName());
                volConfigSuccess.setSecondaryCopyPoolName(recommData.getTargetPoolName());
                if (("TRANSFORM".equalsIgnoreCase(recommData.getTask())) && (td != null)) {
                    volConfigSuccess.setSecondaryCopyCompressed(td.isCompressionOn());
                    volConfigSuccess.setSecondaryCopyThinProvisioned(td.isThinProvisioningOn());
                }
            }
        } else {
            // An unmirrored volume adds a target copy beside the source and ends with only the
            // target copy. There is therefore no removed state, and the source pool is primary in
            // pending, added and synchronized.
            volConfigPending.setPrimaryCopyPoolName(recommData.getSourcePoolName());

            volConfigAdded.setSecondaryCopyPoolName(recommData.getTargetPoolName());
            if (("TRANSFORM".equalsIgnoreCase(recommData.getTask())) && (td != null)) {
                volConfigAdded.setSecondaryCopyCompressed(!td.isCompressionOn());
                volConfigAdded.setSecondaryCopyThinProvisioned(!td.isThinProvisioningOn());
            }
            volConfigAdded.setPrimaryCopyPoolName(recommData.getSourcePoolName());

            volConfigSynchronized.setSecondaryCopyPoolName(recommData.getTargetPoolName());
            if (("TRANSFORM".equalsIgnoreCase(recommData.getTask())) && (td != null)) {
                volConfigSynchronized.setSecondaryCopyCompressed(!td.isCompressionOn());
                volConfigSynchronized.setSecondaryCopyThinProvisioned(!td.isThinProvisioningOn());
            }
            volConfigSynchronized.setPrimaryCopyPoolName(recommData.getSourcePoolName());

            // Success is unmirrored, with the target pool as the only, primary copy, carrying the
            // transform flags as requested.
            volConfigSuccess.setPrimaryCopyPoolName(recommData.getTargetPoolName());
            volConfigSuccess.setMirrored(false);
            if (("TRANSFORM".equalsIgnoreCase(recommData.getTask())) && (td != null)) {
                volConfigSuccess.setPrimaryCopyCompressed(td.isCompressionOn());
                volConfigSuccess.setPrimaryCopyThinProvisioned(td.isThinProvisioningOn());
            }
        }
        // Set for both branches: added is mirrored but not yet in sync, and synchronized is
        // mirrored and in sync.
        volConfigAdded.setMirrored(true);
        volConfigAdded.setInSync(false);

        volConfigSynchronized.setMirrored(true);
        volConfigSynchronized.setInSync(true);

        // States stored: 29 for pending, 17 for removed, 18 for added, 20 for synchronized and 1
        // for success. A mirrored volume with elevate gives 5 entries, a mirrored one without
        // elevate gives 4 (no synchronized), and an unmirrored one gives 4 (no removed). Those
        // counts hold only if no two configurations are equal, because an equal later key replaces
        // the earlier state.
        volConfigToStateMap.put(volConfigPending, Integer.valueOf(29));

        if (recommData.isMirrored()) {
            volConfigToStateMap.put(volConfigRemoved, Integer.valueOf(17));
        }
        volConfigToStateMap.put(volConfigAdded, Integer.valueOf(18));
        if ((!(recommData.isMirrored())) || (recommData.isElevateToPrimary())) {
            volConfigToStateMap.put(volConfigSynchronized, Integer.valueOf(20));
        }
        volConfigToStateMap.put(volConfigSuccess, Integer.valueOf(1));
        return volConfigToStateMap;
    }

    /**
     * Builds the volume configuration of a recommendation either in its pending or in its success state.
     * 
     * @param recommData - the recommendation for which we are to build its state
     * @param success - whether we need a success or in-progress state
     * @return a volume configuration either in success state or in in-progress state
     */
    public static VolumeConfiguration getPendingOrSuccessVolumeConfiguration(
            VirtualizerExecutableRecommendationData recommData, boolean success) {
        // Fills the same pool names and transform flags as the pending or success entry of
        // buildVolumeConfigToRecommendationState, without building the intermediate states.
        VolumeConfiguration volConfig = new VolumeConfiguration(recommData.getVolume_name());
        TransformData td = recommData.getTransformCriteria();

        // The in-progress configuration uses neither the target pool nor the transform criteria;
        // it describes the volume before any copy is added.
        if (!success) {
            if (recommData.isMirrored()) {
                volConfig.setPrimaryCopyPoolName(recommData.isCopyPrimary() ? recommData.getSourcePoolName()
                        : recommData.getOtherCopySrcPoolName());
                volConfig.setSecondaryCopyPoolName(recommData.isCopyPrimary() ? recommData.getOtherCopySrcPoolName()
                        : recommData.getSourcePoolName());
            } else {
                volConfig.setPrimaryCopyPoolName(recommData.getSourcePoolName());
            }
        } else {
            if (recommData.isMirrored()) {
                volConfig.setMirrored(true);

                if (recommData.isElevateToPrimary()) {
                    volConfig.setPrimaryCopyPoolName(recommData.getTargetPoolName());
                    volConfig.setSecondaryCopyPoolName(recommData.getOtherCopySrcPoolName());
                    // Here transform flags are applied as requested, not negated, and always to
                    // whichever slot holds the target pool.
                    if (("TRANSFORM".equalsIgnoreCase(recommData.getTask())) && (td != null)) {
                        volConfig.setPrimaryCopyCompressed(td.isCompressionOn());
                        volConfig.setPrimaryCopyThinProvisioned(td.isThinProvisioningOn());
                    }
                } else {
                    volConfig.setPrimaryCopyPoolName(recommData.getOtherCopySrcPoolName());
                    volConfig.setSecondaryCopyPoolName(recommData.getTargetPoolName());
                    if (("TRANSFORM").equalsIgnoreCase(recommData.getTask()) && (td != null)) {
                        volConfig.setSecondaryCopyCompressed(td.isCompressionOn());
                        volConfig.setSecondaryCopyThinProvisioned(td.isThinProvisioningOn());
                    }
                }
            } else {
                // Unmirrored success: the target pool is the sole primary copy, so source 'A' with
                // target 'B' gives primary pool 'B' with mirroring off.
                volConfig.setPrimaryCopyPoolName(recommData.getTargetPoolName());
                volConfig.setMirrored(false);
                if (("TRANSFORM".equalsIgnoreCase(recommData.getTask())) && (td != null)) {
                    volConfig.setPrimaryCopyCompressed(td.isCompressionOn());
                    volConfig.setPrimaryCopyThinProvisioned(td.isThinProvisioningOn());
                }
            }
        }
        return volConfig;
    }

    /**
     * Parses a sample two-copy listing and builds the state map for a mirrored recommendation
     * whose moving copy is primary and elevated. It then prints the state and configuration of
     * every map key equal to the parsed one.
     */
    public static void main(String[] args) {
        // Sample listing: copy 0 is primary on pool 7 'OpenStack_Pool', thin-provisioned,
        // auto-expand on, warning 80 and grain size 256. Copy 1 is secondary on pool 3
        // 'OPT_ONLY_DS4K', with blank auto-expand, warning and grain size values.
        String lsVdiskOutput1 = "id,94\n" + 
        		"name,papa_optim2\n" + 
        		"IO_group_id,0\n" + 
        		"IO_group_name,io_grp0\n" + 
        		"status,online\n" + 
        		"mdisk_grp_id,many\n" + 
        		"mdisk_grp_name,many\n" + 
        		"capacity,2147483648\n" + 
        		"type,many\n" + 
        		"formatted,no\n" + 
        		"mdisk_id,many\n" + 
        		"mdisk_name,many\n" + 
        		"FC_id,\n" + 
        		"FC_name,\n" + 
        		"RC_id,94\n" + 
        		"RC_name,rcrel17\n" + 
        		"vdisk_UID,6005076801850247D0000000000000B3\n" + 
        		"throttling,0\n" + 
        		"preferred_node_id,3\n" + 
        		"fast_write_state,not_empty\n" + 
        		"cache,readwrite\n" + 
        		"udid,\n" + 
        		"fc_map_count,0\n" + 
        		"sync_rate,100\n" + 
        		"copy_count,2\n" + 
        		"se_copy_count,1\n" + 
        		"filesystem,\n" + 
        		"mirror_write_priority,latency\n" + 
        		"RC_change,no\n" + 
        		"compressed_copy_count,0\n" + 
        		"access_IO_group_count,1\n" + 
        		"\n" + 
        		"copy_id,0\n" + 
        		"status,online\n" + 
        		"sync,yes\n" + 
        		"primary,yes\n" + 
        		"mdisk_grp_id,7\n" + 
        		"mdisk_grp_name,OpenStack_Pool\n" + 
        		"type,striped\n" + 
        		"mdisk_id,\n" + 
        		"mdisk_name,\n" + 
        		"fast_write_state,empty\n" + 
        		"used_capacity,2148794368\n" + 
        		"real_capacity,2164785152\n" + 
        		"free_capacity,15990784\n" + 
        		"overallocation,99\n" + 
        		"autoexpand,on\n" + 
        		"warning,80\n" + 
        		"grainsize,256\n" + 
        		"se_copy,yes\n" + 
        		"easy_tier,on\n" + 
        		"easy_tier_status,inactive\n" + 
        		"tier,generic_ssd\n" + 
        		"tier_capacity,0\n" + 
        		"tier,generic_hdd\n" + 
        		"tier_capacity,2164785152\n" + 
        		"compressed_copy,no\n" + 
        		"uncompressed_used_capacity,2148794368\n" + 
        		"\n" + 
        		"copy_id,1\n" + 
        		"status,online\n" + 
        		"sync,yes\n" + 
        		"primary,no\n" + 
        		"mdisk_grp_id,3\n" + 
        		"mdisk_grp_name,OPT_ONLY_DS4K\n" + 
        		"type,striped\n" + 
        		"mdisk_id,\n" + 
        		"mdisk_name,\n" + 
        		"fast_write_state,empty\n" + 
        		"used_capacity,2147483648\n" + 
        		"real_capacity,2147483648\n" + 
        		"free_capacity,0\n" + 
        		"overallocation,100\n" + 
        		"autoexpand,\n" + 
        		"warning,\n" + 
        		"grainsize,\n" + 
        		"se_copy,no\n" + 
        		"easy_tier,on\n" + 
        		"easy_tier_status,inactive\n" + 
        		"tier,generic_ssd\n" + 
        		"tier_capacity,0\n" + 
        		"tier,generic_hdd\n" + 
        		"tier_capacity,2147483648\n" + 
        		"compressed_copy,no\n" + 
        		"uncompressed_used_capacity,2147483648\n" + 
        		"\n";
        
        // Element 0 is left empty because the parser reads only element 1.
        String []lsVdiskOutput = new String[] {"", lsVdiskOutput1};
        VolumeConfiguration volConfigToCompare =  buildVolumeConfiguration(lsVdiskOutput);
        
        // With mirrored, copy-primary and elevate set, the success entry gets 'OpenStack_Pool' as
        // primary and 'OPT_ONLY_DS4K' as secondary, the same pool names the parsed listing yields.
        VirtualizerExecutableRecommendationData recData = new VirtualizerExecutableRecommendationData();
        recData.setMirrored(true);
        recData.setCopyPrimary(true);
        recData.setElevateToPrimary(true);
        recData.setVolume_name("papa_optim2");
        recData.setSourcePoolName("empty_pool");
        recData.setTargetPoolName("OpenStack_Pool");
        recData.setOtherCopySrcPoolName("OPT_ONLY_DS4K");
        TransformData td = new TransformData();
        td.setCompressionOn(true);
        td.setThinProvisioningOn(true);
        recData.setTransformCriteria(td);
        
        Map<VolumeConfiguration, Integer> volConfigToState = buildVolumeConfigToRecommendationState(recData);
        
        // HashMap iteration order is unspecified, so if several keys match, their print order is
        // not fixed.
        for (VolumeConfiguration vc : volConfigToState.keySet()) {
            int currentState = volConfigToState.get(vc);
            // Whether anything prints depends entirely on how VolumeConfiguration.equals compares
            // the fully parsed configuration with the sparsely filled built ones.
            if (volConfigToCompare.equals(vc)) {
            System.out.println(currentState);
            System.out.println(vc);
            
            }
        }
        
    }
}
