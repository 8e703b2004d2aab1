/*
 * Adds nothing to PictureBean and gives pictures a separate type name.
 */
package net.belsalio.xrcanteen.bean;

public class WorkPhotoBean extends PictureBean {
}
