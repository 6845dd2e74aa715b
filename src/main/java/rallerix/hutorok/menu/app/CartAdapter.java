/*
 * Adapter over the dishes of the Order singleton that reads the live list on each call, so rows
 * follow Order changes. Each row shows the dish title, its count and a small image from external
 * storage. Each row is tagged with the dish id for Cart.removeDish.
 */
package rallerix.hutorok.menu.app;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.menu.R;

public class CartAdapter extends BaseAdapter {

	protected LayoutInflater lInflater;

	CartAdapter(Context context) {
		lInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return Order.getInstance().dishes.size();
	}

	@Override
	public Object getItem(int position) {
		Log.w("get item", "item #"+position);
		return Order.getInstance().dishes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			view = lInflater.inflate(R.layout.dish_item, parent, false);
		}

		Dish d = (Dish) getItem(position);
		TextView title = view.findViewById(R.id.dishinmenu);
		title.setText(d.title);
		TextView price = view.findViewById(R.id.dish_price);
		// The view with id dish_price shows the ordered count here, not the price.
		price.setText(Integer.toString(d.count));
		ImageView imgv = view.findViewById(R.id.imageView1);
		// d.img is appended directly after "/appmenu/img/small" with no separator added, so the
		// file name depends entirely on how img begins.
		Uri uri = Uri.parse("file://"+Environment.getExternalStorageDirectory().getAbsolutePath()+"/appmenu/img/small"+d.img);
		imgv.setImageURI(uri);
		// The tag is the Integer dish id, which Cart.removeDish casts back to Integer.
		view.setTag(d.id);
		return view;
	}

}
