/*
 * Adapts CMenu.menus for a list: each row shows a GMenu name and carries its key as the view tag,
 * and positions double as ids. The singleton is read on every call, so the count follows whichever
 * list is current.
 */
package rallerix.hutorok.menu.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.menu.R;

public class MenuListAdapter extends BaseAdapter {
    protected LayoutInflater lInflater;

    MenuListAdapter(Context context) {
        lInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return CMenu.getInstance().menus.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return CMenu.getInstance().menus.get(position);
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A given convertView is reused. MenuList passes null, so a row is always inflated, and
        // with a null parent no layout params from a parent apply.
        View view = convertView;
        if (view == null) {
            view = lInflater.inflate(R.layout.menu_item, parent, false);
        }

        GMenu m = (GMenu) getItem(position);
        
        ((TextView) view.findViewById(R.id.dishinmenu)).setText(m.name);
        // MenuList.menuSet reads this tag as the menu key.
        view.setTag(m.key);
        
        return view;
    }
}
