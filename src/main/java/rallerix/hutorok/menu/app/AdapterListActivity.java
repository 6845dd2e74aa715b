/*
 * Opens a grid screen whose contents depend on the "type" and "id" intent extras. For "sm" it
 * shows the dishes of one submenu through DishGridAdapter, with the submenu title as the heading.
 * For "mm" and "d" it shows the submenu list through SubMenuGridAdapter. Once the adapter is set,
 * adjustGridView picks a column count from the screen width in pixels.
 */
package rallerix.hutorok.menu.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.GridView;
import android.widget.TextView;

import com.example.menu.R;

public class AdapterListActivity extends Activity {
	GridView gv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adapter_list);
		final Intent intent = getIntent();
		// The "id" extra is parsed here for every type, so it must be present and numeric even for
		// "mm".
		final int pid = Integer.parseInt(intent.getStringExtra("id"));
		final String ptype = intent.getStringExtra("type");
		
		if(ptype.equals("sm")){
			Log.d("need open", "sm");
			final DishGridAdapter adapter = new DishGridAdapter(this, pid);
			SubMenu sm = CMenu.getInstance().getSmById(pid);
			final TextView menutitle = findViewById(R.id.menutitle);
			menutitle.setText(sm.title);
			gv = findViewById(R.id.gridview);
			gv.setAdapter(adapter);
		}else if(ptype.equals("mm")){
			final TextView menutitle = findViewById(R.id.menutitle);
			menutitle.setText("Меню");
			final SubMenuGridAdapter adapter = new SubMenuGridAdapter(this);
			gv = findViewById(R.id.gridview);
			gv.setAdapter(adapter);
		}else if(ptype.equals("d")){
			final SubMenuGridAdapter adapter = new SubMenuGridAdapter(this);
			gv = findViewById(R.id.gridview);
			gv.setAdapter(adapter);
		}
		// This runs for every type, so gv must have been assigned by one of the branches above;
		// any other type leaves it null.
		adjustGridView();
	}
	private void adjustGridView() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    int width = displaymetrics.widthPixels;
	    Log.w("width", width + "");
		// Thresholds are checked from the widest down. For example, 1080 px is not above 1200 but
		// is above 780, which gives 4 columns, and 320 px or less gives a single column.
		if(width>1200)
			gv.setNumColumns(5);
		else if(width>780)
			gv.setNumColumns(4);
		else if(width>480)
			gv.setNumColumns(3);
		else if(width>320)
			gv.setNumColumns(2);
		else
			gv.setNumColumns(1);
		gv.setVerticalSpacing(25);
		gv.setHorizontalSpacing(25);
	}
}
