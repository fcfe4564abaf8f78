// Stand-in server (not part of the app): what the remaining "my" and "discover" paths keep (MoreApi):
// system notices, questions asked in groups, complaints and feedback, the pretty-number catalogue (seeded
// with a few numbers of each kind) and the purchases asked for, the VIP plans (seeded) and each account's
// VIP end, and for real-name authentication the ID cards photos read as, the face checks started and the
// authentications saved, and the latest client release (the version check). Held by State (state.more);
// every method is synchronized on this object.
package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class More {
	/** A complaint (type 1) or feedback (type 4), as missuUsers/addReport receives it. */
	public static final class Report {
		public String reportUserId;
		public String credentialImg;
		public String currentUserId;
		public String reason;
		public String type;
	}

	/** A pretty number: kind "1" for accounts / "2" for groups, its category, price in points, owner once taken. */
	public static final class GoodNumber {
		public int id;
		public String kind;
		public String categoryId;
		public String classify;
		public String number;
		public int price;
		public String ownerUid;
		public String gid;
	}

	/** A VIP plan: vipType 1 / 2, price in yuan, its name and length in months. */
	public static final class VipPlan {
		public String id;
		public int vipType;
		public String vipPrice;
		public String vipTimeName;
		public int months;
	}

	/**
	 * A purchase asked for with an outside payment (lecturer/handsomeNumberPurchase): the number's id and pay
	 * type; with Alipay also the buyer, the group ("" for the user's own), the order's out_trade_no and amount.
	 */
	public static final class Purchase {
		public String numberId;
		public String payType;
		public String uid;
		public String gid;
		public String outTradeNo;
		public BigDecimal amount;
	}

	/** A system notice (admin/systemNotice/queryInfo/{id}): SystemMessage's fields. */
	public static final class Notice {
		public String id;
		public String title;
		public String content;
		public String updateTime;
	}

	/** A question asked in a group (submitUserQuestions): the group, the asker (by login token), title, text, pictures. */
	public static final class Question {
		public String gid;
		public String uid;
		public String title;
		public String content;
		public boolean withImage;
	}

	/** An ID card as its photo shows it (what the OCR path reads from a photo with exactly these bytes). */
	public static final class IdCard {
		public String name;
		public String idNumber;
	}

	/** A saved real-name authentication (the second identityAuth/check): what the app sends. */
	public static final class RealName {
		public String userId;
		public String realName;
		public String idCard;
		public String phone;
		public String idCardStraight;
		public String idCardReverse;
		public String certifyId;
	}

	/** A client release: its version code and APK file. */
	public static final class Release {
		public final int versionCode;
		public final byte[] apk;

		public Release(int versionCode, byte[] apk) {
			this.versionCode = versionCode;
			this.apk = apk;
		}
	}

	/** The latest release, or null (no update for anyone). */
	private Release release;
	/** ID card photos by the text of their bytes' Arrays.hashCode + length (see cardKey). */
	private final Map<String, IdCard> idCards = new HashMap<>();
	/** The face checks started: certifyId → uid. */
	private final Map<String, String> faceChecks = new HashMap<>();
	private final Map<String, RealName> realNames = new HashMap<>();
	private final Map<String, Notice> notices = new HashMap<>();
	private final List<Question> questions = new ArrayList<>();
	private final List<Report> reports = new ArrayList<>();
	private final List<Purchase> purchases = new ArrayList<>();
	private final List<GoodNumber> numbers = new ArrayList<>();
	private final List<VipPlan> plans = new ArrayList<>();
	/** The VIP end of each account (ms). */
	private final Map<String, Long> vipEnds = new HashMap<>();

	More() {
		seed("1", "11", "豹子号", "888888", 300);
		seed("1", "11", "豹子号", "666666", 200);
		seed("1", "12", "顺子号", "123456", 100);
		seed("1", "12", "顺子号", "234567", 100);
		seed("2", "21", "群豹子号", "999999", 300);
		plan("1", 1, "30.00", "1个月", 1);
		plan("2", 1, "80.00", "3个月", 3);
		plan("3", 2, "50.00", "1个月", 1);
		plan("4", 2, "138.00", "3个月", 3);
	}

	private void seed(String kind, String categoryId, String classify, String number, int price) {
		GoodNumber n = new GoodNumber();
		n.id = numbers.size() + 1;
		n.kind = kind;
		n.categoryId = categoryId;
		n.classify = classify;
		n.number = number;
		n.price = price;
		numbers.add(n);
	}

	private void plan(String id, int vipType, String price, String name, int months) {
		VipPlan p = new VipPlan();
		p.id = id;
		p.vipType = vipType;
		p.vipPrice = price;
		p.vipTimeName = name;
		p.months = months;
		plans.add(p);
	}

	static String cardKey(byte[] photo) {
		return java.util.Arrays.hashCode(photo) + ":" + photo.length;
	}

	/** Makes a photo (its bytes) read as the ID card of name / idNumber. */
	public synchronized void addIdCard(byte[] photo, String name, String idNumber) {
		IdCard c = new IdCard();
		c.name = name;
		c.idNumber = idNumber;
		idCards.put(cardKey(photo), c);
	}

	public synchronized IdCard idCard(byte[] photo) {
		return idCards.get(cardKey(photo));
	}

	/** Whether an ID card with this name and number is known. */
	public synchronized boolean isIdentity(String name, String idNumber) {
		for (IdCard c : idCards.values())
			if (c.name.equals(name) && c.idNumber.equals(idNumber))
				return true;
		return false;
	}

	public synchronized void startFaceCheck(String certifyId, String uid) {
		faceChecks.put(certifyId, uid);
	}

	/** Whether a face check was started for uid. */
	public synchronized boolean faceCheckStarted(String uid) {
		return faceChecks.containsValue(uid);
	}

	public synchronized String faceCheckOf(String certifyId) {
		return faceChecks.get(certifyId);
	}

	public synchronized void saveRealName(RealName r) {
		realNames.put(r.userId, r);
	}

	public synchronized RealName realName(String uid) {
		return realNames.get(uid);
	}

	public synchronized Notice addNotice(String title, String content, String updateTime) {
		Notice n = new Notice();
		n.id = String.valueOf(notices.size() + 1);
		n.title = title;
		n.content = content;
		n.updateTime = updateTime;
		notices.put(n.id, n);
		return n;
	}

	public synchronized Notice notice(String id) {
		return notices.get(id);
	}

	public synchronized void addQuestion(Question q) {
		questions.add(q);
	}

	public synchronized List<Question> questions() {
		return new ArrayList<>(questions);
	}

	public synchronized void addReport(Report r) {
		reports.add(r);
	}

	public synchronized List<Report> reports() {
		return new ArrayList<>(reports);
	}

	public synchronized void addPurchase(Purchase p) {
		purchases.add(p);
	}

	public synchronized List<Purchase> purchases() {
		return new ArrayList<>(purchases);
	}

	/** The purchase whose Alipay order has this out_trade_no, or null. */
	public synchronized Purchase purchase(String outTradeNo) {
		for (Purchase p : purchases)
			if (outTradeNo != null && outTradeNo.equals(p.outTradeNo))
				return p;
		return null;
	}

	/** Alipay reported the purchase paid: the number goes to its buyer, as the exchange for points gives it. False when already taken. */
	public synchronized boolean purchasePaid(Purchase p) {
		GoodNumber n = number(Integer.parseInt(p.numberId));
		if (n == null || n.ownerUid != null)
			return false;
		n.ownerUid = p.uid;
		n.gid = p.gid;
		return true;
	}

	/** The numbers of a kind nobody has taken yet, in catalogue order. */
	public synchronized List<GoodNumber> freeNumbers(String kind) {
		List<GoodNumber> l = new ArrayList<>();
		for (GoodNumber n : numbers)
			if (n.kind.equals(kind) && n.ownerUid == null)
				l.add(n);
		return l;
	}

	public synchronized GoodNumber number(int id) {
		return id >= 1 && id <= numbers.size() ? numbers.get(id - 1) : null;
	}

	public synchronized List<VipPlan> plans(int vipType) {
		List<VipPlan> l = new ArrayList<>();
		for (VipPlan p : plans)
			if (p.vipType == vipType)
				l.add(p);
		return l;
	}

	public synchronized VipPlan plan(String id) {
		for (VipPlan p : plans)
			if (p.id.equals(id))
				return p;
		return null;
	}

	public synchronized long vipEnd(String uid) {
		return vipEnds.getOrDefault(uid, 0L);
	}

	public synchronized void setVipEnd(String uid, long end) {
		vipEnds.put(uid, end);
	}

	public synchronized Release release() {
		return release;
	}

	/** Holds r as the latest release (null: none). */
	public synchronized void setRelease(Release r) {
		release = r;
	}
}
