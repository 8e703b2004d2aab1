package net.belsalio.xrcanteen.app.message.activity;

/**
 * 金币页的"提现"：金币按现金提到支付宝，与赚钱页的提现是同一页面
 */
public class WithdrawalActivity extends CashWithdrawalActivity {
}
