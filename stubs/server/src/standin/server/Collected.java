// Stand-in server (not part of the app): what users collect — chat messages they keep (cloudMessagesCollect/*)
// and images they keep as emoticons (emoticonCollection/*). Part of State (State.collected); every method is
// synchronized on this object.
package standin.server;

import java.util.ArrayList;
import java.util.List;

public final class Collected {
	/** A chat message a user collected: its type (the chat msgType) and content as the message had them. */
	public static final class Item {
		public int id;
		public String uid;
		public String fingerprint;
		public int type;
		public String content;
		/** The sender of the message and the sender's name as the user's chat showed it. */
		public String fromUid;
		public String fromName;
		public long time;
	}

	/** An image a user keeps as an emoticon: content is the image's file name on the file service. */
	public static final class Emoticon {
		public int id;
		public String uid;
		public String content;
	}

	private int nextId = 1;
	private final List<Item> items = new ArrayList<>();
	private final List<Emoticon> emoticons = new ArrayList<>();

	public synchronized Item addItem(Item i) {
		i.id = nextId++;
		items.add(i);
		return i;
	}

	/** uid's collected messages, the latest first. */
	public synchronized List<Item> items(String uid) {
		List<Item> r = new ArrayList<>();
		for (int i = items.size() - 1; i >= 0; i--)
			if (items.get(i).uid.equals(uid))
				r.add(items.get(i));
		return r;
	}

	/** Removes uid's collected message with this id; false when uid has none such. */
	public synchronized boolean removeItem(String uid, int id) {
		return items.removeIf(i -> i.id == id && i.uid.equals(uid));
	}

	public synchronized Emoticon addEmoticon(String uid, String content) {
		Emoticon e = new Emoticon();
		e.id = nextId++;
		e.uid = uid;
		e.content = content;
		emoticons.add(e);
		return e;
	}

	/** uid's emoticons in the order they were added. */
	public synchronized List<Emoticon> emoticons(String uid) {
		List<Emoticon> r = new ArrayList<>();
		for (Emoticon e : emoticons)
			if (e.uid.equals(uid))
				r.add(e);
		return r;
	}

	/** Removes those of uid's emoticons whose id is listed; returns how many went. */
	public synchronized int removeEmoticons(String uid, List<Integer> ids) {
		int before = emoticons.size();
		emoticons.removeIf(e -> e.uid.equals(uid) && ids.contains(e.id));
		return before - emoticons.size();
	}
}
