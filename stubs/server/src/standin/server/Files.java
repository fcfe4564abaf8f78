// Stand-in server (not part of the app): the files users send with their chat messages and their profile
// photos and voices, in memory.
// Small files (chat images and their thumbnails, voice messages, location previews, short-video
// thumbnails) are kept by kind and file name. Big files and short videos arrive in chunks and are kept
// by their md5; one is whole once every chunk is there. Profile photos and voices are small files (kinds
// "photo", "pvoice"), each with its entry in the owner's list.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Files {
	/** A file that arrives in chunks. */
	private static final class Upload {
		String fileName;
		long size;
		int chunks;
		final TreeMap<Integer, byte[]> parts = new TreeMap<>();
		byte[] whole;
	}

	/** A profile photo or voice (kind "photo" / "pvoice") in its owner's list: its resource id and file name. */
	public static final class ProfileFile {
		public int id;
		public String uid;
		public String kind;
		public String fileName;
	}

	private final Map<String, byte[]> small = new HashMap<>();
	private final Map<String, Upload> chunked = new HashMap<>();
	private final List<ProfileFile> profileFiles = new ArrayList<>();
	private int nextProfileFileId = 1;

	/** Keeps a file of this kind ("image", "voice", "location", ...) under its name (replacing one). */
	public synchronized void put(String kind, String name, byte[] bytes) {
		small.put(kind + "/" + name, bytes);
	}

	/** The file of this kind and name, or null. */
	public synchronized byte[] get(String kind, String name) {
		return small.get(kind + "/" + name);
	}

	/** Keeps chunk (1-based) of chunks of the file with this md5; the last one to arrive makes it whole. */
	public synchronized void putChunk(String md5, String fileName, long size, int chunk, int chunks, byte[] data) {
		Upload u = chunked.computeIfAbsent(md5, k -> new Upload());
		if (u.whole != null)
			return;
		u.fileName = fileName;
		u.size = size;
		u.chunks = chunks;
		u.parts.put(chunk, data);
		if (u.parts.size() == chunks && u.parts.firstKey() == 1 && u.parts.lastKey() == chunks) {
			ByteArrayOutputStream all = new ByteArrayOutputStream();
			for (byte[] p : u.parts.values())
				all.writeBytes(p);
			u.whole = all.toByteArray();
			u.parts.clear();
		}
	}

	/** The whole file with this md5, or null while chunks are missing. */
	public synchronized byte[] whole(String md5) {
		Upload u = md5 == null ? null : chunked.get(md5);
		return u == null ? null : u.whole;
	}

	/** How many chunks of the file with this md5 are here, counted from the first without a gap. */
	public synchronized int chunksHeld(String md5) {
		Upload u = md5 == null ? null : chunked.get(md5);
		if (u == null)
			return 0;
		if (u.whole != null)
			return u.chunks;
		int n = 0;
		while (u.parts.containsKey(n + 1))
			n++;
		return n;
	}

	/** The name the file with this md5 was uploaded with, or null. */
	public synchronized String nameOf(String md5) {
		Upload u = md5 == null ? null : chunked.get(md5);
		return u == null ? null : u.fileName;
	}

	/** Keeps a profile photo or voice of uid (its file, and its entry at the end of uid's list of that kind). */
	public synchronized void addProfileFile(String uid, String kind, String fileName, byte[] bytes) {
		put(kind, fileName, bytes);
		ProfileFile f = new ProfileFile();
		f.id = nextProfileFileId++;
		f.uid = uid;
		f.kind = kind;
		f.fileName = fileName;
		profileFiles.add(f);
	}

	/** uid's profile files of this kind, in upload order. */
	public synchronized List<ProfileFile> profileFiles(String uid, String kind) {
		List<ProfileFile> r = new ArrayList<>();
		for (ProfileFile f : profileFiles)
			if (f.uid.equals(uid) && f.kind.equals(kind))
				r.add(f);
		return r;
	}

	/**
	 * Removes the profile file with this id, kind and name (false when there is none); its file and "th_"
	 * thumbnail go once no other entry names them.
	 */
	public synchronized boolean removeProfileFile(int id, String kind, String fileName) {
		if (!profileFiles.removeIf(f -> f.id == id && f.kind.equals(kind) && f.fileName.equals(fileName)))
			return false;
		if (profileFiles.stream().noneMatch(f -> f.kind.equals(kind) && f.fileName.equals(fileName))) {
			small.remove(kind + "/" + fileName);
			small.remove(kind + "/th_" + fileName);
		}
		return true;
	}
}
