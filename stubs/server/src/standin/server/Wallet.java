// Stand-in server (not part of the app): the wallet, kept in memory — each user's balance ("零钱"), the bill
// records of every change to it, withdrawal accounts, Alipay recharge orders and red packets. State holds the
// one instance (state.wallet). Every method is synchronized on the Wallet; amounts are yuan with two decimals.
package standin.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Wallet {
	/**
	 * Bill record types (BillDetailedBean.type; the pay notice's data0 uses the same numbers): 1 red packet
	 * sent, 2 red packet received, 3 red packet refunded, 4 recharge, 5 withdrawal.
	 */
	public static final String RED_SENT = "1", RED_RECEIVED = "2", RED_REFUND = "3", RECHARGE = "4", WITHDRAWAL = "5";
	/** Red packet kinds as the app sends and shows them: 1 normal, 2 lucky, 3 exclusive. */
	public static final String NORMAL = "1", LUCKY = "2", EXCLUSIVE = "3";

	/** One change of a balance. amount is signed (spent < 0); balance is the balance after it. */
	public static final class Record {
		public int id;
		public String uid;
		public String type;
		/** The other side: a friend's uid, a group id, or the user's own uid (recharge, withdrawal). */
		public String targetUid;
		public String title;
		public BigDecimal amount;
		public BigDecimal balance;
		/** "2" paid from the balance, "1" put into it. */
		public String status;
		public String oddNumbers;
		public String redId = "";
		public long time;
	}

	/** A withdrawal account (type "1" = Alipay). */
	public static final class Card {
		public int id;
		public String userId;
		public String type;
		public String realName;
		public String cardNo;
		public long createTime;
	}

	/** A recharge order handed to Alipay; credited once, when Alipay's notification reports it paid. */
	public static final class Order {
		public String outTradeNo;
		public String uid;
		public BigDecimal amount;
		public boolean paid;
		public long time;
	}

	public static final class Grab {
		public String uid;
		public BigDecimal amount;
		public long time;
	}

	public static final class RedPacket {
		public String id;
		public String srcUid;
		/** A friend's uid (destType "1") or a group id (destType "2"). */
		public String destUid;
		public String destType;
		public String type;
		public String title;
		public BigDecimal total;
		public int num;
		public String exclusiveUid = "";
		public BigDecimal residue;
		public long time;
		public final List<Grab> grabs = new ArrayList<>();

		public Grab grabOf(String uid) {
			for (Grab g : grabs)
				if (g.uid.equals(uid))
					return g;
			return null;
		}
	}

	private final SecureRandom random = new SecureRandom();
	private int nextId = 1;
	private final Map<String, BigDecimal> balances = new HashMap<>();
	private final List<Record> records = new ArrayList<>();
	private final List<Card> cards = new ArrayList<>();
	private final Map<String, Order> orders = new HashMap<>();
	private final Map<String, RedPacket> packets = new LinkedHashMap<>();

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.DOWN).toPlainString();
	}

	/** A positive amount with at most two decimals, or null. */
	static BigDecimal parseAmount(String text) {
		try {
			BigDecimal v = new BigDecimal(text.trim());
			return v.signum() > 0 && v.scale() <= 2 ? v.setScale(2) : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public synchronized BigDecimal balance(String uid) {
		return balances.getOrDefault(uid, BigDecimal.ZERO.setScale(2));
	}

	/** Sets a balance without a record (tests set up an account with it). */
	public synchronized void setBalance(String uid, BigDecimal amount) {
		balances.put(uid, amount.setScale(2, RoundingMode.DOWN));
	}

	private Record change(String uid, String type, String targetUid, String title, BigDecimal amount, String redId) {
		BigDecimal after = balance(uid).add(amount);
		balances.put(uid, after);
		Record r = new Record();
		r.id = nextId++;
		r.uid = uid;
		r.type = type;
		r.targetUid = targetUid;
		r.title = title;
		r.amount = amount;
		r.balance = after;
		r.status = amount.signum() < 0 ? "2" : "1";
		r.time = System.currentTimeMillis();
		r.oddNumbers = String.format("%tY%<tm%<td%<tH%<tM%<tS%06d", r.time, r.id);
		r.redId = redId == null ? "" : redId;
		records.add(r);
		return r;
	}

	/** uid's records, newest first. */
	public synchronized List<Record> records(String uid) {
		List<Record> r = new ArrayList<>();
		for (int i = records.size() - 1; i >= 0; i--)
			if (records.get(i).uid.equals(uid))
				r.add(records.get(i));
		return r;
	}

	public synchronized Record record(int id) {
		for (Record r : records)
			if (r.id == id)
				return r;
		return null;
	}

	// ---------------------------------------------------------------- recharge (Alipay)

	public synchronized Order newOrder(String uid, BigDecimal amount) {
		Order o = new Order();
		o.time = System.currentTimeMillis();
		o.outTradeNo = String.format("CZ%tY%<tm%<td%<tH%<tM%<tS%06d", o.time, nextId++);
		o.uid = uid;
		o.amount = amount;
		orders.put(o.outTradeNo, o);
		return o;
	}

	public synchronized Order order(String outTradeNo) {
		return outTradeNo == null ? null : orders.get(outTradeNo);
	}

	/** Alipay reported the order paid: credits it once. Returns the record, or null (unknown order, or already credited). */
	public synchronized Record orderPaid(String outTradeNo) {
		Order o = order(outTradeNo);
		if (o == null || o.paid)
			return null;
		o.paid = true;
		return change(o.uid, RECHARGE, o.uid, "零钱充值", o.amount, null);
	}

	// ---------------------------------------------------------------- withdrawal accounts and withdrawals

	public synchronized Card addCard(String userId, String type, String cardNo, String realName) {
		Card c = new Card();
		c.id = nextId++;
		c.userId = userId;
		c.type = type;
		c.cardNo = cardNo;
		c.realName = realName;
		c.createTime = System.currentTimeMillis();
		cards.add(c);
		return c;
	}

	public synchronized List<Card> cards(String userId) {
		List<Card> r = new ArrayList<>();
		for (Card c : cards)
			if (c.userId.equals(userId))
				r.add(c);
		return r;
	}

	public synchronized Card card(int id) {
		for (Card c : cards)
			if (c.id == id)
				return c;
		return null;
	}

	public synchronized void removeCard(Card c) {
		cards.remove(c);
	}

	/** Takes amount from the balance for a withdrawal (under review); null when the balance is too small. */
	public synchronized Record withdraw(String uid, BigDecimal amount) {
		if (balance(uid).compareTo(amount) < 0)
			return null;
		return change(uid, WITHDRAWAL, uid, "零钱提现-审核中", amount.negate(), null);
	}

	// ---------------------------------------------------------------- red packets

	/**
	 * Pays a red packet from the sender's balance and keeps it; null when the balance is too small. total is
	 * the whole amount, shared by num grabs.
	 */
	public synchronized RedPacket addPacket(String srcUid, String destUid, String destType, String type, String title,
			BigDecimal total, int num, String exclusiveUid) {
		if (balance(srcUid).compareTo(total) < 0)
			return null;
		RedPacket p = new RedPacket();
		p.id = String.valueOf(nextId++);
		p.srcUid = srcUid;
		p.destUid = destUid;
		p.destType = destType;
		p.type = type;
		p.title = title;
		p.total = total;
		p.num = num;
		p.exclusiveUid = exclusiveUid == null ? "" : exclusiveUid;
		p.residue = total;
		p.time = System.currentTimeMillis();
		packets.put(p.id, p);
		change(srcUid, RED_SENT, destUid, "发出红包-" + title, total.negate(), p.id);
		return p;
	}

	public synchronized RedPacket packet(String id) {
		return id == null ? null : packets.get(id);
	}

	/** The packets uid sent, newest first. */
	public synchronized List<RedPacket> packetsSentBy(String uid) {
		List<RedPacket> r = new ArrayList<>();
		for (RedPacket p : packets.values())
			if (p.srcUid.equals(uid))
				r.add(0, p);
		return r;
	}

	/** The packets uid grabbed from, newest grab first. */
	public synchronized List<RedPacket> packetsGrabbedBy(String uid) {
		List<RedPacket> r = new ArrayList<>();
		for (RedPacket p : packets.values())
			if (p.grabOf(uid) != null)
				r.add(p);
		r.sort((a, b) -> Long.compare(b.grabOf(uid).time, a.grabOf(uid).time));
		return r;
	}

	/**
	 * uid takes its share of the packet (the caller has checked that uid may): normal packets share the total
	 * evenly (the last grab takes what is left), lucky ones at random (at least 0.01 each, at most twice the
	 * mean of what is left), exclusive ones whole. Null when the packet is empty or uid has grabbed already.
	 */
	public synchronized Grab grab(RedPacket p, String uid) {
		int left = p.num - p.grabs.size();
		if (left <= 0 || p.grabOf(uid) != null)
			return null;
		BigDecimal share;
		if (left == 1) {
			share = p.residue;
		} else if (LUCKY.equals(p.type)) {
			long cents = p.residue.movePointRight(2).longValueExact();
			long max = Math.max(1, Math.min(cents - (left - 1), 2 * cents / left));
			share = BigDecimal.valueOf(1 + (long) (random.nextDouble() * max), 2);
		} else {
			share = p.total.divide(BigDecimal.valueOf(p.num), 2, RoundingMode.DOWN);
		}
		Grab g = new Grab();
		g.uid = uid;
		g.amount = share;
		g.time = System.currentTimeMillis();
		p.grabs.add(g);
		p.residue = p.residue.subtract(share);
		change(uid, RED_RECEIVED, p.srcUid, "收到红包-" + p.title, share, p.id);
		return g;
	}
}
