/*
 * Nests an empty View interface, so implementers take on no methods.
 */
package net.belsalio.xrcanteen.activity.contract;

/**
 * 编辑文字页面（TweetPublishActivity）与其内容 Fragment 的约定
 */
public interface TweetPublishContract {

    interface View {
    }
}
