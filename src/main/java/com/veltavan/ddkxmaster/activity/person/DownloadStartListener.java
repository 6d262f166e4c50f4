/*
 * Starts the update download when the dialog's confirm button is tapped, by broadcasting the
 * download URL and switching the dialog to its progress state.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

class DownloadStartListener
  implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        intent.setAction("downloadVersionDataStart");
        // Setting the package limits delivery of this broadcast, and the URL in it, to this app.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("url", url);
        activity.sendBroadcast(intent);
        activity.dialogMessage.setText("正在下载...");
        // With the buttons hidden, the dialog shows only the message and the progress bar.
        buttonLayout.setVisibility(View.GONE);
    }

    final PersonSettingActivity activity;
    final String url;
    final LinearLayout buttonLayout;

    DownloadStartListener(PersonSettingActivity personsettingactivity, String url, LinearLayout buttonLayout)
    {
        activity=personsettingactivity;
        this.url=url;
        this.buttonLayout=buttonLayout;
    }
}
