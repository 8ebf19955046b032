package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Combo (liste déroulante) : des lignes affichées, chacune avec sa valeur mémorisée. La valeur du champ est l'indice
 * (à partir de 1) de la ligne sélectionnée, 0 sans sélection.
 */
public class WDCombo extends WDChamp
{
	private final List<String> libelles = new ArrayList<String>();
	private final List<WDObjet> valeurs = new ArrayList<WDObjet>();
	/**
	 * 0-based, with -1 for no line. The project sees selection + 1.
	 */
	private int selection = -1;
	/**
	 * The index last given to the Spinner by majVueUI. The listener ignores events for it, so only
	 * user choices raise selectionLigne.
	 */
	private int selectionVue = -1;
	private boolean ecouteSelection;

	public void selectionLigne()
	{
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	/** Ajoute une ligne ; la première ajoutée est sélectionnée. */
	public synchronized void ajouter(WDObjet libelle, WDObjet valeurMemorisee)
	{
		libelles.add(libelle.getString());
		// A clone is stored, so later changes to the caller's object do not change the line.
		valeurs.add(valeurMemorisee.getClone());
		// Only the first line added is selected. Later additions keep the current selection.
		if (selection < 0)
			selection = 0;
		majVue();
	}

	public synchronized void supprimerTout()
	{
		libelles.clear();
		valeurs.clear();
		selection = -1;
		majVue();
	}

	/** Indice (à partir de 1) de la première ligne dont la valeur mémorisée (ou le libellé) est la valeur, -1 sinon. */
	public synchronized int chercher(WDObjet valeur, boolean valeurMemorisee)
	{
		for (int i = 0; i < libelles.size(); i++)
		{
			// Values are compared by their text, so 1 and "1" match. The result is 1-based.
			if (valeurMemorisee ? valeurs.get(i).getString().equals(valeur.getString()) : libelles.get(i).equals(valeur.getString()))
				return i + 1;
		}
		return -1;
	}

	public synchronized WDObjet getValeurMemorisee()
	{
		// Returns the stored object itself, or an empty string when no line is selected.
		return selection < 0 ? new WDChaineU("") : valeurs.get(selection);
	}

	public synchronized WDObjet getValeurAffichee()
	{
		return new WDChaineU(selection < 0 ? "" : libelles.get(selection));
	}

	@Override
	public synchronized WDObjet getValeur()
	{
		// Example: selection 2 gives 3, and no selection gives 0.
		return new WDEntier4(selection + 1);
	}

	@Override
	public String getString()
	{
		// The text of the index, not the label.
		return getValeur().getString();
	}

	@Override
	public int getInt()
	{
		return getValeur().getInt();
	}

	/** Sélectionne la ligne d'indice donné (à partir de 1) ; hors des lignes, aucune. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		setValeur(valeur.getInt());
	}

	@Override
	public synchronized void setValeur(int indice)
	{
		// Example: with 3 lines, 0 and 4 both clear the selection to -1.
		selection = indice >= 1 && indice <= libelles.size() ? indice - 1 : -1;
		majVue();
	}

	@Override
	public View creerVue(Context c, float densite)
	{
		Spinner s = new Spinner(c, Spinner.MODE_DROPDOWN);
		s.setTag(nom);
		vue = s;
		// The first refresh sets selectionVue, so the listener below ignores that initial
		// position.
		majVueUI();
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
			{
				// Same monitor as the synchronized methods, since lines can change from the code
				// thread. position >= size drops events from an adapter built before the lines
				// changed.
				synchronized (WDCombo.this)
				{
					// La sélection posée par le code ne fait pas d'événement ; seule celle de l'utilisateur en fait.
					if (position == selectionVue || position >= libelles.size())
						return;
					selection = selectionVue = position;
				}
				// The code runs on the window's code thread, outside the lock.
				if (ecouteSelection)
				{
					fenetre.executer(new Runnable()
					{
						@Override
						public void run()
						{
							selectionLigne();
						}
					});
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		return s;
	}

	@Override
	protected synchronized void majVueUI()
	{
		Spinner s = (Spinner) vue;
		s.setVisibility(isAffiche() ? View.VISIBLE : View.GONE);
		// The adapter gets a copy, so the list shown only changes at the next refresh.
		ArrayAdapter<String> a = new ArrayAdapter<String>(s.getContext(), android.R.layout.simple_spinner_item, new ArrayList<String>(libelles));
		a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(a);
		// Set before setSelection so that the resulting event is ignored.
		selectionVue = selection;
		if (selection >= 0)
			s.setSelection(selection, false);
	}
}
