// Stand-in server (not part of the app): what the profile and settings paths keep beside State.User
// (ProfileApi, SettingsApi): the devices each account logged in from, and the avatar images. Held by
// State (state.settings); every method is synchronized on this object.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Settings {
	/** A device an account logged in from (DeviceListBean). */
	public static final class Device {
		public int id;
		public String uid;
		public String deviceCode;
		/** The maker the app sends as deviceType. */
		public String deviceType;
		/** The app's osType: 0 Android, else iOS. */
		public int status;
		public long lastLoginTime;
	}

	/** An avatar image as uploaded: its file name (the app sends the md5 of the image) and bytes. */
	public static final class Avatar {
		public final String fileName;
		public final byte[] bytes;

		Avatar(String fileName, byte[] bytes) {
			this.fileName = fileName;
			this.bytes = bytes;
		}
	}

	private int nextDeviceId = 1;
	private final List<Device> devices = new ArrayList<>();
	private final Map<String, Avatar> avatars = new HashMap<>();

	/** A login of uid from a device: the device's entry (new, or the one with this device code) with the time now. */
	public synchronized Device recordLogin(String uid, String deviceCode, String deviceType, String osType) {
		Device d = null;
		for (Device x : devices)
			if (x.uid.equals(uid) && deviceCode != null && deviceCode.equals(x.deviceCode))
				d = x;
		if (d == null) {
			d = new Device();
			d.id = nextDeviceId++;
			d.uid = uid;
			d.deviceCode = deviceCode;
			devices.add(d);
		}
		d.deviceType = deviceType == null ? "" : deviceType;
		d.status = "0".equals(osType) || osType == null ? 0 : 1;
		d.lastLoginTime = System.currentTimeMillis();
		return d;
	}

	/** uid's devices, latest login first. */
	public synchronized List<Device> devicesOf(String uid) {
		List<Device> r = new ArrayList<>();
		for (Device d : devices)
			if (d.uid.equals(uid))
				r.add(d);
		r.sort((a, b) -> Long.compare(b.lastLoginTime, a.lastLoginTime));
		return r;
	}

	/** Removes uid's device with this id; false when uid has none with it. */
	public synchronized boolean removeDevice(String uid, int id) {
		return devices.removeIf(d -> d.id == id && d.uid.equals(uid));
	}

	public synchronized void putAvatar(String uid, String fileName, byte[] bytes) {
		avatars.put(uid, new Avatar(fileName, bytes));
	}

	/** uid's avatar, or null. */
	public synchronized Avatar avatar(String uid) {
		return avatars.get(uid);
	}

	/** Everything kept for an account that is gone. */
	public synchronized void forget(String uid) {
		devices.removeIf(d -> d.uid.equals(uid));
		avatars.remove(uid);
	}
}
