/*
 * Start screen: on creation it marks the menu stale and loads it through Loader, showing a toast
 * when no stored menu file exists. Its buttons open AdapterListActivity with type "mm" and id "0",
 * ask for a password before opening SecurityActivity, or show the title of the second submenu.
 */
package rallerix.hutorok.menu.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.menu.R;

public class MainActivity extends Activity {
	private Loader loader;
	private String m_Text = "Password: ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("dd", String.valueOf(DateFormat.format("MM/dd/yy",
				System.currentTimeMillis())));
		setContentView(R.layout.activity_main);
		// Forcing the stale flag makes getMenu(false) parse the stored file and refresh it from
		// the network, even when the singleton still holds data from an earlier activity.
		CMenu.getInstance().up_to_date = false;
		loader = new Loader(this);
		int get_m = loader.getMenu(false);
		// 1 means the stored menu file is missing.
		if (get_m == 1) {
			Toast.makeText(getApplicationContext(), "Меню не загружено",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void goToApp(View v) {
		Intent intent = new Intent(this, AdapterListActivity.class);
		intent.putExtra("type", "mm");
		intent.putExtra("id", "0");
		startActivity(intent);
	}

	public void adminaccess(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Административное меню");

		// Set up the input
		final EditText input = new EditText(this);

		// The password variation masks the typed text.
		input.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		builder.setView(input);

		// Set up the buttons
		builder.setPositiveButton("Войти", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// m_Text keeps the last entry. Only an exact match opens the admin screen.
				m_Text = input.getText().toString();
				if ("ADMIN_PASSWORD".equals(m_Text)) {
					openAdmin();
				}
			}
		});
		builder.setNegativeButton("Отмена",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		builder.show();
	}
	
	public void openAdmin() {
    	Log.d("","must work");
        Intent intent = new Intent(this , SecurityActivity.class);
        startActivity(intent);
    }

	public void getCount(View v) {
		// Index 1 is read, so at least two submenus are needed.
		if (CMenu.getInstance().getSubMenus().size() < 2)
			return;
		SubMenu sm = CMenu.getInstance().getSubMenus().get(1);
		Toast.makeText(getApplicationContext(), sm.title, Toast.LENGTH_SHORT)
				.show();
	}

	public void goList(View v) {
		// Once the menu is marked up to date and is non-empty, this only refreshes the saved key
		// and url. Otherwise it parses again and starts a download.
		this.loader.getMenu(false);
		Intent intent = new Intent(this, AdapterListActivity.class);
		intent.putExtra("type", "mm");
		intent.putExtra("id", "0");
		startActivity(intent);
	}
}// endOfTheActivity
