/*
 * Admin login screen: it fills the login and password fields from this activity's preferences, and
 * toAdmin saves both and posts them through AuthPost. The server is expected to answer with a JSON
 * array of objects with title and key, which become CMenu.menus. A non-empty list closes this
 * screen and opens MenuList; an empty one shows an error toast.
 */
package rallerix.hutorok.menu.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.menu.R;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecurityActivity extends Activity {
	
	EditText login;
	EditText pass;
	SharedPreferences mSettings;
	public static String PREF = "PREF";
	
	/**
	 * Hex encoding: each byte is masked to 0..255 and ORed with 0x100, then two digits are kept.
	 * For example, byte 0x0a gives 0x10a, then "10a", then "0a". The input is encoded with the
	 * platform default charset, and the result is null if MD5 is unavailable.
	 */
	public String MD5(String in){
		MessageDigest digest;
		String hash = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.update(in.getBytes());
			byte messageDigest[] = digest.digest();
			StringBuffer MD5Hash = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// the 0x100 bit keeps a leading zero; it is cut off again
				MD5Hash.append(Integer.toHexString(messageDigest[i] & 0xFF | 0x100).substring(1, 3));
			}
			hash = MD5Hash.toString();
 
		} catch (NoSuchAlgorithmException e) {
		}
		
		return hash;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getPreferences gives a store private to this activity, apart from the "config" store
		// used by Loader.
		mSettings = this.getPreferences(Activity.MODE_PRIVATE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security);
		login = findViewById(R.id.login);
		pass = findViewById(R.id.pass);
		String login_s = mSettings.getString("login", "");
		String pass_s = mSettings.getString("password", "");
		if (login_s != "" && pass_s != "") {
			login.setText(login_s);
			pass.setText(pass_s);
		}
	}

	public class AuthPost extends AsyncTask<String, Void, Void> {

		private Context context;
		private ProgressDialog dialog;
		private HttpResponse response;

		AuthPost(Context c) {
			this.context = c;
		}

		@Override
		protected Void doInBackground(String... data) {

			// Resetting the list first means that any network or JSON failure leaves it empty,
			// which onPostExecute treats as a rejected login.
			CMenu.getInstance().menus = new ArrayList<GMenu>();
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://restaurant-server.example/auth");
			Log.d("Auth", "Auth where, http://restaurant-server.example/auth");
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				nameValuePairs.add(new BasicNameValuePair("login", data[0]));
				nameValuePairs
						.add(new BasicNameValuePair("password", data[1]));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"UTF-8"));

				response = httpclient.execute(httppost);
				String response_body = EntityUtils.toString(response.getEntity(), "UTF-8");
				Log.w("response", response_body);
				
				// For example, [{"title":"Lunch","key":"l1"}] yields one GMenu. Anything that is
				// not an array throws JSONException.
				JSONArray menu_json = new JSONArray(response_body);
				ArrayList<GMenu> a = new ArrayList<GMenu>();
				for (int i = 0; i < menu_json.length(); i++) {
					JSONObject json = menu_json.getJSONObject(i);
					a.add(new GMenu(json.getString("title"), json.getString("key")));
				}
				// The list is published only after the whole array has been read.
				CMenu.getInstance().menus = a;
			} catch (ClientProtocolException e) {
				Log.d("", "asd");
			} catch (IOException e) {
				Log.d("", "asd");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			this.dialog.dismiss();

			if (!CMenu.getInstance().menus.isEmpty()) {
				Intent intent = new Intent(SecurityActivity.this, MenuList.class);
				SecurityActivity.this.finish();
				SecurityActivity.this.startActivity(intent);
			} else {
				Toast.makeText(this.context, "Неверные данные", Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		protected void onPreExecute() {
			this.dialog = new ProgressDialog(this.context);
			this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.dialog.setMessage("Загрузка меню...");
			this.dialog.setIndeterminate(true);
			this.dialog.show();

		}
	}

	public void toAdmin(View v) throws InterruptedException {
		// Both values are stored as typed before the request, so they are filled in next time
		// whether or not the login succeeds.
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString("login", login.getText().toString());
		editor.putString("password", pass.getText().toString());
		editor.commit();
		AuthPost auth = new AuthPost(this);
		auth.execute(login.getText().toString(),pass.getText().toString());
	}
}
