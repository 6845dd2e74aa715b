/*
 * Plain data holder for one comment: its text, author name and numeric id.
 */
package rallerix.hutorok.menu.app;

public class Comment {
public String text;
public String name;
public int id;
}
