package net.belsalio.xrcanteen.app.message.activity;

import net.belsalio.xrcanteen.app.barber.activity.MyFansActivity;

/**
 * 消息里的“新增关注”与我的页的粉丝入口：就是粉丝列表（MyFansActivity）
 */
public class MessageFansActivity extends MyFansActivity {
}
