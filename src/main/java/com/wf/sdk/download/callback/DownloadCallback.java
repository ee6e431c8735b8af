package com.wf.sdk.download.callback;

import java.io.File;

/**
 * 更新回调
 *
 */
public interface DownloadCallback {

	/**
	 * 开始下载，设置下载大小
	 * @param l l
	 */
	void onPrepare(long l);


	/**
	 * 下载进度
	 * @param l l
	 * @param percent 进度
	 */
	void onProgress(long l, String percent);


	/**
	 * 下载成功
	 * @param file file
	 */
	void onDownLoadSuccess(File file);

	/**
	 * 下载失败
	 * @param code code
	 * @param msg msg
	 */
	void onDownLoadFail(String code, String msg);

	/**
	 * 开始安装时回调
	 */
	void onInstall();

	/**
	 * 安装失败
	 * @param exception exception
	 */
	void onInstallFail(Exception exception);
}
