package info.zentalin.backoffice_lvc.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Creation_Porteur extends WDFenetre
{
	@Override
	protected void creerChamps()
	{
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("FEN_Creation_Porteur");
		super.setTitre("Création porteur");
		super.terminerInitialisation();
	}

	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBack_Office_LVC.ms_Project.mWD_FEN_Creation_Porteur;
		}
	}
}
