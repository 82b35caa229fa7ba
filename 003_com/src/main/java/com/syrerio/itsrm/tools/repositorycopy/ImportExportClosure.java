package com.syrerio.itsrm.tools.repositorycopy;

/**
 * Thread to process the import selections
 *
 */
class ImportExportClosure extends SwingWorker {
	
	ImportExportClosure(final ImportExport dlg) {
	}
	
	/**
	 * Process the import selections
	 */
	public Object construct() {
		// Runs on the worker thread; the dlg argument is ignored and the shared
		// ImportExport.ieMain is used instead.
		Import impDs = new Import(ImportExport.ieMain);
		Object ret = null;
		
		impDs.execute(ImportExport.ieMain.tablist);
		return ret;
	}
}
