/*
 * Checks how MainActivity starts from the launcher intent. With no stored menu it shows a toast
 * and still handles the settings item. With appmenu/data.xml on external storage and no active
 * network, it fills CMenu from that file. AsyncTask bodies run inline and CMenu is emptied before
 * each test, so sections parsed earlier cannot leak in.
 */
package rallerix.hutorok.menu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.example.menu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		// Makes doInBackground run on the calling thread instead of a background pool.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		CMenu.getInstance().flush();
		CMenu.getInstance().current_key = "";
	}

	private MainActivity launch() {
		// Builds MainActivity with the intent the package manager gives for launching the app,
		// rather than a bare one.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.menu");
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	@Test
	public void startWithoutStoredMenuSaysSo() {
		MainActivity main = launch();
		assertEquals("Меню не загружено", ShadowToast.getTextOfLatestToast());
		RoboMenu menu = new RoboMenu(main);
		// The settings item must still work while no menu is loaded.
		assertTrue(main.onCreateOptionsMenu(menu));
		assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}

	@Test
	public void startParsesStoredMenuOffline() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "appmenu");
		dir.mkdirs();
		// Without REPLACE_EXISTING this throws if data.xml already exists, so the test needs an
		// empty external storage directory.
		Files.copy(Paths.get("stubs/data/lunch/data.xml"), new File(dir, "data.xml").toPath());
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// With no active network, the assertions below can only be met by the copied file.
		shadowOf(cm).setActiveNetworkInfo(null);
		launch();
		assertEquals(2, CMenu.getInstance().getSubMenus().size());
		assertEquals("Плов", CMenu.getInstance().getDishById(4).title);
		assertNotNull(CMenu.getInstance().getSmById(2));
	}
}
