/*
 * Declares no fields or methods and only provides a Serializable type.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class CashierBusinessItemBean implements Serializable {
}
