/*
 * Admin screen whose button handler fwb asks a Loader, built in onCreate, to fetch the menu and
 * then shows a short toast. The options menu is inflated, and its settings item is consumed with
 * no action.
 */
package rallerix.hutorok.menu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.example.menu.R;

public class AdminAccess extends Activity{

	private Loader loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin_access);
		loader = new Loader(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.admin_access, menu);
		return true;
	}
	
	/**
	 * Called from a layout click; it relies on onCreate having already set loader.
	 */
	public void fwb(View v){
		loader.getMenu(true);
		Toast.makeText(
				getApplicationContext(),
				"Загрузка из сети", Toast.LENGTH_SHORT)
				.show();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
