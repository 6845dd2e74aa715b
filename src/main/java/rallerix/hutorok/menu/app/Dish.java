/*
 * Menu item with a price, description, comments and an order count starting at 1. The copy
 * constructor copies only id, title, image and price, giving a fresh empty comment list and a
 * count of 1.
 */
package rallerix.hutorok.menu.app;

import java.util.ArrayList;

public class Dish extends AbstractMenu {
	public float price;
	public final ArrayList<Comment> comments;
	public String description;
	public int count = 1;
	int realid;

	Dish(int id, String title, String img) {
		super(id,title,img);
		comments = new ArrayList<Comment>();
	}

	Dish() {
		comments = new ArrayList<Comment>();
	}

	Dish(Dish d) {
		super(d.id,d.title,d.img);
		price = d.price;
		comments = new ArrayList<Comment>();
	}

	public void addComment(Comment c) {
		comments.add(c);
	}
}
