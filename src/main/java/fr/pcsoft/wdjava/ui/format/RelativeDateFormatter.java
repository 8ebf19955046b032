package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.NameUtils;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.utils.DateUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.util.Date;

/**
 * Classe qui gère le formatage de date relatif dans les OC texte.
 */
public class RelativeDateFormatter  {

	/*
	 * Liste des tokens relatifs au date relatives 
	 */
	private static final String TOKEN_WEEK = decodeString(toXorBuffer(""));//$NON-NLS-1$
	private static final String TOKEN_FIRST_A = decodeString(toXorBuffer(""));//$NON-NLS-1$
	private static final String TOKEN_FIRST_B = decodeString(toXorBuffer(""));//$NON-NLS-1$
	private static final String TOKEN_MONTH = decodeString(toXorBuffer(""));//$NON-NLS-1$
	private static final String TOKEN_YEAR = decodeString(toXorBuffer(""));//$NON-NLS-1$
	private static final String TOKEN_DAY_A = decodeString(toXorBuffer(""));//$NON-NLS-1$
	private static final String TOKEN_DAY_B = decodeString(toXorBuffer(""));//$NON-NLS-1$
	private static final String TOKEN_HOUR_A = decodeString(toXorBuffer(""));//$NON-NLS-1$
	private static final String TOKEN_MINUTE = decodeString(toXorBuffer(""));//$NON-NLS-1$

	/*
	 * Liste des format des dates relatives
	 */
	private static final String TEMPLATES[] = {
		decodeString(toXorBuffer("")),//$NON-NLS-1$
		decodeString(toXorBuffer("")),//$NON-NLS-1$
		decodeString(toXorBuffer("")),//$NON-NLS-1$
		decodeString(toXorBuffer("")),//$NON-NLS-1$
		decodeString(toXorBuffer("")),//$NON-NLS-1$
		decodeString(toXorBuffer("")),//$NON-NLS-1$
		decodeString(toXorBuffer("")),//$NON-NLS-1$
		decodeString(toXorBuffer("")),//$NON-NLS-1$
		decodeString(toXorBuffer("")),//$NON-NLS-1$
		decodeString(toXorBuffer(""))//$NON-NLS-1$
	};

	/*
	 * Liste des modes d'utilisation.
	 */
	private static final int PAST_ONE_DAY	= 7;
	private static final int FUTURE_ONE_DAY	= 15;
	private static final int PAST_MINUTES	= 9;
	private static final int PAST_SECONDS	= 10;
	private static final int PAST_HOURS	= 8;
	private static final int PAST_DAYS	= 6;
	private static final int FUTURE_MINUTES	= 13;
	private static final int FUTURE_SECONDS	= 12;
	private static final int FUTURE_HOURS		= 14;
	private static final int FUTURE_DAYS		= 16;
	private static final int ZERO_SECONDS	= 11;
	private static final int PAST_WEEKS	= 4;
	private static final int PAST_ONE_YEAR = 1;
	private static final int FUTURE_ONE_YEAR = 21;
	private static final int PAST_ONE_WEEK	= 5;
	private static final int PAST_MONTHS	= 2;
	private static final int SAME_DAY_SHORT	= 23;
	private static final int FUTURE_WEEKS		= 18;
	private static final int FUTURE_ONE_WEEK	= 17;
	private static final int FUTURE_MONTHS		= 20;
	private static final int PAST_YEARS	= 0;
	private static final int PAST_ONE_MONTH	= 3;
	private static final int FUTURE_ONE_MONTH	= 19;
	private static final int FUTURE_YEARS			= 22;

	private int yearCount = 0;
	private int monthCount = 0;
	private int weekCount = 0;
	private int remainingDays = 0;
	private long hourCount = 0;
	private long minuteCount = 0;
	private long secondCount = 0;
	private boolean matched = true;
	private boolean isPast = false;

	/*
	 * Les dates
	 */
	private WDDateHeure nowDate = null;
	private WDDateHeure targetDate = null;
	private WDDuree durationValue = null;
	
	/**
	 * Méthode permettant de réaliser l'utilisation des composants tokens.
	 * @param sourceString la chaine source.
	 * @return la chaine formattée.
	 */
	private final String replaceTokens(String sourceString) {
		boolean hasResult = false;
		if( sourceString.indexOf(TOKEN_FIRST_A)>=0 || sourceString.indexOf(TOKEN_FIRST_B)>=0 ){
			sourceString = StringUtils.replace(sourceString, TOKEN_FIRST_A, TEMPLATES[5]);
			sourceString = StringUtils.replace(sourceString, TOKEN_FIRST_B, TEMPLATES[5]);
			if( sourceString.indexOf(TOKEN_YEAR)>=0 ) {
				sourceString = StringUtils.replace(sourceString, TOKEN_YEAR, TEMPLATES[3]);
				computeMonthsAndWeeks();
			}
			hasResult = yearCount >= 2;
		}
		else {
			if (sourceString.indexOf(TOKEN_YEAR)>=0) {
				sourceString = StringUtils.replace(sourceString, TOKEN_YEAR, TEMPLATES[3]);
				if (sourceString.indexOf(TOKEN_MONTH) >= 0) {
					sourceString = StringUtils.replace(sourceString, TOKEN_MONTH, TEMPLATES[7]);
					computeDaysAndWeeks();
				}
				hasResult = monthCount >= 2;
			}
			else if (sourceString.indexOf(TOKEN_MONTH) >= 0) {
				sourceString = StringUtils.replace(sourceString, TOKEN_MONTH, TEMPLATES[7]);
				if (sourceString.indexOf(TOKEN_HOUR_A) >= 0 || sourceString.indexOf(TOKEN_DAY_A) >= 0) {
					sourceString = StringUtils.replace(sourceString, TOKEN_HOUR_A, TEMPLATES[9]);
					sourceString = StringUtils.replace(sourceString, TOKEN_DAY_A, TEMPLATES[9]);
					splitDaysIntoWeeks();
				}
				hasResult = weekCount >= 2;
			}
			else if (sourceString.indexOf(TOKEN_HOUR_A) >= 0 || sourceString.indexOf(TOKEN_DAY_A) >= 0) {
				sourceString = StringUtils.replace(sourceString, TOKEN_HOUR_A, TEMPLATES[9]);
				sourceString = StringUtils.replace(sourceString, TOKEN_DAY_A, TEMPLATES[9]);
				if (sourceString.indexOf(TOKEN_MINUTE) >= 0) {
					sourceString = StringUtils.replace(sourceString, TOKEN_MINUTE, TEMPLATES[4]);
				}
				computeDayPart();
				hasResult = remainingDays >= 2;
			}
			else if( sourceString.indexOf(TOKEN_MINUTE)>=0 ){
				sourceString = StringUtils.replace(sourceString, TOKEN_MINUTE, TEMPLATES[4]);
				if( sourceString.indexOf(TOKEN_WEEK)>=0 )
					sourceString = StringUtils.replace(sourceString, TOKEN_WEEK, TEMPLATES[8]);
					
				computeHoursAndMinutes();
				hasResult = hourCount >= 2;
			}
			else if (sourceString.indexOf(TOKEN_WEEK) >= 0) {
				sourceString = StringUtils.replace(sourceString, TOKEN_WEEK, TEMPLATES[8]);
				if(sourceString.indexOf(TOKEN_DAY_B) >= 0) {
					sourceString = StringUtils.replace(sourceString, TOKEN_DAY_B, TEMPLATES[6]);
				}
				computeTimeUnits();
				hasResult = minuteCount >= 2;
			}
			else {
				if( sourceString.indexOf(TOKEN_DAY_B)>=0 ) {
					sourceString = StringUtils.replace(sourceString, TOKEN_DAY_B, TEMPLATES[6]);
				}
				computeTimeUnits();
				hasResult = secondCount >= 2;
			}
		}
		matched = hasResult;
		return sourceString;
	}
	
	/**
	 * Répartit les jours restants en semaines et jours.
	 */
	private final void splitDaysIntoWeeks() {
		int compte = remainingDays;
		reset();
		weekCount = compte / 7;
		remainingDays = compte - weekCount*7;
	}
	
	/**
	 * Calcule l'écart en années et en mois entre les deux dates.
	 * @return l'écart en jours lorsqu'il ne reste aucune année d'écart, 0 sinon.
	 */
	private final int computeMonthOffset() {
		int compte = yearCount;
		reset();
		if( compte == 0 ){
			yearCount = 0;
			return computeDayDifference();
		}
		else{
			if( isPast ){
				if( ( targetDate.getMonth()==nowDate.getMonth() && targetDate.getDay()>nowDate.getDay() ) || targetDate.getMonth()>nowDate.getMonth() ){
					yearCount = compte-1;
					if( yearCount==0 ){
						return computeDayDifference();
					}
					else{
						int mois = 12-targetDate.getMonth()+1;
						monthCount = mois+Math.abs(1-nowDate.getMonth());
					}
				}
				else{
					monthCount = Math.abs(targetDate.getMonth()-nowDate.getMonth());
					yearCount = compte;
				}
			}
			else{
				if( ( targetDate.getMonth()==nowDate.getMonth() && targetDate.getDay()<nowDate.getDay() ) || targetDate.getMonth()<nowDate.getMonth() ){
					yearCount = compte-1;
					if( yearCount==0 ){
						return computeDayDifference();
					}
					else{
						int mois = targetDate.getMonth();
						monthCount = mois+Math.abs(nowDate.getMonth()-12);
					}
				}
				else{
					monthCount = Math.abs(targetDate.getMonth()-nowDate.getMonth());
					yearCount = compte;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Récupére la cle du message.
	 * @return la cle du message.
	 */
	private final String selectMessageKey() {
		
		// S'il y a un jour entier d'écart
		return getDurationLabel(remainingDays==1 ? ( isPast ? PAST_ONE_DAY : FUTURE_ONE_DAY ) :
			secondCount==0 ? ZERO_SECONDS:
			secondCount<60	? (isPast ? PAST_SECONDS : FUTURE_SECONDS) :
			minuteCount<60	? (isPast ? PAST_MINUTES : FUTURE_MINUTES) :
			hourCount<24	? (isPast ? PAST_HOURS   : FUTURE_HOURS  ) :
			remainingDays>1 && weekCount == 0 ? (isPast ? PAST_DAYS : FUTURE_DAYS ) :
			weekCount ==1 ? (isPast ? PAST_ONE_WEEK : FUTURE_ONE_WEEK ) :
			weekCount>1 && monthCount == 0 ? (isPast ? PAST_WEEKS  : FUTURE_WEEKS  ) :
			monthCount==1 ? (isPast ? PAST_ONE_MONTH : FUTURE_ONE_MONTH ):
			monthCount>1 && yearCount == 0 ? (isPast ? PAST_MONTHS : FUTURE_MONTHS ):
			yearCount==1 ? (isPast ? PAST_ONE_YEAR : FUTURE_ONE_YEAR) :
			(isPast ? PAST_YEARS : FUTURE_YEARS ));
	}
	
	/**
	 * Définition des compteurs par défaut.
	 */
	private final void reset() {
		yearCount = 0;
		monthCount = 0;
		weekCount = 0;
		remainingDays = 0;
		hourCount = 0;
		minuteCount = 0;
		secondCount = 0;
	}

	/**
	 * Défine des entiers pour le calcul des minutes et des secondes
	 */
	private final void computeTimeUnits() {
		reset();
		minuteCount = Math.abs(durationValue.getMinutes()) + (Math.abs(durationValue.getDays())*24+Math.abs(durationValue.getHours()))*60;
		secondCount = Math.abs(durationValue.getSeconds());
	}
	
	/**
	 * Définition des dates et combien elles sont éloignées.
	 */
	private final void computeDaysAndWeeks() {
		reset();
		int compte = computeDayDifference();
		weekCount = compte / 7;
		remainingDays = compte - weekCount * 7;
	}
	
	/**
	 * Calcul de la différence entre deux dates.
	 * @return le nombre de jours qui sépare les deux dates. 
	 */
	private final int computeDayDifference() {
		int mois = Math.abs((nowDate.getMonth() + nowDate.getYear() * 12) - (targetDate.getMonth() + targetDate.getYear() * 12));
		if( mois == 0 ){
			monthCount = mois;
			return Math.abs(nowDate.getDay() - targetDate.getDay());
		}
		else{
			// Le dernier mois n'est compté que s'il est complet
			mois --;
			 
			if( isPast ){
				if( nowDate.getDay()<targetDate.getDay() ){
					monthCount = mois;
					return Math.abs(targetDate.getDay() - DateUtils.lastDayOfMonth(nowDate.getYear(), nowDate.getMonth()-1).getDayOfMonth())+nowDate.getDay();
				}
				else if( targetDate.getDay()!=nowDate.getDay() ){
					mois ++;
					monthCount = mois;
					return Math.abs(targetDate.getDay() - nowDate.getDay());
				}
			}
			else{
				if( nowDate.getDay()>targetDate.getDay() ){
					monthCount = mois;
					return Math.abs(nowDate.getDay() - DateUtils.lastDayOfMonth(targetDate.getYear(), targetDate.getMonth()-1).getDayOfMonth())+targetDate.getDay();
				}
				else if( nowDate.getDay()!=targetDate.getDay() ){
					mois ++;
					monthCount = mois;
					return Math.abs(targetDate.getDay() - nowDate.getDay());
				}
			}
			
			mois ++;
			monthCount = mois;
		}
		return 0;
	}
	
	/**
	 * Changement période en mois et défini des semaines et jours restants.
	 */
	private final void computeMonthsAndWeeks() {
		int compte = computeMonthOffset();
		if( yearCount != 0 )
			return;

		weekCount = compte /7 ;
		remainingDays = compte - weekCount * 7 ;
	}
	
	/**
	 * Changement date en jour.
	 */
	private final void computeDayPart() {
		int compte = remainingDays;
		reset();
		remainingDays = compte;
		hourCount = Math.abs(durationValue.getHours());
	}
	
	/**
	 * Changement date en heure et séparé en minute.
	 */
	private final void computeHoursAndMinutes() {
		reset();
		hourCount = Math.abs(durationValue.getHours()) + Math.abs(durationValue.getDays())*24;
		minuteCount = Math.abs(durationValue.getMinutes());
	}
	
	/**
	 * Décodage.
	 */
	private static String decodeString(char [] tableau_car)
	{
		int nbCar = tableau_car.length;
		for (int j = 0; nbCar > j; j++)
		{
			int posi = j % 5;
			int w = (posi == 0) ? '"' : (posi == 1) ? '\u001c' :
				(posi == 2) ? '[' : (posi == 3) ? 'v' : 'n';
			tableau_car[j] = (char) (tableau_car[j] ^ w);
		}
		return new String(tableau_car).intern();
	}

	/**
	 * Chaine XOR.
	 */
	private static char[] toXorBuffer( String texte )
	{
		char [] tableau_car = texte.toCharArray();
		if (tableau_car.length==1)
		{
			tableau_car[0] ^= 'n';
		}
		return tableau_car;
	}
	
	/**
	 * Récupération le masque utilisateur.
	 * @param id identifiant du message à récupérer.
	 * @return le label du message.
	 */
	public String getDurationLabel(int id) {
		String v = WDProjet.getInstance().getFormatMasqueDureeRelative(id);
		if( v == null )
			v =  MessageBundle.getFormattedMessage(TEMPLATES[2]+id, new String[0]);
		return v;
	}
	
	/**
	 * Réalisation du formatage de la date.
	 * @param texte texte à formater.
	 * @return La date reformatée selon les paramètres reçus.
	 */
	public final String formatRelativeDate(String texte) {
		// calcul de la date relative
		if(targetDate == null)
			targetDate = new WDDateHeure(texte);
		else
			targetDate.setValeur(texte);
		if( !targetDate.isValid() )
			return texte;
		if(nowDate == null)
			nowDate = new WDDateHeure();
		else
			nowDate.setValeur( NameUtils.formatDateTime(new Date()) );
		isPast = nowDate.compare(targetDate)>0;

		// Différence d'années entre la date cible et la date courante
		yearCount = Math.abs(nowDate.getYear()-targetDate.getYear());
		
		// calcul parties de date relative
		int nd = targetDate.getDayNumber();
		int cd = nowDate.getDayNumber();
		remainingDays = Math.abs(nd - cd);
		if( remainingDays == 0 && texte.length()<=8 )
			return getDurationLabel(SAME_DAY_SHORT);
		monthCount = (nowDate.getMonth() + nowDate.getYear() * 12) - (targetDate.getMonth() + targetDate.getYear() * 12);
		monthCount = Math.abs(monthCount);

		// Les jours sont ramenés au début de leur semaine avant le calcul du nombre de semaines
		int nd_fw = nd;
		if( nd_fw!=1 )
			nd_fw -= targetDate.getDayOfWeek()-1;
		int cd_fw = cd;
		if( cd_fw!=1 )
			cd_fw -= nowDate.getDayOfWeek()-1;
		weekCount = Math.abs(nd_fw-cd_fw) /7;
		
		// calcul durée, temps écoulé et choix de l'informateur
		durationValue = NameUtils.toDuration(DateUtils.computeInterval(targetDate, nowDate), TEMPLATES[1]);
		secondCount = Math.abs(durationValue.getDuree())/1000;
		minuteCount = secondCount/60;
		hourCount = minuteCount/60;

		String message =  selectMessageKey();
		if( StringUtils.isEmpty(message) )
			return texte;
		
		message = replaceTokens(message);
		if( message.indexOf(TEMPLATES[0])>0 ){
			if( matched )
				message = StringUtils.replace(message, TEMPLATES[0], ""); //$NON-NLS-1$
			else
				message = StringUtils.replace(message, TEMPLATES[0], ""); //$NON-NLS-1$
		}
		return StringUtils.format(message, new String[]{String.valueOf(yearCount), String.valueOf(monthCount),
				String.valueOf(weekCount), String.valueOf(remainingDays), 
				String.valueOf(hourCount), String.valueOf(minuteCount), String.valueOf(secondCount)});
	}
}
