/*
 * Subclass of PersonActivity that binds the layout's views to inherited fields and wires click
 * listeners to them. onCreate makes viewInjector current, registers this activity, runs the
 * parent's onCreate, restores the previous notifier and then sets the layout. Each setContentView
 * variant calls notifyViewChanged, which runs onViewChanged to look up the views, attach listeners
 * and finally call initViews.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.view.RatingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonActivity_ extends PersonActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener, so notifyViewChanged on it drives onViewChanged each
     * time a content view is set.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public PersonActivity_()
    {
    }

    private void registerInjector(Bundle bundle)
    {
        // Registers on whichever notifier is current, so it must run between the two
        // replaceNotifier calls in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        nicknameText = (TextView)viewfinder.findViewById(R.id.person_nickname);
        updateLayout = (LinearLayout)viewfinder.findViewById(R.id.person_update_ll);
        avatarImage = (ImageView)viewfinder.findViewById(R.id.person_avatar);
        orderCountText = (TextView)viewfinder.findViewById(R.id.person_account);
        starRating = (RatingView)viewfinder.findViewById(R.id.ratingbar);
        // Lookups return null when the layout lacks the id, so a listener is attached only to a
        // view that exists.
        if(updateLayout != null)
            updateLayout.setOnClickListener(new PersonUpdateClickListener(this));
        View view = viewfinder.findViewById(R.id.person_order);
        if(view != null)
            view.setOnClickListener(new PersonOrderClickListener(this));
        view = viewfinder.findViewById(R.id.person_inform);
        if(view != null)
            view.setOnClickListener(new PersonInformClickListener(this));
        view = viewfinder.findViewById(R.id.person_aboutus);
        if(view != null)
            view.setOnClickListener(new PersonAboutUsClickListener(this));
        view = viewfinder.findViewById(R.id.person_setting);
        if(view != null)
            view.setOnClickListener(new PersonSettingClickListener(this));
        // initViews runs last, so it sees every field assigned above.
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // this activity's injector is current while the superclass is created
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        registerInjector(bundle);
        super.onCreate(bundle);
        // The previous notifier is put back once the parent's onCreate returns, so registrations
        // made elsewhere do not land on viewInjector.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout here triggers notifyViewChanged and with it the whole view binding.
        setContentView(R.layout.activity_person);
    }

    // HasViews asks for View findViewById(int); the platform's generic one does not stand for it.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below API level ECLAIR the platform does not call onBackPressed by itself, so a first,
        // non-repeated Back press calls it here; the event still goes on to the parent.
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
