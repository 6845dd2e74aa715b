/*
 * Feeds a grid with the sections CMenu returns for parent type "menu" and parent id 0. Each
 * section becomes a card through GridAdapter.fillCard, which receives a tag string to act on when
 * the card is clicked.
 */
package rallerix.hutorok.menu.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class SubMenuGridAdapter extends GridAdapter {
	private ArrayList<SubMenu> subMenu;

	SubMenuGridAdapter(Context context) {
		super(context);
		// The list is fetched once, here; getCount and getItem both read it. The cast requires
		// CMenu to return an ArrayList.
		subMenu = (ArrayList<SubMenu>) CMenu.getInstance().getChildsByParentTypeId(
				"menu", 0);
	}

	@Override
	public int getCount() {
		return subMenu.size();
	}

	@Override
	public Object getItem(int position) {
		return subMenu.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubMenu sm = (SubMenu) getItem(position);
		// GridAdapter.listener parses "sm <id> <title>" to open the section's dishes.
		return fillCard(convertView, parent, sm, "sm " + sm.id + " " + sm.title);
	}
}
