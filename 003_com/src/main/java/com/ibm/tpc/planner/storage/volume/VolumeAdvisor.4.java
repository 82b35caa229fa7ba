package com.ibm.tpc.planner.storage.volume;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.thinprovisioning.DS8KThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.planner.thinprovisioning.XIVThinProvisioningArgs;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class VolumeAdvisor {

    private static final String className = VolumeAdvisor.class.getName();
    private static ILogger traceLogger;
    private static ILogger msgLogger;

    private static boolean msgLogging;
    private static boolean traceLogging;

    private static String logFileName;

    private StoragePlannerInputs inputs;

    private boolean useSpecifiedVolumeNames = false;

    private int[] subsystemIDs;
    private double size;
    private int number; 

    private ThinProvisioningProfile tpProfile = null;
    private XIVThinProvisioningArgs xivTPArgs = null;
    private DS8KThinProvisioningArgs ds8kTPArgs = null;

    private OptimizerEntityMap iDb;
    private HashMap<Long, Boolean> unacceptableSubsystems;

    private HashMap<String, Integer> lssNumberOfVolumes;

    /**
     * Checks every requested volume size against each pool's supported range and rounds the size
     * up to the pool's divisor. Pools whose range cannot be read, or whose maximum is below the
     * smallest requested size, are marked unacceptable. Throws PlannerException when every
     * subsystem ends up with no usable pool.
     */
    private void sizeFilter() throws PlannerException {
        String methodName = "sizeFilter";
        if ( traceLogging ) {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }

        int unAcceptableSubsystems = 0;
        // Sentinel meaning "no positive pool minimum seen yet". It is replaced by 1 after the loop
        // when it is still set.
        double absoluteMin = 1000000000000D;
        double absoluteMax = 0;

        double[] distinctVolSizes = { size }; // By default, the size is just the size param.

        if ( useSpecifiedVolumeNames ) {
            // The HashSet drops duplicate capacities, so each distinct size is adjusted only once
            // per pool.
            HashSet<Double> volCapacities = new HashSet<Double>( PlannerDataUtil.getVolCapacityList( inputs.userDefinedVolumesAttrs ) );
            distinctVolSizes = new double[ volCapacities.size() ];

            int i = 0;
            for ( Double d : volCapacities ) {
                distinctVolSizes[ i++ ] = d.doubleValue();
            }

            // Ascending order makes distinctVolSizes[0] the smallest size. The too-big check
            // further down relies on this.
            Arrays.sort( distinctVolSizes );
        }

        for ( int i = 0; i < subsystemIDs.length; i++ ) {
            StorageController subsys = (StorageController)iDb.getEntityObject( new Long( subsystemIDs[i] ) );
            if ( ! isUnacceptable( subsys ) ) {
                List<StoragePool> pools = subsys.getStoragePools();
                int unAcceptablePools = 0;
                for ( int j = 0; j < pools.size(); j++ ) {
                    StoragePool sp = pools.get( j );
                    if ( sp == null || isUnacceptable( sp ) ) {
                        unAcceptablePools++;
                        continue;
                    }

                    String poolDMID = ExternalKeyConverter.frameKeyStoragePool(
                            sp.getTpcInstanceId(),
                            sp.getStorageController().getName(),
                            sp.getStorageController().getNameFormat() );

                    long minSize, maxSize, divisor;

                    // Supported size range of the pool: min, max and divisor, all in bytes.
                    long[] byteRange = getDefaultSupportedVolumeSizeRange( poolDMID );
                    minSize = byteRange[0];
                    maxSize = byteRange[1];
                    divisor = byteRange[2];

                    if ( traceLogging ) {
                        String info =
                            "Allowed Min size = " + minSize + " (bytes)." +
                            " Max size = " + maxSize + "(bytes)." +
                            " Divisor = " + divisor + "(bytes)" +
                            " for pool " + poolDMID + ".";
                        traceLogger.text( IRecordType.TYPE_INFO, className, methodName, info );
                    }

                    // A zero-based range means the device reports no range;
                    // for subsystem type 53 the requested sizes are taken as they are.
                    if ( minSize == 0L && maxSize == 0L && divisor == 1L ) {
                        String externalKey = sp.getStorageController().getName() + "+" + sp.getStorageController().getNameFormat();
                        if ( getSubsystemType( externalKey ) == 53 ) {
                            for ( double volSize : distinctVolSizes ) {
                                putAdjustedSize( volSize, sp, volSize ); // The adjusted size is the requested size.
                            }

                            // Skip checking "min" and "max".
                            continue;
                        }
                    }

                    // A negative bound rejects the pool before any size is stored for it.
                    if ( minSize < 0 || maxSize < 0 ) {
                        String reason = "Unable to get size range for pool " + poolDMID + ".";
                        markUnacceptableCreate( sp, reason );

                        if ( traceLogging ) {
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName, reason );
                        }
                        unAcceptablePools++;
                        continue;
                    }

                    // Bytes to MB. For example, 1073741824 bytes gives 1024.0 MB.
                    double minSizeMB = minSize / (1024.0 * 1024.0);
                    double maxSizeMB = maxSize / (1024.0 * 1024.0);

                    boolean unacceptablePoolDueToSize = false;

                    for ( double volSize : distinctVolSizes ) {
                        // The plan is based on the actual requested volume size.
                        double adjSize = volSize;

                        // Adjust max and min values if they are within range.
                        if ( subsys.getType().getDevType() == 7 ) {
                            // Snap to the pool limits when the requested size is within 0.2% of them.
                            if ( Math.abs( minSizeMB - adjSize ) / adjSize < 0.002 ) {
                                adjSize = minSizeMB;
                            }
                            if ( Math.abs( maxSizeMB - adjSize ) / adjSize < 0.002 ) {
                                adjSize = maxSizeMB;
                            }
                        }

                        // Calculate 2 sizes: one in mbs and one in units of bytes (for comparison with min/max values)
                        double requestedSizeInBytes = volSize * 1024 * 1024;
                        double sizeInBytes = adjSize * 1024 * 1024;

                        // A zero minimum is ignored, so the reported minimum is the smallest
                        // positive one.
                        if ( absoluteMin > minSizeMB && minSizeMB > 0 ) {
                            absoluteMin = minSizeMB; // In MB's (TPC Standard)
                        }
                        absoluteMax = absoluteMax < maxSizeMB ? maxSizeMB : absoluteMax;

                        // Too small: raise the size to the pool minimum. The divisor check is then
                        // skipped for this size.
                        if ( sizeInBytes < minSize ) {
                            sizeInBytes = minSize;
                            adjSize = sizeInBytes / (1024 * 1024);

                            if ( traceLogging && !unacceptablePoolDueToSize ) {
                                traceLogger.text( IRecordType.TYPE_WARNING, className, methodName,
                                    "Volume Planner has adjusted the requested volume size " + requestedSizeInBytes +
                                    " bytes for pool " + poolDMID + " to be " + sizeInBytes + " bytes. New size (MB): " + adjSize );
                            }
                        } else if ( ( sizeInBytes % divisor ) != 0 ) {
                            // Rounds up to the next multiple of divisor. Example: 1500 MB with a
                            // divisor of 1073741824 bytes gives floor(1572864000/1073741824) = 1,
                            // so the new size is 2 * 1073741824 bytes = 2048 MB.
                            long multipleOfBytes = (long)Math.floor( (adjSize * 1024 * 1024) / divisor );
                            if ( ( (double)(multipleOfBytes) * divisor ) < ( adjSize * 1024 * 1024 ) ) {
                                adjSize = ( ( (double)( multipleOfBytes ) + 1 ) * divisor ) / (1024 * 1024);

                                if ( traceLogging && !unacceptablePoolDueToSize ) {
                                    traceLogger.text( IRecordType.TYPE_WARNING, className, methodName,
                                        "Volume Planner has adjusted the requested volume size " + requestedSizeInBytes +
                                        " bytes for pool " + poolDMID + " to be a multiple of " + divisor +
                                        " bytes. New size (MB): " + adjSize );
                                }

                                // Lastly, update the in-bytes value--
                                sizeInBytes = adjSize * 1024 * 1024;
                            }
                        }

                        // Recorded even when the size turns out too big, so every distinct size
                        // has an adjusted value for this pool.
                        putAdjustedSize( volSize, sp, adjSize );

                        // Pools are not marked unacceptable for size when thin provisioning is requested
                        if ( sizeInBytes > maxSize && tpProfile == null ) {
                            String reason = "Size too big " + (adjSize) + " MB. Max should be " + (maxSizeMB) + " MB" +
                                " for pool " + poolDMID + ".";
                            if ( traceLogging && !unacceptablePoolDueToSize ) {
                                traceLogger.text( IRecordType.TYPE_INFO, className, methodName, reason );
                            }
                            // Only the smallest requested size can reject the pool. Since the
                            // sizes are sorted, this means every size exceeds the maximum. The
                            // flag also keeps later sizes from logging the same reason again.
                            if ( volSize == distinctVolSizes[0] ) {
                                if ( msgLogging ) {
                                    msgLogger.message( IRecordType.TYPE_INFO, className, methodName,
                                        "HWNLM0554I",
                                        new Object[] { Double.valueOf( adjSize ),
                                            Double.valueOf( minSizeMB ), poolDMID } );
                                }

                                unacceptablePoolDueToSize = true;
                                markUnacceptableCreate( sp, reason );
                                unAcceptablePools++;
                            }
                        }
                    }

                    if ( !unacceptablePoolDueToSize ) {
                        if ( traceLogging ) {
                            String info =
                                "Allowed Min size = " + (minSizeMB) + " (MBs)" +
                                " Max size = " + (maxSizeMB) + " (MBs)" +
                                " for pool " + poolDMID + ".";
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName, info );
                        }
                    }
                }
                // Counts a subsystem as failed only when none of its pools passed, including pools
                // rejected before this filter ran.
                if ( unAcceptablePools == pools.size() ) {
                    unAcceptableSubsystems++;
                }
            }
        }
        // No positive minimum was found, so 1 MB is reported instead of the sentinel.
        if ( absoluteMin == 1000000000000D ) {
            absoluteMin = 1;
        }
        // The failure is raised only when at least one pool reported a positive maximum.
        // Subsystems that were already unacceptable are not counted, so the exception can only
        // fire when every listed subsystem was checked here.
        if ( unAcceptableSubsystems == subsystemIDs.length && absoluteMax > 0 ) {
            String totalCapacityRequested = formatSizeValueTostring( size * number );
            String noOfVolumes = Integer.valueOf( number ).toString();
            String individualVolSize = formatSizeValueTostring( size );
            String minimumSize = formatSizeValueTostring( absoluteMin ); // MB can be directly passed to formatSize as it assumes MB as units.
            String maximumSize = formatSizeValueTostring( absoluteMax ); // MB can be directly passed to formatSize as it assumes MB as units.

            if ( useSpecifiedVolumeNames ) {
                // With user-defined volumes, the message shows the real total and the average per
                // volume instead of size * number.
                double totalRequested = 0;
                for ( Double requestedVolCap : PlannerDataUtil.getVolCapacityList( inputs.userDefinedVolumesAttrs ) ) {
                    totalRequested += requestedVolCap;
                }
                totalCapacityRequested = formatSizeValueTostring( totalRequested );
                individualVolSize = formatSizeValueTostring( totalRequested / number );
            }

            throw new PlannerException(
                "PLNMSG_PlanFailEnhancedInvalidSize",
                new String[] {
                    totalCapacityRequested,
                    noOfVolumes,
                    individualVolSize,
                    minimumSize,
                    maximumSize },
                null );
        }

        if ( traceLogging ) {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
    }

    // Returns the given size, in MB, as a formatted string in GB;
    // an empty string for null.
    private String formatSizeValueTostring( Double sizeValue ) {
        // Converts the size from MB to GB. Output follows the default locale's number format.
        String aStr = "";
        NumberFormat numFormat = NumberFormat.getNumberInstance();
        numFormat.setMinimumIntegerDigits( 1 );

        if ( sizeValue != null ) {
            // More fraction digits for smaller sizes.
            if ( (sizeValue / 1024) < 0.001 ) {
                numFormat.setMaximumFractionDigits( 4 );
            } else if ( (sizeValue / 1024) < 0.01 ) {
                numFormat.setMaximumFractionDigits( 3 );
            } else if ( (sizeValue / 1024) < 0.1 ) {
                numFormat.setMaximumFractionDigits( 2 );
            } else {
                numFormat.setMaximumFractionDigits( 1 );
            }

            aStr = numFormat.format( sizeValue / 1024 );
        }

        return aStr;
    }

    /**
     * Checks how many volumes each pool's LSS can still take after this plan's volumes are
     * subtracted. Only the device types handled below are checked. Throws PlannerException when no
     * checked pool has room left.
     */
    private void volumeNumberFilter() throws PlannerException {
        String methodName = "volumeNumberFilter";
        if ( traceLogging ) {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }
        String poolNames = "";
        String subsystemNames = "";

        //Checking number of possible volumes that can be created in LSS of that particular pool
        int unAcceptableSubsystems = 0;
        boolean firstPool = true;
        boolean firstSubsystem = true;
        // A subsystem that is skipped, already unacceptable, or whose LSS map fails is not counted
        // in unAcceptableSubsystems. The final exception therefore needs every subsystem to be
        // checked and to have all of its pools rejected.
        for ( int i = 0; i < subsystemIDs.length; i++ ) {
            StorageController subsys = (StorageController)iDb.getEntityObject( new Long( subsystemIDs[i] ) );
            if ( isUnacceptable( subsys ) ) {
                continue;
            }

            // Build the LSS volume map for the subsystem; other types are skipped.
            if ( subsys.getType().getDevType() == 1 ) {
                try {
                    createESSLssMap( subsys.getEntityId() );
                } catch ( Exception ex ) {
                    if ( traceLogger != null && traceLogger.isLogging() ) {
                        traceLogger.text( IRecordType.TYPE_ERROR, className, methodName, ex.getMessage() );
                    }
                    ex.printStackTrace();
                    // The subsystem is left out of the checks and of the name list.
                    continue;
                }
            } else if ( subsys.getType().getDevType() == 3 ) {
                createDSLssMap( subsys.getEntityId(), 1 );
            } else if ( subsys.getType().getDevType() == 2 ) {
                createDSLssMap( subsys.getEntityId(), 2 );
            } else {
                continue;
            }

            if ( firstSubsystem ) {
                subsystemNames = subsys.getDisplayName();
            } else {
                subsystemNames = subsystemNames + " , " + subsys.getDisplayName();
            }

            firstSubsystem = false;

            List<StoragePool> pools = subsys.getStoragePools();
            int unAcceptablePools = 0;

            for ( int j = 0; j < pools.size(); j++ ) {
                StoragePool currentPool = pools.get( j );
                if ( currentPool == null || isUnacceptable( currentPool ) ) {
                    unAcceptablePools++;
                    continue;
                }

                // The names list only covers pools still acceptable at this point; the exception
                // message uses it.
                if ( firstPool ) {
                    poolNames = currentPool.getName();
                } else {
                    poolNames = poolNames + " , " + currentPool.getName();
                }
                firstPool = false;

                String poolDMID = ExternalKeyConverter.frameKeyStoragePool(
                    currentPool.getTpcInstanceId(), 
                    currentPool.getStorageController().getName(), 
                    currentPool.getStorageController().getNameFormat() );

                // Set the subsystem logical subsystem identifier.
                if ( subsys.getType().getDevType() == 1 ) {
                    try {
                        currentPool.setSsLssId( getEssLss( subsys.getEntityId(), currentPool.getEntityId() ) );
                    } catch ( Exception ex ) {
                        if ( traceLogger != null && traceLogger.isLogging() ) {
                            traceLogger.text( IRecordType.TYPE_ERROR, className, methodName, ex.getMessage() );
                        }
                        ex.printStackTrace();
                        // This pool is skipped without being counted as unacceptable.
                        continue;
                    }
                } else if ( subsys.getType().getDevType() == 3 || 
                        subsys.getType().getDevType() == 2 ) {

                    // Use the "generic" LSS id of the pool.
                    String genericSsLssId = getGenericDsLss( subsys.getEntityId(), currentPool.getTpcInstanceId() );

                    // When the LSS id stays unset, the map lookup below may return null, and the
                    // pool is then kept without a count check.
                    if ( genericSsLssId != null ) {
                        currentPool.setSsLssId( genericSsLssId );
                    } else {
                        // Only logged.
                        if ( traceLogging ) {
                            traceLogger.text( IRecordType.TYPE_WARNING, className, methodName, "Culd not determine a generic LSS for storage pool " + currentPool.getName() + " of storage subsystem " + subsys.getDisplayName() );
                        }
                    }
                }

                // Null when the LSS map has no entry for the pool's LSS id
                Integer remainingVolumes = lssNumberOfVolumes.get( currentPool.getSsLssId() );

                // The LSS is already exhausted, possibly by earlier pools that share it in this
                // loop.
                if ( remainingVolumes != null && remainingVolumes.intValue() <= 0 ) {
                    String reason = "Not enough volumes in LSS(es) for pool " + poolDMID + ".";
                    markUnacceptableCreate( currentPool, reason );
                    unAcceptablePools++;

                    if ( traceLogging ) {
                        traceLogger.text( IRecordType.TYPE_INFO, className, methodName, reason );
                    }

                    String info = "Processed Storage Pool: " + currentPool.getName() +
                        "  Processed Storage Subsystem: " + subsys.getDisplayName() +
                        "  Allocateable Volumes: " + remainingVolumes.toString();
                    traceLogger.text( IRecordType.TYPE_INFO, className, methodName, info );

                } else if ( remainingVolumes != null ) {
                    // Pools on the same LSS draw from one shared count. The reduced value is
                    // written back, so the order of the pools decides which ones are rejected.
                    int pbsNumberOfVolumes = getPlanVolumeNumber( currentPool );
                    remainingVolumes = remainingVolumes.intValue() - pbsNumberOfVolumes;
                    // Clamped to 0 so that later pools see the LSS as exhausted rather than
                    // holding a negative count.
                    if ( remainingVolumes.intValue() < 0 ) {
                        remainingVolumes = 0;
                    }

                    lssNumberOfVolumes.put( currentPool.getSsLssId(), remainingVolumes );
                    //We have filtered out all of them
                    if ( remainingVolumes.intValue() <= 0 ) {
                        String reason = "Not enough volumes in LSS(es) for pool " + poolDMID + ".";
                        markUnacceptableCreate( currentPool, reason );
                        unAcceptablePools++;

                        if ( traceLogging ) {
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName, reason );
                        }

                        String info = "Processed Storage Pool: " + currentPool.getName() +
                            "  Processed Storage Subsystem: " + subsys.getDisplayName() +
                            "  Allocateable Volumes: " + remainingVolumes.toString();
                        traceLogger.text( IRecordType.TYPE_INFO, className, methodName, info );
                    } else {
                        if ( traceLogging ) {
                            String info = "Storage Pool: " + poolDMID + "  ssLssId: " + currentPool.getSsLssId() + "  Allocateable Volumes: " + remainingVolumes.toString();
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName, info );

                            info = "Processed Storage Pool: " + currentPool.getName() +
                                "  Processed Storage Subsystem: " + subsys.getDisplayName() +
                                "  Allocateable Volumes: " + remainingVolumes.toString();
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName, info );
                        }
                    }
                }
            }

            if ( unAcceptablePools == pools.size() ){
                unAcceptableSubsystems++;
            }
        }

        if ( unAcceptableSubsystems == subsystemIDs.length ) {
            if ( traceLogging ) {
                String info = "No volumes available for Storage Pool(s): " + " " + poolNames + " Subsystem(s): " + " " + subsystemNames;
                traceLogger.text( IRecordType.TYPE_ERROR, className, methodName, info );
            }
            throw new PlannerException( "PLNMSG_LSSssVolumeLimitReached", new String[] { poolNames, subsystemNames }, null );
        }
        if ( traceLogging ) {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
    }

    /**
     * Rejects subsystems and pools that cannot host the requested thin-provisioned volumes. Does
     * nothing when tpProfile is null. Throws PlannerException when every subsystem has been
     * rejected.
     */
    private void thinProvisioningFilter() throws PlannerException {
        String methodName = "thinProvisioningFilter";
        if ( traceLogging ) {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }
        // If thin provisioning is not requested there is nothing to filter
        if ( tpProfile == null ) {
            return;
        }

        // Taken before any thin-provisioning rejection, so the final exception can tell whether
        // these checks alone caused the failure.
        int unAcceptableSSBeforeTPCheck = unacceptableSubsystems.size();

        for ( int i = 0; i < subsystemIDs.length; i++ ) {
            StorageController subsys = (StorageController)iDb.getEntityObject( new Long( subsystemIDs[i] ) );
            if ( isUnacceptable( subsys ) ) {
                continue;
            }
            if ( subsys.getType().getDevType() == 7 ) {
                // Without the matching arguments, the subsystem and its pools are kept without any
                // check.
                if ( xivTPArgs == null ) {
                    continue;
                }
            } else if ( subsys.getType().getDevType() == 3 ) {
                if ( ds8kTPArgs == null ) {
                    continue;
                }
                // Code level check for DS8000 device
                int seType = ds8kTPArgs.getSEType();

                String codeLevel = subsys.getCodeLevelString();

                if ( traceLogging ) {
                    traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                        "Code level " + codeLevel );
                }

                int codeLevelInt = 0;

                // Other prefixes, or a null level, leave codeLevelInt at 0. That value fails both
                // level checks below.
                if ( codeLevel != null && ( codeLevel.startsWith( "5." ) ||
                        codeLevel.startsWith( "6." ) ||
                        codeLevel.startsWith( "7." ) ) ) {
                    // Drops the dots so the level becomes one digit string. Example: "5.43.000"
                    // becomes "543000", which is padded to "5430000" for comparison with the
                    // thresholds below.
                    codeLevel = codeLevel.replace( '.', ' ' );
                    codeLevel = codeLevel.replaceAll( "\\s", "" );

                    if ( codeLevel.length() == 6 ) {
                        codeLevel = codeLevel + "0";
                    }

                    NumberFormat nf = NumberFormat.getInstance();
                    Number n;
                    try {
                        n = nf.parse( codeLevel );
                        codeLevelInt = n.intValue();
                    } catch ( ParseException e ) {
                        // A parse failure leaves codeLevelInt at 0.
                        e.printStackTrace();
                    }
                }

                if ( traceLogging ) {
                    traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "Code level int " + codeLevelInt );
                }

                String reason = "";
                if ( seType == 0 ) {
                    // Below checks are for LEVEL CHECKS
                    if ( codeLevelInt < 5430000 ||
                        (codeLevelInt >= 6500000 && codeLevelInt < 6510000) ||
                        (codeLevelInt >= 7600000 && codeLevelInt < 7610000) ) {
                        reason = "Not considering the subsystem "
                            + subsys.getDisplayName()
                            + " Code Level " + codeLevel
                            + " as it does not support ESE volumes";
                        markUnacceptable( subsys, reason );

                        if ( traceLogging ) {
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                reason );
                        }
                        //It is for logging if there are messages
                        if ( msgLogging ) {
                            msgLogger.message( IRecordType.TYPE_INFO, className, methodName,
                                "HWNLM0531I",
                                ( subsys.getDisplayName() ) );
                        }
                    }
                } else if ( seType == 1 ) {
                    if ( codeLevelInt < 5300000 ) {
                        reason = "Not considering the subsystem "
                            + subsys.getDisplayName()
                            + " Code Level " + codeLevel
                            + " as it does not support TSE volumes";
                        markUnacceptable( subsys, reason );

                        if ( traceLogging ) {
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                reason );
                        }
                        //It is for logging if there are messages
                        if ( msgLogging ) {
                            msgLogger.message( IRecordType.TYPE_INFO, className, methodName,
                                "HWNLM0532I",
                                ( subsys.getDisplayName() ) );
                        }
                    }
                }
            }

            // Pools are still checked here even when the subsystem was just marked unacceptable
            // above.
            List<StoragePool> pools = subsys.getStoragePools();
            for ( int j = 0; j < pools.size(); j++ ) {
                StoragePool sp = pools.get( j );
                if ( isUnacceptable( sp ) ) {
                    continue;
                }

                if ( subsys.getType().getDevType() == 7 ) {
                    boolean isSE = sp.isSpaceEffecient();
                    if ( !isSE ) {
                        String reason = "Pool is not Thin-provisioning enabled ";
                        markUnacceptable( sp, reason );

                        if ( traceLogging ) {
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                reason );
                        }
                        //It is for logging if there are messages
                        if ( msgLogging ) {
                            msgLogger.message( IRecordType.TYPE_INFO, className, methodName,
                                "HWNLM0524I",
                                ( sp.getName() ), ( sp.getStorageController().getDisplayName() ) );
                        }
                    } else {
                        String lockingMode = xivTPArgs.getLockingBehavior();
                        // "N/A" disables the lock check. A pool with no lock behavior set fails
                        // any other mode. The comparison ignores case and trims the pool's value.
                        if ( !lockingMode.equalsIgnoreCase( "N/A" ) ) {
                            if ( sp.getLockBehavior() == null ||
                                    !lockingMode.equalsIgnoreCase( sp.getLockBehavior().trim() ) ) {
                                String reason = "XIV Pool's lock behavior not matching ";
                                markUnacceptable( sp, reason );

                                if ( traceLogging ) {
                                    traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                        reason );
                                }
                                //It is for logging if there are messages
                                if ( msgLogging ) {
                                    msgLogger.message( IRecordType.TYPE_INFO, className, methodName,
                                        "HWNLM0525I",
                                        ( sp.getName() ), ( sp.getStorageController().getDisplayName() ) );
                                }
                            }
                        }
                    }
                } else if ( subsys.getType().getDevType() == 3 ) {
                    // Only checked when seType is nonzero. A pool with used repository capacity at
                    // or above its total is rejected.
                    if ( ds8kTPArgs.getSEType() != 0 ) {
                        long availableRepositoryCapacity = sp.getRepositoryCapacity() -
                                sp.getUsedRepositoryCapacity();
                        if ( availableRepositoryCapacity <= 0 ) {
                            String reason = "For TSE volume, the pool doesn't have repository capacity defined/available.";
                            markUnacceptable( sp, reason );

                            if ( traceLogging ) {
                                traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                    reason );
                            }
                            //It is for logging if there are messages
                            if ( msgLogging ) {
                                msgLogger.message( IRecordType.TYPE_INFO, className, methodName,
                                    "HWNLM0533I",
                                    ( sp.getName() ), ( sp.getStorageController().getDisplayName() ) );
                            }
                        }
                    }
                }
            }

        }

        // Throw exception in case no subsystems are accepted
        if ( unacceptableSubsystems.size() == subsystemIDs.length ) {
            // Nothing was rejected before, so thin provisioning alone ruled out every subsystem.
            if ( unAcceptableSSBeforeTPCheck == 0 ) {
                throw new PlannerException ( "PLNMSG_TPRejected", null, null );
            } else {
                throw new PlannerException ( "PLNMSG_SubsystemsRejected", new String[] { logFileName }, null );
            }
        }
        if ( traceLogging ) {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
    }

}
