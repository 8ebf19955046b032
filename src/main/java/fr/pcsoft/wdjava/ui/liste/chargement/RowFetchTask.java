/*
 * Extends a table's row count after computeRowCount hit its 1000-row cap. Each run asks for 1.5
 * times max(1000, loadedCount) more rows and adds what it finds. Fewer than asked means the end
 * was reached, so the owner's pending task is cleared. Example: loadedCount 1000 asks for 1500;
 * finding 400 gives 1400 and stops.
 */
package fr.pcsoft.wdjava.ui.liste.chargement;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.utils.DelayedTask;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.exception.HFException;
import fr.pcsoft.wdjava.jni.WDJNIException;

class RowFetchTask extends DelayedTask {
	final AbstractBindingList owner;

	public RowFetchTask(AbstractBindingList owner,
			final int delaiAttente) {
		super(delaiAttente);
		this.owner = owner;
	}
	@Override
	public void execute() {
		try {
			int nbLignes=Math.max(1000, owner.loadedCount);
			long nbDemandees=(long) (nbLignes*1.5);
			long nb=owner.queryDescriptor.getConnection().countRecordsUpTo(owner.queryDescriptor.getHandle(),owner.columnInfo.getName(), nbDemandees,0);
			if(nb<nbDemandees) {
				owner.cancelPendingTask();
			}
			owner.loadedCount+=nb;
			owner.scrollToOffset(owner.getContentHeight());
			final int itemCount=owner.loadedCount;
			// New items load only when the count exceeds the control's rows and the model does not
			// fill the visible area yet.
			if(itemCount>owner.listControl.getRowCount()) {
				if(owner.listControl.getModelItemCount()<owner.getVisibleItemCount(false)) {
					owner.loadFrom(owner.getFirstIndex());
				}
			}
		} catch(WDJNIException e) {
			WDHF_Manager.handleJniException(e, owner.queryDescriptor.getConnection());
		} catch(HFException e) {
			WDErreurManager.handleException(e);
		}
	}
}
