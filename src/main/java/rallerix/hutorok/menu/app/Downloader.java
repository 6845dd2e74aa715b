/*
 * Background task that fetches image files named by its parameters from the web base into the
 * local directory dir. A spinner dialog shows from onPreExecute until onPostExecute. A name is
 * skipped when a file of that name already exists, so only missing images are requested. An error
 * on one file is printed, and the loop continues with the next.
 */
package rallerix.hutorok.menu.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Downloader extends AsyncTask<String, Void, Void> {
	public String dir, web;
	public Context context;
	public ProgressDialog dialog;
	Downloader(String dir, String web, Context context) {
		this.dir = dir;
		this.web = web;
		this.context = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		int j, i;
		Log.d("", "all" + params.length);
		for (j = 0; j <= params.length - 1; j++) {
			Log.d("check...", "img" + j);
			// The existence check uses File(dir, name) while the write below uses dir + name, so
			// dir is expected to end with a separator for both to refer to the same file.
			File file = new File(dir, params[j]);

			// Only download images that are not cached locally yet
			if (!file.exists()) {
				Log.d("downl: ", "img" + j);
				try {
					URL url = new URL(web + params[j]);
					HttpURLConnection urlConnection = (HttpURLConnection) url
							.openConnection();
					Log.d("my tag", "prepare to connect to " + web + params[j]);
					urlConnection.connect();

					Log.i("DownloadTask",
							"Response " + urlConnection.getResponseCode());
					Log.d("my tag", "connect");

					InputStream inputStream = urlConnection.getInputStream();
					File newdir = new File(dir);

					if (!newdir.exists()) {
						// mkdir creates only the last path level; parent directories must already
						// exist.
						newdir.mkdir();
					}
					byte[] buffer = new byte[1024];
					FileOutputStream fos;
					try {
						Log.d("get",dir);
						fos = new FileOutputStream(dir + params[j]);
						Log.d("my tag", dir+ params[j]);
						// Copies in 1024-byte chunks and stops once read returns -1 at end of
						// stream.
						while ((i = inputStream.read(buffer)) > 0) {
							fos.write(buffer, 0, i);
						}
						Log.d("my tag", "asd");
						fos.close();

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
						// On a read or write failure the partial file is deleted, so the next run
						// treats it as missing and downloads it again.
						file.delete();
					}
					urlConnection.disconnect();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Log.d("", "done!");
			}
		}
		return null;
	}

	protected void onPreExecute() {
		dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u043a\u0430\u0440\u0442\u0438\u043d\u043e\u043a...");
		dialog.setIndeterminate(true);
		dialog.show();
	}

	@Override
	protected void onPostExecute(Void result) {
		dialog.dismiss();
	}
}
