/*
 * Rewrites hard-coded server addresses through one static call that reads the system property on
 * every call. It returns the input unchanged when the property is unset or empty, or when the
 * address is null.
 */
package com.zk.rbchat;

/**
 * 服务器地址设置：运行时用系统属性 {@value #HOST_PROPERTY} 给出一个主机（如 127.0.0.1）时，
 * 代码中写死的服务器地址（203.0.113.x、api.example、app-server.example）都指向该主机，端口与路径不变，
 * 未写端口的地址指向 {@value #DEFAULT_PORT} 端口；未给出该属性时，地址保持代码中的原样。
 */
public final class ServerSetting
{
	public final static String HOST_PROPERTY = "rbchat.server.host";
	public final static int DEFAULT_PORT = 8081;

	private ServerSetting()
	{
	}

	/**
	 * 按设置映射一个写死的服务器地址（完整URL、URL前缀或单独的主机名/IP均可）。
	 */
	public static String map(String address)
	{
		String host = System.getProperty(HOST_PROPERTY);
		if(host == null || host.isEmpty() || address == null)
			return address;
		return address
				.replaceFirst("^(\\w+://)?203\\.0\\.113\\.\\d+", "$1" + host)
				.replaceFirst("^(\\w+://)(api|app-server)\\.example(?=/|$)", "$1" + host + ":" + DEFAULT_PORT);
	}
}
