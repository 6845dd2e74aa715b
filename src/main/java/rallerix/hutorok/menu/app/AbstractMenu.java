/*
 * Base for menu entries, with public id, title and img fields. Both constructors are
 * package-private, so subclasses must live in this package.
 */
package rallerix.hutorok.menu.app;

/**
 * What a section and a dish share: id, title and picture name.
 */
public abstract class AbstractMenu {
	public int id;
	public String title;
	public String img;

	AbstractMenu(int id, String title, String img) {
		this.id = id;
		this.title = title;
		this.img = img;
	}

	/**
	 * Leaves id at 0 and title and img null.
	 */
	AbstractMenu() {
	}
}
