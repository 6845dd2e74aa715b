/*
 * Runs the app's network jobs against a local RestaurantServer on port 80 that serves the files in
 * stubs/data. The jobs are signing in, downloading a chosen menu with its pictures, reloading the
 * current menu, and the admin password gate. Before each test, AsyncTask bodies are set to run on
 * the calling thread and CMenu is emptied, including its menus list and current_key. After each
 * test the server is stopped so the port is free for the next setUp.
 */
package rallerix.hutorok.menu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.menu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import restaurant.RestaurantServer;

/** Jobs that talk to the restaurant server, here its stand-in from stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	private RestaurantServer server;
	/**
	 * The app writes data.xml and img/ here, and the tests read them back to see what a job did.
	 */
	private final File appmenu = new File(Environment.getExternalStorageDirectory(), "appmenu");

	@Before
	public void setUp() throws Exception {
		server = new RestaurantServer(80, Paths.get("stubs/data"));
		// The tests rely on this: after a click and one idleMainLooper, a job and the handling of
		// its result are done.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		CMenu.getInstance().flush();
		CMenu.getInstance().menus.clear();
		// Clears the menu key held on the singleton, so a key left by an earlier test cannot steer
		// which menu is fetched.
		CMenu.getInstance().current_key = "";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private String stored() throws Exception {
		// Read as UTF-8, because the titles checked are Cyrillic.
		return new String(Files.readAllBytes(new File(appmenu, "data.xml").toPath()), "UTF-8");
	}

	/**
	 * Fills login and pass, taps root child 2, then idles the main looper so that the auth reply
	 * has been handled by the time this returns.
	 */
	private SecurityActivity signIn(String login, String password) {
		SecurityActivity security = Robolectric.setupActivity(SecurityActivity.class);
		((EditText) security.findViewById(R.id.login)).setText(login);
		((EditText) security.findViewById(R.id.pass)).setText(password);
		Layouts.child(security, 2).performClick();
		ShadowLooper.idleMainLooper();
		return security;
	}

	@Test
	public void signInOpensMenusAndKeepsCredentials() {
		// manager/kitchen42 is a users.txt pair, so the menus the server sends back become two
		// rows.
		SecurityActivity security = signIn("manager", "kitchen42");
		Intent next = shadowOf(security).getNextStartedActivity();
		assertEquals(MenuList.class.getName(), next.getComponent().getClassName());
		MenuList list = Robolectric.buildActivity(MenuList.class, next).setup().get();
		LinearLayout rows = list.findViewById(R.id.menulist);
		assertEquals(2, rows.getChildCount());
		assertEquals("Вечернее меню", ((TextView) rows.getChildAt(1)).getText().toString());

		// A fresh screen shows the last credentials, so they were stored on success.
		SecurityActivity again = Robolectric.setupActivity(SecurityActivity.class);
		assertEquals("manager", ((EditText) again.findViewById(R.id.login)).getText().toString());
		assertEquals("kitchen42", ((EditText) again.findViewById(R.id.pass)).getText().toString());
	}

	@Test
	public void failedSignInOpensNothing() {
		// A wrong password gets "[]" back: nothing starts and a toast says Неверные данные.
		SecurityActivity security = signIn("manager", "guess");
		assertNull(shadowOf(security).getNextStartedActivity());
		assertEquals("Неверные данные", ShadowToast.getTextOfLatestToast());

		assertNotNull(shadowOf(signIn("manager", "kitchen42")).getNextStartedActivity());
		// With the server stopped, even a correct pair opens nothing, so the screen moves on only
		// after a reply.
		server.stop();
		assertNull(shadowOf(signIn("manager", "kitchen42")).getNextStartedActivity());
	}

	@Test
	public void choosingMenuDownloadsItWithPictures() throws Exception {
		// Fills the menu list by hand with one entry, key dinner, instead of signing in.
		CMenu.getInstance().menus.add(new GMenu("Вечернее меню", "dinner"));
		MenuList list = Robolectric.setupActivity(MenuList.class);
		((LinearLayout) list.findViewById(R.id.menulist)).getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();

		// Choosing the entry stores dinner's data.xml, parses it into CMenu and fetches its
		// pictures into img/. It also records dinner as current_key in the config preferences.
		assertTrue(stored().contains("Чак-чак"));
		assertEquals("Десерты", CMenu.getInstance().getSmById(4).title);
		assertEquals(2, CMenu.getInstance().getSmById(3).dishes.size());
		assertTrue(new File(appmenu, "img/tea.png").exists());
		assertTrue(new File(appmenu, "img/smalldesserts.png").exists());
		assertEquals("dinner", RuntimeEnvironment.getApplication()
				.getSharedPreferences("config", 0).getString("current_key", ""));

		// A one-shot local server that announces a chunked body, sends a single 4-byte chunk and
		// then closes without the final zero chunk, so the body ends early.
		try (ServerSocket broken = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket socket = broken.accept()) {
					// Reads up to 4096 bytes of the request before replying.
					socket.getInputStream().read(new byte[4096]);
					socket.getOutputStream().write(
							"HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n4\r\nhalf\r\n".getBytes());
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}).start();
			// Called directly on this thread with the broken server's port. A picture cut off
			// mid-body must not be left in img/.
			new Downloader(appmenu + "/img/", "http://restaurant-server.example:" + broken.getLocalPort() + "/",
					list).doInBackground("broken.png");
		}
		assertFalse(new File(appmenu, "img/broken.png").exists());
	}

	@Test
	public void reloadAndStartRefreshTheCurrentMenu() throws Exception {
		// Marks lunch as the current menu through the preferences the app reads.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
				.putString("current_key", "lunch").commit();
		AdminAccess admin = Robolectric.setupActivity(AdminAccess.class);
		// Admin button 0 reloads the current menu from the network and stores lunch's data.xml.
		Layouts.child(admin, 0).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Загрузка из сети", ShadowToast.getTextOfLatestToast());
		assertTrue(stored().contains("Бешбармак"));

		// The stored file is replaced by dinner's. Starting with the server up then fetches lunch
		// again and overwrites it, so Бешбармак is back and Супы is the first section.
		Files.copy(Paths.get("stubs/data/dinner/data.xml"), new File(appmenu, "data.xml").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		Robolectric.setupActivity(MainActivity.class);
		assertTrue(stored().contains("Бешбармак"));
		assertEquals("Супы", CMenu.getInstance().getSubMenus().get(0).title);

		// With the server down, start keeps the lunch file and parses it instead of clearing it.
		server.stop();
		Robolectric.setupActivity(MainActivity.class);
		assertTrue(stored().contains("Бешбармак"));
		assertEquals("Супы", CMenu.getInstance().getSubMenus().get(0).title);
	}

	@Test
	public void adminGate() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Main button 3 asks for a password in a dialog; a wrong one starts nothing.
		Layouts.child(main, 3).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("guess");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(main).getNextStartedActivity());

		// openAdmin bypasses the dialog and starts SecurityActivity directly.
		main.openAdmin();
		assertEquals(SecurityActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
