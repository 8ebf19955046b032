/*
 * Replaces the base class's fixed pointer count, reflective foreground control and resource-less
 * drawable copy with direct calls to the platform methods.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.app.Notification;
import android.app.Service;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public class EclairCompat extends ApiCompat {
	@Override
	public int getPointerCount(MotionEvent event) {
		return event.getPointerCount();
	}

	@Override
	public void stopForeground(Service service, int notificationId) {
		// notificationId only decides whether the notification is removed: 5 passes true and
		// removes it, while -1 passes false and keeps it.
		service.stopForeground(notificationId >= 0);
	}

	@Override
	public void startForeground(Service service, int notificationId, Notification notification) {
		service.startForeground(notificationId, notification);
	}

	@Override
	public Drawable newDrawable(Drawable.ConstantState state, Resources res) {
		return state.newDrawable(res);
	}
}
