/*
 * Holds one menu group's dishes in insertion order on top of AbstractMenu's fields; Parser fills
 * it through the no-argument constructor and addDish, and getDishes returns the live list.
 */
package rallerix.hutorok.menu.app;

import java.util.ArrayList;

public class SubMenu extends AbstractMenu {
	public final ArrayList<Dish> dishes = new ArrayList<Dish>();

	SubMenu(int id, String t, String img) {
		super(id, t, img);
	}

	SubMenu() {
		super();
	};

	public void addDish(Dish d) {
		this.dishes.add(d);
	}

	public ArrayList<Dish> getDishes() {
		return this.dishes;
	}
}
