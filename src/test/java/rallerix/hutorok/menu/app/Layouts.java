package rallerix.hutorok.menu.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Reaches the views of a screen's layout that have no id, such as its buttons. */
final class Layouts {
	private Layouts() {
	}

	/** The index-th view of the layout's root, as the user sees it. */
	static View child(Activity screen, int index) {
		// getChildAt(0) of the content frame is the root of the layout set by setContentView.
		ViewGroup content = screen.findViewById(android.R.id.content);
		// Only the root's direct children count. An index past the end gives null, and a root that
		// is not a ViewGroup throws ClassCastException.
		return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
	}
}
