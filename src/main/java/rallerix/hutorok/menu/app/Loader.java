/*
 * Fetches the menu XML for the selected menu key, keeps a copy on external storage and hands it to
 * Parser, which refills the CMenu singleton. updateMenu has to run before any download, because it
 * builds url from host plus CMenu's current_key and saves or restores that key through the
 * "config" preferences. getMenu either starts a DownloadXml task for a forced refresh, or parses
 * the stored file and, when a network is present, refreshes that file in the background.
 * DownloadXml writes the response through storeFile and parses it again on the UI thread.
 */
package rallerix.hutorok.menu.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Loader {
	public SharedPreferences sPref;
	public String host;
	public String dir;
	public String file;
	public String imgdir;
	/**
	 * Empty until updateMenu sets it to host + key + "/"; downloads always request url + file.
	 */
	public String url;
	final Context context;

	Loader(Context context) {
		this.host = "http://restaurant-server.example/getxml/";
		this.dir = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/appmenu/";
		this.file = "data.xml";
		this.imgdir = "img/";
		this.url = "";
		this.context = context;
	}

	Loader(Context context, String h, String d, String f, String i) {
		this.host = h;
		this.dir = d;
		this.file = f;
		this.imgdir = i;
		this.url = "";
		this.context = context;
	}

	/**
	 * Only checks that an active network entry exists.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}

	/**
	 * mkdir creates only the last directory level. Returns null when the file cannot be opened.
	 */
	public InputStream getFromSd() {
		File directory = new File(this.dir);
		if (!directory.exists())
			directory.mkdir();
		InputStream file_input_stream = null;
		try {

			file_input_stream = new FileInputStream(new File(directory,
					this.file));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			Log.w("", e);
		}
		return file_input_stream;
	}

	// get data from xml
	public int getMenu(boolean gotDownloaded) {
		// Forced path: it clears CMenu, marks it stale and starts a download that skips pictures.
		// It returns 0 before the download finishes.
		if (gotDownloaded) {
			updateMenu();
			CMenu.getInstance().up_to_date = false;
			CMenu.getInstance().flush();
			DownloadXml dxml = new DownloadXml(this, true);
			dxml.execute(this.url + this.file);
			Log.d("SD", this.url + this.file);
			return 0;
		} else {
			updateMenu();
			File f = new File(this.dir, this.file);
			// 1 tells the caller that no stored menu exists. No download is tried in this case.
			if (!f.exists()) {
				return 1;
			}
			// Parses only when the menu is stale or empty. For example, a first call after
			// MainActivity sets up_to_date to false parses, and a second call parses nothing.
			if (CMenu.getInstance().up_to_date == false
					|| CMenu.getInstance().getSubMenus().size() == 0) {
				DownloadXml dxml = new DownloadXml(this, false);
				if (isNetworkConnected()) {
					dxml.execute(this.url + this.file);
				}
				// The stored copy is parsed at once, while any download runs asynchronously and
				// replaces CMenu later in onPostExecute.
				Parser parser = new Parser(this.context, true);
				parser.parse(this.getFromSd());
			}
			CMenu.getInstance().up_to_date = true;
		}
		return 0;
	}

	// Store the file to ur device storage
	public void storeFile(InputStream input) {
		Log.d("my tag", "in storefile");
		File directory = new File(this.dir);
		if (!directory.exists())
			directory.mkdir();
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			// Paths are joined as plain strings, so dir must end with a separator.
			FileOutputStream fos = new FileOutputStream(this.dir + this.file);

			// Copies up to 1024 bytes per read and stops when read returns 0 or -1. The input
			// stream is left open.
			while (true) {
				int count = input.read(bytes);
				if (count <= 0)
					break;
				fos.write(bytes, 0, count);
			}
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A key already set in CMenu is saved as current_key. When url is still empty and CMenu has no
	 * key, the saved key is restored instead.
	 */
	protected void updateMenu() {
		this.sPref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		Log.w("sPref", url);
		String menuname = this.sPref.getString("current_key", "");
		if (CMenu.getInstance().current_key != "") {
			SharedPreferences.Editor ed = this.sPref.edit();
			ed.putString("current_key", CMenu.getInstance().current_key);
			ed.commit();
		}
		if (this.url == "" && CMenu.getInstance().current_key == "") {
			CMenu.getInstance().current_key = menuname;
		}
		// For example, key "abc" gives host + "abc/".
		this.url = this.host + CMenu.getInstance().current_key + "/";
		Log.d("SD", this.url + this.file);
	}

	public class DownloadXml extends AsyncTask<String, Void, InputStream> {
		Loader loader;
		public ProgressDialog dialog;
		boolean ndp;

		/**
		 * Calling updateMenu here refreshes the loader's url and the saved key before the task
		 * runs.
		 */
		DownloadXml(Loader loader, boolean not_download_pic) {
			this.loader = loader;
			this.ndp = not_download_pic;
			this.loader.updateMenu();
		}

		@Override
		protected InputStream doInBackground(String... urls) {
			try {
				// Runs on a background thread. readLine drops line terminators, so the lines are
				// joined without newlines and then re-encoded with the platform default charset.
				// Returns null on a bad URL or an I/O failure.
				URL url = new URL(urls[0]);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("GET");
				connection.setDoOutput(true);
				connection.connect();
				BufferedReader bf = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				StringBuilder html = new StringBuilder();
				String line = null;
				while ((line = bf.readLine()) != null) {
					html.append(line);
					Log.d("SD", line);
				}
				bf.close();
				return new ByteArrayInputStream(html.toString().getBytes());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(InputStream result) {
			// The spinner comes from onPreExecute and is closed before the null check, so a failed
			// download also removes it.
			this.dialog.dismiss();
			super.onPostExecute(result);
			Log.d("my tag", "in post exec");
			if (result == null)
				return;
			storeFile(result);
			Parser parser = null;
			// With ndp set, getMenu(false) runs first. Because the forced path left up_to_date
			// false, that call parses the stored file with pictures and, when online, starts
			// another download without ndp. The parse below then rebuilds CMenu without pictures.
			if (ndp) {
				this.loader.getMenu(false);
				parser = new Parser(this.loader.context, false);

			} else {

				parser = new Parser(this.loader.context, true);
			}
			parser.parse(getFromSd());

		}

		@Override
		protected void onPreExecute() {
			this.dialog = new ProgressDialog(this.loader.context);
			this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.dialog.setMessage("Загрузка меню...");
			this.dialog.setIndeterminate(true);
			this.dialog.show();
		}
	}
}// end of Loader class
