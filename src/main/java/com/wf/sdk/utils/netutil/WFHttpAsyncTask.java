/*
 * Runs a WFRequestBean through WFHttpPostUtil.doHttpPostReturnJsonObject on the background thread
 * and hands the JSONObject to onPostExecute as Result. The result is null when no response came
 * back or the task was cancelled; onPostExecute here only calls the base class.
 */
package com.wf.sdk.utils.netutil;

import android.content.Context;

import com.wf.sdk.obj.WFRequestBean;

import org.json.JSONObject;

/**
 * 网络请求异步任务，返回JSONObject结果
 */
public class WFHttpAsyncTask<Result> extends WFBaseAsyncTask<WFRequestBean, Void, Result> {

	/**
	 * 构造
	 */
	public WFHttpAsyncTask(Context context) {
		super(context);
	}

	/**
	 * 构造
	 */
	public WFHttpAsyncTask(Context context, boolean showProgressDialog, boolean cancelAble) {
		super(context, showProgressDialog, cancelAble);

	}

	/**
	 * 取消后
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * 后台执行
	 */
	@Override
	protected Result doInBackground(WFRequestBean... params) {
		super.doInBackground(params);
		WFRequestBean request = params[0];
		
		JSONObject result=WFHttpPostUtil.doHttpPostReturnJsonObject(mContext, request);
		if(result!=null && !isCancelled()){
			// Unchecked cast, so Result must be a supertype of JSONObject.
			return (Result) result;
		}else {
			return null;
		}

	}
	
	/**
	 * 后台执行结束
	 */
	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		
		if(result==null){
			return;
		}
	}



}
