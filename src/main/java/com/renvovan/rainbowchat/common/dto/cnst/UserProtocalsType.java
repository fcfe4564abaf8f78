package com.renvovan.rainbowchat.common.dto.cnst;

/**
 * Codes of the IM packet types (typeu) the app and the server exchange. The app writes every code
 * as a literal where it sends or dispatches a packet and names none of them through this
 * interface, so it declares none; com.zk.bean.UserProtocalsTypeNew extends it with later codes.
 */
public interface UserProtocalsType {
}
