/*
 * Shared order of dishes. Adding an id already in the order raises its count; otherwise a copy of
 * CMenu's dish is appended. rmDish removes the dish named by point_dish, either by lowering its
 * count or by dropping it.
 */
package rallerix.hutorok.menu.app;

import java.util.ArrayList;

public class Order {
	private static Order instance = new Order();
	public int point_dish;
	public ArrayList<Dish> dishes;

	public static Order getInstance() {
		return Order.instance;
	}

	public Order() {
		dishes = new ArrayList<Dish>();
	}

	private Dish findDish(int id) {
		for (int i = 0; i < this.dishes.size(); i++) {
			if (this.dishes.get(i).id == id) {
				return this.dishes.get(i);
			}
		}
		return null;
	}

	public void addDish(int id) {
		Dish f = findDish(id);
		if (f != null) {
			f.count++;
		} else {
			this.dishes.add(new Dish(CMenu.getInstance().getDishById(id)));
		}
	}

	public void flushDishes() {
		this.dishes = new ArrayList<Dish>();
	}

	public void rmDish() {
		// point_dish must hold the id of a dish that is both in CMenu and in this order.
		Dish f = findDish(CMenu.getInstance().getDishById(this.point_dish).id);
		if (f.count > 1) {
			f.count--;
		} else {
			// At a count of 1 the dish leaves the list entirely.
			this.dishes.remove(f);
		}
	}
}
