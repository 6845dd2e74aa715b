package rallerix.hutorok.menu.app;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.menu.R;

import java.util.ArrayList;

public class DishGridAdapter extends GridAdapter {
	private ArrayList<Dish> dish;

	DishGridAdapter(Context context, int parentId) {
		super(context);
		// getChildsByParentTypeId returns null for an unknown submenu id, so parentId must belong
		// to a loaded submenu.
		dish = (ArrayList<Dish>) CMenu.getInstance().getChildsByParentTypeId(
				"sm", parentId);
	}

	@Override
	public int getCount() {
		return dish.size();
	}

	@Override
	public Object getItem(int position) {
		return dish.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			view = lInflater.inflate(R.layout.item, parent, false);
		}

		Dish dish = (Dish) getItem(position);
		TextView desc = (TextView) view.findViewById(R.id.cardtext);
		desc.setText(dish.title);
		// With an empty img the card keeps whatever image the view already shows.
		if (!"".equals(dish.img)) {

			ImageView imgv = (ImageView) view.findViewById(R.id.cardimg);
			Uri uri = Uri.parse("file://"+Environment.getExternalStorageDirectory().getAbsolutePath()+"/appmenu/img/small"+dish.img);
			imgv.setImageURI(uri);
		}
		// GridAdapter.listener parses "d <id>" to open the dish detail screen.
		view.setTag("d " + dish.id);
		view.setOnClickListener(listener);
		return view;
	}
}
