package fr.pcsoft.wdjava.ui.drawables;

/**
 * Interface de traitement pour les animations jouées par une instace de <code>ReflectiveAnimationDrawable</code>.<br>
 *
 */
public interface AnimationListener {
	/**
	 * Méthode de notification de fin d'animation.<br>
	 * @param drawable L'instance en cours d'animation.
	 */
	public void onAnimationEnd(ReflectiveAnimationDrawable drawable);
	/**
	 * Méthode de notification de début d'animation.<br>
	 * @param drawable L'instance en cours d'animation.
	 */
	public void onAnimationStart(ReflectiveAnimationDrawable drawable);
}
