// Stand-in server (not part of the app): the whole in-memory state. Every method is synchronized on the
// State object; the data classes are plain holders, read and changed under that same lock
// (synchronized (state) { ... }) when a caller needs more than one method call to be atomic.
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class State {
	/** Accounts the server itself sends from (the app names them 系统消息 / 在线客服 / 支付消息). */
	public static final String SYSTEM_UID = "10000";
	public static final String SERVICE_UID = "10010";
	public static final String PAY_UID = "10002";

	public static final class User {
		public final String uid;
		public String phone = "";
		public String password = "";
		public String nickname = "";
		public String sex = "1";
		public String mail = "";
		public String avatarFileName = "";
		public String whatsUp = "";
		public String userDesc = "";
		/** Friend limit the app checks before sending ("0" = none there) and before accepting a request. */
		public String maxFriend = "100";
		/** Device lock: 1 on / else off, its password, the account-cancel password, the pay password. */
		public int lockStatus = 0;
		public String lockPwd = "";
		public String unregisterPwd = "";
		public String payPwd = "";
		/** Auto-reply (user/updateAutomaticReplyStatusAndInfo): status "1" on / "2" off, and its text. */
		public String automaticReplyStatus = "2";
		public String automaticReplyContent = "";
		public long registerTime;
		public long latestLoginTime;
		/** The HTTP/IM token of the current login, null when logged out. */
		public String token;
		/** The token of the current login for the file ("pan") service. */
		public String panToken;
		/** Server accounts (system, service, payment): no login. */
		public boolean system;

		User(String uid) {
			this.uid = uid;
		}
	}

	public static final class Group {
		public final String gid;
		public String name = "";
		public String ownerUid;
		public long createTime;
		public String notice = "";
		public String noticeUpdateUid = "";
		public String noticeUpdateNick = "";
		public String noticeUpdateTime = "";
		/** member uid -> nickname in the group ("" = none set), in joining order. */
		public final LinkedHashMap<String, String> members = new LinkedHashMap<>();
		/** Members who are admins, members who are muted (GroupsApi). */
		public final Set<String> admins = new LinkedHashSet<>();
		public final Set<String> muted = new LinkedHashSet<>();
		/** The group's switches: "1" on, "2" off (mute all, private, join needs approval, voice only). */
		public String allPersonProhibitMsg = "2";
		public String privacyGroups = "2";
		public String groupingVerification = "2";
		public String voiceMode = "2";
		/** Members allowed to grab red packets (redEnvelopeGroupPermission/*). */
		public final Set<String> redPacketAllowed = new LinkedHashSet<>();

		Group(String gid) {
			this.gid = gid;
		}
	}

	/** One chat message as the server keeps it: content in plain text (m as the client sent it). */
	public static final class ChatMessage {
		public String fp;
		public String fromUid;
		/** Receiver uid for chatType 0, group id for chatType 2. */
		public String toId;
		/** 0 = friend/temporary chat, 2 = group chat. */
		public int chatType;
		/** Inner message type (ty). */
		public int ty;
		public String content;
		public int whiser;
		/** Sender's display name (nickname, or nickname in the group). */
		public String nickName;
		public String parentFp;
		public long time;
	}

	/** A request waiting for toUid: a friend request (gid == null) or a request to join group gid. */
	public static final class PendingRequest {
		public String fromUid;
		public String toUid;
		public String gid;
		public String desc;
		/** For a group request: the user who would join (toUid is the owner or admin it waits for). */
		public String joinUid;
		public long time;
	}

	/** One entry of a user's conversation list (the app's "home page" records). */
	public static final class Conversation {
		public final String peerId;
		public final int chatType;
		public ChatMessage last;
		public int unread;
		public int topping;
		public boolean deleted;
		/** The owner cleared the history up to this time (cloudMessagesRecord/clearMessages). */
		public long clearedAt;

		Conversation(String peerId, int chatType) {
			this.peerId = peerId;
			this.chatType = chatType;
		}
	}

	private final SecureRandom random = new SecureRandom();
	private int nextUid = 100000;
	private int nextGid = 1000000;

	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String> uidByToken = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, Set<String>> friends = new HashMap<>();
	private final Map<String, Group> groups = new LinkedHashMap<>();
	private final List<ChatMessage> history = new ArrayList<>();
	private final List<ChatMessage> offline = new ArrayList<>();
	private final Map<String, LinkedHashMap<String, Conversation>> conversations = new HashMap<>();
	private final List<PendingRequest> pendingRequests = new ArrayList<>();
	/** App announcements by id: {kefu, content}. */
	private final Map<String, String> announcements = new HashMap<>();
	/** Balances, bill records, withdrawal accounts, recharge orders and red packets (WalletApi). */
	public final Wallet wallet = new Wallet();
	/** Login devices and avatar images (ProfileApi, SettingsApi). */
	public final Settings settings = new Settings();
	/** Files users uploaded with their chat messages (FilesApi). */
	public final Files files = new Files();
	/** Messages users collected from their chats and images they keep as emoticons (CollectionsApi). */
	public final Collected collected = new Collected();
	/** The gift catalogue, users' points and gift packages (CollectionsApi). */
	public final Gifts gifts = new Gifts();
	/** The remaining "my"/"discover" paths' data (MoreApi): complaints, questions, notices, pretty numbers, VIP, real names. */
	public final More more = new More();

	State() {
		addSystemUser(SYSTEM_UID, "系统消息");
		addSystemUser(SERVICE_UID, "在线客服");
		addSystemUser(PAY_UID, "支付消息");
		announcements.put("1", "");
	}

	private void addSystemUser(String uid, String nickname) {
		User u = new User(uid);
		u.nickname = nickname;
		u.system = true;
		u.registerTime = System.currentTimeMillis();
		users.put(uid, u);
	}

	// ---------------------------------------------------------------- users and logins

	/** A new account with the next free 6-digit uid. */
	public synchronized User addUser(String phone, String password) {
		String uid;
		do {
			uid = String.valueOf(++nextUid);
		} while (users.containsKey(uid));
		User u = new User(uid);
		u.phone = phone;
		u.password = password;
		u.registerTime = System.currentTimeMillis();
		users.put(uid, u);
		return u;
	}

	/** The account is gone (user/userLogout): no login, no friends, nothing kept for it. */
	public synchronized void removeUser(String uid) {
		User u = users.remove(uid);
		if (u == null)
			return;
		dropTokens(u);
		for (String f : friendsOf(uid))
			removeFriends(uid, f);
		settings.forget(uid);
	}

	public synchronized User user(String uid) {
		return uid == null ? null : users.get(uid);
	}

	public synchronized User userByPhone(String phone) {
		if (phone == null || phone.isEmpty())
			return null;
		for (User u : users.values())
			if (phone.equals(u.phone))
				return u;
		return null;
	}

	/** The account a login name names: its uid, phone or mail (the app lower-cases login names). */
	public synchronized User userByLoginName(String name) {
		if (name == null || name.isEmpty())
			return null;
		User u = users.get(name);
		if (u != null && !u.system)
			return u;
		for (User x : users.values())
			if (!x.system && (name.equals(x.phone) || name.equalsIgnoreCase(x.mail)))
				return x;
		return null;
	}

	/** A new login of u: new token and pan token (the older login's tokens stop working). */
	public synchronized void issueTokens(User u) {
		if (u.token != null)
			uidByToken.remove(u.token);
		u.token = UUID.randomUUID().toString().replace("-", "");
		u.panToken = UUID.randomUUID().toString().replace("-", "");
		u.latestLoginTime = System.currentTimeMillis();
		uidByToken.put(u.token, u.uid);
	}

	/** Logged out: the token of u's current login stops working. */
	public synchronized void dropTokens(User u) {
		if (u.token != null)
			uidByToken.remove(u.token);
		u.token = null;
		u.panToken = null;
	}

	/** The uid whose current login holds this token, or null. */
	public synchronized String uidForToken(String token) {
		return token == null ? null : uidByToken.get(token);
	}

	// ---------------------------------------------------------------- SMS codes

	/** A new 6-digit code for this phone (replacing an earlier one). */
	public synchronized String newSmsCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		return code;
	}

	/** The code last issued for the phone and not used yet, or null. */
	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** True when code is the phone's current code; a matching code is used up. */
	public synchronized boolean useSmsCode(String phone, String code) {
		if (phone == null || code == null || !code.equals(smsCodes.get(phone)))
			return false;
		smsCodes.remove(phone);
		return true;
	}

	// ---------------------------------------------------------------- friends

	public synchronized Set<String> friendsOf(String uid) {
		return new LinkedHashSet<>(friends.getOrDefault(uid, Set.of()));
	}

	public synchronized boolean areFriends(String a, String b) {
		return friends.getOrDefault(a, Set.of()).contains(b);
	}

	public synchronized void makeFriends(String a, String b) {
		friends.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(b);
		friends.computeIfAbsent(b, k -> new LinkedHashSet<>()).add(a);
	}

	public synchronized void removeFriends(String a, String b) {
		friends.getOrDefault(a, new LinkedHashSet<>()).remove(b);
		friends.getOrDefault(b, new LinkedHashSet<>()).remove(a);
	}

	/** What a user keeps about a friend (friends/updateFriendRemark): remark, phone number, note. */
	public static final class Remark {
		public String remark = "";
		public String mobileNum = "";
		public String moreDesc = "";
	}

	/** An invitation by mail (legacy 1008/3/7): kept, no mail is sent. */
	public static final class Invitation {
		public String fromUid;
		public String fromNickname;
		public String fromMail;
		public String toMail;
		public long time;
	}

	private final Map<String, Map<String, Remark>> remarks = new HashMap<>();
	private final Map<String, Set<String>> blocked = new HashMap<>();
	private final List<Invitation> invitations = new ArrayList<>();

	/** ownerUid's remark on friendUid (made empty when there is none). */
	public synchronized Remark remark(String ownerUid, String friendUid) {
		return remarks.computeIfAbsent(ownerUid, k -> new HashMap<>()).computeIfAbsent(friendUid, k -> new Remark());
	}

	/** ownerUid puts otherUid on (or takes it off) the blacklist. */
	public synchronized void setBlocked(String ownerUid, String otherUid, boolean block) {
		Set<String> set = blocked.computeIfAbsent(ownerUid, k -> new LinkedHashSet<>());
		if (block)
			set.add(otherUid);
		else
			set.remove(otherUid);
	}

	public synchronized boolean isBlocked(String ownerUid, String otherUid) {
		return blocked.getOrDefault(ownerUid, Set.of()).contains(otherUid);
	}

	public synchronized void addInvitation(Invitation i) {
		invitations.add(i);
	}

	public synchronized List<Invitation> invitations() {
		return new ArrayList<>(invitations);
	}

	// ---------------------------------------------------------------- groups

	/** A new group with a 7-digit id, owned (and joined) by ownerUid. */
	public synchronized Group addGroup(String name, String ownerUid) {
		String gid;
		do {
			gid = String.valueOf(++nextGid);
		} while (groups.containsKey(gid));
		Group g = new Group(gid);
		g.name = name;
		g.ownerUid = ownerUid;
		g.createTime = System.currentTimeMillis();
		g.members.put(ownerUid, "");
		groups.put(gid, g);
		return g;
	}

	public synchronized Group group(String gid) {
		return gid == null ? null : groups.get(gid);
	}

	public synchronized void removeGroup(String gid) {
		groups.remove(gid);
	}

	/** The groups uid is a member of, in creation order. */
	public synchronized List<Group> groupsOf(String uid) {
		List<Group> r = new ArrayList<>();
		for (Group g : groups.values())
			if (g.members.containsKey(uid))
				r.add(g);
		return r;
	}

	// ---------------------------------------------------------------- messages

	/**
	 * Keeps a chat message in the history and puts it at the top of the conversation lists: the
	 * sender's (no unread) and the receiver's, or every other group member's, with one more unread.
	 */
	public synchronized void recordMessage(ChatMessage m) {
		history.add(m);
		touchConversation(m.fromUid, m.toId, m, false);
		if (m.chatType == 2) {
			Group g = groups.get(m.toId);
			if (g != null)
				for (String member : g.members.keySet())
					if (!member.equals(m.fromUid))
						touchConversation(member, m.toId, m, true);
		} else {
			touchConversation(m.toId, m.fromUid, m, true);
		}
	}

	private void touchConversation(String owner, String peerId, ChatMessage m, boolean unread) {
		LinkedHashMap<String, Conversation> list = conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>());
		Conversation c = list.computeIfAbsent(peerId, k -> new Conversation(peerId, m.chatType));
		c.last = m;
		c.deleted = false;
		if (unread)
			c.unread++;
	}

	/** The messages of ownerUid's conversation with peerId (a uid or a group id) since the owner last cleared it, oldest first. */
	public synchronized List<ChatMessage> history(String ownerUid, String peerId) {
		List<ChatMessage> r = new ArrayList<>();
		for (ChatMessage m : history) {
			boolean match = m.chatType == 2
					? m.toId.equals(peerId) && group(peerId) != null && group(peerId).members.containsKey(ownerUid)
					: (m.fromUid.equals(ownerUid) && m.toId.equals(peerId)) || (m.fromUid.equals(peerId) && m.toId.equals(ownerUid));
			Conversation c = conversation(ownerUid, peerId);
			if (match && (c == null || m.time > c.clearedAt))
				r.add(m);
		}
		return r;
	}

	/** ownerUid's conversations that are not deleted, latest message first. */
	public synchronized List<Conversation> conversations(String ownerUid) {
		List<Conversation> r = new ArrayList<>();
		for (Conversation c : conversations.getOrDefault(ownerUid, new LinkedHashMap<>()).values())
			if (!c.deleted && c.last != null)
				r.add(c);
		r.sort(Comparator.comparingLong((Conversation c) -> c.last.time).reversed());
		return r;
	}

	/** ownerUid's entry for peerId, or null. */
	public synchronized Conversation conversation(String ownerUid, String peerId) {
		return conversations.getOrDefault(ownerUid, new LinkedHashMap<>()).get(peerId);
	}

	/** ownerUid's entry for peerId, made (with no message yet) when there is none. */
	public synchronized Conversation conversationOrNew(String ownerUid, String peerId, int chatType) {
		return conversations.computeIfAbsent(ownerUid, k -> new LinkedHashMap<>()).computeIfAbsent(peerId, k -> new Conversation(peerId, chatType));
	}

	/** Keeps a message for a receiver who was offline, until fetched (friends/getOfflineFriendsMessages). */
	public synchronized void addOffline(ChatMessage m) {
		offline.add(m);
	}

	/** The kept messages from fromUid (null = from anyone) to receiverUid, oldest first; removed with take. */
	public synchronized List<ChatMessage> offlineFor(String receiverUid, String fromUid, boolean take) {
		List<ChatMessage> r = new ArrayList<>();
		for (ChatMessage m : offline)
			if (m.toId.equals(receiverUid) && (fromUid == null || m.fromUid.equals(fromUid)))
				r.add(m);
		if (take)
			offline.removeAll(r);
		return r;
	}

	/** The kept message with this fingerprint (the packet's fp), or null. */
	public synchronized ChatMessage messageByFp(String fp) {
		for (ChatMessage m : history)
			if (m.fp != null && m.fp.equals(fp))
				return m;
		return null;
	}

	/** Removes the message with this fingerprint from the history and from what waits for an offline receiver. */
	public synchronized void removeMessage(String fp) {
		history.removeIf(m -> m.fp != null && m.fp.equals(fp));
		offline.removeIf(m -> m.fp != null && m.fp.equals(fp));
	}

	// ---------------------------------------------------------------- requests

	public synchronized void addPendingRequest(PendingRequest r) {
		pendingRequests.add(r);
	}

	/** The requests waiting for uid, newest first. */
	public synchronized List<PendingRequest> pendingRequestsFor(String uid) {
		List<PendingRequest> r = new ArrayList<>();
		for (PendingRequest p : pendingRequests)
			if (p.toUid.equals(uid))
				r.add(p);
		r.sort(Comparator.comparingLong((PendingRequest p) -> p.time).reversed());
		return r;
	}

	public synchronized void removePendingRequest(PendingRequest r) {
		pendingRequests.remove(r);
	}

	// ---------------------------------------------------------------- announcements

	/** The announcement text with this id (null if there is none). */
	public synchronized String announcement(String id) {
		return announcements.get(id);
	}

	public synchronized void setAnnouncement(String id, String content) {
		announcements.put(id, content);
	}
}
