/*
 * Settings screen that shows and clears the cache size, toggles push notifications, checks the
 * server for a newer app version and offers logout. Both update dialogs fill the dialog,
 * dialogMessage and progressBar fields, which DownloadStartListener then updates. The download
 * receiver is registered in onResume for the four downloadVersionData actions. onDestroy
 * unregisters it, stops the download service and dismisses any open dialog.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;
import com.veltavan.ddkxmaster.net.DownLoadApkService;
import com.veltavan.ddkxmaster.net.HttpHelper.RequestBuilder;
import com.veltavan.ddkxmaster.view.CustomDialog;
import com.veltavan.ddkxmaster.view.SlideSwitch;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import util.AppLogger;
import util.StringUtils;

public class PersonSettingActivity extends BaseActivity
{

	/**
	 * This is the message text of the most recently built update dialog; DownloadStartListener
	 * rewrites it when the download begins.
	 */
	TextView dialogMessage;

	Dialog dialog;
	/**
	 * Progress bar of the latest dialog, reset to 0 out of 100 each time a dialog is built.
	 */
	ProgressBar progressBar;
	private BroadcastReceiver downloadReceiver = new DownloadProgressReceiver(this);

    /**
     * Adds up file lengths below a directory, recursing into subdirectories. If a directory cannot
     * be listed, listFiles returns null, and the resulting exception is caught and printed. The
     * bytes counted so far are then returned, so an unreadable tree adds 0.
     */
    public static long calculateSize(File file) throws Exception
    {
        long size = 0L;
        File files[];
        int i;
        try {
            files = file.listFiles();
            i = files.length;
            int j = 0;
            while(j < i){
                if(files[j].isDirectory())
                    size += calculateSize(files[j]);
                else
                size += files[j].length();
                j++;
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return size;
    }

    /**
     * Expresses a byte count in the largest unit whose value is at least 1, with two decimals
     * rounded half up. For example, 1536 gives kiloBytes 1.5 and megaBytes about 0.0015, so the
     * result is "1.50K". Under 1024 bytes the raw double is printed, so 512 gives "512.0B".
     */
    public static String formatSize(double bytes)
    {
        String s;
        double kiloBytes = bytes / 1024D;
        if(kiloBytes < 1.0D) {
            return bytes + "B";
        }
         else{
            double megaBytes = kiloBytes / 1024D;
            double gigaBytes;
            if(megaBytes < 1.0D)
            {
                // Building the BigDecimal from Double.toString keeps the printed decimal value
                // instead of the double's exact binary expansion.
                BigDecimal bigdecimal1 = new BigDecimal(Double.toString(kiloBytes));
                s = bigdecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            } else{
                gigaBytes = megaBytes / 1024D;
                if(gigaBytes < 1.0D)
                {
                    BigDecimal bigdecimal = new BigDecimal(Double.toString(megaBytes));
                    s = bigdecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
                } else{
                    double teraBytes = gigaBytes / 1024D;
                    if(teraBytes < 1.0D){
                        BigDecimal bigdecimal2 = new BigDecimal(Double.toString(gigaBytes));
                        s = bigdecimal2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    }
                    else{
                        BigDecimal bigdecimal3 = new BigDecimal(teraBytes);
                    s = bigdecimal3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
    }
        return s;
    }
    /**
     * Deletes the internal cache directory along with its contents, and the external one when
     * external storage reports "mounted".
     */
    public static void clearCache(Context context)
    {
        deleteRecursively(context.getCacheDir());
        if(Environment.getExternalStorageState().equals("mounted"))
            deleteRecursively(context.getExternalCacheDir());
    }

    /**
     * Measures the same two directories as clearCache; the external one counts only when storage
     * is mounted.
     */
    public static String getCacheSize(Context context)
        throws Exception
    {
        long size = calculateSize(context.getCacheDir());
        if(Environment.getExternalStorageState().equals("mounted"))
            size += calculateSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes children depth-first before the directory itself. The first child that fails to
     * delete ends the walk with false and leaves the rest in place.
     */
    private static boolean deleteRecursively(File file)
    {
        boolean flag = false;
        if(file != null && file.isDirectory())
        {
            String as[] = file.list();
            int j = as.length;
            int i = 0;
            while(i < j)
                if(!deleteRecursively(new File(file, as[i++])))
                    return flag;
        }
        flag = file.delete();
        return flag;
    }

    /**
     * Divides by 1024 squared and trims to two decimals only when that does not lengthen the
     * printed value. For example, 1,000,000 bytes gives 0.95367431640625, and "#.00" gives the
     * shorter ".95", so 0.95 is returned. By contrast, 1,572,864 bytes gives 1.5, which formats to
     * the longer "1.50", so 1.5 is kept.
     */
    double toMegabytes(int bytes)
    {
        double d = bytes / 1.048576E06;
        DecimalFormat decimalformat = new DecimalFormat();
        decimalformat.applyPattern("#.00");
        return String.valueOf(d).length() >= decimalformat.format(d).length() ? Double.parseDouble(decimalformat.format(d)) : d;
    }

    /**
     * Builds the optional-update dialog: both buttons are shown, Back and cancel are allowed and
     * outside touches are ignored. The new dialog replaces the dialog, dialogMessage and
     * progressBar fields.
     */
    void showUpdateDialog(String url)
    {
        dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_newversion);
       dialogMessage = (TextView)dialog.findViewById(R.id.dialog_nwb_msg);
        dialogMessage.setText("检测到新版本是否立即下载(需重启软件)?");
        Button confirmButton = (Button)dialog.findViewById(R.id.dialog_nwb_confirm);
        Button cancelButton = (Button)dialog.findViewById(R.id.dialog_nwb_cans);
        LinearLayout buttonLayout = (LinearLayout)dialog.findViewById(R.id.layout_btn);
        progressBar = (ProgressBar)dialog.findViewById(R.id.dialog_nwb_progress);
        progressBar.setProgress(0);
       progressBar.
        setMax(100);
        confirmButton.setOnClickListener(new DownloadStartClickListener(this, url, buttonLayout));
        cancelButton.setOnClickListener(new DownloadCancelClickListener(this));
        dialog.setCanceledOnTouchOutside(false);
       dialog.
                setCancelable(true);
        dialog.setOnKeyListener(new DownloadCancelKeyListener(this));
        dialog.show();
    }

    /**
     * This is the same dialog as showUpdateDialog but without a cancel button. Confirm goes
     * through DownloadStartListener, and Back goes through BackKeyDismissListener, which closes
     * the dialog and stops the download service.
     */
    final void showForceUpdateDialog(String url)
    {
        dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_newversion);
       dialogMessage = (TextView)dialog.findViewById(R.id.dialog_nwb_msg);
        dialogMessage.setText("检测到新版本是否立即下载(需重启软件)?");
        Button confirmButton = (Button)dialog.findViewById(R.id.dialog_nwb_confirm);
        Button cancelButton = (Button)dialog.findViewById(R.id.dialog_nwb_cans);
        cancelButton.setVisibility(View.GONE);
        LinearLayout buttonLayout = (LinearLayout)dialog.findViewById(R.id.layout_btn);
        progressBar = (ProgressBar)dialog.findViewById(R.id.dialog_nwb_progress);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        confirmButton.setOnClickListener(new DownloadStartListener(this, url, buttonLayout));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnKeyListener(new BackKeyDismissListener(this));
        dialog.show();
    }

  	void initViews() {
  		setCenterTitleText("设置");
  		setLeftTitle(0, R.drawable.ic_back);
  		// The switch state comes from the "intformstate" preference, which is false when absent.
  		slideSwitch.setChecked(prefs.getBoolean("intformstate", false));
  		// A failure while measuring the cache is only printed, and the size text stays as the
  		// layout set it.
  		try {
  			cacheSizeView.setText(getCacheSize(PersonSettingActivity.this));
  		} catch (Exception e) {
  			e.printStackTrace();
  		}
  		// The listener is attached after setChecked, so restoring the saved state cannot reach
  		// SwitchPushListener.
  		slideSwitch.setOnCheckedChangeListener(new SwitchPushListener(this));
  	}

    /**
     * Dispatches clicks by view id. Clear-cache and logout each ask for confirmation in a
     * non-cancelable dialog first, and any other id is ignored.
     */
    void onViewClick(View view)
    {
    	CustomDialog.Builder builder;
    	switch (view.getId()) {
		case R.id.set_cleancache:
			builder = new CustomDialog.Builder(PersonSettingActivity.this);
			builder.setCancelable(false);
			builder.setMessage("你确定要清空缓存吗？");
			builder.setNegativeButton("取消", new CacheDialogDismissListener(this));
			builder.setPositiveButton("确定", new ClearCacheConfirmListener(this));
			builder.create().show();
			break;
		case R.id.set_update:
			checkNewVersion();
			break;
		case R.id.set_quit:
			builder = new CustomDialog.Builder(PersonSettingActivity.this);
			builder.setCancelable(false);
			builder.setMessage("你确定要退出登录吗？");
			builder.setNegativeButton("取消", new LogoutDialogDismissListener(this));
			builder.setPositiveButton("确定", new LogoutConfirmListener(this));
			builder.create().show();
			break;

		default:
			break;
		}
    }

  	/**
  	 * Asks the server for a newer version, sending the category, the platform type and this app's
  	 * version name; VersionCheckCallback receives the reply.
  	 */
  	void checkNewVersion() {
  		String SERVER_ADDRESS = "https://api.example/app-api/centerHandler";
  		final Map<String, String> params = new HashMap<String, String>();
  		params.put("cmd", "appVersionService.queryNewVersionForApp");
  		params.put("category", "HOUSEKEEPING");
  		params.put("versionNumber", StringUtils.getVersionName(this));
  		AppLogger.log("tag", StringUtils.getVersionName(this));
  		params.put("type", "ANDROID");
  		new RequestBuilder().params(params).url(SERVER_ADDRESS)
  				.execute(new VersionCheckCallback(this));
  	}

    @Override
    protected void onDestroy()
    {
        // Tears down what the update flow started: the receiver registration, the download service
        // and any dialog still showing.
        super.onDestroy();
        if(downloadReceiver != null)
            unregisterReceiver(downloadReceiver);
        stopService(new Intent(this, DownLoadApkService.class));
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registers for the four download actions on every resume; they are delivered to
        // downloadReceiver, which holds this activity.
        IntentFilter intentfilter = new IntentFilter();
          intentfilter.addAction("downloadVersionDataPrepared");
          intentfilter.addAction("downloadVersionDataProgress");
          intentfilter.addAction("downloadVersionDataSuccess");
           intentfilter.addAction("downloadVersionDataFail");
           registerReceiver(downloadReceiver, intentfilter);
           }
    
    /**
     * PersonSettingActivity_ assigns these before initViews runs, and initViews needs slideSwitch
     * and cacheSizeView to be set.
     */
    SlideSwitch slideSwitch;
	TextView updateView;
	TextView cacheSizeView;
	TextView quitView;
}
