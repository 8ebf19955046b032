/*
 * Builds the about window: four labels of the same size, stacked at a steady step, which
 * declarerGlobale fills with the application's name, version, company and e-mail from the shared
 * project object. creerChamps must run before initialiserObjet and declarerGlobale, because both
 * dereference the label fields it assigns and would meet null otherwise. The nested activity class
 * returns the window instance held by the project and does not create one.
 */
package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

public class GWDFFEN_A_propos extends WDFenetre
{
	public GWDLIB_Nom mWD_LIB_Nom;
	public GWDLIB_Version mWD_LIB_Version;
	public GWDLIB_Societe mWD_LIB_Societe;
	public GWDLIB_Email mWD_LIB_Email;

	/**
	 * Shows the application's name, version, company and e-mail, as the project declares them.
	 */
	@Override
	public void declarerGlobale(WDObjet [] params)
	{
		super.declarerGlobale(params);
		// The name is a string resource looked up through the application context with the
		// identifier the project returns; the version, company and e-mail come back from the
		// project as values.
		mWD_LIB_Nom.setValeur(WDAppManager.getContext().getString(GWDPBack_Office_LVC.ms_Project.getIdNomApplication()));
		// The raw version gets a fixed prefix, so a project version 2.1 shows as Version 2.1.
		mWD_LIB_Version.setValeur("Version " + GWDPBack_Office_LVC.ms_Project.getVersionApplication());
		mWD_LIB_Societe.setValeur(GWDPBack_Office_LVC.ms_Project.getNomSociete());
		mWD_LIB_Email.setValeur(GWDPBack_Office_LVC.ms_Project.getAdresseEmail());
	}

	@Override
	protected void creerChamps()
	{
		mWD_LIB_Nom = new GWDLIB_Nom();
		mWD_LIB_Version = new GWDLIB_Version();
		mWD_LIB_Societe = new GWDLIB_Societe();
		mWD_LIB_Email = new GWDLIB_Email();
	}

	@Override
	public void initialiserObjet()
	{
		// Window properties are set before any label is added; each label is initialised before
		// ajouter registers it under the same name it gives itself, and terminerInitialisation
		// comes last.
		super.setNom("FEN_A_propos");
		super.setCouleurFond(15790320);
		super.setTailleInitiale(325, 404);
		super.setTitre("À propos");
		mWD_LIB_Nom.initialiserObjet();
		super.ajouter("LIB_Nom", mWD_LIB_Nom);
		mWD_LIB_Version.initialiserObjet();
		super.ajouter("LIB_Version", mWD_LIB_Version);
		mWD_LIB_Societe.initialiserObjet();
		super.ajouter("LIB_Societe", mWD_LIB_Societe);
		mWD_LIB_Email.initialiserObjet();
		super.ajouter("LIB_Email", mWD_LIB_Email);
		super.terminerInitialisation();
	}

	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBack_Office_LVC.ms_Project.mWD_FEN_A_propos;
		}
	}

	class GWDLIB_Nom extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Binds the label to the enclosing window instance through the outer this, which is
			// why the label classes are inner and not static.
			super.setFenetre(GWDFFEN_A_propos.this.getWDFenetreThis());
			super.setNom("LIB_Nom");
			// Labels sit 36 units apart, at y = 8, 44, 80 and 116 for name, version, company and
			// e-mail; each is 28 high, which leaves an 8-unit gap below it.
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(309, 28);
			super.setCadrageHorizontal(1);
			super.terminerInitialisation();
		}
	}

	class GWDLIB_Version extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_A_propos.this.getWDFenetreThis());
			super.setNom("LIB_Version");
			super.setPositionInitiale(8, 44);
			super.setTailleInitiale(309, 28);
			super.setCadrageHorizontal(1);
			super.terminerInitialisation();
		}
	}

	class GWDLIB_Societe extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_A_propos.this.getWDFenetreThis());
			super.setNom("LIB_Societe");
			super.setPositionInitiale(8, 80);
			super.setTailleInitiale(309, 28);
			super.setCadrageHorizontal(1);
			super.terminerInitialisation();
		}
	}

	class GWDLIB_Email extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_A_propos.this.getWDFenetreThis());
			super.setNom("LIB_Email");
			super.setPositionInitiale(8, 116);
			super.setTailleInitiale(309, 28);
			super.setCadrageHorizontal(1);
			super.terminerInitialisation();
		}
	}
}
