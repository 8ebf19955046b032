/*
 * Counts rows for queries that cannot report a record count, by moving the query descriptor
 * forward in batches. The first run seeks the first record and advances 1000; later runs resume at
 * positionASelectionner and advance 1.5 times max(1000, loadedCount). Passing the end makes it
 * recount the last batch one record at a time and clear the owner's pending task. Otherwise it
 * selects the last counted position and keeps it for the next run and for onStop.
 */
package fr.pcsoft.wdjava.ui.liste.chargement;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.utils.DelayedTask;

class PositionLoadTask extends DelayedTask {
	final AbstractBindingList owner;
	/**
	 * Position reached by the previous run; -1 before the first run.
	 */
	int positionASelectionner = -1;

	public PositionLoadTask(AbstractBindingList owner,
			final int delaiAttente) {
		super(delaiAttente);
		this.owner = owner;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(positionASelectionner>=0) {
			try {
				owner.selectPosition(positionASelectionner);
			} catch(WDException e1) {
				// Erreur volontairement ignorée
			}
		}
	}

	@Override
	public void execute() {
		int itemCount;
		// Selection on entry, restored in finally on every path out.
		int pos = owner.getSelectedPosition();
		try {
			boolean exists;
			int positionNouvelleSelection;
			if(positionASelectionner==-1) {
				exists=owner.queryDescriptor.seek(owner.columnInfo, true, false, 16384L);
				if(!exists) {
					owner.loadedCount=0;
					owner.cancelPendingTask();
					owner.scrollToOffset(0);
					return;
				}
				owner.loadedCount=1;
				positionNouvelleSelection=0;
				itemCount = 1000;
				owner.queryDescriptor.advance(owner.columnInfo, true, false, itemCount, 0);
			} else {
				owner.goToPosition(positionASelectionner,true);
				positionNouvelleSelection=positionASelectionner;
				// Example: loadedCount 2001 gives a batch of (int)(2001*1.5)=3001.
				itemCount=(int) (Math.max(1000, owner.loadedCount)*1.5);
				owner.queryDescriptor.advance(owner.columnInfo, true, false, itemCount, 0);
			}
			if(owner.queryDescriptor.isOut()) {
				// La dernière position a été atteinte : on "remonte"
				owner.goToPosition(positionNouvelleSelection,false);
				itemCount=0;
				do {
					exists=owner.queryDescriptor.advance(owner.columnInfo, true, false, 1, 0);
					if(exists) itemCount++;
				} while(!owner.queryDescriptor.isOut());
				owner.cancelPendingTask();
				owner.loadedCount+=itemCount;
			} else {
				owner.loadedCount+=itemCount;
				owner.selectPosition(owner.loadedCount-1);
				positionASelectionner=owner.getSelectedPosition();
			}
			owner.scrollToOffset(owner.getContentHeight());
		} finally {
			if(pos!=-1) {
				// On restore la sélection
				owner.goToPosition(pos,false);
			}
		}
	}
}
