/*
 * Subclass of PesronDataActivity that binds the profile screen's views to inherited fields and
 * wires its two clickable views. onCreate makes viewInjector current, registers this activity,
 * runs the parent's onCreate, restores the earlier notifier and then sets activity_personaldata.
 * Each setContentView variant calls notifyViewChanged, which runs onViewChanged and finally
 * initViews.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.view.CircleImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PesronDataActivity_ extends PesronDataActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Calls onViewChanged on this activity each time a content view is set.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public PesronDataActivity_()
    {
    }

    private void registerInjector(Bundle bundle)
    {
        // Registers on the current notifier, so it has to run while onCreate has viewInjector
        // swapped in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        nicknameEdit = (EditText)viewfinder.findViewById(R.id.data_nickname);
        // showAvatarPopup uses locationAnchor as the anchor for the avatar popup.
        locationAnchor = (LinearLayout)viewfinder.findViewById(R.id.data_location);
        headImage = (CircleImageView)viewfinder.findViewById(R.id.data_head);
        accountView = (TextView)viewfinder.findViewById(R.id.data_account);
        saveView = (TextView)viewfinder.findViewById(R.id.data_save);
        uploadHeadLayout = (LinearLayout)viewfinder.findViewById(R.id.data_uploadhead);
        // Each forwarder is attached only if its view exists in the layout.
        if(uploadHeadLayout != null)
            uploadHeadLayout.setOnClickListener(new PersonDataHeadClickForwarder(this));
        if(saveView != null)
            saveView.setOnClickListener(new PersonDataSaveClickForwarder(this));
        // initViews fills accountView, nicknameEdit and headImage, so it runs after all lookups.
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // this activity's injector is current while the superclass is created
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        registerInjector(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout here starts the binding through notifyViewChanged.
        setContentView(R.layout.activity_personaldata);
    }

    // HasViews asks for View findViewById(int); the platform's generic one does not stand for it.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below ECLAIR, a first Back press is routed to onBackPressed here and then passed on to
        // the parent anyway.
        if(SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }
}
