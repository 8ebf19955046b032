package fr.pcsoft.wdjava.platform.compat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toolbar;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LollipopCompat extends JellyBeanMr1Compat {
	@Override
	public void setNavigationIcon(View view, Drawable drawable) {
		if (view instanceof Toolbar) {
			((Toolbar) view).setNavigationIcon(drawable);
		}
	}

	@Override
	public void setStatusBarColor(Window window, int color) {
		if (color == -2) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		else {
			// Il est nécessaire de forcer les objets System à dessiner eux-mêmes leur arrière-plan.
			// Il est nécessaire d'indiquer que la fenêtre de l'activité courante doit dessiner les zones système.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		}
	}

	@Override
	public void flattenDecorView(Activity activity) {
		Window window = activity.getWindow();
		View decorView = null;
		if (window != null) {
			decorView = window.getDecorView();
		}
		if (decorView != null) {
			decorView.setElevation(0);
			decorView.setZ(0);
			decorView.setClipToOutline(false);
		}
	}
}
