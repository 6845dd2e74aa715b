/*
 * Lists the menus in CMenu.menus, which SecurityActivity's login fills, as views added straight
 * into a LinearLayout; tapping one selects its key and forces a download of that menu.
 */
package rallerix.hutorok.menu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.example.menu.R;

public class MenuList extends Activity {
    LinearLayout lv;
    
    public void menuSet(View v) {
        // The tag holds the GMenu key set in MenuListAdapter.getView. getMenu(true) clears the
        // current menu and downloads the selected one.
        CMenu.getInstance().current_key = (String) v.getTag();
        Loader l = new Loader(this);
        l.getMenu(true);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_list);
        MenuListAdapter adapt = new MenuListAdapter(this);
        
        lv = findViewById(R.id.menulist);
 
        // Connect the adapter with the adaptor view.
         for(int i = 0; i < adapt.getCount(); i++){
             lv.addView(adapt.getView(i, null, null));
         }
        
	}
}
