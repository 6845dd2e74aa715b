/*
 * Detail screen for one dish chosen by the "id" intent extra. The layout is set and filled in
 * onResume rather than onCreate, so it is rebuilt from CMenu each time the activity returns to the
 * foreground. onPause records the id of the dish's last comment. changeDish restarts the activity
 * with a neighbouring dish id.
 */
package rallerix.hutorok.menu.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.menu.R;

import java.util.ArrayList;

public class DetailsActivity extends Activity {
	public Dish dish;
	public String dishid;
	public int realid;
	public LinearLayout ll;
	public int lastCommentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * lastCommentId becomes -1 when the dish has no comments.
	 */
	public void onPause() {
		super.onPause();
		ArrayList<Comment> cmnts = dish.comments;
		if (cmnts.size() > 0)
			lastCommentId = cmnts.get(cmnts.size() - 1).id;
		else
			lastCommentId = -1;
	}

	@Override
	protected void onResume() {
		super.onResume();
		setContentView(R.layout.activity_details);
		final Intent intent = getIntent();
		final String id = intent.getStringExtra("id");
		dishid = id;
		// getDishById returns null for an unknown id, and the next line then fails.
		dish = CMenu.getInstance().getDishById(Integer.parseInt(id));
		realid = dish.realid;
		ImageView picture = findViewById(R.id.detailpic);

		Uri uri = Uri.parse("file://"+Environment.getExternalStorageDirectory().getAbsolutePath()+"/appmenu/img/"+dish.img);
		picture.setImageURI(uri);
		TextView price = findViewById(R.id.dish_price);
		// Float.toString prints e.g. 1500.0, followed by the currency suffix.
		price.setText(Float.toString(dish.price) + "тг.");
		TextView desc = findViewById(R.id.desc);
		desc.setText(Html.fromHtml(dish.description));
		TextView title = findViewById(R.id.dishtitle);
		title.setText(dish.title);
		// Hide navigation buttons at the ends of the dish's submenu
		ArrayList<Dish> dishArray = CMenu.getInstance().getSmByDishId(dish.id).dishes;
		// A submenu with a single dish matches both checks, so both buttons are hidden.
		if(dish.id==dishArray.get(0).id)
			findViewById(R.id.prevDish).setVisibility(View.GONE);
		if(dish.id==dishArray.get(dishArray.size()-1).id)
			findViewById(R.id.nextDish).setVisibility(View.GONE);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("restart!", "yes");

	}
	
	/**
	 * Reuses the current intent and replaces "id" with the current dish id plus or minus one,
	 * depending on whether the tag is "next"; for example, "next" from id 7 opens id 8. finish
	 * followed by startActivity replaces this screen with a new instance.
	 */
	public void changeDish(View v){
		Intent intent = this.getIntent();
		if(v.getTag().toString().equals("next"))
			intent.putExtra("id", dish.id+1+"");
		else intent.putExtra("id", dish.id-1+"");
		finish();
		startActivity(intent);
	}
}
