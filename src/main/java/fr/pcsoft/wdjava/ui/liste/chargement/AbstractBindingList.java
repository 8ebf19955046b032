/*
 * Feeds a list control from a query or table cursor. computeRowCount sizes the list either at once
 * or by starting one of three tasks (CountRefreshTask, PositionLoadTask, RowFetchTask), held in
 * pendingTask, that keep raising loadedCount as more rows are counted. Each item in the control
 * carries the absolute record position it shows, read back through getItemPosition, and removal,
 * selection and stored-value updates move the query descriptor to that position before acting.
 * Layout sizes come from getTotalCount and the control's per-row item count, while subclasses
 * supply scrolling, row building and selection painting. cancelPendingTask runs before each new
 * count and on release, so pendingTask only refers to the latest task.
 */
package fr.pcsoft.wdjava.ui.liste.chargement;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.utils.DelayedTask;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.HFRecord;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.exception.HFException;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.ui.champs.BindingListControl;
import fr.pcsoft.wdjava.ui.champs.ListItem;
import fr.pcsoft.wdjava.ui.champs.PositionedItem;
import fr.pcsoft.wdjava.ui.liste.BindingSource;
import fr.pcsoft.wdjava.ui.liste.source.WDSourceListeBinding;
import fr.pcsoft.wdjava.ui.utils.WaitUtils;

public abstract class AbstractBindingList extends WDSourceListeBinding implements BindingSource<HFRecord> {
	protected static final int CHUNK_SIZE=100;
	protected static final int STEP=1;
	protected boolean selectionAllowed=false;
	protected BindingListControl listControl;

	/**
	 * Task still extending the row count, or null once none is pending; getCount(true) waits on
	 * it, and the tasks clear it through cancelPendingTask when they reach the end.
	 */
	private DelayedTask pendingTask=null;


	public AbstractBindingList(BindingListControl baseControl) {
		super();
		listControl = baseControl;
	}
	/**
	 * Stops the task only if it is still running but drops the reference in every case, so
	 * getCount(true) also stops waiting on a task that had already finished.
	 */
	final void cancelPendingTask() {
		if(pendingTask!=null) {
			if(pendingTask.isRunning()) {
				pendingTask.cancel();
			}
			pendingTask=null;
		}
	}

	@Override
	protected long computeRowCount() {
		// Without a bound query the list is empty.
		if(queryDescriptor==null) return 0;
		if(queryDescriptor.isOpened()) {
			// The older task is dropped and loadedCount reset before counting again, so no earlier
			// task keeps adding to the new total.
			cancelPendingTask();
			loadedCount=0;
			try {
				if (queryDescriptor.isRequete()) {
					// When the connection reports a count, a positive figure is replaced by
					// countRecords and stored in loadedCount. Zero or negative means the count is
					// not ready yet, so CountRefreshTask retries after a delay of 300, and the
					// absolute value is returned as an interim size.
					if (queryDescriptor.getConnection().supportsRecordCount(queryDescriptor.getHandle())) {
						long taille=queryDescriptor.getConnection().getRecordCount(queryDescriptor.getHandle());
						if (taille > 0) {
							taille = queryDescriptor.countRecords(1, "", null, true);
							loadedCount=(int) taille;
						} else {
							pendingTask=new CountRefreshTask(this, 300);
							pendingTask.startDelayed(300);
						}
						return Math.abs(taille);
					}
					// Without record counts, PositionLoadTask steps through the rows at once, and
					// the list starts at loadedCount, which was just reset to 0.
					pendingTask=new PositionLoadTask(this, 100);
					pendingTask.start();
					return loadedCount;
				}
				if (!queryDescriptor.getConnection().hasRecords(queryDescriptor.getHandle(), columnInfo.getName())) {
					// Aucune ligne n'est disponible dans la table de résultat
					return queryDescriptor.countRecords(0, "",null,true);
				}
				// Counting stops at 1000. Example: 250 rows set loadedCount to 250 and return 251.
				// A result of 1000 schedules RowFetchTask and returns 1001.
				long taille=queryDescriptor.getConnection().countRecordsUpTo(queryDescriptor.getHandle(), columnInfo.getName(),1000L,2);
				loadedCount=(int) taille;
				if(taille< 1000L) {
					if(taille==0) {
						// On va tester si une ligne existe sur la source (en WL)
						queryDescriptor.seek(columnInfo, true, true, 16384L);
						if(!queryDescriptor.isOut()) taille=1;
					} else {
						// On surévalue le nombre de lignes d'une unité
						taille=Math.max(0, taille+1);
					}
				} else {
					// Si le nombre de lignes est trop élevé, on va tenter de le récupérer lors d'un rafraichissement différé
					pendingTask=new RowFetchTask(this, 300);
					pendingTask.startDelayed(300);
					taille++;
				}
				return taille;
			} catch(WDJNIException e) {
				WDHF_Manager.handleJniException(e, queryDescriptor.getConnection());
			} catch(HFException e) {
				WDErreurManager.handleException(e);
			}
			// Reached only after a database error has been handled, leaving the list empty.
			return 0;
		}
		// A descriptor that is not open falls back to the parent's count.
		return super.computeRowCount();
	}
	@Override
	public void refresh() {
		super.refresh();
		// updateSelection runs after the parent's reload, so the subclass re-applies the selection
		// to the refreshed items.
		updateSelection();
	}
	@Override
	public void onItemSelected(int position, int nb, boolean forward) {
		// When the control is set to follow selection, the query descriptor moves to the record
		// behind the selected item; items without a record (-1) are ignored.
		if (listControl.isChangeSourcePositionOnSelection()) {
			int absolutePos = getItemPosition(position);
			if (absolutePos >= 0 && queryDescriptor!=null) queryDescriptor.goToRecord(absolutePos, 2);
		}
	}
	@Override
	public void setSelectionAllowed(boolean b) {
		this.selectionAllowed=b;
	}
	@Override
	public boolean removeRecordAt(int itemPos, int linesOffset) {
		int recordPosition=getItemPosition(itemPos);
		// An item without a record (-1) leaves the source untouched.
		if(recordPosition>=0) {
			// Moves to the item's record, then shifts by linesOffset records before deleting:
			// forward when positive, backward when negative.
			goToPosition(recordPosition,false);
			if(linesOffset!=0) {
				queryDescriptor.advance(columnInfo, linesOffset > 0, true, Math.abs(linesOffset), 0);
			}
			if(queryDescriptor.isFound()) {
				// The delete goes through columnInfo as search key, and the caller's key is put
				// back afterwards. loadedCount drops by one to keep the count in step.
				final ColumnInfo previousKey=queryDescriptor.getSearchKey();
				queryDescriptor.setSearchKey(columnInfo);
				queryDescriptor.deleteRecord(0L, 0L);
				queryDescriptor.setSearchKey(previousKey);
				loadedCount--;
				return true;
			}
		}
		return false;
	}
	protected abstract void applySelection(boolean scrollAllowed, boolean focusAllowed);
	protected abstract void updateSelection();
	/**
	 * Removes up to nb items from the end, or from the start when head is true, and returns how
	 * many went; it stops early once the model is empty. Programmatic-selection mode stays on for
	 * the whole loop and is restored in finally, even if a removal throws.
	 */
	public int removeItems(int nb, boolean head) {
		final boolean selectionParProgrammationOld=listControl.isSelectionParProgrammation();
		listControl.setSelectionParProgrammation(true);
		int nbSupprimes=0;
		try {
			for(;nbSupprimes<nb;nbSupprimes++) {
				if(listControl.getModelItemCount()<=0) {
					break;
				}
				int index;
				if(!head) {
					index=listControl.getModelItemCount()-1;
				} else {
					index=0;
				}
				final Integer absolutePosition = new Integer(getItemPosition(index));
				// Items backed by a record also drop their record position from the selection.
				if(absolutePosition>=0) removeSelectedPosition(absolutePosition);
				listControl.removeBindingItemAt(index);
			}
		} finally {
			listControl.setSelectionParProgrammation(selectionParProgrammationOld);
		}
		return nbSupprimes;
	}

	@Override
	public int getCount(boolean wlangageCall) {
		// A call with wlangageCall set waits while a count task is running, so the caller sees the
		// finished count and not the interim one.
		if(wlangageCall && pendingTask!=null) {
			while(pendingTask!=null && pendingTask.isRunning()) {
				WaitUtils.pause(-1);
			}
		}
		return getCount();
	}
	protected abstract void clearLayout();
	@Override
	public boolean onSourceChanged(String propertyName) {
		if (super.onSourceChanged(propertyName)) {
			if (listControl.isExecPCodeInit()) {
				executeEvent("I");
			}
			return true;
		}
		return false;
	}
	public abstract int countItems(boolean withLazyLoading, boolean includeExcludedFromLayout);
	/**
	 * Tags the new item with absolute record position i so getItemPosition can map it back; when
	 * addBindingItem returns null, nothing is tagged.
	 */
	protected void addItem(int idx, int i) {
		ListItem item=listControl.addBindingItem(idx);
		if(item!=null) ((PositionedItem)item).setPosition(i);
	}
	/**
	 * Returns -1 for items that carry no record position.
	 */
	protected int getItemPosition(int idx) {
		ListItem item=listControl.getItemAt(idx);
		if(item instanceof PositionedItem) return ((PositionedItem)item).getPosition();
		return -1;
	}
	/**
	 * Counts the items that fit in the rows, using the partial last row when isLastSelected,
	 * capped at getTotalCount. Example: 5 rows of 3 and 14 items give (5-1)*3+2=14, or 15 capped
	 * to 14.
	 */
	public int getVisibleItemCount(boolean isLastSelected) {
		int maxItemCountPerRow = listControl.getMaxItemCountPerRow();
		int nb = isLastSelected ? (getRowCount() - 1) * maxItemCountPerRow + getLastRowItemCount() : getRowCount() * maxItemCountPerRow;
		nb = Math.min(nb, getTotalCount());
		return nb;
	}

	protected abstract boolean hasExtraRows();
	@Override
	public boolean removeRecordAt(int loc) {
		return removeRecordAt(loc, 0);
	}
	@Override
	public boolean onDisplayedItemChanged(String propertyName) throws WDException {
		if (super.onDisplayedItemChanged(propertyName)) {
			listControl.initLiaisonsBinding();
			if (listControl.isExecPCodeInit())
				executeEvent("I");
			return true;
		}
		return false;
	}
	@Override
	public void initSource() throws WDException {
		super.initSource();
		// Bindings and rows are only built once a query descriptor is bound.
		if(queryDescriptor!=null) {
			listControl.initLiaisonsBinding();
			rebuildRows();
		}
	}
	protected int getFirstItemValue() {
		return getItemPosition(0);
	}
	public abstract int getFirstIndex();

	protected int getLastItemValue() {
		return getItemPosition(listControl.getModelItemCount()-1);
	}
	/**
	 * Items in the last row: the total modulo the per-row count, or a full row when that is 0.
	 * Example: 10 items at 3 per row give 1; 9 items give 3.
	 */
	protected int getLastRowItemCount() {
		int maxItemCountPerRow = listControl.getMaxItemCountPerRow();
		int x=getTotalCount()%maxItemCountPerRow;
		if(x==0) x=maxItemCountPerRow;
		return x;
	}
	protected abstract void resetLayout();
	protected abstract void rebuildRows();
	public abstract void scrollToOffset(int scroll);
	public abstract int getRowCount();

	/**
	 * Height of all rows, with a partial last row rounded up. Example: 10 items, 3 per row and
	 * height 50 give 4*50=200.
	 */
	protected int getContentHeight() {
		return (int) Math.ceil((double)getTotalCount()/(double)listControl.getMaxItemCountPerRow())*listControl.getElementHeight();
	}
	@Override
	public boolean isPositionVisible(int absolutePosition) {
		// Visible positions run from getFirstIndex up to, but not including, getFirstIndex plus
		// the visible count; the partial last row counts when hasExtraRows is true.
		int pos=getFirstIndex();
		return absolutePosition>=pos && absolutePosition<pos+getVisibleItemCount(hasExtraRows());
	}
	@Override
	public boolean onBrowsedItemChanged(String propertyName) {
		if (super.onBrowsedItemChanged(propertyName)) {
			if (listControl.isExecPCodeInit()) {
				executeEvent("I");
			}
			return true;
		}
		return false;
	}
	@Override
	public boolean onStoredItemChanged(String propertyName) {
		if(super.onStoredItemChanged(propertyName)) {
			// Each item's record is made current before valueHolder is read, so every item gets
			// the value of its own record; items with no record are skipped.
			if(listControl.isExecPCodeInit() && valueHolder!=null) {
				for(int i=0;i<listControl.getModelItemCount();i++) {
					final int recordPosition=getItemPosition(i);
					if(recordPosition!=-1) {
						queryDescriptor.goToRecord(recordPosition, 2);
						listControl.setItemStoredValue(i, valueHolder.getValeur());
					}
				}
			}
			return true;
		}
		return false;
	}
	@Override
	public boolean onSelectionItemChanged(String propertyName) {
		boolean result=super.onSelectionItemChanged(propertyName);
		// updateSelection runs whatever the parent returns.
		updateSelection();
		return result;
	}
	@Override
	public void release() {
		super.release();
		// The pending task is cancelled before listControl is cleared, because the tasks read
		// owner.listControl.
		cancelPendingTask();
		listControl=null;
	}
	@Override
	public boolean isSelectionAllowed() {
		return selectionAllowed;
	}
}
