/*
 * Base class for grid adapters that render menu entries as cards. Subclasses supply the items and
 * call fillCard, which sets the title, the thumbnail and a space-separated tag. The shared
 * listener parses that tag on click and opens either a dish detail screen or a nested
 * AdapterListActivity.
 */
package rallerix.hutorok.menu.app;

import android.content.Context;
import android.content.Intent;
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

public abstract class GridAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater lInflater;

	GridAdapter(Context context) {
		this.context = context;
		lInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Fills an R.layout.item card with the item's title and "small" thumbnail; tag is read back by
	 * listener.
	 */
	protected View fillCard(View convertView, ViewGroup parent, AbstractMenu item, String tag) {
		View view = convertView;

		if (view == null) {
			view = lInflater.inflate(R.layout.item, parent, false);
		}

		TextView desc = view.findViewById(R.id.cardtext);
		desc.setText(item.title);
		// With an empty img the image view is left unchanged, so a recycled card keeps its
		// previous picture.
		if (!"".equals(item.img)) {

			ImageView imgv = view.findViewById(R.id.cardimg);
			Uri uri = Uri.parse("file://"+Environment.getExternalStorageDirectory().getAbsolutePath()+"/appmenu/img/small"+item.img);
			imgv.setImageURI(uri);
		}
		view.setTag(tag);
		view.setOnClickListener(listener);
		return view;
	}


	public View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			// Tag holds "<type> <id> [title]" separated by spaces
			String[] parts = String.valueOf(v.getTag()).split(" ");
			// A tag without a space leaves parts with length 1, and parts[1] throws here.
			Log.d("openNextActivity", "Open child " + parts[1] + " from " + parts[0]);
			Intent myIntent = new Intent(context, AdapterListActivity.class);
			// For "sm" the tag needs a third part; for example, "sm 4 Soups" gives id "4" and
			// title "Soups", and a title containing spaces keeps only its first word.
			if ("sm".equals(parts[0])) {
				myIntent.putExtra("type", "sm");
				myIntent.putExtra("id", parts[1]);
				myIntent.putExtra("title", parts[2]);
			}
			// "d" opens SwypeDetailsActivity directly. Every other type, including "sm", starts
			// myIntent, which carries extras only for "sm".
			if ("d".equals(parts[0])) {
				Intent intnt = new Intent(context, SwypeDetailsActivity.class);
				intnt.putExtra("id", parts[1]);
				context.startActivity(intnt);
			} else {
				context.startActivity(myIntent);
			}
		}
	};
}
