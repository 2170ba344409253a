/*
 * Builds a timestamped file path on external storage for one of four media types, creating that
 * type's directory first if it does not exist. The type constant selects the directory from
 * LocalFilePath and a file-name prefix and extension. Any value other than the four constants
 * leaves the path null, and nothing is created.
 */
package net.duohuo.magappx.chat.util;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MakeFilePath {
	public static final int TYPE_PHOTO = 0x300;// 图片格式
	public static final int TYPE_VIDEO = 0x302;// 视频格式
	public static final int TYPE_LOCATION = 0x301;// 地理位置格式
	public static final int TYPE_TAKE_PIC = 0x303;// 拍照格式

	public static String createFilePath(int fileType) {
		String picFilePath = null;
		File mediaStorageDir = Environment.getExternalStorageDirectory();
		// The timestamp uses second resolution and the default time zone.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
//		如果是图片存储方式
		if (fileType == TYPE_PHOTO) {
			picFilePath =  mediaStorageDir.getPath() + LocalFilePath.photoPath;
            File file = new File(picFilePath);
            if (!file.exists()) {
                file.mkdirs();
            }
			String mImageName = "/IMG_" + timeStamp + ".jpg";
			picFilePath = picFilePath+mImageName;

		}else if (fileType == TYPE_LOCATION) {
			picFilePath =  mediaStorageDir.getPath() +LocalFilePath.locationPath;
			File file = new File(picFilePath);
			if (!file.exists()) {
				file.mkdirs();
			}
			String mImageName = "location_" + timeStamp + ".jpg";
			// File.toString drops the directory's trailing slash, so a separator is added before
			// the file name.
			picFilePath = file + File.separator + mImageName;
		}else if (fileType == TYPE_VIDEO) {//视频路径
			picFilePath =  mediaStorageDir.getPath() +LocalFilePath.videoPath;
			File file = new File(picFilePath);
			if (!file.exists()) {
				file.mkdirs();
			}
			String mImageName = "VID_" + timeStamp + ".mp4";
			picFilePath = file + File.separator + mImageName;
		}else if (fileType == TYPE_TAKE_PIC) {//拍照路径
			picFilePath =  mediaStorageDir.getPath() +LocalFilePath.takePicPath;
			File file = new File(picFilePath);
			if (!file.exists()) {
				file.mkdirs();
			}
			String mImageName = "PIC_" + timeStamp + ".jpg";
			picFilePath = file + File.separator + mImageName;
		}
		// Null when fileType matches none of the constants.
		return picFilePath;
	}


}
