/*
 * Checks that getVersion builds a dotted four-part version from the application's meta-data.
 */
package fr.pcsoft.wdjava.core.build;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildVersionTest
{
	@Test
	public void versionJoinsFourBuildSettings()
	{
		Application app = RuntimeEnvironment.getApplication();
		WDAppManager.setContext(app);
		// With no meta-data every part is empty, which leaves only the three dots.
		assertEquals("...", BuildVersion.getVersion());
		// the four keys and the flag's key are emptied strings, so all five read the same setting
		Bundle metaData = new Bundle();
		metaData.putString("build.", "7");
		// The Bundle is set on the package info that Robolectric keeps, which is where getVersion
		// reads it back.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
		assertEquals("7.7.7.7", BuildVersion.getVersion());
	}
}
