package net.belsalio.xrcanteen.task;

import java.util.ArrayList;

/**
 * Description : 上传图片返回结果
 *
 */

public class UploadPictureResult extends BaseResponse {

	/**
	 * 上传图片路径
	 */
	public String picServPath;

	/**
	 * 返回图片的地址集合
	 */
	public ArrayList<String> picUrls;

}
