/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package net.belsalio.xrcanteen.app.release.bean;

import java.io.Serializable;

public class TopicDstailsBean implements Serializable {
}
