/*
 * Order screen listing the dishes held by the Order singleton. fill rebuilds the LinearLayout from
 * scratch by asking a fresh CartAdapter for each row, and it is called again after each change so
 * the screen matches Order. flush and removeDish are view click handlers.
 */
package rallerix.hutorok.menu.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.menu.R;

public final class Cart extends Activity {

	LinearLayout lv;

	/**
	 * Rows go into a plain LinearLayout, so getView is called with no recycled view and no parent.
	 */
	public void fill() {
		lv.removeAllViews();
		CartAdapter adapter = new CartAdapter(this);
		for (int i = 0, max = adapter.getCount(); i < max; i++) {
			View item = adapter.getView(i, null, null);
			lv.addView(item);
		}
	}

	public void flush(View v) {
		Order.getInstance().flushDishes();
		fill();
		Toast.makeText(
				getApplicationContext(),
				"Все позиции удалены", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dish_list);
		lv = findViewById(R.id.menulist);
		fill();
	}

	public void removeDish(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("Удаление позиции");
		builder.setMessage("Удалить блюдо из заказа?");
		// The clicked row's tag is the dish id set by CartAdapter. It is stored on Order before
		// the dialog opens, and rmDish acts on that stored value once the user confirms.
		Order.getInstance().point_dish = (Integer) v.getTag();
		builder.setPositiveButton("Да",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Order.getInstance().rmDish();
						fill();
						Toast.makeText(
								getApplicationContext(),
								"Удалено!", Toast.LENGTH_SHORT)
								.show();
					}
				});
		// A null listener just closes the dialog; point_dish stays set but nothing is removed.
		builder.setNegativeButton("Нет", null);
		builder.show();
	}
}
