package fr.pcsoft.wdjava.ui.drawables;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * AnimationDrawable 'amélioré' destiné à lancer le contenu d'instances existantes de AnimationDrawable en inversant le sens de
 * naviguation ou en rendant cyclique le jeu - c'est à dire démarrer puis rejouer le tout.<br>
 *
 */
public class ReflectiveAnimationDrawable extends AnimationDrawable {
	private boolean reversed = false;
	private boolean extended = false;
	
	private AnimationListener listener;
	
	private static Field currentIndexField;
	private static Method setFrameMethod;
	private static Field runningField;
	private static Field doneField;
	
	private static final String[] errorMessages = {
			decodeChars(splitChars("")),
			decodeChars(splitChars("")),
			decodeChars(splitChars("")),
			decodeChars(splitChars(""))
		}; 

	static {
		try {
			currentIndexField = DrawableContainer.class.getDeclaredField(decodeChars(splitChars("")));
			currentIndexField.setAccessible(true);
		} catch (Exception e) {
			DebugLog.logError(decodeChars(splitChars("")), e);
		}
		try {
			setFrameMethod = AnimationDrawable.class.getDeclaredMethod(decodeChars(splitChars("")), int.class, boolean.class, boolean.class);
			setFrameMethod.setAccessible(true);
		} catch (Exception e) {
			DebugLog.logError(decodeChars(splitChars("")), e);
		}
		try {
			runningField = AnimationDrawable.class.getDeclaredField(decodeChars(splitChars("")));
			runningField.setAccessible(true);
		} catch (Exception e) {
			DebugLog.logError(decodeChars(splitChars("")), e);
		}
		try {
			doneField = AnimationDrawable.class.getDeclaredField(decodeChars(splitChars("")));
			doneField.setAccessible(true);
		} catch (Exception e) {
			DebugLog.logError(decodeChars(splitChars("")), e);
		}
	}

	/**
	 * Constructeur de la classe de base.<br>
	 */
	public ReflectiveAnimationDrawable() {
		super();
	}
	/**
	 * Constructeur de la classe spécialisé pour la création d'un animation à partir d'un ensemble de "drawable".
	 * @param frames Un tableau ordonné contenant les différents "drawable" à faire défiler.
	 * @param duration L'interval de temps séparant chaque "drawable".
	 * @param autoReverse <code>vrai</code> pour répliquer à l'envers tous les "drawables" fournis afin de former un cycle complet.
	 * @param startInverted <code>vrai</code> pour démarrer l'animation à partir de la fin.
	 * @param repeat <code>vrai</code> pour répéter l'animation en permanence.
	 */
	public ReflectiveAnimationDrawable(Drawable[] frames, int duration, boolean autoReverse, boolean startInverted, boolean repeat) {
		super();
		for (Drawable frame : frames) {
			addFrame(frame, duration);
		}
		setOneShot(!repeat);
		setReversed(startInverted);
		if (autoReverse) {
			extendFrames();
		}
		selectDrawable(startInverted? getNumberOfFrames() -1 : 0);
	}
	/**
	 * Routine de création d'une instance prenant comme paramètre les propriétés d'un <code>AnimationDrawable</code> existant. L'opération ne nécessite qu'une copie
	 * des "drawables" constituant l'animation.
	 * @param src Une instance préexistante de <code>AnimationDrawable</code> pour laquelle l'image séquencée doit être extraite.
	 * @param duration Interval de temps entre chaque "frame" de l'animation à suivre ou une valeur négative pour reprendre la durée de la première "frame" de <code>src</code>.
	 * @param autoReverse <code>vrai</code> pour répliquer à l'envers tous les "drawables" fournis afin de former un cycle complet.
	 * @param startInverted <code>vrai</code> pour démarrer l'animation à partir de la fin.
	 * @param repeat <code>vrai</code> pour répéter l'animation en permanence.
	 * @return Une instance de ReflectiveAnimationDrawable calée sur l'image séquencée de <code>src</code>.
	 */
	public final static ReflectiveAnimationDrawable fromAnimationDrawable(AnimationDrawable src, int duration, boolean autoReverse, boolean startInverted, boolean repeat) {
		ReflectiveAnimationDrawable des = new ReflectiveAnimationDrawable();
		int nbImages = src.getNumberOfFrames();
		if (src instanceof ReflectiveAnimationDrawable && ((ReflectiveAnimationDrawable)src).isExtended()) {
			if (autoReverse) {
				autoReverse = false;
				des.extended = true;
			} else {
				nbImages = 1 + nbImages / 2;
			}
		}
		for (int i = 0; i < nbImages; i++) {
			if (duration < 0) {
				duration = src.getDuration(i);
			}
			des.addFrame(src.getFrame(i), duration);
		}
		des.setOneShot(!repeat);
		des.setReversed(startInverted);
		if (autoReverse) {
			des.extendFrames();
		}
		des.selectDrawable(startInverted? des.getNumberOfFrames() -1 : 0);
		return des;
	}
	
	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		return super.setVisible(visible, false);
	}
	
	/**
	 * Permet d'activer/désactiver le mode 'inverse' de l'animation.
	 * @param reversed Activer le mode inversé si <code>vrai</code>.
	 */
	public void setReversed(boolean reversed) {
		if (this.reversed == reversed) {
			return;
		}
		boolean running = isRunning();
		if (running) {
			stop();
		}
		this.reversed = reversed;
		if (running) {
			start();
		}
	}
	/**
	 * Test le mode inversé de l'animation.
	 * @return Vrai si l'animation démarre en partant de la fin.
	 */
	public boolean isReversed() {
		return this.reversed;
	}
	
	/**
	 * Positionnement d'un écouteur au déclenchement de l'animation ou à sa terminaison.
	 * @param listener Un élément interessé au suivi de l'animation.
	 */
	public void setListener(AnimationListener listener) {
		this.listener = listener;
	}
	/**
	 * Récupération de l'écouteur.
	 * @return Le récepteur des événements de l'animation ou <code>null</code>.
	 */
	public final AnimationListener getListener() {
		return this.listener;
	}
	/**
	 * Ajout de l'image à l'envers pour compléter un cycle utilisé dans le mode cycle de l'animation.
	 */
	public void extendFrames() {
		if (this.extended) {
			return;
		}
		for (int i = getNumberOfFrames() - 2, j = isOneShot() ? 0 : 1; i >= j; i--) {
			addFrame(getFrame(i), getDuration(i));
		}
		this.extended = true;
	}
	/**
	 * Test l'état du cycle de l'animation.
	 * @return Vrai si le cycle est actif.
	 */
	public boolean isExtended() {
		return this.extended;
	}
	/**
	 * Retourne l'indice de l'image courante.
	 * @return Indice de la ressource affichée, 'zéro' par défaut si une erreur survient.
	 */
	public int getCurrentIndex() {
		try {
			return ((Integer)currentIndexField.get(this)).intValue();
		} catch(Exception e) {
			DebugLog.logError(errorMessages[0], e);
		}
		return 0;
	}
	
	private void setFrameInternal(int newFrame, boolean unschedule, boolean animate) {
		try {
			setFrameMethod.invoke(this, newFrame, unschedule, animate);
		} catch (Exception e) {
			DebugLog.logError(errorMessages[3], e);
		}
		if (!animate) {
			try {
				doneField.set(this, false);
			} catch (Exception e) {
				DebugLog.logError(errorMessages[2], e);
			}
		}
	}
	
	@Override
	public void start() {
		if (isRunning()) {
			stop();
		}
		try {
			runningField.set(this, true);
		} catch (Exception e) {
			DebugLog.logError(errorMessages[1], e);
		}

		if (!isRunning() && isVisible()) {
			if (listener != null) {
				listener.onAnimationStart(this);
			}
			setFrameInternal(reversed ? getNumberOfFrames() - 1 : 0, false, getNumberOfFrames() > 1 || !isOneShot());
		}
	}

	private void advanceFrame(boolean unschedule) {
		int next = getCurrentIndex() + (reversed ? -1 : 1);
		int max = getNumberOfFrames();
		boolean done = isOneShot() && (reversed ? next <= 0 : next >= max - 1);
		if (!isOneShot()) {
			if (next >= max) {
				next = 0;
			} else if (next < 0) {
				next = max - 1;
			}
		}
		setFrameInternal( next, unschedule, !done);
		if (listener != null && done) {
			listener.onAnimationEnd(this);
		}
	}

	@Override
	public void run() {
		advanceFrame(false);
	}
	
	private static String decodeChars(char[] chars) {
		for (int i = 0, n = chars.length; i < n; i++)
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 77 : 103 : 113 : 79 : 96));
		return new String(chars).intern();
	}

	private static char[] splitChars(String text) {
		char[] res = text.toCharArray();
		if (res.length == 1)
			res[0] = (char) (res[0] ^ 77);
		return res;
	}
}
