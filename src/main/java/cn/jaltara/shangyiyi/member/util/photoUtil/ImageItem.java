/*
 * Serializable record of one gallery photo: its id, thumbnail and full paths, and a selection flag
 * that starts false.
 */
package cn.jaltara.shangyiyi.member.util.photoUtil;

import java.io.Serializable;

/**
 * 功能：相册照片实体类
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
