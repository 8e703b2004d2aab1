/*
 * Keeps one shared, lazily built list of payment options and hands out either that list or
 * filtered lists of the same bean objects for a payment scenario. init builds five beans in a
 * fixed order with the first marked selected, and every public method calls init first if no
 * instance exists yet. setWxPay and setAlipay patch images by list position, so they depend on
 * that order. The unfiltered getter resets selection to the first entry and returns the shared
 * list itself, so changes a caller makes are seen by later callers.
 */
package net.belsalio.xrcanteen.buiness.payment;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.common.bean.PaymentType;
import net.belsalio.xrcanteen.bean.inventory.PaymentBean;
import net.belsalio.xrcanteen.common.PaymentScenario;

@SuppressWarnings("ALL")
public final class PaymentManager {

    /**
     * Sole instance; stays null until the first call to any static method.
     */
    private static PaymentManager instances;
    /**
     * Order matters: index 0 must hold the WxPay bean and index 1 the Alipay bean, because the two
     * image setters address them by index.
     */
    private List<PaymentBean> list;

    private PaymentManager() {

    }

    public static void init() {
        if (instances == null) {
            instances = new PaymentManager();
        }
        // A repeated init swaps in a fresh list, discarding any images set earlier through
        // setWxPay or setAlipay.
        instances.list = new ArrayList<>();
        PaymentBean bean = new PaymentBean();

        bean.setName("微信");
        bean.setSelected(true);
        bean.setImage("");
        bean.setType(PaymentType.WxPay);
        instances.list.add(bean);

        bean = new PaymentBean();
        bean.setName("支付宝");
        bean.setSelected(false);
        bean.setImage("");
        bean.setType(PaymentType.Alipay);
        instances.list.add(bean);

        bean = new PaymentBean();
        bean.setName("现金");
        bean.setSelected(false);
        bean.setImage("");
        bean.setType(PaymentType.Cash);
        instances.list.add(bean);

        bean = new PaymentBean();
        bean.setName("银行卡");
        bean.setSelected(false);
        bean.setImage("");
        bean.setType(PaymentType.Pos);
        instances.list.add(bean);

        bean = new PaymentBean();
        bean.setName("团购");
        bean.setSelected(false);
        bean.setImage("");
        bean.setType(PaymentType.Group);
        instances.list.add(bean);
    }

    public static void setWxPay(String url) {
        if (instances == null) {
            init();
        }
        // Relies on init having placed the WxPay bean at index 0; reordering init would patch the
        // wrong entry.
        instances.list.get(0).setImage(url);
    }

    public static void setAlipay(String url) {
        if (instances == null) {
            init();
        }
        instances.list.get(1).setImage(url);
    }

    public static List<PaymentBean> getPaymentList() {
        if (instances == null) {
            init();
        }
        // Selection is forced on every call whatever a caller set before: with the five init
        // entries the flags become true, false, false, false, false.
        for (int i = 0; i < instances.list.size(); i++) {
            if (i == 0) {
                instances.list.get(i).setSelected(true);
            } else {
                instances.list.get(i).setSelected(false);
            }
        }
        return instances.list;
    }

    public static List<PaymentBean> getPaymentList(PaymentScenario scenario) {
        if (instances == null) {
            init();
        }

        // Drops MemberCard and Group; init adds no MemberCard bean, so this returns the first four
        // of the five entries. Selection is not reset on this path, and the new list still holds
        // the shared beans.
        if (scenario == PaymentScenario.TAKEMEMBER || scenario == PaymentScenario.SALEGOODS) {
            List<PaymentBean> payList = new ArrayList<>();
            for (PaymentBean bean : instances.list) {
                if (bean.getType() == PaymentType.MemberCard
                        || bean.getType() == PaymentType.Group) {
                    continue;
                }

                payList.add(bean);
            }
            return payList;
        } else if (scenario == PaymentScenario.INDIVIDUAL) {
            // Only MemberCard is dropped here, so all five init entries come back in a new list.
            List<PaymentBean> payList = new ArrayList<>();
            for (PaymentBean bean : instances.list) {
                if (bean.getType() == PaymentType.MemberCard) {
                    continue;
                }
                payList.add(bean);
            }
            return payList;
        }

        // Any other scenario, null included, gets the shared list with selection reset to the
        // first entry.
        return getPaymentList();
    }
}
