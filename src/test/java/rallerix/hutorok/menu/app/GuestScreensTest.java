/*
 * Drives the guest side under Robolectric: the main screen's buttons, the section and dish grids,
 * the swipe pager, the single-dish page and the cart. Each test starts from the lunch data that
 * Parser loads into CMenu and from an empty Order; both are singletons shared by every screen.
 * Screens are chained by taking the intent the previous screen started and building the next
 * activity from it. open() first checks that this intent targets the expected class. Buttons
 * without ids are reached by position through Layouts.child.
 */
package rallerix.hutorok.menu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.menu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;

/** The guest's screens over a menu that the app's Parser reads from the stand-in's lunch data. */
@RunWith(RobolectricTestRunner.class)
public class GuestScreensTest {

	@Before
	public void setUp() throws Exception {
		// The path is relative, so it resolves against the working directory and the tests must
		// run from the project root.
		new Parser(RuntimeEnvironment.getApplication(), false)
				.parse(new FileInputStream("stubs/data/lunch/data.xml"));
		// Order is a singleton, so dishes added by an earlier test would otherwise change counts
		// such as the cart's rows.
		Order.getInstance().flushDishes();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// buildActivity creates whatever class it is given, so without this check a wrong target
		// would go unnoticed. An intent with no component throws here.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent dishIntent(Class<?> type, int id) {
		// The id goes in as a String, the form the app itself puts, as the "5" check in
		// browseSectionsAndDishes shows.
		return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id + "");
	}

	/**
	 * Pins a 600dp-wide screen so that the three grid columns asserted below come from a known
	 * configuration.
	 */
	@Test
	@Config(qualifiers = "w600dp-h1000dp-mdpi")
	public void browseSectionsAndDishes() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Layouts.child(main, 0).performClick();
		// getNextStartedActivity removes the intent from the queue, so the next call sees the
		// intent started by button 1.
		assertEquals("mm", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
		Layouts.child(main, 1).performClick();
		AdapterListActivity sections = open(AdapterListActivity.class, shadowOf(main).getNextStartedActivity());
		assertEquals("Меню", ((TextView) sections.findViewById(R.id.menutitle)).getText().toString());
		GridView grid = sections.findViewById(R.id.gridview);
		// The lunch data has two top sections.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(3, grid.getNumColumns());

		// The second section's card opens its dishes in a new AdapterListActivity titled Горячее.
		grid.getChildAt(1).performClick();
		AdapterListActivity dishes = open(AdapterListActivity.class, shadowOf(sections).getNextStartedActivity());
		assertEquals("Горячее", ((TextView) dishes.findViewById(R.id.menutitle)).getText().toString());
		grid = dishes.findViewById(R.id.gridview);
		assertEquals(3, grid.getAdapter().getCount());

		// Horizontally, this is the middle of the three dishes. Clicking a dish opens the swipe
		// pager rather than DetailsActivity, and passes the dish id, 5 here.
		View card = grid.getChildAt(1);
		assertEquals("Бешбармак", ((TextView) card.findViewById(R.id.cardtext)).getText().toString());
		card.performClick();
		Intent page = shadowOf(dishes).getNextStartedActivity();
		assertEquals(SwypeDetailsActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("5", page.getStringExtra("id"));

		// Type "d" with id "0" shows an empty title and the same two sections as the top list.
		Intent untitled = new Intent(main, AdapterListActivity.class).putExtra("type", "d").putExtra("id", "0");
		sections = open(AdapterListActivity.class, untitled);
		assertEquals("", ((TextView) sections.findViewById(R.id.menutitle)).getText().toString());
		assertEquals(2, ((GridView) sections.findViewById(R.id.gridview)).getAdapter().getCount());
	}

	@Test
	public void dishPagesOrderAndOpenCart() {
		SwypeDetailsActivity pages = open(SwypeDetailsActivity.class, dishIntent(SwypeDetailsActivity.class, 5));
		ViewPager pager = pages.findViewById(R.id.pager);
		// Dish 5 opens on pager item 1, the position Бешбармак also has in its section's grid.
		assertEquals(1, pager.getCurrentItem());
		View page = null;
		// The pager keeps neighbouring pages as children in no set order. The wanted page is
		// therefore found by the orderThis button's tag, which holds the dish id as a String. If
		// no page matches, page stays null and the next line throws.
		for (int i = 0; i < pager.getChildCount(); i++)
			if ("5".equals(pager.getChildAt(i).findViewById(R.id.orderThis).getTag()))
				page = pager.getChildAt(i);
		assertEquals("Бешбармак", ((TextView) page.findViewById(R.id.dishtitle)).getText().toString());
		// Here the price is the bare double; DetailsActivity appends "тг.".
		assertEquals("2800.0", ((TextView) page.findViewById(R.id.dish_price)).getText().toString());

		page.findViewById(R.id.orderThis).performClick();
		page.findViewById(R.id.orderThis).performClick();
		assertEquals("Добавлено!", ShadowToast.getTextOfLatestToast());
		// Two taps on one dish give a single order line with count 2, not two lines.
		assertEquals(1, Order.getInstance().dishes.size());
		assertEquals(2, Order.getInstance().dishes.get(0).count);

		// Root child 0 of the pager screen opens the cart.
		Layouts.child(pages, 0).performClick();
		assertEquals(Cart.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cartRemovesOneAtATimeAndFlushes() {
		// Dish 4 twice and dish 1 once give two rows, with Плов first. A row's dish_price view
		// shows the count.
		Order.getInstance().addDish(4);
		Order.getInstance().addDish(4);
		Order.getInstance().addDish(1);
		Cart cart = Robolectric.setupActivity(Cart.class);
		LinearLayout rows = cart.findViewById(R.id.menulist);
		assertEquals(2, rows.getChildCount());
		assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.dish_price)).getText().toString());
		assertEquals("Плов", ((TextView) rows.getChildAt(0).findViewById(R.id.dishinmenu)).getText().toString());

		rows.getChildAt(0).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Удалить блюдо из заказа?", shadowOf(dialog).getMessage().toString());
		// Cancelling changes nothing. idleMainLooper runs whatever the click posted before the
		// count is read.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, Order.getInstance().dishes.get(0).count);

		rows.getChildAt(0).performClick();
		// Each confirmed removal takes one unit (2 becomes 1), and a row stays until its count
		// reaches zero. After that, Борщ moves up to row 0.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.dish_price)).getText().toString());
		rows.getChildAt(0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, rows.getChildCount());
		assertEquals("Борщ", ((TextView) rows.getChildAt(0).findViewById(R.id.dishinmenu)).getText().toString());

		// Root child 0 of the cart empties the whole order and all its rows at once.
		Layouts.child(cart, 0).performClick();
		assertEquals(0, rows.getChildCount());
		assertEquals("Все позиции удалены", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailsHideEndsAndStepToNeighbour() {
		// Dish 1 opens with no previous button and dish 3 with no next button, so they are the two
		// ends of the list the buttons step through. Солянка, dish 2, lies between them.
		DetailsActivity details = open(DetailsActivity.class, dishIntent(DetailsActivity.class, 1));
		assertEquals("1500.0тг.", ((TextView) details.findViewById(R.id.dish_price)).getText().toString());
		assertEquals("Свекольный суп со сметаной", ((TextView) details.findViewById(R.id.desc)).getText().toString());
		assertEquals(View.GONE, details.findViewById(R.id.prevDish).getVisibility());
		assertEquals(View.VISIBLE, details.findViewById(R.id.nextDish).getVisibility());

		details.findViewById(R.id.nextDish).performClick();
		DetailsActivity next = open(DetailsActivity.class, shadowOf(details).getNextStartedActivity());
		assertEquals("Солянка", ((TextView) next.findViewById(R.id.dishtitle)).getText().toString());
		assertEquals(View.VISIBLE, next.findViewById(R.id.prevDish).getVisibility());

		DetailsActivity last = open(DetailsActivity.class, dishIntent(DetailsActivity.class, 3));
		assertEquals(View.GONE, last.findViewById(R.id.nextDish).getVisibility());
	}

	@Test
	public void secondSectionTitle() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Main button 2 toasts the title of the second section.
		Layouts.child(main, 2).performClick();
		assertEquals("Горячее", ShadowToast.getTextOfLatestToast());

		// With CMenu emptied, the same click must not throw; the toast is not checked then.
		CMenu.getInstance().flush();
		Layouts.child(main, 2).performClick();
	}

	@Test
	public void optionsMenusConsumeSettings() {
		// Each screen must inflate a menu that contains action_settings and must report that item
		// as handled.
		Activity[] screens = {Robolectric.setupActivity(AdminAccess.class),
				open(DetailsActivity.class, dishIntent(DetailsActivity.class, 2)),
				open(SwypeDetailsActivity.class, dishIntent(SwypeDetailsActivity.class, 2))};
		for (Activity screen : screens) {
			RoboMenu menu = new RoboMenu(screen);
			assertTrue(screen.onCreateOptionsMenu(menu));
			assertNotNull(menu.findItem(R.id.action_settings));
			assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		}
	}
}
