/*
 * Relative directories for chat media, appended by MakeFilePath to the external storage root. Each
 * path starts with a slash, and all except videoPath also end with one.
 */
package net.duohuo.magappx.chat.util;

public class LocalFilePath {
	/*
	聊天文件存储的路径
	 */
	//	图片保存的地址
	public static final String photoPath = "/duohuo/magapp/chat/.MagPicture/";
	//	临时文件保存的路径
	public static final String tempPath = "/duohuo/magapp/chat/.MagTemp/pic/";
	//	语音文件保存的路径
	public static final String voicePath = "/duohuo/magapp/chat/.MagVoice/";
	//	相机路径
	public static final String takePicPath = "/duohuo/magapp/chat/.MagCamera/.MagPicture/";
	//	位置路径
	public static final String locationPath = "/duohuo/magapp/chat/.MagLocation/";
	//	视频保存的地址
	public static final String videoPath = "/DCIM/Camera";
	//	播放视频时本地存储的地址
	public static final String videoPlayPath = "/duohuo/magapp/.video/";
}
