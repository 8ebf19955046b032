/*
 * Retries a query's record count after computeRowCount found none ready. A count of 0 or more is
 * replaced by countRecords and clears the owner's pending task; a negative one is kept as its
 * absolute value, an interim size. The owner's scroll extent is then updated.
 */
package fr.pcsoft.wdjava.ui.liste.chargement;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.utils.DelayedTask;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.exception.HFException;
import fr.pcsoft.wdjava.jni.WDJNIException;

class CountRefreshTask extends DelayedTask {
	final AbstractBindingList owner;

	public CountRefreshTask(AbstractBindingList owner,
			final int delaiAttente) {
		super(delaiAttente);
		this.owner = owner;
	}

	@Override
	public void execute() {
		try {
			long count = owner.queryDescriptor.getConnection().getRecordCount(owner.queryDescriptor.getHandle());
			if(count>=0) {
				// Info maintenant disponible
				count = owner.queryDescriptor.countRecords(1, "", null, true);
				owner.cancelPendingTask();
			}
			int nb=Math.abs((int) count);
			owner.loadedCount = nb;
			owner.scrollToOffset(owner.getContentHeight());
			// Loads from the first index only when more records are known than items exist and the
			// items don't fill the visible area yet.
			if(owner.loadedCount>owner.listControl.getModelItemCount() && owner.listControl.getModelItemCount()<owner.getVisibleItemCount(false)) {
				owner.loadFrom(owner.getFirstIndex());
			} else {
				// On met juste à jour la liste d'affichage
				owner.listControl.notifyDataSetChanged();
			}
		} catch(WDJNIException e) {
			WDHF_Manager.handleJniException(e, owner.queryDescriptor.getConnection());
		} catch(HFException e) {
			WDErreurManager.handleException(e);
		}
	}

}
