// Stand-in server (not part of the app): a multipart/form-data body (file uploads) split into its fields
// and files, as the app's OkGo requests send them (params with a File become parts with a filename).
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultipartForm {
	/** One uploaded file: the name the client gave and its bytes. */
	public static final class FilePart {
		public final String fileName;
		public final byte[] bytes;

		FilePart(String fileName, byte[] bytes) {
			this.fileName = fileName;
			this.bytes = bytes;
		}
	}

	private final Map<String, String> fields = new HashMap<>();
	private final Map<String, List<FilePart>> files = new HashMap<>();

	/** The form of a request; empty when the request is not multipart. */
	public static MultipartForm of(Request req) {
		MultipartForm form = new MultipartForm();
		String type = req.header("Content-Type");
		int b = type == null ? -1 : type.indexOf("boundary=");
		if (type == null || !type.startsWith("multipart/") || b < 0)
			return form;
		String boundary = type.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
		form.parse(req.body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
		return form;
	}

	/** A text field, or null. */
	public String field(String name) {
		return fields.get(name);
	}

	/** A file part, or null. */
	public FilePart file(String name) {
		List<FilePart> parts = files(name);
		return parts.isEmpty() ? null : parts.get(0);
	}

	/** Every file part of this name, in order. */
	public List<FilePart> files(String name) {
		return files.getOrDefault(name, new ArrayList<>());
	}

	private void parse(byte[] body, byte[] delimiter) {
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			// "--" after the delimiter closes the body
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
				return;
			start += 2; // CRLF
			int next = indexOf(body, delimiter, start);
			if (next < 0)
				return;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headersEnd < 0 || headersEnd > next)
				return;
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			int contentStart = headersEnd + 4;
			int contentEnd = next - 2; // the CRLF before the delimiter
			byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
			System.arraycopy(body, contentStart, content, 0, content.length);
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (name != null) {
				if (fileName != null)
					files.computeIfAbsent(name, k -> new ArrayList<>()).add(new FilePart(fileName, content));
				else
					fields.put(name, new String(content, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attribute(String headers, String key) {
		for (String line : headers.split("\r\n")) {
			if (!line.toLowerCase().startsWith("content-disposition:"))
				continue;
			for (String p : line.split(";")) {
				String t = p.trim();
				if (t.startsWith(key + "="))
					return t.substring(key.length() + 1).replace("\"", "");
			}
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
