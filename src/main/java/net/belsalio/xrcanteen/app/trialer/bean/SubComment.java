package net.belsalio.xrcanteen.app.trialer.bean;

/**
 * 评论的回复
 */
public class SubComment extends CommentBean {
}
