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
        activity.progressBar.setVisibility(0);
        Intent intent = new Intent();
        intent.setAction("downloadVersionDataStart");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("url", url);
        activity.sendBroadcast(intent);
        activity.dialogMessage.setText("正在下载...");
        layout.setVisibility(8);
    }

    final PersonSettingActivity activity;
    final String url;
    final LinearLayout layout;

    DownloadStartListener(PersonSettingActivity personsettingactivity, String s, LinearLayout linearlayout)
    {
        activity=personsettingactivity;
        url=s;
        layout=linearlayout;
    }
}
