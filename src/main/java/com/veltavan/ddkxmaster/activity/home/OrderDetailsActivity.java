/*
 * Shows one order's details and lets the worker grab, start or complete it. initView sets the
 * title bar and requests the order by orderId; updateViews then shows at most one action button,
 * chosen by the order's status, and fills the text views. Each action posts to the service, and
 * its reply goes to a callback that gets this activity. The back key returns position and
 * refreshNeeded as a result, which HomeActivity uses to drop the row and reload.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;
import com.veltavan.ddkxmaster.net.HttpHelper;
import com.veltavan.ddkxmaster.view.ContactMasterDialog;
import app.belreria.model.OrderInfo;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailsActivity extends BaseActivity {

    static String logTag = "ServiceDetailActivity";

    OrderInfo order;

    String orderId;

    /**
     * Index of this order in the home list, returned with the result as position.
     */
    int position;

    /**
     * Returned as flag; when true, HomeActivity removes the row at position and goes back to page
     * 1.
     */
    boolean refreshNeeded;

    ImageView avatarView;

    ImageView phoneIconView;

    Button startButton;

    Button grabButton;

    Button completeButton;

    TextView ownerNameView;

    TextView typeView;

    TextView addressView;

    TextView timeView;

    TextView payView;

    TextView remarkView;

    ImageView doneView;

    /**
     * Sent when the start button is pressed; "7" is also the status for which updateViews shows
     * the complete button.
     */
    String startStatus = "7";
    /**
     * Sent when complete is pressed; updateViews shows no button for status "2".
     */
    private String completeStatus = "2";

    /**
     * OrderStatusCallback receives the status sent, so it can tell a start from a completion.
     */
    private void changeOrderStatus(String status){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "orderInfoService.changeWorkForOrder");
        paramsMap.put("id", orderId);
        paramsMap.put("userId", prefs.getString("id", ""));
        paramsMap.put("status", status);
        HttpHelper.RequestBuilder httpBuilder = new HttpHelper.RequestBuilder().url("http://www.service.example/api/centerHandler").params(paramsMap);
        httpBuilder.execute(new OrderStatusCallback(this,status), this);
    }

    /**
     * Uses the order id from orderId and the user id from preferences, or an empty string when
     * none is saved.
     */
    private void grabOrder() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "orderInfoService.grabOrderInfo");
        paramsMap.put("orderId", orderId);
        paramsMap.put("userId", prefs.getString("id", ""));
        HttpHelper.RequestBuilder httpBuilder = new HttpHelper.RequestBuilder().url("http://www.service.example/api/centerHandler").params(paramsMap);
        httpBuilder.execute(new GrabOrderCallback(this), this);
    }

    private void loadOrderDetail(){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "orderInfoService.queryOrderInfo");
        paramsMap.put("id", orderId);
        HttpHelper.RequestBuilder httpBuilder = new HttpHelper.RequestBuilder().url("http://www.service.example/api/centerHandler").params(paramsMap);
        httpBuilder.execute(new OrderDetailCallback(this), this);
    }

    void initView() {
        setLeftTitle(0, R.drawable.ic_back, new OrderDetailsBackListener(this));
        setCenterTitleText("详情");
        loadOrderDetail();
    }

    /**
     * The phone case does nothing until the order and its creator are loaded; the other three
     * cases post straight to the service.
     */
    void onActionClick(View v) {
        switch (v.getId()) {

            case R.id.owner_phone:
                if (order == null || order.getCreateUser() == null) {
                    break;
                }
                final String phone = order.getCreateUser().getAccount();
                ContactMasterDialog masterDialog = new ContactMasterDialog(mContext);
                masterDialog.setMessage("确定要联系" + phone + "吗").setPhoneNumber(phone).show();
                break;

            case R.id.grab_order:
                grabOrder();
                break;

            case R.id.complete_order:
                changeOrderStatus(completeStatus);
                break;

            case R.id.strat_order:
                changeOrderStatus(startStatus);
                break;

            default:
                break;
        }
    }

    void updateViews() {
        // All three buttons are hidden first, so any status without a case below, "2" and "3"
        // included, shows none.
        grabButton.setVisibility(View.GONE);
        completeButton.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        switch (order.getStatus()) {
            case "0":
                grabButton.setVisibility(View.VISIBLE);
                break;

            case "1":
                startButton.setVisibility(View.VISIBLE);
                break;

            case "7":
                completeButton.setVisibility(View.VISIBLE);
                break;

            case "2":

                break;

            case "3":

                break;
        }
        if (order != null){
            addressView.setText(order.getServiceAddress());
            timeView.setText(order.getServiceTime() + " : "+ order.getServiceTimeScope());
            payView.setText(""+order.getIsPayFee());
            remarkView.setText(order.getRemark());
        }
        // Falls back to a fixed label when the creator has no nickname; the name is left unchanged
        // when there is no creator at all.
        if (order.getCreateUser() != null){
            if (order.getCreateUser().getNickname() != null){
                ownerNameView.setText(order.getCreateUser().getNickname());
            }else {
                ownerNameView.setText("普通用户");
            }
        }
        if (order.getServiceType() != null){
            typeView.setText(order.getServiceType().getTypeName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // setResult hands position and flag to the activity that started this one for a result;
        // HomeActivity handles them under request code 100. Returning true consumes the key, so
        // finish runs only once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent intent = new Intent(this, HomeActivity_.class);
            intent.putExtra("position",position);
            intent.putExtra("flag", refreshNeeded);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
