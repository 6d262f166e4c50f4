/*
 * Receives Getui push SDK broadcasts. For a message-data event it sends the SDK a receipt, keeps
 * the payload text, and then either broadcasts "delete" when the latest payload contains "{", or
 * broadcasts "refreshView" and posts a new-order notification that opens HomeActivity_. For a
 * client-id event it only logs the id; other actions are ignored.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushConsts;
import com.igexin.sdk.PushManager;
import com.veltavan.ddkxmaster.R;

public class PushReceiver extends BroadcastReceiver {
  
  /**
   * Grows by every non-null payload plus a newline for the life of the process; nothing here
   * clears it.
   */
  public static StringBuilder payloadLog=new StringBuilder();
  /**
   * Static, so it keeps its value across broadcasts: a message with no payload is judged by the
   * previous payload.
   */
  public static String lastPayload = "";

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
    switch (bundle.getInt(PushConsts.CMD_ACTION)) {
      case PushConsts.GET_MSG_DATA:
        // 获取透传数据
        byte[] payload = bundle.getByteArray("payload");
        String taskid=bundle.getString("taskid");
        String messageid=bundle.getString("messageid");
        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
        if (payload != null) {
          // Decoded with the platform default charset.
          String data = new String(payload);
          lastPayload = data;
          Log.d("GetuiSdkDemo", "receiver payload : " + data);
          payloadLog.append(data);
          payloadLog.append("\n");
        }
        
        // A brace gives a "delete" broadcast and no notification; any other text counts as a new
        // order to announce.
        if (lastPayload.contains("{")) {
        	context.sendBroadcast(new Intent("delete"));
        }else{
        	context.sendBroadcast(new Intent("refreshView"));
            
        	//notification部分
            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        	Intent notificationIntent = new Intent(context, HomeActivity_.class);
        	// Tapping the notification opens HomeActivity_.
        	PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
        	                       notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
        	                           
        	Notification mNotification = new Notification.Builder(context).setSmallIcon(R.drawable.applogo)
        	        .setTicker("有新的订单可抢了!").setWhen(System.currentTimeMillis())
        	        .setContentTitle("有新的订单可抢了!").setContentText(""+lastPayload).setContentIntent(pendingIntent).build();
    		mNotification.vibrate = new long[] { 0,100, 100, 100 };
        	//这里面的参数是:pattern  =  new  long[]{  delay,  vibrate,  sleep,  vibrate,  sleep  };
    		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        	// Assigning defaults replaces any earlier value before vibration is or-ed in, so both
        	// the default sound and the default vibration are requested.
        	mNotification.defaults = Notification.DEFAULT_SOUND;
        	mNotification.defaults |= Notification.DEFAULT_VIBRATE;
        	//ID号注意:这个ID号是用于以后要关闭这个通知时的标识,我设置1
        	mNotificationManager.notify(1, mNotification);
        }

        break;
      // The client id is only logged, not stored.
      case PushConsts.GET_CLIENTID: { 
        // 获取ClientID(CID)
        String cid = bundle.getString("clientid");
        Log.d("GetuiSdkDemo", cid);
      }
      break;
      
      default:
        break;
    }
  }


}
