package com.ibm.tpc.disk.control.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

import com.ibm.tpc.infrastructure.database.objects.StoragePool;

class CreateStorageVolumesParameterTest {

    private static StoragePool pool(String pInstanceId) {
        StoragePool mPool = new StoragePool();
        mPool.setInstanceId(pInstanceId);
        return mPool;
    }

    /** Volumes added in any pool order end up ordered by pool, those of one pool together. */
    @Test
    void volumesAreOrderedAndGroupedByPool() {
        CreateStorageVolumesParameter mParam = new CreateStorageVolumesParameter(null, null);
        StoragePool mA = pool("A"), mB = pool("B"), mC = pool("C");
        mParam.addCreateStorageVolumeParameter(mB, null, 1, "b1");
        mParam.addCreateStorageVolumeParameter(mC, null, 2, "c1");
        mParam.addCreateStorageVolumeParameter(mB, null, 3, "b2");
        mParam.addCreateStorageVolumeParameter(mA, null, 4, "a1");
        assertArrayEquals(new String[] {"a1", "b1", "b2", "c1"}, mParam.getVolumeNames());
        assertArrayEquals(new long[] {4, 1, 3, 2}, mParam.getSizes());
        assertArrayEquals(new StoragePool[] {mA, mB, mB, mC}, mParam.getStoragePools());
    }
}
