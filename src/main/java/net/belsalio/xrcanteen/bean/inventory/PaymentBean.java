/*
 * Serializable payment bean that adds nothing to the inherited PaymentEntity.
 */
package net.belsalio.xrcanteen.bean.inventory;

import java.io.Serializable;

import net.belsalio.common.bean.PaymentEntity;

public class PaymentBean extends PaymentEntity implements Serializable {
}
