/*
 * Shows the dishes of one submenu as swipeable pages and opens on the dish whose id arrives in the
 * intent extra "id". onCreate finds the submenu through CMenu and hands it to
 * SectionsPagerAdapter, which builds one PlaceholderFragment per dish. Each fragment copies the
 * dish fields into its argument Bundle and fills its view from them. The order button's tag
 * carries the dish id, which orderThis passes to the shared Order singleton, and getOrder opens
 * Cart.
 */
package rallerix.hutorok.menu.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.menu.R;

import java.util.ArrayList;

public class SwypeDetailsActivity extends Activity {

	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_swype_details);
		String id = getIntent().getStringExtra("id");

		// A missing or non-numeric "id" extra makes parseInt throw NumberFormatException, so the
		// activity fails to start.
		int did = Integer.parseInt(id);
		SubMenu sm = CMenu.getInstance().getSmByDishId(did);

		mSectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager(), sm);

		// Set up the ViewPager with the sections adapter.
		mViewPager = findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		ArrayList<Dish> dishes = sm.dishes;

		// The loop does not stop at the first match, so with duplicate ids the last matching page
		// wins. With no match the pager stays on page 0.
		for (int i = 0; i < dishes.size(); i++) {
			if (dishes.get(i).id == did) {
				mViewPager.setCurrentItem(i);
			}
		}
	}

	public void orderThis(View v) {
		// The tag is the id string set in onCreateView, so parsing it gives back the dish id for
		// this page.
		Order.getInstance().addDish(Integer.parseInt((String)v.getTag()));
		Toast.makeText(this,"Добавлено!",Toast.LENGTH_SHORT).show();
	}

	public void getOrder(View v) {
		Intent i = new Intent(this,Cart.class);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.swype_details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings item is consumed without any action.
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		int count;

		public SubMenu sm;

		public SectionsPagerAdapter(FragmentManager fm, SubMenu sm) {
			super(fm);
			this.sm = sm;
			// The page count is fixed here, so dishes added to the submenu later do not appear
			// until a new adapter is made.
			this.count = this.sm.getDishes().size();
		}

		@Override
		public Fragment getItem(int position) {
			// Section numbers are 1-based, so position 0 becomes section 1.
			return PlaceholderFragment.newInstance(position + 1,
					this.sm.getDishes().get(position));
		}

		@Override
		public int getCount() {
			return this.count;
		}
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		private static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * Returns a new instance of this fragment for the given section number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber,
				Dish d) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			args.putString("desc", d.description);
			// The price is stored as text, so 150.0f is shown as "150.0".
			args.putString("price", Float.toString(d.price));
			args.putString("title", d.title);
			args.putString("pic", d.img);
			args.putString("id", Integer.toString(d.id));
			fragment.setArguments(args);
			return fragment;
		}

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_swype_details, container, false);

			Bundle a = getArguments();

			TextView text = rootView.findViewById(R.id.desc);
			// The description is rendered as HTML. The picture on the next line is loaded by file
			// name from appmenu/img under external storage.
			text.setText(Html.fromHtml(a.getString("desc")));
			((ImageView) rootView.findViewById(R.id.detailpic)).setImageURI(Uri.parse("file://"+Environment.getExternalStorageDirectory().getAbsolutePath()+"/appmenu/img/"+a.getString("pic")));

			((TextView) rootView.findViewById(R.id.dish_price)).setText(a.getString("price"));
			((TextView) rootView.findViewById(R.id.dishtitle)).setText(a.getString("title"));

			// The tag holds the String stored by newInstance, which is why orderThis can cast it
			// back to String.
			rootView.findViewById(R.id.orderThis).setTag(a.get("id"));
			return rootView;
		}
	}

}
