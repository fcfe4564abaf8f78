// Stand-in server (not part of the app): gifts — the catalogue the app shows (each gift names an image
// resource of the app by res_drawable_id), each user's points, and each user's gift package (the gifts
// received, by ident, with their counts). Part of State (State.gifts); every method is synchronized on this
// object.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Gifts {
	public static final class Gift {
		public final String ident;
		public final String name;
		public final int price;
		public final String resDrawableId;
		/** What the giver says when asking a friend for this gift. */
		public final String resDialogue;

		Gift(String ident, String name, int price, String resDrawableId, String resDialogue) {
			this.ident = ident;
			this.name = name;
			this.price = price;
			this.resDrawableId = resDrawableId;
			this.resDialogue = resDialogue;
		}
	}

	private final List<Gift> catalogue = new ArrayList<>();
	private final Map<String, Integer> points = new HashMap<>();
	private final Map<String, LinkedHashMap<String, Integer>> packages = new HashMap<>();

	Gifts() {
		catalogue.add(new Gift("rose", "玫瑰", 10, "gift_rose", "送我一朵玫瑰吧"));
		catalogue.add(new Gift("cake", "蛋糕", 50, "gift_cake", "送我一块蛋糕吧"));
		catalogue.add(new Gift("car", "跑车", 500, "gift_car", "送我一辆跑车吧"));
	}

	public synchronized List<Gift> catalogue() {
		return new ArrayList<>(catalogue);
	}

	public synchronized Gift gift(String ident) {
		for (Gift g : catalogue)
			if (g.ident.equals(ident))
				return g;
		return null;
	}

	public synchronized int points(String uid) {
		return points.getOrDefault(uid, 0);
	}

	public synchronized void setPoints(String uid, int value) {
		points.put(uid, value);
	}

	/** uid's gift package: ident -> count, in the order first received. */
	public synchronized LinkedHashMap<String, Integer> packageOf(String uid) {
		return new LinkedHashMap<>(packages.getOrDefault(uid, new LinkedHashMap<>()));
	}

	/** src pays the gift's price in points and dest's package gets one more of it; false when src has too few points. */
	public synchronized boolean give(String srcUid, String destUid, Gift g) {
		int have = points(srcUid);
		if (have < g.price)
			return false;
		points.put(srcUid, have - g.price);
		packages.computeIfAbsent(destUid, k -> new LinkedHashMap<>()).merge(g.ident, 1, Integer::sum);
		return true;
	}

	/** Every gift in uid's package turns into its price in points; returns the points gained. */
	public synchronized int cashIn(String uid) {
		int gained = 0;
		LinkedHashMap<String, Integer> p = packages.remove(uid);
		if (p != null)
			for (Map.Entry<String, Integer> e : p.entrySet()) {
				Gift g = gift(e.getKey());
				if (g != null)
					gained += g.price * e.getValue();
			}
		points.put(uid, points(uid) + gained);
		return gained;
	}
}
