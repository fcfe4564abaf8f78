// Stand-in server (not part of the app): the files users send with their chat messages, in memory.
// Small files (chat images and their thumbnails, voice messages, location previews, short-video
// thumbnails) are kept by kind and file name. Big files and short videos arrive in chunks and are kept
// by their md5; one is whole once every chunk is there.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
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

	private final Map<String, byte[]> small = new HashMap<>();
	private final Map<String, Upload> chunked = new HashMap<>();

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
}
