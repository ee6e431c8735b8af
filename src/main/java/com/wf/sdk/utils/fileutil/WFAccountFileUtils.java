/*
 * Holds account data mirrored to shared external storage in one file, wfsdk/sdkAccount.sdk under
 * the external storage directory, containing a single JSON object encrypted with WFCryptoTools and
 * Base64-encoded. A single lazily built instance keeps the File. readFileByDir returns the
 * decrypted JSON text, writeFileByFileNameToSD merges one key into it, and writeByFileNameToSD
 * replaces the whole file. When the stored text cannot be parsed, the file is deleted and rebuilt
 * from the SharedPreferences copy in WFASPUtil. writeSDDataToSP copies file values back into empty
 * preference fields.
 */
package com.wf.sdk.utils.fileutil;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.wf.sdk.utils.WFLogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class WFAccountFileUtils {
    private String TAG = "FileUtils";
    private static WFAccountFileUtils instance = null;
    public static String c1 = "KEYPART1";

    /**
     * Null when creation failed, for example without storage access; readFileByDir then returns ""
     * and writeFileByFileNameToSD tries to create it again.
     */
    private File file = null;

    private WFAccountFileUtils() {
        // A second attempt is made when the first returns null; if both fail, the null is kept and
        // later writes retry.
        file = checkOrCreateFile();
        if (file == null) {
            file = checkOrCreateFile();
        }

    }

    public static WFAccountFileUtils getInstance() {
        // The instance is built on first use, and its constructor creates the directory and file,
        // so the first call does file I/O.
        if (instance == null) {
            instance = new WFAccountFileUtils();
        }
        return instance;
    }


    public synchronized void writeFileByFileNameToSD(Context context, String key, String value) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        if (file == null || !file.exists()) {
            file = checkOrCreateFile();
            Log.i(TAG, "writeFileByFileNameToSD 创建文件:");
        }
        // The whole file is read and decrypted before one key changes, because each write replaces
        // the file with the full encrypted object.
        String content = readFileByDir();
        //JSONObject用于存json
        if (file != null && file.exists()) {
            try {
                Log.i(TAG, "file.:" + file.getAbsolutePath());
                JSONObject json;
                // Empty text from a non-empty file means nothing usable was read, so the call
                // returns rather than overwrite the stored data with a one-key object. A freshly
                // created empty file passes through and starts a new object.
                if (TextUtils.isEmpty(content) && file.length() > 0) {
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    json = new JSONObject();
                } else {
                    json = new JSONObject(content);
                }
                json.put(key, value); //json添加键值对
                writeByFileNameToSD(context, json.toString());

            } catch (JSONException e) {
                Log.i(TAG, "json解析失败");
                // A parse failure, such as text left undecrypted by readFileByDir, deletes the
                // file and rebuilds it from the preferences. This call's key and value are not
                // written here; the rebuilt file holds only what writeSpDataToSdCard copies. Those
                // copies come back into this synchronized method on the same thread, which Java's
                // reentrant monitors allow.
                boolean re = deleteFileByDir(file.getAbsolutePath());
                if (re) {
                    writeSpDataToSdCard(context);
                }
                e.printStackTrace();
            }
        }

    }

    public synchronized void writeSDDataToSP(Context context) {
        // Copies username, password, user list and email from the file into SharedPreferences only
        // where the preference is empty and the file value is not, so existing preference values
        // are kept. Each file lookup reads and decrypts the whole file.
        if (TextUtils.isEmpty(WFASPUtil.getUsername(context))
                && !TextUtils.isEmpty(WFAccountSaveUtils.getUsername(context))) {
            WFASPUtil.setUsername(context, WFAccountSaveUtils.getUsername(context));
        }

        if (TextUtils.isEmpty(WFASPUtil.getPassword(context))
                && !TextUtils.isEmpty(WFAccountSaveUtils.getPassword(context))) {
            WFASPUtil.setPassword(context, WFAccountSaveUtils.getPassword(context));
        }
        if (TextUtils.isEmpty(WFASPUtil.getString(context, WFASPUtil.WFAccount_User_List_Key, ""))
                && !TextUtils.isEmpty(WFAccountSaveUtils.getString(context, WFASPUtil.WFAccount_User_List_Key, ""))) {
            WFASPUtil.setString(context, WFASPUtil.WFAccount_User_List_Key, WFAccountSaveUtils.getString(context, WFASPUtil.WFAccount_User_List_Key, ""));
        }
        if (TextUtils.isEmpty(WFASPUtil.getEmail(context))
                && !TextUtils.isEmpty(WFAccountSaveUtils.getEmail(context))) {
            WFASPUtil.setEmail(context, WFAccountSaveUtils.getEmail(context));
        }
    }


    public synchronized void writeByFileNameToSD(Context context, String content) {
        // Replaces the whole file with the encrypted form of content. It does not check the mount
        // state or recreate the file; a null file ends in the generic Exception catch. Failures
        // are printed and not rethrown.
        OutputStream os = null;
        try {
            String string = encrypt(content);
            os = new FileOutputStream(file.getAbsoluteFile());
            os.write(string.getBytes());
        } catch (JSONException e) {
            Log.i(TAG, "json解析失败");
            boolean re = deleteFileByDir(file.getAbsolutePath());
            if (re) {
                writeSpDataToSdCard(context);
            }
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            WFCloseUtils.close(os);
        }
    }

    public synchronized void writeSpDataToSdCard(Context context) {
        // Copies the same four fields the other way, overwriting file values whenever the
        // preference is non-empty. Each set is a separate read, merge and rewrite of the file, so
        // this can rewrite it four times; the elapsed time is logged.
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(WFASPUtil.getUsername(context))) {
            WFAccountSaveUtils.setUsername(context, WFASPUtil.getUsername(context));
        }
        if (!TextUtils.isEmpty(WFASPUtil.getPassword(context))) {
            WFAccountSaveUtils.setPassword(context, WFASPUtil.getPassword(context));
        }
        if (!TextUtils.isEmpty(WFASPUtil.getString(context, WFASPUtil.WFAccount_User_List_Key, ""))) {
            WFAccountSaveUtils.setString(context, WFASPUtil.WFAccount_User_List_Key, WFASPUtil.getString(context, WFASPUtil.WFAccount_User_List_Key, ""));
        }
        if (!TextUtils.isEmpty(WFASPUtil.getEmail(context)) ) {
            WFAccountSaveUtils.setEmail(context, WFASPUtil.getEmail(context));
        }
        long end = System.currentTimeMillis();
        WFLogUtil.iT(TAG, "writeSpDataToSdCardTime:" + (end - start));
    }


    //检查或去创建文件
    private File checkOrCreateFile() {
        // mkdir and createNewFile each run inside a log argument and then again; the second call
        // returns false once the first succeeded. mkdir creates only the last directory level, and
        // any exception yields null.
        try {
            String filePath = "wfsdk";
            String fileName = "sdkAccount.sdk";
            String pathName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + filePath + File.separator;
            File path = new File(pathName);
            File file = new File(path, fileName);
            Log.i(TAG, "file:" + file.getAbsolutePath());
            Log.i(TAG, "file:" + file.getName());
            if (!path.exists()) {
                Log.i(TAG, "创建文件夹:" + path.mkdir());
                path.mkdir();
            }
            if (!file.exists()) {
                Log.i(TAG, "创建文件:" + file.createNewFile());
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 检查文件是否存在
     */
    public Boolean checkFileExist(final String fileAbsolutePath) {
        File file = new File(fileAbsolutePath);
        return file.exists();
    }


    public synchronized String readFileByDir() {
        // Returns "" when the file is null, missing or unreadable, and the decrypted JSON text on
        // success. When decryption throws, it returns the raw file text, which callers then fail
        // to parse as JSON. Each 1024-byte chunk is decoded on its own; the stored text is Base64,
        // which is ASCII, so chunk edges do not split characters.
        FileInputStream fis = null;
        StringBuffer sb = null;
        String result = "";
        if (file == null) {
            Log.i(TAG, "文件未创建，没有申请到write权限");
            return "";
        }
        if (file.exists()) {
            Log.i(TAG, "文件已创建，file:" + file.getAbsolutePath());
            try {
                fis = new FileInputStream(file);
                sb = new StringBuffer();
                byte[] buffer = new byte[1024];
                int size = -1;
                while ((size = fis.read(buffer)) != -1) {
                    sb.append(new String(buffer, 0, size));
                }
                result = sb.toString();
            } catch (FileNotFoundException e) {

            } catch (IOException e) {

            } finally {
                WFCloseUtils.close(fis);
            }
        }
        Log.i(TAG, "result:" + result);
        if (!TextUtils.isEmpty(result)) {
            try {
                result = decrypt(result);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "result length:" + result.length());
        return result;
    }


    private String decrypt(String content) throws Exception, UnsupportedEncodingException {
        // Reverses encrypt: the Base64 text becomes bytes, WFCryptoTools.ees3DecodeECB decrypts
        // them, and the result is read as UTF-8.
        byte[] tmpt = Base64.decode(content.getBytes("UTF-8"), Base64.DEFAULT);
        tmpt = WFCryptoTools.ees3DecodeECB(tmpt);
        return new String(tmpt, "UTF-8");
    }

    private String encrypt(String json) throws Exception, UnsupportedEncodingException {
        byte[] temp = WFCryptoTools.des3EncodeECB(json.getBytes("UTF-8")); // 加密
        // Base64.DEFAULT wraps its output with line breaks, so the stored text spans several
        // lines; Base64.decode in decrypt accepts them.
        String string = new String(Base64.encode(temp, Base64.DEFAULT), "UTF-8");
        // 通过Base64编码将加密后的字节转换保存为字符串
        return string;
    }


    /**
     * Reads any path as text line by line and joins the lines without separators. It does no
     * decryption and takes no lock, so on the account file it returns the Base64 text with its
     * line breaks removed. Returns "" when the file is missing or unreadable.
     */
    public String readFileByDir(String fileAbsolutePath) {
        File file = new File(fileAbsolutePath);
        String path = file.getAbsolutePath();

        file = new File(path);
        FileInputStream fileIS = null;
        StringBuffer sb = null;
        BufferedReader buf = null;
        String result = "";
        if (file.exists()) {
            try {
                fileIS = new FileInputStream(path);
                sb = new StringBuffer();
                buf = new BufferedReader(new InputStreamReader(fileIS));
                String readString = new String();
                while ((readString = buf.readLine()) != null) {
                    sb.append(readString);
                }
                result = sb.toString();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                WFCloseUtils.close(buf);
                WFCloseUtils.close(fileIS);
            }
        }
        return result;
    }

    public Boolean deleteFileByDir(String fileAbsolutePath) {
        File file = new File(fileAbsolutePath);
        // Returns true when the file existed before delete() ran; delete()'s own boolean is not
        // consulted.
        Boolean result = false;
        String path = file.getAbsolutePath();
        file = new File(path);
        if (file.exists()) {
            file.delete();
            result = true;
        }
        return result;
    }
}
