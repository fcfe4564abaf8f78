/*
 * Builds the confirm view in code and shows it in an AlertDialog from the constructor, so creating
 * an instance opens the dialog. The view stacks a row with the recipient's avatar and name, a line
 * describing the card, and an EditText for a note. The send button passes the note text to
 * doClickOK and then the EditText itself to afterClickOK; cancel passes the EditText to
 * doClickCancel.
 */
package com.zk.rbchat.logic.chat_root;

import android.app.Activity;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;

/**
 * 发送名片前的确认框（创建即显示）：显示发送给谁（头像和名字）和要发送的名片，可附加一句留言；
 * 点"发送"时回调{@link #doClickOK(String)}和{@link #afterClickOK(EditText)}，点"取消"时回调{@link #doClickCancel(EditText)}。
 */
public abstract class UserChooseResultConfirm
{
	/**
	 * @param parentActivity 所在界面
	 * @param toName 发送给谁（名字）
	 * @param toId 发送给谁（uid或群id）
	 * @param selectedContact 要发送的名片
	 */
	public UserChooseResultConfirm(Activity parentActivity, String toName, String toId, ContactMeta selectedContact)
	{
		// Example: 16dp is converted to pixels, and half of it pads the top, the name's left side
		// and the card line.
		int padding = WidgetUtils.dip2px(parentActivity, 16);
		LinearLayout root = new LinearLayout(parentActivity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(padding, padding / 2, padding, 0);

		LinearLayout toLayout = new LinearLayout(parentActivity);
		toLayout.setOrientation(LinearLayout.HORIZONTAL);
		toLayout.setGravity(Gravity.CENTER_VERTICAL);
		ImageView viewHeadIcon = new ImageView(parentActivity);
		int iconSize = WidgetUtils.dip2px(parentActivity, 40);
		toLayout.addView(viewHeadIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
		TextView viewToName = new TextView(parentActivity);
		viewToName.setPadding(padding / 2, 0, 0, 0);
		viewToName.setText(toName != null ? toName : toId);
		toLayout.addView(viewToName);
		root.addView(toLayout);

		TextView viewContact = new TextView(parentActivity);
		viewContact.setPadding(0, padding / 2, 0, padding / 2);
		// With a null contact the line reads just the card tag.
		viewContact.setText("[名片] " + (selectedContact != null ? selectedContact.getNickName() + "（UID: " + selectedContact.getUid() + "）" : ""));
		root.addView(viewContact);

		final EditText etNewMsgAdded = new EditText(parentActivity);
		etNewMsgAdded.setHint("给朋友留言");
		root.addView(etNewMsgAdded);

		// Called from this constructor after the views exist but before any subclass constructor
		// body runs, so an override cannot rely on fields the subclass assigns itself.
		loadHeadIcon(viewHeadIcon);

		new AlertDialog.Builder(parentActivity)
				.setTitle("发送给：")
				.setView(root)
				.setPositiveButton("发送", (dialog, which) -> {
					// The note may be empty.
					doClickOK(etNewMsgAdded.getText().toString());
					afterClickOK(etNewMsgAdded);
				})
				.setNegativeButton("取消", (dialog, which) -> doClickCancel(etNewMsgAdded))
				.show();
	}

	/**
	 * 显示接收者的头像.
	 */
	protected abstract void loadHeadIcon(ImageView img);

	/**
	 * 点了"发送"：发送名片（及留言）.
	 *
	 * @param extraMsg 留言（可为空）
	 */
	protected abstract void doClickOK(String extraMsg);

	/**
	 * 点了"发送"并已调用{@link #doClickOK(String)}之后.
	 */
	protected abstract void afterClickOK(EditText etNewMsgAdded);

	/**
	 * 点了"取消".
	 */
	protected abstract void doClickCancel(EditText etNewMsgAdded);
}
