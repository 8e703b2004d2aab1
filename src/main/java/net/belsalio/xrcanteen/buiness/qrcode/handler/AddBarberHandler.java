package net.belsalio.xrcanteen.buiness.qrcode.handler;

/**
 * 添加手艺人
 */
@SuppressWarnings("ALL")
public class AddBarberHandler {
}
