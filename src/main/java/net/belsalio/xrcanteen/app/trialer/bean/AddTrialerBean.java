package net.belsalio.xrcanteen.app.trialer.bean;

/**
 * 发布招募的应答，只看是否非空
 */
public class AddTrialerBean {
}
