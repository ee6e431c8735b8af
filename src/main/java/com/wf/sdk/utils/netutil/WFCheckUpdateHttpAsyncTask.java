/*
 * Runs a two-step server check and, if it applies, surfaces a stored account to the player. The
 * first POST returns a switch, a ';'-separated text template and a download address. When the
 * switch is 1 and a saved uid_token array exists, the inner task posts that array and receives an
 * accounts list. The list is merged into the shared-preference and SD "name:pass;" lists, and the
 * last account is shown in a non-cancellable dialog with an install button; on the
 * runtime-permission path the dialog is also captured to a PNG in DCIM. Each failed or skipped
 * step in the two network replies ends in initResult. The fields doc, url, accountArray, dialog,
 * sdMap and spMap carry state from earlier steps to later ones, so resolveData needs both replies
 * handled first.
 */
package com.wf.sdk.utils.netutil;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.wf.sdk.WFSDK;
import com.wf.sdk.adaimpl.WFActivityCallbackAdapter;
import com.wf.sdk.itfaces.WFISDKListener;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.utils.DownLoadManager;
import com.wf.sdk.utils.WFDeviceUtil;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.WFUniR;
import com.wf.sdk.utils.fileutil.WFASPUtil;
import com.wf.sdk.utils.fileutil.WFAccountSaveUtils;
import com.wf.sdk.utils.fileutil.WFSPUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WFCheckUpdateHttpAsyncTask<Result> extends
        WFBaseAsyncTask<JSONObject, Void, Result> {

	/**
	 * Handed to WFSDK.initRequestPermisson by initResult; only the Activity constructor sets it,
	 * so with the other constructors it stays null.
	 */
	private WFInitResult mResult;
	private List<WFISDKListener> mListeners;

	/**
	 * Set by the inner task from the second reply before SaveAccountToSP runs, and read again by
	 * resolveData, possibly much later from the permission callback.
	 */
	private JSONArray accountArray;

	/** 写SD卡权限 **/
	private static final int WRITE = 2;

	Button btInstall;
	ScrollView scrollView;
	TextView tvShowContent;
	/**
	 * Kept as a field so saveCurrentImage can capture the window that showBindAccount created and
	 * showed.
	 */
	AlertDialog dialog;
	/**
	 * Both are copied from the first reply when switch is 1: doc is the ';'-separated format
	 * template and url is what the install button downloads. The local url in doInBackground
	 * shadows this field.
	 */
	String url, doc;

	private String TAG = WFCheckUpdateHttpAsyncTask.class.getSimpleName();

	/**
	 * Passes false for showDialog and true for cancelAble, as those parameters are named in the
	 * three-argument constructor.
	 */
	public WFCheckUpdateHttpAsyncTask(Activity context, WFInitResult result, List<WFISDKListener> listeners) {
		super(context, false, true);
		this.mResult = result;
		this.mListeners = listeners;
	}

	public WFCheckUpdateHttpAsyncTask(Context context) {
		super(context);
	}

	public WFCheckUpdateHttpAsyncTask(Context context, boolean showDialog, boolean cancelAble) {
		super(context, showDialog, cancelAble);
	}

	@Override
	protected Result doInBackground(JSONObject... params) {
		// Only the first argument is sent, so execute must be given at least one JSONObject.
		JSONObject request = params[0];

		String url = WFSDK.getInstance().getOLHost()+"/z/1a/1";
		WFLogUtil.iT(TAG, "url:" + url);
		// Unlike the inner task's call, this POST passes an extra 3000 argument.
		JSONObject resultObj = WFHttpPostUtil.doHttpPostReturnJsonObjects(mContext, url, request.toString(), 3000);
		WFLogUtil.iT(TAG, "resultObj:" + resultObj);

		// A cancelled task returns null even when a reply arrived, so onPostExecute handles it
		// like a failed request.
		if(resultObj ==null || isCancelled()){
			return null;
		}

		// The cast is unchecked; onPostExecute casts the same object back to JSONObject.
		return (Result) resultObj;
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);

		// Cancellation and a null reply both fall back to initResult, so mResult is still handed
		// on.
		if(isCancelled()){
			initResult();
			return;
		}

		if(result==null){
			initResult();
			return;
		}

		JSONObject jsonObject = (JSONObject) result;
		WFLogUtil.iT(TAG,"result:"+jsonObject.toString());

		// optInt gives 0 when "switch" is missing or not numeric, so only an explicit 1 starts the
		// lookup; {"switch":0} or {} go straight to initResult.
		int isMerge = jsonObject.optInt("switch");
		if(isMerge==1){
			// optString yields "" for missing keys; doc is later split on ';' and used as a format
			// string.
			doc = jsonObject.optString("doc");
			url = jsonObject.optString("url");

			// The empty default skips the second request and goes to initResult.
			String uid_token = WFASPUtil.getString(mContext,"uid_token","");

			WFLogUtil.iT(TAG,"uid_token empty:"+TextUtils.isEmpty(uid_token));

			if(!TextUtils.isEmpty(uid_token)){
				JSONObject request = new JSONObject();
				try {
					// A stored value that isn't a JSON array throws here, and the catch ends in
					// initResult.
					JSONArray jsonArray = new JSONArray(uid_token);
					request.put("a", WFSDK.getInstance().getSefSDKAppID());
					request.put("b", WFSDK.getInstance().getSubSDKAppId());
					request.put("c", WFSDK.getInstance().getCurrChannel());
					request.put("t",jsonArray);
				} catch (JSONException e) {
					initResult();
					e.printStackTrace();
					return;
				}
				// No initResult call on this path; the inner task's outcome decides whether it is
				// called.
				new GetAccountsHttpAsyncTask<JSONObject>(mContext).execute(request);
			}else{
				initResult();
			}

		}else{
			initResult();
		}
	}

	/**
	 * Called on each failed or skipped step of both replies and when showSelfLogin is 1; the
	 * successful dialog path does not call it.
	 */
	private void initResult(){
		WFLogUtil.i(TAG,"initResult listener");
		WFSDK.getInstance().initRequestPermisson(mResult);
	}

	/**
	 * Order matters: showBindAccount creates dialog and sets the last account as current in both
	 * stores, then SaveAccountToSD rewrites the SD list and resets the SD current account to that
	 * list's first entry.
	 */
	public void resolveData() throws JSONException {
		showBindAccount(accountArray);
		SaveAccountToSD(accountArray);
	}

	/**
	 * 显示游戏合并的内容
	 * @param array
	 */
	private void showBindAccount(JSONArray array) throws JSONException {

		StringBuilder sb = new StringBuilder();
		// Each ';' piece becomes a tab-indented line; "Acct %s;Pwd %s" becomes "\tAcct %s\n\tPwd
		// %s\n".
		String[] s = doc.split(";");
		for (int i = 0; i < s.length; i++) {
			sb.append("\t");
			sb.append(s[i]);
			sb.append("\n");
		}
		String content = sb.toString();
		AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
		dialog = builder1.create();
		View view = View.inflate(mContext, WFUniR.getLayoutId("wf_dialog_yx_update"), null);
		scrollView = (ScrollView) view.findViewById(WFUniR.getViewID("slShowBindAccount"));
		tvShowContent = (TextView) view.findViewById(WFUniR.getViewID("tvShowBindAccount"));
		btInstall = (Button) view.findViewById(WFUniR.getViewID("bt_install"));

		// Takes the last array element; an empty array gives index 0, and getJSONObject(0) then
		// throws JSONException to the caller.
		int index = array.length()-1 < 0 ? 0 : array.length()-1;
		JSONObject jsonObject = array.getJSONObject(index);
		String account = jsonObject.optString("a");
		String pass = jsonObject.optString("p");
		WFASPUtil.setUsername(mContext, account );
		WFASPUtil.setPassword(mContext, pass );

		WFAccountSaveUtils.setUsername(mContext,account);
		WFAccountSaveUtils.setPassword(mContext,pass);

		// account and pass fill the template's first two specifiers in that order; a stray '%' in
		// doc throws an IllegalFormatException.
		String des = String.format(content,account,pass);
		tvShowContent.setText(des);

		btInstall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//在此下载
				WFLogUtil.iT(TAG,"下载："+url);
				// The cast requires mContext to be an Activity, as the first constructor
				// guarantees.
				DownLoadManager.getInstance().startDownLoad((Activity) mContext,url);

			}
		});

		// Back key and outside touches can't close it, so the dialog stays up with only the
		// install button.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// Called after show so the custom view replaces the layout AlertDialog installs when first
		// shown.
		dialog.setContentView(view);

	}

	/**
	 * 疑似正在使用的账号
	 */
	LinkedHashMap<String, String> sdMap = new LinkedHashMap<String, String>();
	/**
	 * Insertion-ordered maps: re-putting an existing name updates its password but keeps its
	 * position, and getData writes entries in that order, so position decides which account is
	 * stored as current.
	 */
	LinkedHashMap<String, String> spMap = new LinkedHashMap<String, String>();

	private void getSdData(){
		String sdDatas = WFAccountSaveUtils.getString(mContext,"account_user_list","");
		WFLogUtil.iT(TAG,"sdDatas length："+sdDatas.length());
		String[] sdArray = sdDatas.split(";");
		for(int i=0;i<sdArray.length;i++){
			if (sdArray[i].contains(":")) {
				String uname = sdArray[i].substring(0, sdArray[i].indexOf(":"));
				String upass = sdArray[i].substring(sdArray[i].indexOf(":") + 1, sdArray[i].length());
				if(!TextUtils.isEmpty(upass)){
					sdMap.put(uname, upass);
				}
			}
		}
	}

	/**
	 * Run from the inner task's background thread before its request, so spMap already holds the
	 * stored list when SaveAccountToSP adds to it.
	 */
	public void getSpData(){
		String spData = WFASPUtil.getString(mContext,"account_user_list","");
		WFLogUtil.iT(TAG,"spData length："+spData.length());
		String[] spArray = spData.split(";");
		for(int i=0;i<spArray.length;i++){ // 将账号密码保存到map
			// Split at the first ':' so the password may contain ':'; e.g. "bob:pa:ss" gives bob /
			// "pa:ss", while "x:" (empty password) and entries without ':' are dropped.
			if(spArray[i].contains(":")){
				String uname = spArray[i].substring(0, spArray[i].indexOf(":"));
				String upass = spArray[i].substring(spArray[i].indexOf(":") + 1, spArray[i].length());
				if(!TextUtils.isEmpty(upass)){
					spMap.put(uname, upass);
				}
			}
		}
	}

	/**
	 * Walks the array from last to first, so new names are appended in reverse order. sdMap is
	 * also filled here, before SaveAccountToSD loads the SD list, so returned accounts lead
	 * sdMap's order.
	 */
	private synchronized void SaveAccountToSP(JSONArray array) throws JSONException {
		for(int i=array.length()-1; i>=0;i--){
			JSONObject jsonObject = array.getJSONObject(i);
			if(!TextUtils.isEmpty(jsonObject.optString("p"))){
				sdMap.put( jsonObject.optString("a") , jsonObject.optString("p"));
				//sp
				spMap.put( jsonObject.optString("a") , jsonObject.optString("p"));
			}
		}

		String sp = getData(spMap);
		WFLogUtil.iT(TAG,"SaveAccountToSP:"+spMap.keySet());

		// An empty map gives sp "", whose split is [""] with no ':', so the current account is
		// left unchanged and "" is stored as the list.
		String[] temp = sp.split(";");
		if(temp.length>0 ){
			// The first map entry, split at its last ':', becomes the current SP username and
			// password.
			if(temp[0].contains(":") ){
				WFLogUtil.iT("usernameAndPasswords", temp[0].substring(0, temp[0].lastIndexOf(":")));
				int lastIndex = temp[0].lastIndexOf(":");

				String username = temp[0].substring(0, lastIndex);
				String pWord = temp[0].substring(lastIndex + 1,temp[0].length());
				WFASPUtil.setUsername(mContext, username);
				WFASPUtil.setPassword(mContext, pWord);
			}
		}

		// The merged list replaces the stored account_user_list as a whole.
		WFASPUtil.setString(mContext,"account_user_list",sp);
	}

	/**
	 *  疑似正在使用的账号
	 * @param array 接口返回的疑似帐号的JSONArray
	 * @throws JSONException
	 */
	private synchronized void SaveAccountToSD(JSONArray array) throws JSONException {
		//sd保存的账号1:password1;  得到sd存的
		String sdDatas = WFAccountSaveUtils.getString(mContext,"account_user_list","");
		WFLogUtil.iT(TAG,"sdDatas length："+sdDatas.length());

		// Entries parse like getSpData's, split at the first ':' with empty passwords skipped; a
		// name already in sdMap keeps its position and takes the SD password for now.
		String[] sdArray = sdDatas.split(";");
		for(int i=0;i<sdArray.length;i++){
			if(sdArray[i].contains(":")){
				String uname = sdArray[i].substring(0, sdArray[i].indexOf(":"));
				String upass = sdArray[i].substring(sdArray[i].indexOf(":") + 1, sdArray[i].length());
				if(!TextUtils.isEmpty(upass)){
					sdMap.put(uname, upass);
				}
			}
		}

		// 遍历接口返回的疑似账号
		for(int i=array.length()-1; i>=0;i--){
			// Re-putting each returned account restores its password over any SD value loaded just
			// above, without moving it.
			JSONObject jsonObject = array.getJSONObject(i);
			if(!TextUtils.isEmpty(jsonObject.optString("p"))){
				sdMap.put(jsonObject.optString("a") , jsonObject.optString("p"));
			}
		}

		// sd
		String sd = getData(sdMap);
		WFLogUtil.iT(TAG,"SaveAccountToSD:"+sdMap.keySet());
		String[] temp = sd.split(";");

		// 保存sd中的第一条记录
		if (temp.length > 0 && temp[0].contains(":")) {
			// The first entry, which is the last returned account when sdMap was filled by
			// SaveAccountToSP, becomes the SD current account.
			WFLogUtil.iT("usernameAndPasswords", temp[0].substring(0, temp[0].lastIndexOf(":")));
			int lastIndex = temp[0].lastIndexOf(":");

			String username = temp[0].substring(0, lastIndex);
			String pWord = temp[0].substring(lastIndex + 1, temp[0].length());

			WFAccountSaveUtils.setUsername(mContext, username);
			WFAccountSaveUtils.setPassword(mContext, pWord);
			}
		// Overwrites the SD list with the merged result, so returned accounts are written first.
		WFAccountSaveUtils.setString(mContext, "account_user_list", sd);
	}

	/**
	 * Serialises in map order with a trailing ';'; {old=1, y=3} gives "old:1;y:3;", and an empty
	 * map gives "".
	 */
	private String getData(Map<String,String> map){
		StringBuilder sb = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry<String, String> next = iterator.next();
			String key = next.getKey();
			String value = next.getValue();
			sb.append(key);
			sb.append(":");
			sb.append(value);
			sb.append(";");
		}
		return sb.toString();
	}

	/**
	 * Non-static inner class, so it reads and writes the outer task's accountArray, maps and
	 * initResult; it passes true for both showDialog and cancelAble.
	 */
	class GetAccountsHttpAsyncTask<Results> extends WFBaseAsyncTask<JSONObject, Void, Results> {

		public GetAccountsHttpAsyncTask(Context context) {
			super(context,true,true);
		}

		@Override
		protected Results doInBackground(JSONObject... params) {
			JSONObject request = params[0];
			getSpData();
			String url = WFSDK.getInstance().getOLHost()+"/z/1a/2";
			WFLogUtil.iT(TAG, "url:" + url);
			// No timeout argument here, unlike the first request.
			JSONObject resultObj = WFHttpPostUtil.doHttpPostReturnJsonObjects(mContext, url, request.toString());

			if(resultObj ==null || isCancelled()){
				return null;
			}

			return (Results) resultObj;
		}

		@Override
		protected void onPostExecute(Results result) {
			super.onPostExecute(result);

			if(isCancelled()){
				initResult();
				return;
			}

			if(result==null){
				initResult();
				return;
			}

			JSONObject jsonObject = (JSONObject) result;
			WFLogUtil.iT(TAG,"GetAccountsHttpAsyncTask result code:"+jsonObject.optInt("code"));

			// optInt yields 0 when "code" is absent, which takes the success branch; the accounts
			// array must then be present.
			int code = jsonObject.optInt("code");

            if (code == 0) {
                accountArray = jsonObject.optJSONArray("accounts");
                if (accountArray == null) {
                    initResult();
                    return;
                }
    			try {
    				// The SP list is merged and saved before the showSelfLogin check, so it is
    				// written even when the dialog is skipped.
    				SaveAccountToSP(accountArray);
                    // With showSelfLogin at 1, sets change_ck_account to 1 and ends via
                    // initResult, skipping the dialog and the SD write.
                    if (WFSDK.getInstance().getSDKParams().getInt("showSelfLogin") == 1) {
                        WFSPUtil.setInt(mContext, "change_ck_account", 1);
                        initResult();
                        return;
                    }
                    // The runtime request is made only when both the device API and
                    // targetSdkVersion are at least M (23); otherwise resolveData runs at once,
                    // and no capture is taken.
                    int sdkVersion = mContext.getApplicationInfo().targetSdkVersion;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && sdkVersion >= Build.VERSION_CODES.M) {
                        // The callback is registered before the request so the result reaches the
                        // adapter below.
                        setActivityCallBack();
                        // Request code WRITE is 2, matching the literal the callback checks.
                        ActivityCompat.requestPermissions(WFSDK.getInstance().getContext(), new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, WRITE);
    				} else {
                        resolveData();
                    }
                } catch (JSONException e) {
                 e.printStackTrace();
					initResult();
				}
			}else{
				initResult();
			}

		}

	}

	private void setActivityCallBack(){
		WFSDK.getInstance().setActivityCallback(new WFActivityCallbackAdapter() {

			@Override
			public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				WFLogUtil.iT(TAG,"requestCode:"+requestCode);
				for(int i=0;i<grantResults.length;i++){
					WFLogUtil.iT(TAG,"permissions:"+i+"=="+permissions[i]+"grantResult"+i+"=="+grantResults[i]);
				}

				if (requestCode == 2) {
					if (grantResults.length > 0) {
						if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
							WFLogUtil.iT(TAG,"设备信息 已经获取对应权限");
							try {
								resolveData();
								// Must follow resolveData, because the capture reads the dialog
								// that showBindAccount creates.
								prtscreen();

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}else{
							WFLogUtil.iT(TAG,"设备信息 未获取到授权，弹出权限说明框");
							checkPermission();
						}
					}
				}
			}
		});
	}

	/**
	 * Rechecks the permission after a denial: if it is now granted, resolveData runs without a
	 * capture; otherwise the rationale flag picks which explanation dialog appears.
	 */
	private void checkPermission() {
		int permission_READ_PHONE_STATE = ContextCompat.checkSelfPermission(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE);
		WFLogUtil.iT(TAG,"permission_READ_PHONE_STATE="+permission_READ_PHONE_STATE);
		// -1 is PERMISSION_DENIED.
		if(permission_READ_PHONE_STATE == -1){
			WFLogUtil.iT(TAG,"READ_PHONE_STATE 未同意");
			boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity)mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (shouldShowRequestPermissionRationale) {
				WFLogUtil.iT(TAG,"被拒绝，而且没有点击不再提示的");

			}else{
				WFLogUtil.iT(TAG,"被拒绝，且点击不再提示的");
			}

			showWritePermission(mContext,shouldShowRequestPermissionRationale);
		}else{
			WFLogUtil.iT(TAG,"READ_PHONE_STATE 已同意");
			try {
				resolveData();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 弹出写SD卡权限说明框
	 * @param isForePermission true 可再次申请权限    false 需进入权限设置页
     */
	private void showWritePermission(final Context context, final boolean isForePermission) {

		// Built on the main thread because it creates and shows views.
		WFSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WFLogUtil.iT(TAG,"弹出权限说明框");
				final AlertDialog.Builder builder = new AlertDialog.Builder(context);
				final AlertDialog create = builder.create();
				create.setCancelable(false);
				create.setCanceledOnTouchOutside(false);
				View view = View.inflate(context, WFUniR.getLayoutId(context, "wf_dialog_permission_des"), null);
				final Button toSetting = (Button) view.findViewById(WFUniR.getViewID(mContext,"toSetting"));
				TextView des = (TextView) view.findViewById(WFUniR.getViewID(mContext,"bt_permission_des"));
				Button exitGame = (Button) view.findViewById(WFUniR.getViewID(mContext, "exitGame"));

				// true re-requests with a confirm button and no exit button; false sends the
				// player to app settings and shows the exit button.
				if(isForePermission){//可再次申请权限
					des.setText(context.getString(WFUniR.getStringId("sdk_writepermissiondes_2")));
					toSetting.setText(context.getString(WFUniR.getStringId("sdk_confirm_click")));
					exitGame.setVisibility(View.GONE);
				}else{
					des.setText(context.getString(WFUniR.getStringId("sdk_writepermissiondes_1")));
					toSetting.setText(context.getString(WFUniR.getStringId("sdk_to_setting")));
					exitGame.setVisibility(View.VISIBLE);
				}

				create.show();
				create.setContentView(view);

				toSetting.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						WFLogUtil.iT(TAG,"进入权限设置页");

						// A re-request returns to the same callback, so a further denial reopens
						// this dialog; the settings path keeps the dialog open so the player can
						// come back and continue.
						if(isForePermission){
							ActivityCompat.requestPermissions(WFSDK.getInstance().getContext(), new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, WRITE);
							create.dismiss();
						}else{
							WFDeviceUtil.getAppDetailSettingIntent(context);
						}
					}
				});

				exitGame.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						WFLogUtil.iT(TAG,"继续游戏");

						int permission_READ_PHONE_STATE = ContextCompat.checkSelfPermission(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE);
						// 0 is PERMISSION_GRANTED; only then does the dialog close and resolveData
						// run, otherwise a toast shows and the dialog stays.
						if(permission_READ_PHONE_STATE == 0){
							create.cancel();

							try {
								resolveData();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}else{
							Toast.makeText(context, context.getString(WFUniR.getStringId("sdk_writepermissiondes_1")),Toast.LENGTH_LONG).show();
						}
					}
				});


			}
		});


	}

	public void prtscreen(){
		Handler mHandler = new Handler(Looper.getMainLooper());
		// The 100 ms delay on the main looper gives the just-shown dialog time to lay out and draw
		// before its drawing cache is read.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				saveCurrentImage();
			}
		},100);
	}


	public void saveCurrentImage() {
		// Needs dialog set by showBindAccount; the root view's size and drawing cache supply the
		// capture.
		int width = dialog.getWindow().getDecorView().getRootView().getWidth();
		int height = dialog.getWindow().getDecorView().getRootView().getHeight();
		Bitmap temBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		View view = dialog.getWindow().getDecorView().getRootView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		temBitmap = view.getDrawingCache();
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);   // 判断sd卡是否存在
		// Returns silently when external storage isn't mounted, so no file is written.
		if (!sdCardExist) {
			return;
		}
		File descFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		if(descFile == null){
			return;
		}
		// A millisecond timestamp in the name keeps earlier captures from being overwritten.
		File file = new File(descFile, "wf_login_" + System.currentTimeMillis() + ".png");
		try {
			if (!file.exists()){
				file.createNewFile();  // 创建文件
			}
			FileOutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value 100 has no effect on the output.
				temBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			} finally {
				// The finally block closes the stream even if compress or flush throws.
				out.close();
			}
			// Gallery registration happens only after the stream is closed and the file exists.
			if (file.exists()) {
				saveImageToPhoto(mContext, file);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e){

		}
	}

	/**
	 * Returns {widthPixels, heightPixels} from the application resources' metrics; the new
	 * DisplayMetrics is replaced by that instance.
	 */
	public static final  Integer[] getDisplayMetrics(Context context){
		DisplayMetrics dm = new DisplayMetrics();
		Resources resources = context.getApplicationContext().getResources();
		dm = resources.getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		return new Integer[]{screenWidth,screenHeight};
	}


	/**
	 * Inserts a MediaStore row, then broadcasts a scan request for the file's Uri so the gallery
	 * lists it.
	 */
	private void saveImageToPhoto(Context paramContext, File paramFile) {
		// 把文件插入到系统图库
		ContentResolver localContentResolver = paramContext.getContentResolver();
		ContentValues localContentValues = getImageContentValues(paramContext, paramFile, System.currentTimeMillis());
		localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
		// 通知图库更新
		Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		Uri localUri = Uri.fromFile(paramFile);
		localIntent.setData(localUri);
		paramContext.sendBroadcast(localIntent);
	}

	/**
	 * Uses raw column names; all three time columns get the same millisecond value, _data holds
	 * the absolute path, and _size is read after the PNG is written.
	 */
	private ContentValues getImageContentValues(Context paramContext, File paramFile, long paramLong) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("title", paramFile.getName());
		localContentValues.put("_display_name", paramFile.getName());
		localContentValues.put("mime_type", "image/png");
		localContentValues.put("datetaken", Long.valueOf(paramLong));
		localContentValues.put("date_modified", Long.valueOf(paramLong));
		localContentValues.put("date_added", Long.valueOf(paramLong));
		localContentValues.put("orientation", Integer.valueOf(0));
		localContentValues.put("_data", paramFile.getAbsolutePath());
		localContentValues.put("_size", Long.valueOf(paramFile.length()));
		return localContentValues;
	}

}
