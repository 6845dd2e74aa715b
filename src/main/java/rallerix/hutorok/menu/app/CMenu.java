/*
 * Process-wide singleton holding the loaded menu data: submenus, comments, a flat dish list and
 * GMenu entries, all kept in public lists that callers read and change directly. Lookups walk the
 * submenus and their nested dishes linearly and return null when nothing matches.
 */
package rallerix.hutorok.menu.app;

import android.util.Log;

import java.util.ArrayList;

public class CMenu {

	private static CMenu instance = new CMenu();
	public ArrayList<SubMenu> sm = new ArrayList<SubMenu>();
	public ArrayList<Comment> cm = new ArrayList<Comment>();
	public ArrayList<Dish> dishes = new ArrayList<Dish>();
	public ArrayList<GMenu> menus = new ArrayList<GMenu>();
	public boolean up_to_date;
	public String current_key = "";

	private CMenu() {
	}

	public static CMenu getInstance() {
		return instance;
	}

	public void addSubMenu(SubMenu menu) {
		sm.add(menu);
	}

	public void addComment(Comment com) {
		cm.add(com);
	}

	public void addDish(Dish dish) {
		dishes.add(dish);
	}

	public ArrayList<SubMenu> getSubMenus() {
		return sm;
	}

	/**
	 * Type "sm" returns the dishes of the submenu with that id, and "menu" returns all submenus.
	 * Any other type, or an unknown submenu id, yields null.
	 */
	public ArrayList<?> getChildsByParentTypeId(String type, int parentId) {
		Log.d("type in gcp: ", type + parentId);
		if ("sm".equals(type)) {
			for (SubMenu s : sm)
				if (s.id == parentId)
					return s.getDishes();
		}
		if ("menu".equals(type))
			return getInstance().getSubMenus();
		return null;
	}

	/**
	 * Searches the dishes nested in submenus, not the flat dishes list, so a dish added only
	 * through addDish is not found here.
	 */
	public Dish getDishById(int did) {
		for (SubMenu s : sm)
			for (Dish d : s.dishes)
				if (d.id == did)
					return d;
		return null;
	}
	public SubMenu getSmById(int id){
		for(SubMenu sub : sm)
			if(sub.id == id)
				return sub;
		return null;
	}
	public SubMenu getSmByDishId(int did){
		for(SubMenu sub : sm)
			for(Dish dish : sub.dishes)
				if(dish.id == did)
					return sub;
		return null;
		
	}
	/**
	 * Empties submenus, comments and dishes but leaves menus, up_to_date and current_key
	 * untouched.
	 */
	public void flush(){
		sm.clear();
		cm.clear();
		dishes.clear();
	}
}
