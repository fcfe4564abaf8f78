/*
 * Turns received friend-chat payloads into stored messages, alarm entries, tones and
 * notifications, and applies revoke commands instead of storing them. Two forwarding overloads
 * parse the raw payload to read its type and then call one of two worker overloads, which branch
 * on type 91 to revoke rather than store. Stored messages go through the IM client manager's
 * messages provider, keyed by the friend's uid. The alarm list then gets a preview with an unread
 * change of 1, or 0 when that friend's chat is in front. Revocation patches SQLite first and then
 * the in-memory copy, when one is found.
 */
package com.zk.rbchat.logic.chat_friend.utils;

import android.content.Context;
import android.util.Log;

import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.zk.bean.MsgBodyRootNew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.impl.MessageRevokingManager;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.utils.NotificationPromptHelper;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.PromtHelper;

/**
 * 与消息数据管理有关的辅助类.
 */
public class ChatDataHelper {
	private final static String TAG = "ChatDataHelper";

	/**
	 * Reads only the type from the raw payload and forwards the content still wrapped. The last
	 * argument fills the worker's userUid slot, which becomes the first id passed to
	 * MessageExt.prepareChatMessageData_incoming.
	 */
	public static void addChatMessageData_incoming(Context aContext, String fingerPrintOfProtocal
                                    , RosterElementEntityNew re, String messageContent
                                    , long timeStampDistanceToServer, boolean playTone, boolean doingNotivication,String groupId){
		{
			int msgType = MsgBodyRootNew.parseFromSender(messageContent).getTy();
			addChatMessageData_incoming(aContext, fingerPrintOfProtocal, re, messageContent
					, timeStampDistanceToServer, playTone, doingNotivication, msgType,groupId);
		}
	}
	/**
	 * Unlike the overload above, this unwraps the payload with MsgBodyRoot and forwards only its
	 * inner text, so the worker receives plain message content.
	 */
	public static void addChatMessageData_incoming(Context aContext, String fingerPrintOfProtocal
									, RosterElementEntityNew re, String messageContent
									, long timeStampDistanceToServer, boolean playTone, boolean doingNotivication) {
									{
											// 解析发送者原始发送的业务数据（还原成业务消息字符串）
										MsgBodyRoot mbfs = MsgBodyRoot.parseFromSender(messageContent);
										int msgType = mbfs.getTy();
										messageContent = mbfs.getM();
								  		// Resolves to the int-typed worker because msgType is an
								  		// int; the String-typed sibling takes a groupId instead.
								  		addChatMessageData_incoming(aContext, fingerPrintOfProtocal, re, messageContent
											    , timeStampDistanceToServer, playTone, doingNotivication, msgType);
						
						 	}
				  	}

				   /**
				    * 将解析后的收到的消息存入数据库(含对【消息撤回】指令的处理)。
				    *
				    * @param aContext Activity的上下文
				    * @param fingerPrintOfProtocal 该消息的指纹，可用于唯一标识一条消息
				    * @param re 聚合好友信息
				    * @param messageContent 保存在sqlite中的消息内容
				    * @param timeStampDistanceToServer （消息）服务器的当前时间与本地时间的毫秒差. 用本地当前时间加上此差值即可得到当前的服务器时间 
				    * @param playTone
				    * @param doingNotifivation 是否显示通知栏消息
				    * @param msgType 消息类型
				    * @param userUid 消息来自谁UID
				    */
				  	public static void addChatMessageData_incoming(Context aContext, String fingerPrintOfProtocal
																		 , RosterElementEntityNew re, String messageContent
																		 , long timeStampDistanceToServer  // 此值为：longTime - Sender的ConnectedTime
																		 , boolean playTone, boolean doingNotifivation, int msgType,String userUid){
						
						  IMClientManager imClientManager = MyApplication.getInstance2().getIMClientManager();
						  // The content here is still the wrapped payload, so it is parsed again
						  // to get the text (getM) and the whisper flag used by both branches
						  // below.
						  MsgBodyRootNew mbr= MsgBodyRootNew.parseFromSender(messageContent);
						
						//【消息撤回】指令的处理（此种消息，是仅用于修改被撤回原消息内容用，
						//并不当做聊天消息存储）
						// 91：消息撤回指令
						if(msgType == 91) {
							Log.i(TAG, "【这是消息撤回指令，马上处理撤回逻辑】 ==> msgType="+msgType+"，fingerPrint = "+fingerPrintOfProtocal+"，messageContent="+mbr.getM());
							// 0：单聊
							processRevokeMessage_incoming(0, fingerPrintOfProtocal, re.getUser_uid(), mbr.getM());
							// 显示提示信息（统一生成提示消息内容），不修改未读数
							String contentForPrompt = MessageExt.parseMessageContentPreview(aContext, mbr.getM(), msgType,mbr.getWhiser());
							// A revoke command only refreshes the alarm preview, and its unread
							// change of 0 leaves the badge count as it was.
							imClientManager.getAlarmsProvider().addChatMessageAlarm(aContext
									, re.getUser_uid()
									, re.getNickNameWithRemark()
									, contentForPrompt
									, 0);
						}
						else {
							// 将消息存入本地数据库
							if (re != null) {
								// 往内存中增加一条今天的聊天记录
								Message cme = MessageExt.prepareChatMessageData_incoming(userUid,re.getNickNameWithRemark(),
										mbr.getM(), aContext, timeStampDistanceToServer, msgType);
								// The fingerprint is what processRevokeMessage_incoming later
								// matches through findMessageByFingerPrint, so it has to be set
								// before the message goes into the provider.
								cme.setFingerPrintOfProtocal(fingerPrintOfProtocal);
								// The whisper flag is stored on the message object, apart from the
								// text.
								cme.setWhisper(mbr.getWhiser());
								// 立即把消息内容记录到内存中来
								imClientManager.getMessagesProvider().putMessage(aContext, re.getUser_uid(), cme);
							}
							// 收到消息时，首先要音频播放提示
							if (playTone) {
								// The tone depends on two things: the caller's playTone flag and
								// the per-friend preference keyed by the friend's uid.
								if (PreferencesToolkits.isChatMsgToneOpen(aContext, re.getUser_uid()))
									PromtHelper.messagePromt(aContext);
							}
							String contentForPrompt = mbr.getM();
							// Any nonzero whisper value hides the real text, so the preview is
							// built from a fixed placeholder instead of the content.
							if(mbr.getWhiser()!=0){
								contentForPrompt="[一条阅后即焚消息]";
							}
							contentForPrompt = MessageExt.parseMessageContentPreview(aContext, contentForPrompt, msgType,mbr.getWhiser());
							// 1：未读数增加；0：不修改未读数
							int unReadMsgChange = 1;
							// Example: if the front chat uid is null or belongs to another friend,
							// the unread change stays 1 and a notification may show. If it equals
							// this friend's uid, the change becomes 0 and no notification is
							// shown.
							if (null == imClientManager.getCurrentFrontChattingUserUID() || !imClientManager.getCurrentFrontChattingUserUID().equals(re.getUser_uid())) {
								// 判断是否显示通知信息
								if (doingNotifivation) {
									// Notifications use the same per-friend tone preference as the
									// sound, so turning off a friend's tone also hides that
									// friend's notifications.
									if (PreferencesToolkits.isChatMsgToneOpen(aContext, re.getUser_uid())) {
										// 显示消息通知(在当前无聊天对象的情况下一定是要通知的，否则用户就会以为没收到消息哦)
										NotificationPromptHelper.showRecievedFriendMessageNotivication(aContext, re.getUser_uid(), re.getNickNameWithRemark(), contentForPrompt);
									}
								}
							} else {
								unReadMsgChange = 0;
							}
							imClientManager.getAlarmsProvider().addChatMessageAlarm(aContext, re.getUser_uid(), re.getNickNameWithRemark(), contentForPrompt, unReadMsgChange);
						}
				  }
				  
				  /**
				   * 将解析后的收到的消息存入数据库。
				   *
				   * @param aContext Activity的上下文
				   * @param fingerPrintOfProtocal 该消息的指纹，可用于唯一标识一条消息
				   * @param re 聚合好友信息
				   * @param messageContent 保存在sqlite中的消息内容
				   * @param timeStampDistanceToServer （消息）服务器的当前时间与本地时间的毫秒差. 用本地当前时间加上此差值即可得到当前的服务器时间 
				   * @param playTone
				   * @param doingNotivication 是否显示通知栏消息
				   * @param msgType 消息类型
				   */
				 	public static void addChatMessageData_incoming(Context aContext, String fingerPrintOfProtocal
				  																				 , RosterElementEntityNew re, String messageContent
				  																				 , long timeStampDistanceToServer  // 此值为：longTime - Sender的ConnectedTime
				  																				 , boolean playTone, boolean doingNotivication, int msgType)
				  {
				  		// The content here is already plain text from the unwrapping overload, so
				  		// it is not parsed again. Previews are always built with a whisper value
				  		// of 0.
				  		IMClientManager imClientManager = MyApplication.getInstance2().getIMClientManager();
				  	
					//【消息撤回】指令的处理（此种消息，是仅用于修改被撤回原消息内容用，
					//并不当做聊天消息存储）
					// 91：消息撤回指令
					if(msgType == 91){
						// The message content is the revoke metadata, which
						// processRevokeMessage_incoming parses as RevokedMeta.
						Log.i(TAG, "【这是消息撤回指令，马上处理撤回逻辑】 ==> msgType="+msgType+"，fingerPrint = "+fingerPrintOfProtocal+"，messageContent="+messageContent);
						// 0：单聊
						processRevokeMessage_incoming(0, fingerPrintOfProtocal, re.getUser_uid(), messageContent);
				        // 显示提示信息（统一生成提示消息内容），不修改未读数
						String contentForPrompt = MessageExt.parseMessageContentPreview(aContext, messageContent, msgType, 0);
				        imClientManager.getAlarmsProvider().addChatMessageAlarm(aContext
																			        , re.getUser_uid()
																			        , re.getNickNameWithRemark()
																			        , contentForPrompt
																			        , 0);
					}
					else {
				  		// 将消息存入本地数据库
						if (re != null)
				  		{
				  				// 往内存中增加一条今天的聊天记录
				  				Message cme = MessageExt.prepareChatMessageData_incoming(re.getUser_uid(), re.getNickNameWithRemark(), messageContent, aContext, timeStampDistanceToServer, msgType);
				  			
				  				// 把消息指纹存入消息数据中
				  				cme.setFingerPrintOfProtocal(fingerPrintOfProtocal);
				  			
				  				// 立即把消息内容记录到内存中来
				  				imClientManager.getMessagesProvider().putMessage(aContext, re.getUser_uid(), cme);
				  		}
					
						// 收到消息时，首先要音频播放提示
						if (playTone)
						{
						   	//--------------------------------------------------------------------------------
							//播放声音作为提示音或提示信息，是已经增加了每个好友聊天时是否开启消息声音
							//的开关判断哈，这样好友在每一个独立的聊天ui中可以关闭消息声音提示的功能，
							//而不影响别的好友消息来时的提示
						   	//--------------------------------------------------------------------------------
						   	if(PreferencesToolkits.isChatMsgToneOpen(aContext, re.getUser_uid()))
								PromtHelper.messagePromt(aContext);
						}
				
						// 显示提示信息及数量（统一生成提示消息内容）
						String contentForPrompt = MessageExt.parseMessageContentPreview(aContext
								, messageContent, msgType, 0);
				
						//首先要判断当前用户到底是否还处于聊天界面（并且就是正和此消息来自者聊天）
						// 先初始化为1，方便下面的组合处理，默认为消息数增加1
						int unReadMsgChange = 1;
						// Same unread rule as the other worker: a change of 1 unless this friend's
						// chat is the one currently in front.
						if( null == imClientManager.getCurrentFrontChattingUserUID()
								|| !imClientManager.getCurrentFrontChattingUserUID().equals(re.getUser_uid()) )
						{
							// 检查下聊天消息的通知是否开启
							if(doingNotivication)
							{
								if(PreferencesToolkits.isChatMsgToneOpen(aContext, re.getUser_uid()))
								{
									// 显示消息通知(在当前无聊天对象的情况下一定是要通知的，否则用户就会以为没收到消息哦)
									NotificationPromptHelper.showRecievedFriendMessageNotivication(aContext
											, re.getUser_uid()
											, re.getNickNameWithRemark(), contentForPrompt);
								}
							}
						}
						else
						{
							// 如果正和该好友聊天，就不用增加未读提示数（下面方法中就不修改之）
							unReadMsgChange = 0;
						}
						// The alarm entry is updated whether or not a notification was shown; only
						// the unread change differs.
						imClientManager.getAlarmsProvider().addChatMessageAlarm(aContext
																							  , re.getUser_uid()
																							  , re.getNickNameWithRemark()
																							  , contentForPrompt
																							  , unReadMsgChange);
					}
				  }
				
				  /**
				   * 将要发出的聊天消息存入本地数据库
				   *
				   * @param aContext Activity的上下文
				   * @param messageUID 聊天对象的uid
				   * @param ce Message实体
				   * @return Message对象
				   */
					public static Message addChatMessageData_outgoing(Context aContext,String messageUID, Message ce) {
						// Outgoing messages are keyed by messageUID, the chat partner, just as
						// incoming ones are keyed by the friend's uid, so both land in the same
						// conversation list. The same object passed in is returned.
						MyApplication.getInstance2().getIMClientManager().getMessagesProvider().putMessage(aContext,messageUID, ce);
						return ce;
				  }
				  
				/**
				 * 【消息撤回】处理被撤回的原消息（本方法为收：即接收到【指令消息】时调的）.
				 *
				 * @param chatType 单聊还是群聊
				 * @param fpForRevokeCmdMessage 【指令消息】的指纹
				 * @param responseUID 当是单聊消息时为B的uid；当是群聊时为gid
				 * @param messageContent 消息内容
				 */
				public static void processRevokeMessage_incoming(int chatType, String fpForRevokeCmdMessage, String responseUID, String messageContent){
					IMClientManager imClientManager = MyApplication.getInstance2().getIMClientManager();

					// messageContent里存的是已被撤回的那条原消息的指纹等信息
					RevokedMeta messageContentObj = RevokedMeta.fromJSON(messageContent);
					// Nothing happens, not even the SQLite update, unless the content parses to a
					// RevokedMeta that carries the original message's fingerprint.
					if(messageContentObj!=null && messageContentObj.getFpForMessage() != null) {
						// 先修改sqlite数据库中的原消息数据
						long s = MessageRevokingManager.updateSQLiteForMessage(chatType, messageContentObj.getFpForMessage(), messageContentObj);
						// s is the value returned by updateSQLiteForMessage, and it is only
						// logged.
						Log.i(TAG, "【消息撤回】被撤回消息时，updateSQLiteForMessage完成，影响row="+s+"。(messageContentObj="+messageContentObj+"，fpForRevokeCmd="+fpForRevokeCmdMessage+")");

						// 再找出内存中的原始消息对象，如找到，则同时要更新内存中的
						Message originalMessage = null;
						// SQLite has already been patched before this switch, so an unknown
						// chatType keeps the database change and skips only the in-memory update.
						switch (chatType) {
							case 0:    // 单聊消息
							case 1:    // 临时消息（陌生人）消息
								// Private and temporary chats look the message up by the original
								// fingerprint within responseUID's message list.
								originalMessage = imClientManager.getMessagesProvider().findMessageByFingerPrint(responseUID, messageContentObj.getFpForMessage());
								break;
							case 2:    // 群聊消息
								// Group chats use findMessageByParentFingerPrint, with responseUID
								// acting as the group id.
								originalMessage = imClientManager.getGroupsMessagesProvider().findMessageByParentFingerPrint(responseUID, messageContentObj.getFpForMessage());
								break;
							default:
								Log.w(TAG, "【消息撤回】未知的chatType=" + chatType + ", processRevokeMessage_incoming无法继续！");
								return;
						}

						// 上面找到的对象是个引用，修改了它即更新了内存中的原消息
						if (originalMessage != null) {
							// updateModelForMessage changes the found object in place, and its
							// boolean result is only logged.
							if(MessageRevokingManager.updateModelForMessage(messageContentObj, originalMessage, fpForRevokeCmdMessage, messageContentObj.getFpForMessage()))
								Log.i(TAG, "【消息撤回】被撤回消息时，updateModelForMessage成功了。(messageContentObj="+messageContentObj+"，fpForRevokeCmd="+fpForRevokeCmdMessage+")");
							else
								Log.w(TAG, "【消息撤回】被撤回消息时，updateModelForMessage失败了！(messageContentObj="+messageContentObj+"，originalMessage="+originalMessage+"，fpForRevokeCmd="+fpForRevokeCmdMessage+")");
						} else {
							// When the original message is not in memory, only the database copy
							// reflects the revoke.
							Log.w(TAG, "【消息撤回】被撤回消息时，正准备updateModelForMessage，但数据为空，originalMessage=null");
						}
					}
					else{
						Log.w(TAG, "【消息撤回】被撤回消息时，正准备updateSQLiteForMessage等，但数据为空，messageContentObj="+messageContentObj);
					}
				}
}
