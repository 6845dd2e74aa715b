/*
 * Holds a menu's display name and key as two public strings.
 */
package rallerix.hutorok.menu.app;

public class GMenu {
	public String name, key;
	public GMenu(String n, String k){
		key = k;
		name = n;
	}
}
