/*
 * Rebuilds CMenu from menu XML. Each group element becomes a SubMenu with its dishes and their
 * comments, and every dish also goes into the flat CMenu.dishes list. Image names are collected
 * along the way; when downloadPictures is set, they go to a Downloader that fetches them into
 * appmenu/img on external storage. SAX and I/O errors are only logged, leaving whatever was added
 * before the failure.
 */
package rallerix.hutorok.menu.app;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Parser {
	boolean downloadPictures = false;
	public Context context;

	Parser(Context context, boolean downloadPictures) {
		this.context = context;
		this.downloadPictures = downloadPictures;
	}

	public void parse(InputStream in_s) {

		// Clearing first makes a repeated parse replace the menu instead of appending to it.
		CMenu.getInstance().flush();
		ArrayList<String> img = new ArrayList<String>();

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// do not expand entities declared by the downloaded document
		dbf.setExpandEntityReferences(false);
		try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(in_s);
            doc.getDocumentElement().normalize();
			NodeList nodeList = doc.getElementsByTagName("group");
			for (int i = 0; i <= nodeList.getLength() - 1; i++) {
				Node submenu_item = nodeList.item(i);
				SubMenu sm = new SubMenu();
				sm.id = Integer.parseInt(submenu_item.getAttributes()
						.getNamedItem("id").getNodeValue());
				sm.title = submenu_item.getAttributes().getNamedItem("title")
						.getNodeValue();
				sm.img = submenu_item.getAttributes().getNamedItem("img")
						.getNodeValue();
				// Each image name is queued twice, as given and with a "small" prefix: "soup.jpg"
				// gives "soup.jpg" and "smallsoup.jpg".
				img.add(sm.img);
				img.add("small"+sm.img);

				// Every child node of a group is read as a dish element with id, price, title and
				// img attributes.
				NodeList dishes = submenu_item.getChildNodes();

				for (int j = 0; j <= dishes.getLength() - 1; j++) {
					Node dish_item = dishes.item(j);
					Dish dish = new Dish();
					dish.id = Integer.parseInt(dish_item.getAttributes()
							.getNamedItem("id").getNodeValue());
					dish.price = Float.parseFloat(dish_item.getAttributes()
							.getNamedItem("price").getNodeValue());
					dish.title = dish_item.getAttributes()
							.getNamedItem("title").getNodeValue();
					dish.img = dish_item.getAttributes().getNamedItem("img")
							.getNodeValue();
					img.add(dish.img);
					img.add("small"+dish.img);
					// The description is the text of the dish's first child element. The comments
					// are the children of its last child, each with id and name attributes and
					// text content.
					dish.description = dish_item.getFirstChild()
							.getFirstChild().getNodeValue();

					NodeList comments = dish_item.getLastChild()
							.getChildNodes();
					for (int k = 0; k <= comments.getLength() - 1; k++) {
						Node comment = comments.item(k);
						Comment cm = new Comment();
						cm.id = Integer.parseInt(comment.getAttributes()
								.getNamedItem("id").getNodeValue());
						cm.text = comment.getFirstChild().getNodeValue();
						cm.name = comment.getAttributes().getNamedItem("name")
								.getNodeValue();
						dish.addComment(cm);
					}
					sm.addDish(dish);
					// A dish is added to CMenu.dishes at once, but its SubMenu is added to
					// CMenu.sm only after the whole group has been read.
					CMenu.getInstance().dishes.add(dish);
				}
				CMenu.getInstance().sm.add(sm);
			}
			Log.d("", nodeList.toString());
		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		// Pictures are requested even after a failed parse, using whatever names were collected,
		// which may be none.
		if (downloadPictures) {
			Downloader downloader = new Downloader(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/appmenu/img/",
					"http://restaurant-server.example/img/", this.context);
			String[] stringArray = img.toArray(new String[img.size()]);
			downloader.execute(stringArray);
		}
	}

}
