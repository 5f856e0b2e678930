/*
 * Activity that inflates one container layout and puts LWBaseFragment instances into its
 * fragment_container view, tagging each with the fragment's own tag. onCreate calls the
 * onPreSetContent hook after the superclass is created but before the layout is set. Subclasses
 * then call replaceFragment or addFragment to show content.
 */
package com.weather.forecast.channel.accurate.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class LWContainerActivity extends com.weather.forecast.channel.accurate.base.LWBaseActivity {
    /**
     * This map is separate from the base class's private map, and the overrides below read and
     * clear only this one.
     */
    private java.util.HashMap viewCache;
    
    protected final void replaceFragment(@org.jetbrains.annotations.Nullable()
    com.weather.forecast.channel.accurate.base.LWBaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the fragments the container holds and adds this one. commit only
        // schedules the transaction, so the change is not applied when this call returns.
        transaction.replace(com.weather.forecast.channel.accurate.R.id.fragment_container, fragment, fragment.getFragmentTag());
        transaction.commit();
    }
    
    protected final void addFragment(@org.jetbrains.annotations.Nullable()
    com.weather.forecast.channel.accurate.base.LWBaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        // Skip when a fragment with the same tag is already attached.
        if (getSupportFragmentManager().findFragmentByTag(fragment.getFragmentTag()) != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(com.weather.forecast.channel.accurate.R.id.fragment_container, fragment, fragment.getFragmentTag());
        transaction.commit();
    }
    
    public void onPreSetContent() {
    }
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreSetContent();
        setContentView(com.weather.forecast.channel.accurate.R.layout.activity_container);
    }
    
    public LWContainerActivity() {
        super();
    }
    
    /**
     * Same lazy cache as the base method, but it uses this class's own map.
     */
    @java.lang.Override()
    public android.view.View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new java.util.HashMap();
        }
        android.view.View view = (android.view.View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
