/*
 * Adds direct calls for the external cache directory, camcorder-profile recording setup and web
 * plugin state, replacing the null, default-encoder and reflective versions.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.content.Context;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.webkit.WebSettings;

import java.io.File;

public class FroyoCompat extends EclairCompat {
	@Override
	public File getExternalCacheDir(Context ctx) {
		return ctx.getExternalCacheDir();
	}

	@Override
	public void configureRecorder(MediaRecorder mediaRecorder, boolean videoOnly) {
		// videoOnly selects QUALITY_LOW, otherwise QUALITY_HIGH. setProfile sets the format and
		// encoders together, so no separate encoder calls are made.
		mediaRecorder.setProfile(CamcorderProfile.get(videoOnly ? CamcorderProfile.QUALITY_LOW : CamcorderProfile.QUALITY_HIGH));
	}

	@Override
	public void setPluginState(WebSettings settings, boolean flag) {
		settings.setPluginState(flag ? WebSettings.PluginState.ON : WebSettings.PluginState.OFF);
	}
}
