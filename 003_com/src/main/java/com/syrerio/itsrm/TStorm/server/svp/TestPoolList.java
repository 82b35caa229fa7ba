/*
 * Holds one selected storage pool and a float size, each stored and returned through plain getters
 * and setters with no validation.
 */
package com.syrerio.itsrm.TStorm.server.svp;

public class TestPoolList
{

   /**
    * Stays null until setStoragePool is called, so callers of getStoragePool must handle a null
    * result.
    */
   private CimomLunHndlr.PoolData selectedStoragePool = null;

   /* The default value = 0. */
   private float sizeToCreate = 0;

   
   public CimomLunHndlr.PoolData getStoragePool() {
      return selectedStoragePool;
   }

   public float getSizeToCreate() {
      return sizeToCreate;
   }

   public void  setStoragePool(CimomLunHndlr.PoolData pool) {
      selectedStoragePool = pool;
   }

   public void  setSizeToCreate(float size) {
      sizeToCreate = size;
   }


}
