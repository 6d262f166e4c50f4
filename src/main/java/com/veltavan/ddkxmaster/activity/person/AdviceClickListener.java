/*
 * Sends the text typed on the advice screen to the server as a feedback record for the stored user
 * id. It first checks that the text is not empty and that a user id is stored, and a callback
 * built from this listener gets the reply.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

import com.veltavan.ddkxmaster.net.HttpHelper.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import util.StringUtils;

class AdviceClickListener
  implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        String userId = activity.prefs.getString("id", "");
        if(!StringUtils.isEmpty(activity.adviceContent.getText().toString())){
         // A missing "id" preference, which defaults to empty, stops the request, so only a toast
         // is shown.
         if(StringUtils.isEmpty(userId)){
            activity.showToastText("\u672A\u767B\u5F55\u5F02\u5E38");
         }   
        else{
         Map<String, String> map = new HashMap<String, String>();
          map.put("cmd", "opinionService.insertOpinion");
         map.put("appuserId", userId);
         map.put("content", activity.adviceContent.getText().toString());
         map.put("appuserType", "WORKER");

        new RequestBuilder().url("http://api.example/app-api/centerHandler").params(map).execute(new FeedbackCallback(this));
    }
        } else{
        activity.showToastText("\u5185\u5BB9\u4E0D\u80FD\u4E3A\u7A7A");
        }

    }

    final AdviceActivity activity;

     AdviceClickListener(AdviceActivity adviceactivity)
    {
        activity=adviceactivity;
    }
}
