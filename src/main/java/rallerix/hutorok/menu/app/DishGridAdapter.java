/*
 * Grid adapter over the dishes of one submenu, fetched once from CMenu at construction. Each card
 * is tagged "d <id>", which GridAdapter's click listener opens as a dish detail screen.
 */
package rallerix.hutorok.menu.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class DishGridAdapter extends GridAdapter {
	private ArrayList<Dish> dish;

	DishGridAdapter(Context context, int parentId) {
		super(context);
		// If no submenu has parentId, this list is null and getCount fails.
		dish = (ArrayList<Dish>) CMenu.getInstance().getChildsByParentTypeId(
				"sm", parentId);
	}

	@Override
	public int getCount() {
		return dish.size();
	}

	@Override
	public Object getItem(int position) {
		return dish.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Dish dish = (Dish) getItem(position);
		return fillCard(convertView, parent, dish, "d " + dish.id);
	}
}
