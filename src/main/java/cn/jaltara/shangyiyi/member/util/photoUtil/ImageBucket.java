/*
 * Holds one photo album: its name, its image list and a separate count that starts at zero.
 */
package cn.jaltara.shangyiyi.member.util.photoUtil;

import java.util.List;

/**
 * 功能：相册实体类
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
